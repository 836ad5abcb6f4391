/*
 * Shows one goods item's figures, identified by the name and code extras of the launching Intent.
 * After onCreate builds the presenters, init binds the views and calls onRefresh, which sends
 * three parameter-string requests through GoodsDetailPresenter. The result callbacks fill the
 * header text views from key/value rows, build a four-tab pager and list per-shop rows in a
 * RecyclerView. Each result or error path ends the refresh animation and dismisses the waiting
 * dialog. navigate routes PageRequests either into fragments stacked in frmContent or to other
 * activities, and back presses unwind currentFragment and fragmentStack before the activity
 * finishes.
 */
package com.telnobex.sq.sh.activity;

import util.StringUtils2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.event.CategorySelectedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.goodsdetail.GoodsBean;
import com.telnobex.sq.bean.respone.goodsdetail.GoodsData;
import com.telnobex.sq.bean.respone.goodsdetail.SaleData;
import com.telnobex.sq.bean.respone.goodsdetail.ShopsSaleData;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ChoiceItem;
import com.telnobex.sq.sh.PopWin.GroupPopup;
import com.telnobex.sq.sh.PopWin.MoreWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.GoodsDetailAdapter;
import com.telnobex.sq.sh.adapter.common.ShopSaleDetailAdapter;
import com.telnobex.sq.sh.fragment.SaleCostFragment;
import com.telnobex.sq.sh.fragment.SaleDetailFragment;
import com.telnobex.sq.sh.fragment.SaleProfitFragment;
import com.telnobex.sq.sh.fragment.SaleStockFragment;
import com.telnobex.sq.sh.fragment.find.dataanalysis.DataAnalysisDscFragment;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.FocusPresenter;
import com.telnobex.sq.sh.presenter.FocusPresenterImpl;
import com.telnobex.sq.sh.presenter.GoodsDetailPresenter;
import com.telnobex.sq.sh.utils.DateHelper;
import com.telnobex.sq.sh.view.GoodsRemindView;
import com.telnobex.sq.sh.view.GoodsDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import callback.ItemCallback;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.config2.AppConfig;

public class GoodsDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, GoodsDetailView, GoodsRemindView, ItemCallback, WaitingDialog.BackPressCallback {

	@BindView(R.id.base_title_rl)
	RelativeLayout base_title_rl;

	@BindView(R.id.textTitle)
	TextView textTitle;

	@BindView(R.id.rltBackRoot)
	RelativeLayout rltBackRoot;

	@BindView(R.id.smart_refresh)
	SmartRefreshLayout smrfReport;

	@BindView(R.id.emp_ll)
	LinearLayout emp_ll;

	@BindView(R.id.st_goods_sale)
	SlidingTabLayout st_goods_sale;

	@BindView(R.id.vp_goods)
	ViewPager vp_goods;

	@BindView(R.id.rv_shop_sale)
	RecyclerView rv_shop_sale;

	@BindView(R.id.report_error_img)
	ImageView report_error_img;

	@BindView(R.id.rl_goods_detail)
	RelativeLayout rl_goods_detail;

	@BindView(R.id.iv_change)
	ImageView iv_change;

	@BindView(R.id.iv_up)
	ImageView iv_up;

	@BindView(R.id.tv_goods_name)
	TextView tv_goods_name;

	@BindView(R.id.tv_goods_type)
	TextView tv_goods_type;

	@BindView(R.id.tv_type_name)
	TextView tv_type_name;

	@BindView(R.id.tv_qyckj)
	TextView tv_qyckj;

	@BindView(R.id.tv_goods_code)
	TextView tv_goods_code;

	@BindView(R.id.tv_jyfs)
	TextView tv_jyfs;

	@BindView(R.id.tv_goods_code2)
	TextView tv_goods_code2;

	@BindView(R.id.tv_goods_more)
	TextView tv_goods_more;

	@BindView(R.id.iv_dot)
	ImageView iv_dot;

	@BindView(R.id.ll_date)
	LinearLayout ll_date;

	@BindView(R.id.btn_add)
	Button btn_add;
	@BindView(R.id.btn_add_group)
	Button btn_add_group;

	@BindView(R.id.more_action_rl)
	RelativeLayout more_action_rl;

	@BindView(R.id.tv_goods_img1)
	TextView tv_goods_img1;

	@BindView(R.id.tv_goods_img2)
	TextView tv_goods_img2;

	@BindView(R.id.tv_goods_img3)
	TextView tv_goods_img3;

	@BindView(R.id.tv_jrssxse)
	TextView tv_jrssxse;

	@BindView(R.id.tv_jrgmrc)
	TextView tv_jrgmrc;

	@BindView(R.id.tv_kcje)
	TextView tv_kcje;

	@BindView(R.id.tv_shop_dqjj)
	TextView tv_shop_dqjj;

	@BindView(R.id.tv_dqslj)
	TextView tv_dqslj;

