/*
 * Shows one row per RenderList entry with the user's name, using a LayoutInflater supplied by the
 * caller rather than one taken from an Activity. Rows are 50dp tall, converted to pixels by
 * DensityUtil, and reuse a TaskItemHolder cached in the view's tag. Only the name is written
 * during binding, and the state and end-time views are hidden on every bind.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TaskProgressAdapter extends BaseAdapter {
    private Context context;
    private List<RenderList> renders;
    private LayoutInflater inflater;

    public TaskProgressAdapter(Context context, LayoutInflater inflater, List<RenderList> renders) {
        this.context = context;
        // The caller supplies the inflater, so any Context works here, with no Activity cast.
        this.inflater = inflater;

        this.renders = renders;
    }

    @Override
    public int getCount() {
        // There is no null check, so renders must be non-null before the list asks for its count.
        return renders.size();
    }

    @Override
    public Object getItem(int position) {
        return renders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskItemHolder taskItemHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskprogress_item, null);
            // The fixed height comes from DensityUtil.dp2px(50), for example 100 pixels on a
            // density-2 screen.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
            taskItemHolder = new TaskItemHolder();
            taskItemHolder.userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            taskItemHolder.timeEndTv = (TextView) convertView.findViewById(R.id.time_end_tv);

            // hurryProgressRl and progressTv are looked up but not written during binding.
            taskItemHolder.hurryProgressRl = (LinearLayout) convertView.findViewById(R.id.hurry_progress_rl);
            taskItemHolder.progressTv = (TextView) convertView.findViewById(R.id.progress_tv);
            taskItemHolder.manStateTv = (TextView) convertView.findViewById(R.id.man_state_tv);

            convertView.setTag(taskItemHolder);
        } else {
            taskItemHolder = (TaskItemHolder) convertView.getTag();
        }
        if (taskItemHolder != null) {
            taskItemHolder.userNameTv.setText(renders.get(position).getUserName());
            // The name color is set on every bind, so recycled rows all get the same color.
            taskItemHolder.userNameTv.setTextColor(Color.parseColor(""));

            // Both views are hidden on each bind, so no row shows them, recycled or new.
            taskItemHolder.manStateTv.setVisibility(View.GONE);
            taskItemHolder.timeEndTv.setVisibility(View.GONE);
        }
        return convertView;
    }
}
