/*
 * Holds public references to four text views, a container layout and an icon; each field starts
 * null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContentHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public RelativeLayout container;
    public ImageView icon;
}
