/*
 * Groups public references to the views of a detail screen. These cover a header layout with its
 * text views, a footer with remark, date, avatar and button, expandable text, a nested list with
 * its container, summary, amount and rate views, and four dividers. The class has no logic, so
 * every field stays null until a caller assigns it.
 */
package com.telnobex.sq.sh.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.view.ExpandTextView;
import com.telnobex.sq.view.JAListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailViewHolder {
    public RelativeLayout headerLayout;
    public TextView titleView;
    public TextView nameView;
    public TextView codeView;
    public TextView priceView;

    public RelativeLayout footerLayout;
    public TextView remarkView;
    public TextView dateView;
    public CircleImageView avatarView;
    public ExpandTextView expandRemark;
    public Button actionButton;

    public TextView tagView;
    public ImageView flagIcon;

    public ExpandTextView expandDesc;
    public JAListView listView;
    public LinearLayout container;
    public TextView summaryView;
    public TextView amountView;
    public TextView rateView;

    public TextView countView;
    public TextView unitView;
    public TextView noteView;
    public TextView tipView;
    public RelativeLayout bottomRow;
    /**
     * The four dividers are typed as plain View, so any view type can be assigned to them.
     */
    public View dividerTop;
    public View dividerMiddle;
    public View dividerBottom;
    public View dividerEnd;

}
