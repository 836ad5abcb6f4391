/*
 * Binds the title, back row, score list and summary text of ScoreDetailFragment by id from its
 * inflated layout, and unbind nulls those four fields again. ScoreDetailFragment's initViews needs
 * these fields set before it uses them.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ScoreDetailFragment_ViewBinding implements Unbinder {
  private ScoreDetailFragment target;

  @UiThread
  public ScoreDetailFragment_ViewBinding(ScoreDetailFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.score_list = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'score_list'", ListView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailFragment target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.score_list = null;
    target.content_tv = null;
  }
}
