/*
 * Lets a manager browse and search the company's users and open pages about one user over the
 * list. init wires the list, the search and the back button, then asks the presenter for the user
 * of the access token and for the first page of users. The presenter answers through the
 * UserManageView callbacks, which refill users and set managerPhone. Tapping a user calls
 * navigate, which stacks pages with showFragment; popFragment and onBackPressed unwind them
 * through fragmentStack, and once it is empty frmContent is hidden so the list shows again.
 * EventBus messages of type 5 or 6 reload the list.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.bean.respone.usermanage.UserManageList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.UserListAdapter;
import com.telnobex.sq.sh.fragment.BindPhoneFragment;
import com.telnobex.sq.sh.fragment.UserInfoFragment;
import com.telnobex.sq.sh.fragment.find.ImBindPhoneFragment;
import com.telnobex.sq.sh.presenter.CollegeContract;
import com.telnobex.sq.sh.presenter.UserManagePresenter;
import com.telnobex.sq.sh.view.UserManageView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.event.EventMessage;
import callback.ErrorInfo;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * User management tool of the find tab (extra "name" is the title). Lists the company's users
 * with a search, and opens a user's details (UserInfoFragment, mode 1) in frmContent. The detail
 * pages ask for the page types below; the fragments add themselves to fragmentStack.
 * 1 user details, 2 check the manager's phone (BindPhoneFragment flag 1), 3 unbind the user's
 * phone (ImBindPhoneFragment), 4 back to the user details after an unbind, other types go back.
 */
