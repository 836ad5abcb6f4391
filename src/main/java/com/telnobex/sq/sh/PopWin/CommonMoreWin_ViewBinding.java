/*
 * Fills the three view fields of a CommonMoreWin from its layout by resource id, and unbind sets
 * them back to null. A lookup throws if an id is absent or the view's type differs. A binding can
 * be unbound only once.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommonMoreWin_ViewBinding implements Unbinder {
    private CommonMoreWin target;

    @UiThread
    public CommonMoreWin_ViewBinding(CommonMoreWin target, View source) {
        this.target = target;

        target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
        target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
        target.win_lv = Utils.findRequiredViewAsType(source, R.id.win_lv, "field 'win_lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking and clearing the target first makes a second unbind throw instead of clearing
        // again.
        CommonMoreWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close_more = null;
        target.more_win = null;
        target.win_lv = null;
    }
}
