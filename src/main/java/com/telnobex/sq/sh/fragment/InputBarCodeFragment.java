/*
 * Lets the user type a barcode and, depending on the integer mode, either hands it to another
 * screen through EventBus or a PageRequest, or asks a presenter to look it up. The mode is kept
 * across recreation under the "flag" key. onClick reads the text box and picks a branch by mode.
 * Lookups go through the SettingsView presenter, and the reply arrives in showBarCodeData, which
 * opens a detail or store page or a not-found dialog. In mode 6 the result is first checked
 * against the goods list of the activity-scoped GoodsNotesViewModel. The not-found dialog can
 * start an industry-price query whose result openIndustryPrice turns into a URL page request.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.config2.AppConfig;
import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsNotesViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkAddGoodsFragment;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.IndustryPricePresenter;
import com.telnobex.sq.sh.presenter.QuickReportView;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.viewbyself.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves as the view passed to both presenters, the waiting-dialog back-press
 * callback, the click listener for the back row and the confirm button, and the close-button
 * listener of its own alert dialogs.
 */
public class InputBarCodeFragment extends BaseFragment implements View.OnClickListener, MainView, WaitingDialog.BackPressCallback, DialogInterface.OnClickListener {

    public static final String TAG = "InputBarCodeFragment";
    public static final String CLASS_NAME = InputBarCodeFragment.class.getName();

    // menu
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    /**
     * These view fields are public because InputBarCodeFragment_ViewBinding assigns them directly
     * and sets them back to null in unbind, so they hold views only between binding in initViews
     * and unbinding.
     */
    @BindView(R.id.txtvTitle)
    public TextView txtvTitle;

    // body
    @BindView(R.id.edtBarCode)
    public EditText edtBarCode;
    @BindView(R.id.btnInputBarCode)
    public Button btnInputBarCode;

    // presenter
    SettingsView presenter;
    /**
     * Sent as the text of the code-108 page request and saved and restored with the state; it
     * stays null unless a caller sets it or a saved state restores it.
     */
    public String groupId = null;

    private String scannedBarCode;//缓存输入或扫描的条码值，供默认跳转详情
    private GoodsNotesViewModel viewModel;

    /**
     * itemId, shopId and shopName are copied into the page request in modes 1 and 2 and survive
     * recreation under the keys "id", "shopId" and "shopName".
     */
    public String itemId = "";
    public String shopId = "";
    public String shopName = "";
    /**
     * Only its store and date are read, to fill the GoodsParams sent with code 108, so they hold
     * whatever the caller put in before the lookup.
     */
    GoodsParams queryParams = new GoodsParams();
    /**
     * Created in initViews with this fragment as its view; the industry-data button of the
     * not-found dialog calls its showResult with the barcode.
     */
    private QuickReportView industryPricePresenter;

    private int lastFlag = -1;
    // caller mode, saved and restored under the "flag" key
    public int mode = 0;

