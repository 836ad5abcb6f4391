// Stand-in for Doodle (not served here): turns a finger's path into a stroke, or a tap into a request for a new item.
package cn.hzw.doodle;

import android.view.MotionEvent;

import drawing.ClickableAction;
import drawing.SelectableItem;

public class DoodleOnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(ClickableAction doodle, SelectableItem selectableItem, boolean selected);

        /** x and y are in the picture's pixels. */
        void onCreateSelectableItem(ClickableAction doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener selectionListener;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    /**
     * Only single-finger strokes and taps are handled here. Doodle's own listener also zooms and
     * moves the picture with gestures and selects items.
     */
    boolean onTouchEvent(MotionEvent event) {
        float x = doodle.toPictureX(event.getX());
        float y = doodle.toPictureY(event.getY());
        if (doodle.getPenInUse().placesItems()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && selectionListener != null) {
                selectionListener.onCreateSelectableItem(doodle, x, y);
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doodle.beginStroke(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                doodle.extendStroke(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                doodle.extendStroke(x, y);
                doodle.endStroke();
                return true;
            case MotionEvent.ACTION_CANCEL:
                doodle.endStroke();
                return true;
            default:
                return false;
        }
    }
}
