/*
 * Assigns the eight view fields of an ImgShowWin from views looked up by ID in a source view, and
 * nulls them on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * throws when the view is absent or has a different type and quotes the field description. After
 * the first unbind, target is null and any further unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.PhotoViewPager;
import com.telnobex.sq.view.PinchImageView;

public class ImgShowWin_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ImgShowWin target;

  @UiThread
  public ImgShowWin_ViewBinding(ImgShowWin target, View source) {
    this.target = target;

    // show_img and show_vp use custom view types, so the layout must declare those classes for the
    // type check to pass.
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", PinchImageView.class);
    target.show_vp = Utils.findRequiredViewAsType(source, R.id.show_vp, "field 'show_vp'", PhotoViewPager.class);
    target.close_rl = Utils.findRequiredViewAsType(source, R.id.close_rl, "field 'close_rl'", RelativeLayout.class);
    target.rltLastPage = Utils.findRequiredViewAsType(source, R.id.rltLastPage, "field 'rltLastPage'", RelativeLayout.class);
    target.rltNextPage = Utils.findRequiredViewAsType(source, R.id.rltNextPage, "field 'rltNextPage'", RelativeLayout.class);
    target.rltPageCountInfoRoot = Utils.findRequiredViewAsType(source, R.id.rltPageCountInfoRoot, "field 'rltPageCountInfoRoot'", RelativeLayout.class);
    target.txtvPageInfo = Utils.findRequiredViewAsType(source, R.id.txtvPageInfo, "field 'txtvPageInfo'", TextView.class);
    target.rltExcelPagesRoot = Utils.findRequiredViewAsType(source, R.id.rltExcelPagesRoot, "field 'rltExcelPagesRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShowWin target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind is caught at the check above.
    this.target = null;

    target.show_img = null;
    target.show_vp = null;
    target.close_rl = null;
    target.rltLastPage = null;
    target.rltNextPage = null;
    target.rltPageCountInfoRoot = null;
    target.txtvPageInfo = null;
    target.rltExcelPagesRoot = null;
  }
}
