/*
 * Connects a fragment's view fields to views inside its inflated layout and later disconnects
 * them. The constructor looks up each view by resource id in the given source and assigns it to
 * the field of the same name on the target. It must therefore run after the layout holding those
 * ids exists. unbind then nulls those same fields and may be called only once.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnobex.sq.sh.R;

public class MkComRecordMoreListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as used up.
   */
  private MkComRecordMoreListFragment target;

  @UiThread
  public MkComRecordMoreListFragment_ViewBinding(MkComRecordMoreListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is not of the stated class, so binding fails instead of leaving a field null.
    target.create_info_tv = Utils.findRequiredViewAsType(source, R.id.create_info_tv, "field 'create_info_tv'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.record_more_tv = Utils.findRequiredViewAsType(source, R.id.record_more_tv, "field 'record_more_tv'", TextView.class);
    target.shop_receive_tv = Utils.findRequiredViewAsType(source, R.id.shop_receive_tv, "field 'shop_receive_tv'", TextView.class);
    target.shop_user_tv = Utils.findRequiredViewAsType(source, R.id.shop_user_tv, "field 'shop_user_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", LinearLayout.class);
    target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
    // The field refresh_frame is filled from the id discuss_frame, not from an id of the same
    // name.
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkComRecordMoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated call fails at the check above.
    this.target = null;

    target.create_info_tv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.record_more_tv = null;
    target.shop_receive_tv = null;
    target.shop_user_tv = null;
    target.sure_btn = null;
    target.sure_area_ll = null;
    target.record_all_lv = null;
    target.refresh_frame = null;
  }
}
