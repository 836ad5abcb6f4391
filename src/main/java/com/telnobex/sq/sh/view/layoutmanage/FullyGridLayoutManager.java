package com.telnobex.sq.sh.view.layoutmanage;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that shows all its items at full height, for a grid inside a scrolling page: it measures
 * to its content and leaves vertical scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
