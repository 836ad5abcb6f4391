/*
 * Runs a header bar and a ViewPager of per-group content pages under a sliding tab strip, and
 * turns header taps, menu actions and bus events into page queries or navigation requests. Loading
 * runs through the presenter: without user data it asks for the user by token, then showUserData
 * and getUserInfoCompleted request the group list, and showComfixItems rebuilds the groups, tab
 * titles, one ComfixContentFragmentNew per group and a fresh adapter. The list groups and the list
 * fragments are parallel, and currentPage indexes both, so most actions first check it is in
 * range. Bus events and callbacks store a code in pendingAction, and handlePendingAction consumes
 * it as a reload, an adapter refresh or a query on the current or last page. Header actions build
 * a PageRequest and hand it to the host activity only when that activity implements
 * ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ErrorInfo;

import com.flyco.tablayout.DotSlidingTabLayout;
import com.google.gson.JsonArray;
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
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.PopWin.ChoiceItem;
import com.telnobex.sq.sh.PopWin.GroupPopup;
import com.telnobex.sq.sh.PopWin.QueryTaskDatePopup;
import com.telnobex.sq.sh.PopWin.SettingPopWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.CloseFlag;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.shop.logic.SessionHolder;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.ComfixPresenter3;
import com.telnobex.sq.sh.presenter.ComfixRemindPresenter;
import com.telnobex.sq.sh.presenter.RemindPresenter;
import com.telnobex.sq.sh.view.CommodityComfixView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import app.event.ComfixChangedEvent;
import app.event.ComfixNameEvent;
import app.event.CountHolder;
import app.event.ReloadAllEvent;
import app.event.StringHolder;
import app.event.TextHolder;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import logging.AppLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view of both presenters, the pager's page listener, the click listener for header
 * views and for the confirm dialog's buttons, the SettingPopWin action target, the date picker's
 * confirm target and the EasyPermissions callback, so most methods here are entry points called by
 * those collaborators rather than by each other.
 */
