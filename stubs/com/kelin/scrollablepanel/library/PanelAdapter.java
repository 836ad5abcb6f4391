// Stand-in for ScrollablePanel (not served here): the adapter of a table whose rows and columns are RecyclerView cells.
package com.kelin.scrollablepanel.library;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
