/*
 * Shows and edits the reminder conditions saved for one watched commodity, identified by focusId.
 * Loading runs in a fixed order: initView calls loadEquaList, then showRemindList (event 2) fills
 * shops, and only then is loadAlertList requested. Its reply, showRemindItem (event 3), builds the
 * row adapter over results and shops. Row clicks open a WrapListWin dropdown of shops, and a pick
 * edits the row's Result in place. Save sends every changed row that has a value, delete sends
 * focusId alone, and each reply (events 4 and 5) posts an EventBus item and leaves. A global
 * layout listener hides the button bar while the visible window is shortened by the soft keyboard.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.google.gson.JsonArray;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.comfixlist.Conditions;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.goodsremind.Result;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.common.ComGoodsRemindSetAdapter;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides being the presenter's view, it is the click listener handed to each adapter row and the
 * back-press callback of every waiting dialog it opens.
 */
public class CommondityRemindSetFragment extends BaseFragment implements
		CommodityComfixView, WaitingDialog.BackPressCallback,
		View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String TAG = "CommondityRemindSetFragment";
	@BindView(R.id.rltBackRoot)
	RelativeLayout rltBackRoot;

	@BindView(R.id.btn_ll)
	LinearLayout btn_ll;
	@BindView(R.id.remind_set_rl)
	RelativeLayout remind_set_rl;
	@BindView(R.id.txtvTitle)
	TextView txtvTitle;
	@BindView(R.id.lstvCommondity)
	RecyclerView lstvCommondity;// 选择SKU 预警列表
	/**
	 * Sent with all three presenter requests shown here (loadAlertList, saveGoodsNormConditions,
	 * removeGoodsRemind); set from dataHolder.data or from saved state.
	 */
	public String focusId = "";
	public String title = "";
	private Context context;

	private InputMethodManager inputMethodManager;

	@BindView(R.id.cancel_btn)
	Button cancel_btn;
	@BindView(R.id.sure_btn)
	Button sure_btn;

	RemindPresenter presenter;
	/**
	 * Stays null until showRemindItem event 3 arrives, which is why the save path checks it for
	 * null; onItemClick edits its elements in place.
	 */
	private List<Result> results;
	private ComGoodsRemindSetAdapter adapter;

	private WrapListWin listWin;// 店铺的下拉列表选择框（可动态设置View 的高度）
	/**
	 * The same list instance is shared with every adapter and dropdown built here, so entries
	 * added later are visible to them without being copied.
	 */
	private List<CollegeData> shops = new LinkedList<CollegeData>();
	/**
	 * Assigned from the clicked row's tag in onClick and read when a dropdown entry is picked in
	 * onItemClick.
	 */
	private Result selectedResult;// 当前修改预警条件的行（itemview 的实体类）
	/**
	 * showRemindItem only ever raises this to 1, while clicks on select_tv can set it to either
	 * value.
	 */
	private int selectFlag = 0;// 是否选中提醒一次： 0--- 不选中 ；1 --- 选中
	private boolean keyboardShown;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_goods_remindset,
				container, false);

		// Both values are cast straight to String, so dataHolder must carry strings in data and
		// extra.
		if (null != dataHolder) {
			if (null != dataHolder.data)
				focusId = (String) dataHolder.data;
			if (null != dataHolder.extra) {
				title = (String) dataHolder.extra;
			}
		}

		// 非正常关闭
		if (savedInstanceState != null) {
			focusId = savedInstanceState.getString("focusId");
			title = savedInstanceState.getString("title");
		}

		initView(rootView);

		return rootView;
	}

	private void initView(final View convertView) {

		ButterKnife.bind(this, convertView);
		presenter = new ComfixRemindPresenter(this);
		txtvTitle.setText(title);
		txtvTitle.setEllipsize(TextUtils.TruncateAt.END);
		// A width of 13 ems combined with a single line and END ellipsizing cuts longer titles off
		// with a trailing ellipsis.
		txtvTitle.setEms(13);
		txtvTitle.setMaxLines(1);

		// ADJUST_RESIZE makes the window shrink when the keyboard opens, which is the height
		// change checkKeyboardState measures; STATE_HIDDEN keeps the keyboard closed on entry.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		rltBackRoot.setOnClickListener(v -> onBackClick(v));

		lstvCommondity.setLayoutManager(new LinearLayoutManager(context));

		lstvCommondity.addItemDecoration(new RecycleViewDivider(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

		// The dialog stays up through both loads and is dismissed by showRemindItem event 3 or by
		// showNotice; pressing back while it shows calls onBackPressRequested.
		DialogHelper.getInstance().showWaitingDialog(context, () -> onBackPressRequested());

		// Starts the load chain: the reply to this request triggers loadAlertList, so the shop
		// options exist before any row adapter is built.
		presenter.loadEquaList();

		cancel_btn.setOnClickListener(v -> onClick(v));// 取消删除按钮
		sure_btn.setOnClickListener(v -> onClick(v));// 保存按钮

		// Kept in a field so that onPause and onResume can remove exactly the instance that was
		// added.
		layoutListener = () -> checkKeyboardState();
		/// 优化系统软键盘的调起 & 隐藏
		remind_set_rl
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(layoutListener);
	}

	/** 检查键盘软键盘是否显示并刷新UI */
	private void checkKeyboardState() {
		Rect r = new Rect();

		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

		int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();

		// The gap is the root height minus the bottom of the visible frame. With a 2000 px root
		// and an 800 px keyboard, r.bottom is 1200, so the gap of 800 is over 150 and the buttons
		// hide; with no keyboard the gap stays at or below 150.
		int heightDifference = screenHeight - r.bottom;

		if(heightDifference > 150){
			// The visibility checks make each branch act only when the state changes, not on every
			// layout pass.
			if (btn_ll.getVisibility() == View.VISIBLE) {
				keyboardShown = false;
				btn_ll.setVisibility(View.GONE);
			}
		}else if(heightDifference <= 150){
			if(btn_ll.getVisibility() == View.GONE){
				keyboardShown = true;
				// The buttons reappear 100 ms later rather than in the same layout pass.
				btn_ll.postDelayed(() -> showButtons(),100);
			}

		}
	}  ///// 优化系统软键盘的调起 & 隐藏 OnGlobalLayoutListener
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	private void showButtons() {
		btn_ll.setVisibility(View.VISIBLE);
	}

	private void onBackClick(View view) {
		getActivity().onBackPressed();
	}

	@Override
	public void onGoodsLoaded(ErrorInfo error) {

	}

	@Override
	public void onUserLoaded(ErrorInfo error) {

	}

	@Override
	public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {

	}

	@Override
	public void onCategoryReady(ErrorInfo error) {

	}

	@Override
	public void showCommondityInfo(
			CommondityInfoByIDorNameResponeBean data) {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void showCommonditySummary(CommonditySummaryResponeBean data) {

	}

	@Override
	public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data item) {

	}

	@Override
	public void showCommondityAdd(CommondityByIDorName_AddResponeBean data) {

	}

	@Override
	public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

	}

	@Override
	public void showCommondityAddList(
			List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> addList) {

	}

	@Override
	public void showAddComfix(
			AddComfixResponeBean data) {

	}

	@Override
	public void showComfixList(ComfixListResponeBean data) {

	}

	@Override
	public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> item) {

	}

	@Override
	public void showComfixRankResult(QueryComfixRankResponeBean data) {

	}

	@Override
	public void showSuccessMessage(String msg) {

	}

	@Override
	public void showDeleteComfixResult(DeleteComfixResponeBean data) {

	}

	@Override
	public void showDeleteComfixDetail(DeleteComfixResponeBean data) {

	}

	/**
	 * Only dismisses every dialog; msg itself is not displayed.
	 */
	@Override
	public void showNotice(String msg) {
		DialogHelper.getInstance().dismissAll();
	}

	@Override
	public void showWarning(String msg) {
	}

	@Override
	public void onCategoryLoaded(ErrorInfo error) {
	}

	@Override
	public void onComfixSaved(ErrorInfo error) {
	}

	@Override
	public void onComfixEdited(ErrorInfo error) {
	}


	@Override
	public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {
	}

	@Override
	public void showComfixRankDetail(QueryComfixRankResponeBean data) {
	}

	@Override
	public void showComfixRankPage(
			QueryComfixRankResponeBean data) {
	}

	@Override
	public void onComfixDeleted(ErrorInfo error) {
	}

	@Override
	public void finishRefresh() {

	}

	@Override
	public void onComfixRemoved(ErrorInfo error) {
	}

	@Override
	public void onMarketLoaded(ErrorInfo error) {
	}

	@Override
	public void showEmpty() {
	}

	@Override
	public void onSummaryLoaded(ErrorInfo error) {
	}

	@Override
	public void navigate(PageRequest request) {

	}

	@Override
	public void onDestroyView() {
		// The null check covers teardown of a view whose initView never reached the presenter's
		// creation.
		if (presenter != null)
			presenter.detachView();

		DialogHelper.getInstance().dismissAll();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back under the same keys in onCreateView.
		outState.putString("focusId", focusId);
		outState.putString("title", title);
	}

	/**
	 * Reached when back is pressed on any waiting dialog opened here; it detaches the presenter
	 * and closes the dialogs without leaving the page.
	 */
	@Override
	public void onBackPressRequested() {
		presenter.detachView();
		DialogHelper.getInstance().dismissAll();
	}

	@Override
	public void showUserInfo(UserInfoResponeBean data) {

	}

	@Override
	public void getUserInfoCompleted() {
	}

	@Override
	public Dialog getDialog() {
		// Always returns null.
		return null;
	}

	@Override
	public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userData) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showCommondityError(String info) {
	}

	@Override
	public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> rankList) {
	}

	@Override
	public void resetState() {

	}

	@Override
	public void showStatus(String status) {

	}

	@Override
	public void clearList() {

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * 显示预警列表
	 *
	 */
	@Override
	public void showRemindItem(int event, RemindData record) {
		// Event 3 carries the loaded record, event 4 follows a save and event 5 follows a delete;
		// any other code is ignored.
		if (event == 3) {

			results = record.getResult();
			if (record.getIsOnece().equals("1")) {// 是否选中提醒一次： 0--- 不选中 ；1 --- 选中
				selectFlag = 1;
			}

			// The adapter gets this fragment as its click handler, together with the shared shops
			// list and the current selectFlag.
			adapter = new ComGoodsRemindSetAdapter(getActivity(), results,
					shops, CommondityRemindSetFragment.this, selectFlag);
			lstvCommondity.setAdapter(adapter);
			DialogHelper.getInstance().dismissAll();
		}
		else if (event == 5) {
			// Save and delete end the same way: OptionItem(6) is posted on the default EventBus,
			// dialogs close, a toast shows, and the page goes back.
			EventBus.getDefault().post(new OptionItem(6));
			DialogHelper.getInstance().dismissAll();
			AppUtils.showToast(context, "删除成功");
			getActivity().onBackPressed();
		}
        else if (event == 4) {
			EventBus.getDefault().post(new OptionItem(6));
			DialogHelper.getInstance().dismissAll();
			AppUtils.showToast(context, "保存成功");
			getActivity().onBackPressed();
        }
	}

	/**
	 * 显示SKU可选项
	 *
	 */
	@Override
	public void showRemindList(int event, List<RemindDatas> infoData) {

		if (event == 2) {
			// Entries are appended and the list is never cleared, so a repeated event 2 would add
			// every option a second time.
			for (RemindDatas data : infoData) {
				CollegeData shop = new CollegeData();
				shop.setName(data.getEquaName());
				shop.setId(data.getId());
				shops.add(shop);
			}

			// Requested only after the options exist, so event 3 can build rows against a filled
			// shops list.
			presenter.loadAlertList(focusId);
		}
	}

	@Override
	public void showJsonResult(JsonArray data) {

	}

	@Override
	public void goBack2() {
		super.goBack2();
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void onClick(View v) {
		if (R.id.item_rl_2 == v.getId()) {// 点击↑商品选项的选择框（选择SKU）
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// Each row view carries its Result as the tag, and that Result is what a later
			// dropdown pick edits.
			selectedResult = (Result) v.getTag();
			int width = (int) getResources().getDimension(R.dimen.dp_100);
			int itemHeight = DensityUtil.dp2px(40);
			v.setSelected(true);
			// The popup is dp_100 wide and 40 dp tall per option, so 5 options give 200 dp; with
			// no options its height is 0.
			listWin = new WrapListWin(context, shops, null, width, shops.size() * itemHeight, this::onItemClick);
			// Hands the row's current equaId to the popup.
			listWin.setKeyword(selectedResult.getEquaId());

			listWin.setOnDismissListener(() -> resetSelected(v));
			// The row is marked selected until the popup is dismissed, and the popup opens 200 ms
			// after the keyboard hide request instead of at once.
			handler.postDelayed(() -> showShopDropDown(v), 200);

		} else if (R.id.select_tv == v.getId()) {

			v.setSelected(!v.isSelected());

			// The stored flag mirrors the new selected state: selected gives 1, cleared gives 0.
			selectFlag = v.isSelected() ? 1 : 0;

		} else if (R.id.select_img == v.getId())// 点击↑提醒一次时的勾选框（选择SKU）
		{
			AppUtils.showToast(context, "勾选,只在首次满足条件时提醒一次");
		} else if (R.id.cancel_btn == v.getId())// 点击；取消删除按钮
		{
			// One listener deletes through reloadRemind; the other only closes the confirm dialog.
			com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "取消", "确定",

			"删除后将不再收到该商品提醒，确定删除?", v2 -> reloadRemind(v2),
					v2 -> onCancelClick(v2));
		} else if (R.id.sure_btn == v.getId())// 点击；保存修改按钮
		{
			DialogHelper.getInstance().showWaitingDialog(context,
					CommondityRemindSetFragment.this);
			LinkedList<Conditions> conditionLis = new LinkedList<>();
			// Only rows flagged as changed and holding a non-empty setValue are sent. A changed
			// row whose value was cleared is skipped, and an empty list is still submitted.
			if (results != null) for(Result res : results){
				if(TextUtils.isEmpty(res.getSetValue()) || !res.isChange())
					continue;
				Conditions condition = new Conditions();
				condition.setEquaId(res.getEquaId());
				condition.setId(res.getId());
				condition.setNormId(res.getNormId());
				condition.setSetValue(res.getSetValue());
				conditionLis.add(condition);
			}

			// The reply arrives as showRemindItem event 4.
			presenter.saveGoodsNormConditions(focusId,selectFlag,conditionLis);
		}
	}

	/**
	 * Static, because it only closes the confirm dialog and touches no fragment state.
	 */
	private static void onCancelClick(View v2) {

		com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
	}

	/**
	 * Closes the confirm dialog before the waiting dialog opens, then calls
	 * presenter.removeGoodsRemind(focusId).
	 */
	private void reloadRemind(View v2) {

		com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
		DialogHelper.getInstance().showWaitingDialog(context,
				CommondityRemindSetFragment.this);
		// The reply arrives as showRemindItem event 5.
		presenter.removeGoodsRemind(focusId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

		// Only clicks from the dropdown list are handled here.
		if (parent.getId() == R.id.more_shop_lv) {
			listWin.dismiss();
			CollegeData shopItem = (CollegeData) parent.getAdapter().getItem(position);
			selectedResult.setEquaId(shopItem.getId());
			selectedResult.setEquaName(shopItem.getName());
			// Marking the row changed is what lets the save loop include it.
			selectedResult.setChange(true);
			// The adapter is rebuilt instead of refreshed, and it gets the current selectFlag so
			// the remind-once check survives the rebuild.
			adapter = new ComGoodsRemindSetAdapter(getActivity(), results,
					shops, CommondityRemindSetFragment.this, selectFlag);
			lstvCommondity.setAdapter(adapter);

		}
	}

	@Override
	public void onFragmentMessage(Message msg) {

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
		// Removed while paused so keyboard checks do not run on a page that is not in front;
		// onResume adds it back.
		remind_set_rl
		.getViewTreeObserver()
		.removeOnGlobalLayoutListener(layoutListener);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Removing first keeps a single registration of the listener added in initView.
		ViewTreeObserver observer = remind_set_rl.getViewTreeObserver();
		observer.removeOnGlobalLayoutListener(layoutListener);
		observer.addOnGlobalLayoutListener(layoutListener);
	}


	private static void resetSelected(View v) {
		v.setSelected(false);
	}

	private void showShopDropDown(View v) {
		// Shows the dropdown under the clicked row, shifted 10 dp to the left.
		listWin.showAsDropDown(v, DensityUtil.dp2px(-10), 0);
	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void onTipShown(ErrorInfo error) {
		// Shows the error's message in a long toast.
		Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
	}

}
