/*
 * Finds the five bound views by id inside the given source view and writes them into the
 * DataSelectFragment fields. unbind clears those fields and can run only once.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataSelectFragment_ViewBinding implements Unbinder {
  private DataSelectFragment target;

  @UiThread
  public DataSelectFragment_ViewBinding(DataSelectFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class. The quoted
    // field name appears in that error message.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltShopPerformHeadRoot, "field 'rltShopPerformHeadRoot'", RelativeLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
    target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSelectFragment target = this.target;
    // A second unbind call fails here, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.rltShopPerformHeadRoot = null;
    target.explosive_list = null;
    target.refresh_explosive = null;
  }
}
