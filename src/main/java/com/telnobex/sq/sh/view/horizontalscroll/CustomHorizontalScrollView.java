/*
 * Horizontal scroll view that reports every scroll change and every touch event to one listener,
 * which lets ContentAdapter mirror its offset across rows.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {


    private OnScrollChangeListener scrollListener;

    private MotionEvent lastEvent;

    public CustomHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class updates first; the listener then gets the new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null != scrollListener) {
            // Touches are reported before the base class handles them, and the base result is
            // returned unchanged.
            scrollListener.onTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnCustomScrollChangeListener(OnScrollChangeListener scrollListener) {
        // Only one listener is held: a new one replaces the old, and null stops reporting.
        this.scrollListener = scrollListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged2(CustomHorizontalScrollView whs, int l, int t, int oldl, int oldt);

        void onTouch(MotionEvent ev);
    }

}
