/*
 * Pairs one image view with one text view and has no behavior.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextHolder2 {
    public ImageView iconView;
    public TextView textView;
}
