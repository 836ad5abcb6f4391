/*
 * Links Activity_VersionUpdate's view fields to views in its inflated layout when
 * ButterKnife.bind(this) is called on that activity.
 */
package com.telnobex.sq.sh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_VersionUpdate_ViewBinding implements Unbinder {

    /**
     * Each lookup checks that the view exists and has the stated type, and fails with the quoted
     * field name if it does not.
     */
    public Activity_VersionUpdate_ViewBinding(Activity_VersionUpdate activity_versionUpdate, View view) {
        activity_versionUpdate.txtvTitle = Utils.findRequiredViewAsType(view, R.id.txtv_title, "field 'txtvTitle'", TextView.class);
        activity_versionUpdate.rltBackRoot = Utils.findRequiredViewAsType(view, R.id.rlt_back_root, "field 'rltBackRoot'", RelativeLayout.class);
        activity_versionUpdate.data_service_rv = Utils.findRequiredViewAsType(view, R.id.data_service_rv, "field 'data_service_rv'", RecyclerView.class);
        activity_versionUpdate.refresh_smart = Utils.findRequiredViewAsType(view, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
        activity_versionUpdate.emp_ll = Utils.findRequiredViewAsType(view, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);

    }

    /**
     * Nothing is released on unbind, so the activity's fields keep their views after this is
     * called.
     */
    @Override
    public void unbind() {

    }
}
