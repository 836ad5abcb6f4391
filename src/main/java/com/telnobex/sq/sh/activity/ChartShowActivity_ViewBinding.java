/*
 * Binds ten views of a ChartShowActivity's layout to its fields and later clears them. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one does
 * every lookup against the given root. A missing id or a wrong view class makes
 * Utils.findRequiredViewAsType throw, naming the field. unbind is valid only once; after it the
 * target reference is null and any further call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ChartShowActivity_ViewBinding implements Unbinder {
  private ChartShowActivity target;

  @UiThread
  public ChartShowActivity_ViewBinding(ChartShowActivity target) {
    // Requires the activity's content view to be set already, since the decor view is the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartShowActivity_ViewBinding(ChartShowActivity target, View source) {
    this.target = target;

    // Each field's resource id matches its name here, so changing a layout id means changing the
    // field and this line together.
    target.table_rv = Utils.findRequiredViewAsType(source, R.id.table_rv, "field 'table_rv'", RecyclerView.class);
    target.select_date_ll = Utils.findRequiredViewAsType(source, R.id.select_date_ll, "field 'select_date_ll'", LinearLayout.class);
    target.item_tx1 = Utils.findRequiredViewAsType(source, R.id.item_tx1, "field 'item_tx1'", TextView.class);
    target.item_tx2 = Utils.findRequiredViewAsType(source, R.id.item_tx2, "field 'item_tx2'", TextView.class);
    target.item_tx3 = Utils.findRequiredViewAsType(source, R.id.item_tx3, "field 'item_tx3'", TextView.class);
    target.item_tx4 = Utils.findRequiredViewAsType(source, R.id.item_tx4, "field 'item_tx4'", TextView.class);
    target.select_img = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'select_img'", ImageView.class);
    target.turn_land_img = Utils.findRequiredViewAsType(source, R.id.turn_land_img, "field 'turn_land_img'", ImageView.class);
    target.over_time_tv = Utils.findRequiredViewAsType(source, R.id.over_time_tv, "field 'over_time_tv'", TextView.class);
    target.select_date_tv = Utils.findRequiredViewAsType(source, R.id.select_date_tv, "field 'select_date_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first makes a repeated unbind fail the null check.
    ChartShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; code in the activity that touches them afterwards
    // gets a NullPointerException.
    target.table_rv = null;
    target.select_date_ll = null;
    target.item_tx1 = null;
    target.item_tx2 = null;
    target.item_tx3 = null;
    target.item_tx4 = null;
    target.select_img = null;
    target.turn_land_img = null;
    target.over_time_tv = null;
    target.select_date_tv = null;
  }
}
