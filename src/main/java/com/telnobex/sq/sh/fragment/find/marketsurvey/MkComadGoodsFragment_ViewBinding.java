/*
 * Connects MkComadGoodsFragment's view fields to the views of its layout and clears them again.
 * The constructor looks up each view by resource id, checks its type and stores it in the matching
 * field. unbind releases the fragment and sets each of those fields to null, and may be called
 * only once per binding.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkComadGoodsFragment_ViewBinding implements Unbinder {
  private MkComadGoodsFragment target;

  @UiThread
  public MkComadGoodsFragment_ViewBinding(MkComadGoodsFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.good_rv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'good_rv'", RecyclerView.class);
    target.cate_type = Utils.findRequiredViewAsType(source, R.id.cate_type, "field 'cate_type'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_search = Utils.findRequiredViewAsType(source, R.id.claiman_search, "field 'claiman_search'", EditText.class);
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.good_allsel_tv = Utils.findRequiredViewAsType(source, R.id.good_allsel_tv, "field 'good_allsel_tv'", TextView.class);
    target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException, so each binding can be
    // cleared once.
    MkComadGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.good_rv = null;
    target.cate_type = null;
    target.claiman_type = null;
    target.claiman_search = null;
    target.search_img = null;
    target.rltBackRoot = null;
    target.good_allsel_tv = null;
    target.selected_tv = null;
    target.refresh_smart = null;
    target.sure_btn = null;
    target.emp_ll = null;
  }
}
