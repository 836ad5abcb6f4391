/*
 * Unzips an archive on whatever thread runs it, then reports to a Handler. On success it sends
 * what 1 with the result of FileUtils2.unzipFile as obj. On any exception it sends what -100 with
 * the exception's stack trace text. A separate helper adds up the uncompressed sizes of a zip's
 * entries.
 */
package com.telnobex.app.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telnobex.sq.common.FileUtils2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipTask implements Runnable {

    String filePath,targetName;
    private Handler handler;
    private Context context;
    public UnzipTask(Context context,String filePath,String targetName,Handler handler){
        this.filePath = filePath;
        this.targetName = targetName;
        this.handler = handler;
        this.context = context;
    }

    /**
     * Sums getSize over every entry, and an entry whose size is unknown adds -1; if the archive
     * cannot be opened, the IOException is printed and 0 is returned.
     */
    public long zipUncompressedSize(String filePath) {
        long size = 0;
        try {
            ZipFile zipFile = new ZipFile(filePath);
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                size += entry.getSize();
            }
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public void run() {
        try
        {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = FileUtils2.unzipFile(context,filePath,targetName,true);
            handler.sendMessage(msg);


        } catch(Exception e) {
            Message msg = handler.obtainMessage();
            msg.what = -100;
            msg.obj = Log.getStackTraceString(e);
            handler.sendMessage(msg);
        }
    }
}
