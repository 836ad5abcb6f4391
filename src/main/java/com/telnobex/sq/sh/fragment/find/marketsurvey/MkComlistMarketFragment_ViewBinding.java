/*
 * Assigns twenty-two view fields of a fragment from its inflated layout and releases them again.
 * The constructor resolves every field by id within source: a SmartRefreshLayout, a RecyclerView,
 * an EditText, a Button, and a number of TextView, LinearLayout and RelativeLayout fields. unbind
 * detaches from the target and then clears exactly the same fields. The binding is single-use,
 * because a second unbind throws.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnobex.sq.sh.R;

public class MkComlistMarketFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; unbind copies it to a local and sets this field to null
   * before clearing the views.
   */
  private MkComlistMarketFragment target;

  /**
   * Annotated for the UI thread because it reads from the view hierarchy passed in as source.
   */
  @UiThread
  public MkComlistMarketFragment_ViewBinding(MkComlistMarketFragment target, View source) {
    this.target = target;

    // The field refresh_smart is filled from the id smart_refresh, so searching layouts for the
    // field name will not find it.
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.instant_content_ll = Utils.findRequiredViewAsType(source, R.id.instant_content_ll, "field 'instant_content_ll'", LinearLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_goods = Utils.findRequiredViewAsType(source, R.id.claiman_goods, "field 'claiman_goods'", TextView.class);
    target.claiman_code = Utils.findRequiredViewAsType(source, R.id.claiman_code, "field 'claiman_code'", TextView.class);
    target.claiman_codes = Utils.findRequiredViewAsType(source, R.id.claiman_codes, "field 'claiman_codes'", TextView.class);
    target.good_show_tv = Utils.findRequiredViewAsType(source, R.id.good_show_tv, "field 'good_show_tv'", TextView.class);
    // The RecyclerView is only stored here; this binding sets neither its adapter nor its layout
    // manager.
    target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
    target.claiman_shop_show = Utils.findRequiredViewAsType(source, R.id.claiman_shop_show, "field 'claiman_shop_show'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_title_show = Utils.findRequiredViewAsType(source, R.id.claiman_title_show, "field 'claiman_title_show'", TextView.class);
    target.claiman_title = Utils.findRequiredViewAsType(source, R.id.claiman_title, "field 'claiman_title'", EditText.class);
    target.claiman_own_show = Utils.findRequiredViewAsType(source, R.id.claiman_own_show, "field 'claiman_own_show'", TextView.class);
    target.claiman_own = Utils.findRequiredViewAsType(source, R.id.claiman_own, "field 'claiman_own'", TextView.class);
    // sure_btn is typed Button in this binding, so the layout must hold a Button or a subclass at
    // that id or the lookup throws.
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.claiman_own_rl = Utils.findRequiredViewAsType(source, R.id.claiman_own_rl, "field 'claiman_own_rl'", RelativeLayout.class);
    target.claiman_good_rl = Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
    target.claiman_code_rl = Utils.findRequiredViewAsType(source, R.id.claiman_code_rl, "field 'claiman_code_rl'", RelativeLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this implementation so the fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MkComlistMarketFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so the fragment no longer
    // holds the old view tree after unbind.
    target.refresh_smart = null;
    target.emp_ll = null;
    target.instant_content_ll = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.claiman_goods = null;
    target.claiman_code = null;
    target.claiman_codes = null;
    target.good_show_tv = null;
    target.good_rv = null;
    target.claiman_shop_show = null;
    target.shop_type = null;
    target.claiman_type = null;
    target.claiman_title_show = null;
    target.claiman_title = null;
    target.claiman_own_show = null;
    target.claiman_own = null;
    target.sure_btn = null;
    target.more_action_rl = null;
    target.claiman_own_rl = null;
    target.claiman_good_rl = null;
    target.claiman_code_rl = null;
  }
}
