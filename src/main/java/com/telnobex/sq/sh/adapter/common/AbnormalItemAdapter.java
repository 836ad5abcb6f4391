/*
 * Feeds a list view with one row per CardItemDataBean, reusing inflated rows through a
 * ThreeTextHolder kept as the view tag. The constructor takes the inflater from the context, so
 * that context must be an Activity. The list is kept by reference, so any change to it shows up
 * after the view refreshes.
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
import com.telnobex.sq.sh.holder.ThreeTextHolder;

import java.util.List;

public class AbnormalItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CardItemDataBean> items;


    public AbnormalItemAdapter(Context context, List<CardItemDataBean> items) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.items = items;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreeTextHolder viewHolder = null;

        if (convertView == null) {
            // Inflating with a null parent means the layout's root size attributes are not
            // applied, so the list gives the row default layout parameters.
            convertView = inflater.inflate(R.layout.goodsabnormalitems, null);
            viewHolder = new ThreeTextHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.txtvAbyNote);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.txtvAbyRate);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.txtvDiff);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThreeTextHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            CardItemDataBean data = this.items.get(position);

            // titleView holds the note, valueView the SKU and unitView the rate. Null fields
            // become empty text so that a recycled row never keeps an older row's value.
            String abyNote = data.getAbyNote() != null ? data.getAbyNote() : "";
            viewHolder.titleView.setText(abyNote);

            String sKU = data.getSKU() != null ? data.getSKU() : "";
            viewHolder.valueView.setText(sKU);

            // A present rate is appended as is after the fixed prefix, so "3.5%" is shown behind
            // it. A null rate shows the prefix with "0.00%".
            String abyRate = data.getAbyRate() != null ? "较前日 " + data.getAbyRate() : "较前日 0.00%";
            viewHolder.unitView.setText(abyRate);

        }

        return convertView;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed in must not be null.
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