public class CommondityFragment extends BaseFragment implements CommodityComfixView, WaitingDialog.BackPressCallback, ViewPager.OnPageChangeListener, ViewTreeObserver.OnGlobalLayoutListener, FragmentCallback, View.OnClickListener, SettingPopWin.SettingActionListener, DatePickerFragment_Commondity.OnConfirmListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_shop_mic)
    public ImageView iv_shop_mic;
    @BindView(R.id.imgvQRCodeScan)
    public ImageView imgvQRCodeScan;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.txtvTitle)
    public TextView txtvTitle;
    @BindView(R.id.tv_goods_Search)
    public TextView tv_goods_Search;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.iv_goods_more)
    public ImageView iv_goods_more;
    @BindView(R.id.iv_goods_add)
    public ImageView iv_goods_add;
    @BindView(R.id.vp_goods)
    public ViewPager vp_goods;
    @BindView(R.id.tab_layout)
    public DotSlidingTabLayout mTabLayout;
    /**
     * Null until showUserData stores it; loadData branches on it, and the add and onCreate2
     * requests pass it as extra.
     */
    private Data userInfo;
    int userInfoState = -1;
    int listLoadState = -1;
    /**
     * Performs the delete or shared-group exit that the confirm dialog's positive button starts.
     */
    ComfixPresenter3 deletePresenter;
    int summaryState = -1;
    public static final String TAG = "CommondityFragment";
    boolean tabVisible = false;
    @BindView(R.id.rltHeaderRoot)
    public RelativeLayout rltHeaderRoot;
    /**
     * Replaced by a new adapter on every showComfixItems and null before the first load, which is
     * why handlePendingAction and onSaveInstanceState check it.
     */
    public MyViewPagerAdapter pagerAdapter;
    /**
     * Created on the first tap of iv_more and then reused, so a second tap while it is open does
     * nothing.
     */
    SettingPopWin morePopup;
    /**
     * Inflated once and handed back on every later onCreateView, so views bound in initView stay
     * the same objects for the fragment's life.
     */
    View rootView;
    Bundle savedState;
    /**
     * Set in onCreate; setUserVisibleHint ignores visibility changes that arrive before it.
     */
    private boolean created = false;
    /**
     * Typed as RemindPresenter but built as ComfixRemindPresenter; it loads the user and the group
     * list and creates the default group.
     */
    RemindPresenter commondityPresenter;
    /**
     * Index i holds the page for groups.get(i); the adapter is given this same list object, so
     * clearing it here also empties the adapter's view of it.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Rebuilt from groupNames each time the group chooser opens.
     */
    List<ChoiceItem> groupItems = new ArrayList<>();
    /**
     * Tab titles, kept in the same order as groups.
     */
    private List<String> groupNames = new ArrayList<>();
    private List<String> groupIds = new ArrayList<>();
    /**
     * Ordered group list; cleared and refilled from the server data on each showComfixItems,
     * default group first.
     */
    private List<com.telnobex.sq.bean.respone.comfixlist.Data> groups = new LinkedList<>();
    /**
     * -1 until a load or page selection sets it; every lookup into groups or fragments by this
     * index is guarded against -1 and against running past the list.
     */
    int currentPage = -1;
    /**
     * When true, the next showComfixItems selects the last page and queries it through pending
     * action 4, then clears this flag.
     */
    boolean selectLastOnLoad = false;
    private Context context;
    /**
     * Holds the date and store chosen in the date picker; initView reads its date.
     */
    GoodsParams session = new GoodsParams();
    /**
     * Deferred action code read by handlePendingAction: 1 reloads everything, 2 refreshes the
     * adapter, 3 queries the current page, 4 queries the last page, and -1 means nothing is
     * pending.
     */
    public int pendingAction = -1;
    /**
     * Set by loadData so that bindFragment re-selects currentPage once the first page binds after
     * the reload.
     */
    public boolean pendingSelect = false;
    private static final int CAMERA_REQUEST_CODE = 111;
    /**
     * 麦克风权限code
     */
    private static final int AUDIO_REQUEST_CODE = 122;

    /**
     * Opens the page for request code 106 with the current group's id once RECORD_AUDIO is
     * granted. Without the permission it shows a short explanation and asks for it, and on a grant
     * EasyPermissions calls this method again because of the annotation.
     */
    @AfterPermissionGranted(AUDIO_REQUEST_CODE)
    private void getAudioRoot() {
        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and up, where dangerous permissions
        // are granted at runtime; older systems grant them at install and take the else branch
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (EasyPermissions.hasPermissions(getContext(), android.Manifest.permission.RECORD_AUDIO)) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(106);
                    request.position = 106;
                    // Navigation needs a loaded group; before the list arrives currentPage is -1
                    // and the tap does nothing.
                    if (currentPage >= 0 && currentPage <= groups.size() - 1) {
                        request.payload = groups.get(currentPage).getGroupId();
                        if (fragmentActivity instanceof ActivityCallback) {
                            ((ActivityCallback) fragmentActivity).navigate(request);
                        }
                    }

                }
            } else {
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("麦克风权限使用说明：\r\n用于语音快捷输入等场景\r\n").show();
                // The TimerTask closes the explanation after 3500 ms and then cancels the timer so
                // its background thread ends.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);
                // The result comes back through onRequestPermissionsResult, which forwards to
                // EasyPermissions; a denial ends in onPermissionsDenied's toast.
                EasyPermissions.requestPermissions(this, "授予麦克风权限", AUDIO_REQUEST_CODE, android.Manifest.permission.RECORD_AUDIO);
            }
        } else {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(106);
                request.position = 106;
                if (currentPage >= 0 && currentPage <= groups.size() - 1) {
                    request.payload = groups.get(currentPage).getGroupId();
                    if (fragmentActivity instanceof ActivityCallback) {
                        ((ActivityCallback) fragmentActivity).navigate(request);
                    }
                }
            }
        }
    }

    /**
     * Same flow as getAudioRoot, but for CAMERA and request code 116, with the current group id as
     * payload and extra set to true. The analytics event is sent before the permission check, so
     * it is recorded again when EasyPermissions re-invokes this method after a grant.
     */
    @AfterPermissionGranted(CAMERA_REQUEST_CODE)
    private void getRoot() {


        MobclickAgent.onEvent(getActivity(), "c_Scan_the_code");

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                    PageRequest request = new PageRequest(116);
                    if (currentPage >= 0 && currentPage <= groups.size() - 1) {
                        request.payload = groups.get(currentPage).getGroupId();
                        request.extra = true;
                        if (fragmentActivity instanceof ActivityCallback) {
                            ((ActivityCallback) fragmentActivity).navigate(request);
                        }
                    }

                }
            } else {

                final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);

                EasyPermissions.requestPermissions(this, "授予相机权限", CAMERA_REQUEST_CODE, Manifest.permission.CAMERA);

            }
        } else {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(116);
                if (currentPage >= 0 && currentPage <= groups.size() - 1) {
                    request.payload = groups.get(currentPage).getGroupId();
                    request.extra = true;
                    if (fragmentActivity instanceof ActivityCallback) {
                        ((ActivityCallback) fragmentActivity).navigate(request);
                    }
                }

            }
        }

    }

    FragmentCallback pageListener;

    /**
     * Binds the ButterKnife fields, sets the title, wires the header click listeners, creates both
     * presenters and makes the header taller to sit under the status bar. It needs this.context,
     * which onCreateView assigns before calling it.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);
        iv_more.setVisibility(View.VISIBLE);
        txtvTitle.setText("商品关注");
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");

        Date date;
        // The session date is expected in yyyy-MM-dd form; text that cannot be parsed falls back
        // to the current time.
        try {
            date=simpleDateFormat.parse(session.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
            date=new Date();
        }

        Calendar calendar=new GregorianCalendar();
        calendar.setTime(date);
        Date mytime=calendar.getTime();
        SimpleDateFormat simpleDateFormat5=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str4=simpleDateFormat5.format(mytime);
        // All five header views share this fragment as their listener, and onClick tells them
        // apart by view id.
        iv_shop_mic.setOnClickListener(this);
        imgvQRCodeScan.setOnClickListener(this);
        tv_goods_Search.setOnClickListener(this);
        iv_goods_more.setOnClickListener(this);
        iv_goods_add.setOnClickListener(this);
        //初始化presenter
        commondityPresenter = new ComfixRemindPresenter(this);


        this.deletePresenter = new ComfixPresenter3(this);
        // 状态栏高度不为0时，标题栏加高并下移
        int topHeight = AppUtils.getStatusBarHeight(this.context);
        // A zero status bar height leaves the layout's own header size untouched.
        if (topHeight > 0) {
            int oldHeight = DensityUtil.dp2px(48);
            // Height is 48dp plus the status bar, converted to dp and back to px. At density 3:
            // 48dp is 144px, plus a 72px bar gives 216px, which is 72dp and back to 216px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(DensityUtil.px2dp(oldHeight + topHeight)));
            rltHeaderRoot.setLayoutParams(layoutParams);

            // Top padding pushes the header content below the status bar plus 9dp; the bottom
            // keeps 8dp.
            rltHeaderRoot.setPadding(0, topHeight + DensityUtil.dp2px(9), 0, DensityUtil.dp2px(8));
        }

    }

    /**
     * Starts a full reload of user and group data, whose results arrive asynchronously through the
     * presenter's view callbacks.
     */
    public void loadData() {

        // Requests that the first page to bind after this reload re-selects currentPage;
        // bindFragment clears it.
        pendingSelect = true;

        // Presenters are also created here, so a reload still works if initView has not run.
        if (commondityPresenter == null) {
            commondityPresenter = new ComfixRemindPresenter(this);
        }
        if (this.deletePresenter == null) {
            this.deletePresenter = new ComfixPresenter3(this);
        }

        // With user info known, reminder types load straight from the user id. Without it, the
        // chain starts from group info, and getUserInfoCompleted continues with loadGoodsGroupList.
        if (this.userInfo != null) {
            commondityPresenter.loadGoodsGroupList(this.userInfo.getId());
        } else {
            commondityPresenter.loadUserByToken(AppConfig.accessToken);
        }


    }

    /**
     * Receives bus counts as action codes, so a count of 1 reloads everything. A count of 0 maps
     * to 3, which re-queries the current page. showWarning in this class posts a count of 1, which
     * reaches this subscriber too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountHolder count) {

        if (count.count != 0)
            pendingAction = count.count;
        else
            pendingAction = 3;
        // A reload started from here selects the first page, not the last.
        selectLastOnLoad = false;
        handlePendingAction();
    }

    /**
     * Sends request 123 with the user data and the FLAG_CLOSE ordinal, as the add button does, but
     * only once a group page is selected.
     */
    @Override
    public void onCreate2() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            if (currentPage < 0 || currentPage >= groups.size())
                return;
            PageRequest request = new PageRequest(123);
            request.extra = this.userInfo;
            request.position = CloseFlag.FLAG_CLOSE.ordinal();
            if (fragmentActivity instanceof ActivityCallback) {
                ((ActivityCallback) fragmentActivity).navigate(request);
            }

        }
    }

    @Override
    public void showDeleteComfixResult(DeleteComfixResponeBean bean) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDeleteComfixDetail(DeleteComfixResponeBean bean) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {
        listLoadState = -1;
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), comfixListResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComfixSaved(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComfixEdited(ErrorInfo errorInfo) {

    }

    /**
     * Shared groups (status 1) are refused with the str_share toast; others open request 122 with
     * the group id.
     */
    @Override
    public void onEdit() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            if (currentPage < 0 || currentPage >= groups.size())
                return;

            if (groups.get(currentPage).getStatus() == 1) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.str_share));
                return;
            }

            PageRequest request = new PageRequest(122);
            request.groupId = groups.get(currentPage).getGroupId();
            if (fragmentActivity instanceof ActivityCallback) {
                ((ActivityCallback) fragmentActivity).navigate(request);
            }
        }
    }

    String selectedGroupId;
    int selectedStatus;

    /**
     * Reads the theme color string from MMKV, defaulting to opaque black. A stored value that
     * Color.parseColor cannot read makes it throw IllegalArgumentException.
     */
    public void updateTabTheme(boolean visible) {
        this.tabVisible = visible;
        mTabLayout.setTextSelectColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));
        mTabLayout.setIndicatorColor(Color.parseColor(MmkvUtils.getString2("themeColor", "#ff000000")));
    }

    /**
     * Shared groups are refused as in onEdit. The request carries this fragment as payload and a
     * 1-based position: the third tab, currentPage 2, sends position 3.
     */
    @Override
    public void onShare() {
        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            if (currentPage < 0 || currentPage >= groups.size())
                return;

            if (groups.get(currentPage).getStatus() == 1) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.str_share));
                return;
            }
            PageRequest request = new PageRequest(128);
            request.groupId = groups.get(currentPage).getGroupId();
            request.groupName = groups.get(currentPage).getGroupName();
            request.payload = this;
            request.position = currentPage + 1;

            if (fragmentActivity instanceof ActivityCallback) {
                ((ActivityCallback) fragmentActivity).navigate(request);
            }
        }
    }


    /**
     * Records the group id and status, because the confirm dialog's positive button reaches
     * onClick later and reads them to choose between delete and exit.
     */
    @Override
    public void onDelete() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            if (currentPage < 0 || currentPage >= groups.size())
                return;
            selectedGroupId = groups.get(currentPage).getGroupId();
            selectedStatus = groups.get(currentPage).getStatus();
            if (selectedStatus != 1) {
                // This fragment is passed as both button listeners, so "是" and "否" arrive in
                // onClick as positiveButton and negativeButton.
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "否", "是", "是否确定删除？", this, this);
            } else {


                // For shared groups the dialog only opens when AppConfig.pendingCount is at least
                // this value; otherwise a str_share_no_opt toast is shown.
                if (AppConfig.pendingCount < 30106012) {
                    AppUtils.showToast(getContext(), getContext().getString(R.string.str_share_no_opt));
                    return;
                }

                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "否", "是", "是否确定删除？", this, this);
            }
        }
    }

    /**
     * Shared groups are refused. Otherwise request 118 carries the group id, this fragment and the
     * 1-based page position.
     */
    @Override
    public void onCombine() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            if (currentPage < 0 || currentPage >= groups.size())
                return;
            if (groups.get(currentPage).getStatus() == 1) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.str_share));
                return;
            }
            PageRequest request = new PageRequest(118);
            request.groupId = groups.get(currentPage).getGroupId();
            request.payload = this;
            request.position = currentPage + 1;
            if (fragmentActivity instanceof ActivityCallback) {
                ((ActivityCallback) fragmentActivity).navigate(request);
            }
        }
    }

    @Override
    public void onConfirm(String date, com.telnobex.sq.bean.respone.userbelongstores.Data data) {
        if (session == null) {
            session = new GoodsParams();
        }
        // The chosen date and store replace the session's.
        session.setDate(date);
        session.setStore(data);
        try {
            // Resets the current page's pendingIndex; when currentPage is -1 or past the list, get
            // throws and the reset is skipped without notice.
            fragments.get(currentPage).pendingIndex = 0;
        } catch (Exception e) {
        }
        pendingAction = 3;
        handlePendingAction();
    }

    /**
     * Dispatches by view id for the header views, the more menu and the confirm dialog's two
     * buttons; each branch that navigates first checks that the activity implements
     * ActivityCallback.
     */
    @Override
    @OnClick({2131297662, 2131297663, 2131297669})
    public void onClick(View view) {
        if (R.id.imgvQRCodeScan == view.getId() || R.id.txtvQRCodeScan == view.getId()) {
            getRoot();
        } else if (R.id.iv_shop_mic == view.getId() || R.id.txtvAddShopping == view.getId()) {
            getAudioRoot();
        } else if (R.id.tv_goods_Search == view.getId() || R.id.txtvSearch == view.getId()) {
            // Search needs a loaded group. The extra passes the group status as text, "1" for a
            // shared group.
            if (currentPage < 0 || currentPage >= groups.size()) {
                AppUtils.showToast(getContext(), "网络异常,请检查网络");
                return;
            }
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(106);
                request.payload = groups.get(currentPage).getGroupId();
                request.extra = "" + groups.get(currentPage).getStatus();
                ((ActivityCallback) fragmentActivity).navigate(request);
            }
        } else if (R.id.over_view == view.getId()) {
            // A negative currentPage means no group list has loaded yet.
            if (currentPage < 0) {
                AppUtils.showToast(getContext(), "网络异常,请检查网络");
                return;
            }
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(112);
                request.payload = groups.get(currentPage).getGroupId();
                ((ActivityCallback) fragmentActivity).navigate(request);
            }
        } else if (R.id.iv_goods_add == view.getId()) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                // Adding only proceeds once a group page exists, as in onCreate2.
                if (currentPage >= 0 && currentPage < groups.size()) {
                    PageRequest request = new PageRequest(123);
                    request.extra = this.userInfo;
                    request.position = CloseFlag.FLAG_CLOSE.ordinal();
                    ((ActivityCallback) fragmentActivity).navigate(request);
                }
            }
        } else if (R.id.iv_goods_more == view.getId()) {
            // 组合选择列表，当前页为选中项
            groupItems = new ArrayList<>();
            for (int i = 0; i < groupNames.size(); i++) {
                ChoiceItem item = new ChoiceItem();
                if (currentPage == i) {
                    item.setLabel(groupNames.get(i));
                    item.setSelected(true);
                } else {
                    item.setLabel(groupNames.get(i));
                    item.setSelected(false);
                }
                groupItems.add(item);
            }
            new XPopup.Builder(getContext())
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new GroupPopup(getContext(), groupItems, "请选择组合", new GroupPopup.GroupSelectListener() {
                        @Override
                        public void onItemSelected(int position, ChoiceItem item) {
                            vp_goods.setCurrentItem(position);
                        }
                    }))
                    .show();
        } else if (R.id.iv_more == view.getId()) {
            if (morePopup == null) {
                morePopup = new SettingPopWin(getActivity(), this);
            }
            if (!morePopup.isShowing()) {
                // A negative y offset of 8dp pulls the dropdown up so it overlaps the icon's
                // bottom edge.
                int offset = (int) getContext().getResources().getDimension(R.dimen.dp_8);
                morePopup.showAsDropDown(iv_more, 0, -offset);
            }
        } else if (R.id.positiveButton == view.getId()) {
            // A waiting dialog with this fragment as its back-press callback covers the request
            // until the presenter reports back through the view callbacks.
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
            // 共享组合退出，自建组合删除
            if (selectedStatus != 1) {
                deletePresenter.deleteComfix(selectedGroupId);
            } else {
                deletePresenter.deleteSharedGroup(selectedGroupId);
            }
        } else if (R.id.negativeButton == view.getId()) {
            // Closes the static confirm dialog without deleting.
            com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        }
    }

    /**
     * Closes every dialog and marks the summary as not loaded.
     */
    @Override
    public void showLoading() {
        DialogHelper.getInstance().dismissAll();
        summaryState = -1;
    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean commonditySummaryResponeBean) {
        // Resets summaryState and shows the info text from the summary response.
        summaryState = -1;
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), commonditySummaryResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSummaryItem(com.telnobex.sq.bean.respone.commonditysummary.Data data) {
        // Marks the summary as loaded and closes dialogs.
        summaryState = 1;
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showSuccessMessage(String s) {

    }

    /**
     * Any status from the presenter triggers a full reload; the text itself is not shown.
     */
    @Override
    public void showStatus(String s) {
        loadData();
    }

    /**
     * Shows the message, closes both dialog helpers, posts a CountHolder with count 1 so every
     * registered subscriber reloads, then goes back in the host activity.
     */
    @Override
    public void showWarning(String s) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
        com.telnobex.sq.sh.viewbyself.DialogHelper.dialog.dismiss();
        CountHolder holder = new CountHolder();
        holder.count = 1;
        EventBus.getDefault().post(holder);

        getActivity().onBackPressed();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        // Resets userInfoState and shows the info text from the user response.
        userInfoState = -1;
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserData(Data userInfoData) {

        // The stored user lets later loadData calls skip the token lookup.
        this.userInfo = userInfoData;
        this.userInfoState = 1;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread. The value stored under "UserId" is
        // AppConfig.loginUserId.
        sharedPreferences.edit().putString("UserId", AppConfig.loginUserId).commit();

    }

    /**
     * Second step of the load chain: groups are requested only when showUserData delivered a user;
     * with none, loading stops here.
     */
    @Override
    public void getUserInfoCompleted() {
        AppLog.log("getUserInfoCompleted-----111 userInfoData=" + userInfo);
        if (userInfo != null)
            commondityPresenter.loadGoodsGroupList(userInfo.getId());
        userInfoState = -1;
    }

    @Override
    public void showEmpty() {
        // An empty result only closes dialogs; the existing pages stay as they are.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCommondityAddList(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> data) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean commondityByIDorName_addResponeBean) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean addComfixResponeBean) {

    }

    @Override
    public void showComfixRankResult(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showComfixRankDetail(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showComfixRankPage(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {


    }

    @Override
    public void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {


    }

    @Override
    public void clearList() {


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCommondityError(String s) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void showComfixRank(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> data) {

    }

    /**
     * Rebuilds the whole pager from the server list: it reorders the default group to the front,
     * fills groups, names and one content page per group, and then selects a page. It changes the
     * list it is given in place.
     */
    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

        // Marks the list as loaded; a null list changes nothing else.
        this.listLoadState = 1;

        if (data != null) {

            groups.clear();

            // 默认组合移到首位
            for (int i = data.size() - 1; i >= 0; i--) {

                com.telnobex.sq.bean.respone.comfixlist.Data groupInfo = data.get(i);
                if ("1".equals(groupInfo.getIsDefault()) && i != 0) {
                    data.remove(groupInfo);
                    data.add(0, groupInfo);
                    break;
                }
            }


            fragments.clear();
            groupNames.clear();
            for (int i = 0; i < data.size(); i++) {
                com.telnobex.sq.bean.respone.comfixlist.Data groupInfo = data.get(i);
                groupNames.add(groupInfo.getGroupName());
                groupIds.add(groupInfo.getGroupId());
                groups.add(groupInfo);

                ComfixContentFragmentNew contentFragmentNew = new ComfixContentFragmentNew();
                // Each content page gets this fragment as its logic, so it can call back into
                // bindFragment and the other FragmentCallback methods.
                contentFragmentNew.setLogic(this);
                contentFragmentNew.groupData = groupInfo;
                fragments.add(contentFragmentNew);

            }

            // With no groups, the presenter is asked to create one named "我的关注".
            if (data.size() < 1) {
                commondityPresenter.insertGoodsGroup(AppConfig.loginUserId, "我的关注");
            }

            // A new FragmentStatePagerAdapter over the child fragment manager replaces the old one
            // on each load.
            pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
            vp_goods.setAdapter(pagerAdapter);
            vp_goods.setOnPageChangeListener(this);

            // Tab titles come from groupNames, so the tab count equals groups.size() and the dot
            // loop below can index groups by tab.
            mTabLayout.setViewPager(vp_goods, groupNames.toArray(new String[groupNames.size()]));
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // Groups whose isShare is 1 get a dot on their tab.
                if (1 == groups.get(i).getIsShare()) {
                    mTabLayout.showDot(i);
                    // 设置MsgView 一些业务属性
                    mTabLayout.setMsgMargin(i, 2f, 1f);
                }
            }


            // Keeping as many offscreen pages as there are groups keeps every page alive while
            // switching tabs.
            vp_goods.setOffscreenPageLimit(fragments.size());
            // After a reload from TextHolder with empty text or from ReloadAllEvent, the last page
            // is selected and queried through action 4.
            if (selectLastOnLoad) {
                currentPage = fragments.size() - 1;
                vp_goods.setCurrentItem(currentPage);
                selectLastOnLoad = false;
                pendingAction = 4;
                handlePendingAction();
            } else {
                currentPage = 0;
                vp_goods.setCurrentItem(0);
            }

            // Copies the selected group's id into AppConfig.cityName and its status as text into
            // AppConfig.provinceName, as onPageSelected does.
            if (currentPage >= 0 && currentPage < groups.size()) {
                AppConfig.cityName = groups.get(currentPage).getGroupId();
                AppConfig.provinceName = groups.get(currentPage).getStatus() + "";
            }
        }


    }

    @Override
    public void showNotice(String errorInfo) {

    }

    @Override
    public void showCommondityInfoList(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean commondityInfoByIDorNameResponeBean) {

    }

    @Override
    public void showJsonResult(JsonArray data) {


    }

    @Override
    public void showRemindList(int selectType, List<RemindDatas> data) {

    }

    @Override
    public void showRemindItem(int selectType, RemindData data) {


    }

    @Override
    public Dialog getDialog() {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "请稍候...", this);

        return DialogHelper.getInstance().getWaitingDialog();
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onUserLoaded(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMarketLoaded(ErrorInfo errorInfo) {
        Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishRefresh() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {

        commondityPresenter.detachView();

        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Times how long the tab is visible: showing stores the start time in AppSession, and hiding
     * reports the elapsed seconds to analytics. A start at 10,000 ms and a hide at 25,500 ms
     * report 15, since toSeconds truncates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String text = "商品-是否创建 ：" + created + " 是否显示：" + isVisibleToUser;
        long nowTime = System.currentTimeMillis();
        // Calls made before onCreate are ignored, so no time is recorded for them.
        if (!created) {
            return;
        }

        if (isVisibleToUser) {
            text = "商品-onResume 时间：" + System.currentTimeMillis();
            AppSession.setTabStartTime(System.currentTimeMillis());

        } else {
            // 上报本页停留时长（秒）
            long staytime = nowTime - AppSession.getTabStartTime();
            Map<String, Object> map = new HashMap<>();
            map.put("time", TimeUnit.MILLISECONDS.toSeconds(staytime));
            MobclickAgent.onEventObject(getActivity(), "c_Product-list-stop", map);
            text = "商品-onPause 时间：" + TimeUnit.MILLISECONDS.toSeconds(staytime);

        }

    }

    @Override
    public void onRefresh() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
            PageRequest request = new PageRequest(126);
            if (fragmentActivity instanceof ActivityCallback) {
                ((ActivityCallback) fragmentActivity).navigate(request);
            }
        }
    }

    @Override
    public void onTipShown(ErrorInfo errorInfo) {
    }

    /**
     * Registers for bus events here, paired with unregistering in onDestroy, so the subscribers
     * stay active even while the view is torn down.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Reuses rootView when it already exists, so initView and its bindings run once.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setStatusBarColor2(0);
        // Assigned before initView, which reads this.context for the status bar height.
        context = getActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_commondity3, container, false);

            initView(rootView);
        }
        savedState = savedInstanceState;
        return rootView;
    }

    /**
     * Opens a date-range popup with an empty source list; choosing any entry other than position 0
     * re-queries the current page with "1", and position 0 does nothing.
     */
    @Override
    public void onDetail() {
        ArrayList<String> commentSourceList = new ArrayList<>();

        new XPopup.Builder(getContext())
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new QueryTaskDatePopup(getContext(), commentSourceList, 1, new QueryTaskDatePopup.DateRangeListener() {

                    @Override
                    public void onRangeSelected(String id, String content, int position) {
                        if (position != 0 && currentPage >= 0 && currentPage < fragments.size()) {
                            ComfixContentFragmentNew contentFragment = (ComfixContentFragmentNew) fragments.get(currentPage);
                            if (contentFragment != null) {
                                contentFragment.pendingIndex = 1;
                                contentFragment.loadQueryDate("1");
                            }
                        }
                    }

                }))
                .show();
    }

    @Override
    public void onDestroy() {

        //移除所有Event Sticky黏性事件 并注销
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears every sticky event on the default bus, not just those
            // for this subscriber.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

    }

    /**
     * Tears down the view side while keeping rootView for reuse.
     */
    @Override
    public void onDestroyView() {
        // A view that still has a parent cannot be added to another one, so rootView is removed
        // from its old parent before the next onCreateView returns it.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Detaches the presenter so its results no longer go to this view.
        if (commondityPresenter != null) {
            commondityPresenter.detachView();
        }

        DialogHelper.getInstance().dismissAll();
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        super.onDestroyView();

    }

    /**
     * When the fragment is shown again it runs any action left pending, for example action 3 set
     * by ComfixChangedEvent, which does not run it itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            handlePendingAction();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pagerAdapter != null) {
            pagerAdapter.saveState();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGlobalLayout() {
        AppLog.log("CommondityFragment onGlobalLayout=" + pageListener);
        if (pageListener != null) {
            pageListener.bindFragment(this);
        }
    }

    public FragmentCallback getPageListener() {
        return pageListener;
    }

    public void setPageListener(FragmentCallback pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Called by content pages. A pendingIndex of -1 marks a page not yet bound, and setting it to
     * 0 makes this run once per page. Only the first page may re-select currentPage, and only when
     * none is selected or loadData asked for it.
     */
    @Override
    public void bindFragment(BaseFragment fragment) {
        AppLog.log(TAG + "-------------------------- inited=" + fragment.pendingIndex);

        if (fragment.pendingIndex == -1) {
            fragment.pendingIndex = 0;
            // Index is -1 for a fragment not in the current list, so a page left over from an
            // older load never re-selects.
            int index = fragments.contains(fragment) ? fragments.indexOf(fragment) : -1;
            AppLog.log(TAG + "-------------------------- curPage=" + currentPage + " ,index" + index);
            if ((currentPage < 0 || pendingSelect) && index == 0) {
                // Clamps the target: -1 becomes 0, and with 3 pages a leftover currentPage of 5
                // becomes 2.
                if (currentPage < 0) {
                    currentPage = 0;
                } else if (currentPage >= fragments.size()) {
                    currentPage = fragments.size() - 1;
                }

                pendingSelect = false;
                vp_goods.setCurrentItem(currentPage);
            }
        }

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions lets it call onPermissionsGranted, onPermissionsDenied and
        // the @AfterPermissionGranted methods for the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial, camera or microphone, shows the same toast.
        AppUtils.showToast(getContext(), "未授予权限");
    }

    /**
     * Acts only when scrolling has settled with offset zero: the search bar is hidden for shared
     * groups (status 1) and shown for others, based on currentPage as set by onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset == 0 && positionOffsetPixels == 0 && currentPage >= 0 && currentPage < groups.size()) {
            if (groups.get(currentPage).getStatus() == 1) {
                ll_search.setVisibility(View.GONE);

            } else {
                ll_search.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Runs the deferred action once. Each branch resets pendingAction to -1 before working, so a
     * reload started here cannot repeat the same action.
     */
    public void handlePendingAction() {
        if (pendingAction == 1) {
            pendingAction = -1;
            loadData();
        } else if (pendingAction == 2) {

            pendingAction = -1;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();

            }
        } else if (pendingAction == 3) {

            pendingAction = -1;
            // Ends up querying fragments.get(currentPage) with "0"; a currentPage outside the list
            // matches no index and nothing happens.
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment contentFragment = fragments.get(i);
                if (currentPage == i) {
                    ((ComfixContentFragmentNew) contentFragment).loadQueryDate("0");
                    return;
                }
            }
        } else if (pendingAction == 4) {
            pendingAction = -1;
            try {
                // Queries the last page, which showComfixItems just selected; with no pages, get
                // throws and the exception is only printed.
                BaseFragment contentFragment = fragments.get(fragments.size() - 1);
                ((ComfixContentFragmentNew) contentFragment).loadQueryDate("0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the chosen group current, sets the session cache key to its group id, marks its page
     * with pendingIndex 1 and queries it with "0". Positions outside groups only close dialogs.
     */
    @Override
    public void onPageSelected(int position) {
        if (groups == null || position < 0 || position >= groups.size()) {
            DialogHelper.getInstance().dismissAll();
            return;
        }

        String groupName = groups.get(position).getGroupName();
        currentPage = position;
        SessionHolder.getInstance().setCacheKey(groups.get(currentPage).getGroupId());
        // 触发查询
        ComfixContentFragmentNew contentFragment = (ComfixContentFragmentNew) fragments.get(position);
        if (contentFragment != null) {
            contentFragment.pendingIndex = 1;
            contentFragment.loadQueryDate("0");
        }

        AppConfig.cityName = groups.get(currentPage).getGroupId();
        AppConfig.provinceName = groups.get(currentPage).getStatus() + "";

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages from the list it is given, which is the outer fragments list, while titles come
     * from the outer groups list, so both must have the same size and order.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFragment> fragments;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {

            // Every entry is cast to ComfixContentFragmentNew, which is the only type
            // showComfixItems adds.
            return fragments != null ? (ComfixContentFragmentNew) fragments.get(position) : null;
        }

        public void setFragments(ArrayList<BaseFragment> fragments) {
            this.fragments = fragments;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return groups.get(position).getGroupName();
        }
    }

    @Override
    public void onComfixRemoved(ErrorInfo errorInfo) {
        DialogHelper.getInstance().dismissAll();
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void onCategoryReady(ErrorInfo errorInfo) {

    }

    @Override
    public void onCategoryLoaded(ErrorInfo errorInfo) {

    }

    @Override
    public void onGoodsLoaded(ErrorInfo errorInfo) {

    }

    @Override
    public void onSummaryLoaded(ErrorInfo errorInfo) {

    }

    /**
     * Shows the received name, hides the search bar, moves the tab strip to the first tab and
     * reloads everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComfixNameEvent event) {
        Toast.makeText(getActivity(), "收到了：" + event.name, Toast.LENGTH_SHORT).show();

        ll_search.setVisibility(View.GONE);
        mTabLayout.setCurrentTab(0);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StringHolder holder) {
        // Moves the matching group to index 0 and rebuilds the pages and tabs in that order; the
        // default group still leads, as after every load.
        for (int i = groups.size() - 1; i >= 0; i--) {
            com.telnobex.sq.bean.respone.comfixlist.Data data = groups.get(i);
            if (data.getGroupId().equals(holder.string)) {
                groups.remove(data);
                groups.add(0, data);
                // A copy is passed because showComfixItems clears groups before reading its
                // argument; passing groups itself would leave it empty. A group id with no match
                // changes nothing.
                showComfixItems(new ArrayList<>(groups));
                break;
            }
        }
    }

    /**
     * Empty or null text asks for a full reload that selects the last page. Otherwise the matching
     * group's page gets pendingIndex 0 and, when it is the current page, is queried at once
     * through action 3. Any action already pending also runs at the end, even when no group
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TextHolder textHolder) {
        // 寻找将要跳转的Fragment
        int index = groups.size() - 1;

        if (textHolder.text == null || textHolder.text.equals("")) {
            pendingAction = 1;
            selectLastOnLoad = true;
        } else {

            for (int i = index; i >= 0; i--) {
                com.telnobex.sq.bean.respone.comfixlist.Data data = groups.get(i);
                if (data.getGroupId().equals(textHolder.text)) {
                    index = i;
                    fragments.get(index).pendingIndex = 0;
                    if (currentPage == index) {
                        pendingAction = 3;
                    }
                    break;
                }
            }
        }

        handlePendingAction();

    }

    /**
     * Reloads everything and selects the last page once the new list arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReloadAllEvent textHolder) {
        pendingAction = 1;
        selectLastOnLoad = true;
        handlePendingAction();

    }

    /**
     * Marks the matching group's page with pendingIndex 0 and, when it is the current page, sets
     * action 3 without running it; the query waits for the next handlePendingAction call, such as
     * onHiddenChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ComfixChangedEvent comfixChangedEvent) {
        // 寻找将要跳转的Fragment
        for (int i = groups.size() - 1; i >= 0; i--) {

            com.telnobex.sq.bean.respone.comfixlist.Data data = groups.get(i);
            if (data.getGroupId().equals(comfixChangedEvent.groupId)) {
                fragments.get(i).pendingIndex = 0;
                if (currentPage == i) {
                    pendingAction = 3;
                }
                break;
            }
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onComfixDeleted(ErrorInfo errorInfo) {

    }
}
