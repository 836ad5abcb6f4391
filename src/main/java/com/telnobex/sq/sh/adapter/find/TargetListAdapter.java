/*
 * Shows one row per TargetList: a date, a KPI target value with its completion percent, and a
 * challenge target value with its percent. dateMode picks whether the date is the day string or
 * the month string. Values pass through formatValue and formatPercent, which show empty or "0" as
 * "--". The constructor casts the Context to Activity to get its inflater.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.goalmanage.TargetList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class TargetListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TargetList> targets;
    /**
     * 0 selects getDayStr for the date column; every other value selects getMonthStr.
     */
    private int dateMode;


    public TargetListAdapter(Context context, List<TargetList> targets, int dateMode) {
        this.context = context;
        this.targets = targets;
        this.dateMode = dateMode;
        // A Context that is not an Activity throws ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * "85" becomes "85%", while null, "" or exactly "0" become "--". Only the literal "0" counts
     * as zero, so "0.0" gives "0.0%".
     */
    String formatPercent(String samount2) {
        if (TextUtils.isEmpty(samount2) || samount2.equals("0")) {
            return "--";
        }
        return samount2 + "%";
    }

    @Override
    public int getCount() {
        // A null list is treated as empty. getItem and getView are only reached for positions
        // below this count.
        return targets == null ? 0 : targets.size();
    }

    @Override
    public Object getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        TargetList targetList = targets.get(position);
        ClaimantViewHolder holder;

        if (converView == null) {
            converView = inflater.inflate(R.layout.item_goad_date, null);
            holder = new ClaimantViewHolder();
            holder.dateTv = (TextView) converView.findViewById(R.id.date_tv);
            holder.kpiValueTv = (TextView) converView.findViewById(R.id.kpi_value_tv);
            holder.kpiPercentTv = (TextView) converView.findViewById(R.id.kpi_p_tv);
            holder.challengePercentTv = (TextView) converView.findViewById(R.id.challenge_p_tv);
            holder.challengeValueTv = (TextView) converView.findViewById(R.id.challenge_value_tv);
            converView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) converView.getTag();
        }

        if (holder != null) {
            // mode 0 shows daily targets, any other mode monthly ones
            if (dateMode == 0) {
                holder.dateTv.setText(targetList.getDayStr());
            } else {
                holder.dateTv.setText(targetList.getMonthStr());
            }
            // Each percent line gets a fixed prefix before the formatted value, so a missing
            // percent shows as the prefix followed by "--".
            holder.kpiPercentTv.setText("完成" + formatPercent(targetList.getTargetPerc()));
            holder.kpiValueTv.setText(formatValue(targetList.getTargetStr()));
            holder.challengeValueTv.setText(formatValue(targetList.getChallengeTargetStr()));
            holder.challengePercentTv.setText("完成" + formatPercent(targetList.getChallengeTargetPerc()));
        }
        return converView;
    }


    /**
     * Same empty-or-"0" rule as formatPercent but without the "%" suffix. For example, "1200"
     * stays "1200" and "0" becomes "--".
     */
    String formatValue(String amount) {
        if (TextUtils.isEmpty(amount) || amount.equals("0")) {
            return "--";
        }
        return amount;
    }

}
