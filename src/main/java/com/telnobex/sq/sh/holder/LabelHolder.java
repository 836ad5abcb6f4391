/*
 * Holds a single text view and has no other state or behavior.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class LabelHolder {
    public TextView textView;
}
