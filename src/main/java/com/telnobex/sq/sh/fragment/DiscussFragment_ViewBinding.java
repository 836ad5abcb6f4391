/*
 * Binds seventeen views of the discussion list screen into DiscussFragment's fields and nulls them
 * on unbind. The views include a three-option radio group, the list, a reply input row and a
 * refresh container. A missing id or a wrong view type fails at construction. unbind may run only
 * once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscussFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that to reject a repeated call.
   */
  private DiscussFragment target;

  @UiThread
  public DiscussFragment_ViewBinding(DiscussFragment target, View source) {
    this.target = target;

    target.message_discuss = Utils.findRequiredViewAsType(source, R.id.message_discuss, "field 'message_discuss'", ImageView.class);
    // The radiogroup field is filled from the id radiogroup_discuss.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_discuss, "field 'radiogroup'", RadioGroup.class);
    // The three options are bound apart from their group, so the fragment can reach both the group
    // and each option directly.
    target.discuss_all = Utils.findRequiredViewAsType(source, R.id.discuss_all, "field 'discuss_all'", RadioButton.class);
    target.discuss_join = Utils.findRequiredViewAsType(source, R.id.discuss_join, "field 'discuss_join'", RadioButton.class);
    target.discuss_my = Utils.findRequiredViewAsType(source, R.id.discuss_my, "field 'discuss_my'", RadioButton.class);
    // discuss_back here comes from the plain discuss_back id, unlike the detail screen's binding.
    target.discuss_back = Utils.findRequiredViewAsType(source, R.id.discuss_back, "field 'discuss_back'", RelativeLayout.class);
    target.new_toshow = Utils.findRequiredViewAsType(source, R.id.new_toshow, "field 'new_toshow'", RelativeLayout.class);
    target.discuss_all_lv = Utils.findRequiredViewAsType(source, R.id.discuss_all_lv, "field 'discuss_all_lv'", ListView.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    // textView2 is bound like the other views and nulled with them on unbind.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rltDisccsRoot = Utils.findRequiredViewAsType(source, R.id.rltDisccsRoot, "field 'rltDisccsRoot'", RelativeLayout.class);
    // The refresh container must be a SmartRefreshLayout or a subclass for the type check to pass.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    // Filled from rltHeaderRoot_discuss. The error label names rltHeaderRoot_discuss, while the
    // field it assigns is rltHeaderRoot.
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot_discuss, "field 'rltHeaderRoot_discuss'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referring to the fragment.
    this.target = null;

    // The fields are nulled in the same order they were bound. After this, the fragment must not
    // touch any of them until a new binding is created.
    target.message_discuss = null;
    target.radiogroup = null;
    target.discuss_all = null;
    target.discuss_join = null;
    target.discuss_my = null;
    target.discuss_back = null;
    target.new_toshow = null;
    target.discuss_all_lv = null;
    target.reply_input = null;
    target.send_btn = null;
    target.reply_input_ll = null;
    target.textView2 = null;
    target.rltDisccsRoot = null;
    target.discuss_frame = null;
    target.emp_ll = null;
    target.txtvTitle = null;
    target.rltHeaderRoot = null;
  }
}
