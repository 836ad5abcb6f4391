/*
 * Shows a user profile in one of two modes and lets the viewer act on another user's account. In
 * mode 0, initViews asks the SqApiPresenter for the signed-in user's data, which returns through
 * showUserInfoData and getUserInfoCompleted. In mode 1, it asks the UserManagePresenter for the
 * user named by userId, and showUserManageList stores the reply in userData and wires up the
 * phone, password, device and login-switch rows. The row handlers rely on that stored userData.
 * Each action opens a confirm popup, then a waiting dialog from DialogHelper, then a presenter
 * call whose success or error callback closes the waiting dialog and updates the row.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.config2.AppConfig;
import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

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
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.adapter.common.UserInfoAdapter;
import com.telnobex.sq.sh.presenter.CollegeContract;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.presenter.UserManagePresenter;
import com.telnobex.sq.sh.view.UserManageView;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both MainView and UserManageView so that the two presenters built in initViews can
 * call back into the same fragment; many of the callbacks below are left empty.
 */
public class UserInfoFragment extends BaseFragment implements MainView, WaitingDialog.BackPressCallback, View.OnClickListener, UserManageView {

    public final static String TAG = UserInfoFragment.class.getSimpleName();
    public final static String CLASS_NAME = UserInfoFragment.class.getName();
    private ListView listView;
    private UserInfoAdapter adapter;
    private View rootView;
    private RelativeLayout backLayout;
    private LinearLayout headLayout;
    /**
     * Holds the most recently shown popup only: showCustomDialog and showSwitchConfirmDialog
     * overwrite it each time, and the dismiss helpers check it for null and isShowing before
     * closing it.
     */
    private PopupHelper dialog;
    /**
     * Built in initViews; serves the mode 0 profile load and the device unbinding in unbindDevice,
     * and is detached in onDestroyView.
     */
    public SettingsView userInfoPresenter;
    /**
     * Built in initViews; serves the mode 1 detail load, password reset and login-status update,
     * and is detached in onDestroyView.
     */
    private CollegeContract accountPresenter;
    /**
     * Captured in onAttach and used for the status-bar height, the device confirm dialog and
     * toasts, so it is set before onCreateView runs.
     */
    private Context mContext;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.phone_tv)
    TextView phone_tv;

    @BindView(R.id.un_bind_tv)
    TextView un_bind_tv;

    @BindView(R.id.celphone_rl)
    RelativeLayout celphone_rl;

    @BindView(R.id.pw_rl)
    RelativeLayout pw_rl;

    @BindView(R.id.reset_pw_tv)
    TextView reset_pw_tv;

    @BindView(R.id.device_rl)
    RelativeLayout device_rl;

    @BindView(R.id.un_device_tv)
    TextView un_device_tv;

    @BindView(R.id.no_device_ll)
    LinearLayout no_device_ll;

    @BindView(R.id.can_login_rl)
    RelativeLayout can_login_rl;

    @BindView(R.id.login_can_sw)
    Switch login_can_sw;

    public int mode = 0;// 0 自己个人资料 1 他人个人资料
    /**
     * Read only in mode 1, where initViews passes it to loadManagedUserDetail, so it has to be
     * assigned before the first onCreateView.
     */
    public String userId;
    /**
     * Sent as the extra of the type 2 page request in onClick, and saved and restored with the
     * instance state.
     */
    public String phone;
    /**
     * Tracks the state the login switch was last moved to; showUserStatusUpdateError rechecks the
     * switch with the opposite of this value to undo a failed change.
     */
    private boolean loginEnabled = false;
    /**
     * Stays null until showUserManageList fills it, or until initViews rebuilds a partial copy
     * from saved state; the click listeners that read it are attached only in showUserManageList.
     */
    private UserManageData userData;

    /**
     * Runs once per fragment instance, because onCreateView calls it only when rootView is first
     * inflated, so the load requests here are not repeated when the view is reused.
     */
    private void initViews(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.lv_info_show);
        backLayout = view.findViewById(R.id.user_back_img);
        headLayout = view.findViewById(R.id.user_head_ll);
        // Must come before the mode branch: the BindView fields such as txtvTitle are null until
        // ButterKnife fills them from the inflated view.
        ButterKnife.bind(this, view);

        // Both presenters are created before either request below, and they receive this fragment
        // as their view for the callbacks.
        userInfoPresenter = new SqApiPresenter(this);
        accountPresenter = new UserManagePresenter(this);

        // Own profile: the header is pushed down by the status-bar height, but only when AppUtils
        // reports a positive height, and a waiting dialog covers the load until
        // getUserInfoCompleted or onRequestError closes it.
        if (mode == 0) {
            int statusBarHeight = AppUtils.getStatusBarHeight(mContext);
            if (statusBarHeight > 0) {
                headLayout.setPadding(0, statusBarHeight, 0, 0);
            }
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "加载中...", this::onBackPressRequested);
            userInfoPresenter.loadAppUserInfo(AppConfig.accessToken, 0);
        } else {

            // Only reached when mode is already non-zero; the keys read here are the ones written
            // in onSaveInstanceState, and a missing key falls back to an empty string, or 0 for
            // the flag.
            if (savedInstanceState != null) {
                userData = new UserManageData();
                userData.setUserName(savedInstanceState.getString("userName", ""));
                userData.setRealName(savedInstanceState.getString("realName", ""));
                userData.setNickName(savedInstanceState.getString("nickName", ""));
                userData.setOrgName(savedInstanceState.getString("orgName", ""));
                userData.setFirstDept(savedInstanceState.getString("dept", ""));
                userData.setRoleName(savedInstanceState.getString("roleName", ""));
                userData.setMobilePhone(savedInstanceState.getString("mobilePhone", ""));
                userData.setWorkNumber(savedInstanceState.getString("workNumber", ""));
                userData.setUserStatus(savedInstanceState.getString("userStatus", ""));
                mode = savedInstanceState.getInt("flag", 0);
                phone = savedInstanceState.getString("phone", "");
            }

            txtvTitle.setText("用户详情");

            // In this mode the list only wraps its content, and the header turns white, since the
            // layout below it carries the extra account rows.
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headLayout.setBackgroundColor(Color.WHITE);

            // The reply arrives in showUserManageList on success or in showUserManageError on
            // failure.
            accountPresenter.loadManagedUserDetail(userId);
        }

        backLayout.setOnClickListener(v -> onBackClick(v));

    }

    /**
     * Mode 1 simply goes back through the activity; any other mode asks the host to navigate with
     * a type 11 request, which requires the activity to implement ActivityCallback or the cast
     * throws ClassCastException.
     */
    private void onBackClick(View v) {
        if (mode == 1) {
            getActivity().onBackPressed();
        } else {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 11;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    // 解绑手机号
    @Override
    public void onClick(View v) {
        // Dispatches by view id among the phone-unbind text, the reset-password text and the
        // device row; all three get this fragment as their listener only in showUserManageList.
        if (R.id.un_bind_tv == v.getId()) {

            // The check below compares a value and a time stored in the SQ_ASK preferences with
            // the current login.
            SharedPreferences preferences = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            String codeVerification = preferences.getString("codeVerification", "");
            long codeTime = preferences.getLong("codeTime", 0);

            PageRequest pageRequest = new PageRequest();

            // All three must hold: a non-empty stored value, equal to AppConfig.loginUserId,
            // saved no more than 24 * 60 * 60 * 1000 = 86,400,000 ms ago. With no stored codeTime
            // the default 0 makes the elapsed time huge, so the request falls to type 2.
            if (!TextUtils.isEmpty(codeVerification) && codeVerification.equals(AppConfig.loginUserId) && System.currentTimeMillis() - codeTime <= 24 * 60 * 60 * 1000) {
                // The recent check passes: the request carries the user's mobile, id and real
                // name, with the real name in extra.
                pageRequest.type = 3;
                pageRequest.mobile = userData.getMobilePhone();
                pageRequest.userId = userData.getId();
                pageRequest.extra = userData.getRealName();
            } else {

                // The check fails: the request also sets flag 1 and puts the phone field in extra,
                // and moves the real name to realName.
                pageRequest.type = 2;
                pageRequest.flag = 1;
                pageRequest.mobile = userData.getMobilePhone();
                pageRequest.userId = userData.getId();
                pageRequest.extra = phone;
                pageRequest.realName = userData.getRealName();
            }

            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (R.id.reset_pw_tv == v.getId()) {

            // Disabled so that further taps cannot open another prompt while this one is up;
            // onDialogDismissed, which showCustomDialog sets as the dismiss listener, enables it
            // again.
            reset_pw_tv.setEnabled(false);

            //重置密码
            showCustomDialog(
                    "重置" + userData.getUserNameDefined() + "的密码",
                    null,
                    "取消",
                    "确定",
                    this::dismissDialog,
                    this::confirmResetPassword);

        } else if (R.id.device_rl == v.getId()) {
            // Uses the viewbyself DialogHelper rather than the PopupHelper field, so this prompt
            // is closed through that helper's static dismissDialog and not through the dialog
            // field.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(mContext
                    , "是否解除设备绑定？"
                    , "否"
                    , "是"
                    , ""
                    , this::unbindDevice
                    , UserInfoFragment::hideBindDialog);
        }
    }

    /**
     * The cancel action of the reset prompt; closing the popup also fires onDialogDismissed, which
     * re-enables the reset text.
     */
    private void dismissDialog(View v) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Dismissing first re-enables the reset text through onDialogDismissed, so after a failed
     * reset the user can try again. The reset request sends the user's id, mobile and user name.
     */
    private void confirmResetPassword(View v) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        //重置密码
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "请稍候...", this::onBackPressRequested);
        // On success the new password arrives as the argument of showPasswordReset.
        accountPresenter.requestPasswordReset(userData.getId(), userData.getMobilePhone(), userData.getUserName());
    }

    /**
     * Static because it touches no fragment state; it only closes the viewbyself helper's dialog.
     */
    private static void hideBindDialog(View v1) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    /**
     * Closes the confirm prompt, then shows a text-less waiting dialog whose back press is handled
     * by onBackPressRequested, then asks the server to drop the user's device binding at the given
     * path. Within this class, showCodeResult is the handler that turns the device row to its
     * unbound state.
     */
    private void unbindDevice(View v1) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        //解除绑定
        DialogHelper.getInstance().showWaitingDialogWithText(mContext, "", this);

        userInfoPresenter.relieveBindUmDevice(userData.getId(), "SQBusiness/userController/relieveBindUmDeviceIdPC");
    }

    /**
     * Puts the account name and the new password on the clipboard as two labelled lines, then
     * closes the success popup. Example: user name a1 and password p9 give 账号：a1, a newline, then
     * 密码：p9.
     */
    private void copyAccountInfo(String pw, View v) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
