/*
 * Binds UserManageWin's close area and list view by id, and clears them on unbind. Repeating
 * unbind throws, and a missing or wrongly typed view throws an exception naming the field.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

/**
 * 视图绑定：为列表弹窗的关闭区域与列表生成绑定。
 */
public class UserManageWin_ViewBinding implements Unbinder {
  private UserManageWin target;

  @UiThread
  public UserManageWin_ViewBinding(UserManageWin target, View source) {
    // Kept so unbind can clear the same target's fields.
    this.target = target;

    target.close_win = Utils.findRequiredViewAsType(source, R.id.close_win, "field 'close_win'", RelativeLayout.class);
    target.lv_task_list = Utils.findRequiredViewAsType(source, R.id.lv_task_list, "field 'lv_task_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageWin target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.close_win = null;
    target.lv_task_list = null;
  }
}
