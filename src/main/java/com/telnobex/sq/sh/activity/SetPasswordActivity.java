/*
 * Collects a four-digit PIN through a hidden input field and mirrors each digit into four display
 * boxes. With Flag 0, confirming stores the PIN as the independent password and opens
 * Fragment_Independent_Pw in fram_content, hiding the PIN area. With Flag 1, the PIN is checked
 * against the stored one as soon as the fourth digit arrives, and a match leads to HomeActivity
 * through the same rule as goHome. A reset dialog logs in with the account password through the
 * presenter, and showLoginResult uses resetFlow to either restart this screen in set mode or turn
 * off the independent-password switch and go home. A global layout listener, registered after the
 * first layout pass, shifts the PIN area's top padding while the soft keyboard covers the screen.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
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
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.independent_pw.Fragment_Independent_Pw;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;

public class SetPasswordActivity extends BaseActivity implements WaitingDialog.BackPressCallback, View.OnClickListener, MainView {
    /**
     * PIN entry area. Its top padding is moved by adjustContentPadding, and it is hidden while a
     * fragment fills fram_content.
     */
    @BindView(R.id.content_lls)
    LinearLayout content_lls;
    @BindView(R.id.pw_set_tv)
    TextView pw_set_tv;
    /**
     * The field that really receives keystrokes. Its text is emptied after every change, so the
     * typed digits live only in pwBuffer.
     */
    @BindView(R.id.input_et)
    EditText input_et;
    /**
     * The four boxes input_et_1 to input_et_4 only display digits. refreshPinBoxes fills and
     * enables them from pwBuffer.
     */
    @BindView(R.id.input_et_1)
    EditText input_et_1;
    @BindView(R.id.input_et_2)
    EditText input_et_2;
    @BindView(R.id.input_et_3)
    EditText input_et_3;
    @BindView(R.id.input_et_4)
    EditText input_et_4;
    /**
     * Visible only when flag is 1. Clicking it opens the reset dialog.
     */
    @BindView(R.id.validation_pw_tv)
    TextView validation_pw_tv;
    /**
     * Enabled once four digits are in pwBuffer and disabled again on any delete. It is hidden when
     * flag is 1, because that mode checks the PIN automatically.
     */
    @BindView(R.id.sure_btn_tv)
    TextView sure_btn_tv;
    /**
     * Container for fragments added by switchFragment. Its height also feeds the keyboard offset
     * in registerLayoutListener.
     */
    @BindView(R.id.fram_content)
    FrameLayout fram_content;
    /**
     * Shown when the entered PIN does not match the stored one, and hidden again by
     * deleteLastDigit.
     */
    @BindView(R.id.err_pw_tv)
    TextView err_pw_tv;


    private SettingsView presenter;

    /**
     * Set by requestReset (true) or requestSetPassword (false) before the login call, and read in
     * showLoginResult to choose what happens after login.
     */
    private boolean resetFlow;

    InputMethodManager inputMethodManager;
    /**
     * Read from the "canBack" extra, defaulting to true. When false, onBackPressed ignores the
     * back key entirely.
     */
    boolean canBack;
    /**
     * Read from the "Flag" extra, defaulting to 0. A value of 1 switches the layout to verify mode
     * in init, and onClick verifies for any value other than 0.
     */
    int flag;
    /**
     * Kept equal to pwBuffer.length() after every append or delete. refreshPinBoxes and
     * deleteLastDigit rely on that.
     */
    private int pwLength;
    /**
     * Holds at most four typed characters, appended in onTextChanged and trimmed by
     * deleteLastDigit.
     */
    StringBuffer pwBuffer = new StringBuffer();

    /**
     * Kept so onDestroy can remove the same listener instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * h is the gap between the confirm button's bottom and fram_content's bottom, and heightDiff
     * is how much of the root view lies below the visible frame. Example: h = 300, paddingBottom =
     * 240, heightDiff = 800 gives a top padding of 240 - 500 = -260, pulling the content upward.
     * Once heightDiff drops to 150 or less, the padding returns to 240. A heightDiff between 150
     * and h leaves the padding unchanged.
     */
    private void adjustContentPadding(int h, int paddingBottom) {

        Rect r = new Rect();

        //r will be populated with the coordinates of your view that area still visible.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

        if (heightDiff > h) { // the keyboard is probably showing
            // setPadding requests a new layout, which fires this listener again. The equality
            // checks stop that from repeating when the value has not changed.
            if (content_lls.getPaddingTop() != paddingBottom - (heightDiff - h)) {
                content_lls.setPadding(0, paddingBottom - (heightDiff - h), 0, 0);
            }
        } else if (heightDiff <= 150) {
            if (content_lls.getPaddingTop() != paddingBottom) {
                content_lls.setPadding(0, paddingBottom, 0, 0);
            }
        }

    }

    /**
     * Because input_et is kept empty, a delete key has no text of its own to remove, so the digit
     * is removed from pwBuffer here. Only ACTION_DOWN acts and is consumed, which stops one press
     * from deleting twice.
     */
    private boolean onDeleteKey(final View v, final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            deleteLastDigit();
            return true;
        }
        // 需要继续接收其他 KeyEvent
        return false;
    }

    /**
     * ButterKnife.bind must come first, because every later step touches the bound views.
     * presenter must exist before loadAppUserInfo and before any click that logs in.
     */
    private void init() {
        ButterKnife.bind(this);

        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();

        presenter = new SqApiPresenter(this);

        // The presenter flag is set only when a company server URL exists.
        if (!TextUtils.isEmpty(AppConfig.companyServerUrl)) {
            presenter.loadAppUserInfo(AppConfig.accessToken, 0);
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        flag = getIntent().getIntExtra("Flag", 0);

        canBack = getIntent().getBooleanExtra("canBack", true);

        // Verify mode hides the prompt and confirm button and shows the reset link. The
        // TextWatcher then does the checking once four digits are in.
        if (flag == 1) {
            validation_pw_tv.setVisibility(View.VISIBLE);
            sure_btn_tv.setText(R.string.sure_btn);
            pw_set_tv.setVisibility(View.INVISIBLE);
            sure_btn_tv.setVisibility(View.GONE);

        }

        sure_btn_tv.setOnClickListener(this::onClick);
        validation_pw_tv.setOnClickListener(this::onClick);

        input_et.setOnKeyListener((v, keyCode, event) -> onDeleteKey(v, keyCode, event));

        // Each change to input_et is moved into pwBuffer and then wiped from the field, so nothing
        // typed stays visible there.
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only as many characters as there are free slots are taken. Example: with "12"
                // buffered and "789" pasted, min(3, 4 - 2) = 2 appends "78", giving "1278".
                if (s.length() > 0 && pwBuffer.length() < 4) {
                    pwBuffer.append(s, 0, Math.min(s.length(), 4 - pwBuffer.length()));
                    pwLength = pwBuffer.length();
                    // Both checks read the same length, which was just assigned. Reaching four
                    // digits enables confirm and closes the keyboard.
                    if (pwLength == 4 && pwBuffer.length() == 4) {
                        sure_btn_tv.setEnabled(true);
                        inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0); //强制隐藏键盘
                        if (flag == 1) {

                            if (AppSession.getIndependentPassword().equals(pwBuffer.toString())) {
                                Intent intent = getIntent();
                                if (intent != null) {
                                    intent.setClass(SetPasswordActivity.this, HomeActivity.class);
                                } else {
                                    intent = new Intent(SetPasswordActivity.this, HomeActivity.class);
                                }
                                // HomeActivity is started only when no instance exists or the
                                // incoming intent asks for it with "Activity_Independent_Pw".
                                // Otherwise this screen just finishes and reveals what lies
                                // beneath. The extra is reset to false on the reused intent.
                                if (HomeActivity.instance == null || intent.getBooleanExtra("Activity_Independent_Pw", false)) {
                                    intent.putExtra("Activity_Independent_Pw", false);
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                err_pw_tv.setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        sure_btn_tv.setEnabled(false);
                    }
                    // Redraws the boxes after every accepted append, whether or not the PIN is
                    // complete.
                    refreshPinBoxes();
                }
                ((SpannableStringBuilder) s).delete(0, s.length());


            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field, including the one just cleared in onTextChanged, needs nothing
                // further.
                if (TextUtils.isEmpty(s)) return;

                // Once four digits are held, any leftover text is cleared so no fifth character
                // builds up in the field.
                if (pwBuffer.length() >= 4) {
                    input_et.setText("");
                }

            }
        });

        input_et.requestFocus();

        inputMethodManager.showSoftInput(input_et, 0);

        // Posted so the layout has been measured before registerLayoutListener reads fram_content
        // and sure_btn_tv sizes. Read earlier, both heights could still be zero.
        content_lls.post(() -> postRegisterLayout());
    }

    /**
     * Marks the login as a reset before validation, so resetFlow is set even when an empty
     * password stops the request. The account password comes from the dialog field, and the device
     * id comes from shared preferences with a literal fallback.
     */
    private void requestReset(TextView password, String username, View v) {
        resetFlow = true;

        if (TextUtils.isEmpty(password.getText().toString())) {
            AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u8d26\u6237\u5bc6\u7801");
            return;
        }
        // The waiting dialog stays up until showLoginResult, showAuthError or a back request
        // dismisses it.
        DialogHelper.getInstance().showWaitingDialog(this, this);
        presenter.loginWithPassword(
                username,
                password.getText().toString(),
                AppConfig.clientId,
                SharedPrefs.getPreferences(this).getString("SQDEVICE_ID", "000000")
        );
    }

    /**
     * Same login call as requestReset, but with resetFlow false. A successful login then disables
     * the independent password and goes home instead of restarting set mode.
     */
    private void requestSetPassword(TextView password, String username, View v) {
        resetFlow = false;

        if (TextUtils.isEmpty(password.getText().toString())) {
            AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u8d26\u6237\u5bc6\u7801");
            return;
        }
        DialogHelper.getInstance().showWaitingDialog(this, this);
        presenter.loginWithPassword(
                username,
                password.getText().toString(),
                AppConfig.clientId,
                SharedPrefs.getPreferences(this).getString("SQDEVICE_ID", "000000")
        );
    }

    /**
     * The reset dialog from showResetDialog, dismissed in showLoginResult once login succeeds.
     */
    private AlertDialog dialog;

    /**
     * Removes the character at pwLength - 1, so it depends on pwLength matching the buffer length.
     * An empty buffer leaves everything untouched. The return value is always false and is not
     * used by onDeleteKey.
     */
    private boolean deleteLastDigit() {
        if (pwBuffer.length() > 0) {
            pwBuffer.delete(pwLength - 1, pwLength);
            pwLength = pwBuffer.length();
            sure_btn_tv.setEnabled(false);
            refreshPinBoxes();
            err_pw_tv.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * The PIN area is hidden before the type is checked, so a request with a type other than 1
     * hides it without adding any fragment.
     */
    @Override
    public void navigate(PageRequest page) {
        // 导航到对应页面
        FragmentManager fragmentManager = getSupportFragmentManager();
        content_lls.setVisibility(View.GONE);
        if (page.type == 1) {
            //全新页面启动
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // The request is handed to the new fragment through dataHolder before the transaction
            // commits.
            BaseFragment frag = addFragment(ft, fragmentManager, page.fragmentTag);
            frag.dataHolder = page;
            ft.commit();


        }
    }



    //移除Fragment
    void popFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else {
            // With no current fragment, the top of the stack is removed instead, and the next
            // entry, if any, becomes current.
            if (fragmentStack.size() > 0) {
                ft.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    ft.show(currentFragment);
                }
            }
        }
        if (currentFragment != null) {
            ft.show(currentFragment);
        }

        //没有 Fragment 时重新显示密码输入区域
        if (currentFragment == null) {
            content_lls.setVisibility(View.VISIBLE);
        }

        ft.commit();

    }

    /**
     * Builds the reset dialog from dialog_user_pw, titled with the "ORGANIZENAME" preference. Its
     * two buttons send the same login request but set resetFlow differently. The username is read
     * once, when the dialog is built.
     */
    void showResetDialog() {
        View v = View.inflate(SetPasswordActivity.this, R.layout.dialog_user_pw, null);

        TextView message = (TextView) v.findViewById(R.id.message);
        TextView forget_pw = (TextView) v.findViewById(R.id.pw_set_et);
        TextView login_reset = (TextView) v.findViewById(R.id.login_reset_tv);
        TextView sure_btn = (TextView) v.findViewById(R.id.sure_btn_tv);

        message.setText(SharedPrefs.getPreferences(this).getString("ORGANIZENAME", ""));

        String username = AppSession.getUserAccount();

        login_reset.setOnClickListener(view -> requestReset(forget_pw, username, view));
        sure_btn.setOnClickListener(view -> requestSetPassword(forget_pw, username, view));


        dialog = new AlertDialog.Builder(SetPasswordActivity.this, R.style.Alert_Dialog).create();
        // Touching outside does not close the dialog. It is closed by dismiss in showLoginResult.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(v);
        dialog.show();
    }

    /**
     * Box n shows character n - 1 of pwBuffer when pwLength is at least n, and is cleared
     * otherwise. The boxes' text is set before their enabled state, because the enabled checks
     * read that text.
     */
    void refreshPinBoxes() {
        if (pwLength >= 4) {
            input_et_4.setText(pwBuffer.substring(3, 4));
        } else {
            input_et_4.setText("");
        }
        if (pwLength >= 3) {
            input_et_3.setText(pwBuffer.substring(2, 3));
        } else {
            input_et_3.setText("");
        }
        if (pwLength >= 2) {
            input_et_2.setText(pwBuffer.substring(1, 2));
        } else {
            input_et_2.setText("");
        }
        if (pwLength >= 1) {
            input_et_1.setText(pwBuffer.substring(0, 1));
        } else {
            input_et_1.setText("");
        }

        // A box is enabled when it or the box before it holds a digit. Example: with "12", boxes 1
        // to 3 are enabled and box 4 is disabled.
        input_et_1.setEnabled(true);
        input_et_2.setEnabled(!TextUtils.isEmpty(input_et_2.getText()) || !TextUtils.isEmpty(input_et_1.getText()));
        input_et_3.setEnabled(!TextUtils.isEmpty(input_et_3.getText()) || !TextUtils.isEmpty(input_et_2.getText()));
        input_et_4.setEnabled(!TextUtils.isEmpty(input_et_4.getText()) || !TextUtils.isEmpty(input_et_3.getText()));
    }

    /**
     * Callbacks with empty bodies are not acted on by this screen. Only login results, the auth
     * error, success, problem remind and login detail do anything here.
     */
    @Override
    public void showLogoutResult(LogoutResponeBean data) {

    }

    @Override
    public void showLogoutLoading() {

    }

    /**
     * Called by the waiting dialog when back is pressed, and closes every dialog DialogHelper
     * holds.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean silent) {

    }

    @Override
    public void showLoadingEnd() {

    }

    /**
     * The reset path reuses the current intent, extras included, retargets it to this class with
     * Flag 0, and finishes before starting it. A fresh copy of this screen then opens in set mode.
     * The other path disables the independent-password switch and goes home.
     */
    @Override
    public void showLoginResult(LoginResponeBean data) {
        DialogHelper.getInstance().dismissAll();

        if (dialog != null) {
            dialog.dismiss();
        }

        if (resetFlow) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.setClass(SetPasswordActivity.this, SetPasswordActivity.class);
            } else {
                intent = new Intent(SetPasswordActivity.this, SetPasswordActivity.class);
            }
            intent.putExtra("Activity_Independent_Pw", false);
            intent.putExtra("Flag", 0);
            finish();
            startActivity(intent);
        } else {
            /**
             * 关闭独立密码开关
             */
            AppSession.setIndependentSwitch(false);
            goHome();
        }

    }

    /**
     * h and paddingBottom are computed once here and captured by the listener, so later size
     * changes do not update them. paddingBottom is 80 dp converted to pixels.
     */
    void registerLayoutListener() {
        int h = fram_content.getHeight() - sure_btn_tv.getBottom();
        int paddingBottom = DensityUtil.dp2px(80.0F);

        layoutListener = () -> adjustContentPadding(h, paddingBottom);

        fram_content.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Closes the waiting dialog and shows the error's message as a toast, leaving the reset dialog
     * open for another attempt.
     */
    @Override
    public void showAuthError(ErrorInfo err) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this, err.getMessage());
    }

    /**
     * Always creates a new fragment instance, because forResult is false.
     */
    BaseFragment addFragment(FragmentTransaction ft, FragmentManager fm, String tag) {
        return switchFragment(ft, fm, tag, false);
    }

    /**
     * tag must be a fully qualified class name, since it is loaded with Class.forName. With
     * forResult false, a new instance is added to fram_content under that tag. With forResult
     * true, an existing fragment with that tag is reused and shown. The previous fragment is
     * hidden, and the new one becomes currentFragment without being pushed onto fragmentStack.
     */
    BaseFragment switchFragment(FragmentTransaction ft, FragmentManager fm, String tag, boolean forResult) {
        BaseFragment frag = (BaseFragment) fm.findFragmentByTag(tag);
        try {
            if (frag == null || !forResult) {
                frag = (BaseFragment) Class.forName(tag).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (forResult) {
            ft.show(frag);
        }
        //跳转到下个页面
        else {
            ft.add(R.id.fram_content, frag, tag);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        currentFragment = frag;
        return currentFragment;
    }

    /**
     * Read and trimmed by popFragment and onBackPressed. This class adds no entries to it itself.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    private BaseFragment currentFragment;

    /**
     * Reuses the current intent, extras included, retargeted to HomeActivity, under the same start
     * rule as the TextWatcher's match branch, then always finishes.
     */
    void goHome() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.setClass(SetPasswordActivity.this, HomeActivity.class);
        } else {
            intent = new Intent(SetPasswordActivity.this, HomeActivity.class);
        }
        if (HomeActivity.instance == null || intent.getBooleanExtra("Activity_Independent_Pw", false)) {
            intent.putExtra("Activity_Independent_Pw", false);
            startActivity(intent);
        }
        finish();
    }

    /**
     * With no fragment showing, back behaves normally. With a fragment, back does nothing unless
     * allowBackPress agrees, and then it pops from fragmentStack or, if that is empty, falls
     * through to normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (!canBack) return;

        if (currentFragment == null) {
            if (!isFinishing()) {
                super.onBackPressed();
            }
        } else if (currentFragment.allowBackPress()) {
            if (fragmentStack.size() > 0) {
                popFragment();
            } else {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Confirm in set mode saves pwBuffer as the independent password and opens
     * Fragment_Independent_Pw. In any other mode it compares pwBuffer with the stored password. An
     * empty buffer stops with a toast in both cases.
     */
    @Override
    public void onClick(View v) {

        if (R.id.sure_btn_tv == v.getId()) {
            //点击事件
            if (TextUtils.isEmpty(pwBuffer.toString())) {
                AppUtils.showToast(this, "\u8bf7\u8f93\u5165\u5bc6\u7801");
                return;
            }

            if (flag == 0) {
                AppSession.setIndependentPassword(pwBuffer.toString());
                PageRequest page = new PageRequest(1);
                page.fragmentTag = Fragment_Independent_Pw.TAG;
                navigate(page);
            } else {
                if (AppSession.getIndependentPassword().equals(pwBuffer.toString())) {
                    /**
                     * 跳转
                     */
                    goHome();
                } else {
                    /**
                     * 错误提示
                     */
                    err_pw_tv.setVisibility(View.VISIBLE);
                }

            }
        } else if (R.id.validation_pw_tv == v.getId()) {
            showResetDialog();
        }
    }


    /**
     * The no-title feature is requested before setContentView, as the window requires. init runs
     * after setContentView so the views it binds exist. The result code 444 is set up front, so a
     * caller receives it however this screen closes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the window to no title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        setContentView(R.layout.activity_independent_pw);
        init();

        setResult(444);

    }

    /**
     * Removes the keyboard layout listener before the views go away.
     */
    @Override
    protected void onDestroy() {
        if (layoutListener != null) {
            fram_content.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    /**
     * Replaces the stored intent so goHome and showLoginResult read the newest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Runs from the post in init, once the first layout has finished.
     */
    private void postRegisterLayout() {
        registerLayoutListener();

    }

    @Override
    public void showCodeResult(CodeBody data) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> CardDirData) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportData) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showFailure(ErrorInfo error) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean needToast) {

    }

    @Override
    public void showFormatError(ErrorInfo err) {

    }

    public void onProblemRemind(ProblemRemindBean bean) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showRetryError(ErrorInfo error) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> sData) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectId) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl data) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showInvalidError(ErrorInfo err) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showConnectError(ErrorInfo error) {

    }

    @Override
    public void showIoError(ErrorInfo error) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {
    }

    /**
     * Closes the waiting dialog without any further navigation.
     */
    @Override
    public void showSuccess() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showEmptyError(ErrorInfo err) {

    }

    @Override
    public void showRequestFailed(ErrorInfo err) {

    }

    @Override
    public void showDataError(ErrorInfo err) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean data) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectId) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskData) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean bean) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean bean) {

    }

    /**
     * This screen exposes no dialog through MainView.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showStoreResult(StoreResponeBean bean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean CardItemData) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskData) {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showRequestError(ErrorInfo err) {

    }

    @Override
    public void showError(ErrorInfo err) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {

    }

    @Override
    public void showTip(String s) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean bean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showStatus(String status, boolean isSelect) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes bean) {

    }

    @Override
    public void showAbortError(ErrorInfo error) {

    }

    /**
     * Shows the info text from the login response body as a toast.
     */
    @Override
    public void showLoginDetail(LoginResponeBean data) {
        AppUtils.showToast(this, data.getBody().getInfo());
    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean CardItemData) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean data) {

    }

    @Override
    public void showEmptyReport() {

    }
}
