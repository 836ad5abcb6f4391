package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;

import java.io.File;
import java.util.List;

/**
 * Settings and account operations implemented on top of BasePresenter2. Most identifiers,
 * including flags and versions, are passed as strings, while state, counts and page numbers are
 * ints.
 */
public interface SettingsView extends BasePresenter2{
    void changeNickname(String userId,String storeId);
    void checkVersion(String version);
    void hideLoading();
    void bindPhone(String userId,String storeId);
    void loadUserDetail(String userId);
    void setPageSize(int pageSize, int flag);
    void loadPage(int page, int count, String flag);
    void register(String userId,String storeId,String flag,String msgId);
    void showLoading();
    void loadPageByKey(String key, int page, String count);
    /**
     * The state is an int and the notify choice a boolean; both are passed alongside the store id
     * and version.
     */
    void setNotify(String storeId, int state, boolean notify, String version);

    void logout(String version);
    void modifyRemark(String storeId, String phone);
    void updateRemark(String storeId, String content);
    void setStatus(String phone, int msgId);
    /**
     * Takes a File, so the caller supplies a local file rather than a path string.
     */
    void uploadAvatar(File file);
    void createGroup(String name,String path,String version,String msgId);
    void loadGroups(List<String> list);
    void loadStoreList(String name);
    void renameGroup(String versionId,String name);
    void loadSettings();
    void setEnabled(String id, boolean enabled, String msgId);
    void removeMember(String storeId);
    void updateUserInfo(UpdateUserInfoBody user);
    void saveDraft(String mTopicId,String path,String version);
    void loadProfile();
    void setFlag(String versionId, int flag);
    void searchUser(String keyword,String file);
    void clearCache();
    void selectItem(String item);
    /**
     * Eight positional arguments, seven of them strings, so a swapped pair still compiles; count
     * is the only int.
     */
    void submitFeedback(String feedbacktype, String content, String type, int count, String file, String isonline,
                        String feedbacktouser, String attachment);
    void addMember(String from,String to);
    void deleteGroup(String versionId);
    void editContent(String mTopicId,String content,String type);
    void deleteItem(String versionId);
}
