/*
 * Builds and shows a full-width dialog pinned to the bottom of the screen, with two text options
 * for taking a photo or choosing from the gallery. Tapping an option does not close the dialog; it
 * passes the dialog to the caller's callback, and a null callback makes that tap do nothing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.telnobex.sq.sh.R

object CameraTypeDialog {
    fun showDialog(
        mContext: Context,
        takeByCameraTxt: String,
        takeByGalleryTxt: String,
        takeByCameraClick: ((dialog: Dialog?) -> Unit)?,
        takeByGalleryClick: ((dialog: Dialog?) -> Unit)?

    ) {
        //底部dialog
        val popupWindow = Dialog(mContext, R.style.BottomDialogStyle)
        val layoutInflater = LayoutInflater.from(mContext)
        val viewGroup: View = layoutInflater.inflate(R.layout.dialog_select_camera_type, null)

        val takePhotoTv: TextView = viewGroup.findViewById<View>(R.id.takePhotoTv) as TextView
        val galleryTv: TextView = viewGroup.findViewById<View>(R.id.galleryTv) as TextView

        takePhotoTv.text = takeByCameraTxt
        galleryTv.text = takeByGalleryTxt

        takePhotoTv.setOnClickListener {
            takeByCameraClick?.invoke(popupWindow)
        }

        galleryTv.setOnClickListener {
            takeByGalleryClick?.invoke(popupWindow)

        }
        popupWindow.setContentView(viewGroup)
        val window = popupWindow.window
        window?.setGravity(Gravity.BOTTOM)
        var wl = window?.attributes
        // A width of -1 is the MATCH_PARENT value, so the dialog spans the screen width, and with
        // bottom gravity y lifts it 20 pixels above the bottom edge.
        wl?.width = -1
        wl?.y = 20
        // The changed attributes are assigned back to the window, and the dialog is only shown
        // after that.
        window?.attributes = wl
        popupWindow.show()
    }

}
