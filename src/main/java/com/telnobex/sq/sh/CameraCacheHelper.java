/*
 * Launches the camera into a prepared output location, and measures, formats and deletes the app's
 * cache directories. takePhoto picks one of three Uri schemes by API level and storage mode. It
 * stores the Uri in the shared pendingPhotoUri and starts the capture with request code 101.
 * takePhotoToCache and the fragment variants write into a per-brand directory under FileUtils2's
 * storage root, return the file path instead, and use request code 321 by default. getCacheSize
 * sums the internal and mounted external caches through getDirSize and renders the total with
 * formatFileSize, while clearAppCache removes those caches plus the webcache folder through
 * deleteRecursive.
 */
package com.telnobex.sq.sh;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.config2.AppConfig;

import com.telnobex.sq.bean.respone.findst.AuthConfigs;

import java.io.File;
import java.math.BigDecimal;

public class CameraCacheHelper {

    public static final int REQUEST_CAPTURE_IMAGE = 101;


    public static final String WEB_CACHE_DIR = "/webcache";
    /**
     * Every takePhoto call overwrites this, so only the most recent capture's target is kept; the
     * other capture methods leave it untouched.
     */
    public static Uri pendingPhotoUri; // 用于存放待处理的照片URI
    /**
     * 清理app缓存
     */
    public static void clearAppCache(Context context) {
        //先清内部缓存
        deleteRecursive(context.getCacheDir());

        // The webcache folder under the files directory is cleared too, although getCacheSize does
        // not count it.
        deleteRecursive(new File(context.getFilesDir().getAbsolutePath()+WEB_CACHE_DIR));

        //清外部缓存
        if (android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; deleteRecursive treats null as already deleted.
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * RELATIVE_PATH only exists from API 29, hence the annotation; takePhoto calls this only on
     * its API 29 branch.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri insertImageToMediaStore(Activity context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
        // currentTimeMillis is read separately for the name and the title, so the two can differ
        // by a millisecond.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis()+".jpg");
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis()+".jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/albumCameraImg");

        // Returns the new content Uri, or null if the resolver rejects the insert; the row exists
        // before the camera writes any bytes.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * 递归清理文件
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        // Works depth-first: children are removed before the directory itself, because File.delete
        // refuses a non-empty directory. The first failing child aborts the walk, leaving later
        // siblings and every ancestor in place.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            if (children != null)
                for (String child : children)
                    if (!deleteRecursive(new File(fileOrDirectory, child)))
                        return false;
        }

        // null counts as success, so callers can pass directories that may be missing; the root
        // itself is also deleted, not just emptied.
        return fileOrDirectory == null || fileOrDirectory.delete();
    }

    /**
     *  递归计算目录大小
     */
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try
        {
            // listFiles yields null for a non-directory or on an I/O error, which contributes 0. A
            // null dir throws NullPointerException, which the catch swallows, so the result is 0.
            File[] files = dir.listFiles();
            if(null!=files){
                for (int i = 0; i < files.length; i++) {
                    // Sums file lengths recursively; e.g. a folder holding a 1000-byte file and a
                    // subfolder with 24 bytes gives 1024.
                    size += files[i].isDirectory() ? getDirSize(files[i]) : files[i].length();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatFileSize(double UploadSize) {
        // Each tier divides by 1024 and returns at the first unit whose value is below 1024. For
        // example, 1536 bytes gives 1.5 KB, shown as "1.50 KB"; 3145728 bytes gives "3.00 MB";
        // anything under 1024 bytes reports "0 KB".
        double kiloByte = UploadSize / 1024;
        if (kiloByte < 1) {
            return "0 KB";// 小于1KB显示为0 KB
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the HALF_UP rounding apply to the printed
            // decimal rather than the binary value.
            BigDecimal bg = new BigDecimal(Double.toString(kiloByte));
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + " KB"; // 小于1MB,则转化成KB
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(megaByte));
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + " MB"; // 小于1GB,则转化成MB
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal bg = new BigDecimal(Double.toString(gigaByte));
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + " GB"; // 小于1TB,则转化成GB
        }
        BigDecimal bg = new BigDecimal(teraByte);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB"; // 大于1TB直接以TB为单位
    }

    public static String getCacheSize(Context context)throws Exception {
        long size=getDirSize(context.getCacheDir());//获取内部缓存大小
        // The external cache is only added when storage is mounted; a null external dir is
        // absorbed by getDirSize.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            size+=getDirSize(context.getExternalCacheDir()); //如有外部缓存，将外部缓存大小加上
        }
        return formatFileSize(size);
    }

    /**
     * 照相方法
     */
    public static Uri takePhoto(Activity ctx) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 判断Android 版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) { // android 10及以上通过MediaStore创建照片
            pendingPhotoUri = insertImageToMediaStore(ctx);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            File photoFile = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            // getUriForFile throws IllegalArgumentException unless a provider with this authority
            // is declared and its paths cover the file.
            pendingPhotoUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", photoFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            File photoFile = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            pendingPhotoUri = Uri.fromFile(photoFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
        // The caller's onActivityResult must match REQUEST_CAPTURE_IMAGE and read the photo from
        // pendingPhotoUri or the returned value.
        ctx.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);

