/*
 * Turns taps on section headers drawn by a SectionDecoration into callbacks carrying the header's
 * position. Intercepted touch events feed a GestureDetector. A single tap is looked up with
 * findHeaderAt and accepted only to the right of an x threshold, then reported to the
 * OnHeaderClickListener.
 */
package com.telnobex.sq.sh.activity.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.view.SectionDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class StickyRecyclerHeadersTouchListener implements
        RecyclerView.OnItemTouchListener {

    private Context context;
    private RecyclerView recyclerView;
    private boolean centered = false;
    private final GestureDetector gestureDetector;
    protected OnHeaderClickListener headerClickListener;
    private final SectionDecoration decoration;

    public interface OnHeaderClickListener {
        void onHeaderClick(int headerPosition);
    }

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, SectionDecoration decoration, Context context, OnHeaderClickListener listener) {
        this(recyclerView, decoration, context, listener, false);
    }

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, SectionDecoration decoration, Context context, OnHeaderClickListener listener, boolean centered) {
        // The detector needs a Context for touch-slop and timing values, so it takes the
        // RecyclerView's own.
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new TapGestureListener());
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        this.context = context;
        this.centered = centered;
        this.headerClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The event is intercepted only when the detector reports it handled, which means an
        // accepted header tap or a double tap. Other events still reach the rows.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int position = decoration.findHeaderAt((int) e.getX(), (int) e.getY());
            // Taps left of this x position are not treated as header clicks
            int threshold;
            if(centered){
                // Centered threshold, as an example: on a screen 1080 px wide at density 3, 540 −
                // 420 = 120 px. When not centered it is 200 dp, which is 600 px at density 3.
                threshold=context.getResources().getDisplayMetrics().widthPixels / 2 - DensityUtil.dp2px(140);
            }else {
                threshold=DensityUtil.dp2px(200);
            }

            // findHeaderAt gives -1 when no header is under the point. Both conditions must hold
            // for the tap to be consumed.
            if (position > -1 && e.getX() > threshold) {
                // The decorations are redrawn so the header reflects the tap before the listener
                // runs.
                recyclerView.invalidateItemDecorations();
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick(position);
                }
                return true;
            }
            return false;
        }

        /**
         * Returning true makes the detector report double taps as handled, so
         * onInterceptTouchEvent takes that event away from the rows.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }
}
