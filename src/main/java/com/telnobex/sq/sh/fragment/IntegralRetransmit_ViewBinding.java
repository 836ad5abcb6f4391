/*
 * ButterKnife view binding for IntegralRetransmit. The constructor looks up each annotated view by
 * id in source and assigns it to the target's field as the declared type. unbind clears those
 * fields and the target reference, so a second call is rejected.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class IntegralRetransmit_ViewBinding implements Unbinder {
  private IntegralRetransmit target;

  @UiThread
  public IntegralRetransmit_ViewBinding(IntegralRetransmit target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBack'", RelativeLayout.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.retrans_spi = Utils.findRequiredViewAsType(source, R.id.retrans_spi, "field 'retrans_spi'", Spinner.class);
    target.integral_btn_sure = Utils.findRequiredViewAsType(source, R.id.integral_btn_sure, "field 'integral_btn_sure'", Button.class);
    target.retrans_scorer = Utils.findRequiredViewAsType(source, R.id.retrans_scorer, "field 'retrans_scorer'", EditText.class);
    target.integral_note = Utils.findRequiredViewAsType(source, R.id.integral_note, "field 'integral_note'", EditText.class);
    target.retrans_score = Utils.findRequiredViewAsType(source, R.id.retrans_score, "field 'retrans_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRetransmit target = this.target;
    // target is nulled after the first unbind, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBack = null;
    target.txtvTitle = null;
    target.retrans_spi = null;
    target.integral_btn_sure = null;
    target.retrans_scorer = null;
    target.integral_note = null;
    target.retrans_score = null;
  }
}
