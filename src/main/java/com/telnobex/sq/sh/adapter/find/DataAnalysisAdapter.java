/*
 * Lists data-analysis entries as rows that show a title, a formatted push time and a start-to-end
 * date range. getView reads one DataAnalysisList per position from the list given to the
 * constructor. It passes that entry's time strings to formatPushTime and formatDate, which parse
 * the "yyyy-MM-dd HH:mm:ss" form and return an empty string when parsing fails. Row views are
 * recycled through an AnalysisMenuHolder kept in the view tag, so every per-row setting, padding
 * and background included, is applied again on each call. The constructor needs an Activity
 * context because it casts the context to get the inflater.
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

import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.AnalysisMenuHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataAnalysisAdapter extends BaseAdapter {

    /**
     * Kept by reference, with no copy. A null list makes getCount report zero rows, but getItem
     * and getView index into it directly.
     */
    private List<DataAnalysisList> items;
    private Context context;
    private LayoutInflater inflater;


    public DataAnalysisAdapter(Context context,List<DataAnalysisList> items){
        this.context = context;
        this.items = items;
        // The cast makes any non-Activity context fail here, at construction.
        inflater = ((Activity)context).getLayoutInflater();
    }

    /**
     * Builds the push-time label. The year is added only when it differs from the current year. A
     * "+" placeholder in the pattern is then replaced by 上午 or 下午. For an entry at 14:30 in the
     * current year, the result is month and day followed by 下午14:30. Because HH is 24-hour, the
     * 上午/下午 word comes before a 24-hour clock.
     */
    String formatPushTime(String time) {
        String show = "";
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            SimpleDateFormat yearF = new SimpleDateFormat("yyyy");
            String now = yearF.format(calendar.getTime());
            String futuer = yearF.format(new Date());
            // Years are compared as formatted four-digit strings, so any entry from another year,
            // past or future, gets the long form.
            if (now.equals(futuer)) {
                show = new SimpleDateFormat("MM月dd日 +HH:mm").format(calendar.getTime());
            } else {
                show = new SimpleDateFormat("yyyy年MM月dd日 +HH:mm").format(calendar.getTime());
            }
            // Calendar.AM_PM is 0 for AM and 1 for PM. The check runs after the pattern is chosen,
            // so both forms get the word.
            if (calendar.get(Calendar.AM_PM) == 0) {
                show = show.replace("+", "上午");
            } else {
                show = show.replace("+", "下午");
            }
        } catch (ParseException e) {
        }

        return show;
    }

    /**
     * Reduces a "yyyy-MM-dd HH:mm:ss" string to "yyyy.MM.dd" and drops the time. An unparsable
     * input gives "".
     */
    String formatDate(String time){
        Calendar calendar = Calendar.getInstance();
        String show = "";
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            show = new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime());
        } catch (ParseException e) {
        }

        return show;
    }

    @Override
    public int getCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        DataAnalysisList registerList = items.get(i);
        AnalysisMenuHolder analysisMenuHolder = null;
        // The row is inflated with no parent, so the XML root's layout params are not applied.
        // They are set by hand on the next line.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_data_analysis, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            analysisMenuHolder = new AnalysisMenuHolder();

            analysisMenuHolder.attentionDsc = (TextView) convertView.findViewById(R.id.attention_dsc);
            analysisMenuHolder.contentTime = (TextView) convertView.findViewById(R.id.content_time);
            analysisMenuHolder.contentTimeEnd = (TextView) convertView.findViewById(R.id.content_time_end);
            analysisMenuHolder.creatTime = (TextView) convertView.findViewById(R.id.creat_time);
            analysisMenuHolder.debriefBgLl = (LinearLayout)convertView.findViewById(R.id.debrief_bg_ll);
            convertView.setTag(analysisMenuHolder);
        } else {
            analysisMenuHolder = (AnalysisMenuHolder) convertView.getTag();
        }
        // The holder is always set when the view was inflated here. This check only guards a
        // recycled view with no tag.
        if (analysisMenuHolder != null) {

            analysisMenuHolder.attentionDsc.setText(registerList.getTitle());
            analysisMenuHolder.creatTime.setText(formatPushTime(registerList.getPushTime()));
            analysisMenuHolder.contentTime.setText(formatDate(registerList.getStartTime()));
            analysisMenuHolder.contentTimeEnd.setText(formatDate(registerList.getEndTime()));

            // Only the first row gets the extra 10dp top padding. Every other row resets it to
            // zero, because a recycled view may still carry the first row's padding.
            if (i == 0) {
                analysisMenuHolder.creatTime.setPadding(DensityUtil.dp2px(5.0F), DensityUtil.dp2px(10.0F), 0, 0);
            } else {
                analysisMenuHolder.creatTime.setPadding(DensityUtil.dp2px(5.0F), 0, 0, 0);
            }

            // Rows alternate backgrounds by position: even positions (0, 2, 4…) get the purple
            // drawable and odd ones the green.
            if(i%2==0)
                analysisMenuHolder.debriefBgLl.setBackgroundResource(R.drawable.purple_data_bg);
            else
                analysisMenuHolder.debriefBgLl.setBackgroundResource(R.drawable.green_data_bg);
        }

        return convertView;
    }
}
