/*
 * Drives the login screen as a chain of presenter callbacks: a tap starts the company lookup,
 * showAppUrlList picks or asks for a company, showAppUrlData runs the remembered step, and the
 * login and user-info replies end in startHome or in an error toast. Three fields carry state
 * between these callbacks. pendingStep holds the step that is waiting for the server URL, smsMode
 * holds which login form is showing, and countDownTimer is non-null only while the resend
 * countdown runs. Every refusal or failure after a token may exist goes through clearToken, so
 * neither memory nor preferences keep a half-finished login.
 */
package com.telnobex.sq.sh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.telnobex.sq.bean.respone.userinfo.GlobalConfigs;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.activity.VerifyMobileActivity;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import java.util.List;
import java.util.Locale;

import app.config2.AppConfig;
import callback.ErrorInfo;

/**
 * 登录页：账号 + 企业编码，再用密码或短信验证码登录。
 * <p>
 * The company is looked up first (company list, then the chosen company's server URL, which the
 * presenter keeps in AppConfig.companyServerUrl); the step that was asked for (log in, send the code,
 * forgot password) runs once the URL is there. After the login the user info is fetched, what the
 * splash needs for the next automatic login is saved, and HomeActivity opens.
 */
public class LoginActivity extends BaseActivity implements MainView, WaitingDialog.BackPressCallback {

    /** What runs once the company's server URL has arrived. */
    private static final int STEP_LOGIN = 1;
    /**
     * Values for pendingStep; 0 means no step is waiting.
     */
    private static final int STEP_SEND_CODE = 2;
    private static final int STEP_FORGOT_PW = 3;

    /**
     * Bound in onCreate; the account field doubles as the phone number while smsMode is set.
     */
    EditText accountEt;
    EditText companyEt;
    EditText passwordEt;
    EditText codeEt;
    TextView sendCodeTv;
    TextView modeTv;
    Button loginBtn;

    /**
     * Built as an SqApiPresenter with this screen as its view; onDestroy detaches it.
     */
    private SettingsView presenter;
    /** True while logging in by SMS code, false for the password. */
    private boolean smsMode;
    /**
     * Set in lookUpCompany before each lookup, so only the latest tap runs once the URL arrives.
     */
    private int pendingStep;
    /**
     * Non-null only between showCodeResult and the countdown's onFinish. showTip and the company
     * dialog's cancel listener re-enable the send button only when it is null, so a running
     * countdown keeps the button disabled.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        accountEt = findViewById(R.id.login_account_et);
        companyEt = findViewById(R.id.login_company_et);
        passwordEt = findViewById(R.id.login_pw_et);
        codeEt = findViewById(R.id.login_code_et);
        sendCodeTv = findViewById(R.id.send_code_tv);
        modeTv = findViewById(R.id.login_mode_tv);
        loginBtn = findViewById(R.id.login_btn);
        TextView forgetPwTv = findViewById(R.id.forget_pw_tv);
        companyEt.setHint("请输入企业编码");
        passwordEt.setHint("请输入密码");
        // Masks the typed characters, which a plain text type would not.
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeEt.setHint("请输入验证码");
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        sendCodeTv.setText("获取验证码");
        loginBtn.setText("登录");
        forgetPwTv.setText("忘记密码");

        // The clients are rebuilt for the company server that this login picks.
        AppConfig.loggedOut = true;
        presenter = new SqApiPresenter(this);
        // Prefills the account that showUserInfoData saved after the last successful login; empty
        // on a first run.
        accountEt.setText(SharedPrefs.getPreferences(this).getString("userAccount", ""));
        // The screen opens in password mode.
        showMode(false);

        // The login and forgot-password taps both need the company server first; sending a code
        // goes through its own checks before that.
        loginBtn.setOnClickListener(v -> lookUpCompany(STEP_LOGIN));
        sendCodeTv.setOnClickListener(v -> onSendCodeClick());
        modeTv.setOnClickListener(v -> showMode(!smsMode));
        forgetPwTv.setOnClickListener(v -> lookUpCompany(STEP_FORGOT_PW));
    }

    /**
     * Switches between the two forms by visibility. The account field is reused as the phone
     * field, so only its hint changes.
     */
    private void showMode(boolean sms) {
        smsMode = sms;
        passwordEt.setVisibility(sms ? View.GONE : View.VISIBLE);
        codeEt.setVisibility(sms ? View.VISIBLE : View.GONE);
        sendCodeTv.setVisibility(sms ? View.VISIBLE : View.GONE);
        accountEt.setHint(sms ? "请输入手机号" : "请输入账号");
        modeTv.setText(sms ? "账号密码登录" : "短信验证码登录");
    }

