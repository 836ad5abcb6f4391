/*
 * Binds the eighteen views of a claim-entry form into fields of CreateClaimantFragment and clears
 * them again on unbind. The constructor resolves every view under source by id and required class,
 * so a layout missing any of them fails at construction rather than later. Only field assignment
 * happens here; no listeners or text are set, so any behaviour of these views is left to the
 * fragment. After unbind, every bound field is null, and only one unbind call is accepted per
 * binding.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CreateClaimantFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; its null state marks a binding that has
   * already been released.
   */
  private CreateClaimantFragment target;

  @UiThread
  public CreateClaimantFragment_ViewBinding(CreateClaimantFragment target, View source) {
    this.target = target;

    // This lookup passes a numeric literal rather than an R.id constant. The same literal is used
    // for txtvTitle in the other two bindings.
    target.txtvTitle = Utils.findRequiredViewAsType(source, 2131299612, "field 'txtvTitle'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    // The photo views come in three image and delete pairs. Each is looked up on its own, and all
    // six must exist as ImageView, or construction throws.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
    // claiman_why is the only EditText in this binding; every other text field is a read-only
    // TextView, and sure_btn is the only Button.
    target.claiman_why = Utils.findRequiredViewAsType(source, R.id.claiman_why, "field 'claiman_why'", EditText.class);
    target.word_size = Utils.findRequiredViewAsType(source, R.id.word_size, "field 'word_size'", TextView.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    target.claiman_time = Utils.findRequiredViewAsType(source, R.id.claiman_time, "field 'claiman_time'", TextView.class);
    target.claiman_tv = Utils.findRequiredViewAsType(source, R.id.claiman_tv, "field 'claiman_tv'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading this.target into a local and nulling the field before clearing the views means a
    // second unbind sees null and throws "Bindings already cleared." rather than running twice.
    CreateClaimantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's hold on the view tree. Fragment code that reads
    // these fields after unbind gets null, so it must not touch them until a new binding is made.
    target.txtvTitle = null;
    target.more_action_rl = null;
    target.rltBackRoot = null;
    target.add_img = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
    target.claiman_why = null;
    target.word_size = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.claiman_time = null;
    target.claiman_tv = null;
    target.shop_type = null;
    target.sure_btn = null;
  }
}
