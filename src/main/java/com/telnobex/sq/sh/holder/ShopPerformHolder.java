package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class ShopPerformHolder {
    public TextView item1Label;
    public TextView item1Value;
    public TextView item2Label;
    public TextView item2Value;
    public TextView item3Label;
    public TextView item3Value;
    public TextView item4Label;
    public TextView item4Value;
    public TextView item5Label;
    public TextView item5Value;
    public TextView item6Label;
    public TextView item6Value;
    public TextView shopName;
    public View split1Line;
    public LinearLayout split1Root;
    public View split2Line;
    public LinearLayout split2Root;
}
