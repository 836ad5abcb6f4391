/*
 * Binds the three views that ShareExcelWin_land reads in initViews, looking each one up by id in
 * source and casting it, and throwing if a view is absent or of another type. unbind sets them
 * back to null. Because target is cleared first, a second unbind call throws
 * IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ShareExcelWin_land_ViewBinding implements Unbinder {
  private ShareExcelWin_land target;

  @UiThread
  public ShareExcelWin_land_ViewBinding(ShareExcelWin_land target, View source) {
    this.target = target;

    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
    target.share_excel_tv = Utils.findRequiredViewAsType(source, R.id.share_excel_tv, "field 'share_excel_tv'", TextView.class);
    target.share_excel_gv = Utils.findRequiredViewAsType(source, R.id.share_excel_gv, "field 'share_excel_gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareExcelWin_land target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_delete = null;
    target.share_excel_tv = null;
    target.share_excel_gv = null;
  }
}
