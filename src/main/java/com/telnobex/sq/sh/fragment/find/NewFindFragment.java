/*
 * Shows a scrolling list of tool sections for the signed-in user and routes a tapped tool to the
 * screen or web page it opens. Loading runs in stages: loadData asks for the user profile,
 * showUserData stores it and asks for the tool list, and showToolData turns that reply into typed
 * DataBean sections held in the same list the FindItemAdapter draws. Tool taps arrive as ToolItem
 * events on the EventBus, and ToolClickEvent records analytics, then picks one target by the
 * tool's type, code, redirect URL or name. One target is gated by an SMS code check whose
 * countdown and result pass through showToolsCode, handleMessage and showToolsMessage.
 */
package com.telnobex.sq.sh.fragment.find;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventMessage;
import app.event.ToolItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ActionCallback;
import kotlin.jvm.functions.Function1;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnobex.sq.base.CommonBaseFragment;
import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.pushumeng.DataOpen;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.tools.Data;
import com.telnobex.sq.bean.respone.tools.DataBean;
import com.telnobex.sq.bean.respone.tools.ToolBean;
import com.telnobex.sq.bean.respone.tools.ToolsResponse;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.extend.PermissionKt;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.ToolMoreWin;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_DataAnalysisActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.activity.DiscussActivity;
import com.telnobex.sq.sh.activity.FSCMActivity;
import com.telnobex.sq.sh.activity.HTMLActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.adapter.common.FindItemAdapter;
import com.telnobex.sq.shop.logic.FragmentCallback;
import com.telnobex.sq.sh.presenter.MessagePresenter;
import com.telnobex.sq.sh.presenter.MessagePresenterImpl;
import com.telnobex.sq.sh.presenter.ComfixOperations;
import com.telnobex.sq.sh.presenter.StockQueryPresenter;
import com.telnobex.sq.sh.presenter.UserInfoContract;
import com.telnobex.sq.sh.presenter.UserInfoPresenter3;
import com.telnobex.sq.sh.utils.LocationUtils;
import com.telnobex.sq.sh.utils.PermissionUtils;
import com.telnobex.sq.sh.utils.UrlBuilder;
import com.telnobex.sq.sh.view.PushView;
import com.telnobex.sq.sh.view.UserProfileView;
import com.telnobex.sq.sh.view.ToolsView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.StringUtils2;

/**
 * Acts as the view for three presenters (user info, tools, message list) by implementing their
 * callback interfaces, many of which are empty here. It is also the click listener for the adapter
 * items, the verification dialog and the header icon, and the back-press callback for waiting
 * dialogs.
 */
public class NewFindFragment extends CommonBaseFragment implements AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolsView, UserProfileView, WaitingDialog.BackPressCallback, View.OnClickListener, PushView {
	public static final String TAG = "FindFragment";
	/**
	 * Activity captured in onCreate; used as the analytics context and for the adapter's layout
	 * manager in showToolData.
	 */
	private Context activityContext;
	/**
	 * Context from onAttach, refreshed in onCreateView when an instance is restored; used for
	 * toasts, shared preferences, the waiting dialog and the verification dialog.
	 */
	private Context attachedContext;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;
	/**
	 * Set in onCreate; until then setUserVisibleHint skips the analytics page calls, because the
	 * visibility hint can arrive before the fragment is created.
	 */
	private boolean created = false;
	@BindView(R.id.rltHeaderRoot)
	RelativeLayout rltHeaderRoot;
	@BindView(R.id.iv_more)
	ImageView iv_more;
	@BindView(R.id.tv_media_num)
	TextView tv_media_num;

	/**
	 * Section list handed to FindItemAdapter when it is built; showToolData clears and refills
	 * this same instance and then notifies the adapter, so assigning a new list here would leave
	 * the adapter drawing the old one.
	 */
	private List<DataBean> dataBeans = new ArrayList<>();
	/**
	 * Scratch list that showToolData reassigns to a fresh ArrayList before filling each section,
	 * so every DataBean keeps its own list even though this one field is reused.
	 */
	private List<ToolBean> recommendTools = new ArrayList<>();
	/**
	 * Collects think-list tools during showToolData; replaced with an empty list on each call.
	 */
	private List<ToolBean> thinkTools = new ArrayList<>();

	private FindItemAdapter itemAdapter = null;

	private com.telnobex.sq.bean.respone.userinfo.Data userData = null;

	/**
	 * Time of the last tool-list load that was not forced; loadData compares it with a 30-minute
	 * window to decide whether to reload.
	 */
	public long lastRefreshTime = 0;
	/**
	 * Push notices added by showPushLists; showToolData turns them into a notice section when the
	 * list is non-empty. This class only appends to it.
	 */
	private List<com.telnobex.sq.bean.respone.pushumeng.Data> pushNotices = new LinkedList<>();
	private Data findData;
	private Body messageBody;
	private com.telnobex.sq.bean.respone.news.Data newsData;

	/**
	 * True when loadData was called with force; showToolData then leaves lastRefreshTime
	 * unchanged, so a forced load does not push back the next timed reload.
	 */
	private boolean isRefreshing = false;
	/**
	 * Analytics values for the last tapped tool. Each starts as the placeholder also held in
	 * noDataTag and is overwritten only when the tapped tool supplies a non-empty value, so a
	 * field can keep the previous tool's value.
	 */
	private String parentIdValue = "no data";
	private String appIdValue = "no data";
	private String toolIdValue = "no data";
	private String systemTypeValue = "no data";
	private String mobileTypeValue = "no data";
	private String moduleTypeValue = "no data";
	private String orgIdValue = "no data";
	private String userIdValue = "no data";
	private String eventName = "find_tool_click";
	private String noDataTag = "no data";
	private String cateLevelValue = "no data";//应用层级

	/**
	 * Verification dialog built by showPhoneVerifyDialog; closing it cancels any running
	 * countdown.
	 */
	private AlertDialog phoneDialog;
	/**
	 * Send-code view in the verification dialog; disabled while a code request or countdown runs
	 * and enabled again by handleMessage or by a failed code reply.
	 */
	TextView sendCodeView;
	private EditText codeInput;

