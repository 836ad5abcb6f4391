/*
 * Binds the discussion-detail screen's fourteen views into DiscussDetailFragment's fields and
 * clears them again on unbind. Several layout ids differ from the field names they fill. Renaming
 * a layout id therefore means changing the id here, not the field. A missing id or a view of the
 * wrong type fails while the binding is being constructed.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class DiscussDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind uses the null value to refuse a second call.
   */
  private DiscussDetailFragment target;

  @UiThread
  public DiscussDetailFragment_ViewBinding(DiscussDetailFragment target, View source) {
    this.target = target;

    // discuss_back is filled from discuss_detail_back. rltDisccsRoot and discuss_frame below
    // likewise come from ids containing the word detail.
    target.discuss_back = Utils.findRequiredViewAsType(source, R.id.discuss_detail_back, "field 'discuss_back'", RelativeLayout.class);
    target.discuss_shop_lv = Utils.findRequiredViewAsType(source, R.id.discuss_shop_lv, "field 'discuss_shop_lv'", ListView.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.rltDisccsRoot = Utils.findRequiredViewAsType(source, R.id.rltDisccsDetailRoot, "field 'rltDisccsRoot'", RelativeLayout.class);
    // The refresh container is typed as the library's SmartRefreshLayout, so the layout must use
    // that class or a subclass at this id.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_detail_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.rptname_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.rptname_discuss_txtv, "field 'rptname_discuss_txtv'", TextView.class);
    target.shop_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.shop_discuss_txtv, "field 'shop_discuss_txtv'", TextView.class);
    target.kpival_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_discuss_txtv, "field 'kpival_discuss_txtv'", TextView.class);
    target.kpival_dsc_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_dsc_txtv, "field 'kpival_dsc_txtv'", TextView.class);
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    // release_discus_btn is typed as TextView, so any TextView subclass in the layout, a Button
    // included, satisfies the type check.
    target.release_discus_btn = Utils.findRequiredViewAsType(source, R.id.release_discus_btn, "field 'release_discus_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussDetailFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer keeps the fragment
    // reachable.
    this.target = null;

    // Every bound field is nulled, and later access through any of them finds null.
    target.discuss_back = null;
    target.discuss_shop_lv = null;
    target.emp_ll = null;
    target.reply_input = null;
    target.reply_input_ll = null;
    target.send_btn = null;
    target.rltDisccsRoot = null;
    target.discuss_frame = null;
    target.rptname_discuss_txtv = null;
    target.shop_discuss_txtv = null;
    target.kpival_discuss_txtv = null;
    target.kpival_dsc_txtv = null;
    target.rltHeaderRoot = null;
    target.release_discus_btn = null;
  }
}
