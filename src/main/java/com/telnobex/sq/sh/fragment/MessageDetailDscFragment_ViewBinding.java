/*
 * Wires five view fields of a MessageDetailDscFragment to views found by id under a given layout
 * root, and clears them again on unbind, which may run once per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;

public class MessageDetailDscFragment_ViewBinding implements Unbinder {
  private MessageDetailDscFragment target;

  @UiThread
  public MessageDetailDscFragment_ViewBinding(MessageDetailDscFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view is not of the given class.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.dsc_time = Utils.findRequiredViewAsType(source, R.id.dsc_time, "field 'dsc_time'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", JAWebView.class);
    target.dsc_from = Utils.findRequiredViewAsType(source, R.id.dsc_from, "field 'dsc_from'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailDscFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.dsc_time = null;
    target.web_content = null;
    target.dsc_from = null;
  }
}