	@BindView(R.id.tv_jrssxl)
	TextView tv_jrssxl;

	@BindView(R.id.tv_ssmle)
	TextView tv_ssmle;

	@BindView(R.id.tv_kcsl)
	TextView tv_kcsl;

	@BindView(R.id.tv_pj)
	TextView tv_pj;

	@BindView(R.id.tv_mle)
	TextView tv_mle;

	@BindView(R.id.tv_sq)
	TextView tv_sq;

	@BindView(R.id.tv_cxll)
	TextView tv_cxll;

	@BindView(R.id.ll_2)
	LinearLayout ll_2;

	@BindView(R.id.tv_xl_30)
	TextView tv_xl_30;

	@BindView(R.id.tv_xl_60)
	TextView tv_xl_60;

	@BindView(R.id.tv_mcxl)
	TextView tv_mcxl;

	@BindView(R.id.tv_mcjhl)
	TextView tv_mcjhl;

	@BindView(R.id.tv_qhl)
	TextView tv_qhl;

	@BindView(R.id.tv_sale_time)
	TextView tv_sale_time;

	@BindView(R.id.tv_mcxsr)
	TextView tv_mcxsr;

	@BindView(R.id.tv_mc_jhr)
	TextView tv_mc_jhr;

	@BindView(R.id.tv_kczzts)
	TextView tv_kczzts;

	@BindView(R.id.tv_xse_30)
	TextView tv_xse_30;

	@BindView(R.id.tv_xse_60)
	TextView tv_xse_60;


	/**
	 * Set to this activity in onCreate before init runs. Toasts and popups use it, and the
	 * group-add click casts it to ActivityCallback.
	 */
	private Context context;

	private String goodsName;
	private String groupId;
	/**
	 * Static, so every instance of this activity shares one value; it is passed to MoreWin when
	 * the popup is created or shown again.
	 */
	protected static int collectState;

	/**
	 * Zero means no shop-sales result has arrived yet; showShopSales stamps it and refreshIfStale
	 * compares against it.
	 */
	private long lastLoadTime = 0;
	/**
	 * The fragment now shown in frmContent, or null when the title bar and refresh layout are the
	 * visible content; popFragment, addOrShowFragment and onBackPressed all read and reassign it.
	 */
	BaseFragment currentFragment;

	GoodsDetailPresenter goodsPresenter;
	FocusPresenter goodsDetailPresenter;

	long goodsCode;

	public List<BaseParam2> rptList = new LinkedList<>();
	public BaseParam2 selectedItem = null;
	/**
	 * popFragment and the type 88 route treat the last element as the top of the stack.
	 */
	public List<BaseFragment> fragmentStack = new LinkedList<>();
	private GoodsPagerAdapter pagerAdapter;

	/**
	 * Indexed by tab position, so its order must match the order in which showSaleList adds the
	 * four fragments.
	 */
	private final String[] tabTitles = new String[]{"销售情况", "毛利情况", "库存", "成本"};
	private ArrayList<Fragment> tabFragments = new ArrayList<>();
	/**
	 * Reset to false by init; onBackPressed checks it before letting a DataAnalysisDscFragment
	 * fall through to the default back handling.
	 */
	private boolean detailMode = false;

	@SuppressLint("DefaultLocale")
	private void requestSaleData() {
		String paramStr = String.format("@UserID=[%s],@Shops=[],@SDate1=[],@SDate2=[],@Goods=[%d],@PartID=[1]", AppConfig.loginUserId, goodsCode);
		goodsPresenter.loadGoodsDataList(AppConfig.apiKeyE, paramStr);
	}

	/**
	 * Expects getCurrentWeekRange to return two dates joined by "&". The first part becomes SDate1
	 * and the second SDate2, and a string without "&" makes week[1] throw
	 * ArrayIndexOutOfBoundsException. This is the only request of the three that carries dates,
	 * and it uses PartID 3 with loadSaleList.
	 */
	@SuppressLint("DefaultLocale")
	private void requestWeeklyData() {
		String[] week = DateHelper.getCurrentWeekRange().split("&");
		String paramStr = String.format("@UserID=[%s],@Shops=[],@SDate1=[%s],@SDate2=[%s],@Goods=[%d],@PartID=[3]", AppConfig.loginUserId, week[0], week[1], goodsCode);
		goodsPresenter.loadSaleList(AppConfig.apiKeyE, paramStr);
	}

	/**
	 * Same shape as requestSaleData, but with PartID 2, and it goes through loadShopSales.
	 */
	@SuppressLint("DefaultLocale")
	private void requestCostData() {
		String paramStr = String.format("@UserID=[%s],@Shops=[],@SDate1=[],@SDate2=[],@Goods=[%d],@PartID=[2]", AppConfig.loginUserId, goodsCode);
		goodsPresenter.loadShopSales(AppConfig.apiKeyE, paramStr);
	}

