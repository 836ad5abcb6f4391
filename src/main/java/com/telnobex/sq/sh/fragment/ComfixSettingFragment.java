/*
 * Shows and edits the settings of one combination identified by comfixId: its name, description,
 * default flag, up to three key indicators and a delete action. After the first global layout it
 * asks ComfixPresenter3 to load the combination. The presenter answers through the
 * ComfixIndicatorView callbacks, which fill comfixData, kpiDataList and allIndicators and close
 * the waiting dialog. Name and description are edited on other pages reached through
 * ActivityCallback, and the edits return as EventBus events that rewrite comfixData and the
 * labels. The default switch flips comfixData before sending an update and flips it back on
 * failure, while needRefresh makes onDestroyView post a CountHolder.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.ComfixNameEvent;
import app.event.CountHolder;
import app.event.DescriptEvent;
import app.event.KeyIndicatorList;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.Data;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.KpiSelectWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ComfixDescript;
import com.telnobex.sq.shop.logic.IndicatorBundle;
import com.telnobex.sq.sh.presenter.ComfixPresenter3;
import com.telnobex.sq.sh.view.ComfixIndicatorView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.SwitchButton;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config2.AppConfig;

public class ComfixSettingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ComfixIndicatorView, ViewTreeObserver.OnGlobalLayoutListener, WaitingDialog.BackPressCallback, SwitchButton.SwitchListener {
    public static final String TAG = "ComfixSettingFragment";

    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.btnShowFirst)
    SwitchButton btnShowFirst;
    @BindView(R.id.rltSetComfixNameRoot)
    RelativeLayout rltSetComfixNameRoot;
    @BindView(R.id.rltDescriptRoot)
    RelativeLayout rltDescriptRoot;
    @BindView(R.id.rltIndicatorSetHeaderRoot)
    RelativeLayout rltIndicatorSetHeaderRoot;
    @BindView(R.id.btnDelComfix)
    Button btnDelComfix;
    @BindView(R.id.txtvComfixName)
    TextView txtvComfixName;
    @BindView(R.id.txtvDescript)
    TextView txtvDescript;
    @BindView(R.id.kpi_val_tv1)
    TextView kpi_val_tv1;
    @BindView(R.id.kpi_val_tv2)
    TextView kpi_val_tv2;
    @BindView(R.id.kpi_val_tv3)
    TextView kpi_val_tv3;
    /**
     * Id of the combination shown. onGlobalLayout reads it once, so a null or empty value skips
     * loading entirely.
     */
    String comfixId;

    ComfixPresenter3 presenter;
    /**
     * Read and written only through isChanged and setChanged; nothing else in this class touches
     * it.
     */
    boolean changed = false;
    /**
     * Indicators currently assigned to the combination, in display order. The first three fill
     * kpi_val_tv1 to kpi_val_tv3, and all their ids tell KpiSelectWin what is already selected.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> kpiDataList = new LinkedList<>();
    /**
     * Last combination delivered by showComfixData, and null until then. The handlers that edit or
     * forward it check for null first.
     */
    Data comfixData;
    /**
     * Full choice of indicators from showKeyIndicators, offered by KpiSelectWin. While it is
     * empty, a tap on an indicator label opens nothing.
     */
    List<com.telnobex.sq.bean.respone.keyindicator.Data> allIndicators = new LinkedList<>();

    private void initView(View root) {

        // Binding must come first, because every listener below is set on a field that ButterKnife
        // fills here.
        ButterKnife.bind(this, root);

        rltHeaderRoot.setOnClickListener(this);
        TextView txtvTitle = rltHeaderRoot.findViewById(R.id.txtvTitle);
        txtvTitle.setText("设置组合");
        // Replaces the bound back view with the one inside the header, so the listener here and
        // performBack both use the header's view.
        rltBackRoot = rltHeaderRoot.findViewById(R.id.rltBackRoot);
        rltBackRoot.setOnClickListener(this);

        btnShowFirst.setOnStateChangedListener(this);
        rltSetComfixNameRoot.setOnClickListener(this);
        rltDescriptRoot.setOnClickListener(this);
        btnDelComfix.setOnClickListener(this);

        // The presenter receives this fragment as its view, and all load results come back through
        // the ComfixIndicatorView methods below.
        presenter = new ComfixPresenter3(this);
        // Loading waits for the first layout pass, and onGlobalLayout removes this listener after
        // one call.
        rltHeaderRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);


    }


    /**
     * Copies up to three entries of kpiDataList onto the three labels: the text is the name, the
     * plain tag is the indicator id, and tag1 is the slot "1", "2" or "3" that onClick hands to
     * KpiSelectWin. With four entries the fourth is skipped. With two entries the third label
     * keeps whatever text and tags it had before.
     */
    private void bindKpiViews() {
        int i = 0;
        for (com.telnobex.sq.bean.respone.keyindicator.Data datum : kpiDataList) {
            if (i == 0) {
                kpi_val_tv1.setText(datum.getName());
                kpi_val_tv1.setTag(datum.getId());
                kpi_val_tv1.setTag(R.id.tag1, "1");

            } else if (i == 1) {
                kpi_val_tv2.setText(datum.getName());
                kpi_val_tv2.setTag(datum.getId());
                kpi_val_tv2.setTag(R.id.tag1, "2");
            } else if (i == 2) {
                kpi_val_tv3.setText(datum.getName());
                kpi_val_tv3.setTag(datum.getId());
                kpi_val_tv3.setTag(R.id.tag1, "3");
            }
            i++;
        }

        kpi_val_tv1.setOnClickListener(this);
        kpi_val_tv2.setOnClickListener(this);
        kpi_val_tv3.setOnClickListener(this);
    }


    /**
     * The switch handlers change comfixData before calling the server, so a server error flips the
     * default flag and the switch back.
     */
    @Override
    public void onServerError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        revertDefaultSwitch();
        AppUtils.showToast(getContext(), error.getMessage());
        Logs.error(error.getMessage());
    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showRetry() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Sets needRefresh so that leaving the page still posts a CountHolder.
     */
    @Override
    public void showErrorMessage(String message) {
        DialogHelper.getInstance().dismissAll();
        android.widget.Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        needRefresh = true;
    }

    @Override
    public void getAllComfixIndicatorCompleted() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * After a refresh, the assigned indicators are fetched again for the same comfixId.
     */
    @Override
    public void onRefreshDone() {
        presenter.loadKeyIndicators(comfixId);
    }

    /**
     * Shows the notice and posts a CountHolder with count 1 on the default bus. After 1000 ms it
     * leaves through performBack, which clicks the back view and so reaches the activity's
     * onBackPressed.
     */
    @Override
    public void showComfixNotice(String info) {
        DialogHelper.getInstance().dismissAll();
        android.widget.Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();

        CountHolder holder = new CountHolder();
        holder.count = 1;
        EventBus.getDefault().post(holder);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                performBack();
            }
        }, 1000L);


    }


    /**
     * Replaces the list instead of appending, so a reload never duplicates entries before the
     * labels are rebound.
     */
    @Override
    public void showComfixIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> data) {
        kpiDataList.clear();
        kpiDataList.addAll(data);

        bindKpiViews();


        DialogHelper.getInstance().dismissAll();
    }


    /**
     * A null name or description becomes an empty label. The switch opens only when isDefault is
     * exactly "1", so null or any other value shows it closed.
     */
    @Override
    public void showComfixData(Data data) {
        comfixData = data;

        if (data.getName() != null) {
            txtvComfixName.setText(comfixData.getName());
        } else {
            txtvComfixName.setText("");
        }

        if (data.getDescription() != null) {
            txtvDescript.setText(data.getDescription());
        } else {
            txtvDescript.setText("");
        }

        if ("1".equals(data.getIsDefault())) {
            btnShowFirst.setOpened(true);
        } else {
            btnShowFirst.setOpened(false);
        }


    }

    @Override
    public void showAllIndicators(AllIndicatorResponeBean data) {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void getUserInfoCompleted() {
        // Reached after loadUserInfo, which the switch handlers call when AppConfig.loginUserId
        // is empty. The already changed comfixData is then sent. Without data, only the dialog is
        // closed.
        if (comfixData != null)
            presenter.updateComfix(comfixId, AppConfig.loginUserId, comfixData.getName(), comfixData.getIsDefault(), comfixData.getDescription());
        else
            DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showUserInfo(UserInfoResponeBean data) {
        DialogHelper.getInstance().dismissAll();
        android.widget.Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void onIndicatorError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), error.getMessage());
    }

    @Override
    public void onIndicatorTimeout(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), error.getMessage());
    }

    /**
     * With no assigned indicators, the full indicator list is requested for the logged-in user
     * instead.
     */
    @Override
    public void showIndicatorEmpty() {
        presenter.loadAllIndicators(AppConfig.loginUserId);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        applyStatusBar();
        View root = inflater.inflate(R.layout.fragment_comfixsetting, container, false);

        initView(root);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * Detaches the presenter, closes dialogs, posts a CountHolder if an edit marked needRefresh,
     * unregisters from the bus, and only then lets the base class tear down the view.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.detachView();
        DialogHelper.getInstance().dismissAll();
        if (needRefresh) {
            CountHolder holder = new CountHolder();
            EventBus.getDefault().post(holder);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears sticky events of every type on the default bus, not
            // only the ones this fragment used.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }


    @Override
    public void onGlobalLayout() {
        // Removed at once, so the load below runs after the first layout only and not after later
        // ones.
        rltHeaderRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // "".equals is called on the literal, so a null comfixId passes the first test without an
        // exception, and either case skips the load.
        if (!"".equals(comfixId) && comfixId != null) {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            presenter.loadComfixInfo(comfixId);
        }

    }


    /**
     * Opens page request 119 with the combination id as title, a copy of kpiDataList, and a new
     * item holding only the code, id and name of the tapped entry. The next page therefore
     * receives new objects rather than the items in this list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.telnobex.sq.bean.respone.keyindicator.Data editItem = kpiDataList.get(position);

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityCallback) {
            PageRequest pageRequest = new PageRequest(119);
            IndicatorBundle indicatorBundle = new IndicatorBundle();
            indicatorBundle.setTitle(comfixId);

            List<com.telnobex.sq.bean.respone.keyindicator.Data> listShow = new LinkedList<>();
            listShow.addAll(kpiDataList);

            indicatorBundle.setDataList(listShow);

            com.telnobex.sq.bean.respone.keyindicator.Data item = new com.telnobex.sq.bean.respone.keyindicator.Data();
            item.setCode(editItem.getCode());
            item.setId(editItem.getId());
            item.setName(editItem.getName());

            indicatorBundle.setItem(item);

            pageRequest.payload = indicatorBundle;
            ((ActivityCallback) activity).navigate(pageRequest);
        }


    }

    private int dropDownOffset;

    @Override
    public void onClick(View v) {

        // Each branch matches the clicked view's id. positiveButton and negativeButton come from
        // the confirm dialog, which receives this fragment as its click listener.
        if (R.id.rltBackRoot == v.getId()) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (R.id.rltDescriptRoot == v.getId()) {
            MobclickAgent.onEvent(getActivity(), "c_goods_group_desc");

            FragmentActivity activity = getActivity();

            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest(120);
                // Before showComfixData has run there is nothing to forward, so the tap is
                // ignored.
                if (comfixData == null) return;
                ComfixDescript comfixDescript = new ComfixDescript();

                comfixDescript.setGroupId(comfixId);
                comfixDescript.setNewComfixName(comfixData.getName());
                // A null description is left unset on the payload, while the name is copied even
                // when null.
                if (comfixData.getDescription() != null) {
                    comfixDescript.setNewDescript(comfixData.getDescription());
                    comfixDescript.setDescript(comfixData.getDescription());
                }
                comfixDescript.setIsDefault(comfixData.getIsDefault());

                comfixDescript.setComfixName(comfixData.getName());


                pageRequest.payload = comfixDescript;
                ((ActivityCallback) activity).navigate(pageRequest);
            }


        } else if (R.id.rltSetComfixNameRoot == v.getId()) {

            MobclickAgent.onEvent(getActivity(), "c_goods_group_name");
            FragmentActivity activity = getActivity();

            if (activity != null && activity instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest(121);
                if (comfixData == null) return;
                ComfixDescript comfixDescript = new ComfixDescript();

                comfixDescript.setGroupId(comfixId);

                if (comfixData.getDescription() != null) {
                    comfixDescript.setNewDescript(comfixData.getDescription());
                    comfixDescript.setDescript(comfixData.getDescription());
                }

                // Unlike the description branch, both name fields stay unset here when the name is
                // null.
                if (comfixData.getName() != null) {
                    comfixDescript.setNewComfixName(comfixData.getName());
                    comfixDescript.setComfixName(comfixData.getName());
                }

                comfixDescript.setIsDefault(comfixData.getIsDefault());

                pageRequest.payload = comfixDescript;
                ((ActivityCallback) activity).navigate(pageRequest);
            }

        } else if (R.id.btnDelComfix == v.getId()) {
            // Asks for confirmation, and the answer comes back into this onClick as positiveButton
            // or negativeButton.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "否", "是", "是否确定删除？", this, this);

        } else if (R.id.positiveButton == v.getId()) {
            // Deletion is sent only with a known comfixId. The dialog is dismissed in either case.
            if (comfixId != null) {
                MobclickAgent.onEvent(getContext(), "c_goods_group_del");
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
                presenter.deleteComfix(comfixId);
            }
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        } else if (R.id.negativeButton == v.getId()) {
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        } else if (R.id.kpi_val_tv1 == v.getId() || R.id.kpi_val_tv2 == v.getId() || R.id.kpi_val_tv3 == v.getId()) {


            // Ids of all assigned indicators, passed so KpiSelectWin knows which ones are already
            // chosen.
            List<String> selectedId = new LinkedList<String>();
            for (com.telnobex.sq.bean.respone.keyindicator.Data data : kpiDataList) {
                selectedId.add(data.getId());
            }

            // Computed once and cached. With the header at y 300 in the window, a bottom of 120
            // and a status bar of 60, the offset is 300 + 120 - 60 = 360.
            if (dropDownOffset == 0) {
                int[] pos = new int[2];
                rltIndicatorSetHeaderRoot.getLocationInWindow(pos);
                int height = rltIndicatorSetHeaderRoot.getBottom();
                dropDownOffset = pos[1] + height - AppUtils.getStatusBarHeight(getContext());
            }

            // Returns before building the popup when either list is empty, though dropDownOffset
            // may already be computed.
            if (kpiDataList.size() < 1 || allIndicators.size() < 1) return;
            // The clicked label's plain tag is the id of the indicator it shows, and tag1 is its
            // slot; bindKpiViews sets both.
            KpiSelectWin kpiSelectWin = new KpiSelectWin(getContext(),
                    selectedId,
                    allIndicators,
                    (String) v.getTag(),
                    comfixId, (String) (v.getTag(R.id.tag1))
            );

            kpiSelectWin.showAsDropDown(rltIndicatorSetHeaderRoot, 0, 0);

        }
    }

    /**
     * Set when the description or indicators change or an error message appears. onDestroyView
     * then posts a CountHolder.
     */
    boolean needRefresh = false;


    @Override
    public void navigate(PageRequest msg) {


    }


    public String getComfixId() {
        return comfixId;
    }

    /**
     * Must be set before the first layout pass, because onGlobalLayout reads it only once.
     */
    public void setComfixId(String comfixId) {
        this.comfixId = comfixId;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }


    /**
     * 当头部组合描述发生变化
     *
     * @param txtvDescriptChange
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DescriptEvent txtvDescriptChange) {
        // Trims the new text and writes it to both the label and comfixData. A null event or text
        // clears both to "". In either case needRefresh is set.
        if (txtvDescriptChange != null && txtvDescriptChange.text != null) {
            String descript = txtvDescriptChange.text.trim();
            txtvDescript.setText(descript);
            if (comfixData != null) {
                comfixData.setDescription(descript);
            }


        } else {
            txtvDescript.setText("");
            if (comfixData != null) {
                comfixData.setDescription("");
            }
        }

        needRefresh = true;


    }


    /**
     * Works like the description handler for the name, trimming or clearing it, but leaves
     * needRefresh unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComfixNameEvent txtvNameChange) {
        if (txtvNameChange != null && txtvNameChange.name != null) {
            String name = txtvNameChange.name.trim();
            txtvComfixName.setText(name);
            if (comfixData != null) {
                comfixData.setName(name);
            }


        } else {
            txtvComfixName.setText("");
            if (comfixData != null) {
                comfixData.setName("");
            }
        }

    }


    /**
     * The event's content is not read. It only triggers a reload of the assigned indicators and
     * marks the page for refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KeyIndicatorList txtvNameChange) {
        presenter.loadKeyIndicators(comfixId);
        needRefresh = true;
    }

    /**
     * Returns without a request when comfixData is missing, its flag is null, or the flag is
     * already "1". Otherwise the switch and comfixData are set on before the waiting dialog
     * appears.
     */
    @Override
    public void onShowFirstOn(SwitchButton view) {
        if (comfixData != null) {
            if (comfixData.getIsDefault() == null) return;
            if ("1".equals(comfixData.getIsDefault())) return;
            else {
                view.toggleSwitch(true);
                comfixData.setIsDefault("1");
            }
        } else {
            return;
        }
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
        // With an empty loginUserId the user info is loaded first, and getUserInfoCompleted then
        // sends this update.
        if (!AppConfig.loginUserId.equals(""))
            presenter.updateComfix(comfixId, AppConfig.loginUserId, comfixData.getName(), comfixData.getIsDefault(), comfixData.getDescription());
        else presenter.loadUserInfo(AppConfig.accessToken);

    }

    /**
     * Mirrors onShowFirstOn for "0", with the same early returns. It then turns the switch and
     * comfixData off and sends the update or the user-info load.
     */
    @Override
    public void onShowFirstOff(SwitchButton view) {
        if (comfixData != null) {
            if (comfixData.getIsDefault() == null) return;
            if ("0".equals(comfixData.getIsDefault())) return;
            else {
                view.toggleSwitch(false);
                comfixData.setIsDefault("0");
            }
        } else {
            return;
        }
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);

        if (!AppConfig.loginUserId.equals(""))
            presenter.updateComfix(comfixId, AppConfig.loginUserId, comfixData.getName(), comfixData.getIsDefault(), comfixData.getDescription());
        else presenter.loadUserInfo(AppConfig.accessToken);

    }

    /**
     * A failed user-info load means the update was never sent, so the flag is flipped back as on a
     * server error.
     */
    @Override
    public void onUserInfoError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        revertDefaultSwitch();
        AppUtils.showToast(getContext(), error.getMessage());
        Logs.error(error.getMessage());
    }

    /**
     * Inverts the current flag rather than restoring a saved one. isDefault "1" becomes "0" and
     * closes the switch, while anything else, null included, becomes "1" and opens it. It returns
     * to the earlier value only when exactly one flip preceded it.
     */
    private void revertDefaultSwitch() {
        if (comfixData == null) return;
        String restored = "1".equals(comfixData.getIsDefault()) ? "0" : "1";
        comfixData.setIsDefault(restored);
        btnShowFirst.setOpened("1".equals(restored));
    }

    @Override
    public void showUpdateComfixResult(UpdateComfixResponeBean data) {
        DialogHelper.getInstance().dismissAll();
        revertDefaultSwitch();
        android.widget.Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUpdateError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(error.getMessage());
    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean data) {
        DialogHelper.getInstance().dismissAll();
        android.widget.Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(error.getMessage());
    }

    @Override
    public void showKeyIndicatorResult(KeyIndicatorResponeBean data) {
        DialogHelper.getInstance().dismissAll();
        android.widget.Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the candidate list that KpiSelectWin offers. It does not rebind the labels.
     */
    @Override
    public void showKeyIndicators(List<com.telnobex.sq.bean.respone.keyindicator.Data> data) {
        allIndicators.clear();
        allIndicators.addAll(data);
    }

    /**
     * Goes through the back view's click listener, so leaving takes the same onBackPressed path as
     * a tap.
     */
    private void performBack() {

        rltBackRoot.performClick();
    }

    @Override
    public void showComfixInfo(ComfixInfoByIDResponeBean data) {
        AppUtils.showToast(getActivity(), data.getBody().getInfo());
    }

    /**
     * Called when back is pressed on the waiting dialog. The presenter is detached and all dialogs
     * are closed.
     */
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
}
