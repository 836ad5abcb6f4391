/*
 * Shows task names in fixed 40 dp rows and puts a check mark on the task whose id equals the
 * preselected id. Tasks with nodeCount above zero also show a procedure-description view. Tapping
 * that view passes the task id to the TaskClickListener set through setItemClickListener. The
 * listener is looked up at tap time, so it can be set or replaced after the adapter is attached.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    private Context context;
    private List<TaskData> tasks;
    /**
     * Null until setItemClickListener is called; taps on the procedure view do nothing while it is
     * null.
     */
    private TaskClickListener clickListener;
    private LayoutInflater inflater;
    private String selectedId;

    public TaskListAdapter(Context context, List<TaskData> tasks, String selectedId) {
        this.context = context;
        this.tasks = tasks;
        this.selectedId=selectedId;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskItemHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskwin_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(40)));
            holder = new TaskItemHolder();

            holder.taskContent = (TextView) convertView.findViewById(R.id.task_content);
            holder.selImg=convertView.findViewById(R.id.task_sel_img);
            holder.procedureDescTv = (TextView) convertView
                    .findViewById(R.id.procedureDescTv);
            convertView.setTag(holder);
        } else {
            holder = (TaskItemHolder) convertView.getTag();
        }

        if (holder != null) {
            // 每次绑定时重设，复用的视图才会使用当前位置
            holder.procedureDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        // The task is fetched through getItem when the tap happens, using the
                        // position captured when the row was bound.
                        TaskData taskData = (TaskData) getItem(position);
                        clickListener.onTaskClick(taskData.getId());
                    }

                }
            });

            // A null selectedId leaves the check mark hidden on every row.
            if(selectedId!=null&&selectedId.equals(tasks.get(position).getId())){
                holder.selImg.setVisibility(View.VISIBLE);
            }else{
                holder.selImg.setVisibility(View.GONE);
            }
            // A nodeCount of zero or less hides the procedure view, so only tasks with at least
            // one node can be tapped there.
            if(tasks.get(position).getNodeCount()>0)
            {
                holder.procedureDescTv.setVisibility(View.VISIBLE);
            }else {
                holder.procedureDescTv.setVisibility(View.GONE);
            }
            // Padding of 10 dp left and 20 dp right is reapplied on each bind.
            convertView.setPadding(DensityUtil.dp2px(10),0, DensityUtil.dp2px(20),0);
            holder.taskContent.setText(tasks.get(position).getName());
        }

        return convertView;
    }

    /**
     * Callback that receives the id of the task whose procedure view was tapped.
     */
    public interface TaskClickListener {
        void onTaskClick(String taskId);
    }

    public void setItemClickListener(TaskClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
