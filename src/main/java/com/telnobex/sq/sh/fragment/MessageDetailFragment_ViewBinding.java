/*
 * Binds the views of a MessageDetailFragment: the constructor looks up eight views by id inside
 * source, casts each to its type and stores it in a field of the target, and unbind clears those
 * same fields. The layout holding these ids must already be inflated when the constructor runs,
 * and each binding can be unbound only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and held until unbind; null afterwards marks the binding as cleared.
     */
    private MessageDetailFragment target;

    @UiThread
    public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type makes ButterKnife
        // throw, with the quoted field name in the message.
        target.imgvBack = Utils.findRequiredViewAsType(source, R.id.imgvBack, "field 'imgvBack'", RelativeLayout.class);
        target.lstvMsgs = Utils.findRequiredViewAsType(source, R.id.lstvMsgs, "field 'lstvMsgs'", RecyclerView.class);
        target.message_detail_area = Utils.findRequiredViewAsType(source, R.id.message_detail_area, "field 'message_detail_area'", SmartRefreshLayout.class);
        target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
        target.message_clear = Utils.findRequiredViewAsType(source, R.id.message_clear, "field 'message_clear'", TextView.class);
        target.news_tv = Utils.findRequiredViewAsType(source, R.id.news_tv, "field 'news_tv'", TextView.class);
        target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
        target.news_ll = Utils.findRequiredViewAsType(source, R.id.news_ll, "field 'news_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a second call fail with
        // IllegalStateException rather than clear the fields again.
        MessageDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree.
        target.imgvBack = null;
        target.lstvMsgs = null;
        target.message_detail_area = null;
        target.rltNoneMsgPromptRoot = null;
        target.message_clear = null;
        target.news_tv = null;
        target.rltHeaderRoot = null;
        target.news_ll = null;
    }
}
