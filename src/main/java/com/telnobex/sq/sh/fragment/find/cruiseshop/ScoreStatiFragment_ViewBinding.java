/*
 * Extends the base binding to attach ten more views of a ScoreStatiFragment. The superclass
 * constructor runs first and fills the inherited fields from the same root, then this class fills
 * its own. Unbind reverses the order, clearing the subclass fields before handing over to the base
 * unbind.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ScoreStatiFragment_ViewBinding extends ScoreStatiBaseFragment_ViewBinding {
  /**
   * Kept separate from the superclass's private target, so each level tracks its own cleared
   * state.
   */
  private ScoreStatiFragment target;

  @UiThread
  public ScoreStatiFragment_ViewBinding(ScoreStatiFragment target, View source) {
    super(target, source);

    this.target = target;

    // Same lookup rule as the base: a missing or mistyped view throws, so the layout must hold
    // these ids as well as the inherited ones.
    target.score_lv = Utils.findRequiredViewAsType(source, R.id.score_lv, "field 'score_lv'", ListView.class);
    target.score_rv = Utils.findRequiredViewAsType(source, R.id.score_rv, "field 'score_rv'", RecyclerView.class);
    target.item_tv_1 = Utils.findRequiredViewAsType(source, R.id.item_tv_1, "field 'item_tv_1'", TextView.class);
    target.item_tv_2 = Utils.findRequiredViewAsType(source, R.id.item_tv_2, "field 'item_tv_2'", TextView.class);
    target.item_tv_3 = Utils.findRequiredViewAsType(source, R.id.item_tv_3, "field 'item_tv_3'", TextView.class);
    target.start_time_img = Utils.findRequiredViewAsType(source, R.id.start_time_img, "field 'start_time_img'", ImageView.class);
    target.end_time_img = Utils.findRequiredViewAsType(source, R.id.end_time_img, "field 'end_time_img'", ImageView.class);
    target.first_ll = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'first_ll'", LinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.screen_ll = Utils.findRequiredViewAsType(source, R.id.screen_ll, "field 'screen_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScoreStatiFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.score_lv = null;
    target.score_rv = null;
    target.item_tv_1 = null;
    target.item_tv_2 = null;
    target.item_tv_3 = null;
    target.start_time_img = null;
    target.end_time_img = null;
    target.first_ll = null;
    target.emp_ll = null;
    target.screen_ll = null;

    // Called last so that the base class runs its own already-cleared check and releases the
    // inherited fields.
    super.unbind();
  }
}
