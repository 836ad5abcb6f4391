/*
 * Edits a combination's description and sends the change through UserInfoPresenter. The caller
 * supplies a ComfixDescript through setDescriptParams, and optionally user Data, before the view
 * is created; initViews prefills the text box from it. Confirm trims the text, stores it as the
 * new description and shows a waiting dialog. It then either calls updateComfix with
 * AppConfig.loginUserId or first fetches user info, after which showUserData and
 * getUserInfoCompleted finish the update. Back asks the hosting ActivityCallback for page type
 * 101, and only the group id and both names survive state saving.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.DescriptEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ComfixDescript;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view.UserInfoView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.config2.AppConfig;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;

public class ComfixDescriptSetFragment extends BaseFragment implements View.OnClickListener, WaitingDialog.BackPressCallback, UserInfoView {


    public static final String TAG = "ComfixDescriptSetFragment";


    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;    //回退

    @BindView(R.id.edtDescript)
    EditText edtDescript;   //编辑框



    @BindView(R.id.rltComfirmChangeRoot)
    RelativeLayout rltComfirmChangeRoot;    //确认

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * Created in initViews, replaced in onBackPressRequested and detached in onDestroyView.
     */
    UserInfoPresenter presenter;
    /**
     * Input for the page and carrier of the edited text: getNewDescript holds the trimmed value
     * set on confirm.
     */
    ComfixDescript descriptParams;
    /**
     * Set by setUserData or showUserData; getUserInfoCompleted runs the update only when it is
     * non-null.
     */
    Data userData;



    private void initViews(View mRootView) {

        // Binding must come first, since the listener calls below use the bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this, mRootView);

        rltBackRoot.setOnClickListener(this);
        rltComfirmChangeRoot.setOnClickListener(this);
        // A presenter is created each time the view is built, pairing with the detachView call in
        // onDestroyView.
        presenter = new UserInfoPresenter(this);
        // With no params or no description the box starts empty, so setDescriptParams has to run
        // before the view is created for any prefill.
        if (descriptParams != null && descriptParams.getDescript() != null) {
            edtDescript.setText(descriptParams.getDescript());
        } else {
            edtDescript.setText("");
        }

    }



    /**
     * UserInfoPresenter.updateComfix calls this on code 0, a saved update, so the new description is
     * posted to the event bus. The page then goes back after 2000 ms by simulating a tap on the back
     * button.
     */
    @Override
    public void showErrorMessage(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
        // Uses getNewDescript, the trimmed text that onClick stored before the update was sent.
        EventBus.getDefault().post(new DescriptEvent(descriptParams.getNewDescript()));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed tap reuses onClick's back branch, so returning takes the same
                // PageRequest path as a user tap.
                rltBackRoot.performClick();
            }
        }, 2000);
    }


    @Override
    public void showUserInfo(UserInfoResponeBean respone) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), respone.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Second step of a confirm that had no AppConfig.loginUserId: the update runs only when
     * userData and descriptParams are both present; otherwise the waiting dialog is just closed.
     */
    @Override
    public void getUserInfoCompleted() {
        if (userData != null) {
            if (descriptParams != null) {
                presenter.updateComfix(descriptParams.getGroupId(),
                        userData.getId(), descriptParams.getNewComfixName(),
                        "", descriptParams.getNewDescript());
            } else {
                DialogHelper.getInstance().dismissAll();
            }

        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void onUserInfoTimeout(ErrorInfo errorInfo) {
        // A timeout ends the request: the waiting dialog is closed and the error text is shown.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), errorInfo.getMessage());
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            final FragmentActivity activity = getActivity();
            // Without an ActivityCallback host nothing happens, and the page stays open.
            if (activity != null && activity instanceof ActivityCallback) {
                final PageRequest request = new PageRequest();
                request.type = 101;
                ((ActivityCallback) activity).navigate(request);
            }
        } else if (R.id.rltComfirmChangeRoot == v.getId()) {
            final String result = edtDescript.getText().toString();
            // The check runs on the trimmed text, so whitespace-only input gets the prompt to
            // enter content.
            if (!TextUtils.isEmpty(result.trim())) {
                if (descriptParams != null) {
                    // Example: the input "  new text " is stored as "new text", and that trimmed
                    // value is what updateComfix receives.
                    descriptParams.setNewDescript(result.trim());
                    // The dialog gets this fragment as its back-press callback, which lets
                    // onBackPressRequested cancel the wait.
                    DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
                    // With a non-empty AppConfig.loginUserId the update goes out at once, using
                    // it in the slot getUserInfoCompleted fills with userData.getId(). Otherwise
                    // user info is fetched first and the update happens in getUserInfoCompleted.
                    if (!AppConfig.loginUserId.equals("")) {
                        presenter.updateComfix(descriptParams.getGroupId(),
                                AppConfig.loginUserId,descriptParams.getNewComfixName(),
                                "",descriptParams.getNewDescript()
                                );
                    } else {
                        presenter.fetchUserInfo(AppConfig.accessToken);
                    }
                } else {
                    // Reached when no params were set and none were restored, so there is no group
                    // id to update.
                    Toast.makeText(getContext(), "数据有误，请打开重试", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "请输入组合内容", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        final View mRootView = inflater.inflate(R.layout.fragment_comfixdescript, container, false);
        // On recreation a new ComfixDescript is built from the keys written by
        // onSaveInstanceState, replacing any params set earlier; neither description field is
        // among those keys.
        if(savedInstanceState != null)
        {
            descriptParams = new ComfixDescript();
            descriptParams.setComfixName(savedInstanceState.getString("ComfixName"));
            descriptParams.setNewComfixName(savedInstanceState.getString("NewComfixName"));
            descriptParams.setGroupId(savedInstanceState.getString("GroupID"));
        }
        initViews(mRootView);
        return mRootView;
    }


    @Override
    public void onDestroyView() {

        if (presenter != null) {
            presenter.detachView();
        }
        // Dialogs are closed here too, so a waiting dialog shown by confirm does not stay up once
        // the view is gone.
        DialogHelper.getInstance().dismissAll();

        super.onDestroyView();
    }
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Nothing is written when descriptParams is null. onCreateView then still builds a
        // ComfixDescript, with all three values null because Bundle.getString returns null for
        // missing keys.
        if (descriptParams != null) {
            outState.putString("ComfixName",descriptParams.getComfixName());
            outState.putString("NewComfixName",descriptParams.getNewComfixName());
            outState.putString("GroupID",descriptParams.getGroupId());
        }
    }

    public interface OnResultListener {
        void onResult(String result);
    }


    /**
     * A back press on the waiting dialog releases the presenter and replaces it with a fresh one for
     * the next confirm.
     */
    @Override
    public void onBackPressRequested() {
        presenter.detachView();
        presenter = new UserInfoPresenter(this);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest request) {
    }

    public ComfixDescript getDescriptParams() {
        return descriptParams;
    }

    public Data getUserData() {
        return userData;
    }

    /**
     * Must be called before onCreateView for the text box to be prefilled; a restored instance
     * overwrites it from saved state.
     */
    public void setDescriptParams(ComfixDescript descriptParams) {

        this.descriptParams = descriptParams;
    }


    public void setUserData(Data userData) {
        this.userData = userData;
    }

    @Override
    public void hideProgress() {
        // Closes the waiting dialog without any message.
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showUpdateComfixResult(UpdateComfixResponeBean bean) {
        // Shows the response info only; the waiting dialog is not dismissed here.
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserInfoError(ErrorInfo errorInfo) {
        // Only logs the message: no toast is shown and the dialog is left as it is.
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void showUserData(Data respone) {
        // getUserInfoCompleted reads this value, so it has to arrive before that call for the
        // update to run.
        this.userData = respone;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onFragmentMessage(Message message) {
    }
}
