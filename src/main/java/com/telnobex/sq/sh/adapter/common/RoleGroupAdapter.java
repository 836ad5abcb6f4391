/*
 * Lists role groups as 46dp rows of centred text with a marker image. getView reuses the holder
 * kept as the row tag, trims the role name for display, and marks any row whose flag is 1 with a
 * visible image and blue text. Rows with any other flag hide the image but keep its space.
 * Gravity, left padding and a 14sp text size are applied to the text on every bind.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class RoleGroupAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<RoleGroupList> roleGroups;
    private LayoutInflater inflater;

    public RoleGroupAdapter(Context mContext, List<RoleGroupList> roleLst) {
        this.context = mContext;
        this.roleGroups = roleLst;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // A null list counts as empty.
        return this.roleGroups != null ? this.roleGroups.size() : 0;
    }

    public Object getItem(int position) {
        return this.roleGroups.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TaskItemHolder labelHolder = null;

        RoleGroupList todo = this.roleGroups.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskwin_item, null);
            // Inflating with a null parent drops the root's sizes, so the row gets full width and
            // 46dp converted to pixels.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(46.0F));
            convertView.setLayoutParams(layoutParams);
            labelHolder = new TaskItemHolder();

            labelHolder.contentText = convertView.findViewById(R.id.task_content);
            labelHolder.selectImage = convertView.findViewById(R.id.task_sel_img);
            convertView.setTag(labelHolder);

        } else {
            labelHolder = (TaskItemHolder) convertView.getTag();

        }


        if (labelHolder != null) {

            // The name is trimmed before display. A null or empty name clears the text.
            if(!TextUtils.isEmpty(todo.getRoleName())){
                labelHolder.contentText.setText(todo.getRoleName().trim());
            } else {
                labelHolder.contentText.setText("");
            }

            // Only flag 1 marks a row. INVISIBLE rather than GONE keeps the image's space, so the
            // text does not shift between marked and unmarked rows.
            if(todo.getFlag()==1){
                labelHolder.selectImage.setVisibility(View.VISIBLE);
                labelHolder.contentText.setTextColor(Color.parseColor("#2181d2"));
            }
            else {
                labelHolder.selectImage.setVisibility(View.INVISIBLE);
                labelHolder.contentText.setTextColor(Color.parseColor("#333333"));
            }

            // These settings are applied on each bind, not once at inflation. The padding is the
            // dp_20 dimension in pixels, truncated to an int.
            labelHolder.contentText.setGravity(Gravity.CENTER);
            labelHolder.contentText.setPadding((int) this.context.getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
            labelHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        }

        return convertView;
    }

}
