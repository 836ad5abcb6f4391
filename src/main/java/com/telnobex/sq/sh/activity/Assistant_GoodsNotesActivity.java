/*
 * Shows one goods note: it loads the note through the presenter, fills the remark box and the
 * goods list, and lets the user save the remark, open or delete goods, clear all goods, export, or
 * scan codes. Presenter results come back through showGoodsNotes, keyed by a type code that also
 * decides whether to reload. Screens over the list are fragments in frmContent, tracked by
 * fragmentStack and currentFragment, which navigate, popFragment and onBackPressed share. EventBus
 * events trigger reloads or end an export. A waiting dialog is shown before each presenter call
 * and dismissed on result, error or back press.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.NamePair;
import app.event.OptionItem;

import app.config2.AppConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.bean.respone.goodsnotes.SqToolGnNote;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.RecycleViewDivider;
import com.telnobex.sq.sh.adapter.find.GoodsNotesListRecycleAdapt;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsDataEXPortFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsNotesViewModel;
import com.telnobex.sq.sh.presenter.GoodsNotesPresenter;
import com.telnobex.sq.sh.view.GoodsNotesView;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Assistant_GoodsNotesActivity extends BaseActivity implements View.OnClickListener, WaitingDialog.BackPressCallback, GoodsNotesView, ActivityCallback {


    //返回
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.code_tvs)
    TextView code_tvs;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.edtnote)
    EditText edtnote;
    @BindView(R.id.goods_notes_rv)
    RecyclerView goods_notes_rv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    /**
     * Rebuilt on each tap of more_action_rl, and dismissed when one of its win_btn buttons is
     * clicked.
     */
    private CommonMoreWin moreWin;
    private Context context;
    /**
     * Null until a successful type 1 or 11 result; clearing, saving and row actions need it.
     */
    private SqToolGnNote currentNote;
    /**
     * Replaced by the list from each successful load; export is refused while it is empty.
     */
    private List<NoteGoods> noteGoods = new LinkedList<>();
    private GoodsNotesListRecycleAdapt adapter;
    private GoodsNotesPresenter presenter;

    /**
     * Holds the time of the last pause; onPause reports pause time minus resumeTime.
     */
    private long startTime;
    private long resumeTime;
    private InputMethodManager inputMethodManager;
    /**
     * Entries are removed by action 88 and popped by popFragment, where the new last entry becomes
     * currentFragment.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();// 缓存fragment
    /**
     * Fragment drawn over the list; null means the list is showing and back finishes the activity.
     */
    private BaseFragment currentFragment;
    private GoodsNotesViewModel viewModel;
    private ShareExcelWin shareExcelWin;
    /**
     * Set when launched with a goodId; back from the detail fragment then leaves the activity
     * instead of popping.
     */
    private boolean fromGoodsDetail = false;

    private void clearAllGoods(View view) {
        // The confirm dialog is dismissed first, so it closes even when no note is loaded.
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        if (currentNote == null) {
            return;
        }
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        presenter.cleanNoteGoods(currentNote.getId());
    }

    /**
     * ButterKnife.bind finds views in the layout, so this must run after setContentView; viewModel
     * must be set first because results write into it.
     */
    private void init() {
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new GoodsNotesPresenter(this);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            txtvTitle.setText(name);
        }
        sure_btn.setText("保存");
        more_action_rl.setVisibility(View.VISIBLE);

        goods_notes_rv.setLayoutManager(new LinearLayoutManager(context));
        goods_notes_rv.addItemDecoration(new RecycleViewDivider(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

        // With no cached fragments the list and note content start visible.
        if (fragmentStack.size() < 1) {
            goods_notes_rv.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.VISIBLE);
        }
        edtnote.setOnFocusChangeListener((view, b) -> onEditFocusChanged(view, b));
        DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
        // Type 11 marks the first load, the only one that also fills the remark box.
        presenter.loadNoteList(11);

        rltBackRoot.setOnClickListener(this::onClick);
        more_action_rl.setOnClickListener(this::onClick);
        code_tv.setOnClickListener(this::onClick);
        code_tvs.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);
        //商品详情
        Bundle noted = getIntent().getBundleExtra("data");
        // Opened from a goods detail with a non-empty goodId: the detail fragment is shown at once
        // in mode 2.
        if (noted != null) {
            String goodId = noted.getString("goodId", "");
            if (!TextUtils.isEmpty(goodId)) {
                fromGoodsDetail = true;
                PageRequest request = new PageRequest(1);
                request.fragmentTag = GNGoodsDetailFragment.TAG;
                request.mode = 2;
                request.goodsName = noted.getString("goodName");
                request.goodsId = noted.getString("goodId");
                navigate(request);
            }
        }
    }

    /**
     * Dispatches on request.action. 88 drops every overlay and returns to the list. 18 and 118 open
     * the scanner and bar-code input fragments. 2 removes scanner and detail fragments, then shows
     * fragmentTag. 1 adds fragmentTag with the request as its dataHolder. Any other type pops the
     * top fragment.
     */
    @Override
    public void navigate(PageRequest request) {
        FragmentManager manager = getSupportFragmentManager();
        switch (request.action) {
            case 88:
                // All overlays go in one transaction, then the stack is cleared and the keyboard
                // mode reset.
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment fragment : fragmentStack) {
                    transaction.remove(fragment);
                }
                fragmentStack.clear();
                transaction.commit();

                content_ll.setVisibility(View.VISIBLE);
                goods_notes_rv.setVisibility(View.VISIBLE);
                more_action_rl.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                currentFragment = null;
                break;
            case 18:
                transaction = manager.beginTransaction();
                // showFragment always adds a new instance, so mode lands on a fresh scanner; the
                // cast is guarded so another type just skips it.
                BaseFragment baseFragment = showFragment(transaction, manager, QRCodeFragment.CLASS_NAME);
                try {
                    ((QRCodeFragment) baseFragment).mode = request.mode;
                } catch (Exception e) {
                    // ClassCastException
                }
                transaction.commit();
                break;
            case 118:
                transaction = manager.beginTransaction();
                baseFragment = showFragment(transaction, manager, InputBarCodeFragment.CLASS_NAME);
                try {
                    ((InputBarCodeFragment) baseFragment).mode = request.type;
                    ((InputBarCodeFragment) baseFragment).itemId = (String) request.data;
                    ((InputBarCodeFragment) baseFragment).shopId = (String) request.name;
                } catch (Exception e) {
                    // ClassCastException
                }
                transaction.commit();
                break;
            case 2:
                transaction = manager.beginTransaction();
                // iterator.remove keeps the loop valid while entries are dropped.
                for (Iterator<BaseFragment> iterator = fragmentStack.iterator(); iterator.hasNext(); ) {
                    Fragment fragment = iterator.next();
                    if (fragment instanceof QRCodeFragment || fragment instanceof GNGoodsDetailFragment) {
                        transaction.remove(fragment);
                        iterator.remove();
                    }
                }
                // Nulled so addOrShowFragment does not hide a fragment just removed.
                currentFragment = null;
                // fullScreen true reuses the fragment found by tag and shows it rather than adding
                // a new one.
                addOrShowFragment(transaction, manager, request.fragmentTag, true);
                transaction.commit();
                break;
            case 1:
                transaction = manager.beginTransaction();
                baseFragment = showFragment(transaction, manager, request.fragmentTag);
                // The new fragment gets the whole request (goodsId, goodsName, mode, data) through
                // dataHolder.
                baseFragment.dataHolder = request;
                transaction.commit();
                break;
            default:
                popFragment();
                break;
        }
    }

    /**
     * The tag is passed to Class.forName, so it must name a class with a public no-arg
     * constructor; reflection errors are only printed. With fullScreen false a new instance is
     * added under the tag, otherwise the existing one is shown. The previous current fragment is
     * hidden and the result becomes current.
     */
    BaseFragment addOrShowFragment(FragmentTransaction transaction, FragmentManager manager, String tag, boolean fullScreen) {
        BaseFragment fm = (BaseFragment) manager.findFragmentByTag(tag);
        if (fm == null || !fullScreen) {
            try {
                Class<?> clazz = Class.forName(tag);
                fm = (BaseFragment) clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fullScreen) {
            transaction.show(fm);
        } else {
            transaction.add(R.id.frmContent, fm, tag);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fm;
        return currentFragment;
    }

    @Override
    public void onError2(ErrorInfo info) {
        // Errors dismiss every dialog and show the message as a toast.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, info.getMessage());
    }

    /**
     * Example: stack [A, B] with B current removes B, leaves [A] and shows A. With one entry, the
     * stack empties and current becomes null. When nothing is left, the keyboard is hidden and the
     * note content and more button reappear.
     */
    void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Opened straight on the detail fragment, so back leaves the activity rather than
        // revealing the list.
        if (fromGoodsDetail && this.currentFragment instanceof GNGoodsDetailFragment) {
            if (!isFinishing()) {
                super.onBackPressed();
            }
            return;
        }
        if (currentFragment != null) {
            transaction.remove(currentFragment);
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
        if (currentFragment == null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            content_ll.setVisibility(View.VISIBLE);
            more_action_rl.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    /**
     * Lets a covering screen hide the note content and the more button.
     */
    public void hideContentViews() {
        content_ll.setVisibility(View.GONE);
        more_action_rl.setVisibility(View.GONE);
    }

    @Override
    public void showGoodsNotes(int type, GoodsNotesBean goodsNotesBean) {
        if (type == 1 || type == 11) {
            if (goodsNotesBean.getBody().getCode() == 0) {
                currentNote = goodsNotesBean.getBody().getData().getSqToolGnNote();
                if (type == 11) {
                    edtnote.setText(currentNote.getRemark());
                }
                // Shared through the activity-scoped view model, so fragments that get
                // GoodsNotesViewModel from this activity read the same id and list.
                viewModel.setKeyword(currentNote.getId());
                noteGoods = goodsNotesBean.getBody().getData().getNoteGoods();
                viewModel.setGoodsList(noteGoods);
                // Each load builds a new adapter whose row clicks come back to onClick.
                adapter = new GoodsNotesListRecycleAdapt(noteGoods, this::onClick);
                goods_notes_rv.setAdapter(adapter);
            } else {
                AppUtils.showToast(context, goodsNotesBean.getBody().getInfo());
            }
            DialogHelper.getInstance().dismissAll();
        } else if (type == 3) {
            if (goodsNotesBean.getBody().getCode() == 0) {
                AppUtils.showToast(context, goodsNotesBean.getBody().getInfo());
                presenter.loadNoteList(1);
            } else {
                AppUtils.showToast(context, goodsNotesBean.getBody().getInfo());
                DialogHelper.getInstance().dismissAll();
            }
        } else if (type == 7) {
            AppUtils.showToast(context, goodsNotesBean.getBody().getInfo());
            DialogHelper.getInstance().dismissAll();
        } else if (type == 6) {
            if (goodsNotesBean.getBody().getCode() == 0) {
                AppUtils.showToast(context, goodsNotesBean.getBody().getInfo());
                presenter.loadNoteList(11);
            } else {
                AppUtils.showToast(context, goodsNotesBean.getBody().getInfo());
                DialogHelper.getInstance().dismissAll();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment == null) {
            finish();
            return;
        }
        if (!currentFragment.allowBackPress()) {
            return;
        }
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (R.id.more_action_rl == view.getId()) {
            List<String> mlist = new LinkedList<>();
            mlist.add("导出");
            mlist.add("清空");

            // The popup reports its button clicks to this same handler as win_btn.
            moreWin = new CommonMoreWin(context, this::onClick, mlist, null);

            moreWin.showAtLocation(more_action_rl, Gravity.CENTER, 0, 0);
        } else if (R.id.win_btn == view.getId()) {
            moreWin.dismiss();
            Button btn = (Button) view;
            String txt = btn.getText().toString();
            if (txt.equals("导出")) {
                if (noteGoods.size() < 1) {
                    AppUtils.showToast(context, "还没有添加商品，快去添加吧");
                    return;
                }
                DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                presenter.exportNotesToExcel(context);
            } else if (txt.equals("好用")) {
                NoteGoods noteGoods = (NoteGoods) view.getTag();
                PageRequest request = new PageRequest(1);
                request.fragmentTag = GoodsDataEXPortFragment.FRAGMENT_TAG;
                request.data = currentNote.getId();
                navigate(request);
            } else if (noteGoods.size() > 0 || !TextUtils.isEmpty(edtnote.getText())) {
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "取消", "确定", "清空所有商品?", this::clearAllGoods, Assistant_GoodsNotesActivity::dismissClearDialog);
            }
        } else if (R.id.code_tv == view.getId() ||
                R.id.code_tvs == view.getId()) {
            // 扫码
            PageRequest request = new PageRequest(18);
            // Mode 6 reaches QRCodeFragment through the action 18 branch of navigate.
            request.mode = 6;
            navigate(request);
        } else if (R.id.sure_btn == view.getId()) {
            if (currentNote == null) {
                return;
            }
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            // A request bean, separate from the response type of the same name; only id and remark
            // are sent.
            com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote postData = new com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote();
            postData.setId(currentNote.getId());
            postData.setRemark(edtnote.getText().toString());
            presenter.updateNote(postData);
            // 商品详情
        } else if (R.id.layout_content == view.getId()) {
            // The row tag carries the NoteGoods; detail opens in mode 1, unlike mode 2 at launch.
            NoteGoods noteGoods = (NoteGoods) view.getTag();
            PageRequest request = new PageRequest(1);
            request.fragmentTag = GNGoodsDetailFragment.TAG;
            request.mode = 1;
            request.goodsName = noteGoods.getGoodsName();
            request.goodsId = noteGoods.getId();
            navigate(request);
        } else if (R.id.tv_delete == view.getId()) {
            // The delete button tag carries the goods id; type 3 makes showGoodsNotes reload on
            // success.
            String goodsId = (String) view.getTag();
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.postNoteGoodsById(3, "SQBusiness/goodsNoteController/deleteNoteGoods", goodsId);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_goodsnotes);
        this.context = this;
        // Guarded so a second register call cannot throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (savedInstanceState != null) {
            try {
                // After recreation, the last fragment restored by the FragmentManager becomes
                // current; an empty list throws and is ignored.
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception e) {
                // ignore
            }
        }
        viewModel = ViewModelProviders.of(this).get(GoodsNotesViewModel.class);
        init();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Mirrors the guarded register in onCreate so a destroyed activity gets no events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(final NamePair namePair) {
        if (namePair.alias.equals("ReportShowActivity")) {
            return;
        }
        if (DialogHelper.getInstance().getWaitingDialog() != null && DialogHelper.getInstance().getWaitingDialog().isShowing()) {
            if (!(shareExcelWin != null && shareExcelWin.isShowing())) {
                shareExcelWin = new ShareExcelWin(context, null, namePair.name);
                shareExcelWin.showAtLocation(txtvTitle, Gravity.BOTTOM, 0, -300);
            }
        } else {
            AppUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        }
        DialogHelper.getInstance().dismissAll();
        // Stops lower-priority subscribers; EventBus allows this only in POSTING mode, the default
        // here.
        EventBus.getDefault().cancelEventDelivery(namePair);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppSession.hasAppId()) {
            LogUtils.log("应用退出：" + AppSession.getAppName());
            startTime = System.currentTimeMillis();
            long dec = startTime - resumeTime;
            Map<String, Object> map = new HashMap<>();
            map.put("ym_id", AppSession.getAppId());
            map.put("name", AppSession.getAppName());
            map.put("orgid", AppConfig.loginOrgId);
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(dec));
            MobclickAgent.onEventObject(this, "apply_dwell_time", map);
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(OptionItem model) {
        if (model.type == 7) {
            DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
            presenter.loadNoteList(1);
        }
    }

    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The keyboard is hidden whenever the remark box loses focus.
            inputMethodManager.hideSoftInputFromWindow(edtnote.getWindowToken(), 0);
        }
    }

    /**
     * Cancel action of the clear dialog: it only closes the dialog.
     */
    private static void dismissClearDialog(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Always creates and adds a fresh instance for the tag.
     */
    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager manager, String tag) {
        return addOrShowFragment(transaction, manager, tag, false);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }
}
