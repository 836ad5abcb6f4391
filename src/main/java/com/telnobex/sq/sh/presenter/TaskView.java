/*
 * Declares the duty operations a presenter offers the task screens. They load lists, single
 * records, categories, tags, replies and user trees; change a duty's state (receive, complete,
 * return, transfer, hasten, delete); and upload files. Every method returns void, so no result
 * comes back through these signatures.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.FileList;

import java.io.File;
import java.util.List;

/**
 * The duty requests the task screens make, one per SqBusiness duty route, and the file uploads.
 * It extends BasePresenter2, so implementers also take on that contract.
 */
public interface TaskView extends BasePresenter2 {
    void loadFeedbackConfig(int categoryId);
    void loadUserFeedbackList();
    void checkDuty(String id);
    void loadDutyCategoryList(String mainId);

    void completeDuty(String id);
    void loadDutyTagList(String mainId);
    void receiveDuty(String id);
    void setPlanTime(String id, String plnTime, String repcontent);
    void loadDutyUserInfo(String id);
    void loadWorkOrderCategories(String mainId);
    void deleteReply(String id, String serialId);
    void deleteDuty(String mainId);
    void returnDuty(String id, String content);
    /**
     * Paged loaders in this interface take page and limit as ints alongside string filters.
     */
    void loadPermissionGroupList(int type, String keyword, int page, int limit);
    /**
     * Three separate id lists, one per group kind, as the parameter names give them.
     */
    void loadUsersByGroupIds(List<String> storeList, List<String> catList, List<String> reportList);
    void deleteDutyTag(List<String> content);
    void deleteAttachment(List<String> content);
    void insertDutyTag(String name);
    void loadDutyReplies(String mainId, int reptype, int page, int limit);
    /**
     * Names are passed as display strings, while the users to notify are passed as an id list.
     */
    void hastenDuty(String id, String hastenNames, String userName, List<String> userIds);
    void loadDutyById(String mainId);
    void loadDutySquareList(int page, int limit, String stat, String type, String categoryId, String startCrtTime, String endCrtTime);

    /**
     * Has the same four string parameters as transferExecutor.
     */
    void transferDuty(String id, String transferUserId, String transferUserName, String repcontent);

    void replyDuty(String id, String filetype1, String filename1, String fileurl1, String content);
    void loadDutyUserTree(String configCode, String name, String dutyId, String type);
    void loadDutyList(int page, int limit, String stat, String type, String categoryId);
    void uploadFiles(List<File> fileList);
    /**
     * Takes the same file list as uploadFiles plus an int mType; the meaning of its values is not
     * defined here.
     */
    void uploadFilesWithType(List<File> files, int mType);

    void loadDutyDynamicList(int page, int limit, String fastSelect, String beginDate, String endDate, List<String> userIds, String stat, List<String> categoryIds);
    void transferExecutor(String id, String transferUserId, String transferUserName, String repcontent);
    /**
     * updateDuty, insertWorkOrder and insertMainDuty share one signature: the main record, the
     * assignee ids, the copied (duplicate) user ids and the file entries.
     */
    void updateDuty(DutyMain main, List<String> assignList, List<String> duplicateList, List<FileList> fileLists);
    void insertWorkOrder(DutyMain main, List<String> assignList, List<String> duplicateList, List<FileList> fileLists);
    void insertMainDuty(DutyMain main, List<String> assignList, List<String> duplicateList, List<FileList> fileLists);
}
