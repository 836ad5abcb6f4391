/*
 * Fills the five view fields that CommondityRemindFragment marks with @BindView, and
 * ButterKnife.bind in the fragment's initView creates this object for that. Each lookup throws if
 * the layout lacks the id. unbind sets those fields to null and may be called only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommondityRemindFragment_ViewBinding implements Unbinder {
  private CommondityRemindFragment target;

  @UiThread
  public CommondityRemindFragment_ViewBinding(CommondityRemindFragment target, View source) {
    this.target = target;

    // Each lookup here is required, because the fragment later uses every one of these views
    // without a null check, for example when it sets the title text and the refresh listeners.
    target.smtrfCommonditySearch = Utils.findRequiredViewAsType(source, R.id.smtrfCommonditySearch, "field 'smtrfCommonditySearch'", SmartRefreshLayout.class);
    target.lstvCommondity = Utils.findRequiredViewAsType(source, R.id.lstvCommondity, "field 'lstvCommondity'", ListView.class);
    target.rltNoDataRoot = Utils.findRequiredViewAsType(source, R.id.rltNoDataRoot, "field 'rltNoDataRoot'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityRemindFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smtrfCommonditySearch = null;
    target.lstvCommondity = null;
    target.rltNoDataRoot = null;
    target.rltBackRoot = null;
    target.txtvTitle = null;
  }
}
