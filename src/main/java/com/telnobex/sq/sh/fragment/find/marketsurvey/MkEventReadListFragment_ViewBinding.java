/*
 * Wires the seven view fields of MkEventReadListFragment to views under the given root, and clears
 * them again on unbind. Each field is looked up with Utils.findRequiredViewAsType, which throws
 * when the id is missing or the view has another type. The quoted field names are used in those
 * error messages.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MkEventReadListFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings were already
     * cleared.
     */
    private MkEventReadListFragment target;

    @UiThread
    public MkEventReadListFragment_ViewBinding(MkEventReadListFragment target, View source) {
        this.target = target;

        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle,
                "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot,
                "field 'rltBackRoot'", RelativeLayout.class);
        target.create_info_tv = Utils.findRequiredViewAsType(source, R.id.create_info_tv,
                "field 'create_info_tv'", TextView.class);
        target.shop_all_tv = Utils.findRequiredViewAsType(source, R.id.shop_all_tv,
                "field 'shop_all_tv'", TextView.class);
        target.survey_all_tv = Utils.findRequiredViewAsType(source, R.id.survey_all_tv,
                "field 'survey_all_tv'", TextView.class);
        target.shop_all_lv = Utils.findRequiredViewAsType(source, R.id.shop_all_lv,
                "field 'shop_all_lv'", ListView.class);
        target.survey_all_lv = Utils.findRequiredViewAsType(source, R.id.survey_all_lv,
                "field 'survey_all_lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MkEventReadListFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeat call hits the check above.
        this.target = null;

        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.create_info_tv = null;
        target.shop_all_tv = null;
        target.survey_all_tv = null;
        target.shop_all_lv = null;
        target.survey_all_lv = null;
    }
}
