/*
 * Wires the views of a DataAnalysisDscFragment's layout into that fragment's fields and later
 * releases them. The constructor finds each id under the given root, casts the view to the field's
 * type and stores it. unbind nulls the same twenty fields and drops the fragment reference. It
 * must run after inflation, and unbind may be called only once because the second call throws.
 */
package com.telnobex.sq.sh.fragment.find.dataanalysis;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.JAWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataAnalysisDscFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DataAnalysisDscFragment target;

  @UiThread
  public DataAnalysisDscFragment_ViewBinding(DataAnalysisDscFragment target, View source) {
    this.target = target;

    // The title, back and more fields are looked up under the _white ids rather than ids matching
    // their field names. The layout must therefore contain txtvTitle_white, rltBackRoot_white and
    // txtvMore_white, or this constructor fails.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
    target.dsc_title = Utils.findRequiredViewAsType(source, R.id.dsc_title, "field 'dsc_title'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore_white, "field 'txtvMore'", TextView.class);
    target.dsc_from = Utils.findRequiredViewAsType(source, R.id.dsc_from, "field 'dsc_from'", TextView.class);
    target.time_from = Utils.findRequiredViewAsType(source, R.id.time_from, "field 'time_from'", TextView.class);
    // The views under abstract_tv and dsc_end_tvs must be JAWebView instances, and discuss_lv must
    // be a JAListView; a view of any other class fails the cast here.
    target.abstract_tv = Utils.findRequiredViewAsType(source, R.id.abstract_tv, "field 'abstract_tv'", JAWebView.class);
    target.aboutes_tv = Utils.findRequiredViewAsType(source, R.id.aboutes_tv, "field 'aboutes_tv'", TextView.class);
    target.analysis_content_rv = Utils.findRequiredViewAsType(source, R.id.analysis_content_rv, "field 'analysis_content_rv'", RecyclerView.class);
    target.discuss_lv = Utils.findRequiredViewAsType(source, R.id.discuss_lv, "field 'discuss_lv'", JAListView.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    target.rltDsc_Root = Utils.findRequiredViewAsType(source, R.id.rltDsc_Root, "field 'rltDsc_Root'", ConstraintLayout.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    // This id must be declared in the layout as a SmartRefreshLayout from the refresh library,
    // since the lookup casts to that class.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.nsView, "field 'nsView'", NestedScrollView.class);
    target.dsc_end_tv = Utils.findRequiredViewAsType(source, R.id.dsc_end_tv, "field 'dsc_end_tv'", TextView.class);
    target.dsc_end_tvs = Utils.findRequiredViewAsType(source, R.id.dsc_end_tvs, "field 'dsc_end_tvs'", JAWebView.class);
    target.dsc_end_rl = Utils.findRequiredViewAsType(source, R.id.dsc_end_rl, "field 'dsc_end_rl'", RelativeLayout.class);
    target.scrollView_chart_fl = Utils.findRequiredViewAsType(source, R.id.scrollView_chart_fl, "field 'scrollView_chart_fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAnalysisDscFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views from the
    // destroyed layout. A field added above must also be cleared here.
    target.txtvTitle = null;
    target.dsc_title = null;
    target.rltBackRoot = null;
    target.txtvMore = null;
    target.dsc_from = null;
    target.time_from = null;
    target.abstract_tv = null;
    target.aboutes_tv = null;
    target.analysis_content_rv = null;
    target.discuss_lv = null;
    target.reply_input_ll = null;
    target.rltDsc_Root = null;
    target.reply_input = null;
    target.send_btn = null;
    target.discuss_frame = null;
    target.nsView = null;
    target.dsc_end_tv = null;
    target.dsc_end_tvs = null;
    target.dsc_end_rl = null;
    target.scrollView_chart_fl = null;
  }
}
