/*
 * Finds the quick-report fragment's eight views in an inflated layout, stores them in the
 * fragment's fields, and nulls them all again on unbind. The constructor runs on the UI thread
 * against the fragment's root view. The stored target reference is what marks the binding as live,
 * so unbind can run only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuickReportFragment_ViewBinding implements Unbinder {
  private QuickReportFragment target;

  @UiThread
  public QuickReportFragment_ViewBinding(QuickReportFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // holds a different view class, and later assignments are then skipped.
    target.scroll_quick = Utils.findRequiredViewAsType(source, R.id.scroll_quick, "field 'scroll_quick'", NestedScrollView.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    target.smrfReport = Utils.findRequiredViewAsType(source, R.id.smrfReport, "field 'smrfReport'", SmartRefreshLayout.class);
    // The field name differs from the id: the list is found under twvReport, so a rename on either
    // side must be matched on the other.
    target.rv_main_list = Utils.findRequiredViewAsType(source, R.id.twvReport, "field 'rv_main_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toggle_tv = Utils.findRequiredViewAsType(source, R.id.toggle_tv, "field 'toggle_tv'", TextView.class);
    // Bound without a type, so the field gets a plain View and no cast check is made.
    target.red_point_view = Utils.findRequiredView(source, R.id.red_point_view, "field 'red_point_view'");
    target.img_account = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'img_account'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReportFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_quick = null;
    target.rltHeaderRoot = null;
    target.smrfReport = null;
    target.rv_main_list = null;
    target.tv_title = null;
    target.toggle_tv = null;
    target.red_point_view = null;
    target.img_account = null;
  }
}
