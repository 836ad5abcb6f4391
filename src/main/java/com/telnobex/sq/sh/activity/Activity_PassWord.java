/*
 * Lets the signed-in user change their password: three fields for current, new and confirmed
 * password are checked locally, then the presenter is asked for user info and, once that arrives
 * in onUserInfoLoaded, asked to update the password. A successful change clears the stored access
 * token and base URL, blanks the static user id and token, opens LoginActivity and closes this
 * screen and the home activity. The submit button stays disabled while a request is in flight. The
 * failure callbacks re-enable it, and each also dismisses the loading dialog, toasts a message, or
 * both. Each field also gets a clear icon, and the screen adds a show-password toggle and a header
 * that slides up while the keyboard is open.
 */
package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.core.base.config.ApiConstants;
import app.core.base.event.ErrorEvent;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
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
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.ActionEvent;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.view.AnalysisView;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.f.b_2;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 修改密码
 **/
public class Activity_PassWord extends BaseActivity implements AnalysisView, ConfirmDialog.ConfirmListener {

    /**
     * Assigned by Activity_PassWord_ViewBinding, which is why these view fields are
     * package-private; all are null until ButterKnife.bind runs in initView.
     */
    EditText now_pw;
    TextView now_pw_null;
    EditText new_pw;
    TextView new_pw_null;
    EditText comfirm_pw;
    TextView comfirm_pw_error;
    TextView show_pw;
    Button provider_pw;
    RelativeLayout back_img;
    LinearLayout pw_head_ll;

    /**
     * Created in initView and released in onDestroy; it carries both steps of the change,
     * requestUserInfo and then updatePassword.
     */
    public AnalysisPresenter presenter;

    private InputMethodManager inputMethodManager;
    /**
     * Kept in a field so onDestroy can remove the same listener instance that initView added.
     */
    private android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Shared by all three fields; its bounds are set once in initView because setCompoundDrawables
     * draws a drawable at its existing bounds, and without them the icon would not appear.
     */
    Drawable clearIcon;

