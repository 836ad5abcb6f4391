package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.FileList;

import java.io.File;
import java.util.List;

/**
 * Mixes display callbacks (show*, hideLoading, showToast) with task actions (load, upload, save,
 * submit). It extends BasePresenter2, so implementers also take on that contract.
 */
public interface TaskView extends BasePresenter2 {
    void showStatus(int status);
    void hideLoading();
    void showError(String message);
    void showWarning(String message);

    void completeDuty(String s);
    void loadDutyTagList(String s);
    void receiveDuty(String s);
    void setPlanTime(String recordNames, String exeCount, String totalCount);
    void loadDutyUserInfo(String s);
    void loadWorkOrderCategories(String s);
    void showTaskDetail(String taskId, String ddd);
    void showDeleteResult(String s);
    void returnDuty(String reportTypeId, String reportType);
    void showTaskPage(int type, String keyWord, int page, int status);
    void loadUsersByGroupIds(List<String> dutyTypeList, List<String> dutyTypeSearchList, List<String> dmsIdList);
    void showImageList(List<String> list);
    void deleteAttachment(List<String> selectedItems);
    void showToast(String s);
    /**
     * page and status are ints here, and dutyType is an int in loadDutySquareList and updateTask but a
     * String in replyDuty, so callers convert to match each signature.
     */
    void loadDutyReplies(String date, int type, int page, int status);
    void uploadTaskImages(String type, String fileId, String dmsId, List<String> filePaths);
    void loadDutyById(String s);
    void loadDutySquareList(int status, int dutyType, String dutyId, String taskDesc, String dmsId, String dmsIdList, String searchDate);

    void transferDuty(String fileId, String fileName, String dmsId, String fileDesc);

    void replyDuty(String planDate, String dutyType, String taskDesc, String dmsId, String dmsIdList);
    void loadDutyUserTree(String fileId, String fileName, String dmsId, String fileDesc);
    void updateTask(int status, int dutyType, String dutyId, String taskDesc, String dmsId);
    void uploadFiles(List<File> fileId);
    void uploadFilesWithType(List<File> fileId, int des);

    void loadDutyDynamicList(int status, int dutyType, String dutyId, String taskDesc, String dmsId, List<String> dmsIdList, String searchDate, List<String> fileIds);
    void submitReport(String fileId, String mainGroupId, String fileDesc, String dmsId);
    /**
     * updateDuty, insertWorkOrder and submitDuty share one signature: the main record, the duty list, the
     * selected list and the file entries.
     */
    void updateDuty(DutyMain main, List<String> dutyList, List<String> selectedList, List<FileList> fileLists);
    void insertWorkOrder(DutyMain main, List<String> dutyList, List<String> selectedList, List<FileList> fileLists);
    void submitDuty(DutyMain main, List<String> dutyList, List<String> selectedList, List<FileList> fileLists);
}
