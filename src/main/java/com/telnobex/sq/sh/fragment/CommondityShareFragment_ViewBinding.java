/*
 * Binds fields of CommondityShareFragment to views in its inflated layout, and releases them
 * again. The constructor looks up each view by resource id under the given root view and casts it
 * to the field's widget type. unbind clears the same fields. Construction is marked for the UI
 * thread, and each binding can be released only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityShareFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which marks the binding as
   * released.
   */
  private CommondityShareFragment target;

  @UiThread
  public CommondityShareFragment_ViewBinding(CommondityShareFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source or the view has another type,
    // ButterKnife throws, and the quoted text names the field in that error. All fifteen fields
    // are assigned before the constructor returns.
    target.lstvCommondity_share = Utils.findRequiredViewAsType(source, R.id.lstvCommondity_share, "field 'lstvCommondity_share'", RecyclerView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.remind_set_rl=Utils.findRequiredViewAsType(source, R.id.remind_set_rl, "field 'remind_set_rl'", RelativeLayout.class);
    target.btn_ll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btn_ll'", LinearLayout.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_str1 = Utils.findRequiredViewAsType(source, R.id.tv_str1, "field 'tv_str1'", TextView.class);
    target.tv_str2 = Utils.findRequiredViewAsType(source, R.id.tv_str2, "field 'tv_str2'", TextView.class);
    target.tv_str3 = Utils.findRequiredViewAsType(source, R.id.tv_str3, "field 'tv_str3'", TextView.class);
    target.txtvTitle =
              Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.tv_add =
              Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ll_add=  Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.name_num=  Utils.findRequiredViewAsType(source, R.id.name_num, "field 'name_num'", TextView.class);
    target.item_tv =
              Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityShareFragment target = this.target;
    // A second unbind finds target already null and throws, so repeated release is caught rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the fragment keeps no references to these
    // views.
    target.lstvCommondity_share = null;
    target.rltBackRoot = null;
    target.remind_set_rl=null;
    target.btn_ll = null;
    target.sure_btn = null;
    target.tv_goods_name = null;
    target.tv_str1 = null;
    target.tv_str2 = null;
    target.tv_str3 = null;
    target.txtvTitle = null;
    target.tv_add  = null;
    target.ll_add  = null;
    target.name_num=null;
    target.item_tv = null;
    target.tv_open = null;
  }
}
