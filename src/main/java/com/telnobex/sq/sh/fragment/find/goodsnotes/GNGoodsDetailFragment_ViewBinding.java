/*
 * Copies sixteen views out of a fragment's inflated layout into that fragment's fields, and clears
 * them again later. The constructor looks up each view by resource id and casts it to the field's
 * type, so the layout must hold every id with a matching widget class. unbind reverses this and
 * may run only once per binding object.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.view.View;
import android.widget.Button;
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

public class GNGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private GNGoodsDetailFragment target;

  @UiThread
  public GNGoodsDetailFragment_ViewBinding(GNGoodsDetailFragment target, View source) {
    // Stored before the lookups so that unbind can later reach the same fragment.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    // Only claiman_content_1 and claiman_note_et are bound as EditText. Changing the widget type
    // in the layout needs a matching change to the field type here.
    target.claiman_content_1 = Utils.findRequiredViewAsType(source, R.id.claiman_content_1, "field 'claiman_content_1'", EditText.class);
    target.claiman_content_2 = Utils.findRequiredViewAsType(source, R.id.claiman_content_2, "field 'claiman_content_2'", TextView.class);
    target.claiman_content_3 = Utils.findRequiredViewAsType(source, R.id.claiman_content_3, "field 'claiman_content_3'", TextView.class);
    target.claiman_content_4 = Utils.findRequiredViewAsType(source, R.id.claiman_content_4, "field 'claiman_content_4'", TextView.class);
    target.claiman_content_5 = Utils.findRequiredViewAsType(source, R.id.claiman_content_5, "field 'claiman_content_5'", TextView.class);
    target.claiman_note_et = Utils.findRequiredViewAsType(source, R.id.claiman_note_et, "field 'claiman_note_et'", EditText.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.finish_btn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finish_btn'", Button.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    target.search_voice_ll = Utils.findRequiredViewAsType(source, R.id.search_voice_ll, "field 'search_voice_ll'", LinearLayout.class);
    target.close_voice_img = Utils.findRequiredViewAsType(source, R.id.close_voice_img, "field 'close_voice_img'", ImageView.class);
    target.voice_sure_img = Utils.findRequiredViewAsType(source, R.id.voice_sure_img, "field 'voice_sure_img'", Button.class);
    target.voice_info_tv = Utils.findRequiredViewAsType(source, R.id.voice_info_tv, "field 'voice_info_tv'", TextView.class);
    target.rltListenRoot = Utils.findRequiredViewAsType(source, R.id.rltListenRoot, "field 'rltListenRoot'", RelativeLayout.class);
    target.rltListenRoot_note = Utils.findRequiredViewAsType(source, R.id.rltListenRoot_note, "field 'rltListenRoot_note'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local, then nulls it before clearing the views, so a repeat call hits
    // the check and throws instead of clearing twice.
    GNGoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the views while the fragment object itself stays alive.
    target.txtvTitle = null;
    target.claiman_content_1 = null;
    target.claiman_content_2 = null;
    target.claiman_content_3 = null;
    target.claiman_content_4 = null;
    target.claiman_content_5 = null;
    target.claiman_note_et = null;
    target.rltBackRoot = null;
    target.finish_btn = null;
    target.sure_btn = null;
    target.search_voice_ll = null;
    target.close_voice_img = null;
    target.voice_sure_img = null;
    target.voice_info_tv = null;
    target.rltListenRoot = null;
    target.rltListenRoot_note = null;
  }
}
