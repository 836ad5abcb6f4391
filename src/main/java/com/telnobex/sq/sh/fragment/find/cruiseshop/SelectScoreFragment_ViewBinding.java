/*
 * Binds four views of a SelectScoreFragment layout into the fragment's fields, including the score
 * list, and clears them again. The constructor finds each id in the source view and casts it to
 * its widget type, failing when one is absent. unbind nulls those fields and is allowed only once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SelectScoreFragment_ViewBinding implements Unbinder {
    private SelectScoreFragment target;

    @UiThread
    public SelectScoreFragment_ViewBinding(SelectScoreFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
        target.value_tvs = Utils.findRequiredViewAsType(source, R.id.value_tvs, "field 'value_tvs'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.score_list = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'score_list'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectScoreFragment target = this.target;
        // Throws on a repeated call, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtvTitle = null;
        target.value_tvs = null;
        target.rltBackRoot = null;
        target.score_list = null;
    }
}
