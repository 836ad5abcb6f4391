/*
 * Lists either fresh-goods inventory records or cached loss reports in item_fresh_inventorystart
 * rows, depending on which constructor built the adapter. Each constructor fills one of the two
 * lists and leaves the other null. getCount and getView branch on whether freshDatas is null to
 * pick the source. Each row shows a time, up to four value fields, a state control and a delete
 * control. Both controls carry the record id as their tag and share the constructor's click
 * listener.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossCacheList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class FreshInventoryAdapter extends BaseAdapter {

    private List<FreshDatas> freshDatas;
    private List<ReportLossCacheList> reportLossList;

    private Context context;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public FreshInventoryAdapter(Context context, List<FreshDatas> freshDatas, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.freshDatas = freshDatas;

        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * The parameter order is swapped relative to the first constructor. Both list types erase to
     * List, so two constructors with the same order would clash. This one selects loss-report
     * mode.
     */
    public FreshInventoryAdapter(List<ReportLossCacheList> reportLossList, Context context, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
        this.reportLossList = reportLossList;

        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null. A null freshDatas falls through to
        // reportLossList, which throws if it was never set.
        if (freshDatas == null)
            return reportLossList.size();
        else
            return freshDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads only freshDatas, so it relies on the adapter having been built with the
        // fresh-goods constructor.
        return freshDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreshDatas freshData = null;
        ReportLossCacheList reportLoss = null;
        // Exactly one of freshData and reportLoss ends up non-null, and the binding below branches
        // on that.
        if (freshDatas != null)
            freshData = freshDatas.get(position);
        else
            reportLoss = reportLossList.get(position);

        ClaimantViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_inventorystart, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new ClaimantViewHolder();
            holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.valueTv = (TextView) convertView.findViewById(R.id.value_tv);
            holder.nameTv1 = (TextView) convertView.findViewById(R.id.name_tv_1);
            holder.valueTv1 = (TextView) convertView.findViewById(R.id.value_tv_1);

            holder.nameTv2 = (TextView) convertView.findViewById(R.id.name_tv_2);
            holder.valueTv2 = (TextView) convertView.findViewById(R.id.value_tv_2);

            holder.nameTv3 = (TextView) convertView.findViewById(R.id.name_tv_3);
            holder.valueTv3 = (TextView) convertView.findViewById(R.id.value_tv_3);

            holder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);
            holder.deleteTv = (TextView) convertView.findViewById(R.id.delete_tv);
            holder.areaRl3 = (RelativeLayout) convertView.findViewById(R.id.area_rl3);
            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }
        if (holder != null) {
            if (freshData != null) {
                holder.valueTv.setText(freshData.getGoodsCount());
                holder.valueTv1.setText(freshData.getBookSum());
                holder.valueTv2.setText(freshData.getActualSum());

                // The PalAmountSum string is parsed as a double only to choose its color: above
                // zero, below zero or zero. For example "-3.5" picks the second color. A
                // non-numeric value throws NumberFormatException. The raw string, not the parsed
                // number, is what gets displayed.
                if (Double.parseDouble(freshData.getPalAmountSum()) > 0) {
                    holder.valueTv3.setTextColor(Color.parseColor("#fff33513"));
                } else if (Double.parseDouble(freshData.getPalAmountSum()) < 0) {
                    holder.valueTv3.setTextColor(Color.parseColor("#ff06a630"));
                } else
                    holder.valueTv3.setTextColor(Color.parseColor("#ff333333"));

                holder.valueTv3.setText(freshData.getPalAmountSum());

                holder.timeTv.setText(freshData.getCreateTime());
                // Tags and listeners are set again on each bind because rows are recycled. The
                // shared listener tells delete from state by the clicked view, and the record by
                // the id in its tag.
                holder.deleteTv.setOnClickListener(clickListener);
                holder.deleteTv.setTag(freshData.getId());
                holder.stateTv.setTag(freshData.getId());
                holder.stateTv.setOnClickListener(clickListener);

            } else if (reportLoss != null) {
                holder.valueTv.setText(reportLoss.getSumGoods());
                holder.valueTv1.setText(reportLoss.getSumPlAmount());
                holder.valueTv2.setText(reportLoss.getSumPlMoney());
                holder.valueTv3.setText("");

                // Loss-report rows clear the third field and its label, relabel the first two
                // fields, and hide the third area. The fresh branch never undoes this. That holds
                // because one adapter instance serves only one list type, so a recycled row never
                // switches branch.
                holder.nameTv3.setText("");

                holder.nameTv2.setText("报损金额");
                holder.nameTv1.setText("报损数量");

                holder.stateTv.setText("继续编辑");
                holder.areaRl3.setVisibility(View.GONE);

                holder.timeTv.setText(reportLoss.getGmtModify());

                holder.deleteTv.setOnClickListener(clickListener);
                holder.deleteTv.setTag(reportLoss.getId());
                holder.stateTv.setTag(reportLoss.getId());
                holder.stateTv.setOnClickListener(clickListener);
            }
        }
        return convertView;
    }
}
