/*
 * Shows a store table whose row 0 is a fixed header, with rows 1..n mapped to records[0..n-1].
 * getCount adds one for the header, getItem returns null for it, and getView shifts data positions
 * back by one. Header and data rows share one layout, and recycled views move between them. For
 * that reason both branches set text, colour and size on all four columns, so a row never keeps
 * the other style. A null list yields zero rows, so not even the header appears.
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
 * 门店管理，第一行为表头
 */

public class MarketRecordHeaderAdapter extends BaseAdapter {
    private List<MarketData> records;
    private LayoutInflater inflater;

    public MarketRecordHeaderAdapter(Context context, List<MarketData> records) {
        this.records = records;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (records == null) {
            return 0;
        }
        // For example, 3 records give 4 rows: the header plus positions 1 to 3.
        return records.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // The header row has no backing record, so callers of getItem must handle null at
            // position 0.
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
            convertView = inflater.inflate(R.layout.item_recordshopgl_item, null);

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
            // The header uses grey labels at 12sp, which are reset here because a recycled data
            // row arrives with 14sp text.
            if (position == 0) {
                holder.shopTv.setText("门店");
                holder.shopTv.setTextColor(Color.parseColor("#666666"));
                holder.timeTv.setText("最后市调时间");
                holder.timeTv.setTextColor(Color.parseColor("#666666"));
                holder.timesTv.setText("市调次数");
                holder.timesTv.setTextColor(Color.parseColor("#666666"));
                holder.stateTv.setText("状态");
                holder.stateTv.setTextColor(Color.parseColor("#666666"));

                holder.shopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.timesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            } else {

                // Subtracting one skips the header, so position 1 reads records[0].
                MarketData marketData = records.get(position - 1);
                holder.shopTv.setText(marketData.getStoreName());
                holder.timesTv.setText(marketData.getSurveyCounts());
                holder.timeTv.setText(marketData.getLastSurveyTimeStr());
                holder.shopTv.setTextColor(Color.parseColor("#333333"));
                holder.timeTv.setTextColor(Color.parseColor("#333333"));
                holder.timesTv.setTextColor(Color.parseColor("#333333"));

                // Status 0 shows the unfinished label highlighted, 1 shows the finished label
                // greyed out, and any other value shows the self-added label. The state colour is
                // chosen here rather than alongside the other columns above.
                if (marketData.getStatus() == 0) {
                    holder.stateTv.setText("未完成");
                    holder.stateTv.setTextColor(Color.parseColor("#f33513"));
                } else if (marketData.getStatus() == 1) {
                    holder.stateTv.setText("已完成");
                    holder.stateTv.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.stateTv.setText("自加入");
                    holder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                }

                // Data rows restore 14sp, since a recycled header row arrives with 12sp text.
                holder.shopTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.timesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }


        return convertView;
    }
}
