/*
 * Links Activity_PrivacyProtocolDsc's view fields to views in its inflated layout when
 * ButterKnife.bind(this) is called on that activity.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_PrivacyProtocolDsc_ViewBinding implements Unbinder {

    /**
     * Each lookup checks that the view exists and has the stated type, and fails with the quoted
     * field name if it does not. The numeric ids given for txtvTitle and rltBackRoot are the same
     * ones the activity's onClick relies on.
     */
    public Activity_PrivacyProtocolDsc_ViewBinding(Activity_PrivacyProtocolDsc activity_frmentPlacardDetial, View view) {
        activity_frmentPlacardDetial.txtvTitle = Utils.findRequiredViewAsType(view, 2131233306, "field 'txtvTitle'", TextView.class);
        activity_frmentPlacardDetial.rltBackRoot = Utils.findRequiredViewAsType(view, 2131232469, "field 'rltBackRoot'", RelativeLayout.class);
        activity_frmentPlacardDetial.dsc_from = Utils.findRequiredViewAsType(view, R.id.dsc_from, "field 'dsc_from'", TextView.class);
        activity_frmentPlacardDetial.time_from = Utils.findRequiredViewAsType(view, R.id.time_from, "field 'time_from'", TextView.class);
        activity_frmentPlacardDetial.web_content = Utils.findRequiredViewAsType(view, R.id.web_content, "field 'web_content'", JAWebView.class);
        activity_frmentPlacardDetial.reply_input = Utils.findRequiredViewAsType(view, R.id.reply_input, "field 'reply_input'", EditText.class);
        activity_frmentPlacardDetial.discuss_frame = Utils.findRequiredViewAsType(view, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
        activity_frmentPlacardDetial.abstract_rl = Utils.findRequiredViewAsType(view, R.id.abstract_rl, "field 'abstract_rl'", RelativeLayout.class);
    }

    /**
     * Nothing is released on unbind, so the activity's fields keep their views after this is
     * called.
     */
    @Override
    public void unbind() {

    }
}
