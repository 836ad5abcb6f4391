/*
 * Splash screen that routes the user to the home, login, welcome or set-password page, and waits
 * at least 2000 ms from startTime before leaving. onCreate prepares the window, builds the
 * SqApiPresenter and calls init, which requests user info only when an account and token are
 * saved. The presenter answers through the MainView callbacks: showUserInfoData saves server flags
 * to preferences, and the error callbacks clear the token and go to login. Delayed posts and
 * messages 1 and 2 on the inherited handler meet in onHandleMessage. The fingerprint helpers need
 * createFingerprintKey to load keyStore before initCipherForEncrypt runs.
 */
package com.telnobex.sq.sh;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.GlobalConfigs;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.helper.PrivacyPreferences;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.LoadingDialog;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.push.umeng.JAPushIntentService;
import com.telnobex.app.thread.UnzipTask;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.umeng.message.PushAgent;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import callback.ErrorInfo;
import failure.PageRequest;
import app.config2.AppConfig;

/**
 * 启动页，处理首次启动、自动登录、用户状态检查及指纹校验逻辑。
 */
public class RunningActivity extends BaseActivity implements MainView {

    long lastTime = 0;
    View rootView;
    private LoadingDialog popWinHelper;
    TextView descView;
    TextView nameView;
    /** 启动页计时起点，用于统一等待时间 */
    private long startTime;
    private PopupHelper popWinMenu;
    private UnzipTask threadWorker;
    /**
     * Copied from the user info data in showUserInfoData; navigateAfterDelay sends the value 4 to
     * the login page and every other value to the home page.
     */
    private int userStatus;
    /**
     * Created in onCreate just before init, which uses it. It stays null when onCreate returns
     * early, which is why onDestroy checks it.
     */
    private SettingsView presenter;
    /**
     * Null until createFingerprintKey loads the AndroidKeyStore instance, so initCipherForEncrypt
     * depends on that call having run first.
     */
    KeyStore keyStore;

    /**
     * 显示指纹校验弹窗。
     */
    private void showFingerprintDialog(Cipher cipher) {
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        // The cipher goes to the fragment uninitialised for use. Because the key requires user
        // authentication, the fragment needs it to complete the fingerprint step.
        fragment.setCipher(cipher);
        fragment.show(getFragmentManager(), "fingerprint");
    }

