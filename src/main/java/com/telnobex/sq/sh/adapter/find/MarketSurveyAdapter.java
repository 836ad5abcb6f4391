/*
 * Shows survey detail records as a four-column table with a header at row 0: survey place, store,
 * person and survey time. getCount adds one row for the header, getItem returns null for it, and
 * data rows read records[position - 1]. The holder's view names do not match the columns: shopTv
 * holds the place, timesTv the store, timeTv the person and stateTv the survey time. Both branches
 * reset text, colour and size because recycled views move between header and data rows.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;

import java.util.List;

/**
 * 门店记录明细，第一行为表头
 */

public class MarketSurveyAdapter extends BaseAdapter {


    private List<MarketData> records;
    private LayoutInflater inflater;

    public MarketSurveyAdapter(Context context, List<MarketData> records) {
        this.records = records;
        // The Context must be an Activity, or the cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (records == null) {
            return 0;
        }
        // A null list gives zero rows, header included; an empty list gives only the header.
        return records.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // Position 0 is the header and has no record behind it.
            return null;
        } else {
            return records.get(position - 1);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recordsurveygl_item, null);

            holder = new MarketItemHolder();

            holder.shopTv = convertView.findViewById(R.id.shop_tv);
            holder.timesTv = convertView.findViewById(R.id.times_tv);
            holder.timeTv = convertView.findViewById(R.id.time_tv);
            holder.stateTv = convertView.findViewById(R.id.state_tv);

            convertView.setTag(holder);

        } else {
            holder = (MarketItemHolder) convertView.getTag();
        }

        if (holder != null) {
            // The header labels are set in the same cross-mapped views used for data, so each
            // label sits above its column.
            if (position == 0) {
                holder.shopTv.setText("市调地点");
                holder.shopTv.setTextColor(Color.parseColor("#666666"));
                holder.timeTv.setText("人员名称");
                holder.timeTv.setTextColor(Color.parseColor("#666666"));
                holder.timesTv.setText("门店");
                holder.timesTv.setTextColor(Color.parseColor("#666666"));
                holder.stateTv.setText("市调时间");
                holder.stateTv.setTextColor(Color.parseColor("#666666"));

                holder.shopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.timesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            } else {

                // Position p reads records[p - 1]; for example, row 1 shows the first record.
                MarketData marketData = records.get(position - 1);
                holder.shopTv.setText(marketData.getPlaceName());
                holder.timesTv.setText(marketData.getStoreName());
                holder.timeTv.setText(marketData.getUserName());
                holder.stateTv.setText(marketData.getSurveyTime());
                holder.shopTv.setTextColor(Color.parseColor("#333333"));
                holder.timeTv.setTextColor(Color.parseColor("#333333"));
                holder.timesTv.setTextColor(Color.parseColor("#333333"));
                holder.stateTv.setTextColor(Color.parseColor("#333333"));

                // The 14sp data size is reapplied on each bind, since the header branch sets 12sp
                // on the same views.
                holder.shopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.timesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }


        return convertView;
    }
}
