/*
 * Contract for an image viewer popup: build the view for one page, load an image into a PhotoView,
 * and resolve a source object to a local file.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface ImageLoader {
    View createView(int position, @NonNull Object o, @NonNull ImageViewerPopupView popupView, @NonNull PhotoView snapshotView, @NonNull ProgressBar progressView);

    /**
     * The target image view is marked nullable, so an implementation must handle its absence.
     */
    void loadImage(@NonNull Object url, @NonNull PhotoView popupView, @Nullable ImageView targetImageView);

    /**
     * Resolves the source object to a File using the given context.
     */
    File resolveImageFile(@NonNull Context ctx, @NonNull Object uri);
}
