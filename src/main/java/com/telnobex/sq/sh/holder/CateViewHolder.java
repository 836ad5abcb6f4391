/*
 * Groups a row's view references as public mutable fields with no constructor logic or methods.
 * Code that builds a row assigns each field, and code that updates the row reads the same
 * references back directly.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class CateViewHolder {
    public ImageView arrow;
    /**
     * bottomBg, bottomLine, divider and companyAccountShow are typed as plain View, so only View
     * methods such as setVisibility are usable without a cast.
     */
    public View bottomBg;
    public View bottomLine;
    public Button button;
    public TextView commodityIdTv;
    public View companyAccountShow;
    public TextView companyAccountTv;
    public LinearLayout contentLayout;
    public View divider;
    public RelativeLayout explosiveLayout;
    public LinearLayout explosiveLl;
    public TextView isSetTv;
    public RelativeLayout itemLayout;
    public TextView label;
    public TextView nameText;
    public TextView nameTv;
    public TextView orgNameTv;
    public LinearLayout shopLayout;
    public TextView shopNameTv;
    public TextView stateTv;
    public TextView timeTv;
    public TextView value;
}
