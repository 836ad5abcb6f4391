/*
 * Turns the list's touch stream into startDrag, continueDrag and stopDrag calls. A down on a row's
 * handle makes that row the candidate and records downY; depending on dragStartMode the drag then
 * starts at once, on a vertical move past the touch slop, or from a delayed runnable. Once the
 * list reports isDragging, moves go to continueDrag and up or cancel end the drag.
 * DragSortListView calls onTouch from onInterceptTouchEvent; candidate, downY and the pending
 * runnable carry state between events.
 */
package com.telnobex.sq.view.draglistview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a DragSortListView that starts row drags. A drag starts from the row's drag
 * handle (the view with the handle id; the whole row when no id is set), on touch down, on the
 * first move, or after a long press, as set by setDragStartMode.
 */
public class FloatViewManager implements View.OnTouchListener {

    public static final int DRAG_ON_DOWN = 0;
    public static final int DRAG_ON_MOVE = 1;
    public static final int DRAG_ON_LONG_PRESS = 2;

    private final DragSortListView listView;
    private final int touchSlop;
    /**
     * 0 means no handle is set, and onHandle then accepts a touch anywhere on the row.
     */
    private int dragHandleId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int sortMode;
    private int dragStartMode = DRAG_ON_DOWN;

    /**
     * Row position picked at the last down, or -1; cleared on up, cancel, or a move past the slop
     * that did not start a drag.
     */
    private int candidate = -1;
    private int downY;
    /**
     * Starts the drag only if a candidate still stands, since a move past the slop or an up both
     * clear candidate and remove this callback; it drags from downY, not from where the finger is
     * now.
     */
    private final Runnable longPressStart = new Runnable() {
        @Override
        public void run() {
            if (candidate >= 0) {
                listView.startDrag(candidate, downY);
            }
        }
    };

    public FloatViewManager(DragSortListView listView) {
        this.listView = listView;
        this.touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }

    /** Kept for the list's settings; rows are never removed by a gesture here. */
    public void setRemoveEnabled(boolean removeEnabled) {
        this.removeEnabled = removeEnabled;
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /** DRAG_ON_DOWN, DRAG_ON_MOVE or DRAG_ON_LONG_PRESS. */
    public void setDragStartMode(int dragStartMode) {
        this.dragStartMode = dragStartMode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture drops any long-press start still pending from the previous one.
                listView.removeCallbacks(longPressStart);
                candidate = -1;
                if (sortEnabled && listView.isDragEnabled() && !listView.isDragging()) {
                    int position = listView.pointToPosition(x, y);
                    if (position != DragSortListView.INVALID_POSITION && onHandle(position, x, y)) {
                        candidate = position;
                        downY = y;
                        if (dragStartMode == DRAG_ON_DOWN) {
                            // startDrag can refuse, for a header or footer row or a zero-size row;
                            // the candidate is then kept and dropped by the first move past the
                            // slop.
                            listView.startDrag(position, y);
                        } else if (dragStartMode == DRAG_ON_LONG_PRESS) {
                            listView.postDelayed(longPressStart, ViewConfiguration.getLongPressTimeout());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listView.isDragging()) {
                    listView.continueDrag(y);
                    return true;
                }
                // Only vertical travel counts: with a slop of 16 px and downY 200, y 217 qualifies
                // and y 216 does not. In long-press mode this also cancels the pending start.
                if (candidate >= 0 && Math.abs(y - downY) > touchSlop) {
                    listView.removeCallbacks(longPressStart);
                    // Starting at downY keeps the touch offset where the finger went down;
                    // continueDrag then moves the float to the current y at once.
                    if (dragStartMode == DRAG_ON_MOVE && listView.startDrag(candidate, downY)) {
                        listView.continueDrag(y);
                        return true;
                    }
                    candidate = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listView.removeCallbacks(longPressStart);
                candidate = -1;
                if (listView.isDragging()) {
                    // Cancel passes true, so the list ends the drag without telling its
                    // DropListener.
                    listView.stopDrag(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
            default:
                break;
        }
        // Reports whether a drag is running, so the event counts as handled only then.
        return listView.isDragging();
    }

    /** True when (x, y) in list coordinates falls on the drag handle of the row at position. */
    private boolean onHandle(int position, int x, int y) {
        // Rows off screen have no child view and so never count as touched on the handle.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        if (dragHandleId == 0) {
            return true;
        }
        View handle = row.findViewById(dragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        // getDrawingRect gives the handle's bounds in its own coordinates;
        // offsetDescendantRectToMyCoords shifts them into list coordinates so they compare with
        // the touch point.
        handle.getDrawingRect(bounds);
        listView.offsetDescendantRectToMyCoords(handle, bounds);
        return bounds.contains(x, y);
    }
}
