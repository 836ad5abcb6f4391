/*
 * Binds StartVisitFragment's view fields to views found by id in the given source view, and unbind
 * later clears the same fields. The constructor is the bind step and runs on the UI thread once
 * the layout is inflated. Each binder can unbind only once.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Binder that sets the 20 required view fields of StartVisitFragment.
 */
public class StartVisitFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private StartVisitFragment target;

  /**
   * A missing id or a mismatched view type makes the lookup throw at bind time.
   */
  @UiThread
  public StartVisitFragment_ViewBinding(StartVisitFragment target, View source) {
    // target is stored before any lookup. If a lookup throws, the fields set before it stay set on
    // the fragment while the rest stay as they were.
    this.target = target;

    // Each lookup's text names the field in the error it raises.
    target.sign_area_rl = Utils.findRequiredViewAsType(source, R.id.sign_area_rl, "field 'sign_area_rl'", RelativeLayout.class);
    target.sign_tv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'sign_tv'", TextView.class);
    // state_tv is looked up as an ImageView, so its view in the layout must be an ImageView or a
    // subclass.
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", ImageView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", RelativeLayout.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.score_area_rl = Utils.findRequiredViewAsType(source, R.id.score_area_rl, "field 'score_area_rl'", RelativeLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.time_area_rl = Utils.findRequiredViewAsType(source, R.id.time_area_rl, "field 'time_area_rl'", RelativeLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.location_show_rl = Utils.findRequiredViewAsType(source, R.id.location_show_rl, "field 'location_show_rl'", RelativeLayout.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
    target.user_show_tv = Utils.findRequiredViewAsType(source, R.id.user_show_tv, "field 'user_show_tv'", TextView.class);
    target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
    target.kind_area_rl = Utils.findRequiredViewAsType(source, R.id.kind_area_rl, "field 'kind_area_rl'", RelativeLayout.class);
    target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
    // location_show_tvs is a separate id and field from location_show_tv.
    target.location_show_tvs = Utils.findRequiredViewAsType(source, R.id.location_show_tvs, "field 'location_show_tvs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a second unbind throw instead
    // of clearing twice.
    StartVisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to the old views.
    target.sign_area_rl = null;
    target.sign_tv = null;
    target.state_tv = null;
    target.rltBackRoot = null;
    target.shop_rl = null;
    target.shop_tv = null;
    target.score_tv = null;
    target.score_area_rl = null;
    target.time_tv = null;
    target.time_area_rl = null;
    target.sure_btn = null;
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.location_show_rl = null;
    target.location_show_tv = null;
    target.user_show_tv = null;
    target.cate_tv = null;
    target.kind_area_rl = null;
    target.cate_area_rl = null;
    target.location_show_tvs = null;
  }
}