public class Assistant_UserManageActivity extends BaseActivity implements UserManageView,
        AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.searchEt)
    EditText searchEt;

    @BindView(R.id.searchBtn)
    Button searchBtn;

    @BindView(R.id.user_list)
    ListView user_list;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.frmContent)
    FrameLayout frmContent;

    // 页面栈
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    // 当前页面
    private BaseFragment currentFragment;

    CollegeContract presenter;
    UserListAdapter adapter;
    /**
     * Backs the adapter: showUserListPage refills this same list in place and onItemClick indexes
     * it by the tapped position, so the two stay aligned.
     */
    List<UserManageList> users = new LinkedList<>();
    /**
     * The signed-in manager's own phone; the phone unbind asks for a code sent to it.
     */
    String managerPhone = "";

    /**
     * loadUsers only ever asks for page 1, so the list holds at most this many matching users.
     */
    private static final int PAGE_SIZE = 200;

    private void init() {
        ButterKnife.bind(this);
        txtvTitle.setText(getIntent().getStringExtra("name") + "");

        adapter = new UserListAdapter(this, users);
        user_list.setAdapter(adapter);
        user_list.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(v -> onBackPressed());
        // A search reloads from page 1 with the trimmed text of searchEt.
        searchBtn.setOnClickListener(v -> loadUsers());

        presenter = new UserManagePresenter(this);
        presenter.loadUserByAccessToken(app.config2.AppConfig.accessToken);
        loadUsers();
    }

    /**
     * Loads the first page of users whose name, account or phone matches the search text.
     */
    void loadUsers() {
        // The dialog gets this screen as its back-press callback, so back while loading reaches
        // onBackPressRequested; every result callback below also dismisses it.
        DialogHelper.getInstance().showWaitingDialogWithText(this, "加载中...", this);
        presenter.loadUserListPage(1, PAGE_SIZE, searchEt.getText().toString().trim(), "", "");
    }

    @Override
    public void navigate(PageRequest request) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction;
        BaseFragment fragment;
        // Dispatched on type; onItemClick sends PageRequest(1) with the tapped user's id, which
        // case 1 reads.
        switch (request.type) {
            case 1:
                transaction = fragmentManager.beginTransaction();
                fragment = showFragment(transaction, new UserInfoFragment(), UserInfoFragment.TAG);
                UserInfoFragment userInfoFragment = (UserInfoFragment) fragment;
                userInfoFragment.mode = 1;
                userInfoFragment.userId = (String) request.userId;
                // If showUserData has not run yet, managerPhone still holds its initial value
                // here.
                userInfoFragment.phone = managerPhone;
                transaction.commit();
                break;
            case 2:
                transaction = fragmentManager.beginTransaction();
                fragment = showFragment(transaction, new BindPhoneFragment(), BindPhoneFragment.TAG);
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) fragment;
                bindPhoneFragment.flag = request.flag;
                bindPhoneFragment.boundPhone = (String) request.mobile;
                bindPhoneFragment.userId = (String) request.userId;
                bindPhoneFragment.phone = (String) request.extra;
                bindPhoneFragment.userName = (String) request.realName;
                transaction.commit();
                break;
            case 3:
                // UserInfoFragment sends the number as mobile and the name as extra,
                // BindPhoneFragment as phone and userName.
                if (currentFragment instanceof BindPhoneFragment) {
                    popFragment();
                }
                transaction = fragmentManager.beginTransaction();
                fragment = showFragment(transaction, new ImBindPhoneFragment(), ImBindPhoneFragment.TAG);
                ImBindPhoneFragment imBindPhoneFragment = (ImBindPhoneFragment) fragment;
                imBindPhoneFragment.phone = (String) (request.phone != null ? request.phone : request.mobile);
                imBindPhoneFragment.userId = (String) request.userId;
                imBindPhoneFragment.userName = (String) (request.userName != null ? request.userName : request.extra);
                transaction.commit();
                break;
            case 4:
                // Pops until the user details are on top or no page is left. Example: details with
                // the unbind page over them; one pop removes the unbind page and the loop stops at
                // the details. Each pop after the first shrinks fragmentStack, so the loop ends.
                while (currentFragment != null && !(currentFragment instanceof UserInfoFragment)) {
                    popFragment();
                }
                break;
            default:
                // Any other type drops just the top page.
                popFragment();
                break;
        }
    }

    /**
     * Adds the new page on top and hides the one below it, so the list and the user details keep
     * their state.
     */
    BaseFragment showFragment(FragmentTransaction transaction, BaseFragment fragment, String tag) {
        // popFragment hides frmContent once the stack is empty, so each new page shows it again.
        frmContent.setVisibility(View.VISIBLE);
        // fragmentStack is not touched here; popFragment only finds the page below if the new
        // fragment has put itself there.
        transaction.add(R.id.frmContent, fragment, tag);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    /**
     * Removes the current page and shows the one below it, or the user list when none is left.
     */
    void popFragment() {
        // With no page open, navigate's back requests do nothing.
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(currentFragment);
        fragmentStack.remove(currentFragment);
        // The stack's last entry becomes current; a page missing from the stack is still taken off
        // the screen.
        currentFragment = fragmentStack.size() > 0 ? fragmentStack.get(fragmentStack.size() - 1) : null;
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            frmContent.setVisibility(View.GONE);
        }
        // commitNow applies the removal before returning, so the case 4 loop sees the new
        // currentFragment and case 3's next transaction starts from the updated pages.
        transaction.commitNow();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            popFragment();
        } else if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes users, the list the adapter shows.
        PageRequest request = new PageRequest(1);
        request.userId = users.get(position).getId();
        navigate(request);
    }

    /**
     * A user whose status or phone changed in the details is shown anew in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Other types are ignored; the reload keeps the current search because loadUsers reads
        // searchEt.
        if (eventMessage.type == 5 || eventMessage.type == 6) {
            loadUsers();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_usermanage);
        init();
        // Paired with the unregister in onDestroy; in between, refresh receives events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onBackPressRequested() {
        // Back while the list loads closes the dialogs.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUserListPage(UserManageData userManageData) {
        DialogHelper.getInstance().dismissAll();
        // Null data or a null list leaves users empty, which shows emp_ll.
        users.clear();
        if (userManageData != null && userManageData.getList() != null) {
            users.addAll(userManageData.getList());
        }
        emp_ll.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserListPageError(String msg) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this, msg);
    }

    @Override
    public void onRequestError(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(this, errorInfo.getMessage());
    }

    @Override
    public void showUserData(Data data) {
        // A response without a phone keeps the previous managerPhone.
        if (data.getMobilePhone() != null) {
            managerPhone = data.getMobilePhone();
        }
    }

    /**
     * Left empty: this screen acts only on the user list, the manager's data and the error
     * callbacks above.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean userInfoBean) {

    }

    @Override
    public void showDutyUserTreeError(String msg) {

    }

    @Override
    public void showPasswordReset(String msg) {

    }

    @Override
    public void showPhoneUnbindError(String msg) {

    }

    @Override
    public void showPhoneVerifyError(String msg) {

    }

    @Override
    public void showPasswordResetError(String msg) {

    }

    @Override
    public void showUserStatusUpdateError(String msg) {

    }

    @Override
    public void showUserManageList(UserManageBean userManageBean) {

    }

    @Override
    public void showPhoneUnbound(UserManageData userManageData) {

    }

    @Override
    public void showPhoneVerified(UserManageData userManageData) {

    }

    @Override
    public void showUserStatusUpdated(UserManageData userManageData) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showUserManageError(String msg) {

    }

    @Override
    public void showSmsCodeSent(CodeBody codeBody) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

    }
}
