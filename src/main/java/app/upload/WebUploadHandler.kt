/*
 * Opens native pickers for a web page's file requests and sends the results back to the page. The
 * caller stores the page's pending callback in uploadFile or uploadFileOld, opens one of the
 * pickers, and then forwards the activity result to handleActivityResult. Results from the
 * gallery, video capture and video picker deliver their Uri to any pending callback and clear it.
 * Every other request code, including the one the camera pickers use, is read as a PictureSelector
 * result. That result is sent to JavaScript as Base64.
 */
package app.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import com.telnobex.sq.sh.R
import com.telnobex.sq.sh.utils.GlideImageLoader
import com.telnobex.sq.sh.utils.ImageUtils
import com.telnobex.sq.utils.LogUtils
import com.luck.picture.lib.PictureSelector
import wendu.dsbridge.DWebView
import java.io.File

class WebUploadHandler {
    /**
     * These hold the page's pending file-request callbacks, in array and single-Uri form. Each is
     * set to null once answered, so a callback is answered at most once.
     */
    var uploadFile: ValueCallback<Array<Uri>>? = null
    var uploadFileOld: ValueCallback<Uri>? = null

    private val pictureRequestCode = 2001
    private val imageRequestCode = 2002
    private val videoCaptureRequestCode = 2003
    private val videoPickRequestCode = 2004

    fun handleActivityResult(dWebView: DWebView, resultCode: Int, requestCode: Int, data: Intent?, isSign: Boolean) {
        when (requestCode) {
            imageRequestCode, videoPickRequestCode, videoCaptureRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If the result is OK but carries no Uri, neither callback is called or
                    // cleared.
                    data?.data?.let { uploadUri ->
                        uploadFile?.onReceiveValue(arrayOf(uploadUri))
                        uploadFile = null

                        uploadFileOld?.onReceiveValue(uploadUri)
                        uploadFileOld = null
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Cancelling answers with null, so the page's pending request ends without a
                    // file. Result codes other than OK and CANCELED leave the callbacks untouched.
                    uploadFile?.onReceiveValue(null)
                    uploadFile = null

                    uploadFileOld?.onReceiveValue(null)
                    uploadFileOld = null
                }
            }
            else -> {
                // A null or empty selection becomes null, so only a non-empty list reaches the
                // encoding step, and only its first entry is used.
                PictureSelector.obtainMultipleResult(data)?.let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        null
                    }
                }?.let { result ->
                    result[0]?.let {
                        LogUtils.log("图片上传回调收到 地址：${it.realPath}是否签到：$isSign")
                        // The compressed file is used when compression ran and produced a
                        // non-empty path; otherwise the original real path is encoded.
                        val imageBase64 = ImageUtils.encodeFileToBase64(File(if (it.isCompressed && !it.compressPath.isNullOrEmpty()) it.compressPath else it.realPath))
                        // isSign only picks which JavaScript handler receives the same Base64
                        // payload.
                        if (isSign) {
                            dWebView.callHandler(
                                "mobilePictureCall", arrayOf(imageBase64)
                            )
                        } else {
                            dWebView.callHandler(
                                "AndroidPictureCall", arrayOf(imageBase64)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the camera for a single image with compression. The result returns under
     * pictureRequestCode and is handled by the PictureSelector branch of handleActivityResult.
     */
    fun openImagePicker(context: Activity) {
        PictureSelector.create(context)
            .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
            .imageEngine(GlideImageLoader.getInstance())
            .theme(R.style.picture_default_style)
            .isWeChatStyle(false)
            .setRecyclerAnimationMode(-1)
            .isMaxSelectEnabledMask(true)
            .maxSelectNum(1)
            .minSelectNum(1)
            .isReturnEmpty(false)
            .setRequestedOrientation(-1)
            .isOriginalImageControl(false)
            .selectionMode(1)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isCompress(true)
            .synOrAsy(true)
            .isOpenClickSound(false)
            .minimumCompressSize(100)
            .forResult(pictureRequestCode)

    }

    /**
     * This is identical to openImagePicker except that WeChat-style theming is turned on.
     */
    fun openImagePickerWithCamera(context: Activity) {
        PictureSelector.create(context)
            .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
            .imageEngine(GlideImageLoader.getInstance())
            .theme(R.style.picture_default_style)
            .isWeChatStyle(true)
            .setRecyclerAnimationMode(-1)
            .isMaxSelectEnabledMask(true)
            .maxSelectNum(1)
            .minSelectNum(1)
            .isReturnEmpty(false)
            .setRequestedOrientation(-1)
            .isOriginalImageControl(false)
            .selectionMode(1)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isCompress(true)
            .synOrAsy(true)
            .isOpenClickSound(false)
            .minimumCompressSize(100)
            .forResult(pictureRequestCode)

    }

    fun openImageChooser(context: Activity) {
        val i = Intent(Intent.ACTION_PICK, null)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")

        // If no app can handle the pick intent, nothing starts and any pending callback stays set.
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivityForResult(i, imageRequestCode)
        }
    }

    fun openVideoCapture(context: Activity) {
        val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

        // Captured video comes back under videoCaptureRequestCode and is delivered as a Uri to the
        // pending callbacks.
        if (videoCaptureIntent.resolveActivity(context.packageManager) != null) {
            context.startActivityForResult(videoCaptureIntent, videoCaptureRequestCode)
        }
    }

    fun openVideoChooser(context: Activity) {
        val i = Intent(Intent.ACTION_PICK, null)
        i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        // Picked video shares the Uri path with image picks; without a resolving app the call does
        // nothing.
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivityForResult(i, videoPickRequestCode)
        }
    }
}
