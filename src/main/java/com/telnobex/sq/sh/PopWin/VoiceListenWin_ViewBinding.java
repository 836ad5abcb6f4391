/*
 * Binds VoiceListenWin's button and close area from the source view and clears them on unbind.
 * findRequiredViewAsType fails if an id is missing or its view has another type. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class VoiceListenWin_ViewBinding implements Unbinder {
  private VoiceListenWin target;

  @UiThread
  public VoiceListenWin_ViewBinding(VoiceListenWin target, View source) {
    this.target = target;

    target.voice_sure = Utils.findRequiredViewAsType(source, R.id.voice_sure_img, "field 'voice_sure'", Button.class);
    target.close_delete = Utils.findRequiredViewAsType(source, R.id.close_delete, "field 'close_delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceListenWin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the throw above.
    this.target = null;

    target.voice_sure = null;
    target.close_delete = null;
  }
}
