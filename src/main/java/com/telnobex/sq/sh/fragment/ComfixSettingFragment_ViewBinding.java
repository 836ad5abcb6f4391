/*
 * Binds twelve views of ComfixSettingFragment's layout to its fields and clears them again. The
 * constructor stores each view found by id in the inflated source on the target. unbind nulls the
 * same twelve fields and drops the reference to the fragment, after which any further call throws.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.SwitchButton;

public class ComfixSettingFragment_ViewBinding implements Unbinder {
  private ComfixSettingFragment target;

  @UiThread
  public ComfixSettingFragment_ViewBinding(ComfixSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the requested class, so the
    // layout must contain all twelve ids.
    target.rltHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltHeaderRoot, "field 'rltHeaderRoot'", RelativeLayout.class);
    // The fragment's initView later overwrites this field with the view found inside
    // rltHeaderRoot.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.btnShowFirst = Utils.findRequiredViewAsType(source, R.id.btnShowFirst, "field 'btnShowFirst'", SwitchButton.class);
    target.rltSetComfixNameRoot = Utils.findRequiredViewAsType(source, R.id.rltSetComfixNameRoot, "field 'rltSetComfixNameRoot'", RelativeLayout.class);
    target.rltDescriptRoot = Utils.findRequiredViewAsType(source, R.id.rltDescriptRoot, "field 'rltDescriptRoot'", RelativeLayout.class);
    target.rltIndicatorSetHeaderRoot = Utils.findRequiredViewAsType(source, R.id.rltIndicatorSetHeaderRoot, "field 'rltIndicatorSetHeaderRoot'", RelativeLayout.class);
    target.btnDelComfix = Utils.findRequiredViewAsType(source, R.id.btnDelComfix, "field 'btnDelComfix'", Button.class);
    target.txtvComfixName = Utils.findRequiredViewAsType(source, R.id.txtvComfixName, "field 'txtvComfixName'", TextView.class);
    target.txtvDescript = Utils.findRequiredViewAsType(source, R.id.txtvDescript, "field 'txtvDescript'", TextView.class);
    target.kpi_val_tv1 = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv1, "field 'kpi_val_tv1'", TextView.class);
    target.kpi_val_tv2 = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv2, "field 'kpi_val_tv2'", TextView.class);
    target.kpi_val_tv3 = Utils.findRequiredViewAsType(source, R.id.kpi_val_tv3, "field 'kpi_val_tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfixSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so the fields below are nulled exactly
    // once.
    this.target = null;

    target.rltHeaderRoot = null;
    target.rltBackRoot = null;
    target.btnShowFirst = null;
    target.rltSetComfixNameRoot = null;
    target.rltDescriptRoot = null;
    target.rltIndicatorSetHeaderRoot = null;
    target.btnDelComfix = null;
    target.txtvComfixName = null;
    target.txtvDescript = null;
    // After this, fragment code such as bindKpiViews that touches the three indicator labels would
    // find them null.
    target.kpi_val_tv1 = null;
    target.kpi_val_tv2 = null;
    target.kpi_val_tv3 = null;
  }
}