    /**
     * 返回与输入按钮的点击处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // The back row routes by mode: mode 6 asks the host for page 88 and every other mode for
        // page 101, and nothing happens when the activity does not implement ActivityCallback.
        if (R.id.rltBackRoot == view.getId()) {
            if (getActivity() instanceof ActivityCallback) {
                if (mode == 6) {
                    PageRequest pageRequest0 = new PageRequest(88);
                    ((ActivityCallback) getActivity()).navigate(pageRequest0);
                } else {
                    PageRequest pageRequest = new PageRequest(101);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }

            }
        } else if (R.id.btnInputBarCode == view.getId()) {//点击确定按钮
            String userInputBarCode = edtBarCode.getText().toString();
            // Only an exactly empty box is rejected with a toast; text made of spaces still counts
            // as a barcode and goes on to the branch for the mode.
            if (!"".equals(userInputBarCode)) {
                if (mode == 3) {//通过EventBus传递条码并返回
                    // Each DetailInfo carries an empty first argument, the barcode and a third
                    // number that differs per mode (6 here, 9 for mode 5, 7 for mode 7). Unlike
                    // the back row, these branches cast the host without an instanceof check, so
                    // the host must implement ActivityCallback.
                    EventBus.getDefault().post(new DetailInfo("", userInputBarCode, 6));
                    PageRequest pageRequest = new PageRequest(101);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                } else if (mode == 4) {//打开添加商品页
                    // Mode 4 puts the barcode inside the request for the fragment tagged
                    // MkAddGoodsFragment.TAG instead of posting it over EventBus.
                    PageRequest request = new PageRequest(1);
                    request.tag = MkAddGoodsFragment.TAG;
                    request.barCode = userInputBarCode;
                    ((ActivityCallback) getActivity()).navigate(request);
                } else if (mode == 5) {
                    // Mode 5 posts the event and then leaves through the activity's normal back
                    // handling rather than a page request.
                    EventBus.getDefault().post(new DetailInfo("", userInputBarCode, 9));
                    getActivity().onBackPressed();
                } else if (mode == 6) {//货品笔记：按条码查询商品
                    // The barcode is cached before the lookup so that openGoodsDetail can still
                    // send it when the reply brings null data.
                    scannedBarCode = userInputBarCode;
                    presenter.findGoodsByIdOrBarCode("", userInputBarCode);
                } else if (mode == 7) {
                    EventBus.getDefault().post(new DetailInfo("", userInputBarCode, 7));
                    PageRequest pageRequest = new PageRequest(101);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                    // Mode 7 first requests page 101 and then also calls onBackPressed, in that
                    // order.
                    getActivity().onBackPressed();
                } else {
                    // Every other mode, including the default 0 and modes 1 and 2, shows a waiting
                    // dialog with this fragment as its back-press callback before the lookup.
                    // showBarCodeData and showBarCode dismiss it.
                    com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(getContext(),"",this);
                    presenter.loadGoodsByBarCode(userInputBarCode);
                }
            } else {
                Toast.makeText(getContext(), "您所传的条码为空，请核实！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds itself to the fragmentStack of whichever of the four known host activities it runs
        // in. The contains check prevents a duplicate entry, and any other host gets no
        // registration.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            if (!((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        }
        // Scoped to the activity, so this is the same GoodsNotesViewModel instance that any other
        // fragment of that activity receives, and showBarCodeData reads the shared goods list from
        // it.
        viewModel = ViewModelProviders.of(getActivity()).get(GoodsNotesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inputbarcode, container, false);

        // State is restored before initViews so the fields already hold their saved values when
        // the presenters are built. Without saved state, mode and the ids keep whatever the caller
        // set on the instance.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            itemId = savedInstanceState.getString("id");
            shopId = savedInstanceState.getString("shopId");
            shopName = savedInstanceState.getString("shopName");
            groupId = savedInstanceState.getString("groupId");
        }

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        // Binding comes first because the title and listeners set below need the bound fields. A
        // new SqApiPresenter is created each time the view is created.
        ButterKnife.bind(this, view);
        txtvTitle.setText("输入条码");
        presenter = (new SqApiPresenter(this));
        rltBackRoot.setOnClickListener(this);
        btnInputBarCode.setOnClickListener(this);
        industryPricePresenter = new IndustryPricePresenter(this);
    }


    /**
     * The MainView callbacks left empty in this class ignore their calls, so anything a presenter
     * reports through them has no effect on this screen.
     */
    @Override
    public void showEmptyState() {
    }

