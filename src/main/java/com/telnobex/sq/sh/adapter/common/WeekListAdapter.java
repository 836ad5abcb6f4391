/*
 * Shows a list of period labels with one highlighted row. The constructor copies the labels into
 * its own list without "对比时间", so later changes to the caller's list don't reach the adapter.
 * setSelectedPosition picks the highlighted row and isLandscape picks the row layout.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ItemIconHolder;

import java.util.LinkedList;
import java.util.List;

public class WeekListAdapter extends BaseAdapter {

    /**
     * Own copy of the labels, filled by the constructor.
     */
    private List<String> items = new LinkedList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private int selectedPosition;
    /**
     * Read only when a row is inflated; changing it later affects newly inflated rows, not
     * recycled ones.
     */
    public boolean isLandscape = false;

    public WeekListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.addAll(items);
        // remove(Object) drops only the first match, so a second "对比时间" would stay.
        if(this.items.contains("对比时间")){
            this.items.remove("对比时间");
        }
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemIconHolder viewHolder = null;
        if (convertView == null) {
            if (isLandscape) {
                convertView = inflater.inflate(R.layout.item_tree_lv_land, null);
            } else {
                convertView = inflater.inflate(R.layout.item_tree_lv, null);
            }
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 创建ViewHolder对象
            viewHolder = new ItemIconHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_week_txtv);

            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (ItemIconHolder) convertView.getTag();// 获得绑定的viewHolder对象
        }
        if (viewHolder != null) {
            // 设置值
            if (position == this.selectedPosition) {
                viewHolder.nameText.setTextColor(Color.BLACK);
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                viewHolder.nameText.setTextColor(Color.GRAY);
                convertView.setBackgroundColor(Color.parseColor("#ffF8FAFC"));
            }
            viewHolder.nameText.setText(this.items.get(position));
        }

        return convertView;
    }

    /**
     * Stores the index only; the highlight moves on the next getView, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
