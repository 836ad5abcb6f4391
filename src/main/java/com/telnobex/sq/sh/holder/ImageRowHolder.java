/*
 * Holds public references to an icon, a label, an arrow image and four edge views; each starts
 * null.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageRowHolder {
    public ImageView icon;
    public TextView label;
    public ImageView arrow;
    public View topView;
    public View bottomView;
    public View leftView;
    public View rightView;
}
