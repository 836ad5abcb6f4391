/*
 * Looks up the title, back area, record list, new button and refresh layout of
 * OldStartVisitFragment in a root view and writes them into its package-private fields;
 * ButterKnife.bind in the fragment's initView creates this object. A missing or wrongly typed view
 * makes the constructor throw. unbind nulls the fields and clears the target, so a second call
 * throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldStartVisitFragment_ViewBinding implements Unbinder {
  private OldStartVisitFragment target;

  @UiThread
  public OldStartVisitFragment_ViewBinding(OldStartVisitFragment target, View source) {
    this.target = target;

    // Found by the same numeric literal as the title in this package's other bindings, not by an
    // R.id constant.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.explosive_list = Utils.findRequiredViewAsType(source, R.id.explosive_list, "field 'explosive_list'", ListView.class);
    target.new_btn = Utils.findRequiredViewAsType(source, R.id.new_btn, "field 'new_btn'", Button.class);
    target.refresh_explosive = Utils.findRequiredViewAsType(source, R.id.refresh_explosive, "field 'refresh_explosive'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldStartVisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.explosive_list = null;
    target.new_btn = null;
    target.refresh_explosive = null;
  }
}
