/*
 * Copies nine views from an inflated layout into fields of a FreshCateFragment and later clears
 * them. The constructor finds each view by id and casts it to the field's type. unbind nulls the
 * same fields and the stored target. Because the target is cleared, a second unbind call throws
 * instead of passing silently.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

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

public class FreshCateFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared first in unbind; null here means the bindings are already
   * gone.
   */
  private FreshCateFragment target;


  @UiThread
  public FreshCateFragment_ViewBinding(FreshCateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from source or
    // the view has another type, so a layout change surfaces here.
    target.rv_tree_cate = Utils.findRequiredViewAsType(source, R.id.rv_tree_cate, "field 'rv_tree_cate'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.sel_cate_ll = Utils.findRequiredViewAsType(source, R.id.sel_cate_ll, "field 'sel_cate_ll'", LinearLayout.class);
    target.ll_tree_cate = Utils.findRequiredViewAsType(source, R.id.ll_tree_cate, "field 'll_tree_cate'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshCateFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");


    // Clearing target before the fields means any repeated unbind reaches the
    // IllegalStateException above.
    this.target = null;

    target.rv_tree_cate = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.sel_cate_ll = null;
    target.ll_tree_cate = null;
    target.emp_ll = null;
    target.search_area_ll = null;
  }

}
