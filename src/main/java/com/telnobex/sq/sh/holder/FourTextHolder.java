/*
 * Holds public references to four text views; each starts null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class FourTextHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
}
