/*
 * Holds public references to an icon, a label and a divider view.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IconTextViewHolder {
    public ImageView icon;
    public TextView label;
    public View divider;
}
