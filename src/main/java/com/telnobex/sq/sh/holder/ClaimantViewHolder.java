/*
 * Carries a row's view references as public mutable fields, with no methods or initialisation.
 * Whatever fills the row sets each field it needs, and later reads the same references back; unset
 * fields stay null.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class ClaimantViewHolder {
    public RelativeLayout areaRl3;
    public Button button;
    public TextView cateTv;
    /**
     * Numbered names such as nameTv1 to nameTv3 and valueTv1 to valueTv3 are independent fields
     * with nothing grouping them into an array, so each must be set and read by name.
     */
    public TextView challengePTv;
    public TextView challengePercentTv;
    public TextView challengeValueTv;
    public TextView dateTv;
    public TextView deleteTv;
    /**
     * button and detailButton are two separate Button fields, so each can be given its own
     * listener and state.
     */
    public Button detailButton;
    public LinearLayout dscLl;
    public TextView dscTv;
    public TextView dscTv1;
    public TextView dscTv2;
    public TextView goodDetailTv;
    public TextView goodNameTv;
    public ImageView iconImg;
    public LinearLayout itemLl;
    public TextView kpiPTv;
    public TextView kpiPercentTv;
    public TextView kpiValueTv;
    /**
     * lineView is the only field typed as plain View, so only View methods apply to it without a
     * cast.
     */
    public View lineView;
    public TextView mauryPTv;
    public TextView mauryValueTv;
    public TextView nameTv;
    public TextView nameTv1;
    public TextView nameTv2;
    public TextView nameTv3;
    public TextView resultTv;
    public ImageView selectImg;
    public TextView shopCountTv;
    public TextView shopTv;
    public LinearLayout showAreaLl;
    public TextView stateTv;
    public TextView sumMoreTv;
    public TextView timeDscTv;
    public TextView timeTv;
    public TextView unitValTv;
    public TextView userName;
    public TextView valueTv;
    public TextView valueTv1;
    public TextView valueTv2;
    public TextView valueTv3;
}
