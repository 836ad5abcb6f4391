package com.telnobex.sq.sh.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class HolidayItemHolder {
    public RelativeLayout areaLayout;
    public RelativeLayout areaLayout1;
    public TextView day;
    public TextView dayName;
    public TextView dayName0;
    public TextView dayName1;
    public TextView holidayName;
    public TextView holidayName1;
    public TextView holidayNext;
    public TextView howLong;
    public TextView howLong0;
    public TextView howLong1;
    public TextView kpiVal;
    public TextView kpiVal1;
    public TextView only;
    public TextView only0;
    public TextView only1;
    public TextView sdateChr;
    public TextView theNext;
    public TextView time;
    public TextView time1;
    public TextView vtext1;
    public TextView vtext2;
    public TextView vtext3;
    public TextView vtext4;
}
