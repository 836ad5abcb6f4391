/*
 * Caps a RecyclerView's measured size by rewriting the measure specs before normal measuring.
 * onMeasure() passes each spec through limit() with its own maximum. The setters store a maximum
 * and request a new layout.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that never grows beyond a maximum height or width (in px). A limit of -1 (the
 * default) means no limit.
 */
public class MaxLimitRecyclerView extends RecyclerView {

    private int mMaxHeight = -1;
    private int mMaxWidth = -1;

    public MaxLimitRecyclerView(Context context) {
        super(context);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        requestLayout();
    }

    public void setmMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(limit(widthSpec, mMaxWidth), limit(heightSpec, mMaxHeight));
    }

    /**
     * Example with max 600: EXACTLY 1000 becomes EXACTLY 600, UNSPECIFIED becomes AT_MOST 600, and
     * AT_MOST 400 stays AT_MOST 400.
     */
    private static int limit(int spec, int max) {
        // Any negative maximum, not only -1, turns the limit off.
        if (max < 0) {
            return spec;
        }
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        // An unspecified spec has no size to compare against, so it becomes an AT_MOST bound at
        // the maximum.
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
