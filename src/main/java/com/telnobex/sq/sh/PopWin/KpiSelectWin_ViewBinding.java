/*
 * Binds the close area, indicator grid and confirm button of KpiSelectWin by id, and clears them
 * on unbind. The lookups run in the constructor and throw through ButterKnife if any id is missing
 * or has another type.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class KpiSelectWin_ViewBinding implements Unbinder {
    private KpiSelectWin target;

    @UiThread
    public KpiSelectWin_ViewBinding(KpiSelectWin target, View source) {
        this.target = target;
        target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
        target.gv_kpi_list = Utils.findRequiredViewAsType(source, R.id.gv_kpi_list, "field 'gv_kpi_list'", GridView.class);
        target.sure_btn_tv = Utils.findRequiredViewAsType(source, R.id.sure_btn_tv, "field 'sure_btn_tv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        KpiSelectWin target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target first makes a second unbind throw at the check above.
        this.target = null;
        target.close_win = null;
        target.gv_kpi_list = null;
        target.sure_btn_tv = null;
    }
}
