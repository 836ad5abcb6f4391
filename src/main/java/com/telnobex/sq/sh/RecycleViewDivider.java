/*
 * getItemOffsets reserves dividerHeight pixels after each item and onDraw paints a rectangle of
 * that same thickness into the gap, so both read the orientation and thickness fixed once in the
 * constructor. The line spans the parent's inner height or width, inside its padding.
 */
package com.telnobex.sq.sh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the items of a RecyclerView. LinearLayoutManager.HORIZONTAL (0) draws a
 * vertical line after each item; any other orientation (VERTICAL, or -1 as many lists pass) draws
 * a horizontal line below each item. Without a height the line is 1px, light grey.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int dividerHeight;

    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#e5e5e5"));
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        // A negative height is clamped to 0, so no gap is reserved and each drawn rectangle is
        // empty; for example, -3 becomes 0.
        this.dividerHeight = Math.max(dividerHeight, 0);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean horizontal() {
        return orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (horizontal()) {
            // The gap is added after every item, the last one included, so a line also follows the
            // final item.
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal()) {
                // Starting past the child's right margin puts the line in the decoration gap,
                // which RecyclerView lays out outside the margins.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                // With the default height of 1, an item whose bottom plus margin is 120 gets a
                // line from y 120 to 121.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            }
        }
    }
}
