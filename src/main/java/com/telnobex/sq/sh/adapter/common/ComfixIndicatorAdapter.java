/*
 * Shows key-indicator Data entries as fixed-size cells whose colours come from a shared
 * IndicatorBundle. An entry whose id appears in the bundle's data list is drawn grey. The bundle's
 * current item is drawn in the blue head colour, and blue wins when both match. All other cells
 * are white with black text. The bundle is read on every getView, so changes to it show once the
 * cells are redrawn.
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

import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.shop.logic.IndicatorBundle;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CheckableHolder;

import java.util.List;

public class ComfixIndicatorAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Data> items;
    private int itemWidth, itemHeight;
    /**
     * May be null. Every cell then keeps the default white background and black text.
     */
    IndicatorBundle logic;

    public ComfixIndicatorAdapter(Context context, List<Data> items, IndicatorBundle logic, int itemWidth, int itemHeight) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.logic = logic;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comfixindicator, null);
            // Every fresh cell takes the width and height given to the constructor, in pixels as
            // AbsListView.LayoutParams expects.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

            holder = new CheckableHolder();

            holder.labelView = (TextView) convertView.findViewById(R.id.txtvComfixIndicator);
            convertView.setTag(holder);
        } else {
            holder = (CheckableHolder) convertView.getTag();
        }
        if (holder != null) {
            Data data = items.get(position);

            // labels
            if (data.getName() != null) {
                holder.labelView.setText(data.getName());
            } else {
                holder.labelView.setText("");
            }

            // The defaults are set on every call, so a recycled cell that was highlighted goes
            // back to white and black when its entry is neither picked nor current.
            int backgroundColor = Color.WHITE;
            int color = Color.BLACK;

            if (logic != null) {
                if (logic.getDataList() != null && logic.getDataList().size() > 0) {
                    // Linear search of the picked list that stops at the first id match. Picked
                    // entries with a null id are skipped. A null id on the shown entry never
                    // matches, because equals is called on the picked id.
                    for (int i = 0; i < logic.getDataList().size(); i++) {
                        Data pickData = logic.getDataList().get(i);
                        if (pickData.getId() != null) {
                            if (pickData.getId().equals(data.getId())) {
                                backgroundColor = convertView.getResources().getColor(R.color.gray_999);
                                color = Color.WHITE;
                                break;
                            }
                        }
                    }
                }

                // Checked after the picked list, so an entry that is both picked and current ends
                // up blue, not grey.
                if (logic.getItem() != null && logic.getItem().getId() != null) {
                    if (logic.getItem().getId().equals(data.getId())) {
                        backgroundColor = convertView.getResources().getColor(R.color.blue_QuickReport_Head);
                        color = Color.WHITE;
                    }
                }
            }

            convertView.setBackgroundColor(backgroundColor);
            holder.labelView.setTextColor(color);
        }
        return convertView;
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
