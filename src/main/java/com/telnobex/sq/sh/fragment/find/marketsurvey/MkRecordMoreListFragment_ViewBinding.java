/*
 * Fills the eight view fields of MkRecordMoreListFragment from a root view by id, then clears them
 * on unbind.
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

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkRecordMoreListFragment_ViewBinding implements Unbinder {
  private MkRecordMoreListFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent or has a different view type, so a layout
   * lacking one of these ids fails here. Note that refresh_frame is bound from the id
   * discuss_frame.
   */
  @UiThread
  public MkRecordMoreListFragment_ViewBinding(MkRecordMoreListFragment target, View source) {
    this.target = target;

    target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.shop_location_tv = Utils.findRequiredViewAsType(source, R.id.shop_location_tv, "field 'shop_location_tv'", TextView.class);
    target.record_more_tv = Utils.findRequiredViewAsType(source, R.id.record_more_tv, "field 'record_more_tv'", TextView.class);
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MkRecordMoreListFragment target = this.target;
    // Dropping the target reference first makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views once the fragment's view is gone.
    target.record_all_lv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.shop_location_tv = null;
    target.record_more_tv = null;
    target.refresh_frame = null;
    target.sure_btn = null;
    target.sure_area_ll = null;
  }
}
