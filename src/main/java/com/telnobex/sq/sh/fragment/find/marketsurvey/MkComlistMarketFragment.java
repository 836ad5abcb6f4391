/*
 * Builds a new market-survey goods list or edits an existing one, and saves it through a
 * presenter. The list is made of a title, a set of stores, a set of assigned staff and a list of
 * goods. `mode`, taken from the incoming page request or from saved state, picks the start: 0
 * starts blank, 1 loads an existing list by `listId`, and any other value (2 in later checks)
 * prefills from a passed `MarketData` and loads that list's goods as a template. Goods are held
 * either as local `MarketData` rows in `goodsData`, mirrored through an activity-scoped
 * `MarketViewModel` whose observer re-renders them, or as server `MarketList` rows in `goodsList`.
 * Saving chooses insert or update by whether `listId` is empty, and a confirm dialog can then
 * submit the list. EventBus events bring reload requests and barcode lookups in, and a refresh
 * event goes out when the view is destroyed.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.TreeShopWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.CreateGoodListRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for its own views, adapter rows and the more-actions popup, and as
 * the touch listener that deletes rows. It also receives results from the staff and store tree
 * popups, serves as the back-press callback for waiting dialogs, and is the `MarketView` the
 * presenter reports results to.
 */
public class MkComlistMarketFragment extends BaseFragment implements View.OnClickListener, TreeUserWin.OnSelectListener, WaitingDialog.BackPressCallback, TreeShopWin.ShopSelectListener, MarketView, View.OnTouchListener {

