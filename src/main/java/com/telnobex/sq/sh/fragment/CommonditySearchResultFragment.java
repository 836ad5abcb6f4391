/*
 * Shows product search results and supports two search modes, chosen by the inner and out buttons.
 * Which of innerLine or outLine is visible is the only record of the current mode, and doSearch,
 * onRefresh and onLoadMore all read it. In-library search goes through searchPresenter in pages of
 * PAGE_SIZE, and its rows come back through showCommondityInfoList or clearList. Barcode search
 * goes through outSearchPresenter, and showIndustryPrices renders it as rows with goods ID "-1".
 * Before each request, refreshMode says whether rows are replaced or appended, and the result
 * callbacks set it back to -1. Voice input through the iFlytek recognizer fills the search box and
 * then triggers the same refresh path.
 */
package com.telnobex.sq.sh.fragment;

import util.StringUtils2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.OptionItem;
import app.event.RefreshEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.ItemInfo;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter.common.CommodityInfoAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.KeyValueLabel;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.IndustryPricePresenter;
import com.telnobex.sq.sh.presenter.QuickReportView;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import db.CacheDbHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import callback.ErrorInfo;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品库搜索结果页
 */
public class CommonditySearchResultFragment extends BaseFragment
        implements OnRefreshListener, ViewTreeObserver.OnGlobalLayoutListener, CommodityComfixView
        , WaitingDialog.BackPressCallback, OnLoadMoreListener, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener , EasyPermissions.PermissionCallbacks{

    /**
     * Fixed identifiers for this fragment: a short tag and the fully qualified class name.
     */
    public static final String TAG = "CommonditySearchResultFragment";
    public static final String CLASS_NAME = CommonditySearchResultFragment.class.getName();


    /**
     * Copied as-is into request.tag and request.extra when a stored goods row opens its detail
     * page in onItemClick; nothing else reads them.
     */
    public String fromTag;
    public String fromExtra;

    /**
     * 换页面参数
     */
    private KeyValueLabel searchParams;

    /**
     * 标题栏返回按钮
     */
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    /**
     * Clicking this opens the voice input panel, after the microphone permission check in onClick.
     * When searchMode is 1 it is hidden and gets no listener.
     */
    @BindView(R.id.rltClearRoot)
    RelativeLayout rltClearRoot;

    /**
     * 搜索输入框
     */
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    /**
     * 下拉刷新控件
     */
    @BindView(R.id.smtrfCommonditySearch)
    public SmartRefreshLayout smtrfCommonditySearch;

    /**
     * Kept from onAttach and used only to create the speech recognizer on the first touch of the
     * voice button.
     */
    private Context context;

    /**
     * 商品列表
     */
    @BindView(R.id.lstvCommondity)
    public ListView lstvCommondity;

    /**
     * 无数据页面
     */
    @BindView(R.id.rltNoDataRoot)
    public RelativeLayout rltNoDataRoot;

    /**
     * 搜索模式
     */
    public int searchMode;
    /**
     * Set to a ComfixRemindPresenter in initViews; it runs the paged in-library search and is
     * detached in onDestroyView and onBackPressRequested.
     */
    RemindPresenter searchPresenter;
    /**
     * 刷新模式：1 刷新，2 加载更多
     */
    int refreshMode = -1;
    /**
     * Rows per requested page. showCommondityInfoList and showIndustryPrices also use it to turn
     * the row count back into pageNo.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 当前页码
     */
    public int pageNo = 1;

    /**
     * The single list shared with goodsAdapter and written by both search modes. Any change to it
     * needs notifyDataSetChanged, and onItemClick indexes it by list position.
     */
    private List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> goodsList = new LinkedList<>();
    CommodityInfoAdapter goodsAdapter;
    /**
     * Every submitted keyword is appended, duplicates included; the back button posts the whole
     * list in an OptionItem event.
     */
    List<String> searchHistory = new ArrayList<>();

    /**
     * 语音相关
     */
    @BindView(R.id.close_voice_img)
    ImageView close_voice_img;
    /**
     * Push-to-talk button: pressing starts recognition and releasing stops it, via onVoiceTouch.
     */
    @BindView(R.id.voice_sure_img)
    Button voice_sure_img;
    /**
     * Voice panel; onClick or onPermissionsGranted shows it, and touching the search box or the
     * close image hides it.
     */
    @BindView(R.id.search_voice_ll)
    LinearLayout search_voice_ll;
    @BindView(R.id.voice_info_tv)
    TextView voice_info_tv;
    @BindView(R.id.listen_img)
    ImageView listen_img;

    /**
     * Selects in-library search.
     */
    @BindView(R.id.inner_button)
    Button innerButton;
    @BindView(R.id.inner_line)
    TextView innerLine;
    /**
     * Selects barcode search against the industry price source.
     */
    @BindView(R.id.out_button)
    Button outButton;
    @BindView(R.id.out_line)
    TextView outLine;


    /**
     * An IndustryPricePresenter created in initViews; it is used only for barcode search, through
     * showResult.
     */
    private QuickReportView outSearchPresenter;

    /**
     * The context is stored here because the recognizer is created later from a touch listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Registers this fragment in the host activity's fragmentStack; the contains check stops a
     * second entry for the same instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_FreshActivity) {

            if (!((Assistant_FreshActivity) (getActivity())).fragmentStack
                    .contains(this)) {
                ((Assistant_FreshActivity) (getActivity())).fragmentStack
                        .add(this);
            }

        }

    }

    /**
     * Builds the view. After a restore, key and label come back from the bundle keys written in
     * onSaveInstanceState.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        applyStatusBar();

        View rootView = inflater.inflate(R.layout.fragment_commonditysearchresult,
                container, false);

        // A restored state replaces any searchParams object passed in through setSearchParams with
        // a new one holding only key and label.
        if (savedInstanceState != null) {
            searchParams = new KeyValueLabel();
            searchParams.key = savedInstanceState.getString("keyWord");
            searchParams.label = savedInstanceState.getString("queryDate");
        }

        initViews(rootView);

        return rootView;
    }


    /**
     * Binding must come first, since every listener below uses the bound views. The adapter wraps
     * goodsList itself, so later list changes show after notifyDataSetChanged.
     */
    private void initViews(View rootView) {

        ButterKnife.bind(this, rootView);
        // Prefills the box with the incoming keyword, so the first automatic refresh searches for
        // it.
        if (searchParams!=null&&!TextUtils.isEmpty(searchParams.key)) {
            edtSearch.setText(searchParams.key);
        }
        rltBackRoot.setOnClickListener(this);
        // In searchMode 1 the voice entry point is hidden and stays inactive.
        if (searchMode == 1) {
            rltClearRoot.setVisibility(View.GONE);
        } else {
            rltClearRoot.setOnClickListener(this);
        }
        edtSearch.setOnEditorActionListener(this::onEditorAction);
        // Touching the box closes the voice panel. Returning false leaves the touch to the
        // EditText for focus and cursor placement.
        edtSearch.setOnTouchListener((view, motionEvent) -> {
            search_voice_ll.setVisibility(View.GONE);
            return false;
        });

        // The search text button uses the same validation and refresh path as the keyboard search
        // action.
        search_tv.setOnClickListener(view -> {
            doSearch();
        });
        searchPresenter = new ComfixRemindPresenter(this);
        smtrfCommonditySearch.setOnLoadMoreListener(this);
        smtrfCommonditySearch.setOnRefreshListener(this::onRefresh);
        // The first search starts here: after the first layout pass, onGlobalLayout removes this
        // listener and calls autoRefresh, which ends in onRefresh.
        smtrfCommonditySearch.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // 获取输入、隐藏键盘的类
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //语音
        SpeechUtility.createUtility(getActivity().getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        // Closes the voice panel without touching the recognizer or the text.
        close_voice_img.setOnClickListener(view -> {
            search_voice_ll.setVisibility(View.GONE);
        });
        // The recognizer is created lazily on the first touch, before onVoiceTouch needs it.
        // Returning false keeps the button's normal touch handling.
        voice_sure_img.setOnTouchListener((view, motionEvent) -> {

            if (speechRecognizer == null) {
                initSpeechRecognizer(context);
            }
            onVoiceTouch(motionEvent);
            return false;
        });

        goodsAdapter = new CommodityInfoAdapter(getActivity(), goodsList);
        lstvCommondity.setAdapter(goodsAdapter);
        lstvCommondity.setOnItemClickListener(this);
        // In-library mode is the default, so outLine starts hidden.
        innerLine.setVisibility(View.VISIBLE);
        outLine.setVisibility(View.GONE);
        initInnerButton();
        initOutButton();
        outSearchPresenter = new IndustryPricePresenter(this);
    }


    /**
     * Switches to in-library mode and reloads page 1 with the current box text; nothing happens
     * while searchParams is null.
     */
    private void initInnerButton() {
        innerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchParams != null) {
                    String searchKey = edtSearch.getText().toString().trim();
                    innerLine.setVisibility(View.VISIBLE);
                    outLine.setVisibility(View.GONE);
                    refreshMode = 1;
                    pageNo = 1;
                    DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", CommonditySearchResultFragment.this);
                    // The value part of searchParams is cast to String and passed as the label
                    // argument of the search.
                    String label = (String) searchParams.value;
                    searchPresenter.searchGoodsByIdOrName(label, searchKey, pageNo, PAGE_SIZE);
                }
            }
        });
    }

    /**
     * Switches to barcode search. The trimmed text must be non-empty and at least 8 characters
     * long: "1234567" is rejected and "12345678" goes through. Only length is checked, not whether
     * the characters are digits.
     */
    private void initOutButton() {
        outButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bar = edtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(bar)) {
                    if (bar.length() < 8) {
                        Toast.makeText(getContext(), "请输入不少于8位数字的商品全条码！", Toast.LENGTH_LONG).show();
                    } else {
                        // The mode switches to barcode before the authorization check below, so
                        // outLine stays visible even when the search is refused.
                        innerLine.setVisibility(View.GONE);
                        outLine.setVisibility(View.VISIBLE);
                        refreshMode = 1;
                        pageNo = 1;
                        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", CommonditySearchResultFragment.this);

                        // Barcode search runs only when AppConfig.uploadCount is exactly 1; any
                        // other value shows the empty view and a not-authorized toast.
                        if (AppConfig.uploadCount == 1) {
                            outSearchPresenter.showResult(bar);
                        } else {
                            // The refused path closes the waiting dialog and the refresh animation
                            // it just started, so neither is left running.
                            DialogHelper.getInstance().dismissAll();
                            smtrfCommonditySearch.finishRefresh();
                            lstvCommondity.setVisibility(View.GONE);
                            rltNoDataRoot.setVisibility(View.VISIBLE);

                            Toast.makeText(getContext(), "此功能暂未授权", Toast.LENGTH_LONG).show();
                        }


                    }

                } else {
                    Toast.makeText(getContext(), "请输入要搜索的商品全条码！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @BindView(R.id.search_tv)
    TextView search_tv;

    /**
     * The keyboard's search action runs doSearch. Returning false does not mark the action as
     * consumed.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }

    /**
     * 语音搜索相关属性
     */
    InputMethodManager inputMethodManager;
    /**
     * Request code passed to EasyPermissions; both permission callbacks ignore the code they
     * receive.
     */
    private static final int REQUEST_RECORD_AUDIO = 122;
    SpeechRecognizer speechRecognizer;


    /**
     * Once the microphone is granted, hides the keyboard and opens the voice panel, just like the
     * already-granted branch of onClick.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        search_voice_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AppUtils.showToast(getContext(), "未授予语音权限");
    }

    /**
     * Presenters are detached and dialogs closed before super, so the waiting dialog does not
     * outlive the view.
     */
    @Override
    public void onDestroyView() {

        if (searchPresenter != null)
            searchPresenter.detachView();
        if (outSearchPresenter != null) {
            outSearchPresenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();

        super.onDestroyView();
    }

    /**
     * The back button posts the keyword history whatever the host is, then asks an
     * ActivityCallback host for page 101. The voice entry runs the permission flow first.
     */
    @Override
    public void onClick(View view) {
        if (R.id.rltBackRoot == view.getId()) {
            FragmentActivity ctx = getActivity();
            EventBus.getDefault().post(new OptionItem(1, searchHistory));
            if (ctx != null && ctx instanceof ActivityCallback) {
                PageRequest request = new PageRequest(101);
                ((ActivityCallback) ctx).navigate(request);
            }
        } else if (R.id.rltClearRoot == view.getId()) {

            // Runtime permission exists only above API 22. Without the microphone permission, an
            // explanation dialog is shown and the permission is requested at once; with it, the
            // panel opens directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("麦克风权限使用说明：\r\n用于语音快捷输入等场景\r\n").show();
                // The Timer fires once after 3500 ms, closes the explanation dialog and cancels
                // itself, which ends its thread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);
                EasyPermissions.requestPermissions
                        (this, "授予麦克风权限", REQUEST_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
            } else {
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                search_voice_ll.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Checks the box text for the current mode, records it in the keyword table and in history,
     * stores it in searchParams.key, then calls autoRefresh. The actual fetch happens in
     * onRefresh, which reads the box again.
     */
    void doSearch() {
        inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        String key = edtSearch.getText().toString().trim();
        if (outLine.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(key)) {
                // Same barcode rule as the out button: at least 8 characters.
                if (key.length() < 8) {
                    Toast.makeText(getContext(), "请输入不少于8位数字的商品全条码！", Toast.LENGTH_LONG).show();
                } else {
                    saveHotKeyword(key);
                    // Writes the trimmed text back and moves the cursor to its end; "  milk "
                    // becomes "milk" with the cursor at 4.
                    edtSearch.setText(key);
                    searchParams.key = key;

                    edtSearch.setSelection(key.length());
                    searchHistory.add(key);
                    smtrfCommonditySearch.autoRefresh();
                }
            } else {
                Toast.makeText(getContext(), "请输入要搜索的商品全条码！", Toast.LENGTH_LONG).show();
            }
        } else {
            // Name mode accepts any non-empty text, with no length limit.
            if (!TextUtils.isEmpty(key)) {
                saveHotKeyword(key);
                edtSearch.setText(key);
                searchParams.key = key;

                edtSearch.setSelection(key.length());
                searchHistory.add(key);
                smtrfCommonditySearch.autoRefresh();
            } else {
                Toast.makeText(getContext(), "请输入要搜索的商品名！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Push-to-talk: ACTION_DOWN starts listening and ACTION_UP stops it. Releasing clears the box;
     * the text arrives later through onResult.
     */
    private void onVoiceTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            voice_info_tv.setText("长按说话");
            edtSearch.setText("");
            // Guards against stopping a recognizer that was never started or has already stopped
            // after a result.
            if (speechRecognizer != null && speechRecognizer.isListening()) {
                speechRecognizer.stopListening();
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            voice_info_tv.setText("松开结束");

            // A new listener is registered on every press; startListening relies on the lazy
            // creation done in the touch listener.
            speechRecognizer.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {

                    String str = new String(bytes);
                }

                @Override
                public void onBeginOfSpeech() {
                    edtSearch.setText("");
                    edtSearch.setHint("");
                    listen_img.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(R.mipmap
                            .listening_img).into(listen_img);
                }

                @Override
                public void onEndOfSpeech() {
                    edtSearch.setHint("请输入商品");
                    listen_img.setVisibility(View.GONE);
                }

                // Cancels the session at the first result callback; the last-result flag is
                // ignored. The text is cut to 15 characters first and then loses one trailing "。".
                // So a 17-character result keeps its first 15, and if the 15th is "。" it ends with
                // 14.
                @Override
                public void onResult(com.iflytek.cloud.RecognizerResult recognizerResult, boolean b) {

                    speechRecognizer.cancel();
                    String mResultText = recognizerResult.getResultString();
                    if (TextUtils.isEmpty(mResultText))
                        return;
                    if (mResultText.length() > 15) {
                        mResultText = mResultText.substring(0, 15);
                    }
                    if (mResultText.endsWith("。")) {
                        mResultText = mResultText.substring(0, mResultText.length() - 1);
                    }
                    listen_img.setVisibility(View.GONE);
                    edtSearch.setText(mResultText);
                    edtSearch.setSelection(mResultText.length());
                    // Same bookkeeping as doSearch, but without the barcode length check, so a
                    // voice result triggers a refresh in either mode.
                    saveHotKeyword(mResultText);
                    searchHistory.add(mResultText);
                    if (searchParams != null)
                        searchParams.key = mResultText;
                    smtrfCommonditySearch.autoRefresh();
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }

                @Override
                public void onError(SpeechError speechError) {
                    listen_img.setVisibility(View.GONE);
                    AppUtils.showToast(getContext(), speechError.getErrorDescription());
                }
            });
        }

    }

    /**
     * Adds the keyword to table_HotCommonditySearch only if hasKeyword reports it absent. The
     * table therefore keeps each keyword once, while searchHistory keeps repeats.
     */
    private void saveHotKeyword(String key) {

        if (!CacheDbHelper.getInstance().hasKeyword(getContext(), "jaaintsq.db", "table_HotCommonditySearch", key)) {
            ContentValues cv = new ContentValues();
            cv.put("KeyWord", key);
            CacheDbHelper.getInstance().insert(getContext(), "jaaintsq.db", "table_HotCommonditySearch", cv);
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshInLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshInLayout) {
        // Barcode results have no further pages, so load-more ends at once.
        if (outLine.getVisibility() == View.VISIBLE) {
            smtrfCommonditySearch.finishLoadMore();
        } else {
            // Mode 2 makes the result callbacks append rows and end the load-more animation.
            refreshMode = 2;
            if (searchParams != null) {
                String searchKey = edtSearch.getText().toString().trim();
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", CommonditySearchResultFragment.this);
                String label = (String) searchParams.value;
                // Asks for the page after those already held: with 40 rows pageNo is 2, so page 3
                // is requested.
                searchPresenter.searchGoodsByIdOrName(label, searchKey, pageNo + 1, PAGE_SIZE);
            }
        }


    }

    /**
     * Saves key and label under the bundle keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("keyWord", searchParams.key);
        outState.putString("queryDate", searchParams.label);

    }

    /**
     * 刷新页面
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The central fetch entry, reached by pull-down, by every autoRefresh call and by the
        // first layout. It resets to page 1 in replace mode and sends the box text to the
        // presenter for the current mode.
        refreshMode = 1;
        pageNo = 1;
        if (searchParams != null) {
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", CommonditySearchResultFragment.this);
            String label = (String) searchParams.value;
            String key = edtSearch.getText().toString().trim();
            // Barcode mode skips the 8-character check here, since doSearch and the out button
            // have already applied it.
            if (outLine.getVisibility() == View.VISIBLE) {
                if (AppConfig.uploadCount == 1) {
                    outSearchPresenter.showResult(key);
                } else {
                    DialogHelper.getInstance().dismissAll();
                    smtrfCommonditySearch.finishRefresh();
                    lstvCommondity.setVisibility(View.GONE);
                    rltNoDataRoot.setVisibility(View.VISIBLE);

                    Toast.makeText(getContext(), "此功能暂未授权", Toast.LENGTH_LONG).show();
                }

            } else {
                searchPresenter.searchGoodsByIdOrName(label, key, pageNo, PAGE_SIZE);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        com.telnobex.sq.bean.respone.commondityinfobyidorname.Data data = goodsList.get(i);
        FragmentActivity ctx = getActivity();
        if (ctx instanceof Assistant_FreshActivity) {
            EventBus.getDefault().post(new RefreshEvent(3, data.getGoodsID(), data.getGoodsName()));

            rltBackRoot.callOnClick();
        }
        else if (ctx != null && ctx instanceof ActivityCallback) {

            if (TextUtils.isEmpty(data.getGoodsID()) || "-1".equals(data.getGoodsID())) {
                // 行业比价详情页
                PageRequest request = new PageRequest(99);
                // Uses the search-level business type, region type and month copied onto each
                // barcode row in showIndustryPrices.
                request.data = buildPriceCompareUrl(data.getBarCode(), data.getBizTypeId(), data.getRegionTypeId(), data.getSmonth());
                request.barCode = data.getBarCode();
                request.tag = "行业数据";
                ((ActivityCallback) getActivity()).navigate(request);

            } else {
                PageRequest request = new PageRequest(108);
                GoodsParams params = new GoodsParams();
                params.setFilter(data.getGoodsID());
                params.setStore(params.getStore());
                // The goods name travels in the startDate slot of GoodsParams, and
                // searchParams.label in the date slot.
                params.setStartDate(data.getGoodsName());
                params.setDate(searchParams.label);

                request.data = params;
                request.tag = fromTag;
                request.extra = fromExtra;
                if (!StringUtils2.isEmpty(data.getIndexFlag())) {
                    // Every hyphen is removed from indexFlag, so "-1" becomes "1"; an empty flag
                    // leaves request.indexFlag unset.
                    request.indexFlag = data.getIndexFlag().replace("-", "");
                }
                request.isSplitGoods = data.getIsSplitGoods();
                ((ActivityCallback) ctx).navigate(request);
            }
        }
    }

    /**
     * Appends the path directly after AppConfig.saasUrl, with no separator added, then the query
     * parameters in fixed order. For example, barcode 6901234567890, bizTypeId 2, regionTypeId 1
     * and smonth 202 end with
     * "&barcode=6901234567890&bizTypeId=2&regionTypeId=1&smonth=202&fType=0". Values are appended
     * without URL encoding.
     */
    public String buildPriceCompareUrl(String barCode, int bizTypeId, int RegionTypeId, int smonth) {
        StringBuilder builder = new StringBuilder(AppConfig.saasUrl);
        builder.append("tenant-mgr/priceCompareItemDetail?");
        builder.append("sqToken=").append(AppConfig.accessToken);
        builder.append("&orgId=").append(AppConfig.loginOrgId);
        builder.append("&appCode=").append("HYSJ");
        builder.append("&barcode=").append(barCode);
        builder.append("&bizTypeId=").append(String.valueOf(bizTypeId));
        builder.append("&regionTypeId=").append(String.valueOf(RegionTypeId));
        builder.append("&smonth=").append(String.valueOf(smonth));

        builder.append("&fType=").append("0");
        return builder.toString();
    }

    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> result) {

        if (result.size() > 0) {
            lstvCommondity.setVisibility(View.VISIBLE);
            rltNoDataRoot.setVisibility(View.GONE);
            if (refreshMode == 1) {
                goodsList.clear();
            }
            for (int i = 0; i < result.size(); i++) {
                goodsList.add(result.get(i));
            }
            goodsAdapter.notifyDataSetChanged();

            // pageNo becomes the number of pages already held, rounded up, so that onLoadMore can request
            // pageNo + 1. Example: 45 rows gives 45 / 20 = 2, and since 40 < 45 it becomes 3.
            // Exactly 40 rows stays at 2.
            pageNo = goodsList.size() / PAGE_SIZE;
            if (pageNo * PAGE_SIZE < goodsList.size()) {
                pageNo++;
            }

            if (pageNo == 0) {
                pageNo = 1;
            }
        } else {
            // When a page is empty, the no-data view shows only if nothing is held. If a refresh
            // comes back empty while rows exist, the rows are cleared and the list view stays
            // visible.
            if (goodsList.size() < 1) {
                lstvCommondity.setVisibility(View.GONE);
                rltNoDataRoot.setVisibility(View.VISIBLE);
            } else {
                if (refreshMode == 1) {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                lstvCommondity.setVisibility(View.VISIBLE);
                rltNoDataRoot.setVisibility(View.GONE);
            }
        }

        // Mode -1 finishes neither animation, so a callback that arrives without a pending request
        // only redraws.
        if (refreshMode == 1) {
            smtrfCommonditySearch.finishRefresh();
        } else if (refreshMode == 2) {
            smtrfCommonditySearch.finishLoadMore();
        }

        DialogHelper.getInstance().dismissAll();

        // Back to -1 so a later stray callback cannot clear or append by mistake.
        refreshMode = -1;
    }

    @Override
    public void clearList() {
        // On a failed load-more, rows already loaded stay on screen; a failed refresh clears
        // them. The no-data view shows only when the list is empty.
        if (goodsList.size() < 1) {
            lstvCommondity.setVisibility(View.GONE);
            rltNoDataRoot.setVisibility(View.VISIBLE);
        } else {
            if (refreshMode == 1) {
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
            }
            lstvCommondity.setVisibility(View.VISIBLE);
            rltNoDataRoot.setVisibility(View.GONE);
        }

        // Ends the refresh or load-more animation that was pending when the request failed.
        if (refreshMode == 1) {
            smtrfCommonditySearch.finishRefresh();
        } else if (refreshMode == 2) {
            smtrfCommonditySearch.finishLoadMore();
        }

        DialogHelper.getInstance().dismissAll();

        refreshMode = -1;
    }

    @Override
    public void onBackPressRequested() {
        searchPresenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void onGlobalLayout() {
        smtrfCommonditySearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        smtrfCommonditySearch.autoRefresh();
    }


    @Override
    public void showCommondityError(String message) {

    }


    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean result) {

    }

    /**
     * Same object that setSearchParams stored or that a state restore rebuilt.
     */
    public KeyValueLabel getSearchParams() {
        return searchParams;
    }

    @Override
    public void goBack2() {
        super.goBack2();
    }

    /**
     * This and the other empty overrides satisfy the implemented view interfaces; calls to them
     * change nothing on this screen.
     */
    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data summary) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean result) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean result) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> result) {

    }

    @Override
    public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> result) {

    }

    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }


    @Override
    public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> result) {

    }

    @Override
    public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> result) {

    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showRemindList(int code, List<RemindDatas> result) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showJsonResult(JsonArray jsonArray) {

    }

    @Override
    public void showEmpty() {

    }


    @Override
    public void showRemindItem(int indexFlag, RemindData result) {

    }

    /**
     * Called on a barcode search failure. It hides the list even when rows are held and ends only
     * the refresh animation, since barcode mode has no load-more in progress.
     */
    public void showLoadError(String message) {
        DialogHelper.getInstance().dismissAll();
        smtrfCommonditySearch.finishRefresh();

        lstvCommondity.setVisibility(View.GONE);
        rltNoDataRoot.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Always replaces the list. Each ItemInfo becomes a row with goods ID "-1", indexFlag "0" and
     * count 0, and the search's business type, region type and start month are copied onto every
     * row so onItemClick can build the comparison URL.
     */
    public void showIndustryPrices(QueryIndustryPriceResponeBean result) {
        DialogHelper.getInstance().dismissAll();
        if (result.getResult().getItemList().size() > 0) {
            lstvCommondity.setVisibility(View.VISIBLE);
            rltNoDataRoot.setVisibility(View.GONE);


            goodsList.clear();
            String barcode = "";
            for (int i = 0; i < result.getResult().getItemList().size(); i++) {

                ItemInfo itemInfo = result.getResult().getItemList().get(i);
                com.telnobex.sq.bean.respone.commondityinfobyidorname.Data data = new com.telnobex.sq.bean.respone.commondityinfobyidorname.Data();
                data.setNum(0);
                data.setGoodsID("-1");
                data.setIndexFlag("0");
                data.setBarCode(itemInfo.getBarCode());
                data.setGoodsName(itemInfo.getItemName());
                data.setGoodsImg(itemInfo.getItemImgUrl());
                data.setBizTypeId(result.getResult().getSearchBizTypeId());
                data.setRegionTypeId(result.getResult().getSearchRegionTypeId());
                data.setSmonth(result.getResult().getStartMonth());

                goodsList.add(data);
                // After the loop this holds the last item's barcode, which is the one reported to
                // analytics.
                barcode = itemInfo.getBarCode();
            }
            goodsAdapter.notifyDataSetChanged();

            // Same rounding as the in-library path; 3 items give 3 / 20 = 0, then 0 * 20 < 3
            // raises it to 1.
            pageNo = goodsList.size() / PAGE_SIZE;
            if (pageNo * PAGE_SIZE < goodsList.size()) {
                pageNo++;
            }

            if (pageNo == 0) {
                pageNo = 1;
            }
            // The analytics event fires only when at least one item came back.
            reportSearchEvent( "c_sapp_id_bj_list",barcode);

        } else {
            // An empty barcode result leaves any rows already held on screen.
            if (goodsList.size() < 1) {
                lstvCommondity.setVisibility(View.GONE);
                rltNoDataRoot.setVisibility(View.VISIBLE);
            } else {

                lstvCommondity.setVisibility(View.VISIBLE);
                rltNoDataRoot.setVisibility(View.GONE);
            }
        }

        if (refreshMode == 1) {
            smtrfCommonditySearch.finishRefresh();
        } else if (refreshMode == 2) {
            smtrfCommonditySearch.finishLoadMore();
        }

        DialogHelper.getInstance().dismissAll();

        refreshMode = -1;
    }

    @Override
    public void onTipShown(ErrorInfo error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }


    /**
     * Expected before the view is created: initViews prefills from key, and doSearch,
     * onSaveInstanceState and onItemClick read the object directly.
     */
    public void setSearchParams(KeyValueLabel searchParams) {
        this.searchParams = searchParams;
    }

    private void reportSearchEvent(String eventStr, String resId) {


        Map<String, Object> map = new HashMap<>();

        // Each event carries the app ID and name, AppConfig.loginOrgId as orgId and
        // AppConfig.loginUserId as userId, under play type "hybj".
        map.put("ymId", AppSession.getAppId());
        map.put("name", AppSession.getAppName());
        map.put("orgId", AppConfig.loginOrgId);

        map.put("userId", AppConfig.loginUserId);
        map.put("playType", "hybj");
        // resId carries the caller's value; showIndustryPrices passes the last barcode shown.
        map.put("resId", resId);

        // Sends the map as an event object through MobclickAgent under the given event name.
        MobclickAgent.onEventObject(getContext(), eventStr, map);
    }

    @Override
    public void showUserInfo(UserInfoResponeBean result) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void dismissDialog() {

    }


    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean deleteComfixResponeBean) {

    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean deleteComfixResponeBean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Empty; a presenter calling this does not end the layout's refresh animation, which the other
     * callbacks end themselves.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> result) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean result) {

        // Closes dialogs and shows the body's info text as a toast, without changing the list.
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), result.getBody().getInfo(), Toast.LENGTH_LONG)
                .show();
    }


    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean commonditySummaryResponeBean) {

    }


    /**
     * No dialog is exposed to callers; this always returns null.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void onGoodsLoaded(ErrorInfo error) {

    }

    @Override
    public void onMarketLoaded(ErrorInfo error) {

    }

    @Override
    public void onUserLoaded(ErrorInfo error) {

    }

    @Override
    public void onSummaryLoaded(ErrorInfo error) {

    }

    @Override
    public void onCategoryLoaded(ErrorInfo error) {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void onCategoryReady(ErrorInfo error) {

    }

    @Override
    public void onComfixSaved(ErrorInfo error) {

    }

    @Override
    public void onComfixDeleted(ErrorInfo error) {

    }

    @Override
    public void onComfixEdited(ErrorInfo error) {

    }

    @Override
    public void onComfixRemoved(ErrorInfo error) {

    }

    @Override
    public void showSuccessMessage(String message) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Creates the recognizer and configures plain-text results from the cloud engine in Mandarin.
     * Speech endpoint timeouts are 5000 ms at the start and at the end, and the library's location
     * use is turned off. It is synchronized so that two concurrent calls cannot interleave
     * creation and setup.
     */
    public synchronized void initSpeechRecognizer(Context context) {
        speechRecognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {

                String str = "";
                str += " : ";
                str += i;
            }
        });

        //设置语法构建参数
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        // Plain results are what onResult trims and writes straight into the search box.
        speechRecognizer.setParameter("result_type", "plain");
        speechRecognizer.setParameter("engine_type", "cloud");
        // 设置中文
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置方言
        speechRecognizer.setParameter("accent", "zh_cn");

        speechRecognizer.setParameter("vad_bos", "5000");
        speechRecognizer.setParameter("vad_eos", "5000");

        speechRecognizer.setParameter("asr_ptt", "0");

        Setting.setLocationEnable(false);
    }
}
