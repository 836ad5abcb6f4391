/*
 * Lists one GoalManageData row per user, showing the user name, challenge target and challenge
 * gross profit. Empty or "0" values are shown as "--". Rows are 45dp high and keep a
 * ClaimantViewHolder in the view tag, with only three of its fields filled.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.goalmanage.GoalManageData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class GoalOtherListAdapter extends BaseAdapter {
    private Context context;
    private List<GoalManageData> goals;
    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    public GoalOtherListAdapter(Context context, List<GoalManageData> goals) {
        this.context = context;
        this.goals = goals;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(goals==null)
            return 0;
        return goals.size();
    }

    @Override
    public Object getItem(int arg0) {
        return goals.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ClaimantViewHolder holder;
        GoalManageData goal = goals.get(arg0);
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_goad_listother, null);
            // The explicit 45dp height from the dp_45 resource is needed because inflating without
            // a parent discards the layout's root size.
            arg1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_45)));
            holder = new ClaimantViewHolder();
            holder.nameTv = arg1.findViewById(R.id.name_tv);
            holder.kpiValueTv = arg1.findViewById(R.id.kpi_value_tv);
            holder.mauryPTv = arg1.findViewById(R.id.maury_p_tv);
            arg1.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) arg1.getTag();
        }
        if(holder!=null){
            holder.nameTv.setText(goal.getUserName());
            holder.kpiValueTv.setText(valueOrDash(goal.getChallengeTarget()));
            holder.mauryPTv.setText(valueOrDash(goal.getChallengeGrossProfit()));

        }
        return arg1;
    }

    /** 为空或0返回"--" */
    String valueOrDash(String v) {
        // Only the exact string "0" counts as zero, so "0.00" is shown as it is; other values are
        // displayed without number formatting.
        return (TextUtils.isEmpty(v) || v.equals("0")) ? "--" : v;
    }

}
