/*
 * Binds a list of CheckingData entries to rows inflated from item_check_debrief, and each recycled
 * row reuses the AnalysisMenuHolder stored in its view tag. getView chooses one of two bindings
 * per entry. When getTitlename is non-null it shows the entry's own title, times and content, and
 * sets the background state from datatype. Otherwise it builds a weekly-review row from the user
 * name, modify time, week label and a date range parsed from two yyyyMMdd strings.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.AnalysisMenuHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CheckingDebriefAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null. getCount then reports 0, so the list never asks getItem or getView for a
     * position, and both of those index the list directly.
     */
    private List<CheckingData> checkingList;
    private LayoutInflater inflater;

    public CheckingDebriefAdapter(Context context, List<CheckingData> checkingList) {
        this.context = context;
        this.checkingList = checkingList;
        // The cast requires the Context to be an Activity and throws ClassCastException for any
        // other Context.
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    @Override
    public int getCount() {

        if (checkingList == null)
            return 0;
        else
            return this.checkingList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.checkingList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        AnalysisMenuHolder menuHolder = null;

        // Inflation and view lookups run only for a new row. A recycled convertView already
        // carries its holder as its tag.
        if (convertView == null) {

            // Inflating with a null parent gives the root no layout params, so the next line sets
            // AbsListView params with full width and content height.
            convertView = inflater.inflate(R.layout.item_check_debrief, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuHolder = new AnalysisMenuHolder();

            menuHolder.weekTimeTv = (TextView) convertView.findViewById(R.id.week_time_tv);

            menuHolder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            menuHolder.attentionTv = (TextView) convertView.findViewById(R.id.attention_dsc);
            menuHolder.contentTimeTv = (TextView) convertView.findViewById(R.id.content_time);
            menuHolder.createTimeTv = (TextView) convertView.findViewById(R.id.creat_time);
            menuHolder.bgLayout = (LinearLayout) convertView.findViewById(R.id.debrief_bg_ll);

            convertView.setTag(menuHolder);

        } else {
            menuHolder = (AnalysisMenuHolder) convertView.getTag();
        }

        // 赋值
        if (menuHolder != null) {

            // A non-null title name selects the first binding. Any entry without one is shown as a
            // weekly review.
            if (this.checkingList.get(i).getTitlename() != null) {
                menuHolder.titleTv.setText(textOrEmpty(this.checkingList.get(i).getTitlename()));
                menuHolder.createTimeTv.setText(this.checkingList.get(i).getStime());
                menuHolder.weekTimeTv.setText(this.checkingList.get(i).getTitlename_1());
                menuHolder.contentTimeTv.setText(this.checkingList.get(i).getSdate());
                menuHolder.attentionTv.setText(this.checkingList.get(i).getContent());

                // A datatype of 1 leaves the background unselected, and any other value selects
                // it, which lets a state-based background drawable change.
                if (this.checkingList.get(i).getDatatype() == 1)
                    menuHolder.bgLayout.setSelected(false);
                else
                    menuHolder.bgLayout.setSelected(true);
            } else {

                // Reset here because a recycled row may have been selected by the first binding.
                menuHolder.bgLayout.setSelected(false);
                menuHolder.attentionTv.setText(this.checkingList.get(i).getFocus());

                // textOrEmpty turns a null name into an empty string, so concatenation never
                // produces the text null before the suffix.
                menuHolder.titleTv.setText(textOrEmpty(this.checkingList.get(i).getUserName()) + "的复盘周报");
                menuHolder.createTimeTv.setText(this.checkingList.get(i).getGmtModify());
                menuHolder.weekTimeTv.setText(this.checkingList.get(i).getSweekCn());
                // Calendar.MONTH is zero-based, hence the + 1. Only the end date's day of month is
                // appended. For example, a start on the 4th of the third month and an end on the
                // 10th give <year>年3月4-10日.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

                // A malformed or null date string throws inside this block. The stack trace is
                // printed, and contentTimeTv keeps whatever text it already had.
                try {
                    Date sd = format.parse(this.checkingList.get(i).getStartDate8());
                    Date ed = format.parse(this.checkingList.get(i).getEndDate8());

                    Calendar scalendar = Calendar.getInstance();
                    scalendar.setTime(sd);

                    String sdateStr = scalendar.get(Calendar.YEAR) + "年" + (scalendar.get(Calendar.MONTH) + 1) + "月" + scalendar.get(Calendar.DAY_OF_MONTH);

                    scalendar.setTime(ed);
                    String edStr = "-" + scalendar.get(Calendar.DAY_OF_MONTH) + "日";

                    menuHolder.contentTimeTv.setText(sdateStr + edStr);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    /**
     * Returns an empty string for null or empty input and the input unchanged otherwise.
     */
    String textOrEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