    /**
     * The window feature and orientation are requested before setContentView, since
     * requestWindowFeature must come before content is set; initView then binds views and wires
     * listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_password);
        initView();
    }

    /**
     * Order matters here: ButterKnife.bind fills the view fields, so every listener set up below
     * would hit null without it. The clear icon is sized to the value b_2.b returns for 15 on both
     * sides.
     */
    private void initView() {
        ButterKnife.bind(this);
        presenter = new AnalysisPresenterImpl(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearIcon = getResources().getDrawable(R.drawable.delete_icon);
        clearIcon.setBounds(0, 0, b_2.b(15.0F), b_2.b(15.0F));
        // Runs on every touch event, not only a tap release, and hides this field's error label.
        // If the clear icon is showing and the touch x lies past width minus right padding minus
        // b_2.b(20), the text is wiped. Returning false lets the EditText still take focus and
        // place the cursor.
        now_pw.setOnTouchListener((v, event) -> {
            now_pw_null.setVisibility(View.GONE);
            EditText et = (EditText) v;
            if (et.getCompoundDrawables()[2] != null) {
                if (event.getX() > v.getWidth() - v.getPaddingRight() - b_2.b(20.0F)) {
                    et.setText("");
                }
            }
            return false;
        });
        // Same handling as the current-password field, applied to the new-password field and its
        // label.
        new_pw.setOnTouchListener((v, event) -> {
            new_pw_null.setVisibility(View.GONE);
            EditText et = (EditText) v;
            if (et.getCompoundDrawables()[2] != null) {
                if (event.getX() > v.getWidth() - v.getPaddingRight() - b_2.b(20.0F)) {
                    et.setText("");
                }
            }
            return false;
        });

        // Same handling again for the confirm field, which hides comfirm_pw_error instead.
        comfirm_pw.setOnTouchListener((v, event) -> {
            comfirm_pw_error.setVisibility(View.GONE);
            EditText et = (EditText) v;
            if (et.getCompoundDrawables()[2] != null) {
                if (event.getX() > v.getWidth() - v.getPaddingRight() - b_2.b(20.0F)) {
                    et.setText("");
                }
            }
            return false;
        });
        // The clear icon shows only while the field has text, so the touch handlers' clear zone is
        // live only then. For example, deleting the last character removes the icon, and the next
        // touch in that zone just places the cursor.
        now_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    now_pw.setCompoundDrawables(null, null, clearIcon, null);
                } else {
                    now_pw.setCompoundDrawables(null, null, null, null);
                }
            }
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
                if (s.length() > 0) {
                    new_pw.setCompoundDrawables(null, null, clearIcon, null);
                } else {
                    new_pw.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        comfirm_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    comfirm_pw.setCompoundDrawables(null, null, clearIcon, null);
                } else {
                    comfirm_pw.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        // Flips the selected state of show_pw and switches all three fields together, to visible
        // text when selected and to masked text otherwise. After the input type changes, the
        // cursor of whichever field has focus is put back at the end of its text.
        show_pw.setOnClickListener(v -> {
            show_pw.setSelected(!show_pw.isSelected());
            if (show_pw.isSelected()) {
                now_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                new_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                comfirm_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                if (now_pw.isFocused()) {
                    now_pw.setSelection(now_pw.getText().length());
                } else if (new_pw.isFocused()) {
                    new_pw.setSelection(new_pw.getText().length());
                } else if (comfirm_pw.isFocused()) {
                    comfirm_pw.setSelection(comfirm_pw.getText().length());
                }
            } else {
                now_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                comfirm_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (now_pw.isFocused()) {
                    now_pw.setSelection(now_pw.getText().length());
                } else if (new_pw.isFocused()) {
                    new_pw.setSelection(new_pw.getText().length());
                } else if (comfirm_pw.isFocused()) {
                    comfirm_pw.setSelection(comfirm_pw.getText().length());
                }
            }
        });
        // Disables the button first so repeated taps cannot start a second request. Every failed
        // check re-enables it, and only the final branch leaves it disabled for the callbacks to
        // restore. Checks stop at the first failure, in this order: current password empty, new
        // empty, trimmed new length outside 8 to 16 (8 and 16 pass, 7 and 17 fail), new not
        // matching ApiConstants.PASSWORD_REGEX, confirm empty, confirm differing from new, and new
        // equal to current.
        provider_pw.setOnClickListener(v -> {
            provider_pw.setEnabled(false);
            if (now_pw.getText().toString().trim().equals("")) {
                now_pw_null.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (new_pw.getText().toString().trim().equals("")) {
                new_pw_null.setText("请输入新密码");
                new_pw_null.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (new_pw.getText().toString().trim().length() < 8) {
                new_pw_null.setText("密码少于8个字符");
                new_pw_null.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (new_pw.getText().toString().trim().length() > 16) {
                new_pw_null.setText("密码超过16个字符");
                new_pw_null.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (!Pattern.matches(ApiConstants.PASSWORD_REGEX, new_pw.getText().toString().trim())) {
                new_pw_null.setText("密码至少包含数字/字母/字符两种类型");
                new_pw_null.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (TextUtils.isEmpty(comfirm_pw.getText())) {
                comfirm_pw_error.setText("请再次输入新密码");
                comfirm_pw_error.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (!comfirm_pw.getText().toString().trim().equals(new_pw.getText().toString().trim())) {
                comfirm_pw_error.setText("两次密码不一致");
                comfirm_pw_error.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else if (now_pw.getText().toString().equals(new_pw.getText().toString())) {
                new_pw_null.setText("新密码不能和当前密码相同");
                new_pw_null.setVisibility(View.VISIBLE);
                provider_pw.setEnabled(true);
            } else {
                // Step one of two: the loading dialog stays up and the button stays disabled until
                // a callback answers; the password update itself is sent from onUserInfoLoaded.
                LoadingDialog.getInstance().showLoading(Activity_PassWord.this, "正在加载...", Activity_PassWord.this);
                presenter.requestUserInfo(ApiConstants.USER_ID, 0);
            }
        });
        back_img.setOnClickListener(v -> finish());

        //键盘监听
        layoutListener = () -> {
            Rect r = new Rect();
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            View rootView = decorView.getRootView();
            // Gap between the root view height and the bottom of the visible window frame. For
            // example, a root of 1920 with a visible bottom of 1100 gives 820, which is above 150,
            // so the header moves up by R.dimen.twenty. With the keyboard closed the gap is small
            // and the header returns to 0. A gap of exactly 150 changes nothing.
            int heightDiff = rootView.getHeight() - r.bottom;
            if (heightDiff > 150) {
                pw_head_ll.setTranslationY(-(int) (getResources().getDimension(R.dimen.twenty)));
            } else if (heightDiff < 150) {
                pw_head_ll.setTranslationY(0);
            }
        };
        pw_head_ll.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Signs the user out after a change: removes accessToken and BaseUrl from the SQ_ASK
     * preferences with a synchronous commit, and blanks the static token and user id. It then
     * starts LoginActivity, finishes this screen and, when HomeActivity.instance is set, finishes
     * that activity too.
     */
    @Override
    public void onPasswordChanged() {
        SharedPreferences shared = getSharedPreferences("SQ_ASK", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.remove("accessToken").remove("BaseUrl").commit();
        ApiConstants.ACCESS_TOKEN = "";
        ApiConstants.USER_ID = "";
        Intent i = new Intent();
        i.setClass(this, LoginActivity.class);
        startActivity(i);
        this.finish();
        BaseActivity baseActivity = HomeActivity.instance;
        if (baseActivity != null)
            baseActivity.finish();
        CommonUtils.showToast(Activity_PassWord.this, "密码修改成功！请重新登录");
    }

    /**
     * Only dismisses the loading dialog; the submit button is left as the success or failure
     * callback set it.
     */
    @Override
    public void onRequestFinished() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Releases the presenter and removes the layout listener added in initView, so it no longer
     * runs against this activity's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.destroy();
        }
        pw_head_ll.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Hides the soft keyboard for the password fields whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //软件盘隐藏
        inputMethodManager.hideSoftInputFromWindow(now_pw.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(new_pw.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromInputMethod(comfirm_pw.getWindowToken(), 0);
    }

    @Override
    public void onRequestError(ErrorEvent event) {
    }

    /**
     * Step one failed: closes the loading dialog and lets the user submit again.
     */
    @Override
    public void onUserInfoError(ErrorEvent event) {
        LoadingDialog.getInstance().dismissLoading();
        provider_pw.setEnabled(true);
    }

    /**
     * This and the other empty callbacks fill out the AnalysisView contract; this screen has
     * nothing to do for their events.
     */
    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onCheckFinished() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUploadSuccess() {

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDeviceBound() {

    }

    @Override
    public void onDeviceUnbound() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onUnbindSuccess() {

    }

    @Override
    public void onReportError(ErrorEvent rErrorEvent) {

    }

    @Override
    public void onCardDirLoaded(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void onTaskPeopleError(ErrorEvent rErrorEvent) {

    }

    @Override
    public void onCodeError(ErrorEvent rErrorEvent) {

    }

    @Override
    public void onLoginUrlsLoaded(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void onLoginCodeReceived(String loginCode, boolean isAuto) {

    }

    /**
     * The password update raised an error: closes the loading dialog, shows the error's message in
     * a long toast and re-enables submit.
     */
    @Override
    public void onPasswordChangeError(ErrorEvent rErrorEvent) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(this, rErrorEvent.getMessage(), Toast.LENGTH_LONG).show();
        provider_pw.setEnabled(true);
    }

    @Override
    public void onLoginError(ErrorEvent rErrorEvent) {

    }

    @Override
    public void onLoginFailed(LoginResponeBean res) {
    }

    @Override
    public void onBindPhoneFailed(PhoneBody res) {

    }

    @Override
    public void onCodeFailed(CodeBody res) {

    }

    @Override
    public void onLoginSuccess(LoginResponeBean res) {

    }

    /**
     * Step two runs once the user info arrives. It sends the user id, the trimmed new password and
     * the trimmed current password; the loaded data itself is not read.
     */
    @Override
    public void onUserInfoLoaded(Data res) {
        //修改密码
        presenter.updatePassword(ApiConstants.USER_ID, new_pw.getText().toString().trim(), now_pw.getText().toString().trim());
    }

    /**
     * The server refused the change: shows the info text from the response body and re-enables
     * submit; this callback leaves the loading dialog as it is.
     */
    @Override
    public void onPasswordChangeFailed(UpdatePwdResponeBean res) {
        Toast.makeText(this, res.getBody().getInfo(), Toast.LENGTH_LONG).show();
        provider_pw.setEnabled(true);
    }

    @Override
    public void onVersionLoaded(com.telnobex.sq.bean.respone.version.Data data, boolean mustupdate) {

    }

    @Override
    public void onBarCodeResult(BarCodeResponeBean res) {

    }

    @Override
    public void onBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void onListLoadError(ErrorEvent event, boolean isPullUp) {

    }

    @Override
    public void onReportTreeLoaded(ReportTreeResponeBean res) {

    }

    @Override
    public void onMessageReceived(String msg) {

    }

    @Override
    public void onBindPhoneResult(PhoneBody res) {

    }

    @Override
    public void onCodeResult(CodeBody res) {

    }

    @Override
    public void onQuickReportHeadLoaded(QuickReportHeadResponeBean res) {

    }

    /**
     * Step one was refused: shows the body's info text like onPasswordChangeFailed, and also
     * closes the loading dialog before re-enabling submit.
     */
    @Override
    public void onUserInfoFailed(UserInfoResponeBean res) {
        Toast.makeText(this, res.getBody().getInfo(), Toast.LENGTH_LONG).show();
        LoadingDialog.getInstance().dismissLoading();
        provider_pw.setEnabled(true);
    }

    @Override
    public void onStoresLoaded(StoreResponeBean res) {

    }

    @Override
    public void onTaskPeopleLoaded(TaskpeopleResponList res) {

    }

    @Override
    public void onStoreListError(ErrorEvent event) {

    }

    @Override
    public void onTaskPeopleFailed(TaskpeopleResponList res) {

    }

    @Override
    public void onUserManageLoaded(UserManageBean res) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onStoresError(ErrorEvent event) {

    }

    @Override
    public void onLoginUrlError(ErrorEvent event) {

    }

    @Override
    public void onQuickReportHeadListLoaded(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    /**
     * Dismisses the loading dialog; the submit button state is not touched here.
     */
    @Override
    public void onDialogCancel() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onReportTreeDataLoaded(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void onStoreListLoaded(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void onElectronicFenceLoaded(ElectronicFence res) {

    }

    @Override
    public void onAppUrlSelected(SelectAppGetUrl res) {

    }

    @Override
    public void onResultReceived(String object) {

    }

    @Override
    public void onActionEvent(ActionEvent event) {

    }

    @Override
    public void onCardItemsLoaded(CardItemDataResponeBean res) {

    }

    @Override
    public void onUserInfoUpdated(UpdateUserInfoRes res) {

    }

}
