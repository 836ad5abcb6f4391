/*
 * Holds public references to a label, an icon and their container layout.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextIconLayoutHolder {
    public TextView label;
    public ImageView icon;
    public RelativeLayout container;
}
