/*
 * Holds public references to two text views, each starting null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class TwoTextHolder {
    public TextView firstText;
    public TextView secondText;
}
