/*
 * Fills the four view fields of an InputWin from views looked up by ID, and clears them on unbind.
 * Every lookup is required and throws when the view is missing or has another type. unbind works
 * once and throws on any later call.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class InputWin_ViewBinding implements Unbinder {
  private InputWin target;

  @UiThread
  public InputWin_ViewBinding(InputWin target, View source) {
    this.target = target;

    target.report_input = Utils.findRequiredViewAsType(source, R.id.report_input, "field 'report_input'", EditText.class);
    target.input_sure = Utils.findRequiredViewAsType(source, R.id.input_sure, "field 'input_sure'", Button.class);
    target.input_cancel = Utils.findRequiredViewAsType(source, R.id.input_cancel, "field 'input_cancel'", Button.class);
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputWin target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a second call fails at the check above.
    this.target = null;

    target.report_input = null;
    target.input_sure = null;
    target.input_cancel = null;
    target.input_title = null;
  }
}
