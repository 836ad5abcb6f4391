/*
 * Shows a PanelAdapter's grid as a table whose first row and first column stay put while the rest
 * scrolls. build() lays out a header line and a vertical row list. setPanelAdapter() then gives
 * the header strip a StripAdapter for row 0 and the row list a RowsAdapter for rows 1 and on. Each
 * row makes its own horizontal strip. watchStrip() forwards every sideways scroll to the header
 * and to the strips now on screen. The last scroll position is kept in stripPosition and
 * stripOffset so that rows bound or attached later line up with the rest.
 */
package com.telnobex.sq.sh.viewbyself;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * A table whose first row and first column stay in place: the cell (0,0) sits in firstItemView,
 * the rest of row 0 in headerRecyclerView, and each further row in recyclerView as its column-0
 * cell followed by a strip of the other cells. The header strip and every row strip scroll
 * sideways together. The cells come from a PanelAdapter.
 */
public class ScrollablePanelByDesign extends FrameLayout {

    /** LinearLayoutManager that survives a layout pass over data that changed underneath it. */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The adapter changed between the notify and this pass; the next pass lays it out.
            }
        }
    }

    protected RecyclerView headerRecyclerView;
    protected RecyclerView recyclerView;
    protected FrameLayout firstItemView;
    protected PanelAdapter panelAdapter;

    /**
     * The row strips now attached to the window. RowsAdapter adds and removes them on attach and
     * detach, so watchStrip only scrolls strips that are on screen.
     */
    private final Set<RecyclerView> rowStrips = new HashSet<>();
    /** First shown column of the strips and its offset, for strips bound later. */
    private int stripPosition;
    /**
     * The pixel left edge of the first visible strip item, measured from the strip's padding; it
     * is zero or negative once that item is partly scrolled off.
     */
    private int stripOffset;
    /**
     * Set while watchStrip forwards a scroll. The scrollBy calls on the other strips fire their
     * own onScrolled, and this flag makes those calls return at once instead of echoing the scroll
     * back.
     */
    private boolean syncing;

    /**
     * build() must run before setPanelAdapter(), because setPanelAdapter() sets adapters on the
     * views that build() creates.
     */
    public ScrollablePanelByDesign(Context context, PanelAdapter panelAdapter) {
        super(context);
        build();
        setPanelAdapter(panelAdapter);
    }

    /**
     * The layout constructors leave panelAdapter null, so no cells show until setPanelAdapter() is
     * called.
     */
    public ScrollablePanelByDesign(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    public ScrollablePanelByDesign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build();
    }

    private void build() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        firstItemView = new FrameLayout(context);
        header.addView(firstItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerRecyclerView = new RecyclerView(context);
        headerRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        headerRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // A zero width with weight 1 lets the header strip take all the width left after the first
        // cell.
        header.addView(headerRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // A zero height with weight 1 gives the row list all the height under the header.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The header strip is watched once here; each row strip is watched when RowsAdapter
        // creates it.
        watchStrip(headerRecyclerView);
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        // A new adapter starts every strip at column 1 with no offset, so rows bound afterwards do
        // not reuse the old scroll position.
        stripPosition = 0;
        stripOffset = 0;
        headerRecyclerView.setAdapter(new StripAdapter(0));
        recyclerView.setAdapter(new RowsAdapter());
        // initFirstItemView() adds a cell without clearing first, so the old cell must be removed
        // here.
        firstItemView.removeAllViews();
        initFirstItemView();
    }

    /** Redraws every cell from the adapter. */
    public void notifyDataChanged() {
        if (panelAdapter == null) {
            return;
        }
        // The same clear-then-init order as in setPanelAdapter(); without the clear, each call
        // would stack one more (0,0) cell.
        firstItemView.removeAllViews();
        initFirstItemView();
    }

    /**
     * Puts the cell (0,0) into firstItemView (which the caller empties first) and rebinds the
     * other cells, so that changed adapter data shows.
     */
    protected void initFirstItemView() {
        if (panelAdapter == null) {
            return;
        }
        // Cell (0,0) exists only when there is at least one row and one column; otherwise
        // firstItemView stays empty.
        if (panelAdapter.getRowCount() > 0 && panelAdapter.getColumnCount() > 0) {
            // A new holder is created on every call; it is not recycled.
            RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(firstItemView, panelAdapter.getItemViewType(0, 0));
            panelAdapter.onBindViewHolder(holder, 0, 0);
            firstItemView.addView(holder.itemView);
        }
        // Rebinding both adapters picks up changed data in the header strip and in every row,
        // including each row's column-0 cell.
        if (headerRecyclerView.getAdapter() != null) {
            headerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Keeps every strip at the same sideways position as the one the user scrolls. */
    private void watchStrip(final RecyclerView strip) {
        strip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // A zero dx means the scroll was vertical or did not move sideways, so there is
                // nothing to copy to the other strips.
                if (syncing || dx == 0) {
                    return;
                }
                syncing = true;
                // The cast holds because every strip is given a WrapContentLinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                View firstView = manager.findViewByPosition(first);
                // Example: if the first visible item is position 2 and its left edge is 35px past
                // the padding, stripPosition becomes 2 and stripOffset becomes -35. A row bound
                // later then scrolls to position 2 at offset -35.
                if (first != RecyclerView.NO_POSITION && firstView != null) {
                    stripPosition = first;
                    stripOffset = firstView.getLeft() - manager.getPaddingLeft();
                }
                // A row strip was scrolled, so the header must follow; the header itself is not in
                // rowStrips.
                if (view != headerRecyclerView) {
                    headerRecyclerView.scrollBy(dx, 0);
                }
                for (RecyclerView other : rowStrips) {
                    if (other != view) {
                        other.scrollBy(dx, 0);
                    }
                }
                // The flag is cleared only after every other strip has moved, so the echoed
                // onScrolled calls are all ignored.
                syncing = false;
            }
        });
    }

    /** The cells of one row from column 1 on. */
    private class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Not final, because RowsAdapter points a recycled row's strip at a new row on each bind.
         */
        int row;

        StripAdapter(int row) {
            this.row = row;
        }

        @Override
        public int getItemViewType(int position) {
            // The strip holds columns 1 and on, so strip position p is column p + 1; column 0 is
            // drawn outside the strip.
            return panelAdapter.getItemViewType(row, position + 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return panelAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            panelAdapter.onBindViewHolder(holder, row, position + 1);
        }

        @Override
        public int getItemCount() {
            // Example: 5 columns give 4 strip items. 0 columns give 0 rather than -1, because of
            // the max.
            return panelAdapter == null ? 0 : Math.max(0, panelAdapter.getColumnCount() - 1);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's column-0 cell, refilled with a new adapter view on each bind.
         */
        final FrameLayout firstCell;
        final RecyclerView strip;
        final StripAdapter stripAdapter;

        RowHolder(LinearLayout itemView, FrameLayout firstCell, RecyclerView strip, StripAdapter stripAdapter) {
            super(itemView);
            this.firstCell = firstCell;
            this.strip = strip;
            this.stripAdapter = stripAdapter;
        }
    }

    /** Rows 1 and on: the column-0 cell and the strip of the others. */
    private class RowsAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout firstCell = new FrameLayout(context);
            row.addView(firstCell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView strip = new RecyclerView(context);
            strip.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            strip.setOverScrollMode(OVER_SCROLL_NEVER);
            StripAdapter stripAdapter = new StripAdapter(1);
            strip.setAdapter(stripAdapter);
            row.addView(strip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // The listener is added once, when the holder is created, and stays with the strip
            // while the holder is recycled.
            watchStrip(strip);
            return new RowHolder(row, firstCell, strip, stripAdapter);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Row 0 is shown in the header, so list position p is row p + 1.
            int row = position + 1;
            // Unlike the strip cells, the column-0 cell is not recycled: it is cleared and a new
            // holder is created on each bind.
            holder.firstCell.removeAllViews();
            RecyclerView.ViewHolder cell = panelAdapter.onCreateViewHolder(holder.firstCell, panelAdapter.getItemViewType(row, 0));
            panelAdapter.onBindViewHolder(cell, row, 0);
            holder.firstCell.addView(cell.itemView);
            // The strip is pointed at the new row and rebound. It is then scrolled to the shared
            // stripPosition and stripOffset, so a recycled row does not keep the position of the
            // row it last showed.
            holder.stripAdapter.row = row;
            holder.stripAdapter.notifyDataSetChanged();
            ((LinearLayoutManager) holder.strip.getLayoutManager()).scrollToPositionWithOffset(stripPosition, stripOffset);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RowHolder holder) {
            // Attaching adds the strip to the sync set and moves it to the shared position again,
            // since the other strips may have scrolled after this row was bound.
            rowStrips.add(holder.strip);
            ((LinearLayoutManager) holder.strip.getLayoutManager()).scrollToPositionWithOffset(stripPosition, stripOffset);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RowHolder holder) {
            // Detached strips leave the set, so off-screen rows are not scrolled.
            rowStrips.remove(holder.strip);
        }

        @Override
        public int getItemCount() {
            // Row 0 is in the header. Example: 10 rows give 9 list items, and 0 rows give 0.
            return panelAdapter == null ? 0 : Math.max(0, panelAdapter.getRowCount() - 1);
        }
    }
}