//将文本内容放到系统剪贴板里。
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "账号：" + userData.getUserName() + "\n" + "密码：" + pw));

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Builds the same clipboard text as copyAccountInfo; showPasswordReset picks this variant when
     * the user has a mobile number.
     */
    private void copyAccountInfoWithSms(String pw, View v) {

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
//将文本内容放到系统剪贴板里。
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "账号：" + userData.getUserName() + "\n" + "密码：" + pw));

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Mode 0 result: the adapter receives the signed-in user's Data and no managed-user record.
     */
    @Override
    public void showUserInfoData(Data data) {
        adapter = new UserInfoAdapter(getActivity(), data, null);
        listView.setAdapter(adapter);
    }

    /**
     * Closes every waiting dialog before toasting, so a failed load or action never leaves the
     * spinner up.
     */
    @Override
    public void onRequestError(ErrorInfo info) {
        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(getContext(), info.getMessage());
    }

    /**
     * Pushes this fragment onto the management activity's fragment stack only once, because of the
     * contains check. The isRegistered guard is needed because EventBus throws if the same
     * subscriber registers twice; onDestroy unregisters it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_UserManageActivity) {
            if (!((Assistant_UserManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_UserManageActivity) getActivity()).fragmentStack.add(this);
            }
        }

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * The root view is cached: the first call inflates it and runs initViews, and later calls
     * return the same view, which onDestroyView has detached from its old parent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        applyStatusBar();

        if (mode == 0)
            registerFragment(savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_userinfo, container, false);
            initViews(rootView, savedInstanceState);
        }

        return rootView;
    }

    /**
     * Closes the waiting dialog opened for the mode 0 load.
     */
    @Override
    public void getUserInfoCompleted() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Shows a waiting dialog with no text, which can be closed with back through
     * onBackPressRequested, along with the error toast.
     */
    @Override
    public void showUserManageError(String msg) {
        DialogHelper.getInstance().showWaitingDialogWithText(mContext, "", this::onBackPressRequested);

        AppUtils.showToast(mContext, msg);
    }

    /**
     * Central mode 1 handler: it stores the record, builds every action row from it and only then
     * attaches the listeners, so the handlers can read userData.
     */
    @Override
    public void showUserManageList(UserManageBean bean) {
        userData = bean.getBody().getData();

        // An empty number grays the text to 已解绑 and removes its listener; otherwise the number is
        // shown through maskMiddle and 解绑 stays clickable.
        if (TextUtils.isEmpty(userData.getMobilePhone())) {
            phone_tv.setText("");
            un_bind_tv.setTextColor(Color.parseColor("#999999"));
            un_bind_tv.setText("已解绑");
            un_bind_tv.setOnClickListener(null);
        } else {
            phone_tv.setText(AppUtils.maskMiddle(userData.getMobilePhone()));
            un_bind_tv.setTextColor(Color.parseColor("#2181d2"));
            un_bind_tv.setText("解绑");
            un_bind_tv.setOnClickListener(this);
        }

        pw_rl.setVisibility(View.VISIBLE);
        reset_pw_tv.setOnClickListener(this);

        celphone_rl.setVisibility(View.VISIBLE);
        // The device row appears only when isShowUmDeviceId is 1 and a device id exists; otherwise
        // it is hidden entirely.
        if (userData.getIsShowUmDeviceId().equals("1") && !TextUtils.isEmpty(userData.getUmDeviceId())) {
            device_rl.setVisibility(View.VISIBLE);
            un_device_tv.setVisibility(View.VISIBLE);
            device_rl.setOnClickListener(this);
        } else {
            device_rl.setVisibility(View.GONE);
        }

        can_login_rl.setVisibility(View.VISIBLE);
        login_can_sw.setOnClickListener(this::onLoginSwitchClick);
        // Status 1 checks the switch and records true. Any other status reuses loginEnabled, which
        // is false on the first load, so status 2 shows the switch off.
        if ("1".equals(userData.getUserStatus())) {
            loginEnabled = true;
            login_can_sw.setChecked(true);
        } else login_can_sw.setChecked(loginEnabled);

        // Mode 1 list: the adapter gets the managed-user record instead of Data.
        adapter = new UserInfoAdapter(getActivity(), null, userData);
        listView.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * A Switch flips its own checked state before the click listener runs, so isChecked already
     * holds the new value. The switch stays disabled until the confirm popup's dismiss listener
     * enables it again.
     */
    private void onLoginSwitchClick(View v) {
        login_can_sw.setEnabled(false);
        loginEnabled = login_can_sw.isChecked();
        showSwitchConfirmDialog("是否确定修改?", loginEnabled);
    }

    /**
     * isSure is set before the dismiss below, because the dismiss listener reads it and would
     * otherwise undo the switch. Status 1 is sent for enabled and 2 for disabled.
     */
    private void confirmLoginSwitch(boolean[] isSure, boolean b, View v) {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "请稍候...", this::onBackPressRequested);

        isSure[0] = true;

        if (b) {
            accountPresenter.requestUserStatusUpdate(userData.getId(), "1");
        } else {
            accountPresenter.requestUserStatusUpdate(userData.getId(), "2");
        }
        dialog.dismiss();
    }

    @Override
    public void showPhoneVerifyError(String msg) {

    }

    @Override
    public void showPhoneVerified(UserManageData userManageData) {

    }

    /**
     * Undoes the toggle: loginEnabled still holds the attempted state, so the switch is set to its
     * opposite. For example, a failed attempt to enable leaves the switch unchecked.
     */
    @Override
    public void showUserStatusUpdateError(String msg) {
        login_can_sw.setChecked(!loginEnabled);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), "设置失败");
    }

    /**
     * The reset text was already re-enabled when the prompt closed, so after this error the user
     * can request a reset again.
     */
    @Override
    public void showPasswordResetError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), msg);
    }

    @Override
    public void showPhoneUnbindError(String msg) {

    }

    /**
     * Posts an EventMessage of type 6 with the user's id on the default bus; the switch already
     * shows the confirmed state.
     */
    @Override
    public void showUserStatusUpdated(UserManageData userManageData) {
        DialogHelper.getInstance().dismissAll();
        EventBus.getDefault().post(new EventMessage(6, userData.getId()));
        AppUtils.showToast(getContext(), "设置成功");
    }

    @Override
    public void showUserListPage(UserManageData userManageData) {

    }

    @Override
    public void showDutyUserTreeError(String msg) {

    }

    /**
     * Left empty; in this class the phone row turns to unbound only through refresh, on an
     * EventMessage of type 5.
     */
    @Override
    public void showPhoneUnbound(UserManageData userManageData) {

    }

    @Override
    public void showUserListPageError(String msg) {

    }

    /**
     * The reset text is grayed to 已重置 and loses its listener, so a user can be reset only once per
     * loaded view. The popup shows only the 复制 button, because positive is null. Users with a
     * mobile number see the extra SMS line and get the copyAccountInfoWithSms action.
     */
    @Override
    public void showPasswordReset(String password) {
        //重置密码成功
        DialogHelper.getInstance().dismissAll();
        reset_pw_tv.setTextColor(Color.parseColor("#999999"));
        reset_pw_tv.setText("已重置");
        reset_pw_tv.setOnClickListener(null);

        if (TextUtils.isEmpty(userData.getMobilePhone()))
            showCustomDialog(
                    "重置成功",
                    "当前重置密码为" + password,
                    "复制",
                    null,
                    v -> copyAccountInfo(password, v),
                    null);
        else
            showCustomDialog(
                    "重置成功",
                    "重置密码为" + password + "\n已发送短信通知",
                    "复制",
                    null,
                    v -> copyAccountInfoWithSms(password, v),
                    null);
    }

    /**
     * Builds a one-message popup from the dialog_input layout with its input field hidden. Content
     * is shown only when it is non-empty, and the positive button is hidden when its text is
     * empty. Every popup made here re-enables the reset text on dismiss, including the success
     * popup.
     */
    void showCustomDialog(String title, String content, String negative, String positive, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        View customView = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText editText = customView.findViewById(R.id.input_et);
        TextView titleView = customView.findViewById(R.id.title);
        TextView contentView = customView.findViewById(R.id.content_tv);
        TextView negativeBtn = customView.findViewById(R.id.negativeButton);
        editText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        // The dp_10 dimension is converted to pixels and used as equal top and bottom padding on
        // the title.
        int p = (int) getContext().getResources().getDimension(R.dimen.dp_10);
        titleView.setPadding(0, p, 0, p);
        TextView positiveBtn = customView.findViewById(R.id.positiveButton);
        negativeBtn.setText(negative);
        negativeBtn.setOnClickListener(negativeListener);
        if (!TextUtils.isEmpty(positive)) {
            positiveBtn.setText(positive);
            positiveBtn.setOnClickListener(positiveListener);
        } else positiveBtn.setVisibility(View.GONE);

        titleView.setText(title);

        // Replaces the reference in the dialog field, so later dismiss calls act on this popup.
        dialog = new PopupHelper.Builder(getContext())
                .setCustomView(customView)
                .create();
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.show();
    }

    /**
     * The flag sits in a one-element array because the lambda and the anonymous listener can only
     * capture effectively final locals, yet both must see the change made in confirmLoginSwitch.
     */
    void showSwitchConfirmDialog(String title, boolean b) {
        boolean[] isSure = new boolean[]{false};
        View customView = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText editText = customView.findViewById(R.id.input_et);
        TextView titleView = customView.findViewById(R.id.title);
        editText.setVisibility(View.GONE);

        TextView positiveBtn = customView.findViewById(R.id.positiveButton);
        TextView negativeBtn = customView.findViewById(R.id.negativeButton);
        negativeBtn.setText("否");
        negativeBtn.setOnClickListener(this::onCancelClicked);

        positiveBtn.setText("是");
        positiveBtn.setOnClickListener(v -> confirmLoginSwitch(isSure, b, v));

        titleView.setText(title);

        dialog = new PopupHelper.Builder(getContext())
                .setCustomView(customView)
                .create();
        // Runs on every close. It re-enables the switch, and unless the user confirmed it sets the
        // switch to the opposite of b. For example, if the user turned the switch on (b true) and
        // then tapped 否, the switch ends unchecked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                login_can_sw.setEnabled(true);
                if (!isSure[0]) login_can_sw.setChecked(!b);
            }
        });
        dialog.show();
    }

    /**
     * Dismiss listener for every showCustomDialog popup; it undoes the disabling done in onClick
     * before the reset prompt.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        reset_pw_tv.setEnabled(true);
    }

    /**
     * Closing here leaves isSure false, so the dismiss listener in showSwitchConfirmDialog reverts
     * the switch.
     */
    private void onCancelClicked(View v) {
        dialog.dismiss();
    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean bean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data result, boolean showTip) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirdata) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirdata) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemData) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data barCodeData) {

    }

    /**
     * Besides the toast, it removes the device row's listener and grays its text to 已解绑, so the
     * unbind cannot be triggered again.
     */
    @Override
    public void showCodeResult(CodeBody bean) {
        DialogHelper.getInstance().dismissAll();

        AppUtils.showToast(mContext, bean.getInfo());
        device_rl.setOnClickListener(null);
        un_device_tv.setText("已解绑");
        un_device_tv.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Unlike showCodeResult, this leaves all rows unchanged.
     */
    @Override
    public void showCodeBody(CodeBody bean) {
        AppUtils.showToast(mContext, bean.getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showPhoneResult(PhoneBody bean) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    /**
     * Delivered on the main thread because it touches views. Only type 5 is handled: it clears the
     * stored mobile number and rebuilds the phone row with the same two-branch logic as
     * showUserManageList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        if (eventMessage.type == 5) {
            userData.setMobilePhone("");
            if (TextUtils.isEmpty(userData.getMobilePhone())) {
                phone_tv.setText("");
                un_bind_tv.setTextColor(Color.parseColor("#999999"));
                un_bind_tv.setText("已解绑");
                un_bind_tv.setOnClickListener(null);
            } else {
                phone_tv.setText(AppUtils.maskMiddle(userData.getMobilePhone()));
                un_bind_tv.setTextColor(Color.parseColor("#2181d2"));
                un_bind_tv.setText("解绑");
                un_bind_tv.setOnClickListener(this);
            }
        }
    }

    /**
     * Writes nothing when no record has loaded, including mode and phone. The keys match those
     * read in initViews, which rebuilds userData from them without the id or device fields.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userData != null) {
            outState.putString("userName", userData.getUserName());
            outState.putString("realName", userData.getRealName());
            outState.putString("nickName", userData.getNickName());
            outState.putString("orgName", userData.getOrgName());
            outState.putString("dept", userData.getFirstDept());
            outState.putString("roleName", userData.getRoleName());
            outState.putString("mobilePhone", userData.getMobilePhone());
            outState.putString("workNumber", userData.getWorkNumber());
            outState.putString("userStatus", userData.getUserStatus());
            outState.putString("phone", phone);
            outState.putInt("flag", mode);
        }
    }

    /**
     * The cached root view must leave its old parent, since a View can have only one parent and
     * adding it to a new container would throw IllegalStateException. Both presenters stop
     * delivering to this view.
     */
    @Override
    public void onDestroyView() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.detachView();
        }
        if (accountPresenter != null) {
            accountPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data nodeData) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskpeopleResponList) {

    }

    /**
     * Errors of the SqApiPresenter requests are handled like those of the user-management ones.
     */
    @Override
    public void showError(ErrorInfo errorInfo) {
        onRequestError(errorInfo);
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {

    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {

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
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean showRetry) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * Empty; the waiting dialogs in this class are closed through
     * DialogHelper.getInstance().dismissAll() instead.
     */
    @Override
    public void dismissAll() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showStatus(String msg, boolean showRetry) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pairs with the registration in onCreate, so the bus no longer calls refresh on this
     * fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Back pressed while a waiting dialog is up: this only closes the dialogs, and nothing here
     * cancels the pending request, whose callback may still arrive later.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Returns null; this class keeps its popups in the dialog field instead.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showSmsCodeSent(CodeBody bean) {

    }

    /**
     * Left empty; this fragment navigates by calling the host activity's
     * ActivityCallback.navigate, as onBackClick and onClick do.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfo) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes bean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl bean) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean bean) {

    }

    /**
     * Empty, like the other unused view callbacks; the mode 0 profile data arrives through
     * showUserInfoData instead.
     */
    @Override
    public void showUserData(Data data) {

    }
}