	/**
	 * Clears the list before adding the six period labels, so repeated clicks on ll_date never
	 * accumulate duplicates.
	 */
	private void fillDateOptions() {
		dateLabels.clear();
		dateLabels.add("今日");
		dateLabels.add("上周");
		dateLabels.add("本周");
		dateLabels.add("上月");
		dateLabels.add("本月");
		dateLabels.add("近30天");
	}

	GoodsDetailAdapter goodsAdapter;
	ShopSaleDetailAdapter shopSaleAdapter;

	/**
	 * Must run after onCreate has set context and goodsDetailPresenter, and ButterKnife.bind must
	 * come first because every step after it touches bound views.
	 */
	private void init() {

		ButterKnife.bind(this);

		goodsPresenter = new GoodsDetailPresenter(this);

		more_action_rl.setVisibility(View.VISIBLE);

		goodsName = getIntent().getStringExtra("name");
		// Defaults to 0 when the Intent carries no code, and that 0 is then sent in every request.
		goodsCode = getIntent().getLongExtra("code", 0);
		groupId = getIntent().getStringExtra("groupId");

		// Color.alpha(0) evaluates to 0, so the header's primary color is fully transparent.
		MaterialHeader mh = new MaterialHeader(this);
		mh.setPrimaryColors(Color.alpha(0));
		smrfReport.setRefreshHeader(mh);
		smrfReport.setOnRefreshListener(this);

		report_error_img.setImageResource(R.drawable.search_none);
		rltBackRoot.setOnClickListener(this);
		tv_goods_more.setOnClickListener(this);
		ll_date.setOnClickListener(this);
		// Relies on onCreate having created goodsDetailPresenter before calling init; the list it
		// loads ends up in comfixData through showComfixList.
		goodsDetailPresenter.loadComfix(AppConfig.loginUserId, goodsCode + "");
		if (StringUtils2.isEmpty(goodsName)) {
			textTitle.setText("商品详情");
		} else {
			textTitle.setText(goodsName);
		}

		if (fragmentStack.size() < 1) {
			this.setTitleVisibility(View.VISIBLE);
		}
		detailMode = false;

		initShopRecycler();
		// Passing this as the back-press callback routes a back press on the dialog to
		// onBackPressRequested. The dialog stays up until a result or error callback calls
		// dismissAll.
		DialogHelper.getInstance().showWaitingDialogWithText(this, "正在加载...", this);
		onRefresh(smrfReport);
	}

	private void initShopRecycler() {
		LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
		rv_shop_sale.setLayoutManager(manager);
	}


	/**
	 * Posts a message with arg1 = 100 to the inherited handler. This is the last step of
	 * dismissMorePopup's delayed action.
	 */
	private void sendOpenReportMessage() {
		Message msg = this.handler.obtainMessage();
		msg.arg1 = 100;
		this.handler.sendMessage(msg);
	}

	// 关闭碎片
	private void popFragment() {

		// Removes the top fragment in one transaction and shows whatever becomes current. For
		// example, with stack [A, B] and current B, B is removed, the stack becomes [A] and A is
		// shown. With no current fragment and an empty stack, the transaction only re-shows the
		// title bar.
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		if (currentFragment != null) {

			transaction.remove(currentFragment);

			// With one or zero entries left, the stack is emptied and currentFragment cleared, so
			// the title block below becomes visible again.
			if (fragmentStack.size() > 1) {
				fragmentStack.remove(fragmentStack.size() - 1);
				currentFragment = fragmentStack.get(fragmentStack.size() - 1);
			} else {
				if (fragmentStack.size() > 0) {
					fragmentStack.remove(fragmentStack.size() - 1);
				}
				currentFragment = null;
			}
		} else if (fragmentStack.size() > 0) {

			// Covers the case where the current fragment was already cleared but stack entries
			// remain; the last entry is removed and the new last one is shown.
			transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
			fragmentStack.remove(fragmentStack.size() - 1);

			if (fragmentStack.size() > 0) {
				currentFragment = fragmentStack.get(fragmentStack.size() - 1);
				transaction.show(currentFragment);
			}
		}

		if (currentFragment != null) {

			transaction.show(currentFragment);
		}

		// With no fragment left on top, the title bar and refresh layout come back as the visible
		// content.
		if (currentFragment == null) {
			this.setTitleVisibility(View.VISIBLE);
		}

		transaction.commit();
	}

	/**
	 * Making the title visible also resets the status bar and colors it main_color. GONE only
	 * hides the title bar and the refresh layout, leaving the status bar as it was.
	 */
	@SuppressLint("NewApi")
	void setTitleVisibility(int visibility) {

		if (visibility == View.VISIBLE) {
			AppUtils.initStatusBar(getWindow(), this, false, false);
			getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
		}

		base_title_rl.setVisibility(visibility);
		smrfReport.setVisibility(visibility);
	}

