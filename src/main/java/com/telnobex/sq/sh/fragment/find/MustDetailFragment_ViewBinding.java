/*
 * Finds the eight views of MustDetailFragment's layout under a source view and stores them in the
 * fragment's fields; unbind sets those fields back to null. Each lookup uses ButterKnife's
 * required-view helper, which throws with the quoted field name when the id is missing or the view
 * has another type.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class MustDetailFragment_ViewBinding implements Unbinder {
  private MustDetailFragment target;

  /**
   * The source must be the inflated fragment layout that contains every id below.
   */
  @UiThread
  public MustDetailFragment_ViewBinding(MustDetailFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.score_change_lv = Utils.findRequiredViewAsType(source, R.id.score_change_lv, "field 'score_change_lv'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.task_count_tv = Utils.findRequiredViewAsType(source, R.id.task_count_tv, "field 'task_count_tv'", TextView.class);
    target.score_count_tv = Utils.findRequiredViewAsType(source, R.id.score_count_tv, "field 'score_count_tv'", TextView.class);
    target.select_time_tvs = Utils.findRequiredViewAsType(source, R.id.select_time_tvs, "field 'select_time_tvs'", TextView.class);
    target.select_time_tve = Utils.findRequiredViewAsType(source, R.id.select_time_tve, "field 'select_time_tve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MustDetailFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.txtvMore = null;
    target.score_change_lv = null;
    target.rltBackRoot = null;
    target.task_count_tv = null;
    target.score_count_tv = null;
    target.select_time_tvs = null;
    target.select_time_tve = null;
  }
}
