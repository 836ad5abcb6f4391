/*
 * Holds six text views, named first through sixth, and has no behavior.
 */
package com.telnobex.sq.sh.holder;

import android.widget.TextView;

public class GridTextHolder {
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;
    public TextView fourthView;
    public TextView fifthView;
    public TextView sixthView;
}
