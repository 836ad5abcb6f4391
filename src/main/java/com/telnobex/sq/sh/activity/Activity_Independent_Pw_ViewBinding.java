/*
 * Assigns the eleven view fields of Activity_Independent_Pw from its inflated layout. Each field
 * gets one Utils.b call with a numeric resource id, the field's name as a label and the expected
 * widget class. The activity listens for typing only on input_et; input_et_1 to input_et_4 just
 * display the digits it collects.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_Independent_Pw_ViewBinding implements Unbinder {
  public Activity_Independent_Pw_ViewBinding(Activity_Independent_Pw target, View source) {
    target.pw_set_tv = Utils.b(source, 2131232292, "field 'pw_set_tv'", TextView.class);
    target.sure_btn_tv = Utils.b(source, 2131232850, "field 'sure_btn_tv'", TextView.class);
    target.fram_content = Utils.b(source, 2131231533, "field 'fram_content'", FrameLayout.class);
    target.input_et_1 = Utils.b(source, 2131231751, "field 'input_et_1'", EditText.class);
    target.input_et_2 = Utils.b(source, 2131231752, "field 'input_et_2'", EditText.class);
    target.input_et_3 = Utils.b(source, 2131231753, "field 'input_et_3'", EditText.class);
    target.input_et_4 = Utils.b(source, 2131231754, "field 'input_et_4'", EditText.class);
    target.input_et = Utils.b(source, 2131231750, "field 'input_et'", EditText.class);
    target.content_lls = Utils.b(source, 2131231216, "field 'content_lls'", LinearLayout.class);
    target.err_pw_tv = Utils.b(source, 2131231461, "field 'err_pw_tv'", TextView.class);
    target.validation_pw_tv = Utils.b(source, 2131233380, "field 'validation_pw_tv'", TextView.class);
  }

  /**
   * Nothing is released, so the activity keeps all eleven views after unbind.
   */
  @Override
  public void unbind() {
  }
}
