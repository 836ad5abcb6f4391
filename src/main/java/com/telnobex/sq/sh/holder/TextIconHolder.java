/*
 * Holds public references to two text views and an icon.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class TextIconHolder {
    public TextView firstText;
    public TextView secondText;
    public ImageView icon;
}