        return pendingPhotoUri;
    }

    /**
     * 照相方法
     */
    public static String takePhotoToCache(Activity ctx) {
        AppConfig.autoUpdate=false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String dirPath = com.telnobex.sq.common.FileUtils2.getStorageRoot(ctx)+AppConfig.appBrand;

        // The returned path lets the caller find the photo when result 321 arrives. Like the
        // fragment variant, this method creates dirPath before opening the camera.
        File dir = new File(dirPath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        String photoPath = dirPath+"/Photo"+ System.currentTimeMillis()+".jpg";
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File file1 = new File(photoPath);
            uri = Uri.fromFile(file1);
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));
        } else {
            File file2 = new File(photoPath);
            // Uses the .ExternalStorage authority, unlike the .fileprovider one in takePhoto.
            // Write permission is granted as well, so the camera app can fill the file.
            uri = FileProvider.getUriForFile(ctx,
                    ctx.getPackageName() + ".ExternalStorage",file2);
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                uri);
        ctx.startActivityForResult(intent,321);
        return photoPath;
    }

    public static String takePhotoFragment(Fragment ctxFg) {
        // Defaults to request code 321, the same code takePhotoToCache uses, so results reach the
        // fragment's onActivityResult under that code.
        return takePhotoFragmentForResult(ctxFg, 321);
    }

    public static String takePhotoFragmentForResult(Fragment ctxFg, int requestCode) {
        // getContext is null when the fragment is detached, which would fail below, so the
        // fragment must be attached when this is called.
        Context  ctx=ctxFg.getContext();
        AppConfig.autoUpdate=false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dirPath = com.telnobex.sq.common.FileUtils2.getStorageRoot(ctx)+AppConfig.appBrand;

        File file = new File(dirPath);
        if(!file.exists()){
            file.mkdirs();
        }
        String photoPath = dirPath+"/Photo"+ System.currentTimeMillis()+".jpg";
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File file1 = new File(photoPath);
            uri = Uri.fromFile(file1);
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));
        } else {
            File file2 = new File(photoPath);
            uri = FileProvider.getUriForFile(ctx,
                    ctx.getPackageName() + ".ExternalStorage",file2);
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                uri);
        // Starting from the fragment routes the result to the fragment's onActivityResult rather
        // than the activity's.
        ctxFg.startActivityForResult( intent,requestCode);
        return photoPath;
    }

    public static final String appKey01="APPXDXZS";
    public static final String appKey02="APPMBGL";
    public static final String appKey03="APPSXGJ";
    public static final String appKey04="APPSPSD";
    public static final String appKey05="APPTL";
    public static final String appKey06="APPZTCL";
    public static final String appKey07="APPSPBJ";
    public static final String appKey08="APP1011";
    public static final String appKey09="APPYHGL";
    public static final String appKey10="APPJYRFP";
    public static final String appKey11="APPSJshux";
    public static final String appKey12="APPMRBK";
    public static final String appKey13="APPRWXZS";
    public static final String appKey14="APPBG";
    public static final String appKey15="APPExcelDC";
    public static final String appKey16="APPJFKXZS";
    public static final String appKey17="APPQDDK";
    public static final String appKey18="APPSPXZ";
    public static final String appKey19="APPJMSGL";

    /**
     * Shared static state: it starts null and is not assigned anywhere in this class.
     */
    public static AuthConfigs authConfigs=null;



}
