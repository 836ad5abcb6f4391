package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;

import java.io.File;
import java.util.List;

/**
 * Settings and account operations implemented on top of BasePresenter2. Most identifiers,
 * including the access token, are passed as strings, while app versions, the platform and page
 * numbers are ints.
 */
public interface SettingsView extends BasePresenter2{
    void findGoodsByIdOrBarCode(String goodsId,String barCode);
    void sendPhoneCode(String phoneNum);
    void loadCommonReports();
    void bindPhone(String phoneNum,String code);
    void loadUserBelongStores(String accessToken);
    void loadVersionAppPage(int pageIndex, int pageSize);
    void loadServiceActionList(int pageIndex, int pageSize, String orgId);
    void loginWithPassword(String userName,String password,String deviceId,String umDeviceId);
    void loadCollectionReports();
    void loadAppNewVersion(String orgId, int appVer, String userNameDefined);
    /**
     * The app version is an int and the notify choice a boolean; both are passed alongside the org
     * id and the user-defined name.
     */
    void loadAppNewVersionActive(String orgId, int version, boolean notify, String userNameDefined);

    void loadGoodsByBarCode(String barCode);
    void verifySmsCode(String phoneNum, String code);
    void loadCardItemList(String askKey, String content);
    void loadCardItemData(String askKey, int pageNum);
    /**
     * Takes a File, so the caller supplies a local file rather than a path string.
     */
    void uploadAvatar(File file);
    void unbindUserDevice(String userId,String deviceId,String accessToken,String companyServerUrl);
    void loadGroups(List<String> list);
    void loadReportTreeApp(String accessToken);
    void relieveBindUmDevice(String userId,String path);
    void loadSecretUrl();
    void resetPasswordByPhone(String accessToken, boolean phoneVer, String newPassword);
    void saveUserHead(String userHead);
    void updateUserInfo(UpdateUserInfoBody user);
    void loginWithSmsCode(String phoneNum,String code,String deviceId);
    void logoutAccount();
    void loadAppUserInfo(String accessToken, int flag);
    void loadAppGetUrlList(String userName,String secretKey);
    void loadFenceShops();
    void saveWechatPush(String isWechatPush);
    /**
     * Eight positional arguments, seven of them strings, so a swapped pair still compiles; platform
     * is the only int.
     */
    void saveLoginLog(String loginName, String realName, String nickName, int platform, String appVersion, String brand,
                        String osVersion, String deviceId);
    void loadAppGetUrl(String userName,String secretKey);
    void loadReportAppList(String searchName);
    void changePasswordWithCurrent(String accessToken,String newPassword,String nowPassword);
    void loadQuickReportHead(String askKey);
}
