/*
 * Row holder that finds child views once and caches them by id, and offers chainable setters for
 * text, images and visibility. It forwards taps and long presses on the whole row to an
 * ItemClickListener, passing the row's adapter position.
 */
package com.telnobex.sq.sh.stockmarket.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
    private SparseArray<View> views;
    private ItemClickListener listener;

    public CommonViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        views = new SparseArray();
    }

    /**
     * A cache miss, including an id cached as null, falls back to findViewById; the cast is
     * unchecked, so a wrong target type fails only where the result is used.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setImageResource2(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    public CommonViewHolder setText2(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemLongClick(getAdapterPosition());
        }
        // Returns true only when a listener exists, so the long press is consumed in that case and
        // left to default handling otherwise.
        return listener != null;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public CommonViewHolder setVisibility2(int viewId, int visible) {
        findView(viewId).setVisibility(visible);
        return this;
    }


    public interface ItemClickListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
