/*
 * Turns a list of report-tree Data entries into rows that show each entry's name beside a status
 * dot. Each bind queries ItemQueryHelper with the entry's id. When the first returned record's
 * name passes AppUtils.isToday, the row shows the gray dot instead of the default one. Row views
 * are reused through an ItemIconHolder kept as the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ItemIconHolder;
import com.telnobex.sq.shop.logic.ItemRecord;
import db.ItemQueryHelper;

import java.util.ArrayList;
import java.util.List;

public class AnalysisSubAdapter extends BaseAdapter {

    private List<Data> items;
    private Context context;

    public AnalysisSubAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemIconHolder itemIconHolder;
        ArrayList<Boolean> analyzesboolArr = new ArrayList<>();

        if (convertView == null) {
            // With a null parent, the root element's layout_ attributes from the XML are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysissub_new, null);
            itemIconHolder = new ItemIconHolder();
            itemIconHolder.avatar = (ImageView) convertView.findViewById(R.id.imgvMore);
            itemIconHolder.nameText = (TextView) convertView.findViewById(R.id.txtvItemName);
            itemIconHolder.flagIcon = (ImageView) convertView.findViewById(R.id.imgv1);
            convertView.setTag(itemIconHolder);
        } else {
            itemIconHolder = (ItemIconHolder) convertView.getTag();
        }
        if (itemIconHolder != null) {
            // A fresh helper and query run on every bind, recycled rows included, keyed by the
            // current entry's id.
            ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
            List<ItemRecord> itemRecords = itemQueryHelper.queryItemRecords(items.get(position).getId());
            // The default dot is set before the check so that a recycled row that was gray starts
            // from the default again.
            itemIconHolder.flagIcon.setImageResource(R.drawable.spot);

            // A null result keeps the default dot; otherwise only the first record's name is
            // tested by isToday.
            if (itemRecords != null && AppUtils.isToday(itemRecords.get(0).getName())) {
                itemIconHolder.flagIcon.setImageResource(R.drawable.gray_spot);
            }

            itemIconHolder.nameText.setText(items.get(position).getName());
        }

        return convertView;
    }

}
