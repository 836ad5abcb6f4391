/*
 * Binds the six view fields of CreateNewComfixFragment to views found by id in its layout, and
 * clears them again on unbind. ButterKnife.bind in the fragment's initViews finds and builds this
 * binding. The constructor's lookups throw if a view is missing or of the wrong type, naming the
 * field in the error.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class CreateNewComfixFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private CreateNewComfixFragment target;

  @UiThread
  public CreateNewComfixFragment_ViewBinding(CreateNewComfixFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot, "field 'rltComfirmChangeRoot'", RelativeLayout.class);
    target.imgvClear = Utils.findRequiredViewAsType(source, R.id.imgvClear, "field 'imgvClear'", ImageView.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.edtComfixName = Utils.findRequiredViewAsType(source, R.id.edtComfixName, "field 'edtComfixName'", EditText.class);
    target.txtvMaxInputLength = Utils.findRequiredViewAsType(source, R.id.txtvMaxInputLength, "field 'txtvMaxInputLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewComfixFragment target = this.target;
    // Clearing target before the fields means a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the six fields the constructor assigned, leaving the fragment's other state
    // such as the presenter and comfixId untouched.
    target.rltBackRoot = null;
    target.rltComfirmChangeRoot = null;
    target.imgvClear = null;
    target.rltClearRoot = null;
    target.edtComfixName = null;
    target.txtvMaxInputLength = null;
  }
}
