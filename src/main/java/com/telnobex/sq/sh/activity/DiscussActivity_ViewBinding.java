/*
 * Looks up the views of a DiscussActivity by resource id and assigns them to its fields, and on
 * unbind sets those fields back to null so the binding no longer holds them. The activity's
 * content view must be in place first, because every lookup is required and throws when an id is
 * absent or the view has a different class. The two steps pair up: unbind may run once per
 * binding, and the seventeen fields it clears are the same ones the constructor sets.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscussActivity_ViewBinding implements Unbinder {
  private DiscussActivity target;

  @UiThread
  public DiscussActivity_ViewBinding(DiscussActivity target) {
    // With one argument the lookup root is the window's decor view, which covers the whole
    // activity layout; the two-argument form lets a caller pass another root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussActivity_ViewBinding(DiscussActivity target, View source) {
    this.target = target;

    // The class argument is checked against the view that is found, so changing a view's type in
    // the layout without changing the field type breaks binding at this line.
    target.message_discuss = Utils.findRequiredViewAsType(source, R.id.message_discuss, "field 'message_discuss'", ImageView.class);
    // The field name radiogroup differs from its id radiogroup_discuss, and txtvTitle below is
    // bound to the id textTitle, so layout id changes must be carried into these lines by hand.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_discuss, "field 'radiogroup'", RadioGroup.class);
    target.discuss_all = Utils.findRequiredViewAsType(source, R.id.discuss_all, "field 'discuss_all'", RadioButton.class);
    target.discuss_join = Utils.findRequiredViewAsType(source, R.id.discuss_join, "field 'discuss_join'", RadioButton.class);
    target.discuss_my = Utils.findRequiredViewAsType(source, R.id.discuss_my, "field 'discuss_my'", RadioButton.class);
    target.discuss_back = Utils.findRequiredViewAsType(source, R.id.discuss_back, "field 'discuss_back'", RelativeLayout.class);
    target.new_toshow = Utils.findRequiredViewAsType(source, R.id.new_toshow, "field 'new_toshow'", RelativeLayout.class);
    target.discuss_all_lv = Utils.findRequiredViewAsType(source, R.id.discuss_all_lv, "field 'discuss_all_lv'", ListView.class);
    target.reply_input = Utils.findRequiredViewAsType(source, R.id.reply_input, "field 'reply_input'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.reply_input_ll = Utils.findRequiredViewAsType(source, R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rltDisccsRoot = Utils.findRequiredViewAsType(source, R.id.rltDisccsRoot, "field 'rltDisccsRoot'", RelativeLayout.class);
    // Bound as a SmartRefreshLayout, so the layout element with this id must be that class or a
    // subclass of it.
    target.discuss_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'txtvTitle'", TextView.class);
    target.rltHeaderRoot_discuss = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot_discuss, "field 'rltHeaderRoot_discuss'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussActivity target = this.target;
    // Calling unbind again after the target has been cleared throws, which makes a double unbind
    // during the activity's teardown visible at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so the view tree can be
    // collected even if the activity object itself is still referenced elsewhere.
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
    target.rltHeaderRoot_discuss = null;
  }
}
