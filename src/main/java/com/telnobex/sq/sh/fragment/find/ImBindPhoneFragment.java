/*
 * Screen for unbinding a user's phone number. It shows the masked number and, when the button is
 * pressed, calls requestPhoneUnbind(userId) on UserManagePresenter. The caller sets phone, userId
 * and userName, and they are saved to and restored from the Bundle under their own keys. On
 * success it posts EventMessage(5, userId) on EventBus and asks the host activity to navigate with
 * PageRequest(4). The presenter is detached in onDestroyView.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.presenter.CollegeContract;
import com.telnobex.sq.sh.presenter.UserManagePresenter;
import com.telnobex.sq.sh.view.UserManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;

public class ImBindPhoneFragment extends BaseFragment implements View.OnClickListener, WaitingDialog.BackPressCallback, UserManageView {
    public static final String TAG = "com.telnobex.sq.sh.fragment.find.ImBindPhoneFragment";

    @BindView(R.id.bind_phone_tv)
    TextView bind_phone_tv;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.phone_name_tv)
    TextView phone_name_tv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.unbind_btn)
    Button unbind_btn;


    /**
     * Raw number, set by the caller. Only the AppUtils.maskMiddle form of it is displayed.
     */
    public String phone;

    /**
     * Sent in the unbind request and carried in the success event.
     */
    public String userId;

    public String userName;

    /**
     * Holds the Toast most recently shown by showToast. The presenter callbacks use
     * AppUtils.showToast instead.
     */
    Toast toast;

    CollegeContract presenter;


    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // A new presenter is created on every view creation, because onCreateView inflates a fresh
        // view each time.
        presenter = new UserManagePresenter(this);
        bind_phone_tv.setText(AppUtils.maskMiddle(phone));
        // If userName was never set, string concatenation shows the literal text "null" in front.
        phone_name_tv.setText(userName + "当前绑定手机");
        txtvTitle.setText("解绑用户手机号");
        txtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // The button and the back area share one onClick, which tells them apart by view id.
        unbind_btn.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_UserManageActivity) {
            if (!((Assistant_UserManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_UserManageActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other fragments this one caches no root view, so each call inflates, binds
        // and builds a new presenter.
        View rootView = inflater.inflate(R.layout.fragment_imbindphone, container, false);

        // A key missing from the Bundle becomes an empty string. If the Bundle is null, the fields
        // keep whatever the caller set.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("pPhone", "");
            userId = savedInstanceState.getString("user_id", "");
            userName = savedInstanceState.getString("user_name", "");
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Null only if initView never ran for this view.
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    public void showToast(String str) {
        toast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name", userName);
        outState.putString("user_id", userId);
        outState.putString("pPhone", phone);
    }


    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.unbind_btn == v.getId()) {
            // 解绑 手机
            unbind_btn.setEnabled(false);
            // The button was disabled just above so that a second request cannot be sent while one
            // is pending. showPhoneUnbound, showPhoneUnbindError and onRequestError each re-enable it and
            // dismiss this dialog.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在解绑...", () -> onBackPressRequested());
            // The result arrives through showPhoneUnbound, showPhoneUnbindError or onRequestError.
            presenter.requestPhoneUnbind(userId);
        }

    }
    @Override
    public void showPhoneUnbound(UserManageData userManageData) {
        unbind_btn.setEnabled(true);
        // Tells EventBus subscribers which user's phone was unbound before the toast and
        // navigation run.
        EventBus.getDefault().post(new EventMessage(5, userId));
        AppUtils.showToast(getContext(), "解绑成功");
        DialogHelper.getInstance().dismissAll();
        // The host must implement ActivityCallback. Type 4 is passed through unchanged for the
        // host to interpret.
        PageRequest toUserManage = new PageRequest(4);
        ((ActivityCallback) getActivity()).navigate(toUserManage);
    }

    @Override
    public void showPhoneUnbindError(String str) {
        unbind_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), str);

    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Network-level failures take the same path as a rejected unbind: the button is enabled
        // again and a toast shows the error.
        unbind_btn.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), error.getMessage());
    }

    /**
     * The remaining UserManageView callbacks are left empty, because this screen uses only the
     * unbind results.
     */
    @Override
    public void showSmsCodeSent(CodeBody codeBody) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showUserManageList(UserManageBean userManageBean) {

    }

    @Override
    public void showPhoneVerifyError(String str) {

    }

    @Override
    public void showUserManageError(String errstr) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showUserData(Data userInfoBen) {

    }

    @Override
    public void showPhoneVerified(UserManageData userManageData) {

    }

    @Override
    public void showUserStatusUpdated(UserManageData userManageData) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUserListPage(UserManageData userManageData) {

    }

    @Override
    public void showUserStatusUpdateError(String str) {

    }

    @Override
    public void showPasswordReset(String str) {

    }

    @Override
    public void showDutyUserTreeError(String str) {

    }

    @Override
    public void showUserListPageError(String str) {

    }

    @Override
    public void showPasswordResetError(String str) {

    }
}
