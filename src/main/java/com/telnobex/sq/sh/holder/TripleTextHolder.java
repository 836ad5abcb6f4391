/*
 * Holds public references to left, middle and right text views.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class TripleTextHolder {
    public TextView leftText;
    public TextView midText;
    public TextView rightText;
}
