/*
 * Binds a DeleteExcelWin's confirm Button and close RelativeLayout from the source view into its
 * fields and clears them on unbind(), which may run only once.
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

public class DeleteExcelWin_ViewBinding implements Unbinder {
  private DeleteExcelWin target;

  @UiThread
  public DeleteExcelWin_ViewBinding(DeleteExcelWin target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type.
    target.delete_sure = Utils.findRequiredViewAsType(source, R.id.excel_delete_sure, "field 'delete_sure'", Button.class);
    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteExcelWin target = this.target;
    // A second unbind() throws here; target is nulled before the fields, so this instance cannot
    // bind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_sure = null;
    target.close_delete = null;
  }
}
