/*
 * Holds a row's view references as public mutable fields without methods. The code that inflates a
 * row assigns them, and the code that fills it reads them directly.
 */
package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class MarketItemHolder {
    public TextView byTv;
    public TextView codeText;
    public TextView codeTv;
    public TextView descTv;
    public TextView draftTv;
    public TextView dscTv;
    public TextView goodsNameTv;
    public LinearLayout imgLl;
    public TextView indexText;
    public TextView nameText;
    public TextView numTv;
    /**
     * photoFstImg, photoSedImg and photoThrImg are three fixed ImageView slots, so a row has
     * fields for at most three images.
     */
    public ImageView photoFstImg;
    public ImageView photoSedImg;
    public ImageView photoThrImg;
    public TextView priceText;
    public TextView priceValText;
    public ImageView shopImg;
    public TextView shopTv;
    public TextView specTv;
    public TextView stateTv;
    public TextView timeTv;
    public TextView timesTv;
    public TextView titleTv;
    public TextView titlesTv;
    public TextView unitText;
    public TextView unitTv;
    public TextView unitValText;
}
