/*
 * Binds the popup's ListView field for ButterKnife and clears it again: the constructor finds the
 * view by id, and unbind sets it to null.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AnalysisListWin_ViewBinding implements Unbinder {
    private AnalysisListWin target;

    @UiThread
    public AnalysisListWin_ViewBinding(AnalysisListWin target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a ListView.
        target.analysis_win_lv = Utils.findRequiredViewAsType(source, R.id.analysis_win_lv, "field 'analysis_win_lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisListWin target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.analysis_win_lv = null;
    }
}