    /**
     * Read afresh on every call, so a callback uses whatever the field holds at the moment the
     * reply arrives.
     */
    private String account() {
        return accountEt.getText().toString().trim();
    }

    /**
     * Every step needs the company's server, so the company is looked up first: the companies of
     * the account that match the typed key, then the URL of the one chosen.
     */
    private void lookUpCompany(int step) {
        // Both the account and the company key are needed, because the lookup sends both.
        if (TextUtils.isEmpty(account()) || TextUtils.isEmpty(companyEt.getText().toString().trim())) {
            AppUtils.showToast(this, "请输入账号和企业编码");
            return;
        }
        pendingStep = step;
        presenter.loadAppGetUrlList(account(), companyEt.getText().toString().trim());
    }

    /**
     * Checks the inputs and the rate limit before any request. The send button stays disabled from
     * here until showTip, the dialog cancel or the countdown's end re-enables it.
     */
    private void onSendCodeClick() {
        String phone = account();
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(companyEt.getText().toString().trim())) {
            AppUtils.showToast(this, "请输入账号和企业编码");
            return;
        }
        // At most 5 codes per number within 10 minutes of the first one, as on the reset screen.
        Long first = AppConfig.timestamps.get(phone);
        // Worked example: the first tap for a number stores its time and sets counter to 1. Taps
        // two to five within 600,000 ms raise counter to 5 and pass. A sixth tap makes 6 and is
        // refused. A tap after 600,000 ms restarts the window at 1. The counter is a single value,
        // while the times are kept per number.
        if (first != null && System.currentTimeMillis() - first <= 10 * 60 * 1000) {
            AppConfig.counter++;
        } else {
            AppConfig.timestamps.put(phone, System.currentTimeMillis());
            AppConfig.counter = 1;
        }
        // A refused tap also returns before the button is disabled, so the user can try again
        // later.
        if (AppConfig.counter > 5) {
            AppUtils.showToast(this, "发送验证码太频繁了，请稍后获取");
            return;
        }
        // Prevents a second send while the lookup and the send request are in flight.
        sendCodeTv.setEnabled(false);
        lookUpCompany(STEP_SEND_CODE);
    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {
        // showTip also re-enables the send button, which onSendCodeClick disabled.
        if (data == null || data.isEmpty()) {
            showTip("未找到相关企业");
            return;
        }
        // With one match, no dialog is shown and the URL is fetched at once.
        if (data.size() == 1) {
            chooseCompany(data.get(0));
            return;
        }
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) {
            // Shows the org name and falls back to the title when it is empty.
            names[i] = TextUtils.isEmpty(data.get(i).getOrgName()) ? data.get(i).getTitle() : data.get(i).getOrgName();
        }
        // Cancelling leaves pendingStep set, but nothing runs until another lookup replaces it.
        new AlertDialog.Builder(this).setTitle("请选择企业")
                .setItems(names, (dialog, which) -> chooseCompany(data.get(which)))
                .setOnCancelListener(dialog -> sendCodeTv.setEnabled(countDownTimer == null))
                .show();
    }

    /** The entry's title is its company key; without one the typed key is used. */
    private void chooseCompany(com.telnobex.sq.bean.respone.loginurl.Data company) {
        // The key is sent with the current account to fetch the URL of this one company.
        String key = TextUtils.isEmpty(company.getTitle()) ? companyEt.getText().toString().trim() : company.getTitle();
        presenter.loadAppGetUrl(account(), key);
    }

    /**
     * Runs the step that was remembered when the lookup began.
     */
    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {
        // The presenter has put the company server into AppConfig.companyServerUrl.
        if (pendingStep == STEP_SEND_CODE) {
            // The account field holds the phone number here; showCodeResult or showCodeBody
            // answers.
            presenter.sendPhoneCode(account());
        } else if (pendingStep == STEP_FORGOT_PW) {
            // The verify screen gets the phone and a company name: the org name, or else the typed
            // key.
            Intent intent = new Intent(this, VerifyMobileActivity.class);
            intent.putExtra("phone", account());
            intent.putExtra("company", TextUtils.isEmpty(data.getOrgName()) ? companyEt.getText().toString().trim() : data.getOrgName());
            startActivity(intent);
        } else if (smsMode) {
            // The code is checked only now, after the lookup, so an empty code still costs one
            // company lookup.
            if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
                AppUtils.showToast(this, "请输入验证码");
                return;
            }
            presenter.loginWithSmsCode(account(), codeEt.getText().toString().trim(), AppConfig.clientId);
        } else {
            // An empty password comes back through showEmptyState; the presenter sends it as MD5.
            presenter.loginWithPassword(account(), passwordEt.getText().toString(), AppConfig.clientId,
                    SharedPrefs.getPreferences(this).getString("SQDEVICE_ID", "000000"));
        }
        // Cleared so a later URL reply does not repeat the step; the empty-code return above
        // leaves it set.
        pendingStep = 0;
    }

    /**
     * The common end of most failures: it closes the waiting dialog, restores the send button
     * unless a countdown runs, and toasts the text.
     */
    @Override
    public void showTip(String tip) {
        DialogHelper.getInstance().dismissAll();
        sendCodeTv.setEnabled(countDownTimer == null);
        AppUtils.showToast(this, tip);
    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {
        showTip("网络错误，无法登录。请稍后重试...");
    }

    /**
     * Only a toast; the waiting dialog is left to the presenter.
     */
    @Override
    public void showEmptyState() {
        AppUtils.showToast(this, "请输入账户密码");
    }

    /**
     * Password login succeeded, and the user info is fetched next; showUserInfoData or
     * showUserInfo answers.
     */
    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {
        // The presenter has put the new token into AppConfig.accessToken.
        presenter.loadAppUserInfo(AppConfig.accessToken, 1);
    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {
        // SMS-code login: the token is in AppConfig.accessToken as after a password login.
        presenter.loadAppUserInfo(AppConfig.accessToken, 1);
    }

    /**
     * A refused login: -999 means the company's service has ended and gets the same notice as on
     * the splash; any other code shows the server's message.
     */
    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {
        // The token is cleared before the notice, so the refused login leaves nothing for an
        // automatic login to reuse.
        DialogHelper.getInstance().dismissAll();
        clearToken();
        if (-999 == loginResponeBean.getBody().getCode()) {
            new AlertDialog.Builder(LoginActivity.this)
                    .setTitle("提示")
                    .setMessage("贵公司商擎服务已到期，如需继续使用\r\n" +
                            "          请联系您的专属客服经理或\r\n" +
                            "                   致电4000000000\r\n")
                    .setPositiveButton("关闭", (dialog, which) -> {
                    }).show();
        } else {
            AppUtils.showToast(this, loginResponeBean.getBody().getInfo());
        }
    }

    /**
     * Also the handler for format and timeout errors, which delegate here. It drops any token and
     * shows the same network message.
     */
    @Override
    public void showAuthError(ErrorInfo errorInfo) {
        clearToken();
        showTip("网络错误，无法登录。请稍后重试...");
    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {
        showAuthError(errorInfo);
    }

    @Override
    public void showMessage(String message) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this, message);
    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {
        showAuthError(errorInfo);
    }

    /**
     * The user info was refused, so the token obtained by the login is dropped again.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        clearToken();
        showTip(userInfoResponeBean.getBody().getInfo());
    }

    /**
     * The user's data after the login. A disabled user (status 4) goes no further. Otherwise what
     * the splash reads for the next automatic login is saved, with the server's feature flags,
     * and the home screen opens.
     */
    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {
        DialogHelper.getInstance().dismissAll();
        // A disabled account keeps no token and stays on this screen.
        if (data.getUserStatus() == 4) {
            clearToken();
            AppUtils.showToast(this, "该账号已被停用，请联系管理员");
            return;
        }
        // Marks the session as live again after onCreate set it to logged out.
        AppConfig.loggedOut = false;
        SharedPreferences pref = SharedPrefs.getPreferences(this);
        // commit writes synchronously, so these values are on disk before HomeActivity starts and
        // this screen finishes.
        pref.edit().putString("accessToken", AppConfig.accessToken)
                .putString("BaseUrl", AppConfig.companyServerUrl)
                .putString("userAccount", account())
                .putString("COMPANY_ID", data.getOrgId())
                .putString("userNameDefined", data.getUserNameDefined())
                .commit();
        // Stored under MMKV keys; getData types decide how put encodes each value.
        MmkvUtils.put("com.telnobex.sq.utils.KEY_USERID", data.getId());
        // Read back as the org id of the ad requests.
        MmkvUtils.put("com.telnobex.sq.utils.KEY_TOKEN", data.getOrgId());
        saveGlobalConfigs(pref, data.getGlobalConfigs());
        // Read back right after saveGlobalConfigs, whose apply already updates the in-memory
        // values. With no configs, WATER_MARK is 0 and the watermark is off. With configs that
        // lack WATER_MARK, the key was removed, so the default 1 turns it on.
        AppConfig.showWatermark = pref.getInt("WATER_MARK", 1) == 1;
        startHome();
    }

    /** The server's feature flags, written as the splash writes them. */
    private void saveGlobalConfigs(SharedPreferences pref, List<GlobalConfigs> configs) {
        // With no configs at all, a fixed set of defaults is written, including an empty goods
        // URL.
        if (configs == null) {
            pref.edit().putString("GOODS_URL", "").putInt("DISCUSS", 1).putInt("SHARE", 1).putInt("TELNOBEX_QRCODE", 0)
                    .putInt("PROBLEM_FEEDBACK", 1)
                    .putInt("START_MISSION", 1).putInt("START_DISCUSS", 1).putInt("GOODS_REDIRECT", 1).putInt("ELECTRONIC_FENCE", 0)
                    .putInt("SQ_COLLEGE", 0).putInt("RPT_EXPORT", 1).putInt("NARROW_BROWSE", 1).putInt("WATER_MARK", 0).putInt("INDEPENDENT_PASSWORD", 0)
                    .putInt("APPANALYSIS", 0)
                    .putInt("SERVICE_ACTION", 0).putInt("RPT_COLLECT", 1).apply();
            return;
        }
        SharedPreferences.Editor editor = pref.edit();
        // Removes the listed flags first, so a flag the server stopped sending falls back to each
        // reader's default instead of keeping an old value.
        for (String key : new String[]{"GOODS_REDIRECT", "DISCUSS", "SHARE", "RPT_EXPORT", "SQ_COLLEGE_URL", "START_MISSION",
                "START_DISCUSS", "ELECTRONIC_FENCE", "NARROW_BROWSE", "SQ_COLLEGE", "WATER_MARK", "INDEPENDENT_PASSWORD",
                "TELNOBEX_QRCODE", "PROBLEM_FEEDBACK", "APPANALYSIS", "PROBLEM_FEEDBACK_URL", "RPT_COLLECT", "SERVICE_ACTION"}) {
            editor.remove(key);
        }
        // Every config stores its flag as an int under its own code. Four codes also store their
        // URL under another key. For example, {code "SQ_COLLEGE", url u, flag 1} gives
        // SQ_COLLEGE_URL = u and SQ_COLLEGE = 1.
        for (GlobalConfigs config : configs) {
            if (config.getCode().equals("GOODS_REDIRECT")) {
                editor.putString("GOODS_URL", config.getUrl());
            } else if (config.getCode().equals("TELNOBEX_QRCODE")) {
                editor.putString("TELNOBEX_QRCODE_URL", config.getUrl());
            } else if (config.getCode().equals("SQ_COLLEGE")) {
                editor.putString("SQ_COLLEGE_URL", config.getUrl());
            } else if (config.getCode().equals("PROBLEM_FEEDBACK")) {
                editor.putString("PROBLEM_FEEDBACK_URL", config.getUrl());
            }
            editor.putInt(config.getCode(), config.getFlag());
        }
        // apply updates memory at once and writes to disk in the background, which the WATER_MARK
        // read above relies on.
        editor.apply();
    }

    /**
     * Opens the home screen. As from the splash, a launch intent that carries a push payload
     * ("data") is handed on whole. The home screen is named rather than referenced, because this
     * class is reached from every presenter through SessionExpiredHandler.
     */
    private void startHome() {
        // Reusing the launch intent keeps all its extras and changes only its target class.
        Intent intent = getIntent();
        if (intent == null || intent.getBundleExtra("data") == null) {
            intent = new Intent();
        }
        intent.setClassName(this, "com.telnobex.sq.sh.HomeActivity");
        startActivity(intent);
        // Finishing this screen keeps back on the home screen from returning to the login.
        finish();
    }

    /**
     * Clears both the saved token and the one in memory; commit makes the removal final before any
     * next step.
     */
    private void clearToken() {
        SharedPrefs.getPreferences(this).edit().remove("accessToken").commit();
        AppConfig.accessToken = "";
    }

    /**
     * A code was sent: a 60-second countdown ticks every second, shows the seconds left in grey
     * and keeps the button disabled. onFinish nulls the timer and turns the button back into a
     * blue resend link.
     */
    @Override
    public void showCodeResult(CodeBody codeBody) {
        codeEt.requestFocus();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTv.setEnabled(false);
                sendCodeTv.setText(String.format(Locale.CHINA, "%d秒", millisUntilFinished / 1000));
                sendCodeTv.setTextColor(getResources().getColor(R.color.gray_999));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                sendCodeTv.setText("重新发送");
                sendCodeTv.setTextColor(getResources().getColor(R.color.blue_1078));
                sendCodeTv.setEnabled(true);
            }
        }.start();
    }

    /**
     * The server refused to send a code; its message is shown and the button comes back.
     */
    @Override
    public void showCodeBody(CodeBody codeBody) {
        showTip(codeBody.getInfo());
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        showTip("验证码发送失败，请稍后重试");
    }

    /**
     * Shows the waiting dialog with this screen as its back-press callback and returns it to the
     * presenter.
     */
    @Override
    public Dialog getDialog() {
        DialogHelper.getInstance().showWaitingDialog(this, this);
        return DialogHelper.getInstance().getWaitingDialog();
    }

    /**
     * Back while waiting only closes the dialog; the request itself is not cancelled here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void dismissAll() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Left empty: no message is handled on this screen.
     */
    @Override
    public void onHandleMessage(Message message) {
    }

    /**
     * Cancels the countdown so no tick touches views of a destroyed screen, then detaches the
     * presenter so late replies reach no view.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.detachView();
        super.onDestroy();
    }

    // ---- callbacks of the presenter that this screen does not use ----

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponse) {
    }

    /**
     * Empty: the failures this screen reacts to come through showRetryError, showAuthError,
     * showFormatError, showTimeoutError, showError and showTip.
     */
    @Override
    public void showFailure(ErrorInfo errorInfo) {
    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {
    }

    @Override
    public void showEmptyHint() {
    }

    @Override
    public void showLoadingEnd() {
    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {
    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {
    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> datas) {
    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {
    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {
    }

    @Override
    public void showTimeoutPrompt() {
    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void showNoNetwork() {
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {
    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {
    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportDataList) {
    }

    @Override
    public void getUserInfoCompleted() {
    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {
    }

    @Override
    public void showLoadingComplete() {
    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {
    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTrees) {
    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {
    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {
    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectTrees) {
    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {
    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {
    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {
    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean data) {
    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean reFresh) {
    }

    @Override
    public void hideRefreshing() {
    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> data) {
    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean flag) {
    }

    @Override
    public void showInfo(String message) {
    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwd) {
    }

    @Override
    public void showLogoutLoading() {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void hideContent() {
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {
    }

    @Override
    public void showStatus(String msg, boolean restoreContent) {
    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {
    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {
    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {
    }

    @Override
    public void showAppUrl(SelectAppGetUrl data) {
    }

    @Override
    public void showEmptyReport() {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showRefreshDone() {
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {
    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {
    }

    @Override
    public void showInActivity(Activity context) {
    }
}
