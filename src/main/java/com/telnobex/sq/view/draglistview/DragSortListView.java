package com.telnobex.sq.view.draglistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new place. A FloatViewManager (also the list's touch
 * listener) decides when a drag starts; the row then follows the finger as a floating picture,
 * the list scrolls near its edges, and on release the DropListener is told the row's old and new
 * position (header rows not counted).
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        /** The row at from was dropped at to; to counts positions with that row taken out. */
        void onItemMoved(int from, int to);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;

    private int dragPosition = -1;
    private int targetPosition = -1;
    private Bitmap floatBitmap;
    private int floatTop;
    private int touchOffset;
    private final Paint floatPaint = new Paint();
    private final Paint edgePaint = new Paint();

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        floatPaint.setAlpha(200);
        edgePaint.setColor(Color.parseColor("#2181d2"));
        edgePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setFloatViewManager(FloatViewManager floatViewManager) {
        this.floatViewManager = floatViewManager;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        if (!dragEnabled && isDragging()) {
            stopDrag(true);
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean isDragging() {
        return dragPosition >= 0;
    }

    /** Starts dragging the row at this list position, touched at y; false when it can't. */
    public boolean startDrag(int position, int y) {
        if (!dragEnabled || isDragging() || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return false;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        dragPosition = position;
        targetPosition = position;
        touchOffset = y - row.getTop();
        floatTop = row.getTop();
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    /** Moves the floating row to follow the finger at y. */
    public void continueDrag(int y) {
        if (!isDragging()) {
            return;
        }
        int height = floatBitmap.getHeight();
        floatTop = Math.max(0, Math.min(getHeight() - height, y - touchOffset));
        int position = pointToPosition(getWidth() / 2, floatTop + height / 2);
        if (position != INVALID_POSITION) {
            int first = getHeaderViewsCount();
            int last = getCount() - getFooterViewsCount() - 1;
            targetPosition = Math.max(first, Math.min(last, position));
        }
        int edge = getHeight() / 6;
        if (y < edge) {
            smoothScrollBy(-height / 2, 50);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(height / 2, 50);
        }
        invalidate();
    }

    /** Ends the drag; unless cancelled, the DropListener gets the move. */
    public void stopDrag(boolean cancel) {
        if (!isDragging()) {
            return;
        }
        int from = dragPosition - getHeaderViewsCount();
        int to = targetPosition - getHeaderViewsCount();
        dragPosition = -1;
        targetPosition = -1;
        if (floatBitmap != null) {
            floatBitmap.recycle();
            floatBitmap = null;
        }
        invalidate();
        if (!cancel && from != to && dropListener != null) {
            dropListener.onItemMoved(from, to);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (floatViewManager != null) {
            floatViewManager.onTouch(this, ev);
            if (isDragging()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDragging() && floatBitmap != null) {
            View target = getChildAt(targetPosition - getFirstVisiblePosition());
            if (target != null) {
                float lineY = targetPosition > dragPosition ? target.getBottom() : target.getTop();
                canvas.drawLine(0, lineY, getWidth(), lineY, edgePaint);
            }
            canvas.drawBitmap(floatBitmap, 0, floatTop, floatPaint);
        }
    }
}
