/*
 * Shows one row per ListNext goal with three amount-and-percentage pairs: target, challenge target
 * and challenge gross profit, plus a category heading. Amounts go through formatAmount and
 * percentages through wrapPercent, so empty or zero values show as "--" or as nothing instead of
 * raw zeros.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class GoalNextListAdapter extends BaseAdapter {
    private Context context;
    private List<ListNext> items;
    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    public GoalNextListAdapter(Context context, List<ListNext> items) {
        this.context = context;
        this.items = items;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(items==null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ClaimantViewHolder holder;
        ListNext item = items.get(arg0);
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_goad_list, null);
            holder = new ClaimantViewHolder();
            holder.cateTv = arg1.findViewById(R.id.cate_tv);
            holder.kpiPTv = arg1.findViewById(R.id.kpi_p_tv);
            holder.kpiValueTv = arg1.findViewById(R.id.kpi_value_tv);
            holder.sumMoreTv = arg1.findViewById(R.id.sum_more_tv);
            holder.mauryPTv = arg1.findViewById(R.id.maury_p_tv);
            holder.mauryValueTv = arg1.findViewById(R.id.maury_value_tv);
            holder.challengePTv = arg1.findViewById(R.id.challenge_p_tv);
            holder.challengeValueTv = arg1.findViewById(R.id.challenge_value_tv);
            arg1.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) arg1.getTag();
        }
        if(holder!=null){
            holder.kpiPTv.setText(formatAmount(item.getTarget()));
            holder.kpiValueTv.setText(wrapPercent(item.getTargetPerCent()));
            holder.mauryPTv.setText(formatAmount(item.getChallengeTarget()));
            holder.mauryValueTv.setText(wrapPercent(item.getChallengeTargetPerCent()));
            holder.challengePTv.setText(formatAmount(item.getChallengeGrossProfit()));
            holder.challengeValueTv.setText(wrapPercent(item.getChallengeGrossProfitPerCent()));
            // An empty category shows the unrestricted label; otherwise the name is framed by
            // dashes, for example "—Food—".
            if(StringUtils2.isEmpty(item.getCategoryName())){
                holder.cateTv.setText("不限");
            }else {
                holder.cateTv.setText("—"+item.getCategoryName()+"—");
            }

        }
        return arg1;
    }

    /** 占比：空或0返空串，否则加括号 */
    String wrapPercent(String v) {
        // For example, "12%" becomes "(12%)", while null, "", "0" and "0%" become "". A string
        // such as "0.0%" is not treated as zero.
        return (TextUtils.isEmpty(v) || v.equals("0") || v.equals("0%")) ? "" : "(" + v + ")";
    }

    /** 金额：空或0返回"--"，否则加千分位 */
    String formatAmount(String v) {
        if (TextUtils.isEmpty(v) || v.equals("0")) return "--";
        // The ",###" pattern groups thousands and drops the fraction with DecimalFormat's default
        // half-even rounding; for example, "1234567.5" becomes "1,234,568". Only the exact string
        // "0" is caught above, so "0.0" prints "0". Non-numeric text makes parseDouble throw
        // NumberFormatException.
        return new DecimalFormat(",###").format(Double.parseDouble(v));
    }

    /** 为空返回空串 */
    String orEmpty(String v) {
        return TextUtils.isEmpty(v) ? "" : v;
    }
}
