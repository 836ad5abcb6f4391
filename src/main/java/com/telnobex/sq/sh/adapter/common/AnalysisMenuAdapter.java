/*
 * Shows report-tree Data entries as a list of single-text rows, with one row highlighted at a
 * time. The owner moves the highlight by calling setSelectedPosition and then having the rows
 * redrawn. getView compares each row's position with that stored index, so the highlight follows
 * the index, not a particular Data object.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.AnalysisMenuHolder;

import java.util.List;

public class AnalysisMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Data> items;
    /**
     * Index of the highlighted row. It starts at 0, so the first entry is highlighted before
     * anything is chosen. An index at or past getCount highlights no row.
     */
    int selectedPosition = 0;
    List<Data> secondaryItems;

    public AnalysisMenuAdapter(Context context, List<Data> items, List<Data> secondaryItems) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        this.secondaryItems = secondaryItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalysisMenuHolder holder;
        Data data = items.get(position);

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_analysismenu, null);


            holder = new AnalysisMenuHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txtvMenuName);

            convertView.setTag(holder);
        } else {
            holder = (AnalysisMenuHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.nameView.setText(data.getName());

            // Both branches set the selected state and the background, so a recycled row that was
            // highlighted is cleared when it shows another position.
            if (selectedPosition == position) {
                holder.nameView.setSelected(true);
                holder.nameView.setBackgroundResource(R.drawable.selected_bg);
            } else {
                holder.nameView.setSelected(false);
                holder.nameView.setBackgroundResource(R.color.white);
            }

        }
        return convertView;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index. The list shows the change once getView runs again for the affected
     * rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
