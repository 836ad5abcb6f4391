/*
 * Turns a user's profile into label/value rows for a list. The constructor fills two parallel
 * lists in the same order and getView pairs them by index. It prefers the userinfo Data when that
 * is non-null and falls back to UserManageData otherwise. When both are null, the lists stay empty
 * and no rows appear. This adapter inflates through LayoutInflater.from, so any Context works, not
 * only an Activity.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAdapter extends BaseAdapter {

    /**
     * Values and labels must keep the same length and order, because getView indexes both with the
     * same position and getCount uses labels alone.
     */
    private List<String> values = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private Context context;
    UserManageData user;

    public UserInfoAdapter(Context context, Data data, UserManageData user) {
        this.context = context;
        this.user = user;
        // The Data branch yields nine rows, ending with the mobile phone and the email. The user
        // branch yields eight rows, ending with a work number in their place.
        if (data != null) {
            values.add(data.getUserNameDefined());
            values.add(data.getNickName());
            values.add(data.getRealName());
            values.add(data.getUserName());
            values.add(data.getOrganizationalName());//所属企业
            values.add(data.getDeptName());//所属部门
            values.add(data.getRoleName());
            // Numbers longer than ten characters go through AppUtils.maskMiddle. An 11-digit
            // number is therefore masked, while a 10-digit, empty or null value is stored as is.
            values.add(!TextUtils.isEmpty(data.getMobilePhone()) && data.getMobilePhone().length() > 10 ? AppUtils.maskMiddle(data.getMobilePhone()) : data.getMobilePhone());
            values.add(data.getEmail());
            labels.add("账号");
            labels.add("用户名称");
            labels.add("真实姓名");
            labels.add("商擎号");
            labels.add("所属企业");
            labels.add("所属部门");
            labels.add("角色");
            labels.add("手机号");
            labels.add("邮箱");
        } else if (user != null) {

            values.add(user.getUserNameDefined());
            values.add(user.getNickName());
            values.add(user.getRealName());
            values.add(user.getUserName());
            values.add(user.getOrgName());//所属企业
            values.add(user.getFirstDept());//所属部门
            values.add(user.getRoleName());
            values.add(user.getWorkNumber());
            labels.add("账号");
            labels.add("用户名称");
            labels.add("真实姓名");
            labels.add("商擎号");
            labels.add("所属企业");
            labels.add("所属部门");
            labels.add("角色");
            labels.add("工号");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CateViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.userinfolistviewitem, null);
            // Without a parent, the inflated root loses its size, so each row gets full width and
            // the dp_55 dimension as its height.
            int h = (int) convertView.getResources().getDimension(R.dimen.dp_55);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
            viewHolder = new CateViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.info_toshow);
            viewHolder.value = (TextView) convertView.findViewById(R.id.show_info);
            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.imgv_right);
            viewHolder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CateViewHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            viewHolder.label.setText(labels.get(position));
            viewHolder.value.setText(values.get(position));
            // The arrow view is given a color resource as its image instead of an arrow drawable.
            viewHolder.arrow.setImageResource(R.color.white);
            // The divider appears only under the rows with the company label and the phone label.
            // The user branch has no phone label, so there only the company row gets a divider.
            viewHolder.divider.setVisibility(labels.get(position).equals("所属企业") || labels.get(position).equals("手机号") ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the value text for the row, not its label.
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
