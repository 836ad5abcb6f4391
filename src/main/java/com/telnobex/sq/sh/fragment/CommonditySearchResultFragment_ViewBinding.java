/*
 * Binds the views of the commodity search result screen to fields of
 * CommonditySearchResultFragment, and clears them again. The constructor looks up each required
 * view by id in the given root view, casts it to the declared widget type and assigns it to the
 * matching fragment field. unbind nulls every one of those fields and drops the target, so calling
 * unbind a second time throws.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonditySearchResultFragment_ViewBinding implements Unbinder {
  private CommonditySearchResultFragment target;

  /**
   * Must run on the UI thread, and source must be the inflated root that holds every id below. A
   * missing id or a wrong widget type makes findRequiredViewAsType throw, and the error names the
   * field from the description string.
   */
  @UiThread
  public CommonditySearchResultFragment_ViewBinding(CommonditySearchResultFragment target,
      View source) {
    this.target = target;

    target.smtrfCommonditySearch = Utils.findRequiredViewAsType(source, R.id.smtrfCommonditySearch, "field 'smtrfCommonditySearch'", SmartRefreshLayout.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.lstvCommondity = Utils.findRequiredViewAsType(source, R.id.lstvCommondity, "field 'lstvCommondity'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltNoDataRoot = Utils.findRequiredViewAsType(source, R.id.rltNoDataRoot, "field 'rltNoDataRoot'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.search_voice_ll = Utils.findRequiredViewAsType(source, R.id.search_voice_ll, "field 'search_voice_ll'", LinearLayout.class);
    target.close_voice_img = Utils.findRequiredViewAsType(source, R.id.close_voice_img, "field 'close_voice_img'", ImageView.class);
    target.listen_img = Utils.findRequiredViewAsType(source, R.id.listen_img, "field 'listen_img'", ImageView.class);
    target.voice_sure_img = Utils.findRequiredViewAsType(source, R.id.voice_sure_img, "field 'voice_sure_img'", Button.class);
    target.voice_info_tv = Utils.findRequiredViewAsType(source, R.id.voice_info_tv, "field 'voice_info_tv'", TextView.class);
    target.innerButton = Utils.findRequiredViewAsType(source, R.id.inner_button, "field 'innerButton'", Button.class);
    target.outButton = Utils.findRequiredViewAsType(source, R.id.out_button, "field 'outButton'", Button.class);
    target.innerLine = Utils.findRequiredViewAsType(source, R.id.inner_line, "field 'innerLine'", TextView.class);
    target.outLine = Utils.findRequiredViewAsType(source, R.id.out_line, "field 'outLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling this.target before clearing the fields makes the
    // binding single use. The null check above turns a repeated unbind into an
    // IllegalStateException instead of a silent no-op.
    CommonditySearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its view hierarchy, so those views are
    // not held after teardown. Any later read of these fields from the fragment sees null.
    target.smtrfCommonditySearch = null;
    target.search_tv = null;
    target.lstvCommondity = null;
    target.rltBackRoot = null;
    target.rltNoDataRoot = null;
    target.edtSearch = null;
    target.rltClearRoot = null;
    target.search_voice_ll = null;
    target.close_voice_img = null;
    target.listen_img = null;
    target.voice_sure_img = null;
    target.voice_info_tv = null;
    target.innerButton = null;
    target.outButton = null;
    target.innerLine = null;
    target.outLine = null;
  }
}
