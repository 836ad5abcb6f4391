/*
 * Fills the fragment's view fields from the inflated root view and clears them again on unbind.
 * The constructor looks up each view by resource ID with its expected type; unbind nulls both the
 * held fragment and those fields.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommondityAddtoComfixFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private CommondityAddtoComfixFragment target;

  @UiThread
  public CommondityAddtoComfixFragment_ViewBinding(CommondityAddtoComfixFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the ID is missing
    // from the layout or has another view type.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.btnHot = Utils.findRequiredViewAsType(source, R.id.btnHot, "field 'btnHot'", Button.class);
    target.btnPromotion = Utils.findRequiredViewAsType(source, R.id.btnPromotion, "field 'btnPromotion'", Button.class);
    target.btnDailyParity = Utils.findRequiredViewAsType(source, R.id.btnDailyParity, "field 'btnDailyParity'", Button.class);
    target.rcvwCommondity_search = Utils.findRequiredViewAsType(source, R.id.rcvwCommondity_search, "field 'rcvwCommondity_search'", RecyclerView.class);
    target.rcvwCommondity = Utils.findRequiredViewAsType(source, R.id.rcvwCommondity, "field 'rcvwCommondity'", RecyclerView.class);
    target.smtrfCommonditySearch = Utils.findRequiredViewAsType(source, R.id.smtrfCommonditySearch, "field 'smtrfCommonditySearch'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityAddtoComfixFragment target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.rltBackRoot = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.btnHot = null;
    target.btnPromotion = null;
    target.btnDailyParity = null;
    target.rcvwCommondity_search = null;
    target.rcvwCommondity = null;
    target.smtrfCommonditySearch = null;
  }
}
