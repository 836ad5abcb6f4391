/*
 * Binds the views of ClaimantFragment by id and clears them again, in the form ButterKnife uses
 * for its bindings. The constructor fills the four fields, and unbind nulls them.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClaimantFragment_ViewBinding implements Unbinder {
    private ClaimantFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or the view has a different type, so the
     * layout must contain all four views.
     */
    @UiThread
    public ClaimantFragment_ViewBinding(ClaimantFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'",
                TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field" +
                " 'rltBackRoot'", RelativeLayout.class);
        target.fresh_lv = Utils.findRequiredViewAsType(source, R.id.fresh_lv, "field 'fresh_lv'",
                ListView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'",
                SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimantFragment target = this.target;
        // A second unbind throws, because the first one cleared target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.fresh_lv = null;
        target.smart_refresh = null;

    }
}
