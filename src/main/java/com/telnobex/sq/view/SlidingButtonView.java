package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A list row whose content is as wide as the screen and followed by a button (delete). Swiping
 * left shows the button; on release the row snaps fully open when pulled past half the button's
 * width, otherwise closed.
 */
public class SlidingButtonView extends HorizontalScrollView {

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** Width of the part beyond the visible row, that is the button. */
    private int buttonWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int button = buttonWidth();
            smoothScrollTo(getScrollX() >= button / 2 && button > 0 ? button : 0, 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
