/*
 * Collects a task name, a task detail and a profit detail for a new project and submits them
 * through an IntegralCardPresenter. The presenter's answer comes back through the IntegralView
 * callbacks. Submitting disables the button. showIntegralWarning shows the returned message, posts
 * an IntHolder event and goes back after one second, while showIntegralLabel and onError re-enable
 * the button and dismiss dialogs. Going back hands a PageRequest with action 2 to the host
 * activity. The other view callbacks do nothing on this screen.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.IntHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.DutyPresenter;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view.IntegralView;
import com.telnobex.sq.view.DialogHelper;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分发送推广
 *
 */

public class IntegralReleaseProm extends BaseFragment implements IntegralView {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.submit_audit_btn)
    Button submit_audit_btn;
    @BindView(R.id.task_et)
    EditText task_et;
    @BindView(R.id.task_details_et)
    EditText task_details_et;
    @BindView(R.id.profit_details_et)
    EditText profit_details_et;

    /**
     * Inflated once and kept. onCreateView reuses it when it is already set.
     */
    View rootView;

    public static final String TAG = "IntegralReleaseProm";

    DutyPresenter presenter;

    Toast toast;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Because the cached view is reused, initView runs again on the same views, binding them
        // again and creating a fresh presenter each time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_releaseprom, container, false);

        initView(rootView);

        return rootView;
    }

    /**
     * Stays null if the lookup in initView fails, which is why onDestroyView checks it before
     * hiding the keyboard.
     */
    InputMethodManager inputMethodManager = null;

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        try {
            // getActivity() can return null when the fragment is detached. The exception that
            // follows is swallowed and the manager stays null.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        } catch (Exception e) {

        }

        // A new presenter on every initView call. onDestroyView detaches it.
        presenter = new IntegralCardPresenter(this);

        txtvTitle.setText("项目发布");

        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRequest pageRequest = new PageRequest();
                // The cast throws ClassCastException if the host activity does not implement
                // ActivityCallback. showIntegralWarning reuses this listener to leave the page.
                pageRequest.action = 2;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        });

        submit_audit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled first so repeated taps cannot send the item twice. Each validation
                // failure below re-enables it, and a sent request leaves it disabled until
                // showIntegralLabel or onError.
                submit_audit_btn.setEnabled(false);

                String taskName = task_et.getText().toString();
                String taskDetail = task_details_et.getText().toString();
                String profitDetail = profit_details_et.getText().toString();

                // TextUtils.isEmpty only rejects zero-length text, so a field holding just spaces
                // passes. Only the first empty field, in the order name, detail, profit, is
                // reported.
                if (TextUtils.isEmpty(taskName)) {

                    Toast.makeText(getContext(), "请输入你的任务名", Toast.LENGTH_SHORT).show();
                    submit_audit_btn.setEnabled(true);
                    return;
                }

                if (TextUtils.isEmpty(taskDetail)) {

                    Toast.makeText(getContext(), "请输入你的任务详情", Toast.LENGTH_SHORT).show();
                    submit_audit_btn.setEnabled(true);
                    return;
                }

                if (TextUtils.isEmpty(profitDetail)) {

                    Toast.makeText(getContext(), "请输入你的盈利详情", Toast.LENGTH_SHORT).show();
                    submit_audit_btn.setEnabled(true);
                    return;
                }

                // loginUserId is read from AppConfig at the moment of the tap, not when the screen
                // opens.
                presenter.insertIntegralItem(taskName, taskDetail, profitDetail, AppConfig.loginUserId);
            }
        });


    }

    @Override
    public void showIntegralError(String msg) {

    }

    /**
     * A message starting with 发布成功 is shown as 提交审核成功, and any other text is shown unchanged. The
     * submit button is not re-enabled on this path.
     */
    @Override
    public void showIntegralWarning(String msg) {

        if(msg != null && msg.startsWith("发布成功"))
            msg = "提交审核成功";

        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
        // After 1000 ms the toast is cancelled and the back listener is clicked, so the page
        // closes only after the message has been visible for a second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toast != null)
                    toast.cancel();
                rltBackRoot.callOnClick();
            }
        }, 1000);

        // Posted right away rather than inside the delayed task, so IntHolder(1) reaches the
        // default EventBus before the page closes.
        EventBus.getDefault().post(new IntHolder(1));
    }

    @Override
    public void showIntegralNotice(String msg) {

    }

    @Override
    public void showIntegralSummary(IntegralData data) {

    }

    @Override
    public void showIntegralRanking(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralHint(String msg) {

    }

    @Override
    public void showIntegralMessage(String msg) {

    }

    @Override
    public void showIntegralHistory(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralTip(String msg) {

    }

    @Override
    public void showIntegralStatus(String msg) {

    }

    @Override
    public void showIntegralItem(IntegralData itemName) {

    }

    @Override
    public void showIntegralList(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralListPage(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralDetail(IntegralData datas) {

    }

    /**
     * Re-enables submit so the user can try again, shows the message and dismisses every dialog
     * held by DialogHelper.
     */
    @Override
    public void showIntegralLabel(String msg) {

        submit_audit_btn.setEnabled(true);

        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralRecords(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralBalance(IntegralData data) {

    }

    @Override
    public void showIntegralChange(IntegralData data) {

    }

    @Override
    public void showIntegralCaption(String msg) {

    }

    /**
     * Only restores the button and closes dialogs. The ErrorInfo is not shown to the user.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

        submit_audit_btn.setEnabled(true);

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * super runs first, then this screen's own cleanup: cancel the toast, hide the keyboard using
     * the profit field's window token, and detach the presenter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (toast != null)
            toast.cancel();

        if(null != inputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(profit_details_et.getWindowToken(), 0); //强制隐藏键盘

        if (presenter != null)
            presenter.detachView();
    }
}
