/*
 * Runs a phone-binding screen in one of three modes held in `flag`. Mode 0 binds a new number:
 * `send_btn` asks SqApiPresenter for an SMS code, `bind_btn` validates the number and code and
 * submits them, and the result callbacks re-enable the buttons or navigate away. Mode 1 checks a
 * user's number, which is prefilled and locked: the code goes to UserManagePresenter, and success
 * leads to navigation through ActivityCallback. Mode 2 asks for the five middle digits of
 * `boundPhone`, typed into a hidden field and mirrored into five boxes, and a match switches the
 * screen back to mode 0 to enter a new number. A Timer drives the resend countdown through the
 * handler, and the identity fields and `flag` are saved and restored across recreation.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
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
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.presenter.CollegeContract;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.presenter.UserManagePresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.UserManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import app.config2.AppConfig;

import callback.ErrorInfo;

/**
 * Acts as the view for two presenters, SqApiPresenter through MainView and UserManagePresenter
 * through UserManageView, so it implements every callback of both. Only the callbacks used by the
 * binding and verifying flows have bodies.
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener, TextView.OnTouchListener, MainView, WaitingDialog.BackPressCallback, UserManageView {

    public static final String FRAGMENT_CLASS_NAME = BindPhoneFragment.class.getName();
    public static final String TAG = "BindPhoneFragment";
    //填写手机号码
    @BindView(R.id.bind_phone_et)
    EditText bind_phone_et;
    //填写验证码
    @BindView(R.id.send_code_et)
    EditText send_code_et;
    //获取验证码
    @BindView(R.id.send_btn)
    Button send_btn;
    //确定服务条款
    @BindView(R.id.service_txtv)
    TextView service_txtv;
    //确定绑定
    @BindView(R.id.bind_btn)
    Button bind_btn;
    @BindView(R.id.bind_phone_fl)
    FrameLayout bind_phone_fl;
    //已绑定手机号
    @BindView(R.id.bind_phone_tv)
    TextView bind_phone_tv;
    @BindView(R.id.code_show_tv)
    TextView code_show_tv;
    @BindView(R.id.send_code_tv)
    TextView send_code_tv;

    @BindView(R.id.bind_phone_ll)
    LinearLayout bind_phone_ll;
    @BindView(R.id.code_show_ll)
    LinearLayout code_show_ll;
    @BindView(R.id.binded_phone_ll)
    LinearLayout binded_phone_ll;
    @BindView(R.id.service_ll)
    LinearLayout service_ll;
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot_white;
    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle_white;
    @BindView(R.id.note_phone_tv)
    TextView note_phone_tv;
    @BindView(R.id.phone_replace_btn)
    Button phone_replace_btn;
    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.validation_phone_ll)
    LinearLayout validation_phone_ll;
    @BindView(R.id.phone_begain)
    TextView phone_begain;
    @BindView(R.id.phone_end)
    TextView phone_end;
    @BindView(R.id.phone_et_1)
    TextView phone_et_1;
    @BindView(R.id.phone_et_2)
    TextView phone_et_2;
    @BindView(R.id.phone_et_3)
    TextView phone_et_3;
    @BindView(R.id.phone_et_4)
    TextView phone_et_4;
    @BindView(R.id.phone_et_5)
    TextView phone_et_5;
    @BindView(R.id.phone_input_et)
    EditText phone_input_et;

    @BindView(R.id.rltBackRoots)
    RelativeLayout rltBackRoots;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Holds the toast from the latest showToast call; each call replaces it with a new one.
     */
    Toast toast;

    /**
     * Decides in initView whether the bound-number layout or the entry layout is shown, and is the
     * source for the mode 2 digit check and the split prefix and suffix.
     */
    public String boundPhone;//已绑定电话
    /**
     * Sends the SMS code and bind requests; its results come back through showCodeResult,
     * showCodeBody, showPhoneResult, showPhoneDetail and onRequestError.
     */
    SettingsView sendCodePresenter;
    /**
     * Runs the mode 1 verification; success arrives in showPhoneVerified and failure in
     * showPhoneVerifyError.
     */
    CollegeContract changePhonePresenter;
    /**
     * Right-hand clear icon shown in the two entry fields while they hold text; onTouch clears a
     * field when this icon is tapped.
     */
    Drawable clearIcon;
    /**
     * Kept in a field so onDestroyView can remove the same watcher instance it added.
     */
    PhoneInputWatcher phoneInputWatcher = new PhoneInputWatcher();
    InputMethodManager inputMethodManager = null;
    /**
     * Seconds left before a code can be requested again; the timer thread decrements it from 60
     * down to -1.
     */
    int countdown;
    Timer countdownTimer;
    /**
     * Screen mode: 0 binds a new number, 1 verifies a user's number, 2 checks the middle digits of
     * the bound number. It is saved and restored, and onClick moves it between 0 and 2.
     */
    public int flag = 0;

    /**
     * Digits typed in mode 2, at most five. The hidden EditText is emptied after each change, so
     * this buffer is the real content.
     */
    StringBuffer digits = new StringBuffer();
    /**
     * Kept equal to `digits.length()` after every change, so it marks the position of the last
     * digit.
     */
    private int digitCount = 0;

    public String userId;
    public String userName;
    /**
     * In mode 1, the number being verified; it is prefilled into `bind_phone_et` and sent to
     * requestPhoneVerify.
     */
    public String phone;

    private void initView(View view) {
        // Binding must run first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        sendCodePresenter = new SqApiPresenter(this);
        changePhonePresenter = new UserManagePresenter(this);
        send_btn.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Mode 2 is normally entered later from the replace button, on top of the mode 0 setup. A
        // restored mode 2 runs the mode 0 setup and then shows the check again.
        switch (flag) {
            case 0:
            case 2:
                //通过状态栏高度动态设置整体
                int statusBarHeight = AppUtils.getStatusBarHeight(getContext());
                // Pads the root by the status bar height only when a positive height comes back,
                // so a zero or failed lookup leaves the layout unchanged.
                if (statusBarHeight > 0) {
                    bind_phone_fl.setPadding(0, statusBarHeight, 0, 0);
                }

                // A non-empty bound number shows the already-bound layout with the replace button.
                // A null or empty one shows the entry form.
                if(boundPhone != null && !boundPhone.equals("") ){
                    bind_phone_ll.setVisibility(View.GONE);
                    binded_phone_ll.setVisibility(View.VISIBLE);
                }else{
                    bind_phone_ll.setVisibility(View.VISIBLE);
                    binded_phone_ll.setVisibility(View.GONE);
                }

                note_phone_tv.setText("输入您的手机号码");

                //设置已绑定手机号
                bind_phone_tv.setText("您已绑定手机号：" + AppUtils.maskMiddle(boundPhone));

                txtvTitle_white.setText("绑定手机号");
                txtvTitle_white.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                // The replace button starts mode 2, and next_btn confirms the digits typed there.
                phone_replace_btn.setOnClickListener(this);
                // Routes the white back bar through onClick, so it shares the back handling chosen
                // by `flag`.
                rltBackRoot_white.setOnClickListener(v -> {
                      onClick(rltBackRoot_white);
                });
                next_btn.setOnClickListener(this);

                //服务条款
                service_txtv.setSelected(true);
                //标题
                txtvTitle.setText("绑定手机号");
                txtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                clearIcon = getContext().getResources().getDrawable(R.drawable.clearinput);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
                // sized to 15 dp square here.
                clearIcon.setBounds(0, 0, DensityUtil.dp2px(15f), DensityUtil.dp2px(15f));
                bind_btn.setOnClickListener(this);
                // Starts disabled; the two watchers below enable it once the number matches the
                // pattern and the code is not empty.
                bind_btn.setEnabled(false);
                service_txtv.setOnClickListener(this);
                rltBackRoot.setOnClickListener(this);
                rltBackRoots.setOnClickListener(this);

                // Typed characters stay invisible, because the digits appear only in the five
                // boxes.
                phone_input_et.setTextColor(Color.TRANSPARENT);
                phone_input_et.addTextChangedListener(phoneInputWatcher);
                phone_input_et.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Handles delete on ACTION_DOWN only, so one key press removes exactly one
                        // digit. Returning true consumes the key, because the hidden field is kept
                        // empty and has nothing of its own to delete.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            deleteLastDigit();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

                bind_phone_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            bind_phone_et.setCompoundDrawables(null, null, clearIcon, null);
                            // Pattern.matches requires the whole number to match
                            // AppConfig.phonePattern, and the code field must also hold non-space
                            // text before binding is enabled.
                            if (!send_code_et.getText().toString().trim().equals("") && Pattern.matches(AppConfig.phonePattern, s)) {
                                bind_btn.setEnabled(true);
                            }
                        } else {
                            bind_phone_et.setCompoundDrawables(null, null, null, null);
                        }
                    }
                });

                send_code_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            // Hides the empty-code error from onClick as soon as the user types a
                            // code.
                            send_code_tv.setVisibility(View.GONE);
                            String phone = bind_phone_et.getText().toString().trim();
                            // Mirrors the check in the number watcher, so the button is enabled
                            // whichever of the two fields is filled last.
                            if (!phone.equals("") && Pattern.matches(AppConfig.phonePattern, phone)) {
                                bind_btn.setEnabled(true);
                            }
                            send_code_et.setCompoundDrawables(null, null, clearIcon, null);
                        } else {
                            send_code_et.setCompoundDrawables(null, null, null, null);
                        }
                    }
                });
                // Both fields share onTouch, which clears a field when its clear icon is tapped.
                bind_phone_et.setOnTouchListener(this);
                send_code_et.setOnTouchListener(this);
                // A restored mode 2 runs the replace handling again so the digit check is shown
                // once more.
                if (flag == 2) {
                    onClick(phone_replace_btn);
                }
                break;
            // Mode 1 adds no text watchers and no touch handling, so `bind_btn` is enabled or
            // disabled only by onClick and the result callbacks.
            case 1:
                note_phone_tv.setText("需验证管理员手机");

                // The number comes from the `phone` field and cannot be edited, so only the code
                // is typed here.
                bind_phone_et.setText(phone);

                bind_btn.setText("下一步");

                txtvTitle.setText("解绑用户手机");

                service_ll.setVisibility(View.GONE);

                bind_btn.setOnClickListener(v -> onClick(bind_btn));
                bind_phone_et.setEnabled(false);
                rltBackRoot.setOnClickListener(v -> onClick(rltBackRoot));
                break;
        }
    }

    /**
     * Moves each change of the hidden field into `digits` and then empties the field, so the field
     * works as a keystroke source and never holds the value.
     */
    public class PhoneInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Once five digits are stored, further input is not consumed here; afterTextChanged
            // clears it instead.
            if (digits.length() >= 5) {
                return;
            }
            // Takes only as many characters as still fit. For example, with two digits stored and
            // four characters pasted, min(4, 5 - 2) = 3 characters are appended, which fills the
            // buffer.
            digits.append(s, 0, Math.min(s.length(), 5 - digits.length()));
            digitCount = digits.length();
            refreshDigitViews();

            // next_btn is enabled only at exactly five digits. Any shorter buffer, including one
            // just after a deletion, leaves it disabled.
            if (digitCount == 5 && digits.length() == 5) {
                next_btn.setEnabled(true);
            } else {
                next_btn.setEnabled(false);
            }
            ((SpannableStringBuilder) s).delete(0, s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString()))
                return;
            // Clears input that arrived while the buffer was already full, because onTextChanged
            // returned before deleting it.
            if (digits.length() >= 5) {
                phone_input_et.setText("");

            }
        }
    }

    /**
     * Removes the most recent digit, re-renders the boxes and disables next_btn, since the buffer
     * can no longer hold five digits. It does nothing on an empty buffer.
     */
    private boolean deleteLastDigit() {
        if (digits.length() > 0) {
            // `digitCount` equals the buffer length, so this deletes the single last character.
            digits.delete(digitCount - 1, digitCount);
            digitCount = digits.length();
            next_btn.setEnabled(false);
            refreshDigitViews();
            new StringBuilder().append("afterTextChanged: stringBuffer is ").append(digits);
        }
        return false;
    }

    /**
     * Clears all five boxes, then fills the first `digitCount` of them in order. With three
     * digits, boxes 1 to 3 show them and boxes 4 and 5 stay blank.
     */
    private void refreshDigitViews() {
        phone_et_1.setText("");
        phone_et_2.setText("");
        phone_et_3.setText("");
        phone_et_4.setText("");
        phone_et_5.setText("");

        for (int i = 0; i < digitCount; i++) {
            if (i == 0) {
                phone_et_1.setText(digits.charAt(0) + "");
            } else if (i == 1) {
                phone_et_2.setText(digits.charAt(1) + "");
            } else if (i == 2) {
                phone_et_3.setText(digits.charAt(2) + "");
            } else if (i == 3) {
                phone_et_4.setText(digits.charAt(3) + "");
            } else if (i == 4) {
                phone_et_5.setText(digits.charAt(4) + "");
            }
        }

    }

    public void showToast(String text) {
        toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showCodeResult(CodeBody result) {
        // Starts the resend countdown after a code request succeeds. It runs immediately and then
        // once every 1000 ms on the Timer's own thread.
        countdownTimer = new Timer();
        countdown = 60;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Post-decrement sends the value before lowering it, so the messages carry 60, 59,
                // and so on down to 0, which is 61 messages in total.
                handler.sendEmptyMessage(countdown--);
                // After the message for 0 is sent, `countdown` becomes -1 and the timer stops. The
                // last message, with a value of 0, is the one that re-enables `send_btn` in
                // onFragmentMessage.
                if (countdown == -1) {
                    countdownTimer.cancel();
                    countdownTimer.purge();

                }
            }
        }, 0, 1 * 1000);

    }

    @Override
    public void showCodeBody(CodeBody result) {
        // The code request produced a reply to show; re-enabling `send_btn` lets the user ask
        // again.
        showToast(result.getInfo());
        send_btn.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {
        // Restores the submit button and closes the waiting dialog opened for a mode 1 check, so
        // the user can retry.
        bind_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), msg);
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        // Recovers every button a request may have disabled and closes any waiting dialog.
        showToast(errorInfo.getMessage());
        send_btn.setEnabled(true);
        // The timer exists only if a countdown was started. Stopping it prevents a later message
        // from overwriting the reset label set here.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            send_btn.setText("重新获取");
            send_btn.setTextColor(getResources().getColor(R.color.blue_light));
        }
        bind_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUserInfoData(Data data) {
        DialogHelper.getInstance().dismissAll();
        //设置已绑定手机号
        bind_phone_tv.setText("您已绑定手机号：" + data.getMobilePhone());
    }

    @Override
    public void showPhoneResult(PhoneBody result) {
        bind_btn.setEnabled(true);
        showToast(result.getInfo());
    }

    @Override
    public void showPhoneDetail(PhoneBody result) {
          AppUtils.showToast(getContext(),result.getInfo());
        // Tells EventBus subscribers, with code 2, that the binding succeeded.
        EventBus.getDefault().post(new EventMessage(2));

        if(countdownTimer != null){
            countdownTimer.cancel();
        }

        // Waits one second so the success toast can be seen, then leaves through the back
        // handling.
        handler.postDelayed(()-> autoClickBack() ,1000);
    }

    private void autoClickBack(){
        // callOnClick runs the listener set in initView, which calls onClick, so the destination
        // depends on the current `flag`.
        rltBackRoot.callOnClick();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean retBean) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {
    }

    @Override
    public void onClick(View view) {
        if (R.id.service_txtv == view.getId()) {

            // Toggles the terms checkbox look; none of the submit checks here read this state.
            service_txtv.setSelected(!service_txtv.isSelected());

        } else if (R.id.send_btn == view.getId()) {
            // Refuses to request a code for the number that is already bound. The comparison uses
            // the trimmed entry, and a null `boundPhone` never matches.
            if (bind_phone_et.getText().toString().trim().equals(boundPhone)) {
                AppUtils.showToast(getContext(), "您当前已绑定该手机号");
            } else {
                // Stays disabled until showCodeBody, onRequestError, or the countdown reaching 0
                // enables it again.
                send_btn.setEnabled(false);
                // Moves focus to the code field so the user can type the SMS code at once.
                send_code_et.requestFocus();

                sendCodePresenter.sendPhoneCode(bind_phone_et.getText().toString().trim());
            }
        } else if (R.id.bind_btn == view.getId()) {
            // Disabling before validating blocks double submission. Every failed check below
            // re-enables the button, and after a real submit a result or error callback re-enables
            // it.
            bind_btn.setEnabled(false);
            inputMethodManager.hideSoftInputFromWindow(bind_phone_et.getWindowToken(), 0);
            // A local named `phone` is declared in case 0 and stays in scope in case 1, so case 1
            // has to use `this.phone` to reach the field.
            switch (flag) {
                case 0:
                    String phone = bind_phone_et.getText().toString().trim();
                    String code = send_code_et.getText().toString().trim();
                    // The checks run in this order: empty number, then a number that does not
                    // fully match the pattern, then an empty code. Only the first failure is
                    // reported.
                    if (phone.equals("")) {
                        bind_phone_et.setError("手机号码为空");
                        bind_btn.setEnabled(true);
                    } else if (!Pattern.matches(AppConfig.phonePattern, phone)) {
                        bind_phone_et.setError("手机号格式有误");
                        bind_btn.setEnabled(true);
                    } else if (code.equals("")) {
                        send_code_tv.setText("验证码为空");
                        send_code_tv.setVisibility(View.VISIBLE);
                        bind_btn.setEnabled(true);
                    } else {
                        // Sends the same trimmed values that were just validated.
                        sendCodePresenter.bindPhone(bind_phone_et.getText().toString().trim(), send_code_et.getText().toString().trim());
                    }

                    break;
                case 1:
                    String code_1 = send_code_et.getText().toString().trim();
                    if (code_1.equals("")) {
                        send_code_tv.setText("验证码为空");
                        send_code_tv.setVisibility(View.VISIBLE);
                        bind_btn.setEnabled(true);
                    } else {
                        bind_btn.setEnabled(false);
                        // Passing this fragment as the back-press callback lets back dismiss the
                        // dialog through onBackPressRequested.
                        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "请稍候...", this);
                        changePhonePresenter.requestPhoneVerify(this.phone, code_1);
                    }

                    break;
            }


        } else if (R.id.next_btn == view.getId()) {

            // An empty buffer only shows a toast; next_btn is normally disabled in that case
            // anyway.
            if (TextUtils.isEmpty(digits.toString())) {
                AppUtils.showToast(getContext(), "输入为空");
            } else if(digits.toString().equals(boundPhone.substring(2, 7))){
                validation_phone_ll.setVisibility(View.GONE);
                bind_phone_ll.setVisibility(View.VISIBLE);
                // Returning to mode 0 means `bind_btn` now runs the new-number checks and the back
                // bar navigates instead of popping.
                flag = 0;
                note_phone_tv.setText("输入您的新手机号码");
                bind_phone_et.setText("");
                bind_btn.setText("完成");
                // Enabled directly because the cleared field has no text, and the watchers enable
                // the button only on a non-empty match.
                bind_btn.setEnabled(true);
                txtvTitle.setText("绑定手机号");

                bind_phone_et.requestFocus();
            }else{
                // Hides the keyboard so the error toast is not covered. The typed digits are kept
                // for editing.
                inputMethodManager.hideSoftInputFromWindow(phone_input_et.getWindowToken(), 0);
                AppUtils.showToast(getContext(),"请输入正确的手机号码");
            }

        } else if (R.id.phone_replace_btn == view.getId()) {
            // At least 10 characters keeps substring(2, 7) and substring(7) in range. For a
            // 10-character number the suffix is 3 characters, and for an 11-character number it is
            // 4.
            if (boundPhone.length() >= 10) {
                bind_phone_ll.setVisibility(View.GONE);
                binded_phone_ll.setVisibility(View.GONE);
                flag = 2;
                phone_begain.setText(boundPhone.substring(0, 2));
                phone_end.setText(boundPhone.substring(7));
                validation_phone_ll.setVisibility(View.VISIBLE);

                // Gives each digit box a rectangular outline at 30% alpha, which the platform uses
                // to cast the box's shadow.
                ViewOutlineProvider mViewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRect(0, 0, view.getWidth(), view.getHeight());
                        outline.setAlpha(0.3f);
                    }
                };
                phone_et_1.setOutlineProvider(mViewOutlineProvider);
                phone_et_2.setOutlineProvider(mViewOutlineProvider);
                phone_et_3.setOutlineProvider(mViewOutlineProvider);
                phone_et_4.setOutlineProvider(mViewOutlineProvider);
                phone_et_5.setOutlineProvider(mViewOutlineProvider);

                // Focuses the hidden field and opens the keyboard, because the digit boxes are
                // TextViews and cannot take input themselves.
                phone_input_et.requestFocus();
                inputMethodManager.showSoftInput(phone_input_et, 0);
            } else {
                AppUtils.showToast(getContext(), "错误手机号码");
            }

        } else if (R.id.rltBackRoot_white == view.getId() || R.id.rltBackRoot == view.getId() || R.id.rltBackRoots == view.getId()) {
            // In mode 0 the back bar asks the activity to navigate, with type 8 and request code
            // 100. In modes 1 and 2 it performs an ordinary back press.
            if(flag == 0){
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 8;
                pageRequest.requestCode = 100;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }else{
                getActivity().onBackPressed();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance in the activity's fragment stack only once, so repeated onCreate
        // calls on the same instance add no duplicate.
        if (getActivity() instanceof Assistant_UserManageActivity) {
            if (!((Assistant_UserManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_UserManageActivity) getActivity()).fragmentStack.add(this);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
       applyStatusBar();

        View view = inflater.inflate(R.layout.fragment_bindphone, container, false);

        // Restoration must come before initView, which branches on `flag` and reads `boundPhone`
        // and `phone`. The keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            boundPhone = savedInstanceState.getString("pPhone", "");
            phone = savedInstanceState.getString("phone", "");
            userId = savedInstanceState.getString("user_id", "");
            userName = savedInstanceState.getString("user_name", "");
            flag = savedInstanceState.getInt("flag", 0);
        }

        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops countdown messages from reaching a destroyed view. Detaching
        // the presenter stops late results from reaching it.
        phone_input_et.removeTextChangedListener(phoneInputWatcher);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (sendCodePresenter != null) {
            sendCodePresenter.detachView();
        }
        // Closes any keyboard left open by the entry fields or the digit check.
        inputMethodManager.hideSoftInputFromWindow(bind_phone_et.getWindowToken(), 0);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name", userName);
        outState.putString("user_id", userId);
        // Stored under the key "pPhone", which onCreateView reads back into `boundPhone`.
        outState.putString("pPhone", boundPhone);
        outState.putString("phone", phone);
        // Saving the mode lets a recreated fragment reopen in mode 0, 1 or 2.
        outState.putInt("flag", flag);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        // Index 2 of the compound drawables is the right-hand one, where the watchers place the
        // clear icon.
        Drawable drawable = editText.getCompoundDrawables()[2];
        if (drawable != null) {
            // A touch within 20 units, converted by DensityUtil.dp2px, of the right padding edge clears the
            // field. Returning false still lets the EditText handle the touch normally.
            if (event.getX() > (v.getWidth() - v.getPaddingRight() - DensityUtil.dp2px(20))) {
                editText.setText("");
            }
        }
        // Never consumes the touch, so focus and cursor placement still work after a clear.
        return false;
    }

    @Override
    public void onFragmentMessage(Message fragmentMessage) {

        // Any positive value is the number of seconds left and shows a gray, disabled-looking
        // label. A value of 0 or less ends the countdown and makes the button active again.
        if (fragmentMessage.what > 0) {
            // Messages can arrive from the timer after the fragment detaches, so the label update
            // runs only while a context exists.
            if (getContext() != null) {
                send_btn.setText("重新获取(" + fragmentMessage.what + ")");
                send_btn.setTextColor(getResources().getColor(R.color.gray_999));
            }
        } else {
            send_btn.setEnabled(true);
            send_btn.setText("重新获取");
            send_btn.setTextColor(getResources().getColor(R.color.blue_light));
        }
    }

    @Override
    public void onBackPressRequested() {
        // Closes the waiting dialog when back is pressed during the mode 1 check.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showPhoneVerified(UserManageData bean) {
        bind_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        // Records which login user passed code verification and when, in the private "SQ_ASK"
        // preferences.
        SharedPreferences sp_sq = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        SharedPreferences.Editor edSearch = sp_sq.edit();
        edSearch.putString("codeVerification", AppConfig.loginUserId);
        edSearch.putLong("codeTime", System.currentTimeMillis());
        // commit writes synchronously, so the values are stored before the next page opens.
        edSearch.commit();

        // Stops the countdown because the code has already been used successfully.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Opens page type 3 for the verified user, passing the bound number and the user's id and
        // name.
        PageRequest pageRequest = new PageRequest();
        pageRequest.type = 3;
        pageRequest.phone = boundPhone;

        pageRequest.userId = userId;
        pageRequest.userName = userName;

        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * Callbacks with empty bodies from here on belong to presenter flows this screen does not use,
     * so their results are ignored.
     */
    @Override
    public void showUserManageList(UserManageBean retBean) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showPasswordResetError(String text) {

    }

    @Override
    public void showUserStatusUpdateError(String text) {

    }

    @Override
    public void showPhoneUnbindError(String text) {

    }

    @Override
    public void showPhoneVerifyError(String text) {
        // The mode 1 check failed: same handling as showMessage.
        showMessage(text);
    }

    @Override
    public void showUserListPageError(String text) {

    }

    @Override
    public void showDutyUserTreeError(String text) {

    }

    @Override
    public void showPasswordReset(String text) {

    }

    @Override
    public void showUserStatusUpdated(UserManageData bean) {

    }

    @Override
    public void showUserManage(UserManageBean retBean) {
    }

    @Override
    public void showUserListPage(UserManageData bean) {

    }

    @Override
    public void showPhoneUnbound(UserManageData bean) {

    }

    @Override
    public void showUserManageError(String errorMsg) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean retBean) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean retBean) {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean itemResponeBean) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean response) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data dat) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean retBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> responseData) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> responseData) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> responseData) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> responseData) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showStatus(String status, boolean autoClose) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public Dialog getDialog() {
        // Returns no dialog; this screen manages its dialogs through DialogHelper instead.
        return null;
    }

    @Override
    public void showUserData(Data data) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> appUrlBeans) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl bean) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean response) {

    }

    @Override
    public void showFenceResult(ElectronicFence fence) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean retBean) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showFormatError(ErrorInfo error) {

    }

    @Override
    public void showFailure(ErrorInfo error) {

    }

    @Override
    public void showConnectError(ErrorInfo error) {

    }

    @Override
    public void showIoError(ErrorInfo error) {

    }

    @Override
    public void showEmptyError(ErrorInfo error) {

    }

    @Override
    public void showTimeoutError(ErrorInfo error) {

    }

    @Override
    public void showRequestFailed(ErrorInfo error) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean retBean) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> responseData) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showDataError(ErrorInfo error) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean retBeans) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> responseData) {

    }

    @Override
    public void showRequestError(ErrorInfo error) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList body) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList retBean) {

    }

    /**
     * Errors of the SqApiPresenter requests are handled like those of the user-management ones.
     */
    @Override
    public void showError(ErrorInfo errorInfo) {
        onRequestError(errorInfo);
    }

    @Override
    public void showSmsCodeSent(CodeBody result) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean retBean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean hasRight) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data barCodeData) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes retBean) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showRetryError(ErrorInfo error) {

    }

    @Override
    public void showAuthError(ErrorInfo error) {
            // An authorization error closes any open waiting dialog but leaves the buttons as they
            // are.
            DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showErrorWithFlag(ErrorInfo error, boolean isErrorOrNoData) {

    }

    @Override
    public void showAbortError(ErrorInfo error) {

    }

    @Override
    public void showOtherError(ErrorInfo error) {

    }

    @Override
    public void showInvalidError(ErrorInfo error) {

    }


}
