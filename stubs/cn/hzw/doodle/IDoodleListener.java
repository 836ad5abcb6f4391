// Stand-in for Doodle (not served here): told when the doodle view is ready and when a drawing was saved.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import drawing.ClickableAction;

public interface IDoodleListener {
    void onReady(ClickableAction doodle);

    /** bitmap is the picture with the drawing on it; callback refreshes the view when run. */
    void onSaved(ClickableAction doodle, Bitmap bitmap, Runnable callback);
}
