/*
 * Connects ten views from the activity's window to fields on Assistant_DataCollegeActivity, then
 * releases them. The one-argument constructor uses the window's decor view as the search root and
 * hands off to the two-argument constructor. That constructor finds each id under the root and
 * stores the view in the matching field. unbind() clears its own target reference before it nulls
 * every field. A second call therefore finds the reference already null and throws instead of
 * running again.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Assistant_DataCollegeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(); null here means the bindings are
   * already cleared.
   */
  private Assistant_DataCollegeActivity target;

  @UiThread
  public Assistant_DataCollegeActivity_ViewBinding(Assistant_DataCollegeActivity target) {
    // The decor view covers the whole window, so this must run after the activity's content view
    // is set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistant_DataCollegeActivity_ViewBinding(Assistant_DataCollegeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.rltBackRoot_white = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot_white'", RelativeLayout.class);
    target.cate_select_tv = Utils.findRequiredViewAsType(source, R.id.cate_select_tv, "field 'cate_select_tv'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.txtvTitle_white = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle_white'", TextView.class);
    target.data_collge_rv = Utils.findRequiredViewAsType(source, R.id.data_collge_rv, "field 'data_collge_rv'", RecyclerView.class);
    target.refresh_smart = Utils.findRequiredViewAsType(source, R.id.refresh_smart, "field 'refresh_smart'", SmartRefreshLayout.class);
    target.data_collge_lll = Utils.findRequiredViewAsType(source, R.id.data_collge_lll, "field 'data_collge_lll'", LineLinearLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assistant_DataCollegeActivity target = this.target;
    // Checking and clearing target first makes unbind() single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding its views after unbinding.
    target.rltBackRoot_white = null;
    target.cate_select_tv = null;
    target.edtSearch = null;
    target.search_tv = null;
    target.txtvTitle_white = null;
    target.data_collge_rv = null;
    target.refresh_smart = null;
    target.data_collge_lll = null;
    target.emp_ll = null;
    target.content_ll = null;
  }
}
