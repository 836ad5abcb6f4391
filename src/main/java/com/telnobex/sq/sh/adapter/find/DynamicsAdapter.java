/*
 * Lists at most five activity entries, each with its creator and content on one line and a time
 * below. formatTime turns the stored timestamp into a short clock time for entries created today,
 * and into a date plus time otherwise.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.Dynamics;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DynamicsAdapter extends BaseAdapter {

    private Context context;
    private List<Dynamics> dynamicsList;
    private LayoutInflater inflater;

    public DynamicsAdapter(Context context, List<Dynamics> dynamicsList) {
        this.context = context;
        this.dynamicsList = dynamicsList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Parses gmt as "yyyy-MM-dd HH:mm:ss" in the default time zone. If parsing throws
     * ParseException, the result stays the empty string and the time view is left blank. Today's
     * times drop the date and seconds, so 09:05:30 becomes "09:05"; older ones keep the date and
     * drop only the seconds.
     */
    String formatTime(String gmt) {
        Calendar cale = Calendar.getInstance();
        String time = "";
        try {
            SimpleDateFormat dneFt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            cale.setTime(dneFt.parse(gmt));

            if (AppUtils.isToday(cale.getTimeInMillis()))
                time = new SimpleDateFormat("HH:mm").format(cale.getTime());
            else
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cale.getTime());

        } catch (ParseException e) {

        }

        return time;
    }


    @Override
    public int getCount() {
        if (dynamicsList == null)
            return 0;

        // Caps the rows at five: eight entries give 5, so getView is only asked for positions 0 to
        // 4.
        if (dynamicsList.size() > 5)
            return 5;
        else
            return dynamicsList.size();
    }

    @Override
    public Object getItem(int i) {
        return dynamicsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Dynamics data = dynamicsList.get(i);

        TaskItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_task_dyn, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(param);
            holder = new TaskItemHolder();
            holder.dynNameTv = (TextView) view.findViewById(R.id.dyn_name_tv);
            holder.dynTimeTv = (TextView) view.findViewById(R.id.dyn_time_tv);
            view.setTag(holder);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }

        if (holder != null) {
            // Reply type "2" puts a full-width colon between the creator and the content; other
            // types join them directly.
            if(data.getReptype().equals("2")){
                holder.dynNameTv.setText(data.getCreateUser()+"："+data.getRepContent());
            }else{
                holder.dynNameTv.setText(data.getCreateUser()+data.getRepContent());
            }

            holder.dynTimeTv.setText(formatTime(data.getCreateTime()));

        }

        return view;
    }
}