	/**
	 * Always adds a new instance, because b is false.
	 */
	BaseFragment addFragment(FragmentTransaction ft, FragmentManager fragmentManager, String tag) {
		return addOrShowFragment(ft, fragmentManager, tag, false);
	}

	/**
	 * The tag must be a fully qualified class name with a public no-argument constructor. With b
	 * false a new instance is made every time and added to frmContent under that tag. With b true
	 * an existing fragment found by tag is shown, and only a missing one is created by reflection.
	 * The previous current fragment is hidden in the same transaction.
	 */
	BaseFragment addOrShowFragment(FragmentTransaction ft, FragmentManager fragmentManager, String tag, boolean b) {

		BaseFragment f = (BaseFragment) fragmentManager.findFragmentByTag(tag);
		if (null == f || !b) {
			try {
				f = (BaseFragment) Class.forName(tag).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (b) {
			ft.show(f);
		} else {
			ft.add(R.id.frmContent, f, tag);
		}

		if (currentFragment != null) {

			ft.hide(currentFragment);
		}
		currentFragment = f;

		return currentFragment;
	}

	/**
	 * A current fragment can veto the back press through allowBackPress. Otherwise the fragment
	 * stack is unwound before the default behaviour finishes the activity, and the isFinishing
	 * checks stop a second finish while one is already in progress.
	 */
	@Override
	public void onBackPressed() {

		if (currentFragment == null) {
			GoodsDetailActivity.this.finish();
		} else if (this.currentFragment.allowBackPress()) {
			if (detailMode && currentFragment instanceof DataAnalysisDscFragment) {
				if (!this.isFinishing()) {
					super.onBackPressed();
				}
			} else {
				if (fragmentStack.size() > 0) {
					popFragment();
				} else {
					if (!this.isFinishing()) {
						super.onBackPressed();
					}
				}
			}
		}

	}

	/**
	 * One handler for every clickable view, dispatched by id; views are registered both through
	 * the annotation and through setOnClickListener in init.
	 */
	@Override
	@OnClick(value = {2131299323, 2131297980, 2131297656, 2131296555, 2131296556})
	public void onClick(View v) {
		if (v.getId() == R.id.rltBackRoot) {
			onBackPressed();
		} else if (v.getId() == R.id.tv_goods_more) {
		} else if (v.getId() == R.id.ll_date) {
			// Rebuilds the choices from scratch on each click, with every item unselected. The
			// popup is destroyed on dismiss, so nothing carries over between openings, and a
			// selection only shows a toast with its position.
			fillDateOptions();
			groupItems = new ArrayList<>();
			for (int i = 0; i < dateLabels.size(); i++) {
				ChoiceItem choiceItem = new ChoiceItem();
				choiceItem.setLabel(dateLabels.get(i));
				choiceItem.setSelected(false);
				groupItems.add(choiceItem);
			}

			new XPopup.Builder(this.context).moveUpToKeyboard(Boolean.FALSE).enableDrag(true)
					.isDestroyOnDismiss(true).asCustom(new GroupPopup(this.context, groupItems, "请选择时间段", new GroupPopup.GroupSelectListener() {
						@Override
						public void onItemSelected(int position, ChoiceItem p) {
							Toast.makeText(context, "选择" + position, Toast.LENGTH_SHORT).show();
						}
					})).show();
		} else if (v.getId() == R.id.iv_change) {
			// Flips between landscape and portrait. Any requested orientation other than
			// landscape, including unspecified, switches to landscape.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (v.getId() == R.id.btn_add) {
		} else if (v.getId() == R.id.btn_add_group) {
			// Builds a type 124 request with one empty GoodsParams filter and the list last
			// delivered to showComfixList. That list is still null if no result has arrived.
			GoodsParams filter = new GoodsParams();
			PageRequest request = new PageRequest();
			request.type = 124;
			List<GoodsParams> fl = new LinkedList<>();
			fl.add(filter);
			request.data = fl;
			request.comfixData = comfixData;

			// context holds this activity, so the cast requires the activity itself to be an
			// ActivityCallback.
			ActivityCallback callback = (ActivityCallback) context;
			callback.navigate(request);


		} else if (v.getId() == R.id.tv_sq) {
			// expanded starts false, so the first click shows ll_2 and changes the label, and the
			// next click hides it again.
			if (expanded) {
				ll_2.setVisibility(View.GONE);
				tv_sq.setText("展开");
			} else {
				ll_2.setVisibility(View.VISIBLE);
				tv_sq.setText("收起");
			}
			expanded = !expanded;
		} else if (v.getId() == R.id.more_action_rl) {
			// 点击更多操作窗口
			if (null == moreWindow) {
				// The popup is created lazily on the first click and reused afterwards. Later
				// clicks either dismiss it or refresh its collect state and the selected item's
				// rptid (empty when nothing is selected) before showing it again.
				moreWindow = new MoreWin(context, GoodsDetailActivity.this::onItemClick, collectState, "",
						0, "");
				moreWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			} else {
				if (moreWindow.isShowing()) {
					moreWindow.dismiss();
				} else {
					moreWindow.updateCollect(collectState, selectedItem != null ? selectedItem.rptid : "");
					moreWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
			}
		}

	}

	public long getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * The no-title feature is requested before setContentView, as the window requires. EventBus
	 * registration is guarded so that a second register call on the same subscriber is avoided.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//无标题组件
		setContentView(R.layout.activity_goods_detail);
		this.context = this;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Must exist before init, which calls loadComfix on it.
		goodsDetailPresenter = new FocusPresenterImpl(this);
		if (savedInstanceState != null) {
			goodsName = savedInstanceState.getString("name");
			goodsCode = savedInstanceState.getLong("code");
			groupId = savedInstanceState.getString("groupId");

			try {
				// After a restore, the last fragment known to the fragment manager becomes
				// current. An empty list or a fragment that is not a BaseFragment throws, and that
				// is caught and only printed.
				currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		init();
	}

	/**
	 * Detaches the view from goodsPresenter and unregisters from EventBus, both before the
	 * superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		if (goodsPresenter != null) {
			goodsPresenter.detachView();
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}


	/**
	 * Called once directly from init and again on each pull-to-refresh. It fires all three
	 * requests at the same time, without waiting for earlier ones to complete.
	 */
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Load-more stays disabled because onLoadMore does nothing.
		smrfReport.setEnableLoadMore(false);
		requestSaleData();
		requestWeeklyData();
		requestCostData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
	}

	private MoreWin moreWindow;
	/**
	 * Only responds to the more popup's list. Each row is a HashMap whose "txtvName" entry names
	 * the action, and the cast fails if the adapter holds anything else.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (R.id.more_lv == parent.getId()) {
			String viewName = (String) ((HashMap<String, Object>) parent.getAdapter().getItem(position)).get("txtvName");
			if (viewName.equals("发布讨论")) {
			} else if (viewName.equals("发起任务")) {
			} else if (viewName.equals("讨论")) {
			} else if (viewName.equals("分享")) {
			} else if (viewName.equals("导出Excel")) {
			} else if (viewName.equals("缩放浏览")) {
				// This is the only label whose branch does anything: it closes the popup and
				// schedules the delayed message.
				dismissMorePopup();
			} else if (viewName.equals("收藏")) {
			} else if (viewName.equals("取消收藏")) {
			}
		}


	}

	/**
	 * The 200 ms delay lets the popup finish dismissing before sendOpenReportMessage runs.
	 */
	protected void dismissMorePopup() {
		if (null != moreWindow && moreWindow.isShowing()) {
			moreWindow.dismiss();
		}
		handler.postDelayed(() -> {
			GoodsDetailActivity.this.sendOpenReportMessage();
		}, 200);
	}

	/**
	 * Dispatches on pager.type. Any type not listed, such as 124, falls to default and pops the
	 * top fragment.
	 */
	@Override
	public void navigate(PageRequest pager) {

		FragmentManager fm = this.getSupportFragmentManager();

		// Type 1 hides the title before its fragment is added, so the fragment becomes the visible
		// content.
		if (pager.type == 1) {
			// 隐藏头部
			this.setTitleVisibility(View.GONE);
		}


		switch (pager.type) {

			// Removes every stacked fragment in one transaction, clears the stack and restores the
			// title, leaving no current fragment.
			case 88:
			{

				FragmentTransaction transaction = fm.beginTransaction();
				// 关闭多余碎片
				for (Fragment f : fragmentStack) {

					transaction.remove(f);
				}
				fragmentStack.clear();
				this.setTitleVisibility(View.VISIBLE);
				transaction.commit();
				currentFragment = null;
			}
			break;

			case 1: {

				FragmentTransaction transaction = fm.beginTransaction();
				// pager.tag is the class name of the fragment to create, and the whole request is
				// handed to the new fragment as dataHolder.
				addFragment(transaction, fm, pager.tag).dataHolder = pager;
				transaction.commit();
			}
			break;
			// pager.data must be a BaseParam2. It is kept in selectedItem so that MoreWin can read
			// its rptid, and ReportActivity is started with no extras.
			case 100: {
				BaseParam2 selectedItem = (BaseParam2) pager.data;

				this.selectedItem = selectedItem;

				Intent intent = new Intent(GoodsDetailActivity.this, ReportActivity.class);

				startActivity(intent);

			}
			break;
			// Serializes pager.data to JSON under "shopData" with type 2. pager.extra, when
			// present, must be a String, or the cast throws.
			case 32: {

				Intent intent = new Intent(GoodsDetailActivity.this, DiscussActivity.class);
				Bundle data = new Bundle();
				data.putString("shopData", new Gson().toJson(pager.data));
				if (pager.extra != null) {
					data.putString("paramStr", (String) pager.extra);
				}
				data.putInt("type", 2);
				intent.putExtra("data", data);
				startActivity(intent);

			}
			break;
			// Same route as type 32, but the JSON goes under "ReleaseDiscussDetailData", type is 1
			// and pager.flag is also passed.
			case 24: {

				Intent intent = new Intent(GoodsDetailActivity.this, DiscussActivity.class);
				Bundle data = new Bundle();
				data.putString("ReleaseDiscussDetailData", new Gson().toJson(pager.data));
				if (pager.extra != null) {
					data.putString("paramStr", (String) pager.extra);
				}
				data.putInt("flag", pager.flag);
				data.putInt("type", 1);
				intent.putExtra("data", data);
				startActivity(intent);

			}
			break;
			default: {

				popFragment();
			}
			break;
		}
	}

	@Override
	public Dialog getLoadingDialog() {
		return null;
	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void showRemind(GoodsRemind remind) {

	}

	@Override
	public void showRemindAt(int position, GoodsRemind item) {

	}

	@Override
	public void showRemindDetail(GoodsRemind item) {

	}

	@Override
	public void showFailure(String failureMsg) {

	}

	private List<Data> comfixData;

	/**
	 * Keeps its own list and replaces its contents on every call, so repeated results never
	 * accumulate; a null response makes addAll throw.
	 */
	@Override
	public void showComfixList(List<Data> response) {
		if (comfixData == null) {
			comfixData = new LinkedList<>();
		}
		comfixData.clear();
		comfixData.addAll(response);
	}

	@Override
	public void showComfixListResult(ComfixListResponeBean response) {

	}

	@Override
	public void onCancelAttentionResult(CancelCommondityAttentionResponeBean response) {

	}

	@Override
	public void onAddAttentionResult(AddCommondityAttentionResponeBean response) {

	}

	/**
	 * Builds a fresh GoodsBean on each call, so values from an earlier load never leak into this
	 * one.
	 */
	@Override
	@SuppressLint("SetTextI18n")
	public void showGoodsList(List<GoodsData> response) {
		goodsBean = new GoodsBean();//把数据组装成的实体类

		// For a null or empty response, the bean stays unset and its empty values are still
		// written to every view.
		if (response != null && response.size() > 0) {

			for (int i = 0; i < response.size(); i++) {
				String goodsKpi = response.get(i).getKPI();
				String goodsValue = response.get(i).getKPIValue();
				// Each row sets one bean field chosen by its KPI key. Unknown keys are ignored, a
				// repeated key keeps the later value, and a null key makes the switch throw
				// NullPointerException.
				switch (goodsKpi) {
					case "GoodsName":
						goodsBean.setGoodsName(goodsValue);
						break;
					case "Spec":
						goodsBean.setSpec(goodsValue);
						break;
					case "UnitName":
						goodsBean.setUnitName(goodsValue);
						break;
					case "RegPrice":
						goodsBean.setRegPrice(goodsValue);
						break;
					case "Price":
						goodsBean.setPrice(goodsValue);
						break;
					case "Qty":
						goodsBean.setQty(goodsValue);
						break;
					case "SaleValue":
						goodsBean.setSaleValue(goodsValue);
						break;
					case "SaleValue_30":
						goodsBean.setSaleValue_30(goodsValue);
						break;
					case "SaleValue_60":
						goodsBean.setSaleValue_60(goodsValue);
						break;
					case "Cost":
						goodsBean.setCost(goodsValue);
						break;
					case "Profit":
						goodsBean.setProfit(goodsValue);
						break;
					case "ProfitRate":
						goodsBean.setProfitRate(goodsValue);
						break;
					case "AvgPrice":
						goodsBean.setAvgPrice(goodsValue);
						break;
					case "CloseQty":
						goodsBean.setCloseQty(goodsValue);
						break;
					case "CloseCostV":
						goodsBean.setCloseCostV(goodsValue);
						break;
					case "CrtDate":
						goodsBean.setCrtDate(goodsValue);
						break;
					case "GoodsID":
						goodsBean.setGoodsID(goodsValue);
						break;
					case "BarCode":
						goodsBean.setBarCode(goodsValue);
						break;
					case "CategoryName":
						goodsBean.setCategoryName(goodsValue);
						break;
					case "VenderName":
						goodsBean.setVenderName(goodsValue);
						break;
					case "ABC":
						goodsBean.setABC(goodsValue);
						break;
					case "SaleRank":
						goodsBean.setSaleRank(goodsValue);
						break;
					case "AbyNote":
						goodsBean.setAbyNote(goodsValue);
						break;
					case "AbyProfit":
						goodsBean.setAbyProfit(goodsValue);
						break;
					case "Qty_30":
						goodsBean.setQty_30(goodsValue);
						break;
					case "Qty_60":
						goodsBean.setQty_60(goodsValue);
						break;
					case "MemPrice":
						goodsBean.setMemPrice(goodsValue);
						break;
					case "SheetQty":
						goodsBean.setSheetQty(goodsValue);
						break;
					case "LastRecQty":
						goodsBean.setLastRecQty(goodsValue);
						break;
					case "StkOutSKURate":
						goodsBean.setStkOutSKURate(goodsValue);
						break;
					case "Brand":
						goodsBean.setBrand(goodsValue);
						break;
					case "LastSaleDate":
						goodsBean.setLastSaleDate(goodsValue);
						break;
					case "NewPrice":
						goodsBean.setNewPrice(goodsValue);
						break;
				}
			}
		}

		// Several getters used below, such as LastRecDate, CloseTurnDays, RunType, LastSaleQty and
		// Prom_Type, have no matching case above. They therefore show whatever the bean holds when
		// unset.
		tv_goods_name.setText(goodsBean.getGoodsName());
		tv_goods_type.setText("品类：" + goodsBean.getCategoryName());
		tv_goods_code.setText("商品条码：" + goodsBean.getBarCode());
		tv_goods_code2.setText("商品编码：" + goodsBean.getGoodsID());

		tv_goods_img1.setText(goodsBean.getSaleRank());
		tv_goods_img2.setText(goodsBean.getAbyNote());
		tv_goods_img3.setText(goodsBean.getAbyProfit());

		// These five fields show the placeholder "--.--" whenever StringUtils2.isEmpty reports the
		// value as empty. For example, a row ("SaleValue", "") leaves tv_jrssxse showing "--.--".
		tv_jrssxse.setText(StringUtils2.isEmpty(goodsBean.getSaleValue()) ? "--.--" : goodsBean.getSaleValue());//今日实时销售额
		tv_jrgmrc.setText(StringUtils2.isEmpty(goodsBean.getSheetQty()) ? "--.--" : goodsBean.getSheetQty());//今日购买人次
		tv_kcje.setText(StringUtils2.isEmpty(goodsBean.getCloseCostV()) ? "--.--" : goodsBean.getCloseCostV());//库存金额
		tv_dqslj.setText(StringUtils2.isEmpty(goodsBean.getPrice()) ? "--.--" : goodsBean.getPrice());//当前零售价

		tv_shop_dqjj.setText(StringUtils2.isEmpty(goodsBean.getCost()) ? "--.--" : goodsBean.getCost());//当前进价

		// These lines put a label in front of the raw value, and a null value is concatenated as
		// the text "null".
		tv_jrssxl.setText("今日实时销量：" + goodsBean.getQty());//今日实时销量
		tv_ssmle.setText("实时毛利额：" + goodsBean.getProfit());//实时毛利额
		tv_kcsl.setText("库存数量：" + goodsBean.getCloseQty());//库存数量
		tv_pj.setText("平均：" + goodsBean.getAvgPrice());//平均

		tv_mle.setText("毛利率：" + goodsBean.getProfitRate());//毛利率
		tv_xse_30.setText(goodsBean.getSaleValue_30());//30天销售额
		tv_xse_60.setText(goodsBean.getSaleValue_60());//60天销售额
		tv_mcxsr.setText(goodsBean.getLastSaleDate());//上次销售日
		tv_mc_jhr.setText(goodsBean.getLastRecDate());//上次进货日
		tv_kczzts.setText(goodsBean.getCloseTurnDays());//库存周转天数

		tv_jyfs.setText(goodsBean.getRunType());//经营方式
		tv_xl_30.setText(goodsBean.getQty_30());//30天销量
		tv_xl_60.setText(goodsBean.getQty_60());//60天销量
		tv_mcxl.setText(goodsBean.getLastSaleQty());//上次销量
		tv_mcjhl.setText(goodsBean.getLastRecQty());//上次进货量
		tv_qhl.setText(goodsBean.getStkOutSKURate());//缺货率
		tv_cxll.setText(goodsBean.getProm_Type());//促销类别
		// The last-sale date is written to two views, tv_mcxsr above and tv_sale_time here.
		tv_sale_time.setText(goodsBean.getLastSaleDate());
	}

	private GoodsBean goodsBean;

	/**
	 * Delays both finish calls by 500 ms and closes the waiting dialog opened by init. The other
	 * error and tip callbacks below follow the same pattern and add a toast.
	 */
	@Override
	public void showGoodsEmpty() {
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();

	}

	@Override
	public void showGoodsTip(String tip) {
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, tip);
	}

	@Override
	public void showGoodsRefresh() {
		DialogHelper.getInstance().dismissAll();

	}

	@Override
	public void hideGoodsLoading() {
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
	}

	@Override
	public void showGoodsMessage(String failureMsg) {
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, failureMsg);
	}

	boolean expanded = false;

	/**
	 * response must be non-null, because size() is called on it. A new adapter is built on every
	 * call, so the list always reflects only the latest result.
	 */
	@Override
	public void showShopSales(List<ShopsSaleData> response) {
		smrfReport.finishRefresh(true);
		smrfReport.finishLoadMore(500);

		// This is the only place that stamps lastLoadTime, which makes refreshIfStale depend on
		// shop-sales results.
		lastLoadTime = System.currentTimeMillis();
		// An empty result marks the footer as having no more data, and a non-empty one clears that
		// mark.
		if (response.size() > 0) {
			smrfReport.resetNoMoreData();
		} else {
			smrfReport.finishLoadMoreWithNoMoreData();
		}

		if (shopSaleAdapter != null) {
			shopSaleAdapter = new ShopSaleDetailAdapter(response);
			rv_shop_sale.setAdapter(shopSaleAdapter);
		} else {
			shopSaleAdapter = new ShopSaleDetailAdapter(response);
			rv_shop_sale.setAdapter(shopSaleAdapter);
		}
	}

	@Override
	public void onTabSelected(int position) {

	}

	@Override
	public void showGoodsError(ErrorInfo error) {
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, error.getMessage());
	}

	@Override
	public void showSaleError(ErrorInfo error) {
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, error.getMessage());
	}

