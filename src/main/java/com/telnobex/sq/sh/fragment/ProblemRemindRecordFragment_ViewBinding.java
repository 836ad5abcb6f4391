/*
 * Binds the views of ProblemRemindRecordFragment. The constructor looks up each id in source and
 * assigns the view to the matching package-private field, and unbind nulls those fields again.
 * ButterKnife.bind in initView creates this binding, and onDestroyView calls unbind through the
 * stored Unbinder.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ProblemRemindRecordFragment_ViewBinding implements Unbinder {
    private ProblemRemindRecordFragment target;

    @UiThread
    public ProblemRemindRecordFragment_ViewBinding(ProblemRemindRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from source or the view has another type.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.org_tv = Utils.findRequiredViewAsType(source, R.id.org_tv, "field 'org_tv'", TextView.class);
        target.dsc_tv = Utils.findRequiredViewAsType(source, R.id.dsc_tv, "field 'dsc_tv'", TextView.class);
        target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
        target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
        target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
        target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
        // record_line is declared as a plain View, so it is looked up without a type check.
        target.record_line=Utils.findRequiredView(source,R.id.record_line,"field 'record_line'");
        target.record_lv=Utils.findRequiredViewAsType(source,R.id.record_lv,"field 'record_lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemRemindRecordFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here until the next bind, the fragment's view fields are null.
        target.name_tv = null;
        target.org_tv = null;
        target.dsc_tv = null;
        target.img_ll = null;
        target.photo_fst_img = null;
        target.photo_sed_img = null;
        target.photo_thr_img = null;
        target.rltBackRoot = null;
        target.txtvTitle = null;
        target.record_line=null;
        target.record_lv=null;
    }
}
