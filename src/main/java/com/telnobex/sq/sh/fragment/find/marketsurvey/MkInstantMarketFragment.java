/*
 * Runs a screen for creating or editing an instant market survey: a store, a place, a title, the
 * users it is reported to, and a paged list of goods. In create mode (status 0) an empty panel is
 * shown and loading is off. In edit mode the survey detail is fetched through
 * MarketSurveyPresenter, and the MarketStatsView callbacks pass the response to handleSurveyInfo.
 * Clicks on the form and on list items go through onClick, which checks the required fields,
 * builds a MarketBody and either saves it or opens another screen. Results from other screens come
 * back through EventBus DetailInfo events and through the activity-scoped MarketViewModel, which
 * also carries the body built here to the goods screens.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PointerUserList;
import com.telnobex.sq.bean.respone.assistant_market.SurveyInfo;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.common.InstantGoodRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketStatsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;

import callback.ErrorInfo;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时市调创建与编辑
 */
public class MkInstantMarketFragment extends BaseFragment implements View.OnClickListener, TreeItemClickListener, TreeUserWin.OnSelectListener, MarketStatsView, OnRefreshListener, OnLoadMoreListener {


    public static final String TAG = MkInstantMarketFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.claiman_location)
    TextView claiman_location;

    @BindView(R.id.shop_type)
    TextView shop_type;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.instant_content_ll)
    LinearLayout instant_content_ll;

    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.good_rv)
    RecyclerView good_rv;
    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.claiman_goods)
    TextView claiman_goods;
    @BindView(R.id.claiman_own_rl)
    RelativeLayout claiman_own_rl;
    @BindView(R.id.claiman_own_show)
    TextView claiman_own_show;
    @BindView(R.id.claiman_location_show)
    TextView claiman_location_show;
    @BindView(R.id.claiman_own)
    TextView claiman_own;

    @BindView(R.id.claiman_title)
    EditText claiman_title;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;
    @BindView(R.id.claiman_code)
    TextView claiman_code;
    @BindView(R.id.claiman_codes)
    TextView claiman_codes;
    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;
    @BindView(R.id.good_show_tv)
    TextView good_show_tv;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refresh_smart;
    private TreeUserWin userWin;
    private Context context;
    private MarketPresenter presenter;
    /**
     * Empty string means "not chosen yet"; every validation in onClick checks these with
     * TextUtils.isEmpty, so they must never be null.
     */
    private String placeId = "", storeId = "";
    /**
     * Users the survey is reported to; joined by id into the comma-separated pointers field of
     * each MarketBody. It is replaced by onSelectionDone and by the server list in
     * handleSurveyInfo, and cleared when the store changes.
     */
    private List<UserTree> selectedUsers = new LinkedList<>();
    private SurveyInfo surveyInfo;
    /**
     * pageIndex is 1-based and only goes up by one per load-more; onRefresh and the reload events
     * reset it to 1, and onError moves it back after a failed load-more.
     */
    private int pageIndex = 1, pageSize = 15;
    /**
     * The same list instance is handed to InstantGoodRecycleAdapt, so it is cleared and appended
     * in place and the adapter is only notified, never rebuilt.
     */
    private List<GoodsList> goodsList = new LinkedList<>();
    private InstantGoodRecycleAdapt goodAdapter;
    /**
     * 0 means create; any other value means edit. It is set from the navigation request or saved
     * state in onCreateView and overwritten by the server status in handleSurveyInfo.
     */
    public int status = 0;
    /**
     * Holds the survey id and title being edited; null in create mode until a save or a rank-1
     * event supplies one. Paging, refresh and the edit-mode save read it without a null check.
     */
    public MarketList marketList;
    private InputMethodManager inputMethodManager;
    private TreeUserManageWin storeWin;
    /**
     * Set after any successful save, so that onDestroyView posts a DetailInfo(4) event.
     */
    private boolean saved = false;

    /**
     * Tells onConfirmDismiss that the dialog closed because a submit started, so the save button
     * stays disabled while the request runs.
     */
    private boolean submitted = false;

    /**
     * Goods id from the tapped delete view's tag, sent to deleteSurveyGoods.
     */
    private String pendingDeleteId;


    /**
     * Expects status, marketList, context and viewModel to be set already (onAttach, onCreate and
     * onCreateView do this first), because create and edit mode set up the screen differently
     * here.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);

        presenter = new MarketSurveyPresenter(this);

        MaterialHeader header = new MaterialHeader(context);
        // Color.alpha(0) is 0, so the header's primary color is fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);
        BallPulseFooter factory1 = new BallPulseFooter(context);
        factory1.setPrimaryColors(Color.rgb(33, 129, 210));
        factory1.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(factory1);
        refresh_smart.setOnRefreshListener(this);
        refresh_smart.setOnLoadMoreListener(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        emp_ll.setBackgroundColor(Color.parseColor("#ffffff"));
        // The empty panel fills the screen minus the dp_400 dimension and the status bar; for
        // example 2000 px screen, 1200 px dimension and 60 px bar give a minimum height of 740 px.
        int hei = (int) (getResources().getDisplayMetrics().heightPixels - getResources()
                .getDimension(R.dimen.dp_400)) - AppUtils.getStatusBarHeight(context);
        emp_ll.setMinimumHeight(hei);

        // Create mode has no survey id yet, so pull-to-refresh and load-more are turned off until
        // a save or an event supplies one.
        if (status == 0) {
            txtvTitle.setText("创建即时市调");
            emp_ll.setVisibility(View.VISIBLE);
            refresh_smart.setEnableRefresh(false);
            refresh_smart.setEnableLoadMore(false);

            // Uses the shared location label if it is already known; otherwise observes it, and
            // showLocation replaces an empty result with a failure text.
            if (!TextUtils.isEmpty(viewModel.getLabel().getValue()))
                location_show_tv.setText(viewModel.getLabel().getValue());
            else
                viewModel.getLabel().observe(this, (location) -> showLocation(location));

        } else {
            // Edit mode shows the creator row and loads page 1 with flag 0 behind a waiting
            // dialog; handleSurveyInfo closes the dialog when the response arrives.
            claiman_own_rl.setVisibility(View.VISIBLE);
            claiman_own.setOnClickListener(this::onClick);
            txtvTitle.setText(marketList.getTitle());
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadSurveyDetail(marketList.getSurveyId(), pageIndex, pageSize, 0);
        }

        sure_btn.setText("保存");




        // Span starts at index 2, so only the trailing "*" of the three-character label turns red;
        // the title label below uses index 4 for the same reason.
        SpannableString ss = new SpannableString("地点*");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_location_show.setText(ss);

        SpannableString ss2 = new SpannableString("门店*");
        ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(ss2);
        SpannableString ss3 = new SpannableString("市调标题*");
        ss3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, ss3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(ss3);

        instant_content_ll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The goods list never scrolls vertically by itself; more rows come only through the
        // SmartRefreshLayout load-more, which calls onLoadMore.
        good_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        good_rv.addItemDecoration(new RecycleViewDivider(
                context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

        rltBackRoot.setOnClickListener(this::onClick);
        claiman_location.setOnClickListener(this::onClick);
        claiman_goods.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick );
        claiman_code.setOnClickListener(this::onClick);
        claiman_codes.setOnClickListener(this::onClick);
        // Losing focus on the title hides the soft keyboard.
        claiman_title.setOnFocusChangeListener((v, hasFocus) -> onTitleFocusChanged(v, hasFocus));
        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断是否含有特殊字符
                if (count - before >= 1) {
                    // Only the part past the replaced length is tested; replacing 2 characters
                    // with 5 at offset 0 checks s[2,5).
                    CharSequence subSequence = s.subSequence(start + before, start + count);
                    if (hasSpecialChars(subSequence.toString())) {
                        ((SpannableStringBuilder) s).delete(start + before, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * @param str 检测是否含有特殊字符
     * @return 存在特殊字符返回true, 否则返回false
     */
    private boolean hasSpecialChars(String str) {
        String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2bff]|[0-\u007f][\u20d0-\u20ff]|[\u00a9\u00ae]|[ ]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find() returns true on the first match anywhere in the string, not only on a
        // whole-string match.
        return m.find();
    }

    private void showLocation(String location) {
        // An empty or null location is replaced by a failure text before it is shown.
        if (TextUtils.isEmpty(location)) location = "定位失败";
        location_show_tv.setText(location);
    }

    /**
     * Called from the edit-mode confirm dialog. It refuses to submit while the goods list is empty
     * and then re-enables the save button, because onClick disabled it.
     */
    private void submitSurvey(MarketBody marketBody, View v) {

        if (goodsList.size() < 1) {
            AppUtils.showToast(context, "请选择商品");
            sure_btn.setEnabled(true);
            return;
        }
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.saveImmSurvey(marketBody);
        // Closes the confirm dialog after the request has been sent; the waiting dialog is already
        // showing, so the edit-mode dismiss listener does not re-enable the button.
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * Called from the create-mode confirm dialog after a first save succeeded. It sends the same
     * form again with status "1" under the survey id the server returned.
     */
    private void submitNewSurvey(MarketResBean bean, View v) {
        // Must be set before dismiss(), because dismiss runs onConfirmDismiss at once and reads
        // this flag.
        submitted = true;
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        if (goodsList.size() < 1) {
            AppUtils.showToast(context, "请添加商品");
            sure_btn.setEnabled(true);
            return;
        }
        DialogHelper.getInstance().showWaitingDialog(context, this);
        MarketBody marketBody = new MarketBody();
        marketBody.setSurveyId(bean.getBody().getData().getSurveyId());
        marketBody.setStatus("1");
        marketBody.setStoreId(storeId);
        // Joins the pointer ids with commas and drops the last comma; ids 5 and 7 give "5,7", and
        // no users give "".
        Iterator<UserTree> iterator = selectedUsers.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            UserTree cur = iterator.next();
            sb.append(cur.getId() + ",");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        marketBody.setPointers(sb.toString());
        marketBody.setTitle(claiman_title.getText().toString());
        marketBody.setPlaceId(placeId);
        marketBody.setLocation(location_show_tv.getText().toString());
        presenter.saveImmSurvey(marketBody);
    }


    /**
     * Keeps the survey id from the save response in marketList, so the next save in onClick sends
     * that id instead of none. status stays 0, so that save still uses status "0".
     */
    private void keepEditingSurvey(MarketResBean bean, View v) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        if (marketList == null) {
            marketList = new MarketList();
            marketList.setSurveyId(bean.getBody().getData().getSurveyId());
        } else {
            marketList.setSurveyId(bean.getBody().getData().getSurveyId());
        }
    }

    /**
     * Re-enables the save button only when the dialog closed without a submit, then resets the
     * flag for the next dialog.
     */
    private void onConfirmDismiss(DialogInterface dialog) {
        if (!submitted) {
            sure_btn.setEnabled(true);
        }
        submitted = false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Increments pageIndex before the request; onError decrements it again if the load fails.
        // Requires marketList to be non-null.
        pageIndex++;
        presenter.loadSurveyDetail(marketList.getSurveyId(), pageIndex, pageSize, 1);
    }


    @Override
    public void onSelectionDone(boolean self, List<UserTree> selectedEmp) {
        selectedUsers.clear();
        if (self) {

            claiman_type.setText("自己");
            UserTree userTree = new UserTree();
            // The self entry gets the id and real name from AppConfig; the label shows a fixed
            // text instead of names.
            userTree.setId(AppConfig.loginUserId);
            userTree.setRealName(AppConfig.realName);
            selectedUsers.add(userTree);

        } else {

            StringBuffer stringBuffer = new StringBuffer();
            Iterator<UserTree> iterator = selectedEmp.iterator();

            LinkedList<String> linkedList = new LinkedList<>();

            // Removes later entries whose id was already seen, keeping the first one; ids [5, 7,
            // 5] become [5, 7]. This changes the caller's list through its iterator.
            while (iterator.hasNext()) {
                UserTree cur = iterator.next();

                if (linkedList.contains(cur.getId())) {
                    iterator.remove();
                    continue;
                }

                linkedList.add(cur.getId());
            }

            // Two or more users show the first two names plus a count: [A, B] gives "A、B等2人", [A,
            // B, C] gives "A、B等3人"; one user shows only the name, and none shows "".
            if (selectedEmp.size() > 1) {
                stringBuffer.append(selectedEmp.get(0).getUserName() + "、" + selectedEmp.get(1).getUserName());
                stringBuffer.append("等" + selectedEmp.size() + "人");
            } else if (selectedEmp.size() > 0) {
                stringBuffer.append(selectedEmp.get(0).getUserName());
            }
            claiman_type.setText(stringBuffer.toString());
            selectedUsers.addAll(selectedEmp);
        }

    }

    /**
     * Collects the form fields into a MarketBody without a status and stores it in the shared view
     * model, so the goods screens can read it. Before any save the survey id is "".
     */
    MarketBody buildMarketBody() {
        MarketBody marketBody = new MarketBody();
        if (marketList == null) {
            marketBody.setSurveyId("");
        } else {
            marketBody.setSurveyId(marketList.getSurveyId());
        }
        marketBody.setStoreId(storeId);
        marketBody.setLocation(location_show_tv.getText().toString());
        Iterator<UserTree> iterator = selectedUsers.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            UserTree cur = iterator.next();
            sb.append(cur.getId() + ",");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        marketBody.setPointers(sb.toString());
        marketBody.setPlaceId(placeId);
        marketBody.setTitle(claiman_title.getText().toString());
        viewModel.setBody(marketBody);
        return marketBody;
    }

    /**
     * Applies a survey detail response. Code 3 shows the server message and leaves the screen
     * after 1 s. Code 0 fills the form and the goods page. Any other code only shows the message.
     * The load indicators and all waiting dialogs are closed in every case.
     */
    void handleSurveyInfo(MarketResBean bean, int flag) {
        if (bean.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), bean.getBody().getInfo());
            handler.postDelayed(() -> goBack(), 1000);
        } else if (bean.getBody().getCode() == 0) {
            surveyInfo = bean.getBody().getData().getSurveyInfo();

            // Flag 0 (from showMarketFooter) also fills the header fields, pointers, creator line
            // and place; flag 1 (from showMarketStats) updates only the goods list and location.
            if (flag != 1) {
                shop_type.setText(surveyInfo.getStoreName());
                storeId = surveyInfo.getStoreId();
                // The server status replaces the one passed in, so it decides the branch in later
                // save-button clicks.
                status = surveyInfo.getStatus();
                selectedUsers.clear();

                List<PointerUserList> pointerUserList = bean.getBody().getData().getPointerUserList();

                if (pointerUserList != null) {
                    for (PointerUserList pointerUser :
                            pointerUserList) {
                        UserTree userTree = new UserTree();
                        userTree.setId(pointerUser.getId());
                        userTree.setUserName(pointerUser.getName());
                        selectedUsers.add(userTree);
                    }

                    StringBuffer sb = new StringBuffer();
                    // More than two pointers give "A、B 等3人" for three; exactly two give "A、B"; one
                    // gives just the name. This has a space before the count, unlike
                    // onSelectionDone.
                    if (pointerUserList.size() > 2) {
                        sb.append(pointerUserList.get(0).getName() + "、" + pointerUserList.get(1).getName() + " 等" + pointerUserList.size() + "人");
                    } else if (pointerUserList.size() > 1) {
                        sb.append(pointerUserList.get(0).getName() + "、" + pointerUserList.get(1).getName());
                    } else if (pointerUserList.size() > 0) {
                        sb.append(pointerUserList.get(0).getName());
                    }
                    claiman_type.setText(sb.toString());
                }
                // Reads marketList without a null check; flag-0 loads come only from edit mode,
                // where it was set.
                if (!TextUtils.isEmpty(marketList.getTitle())) {
                    claiman_title.setText(marketList.getTitle());
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(surveyInfo.getUserName() + " " + surveyInfo.getGmtCreate() + " 创建");
                // For type 1 the appended line is coloured; the span covers the last 4 characters,
                // which are exactly that line's text after the newline.
                if (surveyInfo.getType() == 1) {
                    stringBuffer.append("\n指派给我");
                    SpannableString spannableString = new SpannableString(stringBuffer);
                    int color = Color.parseColor("#ffF33513");
                    spannableString.setSpan(new ForegroundColorSpan(color), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    claiman_own_show.setText(spannableString);
                } else {

                    claiman_own_show.setText(stringBuffer.toString());
                }

                claiman_location.setText(surveyInfo.getPlaceName());
                placeId = surveyInfo.getPlaceId();
            }
            // Page 1 replaces the list and later pages append to it. Refresh and reloads rely on
            // pageIndex already being reset to 1.
            if (pageIndex == 1) goodsList.clear();
            goodsList.addAll(bean.getBody().getData().getGoodsList());
            // With no goods at all, the empty panel comes back and refresh and load-more turn off
            // again.
            if (goodsList.size() > 0) {
                emp_ll.setVisibility(View.GONE);
                refresh_smart.setEnableLoadMore(true);
                refresh_smart.setEnableRefresh(true);
            } else {
                emp_ll.setVisibility(View.VISIBLE);
                refresh_smart.setEnableLoadMore(false);
                refresh_smart.setEnableRefresh(false);
            }
            // The adapter is created once and gets this::onClick, so taps on item views
            // (layout_content, tv_delete) reach onClick.
            if (goodAdapter == null) {
                goodAdapter = new InstantGoodRecycleAdapt(goodsList, this::onClick);
                good_rv.setAdapter(goodAdapter);
            } else {
                goodAdapter.notifyDataSetChanged();
            }
            // Location comes from the response on both flags; if it is empty, a no-location text
            // is shown.
            if (TextUtils.isEmpty(surveyInfo.getLocation())) {
                location_show_tv.setText("无位置信息");
            } else {
                location_show_tv.setText(surveyInfo.getLocation());
            }
        } else {
            AppUtils.showToast(context, bean.getBody().getInfo());
        }
        // Both finish calls run every time, whether this was a refresh, a load-more or the first
        // load.
        refresh_smart.finishLoadMore(500);
        refresh_smart.finishRefresh(500);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onError(ErrorInfo error) {
        if (refresh_smart.isLoading() && pageIndex > 1)
            pageIndex--;
        refresh_smart.finishLoadMore(500, false);
        refresh_smart.finishRefresh(500, false);

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
        sure_btn.setEnabled(true);
    }

    @Override
    public void showMarketLabel(MarketResBean bean, String flag) {

        if (bean != null && bean.getBody().getCode() == 0) {
            // Marks the screen so that leaving it later posts the DetailInfo(4) event.
            saved = true;
            if (flag.equals("0")) {


                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "已保存", "继续编辑", "提交", "确定现在提交吗?", v -> submitNewSurvey(bean, v), v -> keepEditingSurvey(bean, v));

                // The listener is set on the dialog just shown, so re-enabling the button follows
                // the submitted flag.
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(this::onConfirmDismiss);
            } else {
                AppUtils.showToast(context, bean.getBody().getInfo());
                // Opens the record list fragment with request type 1 and flag 2 through the
                // hosting activity.
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentName = MkRecordListFragment.TAG;
                pageRequest.flag = 2;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else if (bean != null) {
            AppUtils.showToast(context, bean.getBody().getInfo());

            sure_btn.setEnabled(true);
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onTreeItemClick(TreeNode n, int selectMode) {
        if (!n.isLeaf()) {
            return;
        }

        if (storeWin != null) {
            storeWin.dismiss();
        }
        storeId = n.getId();
        storeWin.setSelectedId(storeId);
        shop_type.setText(n.getName());
        // A new store clears the reported-to users and their label, because the user picker is
        // opened for the current store.
        claiman_type.setText("");
        selectedUsers.clear();
    }

    @Override
    public void showMarketAt(int type, MarketResBean bean) {
        if (bean != null && bean.getBody().getCode() == 0) {

            if (type == 2) {
                pageIndex = 1;
                presenter.loadSurveyDetail(marketList.getSurveyId(), pageIndex, pageSize, 1);
            }

        } else if (bean != null) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, bean.getBody().getInfo());
        } else {
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.loadSurveyDetail(marketList.getSurveyId(), pageIndex, pageSize, 1);
    }

    /**
     * This callback and the others below with empty bodies leave the screen unchanged.
     */
    @Override
    public void showMarketsAll(MarketResBeans beans) {

    }

    @Override
    public void showMarketsGrid(MarketResBeans beans) {

    }

    @Override
    public void showMarketCard(MarketResBean bean) {

    }

    @Override
    public void showMarketChart(MarketResBean bean) {

    }

    @Override
    public void showMarketRank(MarketResBean bean) {

    }

    @Override
    public void showMarketTip(MarketResBean bean) {

    }

    @Override
    public void showMarketBadge(MarketResBean bean) {

    }

    @Override
    public void showMarketUpdate(MarketResBean bean) {

    }

    @Override
    public void showMarketHeader(MarketResBean bean) {

    }

    /**
     * Flag 1: goods-only update, as used after paging and reloads.
     */
    @Override
    public void showMarketStats(MarketResBean bean) {
        handleSurveyInfo(bean, 1);
    }

    /**
     * Flag 0: full update, including the header fields.
     */
    @Override
    public void showMarketFooter(MarketResBean bean) {
        handleSurveyInfo(bean, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Activity-scoped view model obtained in onCreate; it supplies the location label and receives
     * the body from buildMarketBody.
     */
    MarketViewModel viewModel;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        }
        else if (v.getId() == R.id.claiman_code || v.getId() == R.id.claiman_codes) {

            // Required fields are checked in this order: store, title (trimmed), place. The first
            // missing one shows a toast and stops the click.
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                AppUtils.showToast(context, "请输入标题");
                return;
            }
            if (TextUtils.isEmpty(placeId)) {
                AppUtils.showToast(context, "请选择地点");
                return;
            }

            // The returned body is dropped; the next screen can only get it from the shared view
            // model, because this request carries no data.
            buildMarketBody();

            // Request type 18 with flag 4 is passed as is to the activity.
            PageRequest pageRequest = new PageRequest(18);
            pageRequest.flag = 4;
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (v.getId() == R.id.claiman_goods) {
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                AppUtils.showToast(context, "请输入标题");
                return;
            }
            if (TextUtils.isEmpty(placeId)) {
                AppUtils.showToast(context, "请选择地点");
                return;
            }

            // Same checks as above; here the body also travels in the request to the add-goods
            // fragment.
            MarketBody mk = buildMarketBody();

            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentName = MkAddGoodsFragment.TAG;
            pageRequest.data = mk;
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (v.getId() == R.id.claiman_location) {
            // Passes the current placeId to the location screen. This screen's place changes only
            // in refresh's rank-3 branch.
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentName = MkLocationFragment.TAG;
            pageRequest.data = placeId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (v.getId() == R.id.shop_type) {
            // A new store window is made on each tap and marked with the current store; the choice
            // comes back through onTreeItemClick.
            storeWin = new TreeUserManageWin(context, null, this::onClick, this::onTreeItemClick, 2);
            storeWin.setSelectedId(storeId);
            storeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {

            // A store is needed first, so the check below always adds it to the list passed to
            // TreeUserWin together with the current selection.
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }

            LinkedList<String> exOrgId = new LinkedList<>();
            if (!TextUtils.isEmpty(storeId))
                exOrgId.add(storeId);

            userWin = new TreeUserWin(getActivity(), this::onClick, selectedUsers, exOrgId, "提报给");
            userWin.setSelectListener(this);
            userWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.sure_btn) {
            // Disabled at once to block double taps; every early return and every failure path
            // re-enables it.
            sure_btn.setEnabled(false);
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                AppUtils.showToast(context, "请输入标题");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(placeId)) {
                AppUtils.showToast(context, "请选择地点");
                sure_btn.setEnabled(true);
                return;
            }

            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this::onBackPressRequested);
            MarketBody marketBody = new MarketBody();
            // Create mode saves with status "0" and the id of an earlier save if there is one.
            // Edit mode sends status "1" and needs marketList.
            if (status == 0) {
                if (marketList != null) {
                    marketBody.setSurveyId(marketList.getSurveyId());
                }
                // 只保存
                marketBody.setStatus("0");
            } else {
                // 保存后提交
                marketBody.setSurveyId(marketList.getSurveyId());
                marketBody.setStatus("1");
            }
            marketBody.setStoreId(storeId);
            Iterator<UserTree> iterator = selectedUsers.iterator();
            StringBuffer sb = new StringBuffer();
            while (iterator.hasNext()) {
                UserTree cur = iterator.next();
                sb.append(cur.getId() + ",");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            marketBody.setPointers(sb.toString());
            marketBody.setTitle(claiman_title.getText().toString());
            marketBody.setPlaceId(placeId);
            marketBody.setLocation(location_show_tv.getText().toString());
            // Status 1 asks for confirmation before submitting. Any other status, including 0 and
            // other server values, saves at once.
            if (status == 1) {
                DialogHelper.getInstance().dismissAll();
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "已保存", "继续编辑", "提交", "确定现在提交吗?", viewSubmit -> submitSurvey(marketBody, viewSubmit), viewKeepEditing -> dismissDialog(viewKeepEditing));
                // The dismiss listener re-enables the button only if no waiting dialog is showing,
                // meaning submitSurvey did not start a request.
                com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 未进入提交等待时恢复保存按钮
                        if (DialogHelper.getInstance().getWaitingDialog() == null || !DialogHelper.getInstance().getWaitingDialog().isShowing()) {
                            sure_btn.setEnabled(true);
                        }
                    }
                });
            } else {
                DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                presenter.saveImmSurvey(marketBody);
            }

        } else if (R.id.claiman_own == v.getId()) {
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.flag = 1;
            pageRequest.fragmentName = MkRecordDscListFragment.TAG;
            // If marketList is null, the exception is swallowed and the record list opens without
            // an id or title.
            try {
                pageRequest.data = marketList.getSurveyId();
                pageRequest.title = marketList.getTitle();
            } catch (Exception e) {
            }
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.layout_content == v.getId()) {
            MarketBody mk = buildMarketBody();

            PageRequest pageRequest = new PageRequest(1);
            pageRequest.flag = 1;
            pageRequest.data = mk;
            pageRequest.id = v.getTag();
            pageRequest.fragmentName = MkAddGoodsFragment.TAG;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.tv_delete == v.getId()) {
            // The tag of the delete view must be a String goods id, or the cast throws.
            pendingDeleteId = (String) v.getTag();
            DialogHelper.getInstance().showWaitingDialogWithText(context, "请稍候", this::onBackPressRequested);
            presenter.deleteSurveyGoods(pendingDeleteId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mk_creategood, container, false);
        // 判断当前 是建单还是修改
        if (savedInstanceState != null) {  // 恢复
            status = savedInstanceState.getInt("flag");
        }
        if (dataHolder != null) {
            status = dataHolder.flag;

            if (dataHolder.data != null) {
                marketList = (MarketList) dataHolder.data;
            }
        }
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("flag");
            marketList = new MarketList();
            marketList.setTitle(savedInstanceState.getString("Title"));
            marketList.setSurveyId(savedInstanceState.getString("SurveyId"));
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(root);
        return root;
    }


    /**
     * A DetailInfo(4) event is posted only after a successful save, before unsubscribing. The
     * presenter is detached, so later responses do not reach this view.
     */
    @Override
    public void onDestroyView() {
        if (saved) {
            DetailInfo detailInfo = new DetailInfo(4);
            EventBus.getDefault().post(detailInfo);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (marketList != null) {
            outState.putString("Title", marketList.getTitle());
            outState.putString("SurveyId", marketList.getSurveyId());
        }
    }

    /**
     * Runs on the main thread. Rank 3 sets the place id and name. Rank 1 sets a new survey and
     * reloads page 1. Rank 10 reloads the current survey from page 1. Other ranks are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo detailInfo) {
        if (detailInfo.rank == 3) {
            placeId = detailInfo.extra;
            claiman_location.setText(detailInfo.title);
        } else if (detailInfo.rank == 1) {

            // Replaces marketList, so later paging, refresh and saves use this survey id.
            marketList = new MarketList();
            marketList.setSurveyId(detailInfo.extra);
            marketList.setTitle(detailInfo.title);
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setEnableRefresh(true);
            refresh_smart.setEnableLoadMore(true);
            pageIndex = 1;
            presenter.loadSurveyDetail(marketList.getSurveyId(), pageIndex, pageSize, 1);
        } else if (detailInfo.rank == 10) {
            // Unlike rank 1, this keeps the current marketList, which must already be non-null.
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setEnableRefresh(true);
            refresh_smart.setEnableLoadMore(true);
            pageIndex = 1;
            presenter.loadSurveyDetail(marketList.getSurveyId(), pageIndex, pageSize, 1);
        }
    }


    private void onTitleFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus)
            inputMethodManager.hideSoftInputFromWindow(claiman_title.getWindowToken(), 0);
    }


    /**
     * Closes the shared confirm dialog; in edit mode its dismiss listener then re-enables the save
     * button.
     */
    private static void dismissDialog(View viewKeepEditing) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }


    /**
     * Used after a code-3 response to leave the screen the same way the back button does.
     */
    private void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * This callback and the ones below are empty or only defer to the base class, so this fragment
     * adds nothing to navigation or messages.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    @Override
    public void onBackPressRequested() {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }
}