	/**
	 * Rebuilt on every date click, with one ChoiceItem per label in dateLabels.
	 */
	List<ChoiceItem> groupItems = new ArrayList<>();
	private List<String> dateLabels = new ArrayList<>();
	private List<String> pendingLabels = new ArrayList<>();

	// 距上次加载超过 5 分钟时重新刷新
	void refreshIfStale() {
		long curTime = System.currentTimeMillis();
		// Only acts after at least one load and when strictly more than 300000 ms have passed. For
		// example, a load at 1,000,000 and a check at 1,300,001 give 300,001 and trigger a
		// refresh, while exactly 300,000 does not.
		if (curTime - lastLoadTime > 300000L && lastLoadTime != 0) {
			smrfReport.finishRefresh(true);
			onRefresh(smrfReport);
		}
	}

	@Override
	public void onTimeout(ErrorInfo error) {
	}

	@Override
	public void onServerError(ErrorInfo error) {
	}

	@Override
	public void showShopError(ErrorInfo error) {
	}

	/**
	 * Unlike the other error callbacks, this one also hides the detail panel.
	 */
	@Override
	public void onRequestError(ErrorInfo error) {
		rl_goods_detail.setVisibility(View.GONE);
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, error.getMessage());
	}

	@Override
	public void onHandleMessage(Message msg) {

	}

	/**
	 * Runs when back is pressed while the waiting dialog from init is up, and closes every dialog
	 * without affecting the activity.
	 */
	@Override
	public void onBackPressRequested() {
		DialogHelper.getInstance().dismissAll();
	}

	@Override
	public void onItemChanged(int position) {

	}

	/**
	 * A non-empty list replaces tabFragments with four new fragments, in the same order as
	 * tabTitles, and binds a new adapter and tab layout. A null or empty list hides the detail
	 * panel instead.
	 */
	@Override
	public void showSaleList(List<SaleData> response) {
		if (response != null && response.size() > 0) {
			tabFragments = new ArrayList<>();
			rl_goods_detail.setVisibility(View.VISIBLE);
			tabFragments.add(SaleDetailFragment.newInstanceFromSales(response));
			tabFragments.add(SaleProfitFragment.newInstanceFromSales(response));
			tabFragments.add(SaleStockFragment.newInstanceFromSales(response));
			tabFragments.add(SaleCostFragment.newInstance(response));
			// A new adapter is built on every call rather than the old one being notified, which
			// pairs with getItemId returning a fresh id for each new fragment.
			pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
			vp_goods.setAdapter(pagerAdapter);
			st_goods_sale.setViewPager(vp_goods);
		} else {
			rl_goods_detail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to EasyPermissions with this activity as the receiver of its
		// callbacks.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	/**
	 * EventBus delivers this on the main thread while the activity is registered, between onCreate
	 * and onDestroy. It reads the event's index and changes no state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(CategorySelectedEvent event) {
		int index = event.index;
	}

	private String tabIndex = "1";

	/**
	 * Like onRequestError, this also hides the detail panel along with the usual cleanup.
	 */
	@Override
	public void showSaleMessage(String tip) {
		rl_goods_detail.setVisibility(View.GONE);
		smrfReport.finishLoadMore(500);
		smrfReport.finishRefresh(500);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, tip);
	}

	/**
	 * Reads the activity's tabFragments and tabTitles directly, so it always reflects the list
	 * assigned by the last showSaleList.
	 */
	private class GoodsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
		public GoodsPagerAdapter(androidx.fragment.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return tabFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Valid only for positions 0 to 3, matching the four fragments that showSaleList adds.
			return tabTitles[position];
		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter uses this id to look up fragments it has already added. Basing
			// it on the fragment's identity means a rebuilt tab list gets new fragments instead of
			// reusing the old ones at the same position.
			return System.identityHashCode(tabFragments.get(position));
		}
	}
}