	/**
	 * Returns the position of the last section whose type name equals the literal below; the whole
	 * list is scanned so a later match replaces an earlier one. Returns 0 for a null or empty list
	 * or when nothing matches. Example: matches at positions 0 and 3 give 3.
	 */
	private int getLastEmptyTypeIndex() {

		int index = 0;
		if (dataBeans == null || dataBeans.size() <= 0) {

			return index;
		}

		for (int i = 0; i < dataBeans.size(); i++) {
			if ("".equals(dataBeans.get(i).getTypeName())) {

				index = i;

			}
		}

		return index;
	}


	View pendingView;
	private String appName;

	/**
	 * Stores the current login id and the current time under the preference keys that
	 * ToolClickEvent reads, so the same user skips verification for 24 hours, then closes the
	 * dialog and opens user management with the name saved by showPhoneVerifyDialog. commit writes
	 * synchronously, so the record is on disk before the activity starts.
	 */
	@Override
	public void showToolsMessage(String load) {

		DialogHelper.getInstance().dismissAll();
		attachedContext.getSharedPreferences("", Context.MODE_PRIVATE)
				.edit()
				.putString("codeVerification", AppConfig.loginUserId)
				.putLong("codeTime", System.currentTimeMillis())
				.commit();

		// phoneDialog is created only in showPhoneVerifyDialog, so that dialog must have been
		// shown before this runs.
		phoneDialog.dismiss();
		Intent intent = new Intent(NewFindFragment.this.getActivity(), Assistant_UserManageActivity.class);
		intent.putExtra("name", appName);// 应用名称
		NewFindFragment.this.startActivity(intent);
	}

	/**
	 * Only request type 1 is handled, with a toast; every other type is ignored.
	 */
	@Override
	public void navigate(PageRequest pageRequest) {

		if (pageRequest.type == 1) {
			AppUtils.showToast(attachedContext, "");
		}
	}

