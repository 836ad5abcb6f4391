/*
 * Binds NewFindFragment's header, more button, counter text and RecyclerView from a source view,
 * and forwards clicks on the more button to the fragment's onClick. unbind nulls the fields and
 * removes that click listener so the view no longer refers back to the fragment.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class NewFindFragment_ViewBinding implements Unbinder {
  private NewFindFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View ivMoreView;

  @UiThread
  public NewFindFragment_ViewBinding(final NewFindFragment target, View source) {
    this.target = target;

    View view;
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_media_num = Utils.findRequiredViewAsType(source, R.id.tv_media_num, "field 'tv_media_num'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltHeaderRoot = null;
    target.iv_more = null;
    target.tv_media_num = null;
    target.rv_list = null;

    // Runs after the fields are cleared; the view comes from this binding's own reference, not
    // from the target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
