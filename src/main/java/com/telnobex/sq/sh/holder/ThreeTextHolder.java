/*
 * Holds the title, value and unit text views of one row.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class ThreeTextHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView unitView;
}
