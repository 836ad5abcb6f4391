/*
 * Lets the user pick a store from a full-screen popup with two views of the same stores. One is a
 * plain list in the order received; the other is sorted by pinyin, has a header row per first
 * letter, and has a letter side bar for jumping. After the header's first layout, onGlobalLayout
 * shows a waiting dialog and asks the presenter for the user's stores. Among the MainView
 * callbacks, showStoreList fills both lists and rebuilds the letter index. Tapping a store in
 * either list passes it to the ShopPickListener and closes the popup; header rows are ignored.
 * Backing out of the waiting dialog detaches the presenter and closes the dialogs.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.PinyinConverter;
import com.telnobex.sq.common.PinyinUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ShopAdapter;
import com.telnobex.sq.sh.adapter.common.StoreAdapter;
import com.telnobex.sq.shop.logic.StoreItemComparator;
import com.telnobex.sq.shop.logic.StoreSortItem;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.sidebar.JASideBarView;
import app.config2.AppConfig;
import callback.ErrorInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShopSelectPopup extends BasePopupWindow implements View.OnClickListener
        , AdapterView.OnItemClickListener
        , ViewTreeObserver.OnGlobalLayoutListener
        , MainView
        , WaitingDialog.BackPressCallback
        , JASideBarView.OnTouchLetterChangeListener {

    private RelativeLayout headerRoot;

    private TextView titleView;

    ListView shopListView;

    private LayoutInflater inflater;

    ShopAdapter shopAdapter;


    Button recommendButton;

    Button sortByLittleButton;

    RelativeLayout recommendListRoot;
    RelativeLayout sortByLittleRoot;

    ListView sortListView;

    StoreAdapter sortAdapter;

    JASideBarView sideBar;

    /**
     * Both lists are handed to the adapters at bind time. showStoreList clears and refills them in
     * place and then notifies the adapters.
     */
    public List<Data> shopList = new LinkedList<>();
    /**
     * Holds one header item per first letter plus one item per store, all sorted together by
     * StoreItemComparator.
     */
    public List<StoreSortItem> sortItems = new LinkedList<>();

    /**
     * Last position the side bar jumped to; -1 means none, so repeated touches on the same letter
     * don't scroll again.
     */
    int selectedIndex = -1;

    /**
     * Maps a first letter to the position of the first sortItems entry carrying it; for example,
     * {A=0, B=3} when items 0 to 2 start with A.
     */
    private Map<String, Integer> letterIndex = new HashMap<>();

    private Context context;

    SettingsView presenter;

    ShopPickListener listener;
    public ShopSelectPopup(Context activityContext, ShopPickListener listener) {
        super(activityContext);

        this.context = activityContext;

        // MATCH_PARENT in both directions makes the window fill the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        initView();

        // The presenter is created after initView, so the views exist before it is used; the store
        // request itself waits for onGlobalLayout.
        presenter = new SqApiPresenter(this);

        this.listener = listener;
    }

    private void initView() {
        // getContentView must already return the inflated layout here, because every findViewById
        // in bindViews depends on it.
        View parent = getContentView();

         bindViews(parent);

        setExtra();
    }

    private void bindViews(View view) {
        shopListView =  view.findViewById(R.id.lstvRecommondShop);
        shopAdapter = new ShopAdapter(context, shopList);
        shopListView.setAdapter(shopAdapter);
        shopListView.setOnItemClickListener(this);

        // The sorted list shares this popup's item click handler; onItemClick tells the two lists
        // apart by view id.
        sortListView =  view.findViewById(R.id.lstvRecommondShopSort);
        sortListView.setOnItemClickListener(this);
        sortAdapter = new StoreAdapter(context, sortItems);
        sortListView.setAdapter(sortAdapter);

        sideBar = view.findViewById(R.id.sbvwLetter);
        // Side bar text size comes from a dimension resource already scaled to pixels and
        // truncated to int.
        sideBar.setTextSize((int) view.getResources().getDimension(R.dimen.dp_16));
        sideBar.setOnTouchLetterChangeListenner(this);

        headerRoot = view.findViewById(R.id.rltHeaderRoot);
        headerRoot.setOnClickListener(this);

        titleView = headerRoot.findViewById(R.id.top_title_text);

        recommendButton = view.findViewById(R.id.btnRecommondShop);
        recommendButton.setOnClickListener(this);

        sortByLittleButton = view.findViewById(R.id.btnSortByLittle);
        sortByLittleButton.setOnClickListener(this);
        recommendListRoot = view.findViewById(R.id.rltRecommonShopListRoot);
        sortByLittleRoot = view.findViewById(R.id.rltSoltByLittleRoot);
    }

    private void setExtra() {
        //标题
        titleView.setText("门店选择");

        // Loading is deferred until the header's first global layout; see onGlobalLayout.
        headerRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The popup starts on the recommended list; the sorted list stays hidden until its button
        // is tapped.
        recommendButton.setSelected(true);
        shopAdapter.notifyDataSetChanged();
        recommendListRoot.setVisibility(View.VISIBLE);

        sortByLittleButton.setSelected(false);
        sortByLittleRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A header tap closes the popup. The two tab buttons work as a toggle: a tap on the tab
        // already selected returns early, otherwise selection and visibility of the two list roots
        // are swapped.
        if (v.getId() == R.id.rltHeaderRoot)
            dismiss();
        else if (R.id.btnRecommondShop == v.getId()) {
            if (v.isSelected())
                return;

            recommendButton.setSelected(true);

            sortByLittleButton.setSelected(false);
            recommendListRoot.setVisibility(View.VISIBLE);
            sortByLittleRoot.setVisibility(View.GONE);
        } else if (R.id.btnSortByLittle == v.getId()) {
            if (v.isSelected())
                return;

            recommendButton.setSelected(false);

            sortByLittleButton.setSelected(true);
            recommendListRoot.setVisibility(View.GONE);
            sortByLittleRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so the listener is removed first to request
        // the stores once.
        headerRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The waiting dialog gets this popup as its back-press callback, so backing out of it
        // leads to onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
        // The request uses the global access token; the presenter was built with this popup as its
        // view.
        presenter.loadUserBelongStores(AppConfig.accessToken);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.lstvRecommondShop == parent.getId()) {
            // The position indexes shopList directly, because this list's adapter was built on it.
            Data store = shopList.get(position);
            if (listener != null) {
                listener.onShopPicked(store);
            }
            dismiss();
        } else if (R.id.lstvRecommondShopSort == parent.getId()) {

            StoreSortItem storeSortItem = sortItems.get(position);

            // Letter header rows carry the store id "-1", and stores with an empty id are also
            // skipped, so taps on them neither notify the listener nor close the popup.
            if (storeSortItem.getStore() != null &&
                    !TextUtils.isEmpty(storeSortItem.getStore().getStoreId()) && !"-1".equals(storeSortItem.getStore().getStoreId())) {
                if (listener != null) {
                    listener.onShopPicked(storeSortItem.getStore());
                }
                dismiss();
            }
        }
    }

    @Override
    View createContentView() {
        // Layout for this popup, inflated through BasePopupWindow's inflateView; bindViews expects
        // the ids it looks up to exist in it.
        return inflateView(R.layout.shoplistlayout);
    }

    /**
     * 接口返回数据
     * @param body
     */
    @Override
    public void showStoreResult(StoreResponeBean body) {
        // Shows the response's info text as a long toast.
        Toast.makeText(context, body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTree(ReportTreeResponeBean responeBean) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean responeBean) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean responeBean) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> data) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean bean) {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showError(ErrorInfo info) {
        // The error message is written to the log.
        Logs.error(info.getMessage());
    }

    @Override
    public void showStatus(String info, boolean whetherLogout) {

    }

    @Override
    public void showTip(String tip) {

    }


    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void hideDialog() {
        // Closes every dialog the shared DialogHelper instance is showing.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean state) {

    }

    /**
     * 显示门店
     * @param storeList
     */
    @Override
    public void showStoreList(List<Data> storeList) {

        // Both lists are rebuilt from scratch on each call, so repeated results don't pile up.
        shopList.clear();
        sortItems.clear();

        // Distinct first letters in order of first appearance; they are sorted further down for
        // the side bar.
        List<String> letters = new LinkedList<>();

        for (int i = 0; i < storeList.size(); ++i) {
            shopList.add(storeList.get(i));

            // Every store gets a sort item, even one with an empty name; such an item gets no
            // letter or pinyin here.
            StoreSortItem storeSortItem = new StoreSortItem();
            storeSortItem.setStore(storeList.get(i));

            if (!TextUtils.isEmpty(storeList.get(i).getStoreName())) {
                String letter = PinyinUtils.getFirstLetter(storeList.get(i).getStoreName());
                String pinyin = PinyinConverter.getInstance().toPinyin(storeList.get(i).getStoreName());

                // The first store with a new letter also adds a header row: a placeholder store
                // with id "-1" named after the letter, carrying that letter and the introducing
                // store's pinyin. For stores whose letters are A, B, A, this yields header A,
                // store 1, header B, store 2, store 3, so five items.
                if (!letters.contains(letter)) {
                    letters.add(letter);

                    StoreSortItem tmp = new StoreSortItem();

                    Data store = new Data();
                    store.setStoreId("-1");
                    store.setStoreName(letter);

                    tmp.setStoreId(letter);
                    tmp.setStore(store);
                    tmp.setStoreName(pinyin);

                    sortItems.add(tmp);
                }

                storeSortItem.setStoreId(letter);
                storeSortItem.setStoreName(pinyin);
            }
             // The store is added after any new header, so before sorting the header comes just
             // before its first store.
             sortItems.add(storeSortItem);
        }

        // The order comes from StoreItemComparator; the loop below records each letter's first
        // position in that order.
        if (sortItems.size() > 0)
            Collections.sort(sortItems, new StoreItemComparator());

        letterIndex.clear();
        // One pass keeps only the first position per letter; for example, sorted [A header, a1,
        // a2, B header, b1] gives A=0, B=3.
        for (int i = 0; i < sortItems.size(); ++i) {
            StoreSortItem sortItem = sortItems.get(i);
            if (!letterIndex.containsKey(sortItem.getStoreId())) {
                letterIndex.put(sortItem.getStoreId(), i);
            }
        }

        // Side bar letters use natural String order.
        Collections.sort(letters);
        sideBar.setLetters(letters);
        // requestLayout and invalidate make the side bar measure and draw the new letter set.
        sideBar.requestLayout();
        sideBar.invalidate();

        // Both adapters are notified after their lists have been rebuilt in place.
        sortAdapter.notifyDataSetChanged();
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> tree) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> collectList) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean responeBean) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean collectResponeBean) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskListResponeBean) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskListResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean responeBean) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean responeBean) {

    }

    @Override
    public void showLoginResult(LoginResponeBean bean) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean bean) {

    }

    @Override
    public void showPhoneResult(PhoneBody body) {

    }

    @Override
    public void showCodeResult(CodeBody body) {

    }

    @Override
    public void showPhoneDetail(PhoneBody body) {

    }

    @Override
    public void showCodeBody(CodeBody body) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data info) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> data) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl appget) {

    }

    @Override
    public void showFormatError(ErrorInfo info) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes bean) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> info) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean responeBean) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean bean) {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void showAuthError(ErrorInfo info) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showFailure(ErrorInfo info) {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showConnectError(ErrorInfo info) {

    }

    @Override
    public void showIoError(ErrorInfo info) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean bean) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo info, boolean isTokenError) {

    }

    @Override
    public void showOtherError(ErrorInfo info) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showEmptyError(ErrorInfo info) {

    }

    @Override
    public void showTimeoutError(ErrorInfo info) {

    }

    @Override
    public void showRequestFailed(ErrorInfo info) {

    }

    @Override
    public void showDataError(ErrorInfo info) {

    }

    @Override
    public void showRequestError(ErrorInfo info) {

    }

    @Override
    public void showRetryError(ErrorInfo info) {

    }

    @Override
    public void showAbortError(ErrorInfo info) {

    }

    @Override
    public void showInvalidError(ErrorInfo info) {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void onBackPressRequested() {
        // Detaches the presenter from this view and closes the dialogs; the popup itself stays
        // open.
        presenter.detachView();

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onLetterChanged(boolean touch, String letter) {
        // A letter that is not in the index leaves -1.
        int index = -1;

       if (letterIndex.containsKey(letter)) {
           index = letterIndex.get(letter);
       }

       // Scrolls only when the target changes. Sliding from A (0) to B (3) selects row 3, and
       // staying on B does nothing. A letter with no index entry passes -1 to setSelection.
       if (selectedIndex != index) {
           selectedIndex = index;

           sortListView.setSelection(index);
       }
    }

    /**
     * Receives the store chosen in either list; letter header rows never reach it.
     */
    public interface ShopPickListener {
        void onShopPicked(Data data);
    }
}
