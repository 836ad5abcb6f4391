/*
 * Holds public references to a title text view and four plain views.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.TextView;

public class TitleViewHolder {
    public TextView title;
    public View firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;
}
