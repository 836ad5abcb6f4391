package com.telnobex.sq.sh.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class AnalysisMenuHolder {
    public TextView attentionDsc;
    public TextView attentionTv;
    public LinearLayout bgLayout;
    public TextView commentText;
    public TextView contentTime;
    public TextView contentTimeEnd;
    public TextView contentTimeTv;
    public TextView creatTime;
    public TextView createTimeTv;
    public LinearLayout debriefBgLl;
    public TextView itemWeekTv;
    public TextView nameText;
    public TextView nameView;
    public TextView text;
    public TextView time;
    public TextView timeText;
    public TextView titleTv;
    public TextView weekTimeTv;
}
