package com.telnobex.sq.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a header above each group of a RecyclerView. A group is a run of positions with the same
 * label from the PageViewProvider; its header view comes from getPageView of its first position.
 * When sticky, the header of the group at the top stays pinned to the top and is pushed up by the
 * next header. findHeaderAt tells which header was drawn at a point.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final PageViewProvider provider;
    private final boolean sticky;
    private final int headerHeight;
    /** Headers drawn in the last pass: position and bounds, topmost drawn last. */
    private final List<Integer> drawnPositions = new ArrayList<>();
    private final List<Rect> drawnBounds = new ArrayList<>();

    private SectionDecoration(PageViewProvider provider, boolean sticky, int headerHeight) {
        this.provider = provider;
        this.sticky = sticky;
        this.headerHeight = headerHeight;
    }

    public static class Builder {
        private final PageViewProvider provider;
        private final boolean sticky;
        private int headerHeight;

        private Builder(PageViewProvider provider, boolean sticky) {
            this.provider = provider;
            this.sticky = sticky;
        }

        public static Builder create(PageViewProvider provider, boolean sticky) {
            return new Builder(provider, sticky);
        }

        /** Height of each header, in px. */
        public Builder setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public SectionDecoration build() {
            return new SectionDecoration(provider, sticky, headerHeight);
        }
    }

    private String labelOf(int position) {
        try {
            return provider.getLabel(position);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean isGroupStart(int position) {
        String label = labelOf(position);
        if (label == null) {
            return false;
        }
        return position == 0 || !label.equals(labelOf(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawnPositions.clear();
        drawnBounds.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isGroupStart(position)) {
                continue;
            }
            int top = child.getTop() - headerHeight;
            drawHeader(c, parent, position, left, top, right);
        }
        if (sticky && childCount > 0) {
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            String label = position == RecyclerView.NO_POSITION ? null : labelOf(position);
            if (label != null) {
                int groupStart = position;
                while (groupStart > 0 && label.equals(labelOf(groupStart - 1))) {
                    groupStart--;
                }
                int top = parent.getPaddingTop();
                // The next group's header pushes the pinned one up.
                for (int i = 1; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int childPosition = parent.getChildAdapterPosition(child);
                    if (childPosition != RecyclerView.NO_POSITION && isGroupStart(childPosition) && childPosition > position) {
                        int nextHeaderTop = child.getTop() - headerHeight;
                        top = Math.min(top, nextHeaderTop - headerHeight);
                        break;
                    }
                }
                if (first.getTop() - headerHeight < top || groupStart != position) {
                    drawHeader(c, parent, groupStart, left, top, right);
                }
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int position, int left, int top, int right) {
        View header = provider.getPageView(position);
        if (header == null) {
            return;
        }
        int width = right - left;
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, width, headerHeight);
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        drawnPositions.add(position);
        drawnBounds.add(new Rect(left, top, right, top + headerHeight));
    }

    /** The position of the header drawn at this point in the last draw, or -1 for none. */
    public int findHeaderAt(int x, int y) {
        for (int i = drawnBounds.size() - 1; i >= 0; i--) {
            if (drawnBounds.get(i).contains(x, y)) {
                return drawnPositions.get(i);
            }
        }
        return -1;
    }
}
