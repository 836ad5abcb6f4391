/*
 * Binds nine views of a MkRecordListFragment's layout into its fields and releases them on unbind.
 * Each lookup is required, so the layout must contain every id with the declared view type, and
 * unbind may run only once. The field refresh_frame is filled from the id discuss_frame, so a
 * rename on either side must be matched on the other.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MkRecordListFragment_ViewBinding implements Unbinder {
  private MkRecordListFragment target;

  @UiThread
  public MkRecordListFragment_ViewBinding(MkRecordListFragment target, View source) {
    this.target = target;

    target.record_all_lv = Utils.findRequiredViewAsType(source, R.id.record_all_lv, "field 'record_all_lv'", ListView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.radiogroup_record = Utils.findRequiredViewAsType(source, R.id.radiogroup_record, "field 'radiogroup_record'", RadioGroup.class);
    target.record_all = Utils.findRequiredViewAsType(source, R.id.record_all, "field 'record_all'", RadioButton.class);
    target.record_join = Utils.findRequiredViewAsType(source, R.id.record_join, "field 'record_join'", RadioButton.class);
    target.record_my = Utils.findRequiredViewAsType(source, R.id.record_my, "field 'record_my'", RadioButton.class);
    target.emp_ll = Utils.findRequiredViewAsType(source, R.id.emp_ll, "field 'emp_ll'", LinearLayout.class);
    // The layout id and the field name differ here. The fragment's @BindView on refresh_frame
    // names the same discuss_frame id.
    target.refresh_frame = Utils.findRequiredViewAsType(source, R.id.discuss_frame, "field 'refresh_frame'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MkRecordListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_all_lv = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.radiogroup_record = null;
    target.record_all = null;
    target.record_join = null;
    target.record_my = null;
    target.emp_ll = null;
    target.refresh_frame = null;
  }
}
