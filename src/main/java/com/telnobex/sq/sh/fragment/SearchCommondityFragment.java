/*
 * Runs the goods search screen: keyword entry by typing or push-to-talk voice, a locally stored
 * search history, and a grid of hot-selling goods. onCreateView restores groupId and type, then
 * initViews binds the views, wires the listeners, creates the presenter and the recognizer, and
 * starts loading saved keywords from the cache database table. The first global layout asks the
 * presenter for the user, and showUserData followed by getUserInfoCompleted then requests the
 * ranking that showRankItems puts into the grid. Every search, history tap or hot item tap leaves
 * the screen by passing a PageRequest to the host ActivityCallback, and searches only leave once
 * userInfo is set.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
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
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.HotCommodityAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.shop.logic.KeyValueLabel;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import db.CacheDbHelper;

import failure.ActivityCallback;
import failure.PageRequest;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements many view and listener interfaces, but many presenter callbacks below have empty
 * bodies. The work happens in the touch, click, editor, layout, permission and a few presenter
 * callbacks.
 */
public class SearchCommondityFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TextWatcher,
        CommodityComfixView, WaitingDialog.BackPressCallback, ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "SearchCommondityFragment";
    public static final String CLASS_NAME = SearchCommondityFragment.class.getName();
    private static final int REQUEST_CODE_AUDIO = 122;

    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.search_voice_ll)
    LinearLayout search_voice_ll;
    @BindView(R.id.voice_info_tv)
    TextView voice_info_tv;
    @BindView(R.id.voice_sure_img)
    Button voice_sure_img;
    @BindView(R.id.listen_img)
    ImageView listen_img;
    @BindView(R.id.close_voice_img)
    ImageView close_voice_img;
    @BindView(R.id.rltClearRoot)
    public RelativeLayout rltClearRoot;
    @BindView(R.id.grdvHotCommondity)
    public GridView grdvHotCommondity;
    @BindView(R.id.txtvHotCommondity)
    public TextView txtvHotCommondity;
    @BindView(R.id.search_record_ll)
    LineLinearLayout search_record_ll;

    @BindView(R.id.txtvSearchRecordTittle)
    TextView txtvSearchRecordTittle;
    @BindView(R.id.rltSearchRecordRoot)
    RelativeLayout rltSearchRecordRoot;
    @BindView(R.id.rltSearchHistoryRoot)
    public RelativeLayout rltSearchHistoryRoot;

    @BindView(R.id.search_tv)
    TextView search_tv;


    /**
     * Built over hotList itself, so showRankItems must refill that same list object rather than
     * replace it for notifyDataSetChanged to show new rows.
     */
    HotCommodityAdapter adapter;

    public RemindPresenter presenter;

    /**
     * Holds at most the first eight ranked items and backs the grid adapter.
     */
    List<com.telnobex.sq.bean.respone.querycomfixrank.Data> hotList = new LinkedList<>();
    /**
     * The full ranked list as last delivered, sent as the payload of code 109 pages.
     */
    List<com.telnobex.sq.bean.respone.querycomfixrank.Data> hotGoodsList = new LinkedList<>();
    /**
     * Kept in insertion order, oldest first; refreshHistoryViews draws it in reverse so the newest
     * keyword comes first.
     */
    List<String> searchHistory = new ArrayList<>();
    public LoadHistoryTask loadHistoryTask;
    InputMethodManager imm;
    // 语音识别对象
    SpeechRecognizer mAsr;

    /**
     * Stays null until the presenter calls showUserData; until then openSearchResult does not
     * navigate and getUserInfoCompleted skips the ranking request.
     */
    Data userInfo;

    /**
     * Yesterday as yyyy-MM-dd, set once in initViews; it is the ranking date and is forwarded in
     * every navigation request.
     */
    String date;

    /**
     * Written to and read back from the saved state bundle together with type, and forwarded as
     * param1 when a search or hot goods page opens.
     */
    public String groupId;

    /**
     * The value 106 opens the screen with the voice panel already visible.
     */
    public int type;
    /**
     * The clear-history popup; showClearDialog checks it so only one is shown at a time.
     */
    private PopupHelper dialog;

    public String sourceTag;
    /**
     * Set after a typed search so onHiddenChanged can empty the input box when the screen is
     * hidden.
     */
    private boolean hasSearched = false;

    /**
     * ButterKnife.bind must run first because every later step uses the bound view fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        // 初始化控件

        ButterKnife.bind(this, view);

        // Subtracts one calendar day from now; Calendar rolls month and year boundaries itself, so
        // the first day of a month yields the last day of the previous month.
        Date vDate = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(vDate);
        cal.add(Calendar.DATE, -1);// 昨日
        vDate = cal.getTime();
        date = new SimpleDateFormat("yyyy-MM-dd").format(vDate);

        rltBackRoot.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);
        edtSearch.setOnEditorActionListener(this);
        // 搜索点击事件
        search_tv.setOnClickListener(view1 -> performSearch(view1));
        edtSearch.setOnTouchListener(this);
        rltClearRoot.setOnClickListener(this);
        grdvHotCommondity.setOnItemClickListener(this);
        // Half the screen per column: a 1080 px wide screen gives 540 px columns, and the adapter
        // gets the same width to size its cells.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int itemWidth = screenWidth / 2;
        grdvHotCommondity.setColumnWidth(itemWidth);
        adapter = new HotCommodityAdapter(getActivity(), hotList, itemWidth);
        grdvHotCommondity.setAdapter(adapter);
        // Created here, before the global layout fires, because onGlobalLayout calls it at once.
        presenter = new ComfixRemindPresenter(this);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        SpeechUtility.createUtility(getActivity().getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        // Registered on the root so the user request waits for the first layout; onGlobalLayout
        // removes it so the request is sent once.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        initSpeechRecognizer(getActivity());
        // 语音叉叉关闭事件
        close_voice_img.setOnClickListener(view1 -> hideVoiceLayout(view1));
        // 长按说话事件
        voice_sure_img.setOnTouchListener((view1, motionEvent) -> onVoiceTouch(view1, motionEvent));

        // Two visible rows is the collapsed history state; the toggle chip switches between 2 and
        // 10.
        search_record_ll.setLine(2);
        // Both title touch handlers react only to touches near the right edge, where the title's
        // trailing icon sits.
        txtvHotCommondity.setOnTouchListener((view1, motionEvent) -> onHotMoreTouch(view1, motionEvent));
        txtvSearchRecordTittle.setOnTouchListener((view1, motionEvent) -> onHistoryDeleteTouch(view1, motionEvent));
        if (type == 106) {
            search_voice_ll.setVisibility(View.VISIBLE);
        } else {
            search_voice_ll.setVisibility(View.GONE);
        }

        // Loads saved keywords off the main thread; setSearchHistory fills the history when it
        // finishes.
        loadHistoryTask = new LoadHistoryTask(this);
        loadHistoryTask.execute();
    }

    /**
     * Hides the keyboard, then saves and opens a non-empty trimmed query; blank input only shows a
     * toast.
     */
    private void performSearch(View view) {
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        String queryStr = edtSearch.getText().toString().trim();
        if (!"".equals(queryStr)) {
            saveSearchKeyword(queryStr);
            openSearchResult(queryStr);
            hasSearched = true;
        } else {
            Toast.makeText(getActivity(), "请输入要搜索的商品名！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Push-to-talk: press starts a recognition session, release stops it, and recognized text
     * arrives later through onResult. Returns false so the touch is not consumed.
     */
    private boolean onVoiceTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            voice_info_tv.setText("长按说话");
            // The box is emptied on release; onResult fills it again when the recognized text
            // comes back.
            edtSearch.setText("");
            if (mAsr != null && mAsr.isListening()) {
                mAsr.stopListening();
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            voice_info_tv.setText("松开结束");
            // A new listener is made for every press, so each session reports to its own
            // callbacks.
            mAsr.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {

                }

                @Override
                public void onBeginOfSpeech() {
                    edtSearch.setText("");
                    edtSearch.setHint("");
                    listen_img.setVisibility(View.VISIBLE);
                    Glide.with(SearchCommondityFragment.this.getContext()).load(R.mipmap.listening_img).into(listen_img);
                }

                @Override
                public void onEndOfSpeech() {
                    edtSearch.setHint("请输入商品");
                    listen_img.setVisibility(View.GONE);
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    // Cancels the session at the first result without checking the last-result
                    // flag b, so only this result is used.
                    mAsr.cancel();
                    String resultString = recognizerResult.getResultString();
                    // Drops one trailing full stop, e.g. "milk。" becomes "milk"; an empty result
                    // stops here without searching.
                    if (resultString.endsWith("。")) {
                        resultString = resultString.substring(0, resultString.length() - 1);
                    }
                    if (TextUtils.isEmpty(resultString))
                        return;
                    // Caps the keyword at 15 characters, so a 20-character result keeps its first
                    // 15.
                    if (resultString.length() > 15)
                        resultString = resultString.substring(0, 15);
                    listen_img.setVisibility(View.GONE);
                    // Voice results follow the typed-search path of save then open, but do not set
                    // hasSearched.
                    edtSearch.setText("" + resultString);
                    saveSearchKeyword(resultString);
                    openSearchResult(resultString);
                }

                @Override
                public void onError(SpeechError speechError) {
                    listen_img.setVisibility(View.GONE);
                    AppUtils.showToast(getContext(), speechError.getErrorDescription());
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
        return false;
    }

    /**
     * Hit test for the title's right end: with width 300 and right padding 20, only touches with x
     * above 260 open the full hot goods list as a code 109 page.
     */
    private boolean onHotMoreTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (motionEvent.getX() > txtvHotCommondity.getWidth() - txtvHotCommondity.getPaddingRight() * 2) {
                MobclickAgent.onEvent(getActivity(), "c_goods_hot_more");
                if (requireActivity() != null && requireActivity() instanceof ActivityCallback) {
                    PageRequest pageRequest = new PageRequest();
                    pageRequest.code = 109;
                    pageRequest.payload = hotGoodsList;
                    pageRequest.param1 = date;
                    ((ActivityCallback) requireActivity()).navigate(pageRequest);
                }
            }
        }
        return false;
    }

    /**
     * Same right-edge hit test as the hot goods title. The analytics event is logged for every
     * touch event, while the clear dialog opens only on ACTION_DOWN.
     */
    private boolean onHistoryDeleteTouch(View view, MotionEvent motionEvent) {
        MobclickAgent.onEvent(getActivity(), "c_goods-deletion");
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (motionEvent.getX() > txtvSearchRecordTittle.getWidth() - txtvSearchRecordTittle.getPaddingRight() * 2) {
                showClearDialog();
            }
        }
        return false;

    }

    private void hideVoiceLayout(View view) {
        search_voice_ll.setVisibility(View.GONE);
    }

    /**
     * Cancel button of the clear dialog; it dismisses only a dialog that is showing.
     */
    private void dismissDialog(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Clears memory first, so the refresh hides the history section, and then empties the database
     * table so the next load starts empty.
     */
    private void onClearConfirmed(View view) {
        dialog.dismiss();
        searchHistory.clear();
        refreshHistoryViews();
        CacheDbHelper.getInstance().clearTable(getContext(), "jaaintsq.db", "table_HotCommonditySearch");
    }

    /**
     * Rebuilds all chips from searchHistory. An empty list only hides the section and returns
     * before removing the old chips.
     */
    private void refreshHistoryViews() {
        if (searchHistory.size() < 1) {
            rltSearchRecordRoot.setVisibility(View.GONE);
            return;
        } else {
            rltSearchRecordRoot.setVisibility(View.VISIBLE);
        }
        search_record_ll.removeAllViews();
        // Walks from the last index down, so the most recently added keyword is drawn first.
        for (int i = searchHistory.size() - 1; i >= 0; i--) {
            // 添加历史记录项
            View view_item_choose = View.inflate(getContext(), R.layout.item_choose, null);
            TextView choose_detail_btn = (TextView) view_item_choose.findViewById(R.id.choose_detail_btn);
            choose_detail_btn.setBackground(getResources().getDrawable(R.drawable.cornor_all_bg_gray));
            ImageView choose_img = (ImageView) view_item_choose.findViewById(R.id.choose_img);
            choose_img.setVisibility(View.GONE);
            choose_detail_btn.setOnClickListener(this);
            choose_detail_btn.setText(searchHistory.get(i));
            // The chip's tag carries its keyword, and onClick reads the tag to run the search.
            choose_detail_btn.setTag(choose_detail_btn.getText().toString());
            search_record_ll.addView(view_item_choose);
        }

        // 添加展开收缩按钮
        View view_item_choose = View.inflate(getContext(), R.layout.item_choose, null);
        TextView choose_detail_btn = (TextView) view_item_choose.findViewById(R.id.choose_detail_btn);
        choose_detail_btn.setBackground(getResources().getDrawable(R.drawable.cornor_all_bg_gray));
        ImageView choose_img = (ImageView) view_item_choose.findViewById(R.id.choose_img);
        choose_img.setVisibility(View.GONE);
        choose_detail_btn.setOnClickListener(this);
        // 设置Drawable
        Drawable drawable = getResources().getDrawable(R.drawable.tree_on_off);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F), 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        choose_detail_btn.setCompoundDrawables(null, null, drawable, null);
        // 设置颜色
        choose_detail_btn.setTextColor(getResources().getColor(R.color.gray_5B6));
        // Ten rows means expanded, so the chip offers to collapse; two rows offers more.
        choose_detail_btn.setText((search_record_ll.getLine() > 2) ? " 收起 " : " 更多 ");
        choose_detail_btn.setSelected(search_record_ll.getLine() > 2);
        // The tag "-1" marks the toggle chip; onClick treats any chip tagged "-1" as the toggle,
        // so a saved keyword "-1" would act as the toggle too.
        choose_detail_btn.setTag("-1");
        view_item_choose.setTag("-1");
        search_record_ll.addView(view_item_choose);
    }

    /**
     * Returns early while a dialog is showing, so repeated taps do not stack popups.
     */
    private void showClearDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = View.inflate(requireActivity(), R.layout.dialog_private, null);
        //初始化控件
        TextView title = (TextView) view
                .findViewById(R.id.title);
        title.setVisibility(View.GONE);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setText("是否清空搜索记录？");
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);
        positiveButton.setTextColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_center));
        // 设置取消按钮的点击事件
        negativeButton.setOnClickListener(this::dismissDialog);
        positiveButton.setOnClickListener(this::onClearConfirmed);
        dialog = new PopupHelper.Builder(requireActivity())
                .create();
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only keywords not yet in the table are inserted, appended to memory and redrawn. A repeated
     * keyword changes nothing, so it keeps its old place in the list.
     */
    private void saveSearchKeyword(String queryStr) {
        if (!CacheDbHelper.getInstance().exists(getContext(), "jaaintsq.db", "table_HotCommonditySearch", queryStr)) {

            ContentValues values = new ContentValues();
            values.put("KeyWord", queryStr);
            CacheDbHelper.getInstance().insert(getContext(), "jaaintsq.db", "table_HotCommonditySearch", values);
            searchHistory.add(queryStr);
            refreshHistoryViews();
            rltSearchHistoryRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the back area (code 101 page), the area that requests the microphone permission, and
     * history chips.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == rltBackRoot.getId()) {
            if (getActivity() != null && getActivity() instanceof ActivityCallback) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.code = 101;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        } else if (v.getId() == rltClearRoot.getId()) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            // Hides the keyboard and asks for the audio permission; the voice panel appears once
            // the permission is held.
            getAUDIORoot();
        } else if (v.getId() == R.id.choose_detail_btn) {
            if (v.getTag().equals("-1")) {
                // Flips between 10 rows and 2 rows, then redraws so the toggle label matches.
                search_record_ll.setLine(search_record_ll.getLine() == 10 ? 2 : 10);
                refreshHistoryViews();
            } else {
                // A history tap searches directly, without saving the keyword again or setting
                // hasSearched.
                openSearchResult((String) v.getTag());
            }
        }
    }

    /**
     * Clears the input only when a search has run since it was last cleared, so text typed without
     * searching stays.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && hasSearched) {
            edtSearch.setText("");
            hasSearched = false;
        }
    }

    /**
     * Holds the fragment through a WeakReference so a running load does not keep a closed screen
     * in memory. The query runs on a worker thread and the result is delivered on the main thread.
     */
    public static class LoadHistoryTask extends AsyncTask<String, Void, List<String>> {
        WeakReference<SearchCommondityFragment> fragmentRef;

        public LoadHistoryTask(SearchCommondityFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            SearchCommondityFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Reads every stored keyword; if the fragment is gone the task returns an empty
                // list and onPostExecute then skips the update.
                return CacheDbHelper.getInstance().queryAll(fragment.getContext(), "jaaintsq.db", "table_HotCommonditySearch");
            } else {
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<String> historys) {
            super.onPostExecute(historys);
            SearchCommondityFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.setSearchHistory(historys);
            }
        }

    }

    /**
     * Replaces the whole in-memory history with the loaded rows, shows or hides the history area
     * by whether any rows came back, and redraws the chips.
     */
    public void setSearchHistory(List<String> historys) {
        searchHistory.clear();
        if (historys.size() > 0) {
            for (int i = 0; i < historys.size(); i++) {
                String history = historys.get(i);
                searchHistory.add(history);
            }
            rltSearchHistoryRoot.setVisibility(View.VISIBLE);
        } else {
            rltSearchHistoryRoot.setVisibility(View.GONE);
        }
        refreshHistoryViews();
    }

    /**
     * The isRegistered check avoids registering twice when onCreate runs again; onDestroy
     * unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * groupId and type are restored before initViews because initViews reads type to decide
     * whether the voice panel starts visible.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        applyStatusBar();
        View view = inflater.inflate(R.layout.fragment_searchcommondity, container, false);
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("groupId");
            type = savedInstanceState.getInt("type");
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only a RUNNING task is cancelled; a task that already finished needs nothing.
        if (loadHistoryTask != null) {
            AsyncTask.Status status = loadHistoryTask.getStatus();
            if (AsyncTask.Status.RUNNING.equals(status)) {
                loadHistoryTask.cancel(true);
            }
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // Releases the recognizer and nulls it, so onVoiceTouch's release branch skips
        // stopListening afterwards.
        if (mAsr != null) {
            mAsr.cancel();
            mAsr.destroy();
            mAsr = null;
        }
        super.onDestroyView();
    }

    /**
     * Reacts only to the keyboard's search action. It also redraws the history, and returning
     * false leaves the editor's default handling in place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            String queryStr = v.getText().toString().trim();
            if (!"".equals(queryStr)) {
                saveSearchKeyword(queryStr);
                openSearchResult(queryStr);
                hasSearched = true;
                refreshHistoryViews();
            } else {
                Toast.makeText(getActivity(), "请输入要搜索的商品名！", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Removes itself before requesting the user, so later layout passes do not send the request
     * again.
     */
    @Override
    public void onGlobalLayout() {
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        presenter.loadUserByToken(AppConfig.accessToken);
    }

    /**
     * Hot grid taps open a goods page (code 108) with a GoodsParams built from the item, or the
     * full hot list (code 109) when the item's goods ID is "-1". History list taps search the
     * chosen keyword.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.grdvHotCommondity == parent.getId()) {
            MobclickAgent.onEvent(getActivity(), "c_goods_hot");
            int index = position;
            // Position is checked against hotList, which holds at most eight items, before it is
            // used as an index.
            if (index >= 0 && index < hotList.size()) {
                FragmentActivity activity = getActivity();
                com.telnobex.sq.bean.respone.querycomfixrank.Data data = hotList.get(index);
                if (activity != null && activity instanceof ActivityCallback) {
                    PageRequest pageRequest = new PageRequest();
                    if (!"-1".equals(data.getGoodsID())) {
                        GoodsParams params = new GoodsParams();
                        params.setFilter(data.getGoodsID());
                        params.setStore(params.getStore());
                        // The goods name goes into the start-date slot of GoodsParams, and
                        // yesterday's date into the date slot.
                        params.setStartDate(data.getGoodsName());
                        params.setDate(date);
                        pageRequest.code = 108;
                        pageRequest.payload = params;
                        pageRequest.param1 = groupId;
                        pageRequest.param2 = sourceTag;
                    } else {
                        pageRequest.code = 109;
                        pageRequest.payload = hotGoodsList;
                        pageRequest.param1 = date;
                    }
                    ((ActivityCallback) activity).navigate(pageRequest);
                }
            }
        } else if (R.id.lstvSearchRecord == parent.getId()) {
            MobclickAgent.onEvent(getActivity(), "c_goods-Collapse");
            int index = position;
            if (index >= 0 && index < searchHistory.size()) {
                String history = searchHistory.get(index);
                openSearchResult(history);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A granted microphone permission shows the voice panel.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        search_voice_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AppUtils.showToast(getContext(), "请授予语音权限");
    }

    /**
     * Stores the two values that onCreateView reads back after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("groupId", groupId);
        outState.putInt("type", type);
    }

    /**
     * Shows the info message from the response body as a toast.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Sets the user that getUserInfoCompleted and openSearchResult depend on.
     */
    @Override
    public void showUserData(Data data) {
        userInfo = data;
    }

    @Override
    public void getUserInfoCompleted() {
        // Without a user, only the dialogs are closed and no ranking is requested, so the hot grid
        // stays empty.
        if (userInfo == null) {
            DialogHelper.getInstance().dismissAll();
        } else {
            // 热销商品（排行类型1），结果经 showRankItems 填入热销表格
            presenter.loadRankTypeOne(userInfo.getId(), date);
        }
    }

    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean data) {
        Toast.makeText(getContext(), data.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> list) {

    }

    @Override
    public void showCommondityError(String pattern) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean data) {

    }

    @Override
    public void onComfixDeleted(ErrorInfo error) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list) {

    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean data) {

    }

    /**
     * Closes all dialogs, then shows the error's message.
     */
    @Override
    public void onComfixSaved(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean data) {

    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean data) {

    }

    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> list) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean data) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Keeps the full list in hotGoodsList and copies its first eight items into hotList, e.g. 12
     * ranked items leave 8 in the grid and 12 for the more page. An empty list empties the grid.
     */
    @Override
    public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list) {
        hotList.clear();
        hotGoodsList = list;
        for (int i = 0; i < list.size(); i++) {
            com.telnobex.sq.bean.respone.querycomfixrank.Data data = list.get(i);
            if (i < 8) {
                hotList.add(data);
            } else {
                break;
            }
        }
        // Sets the column width and two columns again before notifying, so the grid keeps its
        // half-screen layout.
        int screenWidth = grdvHotCommondity.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = screenWidth / 2;
        grdvHotCommondity.setColumnWidth(itemWidth);
        grdvHotCommondity.setNumColumns(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list) {

    }

    @Override
    public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list) {

    }


    /**
     * Closes all dialogs.
     */
    @Override
    public void onCategoryLoaded(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes all dialogs.
     */
    @Override
    public void dismissDialog() {
        DialogHelper.getInstance().dismissAll();
    }


    /**
     * Opens the search result page (code 107) with the query, the user ID and the ranking date. It
     * does nothing while userInfo is null or the host is not an ActivityCallback.
     */
    public void openSearchResult(String query) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityCallback && userInfo != null) {
            PageRequest pageRequest = new PageRequest();
            KeyValueLabel params = new KeyValueLabel();
            params.key = query;
            params.value = userInfo.getId();
            params.label = date;
            pageRequest.code = 107;
            pageRequest.payload = params;
            pageRequest.param1 = groupId;
            pageRequest.param2 = sourceTag;
            ((ActivityCallback) activity).navigate(pageRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Unregisters the event subscriber that onCreate registered.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Detaches the presenter and closes all dialogs.
     */
    @Override
    public void onBackPressRequested() {
        presenter.detachView();
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Runs on the main thread. Type 1 events append their options to the history shown on screen;
     * they are not written to the table, and duplicates are not filtered out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem data) {
        if (data.type == 1) {
            searchHistory.addAll(data.opts);
            refreshHistoryViews();
        }
    }

    //语音识别部分
    public synchronized void initSpeechRecognizer(Context context) {

        // Creates the recognizer and applies plain-text, cloud, Chinese settings before any
        // session starts; onVoiceTouch relies on it being set.
        mAsr = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });
        // 清空云端语法
        mAsr.setParameter("cloud_grammar", null);
        // 清空识别领域
        mAsr.setParameter("subject", null);
        // 设置返回结果格式
        mAsr.setParameter("result_type", "plain");
        // 云端
        mAsr.setParameter("engine_type", "cloud");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mAsr.setParameter("vad_bos", "5000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mAsr.setParameter("vad_eos", "5000");
        // Recognition language and accent are both set to Mandarin Chinese.
        mAsr.setParameter("language", "zh_cn");
        mAsr.setParameter("accent", "zh_cn");
        // With no punctuation requested, the full-stop strip in onResult applies only when one
        // still arrives.
        mAsr.setParameter("asr_ptt", "0");//设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        //关闭定位
        Setting.setLocationEnable(false);

    }

    @Override
    public void onTipShown(ErrorInfo error) {

    }

    @Override
    public void onMarketLoaded(ErrorInfo error) {

    }

    @Override
    public void onCategoryReady(ErrorInfo error) {

    }

    @Override
    public void onGoodsLoaded(ErrorInfo error) {

    }

    @Override
    public void onUserLoaded(ErrorInfo error) {

    }

    @Override
    public void onSummaryLoaded(ErrorInfo error) {

    }

    @Override
    public void clearList() {

    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean data) {

    }

    @Override
    public void onComfixEdited(ErrorInfo error) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean data) {

    }

    @Override
    public void onComfixRemoved(ErrorInfo error) {

    }

    @Override
    public void showSuccessMessage(String option) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Any touch on the search box hides the voice panel. Returning false lets the box still take
     * focus and place the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        search_voice_ll.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void showJsonResult(JsonArray body) {

    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void navigate(PageRequest message) {

    }


    @Override
    public void showWarning(String warn) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

    }

    @Override
    public void showRemindList(int type, List<RemindDatas> list) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean data) {

    }

    @Override
    public void showRemindItem(int tag, RemindData remindData) {

    }

    /**
     * Returns null.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * On API 23 and later, a missing microphone permission shows a short note and requests it;
     * once granted, EasyPermissions calls this method again, which then finds the permission and
     * shows the voice panel.
     */
    @AfterPermissionGranted(REQUEST_CODE_AUDIO)
    private void getAUDIORoot() {
        //判断Android版本是否为6.0及以上
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //检查是否拥有权限
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                // The explanation note is shown together with the system permission request.
                final android.app.AlertDialog malDialog = new android.app.AlertDialog.Builder(getContext())
                        .setMessage("麦克风权限使用说明：\r\n" + "用于语音快捷输入等场景\r\n")
                        .show();
                final Timer myTimer = new Timer();
                // Dismisses the note and cancels the Timer, which ends the Timer's thread after
                // this single run.
                TimerTask mTimer = new TimerTask() {
                    @Override
                    public void run() {
                        malDialog.dismiss();
                        myTimer.cancel();
                    }
                };
                // Runs the task once, 3500 ms (3.5 seconds) after scheduling.
                myTimer.schedule(mTimer, 3500);
                EasyPermissions.requestPermissions(this, "授予麦克风权限", REQUEST_CODE_AUDIO, Manifest.permission.RECORD_AUDIO);
            } else {
                search_voice_ll.setVisibility(View.VISIBLE);
            }
        } else {
            // Below API 23 the permission is granted at install time, so the panel is shown
            // directly.
            search_voice_ll.setVisibility(View.VISIBLE);
        }
    }
}
