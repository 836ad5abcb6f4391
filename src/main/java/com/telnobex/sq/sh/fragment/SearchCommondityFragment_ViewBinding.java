/*
 * Holds the view references for the commodity search fragment. The constructor finds the back and
 * clear controls, the search box, the hot-commodity grid, the search-history and record areas, and
 * a group of voice-input views, and stores each in the fragment. unbind() nulls them all and
 * forbids a second call.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

/**
 * Binds one fragment to one inflated root; it follows the same lifecycle as the other bindings
 * here, bind once and unbind once.
 */
public class SearchCommondityFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(); the null check there depends on it.
   */
  private SearchCommondityFragment target;

  /**
   * Runs on the UI thread. Each required lookup throws when its id is absent from the layout or
   * the found view isn't the declared class, for example if voice_sure_img were not a Button.
   */
  @UiThread
  public SearchCommondityFragment_ViewBinding(SearchCommondityFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // This id matches the one used by the search-analysis binding, so both layouts must declare a
    // view with it.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.txtvHotCommondity = Utils.findRequiredViewAsType(source, R.id.txtvHotCommondity, "field 'txtvHotCommondity'", TextView.class);
    target.grdvHotCommondity = Utils.findRequiredViewAsType(source, R.id.grdvHotCommondity, "field 'grdvHotCommondity'", GridView.class);
    target.rltSearchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rltSearchHistoryRoot, "field 'rltSearchHistoryRoot'", RelativeLayout.class);
    // These four lookups fill the voice-input area's container, close image, confirm Button,
    // listening image and info text, and all of them are required.
    target.search_voice_ll = Utils.findRequiredViewAsType(source, R.id.search_voice_ll, "field 'search_voice_ll'", LinearLayout.class);
    target.close_voice_img = Utils.findRequiredViewAsType(source, R.id.close_voice_img, "field 'close_voice_img'", ImageView.class);
    target.voice_sure_img = Utils.findRequiredViewAsType(source, R.id.voice_sure_img, "field 'voice_sure_img'", Button.class);
    target.listen_img = Utils.findRequiredViewAsType(source, R.id.listen_img, "field 'listen_img'", ImageView.class);
    target.voice_info_tv = Utils.findRequiredViewAsType(source, R.id.voice_info_tv, "field 'voice_info_tv'", TextView.class);
    target.txtvSearchRecordTittle = Utils.findRequiredViewAsType(source, R.id.txtvSearchRecordTittle, "field 'txtvSearchRecordTittle'", TextView.class);
    target.rltSearchRecordRoot = Utils.findRequiredViewAsType(source, R.id.rltSearchRecordRoot, "field 'rltSearchRecordRoot'", RelativeLayout.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    // A LineLinearLayout is the declared type, so a plain LinearLayout with this id would fail the
    // lookup.
    target.search_record_ll = Utils.findRequiredViewAsType(source, R.id.search_record_ll, "field 'search_record_ll'", LineLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommondityFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any view added to the binding needs a
    // matching line in both places.
    target.rltBackRoot = null;
    target.edtSearch = null;
    target.rltClearRoot = null;
    target.txtvHotCommondity = null;
    target.grdvHotCommondity = null;
    target.rltSearchHistoryRoot = null;
    target.search_voice_ll = null;
    target.close_voice_img = null;
    target.voice_sure_img = null;
    target.listen_img = null;
    target.voice_info_tv = null;
    target.txtvSearchRecordTittle = null;
    target.rltSearchRecordRoot = null;
    target.search_tv = null;
    target.search_record_ll = null;
  }
}
