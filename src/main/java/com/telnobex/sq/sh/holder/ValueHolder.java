/*
 * Holds public references to five text views, each starting null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class ValueHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
}
