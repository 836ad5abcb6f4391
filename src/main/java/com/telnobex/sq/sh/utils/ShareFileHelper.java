package com.telnobex.sq.sh.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Paths and URIs of files handed to or received from other apps.
 */
public class ShareFileHelper {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * WeChat reads shared files only through a content URI that it was granted: returns that URI
     * (from the app's FileProvider) as text, after granting WeChat read access.
     */
    public static String prepareSharePath(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ExternalStorage", file);
        context.grantUriPermission(WECHAT_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    /**
     * The file path behind a URI: file URIs give their path, media URIs their stored path; other
     * content is copied into the cache folder and that copy's path is returned.
     */
    public static String getPathFromUri(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // No DATA column for this provider: fall through to copying.
        }
        File copy = new File(context.getCacheDir(), "shared_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }
}
