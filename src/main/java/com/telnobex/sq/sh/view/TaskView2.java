/*
 * Declares task callbacks: a whole page arrives as a TaskpeopleResponList, a single item or detail
 * as a TaskpeopleRespon, errors through onError and text as a String. It is also a
 * WaitingDialog.BackPressCallback.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.view.WaitingDialog;
import callback.ErrorInfo;

public interface TaskView2 extends WaitingDialog.BackPressCallback{
    void showTaskMessage(String message);

    void onError(ErrorInfo errorInfo);

    void showTaskPage(TaskpeopleResponList data);

    void showTaskItem(TaskpeopleRespon data);

    void showTaskDetail(TaskpeopleRespon data);

    void showTaskTip(String tip);
}
