/*
 * Attaches the views of PrivacyProtocolDscActivity. Each id is looked up in a root view, cast to
 * the field's type and stored on the activity, and unbind nulls them all. A missing id or wrong
 * view type throws during binding. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivacyProtocolDscActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call throws IllegalStateException.
     */
    private PrivacyProtocolDscActivity target;

    @UiThread
    public PrivacyProtocolDscActivity_ViewBinding(PrivacyProtocolDscActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyProtocolDscActivity_ViewBinding(PrivacyProtocolDscActivity target, View source) {
        this.target = target;

        // The "_white" ids are stored in the fields txtvTitle and rltBackRoot, so the layout must
        // use those ids.
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
        target.dsc_from = Utils.findRequiredViewAsType(source, R.id.dsc_from, "field 'dsc_from'", TextView.class);
        target.time_from = Utils.findRequiredViewAsType(source, R.id.time_from, "field 'time_from'", TextView.class);
        // web_content must be a JAWebView, since the activity loads HTML and attaches its bridge
        // to it.
        target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", JAWebView.class);
        target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
        target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
        target.abstract_rl = Utils.findRequiredViewAsType(source, R.id.abstract_rl, "field 'abstract_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept because the field is cleared before the views are.
        PrivacyProtocolDscActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.dsc_from = null;
        target.time_from = null;
        target.web_content = null;
        target.reply_input = null;
        target.discuss_frame = null;
        target.abstract_rl = null;
    }
}
