/*
 * Finds the title, back area and list views by id inside the given source view and writes them
 * into the DataSetFragment fields. unbind clears them once.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class DataSetFragment_ViewBinding implements Unbinder {
  private DataSetFragment target;

  @UiThread
  public DataSetFragment_ViewBinding(DataSetFragment target, View source) {
    this.target = target;

    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.dataset_lv = Utils.findRequiredViewAsType(source, R.id.dataset_lv, "field 'dataset_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSetFragment target = this.target;
    // Throws when unbind is called again after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.dataset_lv = null;
  }
}
