/*
 * Shows a pickable list of places or, when flag is 1, of positions belonging to the store in
 * shopId, and lets the user add or rename entries through a shared input dialog. Place requests go
 * through MarketSurveyPresenter, and their replies arrive in showMarketTip and showMarketsGrid.
 * Position requests go through DisplayPresenter, and their replies arrive in showDisplayRange:
 * flag 3 carries the list, and flag 2 carries a saved id that triggers a reload. After a
 * successful save, any returned id becomes selLocation and joins selectedIds, and the list is then
 * rebuilt with them. Tapping a row posts a DetailInfo event with that row's name and id, then
 * backs out of the page.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.DetailInfo;

import callback.ErrorInfo;

import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.LocationAdapter;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.DisplayView;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MkLocationFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback, MarketStatsView, View.OnClickListener, DisplayView {
    public final static String TAG = MkLocationFragment.class.getName();
    View rootView;
    private MarketPresenter locationPresenter;
    private DisplayPresenter positionPresenter;
    /**
     * Ids returned by successful saves on this page, appended in order and handed to every adapter
     * built afterwards. Saving the same entry twice adds its id twice.
     */
    private List<String> selectedIds = new LinkedList<>();
    private InputMethodManager inputMethodManager;

    @BindView(R.id.task_cate_lv)
    ListView task_cate_lv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.selected_tv)
    TextView selected_tv;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.sure_area_ll)
    LinearLayout sure_area_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.sure_btn)
    Button sure_btn;

    /**
     * Id of the current choice. It starts from dataHolder.data or saved state, is replaced by the
     * id returned from a save, and is passed to each new adapter.
     */
    public String selLocation;
    /**
     * Store id used for position queries and saves. It stays empty unless dataHolder.extra or
     * saved state supplies one.
     */
    public String shopId = "";

    private Context context;
    /**
     * 1 selects position mode (DisplayPresenter with shopId), and any other value selects place
     * mode (MarketSurveyPresenter). It is read inside initView, so it must be set from dataHolder
     * or saved state before initView runs.
     */
    public int flag = 0;
    private LocationAdapter adapter;

    /**
     * Binds views, creates both presenters, then opens a waiting dialog and starts the first load
     * for the mode; the list reply closes that dialog. The presenters are created again on each
     * call, matching their detach in onDestroyView.
     */
    private void initView(View v) {

        ButterKnife.bind(this, v);

        locationPresenter = new MarketSurveyPresenter(this);
        positionPresenter = new DisplayPresenter(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        selected_tv.setVisibility(View.GONE);
        rltBackRoot.setOnClickListener(v1 -> onBackClick(v1));
        task_cate_lv.setOnItemClickListener(this);

        sure_area_ll.setVisibility(View.VISIBLE);

        sure_btn.setOnClickListener(this);


        // Registering this as the BackPressCallback routes a back press during loading to
        // onBackPressRequested, which closes the dialogs.
        DialogHelper.getInstance().showWaitingDialog(context, this);

        if (flag == 1) {
            txtvTitle.setText("选择位置");
            sure_btn.setText("新增位置");
            report_error_txtv.setText("无可选位置，快去新增吧");
            positionPresenter.selectPlaceByStore(shopId);
        } else {
            txtvTitle.setText("选择地点");
            sure_btn.setText("新增地点");
            report_error_txtv.setText("无可选地点，快去新增吧");
            locationPresenter.loadPlaceList();
        }

    }


    /**
     * Reads the text typed into the shared input dialog; blank or whitespace-only input returns
     * early and leaves the dialog open. Otherwise it sends the trimmed name to the save call for
     * the mode, passing an empty id for positions where an edit passes the row's id.
     */
    private void onConfirmAddClick(View v) {

        if (TextUtils.isEmpty(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim())) {
            return;
        }
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", MkLocationFragment.this);
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
        if (flag == 1) {
            positionPresenter.insertOrUpdatePlace("", shopId, com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim());
        } else {
            locationPresenter.insertPlace(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim());
        }
    }

    private void onCancelAddClick(View v) {

        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
    }

    /**
     * Same blank check as adding, but it sends the row id captured when the edit dialog opened.
     * Place edits also pass "0" as a third argument to updatePlace.
     */
    private void onConfirmEditClick(String id, View v) {

        if (TextUtils.isEmpty(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim())) {
            return;
        }
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", MkLocationFragment.this);
        if (flag == 1) {
            positionPresenter.insertOrUpdatePlace(id, shopId, com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim());
        } else {
            locationPresenter.updatePlace(com.telnobex.sq.sh.viewbyself.DialogHelper.inputText.trim(), id, "0");
        }
    }

    private void onCancelEditClick(View v) {

        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
    }

    @Override
    public void showMarketsAll(MarketResBeans beans) {

    }

    /**
     * Reply to a place add or edit. On a null bean or a nonzero code it closes the waiting dialog,
     * with a toast when a message exists, and does not reload. On success the dialog stays up,
     * because loadPlaceList follows and showMarketsGrid closes it.
     */
    @Override
    public void showMarketTip(MarketResBean bean) {

        if (bean == null || bean.getBody().getCode() != 0) {
            if (bean != null) {
                AppUtils.showToast(context, bean.getBody().getInfo());
            }
            DialogHelper.getInstance().dismissAll();
            return;
        }
        if ((bean.getBody().getData() != null) && !TextUtils.isEmpty(bean.getBody().getData().getId())) {
            selLocation = bean.getBody().getData().getId();
            selectedIds.add(selLocation);
        }
        locationPresenter.loadPlaceList();
    }

    @Override
    public void showDisplayDetail(int flag, DisplayRes res) {

    }

    @Override
    public void showDisplayAt(int flag, DisplayRes res) {

    }

    @Override
    public void showDisplayRange(int flag, DisplayRes res) {

        // This flag is the parameter, which shadows the field; it identifies the reply, not the
        // page mode.
        if (flag == 3) {
            if (res.getBody().getCode() == 0) {
                adapter = new LocationAdapter(res.getBody().getData().getList(), context, selLocation, selectedIds, this::onClick);
                task_cate_lv.setAdapter(adapter);
                task_cate_lv.setOnItemClickListener(this);

                // An empty list shows emp_ll, carrying the prompt text set in initView, and hides
                // the ListView so only the add prompt is visible.
                if (res.getBody().getData().getList().size() < 1) {
                    emp_ll.setVisibility(View.VISIBLE);
                    task_cate_lv.setVisibility(View.GONE);
                } else {
                    emp_ll.setVisibility(View.GONE);
                    task_cate_lv.setVisibility(View.VISIBLE);
                }
            } else {
                AppUtils.showToast(context, res.getBody().getInfo());
            }
            DialogHelper.getInstance().dismissAll();
        } else if (flag == 2) {
            if (res.getBody().getCode() == 0) {
                if ((res.getBody().getData() != null) && !TextUtils.isEmpty(res.getBody().getData().getId())) {
                    selLocation = res.getBody().getData().getId();
                    selectedIds.add(selLocation);
                }
                // The waiting dialog is left open here; the flag 3 reply to this query closes it.
                positionPresenter.selectPlaceByStore(shopId);
            } else {
                DialogHelper.getInstance().dismissAll();
                AppUtils.showToast(context, res.getBody().getInfo());
            }
        }
    }


    @Override
    public void showMarketCard(MarketResBean bean) {

    }

    @Override
    public void showMarketLabel(MarketResBean bean, String type) {

    }

    @Override
    public void showMarketBadge(MarketResBean bean) {

    }

    @Override
    public void showMarketChart(MarketResBean bean) {

    }

    @Override
    public void showMarketRank(MarketResBean bean) {

    }

    @Override
    public void showMarketUpdate(MarketResBean bean) {

    }

    @Override
    public void showMarketHeader(MarketResBean bean) {

    }

    @Override
    public void showMarketFooter(MarketResBean bean) {

    }


    @Override
    public void showMarketAt(int flag, MarketResBean res) {

    }

    @Override
    public void showMarketStats(MarketResBean res) {

    }

    /**
     * Reply to loadPlaceList. The adapter is rebuilt on each reply so it receives the latest
     * selLocation and selectedIds, and the dialogs are closed on every path, including failure.
     */
    @Override
    public void showMarketsGrid(MarketResBeans res) {

        if (res == null || res.getBody().getCode() != 0) {
            if (res != null) {
                AppUtils.showToast(context, res.getBody().getInfo());
            }
        } else {
            adapter = new LocationAdapter(context, res.getBody().getData(), selLocation, selectedIds, this::onClick);
            task_cate_lv.setAdapter(adapter);
            task_cate_lv.setOnItemClickListener(this);

            if (res.getBody().getData().size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                task_cate_lv.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                task_cate_lv.setVisibility(View.VISIBLE);
            }
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Closes any dialog and toasts the error text. showError delegates here, so both error routes
     * behave the same.
     */
    @Override
    public void onError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMsg());
    }

    @Override
    public void showError(ErrorInfo error) {
        onError(error);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * Handles the add button and the edit icons inside rows, since every adapter receives
     * this::onClick. The add button is disabled at once so repeated taps cannot open several
     * dialogs; the add dialog's dismiss listener enables it again.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sure_btn) {
            sure_btn.setEnabled(false);
            String strTitle = "";
            String hintTxt = "";
            if (flag == 1) {
                strTitle = "新增位置";
                hintTxt = "请输入位置名称";
            } else {
                strTitle = "新增地点";
                hintTxt = "请输入地点名称";
            }

            com.telnobex.sq.sh.viewbyself.DialogHelper.showDialog(
                    context,
                    strTitle,
                    "",
                    "取消",
                    "确定",
                    "",
                    v1 -> onConfirmAddClick(v1),
                    v12 -> onCancelAddClick(v12),
                    hintTxt,
                    "",
                    20, true);

            // The listener is attached after showDialog because it is set on the static dialog
            // that showDialog creates.
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));

        } else if (v.getId() == R.id.task_update_img) {
            String tempName = "";
            String id = "";
            String strTitle = "";
            String hintTxt = "";
            if (flag == 1) { // 位置编辑
                DisplayList displayList = (DisplayList) v.getTag();
                id = displayList.getId();
                tempName = displayList.getName();
                hintTxt = "请输入位置名称";
                strTitle = "编辑位置";
            } else { // 地点编辑
                MarketData marketData = (MarketData) v.getTag();
                id = marketData.getId();
                tempName = marketData.getName();
                hintTxt = "请输入地点名称";
                strTitle = "编辑地点";
            }
            // The id is copied into a final local so the confirm lambda can capture it.
            String finalId = id;
            com.telnobex.sq.sh.viewbyself.DialogHelper.showDialog(
                    context,
                    strTitle,
                    "",
                    "取消",
                    "确定",
                    "",
                    v13 -> onConfirmEditClick(finalId, v13),
                    v14 -> onCancelEditClick(v14),
                    hintTxt,
                    tempName,
                    20, true);
        }
    }

    /**
     * Adds this fragment to the host activity's fragmentStack. The contains check keeps a single
     * entry per instance, and hosts of any other type are left untouched.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        }
    }

    /**
     * Inflates the layout only once and reuses rootView afterwards. Arguments come first from
     * dataHolder, and saved state is read after it, so after a restore the saved flag, selLocation
     * and shopId win.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_choose, container, false);
        }

        if (dataHolder != null) {
            flag = dataHolder.flag;
            selLocation = (String) dataHolder.data;
            Object v = dataHolder.extra;
            if (v != null)
                shopId = (String) v;
        }
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            selLocation = savedInstanceState.getString("selLocation");
            shopId = savedInstanceState.getString("shopId");
        }


        initView(rootView);
        return rootView;
    }

    /**
     * Detaches both presenters before the view is destroyed; initView creates fresh ones if the
     * view is built again.
     */
    @Override
    public void onDestroyView() {

        if (locationPresenter != null) {
            locationPresenter.detachView();
        }
        if (positionPresenter != null) {
            positionPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * Reads the tapped row from the adapter, casting it by mode, and posts its name and id. It
     * then closes the dialogs and goes back, so the choice leaves this page only through the
     * event.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (flag == 1) {

            DisplayList displayList = (DisplayList) adapterView.getAdapter().getItem(i);
            EventBus.getDefault().post(new DetailInfo(displayList.getName(), displayList.getId(), 3));// 3为地点与位置事件

        } else {

            MarketData marketData = (MarketData) adapterView.getAdapter().getItem(i);
            EventBus.getDefault().post(new DetailInfo(marketData.getName(), marketData.getId(), 3));// 3为地点与位置事件
        }

        DialogHelper.getInstance().dismissAll();
        getActivity().onBackPressed();

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * These keys must match the ones onCreateView reads back when the fragment is restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selLocation", selLocation);
        outState.putString("shopId", shopId);
        outState.putInt("flag", flag);
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    private void enableSureButton() {
        sure_btn.setEnabled(true);
    }

    /**
     * Waits 500 ms through the inherited handler before enabling the add button again, so a tap at
     * the moment the dialog closes does not reopen it at once.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        handler.postDelayed(() -> enableSureButton(), 500);
    }

}
