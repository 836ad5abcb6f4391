/*
 * Connects PersonListFragment's view fields to views in its layout and releases them again. The
 * constructor looks up each required id under source, casts it to the given widget class and
 * assigns it; unbind nulls the same fields and the fragment reference, so unbind can succeed only
 * once per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class PersonListFragment_ViewBinding implements Unbinder
{
  private PersonListFragment target;

  @UiThread
  public PersonListFragment_ViewBinding(PersonListFragment target, View source)
  {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its view is missing or of
    // another class, so the layout must hold all eleven views before the fragment can be bound.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.add_own_tv = Utils.findRequiredViewAsType(source, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
    target.rv_tree_people = Utils.findRequiredViewAsType(source, R.id.rv_tree_people, "field 'rv_tree_people'", RecyclerView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.sel_people_ll = Utils.findRequiredViewAsType(source, R.id.sel_people_ll, "field 'sel_people_ll'", LinearLayout.class);
    target.ll_tree_people = Utils.findRequiredViewAsType(source, R.id.ll_tree_people, "field 'll_tree_people'", LinearLayout.class);
    target.lv_tree_people = Utils.findRequiredViewAsType(source, R.id.lv_tree_people, "field 'lv_tree_people'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    PersonListFragment target = this.target;
    // A second call finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the fragment no longer holds these views.
    target.search_et = null;
    target.search_tv = null;
    target.add_own_tv = null;
    target.rv_tree_people = null;
    target.txtvTitle = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
    target.rltBackRoot = null;
    target.sel_people_ll = null;
    target.ll_tree_people = null;
    target.lv_tree_people = null;
  }
}
