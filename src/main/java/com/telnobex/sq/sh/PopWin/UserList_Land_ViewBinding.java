/*
 * Binds UserList_Land's RecyclerView, count label and confirm button by id, and clears them on
 * unbind. A missing or wrongly typed view throws an exception naming the field.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * 视图绑定：UserList_Land 使用的 ViewBinding 适配器。
 */
public class UserList_Land_ViewBinding implements Unbinder {
  private UserList_Land target;

  @UiThread
  public UserList_Land_ViewBinding(UserList_Land target, View source) {
    // Kept so unbind can clear the same target's fields.
    this.target = target;

    target.userlist_land_rv = Utils.findRequiredViewAsType(source, R.id.userlist_land_rv, "field 'userlist_land_rv'", RecyclerView.class);
    target.selected_people_tv = Utils.findRequiredViewAsType(source, R.id.selected_people_tv, "field 'selected_people_tv'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserList_Land target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.userlist_land_rv = null;
    target.selected_people_tv = null;
    target.sure_btn = null;
  }
}
