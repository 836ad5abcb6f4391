/*
 * Copies views from an inflated layout into the fragment's package-visible fields: the constructor
 * looks up each required id with its expected type, and unbind sets those fields back to null.
 * Binding must come before any use of the fields, and unbind may run only once per binder.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CommondityRemindSetFragment_ViewBinding implements Unbinder {
  private CommondityRemindSetFragment target;

  @UiThread
  public CommondityRemindSetFragment_ViewBinding(CommondityRemindSetFragment target,
      View source) {
    this.target = target;

    // If a required view is missing or of the wrong type, findRequiredViewAsType throws; the
    // quoted field name is used in that error message.
    target.lstvCommondity = Utils.findRequiredViewAsType(source, R.id.lstvCommondity, "field 'lstvCommondity'", RecyclerView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.remind_set_rl = Utils.findRequiredViewAsType(source, R.id.remind_set_rl, "field 'remind_set_rl'", RelativeLayout.class);
    target.btn_ll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btn_ll'", LinearLayout.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommondityRemindSetFragment target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstvCommondity = null;
    target.rltBackRoot = null;
    target.remind_set_rl = null;
    target.btn_ll = null;
    target.cancel_btn = null;
    target.sure_btn = null;
    target.txtvTitle = null;
  }
}
