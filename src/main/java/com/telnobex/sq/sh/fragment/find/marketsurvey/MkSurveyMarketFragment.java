/*
 * Drives one market-survey form: the user picks a place and a store, chooses who to report to,
 * fills in goods in a popup, then saves the survey and may submit it. onCreate registers with
 * EventBus and takes the activity-scoped MarketViewModel. onCreateView restores flag, listId,
 * title and surveyId from saved state or the incoming PageRequest, then initViews binds the views
 * and asks the presenter for tags. The presenter answers through the MarketPositionView callbacks:
 * showMarketUpdate keeps the display and promotion lists and then loads either the list's goods
 * (flag 0) or the survey detail, and showMarketAtPosition handles save and submit results. The
 * fields placeId, storeId, surveyId, listId and pointerUsers carry the form state between clicks,
 * presenter callbacks and EventBus events.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DetailInfo;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.PointerUserList;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.assistant_market.SurveyInfo;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.KeyWord_GoodWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.SurveyGoodRecycleAdapt;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketSurveyPresenter;
import com.telnobex.sq.sh.view.MarketPositionView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener, store-tree listener, recipient-picker listener, waiting-dialog
 * back-press callback and presenter view, so every user action and server answer comes back into
 * this one object.
 */
public class MkSurveyMarketFragment extends BaseFragment implements View.OnClickListener,TreeItemClickListener, TreeUserWin.OnSelectListener, WaitingDialog.BackPressCallback, MarketPositionView
{
    /**
     * Fully qualified class name, the same form of tag this fragment passes in PageRequest and
     * findFragmentByTag for other fragments.
     */
    public static final String TAG = MkSurveyMarketFragment.class.getName();
    /**
     * Set in onAttach and used for dialogs, toasts, popups and refresh decorations; it is null
     * until the fragment is attached.
     */
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.claiman_location)
    TextView claiman_location;//选择地点
    @BindView(R.id.shop_type)
    TextView shop_type;//选择门店
    @BindView(R.id.claiman_type)
    TextView claiman_type;//选择提交给谁
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.sure_btn)
    Button sure_btn;//确定
    @BindView(R.id.good_rv)
    RecyclerView good_rv;
    @BindView(R.id.instant_content_ll)
    LinearLayout instant_content_ll;
    /**
     * Built lazily on the first store click and then reused, so it keeps the last selected store
     * id between openings.
     */
    private TreeUserManageWin treeUserManageWin;
    private TreeUserWin treeUserWin;
    @BindView(R.id.claiman_location_show)
    TextView claiman_location_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.claiman_own)
    TextView claiman_own;
    @BindView(R.id.claiman_own_rl)
    RelativeLayout claiman_own_rl;
    @BindView(R.id.claiman_own_show)
    TextView claiman_own_show;
    /**
     * Replaced with a new adapter on every goods load rather than updated in place.
     */
    private SurveyGoodRecycleAdapt adapter;
    private MarketPresenter presenter;
    /**
     * Empty until the user picks a place or the survey detail supplies one; saving and opening a
     * goods row both refuse to go on while it is empty.
     */
    private String placeId = "";
    /**
     * Empty until a store leaf is picked or the detail supplies one; the recipient picker and
     * saving both require it.
     */
    private String storeId = "";
    /**
     * Filled by showMarketUpdate; the goods popup opens only when this and promotionList are both
     * non-null.
     */
    List<PtlDisplayList> displayList;
    List<PtlDisplayList> promotionList;
    /**
     * Non-null only after showMarketRank loads an existing survey, which switches save validation
     * and the goods popup to detail mode.
     */
    private List<GoodsList> goodsList;
    /**
     * The most recently opened goods popup; reloadGoods reads its surveyId and saveFlag after it
     * closes.
     */
    KeyWord_GoodWin keyWordGoodWin;
    /**
     * Empty until the first save returns an id; while empty, buildMarketBody always sends status
     * "0" and an empty survey id.
     */
    public String surveyId;
    /**
     * Chosen recipients; cleared whenever the store changes because the recipient picker is scoped
     * to the store.
     */
    private List<UserTree> pointerUsers = new LinkedList<>();
    /**
     * 0 opens a new survey for a list and loads the list's goods; any other value shows an
     * existing survey and loads its detail.
     */
    public int flag = 0;
    public String listId;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Never changes in this fragment, so every detail load asks for the first page of pageSize
     * items.
     */
    private int pageNo = 0;
    private int pageSize = 15;
    public String title;
    /**
     * Scoped to the activity, so the location label and goods-editing state are shared with the
     * popups and the location screen.
     */
    MarketViewModel viewModel;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    private InputMethodManager inputMethodManager;
    private List<MarketList> marketList;
    /**
     * Set after any successful save; onDestroyView then posts DetailInfo(12).
     */
    private boolean saved = false;
    /**
     * Tells onSubmitDismissed whether the confirm dialog closed because of a submit or because the
     * user chose to keep editing.
     */
    private boolean submitted = false;
    private Integer pendingNum = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * ButterKnife must bind before any view field is touched, and the presenter must exist before
     * the load calls below.
     */
    private void initViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new MarketSurveyPresenter(this);
        MaterialHeader mHeader = new MaterialHeader(context);
        // Color.alpha(0) yields 0, so the header's primary color is fully transparent.
        mHeader.setPrimaryColors(Color.alpha(0));

        refresh_smart.setRefreshHeader(mHeader);
        BallPulseFooter mFooter2 = new BallPulseFooter(context);
        mFooter2.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
        mFooter2.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(mFooter2);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both pull-to-refresh and load-more are off; the layout only hosts the content and lets
        // onError stop its animations.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setEnableLoadMore(false);

        if(flag==0)
        {

            txtvTitle.setText(title);

            claiman_own.setVisibility(View.GONE);
            // The list header is requested only when a list id arrived, and its answer goes to
            // showMarketStatus.
            if (!TextUtils.isEmpty(listId))
                presenter.loadSurveyListById(listId);


            // If the shared view model already holds a location label it is shown at once;
            // otherwise the label is observed for the lifetime of this fragment until one arrives.
            if (!TextUtils.isEmpty(viewModel.getLabel().getValue())) {
                location_show_tv.setText(viewModel.getLabel().getValue());
            } else {
                viewModel.getLabel().observe(this, s -> showLocation(s));
            }
        }
        else
        {
            claiman_own.setVisibility(View.VISIBLE);
            claiman_own.setOnClickListener(this);
            txtvTitle.setText(title);
        }

        // The waiting dialog opened here stays up through showMarketUpdate and is closed by the
        // following goods load in showMarketFooter or showMarketRank, or by onError.
        DialogHelper.getInstance().showWaitingDialog(context,this);
        presenter.loadTags();
        sure_btn.setText("保存");
        //初始化标题
        SpannableString spString = new SpannableString("地点*");
        // The span runs from index 2 to the end, so in the three-character label only the trailing
        // asterisk turns red.
        spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, spString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_location_show.setText(spString);
        spString = new SpannableString("门店*");
        spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, spString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(spString);
        instant_content_ll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Vertical scrolling is turned off, so the RecyclerView never scrolls on its own.
        good_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Draws a 0.5dp translucent grey divider between rows.
        good_rv.addItemDecoration(new RecycleViewDivider(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

        //监听事件
        rltBackRoot.setOnClickListener(this);
        claiman_location.setOnClickListener(this);
        shop_type.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    /**
     * An empty or null label is replaced by a failure text, so the location line is never left
     * blank after observation fires.
     */
    private void showLocation(String s) {
        if (TextUtils.isEmpty(s))
            s = "定位失败";
        location_show_tv.setText(s);
    }

    /**
     * Runs when a goods popup opened from a row closes; a survey id created inside the popup is
     * adopted if this fragment has none yet, and the detail reloads only if the popup reports that
     * it saved.
     */
    private void reloadGoods() {
        if (TextUtils.isEmpty(surveyId) )
            surveyId = keyWordGoodWin.surveyId;

        if (!TextUtils.isEmpty(surveyId) && keyWordGoodWin.saveFlag) {
            DialogHelper.getInstance().showWaitingDialog(context, this);
            presenter.loadSurveyDetail(surveyId, pageNo, pageSize, 0);
        }
    }

    /**
     * Used after the popup opened from a rank 13 event, which is marked as saved beforehand, so
     * the detail is reloaded every time it closes.
     */
    private void reloadSurvey() {
        DialogHelper.getInstance().showWaitingDialog(context, this);
        presenter.loadSurveyDetail(surveyId, pageNo, pageSize, 0);
    }

    private void onSubmitConfirmed(MarketResBean aBoolean, View view) {
        // Set before the dialog is dismissed so the dismiss listener sees a submit and leaves the
        // controls disabled while the submit request runs.
        submitted = true;
        dismissDialog(view);
        DialogHelper.getInstance().showWaitingDialog(context, this);

        // The id has to be set before buildMarketBody, because with an empty surveyId the body
        // would be sent with status "0" even for a submit.
        surveyId = aBoolean.getBody().getData().getSurveyId();
        presenter.saveListSurvey(buildMarketBody(1), 1);
    }

    /**
     * Static so it can serve as the cancel handler by method reference; it closes the confirm
     * dialog held in the helper's static field and ignores the clicked view.
     */
    private static void dismissDialog(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
    }

    /**
     * When the user chose to keep editing, the controls come back; the flag is then reset for the
     * next confirm dialog.
     */
    private void onSubmitDismissed(DialogInterface aDialogInterface) {
        if(!submitted)
            setButtonsEnabled(true);

        submitted = false;
    }

    /**
     * Handles the survey detail: rebuilds the goods list, the item count, the creator line, the
     * recipients, the store, the place and the location from the response.
     */
    @Override

    public void showMarketRank(MarketResBean aBoolean) {

        DialogHelper.getInstance().dismissAll();

        if (aBoolean.getBody().getCode() == 0) {
            goodsList = aBoolean.getBody().getData().getGoodsList();

            adapter = new SurveyGoodRecycleAdapt(this,  goodsList);
            good_rv.setAdapter(adapter);
            SpannableString ss = new SpannableString("共" + goodsList.size() + "商品");
            // The span covers index 1 to length - 2, which is the number; for "共12商品" (length 5)
            // that is indices 1 to 3, the "12".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffF33513")), 1, ss.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sure_tv.setText(ss);
            SurveyInfo mSurveyInfo = aBoolean.getBody().getData().getSurveyInfo();
            listId = mSurveyInfo.getListId();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(mSurveyInfo.getUserName() + " " + mSurveyInfo.getGmtCreate() + " 创建");
            // A flag of 1 adds a second line, and the span colors the last four characters, which
            // are the four characters after the line break.
            if (mSurveyInfo.getFlag() == 1) {
                stringBuffer.append("\n指派给我");
                SpannableString claimanTypeContext = new SpannableString(stringBuffer);

                claimanTypeContext.setSpan(new ForegroundColorSpan(Color.parseColor("#ffF33513")), claimanTypeContext.length() - 4, claimanTypeContext.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                claiman_own_show.setText(claimanTypeContext);
            } else {
                claiman_own_show.setText(stringBuffer.toString());
            }

            // Recipients come from the server only when no local choice is shown, so reloading
            // after a popup does not overwrite a selection the user just made.
            if (TextUtils.isEmpty(claiman_type.getText()) || pointerUsers.size() < 1)
            {
                List<PointerUserList> pointerUserLists = aBoolean.getBody().getData().getPointerUserList();
                if (pointerUserLists != null)
                {
                    for (PointerUserList userList : pointerUserLists)
                    {
                        UserTree userTree = new UserTree();
                        userTree.setId(userList.getId());
                        userTree.setUserName(userList.getName());
                        pointerUsers.add(userTree);
                    }
                    StringBuffer typeBuffer = new StringBuffer();
                    // Two or more names show the first two and a head count, so three users give
                    // "A、B 等3人"; one user shows just that name.
                    if (pointerUserLists.size() > 1)
                    {
                        typeBuffer.append(pointerUserLists.get(0).getName() + "、" + pointerUserLists.get(1).getName());
                        typeBuffer.append(" 等" + pointerUserLists.size() + "人");
                    }
                    else if (pointerUserLists.size() > 0)
                    {
                        typeBuffer.append(pointerUserLists.get(0).getName());
                    }
                    claiman_type.setText(typeBuffer.toString());
                }
            }

            // Store and place from the server replace any local choice, so the form always mirrors
            // the loaded survey.
            storeId = mSurveyInfo.getStoreId();
            shop_type.setText(mSurveyInfo.getStoreName());
            placeId = mSurveyInfo.getPlaceId();

            // With no stored location, a new survey (flag 0) keeps the label taken from the view
            // model and an existing survey shows a placeholder.
            if (TextUtils.isEmpty(mSurveyInfo.getLocation())) {
                if (flag != 0)
                    location_show_tv.setText("无位置信息");
            } else {
                location_show_tv.setText(mSurveyInfo.getLocation());
            }
            claiman_location.setText(mSurveyInfo.getPlaceName());
        }

    }

    /**
     * Any failed request stops both refresh animations, closes the dialogs, brings the controls
     * back and shows the server message.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        refresh_smart.finishLoadMore(500, false);
        refresh_smart.finishRefresh(500, false);

        DialogHelper.getInstance().dismissAll();
        setButtonsEnabled(true);

        AppUtils.showToast(context, errorInfo.getMessage());
    }

    /**
     * Answers a save request: pos 0 is treated as a saved draft and pos 1 as a finished
     * submission; any other result shows the message and re-enables the controls.
     */
    @Override
    public void showMarketAtPosition(int pos, MarketResBean data) {

        if (data.getBody().getCode() == 0 && pos == 0) {
            saved = true;
            boolean valid = true;

            // In list mode there are no detail goods to check, so a save simply reports success
            // and keeps the returned survey id.
            if (goodsList == null) {

                AppUtils.showToast(context, "保存成功");
                surveyId = data.getBody().getData().getSurveyId();
                setButtonsEnabled(true);

            } else {
                // 有商品已填写价格或标记为不存在时，询问是否提交
                for (GoodsList goodsList : goodsList) {

                    // Goods with an empty price and isExsist other than 0 are skipped; the first
                    // good that has a price or has isExsist equal to 0 ends the loop with valid
                    // false. For two goods where only the second has price "3.5", the loop breaks
                    // on the second and the submit dialog is shown.
                    if (TextUtils.isEmpty(goodsList.getSurveyPrice()) && goodsList.getIsExsist() != 0)
                        continue;

                    valid = false;
                    break;
                }

                if (valid) {
                    AppUtils.showToast(context, "保存成功");
                    surveyId = data.getBody().getData().getSurveyId();

                    setButtonsEnabled(true);

                } else {

                    // The controls stay disabled while this dialog is up; confirming submits and
                    // cancelling only closes it.
                    com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(
                            context,
                            "已保存",
                            "继续编辑",
                            "提交",
                            "需要现在提交吗?",
                            (v)->this.onSubmitConfirmed(data, v),
                            MkSurveyMarketFragment::dismissDialog);
                    // The dismiss listener decides whether the controls come back, based on the
                    // submitted flag.
                    com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.setOnDismissListener((dialog)->this.onSubmitDismissed(dialog));
                }
            }
        } else if (data.getBody().getCode() == 0 && pos == 1) {
            AppUtils.showToast(context, data.getBody().getInfo());
            FragmentManager fManager = getActivity().getSupportFragmentManager();
            String comRecordTag = MkComRecordListFragment.TAG;
            BaseFragment mk_commReport_frag = (BaseFragment) fManager.findFragmentByTag(comRecordTag);

            // An activity started from outside simply finishes; otherwise it navigates with
            // request code 3 to the existing record list if that fragment is present, or with code
            // 1 to MkRecordListFragment using flag 2.
            if (((Assistant_MarketSurveyActivity) getActivity()).launchedExternally) {
                getActivity().finish();
            } else {

                if (mk_commReport_frag != null) {
                    PageRequest request = new PageRequest(3);
                    request.tag = comRecordTag;
                    ((ActivityCallback) getActivity()).navigate(request);
                } else {
                    PageRequest request = new PageRequest(1);
                    request.tag = MkRecordListFragment.TAG;
                    request.flag = 2;
                    ((ActivityCallback) getActivity()).navigate(request);
                }
            }

        } else {
            AppUtils.showToast(context, data.getBody().getInfo());
            setButtonsEnabled(true);
        }

        // The waiting dialog is closed on every path, including the confirm-dialog path.
        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showMarketAtSlot(int pos, MarketResBean data) {


    }

    /**
     * Also acts as the busy flag: a goods row click is ignored while sure_btn is disabled.
     */
    void setButtonsEnabled(boolean value) {
        rltBackRoot.setEnabled(value);
        claiman_location.setEnabled(value);
        shop_type.setEnabled(value);
        claiman_type.setEnabled(value);
        sure_btn.setEnabled(value);
    }

    /**
     * Drops duplicate ids from the incoming list in place, keeping the first of each, so ids [a,
     * b, a] become [a, b]; it then shows a summary and replaces pointerUsers with the result.
     */
    @Override
    public void onSelectionDone(boolean isclose, List<UserTree> areaTrees) {
        pointerUsers.clear();
        StringBuffer stringBuffer = new StringBuffer();

        Iterator<UserTree> iterator = areaTrees.iterator();

        LinkedList<String> idlist = new LinkedList<>();

        while (iterator.hasNext())
        {
            UserTree userTree = iterator.next();

            if (idlist.contains(userTree.getId()))
                iterator.remove();
            else
                idlist.add(userTree.getId());
        }

        if (areaTrees.size() > 1) {
            stringBuffer.append(areaTrees.get(0).getUserName() + "、" + areaTrees.get(1).getUserName());
            stringBuffer.append("等" + areaTrees.size() + "人");
        } else if (areaTrees.size() > 0)
            stringBuffer.append(areaTrees.get(0).getUserName());

        claiman_type.setText(stringBuffer.toString());
        pointerUsers.addAll(areaTrees);
    }

    /**
     * type 0 saves and type 1 submits, but status "1" is sent only when surveyId is already known;
     * a survey without an id always goes out with status "0" and an empty id.
     */
    MarketBody buildMarketBody(int type) {
        MarketBody body = new MarketBody();

        body.setListId(listId);

        // The location comes from the shared view model label and is an empty string when there is
        // none.
        if (!TextUtils.isEmpty(viewModel.getLabel().getValue()))
            body.setLocation(viewModel.getLabel().getValue());
        else
            body.setLocation("");

        if (TextUtils.isEmpty(surveyId)) {
            body.setStatus("0");
            body.setSurveyId("");
        } else {
            //0-保存 1-提交
            if (type == 0) {
                body.setStatus("0");
            } else
                body.setStatus("1");

            body.setSurveyId(surveyId);
        }

        body.setStoreId(storeId);

        if (pointerUsers.size() > 0) {
            // Recipient ids with empty values are skipped and the rest are joined with commas; for
            // ids a and b the buffer holds "a,b," and the last comma is removed to give "a,b".
            StringBuffer pointerUseridBuff = new StringBuffer();

            for (UserTree user : pointerUsers)
                if (!TextUtils.isEmpty(user.getId()))
                    pointerUseridBuff.append(user.getId() + ",");

            if (pointerUseridBuff.length() > 0)
                pointerUseridBuff.delete(pointerUseridBuff.length() - 1, pointerUseridBuff.length());

            body.setPointers(pointerUseridBuff.toString());
        } else
            body.setPointers("");

        body.setTitle(title);
        body.setPlaceId(placeId);
        return body;
    }

    /**
     * Handles the list-mode goods load: it shows marketList using the adapter constructor that
     * takes the list first and reports the item count the same way showMarketRank does.
     */
    @Override
    public void showMarketFooter(MarketResBean aBoolean) {

        DialogHelper.getInstance().dismissAll();
        if (aBoolean.getBody().getCode() == 0)
        {
            marketList = aBoolean.getBody().getData().getList();

            adapter = new SurveyGoodRecycleAdapt( marketList,this);
            good_rv.setAdapter(adapter);
            SpannableString ss = new SpannableString("共" + marketList.size() + "商品");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffF33513")), 1, ss.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sure_tv.setText(ss);

        }

    }

    /**
     * Stores the display and promotion lists on success, but goes on to the goods load even on
     * failure or a null response, so that load's callback is what closes the waiting dialog.
     */
    @Override
    public void showMarketUpdate(MarketResBean marketResBean) {
        if(marketResBean !=null){

            if (marketResBean.getBody().getCode() == 0) {
                displayList = marketResBean.getBody().getData().getDisplayList();
                promotionList = marketResBean.getBody().getData().getPromotionList();
            }
        }


        if (flag == 0)
            presenter.loadSurveyListGoods(listId, 0, 15);
        else
            presenter.loadSurveyDetail(surveyId, pageNo, pageSize, 0);
    }

    /**
     * Fills the creator line from the list header; a type of 1 adds the highlighted second line
     * exactly as showMarketRank does with its flag.
     */
    @Override
    public void showMarketStatus(MarketResBean marketResBean) {

        if (marketResBean.getBody().getCode() == 0) {
            StringBuffer stringBuffer = new StringBuffer();
            MarketData mMarketData = marketResBean.getBody().getData();
            if (mMarketData != null) {
                stringBuffer.append(mMarketData.getCreatorName() + " " + mMarketData.getGmtCreate() + " 创建");
                if (mMarketData.getType() == 1) {
                    stringBuffer.append("\n指派给我");
                    SpannableString claimanTypeContext = new SpannableString(stringBuffer);

                    claimanTypeContext.setSpan(new ForegroundColorSpan(Color.parseColor("#ffF33513")), claimanTypeContext.length() - 4, claimanTypeContext.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    claiman_own_show.setText(claimanTypeContext);
                } else {
                    claiman_own_show.setText(stringBuffer.toString());
                }
            }
        }
    }

    /**
     * Only leaf nodes count as a store choice; picking one closes the picker, marks it as selected
     * and clears the recipients, which were chosen for the old store.
     */
    @Override
    public void onTreeItemClick(TreeNode node, int opType) {
        if (!node.isLeaf())
            return;

        if (treeUserManageWin != null)
            treeUserManageWin.dismiss();

        storeId = node.getId();
        treeUserManageWin.setSelectedId(storeId);
        shop_type.setText(node.getName());

        claiman_type.setText("");
        pointerUsers.clear();
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id, including goods rows whose click listener is this fragment.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.claiman_location) {
            // The place screen gets the current placeId, and its choice comes back through a rank
            // 3 DetailInfo event in refresh.
            PageRequest request = new PageRequest(1);
            request.tag = MkLocationFragment.TAG;
            request.data = placeId;
            ((ActivityCallback) getActivity()).navigate(request);
        } else if (v.getId() == R.id.shop_type) {

            if (treeUserManageWin == null) {
                treeUserManageWin = new TreeUserManageWin(context, null, this, this, 2);
                treeUserManageWin.setSelectedId(storeId);
            }
            treeUserManageWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {
            // Recipients are picked within the chosen store, so a store is required and its id is
            // passed as the picker's only scope.
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }

            LinkedList<String> linkedList = new LinkedList<>();

            if (!TextUtils.isEmpty(storeId))
                linkedList.add(storeId);

            // A new picker is built on every click with the current pointerUsers so it opens with
            // them preselected.
            treeUserWin = new TreeUserWin(getActivity(), this, pointerUsers, linkedList, "提报给");
            treeUserWin.setSelectListener(this);
            treeUserWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.sure_btn) {//保存Survey
            // The controls are disabled first against double taps; each validation failure
            // re-enables them, and on success they stay disabled until showMarketAtPosition or
            // onError.
            setButtonsEnabled(false);

            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                setButtonsEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(placeId)) {
                AppUtils.showToast(context, "请选择地点");
                setButtonsEnabled(true);
                return;
            }

            DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
            presenter.saveListSurvey(buildMarketBody(0), 0);

        } else if (R.id.claiman_own == v.getId()) {
            // Only reachable when flag is not 0, since the view is hidden otherwise; it opens the
            // record list for this survey with its title.
            PageRequest request = new PageRequest(1);
            request.tag = MkRecordDscListFragment.TAG;
            request.flag = 0;
            try {
                request.data = surveyId;
                request.extra = title;
            } catch (Exception e) {}
            ((ActivityCallback) getActivity()).navigate(request);

        } else if (R.id.layout_content == v.getId())//点击商品
        {
            // Rows do nothing while a save is running.
            if (!sure_btn.isEnabled())
                return;

            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(context, "请选择门店");
                return;
            }

            if (TextUtils.isEmpty(placeId)) {
                AppUtils.showToast(context, "请选择地点");
                return;
            }

            // The popup needs both tag lists, so clicks before showMarketUpdate has stored them do
            // nothing.
            if (displayList != null && promotionList != null) {

                MarketData marketData0 = new MarketData();
                marketData0.setTitle(title);
                marketData0.setId(listId);

                // In list mode the popup gets marketList and no detail goods; in detail mode it
                // gets goodsList instead. The row's tag1 integer is passed along in both cases.
                if (goodsList == null)
                    keyWordGoodWin = new KeyWord_GoodWin(
                            getActivity(),
                            displayList,
                            promotionList,
                            marketList,
                            null,
                            marketData0,
                            storeId,
                            placeId,
                            surveyId,
                            (int) v.getTag(R.id.tag1),
                            viewModel);
                else
                    keyWordGoodWin = new KeyWord_GoodWin(getActivity(), displayList, promotionList, null, goodsList, marketData0, storeId, placeId, surveyId, (int) v.getTag(R.id.tag1), viewModel);
                // Closing the popup may adopt its new survey id and reload the detail through
                // reloadGoods.
                keyWordGoodWin.setOnDismissListener(()->this.reloadGoods());
                keyWordGoodWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }

        }

    }


    @Override
    public void navigate(PageRequest requestData) {

    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void onBackPressRequested() {
    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragment joins the activity's fragmentStack and EventBus only once, so recreating it
        // does not add or register it twice.
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The view model comes from the activity, not the fragment, so its data is shared with
        // sibling screens and outlives this view.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Saved state is read first and then overridden by the PageRequest in dataHolder, and both
        // must be applied before initViews, which reads flag, listId and title.
        View fragView = inflater.inflate(R.layout.fragment_mk_createsurvey, container, false);

        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            listId = savedInstanceState.getString("listID");
            title = savedInstanceState.getString("Title");
            surveyId = savedInstanceState.getString("mSurvey");
        }

        PageRequest requestData = this.dataHolder;

        if (requestData != null) {

            flag = requestData.flag;
            if (requestData.data != null) {

                // In a PageRequest, data carries the list id and extra carries the survey id.
                listId = (String) requestData.data;

            }

            if (requestData.extra != null) {

                surveyId = (String) requestData.extra;

            }

            if (requestData.title != null) {
                title = (String) requestData.title;
            }
        }
        initViews(fragView);
        return fragView;
    }

    @Override
    public void onDestroyView() {

        // Sends DetailInfo(12) only if at least one save succeeded while this view existed.
        if (saved)
            EventBus.getDefault().post(new DetailInfo(12));

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // Clears the shared goods-editing state so the next survey opened in this activity starts
        // empty.
        viewModel.setMarketList(null);
        viewModel.setQuery("");
        viewModel.setRemark("");
        viewModel.setCategories(null);
        viewModel.setOptions(null);
        viewModel.setNote("");

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match the ones read back in onCreateView.
        outState.putInt("flag", flag);
        outState.putString("listID", listId);
        outState.putString("mSurvey", surveyId);
        outState.putString("Title", title);
    }

    /**
     * Runs on the main thread. Rank 3 delivers a picked place, rank 13 opens a goods popup for a
     * given index, and rank 14 shows the last popup again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo event) {

        if (event.rank == 3) {//地点选择
            // For a place event, extra holds the place id and title the place name.
            placeId = event.extra;
            claiman_location.setText(event.title);
        } else if (event.rank == 13) {

            // The title must be a decimal integer, or Integer.parseInt throws; a title of "4"
            // opens the popup with index 5.
            pendingNum = Integer.parseInt(event.title) + 1;

            if (pendingNum != null) {

                // The event's extra supplies the survey id only when this fragment has none yet.
                if (TextUtils.isEmpty(surveyId))
                {
                    surveyId = event.extra;
                }

                MarketData marketData0 = new MarketData();
                marketData0.setTitle(title);
                marketData0.setId(listId);

                keyWordGoodWin = new KeyWord_GoodWin(getActivity(), displayList, promotionList, marketData0, storeId, placeId, surveyId, pendingNum, viewModel);

                // The popup is marked as saved beforehand, and its dismissal reloads the survey
                // detail without any condition.
                keyWordGoodWin.saveFlag = true;
                keyWordGoodWin.setOnDismissListener(()->this.reloadSurvey());

                keyWordGoodWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

                pendingNum = null;
            }

        } else if (event.rank == 14) {
            // Reopens the last popup if there is one; nothing happens when none has been created.
            if (keyWordGoodWin != null) {
                keyWordGoodWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        }

    }
}
