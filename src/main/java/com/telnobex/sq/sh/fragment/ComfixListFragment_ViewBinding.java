/*
 * Binds the four required views of ComfixListFragment from its inflated layout and clears them
 * again; the binding can be released only once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixListFragment_ViewBinding implements Unbinder
{
  private ComfixListFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing or has another type, so the layout must
   * contain all four views.
   */
  @UiThread
  public ComfixListFragment_ViewBinding(ComfixListFragment target, View source)
  {
    this.target = target;

    target.rltHeadRoot = Utils.findRequiredViewAsType(source, R.id.rltHeadRoot, "field 'rltHeadRoot'", RelativeLayout.class);
    target.rccvComfixList = Utils.findRequiredViewAsType(source, R.id.rccvComfixList, "field 'rccvComfixList'", RecyclerView.class);
    target.txtvMore= Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.add_btn= Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", Button.class);
  }

  /**
   * Drops the target before clearing the fields, so a second call throws "Bindings already
   * cleared." backRoot is not touched here, since initViews looks it up itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComfixListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltHeadRoot = null;
    target.rccvComfixList = null;
    target.txtvMore=null;
    target.add_btn=null;
  }
}
