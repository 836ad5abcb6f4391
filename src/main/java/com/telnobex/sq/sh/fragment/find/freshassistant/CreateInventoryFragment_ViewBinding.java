/*
 * Binds the twenty-two views of an inventory entry screen into fields of CreateInventoryFragment
 * and clears them on unbind. The screen combines selection text fields, a confirm area, a ListView
 * inside a SmartRefreshLayout, and an empty-state layout with an error label and icon. Every
 * lookup is required and typed, so a mismatch in the layout stops construction with an
 * IllegalStateException naming the field. Calls must run in order: the constructor once, then
 * unbind at most once, since a second unbind throws.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateInventoryFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind uses its null value to reject repeated
   * release.
   */
  private CreateInventoryFragment target;

  @UiThread
  public CreateInventoryFragment_ViewBinding(CreateInventoryFragment target, View source) {
    this.target = target;

    // This lookup uses a numeric literal where the others use R.id constants; the same literal
    // appears for txtvTitle in the sibling bindings.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    // claiman_code_rl is required to be a RelativeLayout, so a layout that declares it as another
    // ViewGroup type makes this lookup throw.
    target.claiman_code_rl = Utils.findRequiredViewAsType(source, R.id.claiman_code_rl, "field 'claiman_code_rl'", RelativeLayout.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.good_lv = Utils.findRequiredViewAsType(source, R.id.good_lv, "field 'good_lv'", ListView.class);
    target.claiman_code = Utils.findRequiredViewAsType(source, R.id.claiman_code, "field 'claiman_code'", TextView.class);
    target.claiman_img = Utils.findRequiredViewAsType(source, R.id.claiman_img, "field 'claiman_img'", ImageView.class);
    // sure_area_ll is also cast to RelativeLayout, not LinearLayout, and the class check follows
    // the declared type here, not the name.
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
    target.claiman_good_show = Utils.findRequiredViewAsType(source, R.id.claiman_good_show, "field 'claiman_good_show'", TextView.class);
    target.claiman_code_show = Utils.findRequiredViewAsType(source, R.id.claiman_code_show, "field 'claiman_code_show'", TextView.class);
    // The refresh container is bound under smart_refresh here, while ClaimantTypeListsFragment
    // binds its own under refresh_smart. Each fragment reads a different field and id.
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.good_show_tv = Utils.findRequiredViewAsType(source, R.id.good_show_tv, "field 'good_show_tv'", TextView.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first lets the clearing below proceed while
    // guaranteeing any later unbind call fails at the null check.
    CreateInventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields assigned in the constructor are reset to null, in the same order, so
    // the fragment keeps no reference to the released views.
    target.txtvTitle = null;
    target.txtvMore = null;
    target.rltBackRoot = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.claiman_code_rl = null;
    target.shop_type = null;
    target.sure_btn = null;
    target.good_lv = null;
    target.claiman_code = null;
    target.claiman_img = null;
    target.sure_area_ll = null;
    target.claiman_shop_show = null;
    target.claiman_type_show = null;
    target.claiman_good_show = null;
    target.claiman_code_show = null;
    target.smart_refresh = null;
    target.emp_ll = null;
    target.report_error_txtv = null;
    target.good_show_tv = null;
    target.report_error_img = null;
    target.sure_tv = null;
  }
}
