/*
 * Downloads a URL into an "Application" folder under the app's base directory and reports to a
 * Handler through Messages. doInBackground names the finished file by the md5 of prefix, file name
 * and reported length. If that file already exists, it sends what 100 with its path and cancels.
 * Otherwise it streams into a file with the plain name, and onPostExecute renames it to the hash
 * name on success. Progress messages carry the percentage as what, and failures send what 0 with
 * arg1 -1. The status string, set on the background thread, tells the UI-thread callbacks which
 * message to send.
 */
package com.telnobex.app.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.config2.AppConfig;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Integer, byte[]> {
    private Handler handler;
    /**
     * Last percentage reported; progress is published only when the new percentage is at least 5
     * above it, and onProgressUpdate sends this value rather than its arguments.
     */
    private int lastPercent;
    private String prefix;
    private String url;
    private String fileHash;
    public String fileName;
    String baseDir = "";
    /**
     * Written by doInBackground and read by onPostExecute and onProgressUpdate; the three values
     * mean downloading, download succeeded and download failed.
     */
    private String status = "";

    public DownloadTask(Handler h){handler = h;}

    @Override
    protected byte[] doInBackground(String... params) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // params must hold at least three strings (URL, hash prefix, file name); fewer throws,
            // and the catch below turns that into a failure status.
            url = params[0];
            prefix = params[1];
            fileName = params[2];
            //文件根目录
            baseDir = FileUtils2.getBaseDir(AppConfig.appBrand, null);


            URL url2 = new URL(url);
            URLConnection conn = url2.openConnection();


            byte[] buffer = new byte[497152];
            int numRead = 0;
            double numWritten = 0;
            //获得文件长度

            Long contentLength = conn.getContentLengthLong();
            //前缀+文件名+文件长度取md5值
            fileHash = AppUtils.md5(prefix+fileName + contentLength);

            // The length is part of the key, so the same name with a different size gets a fresh
            // download; an unknown length is reported as -1 and still goes into the key.
            File file = new File(baseDir + File.separator + "Application" +
                    File.separator + fileHash);

            File dir = new File(baseDir + File.separator + "Application");
            File fileToBeDeleted = new File(baseDir + File.separator +
                    "Application" + File.separator + fileName);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A hit sends the cached path at once and cancels the task, and a cancelled task does
            // not run onPostExecute, so no second message or rename follows.
            if(file.exists()){
                if(handler!=null){
                    Message msg = handler.obtainMessage();
                    msg.what = 100;

                    msg.obj = baseDir + File.separator + "Application" +
                            File.separator + fileHash;
                    handler.sendMessage(msg);
                }
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
                this.cancel(true);
            }else{
                //删除多余的更新包
                FileUtils2.deleteIfExists(fileToBeDeleted);

                in = conn.getInputStream();
                // The download goes to the plain file name first, and any leftover file of that
                // name was deleted just before, so a partial download never sits under the hash
                // name.
                out = new FileOutputStream(baseDir + File.separator +
                        "Application" + File.separator + fileName);
                while ((numRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, numRead);

                    numWritten += numRead;
                    status = "下载中";
                    // Example: with a length of 1,000,000, after 60,000 bytes percent is 6, which
                    // is at least 5 above the initial 0, so progress is published and lastPercent
                    // becomes 6; the next publish comes at 11.
                    int percent = (int) (numWritten / contentLength * 100);
                    if (percent - lastPercent >= 5) {
                        lastPercent = percent;
                        if (handler != null) {
                            publishProgress();
                        }
                    }
                }
                out.flush();
            }
            status = "下载成功";

        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O error, ends here and is reported by
            // onPostExecute as a failure.
            status = "下载失败";

        } finally {
            try {
                if(in!=null)
                {
                    in.close();
                }
                if (out!=null){
                    out.close();
                }
            } catch (IOException ex) {
                status = "下载失败";
            }
        }

        // The result is not used; outcomes travel through status and the handler's messages.
        return null;
    }


    @Override
    protected void onPostExecute(byte[] result) {
        if (handler!=null){
            // On success the plain-named file is renamed to its hash name and that path is sent
            // with what 100; on failure the plain path is sent with what 0 and arg1 -1.
            if (status.equals("下载成功")){
                Message msg = handler.obtainMessage();
                File file = new File(baseDir + File.separator + "Application" +
                        File.separator + fileName);
                File file2 = new File(baseDir + File.separator + "Application" +
                        File.separator + fileHash);
                //增加内容md5标识符
                file.renameTo(file2);

                msg.obj = baseDir + File.separator + "Application" +
                        File.separator + fileHash;
                msg.what = 100;
                handler.sendMessage(msg);
            }else if (status.equals("下载失败")){
                Message msg = handler.obtainMessage();
                msg.obj = baseDir + File.separator + "Application" +
                        File.separator + fileName;
                msg.what = 0;
                msg.arg1 = -1;
                handler.sendMessage(msg);
            }

        }
    }

    @Override
    protected void onProgressUpdate(Integer... progresses) {
        // Progress is published only after at least a 5 percent step, so these messages carry what
        // values from 5 to 99, apart from the completion code 100 and the failure code 0.
        if (lastPercent<100){
            Message msg = handler.obtainMessage();
            msg.obj = baseDir + File.separator + "Application" +
                    File.separator + fileName;
            msg.what = lastPercent;
            handler.sendMessage(msg);
        }

        if (status.equals("下载失败")){
            Message msg = handler.obtainMessage();
            msg.obj = baseDir + File.separator + "Application" +
                    File.separator + fileName;
            msg.what = 0;
            msg.arg1 = -1;
            handler.sendMessage(msg);
            this.cancel(true);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
