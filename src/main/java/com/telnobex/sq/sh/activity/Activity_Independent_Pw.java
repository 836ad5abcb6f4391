/*
 * A four-digit screen that either sets a local PIN or checks one, chosen by the intent's "Flag"
 * extra: 0 sets, 1 checks. A hidden field, input_et, captures keystrokes into pwBuffer, which
 * input_et_1 to input_et_4 mirror one character each. In set mode the confirm button saves the
 * buffer under "independent_pw" and shows Fragment_Independent_Pw in fram_content. In check mode a
 * full matching buffer goes straight to HomeActivity. The validation link instead opens an
 * account-password dialog, whose login result either relaunches this screen in set mode or turns
 * "independent_switch" off and goes home. A global-layout listener shifts the digit panel up while
 * the soft keyboard covers it.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bun.miitmdid.R;
import com.gyf.immersionbar.ImmersionBar;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.AppPreferences;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.fragment.independent_pw.Fragment_Independent_Pw;
import com.telnobex.sq.sh.view.AnalysisView;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;

import core.net.api.error.ErrorEvent;
import core.net.api.config.ApiConstants;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe: 独立密码
 */
public class Activity_Independent_Pw extends BaseActivity implements ConfirmDialog.ConfirmListener, View.OnClickListener, AnalysisView {

    TextView pw_set_tv;
    TextView sure_btn_tv;
    FrameLayout fram_content;

    EditText input_et_1;
    EditText input_et_2;
    EditText input_et_3;
    EditText input_et_4;
    EditText input_et;
    LinearLayout content_lls;
    TextView err_pw_tv;
    /**
     * Read from the "canBack" extra, defaulting to true; when false, onBackPressed ignores the
     * back key completely.
     */
    boolean canBack;
    TextView validation_pw_tv;
    /**
     * Fragment currently shown in fram_content, or null while the digit panel content_lls is
     * visible.
     */
    private BaseFragment currentFragment;
    public List<BaseFragment> fragmentStack = new LinkedList<BaseFragment>();
    /**
     * Digits entered so far. onTextChanged never lets it grow past four characters.
     */
    StringBuffer pwBuffer = new StringBuffer();

    /**
     * Kept equal to pwBuffer.length() after every change; deleteLastChar uses it as the index of
     * the last character.
     */
    private int pwLength;
    int flag;
    private android.support.v7.app.AlertDialog pwDialog;
    /**
     * Set by whichever dialog button started the login, and read in onLoginSuccess to choose
     * between relaunching in set mode and going home.
     */
    private boolean validating;
    private AnalysisPresenter presenter;
    InputMethodManager inputMethodManager;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorText(String msg) {

    }

    @Override
    public void dismissLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onRequestResult(ErrorEvent event, boolean isEmpty) {

    }

    @Override
    public void onRequestRetry(ErrorEvent event) {

    }

    @Override
    public void onRequestPending(ErrorEvent event) {

    }

    @Override
    public void onRequestSuccess(ErrorEvent event) {

    }

    @Override
    public void onRequestComplete(ErrorEvent event) {

    }

    @Override
    public void onRequestUnknown(ErrorEvent event) {

    }

    @Override
    public void onRequestTimeout(ErrorEvent event) {

    }

    @Override
    public void onRequestCanceled(ErrorEvent event) {

    }

    @Override
    public void onRequestIntercepted(ErrorEvent event) {

    }

