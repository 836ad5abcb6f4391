/*
 * Fills the three view fields of a ComUserWin from its layout by resource id, and unbind sets them
 * back to null. A lookup throws if an id is missing or the view has a different type. A binding
 * can be unbound only once.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComUserWin_ViewBinding implements Unbinder {
    private ComUserWin target;

    @UiThread
    public ComUserWin_ViewBinding(ComUserWin target, View source) {
        this.target = target;

        target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", LinearLayout.class);
        target.login_compy_lv = Utils.findRequiredViewAsType(source, R.id.login_compy_lv, "field 'login_compy_lv'", ListView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so calling unbind again throws.
        ComUserWin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close_win = null;
        target.login_compy_lv = null;
        target.title_tv = null;
    }
}
