/*
 * Holds a name view and a value view and has no behavior.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class TwoTextHolder2 {
    public TextView nameView;
    public TextView valueView;
}
