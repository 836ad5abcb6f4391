package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Fills the target's fields from the source view. Every lookup is required, so a layout without
 * one of these ids, or with the wrong widget type, fails while this binding is built. No field is
 * left null while bound.
 */
public class AnalysisFragment_new_ViewBinding implements Unbinder {
  private AnalysisFragment_new target;

  public AnalysisFragment_new_ViewBinding(AnalysisFragment_new target, View source) {
    this.target = target;
    target.imgvHistory = Utils.findRequiredViewAsType(source, R.id.imgv_history, "field 'imgvHistory'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rltHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rlt_history_root, "field 'rltHistoryRoot'", RelativeLayout.class);
    target.tree_scroll_rv = Utils.findRequiredViewAsType(source, R.id.tree_scroll_rv, "field 'tree_scroll_rv'", RecyclerView.class);
    target.rltAnalysisHeadRoot = Utils.findRequiredViewAsType(source, R.id.rlt_analysis_head_root, "field 'rltAnalysisHeadRoot'", RelativeLayout.class);
    target.tx_title_tv = Utils.findRequiredViewAsType(source, R.id.tx_title_tv, "field 'tx_title_tv'", TextView.class);
    target.tx_dsc_tv = Utils.findRequiredViewAsType(source, R.id.tx_dsc_tv, "field 'tx_dsc_tv'", TextView.class);
    target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    // top_analy is bound as a plain View, so no widget type is checked for it.
    target.top_analy = Utils.findRequiredView(source, R.id.top_analy, "field 'top_analy'");
  }

  /**
   * Clears the target's view fields so the destroyed view hierarchy is not kept after unbinding.
   */
  @Override
  public void unbind() {
    AnalysisFragment_new target = this.target;
    if (target == null) return;
    this.target = null;

    target.imgvHistory = null;
    target.edtSearch = null;
    target.rltHistoryRoot = null;
    target.tree_scroll_rv = null;
    target.rltAnalysisHeadRoot = null;
    target.tx_title_tv = null;
    target.tx_dsc_tv = null;
    target.title_rl = null;
    target.top_ll = null;
    target.search_tv = null;
    target.top_analy = null;
  }
}
