/*
 * Shows a list of LabelSet entries, each as a row of four text views. getView inflates the subitem
 * layout once per row, keeps the four views in a FourTextRowHolder on the view's tag, and reuses
 * them when the list recycles the row.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.FourTextRowHolder;
import com.telnobex.sq.shop.logic.LabelSet;

import java.util.List;

public class SubItemAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<LabelSet> items;

    /**
     * The context must be an Activity, because the inflater comes from it; the list is kept as
     * given, not copied.
     */
    public SubItemAdapter(Context context, List<LabelSet> items) {
        super();

        this.context = context;
        this.items = items;

        inflater = ((Activity) context).getLayoutInflater();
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        FourTextRowHolder holder = null;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.subitem, null);

            holder = new FourTextRowHolder();

            holder.labelView = (TextView) rowView.findViewById(R.id.txtvItem1);

            holder.valueView = (TextView) rowView.findViewById(R.id.txtvItem2);

            holder.unitView = (TextView) rowView.findViewById(R.id.txtvItem3);

            holder.noteView = (TextView) rowView.findViewById(R.id.txtvItem4);

            rowView.setTag(holder);
        } else {
            holder = (FourTextRowHolder) rowView.getTag();
        }

        // Fields map in order: code to the first text view, name to the second, value to the third
        // and remark to the fourth.
        if (holder != null) {
            LabelSet item = items.get(position);
            holder.labelView.setText(item.code);
            holder.valueView.setText(item.name);
            holder.unitView.setText(item.value);
            holder.noteView.setText(item.remark);
        }

        return rowView;
    }
}