	/**
	 * Reacts to a CodeBody reply. A zero code starts a fresh countdown; any other code shows the
	 * reply's info text and enables the send view again if the dialog is still open, so the user
	 * can retry.
	 */
	@Override
	public void showToolsCode(CodeBody body) {
		DialogHelper.getInstance().dismissAll();
		if (body.getCode() == 0) {
			countdownTimer = new Timer();
			countdownSeconds = 60;
			// The task runs on the Timer's own thread, so it only posts the count and
			// handleMessage updates the view. Trace: it sends 60, 59, and so on down to 0; after
			// sending 0 the counter drops to -1 and the timer stops, so 61 messages go out over
			// about 60 seconds.
			countdownTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(countdownSeconds--);
					if (countdownSeconds == -1) {
						// 倒计时结束，停止定时器
						countdownTimer.cancel();
						countdownTimer.purge();
					}
				}
			}, 0, 1000);
		} else {
			AppUtils.showToast(attachedContext, body.getInfo());
			if (phoneDialog != null && phoneDialog.isShowing()) {
				sendCodeView.setEnabled(true);
			}
		}
	}

	/**
	 * Created anew for each successful code request; also cancelled when the verification dialog
	 * closes.
	 */
	private Timer countdownTimer;
	/**
	 * Seconds left, written by showToolsCode and decremented on the Timer thread.
	 */
	int countdownSeconds;
	/**
	 * Loads the user profile; created in initView, or lazily by loadData if that runs first.
	 */
	private UserInfoContract refreshPresenter;
	private PopupHelper noticeDialog;
	/**
	 * Tool presenter used for news, message counts, tool lists and sending and checking phone
	 * codes.
	 */
	private ComfixOperations toolPresenter;
	/**
	 * Message list presenter; created only in initView.
	 */
	private MessagePresenter listPresenter;
	private ToolMoreWin toolMoreWindow;

	/**
	 * Closes any waiting dialog first so it does not stay over the toast.
	 */
	@Override
	public void showToolsTip(String tip) {
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(attachedContext, tip);
	}

	/**
	 * Event type 2 reloads the profile, and showUserData then requests the tool list again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshs(EventMessage eventMessage) {
		if (eventMessage.type == 2) {
			refreshPresenter.loadUserInfo(AppConfig.accessToken);
		}

	}

	/**
	 * Event type 12 calls loadViewNews for the current login user; other types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshDiscuss(EventMessage eventMessage) {

		if (eventMessage.type == 12) {

			toolPresenter.loadViewNews(AppConfig.loginUserId);
		}
	}

	/**
	 * With no profile yet, only the profile is requested. With a profile, news, counts and the app
	 * list reload only when more than 30 minutes (1,800,000 ms) have passed since lastRefreshTime.
	 * Example: last load at t, a call at t+31 min passes the check, while at t+29 min only the
	 * message list is requested. The message list request runs on every call and needs
	 * listPresenter, which only initView creates, so call this once the view exists.
	 */
	public void loadData(boolean force) {

		isRefreshing = force;
		if (refreshPresenter == null) {
			refreshPresenter = new UserInfoPresenter3(this);
		}
		if (toolPresenter == null) {
			toolPresenter = new StockQueryPresenter(this);
		}
		if (this.userData==null){
			refreshPresenter.loadUserInfo(AppConfig.accessToken);

		}else {

			if (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 30) {

				toolPresenter.loadViewNews(AppConfig.loginUserId);
				toolPresenter.loadMessageCounts(AppConfig.loginUserId);

				toolPresenter.loadAppFindList(userData.getId(),userData.getOrgId());
			}
		}

		listPresenter.loadMessageList(AppConfig.loginUserId, 0, "1", "10", "1");
	}

	/**
	 * Both presenters are created together, in initView or in loadData, so the check on
	 * refreshPresenter covers toolPresenter too; before either exists nothing is requested.
	 */
	@Override
	public void onResume() {

		if (refreshPresenter != null) {

			toolPresenter.loadViewNews(AppConfig.loginUserId);
			toolPresenter.loadMessageCounts(AppConfig.loginUserId);
		}
		super.onResume();
	}

	/**
	 * Forwards visibility to analytics as page resume or pause, but only after onCreate has set
	 * created.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!created) {
			return;
		}
		if (isVisibleToUser) {
			MobclickAgent.onResume(getActivity());

		} else {
			MobclickAgent.onPause(getActivity());

		}
	}

	/**
	 * Drops the cached message body and stores a count of 0 under talkNum.
	 */
	@Override
	public void showToolsLoadError(String error) {

		messageBody = null;
		MmkvUtils.put("talkNum", 0);
	}

	@Override
	public void showToolsResult(ToolsResponse toolsResponse) {
	}

	@Override
	public void showBodyDetail(com.telnobex.sq.bean.respone.success.Body body) {
	}

	@Override
	public void hideToolsLoading() {

	}

	@Override
	public void showFindList(FindListBean body) {
		AppUtils.showToast(attachedContext, body.getBody().getInfo());
	}

	@Override
	public void showSuccessBody(com.telnobex.sq.bean.respone.success.Body body) {
	}

	@Override
	public void hideProfile() {

	}

	@Override
	public void showProfileError(String error) {
	}

	/**
	 * Closes any waiting dialog before showing the error message.
	 */
	@Override
	public void onRequestError(ErrorInfo error) {
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(attachedContext, error.getMessage());
	}

	@Override
	public void onDeleteDeviceError(ErrorInfo error) {

	}

	@Override
	public void onPushError(ErrorInfo error) {
		AppUtils.showToast(attachedContext, error.getMessage());
	}

	@Override
	public void onPushTimeout(ErrorInfo error) {
	}

	@Override
	public void onFindListError(ErrorInfo error) {
	}

	@Override
	public void showToolsEmpty() {
	}

	/**
	 * Stores the message count under talkNum, using 0 for a null body. When the count is positive
	 * and at least one section exists, it redraws the section found by getLastEmptyTypeIndex. A
	 * non-null body must also carry non-null data.
	 */
	@Override
	public void showNewsBody(Body body) {
		messageBody = body;
		int count;
		if (body != null) {
			count = body.getData().getMsgCount();
		} else {
			count = 0;
		}
		MmkvUtils.put("talkNum", count);
		// 刷新消息
		if (itemAdapter != null && count > 0 && dataBeans.size() > 0) {
			Logs.json("index:"+getLastEmptyTypeIndex());
			itemAdapter.notifyItemChanged(getLastEmptyTypeIndex());
		}

	}

	/**
	 * The badge shows the reminded count plus the system count and is hidden at 0; for example 2
	 * reminders and 3 system messages show 5.
	 */
	@Override
	public void showNewsData(com.telnobex.sq.bean.respone.news.Data data) {
		newsData = data;
		int count;
		if (data != null) {
			count = data.getReminedCount() + newsData.getSystemCount();
		} else {
			count = 0;
		}
		if (count == 0) {
			tv_media_num.setVisibility(View.GONE);
		} else {
			tv_media_num.setVisibility(View.VISIBLE);
			tv_media_num.setText("" + count);
		}
	}

	@Override
	public void onProfileLoaded(ErrorInfo error) {
	}

	@Override
	public void onToolsError(ErrorInfo error) {

	}

	/**
	 * Optional hook set from outside; onGlobalLayout passes this fragment to it on each call and
	 * does nothing while it is null.
	 */
	FragmentCallback globalLayoutLogic;

	@Override
	public void onGlobalLayout() {
		if (globalLayoutLogic != null) {
			globalLayoutLogic.bindFragment(this);
		}
	}


	public void setGlobalLayoutLogic(FragmentCallback globalLayoutLogic) {
		this.globalLayoutLogic = globalLayoutLogic;
	}

	public FragmentCallback getGlobalLayoutLogic() {
		return globalLayoutLogic;
	}

	/**
	 * Saves the login id under UserId and keeps the profile for loadData, the verification checks
	 * and the phone code requests. It then clears the cached camera auth configs so that
	 * showToolData can set them from the new list, and requests the tool list for the user's id
	 * and org.
	 */
	@Override
	public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {
		attachedContext.getSharedPreferences("", Context.MODE_PRIVATE)
				.edit()
				.putString("UserId", AppConfig.loginUserId)
				.commit();
		userData = data;

		CameraCacheHelper.authConfigs = null;

		toolPresenter.loadFindList(data.getId(),data.getOrgId());
	}

	@Override
	public void showProfileM0() {
	}

	public void onRefreshEnd() {

	}

	/**
	 * Flattens the nested lists into pushNotices in order, keeping what is already there; nothing
	 * is redrawn until the next showToolData call.
	 */
	@Override
	public void showPushLists(List<List<com.telnobex.sq.bean.respone.pushumeng.Data>> pushLists) {
		for (List<com.telnobex.sq.bean.respone.pushumeng.Data> datas : pushLists) {
			pushNotices.addAll(datas);
		}
	}

	@Override
	public void showPushMessage(String msg) {
	}

	@Override
	public void showToolsWarning(String msg) {
	}

	@Override
	public void showPushOpen(DataOpen body) {
	}

	@Override
	public void showPushTip(String message) {
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(attachedContext, message);
	}

	@Override
	public void getUserInfoCompleted() {

	}

	@Override
	public void showLogout(LogoutResponeBean responeBean) {

	}

	@Override
	public void clearSession() {

	}

	@Override
	public void onPasswordLoaded(ErrorInfo error) {

	}

	@Override
	public void onUserLoaded(ErrorInfo error) {

		AppUtils.showToast(attachedContext, error.getMessage());
	}

	@Override
	public void showPasswordUpdated(UpdatePwdResponeBean body) {

	}

	@Override
	public void showUserInfo(UserInfoResponeBean body) {
	}

	@Override
	public void showSuccess(SuccessResponseBean bean) {
	}

	@Override
	public void showProfileEmpty() {

	}

	/**
	 * Builds a notice popup. The image is loaded from img through Glide, and the title, message
	 * and button are each hidden when their text is empty; the divider hides with the button. The
	 * message uses LinkMovementMethod so clickable spans in it respond to taps. The popup is kept
	 * in noticeDialog so dismissNoticeDialog can close it.
	 */
	private void showNoticeDialog(String title, String img, CharSequence message, String positiveBtn,
						  View.OnClickListener listener) {

		View layout = View.inflate(requireActivity(), R.layout.dialog_notice, null);
		ImageView topImgIv = layout.findViewById(R.id.top_img);
		TextView messageTv = layout.findViewById(R.id.message);
		TextView titleTv = layout.findViewById(R.id.title);
		FrameLayout contentFram = layout.findViewById(R.id.content_fram);
		View centerLine = layout.findViewById(R.id.center_line);
		TextView positiveButton = layout.findViewById(R.id.positiveButton);
		Glide.with(layout).load(img).into(topImgIv);
		contentFram.setPadding(0, 0, 0, 0);
		if (TextUtils.isEmpty(positiveBtn)) {
			positiveButton.setVisibility(View.GONE);
			centerLine.setVisibility(View.GONE);
		} else {
			positiveButton.setText(positiveBtn);
			positiveButton.setOnClickListener(listener);
		}
		if (TextUtils.isEmpty(title)) {
			titleTv.setVisibility(View.GONE);
		} else {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
		}
		if (TextUtils.isEmpty(message)) {
			messageTv.setVisibility(View.GONE);
		} else {
			messageTv.setVisibility(View.VISIBLE);
			messageTv.setText(message);
			messageTv.setMovementMethod(LinkMovementMethod.getInstance());
		}
		noticeDialog = new PopupHelper.Builder(requireActivity())
				.create();
		noticeDialog.setContentView(layout);
		noticeDialog.show();

	}

	/**
	 * Shows a short message dialog that a Timer closes after 3,500 ms and asks for coarse and fine
	 * location. On grant it shows a waiting dialog, fetches one location, closes the wait and
	 * hands the location to onLocation. On denial the denied permission names go to the permission
	 * dialog and onLocation is not called.
	 */
	private void requestLocation(Function1<BDLocation, Unit> onLocation) {
		final android.app.AlertDialog dg = new android.app.AlertDialog.Builder(getContext()).setMessage("")
				.show();
		Timer timer = new Timer();
		// The Timer runs the task on its own thread and is cancelled after that single run, which
		// ends the thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				dg.dismiss();
				timer.cancel();
			}
		}, 3500);
		PermissionKt.requestPermissionsFromFragment(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new ActionCallback<Unit>() {
			@Override
			public Unit invoke() {
				showWaitDialog("");
				LocationUtils.INSTANCE.requestLocation(new Function1<BDLocation, Unit>() {
					@Override
					public Unit invoke(BDLocation bdLocation) {
						dismissLoading();
						return onLocation.invoke(bdLocation);
					}
				});
				return Unit.INSTANCE;
			}
		}, new Function1<String[], Unit>() {
			@Override
			public Unit invoke(String[] strings) {
				PermissionUtils.INSTANCE.showPermissionDialog(requireActivity(), Arrays.asList(strings));
				return Unit.INSTANCE;
			}
		});
	}

	/**
	 * Callers build the full URL, including any query string, before calling this.
	 */
	private void openHtmlPage(String name, String url) {
		Intent intent = new Intent(getActivity(), HTMLActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * Binds the views, sizes the header for the status bar and creates the three presenters for
	 * this view.
	 */
	@Override
	public void initView(@NonNull View v) {
		ButterKnife.bind(this, v);

		int height = AppUtils.getStatusBarHeight(attachedContext);
		// The header is 48dp plus the status bar tall; the top padding adds 9dp below the status
		// bar and the bottom padding is 8dp. Example: a 72 px status bar on a density-3 screen
		// gives 144 + 72 = 216 px, which passes through px2dp and back through dp2px.
		if (height > 0) {
			int headHeight = DensityUtil.dp2px(48);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(DensityUtil.px2dp(headHeight + height)));
			rltHeaderRoot.setLayoutParams(lp);
			rltHeaderRoot.setPadding(0, height + DensityUtil.dp2px(9), 0, DensityUtil.dp2px(8));
		}
		// The presenters are rebuilt with each new view, since onDestroyView detaches the user and
		// tool presenters.
		listPresenter = new MessagePresenterImpl(this);
		toolPresenter = new StockQueryPresenter(this);
		refreshPresenter=new UserInfoPresenter3(this);
		// A retained page's new view (after rotation) shows the tools it already has.
		if (itemAdapter != null) {
			rv_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
			rv_list.setAdapter(itemAdapter);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_find_new;
	}


	//工具点击事件
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ToolClickEvent(ToolItem toolItem) {

		// Rejects a null tool with a toast and a tool without a redirect URL silently, records
		// analytics, then chooses one target. The else-if chain below is checked from top to
		// bottom and the first match wins, so a case added above another changes which tools reach
		// it.
		ToolBean toolBean = toolItem.tool;

		if (toolBean == null) {
			AppUtils.showToast(attachedContext, "");
			return;
		}
		if (toolBean.getRedirectUrl() == null){
			return;
		}
		// AppSession also receives the app id and the name, for the screens opened below.
		if (!StringUtils2.isEmpty(toolBean.getParentId())) {
			parentIdValue = toolBean.getParentId().trim();
		}
		if (!StringUtils2.isEmpty(toolBean.getAppId())) {
			appIdValue = toolBean.getAppId().trim();
			AppSession.setAppId(appIdValue);
		}
		if (!StringUtils2.isEmpty(toolBean.getId())) {
			toolIdValue = toolBean.getId().trim();
		}
		if (!StringUtils2.isEmpty(toolBean.getSystemType())) {
			systemTypeValue = toolBean.getSystemType().trim();
		}
		if (!StringUtils2.isEmpty(String.valueOf(toolBean.getModuleType()))) {
			moduleTypeValue = String.valueOf(toolBean.getModuleType());
		}
		if (!StringUtils2.isEmpty(toolBean.getName())) {
			appName=toolBean.getName().trim();
			AppSession.setAppName(appName);
		}
		if (!StringUtils2.isEmpty(String.valueOf(toolBean.getCateLevel()))) {
			cateLevelValue = String.valueOf(toolBean.getCateLevel());
		}
		if (!StringUtils2.isEmpty(AppConfig.loginUserId)) {
			userIdValue = AppConfig.loginUserId;
		}
		if (!StringUtils2.isEmpty(AppConfig.loginUserId)) {
			orgIdValue = AppConfig.loginOrgId;
		}

		// A separate analytics event with the tool id, sent only for tools whose type name equals
		// this literal.
		if ("".equals(toolBean.getTypeName())){

			Map<String, String> m = new HashMap<>();
			m.put("", toolBean.getId());
			MobclickAgent.onEvent(getActivity(), "c_suggest-application", m);
		}

		// showToolData gives type 6 to tools in the recommended section; these are checked for
		// availability and access before anything opens.
		if (toolBean.getType() == 6) {

			// isUse 0 sends a type-105 page request to the host with the tool name, the app id and
			// the description path under the company server. The host activity must implement
			// ActivityCallback, because the cast here is unchecked.
			if (toolBean.getIsUse() == 0) {

				FragmentActivity fragmentActivity = getActivity();
				PageRequest pageRequest=new PageRequest(105);
				pageRequest.title = toolBean.getName();
				pageRequest.appId = appIdValue;
				pageRequest.payload = AppConfig.companyServerUrl + toolBean.getDescUrl();
				((ActivityCallback)fragmentActivity).navigate(pageRequest);
				return;

			}
			if (toolBean.getUserFlag() == 0) {
				// 无访问权限时弹出应用描述
				String desc;
				if (toolBean.getCode().equals("")) {
					desc = "\u5e94\u7528\u63cf\u8ff0\uff1a\u603b\u90e8\u7edf\u4e00\u89c4\u8303\u5de1\u68c0\u6807\u51c6\uff1b\u7ba1\u7406\u4eba\u5458\u5b9e\u65f6\u53c2\u4e0e\u5de1\u68c0\uff0c\u53ca\u65f6\u53cd\u9988\u5de1\u68c0\u7ed3\u679c\uff0c\u5feb\u901f\u4e0b\u53d1\u6574\u6539\u4efb\u52a1\u5230\u95e8\u5e97\u3002\u76d1\u7763\u6574\u6539\u8fc7\u7a0b\uff0c\u63d0\u9ad8\u5de5\u4f5c\u6548\u7387\u3002";
				} else {
					desc = "\u5e94\u7528\u63cf\u8ff0\uff1a\u901a\u8fc7\u4efb\u52a1\u5171\u62c5\u5f62\u5f0f\u6307\u6d3e\u4efb\u52a1\uff0c\u53ef\u968f\u65f6\u8fdb\u884c\u4efb\u52a1\u8ddf\u8fdb\u3001\u4efb\u52a1\u6267\u884c\u4ee5\u53ca\u4efb\u52a1\u8fdb\u5c55\u53cd\u9988\uff0c\u6709\u6548\u63d0\u9ad8\u56e2\u961f\u843d\u5730\u80fd\u529b\u3002";
				}
				// The text is one of two fixed descriptions, picked by code, followed by a fixed
				// suffix. The second span colors the text from the end of the description to the
				// end of the suffix; flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
				SpannableString spannable = new SpannableString(desc
						+ "\uff08\u60a8\u6682\u65e0\u5f53\u524d\u5e94\u7528\u8bbf\u95ee\u6743\u9650\uff0c\u5982\u9700\u4f7f\u7528\uff0c\u53ef\u8054\u7cfb\u4f01\u4e1a\u7ba1\u7406\u5458\u6388\u6743\u5f00\u901a\uff09");
				spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), desc.length(), desc.length(), 18);
				spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), desc.length(), spannable.length(), 18);
				// The popup's button closes it through dismissNoticeDialog; returning here skips
				// the analytics event and every other target.
				showNoticeDialog(toolBean.getName(), AppConfig.companyServerUrl + toolBean.getImg(), spannable, "", this::dismissNoticeDialog);
				return;
			}
		}

		//埋点

		Map<String, String> m = new HashMap<>();
		// Event c_find_tools_info carries the values gathered above, including the placeholder for
		// any field no tool has supplied yet.
		m.put("parentId", parentIdValue);
		m.put("appId", appIdValue);
		m.put("", toolIdValue);
		m.put("systemType", systemTypeValue);
		m.put("mobileType", mobileTypeValue);
		m.put("moduleType", moduleTypeValue);
		m.put("name", appName);
		m.put("cateLevel", cateLevelValue);
		m.put("orgId", orgIdValue);
		m.put("user_id", userIdValue);
		m.put("event_name", eventName);
		MobclickAgent.onEvent(activityContext,"c_find_tools_info",m);


		// H5 tools whose flag matches need the device location: the URL template is filled with
		// the code and a longitude,latitude pair before the page opens. Example: if the formatter
		// yields 121.47 and 31.23, the pair is 121.47,31.23.
		String isH5 = toolBean.getIsH5();
		if (!StringUtils2.isEmpty(isH5) && StringUtils2.isEqual("", isH5)) {
			//打开h5 页面条件
			String url = toolBean.getRedirectUrl();
			requestLocation(new Function1<BDLocation, Unit>() {
				@Override
				public Unit invoke(BDLocation aMapLocation) {
					DecimalFormat df = new DecimalFormat("");//初始化格式
					String strLong = df.format(aMapLocation.getLongitude());//获取经度
					String strLat = df.format(aMapLocation.getLatitude());//获取纬度
					String token = AppConfig.accessToken;
					String orgId = AppConfig.loginOrgId;
					String appCode = toolBean.getCode();
					//组装工作台url
					String redirectUrl = UrlBuilder.fillUrlTemplate(url, toolBean.getCode(), strLong+","+strLat);
					openHtmlPage(toolBean.getName(), redirectUrl);
					return Unit.INSTANCE;
				}
			});
			// Returns right after asking for location; the page opens later from the callback, and
			// not at all if permission is denied.
			return;
		}

		// The host-page branches send PageRequest types 38 and 16, and only when the activity
		// implements ActivityCallback; otherwise the tap does nothing.
		if (toolBean.getRedirectUrl().equals("")) {
			FragmentActivity fragmentActivity = getActivity();
			if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
				PageRequest pageRequest = new PageRequest(38);

				((ActivityCallback)(fragmentActivity)) .navigate(pageRequest);
			}
		} else if (toolBean.getCode().equals("")) {

			//开启页面
			FragmentActivity fragmentActivity = getActivity();

			if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
				PageRequest pageRequest = new PageRequest(16);
				pageRequest.payload = toolBean.getName();//应用名称

				((ActivityCallback)(fragmentActivity)).navigate(pageRequest);
			}
		} else if (toolBean.getCode().equals("")) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_TaskActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if ("".equals(toolBean.getCode())) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_MustDailyActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if (toolBean.getCode().equals("")) {

			Intent intent = new Intent(getActivity(), Assistant_DataManageActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if (toolBean.getCode().equals("")) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_DailyCheckActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if (toolBean.getCode().equals("")) {

			// Needs a loaded profile that has a phone number: with no profile nothing happens, and
			// without a phone a toast asks the user to bind one.
			if (userData != null) {

				if (TextUtils.isEmpty(userData.getMobilePhone())) {

					AppUtils.showToast(attachedContext, "请先到个人中心绑定手机");
				} else {
					SharedPreferences sharedPreferences = attachedContext.getSharedPreferences("", Context.MODE_PRIVATE);
					String verification = sharedPreferences.getString("codeVerification", "");
					long codeTime = sharedPreferences.getLong("codeTime", 0);
					// A stored verification is reused only when its id equals the current login id
					// and it is under 24 hours (86,400,000 ms) old. Example: verified at 09:00 and
					// tapped at 09:01 the next day is 86,460,000 ms later, so the dialog shows
					// again.
					if (TextUtils.isEmpty(verification) || !verification.equals(AppConfig.loginUserId)
							|| System.currentTimeMillis() - codeTime > 24 * 3600 * 1000) {
						showPhoneVerifyDialog(userData.getMobilePhone(), "", toolBean.getName());
					} else {
						Intent intent = new Intent(NewFindFragment.this.getActivity(), Assistant_UserManageActivity.class);
						intent.putExtra("name", toolBean.getName());// 应用名称
						NewFindFragment.this.startActivity(intent);
					}


				}
			}
		} else if (toolBean.getCode().equals("")) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_CruiseShopActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			// getAuthConfigs is read without a null check, so this tool must carry auth configs;
			// the JSON extra is added only when the photo config list is non-empty.
			AuthConfigs configs = toolBean.getAuthConfigs();
			if (configs.getGLOBAL_AUTH_CONFIG_PHOTO() != null && configs.getGLOBAL_AUTH_CONFIG_PHOTO().size() > 0) {
				intent.putExtra("authConfigs", new Gson().toJson(configs));
			}
			startActivity(intent);
		} else if (toolBean.getCode().equals("")) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_GoalActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if (toolBean.getCode().equals("")) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_FreshActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if (toolBean.getCode().equals("APPSPSD")) {


			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_MarketSurveyActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			// Same auth-config rule as the cruise shop branch.
			AuthConfigs configs = toolBean.getAuthConfigs();
			if (configs.getGLOBAL_AUTH_CONFIG_PHOTO() != null && configs.getGLOBAL_AUTH_CONFIG_PHOTO().size() > 0) {
				intent.putExtra("authConfigs", new Gson().toJson(configs));
			}
			startActivity(intent);
		} else if (toolBean.getCode().equals("")) {

			Intent intent = new Intent(getActivity(), Assistant_GoodsDisplayActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			// Same auth-config rule as the cruise shop branch.
			AuthConfigs configs = toolBean.getAuthConfigs();
			if (configs.getGLOBAL_AUTH_CONFIG_PHOTO() != null && configs.getGLOBAL_AUTH_CONFIG_PHOTO().size() > 0) {
				intent.putExtra("authConfigs", new Gson().toJson(configs));
			}
			startActivity(intent);
		} else if (toolBean.getRedirectUrl().equals("")) {

			//开启页面
			Intent intent = new Intent(getActivity(), Assistant_GoodsNotesActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			startActivity(intent);
		} else if (toolBean.getRedirectUrl().equals("APPBG")) {

			// This branch matches on the redirect URL rather than the code, and passes that value
			// on as the code extra.
			Intent intent = new Intent(getActivity(), Assistant_DataAnalysisActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			intent.putExtra("code", toolBean.getRedirectUrl());
			startActivity(intent);
		} else if (toolBean.getCode().equals("APP1011")) {

			// Passes the redirect URL unchanged as the url extra.
			Intent intent = new Intent(getActivity(), FSCMActivity.class);
			intent.putExtra("name", toolBean.getName());//应用名称
			intent.putExtra("url", toolBean.getRedirectUrl());
			startActivity(intent);
		} else if ("".equals(toolBean.getName())) {

			// Matched by tool name; the name goes in as the title extra and the code as the code
			// extra.
			Intent intent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
			intent.putExtra("title", toolBean.getName());
			intent.putExtra("code", toolBean.getCode());
			startActivity(intent);
		}
		else if (toolBean.getCode().equals("")) {
			// Only the token is appended; for example redirect R and token T give R?token=T.
			String url = "?token=" + AppConfig.accessToken;
			openHtmlPage(toolBean.getName(), toolBean.getRedirectUrl()+url);
		}
		else if (!toolBean.getCode().equals("")
				&&
				!toolBean.getCode().equals("")
		) {

			if (!toolBean.getCode().equals("")
					&& !toolBean.getCode().equals("")
			) {
				// APPTL opens DiscussActivity with type 3; any other code goes to the host as a
				// type-105 request whose payload is the redirect URL. The cast assumes the host
				// implements ActivityCallback.
				if (toolBean.getCode().equals("APPTL")) {
					Intent intent = new Intent(getActivity(), DiscussActivity.class);
					intent.putExtra("type", 3);
					startActivity(intent);
				} else if (!toolBean.getCode().equals("")) {
					PageRequest pageRequest = new PageRequest(105);
					pageRequest.payload = toolBean.getRedirectUrl();
					pageRequest.title = toolBean.getName();
					((ActivityCallback)getActivity()).navigate(pageRequest);
				}
			} else {
				requestLocation(new Function1<BDLocation, Unit>() {
					@Override
					public Unit invoke(BDLocation aMapLocation) {
						DecimalFormat df = new DecimalFormat("");//初始化格式
						String strLong = df.format(aMapLocation.getLongitude());//获取经度
						String strLat = df.format(aMapLocation.getLatitude());//获取纬度
						String token = AppConfig.accessToken;
						String orgId = AppConfig.loginOrgId;
						String appCode = toolBean.getCode();
						// Query order is token, orgId, coordinate, appCode; for example
						// R?token=T&orgId=O&coordinate=lng,lat&appCode=C.
						String coordinate = strLong + "," + strLat;
						String url = "?token=" + token + "&orgId=" + orgId
								+ "&coordinate=" + coordinate
								+ "&appCode=" + appCode;
						openHtmlPage(toolBean.getName(), toolBean.getRedirectUrl() + url);
						return Unit.INSTANCE;
					}
				});
			}
		} else {
			// Fallback target: the token and org id are appended, for example R?token=T&orgId=O.
			String url = "?token=" + AppConfig.accessToken + "&orgId=" + AppConfig.loginOrgId;
			openHtmlPage(toolBean.getName(), toolBean.getRedirectUrl() + url);
		}

	}

	/**
	 * Routes the send, confirm and close views to onClick and stores workName in appName for
	 * showToolsMessage; the phone number is shown masked by AppUtils.maskMiddle. The dialog can't
	 * be closed by an outside touch, and closing it by any means cancels the running countdown.
	 */
	void showPhoneVerifyDialog(String mobilePhone, String toolId, String workName) {

		View layout = View.inflate(attachedContext, R.layout.dialog_phone_vdt, null);
		codeInput = layout.findViewById(R.id.input_code);
		TextView phoneTv = layout.findViewById(R.id.phone_tv);
		ImageView img = layout.findViewById(R.id.dialog_img);
		sendCodeView = layout.findViewById(R.id.send_code);
		TextView sureBtn = layout.findViewById(R.id.sure_btn_tv);
		sendCodeView.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		img.setOnClickListener(this);
		this.appName = workName;
		phoneTv.setText(AppUtils.maskMiddle(mobilePhone));

		phoneDialog = new AlertDialog.Builder(attachedContext).create();
		phoneDialog.setCanceledOnTouchOutside(false);
		phoneDialog.setOnDismissListener(dialog -> {

			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
		});
		phoneDialog.setView(layout);
		phoneDialog.show();
	}

	/**
	 * Rebuilds the sections from a tool reply. With data it keeps the reply, stamps
	 * lastRefreshTime unless the load was forced, and caches in CameraCacheHelper the photo auth
	 * configs of a matching tool, where a later match replaces an earlier one. Sections are then
	 * added in a fixed order: recommended (6), notices (7), task (0), goods daily (2), manager
	 * (3), system tools (4). Each tool is retagged with its section's type, a missing or empty
	 * list adds no section, and a null reply leaves no sections.
	 */
	@Override
	public void showToolData(Data data) {
		if (data != null) {
			findData = data;
			if (!isRefreshing) {
				lastRefreshTime = System.currentTimeMillis();
			}
			for (ToolBean bean : findData.getToolList()) {
				if (bean.getCode().equals("")) {
					AuthConfigs authConfigs = bean.getAuthConfigs();
					if (authConfigs != null && authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO() != null
							&& authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size() > 0) {
						CameraCacheHelper.authConfigs = bean.getAuthConfigs();
					}
				}
			}
		}
		// Cleared in place rather than replaced, because the adapter holds this same list.
		dataBeans.clear();
		recommendTools = new ArrayList<>();
		thinkTools = new ArrayList<>();
		if (data != null) {
			if (data.getRecommList() != null && data.getRecommList().size() > 0) {
				recommendTools = new ArrayList<>();
				for (ToolBean bean : data.getRecommList()) {
					bean.setType(6);
					bean.setTypeName("");
					recommendTools.add(bean);
				}
				DataBean dataBean = new DataBean();
				dataBean.setType(6);
				dataBean.setTypeName("");
				dataBean.setRecommList(recommendTools);
				dataBeans.add(dataBean);
			}
			// Notices come from pushNotices, not from the reply, so they appear only once
			// showPushLists has run; the section uses that list directly instead of a copy.
			if (pushNotices != null && pushNotices.size() > 0) {
				List<Object> titles = new LinkedList<>();
				for (com.telnobex.sq.bean.respone.pushumeng.Data notice : pushNotices) {
					titles.add(notice.getTitle());
				}
				DataBean dataBean = new DataBean();
				dataBean.setType(7);
				dataBean.setTypeName("");
				dataBean.setNoticeList(pushNotices);
				dataBeans.add(dataBean);
			}
			if (data.getTaskList() != null && data.getTaskList().size() > 0) {
				recommendTools = new ArrayList<>();
				for (ToolBean bean : data.getTaskList()) {
					bean.setType(0);
					bean.setTypeName("");
					recommendTools.add(bean);
				}
				DataBean dataBean = new DataBean();
				dataBean.setType(0);
				dataBean.setTypeName("");
				dataBean.setTaskList(recommendTools);
				dataBeans.add(dataBean);
			}
			if (data.getThinkList() != null && data.getThinkList().size() > 0) {
				for (ToolBean bean : data.getThinkList()) {
					bean.setType(1);
					bean.setTypeName("");
					thinkTools.add(bean);
				}
			}
			if (data.getGoodsDailyList() != null && data.getGoodsDailyList().size() > 0) {
				recommendTools = new ArrayList<>();
				for (ToolBean bean : data.getGoodsDailyList()) {
					bean.setType(2);
					bean.setTypeName("");
					recommendTools.add(bean);
				}
				DataBean dataBean = new DataBean();
				dataBean.setType(2);
				dataBean.setTypeName("");
				dataBean.setGoodsDailyList(recommendTools);
				dataBeans.add(dataBean);
			}
			if (data.getManagerList() != null && data.getManagerList().size() > 0) {
				recommendTools = new ArrayList<>();
				for (ToolBean bean : data.getManagerList()) {
					bean.setType(3);
					bean.setTypeName("");
					recommendTools.add(bean);
				}
				DataBean dataBean = new DataBean();
				dataBean.setType(3);
				dataBean.setTypeName("");
				dataBean.setManagerList(recommendTools);
				dataBeans.add(dataBean);
			}
			if (data.getSysToolList() != null && data.getSysToolList().size() > 0) {
				recommendTools = new ArrayList<>();
				for (ToolBean bean : data.getSysToolList()) {
					bean.setType(4);
					bean.setTypeName("");
					recommendTools.add(bean);
				}
				DataBean dataBean = new DataBean();
				dataBean.setType(4);
				dataBean.setTypeName("");
				dataBean.setSysToolList(recommendTools);
				dataBeans.add(dataBean);
			}
		}
		// The adapter and layout manager are created on the first reply only; later replies just
		// notify, and initView attaches the same adapter to a new view. Item taps from the adapter
		// go to onClick.
		if (itemAdapter == null) {
			rv_list.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
			itemAdapter = new FindItemAdapter(dataBeans, this::onClick);
			rv_list.setAdapter(itemAdapter);
		} else {
			itemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showFindData(com.telnobex.sq.bean.respone.findst.Data data) {

	}

	/**
	 * 更多浮窗点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only clicks from the more_lv list are handled. Each item is a map whose menu id picks
		// either the messages screen or a type-30 host request, and the popup closes afterwards.
		int viewId = parent.getId();
		if (R.id.more_lv == viewId) {

			HashMap<String, Object> parke = (HashMap<String, Object>) parent.getAdapter().getItem(position);
			String id_menu = (String) parke.get("");
			if (id_menu.equals("")) {
				//消息
				startActivity(new Intent(getActivity(), MessageActivity.class));

			} else if (id_menu.equals("")) {
				FragmentActivity fragmentActivity = getActivity();

				if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
					PageRequest pageRequest = new PageRequest(30);
					((ActivityCallback)(fragmentActivity)).navigate(pageRequest);
				}
			}
			toolMoreWindow.dismiss();
		}
	}

	/**
	 * Kept for toasts, preferences and dialogs; onAttach runs before onCreate, so the context is
	 * set before those calls.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		attachedContext = context;
	}

	/**
	 * Shared click handler for the header icon, the verification dialog views and the adapter
	 * items, dispatched by view id.
	 */
	@Override
	@OnClick(R.id.iv_more)
	public void onClick(View view) {
		int i = view.getId();
		if (R.id.send_code == i) {
			//发送验证码
			if (userData != null) {
				// The send view stays disabled until a failed reply or the end of the countdown
				// enables it again; showToolsCode closes the waiting dialog opened here.
				sendCodeView.setEnabled(false);
				DialogHelper.getInstance().showWaitingDialogWithText(attachedContext, "", this::onBackPressRequested);
				toolPresenter.sendPhoneCode(userData.getMobilePhone());
			}
		} else if (R.id.sure_btn_tv == i) {
			//提交验证码
			DialogHelper.getInstance().showWaitingDialogWithText(attachedContext, "", this::onBackPressRequested);
			// Sends the phone number with the trimmed code the user entered. ToolClickEvent opens
			// this dialog only when a profile is loaded, so userData and codeInput are set by now.
			toolPresenter.verifyCode(userData.getMobilePhone(), codeInput.getText().toString().trim());
		} else if (R.id.dialog_img == i) {
			//dialog叉关闭
			if (phoneDialog != null && phoneDialog.isShowing()) {
				phoneDialog.dismiss();
			}
		} else if (R.id.iv_more == i) {

			//点击进入右上角消息
			MobclickAgent.onEvent(activityContext, "c_message");
			startActivity(new Intent(getActivity(), MessageActivity.class));
		} else if (R.id.item_click == i) {
			MobclickAgent.onEvent(NewFindFragment.this.getActivity(), "c_System-notifications");
			// The row's tag holds the push notice, which is passed on as jumpData with flag 1.
			com.telnobex.sq.bean.respone.pushumeng.Data data = (com.telnobex.sq.bean.respone.pushumeng.Data) view.getTag();
			Intent intent = new Intent(NewFindFragment.this.getActivity(), MessageActivity.class);
			intent.putExtra("jumpData", data);
			intent.putExtra("flag", 1);
			startActivity(intent);

		}
	}

	public void showMessageCleared() {

	}

	@Override
	public void onBackPressRequested() {
	}

	/**
	 * The fragment is retained across configuration changes, so fields such as dataBeans,
	 * itemAdapter and userData survive. The EventBus registration made here is dropped in
	 * onDestroyView and restored in onCreateView.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true;
		setRetainInstance(true);
		EventBus.getDefault().register(this);
		activityContext = getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

		applyStatusBar();
		// A retained page gets a new view after rotation: it listens again, as it stops in onDestroyView.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		//恢复实例时重新获取 Context
		if (savedInstanceState != null) {
			attachedContext = getContext();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Detaches the user and tool presenters, which initView replaces for the next view.
	 * removeAllStickyEvents clears sticky events on the whole default bus, not only those for this
	 * subscriber.
	 */
	@Override
	public void onDestroyView() {
		if (refreshPresenter != null) {
			refreshPresenter.detachView();
		}
		if (toolPresenter != null) {
			toolPresenter.detachView();
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().removeAllStickyEvents();
			EventBus.getDefault().unregister(this);
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Shows the shared waiting dialog with this fragment as its back-press callback and returns
	 * that dialog.
	 */
	@Override
	public Dialog getDialog() {

		DialogHelper.getInstance().showWaitingDialogWithText(attachedContext, "", this);
		return DialogHelper.getInstance().getWaitingDialog();
	}

	/**
	 * Draws the countdown ticks posted by showToolsCode. A positive count is written into the
	 * label in gray, and 0 or less enables the send view again in blue.
	 */
	@Override
	public void handleMessage(Message message) {

		if (message.what <= 0) {
			sendCodeView.setEnabled(true);
			sendCodeView.setText("");
			sendCodeView.setTextColor(getResources().getColor(R.color.blue_light));
		} else {
			sendCodeView.setText("" + message.what + ")");
			sendCodeView.setTextColor(getResources().getColor(R.color.gray_999));
		}
	}

	/**
	 * Click target for the notice popup's button; relies on showNoticeDialog having set
	 * noticeDialog.
	 */
	private void dismissNoticeDialog(View view) {
		noticeDialog.dismiss();
	}
}
