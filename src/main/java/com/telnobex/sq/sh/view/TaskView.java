package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.view.WaitingDialog;

/**
 * Task screen callbacks. Implementers must also provide the WaitingDialog.BackPressCallback
 * methods.
 */
public interface TaskView extends WaitingDialog.BackPressCallback {

    void bindPresenter(callback.ErrorInfo errorInfo);


    void showGroupResponses(GroupResponseList groupResponses);


    void showFeedbackConfig(FeedbackConfigResponse feedbackConfig);


    void showGroupPerson(GroupPersonResponse groupPersonResponse);


    /**
     * Each callback below takes either a single TaskpeopleRespon or only a String message.
     * Changing that shape changes the signature and breaks every implementer.
     */
    void showTaskS(TaskpeopleRespon responesBean);


    void showTaskGc(String msg);


    void showTaskS8(TaskpeopleRespon taskpeople);


    void showTaskJ6(TaskpeopleRespon taskpeopleRespon);


    void showTaskG(String msg);


    void showTaskA3(TaskpeopleRespon taskpeopleRespon);


    void showTaskB3(String msg);


    void showTaskD8(TaskpeopleRespon taskpeopleRespon);


    void showTaskI2(String msg);


    void showTaskO6(TaskpeopleRespon taskpeopleRespon);


    void showTaskD4(TaskpeopleRespon taskpeopleRespon);


    void showTaskRb(TaskpeopleRespon taskpeopleRespon);


    void showTaskV(String msg);


    void showTaskX3(String msg);


    void showTaskX1(String msg);


    /**
     * The parameter is named feedback, but its type is the same TaskpeopleRespon the other
     * callbacks take.
     */
    void showTaskF3(TaskpeopleRespon feedback);


    void showTaskOb(TaskpeopleRespon taskpeopleRespon);


    void showTaskXa(String msg);


    void showTaskWb(String msg);


    void showTaskZ4(String msg);


    void showTaskTc(TaskpeopleRespon responesBean);


    void showTaskB6(String msg);


    void showTaskK3(String msg);


    void showTaskE7(String msg);


    void showTaskD5(String msg);


    void showTaskB(String msg);


    void showTaskEc(String msg);


    void showTaskAb(String msg);


    void showTaskAa(String msg);


    void showTaskY5(String msg);


    void showTaskDa(String msg);


    void showTaskO3(String msg);


    void showTaskG6(String msg);


    void showTaskZ8(String msg);


    void showTaskX9(String msg);


    void showTaskB2(TaskpeopleRespon taskpeopleRespon);


    void showTaskZb(String msg);


    void showTaskF8(TaskpeopleRespon taskpeopleRespon);


    void showTaskF5(TaskpeopleRespon taskpeopleRespon);


    void showTaskDb(String msg);


    void showTaskY3(TaskpeopleRespon taskpeopleRespon);


    void showTaskPb(TaskpeopleRespon taskpeopleRespon);


    void showTaskJ1(TaskpeopleRespon taskpeopleRespon);


    void showTaskFa(TaskpeopleRespon taskpeopleRespon);


    void showTaskD9(TaskpeopleRespon taskpeopleRespon);


    void showTaskGa(TaskpeopleRespon taskpeopleRespon);


    void showTaskI9(String msg);


    void showTaskT7(TaskpeopleRespon taskpeopleRespon);


    void showTaskX(String msg);


    void showTaskB9(TaskpeopleRespon taskpeopleRespon);


    void showTaskR3(TaskpeopleRespon taskpeopleRespon);


    void showTaskJc(TaskpeopleRespon taskpeopleRespon);


    /**
     * The list variants take TaskpeopleResponList instead of a single TaskpeopleRespon.
     */
    void showTaskListQ(TaskpeopleResponList taskpeopleResponList);


    void showTaskListE1(TaskpeopleResponList taskpeopleResponList);


    void showTaskListX(TaskpeopleResponList taskpeopleResponList);


    void showTaskListK5(TaskpeopleResponList taskpeopleResponList);


    void showTaskListI(TaskpeopleResponList taskpeopleResponList);

}
