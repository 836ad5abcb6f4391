/*
 * Binds a feed of tasks (`TaskList`), one row per task. Each row shows the decoded content, who
 * created or assigned the task, a friendly creation time and a status icon, and it nests a
 * `ListView` fed by its own `DynamicsAdapter`. The row position is stored as a tag under
 * `R.id.decode` on both the row and the nested list. This lets the shared click and item-click
 * listeners passed to the constructor tell which task was touched. `formatTime` turns the server
 * timestamp into the display time.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskDynamicAdapter extends BaseAdapter {

    private List<TaskList> tasks;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    /**
     * Reassigned on every `getView` call, so it refers only to the nested adapter of the most
     * recently bound row.
     */
    private DynamicsAdapter dynamicAdapter;
    private AdapterView.OnItemClickListener itemSelectListener;

    public TaskDynamicAdapter(Context context, List<TaskList> tasks, View.OnClickListener clickListener, AdapterView.OnItemClickListener itemSelectListener) {
        this.context = context;
        this.tasks = tasks;
        this.itemClickListener = clickListener;
        this.itemSelectListener = itemSelectListener;
        // `inflater` is only set when a context is given, and `getView` inflates with it, so rows
        // can only be built when the adapter was created with an `Activity`.
        if (context != null) {
            inflater = ((Activity) context).getLayoutInflater();
        }

    }


    // Formats "yyyy-MM-dd HH:mm:ss"; the year is omitted for dates in the current year
    String formatTime(String fmtTime) {
        // The timestamp is parsed, and its year is compared with the current year as four-digit
        // strings. If they match, only month, day and time are shown, otherwise the year is added.
        // Text that does not parse is caught, and an empty string is returned.
        Calendar firstCal = Calendar.getInstance();

        String weekBeginTime = "";
        try {
            firstCal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fmtTime));
            SimpleDateFormat yFormat = new SimpleDateFormat("yyyy");
            if (yFormat.format(firstCal.getTime()).equals(yFormat.format(new Date()))) {
                SimpleDateFormat mFormat = new SimpleDateFormat("MM月dd日 HH:mm");
                weekBeginTime = mFormat.format(firstCal.getTime());
            } else {
                firstCal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fmtTime));
                SimpleDateFormat yFullFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                weekBeginTime = yFullFormat.format(firstCal.getTime());
            }

        } catch (ParseException e) {
        }

        return weekBeginTime;
    }

    @Override
    public int getCount() {
        if (tasks == null) {
            return 0;
        } else {
            return tasks.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaskList data = tasks.get(i);
        TaskItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_taskdynamic_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TaskItemHolder();
            holder.userNameTv = (TextView) view.findViewById(R.id.task_user_name);
            holder.dynamicsLv = (ListView) view.findViewById(R.id.task_dyn_lv);
            holder.taskContentTv = (TextView) view.findViewById(R.id.task_content_tv);
            holder.timeTv = (TextView) view.findViewById(R.id.dynamic_time_tv);
            holder.stateImg = (ImageView) view.findViewById(R.id.task_state_img);
            view.setTag(holder);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }

        if (holder != null) {

            // The background is cast to `GradientDrawable` to recolour it, and any exception from
            // that lookup or cast is ignored so the rest of the row still binds.
            try {
                GradientDrawable gradientDrawable = (GradientDrawable) holder.contentBgView.getBackground();
                gradientDrawable.setColor(Color.parseColor("#fff5f5f5"));
            } catch (Exception ignore) {
            }


            // The contents are passed through `AppUtils.urlDecode` before display.
            holder.taskContentTv.setText(AppUtils.urlDecode(data.getContents()));
            // addType "1" uses a fixed label, "2" puts the creator's name before the second label,
            // and any other value puts it before the third label.
            if (data.getAddType().equals("1")) {
                holder.userNameTv.setText("我发起的");
            } else {
                if (data.getAddType().equals("2")) {
                    holder.userNameTv.setText(tasks.get(i).getCreateUser() + " 指派");
                } else {
                    holder.userNameTv.setText(tasks.get(i).getCreateUser() + " 抄送");
                }
            }

            holder.timeTv.setText(formatTime(data.getCreateTime()));

            // Stat codes "1" to "4" and "0" each load their own drawable through Glide.
            if (data.getStat().equals("1")) {
                Glide.with(context).load(R.drawable.task_green).into(holder.stateImg);
            } else if (data.getStat().equals("2")) {
                Glide.with(context).load(R.drawable.task_blue).into(holder.stateImg);
            } else if (data.getStat().equals("3")) {
                Glide.with(context).load(R.drawable.task_purple).into(holder.stateImg);
            } else if (data.getStat().equals("4")) {
                Glide.with(context).load(R.drawable.task_orange).into(holder.stateImg);
            } else if (data.getStat().equals("0")) {
                Glide.with(context).load(R.drawable.task_deleted).into(holder.stateImg);
            }


            // A new `DynamicsAdapter` is built for each bind, so a recycled row always shows the
            // dynamics of the task now at its position.
            dynamicAdapter = new DynamicsAdapter(this.context, data.getDynamics());
            holder.dynamicsLv.setAdapter(dynamicAdapter);
            // Storing the position on the nested list lets `itemSelectListener` find the parent
            // task, since the item click itself only reports the position inside the nested list.
            holder.dynamicsLv.setTag(R.id.decode, i);
            holder.dynamicsLv.setOnItemClickListener(itemSelectListener);

            view.setTag(R.id.decode, i);
            view.setOnClickListener(itemClickListener);
        }

        return view;
    }
}
