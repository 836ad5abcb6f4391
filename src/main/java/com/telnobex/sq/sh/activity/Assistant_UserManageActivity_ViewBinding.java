/*
 * Binds the seven ButterKnife fields of Assistant_UserManageActivity to their views and clears
 * them again. The one-argument constructor looks the views up under the window's decor view;
 * unbind nulls the target and every bound field, and may run once.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_UserManageActivity_ViewBinding implements Unbinder {
  private Assistant_UserManageActivity target;

  @UiThread
  public Assistant_UserManageActivity_ViewBinding(Assistant_UserManageActivity target) {
    // Uses the decor view, so the layout must already be set; the activity binds in init after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistant_UserManageActivity_ViewBinding(Assistant_UserManageActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or its view has another type, so a layout lacking
    // one of these views fails at bind time.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.user_list = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'user_list'", ListView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.frmContent = Utils.findRequiredViewAsType(source, R.id.frmContent, "field 'frmContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assistant_UserManageActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.user_list = null;
    target.emp_ll = null;
    target.frmContent = null;
  }
}
