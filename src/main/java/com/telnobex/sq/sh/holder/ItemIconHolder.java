/*
 * Holds public references to an avatar, three text views, a description and three icons; each
 * field starts null.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemIconHolder {
    public ImageView avatar;
    public TextView nameText;
    public TextView timeText;
    public TextView countText;
    public ImageView flagIcon;
    public TextView descText;
    public ImageView arrowIcon;
    public ImageView statusIcon;
}
