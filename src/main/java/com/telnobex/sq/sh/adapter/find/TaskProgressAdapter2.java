/*
 * Shows the people on a task as rows: the copied users (copyers) when listType is 100, or the
 * assigned users (pointers) otherwise. For user states 0 and 1 a pointer row shows a reminder
 * control; for other states it shows a completion time. The control's highlight depends on how
 * long ago the last reminder was sent and on readOnly. The control carries the Pointers object as
 * its tag plus the caller's click listener, and checks at the end of getView on status, showAction
 * and listType can hide it after the per-row logic.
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

import com.telnobex.sq.bean.respone.task.Copyers;
import com.telnobex.sq.bean.respone.task.Pointers;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.config2.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskProgressAdapter2 extends BaseAdapter {

    private Context                             context;
    private List<Pointers>                      pointers;
    private List<Copyers>                       copyers;
    /**
     * With value 3 or 4, and showAction 0, the reminder control is hidden on every row.
     */
    int                                         status;
    /**
     * A value of 100 makes getCount, getItem and getView use copyers; any other value makes them
     * use pointers. Only the selected list is read.
     */
    private int                                 listType;
    /**
     * Only the value 3 makes pointer rows fill the 未开始 or 进行中 state label.
     */
    public int                                  viewMode;
    private View.OnClickListener                clickListener;
    boolean readOnly;
    int showAction;

    // 布局加载器
    private LayoutInflater                      inflater;

    public TaskProgressAdapter2(Context context, List<Pointers> pointers,List<Copyers> copyers, int viewMode,
                                View.OnClickListener clickListener, int listType,int status,boolean readOnly, int showAction){
        this.context =context;
        this.pointers=pointers;
        this.viewMode=viewMode;
        this.clickListener=clickListener;
        this.listType=listType;
        this.status=status;
        this.copyers=copyers;
        this.readOnly=readOnly;
        this.showAction=showAction;

        inflater = ((Activity) context).getLayoutInflater();

    }

    /**
     * Returns an empty string for null or empty input, otherwise the value in round brackets, e.g.
     * abc becomes (abc).
     */
    private String wrapInParentheses(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return "(" + value + ")";
    }

    /**
     * Parses targetDate as yyyy-MM-dd HH:mm:ss and formats it as month and day plus time, adding
     * the year only when it differs from the current year. The literal + in the pattern is then
     * replaced by sdays, with the spaces around it kept, so a current-year time reads MM月dd日, a
     * space, sdays, a space, then HH:mm. Unparseable input returns an empty string, because the
     * ParseException is swallowed. A null sdays makes replace throw.
     */
    String formatDoneTime(String targetDate, String sdays){
        String timeStr = "";
        Calendar calendar = Calendar.getInstance();
        // 将String转换为Date
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(targetDate));
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            String targetDateYear = yearFormat.format(calendar.getTime());
            Date todayDate = new Date();
            if (targetDateYear.equals(yearFormat.format(todayDate))){
                timeStr = new SimpleDateFormat("MM月dd日 + HH:mm").format(calendar.getTime());
            }else{
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(targetDate));
                timeStr = new SimpleDateFormat("yyyy年MM月dd日 + HH:mm").format(calendar.getTime());
            }
            timeStr = timeStr.replace("+",sdays);
        }catch (ParseException e){

        }
        return timeStr;
    }

    @Override
    public int getCount() {
        // No null check here, so the list chosen by listType must be non-null.
        if (listType == 100){
            return copyers.size();
        } else {
            return pointers.size();
        }
    }

    @Override
    public Object getItem(final int position) {
        if (listType == 100) {
            return copyers.get(position);
        }
        return pointers.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, android.view.View convertView, ViewGroup parent) {
        // Exactly one of pointer and copyer is set. The binding code below tests pointer for null
        // to choose the pointer or copyer layout.
        Pointers pointer = null;
        Copyers copyer = null;
        if (listType == 100) {
            copyer = copyers.get(position);
        } else {
            pointer = pointers.get(position);
        }

        View rowView = convertView;
        final TaskItemHolder holder;
        if (rowView == null) {
            // 获取自定义布局文件layout.item_taskprogress_item的视图
            rowView = inflater.inflate(R.layout.item_taskprogress_item, null);

            // Inflated without a parent, so the row height DensityUtil.dp2px(50) is set here.
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
            // 加载自定义布局文件的控件
            holder = new TaskItemHolder();
            holder.userNameText=rowView.findViewById(R.id.user_name_tv);
            holder.endTimeText=rowView.findViewById(R.id.time_end_tv);
            holder.hurryLayout=rowView.findViewById(R.id.hurry_progress_rl);
            holder.progressText=rowView.findViewById(R.id.progress_tv);
            holder.manStateText=rowView.findViewById(R.id.man_state_tv);

            rowView.setTag(holder);
        } else {
            holder = (TaskItemHolder) rowView.getTag();
        }

        // 设置数据
        if (holder == null) return rowView;

        if (pointer != null) {
            Date expireDate = null;
            // Any failure, including a null or unparseable reminder time, leaves expireDate null.
            // The check below then treats the reminder as allowed and highlights the control.
            try{
                expireDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pointer.getRmdTime());
            }catch(Exception e){

            }

            if(viewMode == 3){
                if(pointer.getUserStat() == 0){
                    holder.manStateText.setText("未开始");
                }else if(pointer.getUserStat() == 1){
                    holder.manStateText.setText("进行中");
                }else {
                    holder.manStateText.setText("");
                }
            }

            // States 0 and 1 count as unfinished, so the row offers the reminder control. Any
            // other state counts as done and shows the completion time instead.
            if (pointer.getUserStat() == 0 || pointer.getUserStat() == 1){
                // 上次催办一小时内不高亮催办图标
                if (null != expireDate && System.currentTimeMillis() - expireDate.getTime() < 1000 * 60 * 60)
                {
                    // The window is 1000*60*60 = 3,600,000 ms. A reminder sent 30 minutes ago
                    // (1,800,000 ms) falls inside it, so the control is left unselected and grey.
                    holder.hurryLayout.setSelected(false);
                    holder.progressText.setTextColor(Color.parseColor("#ff666666"));
                }else{
                    holder.hurryLayout.setSelected(true);
                    holder.progressText.setTextColor(Color.parseColor("#ff2181d2"));
                }

                // readOnly overrides the time check. The control stays visible and its listener is
                // still set below, but it is never highlighted.
                if (readOnly){
                    holder.hurryLayout.setSelected(false);
                    holder.progressText.setTextColor(Color.parseColor("#ff666666"));
                }

                holder.endTimeText.setVisibility(View.GONE);
                holder.hurryLayout.setVisibility(View.VISIBLE);
                // The tag lets the shared click listener read which Pointers row was tapped. Tag
                // and listener are set on each bind, so recycled rows point at the current
                // pointer.
                holder.hurryLayout.setTag(pointer);
                holder.hurryLayout.setOnClickListener(clickListener);

            }else{
                holder.hurryLayout.setVisibility(View.GONE);
                // An empty or null done time shows just 已完成. Otherwise the formatted time is
                // placed inside the sentence; an unparseable time gives 已于完成, because
                // formatDoneTime then returns an empty string.
                if (TextUtils.isEmpty(pointer.getDonTime())){
                    holder.endTimeText.setText("已完成");
                }else{
                    holder.endTimeText.setText("已于"+formatDoneTime(pointer.getDonTime(), pointer.getDonWeek())+"完成");
                }
                holder.endTimeText.setVisibility(View.VISIBLE);
            }



            // 是否是自己
            if (AppConfig.loginUserId.equals(pointer.getUserId())) {
                // A user id equal to AppConfig.loginUserId shows 我. The hurry control is hidden
                // because this runs after the visibility set above.
                holder.userNameText.setText("我");
                holder.userNameText.setTextColor(Color.parseColor("#ff2181d2"));
                holder.hurryLayout.setVisibility(View.GONE);
            } else {
                holder.userNameText.setText(pointer.getRealName());
                holder.userNameText.setTextColor(Color.parseColor("#333333"));
            }

        }else{
            // 是否是自己
            if (AppConfig.loginUserId.equals(copyer.getUserId())) {
                // Copy recipients get the same self check as pointers. AppConfig.loginUserId must
                // be non-null, because equals is called on it.
                holder.userNameText.setText("我");
                holder.userNameText.setTextColor(Color.parseColor("#ff2181d2"));
            } else {
                holder.userNameText.setText(copyer.getRealName());
                holder.userNameText.setTextColor(Color.parseColor("#333333"));
            }
            // Copy rows hide the state and end-time views. Their reminder control is hidden by the
            // listType check below.
            holder.manStateText.setVisibility(View.GONE);
            holder.endTimeText.setVisibility(View.GONE);
        }
        // These checks come last so they override any visibility set per row. Example: status 4
        // with showAction 0 hides the control even for an unfinished pointer.
        if ((status == 4 || status == 3) && showAction == 0){
            holder.hurryLayout.setVisibility(View.GONE);
        }
        if (listType == 100){// 抄送只看不能催办
            holder.hurryLayout.setVisibility(View.GONE);
        }
        return rowView;
    }

}
