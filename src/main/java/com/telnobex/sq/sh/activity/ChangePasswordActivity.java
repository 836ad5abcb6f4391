/*
 * Runs the change-password screen, which has two modes: the current password plus a typed
 * confirmation, or the bound phone number plus an SMS code. The selected state of mobile_edit_tx
 * is the mode flag, and the text watchers, the field visibility and submitPassword all read it.
 * Submitting checks the new password locally, shows a waiting dialog and calls the presenter.
 * Later steps arrive through MainView callbacks: showUserInfoData and showUserManage send the
 * actual change, and hideLoading clears the stored login and returns to LoginActivity. Sending a
 * code is rate-limited through AppConfig.timestamps and AppConfig.counter, and a 60-second
 * countdown then runs on the send button.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;

/**
 * Receives presenter results through MainView, most of whose methods are left empty here. It is
 * also passed as the back-press callback to the waiting dialog, so that pressing back dismisses
 * the dialog.
 */
public class ChangePasswordActivity extends BaseActivity implements MainView, WaitingDialog.BackPressCallback {

    @BindView(R.id.reset_back_img)
    RelativeLayout back_img;

    @BindView(R.id.pass_show_tx)
    TextView show_pw;

    @BindView(R.id.now_pw)
    EditText now_pw;

    @BindView(R.id.new_pw)
    EditText new_pw;

    @BindView(R.id.comfirm_pw)
    EditText comfirm_pw;

    @BindView(R.id.provider_pw)
    Button provider_pw;

    @BindView(R.id.pw_head_ll)
    LinearLayout pw_head_ll;

    @BindView(R.id.comfirm_pw_error)
    TextView comfirm_pw_error;

    @BindView(R.id.now_pw_null)
    TextView now_pw_null;

    @BindView(R.id.mobile_tx)
    TextView mobile_tx;

    /**
     * Its selected state is the mode flag: selected means code mode, unselected means password
     * mode. The watchers and submitPassword read it directly, so it must be toggled only through
     * its click listener, which also swaps the visible rows.
     */
    @BindView(R.id.mobile_edit_tx)
    TextView mobile_edit_tx;

    @BindView(R.id.code_ll)
    LinearLayout code_ll;

    @BindView(R.id.send_code_tv)
    TextView send_code_tv;

    @BindView(R.id.sure_pw_ll)
    LinearLayout sure_pw_ll;

    @BindView(R.id.now_pw_ll)
    LinearLayout now_pw_ll;

    @BindView(R.id.mobile_ll)
    LinearLayout mobile_ll;

    @BindView(R.id.code_et)
    EditText code_et;

    /**
     * A single drawable is shared by all three password fields as their right-hand clear button.
     * Its bounds are set once in init, because setCompoundDrawables draws nothing for a drawable
     * without bounds.
     */
    Drawable clearIcon;//删除图案

    public SettingsView presenter;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Created anew on each successful code request in showCodeResult and cancelled in onDestroy.
     * It stays null until a code has been sent.
     */
    private CountDownTimer countDownTimer;
    /**
     * The cooldown is 60000 ms with 1000 ms ticks, so the send button counts down about sixty
     * one-second steps before it is re-enabled.
     */
    private int countdownMillis = 60 * 1000;

    InputMethodManager imm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to happen before setContentView, because window
        // features cannot be requested once content has been added.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        this.setContentView(R.layout.fragment_passwordset);

