/*
 * Lets the user page through and search a supplier list, either tapping one supplier to return it
 * (flag 0) or ticking several and sending the selection on. Pull-to-refresh, load-more and search
 * set pageNum and call requestList, which picks one of three presenter loads by flag. Results come
 * back through FreshAssistantView callbacks: showAssistantNote and showAssistantLog rebuild or
 * extend the list, showAssistantCard handles the submit result, and showError steps back a failed
 * page. Ticked suppliers are tracked twice, as ids in selectedIds and as id/name pairs in
 * selectedVenders, and onClick and the list callbacks keep the two in step. flag and selectedIds
 * must be set from the holder or saved state before initView runs, because it chooses listeners
 * and fires the first request.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.FreshClaimantAdapter3;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import callback.ErrorInfo;
import failure.PageRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreshSupplierFragment extends BaseFragment implements  FreshAssistantView, View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
	final public static String TAG = FreshSupplierFragment.class.getName();

	@BindView(R.id.search_tv)
	TextView search_tv;

	@BindView(R.id.sel_cate_ll)
	LinearLayout sel_cate_ll;

	@BindView(R.id.sure_btn)
	Button sure_btn;

	@BindView(R.id.search_area_ll)
	LinearLayout search_area_ll;

	@BindView(R.id.emp_ll)
	LinearLayout emp_ll;

	@BindView(R.id.report_error_txtv)
	TextView report_error_txtv;

	@BindView(R.id.search_et)
	EditText search_et;

	@BindView(R.id.smart_refresh)
	SmartRefreshLayout smart_refresh;

	@BindView(R.id.rv_tree_cate)
	RecyclerView rv_tree_cate;

	@BindView(R.id.lv_tree_cate)
	ListView lv_tree_cate;

	@BindView(R.id.ll_tree_cate)
	LinearLayout ll_tree_cate;

	@BindView(R.id.selected_people_tv)
	TextView selected_people_tv;

	@BindView(R.id.rltBackRoot)
	RelativeLayout rltBackRoot;

	@BindView(R.id.txtvTitle)
	TextView txtvTitle;

	/**
	 * Created in initView and detached in onDestroyView. Every list, search and submit request
	 * goes through it.
	 */
	FreshAssistantContract presenter;

	/**
	 * Inflated once and reused when the view is recreated, so onCreateView can tell a first
	 * creation (rootView still null) from a later one.
	 */
	View rootView;
	InputMethodManager inputMethodManager;

	protected List<TreeNode> nodes = new LinkedList();

	/** 0: pick one supplier and return it; 2: add the selection to the market survey list; otherwise submit the selection. */
	public int flag = 0;

	/**
	 * 1-based page index. Refresh and search reset it to 1 and load-more increments it. showError
	 * steps it back after a failed load-more, so the next attempt asks for the same page: for
	 * example, if loading page 3 fails, it returns to 2.
	 */
	private int pageNum = 1;
	private int pageSize = 15;
	/**
	 * Search text sent with every request. It is empty until the first search and is kept for
	 * later refresh and load-more pages.
	 */
	private String keyword = "";
	/**
	 * True until the first successful showAssistantNote. An empty first response is reported as no
	 * suppliers added yet, with the search bar hidden; later empty responses say no data and keep
	 * the search bar visible.
	 */
	private boolean firstLoad=true;
	private Context context;
	/**
	 * Rows shown in lv_tree_cate and passed to the adapter. A page-1 response clears it, and later
	 * pages append to it.
	 */
	private List<FreshClaimantList> claimants = new LinkedList<>();
	/**
	 * Ids of ticked suppliers. It is seeded from the holder or saved state and written out in
	 * onSaveInstanceState, and its size drives the count label.
	 */
	private List<String> selectedIds = new LinkedList<>();
	/**
	 * Id/name pairs for the ticked suppliers. The same list is handed to the adapter, to the
	 * presenter's insert and to the view model. isVenderSelected keeps it from gaining a second
	 * entry for an id when it is filled from list data or the view model.
	 */
	private List<VenderList> selectedVenders=new LinkedList<>();
	FreshClaimantAdapter3 adapter;
	/**
	 * Obtained only when the host is Assistant_MarketSurveyActivity. confirmSelection relies on it
	 * when flag is 2.
	 */
	MarketViewModel marketViewModel;

	/**
	 * Binds views, sets up the refresh header and list, and registers handlers. Only flag 0 gets
	 * the row click handler and hides the selection bar. The closing autoRefresh triggers
	 * onRefresh and so the first page request.
	 */
	private void initView(View v) {
		ButterKnife.bind(this, v);

		txtvTitle.setText("选择供应商");
		search_et.setHint("供应商编码/名称");
		// SOFT_INPUT_ADJUST_NOTHING on the activity window keeps the layout from resizing when the
		// keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		presenter = new FreshAssistantPresenter(this);
		selected_people_tv.setText(selectedIds.size()+"个供应商");
		MaterialHeader header = new MaterialHeader(getContext());
		// Color.alpha(0) evaluates to 0, so the header's primary colour is the fully transparent
		// value 0.
		header.setPrimaryColors(Color.alpha(0));
		smart_refresh.setRefreshHeader(header);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_tree_cate.setLayoutManager(linearLayoutManager);
		// The RecyclerView stays hidden; rows are shown through lv_tree_cate inside ll_tree_cate.
		rv_tree_cate.setVisibility(View.GONE);
		ll_tree_cate.setVisibility(View.VISIBLE);

		sure_btn.setOnClickListener(this::onClick);
		ll_tree_cate.setOnClickListener(this);
		rltBackRoot.setOnClickListener(this);
		if (flag == 0) {
			lv_tree_cate.setOnItemClickListener(this::onItemClick);
			sel_cate_ll.setVisibility(View.GONE);
		}

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		search_et.setOnEditorActionListener((textView, actionId, event) -> FreshSupplierFragment.this.onEditorAction(textView, actionId, event));
		search_tv.setOnClickListener(view -> FreshSupplierFragment.this.onSearchClick(view));
		smart_refresh.setOnRefreshListener(refreshLayout -> FreshSupplierFragment.this.onRefresh(refreshLayout));
		smart_refresh.setOnLoadMoreListener(refreshLayout -> FreshSupplierFragment.this.onLoadMore(refreshLayout));
		smart_refresh.autoRefresh();
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		pageNum = 1;
		requestList();
	}

	private void onLoadMore(RefreshLayout refreshLayout) {
		pageNum++;
		requestList();
	}

	/**
	 * Linear scan of selectedVenders, comparing ids with equals. Callers use it to avoid adding a
	 * second VenderList for an id already present.
	 */
	boolean isVenderSelected(String venderId) {
		for (VenderList vender : selectedVenders) {
			if (vender.getVenderId().equals(venderId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each branch passes the same pageNum, pageSize (15) and keyword: flag 0, flag 2 and any other
	 * value each call a different presenter load.
	 */
	void requestList() {
		if (flag == 0) {
			presenter.loadMyClaimVenderList(pageNum,pageSize,keyword);
		} else if (flag == 2) {
			presenter.loadSurveyVenderList(pageNum,pageSize,keyword);
		} else {
			presenter.loadClaimVenderList(pageNum,pageSize,keyword);
		}
	}

	/**
	 * Resets to page 1 and shows the list area, reads the keyword, hides the keyboard and opens a
	 * waiting dialog. The dialog's cancel callback only dismisses dialogs, and each result
	 * callback shown here dismisses it too.
	 */
	void search(){
		pageNum = 1;
		smart_refresh.setVisibility(View.VISIBLE);
		emp_ll.setVisibility(View.GONE);
		keyword = search_et.getText().toString();
		inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
		DialogHelper.getInstance().showWaitingDialog(context, () -> onBackPressRequested());
		requestList();
	}

	/**
	 * With flag 2, view-model entries whose ids are still ticked are merged into selectedVenders
	 * unless already present, and the merged list replaces the model's; unticked model entries
	 * drop out. For example, model [A,B], ids [A,C] and venders [C] give [C,A]. Otherwise an empty
	 * selection only toasts, and a non-empty one disables sure_btn before submitting.
	 */
	void confirmSelection() {
		if (flag == 2) {
			if (marketViewModel.getVenderList().getValue() != null) {
				for (VenderList vender : marketViewModel.getVenderList().getValue()) {
					if(selectedIds.contains(vender.getVenderId()) && !isVenderSelected(vender.getVenderId())) {
						selectedVenders.add(vender);
					}
				}
			}
			marketViewModel.setVenderList(selectedVenders);
			this.getActivity().onBackPressed();
		} else {
			if (selectedVenders.size() < 1) {
				AppUtils.showToast(context, "你还没有选择供应商");
				return;
			}
			sure_btn.setEnabled(false);
			presenter.insertClaimVender(selectedVenders);
		}
	}

	@Override
	public void showAssistantNote(FreshAssistantRes res) {
		DialogHelper.getInstance().dismissAll();
		if (res.getBody().getCode() == 0) {
			rv_tree_cate.setVisibility(View.GONE);
			ll_tree_cate.setVisibility(View.VISIBLE);
			if (pageNum == 1) {
				claimants.clear();
			}
			claimants.addAll(res.getBody().getData().getList());
			// A null adapter also takes this branch, so the first response builds an adapter even
			// if pageNum is above 1. The new adapter shares selectedVenders, so clearing it
			// empties the selection the adapter sees; selectedIds is left as it was.
			if (adapter == null || pageNum==1) {
				selectedVenders.clear();
				adapter = new FreshClaimantAdapter3(this.getContext(), claimants,
						this::onClick, flag,selectedVenders);
				lv_tree_cate.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			// The empty check runs after the adapter holds this response's rows, so a page-2
			// response with no rows still counts the rows kept from page 1.
			if (adapter.getCount() < 1) {
				emp_ll.setVisibility(View.VISIBLE);
				if(firstLoad) {
					search_area_ll.setVisibility(View.GONE);
					report_error_txtv.setText("还未添加供应商");
				}else {
					search_area_ll.setVisibility(View.VISIBLE);
					report_error_txtv.setText("暂无数据");
				}
				lv_tree_cate.setVisibility(View.GONE);
			} else {
				emp_ll.setVisibility(View.GONE);
				search_area_ll.setVisibility(View.VISIBLE);
				lv_tree_cate.setVisibility(View.VISIBLE);
			}

			firstLoad=false;

			// SmartRefreshLayout ends each indicator after 500 ms. Both are called because the
			// response may answer either a refresh or a load-more.
			smart_refresh.finishRefresh(500);
			smart_refresh.finishLoadMore(500);
		} else {
			emp_ll.setVisibility(View.VISIBLE);
			search_area_ll.setVisibility(View.GONE);
			lv_tree_cate.setVisibility(View.GONE);
			AppUtils.showToast(this.getContext(), res.getBody().getInfo());
		}
	}

	@Override
	public void showAssistantLog(FreshAssistantRes res) {
		DialogHelper.getInstance().dismissAll();
		if (res.getBody().getCode() == 0) {
			rv_tree_cate.setVisibility(View.GONE);
			ll_tree_cate.setVisibility(View.VISIBLE);
			if (pageNum == 1) {
				claimants.clear();
			}
			claimants.addAll(res.getBody().getData().getList());
			if (selectedIds != null && selectedIds.size() > 0) {
				for (FreshClaimantList claimant : claimants) {
					if (selectedIds.contains(claimant.getVenderId())) {
						claimant.setSelected(true);

						if(!isVenderSelected(claimant.getVenderId())){
							VenderList venderList=new VenderList();
							venderList.setVenderName(claimant.getVenderName());
							venderList.setVenderId(claimant.getVenderId());
							selectedVenders.add(venderList);
						}
					}
				}
			}
			if (adapter == null || pageNum==1) {
				adapter = new FreshClaimantAdapter3(this.getContext(), claimants, this::onClick, flag,selectedVenders);
				lv_tree_cate.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			selected_people_tv.setText(selectedIds.size() + "个供应商");
			smart_refresh.finishRefresh(500);
			smart_refresh.finishLoadMore(500);
		} else {
			AppUtils.showToast(this.getContext(), res.getBody().getInfo());
		}
	}

	@Override
	public void showAssistantCard(FreshAssistantRes res) {
		DialogHelper.getInstance().dismissAll();
		if (res == null || res.getBody().getCode() != 0) {
			sure_btn.setEnabled(true);
			if (res != null) {
				AppUtils.showToast(context, res.getBody().getInfo());
			}
		} else {
			AppUtils.showToast(context, res.getBody().getInfo());
			EventBus.getDefault().post(new RefreshEvent(111));
			this.getActivity().onBackPressed();
		}

	}

	@Override
	public void onBackPressRequested() {
		DialogHelper.getInstance().dismissAll();
	}

	@Override
	public void showAssistantMessage(String msg) {

	}

	@Override
	public void showError(ErrorInfo error) {
		DialogHelper.getInstance().dismissAll();
		if (smart_refresh.getState() == RefreshState.Loading && pageNum > 1) {
			pageNum--;
		}
		smart_refresh.finishRefresh(false);
		smart_refresh.finishLoadMore(false);
	}

	@Override
	public void onFragmentMessage(Message msg) {

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 Bundle savedInstanceState) {
		boolean firstView = rootView == null;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_fresh_cate, container, false);
		}

		if(dataHolder!=null){
			flag=dataHolder.flag;
			// Holder ids are added only on the first inflation, so recreating the view does not
			// append them a second time.
			if(dataHolder.data!=null && firstView) {
				selectedIds.addAll((List<String>) dataHolder.data);
			}
		}

		if(savedInstanceState!=null){
			flag=savedInstanceState.getInt("flag");
			// Reads the String[] written by onSaveInstanceState. A new LinkedList is needed
			// because Arrays.asList is fixed-size, and onClick adds and removes ids.
			selectedIds = new LinkedList<>(Arrays.asList((String[])savedInstanceState.getSerializable("selLists")));
		}

		initView(rootView);
		return rootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getActivity() instanceof Assistant_FreshActivity){
			if(!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)){
				((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
			}
		}

		if (getActivity() instanceof Assistant_MarketSurveyActivity) {
			if(!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)){
				((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
			}
			marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
		}
	}

	@Override
	public void onDestroyView() {
		if(presenter!=null) {
			presenter.detachView();
		}
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
		}
		super.onDestroyView();
	}

	/**
	 * Only IME_ACTION_SEARCH starts a search. Returning false leaves the editor's default handling
	 * of the action in place.
	 */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search();
		}
		return false;
	}

	private void onSearchClick(View v) {
		search();
	}

	@Override
	public void showAssistantDetail(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantList(FreshAssistantResList res) {

	}

	@Override
	public void showAssistantPage(FreshAssistantResList res) {
	}

	@Override
	public void showAssistantNext(FreshAssistantResList res) {

	}

	@Override
	public void showAssistantHistory(FreshAssistantResList res) {

	}

	@Override
	public void showAssistantRecord(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantCheck(FreshAssistantRes res) {

	}


	@Override
	public void showAssistantNotice(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantStatus(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantTip(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantFlag(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantResult(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantBatch(FreshAssistantResList res) {

	}

	@Override
	public void showAssistantReply(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantSummary(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantAlert(FreshAssistantRes res) {

	}

	@Override
	public void showAssistantAction(FreshAssistantRes res) {

	}

	@Override
	public void navigate(PageRequest req) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onClick(View v) {
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
		}
		if (R.id.sure_btn == v.getId()) {
			confirmSelection();
		} else if (R.id.rltBackRoot == v.getId()) {
			this.getActivity().onBackPressed();
		} else if (R.id.task_sel_cb == v.getId()) {
			CheckBox cbox = (CheckBox) v;
			FreshClaimantList vender = (FreshClaimantList) v.getTag();
			vender.setSelected(cbox.isChecked());
			v.setSelected(cbox.isChecked());
			// Unticking removes the first matching id from both lists. Ticking appends to both
			// without a duplicate check. For example, ids [A] plus a tick on B gives [A,B] and the
			// label "2个供应商".
			if (!cbox.isChecked()) {
				for (Iterator<String> iterator = selectedIds.iterator(); iterator.hasNext(); ) {
					String id=iterator.next();
					if (vender.getVenderId().equals(id)) {
						iterator.remove();
						break;
					}
				}
				for (Iterator<VenderList> it = selectedVenders.iterator(); it.hasNext(); ) {
					VenderList venderList = it.next();
					if (venderList.getVenderId().equals(vender.getVenderId())) {
						it.remove();
						break;
					}
				}
			} else {
				selectedIds.add(vender.getVenderId());
				VenderList venderList = new VenderList();
				venderList.setVenderName(vender.getVenderName());
				venderList.setVenderId(vender.getVenderId());
				selectedVenders.add(venderList);
			}
			selected_people_tv.setText(selectedIds.size() + "个供应商");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (R.id.lv_tree_cate == parent.getId()) {
			if (flag == 0) {
				FreshClaimantList claimant = (FreshClaimantList) parent.getAdapter().getItem(position);
				EventBus.getDefault().post(new RefreshEvent(1, claimant.getVenderId(), claimant.getVenderName()));
				getActivity().onBackPressed();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("flag", flag);
		outState.putSerializable("selLists", selectedIds.toArray(new String[0]));
	}
}
