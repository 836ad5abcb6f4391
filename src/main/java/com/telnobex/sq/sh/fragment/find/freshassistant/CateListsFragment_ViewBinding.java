/*
 * Wires the five views of a CateListsFragment's layout into its @BindView fields and later
 * releases them. The constructor finds and casts each id under the given root. unbind nulls the
 * same fields and forgets the fragment, and a second unbind throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CateListsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind detects.
   */
  private CateListsFragment target;

  @UiThread
  public CateListsFragment_ViewBinding(CateListsFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // Each lookup fails at construction if the id is absent or the view is not of the stated
    // class.
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.fresh_rv = Utils.findRequiredViewAsType(source, R.id.fresh_rv, "field 'fresh_rv'", RecyclerView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateListsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.txtvMore = null;
    target.fresh_rv = null;
    target.emp_ll = null;
  }
}
