package com.telnobex.sq.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telnobex.sq.base.SQApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.config2.AppConfig;

/**
 * Files of the app under its storage root (the app's external files directory, or its internal
 * one when there is no external storage).
 */
public class FileUtils2 {

    /** The storage root, ending with a separator. */
    public static String getStorageRoot(Context context) {
        Context ctx = context != null ? context : SQApplication.getAppContext();
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The directory of the given name under the storage root, created when missing. */
    public static String getBaseDir(String name, Context context) {
        File dir = new File(getStorageRoot(context) + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean deleteFile(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    public static boolean deleteIfExists(File file) {
        return file != null && file.exists() && deleteRecursively(file);
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** Writes the bitmap as a JPEG to path, creating its directory. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Captures what the activity shows into &lt;root&gt;/&lt;appBrand&gt;/&lt;screenshotDirName&gt;/fileName
     * and returns that path (null when nothing could be captured).
     */
    public static String takeScreenshot(Activity activity, String fileName) {
        if (activity == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String path = getBaseDir(AppConfig.appBrand + File.separator + AppConfig.screenshotDirName, activity)
                + File.separator + fileName;
        return saveBitmap(path, bitmap) ? path : null;
    }

    /**
     * Unpacks the zip file into targetName (a path, or a name under the storage root). With clear
     * set, what the target held before is removed first. Returns the target directory.
     */
    public static String unzipFile(Context context, String zipPath, String targetName, boolean clear) throws IOException {
        File target = new File(targetName);
        if (!target.isAbsolute()) {
            target = new File(getStorageRoot(context) + targetName);
        }
        if (clear) {
            deleteIfExists(target);
        }
        target.mkdirs();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                String base = target.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        return target.getAbsolutePath();
    }
}
