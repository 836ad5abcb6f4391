/*
 * Runs a password reset by phone in two steps on one screen. First the user asks for an SMS code
 * for the phone number passed in the intent. After the code is confirmed, the same layout is
 * rebuilt into a new-password form. The activity is the view for SqApiPresenter: its click
 * handlers call sendPhoneCode, verifySmsCode and resetPasswordByPhone, and replies come back
 * through the MainView callbacks, most of which are empty here. State is shared across the steps
 * through the countdown timer, the static send counters and the access token in AppConfig.
 */
package com.telnobex.sq.sh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import failure.PageRequest;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.carddir.Data;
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
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.config2.AppConfig;

public class VerifyMobileActivity extends BaseActivity implements MainView, WaitingDialog.BackPressCallback {

    @BindView(R.id.close_img)
    ImageView close_img;

    @BindView(R.id.phone_code_et)
    EditText phone_code_et;

    @BindView(R.id.verify_company_tv)
    TextView verify_company_tv;

    @BindView(R.id.phone_account_et)
    EditText phone_account_et;

    @BindView(R.id.new_pw)
    EditText new_pw;

    @BindView(R.id.new_pw_root)
    FrameLayout new_pw_root;

    @BindView(R.id.info_tv)
    TextView info_tv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.send_code_tv)
    TextView send_code_tv;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.company_frams)
    FrameLayout company_frams;

    @BindView(R.id.rltPhoneRoot)
    FrameLayout rltPhoneRoot;

    @BindView(R.id.code_fra)
    FrameLayout code_fra;

    /**
     * Created in init once the views are bound, and detached in onDestroy; every server request on
     * this screen goes through it.
     */
    public SettingsView presenter;

    private InputMethodManager inputMethodManager;

    Drawable clearIcon;
    /**
     * Stays null until showCodeResult gets a non-null body, so a null here means no code request
     * has succeeded on this screen; the "下一步" check depends on that.
     */
    private CountDownTimer countDownTimer;
    private int countdownMillis = 60 * 1000; // 默认倒计时60秒

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value 1 is Window.FEATURE_NO_TITLE; window features must be requested before
        // setContentView, which is why this call comes first.
        this.supportRequestWindowFeature(1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        this.setContentView(R.layout.activity_verify_mobile);
        init();
    }

    private void init() {

        // Binding must happen before any field annotated with BindView is touched below.
        // ButterKnife locates VerifyMobileActivity_ViewBinding by name and fills the fields.
        ButterKnife.bind(this);
        presenter = new SqApiPresenter(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Both values come from the starting intent; the phone text is the key for the send limit
        // and the number sent to the presenter.
        phone_account_et.setText(getIntent().getStringExtra("phone"));
        verify_company_tv.setText(getIntent().getStringExtra("company"));

        clearIcon = getResources().getDrawable(R.drawable.clearinput);
        // A Drawable draws nothing until it has bounds, so the icon is sized here to a 15dp
        // square.
        clearIcon.setBounds(0, 0, DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F));

        phone_code_et.setOnEditorActionListener((v, actionId, event) -> {

            if (EditorInfo.IME_ACTION_DONE == actionId) {
                inputMethodManager.hideSoftInputFromWindow(phone_code_et.getWindowToken(),
                        0);
            }
            // Returning false leaves the default editor action handling in place after the
            // keyboard is hidden.
            return false;
        });

        phone_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button unlocks at four or more characters. For example, "123" leaves it
                // disabled and "1234" enables it.
                btnNext.setEnabled(s.length() > 3);
            }
        });

        close_img.setOnClickListener(v -> {

            finish();
        });

        send_code_tv.setOnClickListener(v -> {

            // The button is disabled at once so repeated taps don't queue requests. It is
            // re-enabled in showError, showCodeBody, the countdown's onFinish, or the limit
            // branch below.
            send_code_tv.setEnabled(false);
            // The send limit is keyed by the typed phone number. A tap within 10 minutes (600000
            // ms) of that number's stored time raises the counter, and otherwise the stored time
            // is reset and the counter restarts at 1. Trace: taps at minutes 0, 1, 2, 3 and 4 give
            // counts 1 to 5. A tap at minute 5 gives 6 and is refused. A tap at minute 11 resets
            // the count to 1.
            if (null != AppConfig.timestamps.get(phone_account_et.getText().toString())
                    && (System.currentTimeMillis() - AppConfig.timestamps.get(phone_account_et.getText()
                    .toString()) <= 10 * 60 * 1000)) {
                if (System.currentTimeMillis() - AppConfig.timestamps.get(phone_account_et.getText()
                        .toString()) < 10 * 60 * 1000) {
                    AppConfig.counter++;
                }
            } else {

                AppConfig.timestamps.put(phone_account_et.getText().toString(), System.currentTimeMillis());
                AppConfig.counter = 1;
            }

            // 如果已发送超过5次，并且十分钟内则不允许继续
            if (AppConfig.counter > 5) {
                send_code_tv.setEnabled(true);
                AppUtils.showToast(VerifyMobileActivity.this, "发送验证码太频繁了，请稍后获取");
                return;
            }

            phone_code_et.requestFocus();

            // The send button stays disabled until one of this class's callbacks re-enables it or
            // the countdown started in showCodeResult finishes.
            presenter.sendPhoneCode(phone_account_et.getText().toString());
        });


        btnNext.setOnClickListener(v -> {

            // The button's label selects the step. "下一步" runs code verification, and any other
            // label, which showUserManage sets to "完成", runs the password reset.
            if ("下一步".equals(btnNext.getText())) {

                // Both a server URL and a started countdown are required, so a code must have been
                // requested successfully on this screen before verification is allowed.
                if (TextUtils.isEmpty(AppConfig.companyServerUrl) || countDownTimer == null) {
                    AppUtils.showToast(VerifyMobileActivity.this, "请获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(phone_code_et.getText())) {
                    AppUtils.showToast(VerifyMobileActivity.this, "请输入验证码");
                    return;
                }
                // When showUserManage receives the account data, it stores the token and switches
                // the form to the password step.
                presenter.verifySmsCode(phone_account_et.getText().toString(), phone_code_et.getText().toString());
            } else {
                // All checks run on the trimmed text: it must be non-empty, 8 to 16 characters
                // long, and match AppConfig.passwordPattern. For example, "abc1234" fails at 7
                // characters, and "abc12345" passes the length checks and then goes to the
                // pattern.
                if (new_pw.getText().toString().trim().equals("")) {
                    AppUtils.showToast(VerifyMobileActivity.this, "请输入新密码");
                    return;
                }
                if (new_pw.getText().toString().trim().length() < 8) {
                    AppUtils.showToast(VerifyMobileActivity.this, "密码少于8个字符");
                    return;
                }
                if (new_pw.getText().toString().trim().length() > 16) {
                    AppUtils.showToast(VerifyMobileActivity.this, "密码超过16个字符");
                    return;
                }
                if (!Pattern.matches(AppConfig.passwordPattern, new_pw.getText().toString().trim())) {
                    AppUtils.showToast(VerifyMobileActivity.this, "密码至少包含数字/字母/字符两种类型");
                    return;
                }
                // modifypassword
                presenter.resetPasswordByPhone(AppConfig.accessToken, true, new_pw.getText().toString());
            }
        });

    }

    @Override
    public void showError(ErrorInfo info) {

        AppUtils.showToast(VerifyMobileActivity.this, info.getErrorMsg());
        // Re-enabling lets the user retry after a failed request. Without it the button would stay
        // disabled, because the tap handler disabled it.
        send_code_tv.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {

        // Any open dialogs are closed before the message is shown, so the toast is not left behind
        // a loading dialog.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(VerifyMobileActivity.this, msg);
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {

    }

    @Override
    public void showCodeBody(CodeBody body) {

        AppUtils.showToast(VerifyMobileActivity.this, body.getInfo());
        // Sending is allowed again straight away. No countdown is started here, because only
        // showCodeResult creates the timer.
        send_code_tv.setEnabled(true);
    }

    @Override
    public void showPhoneResult(PhoneBody info) {

    }

    /**
     * With a null body no timer is made, so countDownTimer keeps its earlier value, and the "下一步"
     * check still fails if no code was requested before.
     */
    @Override
    public void showCodeResult(CodeBody body) {

        if (null != body) {
            // The timer runs for countdownMillis (60 s) and ticks once a second. The label shows
            // the whole seconds left: 59999 ms divided by 1000 gives "59秒".
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Disabling on every tick keeps the button locked for the whole countdown,
                    // even if another callback re-enabled it in the meantime.
                    send_code_tv.setEnabled(false);
                    // A fixed locale keeps the digits formatted the same on every device.
                    String countdownText = String.format(Locale.CHINA, "%d秒", millisUntilFinished / 1000);
                    send_code_tv.setText(countdownText);
                    send_code_tv.setTextColor(getResources().getColor(R.color.gray_999));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button is restored to its active colour and
                    // enabled, with a resend label.
                    send_code_tv.setText("重新发送");
                    send_code_tv.setTextColor(getResources().getColor(R.color.blue_1078));
                    send_code_tv.setEnabled(true);
                }
            }.start();

        }
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

        // The server's info text is shown as is; nothing on screen changes here.
        AppUtils.showToast(VerifyMobileActivity.this, updatePwdResponeBean.getBody().getInfo());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showUserManage(UserManageBean userManageBean) {

        // The token is kept in AppConfig.accessToken. The password request in the "完成" branch reads it
        // from there.
        AppConfig.accessToken = userManageBean.getBody().getData().getAccessToken();

        // The screen is rebuilt for the password step. The titles change, the button becomes "完成"
        // and starts disabled, the new-password field is shown, and the phone, company and code
        // sections are hidden.
        title_tv.setText("重置登录密码");
        info_tv.setText("8-16位，至少包含数字/字母/字符两种");
        btnNext.setText("完成");
        btnNext.setEnabled(false);
        new_pw_root.setVisibility(View.VISIBLE);
        new_pw.setOnTouchListener((v, event) -> {
            EditText et = (EditText) v;
            // A toggle only happens when the field has a right-hand compound drawable. The tap
            // must land within the right padding plus 20dp of the field's right edge.
            if (et.getCompoundDrawables()[2] != null) {
                // 点击发生在右侧图标上时切换密码是否可见
                if (event.getX() > et.getWidth() - et.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
                    // The selected state records whether the password is visible, and it decides
                    // which input type is applied next.
                    et.setSelected(!et.isSelected());
                    if (et.isSelected())
                        new_pw.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    else
                        new_pw.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);

                    // Changing the input type resets the cursor, so it is moved back to the end of
                    // the text.
                    et.setSelection(et.getText().length());
                }
            }
            // Returning false lets the normal touch handling run, including focus and cursor
            // placement.
            return false;
        });

        new_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text enables the button; length and pattern are only checked when it is
                // clicked.
                btnNext.setEnabled(s.length() > 0);
            }
        });
        rltPhoneRoot.setVisibility(View.GONE);
        company_frams.setVisibility(View.GONE);
        code_fra.setVisibility(View.GONE);
    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data body, boolean needUpdate) {

    }

    @Override
    public void showCardDirList(List<Data> body) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean body) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> body) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean body) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data body) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> list) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean body) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean body) {

    }

    @Override
    public void showCardDirData(List<Data> body) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList body) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> body) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl body) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> body) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean body) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean body) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showStatus(String addResult, boolean isAdd) {

    }

    @Override
    public void showPhoneDetail(PhoneBody addResult) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showFenceResult(ElectronicFence fenceBean) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

    }

    @Override
    public void showLoginResult(LoginResponeBean body) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean result) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList result) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> body) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public Dialog getDialog() {

        // Returns no dialog of its own; dialogs on this screen are closed through DialogHelper.
        return null;
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void dismissAll() {

        // DialogHelper is a shared instance, so this closes all dialogs tracked there, not only
        // those opened by this screen.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void hideLoading() {

        // Removes the stored token and base URL from the "SQ_ASK" preferences and blanks both
        // AppConfig fields, so a later visit must verify again before the "下一步" check passes.
        getSharedPreferences("SQ_ASK", MODE_PRIVATE).edit().remove("accessToken").remove("BaseUrl").apply();
        AppConfig.companyServerUrl = "";
        AppConfig.accessToken = "";
        // The isFinishing check avoids calling finish twice if the activity is already closing.
        if (!isFinishing())
            this.finish();
        AppUtils.showToast(VerifyMobileActivity.this, "密码已重置");
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean b) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

        // Unlike showError, this does not re-enable the send button.
        AppUtils.showToast(VerifyMobileActivity.this, errorInfo.getErrorMsg());
    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void onBackPressRequested() {

        // A back press while a waiting dialog is open only closes the dialogs and leaves the
        // activity open.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The order of these steps matters. A running timer would keep calling onTick and writing
        // to the views of a destroyed activity if it were not cancelled here.
        if (null != presenter) presenter.detachView();
        if (null != countDownTimer) countDownTimer.cancel();
    }

}
