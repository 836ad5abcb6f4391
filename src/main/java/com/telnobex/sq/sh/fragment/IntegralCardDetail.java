/*
 * Shows one item's details and lets the user act on it: finish it, pass or fail it, update its
 * income, or revoke an offer. The caller sets itemId, userId and flag. onCreateView stores them in
 * the arguments, or restores them from there, and then initView picks which buttons to show and
 * asks the presenter to load the item. Results come back through the IntegralView callbacks.
 * showIntegralSummary fills the views, the notice and hint callbacks reload the item, and the
 * message and error callbacks close the page after one second. While a request runs, its button
 * stays disabled and a waiting dialog is shown. Either is undone by showIntegralSummary,
 * showIntegralLabel or onError.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.config2.AppConfig;

import app.event.IntHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.IntegralListAdapter;
import com.telnobex.sq.sh.presenter.DutyPresenter;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view.IntegralView;
import com.telnobex.sq.view.DialogHelper;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralCardDetail extends BaseFragment implements View.OnClickListener, IntegralView {
    public static final String TAG = "IntegralCardDetail";
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBack;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.detail_pass_change)
    Button pass_not;
    @BindView(R.id.detail_pass_go)
    Button pass_go;
    @BindView(R.id.detail_name)
    TextView detail_name;
    @BindView(R.id.detail_dsc)
    TextView detail_dsc;
    @BindView(R.id.income_dsc)
    EditText income_dsc;
    @BindView(R.id.getdetail_dsc)
    TextView getdetail_dsc;
    @BindView(R.id.detail_dsc_lv)
    ListView detail_dsc_lv;
    @BindView(R.id.detail_dsc_lvs)
    ListView detail_dsc_lvs;
    @BindView(R.id.detail_pass_er)
    Button detail_pass_er;

    @BindView(R.id.detail_btn_ll)
    LinearLayout detail_btn_ll;
    /**
     * Saved in onAttach and used for every toast and waiting dialog, so it must be set before any
     * callback runs.
     */
    private Context context;
    /**
     * Only showIntegralLabel assigns this field, so onDestroyView can cancel only that toast; the
     * error and message callbacks use their own local toasts.
     */
    private Toast toast;
    View rootView;

    IntegralListAdapter offerAdapter, userPointAdapter;

    /**
     * itemId, userId and flag are public so the creator can set them before the view exists;
     * onCreateView then copies them into the fragment arguments.
     */
    public String itemId = "";
    public String userId = "";
    public int flag;

    DutyPresenter presenter;

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        // A new presenter is created on every initView call, which happens every time onCreateView
        // runs, even when rootView is reused.
        presenter = new IntegralCardPresenter(this);

        txtvTitle.setText("项目详情");

        // Flag -1 and 3 hide all buttons. Flag 0 shows them only when userId equals
        // AppConfig.loginUserId, and then only the "完成" button. Flag 2 shows both pass buttons.
        // Any other value leaves the layout default.
        if (flag == -1 || flag == 3) {
            detail_btn_ll.setVisibility(View.GONE);
        } else if (flag == 0) {
            if (AppConfig.loginUserId.equals(userId)) {
                pass_go.setText("完成");
                detail_btn_ll.setVisibility(View.VISIBLE);
                detail_pass_er.setVisibility(View.GONE);
            }
        } else if (flag == 2) {
            detail_btn_ll.setVisibility(View.VISIBLE);
            detail_pass_er.setVisibility(View.VISIBLE);
            detail_pass_er.setText("未通过");
            pass_go.setText("通过");
        }
        // The result arrives in showIntegralSummary, which fills the views and dismisses any
        // waiting dialog.
        presenter.loadIntegralItemById(itemId, AppConfig.loginUserId);

        rltBack.setOnClickListener(this::goBack);
        pass_not.setOnClickListener(this::submitIncome);
        // The button stays disabled until showIntegralLabel or onError enables it again. Only flag
        // 0 (finish) and flag 2 (check with status "2") send a request.
        pass_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pass_go.setEnabled(false);
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载", IntegralCardDetail.this);

                if (flag == 0)
                    presenter.finishIntegralItem(itemId, AppConfig.loginUserId);
                else if (flag == 2)
                    presenter.checkIntegralItem(AppConfig.loginUserId, itemId, "2");
            }
        });
        detail_pass_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the same check request as the pass button but with status "0", and shows
                // no waiting dialog.
                detail_pass_er.setEnabled(false);
                presenter.checkIntegralItem(AppConfig.loginUserId, itemId, "0");
            }
        });

    }

    /**
     * Returns early when the fragment is detached. Otherwise it disables the back button so
     * repeated taps cannot navigate twice, and asks the host activity, which must implement
     * ActivityCallback, for page 2.
     */
    private void goBack(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        rltBack.setEnabled(false);

        PageRequest request = new PageRequest(2);
        ((ActivityCallback) activity).navigate(request);
    }

    /**
     * The button is disabled first and enabled again only on empty input, or later by a callback.
     * Non-empty text is sent exactly as typed.
     */
    private void submitIncome(View view) {
        pass_not.setEnabled(false);
        String s = income_dsc.getText().toString();
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "收入为空", Toast.LENGTH_SHORT).show();
            pass_not.setEnabled(true);
            return;
        }
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载", IntegralCardDetail.this);

        presenter.updateIntegralItem(AppConfig.loginUserId, itemId, s);
    }

    @Override
    public void showIntegralError(String errInfo) {
        // The toast is a local variable, so only the delayed task below cancels it.
        Toast toast = Toast.makeText(context, errInfo, Toast.LENGTH_SHORT);
        toast.show();
        // After 1000 ms it cancels the toast, leaves through goBack by simulating a back click,
        // and posts IntHolder(5). The success path in showIntegralMessage posts 2 instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                rltBack.callOnClick();
                EventBus.getDefault().post(new IntHolder(5));
            }
        }, 1000);
    }

    /**
     * This screen takes its data only through showIntegralSummary; the list callbacks are left
     * empty.
     */
    @Override
    public void showIntegralList(List<IntegralData> dutyBeans) {

    }

    @Override
    public void showIntegralNotice(String hintStr) {
        Toast.makeText(context, hintStr, Toast.LENGTH_SHORT).show();
        presenter.loadIntegralItemById(itemId, AppConfig.loginUserId);
    }

    @Override
    public void showIntegralListPage(List<IntegralData> dutyBeans) {

    }

    @Override
    public void showIntegralSummary(IntegralData summaryData) {
        // When the data is null the views keep their old contents, but pass_not is still enabled
        // and the dialogs are still dismissed below.
        if (summaryData != null) {
            // pass_not shows only when the item's creator id equals AppConfig.loginUserId and
            // flag is 0 or 3.
            if (summaryData.getSqToolJyItem().getCreateUserId().equals(AppConfig.loginUserId)) {
                if (flag == 0 || flag == 3)
                    pass_not.setVisibility(View.VISIBLE);
                else
                    pass_not.setVisibility(View.GONE);
            } else {
                pass_not.setVisibility(View.GONE);
            }

            getdetail_dsc.setText(summaryData.getSqToolJyItem().getMoneyDetail());
            detail_name.setText(summaryData.getSqToolJyItem().getTitle());
            detail_dsc.setText(summaryData.getSqToolJyItem().getMainDetail());
            income_dsc.setText(summaryData.getSqToolJyItem().getIncome());

            // The offer list goes in with flag true and the user point list with flag false, each
            // adapter getting a null for the other list. This fragment is passed as the click
            // listener, so row buttons reach onClick.
            offerAdapter = new IntegralListAdapter(getActivity(), summaryData.getOfferList(), null, this, true);
            detail_dsc_lv.setAdapter(offerAdapter);
            userPointAdapter = new IntegralListAdapter(getActivity(), null, summaryData.getUserPointList(), this, false);
            detail_dsc_lvs.setAdapter(userPointAdapter);

        }

        // These steps run even for null data, so a load never leaves the waiting dialog up.
        pass_not.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralDetail(IntegralData dutyDetailData) {

    }

    @Override
    public void showIntegralHint(String hintStr) {

        Toast.makeText(context, hintStr, Toast.LENGTH_SHORT).show();
        presenter.loadIntegralItemById(itemId, AppConfig.loginUserId);
    }

    @Override
    public void showIntegralWarning(String warningStr) {

    }

    /**
     * Same delayed close as showIntegralError, but the event posted is IntHolder(2).
     */
    @Override
    public void showIntegralMessage(String messageStr) {
        Toast toast = Toast.makeText(context, messageStr, Toast.LENGTH_SHORT);
        toast.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                rltBack.callOnClick();
                EventBus.getDefault().post(new IntHolder(2));
            }
        }, 1000);
    }

    @Override
    public void showIntegralRanking(List<IntegralData> jyRankList) {

    }

    @Override
    public void showIntegralHistory(List<IntegralData> jyHistoryList) {

    }

    @Override
    public void showIntegralTip(String tipStr) {

    }

    @Override
    public void showIntegralStatus(String statusStr) {

    }

    @Override
    public void showIntegralItem(IntegralData newSqiId) {

    }

    /**
     * Stored in the field so onDestroyView can cancel it. All three action buttons are enabled
     * again and every dialog is dismissed.
     */
    @Override
    public void showIntegralLabel(String labelStr) {

        toast = Toast.makeText(context, labelStr, Toast.LENGTH_SHORT);
        toast.show();
        pass_not.setEnabled(true);
        pass_go.setEnabled(true);
        detail_pass_er.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Undoes the busy state of all three buttons and the dialog, then shows the error's message.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

        pass_not.setEnabled(true);
        pass_go.setEnabled(true);
        detail_pass_er.setEnabled(true);
        Toast.makeText(context, errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onClick(View view) {
        // The row button's tag holds the id that is revoked; this local itemId hides the field of
        // the same name.
        if (R.id.integral_btn1 == view.getId()) {
            String itemId = (String) view.getTag();
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载", this);
            presenter.revokeIntegralOffer(itemId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's lifetime and reused when the view is
        // created again. initView still runs each time, rebinding the views and asking for the
        // item again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integraldetail, container, false);
        }
        // Arguments are read only when restoring state, with "" and 0 as defaults. On a fresh
        // creation the current field values are written to them, for example itemId "", userId ""
        // and flag 0 when nothing was set.
        if (savedInstanceState != null && getArguments() != null) {
            itemId = getArguments().getString("itemId", "");
            userId = getArguments().getString("userId", "");
            flag = getArguments().getInt("flag", 0);
        } else {
            Bundle args = new Bundle();
            args.putString("itemId", itemId);
            args.putString("userId", userId);
            args.putInt("flag", flag);
            setArguments(args);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onFragmentMessage(Message msg) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止toast
        if (toast != null) {
            toast.cancel();
        }
        // The presenter is null only if initView never ran.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onBackPressRequested() {
        // Closes any waiting dialog left open when the user goes back.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralRecords(List<IntegralData> jyRecordList) {

    }

    @Override
    public void showIntegralChange(IntegralData changeData) {

    }

    @Override
    public void showIntegralBalance(IntegralData balanceData) {

    }

    @Override
    public void showIntegralCaption(String caption) {

    }
}
