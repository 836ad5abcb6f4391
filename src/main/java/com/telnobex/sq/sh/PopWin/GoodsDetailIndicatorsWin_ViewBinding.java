/*
 * Binds the close area, the rounded panel and the content grid of GoodsDetailIndicatorsWin by id,
 * and clears them on unbind. findRequiredViewAsType throws when an id is missing or the view has
 * another type.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodsDetailIndicatorsWin_ViewBinding implements Unbinder {
  private GoodsDetailIndicatorsWin target;

  @UiThread
  public GoodsDetailIndicatorsWin_ViewBinding(GoodsDetailIndicatorsWin target, View source) {
    this.target = target;

    target.close_more = Utils.findRequiredViewAsType(source, R.id.close_more, "field 'close_more'", RelativeLayout.class);
    target.more_win = Utils.findRequiredViewAsType(source, R.id.more_win, "field 'more_win'", RelativeLayout.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailIndicatorsWin target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_more = null;
    target.more_win = null;
    target.content_rv = null;
  }
}
