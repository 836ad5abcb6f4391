/*
 * Renders subtasks as numbered rows. Each ChildList item gives a title built from its position and
 * URL-decoded contents, and an assignee line built from its point name and assignee count. Rows
 * wrap their content height and are reused through a TaskItemHolder.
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

import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.List;

public class TaskChildAdapter extends BaseAdapter {
    private Context context;
    private List<ChildList> childList;
    private LayoutInflater inflater;

    public TaskChildAdapter(Context context, List<ChildList> childList) {
        this.context = context;
        this.childList = childList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return childList == null ? 0 : childList.size();
    }

    @Override
    public Object getItem(int position) {
        return childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskchild_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            holder = new TaskItemHolder();
            holder.taskNameTv = (TextView) convertView.findViewById(R.id.task_name_tv);
            holder.taskActTv = (TextView) convertView.findViewById(R.id.task_act_tv);
            convertView.setTag(holder);
        } else {
            holder = (TaskItemHolder) convertView.getTag();
        }
        if (holder != null) {
            // A count above 1 adds a "等N人" suffix, so point name "A" with count 3 shows "A等3人";
            // counts of 0 or 1 show the name alone.
            if (childList.get(position).getApptocount() > 1) {
                holder.taskActTv.setText(childList.get(position).getPointName() + "等" + childList.get(position).getApptocount() + "人");
            } else {
                holder.taskActTv.setText(childList.get(position).getPointName());
            }
            // The grey text colour is set on every bind.
            holder.taskActTv.setTextColor(Color.parseColor("#999999"));
            // Numbering is 1-based: the row at position 1 reads "子任务2:" followed by the contents
            // passed through AppUtils.urlDecode.
            holder.taskNameTv.setText("子任务" + (position + 1) + ":" + AppUtils.urlDecode(childList.get(position).getContents()));
        }
        return convertView;
    }
}
