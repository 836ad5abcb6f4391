/*
 * Fills CreateLostFragment's view fields from an inflated layout when the binding is built, and
 * clears them again when it is unbound. The constructor looks up each view in the given source by
 * id and casts it to the field's type, writing the result straight into the fragment. unbind()
 * nulls the same fields and can succeed only once per binding instance, so creation and unbinding
 * must happen in that order.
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

public class CreateLostFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind() sets it to null, and that null is how a
   * second unbind is detected.
   */
  private CreateLostFragment target;

  /**
   * Must run on the UI thread. Each Butter Knife lookup throws IllegalStateException, with the
   * quoted field text in its message, if the source has no view with that id or the view is not of
   * the given class. The layout and this list must therefore be changed together.
   */
  @UiThread
  public CreateLostFragment_ViewBinding(CreateLostFragment target, View source) {
    this.target = target;

    // The title is looked up by a literal numeric id instead of an R constant. That id must still
    // exist in the inflated layout, or the lookup throws like the others.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    target.claiman_code_rl = Utils.findRequiredViewAsType(source, R.id.claiman_code_rl, "field 'claiman_code_rl'", RelativeLayout.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.good_lv = Utils.findRequiredViewAsType(source, R.id.good_lv, "field 'good_lv'", ListView.class);
    target.claiman_code = Utils.findRequiredViewAsType(source, R.id.claiman_code, "field 'claiman_code'", TextView.class);
    target.report_error_txtv = Utils.findRequiredViewAsType(source, R.id.report_error_txtv, "field 'report_error_txtv'", TextView.class);
    target.claiman_img = Utils.findRequiredViewAsType(source, R.id.claiman_img, "field 'claiman_img'", ImageView.class);
    target.sure_area_ll = Utils.findRequiredViewAsType(source, R.id.sure_area_ll, "field 'sure_area_ll'", RelativeLayout.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.claiman_type_show = Utils.findRequiredViewAsType(source, R.id.claiman_type_show, "field 'claiman_type_show'", TextView.class);
    target.claiman_good_show = Utils.findRequiredViewAsType(source, R.id.claiman_good_show, "field 'claiman_good_show'", TextView.class);
    target.claiman_code_show = Utils.findRequiredViewAsType(source, R.id.claiman_code_show, "field 'claiman_code_show'", TextView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.report_error_img = Utils.findRequiredViewAsType(source, R.id.report_error_img, "field 'report_error_img'", ImageView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
  }

  /**
   * Reads and clears target before touching any field, so a repeated call throws "Bindings already
   * cleared." instead of nulling fields twice. Afterwards the fragment holds no references to the
   * views of its old layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateLostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added there must also be
    // added to this list, or the fragment keeps that view after unbinding.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.claiman_code_rl = null;
    target.shop_type = null;
    target.sure_btn = null;
    target.good_lv = null;
    target.claiman_code = null;
    target.report_error_txtv = null;
    target.claiman_img = null;
    target.sure_area_ll = null;
    target.claiman_shop_show = null;
    target.claiman_type_show = null;
    target.claiman_good_show = null;
    target.claiman_code_show = null;
    target.smart_refresh = null;
    target.emp_ll = null;
    target.report_error_img = null;
    target.sure_tv = null;
  }
}