    public static final String CLASS_NAME = MkComlistMarketFragment.class.getName();
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.instant_content_ll)
    LinearLayout instant_content_ll;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.claiman_goods)
    TextView claiman_goods;
    @BindView(R.id.claiman_code)
    TextView claiman_code;
    @BindView(R.id.claiman_codes)
    TextView claiman_codes;
    @BindView(R.id.good_show_tv)
    TextView good_show_tv;
    @BindView(R.id.good_rv)
    RecyclerView good_rv;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.claiman_title)
    EditText claiman_title;
    @BindView(R.id.claiman_own_show)
    TextView claiman_own_show;
    @BindView(R.id.claiman_own)
    TextView claiman_own;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.claiman_own_rl)
    RelativeLayout claiman_own_rl;

    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;
    /**
     * Obtained from the host activity in onCreate, so other fragments of the same activity share
     * it; initView observes its `MarketData` list.
     */
    MarketViewModel viewModel;
    private Context context;
    private CreateGoodListRecycleAdapt goodsAdapter;
    private TreeShopWin shopWin;
    private InputMethodManager inputMethodManager;
    private CommonMoreWin moreWin;

    /**
     * Empty means no list exists on the server yet: sure_btn then inserts instead of updating, and
     * claiman_goods sends flag 0. showMarketNote stores the new id after an insert, and
     * showMarketFooter resets it to empty in mode 2 so a copied list is saved as a new one.
     */
    private String listId = "";

    // 门店树员工弹窗默认选中的员工
    private List<UserTree> pointUsers = new LinkedList<>();
    /**
     * Gets every prefilled staff entry from fillFromMarketData and is handed to TreeUserWin beside
     * pointUsers; onSelectionDone replaces only pointUsers.
     */
    private List<UserTree> pointUsersAll = new LinkedList<>();

    // 门店
    private List<ChildList> storeChildren = new LinkedList<>();
    /**
     * Store counterpart of pointUsersAll: filled by fillFromMarketData, passed to TreeShopWin, and
     * left untouched by onShopsSelected.
     */
    private List<ChildList> storeChildrenAll = new LinkedList<>();

    // 商品
    private List<MarketData> goodsData = new LinkedList<>();
    /**
     * Server rows of an existing list, set by showMarketFooter. buildToolSdList adds their goods
     * ids after those of goodsData, and the 100-item check in onClick counts this list as well.
     */
    private List<MarketList> goodsList = new LinkedList<>();

    /**
     * Never changed in this class, so every loadSurveyListGoods call asks for page 0 with 15 rows.
     */
    private int pageIndex = 0;
    private int pageSize = 15;

    private MarketPresenter presenter;
    /**
     * Set from dataHolder.flag or from saved state before initView runs; showMarketStatus switches
     * it to 1 once an existing list has been loaded.
     */
    public int mode = 0;   //0 创建清单   1编辑清单
    private MarketData marketData;
    private String title;
    /**
     * Written only by fillFromMarketData in mode 1, so in other modes it keeps its default 0. A
     * value of 1 makes the popups get false as their last argument, keeps the staff selection when
     * stores change, and sends saves with type 1.
     */
    private int status;
    private TreeUserWin userWin;
    /**
     * When true, onDestroyView posts DetailInfo rank 12; each successful save result sets it
     * again.
     */
    private boolean needRefresh = true;

    /**
     * Needs mode, listId, title and marketData to be set first, which onCreateView does before
     * calling it. Binds the views, creates the presenter, sets up the refresh layout, starts the
     * load for the current mode, and wires listeners and the title filter.
     */
    private void initView(View view) {

        ButterKnife.bind(this, view);

        presenter = new MarketSurveyPresenter(this);

        // 下拉刷新设置
        MaterialHeader materialHeader = new MaterialHeader(context);
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        materialHeader.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(materialHeader);

        BallPulseFooter footerFresher = new BallPulseFooter(context);
        footerFresher.setPrimaryColors(Color.rgb(33, 129, 210));
        footerFresher.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(footerFresher);

        // Both gestures are switched off; the header and footer stay configured, and onError still
        // calls finishRefresh and finishLoadMore on this layout.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setEnableLoadMore(false);

        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Screen height minus a fixed dimension and the status bar. For example, a 1920 px screen
        // with the dimension resolving to 960 px and a 72 px status bar gives a minimum empty-view
        // height of 888 px.
        int winHeight = (int) (getResources().getDisplayMetrics().heightPixels - getResources().getDimension(R.dimen.dp_320) - AppUtils.getStatusBarHeight(context));

        emp_ll.setMinimumHeight(winHeight);

        // Mode 0 shows the empty placeholder and binds an adapter over goodsData at once. Mode 1
        // shows the passed title and fetches the list by id, and showMarketStatus later fills the
        // fields. Any other mode prefills from marketData and fetches the goods of listId.
        if (mode == 0) {
            txtvTitle.setText("创建商品清单");
            emp_ll.setVisibility(View.VISIBLE);
            emp_ll.setBackgroundColor(Color.parseColor("#ffffff"));
            goodsAdapter = new CreateGoodListRecycleAdapt(goodsData, this::onClick, this::onTouch);
            good_rv.setAdapter(goodsAdapter);
        } else if (mode == 1) {
            txtvTitle.setText(title);
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadSurveyListById(listId);
        } else {
            claiman_own.setOnClickListener(this::onClick);
            txtvTitle.setText("创建商品清单");

            // fillFromMarketData reads marketData without a null check, so in this mode
            // dataHolder.extraData or the saved state must supply it.
            fillFromMarketData(marketData);
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadSurveyListGoods(listId, pageIndex, pageSize);
        }
        sure_btn.setText("保存");

        SpannableString claim_title_spNumTv = new SpannableString("市调标题*");
        // The span runs from index 4 to the end of the five-character string, so only the trailing
        // asterisk turns red.
        claim_title_spNumTv.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, claim_title_spNumTv.length()
                , Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        claiman_title_show.setText(claim_title_spNumTv);

        // The goods list itself never scrolls vertically.
        good_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A half-dp hairline converted to pixels, drawn in a color with alpha 0x99.
        int dividerHeight = DensityUtil.dp2px(0.5f);
        good_rv.addItemDecoration(new RecycleViewDivider(context, -1, dividerHeight, Color.parseColor("#99e5e5e5")));

        rltBackRoot.setOnClickListener(this::onClick);
        claiman_goods.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        claiman_code.setOnClickListener(this::onClick);
        claiman_codes.setOnClickListener(this::onClick);
        // Tied to the fragment's lifecycle, not the view's. Each non-null list posted to the view
        // model replaces goodsData's contents; refreshGoodsList ignores the null that
        // onDestroyView posts.
        viewModel.getMarketDataList().observe(this, list -> refreshGoodsList(list));

        claiman_title.setOnFocusChangeListener((view1, hasFocus) -> onTitleFocusChanged(view1, hasFocus));

        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count minus before is the net growth. Typing one character at index 5 gives
                // start 5, before 0, count 1, so s[5,6) is checked. Pasting two characters over
                // one selected character at index 5 gives before 1, count 2, so only s[6,7) is
                // checked.
                if (count - before >= 1) {//表示此次增加的字符数量

                    int prohibitInputPostion = start + before;
                    int selectEndPostion = start + count;

                    CharSequence addCharSequence = s.subSequence(prohibitInputPostion, selectEndPostion);

                    if (MkComlistMarketFragment.this.containsEmoji(addCharSequence.toString())) {
                        // The EditText's editable text is a SpannableStringBuilder. Deleting here
                        // runs the watcher again with count 0, so the growth check skips that pass
                        // and the deletion does not repeat.
                        SpannableStringBuilder text = (SpannableStringBuilder) s;
                        text.delete(prohibitInputPostion, selectEndPostion);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean containsEmoji(String source) {
        // Any single match rejects the whole inserted run. Besides supplementary-plane symbols,
        // this covers the symbol block U+2100–U+2BFF. It also covers an ASCII character followed
        // by a combining mark in U+20D0–U+20FF, the signs U+00A9 and U+00AE, and a plain space.
        String check = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2bff]|[0-\u007f][\u20d0-\u20ff]|[\u00a9\u00ae]|[ ]";
        Pattern pattern = Pattern.compile(check);
        return pattern.matcher(source).find();
    }

    /**
     * The raw list is taken to hold MarketData. Copying into the existing goodsData keeps the
     * adapter, which was built over that same list, pointing at current data, so
     * notifyDataSetChanged is enough; an adapter is created only when none exists yet.
     */
    private void refreshGoodsList(List list) {

        if (list == null) return;

        goodsData.clear();
        goodsData.addAll(list);

        if (goodsData.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            emp_ll.setVisibility(View.GONE);
        }

        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        } else {
            goodsAdapter = new CreateGoodListRecycleAdapt(goodsData, this::onClick, this::onTouch);
            good_rv.setAdapter(goodsAdapter);
        }
    }

    /**
     * Set by the confirm handlers just before they dismiss the dialog. The dismiss listeners use
     * it to tell a confirm from other dismissals, re-enable sure_btn only for the latter, and then
     * reset it.
     */
    private boolean saving = false;

    /**
     * Dispatches on view id. Besides the bound views, it receives row clicks from the goods
     * adapter, clicks from the tree popups and the button of the more-actions popup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (R.id.win_btn == v.getId()) {
            if (moreWin != null && moreWin.isShowing()) moreWin.dismiss();

            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);

            SqToolSdList req = new SqToolSdList();
            req.setIsStop("0");
            req.setIsDelete("1");
            req.setStatus(status);
            req.setId(listId);
            req.setTitle(claiman_title.getText().toString());
            LinkedList<String> sdStaffs = new LinkedList<>();
            for (UserTree userTree : pointUsers) {
                sdStaffs.add(userTree.getId());
            }

            LinkedList<String> storeIds = new LinkedList<>();
            for (ChildList child : storeChildren) {
                storeIds.add(child.getId());
            }

            presenter.updateSurveyList(req, sdStaffs, storeIds, -1);
        } else if (v.getId() == R.id.more_action_rl) {
            // 编辑下产生删除操作
            List<String> moreNames = new LinkedList<>();
            List<Integer> moreIcons = new LinkedList<>();
            moreNames.add("删除");
            moreIcons.add(R.drawable.delete_img_task);
            moreWin = new CommonMoreWin(this.getContext(), this::onClick, moreNames, moreIcons);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        } else if (v.getId() == R.id.claiman_code || v.getId() == R.id.claiman_codes) {
            // Because the test is greater than 99, the scan page still opens at 99 goods and is
            // blocked once either list holds 100; the toast shows maxCount + 1, that is 100.
            int maxCount = 99;
            if (goodsData.size() > maxCount || (goodsList != null && goodsList.size() > maxCount)) {
                AppUtils.showToast(context, "市调清单商品数量不可以超过" + (maxCount + 1) + "个哦");
                return;
            }

            // The host activity must implement ActivityCallback, or this cast throws
            // ClassCastException.
            PageRequest goodPageRequest = new PageRequest(18);
            goodPageRequest.flag = 5;
            ((ActivityCallback) this.getActivity()).navigate(goodPageRequest);
        } else if (v.getId() == R.id.claiman_goods) {
            // Flag 0 when copying (mode 2) or when no list exists yet, otherwise 1. For example,
            // mode 1 with a non-empty listId sends flag 1; listId travels as data in every case.
            PageRequest req = new PageRequest(1);
            req.target = MkComadGoodsFragment.CLASS_NAME;
            if (mode == 2) {
                req.flag = 0;
            } else {
                if (TextUtils.isEmpty(listId)) {
                    req.flag = 0;
                } else {
                    req.flag = 1;
                }
            }

            req.data = listId;
            ((ActivityCallback) getActivity()).navigate(req);
        } else if (v.getId() == R.id.shop_type) {

            // Gets the live selected list, the prefilled list, and true unless status is 1; the
            // result comes back in onShopsSelected.
            shopWin = new TreeShopWin(getActivity(), this::onClick, storeChildren, storeChildrenAll, status != 1);
            shopWin.setShopSelectListener(this);
            shopWin.showAtLocation(getView(), Gravity.TOP, 0, 0);

        } else if (v.getId() == R.id.claiman_type) {
            // Ids of the currently selected stores go to the staff tree together with the selected
            // and prefilled staff; the result comes back in onSelectionDone.
            LinkedList<String> storeIds = new LinkedList<>();
            for (ChildList child : storeChildren) {
                storeIds.add(child.getId());
            }
            userWin = new TreeUserWin(getActivity(), this::onClick, pointUsers, pointUsersAll, storeIds, "指派给", status == 1 ? false : true);
            userWin.setSelectListener(this);
            userWin.showAtLocation(getView(), Gravity.TOP, 0, 0);

        } else if (R.id.layout_content == v.getId()) {
            // The row's tag is forwarded as the barcode for the add-goods page.
            PageRequest req = new PageRequest(1);
            req.target = MkAddGoodsFragment.TAG;
            req.barCode = v.getTag();
            ((ActivityCallback) this.getActivity()).navigate(req);
        } else if (R.id.sure_btn == v.getId()) {
            // Disabled at once so a second tap cannot send again; the empty-title path, failed
            // results, onError and the dialog dismiss listeners re-enable it.
            sure_btn.setEnabled(false);

            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                AppUtils.showToast(context, "请输入市调标题");
                sure_btn.setEnabled(true);
                return;
            }

            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            LinkedList<String> sdGoods = new LinkedList<>();
            LinkedList<String> sdStaffs = new LinkedList<>();
            LinkedList<String> sdStores = new LinkedList<>();
            // 更新和添加调用不同接口
            SqToolSdList req = buildToolSdList(listId, sdGoods, sdStaffs, sdStores);
            if (TextUtils.isEmpty(listId)) {
                presenter.insertSurveyList(req, sdGoods, sdStaffs, sdStores);
            } else {
                // For an existing list whose status is not 1, the request's status is forced back
                // to 0 and the update goes out with type 0; lists with status 1 keep the built
                // status and use type 1.
                if (status != 1) {
                    req.setStatus(0);
                    presenter.updateSurveyList(req, sdStaffs, sdStores, 0);
                } else {
                    presenter.updateSurveyList(req, sdStaffs, sdStores, 1);
                }
            }
        }
    }

    /**
     * Handles results keyed by type. A null response or a non-zero code shows the server message
     * (when present) and re-enables the save button. Type 1 is a goods lookup, and types 2 and 3
     * mark a refresh and leave the page.
     */
    @Override
    public void showMarketAtPosition(int type, MarketResBean resBean) {

        DialogHelper.getInstance().dismissAll();

        // A non-null resBean is assumed to have a non-null body.
        if (resBean == null || resBean.getBody().getCode() != 0) {
            if (resBean != null) {
                AppUtils.showToast(context, resBean.getBody().getInfo());
            }
            sure_btn.setEnabled(true);
        } else {
            if (type == 1) {
                if (resBean.getBody().getData() == null) {
                    AppUtils.showToast(context, "商品库无此商品");
                    return;
                }
                // In modes 0 and 2 the goods item is only added locally until saved; in mode 1 it
                // is inserted into the server list at once.
                if (mode == 0 || mode == 2) {
                    emp_ll.setVisibility(View.GONE);
                    boolean isExisted = false;
                    for (MarketData data : goodsData) {
                        // Ids are compared after trimming, so "A1 " and " A1" count as duplicates;
                        // local rows with an empty goodsId are never matched.
                        if (!TextUtils.isEmpty(data.getGoodsId()) && data.getGoodsId().trim().equals(resBean.getBody().getData().getGoodsId().trim())) {
                            isExisted = true;
                            break;
                        }
                    }
                    if (isExisted) {
                        AppUtils.showToast(context, "该商品已添加");
                        return;
                    }
                    goodsData.add(resBean.getBody().getData());
                    // A copy is posted because the observer clears goodsData before copying from
                    // the posted list; posting goodsData itself would leave it empty.
                    List<MarketData> dt = new LinkedList<>();
                    dt.addAll(goodsData);
                    viewModel.setMarketDataList(dt);
                } else {
                    DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                    LinkedList<String> sdGoods = new LinkedList<>();
                    sdGoods.add(resBean.getBody().getData().getGoodsId());
                    presenter.insertListGoods(listId, sdGoods);
                }
            } else if (type == 2) {
                needRefresh = true;
                getActivity().onBackPressed();
            } else if (type == 3) {
                needRefresh = true;
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs and views; it is the host activity.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the fragment from being pushed twice onto the activity's stack
        // when onCreate runs again.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // The isRegistered check avoids EventBus's error on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Scoped to the activity, so the goods list survives this fragment's view and is shared
        // with other fragments there.
        viewModel = ViewModelProviders.of(this.getActivity()).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mk_creategoodlist, container, false);

        // Navigation data is applied first; saved state, when present, then overwrites mode,
        // listId and title and rebuilds marketData.
        if (dataHolder != null) {
            mode = dataHolder.flag;
            if (dataHolder.data != null) listId = (String) dataHolder.data;
            if (dataHolder.extraData != null) marketData = (MarketData) dataHolder.extraData;
            if (dataHolder.title != null) title = (String) dataHolder.title;
        }

        if (savedInstanceState != null) {
            this.mode = savedInstanceState.getInt("flag");
            this.listId = savedInstanceState.getString("listID");
            this.title = savedInstanceState.getString("title");
            // The rebuilt object holds only store and staff names, status, title and the two id
            // lists, which are exactly the fields fillFromMarketData reads.
            this.marketData = new MarketData();
            this.marketData.setStoreListName(savedInstanceState.getString("StoreListName"));
            this.marketData.setStatus(savedInstanceState.getInt("Status"));
            this.marketData.setPointListName(savedInstanceState.getString("PointListName"));
            this.marketData.setTitle(savedInstanceState.getString("Title"));
            // A missing key yields null, which leaves that id list unset.
            String[] pointList = (String[]) savedInstanceState.getSerializable("PointList");
            if (pointList != null)
                this.marketData.setPointList(Arrays.asList(pointList));
            String[] storeList = (String[]) savedInstanceState.getSerializable("StoreList");
            if (storeList != null)
                this.marketData.setStoreList(Arrays.asList(storeList));
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {

        // Other screens listening for rank 12 are told to reload.
        if (needRefresh) {
            EventBus.getDefault().post(new DetailInfo(12));
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Observers are removed before the lists are set to null, so this fragment does not react
        // to the reset, while other observers of the shared model do receive null.
        viewModel.getMarketDataList().removeObservers(this);
        viewModel.getMarketListList().removeObservers(this);
        viewModel.setMarketDataList(null);
        viewModel.setMarketListList(null);
        // Detached before super so that later presenter results are not delivered to this
        // destroyed view.
        if (presenter != null) presenter.detachView();
        super.onDestroyView();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the fields onCreateView reads back; goods rows are not saved.
        super.onSaveInstanceState(outState);

        outState.putInt("flag", this.mode);
        outState.putString("listID", this.listId);
        outState.putString("title", this.title);

        if (this.marketData != null) {
            outState.putString("StoreListName", this.marketData.getStoreListName());
            outState.putInt("Status", this.marketData.getStatus());
            outState.putString("PointListName", this.marketData.getPointListName());
            outState.putString("Title", this.marketData.getTitle());

            // saved as String[] so that the restore cast succeeds
            if (this.marketData.getPointList() != null)
                outState.putSerializable("PointList", this.marketData.getPointList().toArray(new String[0]));
            if (this.marketData.getStoreList() != null)
                outState.putSerializable("StoreList", this.marketData.getStoreList().toArray(new String[0]));
        }

    }

    /**
     * Deletes on ACTION_DOWN. A MarketData tag is a local row: it is removed from goodsData and
     * from the view model's current list without posting, and the adapter is rebuilt. Any other
     * tag is treated as a server MarketList row and deleted through the presenter by its id.
     * Returning false lets the view handle the event further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!(v.getTag() instanceof MarketData)) {
                DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                String goodID = ((MarketList) v.getTag()).getId();
                presenter.deleteListGoods(goodID, listId);
            } else {
                DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                // remove(Object) uses equals; the view model holds its own copy (see the add
                // path), so the row has to be removed from both lists.
                goodsData.remove(v.getTag());
                if (viewModel.getMarketDataList().getValue() != null)
                    viewModel.getMarketDataList().getValue().remove(v.getTag());
                goodsAdapter = new CreateGoodListRecycleAdapt(goodsData, this::onClick, this::onTouch);
                good_rv.setAdapter(goodsAdapter);

                if (goodsData.size() < 1) {
                    emp_ll.setVisibility(View.VISIBLE);
                }
                DialogHelper.getInstance().dismissAll();
            }
        }
        return false;
    }


    /**
     * Runs on the main thread. Rank 11 reloads the goods of listId. Rank 9 looks up a goods item
     * by the code in info.extra with type 1, the type that showMarketAtPosition's adding branch
     * handles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo info) {
        if (info.rank == 11) {
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadSurveyListGoods(listId, pageIndex, pageSize);
        } else if (info.rank == 9) {
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadGoodsByIdOrBarCode("", info.extra, 1);
        }
    }

    /**
     * Builds placeholder UserTree and ChildList entries that carry only ids and adds them to both
     * the selected and the prefilled lists. The delete action appears only in mode 1 with status
     * 0, and in mode 2 the title is left for the user to enter.
     */
    void fillFromMarketData(MarketData data) {

        String storeName = data.getStoreListName();
        if (mode == 1) {
            this.status = data.getStatus();
        }

        shop_type.setText(storeName);

        String pointName = data.getPointListName();

        pointUsers.clear();
        if (data.getPointList() != null) {
            for (String id : data.getPointList()) {
                UserTree userTree = new UserTree();
                userTree.setId(id);
                pointUsers.add(userTree);
                pointUsersAll.add(userTree);
            }
        }

        storeChildren.clear();
        if (data.getStoreList() != null) {
            for (String id : data.getStoreList()) {
                ChildList storeChild = new ChildList();
                storeChild.setId(id);
                storeChildren.add(storeChild);
                storeChildrenAll.add(storeChild);
            }
        }

        if (status == 0 && mode == 1) {
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this::onClick);
        }

        claiman_type.setText(pointName);
        if (mode != 2)
            claiman_title.setText(data.getTitle());

    }

    @Override
    public void onSelectionDone(boolean flag, List<UserTree> dt) {
        pointUsers.clear();
        StringBuffer nameSb = new StringBuffer();

        Iterator<UserTree> it = dt.iterator();
        LinkedList<String> ids = new LinkedList<>();
        while (it.hasNext()) {
            UserTree each = it.next();
            if (ids.contains(each.getId())) {
                it.remove();
            } else {
                ids.add(each.getId());
            }
        }

        if (dt.size() > 1) {
            nameSb.append(dt.get(0).getUserName() + "、" + dt.get(1).getUserName());
            nameSb.append("等" + dt.size() + "人");
        } else if (dt.size() > 0) {
            nameSb.append(dt.get(0).getUserName());
        }

        claiman_type.setText(nameSb.toString());
        pointUsers.addAll(dt);

    }

    @Override
    public void showMarketInfo(MarketResBean resBean) {
        AppUtils.showToast(context, resBean.getBody().getInfo());
        if (resBean.getBody().getCode() == 0) {
            presenter.loadSurveyListGoods(listId, pageIndex, pageSize);
        }

    }

    @Override
    public void showMarketsBrief(MarketResBeans resBeans) {

    }

    @Override
    public void showMarketBrief(MarketResBean resBean) {

    }

    @Override
    public void showMarketStatus(MarketResBean resBean) {
        fillFromMarketData(resBean.getBody().getData());
        mode = 1;
        presenter.loadSurveyListGoods(listId, pageIndex, pageSize);
    }

    @Override
    public void showMarketsPage(MarketResBeans resBeans) {

    }

    @Override
    public void showMarketsList(MarketResBeans resBeans) {

    }

    @Override
    public void showMarketWithCount(MarketResBean resBean, int type) {

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, resBean.getBody().getInfo());

        if (resBean.getBody().getCode() != 0) {
            sure_btn.setEnabled(true);
            return;
        }

        needRefresh = true;

        if (type == 0) {
            LinkedList<String> sdGoods = new LinkedList<>();
            LinkedList<String> sdStaffs = new LinkedList<>();
            LinkedList<String> sdStores = new LinkedList<>();
            // Built before the dialog opens, so a submit sends the goods, staff and stores as they
            // were when this result arrived.
            SqToolSdList req = buildToolSdList(listId, sdGoods, sdStaffs, sdStores);
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?",
                    view -> onSubmitConfirm(req, sdStaffs, sdStores, view),
                    view -> onSubmitCancel(view));

            // The dismiss listener is attached to the helper's shared static dialog field after
            // showConfirmDialog returns.
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(this::onSubmitDismiss);

        } else {
            if (status == 1 || mode == 2) {
                AppUtils.showToast(context, resBean.getBody().getInfo());
                getActivity().onBackPressed();
            } else {

                PageRequest pageRequest = new PageRequest(1);
                pageRequest.target = MkComRecordMoreListFragment.TAG;
                pageRequest.flag = 1;
                pageRequest.data = claiman_title.getText().toString();// 标题
                pageRequest.extra = listId;// 主表ID
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        }

    }

    @Override
    public void showMarketNote(MarketResBean resBean) {
        if (resBean != null && resBean.getBody().getCode() == 0) {
            listId = resBean.getBody().getData().getId();
            needRefresh = true;
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?", view -> onSaveConfirm(view), view -> onSaveCancel(view));

            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(this::onSaveDismiss);

        } else if (resBean != null) {
            AppUtils.showToast(context, resBean.getBody().getInfo());
            sure_btn.setEnabled(true);
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Submits a just-inserted list. At least one row must be in the adapter, otherwise a toast
     * asks for goods and the button is re-enabled; saving is set before dismiss so onSaveDismiss
     * leaves the button alone.
     */
    private void onSaveConfirm(View view) {
        saving = true;
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();

        if (goodsAdapter == null || goodsAdapter.getItemCount() < 1) {
            AppUtils.showToast(context, "请添加商品");
            sure_btn.setEnabled(true);
            return;
        }

        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        LinkedList<String> sdGoods = new LinkedList<>();
        LinkedList<String> sdStaffs = new LinkedList<>();
        LinkedList<String> sdStores = new LinkedList<>();
        SqToolSdList req = buildToolSdList(listId, sdGoods, sdStaffs, sdStores);
        presenter.updateSurveyList(req, sdStaffs, sdStores, 1);
    }

    /**
     * Keeps editing by reloading the saved list by id; goodsData is cleared first, and
     * showMarketStatus then switches mode to 1. The dismiss listener re-enables the button because
     * saving is still false.
     */
    private void onSaveCancel(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        goodsData.clear();
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.loadSurveyListById(listId);
    }

    private void onSaveDismiss(DialogInterface dialog) {
        if (!saving) {
            sure_btn.setEnabled(true);
        }
        saving = false;
    }

    /**
     * Uses the page's original dataHolder.flag rather than the current mode, which
     * showMarketStatus may have changed: flag 0 submits with type 1, any other flag with type 3.
     * dataHolder must be non-null here.
     */
    private void onSubmitConfirm(SqToolSdList SDList, LinkedList<String> sdStaffs, LinkedList<String> sdStores, View view) {

        saving = true;
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();

        if (goodsAdapter == null || goodsAdapter.getItemCount() < 1) {
            AppUtils.showToast(context, "请添加商品");
            sure_btn.setEnabled(true);

            DialogHelper.getInstance().dismissAll();
            return;
        }

        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        if (dataHolder.flag == 0) {
            presenter.updateSurveyList(SDList, sdStaffs, sdStores, 1);
        } else {
            presenter.updateSurveyList(SDList, sdStaffs, sdStores, 3);
        }
    }

    /**
     * Static because it touches only the two dialog helpers; sure_btn comes back through
     * onSubmitDismiss, since saving stays false.
     */
    private static void onSubmitCancel(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        DialogHelper.getInstance().dismissAll();
    }

    private void onSubmitDismiss(DialogInterface dialog) {
        if (!saving) {
            sure_btn.setEnabled(true);
        }
        saving = false;
    }

    @Override
    public void onShopIdsSelected(String flag) {

    }

    @Override
    public void onShopsSelected(List<ChildList> dt) {
        storeChildren.clear();

        StringBuffer nameSb = new StringBuffer();

        if (dt.size() > 1) {
            nameSb.append(dt.get(0).getName() + "、" + dt.get(1).getName());
            nameSb.append("等" + dt.size() + "门店");
        } else if (dt.size() > 0) {
            nameSb.append(dt.get(0).getName());
        }

        shop_type.setText(nameSb.toString());
        storeChildren.addAll(dt);

        if (status != 1) {
            claiman_type.setText("");

            pointUsers.clear();
        }

    }

    /**
     * For example, listId "" gives status 0 and no id, and two local rows plus three server rows
     * give five goods ids in that order. The loop variable shadows the goodsData field and stands
     * for each row.
     */
    SqToolSdList buildToolSdList(String id, LinkedList<String> sdGoods, LinkedList<String> sdStaffs, LinkedList<String> sdStores) {
        SqToolSdList sdList = new SqToolSdList();
        sdList.setIsStop("0");
        if (TextUtils.isEmpty(id)) {
            sdList.setStatus(0);
        } else {
            sdList.setStatus(1);
            sdList.setId(id);
        }
        sdList.setTitle(claiman_title.getText().toString());

        if (goodsData != null)
            for (MarketData goodsData : goodsData) {
                sdGoods.add(goodsData.getGoodsId());
            }

        if (goodsList != null) {
            for (MarketList marketList : goodsList) {
                sdGoods.add(marketList.getGoodsId());
            }
        }

        for (UserTree userTree : pointUsers) {
            sdStaffs.add(userTree.getId());
        }

        for (ChildList shopTree : storeChildren) {
            sdStores.add(shopTree.getId());
        }
        return sdList;
    }

    private void onTitleFocusChanged(View v, boolean hasFocus) {
        // Hides the soft keyboard when the title loses focus.
        if (!hasFocus)
            inputMethodManager.hideSoftInputFromWindow(claiman_title.getWindowToken(), 0);
    }

    @Override
    public void showMarketTitle(MarketResBean resBean) {

    }

    @Override
    public void showMarketHeader(MarketResBean resBean) {
        if (resBean.getBody().getCode() == 0) {
            presenter.loadSurveyListGoods(listId, pageIndex, pageSize);
        } else {
            AppUtils.showToast(context, resBean.getBody().getInfo());
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showMarketFooter(MarketResBean resBean) {
        if (resBean.getBody().getCode() == 0) {
            goodsList = resBean.getBody().getData().getList();
            goodsData.clear();
            if (mode == 2) {
                listId = "";
                List<MarketData> dt = new LinkedList<>();
                for (MarketList list : goodsList) {
                    MarketData data = new MarketData();
                    data.setUnit(list.getUnitName());
                    data.setSpec(list.getSpec());
                    data.setBarCode(list.getBarCode());
                    data.setGoodsName(list.getGoodsName());
                    data.setGoodsId(list.getGoodsId());
                    dt.add(data);
                }
                if (goodsAdapter == null) {
                    goodsAdapter = new CreateGoodListRecycleAdapt(goodsData, this::onClick, this::onTouch);
                    good_rv.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.notifyDataSetChanged();
                }
                goodsList.clear();
                viewModel.setMarketDataList(dt);
            } else {
                viewModel.setMarketListList(goodsList);
                goodsAdapter = new CreateGoodListRecycleAdapt(this::onClick, goodsList, this::onTouch);
                good_rv.setAdapter(goodsAdapter);
                if (goodsList != null && goodsList.size() > 0)
                    emp_ll.setVisibility(View.GONE);
                else
                    emp_ll.setVisibility(View.VISIBLE);
            }
        }
        DialogHelper.getInstance().dismissAll();
        sure_btn.setEnabled(true);

    }

    @Override
    public void onError(ErrorInfo info) {
        // Ends any refresh or load-more after 500 ms and marks it failed, then closes dialogs,
        // shows the message and re-enables saving.
        refresh_smart.finishLoadMore(500, false);
        refresh_smart.finishRefresh(500, false);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, info.getMessage());
        sure_btn.setEnabled(true);
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }
}
