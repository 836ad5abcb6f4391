/*
 * Binds the title, back area, radio group and pager of a ScoreViewFragment to its fields, and
 * unbind sets them back to null. Each lookup throws if its id is missing or the view has another
 * type.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.DesignViewpage;

public class ScoreViewFragment_ViewBinding implements Unbinder {
  private ScoreViewFragment target;

  @UiThread
  public ScoreViewFragment_ViewBinding(ScoreViewFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // The field radiogroup is filled from the id radiogroup_score, so the field and id names
    // differ here.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_score, "field 'radiogroup'", RadioGroup.class);
    target.score_viewpager = Utils.findRequiredViewAsType(source, R.id.score_viewpager, "field 'score_viewpager'", DesignViewpage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreViewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind throws instead of running twice.
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.radiogroup = null;
    target.score_viewpager = null;
  }
}
