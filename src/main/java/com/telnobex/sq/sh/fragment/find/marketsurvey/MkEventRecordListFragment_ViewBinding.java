/*
 * Wires the nine view fields of MkEventRecordListFragment to views under the given root, and
 * clears them on unbind. The refresh_frame field is looked up by R.id.discuss_frame, so the field
 * name and the view id differ. Utils.findRequiredViewAsType throws if an id is missing or the view
 * has another type, and the quoted field names appear in that error.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkEventRecordListFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks the bindings as cleared.
     */
    private MkEventRecordListFragment target;

    @UiThread
    public MkEventRecordListFragment_ViewBinding(MkEventRecordListFragment target, View source) {
        this.target = target;

        target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv,
                "field 'record_all_lv'", ListView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle,
                "field 'txtvTitle'", TextView.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot,
                "field 'rltBackRoot'", RelativeLayout.class);
        target.radiogroup_record = Utils.findRequiredViewAsType(source, R.id.radiogroup_record,
                "field 'radiogroup_record'", RadioGroup.class);
        target.record_all = Utils.findRequiredViewAsType(source, R.id.record_all,
                "field 'record_all'", RadioButton.class);
        target.record_join = Utils.findRequiredViewAsType(source, R.id.record_join,
                "field 'record_join'", RadioButton.class);
        target.record_my = Utils.findRequiredViewAsType(source, R.id.record_my,
                "field 'record_my'", RadioButton.class);
        target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll,
                "field 'emp_ll'", LinearLayout.class);
        target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame,
                "field 'refresh_frame'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MkEventRecordListFragment target = this.target;
        // A repeated unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.record_all_lv = null;
        target.txtvTitle = null;
        target.rltBackRoot = null;
        target.radiogroup_record = null;
        target.record_all = null;
        target.record_join = null;
        target.record_my = null;
        target.emp_ll = null;
        target.refresh_frame = null;
    }
}
