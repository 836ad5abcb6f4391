/*
 * Binds the six views that ServiceDynamicsActivity reads, including the refresh layout and the
 * list, and releases them again. Each lookup runs under the given root or the window's decor view
 * and throws, naming the field, if the id is missing or has another type. unbind drops the target
 * first, then nulls each field, so a second call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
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

public class ServiceDynamicsActivity_ViewBinding implements Unbinder {
  private ServiceDynamicsActivity target;

  @UiThread
  public ServiceDynamicsActivity_ViewBinding(ServiceDynamicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDynamicsActivity_ViewBinding(ServiceDynamicsActivity target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.data_service_rv = Utils.findRequiredViewAsType(source, R.id.data_service_rv, "field 'data_service_rv'", RecyclerView.class);
    // The view under this id must be a SmartRefreshLayout from the refresh library, or the bind
    // fails.
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDynamicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.data_service_rv = null;
    target.refresh_smart = null;
    target.content_ll = null;
    target.emp_ll = null;
  }
}
