package com.telnobex.sq.sh.presenter;

/**
 * What the task screens ask of TaskDutyPresenter: the requests declared in {@link TaskView}.
 */
public interface ITaskDutyPresenter extends TaskView {
}
