/*
 * Binds the fragment's eight view fields by id from the inflated root view, and clears them again.
 * The constructor checks each lookup for presence and type. unbind nulls the stored target before
 * clearing the fields, so a second call fails instead of clearing twice.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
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

public class CheckDebriefFragment_ViewBinding implements Unbinder {
  private CheckDebriefFragment target;

  @UiThread
  public CheckDebriefFragment_ViewBinding(CheckDebriefFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtvShopPerformTitle = Utils.findRequiredViewAsType(source, R.id.txtvShopPerformTitle, "field 'txtvShopPerformTitle'", TextView.class);
    target.txtvUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtvUpdateTime, "field 'txtvUpdateTime'", TextView.class);
    target.debrief_lv = Utils.findRequiredViewAsType(source, R.id.debrief_lv, "field 'debrief_lv'", ListView.class);
    target.lltShopPerformHeadRoot = Utils.findRequiredViewAsType(source, R.id.lltShopPerformHeadRoot, "field 'lltShopPerformHeadRoot'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDebriefFragment target = this.target;
    // The target is nulled before the fields, so calling unbind again reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.rltBackRoot = null;
    target.textTitle = null;
    target.txtvShopPerformTitle = null;
    target.txtvUpdateTime = null;
    target.debrief_lv = null;
    target.lltShopPerformHeadRoot = null;
    target.emp_ll = null;
    target.smart_refresh = null;
  }
}