    /**
     * Closes the loading dialog and shows the error's message as a toast; most of the other
     * callbacks here do nothing.
     */
    @Override
    public void showError(ErrorEvent event) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(this, event.getMessage());
    }

    @Override
    public void onRequestRetryable(ErrorEvent event) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onUnauthorized() {

    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onPending() {

    }

    /**
     * Hides the digit panel before anything else, so for any action other than 1 the panel
     * disappears and no fragment is added.
     */
    @Override
    public void switchFragment(ActionEvent event) {

        FragmentManager fm = getSupportFragmentManager();

        content_lls.setVisibility(View.GONE);
        if (event.action == 1) {
            FragmentTransaction t = fm.beginTransaction();
            // addFragment always builds a new instance and makes it currentFragment; the event is
            // then handed to that instance.
            BaseFragment account = addFragment(t, fm, event.fragmentName);
            account.actionEvent = event;
            t.a();
        }


    }

    @Override
    public void onVersionLoaded(com.telnobex.sq.bean.respone.version.Data mComVersionData, boolean isCompelete) {

    }

    @Override
    public void onQuickReportHeadLoaded(QuickReportHeadResponeBean mBean) {

    }

    @Override
    public void onQuickReportHeadsLoaded(List<com.telnobex.sq.bean.respone.quickreporthead.Data> mDataList) {

    }

    /**
     * Runs after a login started from showValidationDialog. The password dialog is closed
     * whichever button began the request.
     */
    @Override
    public void onLoginSuccess(LoginResponeBean mLoginResponeBean) {
        LoadingDialog.getInstance().dismiss();
        if (pwDialog != null)
            pwDialog.dismiss();
        // validating is true: reopen this screen with Flag 0 so a new PIN can be set. Reusing
        // getIntent() keeps its other extras, such as canBack, and finish() runs before the
        // restart so only one copy remains.
        if (validating) {
            Intent it = getIntent();
            if (it != null) {
                it.setClass(this, Activity_Independent_Pw.class);
            } else {
                it = new Intent(this, Activity_Independent_Pw.class);
            }
            it.putExtra("Activity_Independent_Pw", false);
            it.putExtra("Flag", 0);
            finish();
            startActivity(it);

        } else {
            // validating is false: the login stands in for the PIN, so the "independent_switch"
            // preference is turned off before going home.
            AppPreferences.get(this).edit().putBoolean("independent_switch", false).apply();
            goHome();
        }

    }

    @Override
    public void onLoginFailed(LoginResponeBean mLoginResponeBean) {
        CommonUtils.showToast(this, mLoginResponeBean.getBody().getInfo());
    }

    @Override
    public void onCodeSaved(CodeBody mCodeBody) {

    }

    @Override
    public void onCodeLoaded(CodeBody mCodeBody) {

    }

    @Override
    public void onPhoneBodySaved(PhoneBody mPhoneBody) {

    }

    @Override
    public void onPhoneBodyLoaded(PhoneBody mPhoneBody) {

    }

    @Override
    public void onReportTreeLoaded(ReportTreeResponeBean mNativeReportBean) {

    }

    @Override
    public void onReportDataLoaded(com.telnobex.sq.bean.respone.reporttree.Data mData) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onAppUrlLoaded(SelectAppGetUrl mSelectAppGetUrl) {

    }

    @Override
    public void onAppUrlListLoaded(List<com.telnobex.sq.bean.respone.loginurl.Data> mDataList) {

    }

    @Override
    public void onMessageShown(String name, boolean isCompelete) {

    }

    @Override
    public void onPasswordUpdated(UpdatePwdResponeBean mUpdatePwdResponeBean) {

    }

    @Override
    public void onUserInfoUpdated(UpdateUserInfoRes res) {

    }

    @Override
    public void onUserInfoLoaded(UserInfoResponeBean mUserInfoResponeBean) {

    }

    @Override
    public void onUserInfoDataLoaded(com.telnobex.sq.bean.respone.userinfo.Data mData) {

    }

    @Override
    public void onUserManageLoaded(UserManageBean mUserManageBean) {

    }

    @Override
    public void onStoresLoaded(StoreResponeBean mStoreResponeBean) {

    }

    @Override
    public void onStoreListLoaded(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {

    }

    @Override
    public void onCardItemsLoaded(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void onCardDirsLoaded(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void onReloadRequested() {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFenceLoaded(ElectronicFence mElectronicFence) {

    }

    @Override
    public void onSetupComplete() {

    }

    @Override
    public void onValidateComplete() {

    }

    @Override
    public void onBarCodeLoaded(BarCodeResponeBean mBarCodeBean) {

    }

    @Override
    public void onBarCodeDataLoaded(Data mData) {

    }

    @Override
    public void onTaskPeopleLoaded(TaskpeopleResponList mDatas) {

    }

    @Override
    public void onTaskPeopleSaved(TaskpeopleResponList mDatas) {

    }

    @Override
    public void onMessageReceived(Message message) {

    }

    private void initViews() {

        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();

        // The presenter reports back through this activity's AnalysisView callbacks. User info is
        // requested only when a token is already held.
        presenter = new AnalysisPresenterImpl(this);
        if (!TextUtils.isEmpty(ApiConstants.token)) {
            presenter.requestUserInfo(ApiConstants.userId, 0);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        flag = getIntent().getIntExtra("Flag", 0);
        canBack=getIntent().getBooleanExtra("canBack",true);
        // Check mode: the validation link appears and the set-mode title and confirm button are
        // hidden, because the comparison runs automatically once the fourth digit arrives.
        if (flag == 1) {
            validation_pw_tv.setVisibility(View.VISIBLE);
            sure_btn_tv.setText(R.string.personalfind4_txt);
            pw_set_tv.setVisibility(View.INVISIBLE);
            sure_btn_tv.setVisibility(View.GONE);
        }
        sure_btn_tv.setOnClickListener(this::onClick);
        validation_pw_tv.setOnClickListener(this::onClick);
        // Backspace is handled on key-down by trimming pwBuffer, because input_et itself is always
        // kept empty. The key is consumed whether or not a character was removed.
        input_et.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (deleteLastChar()) {

                }
                return true;
            }
            return false;
        });


        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // input_et only captures keystrokes. Each change is moved into pwBuffer and the field
            // is then emptied, so every edit arrives on its own. A multi-character change is
            // appended only up to four: "12" plus pasted "345" gives "1234".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && pwBuffer.length() < 4) {
                    pwBuffer.append(s, 0, Math.min(s.length(), 4 - pwBuffer.length()));
                    pwLength = pwBuffer.length();
                    // With four digits the confirm button is enabled and the keyboard hidden. In
                    // check mode the buffer is also compared with the stored PIN.
                    if (pwLength == 4 && pwBuffer.length() == 4) {
                        sure_btn_tv.setEnabled(true);
                        //隐藏键盘
                        inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
                        if (flag == 1)
                            if (AppPreferences.get(Activity_Independent_Pw.this).getString("independent_pw", "").equals(pwBuffer.toString())) {
                                Intent it = getIntent();
                                if (it != null) {
                                    it.setClass(Activity_Independent_Pw.this, HomeActivity.class);
                                } else {
                                    it = new Intent(Activity_Independent_Pw.this, HomeActivity.class);
                                }

                                // HomeActivity is started only if none exists or the intent
                                // carries "Activity_Independent_Pw" = true. Otherwise this screen
                                // just finishes and returns to the existing one.
                                if (HomeActivity.instance == null || it.getBooleanExtra("Activity_Independent_Pw", false)) {
                                    it.putExtra("Activity_Independent_Pw", false);
                                    startActivity(it);
                                }
                                finish();
                            } else {
                                err_pw_tv.setVisibility(View.VISIBLE);
                            }
                    } else {
                        // Fewer than four digits keeps confirm disabled.
                        sure_btn_tv.setEnabled(false);
                    }
                    updatePwdBoxes();
                }
                ((SpannableStringBuilder) s).delete(0, s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // A full buffer clears whatever is left in the field, since no more digits will be
                // accepted.
                if (pwBuffer.length() >= 4) {
                    input_et.setText("");
                }
            }
        });
        // Focuses the hidden field and raises the keyboard so typing starts without a tap.
        input_et.requestFocus();

        //显示键盘
        inputMethodManager.showSoftInput(input_et, 0);

        // Posted so that it runs after layout, when fram_content's height and sure_btn_tv's bottom
        // are measured values rather than zero.
        content_lls.post(this::setupKeyboardListener);

    }

    /**
     * Does nothing on an empty buffer. Otherwise it drops the character at pwLength - 1, disables
     * confirm, refreshes the boxes and hides the mismatch error. The result is always false.
     */
    private boolean deleteLastChar() {
        if (pwBuffer.length() > 0) {
            pwBuffer.delete(pwLength - 1, pwLength);
            pwLength = pwBuffer.length();
            sure_btn_tv.setEnabled(false);
            updatePwdBoxes();
            err_pw_tv.setVisibility(View.GONE);
        }

        return false;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * deltaPad is the free space in fram_content below the confirm button. basePad, derived from
     * 80, is the resting top padding of content_lls.
     */
    void setupKeyboardListener() {
        int deltaPad=fram_content.getHeight()-sure_btn_tv.getBottom();
        int basePad= com.scwang.smartrefresh.layout.f.b_2.b(80);
        layoutListener = () -> {

            Rect r = new Rect();
            // r will be populated with the coordinates of your view
            // that area still visible.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // heightDiff is the part of the root view hidden below the visible display frame,
            // which is where the soft keyboard sits.
            int heightDiff = getWindow().getDecorView().getRootView()
                    .getHeight() - r.bottom;

            // When the hidden part exceeds the free space, the top padding shrinks by the overlap.
            // For example, with basePad 240, deltaPad 500 and heightDiff 600, est = 240 - 100 =
            // 140.
            if (heightDiff > deltaPad) {
                int cPadding=content_lls.getPaddingTop();
                int est=basePad-(heightDiff-deltaPad);
                // Padding is set only when it differs. Each change causes another layout pass and
                // another callback, so without this check it would repeat.
                if(cPadding!=est){
                    content_lls.setPadding(0,est,0,0);
                }


            } else {

                // A heightDiff of 150 or less is treated as no keyboard, and basePad is restored.
                // Values between 150 and deltaPad leave the padding unchanged.
                if(heightDiff<=150){
                    if(content_lls.getPaddingTop()!=basePad){
                        content_lls.setPadding(0,basePad,0,0);
                    }
                }
            }


        };

        // Registered on fram_content's observer; onDestroy removes it from that same observer.
        fram_content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Retargets the current intent at HomeActivity so its extras travel along. The start condition
     * matches the one in the text watcher, and this screen always finishes.
     */
    void goHome() {

        Intent it=getIntent();
        if(it!=null){
            it.setClass(this, HomeActivity.class);
        }else {
            it = new Intent(this, HomeActivity.class);
        }

        if (HomeActivity.instance == null || it.getBooleanExtra("Activity_Independent_Pw", false)) {
            it.putExtra("Activity_Independent_Pw", false);
            startActivity(it);
        }

        finish();
    }


    /**
     * Drops the top entry of fragmentStack. currentFragment becomes the new top, or null when the
     * stack empties. A null currentFragment brings the digit panel back into view.
     */
    void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        if (currentFragment != null) {
            t.d(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }

        } else if (fragmentStack.size() > 0) {
            t.d(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                t.e(currentFragment);
            }

        }
        if (currentFragment != null) {

            t.e(currentFragment);
        }


        if (currentFragment == null) {
            content_lls.setVisibility(View.VISIBLE);
        }
        t.a();
    }

    /**
     * With no fragment shown, back behaves normally. With a fragment shown, nothing happens unless
     * that fragment's canGoBack() allows it; then a non-empty stack is popped, and otherwise the
     * default back runs.
     */
    @Override
    public void onBackPressed() {

        if(!canBack){
            return;
        }

        if (currentFragment == null) {
            if (!isFinishing())
                super.onBackPressed();
        } else {
            if (currentFragment.canGoBack()) {
                if (fragmentStack.size() > 0) {
                    popFragment();
                    return;
                }
                if (!isFinishing())
                    super.onBackPressed();
            }
        }
    }


    /**
     * Asks for the account password under the stored organisation name. Both buttons log in with
     * the saved "userAccount" and device id (default "000000") and differ only in the validating
     * flag they set.
     */
    void showValidationDialog() {

        View view = View.inflate(this, R.layout.dialog_validation_pw, null);
        TextView org_tv = (TextView) view.findViewById(R.id.message);
        TextView pw_et = (TextView) view.findViewById(R.id.pw_et);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        TextView cancel_btn = (TextView) view.findViewById(R.id.sure_btn_tv);


        org_tv.setText(AppPreferences.get(this).getString("ORGANIZENAME", ""));
        final String account = AppPreferences.get(this).getString("userAccount", "");
        sure_btn.setOnClickListener(v -> {
            validating = true;
            // An empty password only shows a toast and sends no request, but validating has
            // already been updated.
            if (TextUtils.isEmpty(pw_et.getText().toString())) {
                CommonUtils.showToast(this, "请输入账户密码");
                return;
            }
            LoadingDialog.getInstance().show(this, this);
            presenter.login(account, pw_et.getText().toString(), ApiConstants.appType, AppPreferences.get(this).getString("SQDEVICE_ID", "000000"));

        });

        cancel_btn.setOnClickListener(v -> {
            validating = false;
            if (TextUtils.isEmpty(pw_et.getText().toString())) {
                CommonUtils.showToast(this, "请输入账户密码");
                return;
            }
            LoadingDialog.getInstance().show(this, this);
            presenter.login(account, pw_et.getText().toString(), ApiConstants.appType, AppPreferences.get(this).getString("SQDEVICE_ID", "000000"));
        });


        pwDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.custom_dialog_theme).a();
        // The dialog can't be dismissed by tapping outside it; it closes in onLoginSuccess.
        pwDialog.setCanceledOnTouchOutside(false);
        pwDialog.a(view);
        pwDialog.show();
    }


    /**
     * Box n shows character n of pwBuffer when pwLength >= n, and is blank otherwise. A box is
     * enabled if it or the box before it has text. For "37": boxes read 3, 7, blank, blank, and
     * boxes 1 to 3 are enabled while box 4 is disabled.
     */
    void updatePwdBoxes() {

        if (pwLength >= 4) {
            input_et_4.setText("" + pwBuffer.substring(3, 4));
        } else {
            input_et_4.setText("");
        }
        if (pwLength >= 3) {
            input_et_3.setText("" + pwBuffer.substring(2, 3));
        } else {
            input_et_3.setText("");
        }
        if (pwLength >= 2) {
            input_et_2.setText("" + pwBuffer.substring(1, 2));
        } else {
            input_et_2.setText("");
        }
        if (pwLength >= 1) {
            input_et_1.setText("" + pwBuffer.substring(0, 1));
        } else {
            input_et_1.setText("");
        }


        input_et_1.setEnabled(true);
        input_et_2.setEnabled(!TextUtils.isEmpty(input_et_2.getText()) || !TextUtils.isEmpty(input_et_1.getText()));
        input_et_3.setEnabled(!TextUtils.isEmpty(input_et_3.getText()) || !TextUtils.isEmpty(input_et_2.getText()));
        input_et_4.setEnabled(!TextUtils.isEmpty(input_et_4.getText()) || !TextUtils.isEmpty(input_et_3.getText()));
    }

    /**
     * Passes showIt = false, so a fresh instance is always created and added under its class name
     * as tag.
     */
    BaseFragment addFragment(FragmentTransaction inTransaction,
                             FragmentManager fm, String name) {
        return showFragment(inTransaction, fm, name, false);
    }

    /**
     * Looks the fragment up by tag and creates it by reflection from the class name when it is
     * missing or showIt is false. If instantiation throws, the trace is printed and account keeps
     * the tag lookup result, which may be null.
     */
    BaseFragment showFragment(FragmentTransaction inTransaction, FragmentManager fm,
                              String name, boolean showIt) {
        BaseFragment account = (BaseFragment) fm.findFragmentByTag(name);
        try {
            if (account == null || !showIt) {
                account = (BaseFragment) Class.forName(name).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (showIt) {
            inTransaction.e(account);
        } else {
            inTransaction.a(R.id.fram_content, account,
                    name);
        }
        // 切换fragment的时候要把当前的fragment隐藏起来
        if (currentFragment != null) {
            inTransaction.c(currentFragment);
        }
        // The new fragment becomes current; fragmentStack is not changed here.
        this.currentFragment = account;
        return account;
    }

    /**
     * The confirm handler itself rejects only an empty buffer. In set mode it stores whatever
     * pwBuffer holds as "independent_pw" and opens Fragment_Independent_Pw; in check mode a match
     * goes home and a mismatch shows the error.
     */
    @Override
    public void onClick(View v) {
        if (R.id.sure_btn_tv == v.getId()) {
            //完成设置
            if (TextUtils.isEmpty(pwBuffer.toString())) {
                CommonUtils.showToast(this, "请输入密码");
                return;
            }

            if (flag == 0) {
                AppPreferences.get(this).edit().putString("independent_pw", pwBuffer.toString()).apply();
                ActionEvent e = new ActionEvent(1);
                e.fragmentName = Fragment_Independent_Pw.TAG;
                switchFragment(e);
            } else {

                if (AppPreferences.get(this).getString("independent_pw", "").equals(pwBuffer.toString())) {
                    goHome();
                } else {
                    err_pw_tv.setVisibility(View.VISIBLE);
                }
            }


        } else if (R.id.validation_pw_tv == v.getId()) {
            showValidationDialog();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindowStyle(1);
        // The window feature has to be requested before setContentView, and the content has to
        // exist before initViews binds to it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 更改屏幕的显示方向，设置成竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_independent_pw);
        initViews();
        // Result code 444 is what the caller receives unless something later sets another result.
        setResult(444);
    }

    @Override
    protected void onDestroy() {
        // Removes the keyboard listener registered by setupKeyboardListener, if it was ever
        // registered.
        if (layoutListener != null) {
            fram_content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent() calls in goHome, onLoginSuccess and the
        // text watcher see its extras.
        this.setIntent(intent);
    }
}
