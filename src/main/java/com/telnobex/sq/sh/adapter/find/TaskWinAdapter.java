/*
 * Backs a single-choice list that shows either fixed text labels or, when the label list is null
 * or empty, the names of TaskData items. In label mode each label is turned into a filter code
 * that depends on mode. A row is marked selected, with the check image and blue text, when that
 * code equals selectedId. setSelectedValues can replace the label-to-code mapping with a parallel
 * list of codes. In item mode a row is marked when selectedId equals the item's id. getItem
 * chooses its source from mode 3 alone, while getCount and getView choose from whether labels is
 * non-empty.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.LinkedList;
import java.util.List;

public class TaskWinAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private List<String> labels;
    private List<String> selectedValues;

    /**
     * The adapter's own list. The constructor fills it with copies of the caller's elements, so
     * later adds or removes on the caller's list do not show here.
     */
    List<TaskData> taskDatas = new LinkedList<>();
/**
 * The code of the selected row, compared with mapped label codes or TaskData ids.
 */
String selectedId ;
    /**
     * Chooses the label-to-code table in getView, and whether getItem reads taskDatas (mode 3) or
     * labels.
     */
    int mode;

    public TaskWinAdapter(Context context, List<String> labels,List<TaskData> taskDatas,int mode,String selectedId) {
        this.context = context;
        this.labels = labels;
        this.selectedId = selectedId;
        this.mode = mode;
        if(this.taskDatas.size()>0)
            this.taskDatas.clear();
        this.taskDatas.addAll(taskDatas);
        this.inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
       // A non-empty label list takes priority. Only when labels is null or empty are the TaskData
       // rows counted.
       if (labels != null&&labels.size()>=1)
            return labels.size();
        else
            return taskDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Only mode 3 returns TaskData. Any other mode reads labels, even when the rows came from
        // taskDatas.
        if(this.mode==3) {
            return taskDatas.get(i);
        }else{
            return labels.get(i);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String value;
        // The label is read up front for the code mapping. It is "" when there are no labels, and
        // then it is unused, because the item branch runs instead.
        String label = labels!=null&&labels.size()>0?labels.get(position):"";
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskwin_item, null);

            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TaskItemHolder taskItemHolder1 = new TaskItemHolder();
            taskItemHolder1.taskContentTv = (TextView) convertView.findViewById(R.id.task_content);
            taskItemHolder1.taskSelImg = (ImageView) convertView.findViewById(R.id.task_sel_img);

            convertView.setTag(taskItemHolder1);
        }
        // Every row inflated here carries a holder, so recycled and new views take the same path
        // from here on.
        TaskItemHolder taskItemHolder = (TaskItemHolder) convertView.getTag();
        if (taskItemHolder != null) {
            if (labels!=null&& labels.size()>=1) {

                taskItemHolder.taskContentTv.setText("" + labels.get(position));
                // The text colour goes back to grey before the selection check, because a recycled
                // view may still be blue from a selected row.
                taskItemHolder.taskContentTv.setTextColor(Color.parseColor("#333333"));
                // Mode 1 maps each fixed label to a code, with "全部" mapping to the empty string.
                // Any label not in the table becomes its own code.
                if (mode == 1) {
                    if (label.equals("全部"))
                        value = "";
                    else if (label.equals("我发起的"))
                        value = "1";
                    else if (label.equals("指派我的"))
                        value = "2";
                    else if (label.equals("抄送我的"))
                        value = "3";
                    else
                        value = label;
                } else if (mode == 4) {
                    // Mode 4 has three fixed labels. For example, "已整改" yields "2".
                    if (label.equals("全部"))
                        value = "";
                    else if (label.equals("待整改"))
                        value = "1";
                    else if (label.equals("已整改"))
                        value = "2";
                    else
                        value = label;
                } else if (mode == 5) {
                    // In mode 5, "全部" maps to "1" rather than "", and "待采集" maps to "0".
                    if (label.equals("全部"))
                        value = "1";
                    else if (label.equals("待采集"))
                        value = "0";
                    else
                        value = label;
                } else if (mode == 6) {
                    // Mode 6 maps "进行中" to "1" and "未开始" to "2", the reverse of the default table
                    // below.
                    if (label.equals("全部"))
                        value = "";
                    else if (label.equals("进行中"))
                        value = "1";
                    else if (label.equals("未开始"))
                        value = "2";
                    else if (label.equals("已完成"))
                        value = "3";
                    else
                        value = label;
                } else {
                    // Default table for every mode other than 1, 4, 5 and 6. "未完成" maps to "5" and
                    // "已完成" to "4", so the codes are not in label order.
                    if (label.equals("全部"))
                        value = "";
                    else if (label.equals("未开始"))
                        value = "1";
                    else if (label.equals("进行中"))
                        value = "2";
                    else if (label.equals("待验收"))
                        value = "3";
                    else if (label.equals("未完成"))
                        value = "5";
                    else if (label.equals("已完成"))
                        value = "4";
                    else if (label.equals("已删除"))
                        value = "0";
                    else
                        value = label;
                }
                // With no selectedValues the mapped code decides. value.equals(selectedId) is
                // false when selectedId is null, so no row is marked then.
                if (selectedValues == null || selectedValues.size() <= 0) {
                    if (value.equals(selectedId)) {
                        taskItemHolder.taskSelImg.setVisibility(View.VISIBLE);
                        taskItemHolder.taskContentTv.setTextColor(Color.parseColor("#ff2181d2"));
                    } else {
                        taskItemHolder.taskSelImg.setVisibility(View.GONE);
                    }
                } else {
                    // When selectedValues is set and non-empty, it needs an entry at every label
                    // position. The entry at the same position replaces the mapped code.
                    if (selectedValues.get(position).equals(selectedId)) {
                        taskItemHolder.taskSelImg.setVisibility(View.VISIBLE);
                        taskItemHolder.taskContentTv.setTextColor(Color.parseColor("#ff2181d2"));
                    } else {
                        taskItemHolder.taskSelImg.setVisibility(View.GONE);
                    }
                }
            }else {
                // Item mode shows the TaskData name, with the same grey reset before the selection
                // check.
                taskItemHolder.taskContentTv.setText("" + taskDatas.get(position).getName());
                taskItemHolder.taskContentTv.setTextColor(Color.parseColor("#333333"));
                // In item mode selectedId must be non-null, because equals is called on it here.
                if (selectedId.equals(taskDatas.get(position).getId()) ) {
                    taskItemHolder.taskSelImg.setVisibility(View.VISIBLE);
                    taskItemHolder.taskContentTv.setTextColor(Color.parseColor("#ff2181d2"));
                } else {
                    taskItemHolder.taskSelImg.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Stores the list with no redraw. Visible rows change only the next time getView runs for
     * them.
     */
    public void setSelectedValues(List<String> selectedValues) {
        this.selectedValues = selectedValues;
    }
}
