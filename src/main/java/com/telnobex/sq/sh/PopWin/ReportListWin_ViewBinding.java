/*
 * Binds ReportListWin's four view fields from its layout by resource id and nulls them on unbind,
 * which can be called only once.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReportListWin_ViewBinding implements Unbinder {
  private ReportListWin target;

  @UiThread
  public ReportListWin_ViewBinding(ReportListWin target, View source) {
    this.target = target;

    // Throws IllegalStateException if close_more is absent from source or is not a RelativeLayout.
    // The other three lookups behave the same way.
    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.close_img = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'close_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListWin target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_win = null;
    target.content_rv = null;
    target.close_img = null;
  }
}
