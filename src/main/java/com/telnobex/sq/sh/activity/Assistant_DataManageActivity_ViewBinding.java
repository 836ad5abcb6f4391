/*
 * Connects the back area, the title text and the menu grid of Assistant_DataManageActivity to its
 * fields. The constructors search under the given root, which defaults to the window's decor view,
 * and throw if an id is missing or has the wrong type. unbind() clears its own reference before it
 * nulls the fields, so a second call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_DataManageActivity_ViewBinding implements Unbinder {
  private Assistant_DataManageActivity target;

  @UiThread
  public Assistant_DataManageActivity_ViewBinding(Assistant_DataManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistant_DataManageActivity_ViewBinding(Assistant_DataManageActivity target,
      View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    // The field name daily_gv differs from its layout id, daily_cheked_gv; renaming either one
    // breaks this lookup.
    target.daily_gv = Utils.findRequiredViewAsType(source, R.id.daily_cheked_gv, "field 'daily_gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assistant_DataManageActivity target = this.target;
    // A null target means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.daily_gv = null;
  }
}
