/*
 * Binds the three views of GoodsDetailMoreBarcodeWin from an inflated layout and clears them
 * again. The constructor fails if any id is missing from source or belongs to a view of another
 * type. unbind sets the fields back to null once, and a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodsDetailMoreBarcodeWin_ViewBinding implements Unbinder {
  private GoodsDetailMoreBarcodeWin target;

  @UiThread
  public GoodsDetailMoreBarcodeWin_ViewBinding(GoodsDetailMoreBarcodeWin target, View source) {
    this.target = target;

    target.more_barcode_bg = Utils.findRequiredViewAsType(source, R.id.more_barcode_bg, "field 'more_barcode_bg'", RelativeLayout.class);
    target.barcode_listview = Utils.findRequiredViewAsType(source, R.id.barcode_listview, "field 'barcode_listview'", ListView.class);
    target.more_barcode_win = Utils.findRequiredViewAsType(source, R.id.more_barcode_win, "field 'more_barcode_win'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailMoreBarcodeWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.more_barcode_bg = null;
    target.barcode_listview = null;
    target.more_barcode_win = null;
  }
}
