/*
 * Binds the seven annotated view fields of AssignedFragment to views of the same ids in the given
 * layout, and clears them in unbind. Each typed lookup fails at once if the id is absent or the
 * view has another class. unbind nulls its target first, so a second call throws.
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

public class AssignedFragment_ViewBinding implements Unbinder {
  private AssignedFragment target;

  @UiThread
  public AssignedFragment_ViewBinding(AssignedFragment target, View source) {
    this.target = target;

    // The fragment's initViews runs on each onCreateView and binds again each time, so these
    // references are replaced on every pass.
    target.already_add_man = Utils.findRequiredViewAsType(source, R.id.already_add_man, "field 'already_add_man'", ListView.class);
    target.add_people_tv = Utils.findRequiredViewAsType(source, R.id.add_people_tv, "field 'add_people_tv'", TextView.class);
    target.add_own_tv = Utils.findRequiredViewAsType(source, R.id.add_own_tv, "field 'add_own_tv'", TextView.class);
    target.txtvMore = Utils.findRequiredViewAsType(source, R.id.txtvMore, "field 'txtvMore'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    // fake_status_bar is looked up without a type, matching its plain View field.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.already_add_man = null;
    target.add_people_tv = null;
    target.add_own_tv = null;
    target.txtvMore = null;
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.fake_status_bar = null;
  }
}
