/*
 * Holds public references to one icon and one label.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextHolder {
    public ImageView icon;
    public TextView label;
}
