// Stand-in for Doodle (not served here): passes the doodle view's touches to its gesture listener.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;

import drawing.TouchListener;

public class DoodleTouchDetector implements TouchListener {
    private final DoodleOnTouchGestureListener listener;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return listener.onTouchEvent(event);
    }
}
