/*
 * Binds NewsMessageFragment's four view fields by id inside the inflated layout and clears them
 * again in unbind; this replaces the fragment's own lookups when ButterKnife.bind runs.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NewsMessageFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, marking the binding as cleared.
     */
    private NewsMessageFragment target;

    @UiThread
    public NewsMessageFragment_ViewBinding(NewsMessageFragment target, View source) {
        this.target = target;

        target.lv_news_show = Utils.findRequiredViewAsType(source, R.id.lv_news_show, "field 'lv_news_show'", ListView.class);
        // The field delete_all is bound to the view id delete_all_message, so the id must exist in
        // the layout used by the fragment.
        target.delete_all = Utils.findRequiredViewAsType(source, R.id.delete_all_message, "field 'delete_all'", TextView.class);
        target.news_back_img = Utils.findRequiredViewAsType(source, R.id.news_back_img, "field 'news_back_img'", RelativeLayout.class);
        target.rltNoneMsgPromptRoot = Utils.findRequiredViewAsType(source, R.id.rltNoneMsgPromptRoot, "field 'rltNoneMsgPromptRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target first makes any repeat call throw instead of clearing the fields
        // twice.
        NewsMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_news_show = null;
        target.delete_all = null;
        target.news_back_img = null;
        target.rltNoneMsgPromptRoot = null;
    }
}
