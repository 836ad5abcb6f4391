package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodsDetailInfoWin_ViewBinding implements Unbinder {
  private GoodsDetailInfoWin target;

  @UiThread
  public GoodsDetailInfoWin_ViewBinding(GoodsDetailInfoWin target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each id in source and casts it to the field type. The quoted field name is
    // used in the error if the view is missing.
    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.more_lv = Utils.findRequiredViewAsType(source, R.id.more_lv, "field 'more_lv'", ListView.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailInfoWin target = this.target;
    // A second unbind call is rejected. Calling it once releases the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the popup's references to the inflated views.
    target.close_more = null;
    target.more_lv = null;
    target.more_win = null;
  }
}
