/*
 * A RecyclerView that shows or hides a separate empty view depending on whether its adapter has
 * items. One data observer is moved from the old adapter to the new one in setAdapter. The item
 * count is re-checked when the adapter reports a full onChanged and when a new empty view is set.
 */
package com.telnobex.sq.sh.adapter.lfilepickerlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可设置空视图的RecyclerView
 */

public class EmptyRecyclerView extends RecyclerView
{
    public EmptyRecyclerView(Context context)
    {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Only onChanged is overridden. Range notifications such as notifyItemInserted reach the base
     * class's empty methods and leave the empty view's visibility as it was.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            updateEmptyState();
        }
    };

    private void updateEmptyState() {

        // Both the empty view and an adapter must be present, otherwise nothing changes. With both
        // set, an item count of 0 makes the empty view VISIBLE and a count of 3 makes it GONE.
        if (emptyView == null
                || getAdapter() == null) {

            return;
        }

        emptyView.setVisibility(getAdapter().getItemCount() > 0 ?
                GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {

        Adapter oldAdapter = getAdapter();

        // Unregistering stops the previous adapter from driving this view's empty state. Android's
        // Observable also throws if the same observer is registered twice on one adapter.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    // 列表无数据时显示的视图
    private View emptyView;

    public void setmEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