    @Override
    public void navigate(PageRequest request) {
    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {
    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {
    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {
    }

    @Override
    public void showTimeoutPrompt() {
    }

    @Override
    public void showRefreshDone() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showStatus(String statusInfo, boolean isSuccess) {
    }

    @Override
    public void showInActivity(Activity activitys) {
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showInfo(String endString) {
    }

    @Override
    public void dismissAll() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showNoNetwork() {
    }

    /**
     * Detaches the presenter created in initViews and dismisses every dialog of the view-package
     * DialogHelper before handing over to the superclass.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showSuccess() {
    }

    /**
     * Must stay in step with the keys read in onCreateView. A key renamed on one side only
     * restores as the Bundle default: 0 for mode, null for the strings.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", mode);
        outState.putString("id", itemId);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putString("groupId", groupId);
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Only logs the message; it neither closes dialogs nor shows anything to the user.
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void showBarCode(BarCodeResponeBean responeBean) {
        // Closes the waiting dialog and shows the info text of the response body as a long toast.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), responeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> cardDirList) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dnodes) {
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean respBody) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean respBody) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data dnode) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean responeBean) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean body) {
    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean responeBean) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean body) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList reportPageResponList) {
    }

    @Override
    public void showFenceResult(ElectronicFence responeBody) {

    }

    @Override
    public void showStoreResult(StoreResponeBean responeBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancel handler of the duplicate-barcode dialog. It closes that dialog through the viewbyself
     * DialogHelper, which is used statically and is separate from the view-package singleton that
     * holds the waiting dialogs, and opens nothing.
     */
    private static void hideProgress(View view) {
        DialogHelper.dismissDialog();
    }

    /**
     * Confirm handler of the duplicate-barcode dialog: it closes the dialog and then opens the
     * detail page exactly as an unrecorded barcode would.
     */
    private void addAfterConfirm(Data data, View view) {
        DialogHelper.dismissDialog();


        //跳转商品详情
        openGoodsDetail(data);
    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean hasShow) {

    }

    /**
     * Takes the barcode only from the first entry of the item list, so the response must hold at
     * least one item. Values are appended without URL encoding, so a character such as & in the
     * token or barcode enters the query unchanged. The result has the form saasUrl +
     * "tenant-mgr/priceCompareItemDetail?sqToken=…&barcode=…&fType=1".
     */
    public String buildIndustryPriceUrl(QueryIndustryPriceResponeBean respond) {

        // The path is appended straight to AppConfig.saasUrl, so that value must end with a slash.
        // Barcode and filters come from the first returned item and the search settings.
        return new StringBuilder(AppConfig.saasUrl)
                .append("tenant-mgr/priceCompareItemDetail?")
                .append("sqToken=").append(AppConfig.accessToken)
                .append("&orgId=").append(AppConfig.loginOrgId)
                .append("&appCode=").append("HYSJ")
                .append("&barcode=").append(respond.getResult().getItemList().get(0).getBarCode())
                .append("&bizTypeId=").append(String.valueOf(respond.getResult().getSearchBizTypeId()))
                .append("&regionTypeId=").append(String.valueOf(respond.getResult().getSearchRegionTypeId()))
                .append("&smonth=").append(String.valueOf(respond.getResult().getStartMonth()))
                .append("&fType=").append("1").toString();
    }

    public void showMessage2(String msg) {
        // Closes the view-package helper's dialogs and then toasts the text, whereas showMessage
        // does nothing.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void openIndustryPrice(QueryIndustryPriceResponeBean respond) {

        // Dismissing all dialogs first closes the waiting dialog opened by the industry-data
        // button. The host then gets page 99 with the URL as data, the first item's barcode as
        // extra and the industry-data title as text.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        String url = buildIndustryPriceUrl(respond);

        PageRequest pageRequest = new PageRequest(99);
        pageRequest.data = url;
        pageRequest.extra = respond.getResult().getItemList().get(0).getBarCode();
        pageRequest.text = "行业数据";
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }

    /**
     * 打开商品详情页面
     *
     * @param data
     */
    void openGoodsDetail(Data data) {
        // Both branches request page 1 with the GNGoodsDetailFragment tag. Without a result, it
        // sends the trimmed barcode cached in scannedBarCode and no name, so that cache must be
        // set before a null reply arrives. With a result, it sends the result's barcode and goods
        // name.
        if (data == null) {
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentTag = GNGoodsDetailFragment.TAG;
            pageRequest.data = scannedBarCode.trim();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentTag = GNGoodsDetailFragment.TAG;
            pageRequest.data = data.getBarCode();
            pageRequest.goodsName = data.getGoodsName();
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    @Override
    public void showBarCodeData(final Data data) {
        // Closes the waiting dialog first, then splits on mode 6 versus every other mode.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        if (mode == 6) {
            // canAdd becomes true only when the barcode is already in the notes list. In that case
            // the confirm dialog takes over and the direct open below is skipped.
            boolean canAdd = false;
            if (data != null) {
                // A non-null result replaces the typed value with the server's barcode, trimmed.
                // With null data, the typed value from onClick stays untrimmed, so " 123 " is
                // compared as " 123 ".
                scannedBarCode = data.getBarCode();
                scannedBarCode = scannedBarCode.trim();
            }

            // Compares exact strings against each recorded barcode and stops at the first match,
            // so at most one confirm dialog appears. The LiveData value and every entry's barcode
            // must be non-null here.
            for (NoteGoods dumb : viewModel.getGoodsList().getValue()) {
                if (dumb.getBarcode().equals(scannedBarCode)) {
                    canAdd = true;
                    //商品已记录，确认后再打开详情
                    DialogHelper.showConfirmDialog(getContext(), "提示", "取消", "添加", "该商品已记录，是否继续添加？",
                            view -> {
                                addAfterConfirm(data, view);
                            }, view -> {
                                hideProgress(view);
                            });

                    break;
                }
            }

            if (!canAdd) {
                openGoodsDetail(data);
            }
        } else {
            // Outside mode 6, a result counts as found only when it has a non-empty goods name. A
            // null result, or one with a null or blank name, goes to the not-found dialog.
            if (data != null && data.getGoodsName() != null && !"".equals(data.getGoodsName())) {
                FragmentActivity fragment = getActivity();
                // Modes 1 and 2 build the same request and differ only in its code, 15 for mode 1
                // and 19 for mode 2. It carries this fragment's item, store and shop name plus the
                // found goods id.
                if (mode == 1 || mode == 2) {
                    PageRequest pageRequest = new PageRequest(15);
                    if (mode == 2)
                        pageRequest = new PageRequest(19);
                    pageRequest.id = itemId;
                    pageRequest.storeId = shopId;
                    pageRequest.goodsId = data.getGoodsId();
                    pageRequest.shopName = shopName;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                } else {
                    // Any other mode sends code 108 with a fresh GoodsParams and groupId as text.
                    // Its filter holds the goods id, its start date holds the goods name, and its
                    // store and date come from queryParams. Nothing is sent when the host does not
                    // implement ActivityCallback.
                    if (fragment instanceof ActivityCallback) {
                        PageRequest navigateDetailInfo = new PageRequest();
                        GoodsParams data1 = new GoodsParams();
                        String goodsId = null;
                        // A NumberFormatException while reading the id leaves "-1" as the filter
                        // value.
                        try {
                            goodsId = data.getGoodsId();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            goodsId = "-1";
                        }
                        data1.setFilter(goodsId);
                        data1.setStore(queryParams.getStore());
                        data1.setStartDate(data.getGoodsName());
                        data1.setDate(queryParams.getDate());
                        navigateDetailInfo.code = 108;
                        navigateDetailInfo.data = data1;
                        navigateDetailInfo.text = groupId;
                        ((ActivityCallback) fragment).navigate(navigateDetailInfo);
                    }
                }
            } else {
                Spanned info = null;
                // The dialog shows the server's barcode when a result came back without a name,
                // otherwise the raw text from the box. The copy button copies that same value.
                String barCode = data != null ? data.getBarCode() : edtBarCode.getText().toString();
                // Html.fromHtml puts the barcode on a second line in gray; the barcode is inserted
                // into the markup as it is.
                info = Html.fromHtml("系统暂未添加该商品" + "<br>" + "<font color=" + "'gray'" + ">" + "商品条码：" + barCode + "</font>");
                // Only when AppConfig.uploadCount is 1 does the dialog offer the industry-data
                // button; otherwise it has copy and close only.
                if (AppConfig.uploadCount == 1) {
                    // In both dialog variants the close button goes to this fragment's own
                    // onClick(DialogInterface, int), which only dismisses.
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage(info)
                            .setNegativeButton("复制条码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //创建ClipboardManager对象
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    String copyString = barCode;

                                    // AlertDialog closes itself after a button's listener returns,
                                    // so copying also ends the dialog.
                                    clipboard.setText(copyString);
                                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();
                                }
                            })
                            .setPositiveButton("查看行业数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Both openIndustryPrice and showMessage2 dismiss all helper
                                    // dialogs, which is what closes this waiting dialog once
                                    // either of them runs.
                                    com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialog(requireContext(), InputBarCodeFragment.this);
                                    industryPricePresenter.showResult(barCode);
                                }
                            }).setNeutralButton("关闭", this).show();
                    // The buttons can be fetched only after show(), since AlertDialog creates them
                    // then. All three get the same ARGB color.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xff1677ff);
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xff1677ff);
                    alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(0xff1677ff);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage(info)
                            .setNegativeButton("复制条码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //创建ClipboardManager对象
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    String copyString = barCode;

                                    clipboard.setText(copyString);
                                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_LONG).show();
                                }
                            }).setNeutralButton("关闭", this).show();
                    // Recolors the two buttons this variant has; there is no positive button to
                    // color here.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xff1677ff);
                    alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(0xff1677ff);
                }
            }
        }
    }

    /**
     * Close handler shared by both not-found dialogs.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    @Override
    public void onBackPressRequested() {
        // Runs when back is pressed on a waiting dialog. It detaches the presenter and closes all
        // helper dialogs, and the presenter is only built again when the view is next created.
        presenter.detachView();
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    @Override
    public boolean allowBackPress() {
        // In mode 6, back becomes a request for page 88, the same target as the back row in
        // onClick, and the method returns false instead of deferring to BaseFragment.
        if (mode == 6) {//拦截前退
            PageRequest pageRequest = new PageRequest(88);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
            return false;
        }else{
            return super.allowBackPress();
        }
    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCodeResult(CodeBody body) {
    }

    @Override
    public void showLoginResult(LoginResponeBean body) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean body) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean body) {

    }

    @Override
    public void showPhoneResult(PhoneBody body) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeData) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dnodes) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showPhoneDetail(PhoneBody body) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl body) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> appData) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data appData) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean body) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean body) {

    }

    @Override
    public void showTip(String tipString) {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showCodeBody(CodeBody body) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes body) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList body) {

    }

    @Override
    public void showUserManage(UserManageBean body) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean isSkipToLogin) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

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
}
