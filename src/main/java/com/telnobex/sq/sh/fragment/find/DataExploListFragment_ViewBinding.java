/*
 * Connects a DataExploListFragment's view fields to its inflated layout with ButterKnife's helper
 * methods. The constructor looks up each view in the source layout, checks its type, and stores it
 * in the matching package-visible field of the fragment. unbind later sets every one of those
 * fields back to null and drops the fragment reference. Reading the fields is only valid after
 * construction, and unbind may be called once only.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DataExploListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null afterwards is how unbind tells that
   * the bindings were already cleared.
   */
  private DataExploListFragment target;

  /**
   * Each findRequiredViewAsType call fails with an exception when the id is missing from source or
   * the view has another type. The quoted field name is used only in that error message, so every
   * field listed here is set once the constructor returns.
   */
  @UiThread
  public DataExploListFragment_ViewBinding(DataExploListFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.commondy_id_rl = Utils.findRequiredViewAsType(source, R.id.commondy_id_rl, "field 'commondy_id_rl'", RelativeLayout.class);
    target.commondy_rl = Utils.findRequiredViewAsType(source, R.id.commondy_rl, "field 'commondy_rl'", RelativeLayout.class);
    target.time_rl = Utils.findRequiredViewAsType(source, R.id.time_rl, "field 'time_rl'", RelativeLayout.class);
    target.shop_area_rl = Utils.findRequiredViewAsType(source, R.id.shop_area_rl, "field 'shop_area_rl'", RelativeLayout.class);
    target.cate_area_rl = Utils.findRequiredViewAsType(source, R.id.cate_area_rl, "field 'cate_area_rl'", RelativeLayout.class);
    target.state_rl = Utils.findRequiredViewAsType(source, R.id.state_rl, "field 'state_rl'", RelativeLayout.class);
    target.dsc_rl = Utils.findRequiredViewAsType(source, R.id.dsc_rl, "field 'dsc_rl'", RelativeLayout.class);
    target.first_name_tv = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'first_name_tv'", TextView.class);
    target.second_name_tv = Utils.findRequiredViewAsType(source, R.id.second_name_tv, "field 'second_name_tv'", TextView.class);
    target.commondy_id_tv = Utils.findRequiredViewAsType(source, R.id.commondy_id_tv, "field 'commondy_id_tv'", TextView.class);
    target.commondy_tv = Utils.findRequiredViewAsType(source, R.id.commondy_tv, "field 'commondy_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.shop_area_tv = Utils.findRequiredViewAsType(source, R.id.shop_area_tv, "field 'shop_area_tv'", TextView.class);
    target.cate_area_tv = Utils.findRequiredViewAsType(source, R.id.cate_area_tv, "field 'cate_area_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    // Two EditText inputs, a Switch and the Button follow, so a layout change that swaps any of
    // these widget types breaks binding at once.
    target.commondy_id_et = Utils.findRequiredViewAsType(source, R.id.commondy_id_et, "field 'commondy_id_et'", EditText.class);
    target.commondy_et = Utils.findRequiredViewAsType(source, R.id.commondy_et, "field 'commondy_et'", EditText.class);
    target.state_st = Utils.findRequiredViewAsType(source, R.id.state_st, "field 'state_st'", Switch.class);
    target.list_content_ll = Utils.findRequiredViewAsType(source, R.id.list_content_ll, "field 'list_content_ll'", LinearLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  /**
   * The fragment reference is copied to a local and the field cleared before any view field, so a
   * second call finds null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataExploListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is nulled here, so the fragment no longer holds on to views
    // of a destroyed layout; a field added to the constructor needs a matching line here.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.commondy_id_rl = null;
    target.commondy_rl = null;
    target.time_rl = null;
    target.shop_area_rl = null;
    target.cate_area_rl = null;
    target.state_rl = null;
    target.dsc_rl = null;
    target.first_name_tv = null;
    target.second_name_tv = null;
    target.commondy_id_tv = null;
    target.commondy_tv = null;
    target.time_tv = null;
    target.shop_area_tv = null;
    target.cate_area_tv = null;
    target.state_tv = null;
    target.commondy_id_et = null;
    target.commondy_et = null;
    target.state_st = null;
    target.list_content_ll = null;
    target.sure_btn = null;
  }
}
