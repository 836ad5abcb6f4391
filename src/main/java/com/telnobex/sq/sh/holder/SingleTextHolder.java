/*
 * Holds a public reference to a single text view.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class SingleTextHolder {
    public TextView label;
}
