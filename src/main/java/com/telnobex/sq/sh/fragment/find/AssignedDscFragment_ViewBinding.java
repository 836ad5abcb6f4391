/*
 * Binds the view fields of AssignedDscFragment to views with the same ids in the layout passed as
 * source, and releases them in unbind. The constructor fills all seventeen fields at once, so the
 * fragment may use any of them right after binding. unbind clears the same set and detaches the
 * target, so a second call throws. Each typed lookup checks that the id exists and that the view
 * has the declared class. A layout edit that drops or retypes one of these views therefore fails
 * at bind time.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class AssignedDscFragment_ViewBinding implements Unbinder {
  private AssignedDscFragment target;

  /**
   * Marked for the UI thread because it reads the view hierarchy of source.
   */
  @UiThread
  public AssignedDscFragment_ViewBinding(AssignedDscFragment target, View source) {
    this.target = target;

    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.search_area_ll = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'search_area_ll'", LinearLayout.class);
    target.add_own_tv = Utils.findRequiredViewAsType(source, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
    target.rv_tree_people = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_people'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sel_people_ll = Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
    target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
    target.lv_tree_people = Utils.findRequiredViewAsType(source, R.id.lv_tree_people, "field 'lv_tree_people'", ListView.class);
    // fake_status_bar is a plain View field, so this lookup checks only that the id exists, with
    // no class cast.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // The four radio buttons are bound one by one; any grouping between them is kept outside this
    // class.
    target.rb_fst = Utils.findRequiredViewAsType(source, R.id.rb_fst, "field 'rb_fst'", RadioButton.class);
    target.rb_sed = Utils.findRequiredViewAsType(source, R.id.rb_sed, "field 'rb_sed'", RadioButton.class);
    target.rb_thr = Utils.findRequiredViewAsType(source, R.id.rb_thr, "field 'rb_thr'", RadioButton.class);
    target.rb_four = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'rb_four'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedDscFragment target = this.target;
    // Copying target to a local lets this.target be nulled first and the fields cleared after; a
    // repeat call sees null and throws before touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.search_tv = null;
    target.search_area_ll = null;
    target.add_own_tv = null;
    target.rv_tree_people = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
    target.sel_people_ll = null;
    target.ll_tree_people = null;
    target.lv_tree_people = null;
    target.fake_status_bar = null;
    target.rb_fst = null;
    target.rb_sed = null;
    target.rb_thr = null;
    target.rb_four = null;
  }
}
