/*
 * Fills MapActivity's seven view fields by id from a root view and clears them again in unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails when a view is missing or has
 * another type. The one-argument constructor uses the activity's decor view as the root.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name so a failure names the field it was filling.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", LinearLayout.class);
    target.rltSpecailDateRoot = Utils.findRequiredViewAsType(source, R.id.rltSpecailDateRoot, "field 'rltSpecailDateRoot'", LineLinearLayout.class);
    target.shop_nsc = Utils.findRequiredViewAsType(source, R.id.shop_nsc, "field 'shop_nsc'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rltBackRoot = null;
    target.txtvTitle = null;
    target.shop_tv = null;
    target.shop_rl = null;
    target.rltSpecailDateRoot = null;
    target.shop_nsc = null;
  }
}
