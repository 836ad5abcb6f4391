package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class HotTalkHolder {
    public TextView content;
    public TextView createTime;
    public CircleImageView crtHeadView;
    public TextView crtUserIdView;
    public TextView crtUserNameView;
    public TextView discussContentView;
    public TextView dscView;
    public RelativeLayout kpiArea;
    public TextView kpiDescView;
    public TextView kpiValueView;
    public TextView kpiView;
    public ImageView msgIcon;
    public TextView replyView;
    public TextView stateText;
    public TextView timeView;
    public TextView titleNameView;
}
