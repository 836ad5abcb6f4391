/*
 * Holds the label, value, unit and note text views of one row.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class FourTextRowHolder {
    public TextView labelView;
    public TextView valueView;
    public TextView unitView;
    public TextView noteView;
}
