/*
 * Binds close_delete, excel_share_btn and excel_show_btn of ShowExcelWin to views found by id in
 * source, throwing if one is missing or has the wrong type. unbind clears the same three fields
 * and throws IllegalStateException if they were already cleared.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ShowExcelWin_ViewBinding implements Unbinder {
  private ShowExcelWin target;

  @UiThread
  public ShowExcelWin_ViewBinding(ShowExcelWin target, View source) {
    this.target = target;

    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
    target.excel_share_btn = Utils.findRequiredViewAsType(source, R.id.excel_share_btn, "field 'excel_share_btn'", Button.class);
    target.excel_show_btn = Utils.findRequiredViewAsType(source, R.id.excel_show_btn, "field 'excel_show_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowExcelWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_delete = null;
    target.excel_share_btn = null;
    target.excel_show_btn = null;
  }
}
