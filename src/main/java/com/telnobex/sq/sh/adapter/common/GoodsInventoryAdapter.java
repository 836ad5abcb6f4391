/*
 * Shows one row per KPI card item, with four text views: the KPI name and value and the sub-KPI
 * name and value. Every field is set on every bind, and a null becomes an empty string. So a
 * recycled row never shows text left over from an earlier item. Row views are reused through a
 * holder stored in the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.FourTextCellHolder;

import java.util.List;

public class GoodsInventoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CardItemDataBean> items;

    public GoodsInventoryAdapter(Context context, List<CardItemDataBean> items) {
        this.context = context;
        this.items = items;
        // The context is cast to Activity, so only an Activity context works here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FourTextCellHolder holder = null;

        if (convertView == null) {
            // The row is inflated with a null parent, so its XML root layout params are dropped
            // and the list view supplies its own.
            convertView = inflater.inflate(R.layout.goodsinventoryitem, null);

            holder = new FourTextCellHolder();
            // The holder names do not match the data: unitView shows the sub-KPI name and noteView
            // shows the sub-KPI value.
            holder.valueView = (TextView) convertView.findViewById(R.id.txtvSubItemValue);
            holder.labelView = (TextView) convertView.findViewById(R.id.txtvSubItemName);
            holder.unitView = (TextView) convertView.findViewById(R.id.txtvSubItem2Name);
            holder.noteView = (TextView) convertView.findViewById(R.id.txtvSubItemValue2);

            convertView.setTag(holder);
        } else
            holder = (FourTextCellHolder) convertView.getTag();

        if (holder != null) {
            CardItemDataBean data = items.get(position);
            String label = data.getKPIName();
            // Replacing null with "" makes setText overwrite whatever a recycled row showed
            // before.
            if (label == null)
                label = "";

            holder.labelView.setText(label);

            String value = data.getKPIValue();
            if (value == null)
                value = "";

            holder.valueView.setText(value);

            String unit = data.getSubKPIName();
            if (unit == null)
                unit = "";
            holder.unitView.setText(unit);

            String note = data.getSubKPIValue();
            if (note == null)
                note = "";
            holder.noteView.setText(note);

        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
