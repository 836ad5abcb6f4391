/*
 * A NestedScrollView that takes the vertical scroll of a nested RecyclerView until its own offset
 * reaches scrollLimit, then leaves scrolling to the inner list. onScrollChanged keeps scrollY
 * current and setCanScroll sets the limit. onNestedPreScroll uses both to consume the child's
 * delta and to stop the child when both views sit at the same edge.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class MyNestedScrollView extends NestedScrollView {
    private String tag = MyNestedScrollView.class.getSimpleName();
    /**
     * Last vertical offset reported to onScrollChanged, read by onNestedPreScroll.
     */
    int scrollY;
    int scrollLimit;

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // Below the limit, all of dx and dy is marked consumed and this view scrolls by dy. With
        // limit 300, scrollY 100 and dy 50, this view moves to 150 and the list stays put. The
        // limit starts at 0, so nothing is consumed until setCanScroll is called.
        if (scrollY < scrollLimit) {
            consumed[0] = dx;
            consumed[1] = dy;
            scrollBy(0, dy);
        }

        // Assumes the nested scrolling child is a RecyclerView; any other child type throws
        // ClassCastException.
        RecyclerView rv = (RecyclerView) target;

        // stop the inner list when both it and this view sit at the same edge
        if (scrollY == 0 && !rv.canScrollVertically(-1) || scrollY == scrollLimit && !rv.canScrollVertically(1)) {
            rv.stopScroll();
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }


    public void setCanScroll(int scrollLimit) {
        this.scrollLimit = scrollLimit;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
    }


    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
