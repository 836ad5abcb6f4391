/*
 * Holds the label text, check box and enclosing layout of one checkable row.
 */
package com.telnobex.sq.sh.holder;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CheckableHolder {
    public TextView labelView;
    public CheckBox checkBox;
    public RelativeLayout rowLayout;
}
