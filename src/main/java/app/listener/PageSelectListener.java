/*
 * Callback receiving the image viewer popup and the selected page position.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface PageSelectListener {
    void onPageSelected(@NonNull ImageViewerPopupView popupView, int position);
}
