package com.telnobex.sq.sh.holder;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class IntegralHolder {
    public LinearLayout button1Layout;
    public TextView button1View;
    public TextView button2View;
    public TextView button3View;
    public LinearLayout buttonLayout;
    public TextView fifthText;
    public Button firstButton;
    public LinearLayout firstLayout;
    public TextView fourthText;
    public TextView indexText;
    public TextView indexView;
    public RelativeLayout itemLayout;
    public TextView labelView;
    public TextView pointView;
    public Button secondButton;
    public LinearLayout secondLayout;
    public Button thirdButton;
    public TextView timeView;
    public TextView titleText;
    public TextView titleView;
    public TextView valueText;
}
