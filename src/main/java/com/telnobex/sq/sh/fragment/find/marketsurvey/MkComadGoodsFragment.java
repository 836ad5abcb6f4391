/*
 * Lets the user search goods by keyword, chosen category ids and chosen vendors, tick rows in the
 * result, and hand the ticked goods on. onCreate takes the activity-scoped MarketViewModel,
 * onCreateView reads listType and listId, and initViews then wires the views. The search icon runs
 * searchGoods, which calls the presenter; the reply lands in showMarketsList, which builds a fresh
 * adapter and resets the ticks. Row checkboxes and the select-all label keep checkedGoods in step
 * with the row flags. The confirm button either appends the ticked goods to the view model's list
 * (listType 0) or sends their ids to presenter.insertListGoods.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.GoodSearchRecycleAdapt;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshSupplierFragment;
import com.telnobex.sq.shop.logic.EmojiFilter;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for both its buttons and the adapter's row checkboxes. It also
 * serves as the presenter's MarketView and the category popup's callback.
 */
public class MkComadGoodsFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, WaitingDialog.BackPressCallback, MarketView, TreeDatatreeWin.SelectionCallback {
    public static final String CLASS_NAME = MkComadGoodsFragment.class.getName();

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.good_rv)
    RecyclerView good_rv;
    @BindView(R.id.cate_type)
    TextView cate_type;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_search)
    EditText claiman_search;
    @BindView(R.id.search_img)
    ImageView search_img;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.good_allsel_tv)
    TextView good_allsel_tv;
    @BindView(R.id.selected_tv)
    TextView selected_tv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    /**
     * Scoped to the host activity in onCreate, so the goods list, market list and vendor list it
     * holds are shared with the activity's other fragments.
     */
    MarketViewModel viewModel;
    private Context context;

    /**
     * Rows of the last successful search and the adapter's backing list; tick state lives on each
     * item through setSetSelect.
     */
    private List<MarketData> marketDataList;

    /**
     * For listType 0, initViews replaces this with the view model's own list object when one
     * exists, so the addAll on confirm changes that shared list too.
     */
    private List<MarketData> selectedGoods = new LinkedList<>();
    /**
     * Used only when listType is not 0, to mark goods already present and to enforce the 99-item
     * cap.
     */
    private List<MarketList> selectedMarketLists = new LinkedList<>();
    /**
     * Ticked rows of the current result; cleared whenever a new result arrives.
     */
    private List<MarketData> checkedGoods = new LinkedList<>();
    /**
     * Category ids picked in the tree popup; passed back to the popup to preselect them and sent
     * with each search.
     */
    private List<String> cateIds = new LinkedList<>();
    /**
     * Filled only by showVenderNames from the view model's vendor list.
     */
    private List<VenderList> selectedVenders = new LinkedList<>();
    private InputMethodManager inputMethodManager;

    private GoodSearchRecycleAdapt adapter;
    /**
     * Number of rows the adapter shows. It starts at 15, grows by 15 on each load-more and goes
     * back to 15 on a new result; after two load-mores it is 45.
     */
    private int pageSize = 15;
    /**
     * 0 means confirm appends to the view model's list; any other value means confirm inserts into
     * the server list named by listId.
     */
    private int listType = 0;
    private String listId = "";
    private MarketPresenter presenter;

    /**
     * One list reused and rebuilt from selectedVenders before each search and before opening the
     * vendor page.
     */
    private List<String> venderIds = new LinkedList<>();

    public MkComadGoodsFragment() {
    }

    /**
     * Must run after onCreate has set viewModel and after listType has been read, because it
     * branches on listType.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);
        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(footer);
        refresh_smart.setEnableScrollContentWhenLoaded(false);
        // Pull-to-refresh is off; the layout is used only for load-more.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setOnLoadMoreListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        txtvTitle.setText("搜索商品");
        emp_ll.setBackgroundColor(Color.parseColor("#ffffff"));
        sure_btn.setText("确定");
        good_rv.setLayoutManager(new LinearLayoutManager(context));
        good_rv.addItemDecoration(new RecycleViewDivider(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));
        good_rv.setHasFixedSize(true);
        rltBackRoot.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        cate_type.setOnClickListener(this::onClick);
        good_allsel_tv.setOnClickListener(this::onClick);
        search_img.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        // Stays disabled until at least one row is ticked.
        sure_btn.setEnabled(false);
        // The vendor page updates the shared vendor list, and this observer refreshes the vendor
        // label from it.
        viewModel.getVenderList().observe(this, list -> {
            showVenderNames(list);
        });
        if (listType == 0) {
            List<MarketData> dataList = viewModel.getMarketDataList().getValue();
            if (dataList != null) {
                selectedGoods = dataList;
            } else {
                selectedGoods = new LinkedList<>();
            }
        } else {
            List<MarketList> lists = viewModel.getMarketListList().getValue();
            if (lists != null) {
                selectedMarketLists = lists;
            } else {
                selectedMarketLists = new LinkedList<>();
            }
        }

        // Attaches EmojiFilter as a text watcher on the search field.
        claiman_search.addTextChangedListener(new EmojiFilter(context));
    }


    /**
     * Copies the list, then builds the label. With vendors A, B and C it shows "AB等3个". With one
     * vendor it shows that name, and with none the label is empty.
     */
    private void showVenderNames(List<VenderList> venderLists) {
        selectedVenders.clear();
        selectedVenders.addAll(venderLists);
        StringBuffer stringBuffer = new StringBuffer();
        if (selectedVenders.size() > 1) {
            stringBuffer.append(selectedVenders.get(0).getVenderName() + selectedVenders.get(1).getVenderName() + "等" + selectedVenders.size() + "个");
        } else {
            if (selectedVenders.size() > 0) {
                stringBuffer.append(selectedVenders.get(0).getVenderName());
            }
        }
        claiman_type.setText(stringBuffer);
    }


    /**
     * Hides the keyboard and shows a waiting dialog. Pressing back on that dialog only dismisses
     * it. The reply arrives in showMarketsList or onError.
     */
    void searchGoods() {
        inputMethodManager.hideSoftInputFromWindow(
                claiman_search.getWindowToken(), 0);
        DialogHelper.getInstance().showWaitingDialog(context,
                MkComadGoodsFragment.this::onBackPressRequested);

        Iterator<VenderList> venderListIterator = selectedVenders.iterator();
        venderIds.clear();
        while (venderListIterator.hasNext()) {
            VenderList venderList = venderListIterator.next();
            venderIds.add(venderList.getVenderId());
        }

        presenter.loadMarketSurveyGoods(claiman_search.getText().toString(), cateIds, venderIds);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Before the first result there is no adapter, so load-more only ends the footer
        // animation. Otherwise it raises the adapter's row limit on the same list without a new
        // request.
        if (adapter != null) {
            pageSize += 15;
            adapter.setLimit(pageSize);
            handler.postDelayed(() -> notifyAdapter(), 200);

        }
        // Ends the load-more animation after a 1000 ms delay.
        refresh_smart.finishLoadMore(1000);
    }

    @Override
    public void showMarketStatus(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketTitle(MarketResBean marketResBean) {

    }

    @Override
    public void showMarketInfo(MarketResBean resBean) {

    }

    @Override
    public void showMarketFooter(MarketResBean resBean) {

    }

    @Override
    public void navigate(PageRequest page) {

    }

    @Override
    public void showMarketsPage(MarketResBeans resBeans) {

    }

    /**
     * On code 0 it rebuilds the adapter and resets ticks, paging and the counter. Otherwise it
     * toasts the server message. The waiting dialog is dismissed either way.
     */
    @Override
    public void showMarketsList(MarketResBeans resBeans) {
        if (resBeans != null && resBeans.getBody().getCode() == 0) {
            marketDataList = resBeans.getBody().getData();
            // Ids of goods already chosen, taken from the list that matches listType, so the
            // adapter can mark them.
            List<String> goodIdList = new LinkedList<>();
            if (listType == 0) {
                for (MarketData data : selectedGoods) {
                    goodIdList.add(data.getGoodsId());
                }
            } else {
                for (MarketList data : selectedMarketLists) {
                    goodIdList.add(data.getGoodsId());
                }
            }


            pageSize = 15;
            adapter = new GoodSearchRecycleAdapt(marketDataList, this::onClick, goodIdList);
            good_rv.setAdapter(adapter);
            if (marketDataList.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                refresh_smart.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                refresh_smart.setVisibility(View.VISIBLE);
            }
            checkedGoods.clear();
            good_allsel_tv.setText("全选");
            sure_btn.setEnabled(false);
            selected_tv.setText(buildCountSpan(checkedGoods.size() + " 商品"));
        } else {
            if (resBeans != null)
                AppUtils.showToast(context, resBeans.getBody().getInfo());
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Colours all but the last three characters, which are the " 商品" suffix. For "12 商品" (length
     * 5) that is characters 0 to 1, the "12". The input needs at least three characters.
     */
    SpannableString buildCountSpan(String count) {
        SpannableString countSpan = new SpannableString(count);
        countSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 0, count.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return countSpan;
    }


    @Override
    public void showMarketsBrief(MarketResBeans resBeans) {

    }

    @Override
    public void showMarketNote(MarketResBean resBean) {

    }

    @Override
    public void showMarketBrief(MarketResBean resBean) {

    }


    /**
     * Toasts the server message and stops observing vendors. On code 0 it posts DetailInfo(11) on
     * EventBus and goes back.
     */
    @Override
    public void showMarketHeader(MarketResBean marketResBean) {
        AppUtils.showToast(context, marketResBean.getBody().getInfo());
        viewModel.getVenderList().removeObservers(this);
        if (marketResBean.getBody().getCode() == 0) {
            EventBus.getDefault().post(new DetailInfo(11));
            getActivity().onBackPressed();
        }
    }

    /**
     * Marks both load-more and refresh as failed after 500 ms, closes dialogs and shows the error.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        refresh_smart.finishLoadMore(500, false);
        refresh_smart.finishRefresh(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getErrorMessage());
    }

    @Override
    public void showMarketWithCount(MarketResBean marketResBean, int position) {

    }

    /**
     * Success does nothing beyond closing dialogs; failure toasts the server message.
     */
    @Override
    public void showMarketAtPosition(int position, MarketResBean marketResBean) {
        if (marketResBean != null && marketResBean.getBody().getCode() == 0) {

        } else {
            if (marketResBean != null)
                AppUtils.showToast(context, marketResBean.getBody().getInfo());
        }
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Branches on view id. R.id.check_right comes from row checkboxes, whose tag holds their
     * MarketData.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.cate_type) {
            int top = AppUtils.getStatusBarHeight(context);
            // The popup gets the status-bar height as its top and the fragment's bottom plus that
            // height; its result arrives in onSelectionConfirmed.
            int mask = getView().getBottom() + top;
            TreeDatatreeWin win = new TreeDatatreeWin(context, top, mask, null, cateIds, false, 2);
            win.setSelectionCallback(this);
            win.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (view.getId() == R.id.claiman_type) {
            // Opens the vendor page with flag 2 and the current vendor ids.
            PageRequest page = new PageRequest(1);
            page.tag = FreshSupplierFragment.TAG;
            page.flag = 2;
            Iterator<VenderList> venderListIterator = selectedVenders.iterator();
            venderIds.clear();
            while (venderListIterator.hasNext()) {
                VenderList venderList = venderListIterator.next();
                venderIds.add(venderList.getVenderId());
            }
            // page.data is the same list object as venderIds, which the next search clears and
            // refills.
            page.data = venderIds;
            ((ActivityCallback) getActivity()).navigate(page);
        } else if (view.getId() == R.id.search_img) {
            // With no category, no vendor and empty text, the search is ignored.
            if (cateIds.size() < 1 //未选分类
                    && selectedVenders.size() < 1 //未选供货商
                    && TextUtils.isEmpty(claiman_search.getText())) {
                return;
            }
            // A new result clears checkedGoods, so existing ticks trigger a confirm dialog; only
            // "继续" goes on to search.
            if (checkedGoods.size() > 0) {
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "取消",
                        "继续", "继续搜索将清除当前选中的商品", this::onSearchDialogConfirm,
                        MkComadGoodsFragment::onSearchDialogCancel);
            } else {
                searchGoods();
            }


        } else if (view.getId() == R.id.good_allsel_tv) {
            // Refuses select-all on an empty result, or when the already-chosen count plus every
            // result row exceeds 99. With 90 chosen and 10 rows, 100 > 99, so it toasts and
            // changes nothing.
            if (marketDataList == null || marketDataList.size() < 1) {
                return;
            } else {
                if (listType == 0 && selectedGoods.size() + marketDataList.size() > 99) {
                    AppUtils.showToast(context, "市调清单商品数量不可以超过100个哦");
                    return;
                }
                if (listType == 1 && selectedMarketLists.size() + marketDataList.size() > 99) {
                    AppUtils.showToast(context, "市调清单商品数量不可以超过100个哦");
                    return;
                }
            }
            TextView selectTv = (TextView) view;
            // The label's current text decides the toggle: "全选" ticks every row, any other text
            // unticks them all.
            if (selectTv.getText().equals("全选")) {
                for (MarketData data : marketDataList) {
                    data.setSetSelect(true);
                }
                checkedGoods.clear();
                checkedGoods.addAll(marketDataList);
                selectTv.setText("全部取消");
                selected_tv.setText(buildCountSpan(checkedGoods.size() + " 商品"));
            } else {
                for (MarketData data : marketDataList) {
                    data.setSetSelect(false);
                }
                checkedGoods.clear();
                selectTv.setText("全选");
                selected_tv.setText(buildCountSpan(checkedGoods.size() + " 商品"));
            }
            sure_btn.setEnabled(checkedGoods.size() > 0);
            if (adapter != null) {
                adapter.setSelectable(true);
                adapter.notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.sure_btn) {
            if (checkedGoods.size() < 1) {
                AppUtils.showToast(context, "请选择商品");
                return;
            }
            // Appends the ticked goods, publishes the list through the view model and leaves the
            // page.
            if (listType == 0) {
                sure_btn.setEnabled(false);
                selectedGoods.addAll(checkedGoods);
                viewModel.setMarketDataList(selectedGoods);
                sure_btn.setEnabled(true);
                viewModel.getVenderList().removeObservers(this);
                getActivity().onBackPressed();
            } else {
                // isEmpty also covers a null listId, as when dataHolder.data or the saved string
                // is null.
                if (TextUtils.isEmpty(listId)) {
                    AppUtils.showToast(context, "请重新打开页面");
                    return;
                }
                // Sends only the goods ids of the ticked rows.
                LinkedList<String> goods = new LinkedList<>();
                for (MarketData md : checkedGoods) {
                    goods.add(md.getGoodsId());
                }
                presenter.insertListGoods(listId, goods);

            }
        } else if (view.getId() == R.id.check_right) {
            // The cap check runs only when the box was not already selected, so unticking always
            // passes. Both sums are tested whatever listType is.
            if (((checkedGoods.size() + selectedGoods.size() > 99) || (checkedGoods.size() + selectedMarketLists.size() > 99)) && !view.isSelected()) {
                ((CheckBox) view).setChecked(false);
                AppUtils.showToast(context, "市调清单商品数量不可以超过100个哦");
                return;
            }
            CheckBox checkBox = (CheckBox) view;
            // Rebuilds checkedGoods from every row's flag rather than adding or removing one item,
            // so it stays consistent after select-all. Rows with a null flag are skipped.
            checkedGoods.clear();
            MarketData md = (MarketData) view.getTag();
            md.setSetSelect(checkBox.isChecked());
            view.setSelected(checkBox.isChecked());
            for (MarketData data : marketDataList) {
                if (data.getSetSelect() == null) continue;
                if (data.getSetSelect()) {
                    checkedGoods.add(data);
                }
            }
            sure_btn.setEnabled(checkedGoods.size() > 0);
            selected_tv.setText(buildCountSpan(checkedGoods.size() + " 商品"));
        }
    }

    /**
     * When the host is Assistant_MarketSurveyActivity, it adds this fragment to that activity's
     * fragmentStack once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Assistant_MarketSurveyActivity.class.isInstance(getActivity())
                && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mk_addgoodlist, container, false);
        // dataHolder supplies flag and list id. Saved state, read afterwards, overrides them.
        if (dataHolder != null) {
            listType = dataHolder.flag;
            listId = (String) dataHolder.data;
        }
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt("flag");
            listId = savedInstanceState.getString("listID");

        }
        initViews(rootView);
        return rootView;
    }

    /**
     * Unregisters from EventBus if registered, removes this fragment's view-model observers and
     * detaches the presenter.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        viewModel.getMarketDataList().removeObservers(this);
        viewModel.getMarketListList().removeObservers(this);
        viewModel.getVenderList().removeObservers(this);
        if (presenter != null)
            presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onFragmentMessage(Message gotomsg) {

    }


    /**
     * Closes the confirm dialog without searching.
     */
    private static void onSearchDialogCancel(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Closes the confirm dialog, then runs the search that drops the current ticks.
     */
    private void onSearchDialogConfirm(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        searchGoods();
    }


    /**
     * Posted from onLoadMore so the adapter redraws with its new row limit.
     */
    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves flag and listID under the keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", listType);
        outState.putString("listID", listId);
    }

    /**
     * Replaces cateIds with checkedValue. The label joins the first two names and adds the cateIds
     * count, so values Fruit, Veg, Meat with three ids give "Fruit、Veg等3类别".
     */
    @Override
    public void onSelectionConfirmed(String tag, String value, List<String> values, List<String> codes, List<String> checkedValue) {
        cateIds.clear();
        cateIds.addAll(checkedValue);
        String cateNames = "";
        if (values.size() > 1) {
            cateNames = values.get(0) + "、" + values.get(1) + "等" + cateIds.size() + "类别";
        } else {
            if (values.size() > 0)
                cateNames = values.get(0);
        }
        cate_type.setText(cateNames);
    }

    /**
     * Returns null; this fragment supplies no item view.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener listener, String mSelectTag) {
        return null;
    }

    /**
     * Only dismisses dialogs; it does not touch the presenter.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Resets the shared vendor list to empty before deferring to the base class's decision.
     */
    @Override
    public boolean allowBackPress() {
        viewModel.setVenderList(new LinkedList<>());
        return super.allowBackPress();
    }
}
