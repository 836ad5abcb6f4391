/*
 * Assigns the view fields of an Activity_Discuss from an inflated view hierarchy. The constructor
 * makes one Utils.b call per field, passing the source view, a numeric resource id, a label naming
 * the target field and the widget class that field expects, and stores each result straight into
 * the target. Nothing is ever cleared, so the fields keep their views for the target's lifetime.
 */
package com.telnobex.sq.sh.activity;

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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_Discuss_ViewBinding implements Unbinder {
  /**
   * The layout containing every listed id must already be inflated under source. The target's
   * fields are written directly, so each one must be visible from this package.
   */
  public Activity_Discuss_ViewBinding(Activity_Discuss target, View source) {
    target.message_discuss = Utils.b(source, 2131232018, "field 'message_discuss'", ImageView.class);
    target.radiogroup = Utils.b(source, 2131232318, "field 'radiogroup'", RadioGroup.class);
    target.discuss_all = Utils.b(source, 2131231324, "field 'discuss_all'", RadioButton.class);
    target.discuss_join = Utils.b(source, 2131231337, "field 'discuss_join'", RadioButton.class);
    target.discuss_my = Utils.b(source, 2131231345, "field 'discuss_my'", RadioButton.class);
    target.discuss_back = Utils.b(source, 2131231326, "field 'discuss_back'", RelativeLayout.class);
    target.new_toshow = Utils.b(source, 2131232083, "field 'new_toshow'", RelativeLayout.class);
    target.discuss_all_lv = Utils.b(source, 2131231325, "field 'discuss_all_lv'", ListView.class);
    target.reply_input = Utils.b(source, 2131232399, "field 'reply_input'", EditText.class);
    target.send_btn = Utils.b(source, 2131232725, "field 'send_btn'", Button.class);
    target.reply_input_ll = Utils.b(source, 2131232400, "field 'reply_input_ll'", LinearLayout.class);
    target.textView2 = Utils.b(source, 2131232911, "field 'textView2'", TextView.class);
    target.rltDisccsRoot = Utils.b(source, 2131232498, "field 'rltDisccsRoot'", RelativeLayout.class);
    // discuss_frame is the only field typed with a class from the SmartRefreshLayout library; the
    // others are plain Android widgets.
    target.discuss_frame = Utils.b(source, 2131231335, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.emp_ll = Utils.b(source, 2131231445, "field 'emp_ll'", LinearLayout.class);
    target.txtvTitle=Utils.b(source,2131233298,"field 'txtvTitle'", TextView.class);
    target.rltHeaderRoot_discuss=Utils.b(source,2131232512,"field 'rltHeaderRoot_discuss'", RelativeLayout.class);
  }

  /**
   * Leaves every bound field set, because nothing here resets the target's references.
   */
  @Override
  public void unbind() {
  }
}
