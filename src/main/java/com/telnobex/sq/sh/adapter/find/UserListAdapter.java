/*
 * Renders user-management rows with a display name, an optional work number, a department path
 * built from three levels, and a coloured status label. The display name adds the real name in
 * full-width parentheses when one is present. The status label is chosen from a status code. Rows
 * are 80dp high and keep a CateViewHolder in the view tag for reuse.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.usermanage.UserManageList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private Context context;
    private List<UserManageList> users;
    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局

    public UserListAdapter(Context context, List<UserManageList> users) {
        this.context = context;
        this.users = users;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(users==null)
            return 0;
        return users.size();
    }

    @Override
    public Object getItem(int arg0) {
        return users.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        CateViewHolder holder;
        UserManageList userManageList = users.get(arg0);
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_user_list, null);
            // The height comes from the dp_80 resource, read through the new view's resources,
            // because inflating without a parent drops the root layout size.
            arg1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) arg1.getResources().getDimension(R.dimen.dp_80)));
            holder = new CateViewHolder();
            holder.nameTv = arg1.findViewById(R.id.name_tv);
            holder.companyAccountShow = arg1.findViewById(R.id.company_account_show);
            holder.orgNameTv = arg1.findViewById(R.id.org_name_tv);
            holder.companyAccountTv = arg1.findViewById(R.id.company_account_tv);
            holder.stateTv = arg1.findViewById(R.id.state_tv);
            arg1.setTag(holder);
        } else {
            holder = (CateViewHolder) arg1.getTag();
        }
        if(holder!=null){
            // This text is always overwritten by the if/else below.
            holder.nameTv.setText(userManageList.getNickName());
            if(!TextUtils.isEmpty(userManageList.getRealName())){
                // For example, nickname "nick" with real name "Real" shows as "nick（Real）".
                holder.nameTv.setText(userManageList.getNickName()+"（"+userManageList.getRealName()+"）");
            }else{
                holder.nameTv.setText(userManageList.getNickName());
            }

            // The label and its value are shown or hidden together, so a recycled row cannot keep
            // another user's work number.
            if(!TextUtils.isEmpty(userManageList.getWorkNumber())){
                holder.companyAccountShow.setVisibility(View.VISIBLE);
                holder.companyAccountTv.setVisibility(View.VISIBLE);
                holder.companyAccountTv.setText(userManageList.getWorkNumber());
            }else{
                holder.companyAccountShow.setVisibility(View.GONE);
                holder.companyAccountTv.setVisibility(View.GONE);
            }
            // If all three levels are equal, only the first is shown; if either adjacent pair is
            // equal, the path is first/third; otherwise all three are shown. For example, A,A,B
            // and A,B,B both give "A/B", and A,B,C gives "A/B/C". Only the first comparison trims
            // the first and second values, and all three departments must be non-null.
            if(userManageList.getFirstDept().trim().equals(userManageList.getSecondDept().trim())&&userManageList.getSecondDept().equals(userManageList.getThirdDept())){
                holder.orgNameTv.setText(userManageList.getFirstDept());
            }else if(userManageList.getFirstDept().equals(userManageList.getSecondDept())||userManageList.getSecondDept().equals(userManageList.getThirdDept())){
                holder.orgNameTv.setText(userManageList.getFirstDept()+"/"+userManageList.getThirdDept());
            }else {
                holder.orgNameTv.setText(userManageList.getFirstDept()+"/"+userManageList.getSecondDept()+"/"+userManageList.getThirdDept());
            }
            // Codes "4", "1" and "2" get their own label and colour; any other code, including
            // "3", shows "作废" in grey. getUserStatus() must be non-null.
            if(userManageList.getUserStatus().equals("4")){
                holder.stateTv.setText("未激活");
                holder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
            }else if(userManageList.getUserStatus().equals("1")){
                holder.stateTv.setText("使用中");
                holder.stateTv.setTextColor(Color.parseColor("#0B95DE"));
            }else if(userManageList.getUserStatus().equals("2")){
                holder.stateTv.setText("停用");
                holder.stateTv.setTextColor(Color.parseColor("#F33513"));
            }else{
                holder.stateTv.setText("作废");
                holder.stateTv.setTextColor(Color.parseColor("#999999"));
            }
        }
        return arg1;
    }
}
