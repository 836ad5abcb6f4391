/*
 * Connects the four views of a PhotoOrPictureWin, meaning the close area, the share text, the grid
 * and the title, to its fields using ButterKnife and clears them again on unbind.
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

public class PhotoOrPictureWin_ViewBinding implements Unbinder {
  private PhotoOrPictureWin target;

  @UiThread
  public PhotoOrPictureWin_ViewBinding(PhotoOrPictureWin target, View source) {
    this.target = target;

    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
    target.share_excel_tv = Utils.findRequiredViewAsType(source, R.id.share_excel_tv, "field 'share_excel_tv'", TextView.class);
    // share_excel_gv must be a GridView, because PhotoOrPictureWin sets a ListAdapter and an item
    // click listener on it. Otherwise binding fails here.
    target.share_excel_gv = Utils.findRequiredViewAsType(source, R.id.share_excel_gv, "field 'share_excel_gv'", GridView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoOrPictureWin target = this.target;
    // Guards against a double unbind: the first call sets target to null, and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null releases the views of the excel_share layout, so the window must not
    // touch them after unbind.
    target.close_delete = null;
    target.share_excel_tv = null;
    target.share_excel_gv = null;
    target.title_tv = null;
  }
}