    @TargetApi(23)
    private void initCipherForEncrypt() {

        try {
            // Looks up the AES key that createFingerprintKey stored under the same alias. The
            // second argument is null because keystore entries have no password.
            SecretKey key = (SecretKey) keyStore.getKey("default_key_name", null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // Any failure here is rethrown unchecked, including a missing key or a key invalidated
            // by a change in enrolled fingerprints, so the caller crashes instead of continuing
            // without a cipher.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerprintDialog(cipher);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建指纹使用的 Key。
     */
    @TargetApi(23)
    private void createFingerprintKey() {
        try {
            // load(null) is required before the keystore can be used, even though it reads no
            // stream.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // The key is AES for encrypt and decrypt with CBC and PKCS7, matching the
            // transformation string built in initCipherForEncrypt.
            // setUserAuthenticationRequired(true) means the key only works after the user
            // authenticates.
            keyGenerator.init(new KeyGenParameterSpec.Builder("default_key_name", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化视图，并根据本地登录信息决定后续流程。
     */
    private void init() {
        nameView = (TextView) rootView.findViewById(R.id.name_tv);
        descView = (TextView) rootView.findViewById(R.id.dsc_tv);
        // Every later delay is computed against this moment, so the 2000 ms minimum counts from
        // when the view was set up, not from when a response arrives.
        startTime = System.currentTimeMillis();

        // Both the account and the base token must be non-blank after trimming. If only one is
        // saved, the splash takes the no-login branch.
        if (!"".equals(AppSession.getUserAccount().trim()) && (!"".equals(AppSession.getBaseAccessToken().trim()))) {
            AppConfig.accessToken = AppSession.getBaseAccessToken();
            // loggedOut stays TRUE until showUserInfoData sets it to FALSE, so it is only cleared
            // when the user info request succeeds.
            AppConfig.loggedOut = Boolean.TRUE;
            AppConfig.companyServerUrl = AppSession.getBaseUrl();
            // The response arrives asynchronously through one of the MainView callbacks below;
            // nothing else in init runs after this on the logged-in branch.
            presenter.loadAppUserInfo(AppConfig.accessToken, 1);
        } else {
            // Without a saved login the splash waits a fixed 2000 ms. If getWelcomeSeen is true it
            // goes to login, otherwise to the welcome page.
            if (AppSession.getWelcomeSeen()) {
                handler.postDelayed(this::goToLoginAfterDelay, 2000);
            } else {
                handler.postDelayed(this::goToWelcomeAfterDelay, 2000);
            }
        }

    }

    /**
     * 判断当前是否设置了网络代理
     * @return 是否设置了代理
     */
    private boolean hasProxySet()
    {
        // Reads the JVM system properties, not Android settings. A missing host or a missing port
        // gives false.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPortStr = System.getProperty("http.proxyPort");

        int proxyPort = Integer.parseInt(proxyPortStr != null?proxyPortStr:"-1");
        return !TextUtils.isEmpty(proxyHost) && (proxyPort != -1);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Message 1 comes from sendStartMessage and opens the home page. Any other value, such as
        // the 2 sent by the skip helpers, opens the login page.
        if (msg.what == 1) {
            startHomeActivity();
        } else {
            startLoginActivity();
        }
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showInfo(String info) {


    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * 请求失败时等待满 2 秒后跳转登录页。
     */
    @Override
    public void showTimeoutError(ErrorInfo error) {
        // Keeps the splash up for the full 2000 ms before going to login. For example, a failure
        // at 600 ms posts sendDelayedSkip after 1400 ms, while one at 2500 ms goes to login at
        // once.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 2000) {
            startLoginActivity();
        } else {
            handler.postDelayed(this::sendDelayedSkip, 2000 - elapsed);
        }
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        // Uses the same 2000 ms rule as showTimeoutError and also ends at the login page. The home
        // route only comes from showUserInfoData.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 2000) {
            startLoginActivity();
        } else {
            handler.postDelayed(this::sendUserInfoSkip, 2000 - elapsed);
        }
    }

    @Override
    public void showAbortError(ErrorInfo error) {
    }

    @Override
    public void showInvalidError(ErrorInfo error) {
    }

    @Override
    public void showError(ErrorInfo error) {
    }

    @Override
    public void showOtherError(ErrorInfo error) {
    }

    @Override
    public void showRequestError(ErrorInfo error) {
    }

    @Override
    public void showFormatError(ErrorInfo error) {
    }

    @Override
    public void showEmptyError(ErrorInfo error) {
    }

    @Override
    public void showRequestFailed(ErrorInfo error) {
    }

    @Override
    public void showConnectError(ErrorInfo error) {
    }

    @Override
    public void showDataError(ErrorInfo error) {
    }

    @Override
    public void showIoError(ErrorInfo error) {
    }

    @Override
    public void showFailure(ErrorInfo error) {
    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean flag) {
    }

    @Override
    public void showTimeoutPrompt() {
    }

    @Override
    public void showLoadingComplete() {
    }

    @Override
    public void showNoNetwork() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideContent() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showInActivity(Activity page) {


    }


    @Override
    public void showLoginResult(LoginResponeBean bean) {

    }


    @Override
    public void showLoginDetail(LoginResponeBean bean) {


        DialogHelper.getInstance().dismissAll();
        // Removes the stored access token from the SQ_ASK preferences and then blanks the
        // in-memory copy, so neither the next launch nor the current process still holds it.
        SharedPreferences sharedPreference = this.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreference.edit();
        editor2.remove("accessToken").commit();

        AppConfig.accessToken = "";

        // The code -999 only adds the expiry notice dialog; its button does nothing.
        if (-999 == bean.getBody().getCode()) {
            new AlertDialog.Builder(RunningActivity.this)
                    .setTitle("提示")
                    .setMessage("贵公司商擎服务已到期，如需继续使用\r\n" +
                            "          请联系您的专属客服经理或\r\n" +
                            "                   致电4000000000\r\n")
                    .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }


        // Runs whatever the code, so the activity finishes right after the dialog is shown.
        startLoginActivity();


    }

    @Override
    public void showAuthError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        // Same cleanup as showLoginDetail without the expiry dialog: the SQ_ASK token is removed,
        // the in-memory token is blanked, and the user is sent to login.
        getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().remove("accessToken").commit();
        AppConfig.accessToken = "";
        startLoginActivity();
    }

    @Override
    public void showRetryError(ErrorInfo error) {
        Logs.e("selectAppGetUrlError", error.getErrorMessage());
        // Error codes map to messages: 1004 is a timeout, 1001 a parse failure, 1002 a network
        // error, and 1003 an HTTP error that shows the HTTP status. Any other code gets the
        // generic message, and every case still goes to login.
        Toast.makeText(this,
                error.getErrorCode() == 1004 ? "登录超时，请稍候重试..."
                : error.getErrorCode() == 1001 ? "服务器返回数据解析失败，无法登录。请稍后重试..."
                : error.getErrorCode() == 1002 ? "网络错误，无法登录。请稍后重试..."
                : error.getErrorCode() == 1003 ? "遇到Http " + error.getHttpCode() + "错误，您无法登录..."
                : "发生未知错误，无法登录。请稍后重试...",
                Toast.LENGTH_SHORT).show();
        startLoginActivity();
    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean bean) {

    }

    @Override
    public void showUserInfoData(Data data) {

        AppConfig.loggedOut = Boolean.FALSE;
        // Must be stored before navigateAfterDelay, which reads it to choose between login and
        // home.
        userStatus = data.getUserStatus();
        SharedPreferences pref = SharedPrefs.getPreferences(RunningActivity.this);
        // With a config list, only the codes the server sends are written back after the clear.
        // Without one, the else branch writes a fixed set of defaults.
        if (null != data.getGlobalConfigs()) {

            // 先清除旧的配置项，再按服务端返回重新写入
            pref
                    .edit().remove("GOODS_REDIRECT")
                    .remove("DISCUSS")
                    .remove("SHARE")
                    .remove("RPT_EXPORT")
                    .remove("SQ_COLLEGE_URL")
                    .remove("START_MISSION")
                    .remove("START_DISCUSS")
                    .remove("ELECTRONIC_FENCE")
                    .remove("NARROW_BROWSE")
                    .remove("SQ_COLLEGE")
                    .remove("WATER_MARK")
                    .remove("INDEPENDENT_PASSWORD")
                    .remove("TELNOBEX_QRCODE")
                    .remove("PROBLEM_FEEDBACK")
                    .remove("APPANALYSIS")
                    .remove("PROBLEM_FEEDBACK_URL")
                    .remove("RPT_COLLECT")
                    .remove("SERVICE_ACTION")
                    .apply();

            // Each config writes its flag under its own code. Four codes also write a URL under a
            // separate key. A code that appears twice keeps the last entry's values.
            for (GlobalConfigs config : data.getGlobalConfigs()) {


                // The URL keys differ from the flag keys; for example, GOODS_REDIRECT stores its
                // URL as GOODS_URL and its flag as GOODS_REDIRECT.
                if (config.getCode().equals("GOODS_REDIRECT")) {
                    pref.edit()
                            .putString("GOODS_URL", config.getUrl()).apply();
                } else if (config.getCode().equals("TELNOBEX_QRCODE")) {
                    pref.edit()
                            .putString("TELNOBEX_QRCODE_URL", config.getUrl()).apply();
                } else if (config.getCode().equals("SQ_COLLEGE")) {
                    pref.edit()
                            .putString("SQ_COLLEGE_URL", config.getUrl()).apply();
                } else if (config.getCode().equals("PROBLEM_FEEDBACK")) {
                    pref.edit()
                            .putString("PROBLEM_FEEDBACK_URL", config.getUrl()).apply();
                }
                // Runs for every config, including the four that also saved a URL, so each
                // received code ends up with an int flag.
                pref.edit().putInt(config.getCode(), config.getFlag()).apply();

            }

        } else {
            // The fallback used when the server sends no config list. It sets GOODS_URL to an
            // empty string and fixes every flag, for example WATER_MARK to 0 and DISCUSS to 1.
            pref.edit().putString("GOODS_URL", "").putInt("DISCUSS", 1).putInt("SHARE", 1).putInt("TELNOBEX_QRCODE", 0)
                    .putInt("PROBLEM_FEEDBACK", 1)
                    .putInt("START_MISSION", 1).putInt("START_DISCUSS", 1).putInt("GOODS_REDIRECT", 1).putInt("ELECTRONIC_FENCE", 0)
                    .putInt("SQ_COLLEGE", 0).putInt("RPT_EXPORT", 1).putInt("NARROW_BROWSE", 1).putInt("WATER_MARK", 0).putInt("INDEPENDENT_PASSWORD", 0)
                    .putInt("APPANALYSIS", 0)
                    .putInt("SERVICE_ACTION", 0).putInt("RPT_COLLECT", 1).apply();
        }

        // The default 1 applies when the key is absent. A server list that omits WATER_MARK leaves
        // the key removed by the clear above, so the watermark is shown.
        AppConfig.showWatermark = pref.getInt("WATER_MARK", 1) == 1;
        navigateAfterDelay();


    }

    @Override
    public void getUserInfoCompleted() {
    }


    @Override
    public void showPasswordResult(UpdatePwdResponeBean bean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data vData, boolean error) {
    }


    /**
     * 跳转到登录页。
     */
    @Override
    public void showTip(String msg) {
        // Unlike startLoginActivity, this neither clears AppConfig.accessToken nor forwards the launch
        // extras.
        Intent intent = new Intent();
        intent.setClass(RunningActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public Dialog getDialog() {

        return null;
    }


    @Override
    public void showBarCode(BarCodeResponeBean bean) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showPhoneResult(PhoneBody bean) {


    }

    @Override
    public void showPhoneDetail(PhoneBody bean) {


    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {


    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data node) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList bean) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList bean) {

    }

    @Override
    public void showCodeResult(CodeBody bean) {
    }


    @Override
    public void showCodeBody(CodeBody bean) {


    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> datas) {


    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> datas) {


    }

    @Override
    public void showCollectResult(ReportCollectResponeBean bean) {


    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean bean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> bean) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> bean) {


    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> bean) {


    }

    @Override
    public void showCardItems(CardItemDataResponeBean bean) {


    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean bean) {


    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {
    }

    @Override
    public void showAppUrl(SelectAppGetUrl bean) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {
    }

    @Override
    public void showStoreResult(StoreResponeBean bean) {

    }

    @Override
    public void showFenceResult(ElectronicFence bean) {

    }


    @Override
    public void showStatus(String status, boolean success) {


    }

    @Override
    public void dismissAll() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showEmptyHint() {
    }

    @Override
    public void showRefreshDone() {
    }

    @Override
    public void showReportAppList(List<SelectReportData> reportData) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes bean) {

    }

    @Override
    public void hideRefreshing() {
    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {

    }

    @Override
    public void onBackPressed() {
        // System.exit ends the process, so the back press terminates the app instead of just
        // leaving this screen.
        finish();
        System.exit(0);

        super.onBackPressed();
    }


    private void startLoginActivity() {
        // The access token is cleared on every route through here, including the error and timeout
        // paths.
        AppConfig.accessToken = "";
        Intent intent = null;
        try {
            // The launching intent is reused only when it carries a "data" bundle, so those extras
            // reach the login page. Otherwise, or if anything here throws, a fresh Intent is used.
            intent = getIntent();
            Bundle extra = intent.getBundleExtra("data");
            if (null == extra) {
                intent = null;
            }
        } catch (Exception e) {
        }
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push registration happens only after privacy consent has been recorded. Without it the
        // splash still runs, just without push setup.
        if (PrivacyPreferences.getInstance(this).isPrivacyAgreed()) {
            PushAgent.getInstance(this).onAppStart();
            PushAgent.getInstance(RunningActivity.this).setPushIntentServiceClass(JAPushIntentService.class);//设置推送服务
        }
        // When this activity is not the root of its task it finishes at once, and nothing below
        // runs, including presenter creation.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // From API 28 the layout may extend into the display cutout on short edges; earlier
        // versions do not have this field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Lays the content out behind the status and navigation bars without hiding them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        LayoutInflater inflater = getLayoutInflater();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        rootView = inflater.inflate(R.layout.runningpage, null);
        setContentView(rootView);
        // The presenter must exist before init(), which calls presenter.loadAppUserInfo on the logged-in
        // branch.
        presenter = new SqApiPresenter(this);
        init();

        // Runs after init has started its request or its delayed post; it does not depend on their
        // outcome.
        AppSession.setTabStartTime(0L);
    }

    /**
     * 跳转到首页，若启动 Intent 带有 data 参数则一并传递。
     */
    private void startHomeActivity() {
        Intent intent;
        intent = null;
        try {
            // Same rule as startLoginActivity: the launching intent, with its "data" extras, is
            // retargeted to HomeActivity only when that bundle exists.
            intent = getIntent();
            Bundle extra = intent.getBundleExtra("data");
            if (null == extra) {
                intent = null;
            } else {
                intent = getIntent();
            }
        } catch (Exception e) {
        }
        if (null == intent) {
            intent = new Intent();
        }

        intent.setClass(RunningActivity.this, HomeActivity.class);
        startActivity(intent);

        finish();
    }

    private void sendSkipMessage() {
        // Message 2 reaches the non-1 branch of onHandleMessage, which opens the login page.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        // onCreate can return before presenter is set, so the check avoids detaching a view that
        // was never attached.
        if (null != presenter)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onResume() {


        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void sendStartMessage() {
        handler.sendEmptyMessage(1);
    }

    private void startWelcomeActivity() {
        Intent intent = new Intent(this, WelcomActivity.class);
        startActivity(intent);
        finish();
    }

    private void navigateAfterDelay() {
        // Measures against startTime so the remaining wait is 2000 minus elapsed. For example, a
        // response at 700 ms is routed after another 1300 ms.
        long elapsed = System.currentTimeMillis() - startTime;
        DialogHelper.getInstance().dismissAll();
        String password = AppSession.getIndependentPassword();
        boolean enable = AppSession.getIndependentSwitch();
        // The set-password page is used only when all four hold: a non-blank base token, the local
        // switch is on, a non-empty saved password, and the INDEPENDENT_PASSWORD flag is 1 as just
        // written by showUserInfoData.
        if (!"".equals(AppSession.getBaseAccessToken().trim()) && enable && !"".equals(password) && SharedPrefs.getPreferences(RunningActivity.this).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
            handler.postDelayed(this::openSetPassword, 2000 - elapsed);
        } else {
            // Past 2000 ms the route is started directly. Otherwise a delayed post sends message 2
            // (login) for status 4 or message 1 (home) for any other status.
            if (elapsed > 2000) {
                if (userStatus == 4) {
                    startLoginActivity();
                } else {
                    startHomeActivity();
                }
            } else {
                if (userStatus == 4) {
                    handler.postDelayed(this::sendSkipMessage, 2000 - elapsed);
                } else {
                    handler.postDelayed(this::sendStartMessage, 2000 - elapsed);
                }
            }
        }
    }

    private void goToLoginAfterDelay() {
        startLoginActivity();
    }

    private void goToWelcomeAfterDelay() {
        startWelcomeActivity();
    }

    private void openSetPassword() {
        // Unlike the other routes, this finishes before starting the next page and always reuses
        // the launching intent, with or without a "data" bundle, adding Flag 1.
        finish();
        Intent intent = getIntent();
        if (intent != null) {
            intent.setClass(RunningActivity.this, SetPasswordActivity.class);
        } else {
            intent = new Intent(RunningActivity.this, SetPasswordActivity.class);
        }
        intent.putExtra("Flag", 1);
        startActivity(intent);
    }

    public void openHome() {
        // Starts home with a fresh Intent, so any launch extras are dropped, unlike
        // startHomeActivity.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void sendDelayedSkip() {
        // Both this and sendUserInfoSkip send message 2, so the timeout and user info paths end at
        // the login page.
        handler.sendEmptyMessage(2);
    }

    private void sendUserInfoSkip() {
        handler.sendEmptyMessage(2);
    }


    /**
     * 判断当前设备是否支持指纹特性
     */
    public boolean checkFingerprintSupport() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Below API 23 the fingerprint APIs used next do not exist, so the check stops here with a
        // toast.
        if (currentapiVersion < Build.VERSION_CODES.M) {
            Toast.makeText(RunningActivity.this, "您的系统版本过低，不支持指纹功能", Toast.LENGTH_SHORT).show();
            return false;
        }
        //Android 6.0以上的可以这样判断
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
        // A missing USE_FINGERPRINT permission returns false without a toast, unlike the other
        // failed checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // The checks run in order: hardware, then a secure lock screen, then at least one enrolled
        // fingerprint. The first failure shows its toast and returns false.
        if (!fingerprintManager.isHardwareDetected()) {
            Toast.makeText(RunningActivity.this, "您的手机不支持指纹功能", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!keyguardManager.isKeyguardSecure()) {
            //判断手机是否开启锁屏
            Toast.makeText(RunningActivity.this, "您还未设置锁屏，请先设置锁屏并添加一个指纹", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            //判断是否录入指纹
            Toast.makeText(RunningActivity.this, "您至少需要在系统设置中添加一个指纹", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
