/*
 * Binds and unbinds the nine views that Fragment_Independent_Pw declares with @BindView.
 * ButterKnife.bind(this, rootView) in the fragment's initViews finds this class by its
 * _ViewBinding name, so this constructor runs during that call. The fields are therefore set
 * before initViews reads them, and they are null again after unbind.
 */
package com.telnobex.sq.sh.fragment.independent_pw;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Fragment_Independent_Pw_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null and uses that to detect a repeat call.
   */
  private Fragment_Independent_Pw target;

  @UiThread
  public Fragment_Independent_Pw_ViewBinding(Fragment_Independent_Pw target, View source) {
    this.target = target;

    target.pw_set_tv = Utils.findRequiredViewAsType(source, R.id.pw_set_tv, "field 'pw_set_tv'", TextView.class);
    target.sure_btn_tv = Utils.findRequiredViewAsType(source, R.id.sure_btn_tv, "field 'sure_btn_tv'", TextView.class);
    target.fram_content = Utils.findRequiredViewAsType(source, R.id.fram_content, "field 'fram_content'", FrameLayout.class);
    target.input_et_1 = Utils.findRequiredViewAsType(source, R.id.input_et_1, "field 'input_et_1'", EditText.class);
    target.input_et_2 = Utils.findRequiredViewAsType(source, R.id.input_et_2, "field 'input_et_2'", EditText.class);
    target.input_et_3 = Utils.findRequiredViewAsType(source, R.id.input_et_3, "field 'input_et_3'", EditText.class);
    target.input_et_4 = Utils.findRequiredViewAsType(source, R.id.input_et_4, "field 'input_et_4'", EditText.class);
    // input_et is the hidden field that receives keystrokes, while the four boxes above only
    // display characters copied into them.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    target.content_lls = Utils.findRequiredViewAsType(source, R.id.content_lls, "field 'content_lls'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Independent_Pw target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pw_set_tv = null;
    target.sure_btn_tv = null;
    target.fram_content = null;
    target.input_et_1 = null;
    target.input_et_2 = null;
    target.input_et_3 = null;
    target.input_et_4 = null;
    target.input_et = null;
    target.content_lls = null;
  }
}
