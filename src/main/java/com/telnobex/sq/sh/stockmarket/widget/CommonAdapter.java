/*
 * Generic RecyclerView adapter that inflates one row layout for every item and leaves binding to
 * subclasses through bindItem. It also keeps the horizontally movable part of each created row in
 * a list. It scrolls each one to the current offset when created, so a containing view can slide
 * all rows sideways together and new rows appear at the same position.
 */
package com.telnobex.sq.sh.stockmarket.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder>{
    private List<T> items;
    private int layoutResId;
    private LayoutInflater inflater;
    private int scrollOffset;
    private ArrayList<View> scrollViews = new ArrayList<>();

    public CommonAdapter(Context context, List<T> data, int itemLayoutId) {
        inflater = LayoutInflater.from(context);
        items = data;
        layoutResId = itemLayoutId;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(layoutResId, parent, false);
        CommonViewHolder holder = new CommonViewHolder(view);
        // Every row layout must contain a LinearLayout with id id_move_layout; this list only
        // grows, since created holders are never removed from it.
        LinearLayout convertView= holder.findView(R.id.id_move_layout);
        convertView.scrollTo(scrollOffset,0);
        scrollViews.add(convertView);
        return holder;
    }

    public abstract void bindItem(CommonViewHolder holder, T item);

    public ArrayList<View> getScrollViews() {
        return scrollViews;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
