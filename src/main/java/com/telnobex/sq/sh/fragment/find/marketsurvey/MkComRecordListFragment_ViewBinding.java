/*
 * Connects MkComRecordListFragment's annotated fields to views found by id in the given source
 * view, and clears them again in unbind; ButterKnife.bind in the fragment uses this class.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkComRecordListFragment_ViewBinding implements Unbinder {
  private MkComRecordListFragment target;

  @UiThread
  public MkComRecordListFragment_ViewBinding(MkComRecordListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle , "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot , "field 'rltBackRoot'", RelativeLayout.class);
    target.state_sel_tv = Utils.findRequiredViewAsType(source, R.id.state_sel_tv, "field 'state_sel_tv'", TextView.class);
    target.state_sel_rl = Utils.findRequiredViewAsType(source, R.id.state_sel_rl, "field 'state_sel_rl'", RelativeLayout.class);
    // The refresh_frame field is bound from the discuss_frame id, not from a same-named id.
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
    target.record_all_rv = Utils.findRequiredViewAsType(source, R.id.record_all_rv, "field 'record_all_rv'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkComRecordListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views so they can be released.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.state_sel_tv = null;
    target.state_sel_rl = null;
    target.refresh_frame = null;
    target.record_all_rv = null;
    target.emp_ll = null;
  }
}
