/*
 * Holds one text view and has no other state or behavior.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class SingleTextHolder2 {
    public TextView textView;
}
