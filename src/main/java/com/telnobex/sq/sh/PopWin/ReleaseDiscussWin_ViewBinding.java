/*
 * Connects ReleaseDiscussWin's five Butter Knife view fields to views found by id in a source
 * view, and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with an error naming the field when a view is missing or has the wrong type.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ReleaseDiscussWin_ViewBinding implements Unbinder {
  private ReleaseDiscussWin target;

  @UiThread
  public ReleaseDiscussWin_ViewBinding(ReleaseDiscussWin target, View source) {
    this.target = target;

    target.win_close_ll = Utils.findRequiredViewAsType(source, R.id.win_close_ll, "field 'win_close_ll'", LinearLayout.class);
    target.notify_land_img = Utils.findRequiredViewAsType(source, R.id.notify_land_img, "field 'notify_land_img'", ImageView.class);
    target.win_release_txtv = Utils.findRequiredViewAsType(source, R.id.win_release_txtv, "field 'win_release_txtv'", TextView.class);
    target.release_content_et = Utils.findRequiredViewAsType(source, R.id.release_content_et, "field 'release_content_et'", EditText.class);
    target.notify_user_text = Utils.findRequiredViewAsType(source, R.id.notify_user_text, "field 'notify_user_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDiscussWin target = this.target;
    // unbind works only once: it clears target first, so a second call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.win_close_ll = null;
    target.notify_land_img = null;
    target.win_release_txtv = null;
    target.release_content_et = null;
    target.notify_user_text = null;
  }
}
