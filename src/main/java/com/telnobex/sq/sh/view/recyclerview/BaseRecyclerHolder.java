/*
 * Caches a row's views by id in a SparseArray, so getView calls findViewById only once per id and
 * later binds reuse the stored view.
 */
package com.telnobex.sq.sh.view.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that finds the row's views by id once and keeps them.
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so it is looked up again on the next call.
            views.put(viewId, view);
        }
        return (V) view;
    }
}
