/*
 * A screen that shows a grid of indicators and lets the user swap the current indicator held in an
 * IndicatorBundle for another one, then submit the change. onCreateView calls initViews, which
 * binds the views, builds the adapter and presenter, and waits for the first layout before loading
 * data. onGlobalLayout shows a waiting dialog and asks the presenter for indicators, or first for
 * user info when no login id is set. The IndicatorView callbacks fill the grid, dismiss the dialog
 * and report results. setLogic must be called before the view is created, because initViews reads
 * logic.getItem().
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.CountHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import failure.PageRequest;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ComfixIndicatorAdapter;
import com.telnobex.sq.shop.logic.IndicatorBundle;
import com.telnobex.sq.sh.presenter.IndicatorPresenter;
import com.telnobex.sq.sh.view.IndicatorView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.config2.AppConfig;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComfixIndicatorSetFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener, WaitingDialog.BackPressCallback, IndicatorView {
    public static final String TAG = "ComfixIndicatorSetFragment";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;//返回

    @BindView(R.id.rltComfirmChangeRoot)
    RelativeLayout rltComfirmChangeRoot;//确认修改

    @BindView(R.id.grdvIndicator)
    GridView grdvIndicator;
    /**
     * Created in initViews and detached in both onDestroyView and onBackPressRequested.
     */
    com.telnobex.sq.sh.presenter.IndicatorPresenter presenter;
    /**
     * Only set by showUserData; getUserInfoCompleted reads it to decide whether to go on to the
     * indicator load.
     */
    Data userInfo;

    ComfixIndicatorAdapter adapter;
    /**
     * The adapter gets this same list instance, so it is refilled in place rather than replaced.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorList = new LinkedList<>();

    IndicatorBundle logic;
    /**
     * Holds the item logic had when the view was created. onItemClick changes logic's item but not
     * this field, so on confirm the two differ only if the user picked a new indicator.
     */
    com.telnobex.sq.bean.respone.keyindicator.Data selectedIndicator;

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this);
        rltComfirmChangeRoot.setOnClickListener(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Three equal columns; for example, a 1080 px wide screen gives 360 px per cell.
        int cellWidth = dm.widthPixels/3; // 按屏幕平分

        int cellHeight = (int) getResources().getDimension(R.dimen.dp_64);

        grdvIndicator.setColumnWidth(cellWidth);
        grdvIndicator.setOnItemClickListener(this);

        // Throws if setLogic was not called before the view is created.
        selectedIndicator = logic.getItem();
        adapter = new ComfixIndicatorAdapter(getContext(), indicatorList, logic, cellWidth,cellHeight);
        grdvIndicator.setAdapter(adapter);

        presenter = new com.telnobex.sq.sh.presenter.IndicatorPresenter(this);

        // Defers the first load until the view has been laid out; onGlobalLayout removes this
        // listener again.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> objects) {
        indicatorList.clear();
        indicatorList.addAll(objects);
        adapter.notifyDataSetChanged();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUpdateIndicatorResult(UpdateIndicatorResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAllIndicators(AllIndicatorResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getUserInfoCompleted() {
        // A null userInfo means no user data arrived, so the dialog is closed here to avoid
        // leaving it open with no load pending.
        if (userInfo != null)
            presenter.loadAllIndicators(userInfo.getId());
        else
            DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIndicatorMessage(String message) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();

        List<com.telnobex.sq.bean.respone.keyindicator.Data> indicatorBundle = new LinkedList<>();

        indicatorBundle.addAll(logic.getDataList());
        EventBus.getDefault().post(new CountHolder());

        // 延迟一秒后退回
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rltBackRoot.performClick();
            }
        }, 1000);
    }

    @Override
    public void showIndicatorEmpty() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onUserInfoError(callback.ErrorInfo ms) {
        Logs.error(ms.getMessage());
    }

    @Override
    public void showUserData(Data datas) {
        userInfo = datas;
    }

    @Override
    public void onIndicatorError(callback.ErrorInfo ms) {
        Logs.error(ms.getMessage());
    }

    @Override
    public void getAllComfixIndicatorCompleted() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onIndicatorTimeout(callback.ErrorInfo ms) {
        Logs.error(ms.getMessage());
    }

    @Override
    public void onClick(View v) {
        //点击返回按钮
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity fgActivity = getActivity();
            // When the host activity does not implement failure.ActivityCallback, the back click
            // does nothing.
            if (fgActivity != null && fgActivity instanceof failure.ActivityCallback) {
                PageRequest pageRequest = new PageRequest(101);
                failure.ActivityCallback activityCallback = (failure.ActivityCallback) fgActivity;
                activityCallback.navigate(pageRequest);
            }
        } else if (R.id.rltComfirmChangeRoot == v.getId()) {
            // Refuses the update when a required value is missing or when logic's item still has
            // the id captured at view creation, meaning no new indicator was picked.
            if (selectedIndicator == null || selectedIndicator.getId()==null || logic == null || logic.getItem() == null || logic.getItem().getId() ==null || logic.getItem().getId().equals(selectedIndicator.getId()) || logic.getTitle() == null) {
                Toast.makeText(getContext(), "请重新选择指标！", Toast.LENGTH_LONG).show();
                return;
            }
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            // The first id is the indicator shown when the screen opened and the second is the
            // newly chosen one.
            presenter.updateIndicator(logic.getTitle(), selectedIndicator.getId(), logic.getItem().getId(), "1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rltRoot = inflater.inflate(R.layout.fragment_comfixindicator, container, false);

        initViews(rltRoot);

        return rltRoot;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.detachView();
        DialogHelper.getInstance().dismissAll();

        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void onGlobalLayout() {
        // A global layout callback can fire again after later layout passes, so it is removed
        // first to make the load run only once.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The fragment is passed as the BackPressCallback, so backing out of the dialog reaches
        // onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

        // A non-empty loginUserId goes straight to the indicator load. Otherwise user info is
        // loaded first, and getUserInfoCompleted continues the chain.
        if (!AppConfig.loginUserId.equals("")) {
            presenter.loadAllIndicators(AppConfig.loginUserId);
        } else
            presenter.loadUserInfo(AppConfig.accessToken);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes indicatorList, which is the list the adapter displays.
        com.telnobex.sq.bean.respone.keyindicator.Data data = indicatorList.get(position);

// 如果列表中的指标存在相同的code

        if (logic == null || logic.getDataList() == null || logic.getDataList().contains(data))
            return;

        // Clicking the indicator that is already current, or having no current id, changes
        // nothing.
        if (logic.getItem() == null || logic.getItem().getId() == null || logic.getItem().getId().equals(data.getId()))
            return;

        // A different object with the same code counts as a duplicate, so it is rejected as well.
        for (com.telnobex.sq.bean.respone.keyindicator.Data dataWrapper : logic.getDataList()) {
            if (data.getCode().equals(dataWrapper.getCode()))
                return;
        }

        // 删除原id
        for (int i = logic.getDataList().size() - 1; i >= 0; i--) {
            com.telnobex.sq.bean.respone.keyindicator.Data originData = logic.getDataList().get(i);

            // The break after the removal stops the loop, so the list is never indexed after it
            // has shrunk.
            if (originData.getId() != null && originData.getId().equals(logic.getItem().getId())) {
                logic.getDataList().remove(originData);
                break;
            }
        }

        logic.setItem(data);


        // The new item goes at the end, so the order of the list changes.
        logic.getDataList().add(data);

        // Redraws the grid so the adapter, which was given logic, can show the new choice.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressRequested() {
        if (presenter != null)
            presenter.detachView();

        DialogHelper.getInstance().dismissAll();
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
    public void navigate(PageRequest pageRequest) {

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public IndicatorBundle getLogic() {
        return logic;
    }

    public void setLogic(IndicatorBundle logic) {
        // Must be called before onCreateView, since initViews and the click handlers use logic.
        this.logic = logic;
    }
}
