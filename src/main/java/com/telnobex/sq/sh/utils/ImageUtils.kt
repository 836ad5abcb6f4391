/*
 * Converts between image files, content Uris, Base64 text and Bitmaps. encodeFileToBase64 streams
 * a file's bytes through a Base64 encoder into memory, and decodeBase64ToBitmap reverses that from
 * a string. getFilePathFromUri chooses a path by API level. From Android Q it calls uriToFile,
 * which copies content into the cache directory under a generated name. Below Q it reads the file
 * path from the MediaStore DATA column. No state is kept between calls.
 */
package com.telnobex.sq.sh.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Base64
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.random.Random

object ImageUtils {

    /**
     * 图片文件base64编码
     */
    fun encodeFileToBase64(imageFile: File): String {
        val stringOut = ByteArrayOutputStream()
        // Closing the Base64 stream at the end of use writes the final padding into stringOut, so
        // the string must be read only after this block. Base64.DEFAULT also inserts line breaks.
        Base64OutputStream(stringOut, Base64.DEFAULT).use { base64 ->
            FileInputStream(imageFile).use { `in` ->
                `in`.copyTo(base64)
            }
        }
        return stringOut.toString()
    }


    /**
     * 将 base 64 information 转化为 Bitmap
     */
    fun String.decodeBase64ToBitmap(): Bitmap {
        // Base64.decode throws IllegalArgumentException when the text is not valid Base64.
        val decodeString: ByteArray = android.util.Base64.decode(this, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
    }


    /**
     * Resolves an image Uri to a File; on Android Q and above the content is copied into the cache directory.
     */
    @Throws(IOException::class)
    fun getFilePathFromUri(imageUri: Uri, activity: Activity): File? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return uriToFile(activity, imageUri)
        } else {
            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                BaseColumns._ID,
                MediaStore.Images.ImageColumns.ORIENTATION
            )
            val cursor: Cursor = activity.contentResolver.query(imageUri, projection, null, null, null)!!
            try {
                val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val columnIndexOrientation =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)

                //Search the uri and get its path
                if (cursor.moveToFirst()) {
                    val orientation: String = cursor.getString(columnIndexOrientation)
                    return File(cursor.getString(columnIndex))
                }
                return null
            } finally {
                // Runs on every path, including the early returns and exceptions from
                // getColumnIndexOrThrow.
                cursor.close()
            }
        }
    }

    /**
     * Uri 转 file
     * @param uri           图片uri
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun uriToFile(context: Context, uri: Uri): File? {
        var outputStream: FileOutputStream
        var file: File? = null

        // A file Uri is used in place without copying. A scheme that is neither file nor content
        // leaves file null.
        if (uri.scheme.equals(ContentResolver.SCHEME_FILE)) {
            file = File(requireNotNull(uri.path))
        } else if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            val contentResolver: ContentResolver = context.contentResolver
            // The name is current millis, then a random number in 0..9998, then "." and the
            // extension. For example, millis 12345, random 678 and image/png give "12345678.png".
            // When no extension is known, string concatenation appends the text "null".
            val displayName: String = System.currentTimeMillis().toString() + Random.nextInt(
                0,
                9999
            ).toString() + "." + MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(contentResolver.getType(uri))
            var `is`: InputStream? = contentResolver.openInputStream(uri)
            // When the resolver cannot open a stream, file stays null.
            if (`is` != null) {
                val cache = File(context.cacheDir.absolutePath, displayName)
                file = cache
                // use closes both streams even if FileUtils.copy throws. FileUtils.copy is an API
                // 29 call, which is why this method requires Q.
                `is`.use { input ->
                    outputStream = FileOutputStream(cache)
                    outputStream.use { output -> FileUtils.copy(input, output) }
                }
            }
        }
        return file
    }


}