        init();
    }

    private void init() {
        ButterKnife.bind(this);
        presenter = new SqApiPresenter(this);

        // The phone number comes only from the "phone" extra. If the extra is missing, the label
        // is left empty, and the mode switch later refuses to enter code mode.
        this.mobile_tx.setText(this.getIntent() != null ? this.getIntent().getStringExtra("phone") : "");

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        clearIcon = getResources().getDrawable(R.drawable.clearinput);
        // The icon is a 15dp square. The touch handlers use a wider 20dp hit zone from the right
        // padding edge, so taps just beside the icon also clear the field.
        clearIcon.setBounds(0, 0, DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F));


        // Each listener clears its field when the touch lands on the clear icon, and returns false
        // so the EditText still gets focus and cursor handling.
        now_pw.setOnTouchListener((v, event) -> onNowPwTouch(v, event));

        new_pw.setOnTouchListener((v, event) -> onNewPwTouch(v, event));

        comfirm_pw.setOnTouchListener((v, event) -> onConfirmPwTouch(v, event));

        // Each watcher only recomputes the submit button's enabled state from the fields it reads,
        // so the state always reflects whichever field changed last. Switching modes does not
        // re-run these checks.
        now_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In password mode, a non-empty current password enables submit only once the new
                // and confirm fields are also filled. When this field is emptied, submit stays
                // enabled only in code mode, where this field is hidden and not needed.
                if (s.length() > 0) {
                    now_pw.setCompoundDrawables(null, null, clearIcon, null);
                    provider_pw.setEnabled((comfirm_pw.getText().length() > 0 && new_pw.getText().length() > 0));
                } else {
                    now_pw.setCompoundDrawables(null, null, null, null);
                    provider_pw.setEnabled(mobile_edit_tx.isSelected());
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
                // The new password is the one field both modes need. Its emptiness always disables
                // submit, whichever mode is active.
                if (s.length() > 0) {
                    new_pw.setCompoundDrawables(null, null, clearIcon, null);

                    // In code mode, the phone label and the code must both be non-empty. In
                    // password mode, the confirm and current fields must both be filled.
                    if (mobile_edit_tx.isSelected()) {
                        provider_pw.setEnabled((mobile_tx.getText().length() > 0) && (code_et.getText().length() > 0));
                    } else {
                        provider_pw.setEnabled((comfirm_pw.getText().length() > 0) && (now_pw.getText().length() > 0));
                    }

                } else {
                    new_pw.setCompoundDrawables(null, null, null, null);
                    provider_pw.setEnabled(false);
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
                // This mirrors the current-password watcher: both hidden password-mode fields
                // going empty leave submit enabled in code mode.
                if (s.length() > 0) {
                    comfirm_pw.setCompoundDrawables(null, null, clearIcon, null);
                    provider_pw.setEnabled((new_pw.getText().length() > 0 && now_pw.getText().length() > 0));
                } else {
                    comfirm_pw.setCompoundDrawables(null, null, null, null);
                    provider_pw.setEnabled(mobile_edit_tx.isSelected());
                }
            }
        });

        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty code enables submit only in code mode with a new password present.
                // An empty code disables submit in code mode but enables it in password mode,
                // where the code row is hidden.
                if (s.length() > 0) {
                    provider_pw.setEnabled(mobile_edit_tx.isSelected() && (new_pw.getText().length() > 0));
                } else {
                    provider_pw.setEnabled(!mobile_edit_tx.isSelected());
                }
            }
        });

        show_pw.setOnClickListener(v -> togglePasswordVisibility(v));


        provider_pw.setOnClickListener(v -> submitPassword(v));

        send_code_tv.setOnClickListener(v -> sendVerifyCode(v));

        back_img.setOnClickListener(v -> onBackClicked(v));

        // The listener is kept in a field so onDestroy can remove the same instance from the view
        // tree observer.
        layoutListener = () -> adjustForKeyboard();
        pw_head_ll.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        mobile_edit_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is flipped first, so the branch below sees the new mode.
                v.setSelected(!v.isSelected());

                if (v.isSelected()) {

                    // With no bound phone number, code mode cannot work. The selection is reverted
                    // and the method returns before any row is shown or hidden.
                    if (TextUtils.isEmpty(mobile_tx.getText())) {
                        AppUtils.showToast(ChangePasswordActivity.this, "当前账号未绑定手机，请先完成绑定操作");
                        v.setSelected(false);
                        return;
                    }

                    mobile_edit_tx.setText("使用密码修改");
                    now_pw_ll.setVisibility(View.GONE);
                    sure_pw_ll.setVisibility(View.GONE);

                    mobile_ll.setVisibility(View.VISIBLE);
                    code_ll.setVisibility(View.VISIBLE);
                } else {
                    mobile_edit_tx.setText("使用验证码修改");
                    now_pw_ll.setVisibility(View.VISIBLE);
                    sure_pw_ll.setVisibility(View.VISIBLE);

                    mobile_ll.setVisibility(View.GONE);
                    code_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 处理输入
     */
    private boolean onNowPwTouch(View v, MotionEvent event) {
        // Touching the field hides the empty-current-password hint, whether or not the clear icon
        // was hit.
        now_pw_null.setVisibility(View.GONE);
        if (((EditText) v).getCompoundDrawables()[2] != null) {
            // Index 2 of getCompoundDrawables is the right-hand drawable, which is present only
            // while the field has text. For example, with a width of 600px, a right padding of
            // 20px and dp2px(20) = 60px, any touch with x > 520 clears the field.
            if (event.getX() > v.getWidth() - v.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
                ((EditText) v).setText("");
            }
        }
        // Returning false leaves the event unconsumed, so normal EditText touch handling still
        // runs after the clear.
        return false;
    }


    /**
     * This works like the current-password handler, but it hides no hint, and because it touches
     * no instance state it is static.
     */
    private static boolean onNewPwTouch(View v, MotionEvent event) {
        if (((EditText) v).getCompoundDrawables()[2] != null) {
            if (event.getX() > v.getWidth() - v.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
                ((EditText) v).setText("");
            }
        }
        return false;
    }


    private boolean onConfirmPwTouch(View v, MotionEvent event) {
        comfirm_pw_error.setVisibility(View.GONE);
        if (((EditText) v).getCompoundDrawables()[2] != null) {
            if (event.getX() > v.getWidth() - v.getPaddingRight() - DensityUtil.dp2px(20.0F)) {
                ((EditText) v).setText("");
            }
        }
        return false;
    }

    /**
     * 切换密码可见状态
     */
    private void togglePasswordVisibility(View v) {
        // The selected state of show_pw is the only record of visibility. All three fields are
        // switched together, so they never disagree.
        show_pw.setSelected(!show_pw.isSelected());
        if (show_pw.isSelected()) {
            now_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            new_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            comfirm_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

            // After the input type changes, the cursor of whichever field has focus is put at the
            // end of its text, so typing continues where it left off.
            if (now_pw.isFocused()) {
                now_pw.setSelection(now_pw.getText().length());
            } else if (new_pw.isFocused()) {
                new_pw.setSelection(new_pw.getText().length());
            } else if (comfirm_pw.isFocused()) {
                comfirm_pw.setSelection(comfirm_pw.getText().length());
            }
        } else {
            now_pw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            new_pw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            comfirm_pw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            if (now_pw.isFocused()) {
                now_pw.setSelection(now_pw.getText().length());
            } else if (new_pw.isFocused()) {
                new_pw.setSelection(new_pw.getText().length());
            } else if (comfirm_pw.isFocused()) {
                comfirm_pw.setSelection(comfirm_pw.getText().length());
            }
        }
    }

    /**
     * 提交密码
     */
    private void submitPassword(View v) {
        // The button is disabled at once to stop repeat taps. Every failing check below re-enables
        // it, and on success it stays disabled until a presenter callback re-enables it.
        provider_pw.setEnabled(false);

        if (this.mobile_edit_tx.isSelected()) {

            // Code mode checks in this order: non-empty, at least 8 and at most 16 trimmed
            // characters, AppConfig.passwordPattern, no CJK ideographs, then a non-empty code. The
            // first failure shows its toast and stops.
            if (new_pw.getText().toString().trim().equals("")) {
                AppUtils.showToast((ChangePasswordActivity.this), "请输入新密码");
                provider_pw.setEnabled(true);

            } else if (new_pw.getText().toString().trim().length() < 8) {

                AppUtils.showToast((ChangePasswordActivity.this), "密码少于8个字符");
                provider_pw.setEnabled(true);

            } else if (new_pw.getText().toString().trim().length() > 16) {

                AppUtils.showToast((ChangePasswordActivity.this), "密码超过16个字符");
                provider_pw.setEnabled(true);

            } else if (!Pattern.matches(AppConfig.passwordPattern, new_pw.getText().toString().trim())) {
                AppUtils.showToast((ChangePasswordActivity.this), "密码至少包含数字/字母/字符两种类型");
                provider_pw.setEnabled(true);

            } else {
                // The range U+4E00 to U+9FFF covers the CJK Unified Ideographs block. find()
                // rejects the password if any single such character appears anywhere in it.
                Pattern p = Pattern.compile("[\\u4E00-\\u9FFF]+");
                Matcher m = p.matcher(new_pw.getText().toString().trim());

                if (m.find()) {

                    AppUtils.showToast((ChangePasswordActivity.this), "密码不能包含汉字");
                    provider_pw.setEnabled(true);

                } else if (TextUtils.isEmpty(code_et.getText())) {
                    AppUtils.showToast((ChangePasswordActivity.this), "请输入验证码");
                    provider_pw.setEnabled(true);
                } else {

                    // In code mode no current password or confirmation is needed. Only the phone
                    // number and the entered code go to verifySmsCode.
                    DialogHelper.getInstance().showWaitingDialogWithText(ChangePasswordActivity.this, "正在加载...", this);
                    // The phone number is read from the label, not from user input, so it is the
                    // number passed in through the intent.
                    this.presenter.verifySmsCode(this.mobile_tx.getText().toString(), code_et.getText().toString());

                }
            }
        } else {
            // Password mode checks in this order: current password present, then the same
            // new-password length and pattern checks as code mode, then confirmation present and
            // equal to the new password after trimming, then no CJK ideographs, then new differs
            // from current.
            if (now_pw.getText().toString().trim().equals("")) {
                AppUtils.showToast((ChangePasswordActivity.this), "请输入密码");
                provider_pw.setEnabled(true);
            }
            //	新密码是否为空
            else if (new_pw.getText().toString().trim().equals("")) {

                AppUtils.showToast((ChangePasswordActivity.this), "请输入新密码");
                provider_pw.setEnabled(true);
            }
            //	新密码是否少于8个字符
            else if (new_pw.getText().toString().trim().length() < 8) {

                AppUtils.showToast((ChangePasswordActivity.this), "密码少于8个字符");
                provider_pw.setEnabled(true);
            }
            //	新密码是否超过16个字符
            else if (new_pw.getText().toString().trim().length() > 16) {
                AppUtils.showToast((ChangePasswordActivity.this), "密码超过16个字符");
                provider_pw.setEnabled(true);
            }
            //	新密码是否包含数字、字符、英文
            else if (!Pattern.matches(AppConfig.passwordPattern, new_pw.getText().toString().trim())) {
                AppUtils.showToast((ChangePasswordActivity.this), "密码至少包含数字/字母/字符两种类型");
                provider_pw.setEnabled(true);
            }
            //	是否为空
            else if (TextUtils.isEmpty(comfirm_pw.getText())) {

                AppUtils.showToast((ChangePasswordActivity.this), "请再次输入新密码");
                provider_pw.setEnabled(true);
            }
            //	两次密码是否一致
            else if (!comfirm_pw.getText().toString().trim().equals(new_pw.getText().toString().trim())) {

                AppUtils.showToast((ChangePasswordActivity.this), "两次密码不一致");
                provider_pw.setEnabled(true);
            }
            //	新密码是否包含汉字
            else {
                // The ideograph check runs only after the confirmation matches. The old-versus-new
                // comparison that follows uses untrimmed text, unlike the trimmed checks above.
                Pattern p = Pattern.compile("[\\u4E00-\\u9FFF]+");
                Matcher m = p.matcher(new_pw.getText().toString().trim());

                //	密码是否包含汉字
                if (m.find()) {

                    AppUtils.showToast((ChangePasswordActivity.this), "密码不能包含汉字");
                    provider_pw.setEnabled(true);
                }
                //	新旧密码是否一致
                else if (now_pw.getText().toString().equals(new_pw.getText().toString())) {

                    AppUtils.showToast((ChangePasswordActivity.this), "新旧密码不能一致");
                    provider_pw.setEnabled(true);
                }
                //	验证
                else {

                    // All checks have passed. The request goes out with AppConfig.accessToken, and the
                    // waiting dialog stays up until a callback dismisses it.
                    DialogHelper.getInstance().showWaitingDialogWithText(ChangePasswordActivity.this, "正在加载...", this);
                    // This request does not change the password by itself. The change is sent from
                    // showUserInfoData, which reads the fields again at that time.
                    this.presenter.loadAppUserInfo(AppConfig.accessToken, 0);
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(View v) {
        // The button is disabled before the rate check. The limit branch re-enables it, while a
        // sent request waits for showCodeResult, showCodeBody or showError.
        send_code_tv.setEnabled(false);

        // The phone number is the key into AppConfig.timestamps, so each number has its own window
        // start. AppConfig.counter, however, is one shared value.
        String currentPhoneNumber = mobile_tx.getText().toString();

        // The 600000 ms window is ten minutes, measured from the first send in the window. The
        // null test comes first and short-circuits, so the second get never runs for an unseen
        // number.
        if (AppConfig.timestamps.get(currentPhoneNumber) == null || System.currentTimeMillis() - AppConfig.timestamps.get(currentPhoneNumber) > 600000L) {
            AppConfig.timestamps.put(currentPhoneNumber, System.currentTimeMillis());
            AppConfig.counter = 1;
        } else {

            // An elapsed time of exactly 600000 ms fails both conditions, so the counter is left
            // unchanged.
            if (System.currentTimeMillis() - AppConfig.timestamps.get(currentPhoneNumber) < 600000L) {
                AppConfig.counter++;
            }
        }

        // 检查发送次数是否大于5次
        if (AppConfig.counter > 5) {
            // Sends 1 through 5 in a window pass. For example, a sixth tap three minutes after the
            // first raises the counter to 6 and lands here until the window expires.
            send_code_tv.setEnabled(true);
            AppUtils.showToast(this, "发送验证码太频繁了，请稍后获取");
            return;
        }
        // Focus moves to the code field before the request, so the user can type the code as soon
        // as it arrives.
        code_et.requestFocus();
        presenter.sendPhoneCode(mobile_tx.getText().toString());
    }

    /**
     * 调整键盘显示
     */
    private void adjustForKeyboard() {

        // The keyboard height is the root view height minus the bottom of the visible frame. For
        // example, a root of 2000px with r.bottom at 1200 gives 800, so the keyboard counts as
        // open.
        Rect r = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        // 窗口的高度
        int screenHeight = this.getWindow().getDecorView().getRootView().getHeight();

        // 输入法的高度
        int keyboardHeight = screenHeight - r.bottom;

        // 判断键盘是否弹出
        if (keyboardHeight > 150) {
            // Above 150px, the header is lifted by dp_50 to keep the form in view while the
            // keyboard is shown.
            pw_head_ll.setTranslationY(-(int) getResources().getDimension(R.dimen.dp_50));
        } else if (keyboardHeight < 150) {
            // Below 150px, the header is restored. A height of exactly 150 leaves the current
            // translation as it is.
            pw_head_ll.setTranslationY(0);
        }
    }

    /**
     * 转到上级页面
     */
    private void onBackClicked(View v) {
        // The activity only finishes, with nothing saved. The timer and listener are released in
        // onDestroy.
        finish();
    }


    /**
     * Despite its name, this is the success path after a password change. It logs the user out so
     * they have to sign in again with the new password.
     */
    @Override
    public void hideLoading() {
        // 清除登录信息后回到登录页
        getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().remove("accessToken").remove("BaseUrl").commit();
        // The in-memory token is cleared along with the stored one, so no later request in this
        // process still carries the old session.
        AppConfig.fenceShopName = "";
        AppConfig.accessToken = "";
        // Login is started before this activity finishes, then the home screen is closed through
        // its static instance, so back navigation cannot return to a logged-in page.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
        AppSession.clearSession();
        BaseActivity homeActivity = HomeActivity.instance;
        if (homeActivity != null) {
            homeActivity.finish();
        }
        AppUtils.showToast(this, "密码修改成功！请重新登录");
    }

    @Override
    public void showError(ErrorInfo error) {

        // Both the submit button and the send-code button are re-enabled, because either of them
        // may be waiting on the failed request.
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        provider_pw.setEnabled(true);
        send_code_tv.setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
        // Only the submit button is re-enabled here, and send_code_tv keeps whatever state it had.
        AppUtils.showToast(this, message);
        DialogHelper.getInstance().dismissAll();
        provider_pw.setEnabled(true);
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showNoData() {

    }

    /**
     * The new password is read from the field at callback time and trimmed, matching the text that
     * passed the checks in submitPassword. The true flag is passed through to the presenter
     * unchanged.
     */
    @Override
    public void showUserManage(UserManageBean userManageBean) {

        // This sends AppConfig.accessToken and the trimmed new password through resetPasswordByPhone.
        presenter.resetPasswordByPhone(AppConfig.accessToken, true, new_pw.getText().toString().trim());
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {
        // The button is re-enabled so the user can retry, using the info text from the response
        // body as the message.
        Toast.makeText(this, updatePwdResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        provider_pw.setEnabled(true);
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        // The result info is shown, the waiting dialog is closed and submit is re-enabled. No
        // logout happens on this path.
        Toast.makeText(this, userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        DialogHelper.getInstance().dismissAll();
        provider_pw.setEnabled(true);
    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showCardDirList(List<Data> data) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponList) {

    }

    /**
     * The current password is trimmed here, while submitPassword compared it untrimmed against the
     * new one. A password with surrounding spaces is sent without them.
     */
    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data userInfoResponeBean) {

        // This sends the trimmed new password together with the trimmed current password.
        presenter.changePasswordWithCurrent(AppConfig.accessToken, new_pw.getText().toString().trim(), now_pw.getText().toString().trim());
    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showCodeResult(CodeBody phoneResponeBean) {

        if (phoneResponeBean != null) {

            // A null response starts no countdown, and the button keeps the disabled state set in
            // sendVerifyCode.
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    send_code_tv.setEnabled(false);
                    // Integer division truncates the seconds, so 45500 ms remaining shows as 45.
                    // The button is disabled again on every tick.
                    send_code_tv.setText(String.format(Locale.CHINA, "%d秒", millisUntilFinished / 1000));
                    send_code_tv.setTextColor(getResources().getColor(R.color.gray_999));
                }

                @Override
                public void onFinish() {

                    // When the countdown ends, the button is restored as a resend link.
                    resetSendCodeButton();
                }
            };
            countDownTimer.start();

        }
    }

    /**
     * 重置获取时间
     */
    private void resetSendCodeButton() {

        // The text and color replace the gray countdown styling set in onTick.
        send_code_tv.setText("重新发送");
        send_code_tv.setTextColor(this.getResources().getColor(R.color.blue_1078));
        send_code_tv.setEnabled(true);
    }

    @Override
    public void showCodeBody(CodeBody phoneResponeBean) {
        // The info text from the response is shown and the send button re-enabled, but no
        // countdown is started.
        AppUtils.showToast(this, phoneResponeBean.getInfo());

        send_code_tv.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached so late responses do not call back into a destroyed view.
        super.onDestroy();

        if (this.presenter != null) {
            this.presenter.detachView();
        }

        // Removing the listener stops adjustForKeyboard from running on layouts of a finished
        // activity.
        pw_head_ll.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

        if (countDownTimer != null) {
            // Cancelling stops further onTick calls that would update send_code_tv after
            // destruction.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keyboards are hidden on pause, using each field's window token.
        imm.hideSoftInputFromWindow(now_pw.getWindowToken(), 0); //强制隐藏键盘
        imm.hideSoftInputFromWindow(new_pw.getWindowToken(), 0); //强制隐藏键盘
        imm.hideSoftInputFromInputMethod(comfirm_pw.getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    public void onBackPressRequested() {
        // Back while the waiting dialog is up only closes dialogs. Any request in flight is not
        // cancelled here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showLoginDetail(LoginResponeBean respone) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneResponeBean) {
    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showInvalidError(ErrorInfo error) {
        // Unlike showError, this leaves the send-code button as it is.
        AppUtils.showToast(this, error.getMessage());
        provider_pw.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showInActivity(Activity act) {

    }

    @Override
    public void showFailure(ErrorInfo error) {

    }

    @Override
    public void showEmptyError(ErrorInfo error) {

    }

    @Override
    public void showDataError(ErrorInfo error) {

    }

    @Override
    public void showRequestFailed(ErrorInfo error) {

    }

    @Override
    public void showRequestError(ErrorInfo error) {

    }

    @Override
    public void showFormatError(ErrorInfo error) {

    }

    @Override
    public void showConnectError(ErrorInfo error) {

    }

    @Override
    public void showTimeoutError(ErrorInfo error) {

        // A timeout closes the dialog and re-enables submit without showing any message.
        DialogHelper.getInstance().dismissAll();
        provider_pw.setEnabled(true);
    }

    @Override
    public void showIoError(ErrorInfo error) {

    }

    @Override
    public void showOtherError(ErrorInfo error) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean add) {

    }

    @Override
    public void navigate(PageRequest pageBean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean respone) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showRetryError(ErrorInfo error) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean showDialog) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showCardDirData(List<Data> data) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showAbortError(ErrorInfo error) {

    }

    @Override
    public void dismissAll() {

        // This dismisses every dialog held by DialogHelper, not only the waiting dialog this
        // screen opened.
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data retryView) {

    }

    @Override
    public void showStatus(String retryStr, boolean isEmpty) {

    }

    @Override
    public Dialog getDialog() {
        // No dialog is exposed to callers, so this always returns null.
        return null;
    }

    @Override
    public void showTip(String tipStr) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneResponeBean) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showAuthError(ErrorInfo error) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportData) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }
}
