/*
 * Holds the view references for the share-image fragment. The constructor looks up the share
 * label, title, back area, padded container and QR image, and stores each in its field. unbind()
 * nulls them and may run once.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * Connects one fragment to one root view; it remains valid until unbind().
 */
public class ShareImgFragment_ViewBinding implements Unbinder {
  private ShareImgFragment target;

  /**
   * Must run on the UI thread. The fragment's initViews uses these fields right after this
   * constructor returns, so a missing or wrongly typed view throws here, not later.
   */
  @UiThread
  public ShareImgFragment_ViewBinding(ShareImgFragment target, View source) {
    this.target = target;

    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.share_img_ll = Utils.findRequiredViewAsType(source, R.id.share_img_ll, "field 'share_img_ll'", LinearLayout.class);
    target.app_share = Utils.findRequiredViewAsType(source, R.id.app_share, "field 'app_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImgFragment target = this.target;
    // A null target means unbind already ran; a second call fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvMore = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.share_img_ll = null;
    target.app_share = null;
  }
}
