/*
 * Connects the four @BindView fields of ShareExcelWin to views found by id in the inflated layout,
 * and later clears them. The constructor looks up and casts each view, throwing if one is missing
 * or has the wrong type. unbind nulls the same fields and can succeed only once, because target is
 * cleared first and a second call throws IllegalStateException.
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

public class ShareExcelWin_ViewBinding implements Unbinder {
  private ShareExcelWin target;

  @UiThread
  public ShareExcelWin_ViewBinding(ShareExcelWin target, View source) {
    this.target = target;

    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
    target.share_excel_tv = Utils.findRequiredViewAsType(source, R.id.share_excel_tv, "field 'share_excel_tv'", TextView.class);
    target.share_excel_gv = Utils.findRequiredViewAsType(source, R.id.share_excel_gv, "field 'share_excel_gv'", GridView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareExcelWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_delete = null;
    target.share_excel_tv = null;
    target.share_excel_gv = null;
    target.title_tv = null;
  }
}
