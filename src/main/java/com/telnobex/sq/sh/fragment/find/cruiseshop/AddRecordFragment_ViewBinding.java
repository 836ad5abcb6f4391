/*
 * Wires each view field of AddRecordFragment to the view with the matching resource id under a
 * given root, and later clears those fields. The constructor fills all eighteen fields at once and
 * stops with an exception at the first missing or mistyped view. unbind may follow at most once;
 * afterwards every bound field of the fragment is null.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.ExpandTextView;

public class AddRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private AddRecordFragment target;

  @UiThread
  public AddRecordFragment_ViewBinding(AddRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // If the view is absent or of another type, it throws with the quoted field description.
    // txtvTitle is read from the id my_attend_notify_back_text, not from an id with its own name.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.my_attend_notify_back_text, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.input_dsc_et = Utils.findRequiredViewAsType(source, R.id.input_dsc_et, "field 'input_dsc_et'", EditText.class);
    target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
    target.categories_ll = Utils.findRequiredViewAsType(source, R.id.categories_ll, "field 'categories_ll'", LinearLayout.class);
    target.cate_tv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cate_tv'", TextView.class);
    // The view with id content_tv must be an ExpandTextView in the layout, or this lookup fails.
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", ExpandTextView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.need_change_tv = Utils.findRequiredViewAsType(source, R.id.need_change_tv, "field 'need_change_tv'", TextView.class);
    target.location_show_tv = Utils.findRequiredViewAsType(source, R.id.location_show_tv, "field 'location_show_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is taken and the field is nulled before clearing, so a repeated call throws
    // IllegalStateException instead of clearing twice.
    AddRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on the views, so any later access through
    // these fields sees null until a new binding is made.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.input_dsc_et = null;
    target.img_ll = null;
    target.categories_ll = null;
    target.cate_tv = null;
    target.content_tv = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.add_img = null;
    target.txtvMore = null;
    target.need_change_tv = null;
    target.location_show_tv = null;
  }
}
