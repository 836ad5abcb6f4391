/*
 * Wires IntegralCardDetail to its layout. The constructor looks up each of the twelve views by id
 * in the source view, checks it against the expected type and stores it in the matching field of
 * the target fragment. unbind clears the same twelve fields and drops the target reference. This
 * class installs no click listeners; initView sets them up after binding.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralCardDetail_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private IntegralCardDetail target;

    @UiThread
    public IntegralCardDetail_ViewBinding(IntegralCardDetail target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // missing or the view has another type.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBack'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        target.detail_name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detail_name'", TextView.class);
        target.detail_dsc = Utils.findRequiredViewAsType(source, R.id.detail_dsc, "field 'detail_dsc'", TextView.class);
        target.income_dsc = Utils.findRequiredViewAsType(source, R.id.income_dsc, "field 'income_dsc'", EditText.class);
        target.getdetail_dsc = Utils.findRequiredViewAsType(source, R.id.getdetail_dsc, "field 'getdetail_dsc'", TextView.class);
        target.detail_dsc_lv = Utils.findRequiredViewAsType(source, R.id.detail_dsc_lv, "field 'detail_dsc_lv'", ListView.class);
        target.detail_dsc_lvs = Utils.findRequiredViewAsType(source, R.id.detail_dsc_lvs, "field 'detail_dsc_lvs'", ListView.class);
        target.pass_go = Utils.findRequiredViewAsType(source, R.id.detail_pass_go, "field 'pass_go'", Button.class);
        target.pass_not = Utils.findRequiredViewAsType(source, R.id.detail_pass_change, "field 'pass_not'", Button.class);
        target.detail_pass_er = Utils.findRequiredViewAsType(source, R.id.detail_pass_er, "field 'detail_pass_er'", Button.class);
        target.detail_btn_ll = Utils.findRequiredViewAsType(source, R.id.detail_btn_ll, "field 'detail_btn_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralCardDetail target = this.target;
        // A second unbind throws instead of silently clearing a fragment that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field lets the old view hierarchy be freed while the fragment object
        // lives on.
        target.rltBack = null;
        target.txtvTitle = null;
        target.detail_name = null;
        target.detail_dsc = null;
        target.income_dsc = null;
        target.getdetail_dsc = null;
        target.detail_dsc_lv = null;
        target.detail_dsc_lvs = null;
        target.pass_go = null;
        target.pass_not = null;
        target.detail_pass_er = null;
        target.detail_btn_ll = null;
    }
}
