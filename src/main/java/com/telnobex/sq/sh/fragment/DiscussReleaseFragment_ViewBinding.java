/*
 * Binds views from a fragment's layout to fields of DiscussReleaseFragment, then clears those
 * fields again. The constructor takes the fragment and the root view and finds fifteen views by
 * id: layouts, a grid, a list, an edit box, text views and an image. It stores each one in the
 * matching fragment field. unbind() sets the same fields back to null and may run only once per
 * binding. The fields must be read only between construction and unbind().
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DiscussReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. Null here means the bindings are already
   * cleared, which is how unbind detects a second call.
   */
  private DiscussReleaseFragment target;

  @UiThread
  public DiscussReleaseFragment_ViewBinding(DiscussReleaseFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class.
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the quoted field,
    // if the id is missing or has another type. A layout change that drops or retypes one of these
    // views therefore fails at this point.
    target.release_back = Utils.findRequiredViewAsType(source, R.id.release_back_img, "field 'release_back'",
        RelativeLayout.class);
    target.gridview_notify = Utils.findRequiredViewAsType(source, R.id.gridview_notify, "field 'gridview_notify'",
        GridView.class);
    target.fast_input1 = Utils.findRequiredViewAsType(source, R.id.fast_input1, "field 'fast_input1'", TextView.class);
    target.fast_input2 = Utils.findRequiredViewAsType(source, R.id.fast_input2, "field 'fast_input2'", TextView.class);
    target.release_input = Utils.findRequiredViewAsType(source, R.id.release_input, "field 'release_input'", EditText.class);
    target.hot_discuss_lv = Utils.findRequiredViewAsType(source, R.id.hot_discuss_lv, "field 'hot_discuss_lv'", ListView.class);
    target.rptname_txtv = Utils.findRequiredViewAsType(source, R.id.rptname_discuss_txtv, "field 'rptname_txtv'",
        TextView.class);
    target.shop_discuss_txtv = Utils.findRequiredViewAsType(source, R.id.shop_discuss_txtv, "field 'shop_discuss_txtv'",
        TextView.class);
    target.kpival_dsc_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_dsc_txtv, "field 'kpival_dsc_txtv'",
        TextView.class);
    // Several field names differ from their ids. Here kpival_release_txtv is read from
    // kpival_discuss_txtv, and release_back from release_back_img. Renaming an id in the layout
    // means editing the id argument, not the field.
    target.kpival_release_txtv = Utils.findRequiredViewAsType(source, R.id.kpival_discuss_txtv, "field 'kpival_release_txtv'",
        TextView.class);
    target.release_tv = Utils.findRequiredViewAsType(source, R.id.release_discus_tv, "field 'release_tv'", TextView.class);
    target.more_user = Utils.findRequiredViewAsType(source, R.id.more_shop_user, "field 'more_user'", RelativeLayout.class);
    target.notified_user = Utils.findRequiredViewAsType(source, R.id.notified_user_eptv, "field 'notified_user'",
        TextView.class);
    target.saywords_img = Utils.findRequiredViewAsType(source, R.id.saywords_img, "field 'saywords_img'", ImageView.class);
    target.fast_input_rl = Utils.findRequiredViewAsType(source, R.id.fast_input_rl, "field 'fast_input_rl'",
        RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // finds null and throws.
    DiscussReleaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view hierarchy. Fragment
    // code that reads these fields after unbind gets null.
    target.release_back = null;
    target.gridview_notify = null;
    target.fast_input1 = null;
    target.fast_input2 = null;
    target.release_input = null;
    target.hot_discuss_lv = null;
    target.rptname_txtv = null;
    target.shop_discuss_txtv = null;
    target.kpival_dsc_txtv = null;
    target.kpival_release_txtv = null;
    target.release_tv = null;
    target.more_user = null;
    target.notified_user = null;
    target.saywords_img = null;
    target.fast_input_rl = null;
  }
}
