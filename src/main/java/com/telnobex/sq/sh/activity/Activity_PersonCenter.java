/*
 * Shows a personal-center screen: initView binds views, shows or hides rows by integer flags read
 * from AppPreferences, and asks userPresenter for the user's info, whose onUserInfo callback fills
 * the name, phone, avatar, device and push labels and attaches most row listeners. Row clicks in
 * onClick open activities, show confirm dialogs or build an ActionEvent that onAction turns into
 * an activity start or a fragment shown by switchFragment. Shown fragments are tracked in the
 * static fragmentStack together with currentFragment, and handleBackNavigation unwinds them before
 * the activity finishes. An avatar change runs getRoot, openImageSelector, onActivityResult 123,
 * cropImage, onActivityResult 321, a handler message, onHandleMessage, onPhotoUploaded and
 * onUserHeadUpdated in that order, ending with a fresh user-info request.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.common.CommonUtils;
import com.telnobex.sq.common.StorageUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.AppConfigHolder;
import com.telnobex.sq.sh.AppPreferences;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.UpdateWin;
import com.telnobex.sq.sh.PopWin.CommonDialog;
import com.telnobex.sq.sh.model.ReportTreeData;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.fragment.BindPhoneFragment;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.view.AnalysisView;
import com.telnobex.sq.sh.view.ServiceDataView;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.viewbyself.DialogUtils;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;

import d.a.a.j;
import lib.net.base.config.ApiConstants;
import lib.net.base.event.ErrorEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心
 */
public class Activity_PersonCenter extends BaseActivity implements View.OnClickListener, AnalysisView, EasyPermissions.PermissionCallbacks, ConfirmDialog.ConfirmListener, ServiceDataView {

    /**
     * person_ll is the header block that initView stretches by the status-bar height;
     * service_dynamic_ll is shown and clickable only when the SERVICE_ACTION preference is 1.
     */
    LinearLayout person_ll, service_dynamic_ll;
    /**
     * Finishes the activity when tapped and serves as the anchor view for updateWindow in
     * onVersionChecked; initView pushes it down by the status-bar height.
     */
    RelativeLayout back_img;

    /**
     * Visible and clickable only when TELNOBEX_QRCODE is 1; a tap raises ActionEvent type 43,
     * which onAction maps to ShareImgFragment.
     */
    LinearLayout app_share_ll;

    /**
     * Shown only when INDEPENDENT_PASSWORD is 1; onClick disables it while its dialog is open and
     * re-enables it 500 ms after the dialog closes.
     */
    LinearLayout person_indepen_ll;

    /**
     * Gets its click listener only in onUserInfo, so taps before user info arrives do nothing; a
     * tap raises type 9, shown as UserInfoFragment.
     */
    LinearLayout person_base_ll;

    /**
     * Gets its listener only in onUserInfo, after mobilePhone is set, so the type 12 event always
     * carries the value from the latest response.
     */
    LinearLayout person_phone_ll;

    LinearLayout person_pw_ll;

    LinearLayout wechat_notify_ll;

    LinearLayout person_cache_ll;


    /**
     * Starts a version check through wechatPresenter; the answer arrives in onVersionChecked.
     */
    LinearLayout person_version_ll;

    /**
     * PROBLEM_FEEDBACK defaults to 1, so this row shows when the key is missing, unlike the rows
     * whose flags default to 0.
     */
    LinearLayout person_question_ll;

    LinearLayout person_location_ll;

    /**
     * Visible when the user info reports isShowUmDeviceId "1"; clickable only while the reported
     * device id is non-empty.
     */
    LinearLayout person_device_ll;

    LinearLayout push_set_ll;


    /**
     * Logout button; its listener in initView ignores a second tap that comes within 500 ms of the
     * previous one.
     */
    RelativeLayout login_out_rl;


    /**
     * Main settings content; switchFragment makes it INVISIBLE and handleBackNavigation makes it
     * VISIBLE again when the last fragment is removed.
     */
    RelativeLayout content_rl;
    /**
     * The fragment switchFragment last showed; null means the main content is on screen, and
     * handleBackNavigation relies on this when the stack holds one entry or none.
     */
    BaseFragment currentFragment;
    /**
     * This list is static, so it is shared by every instance of this activity, and onDestroy
     * empties it. Its last entry is the fragment on screen, and handleBackNavigation pops from the end.
     */
    public static List<BaseFragment> fragmentStack = new LinkedList<>();

    TextView user_name_tv;
    /**
     * Shows mobilePhone passed through CommonUtils.formatPhone, or the raw value when it is empty.
     */
    TextView show_phone;
    TextView version_code;
    TextView cache_size;

    /**
     * Reads "去开启" while independent_switch is false and "去关闭" while it is true; RefreshEvent type
     * 13 sets the latter after the password screen returns.
     */
    TextView show_indepen;

    /**
     * Reads "解绑" while a device id is bound and "已解绑" after onUserInfo sees none or
     * onDeviceUnbound succeeds.
     */
    TextView show_device;

    TextView bind_device;

    /**
     * Its text doubles as state: onClick compares it with "点击开启" to choose between turning push on
     * and opening WechatImgFragment.
     */
    TextView wechat_notify_val;

    /**
     * Made visible by showNewVersionDot when ApiConstants.hasNewVersion is set; nothing in this
     * class hides it again.
     */
    ImageView version_new_img;

    ImageView device_img;

    /**
     * Divider that is hidden and shown together with service_dynamic_ll.
     */
    View info_line4;
    /**
     * Divider paired with person_device_ll in onUserInfo.
     */
    View info_lines_0;
    View info_lines_1;
    /**
     * Divider paired with person_indepen_ll.
     */
    View info_lines_indepen;
    /**
     * Divider paired with person_location_ll.
     */
    View info_lines_location;

    /**
     * Tapping it starts the avatar change through getRoot.
     */
    CircleImageView profile_image;
    /**
     * Replaced on every showConfirmDialog call; the cache dialog buttons dismiss whichever
     * instance is current.
     */
    private CommonDialog popupDialog;
    /**
     * Created once in initView and reused, so each showConfirmDialog call overwrites its message
     * and both buttons before creating a dialog.
     */
    private CommonDialog.PopupDialogBuilder dialogBuilder;

    /**
     * Kept and refreshed with setData for a status 1 update, but replaced by a new UpdateWin for a
     * status 2 update.
     */
    UpdateWin updateWindow = null;
    /**
     * Handles user info, logout, photo upload, avatar update and the device unbind request; its
     * results come back through this activity's callbacks.
     */
    private AnalysisPresenter userPresenter;
    /**
     * Built with the extra argument 1 and used for the version check and the push on/off requests.
     */
    private AnalysisPresenter wechatPresenter;
    private Bitmap photoBitmap;
    /**
     * Soft reference to the cropped bitmap; get() returns null once the bitmap has been collected,
     * in which case onPhotoUploaded shows nothing new before the server reload.
     */
    private SoftReference<Bitmap> photoReference;
    /**
     * Handed to the image selector as its current selection on each open; this class never adds to
     * it.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Set by cropImage to the crop output file and read when the crop result (321) returns; null
     * until cropImage has run.
     */
    private Uri photoUri = null;
    /**
     * Same object as this; assigned in onCreate before initView, which depends on it.
     */
    private Context context;
    /**
     * Crop output file userPhotos.jpg, separate from photoPath (userPhoto.jpg), which holds the
     * re-saved bitmap that gets uploaded.
     */
    private File photoFile;

    /**
     * Null until the first onUserInfo; passed to BindPhoneFragment by the phone row.
     */
    private String mobilePhone;
    /**
     * Sent with the version check; stays empty when the check runs before user info has arrived.
     */
    private String userNameDefined = "";
    //是否允许解绑
    private String allowRelief = "";
    /**
     * "1" means push is on; an empty value in a response keeps the previous state.
     */
    private String wechatPush = "";
    /**
     * File the cropped bitmap is saved to and that onHandleMessage reads back for upload.
     */
    private String photoPath = StorageUtils.getRootPath() + File.separator + ApiConstants.appDirName + File.separator + "userPhoto.jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before the window calls below, as with any Activity subclass.
        super.onCreate(savedInstanceState);
        f(1);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Guarded because registering the same subscriber twice makes EventBus throw; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The layout must be set before initView, which binds and reads its views.
        setContentView(R.layout.activity_personcenter);
        // initView uses context throughout, so this assignment has to precede it.
        this.context = this;
        ImmersionBar.with(this).init();

        initView();
    }

    private void initView() {
        // Both presenters are created before any request; each reports back to this activity
        // through the AnalysisView and ServiceDataView callbacks.
        userPresenter = new AnalysisPresenterImpl(this);
        wechatPresenter = new AnalysisPresenterImpl(this, 1);
        ButterKnife.bind(this);
        // Loads the avatar already held in ApiConstants.userHead, only while the activity is
        // neither destroyed nor finishing; onUserInfo loads it again from the server's value.
        if (!TextUtils.isEmpty(ApiConstants.userHead) && !this.isDestroyed() && !this.isFinishing()) {
            d.a.a.f_2 requestBuilder = j.a(this)
                    .a(ApiConstants.baseUrl + ApiConstants.userHead);
            requestBuilder.c_5();
            requestBuilder.a(profile_image);
        }
        // The reply lands in onUserInfo (or onUserInfoError), which attaches the listeners for the
        // base, phone, device and push rows.
        userPresenter.getUserInfo(ApiConstants.accessToken, 0);
        // When the status-bar height is known, the header grows by that height and is padded down
        // by it, and the back and logout buttons get the same top margin, so none sit under the
        // bar.
        final int height = CommonUtils.getStatusBarHeight(context);
        if (height > 0) {
            int defHeight = (int) (getResources().getDimension(R.dimen.x80));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    com.scwang.smartrefresh.layout.f.b_2.b(com.scwang.smartrefresh.layout.f.b_2.c(defHeight + height))
            );
            person_ll.setLayoutParams(layoutParams);
            person_ll.setPadding(0, height, 0, 0);
            RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams(
                    com.scwang.smartrefresh.layout.f.b_2.b(80),
                    com.scwang.smartrefresh.layout.f.b_2.b(40)
            );
            layoutParamsBack.setMargins(0, height, 0, 0);
            back_img.setLayoutParams(layoutParamsBack);
            RelativeLayout.LayoutParams layoutParamsOut = (RelativeLayout.LayoutParams) login_out_rl.getLayoutParams();
            layoutParamsOut.setMargins(0, height, 0, 0);
        }
        dialogBuilder = new CommonDialog.PopupDialogBuilder(context);
        version_code.setText(CommonUtils.getVersion(context, 0));

        // Computing the cache size may throw; on failure the label keeps its layout text.
        try {
            cache_size.setText(AppConfigHolder.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 【独立密码】
        if (AppPreferences.get(context).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
            if (!AppPreferences.get(context).getBoolean("independent_switch", false)) {
                show_indepen.setText("去开启");
            } else {
                show_indepen.setText("去关闭");
            }
            person_indepen_ll.setVisibility(View.VISIBLE);
            info_lines_indepen.setVisibility(View.VISIBLE);
        } else {
            info_lines_indepen.setVisibility(View.GONE);
            person_indepen_ll.setVisibility(View.GONE);
        }

        // These four rows get listeners unconditionally; the feature rows below get one only when
        // their flag shows them.
        person_version_ll.setOnClickListener(this);
        person_cache_ll.setOnClickListener(this);
        person_pw_ll.setOnClickListener(this);
        person_indepen_ll.setOnClickListener(this);

        if (AppPreferences.get(context).getInt("PROBLEM_FEEDBACK", 1) != 1) {
            person_question_ll.setVisibility(View.GONE);
        } else {
            person_question_ll.setVisibility(View.VISIBLE);
            person_question_ll.setOnClickListener(this);
        }

        // TELNOBEX_QRCODE, ELECTRONIC_FENCE and SERVICE_ACTION default to 0, so their rows stay
        // hidden when the key is absent.
        if (AppPreferences.get(context).getInt("TELNOBEX_QRCODE", 0) != 1) {
            app_share_ll.setVisibility(View.GONE);
        } else {
            app_share_ll.setVisibility(View.VISIBLE);
            app_share_ll.setOnClickListener(this);
        }

        if (AppPreferences.get(context).getInt("ELECTRONIC_FENCE", 0) != 1) {
            person_location_ll.setVisibility(View.GONE);
            info_lines_location.setVisibility(View.GONE);
        } else {
            info_lines_location.setVisibility(View.VISIBLE);
            person_location_ll.setVisibility(View.VISIBLE);
            person_location_ll.setOnClickListener(this);
        }

        if (AppPreferences.get(context).getInt("SERVICE_ACTION", 0) != 1) {
            service_dynamic_ll.setVisibility(View.GONE);
            info_line4.setVisibility(View.GONE);
        } else {
            info_line4.setVisibility(View.VISIBLE);
            service_dynamic_ll.setVisibility(View.VISIBLE);
            service_dynamic_ll.setOnClickListener(this);
        }

        // Example: a tap 300 ms after the previous one returns early without updating
        // lastClickTime, so the next tap is measured from the earlier one.
        login_out_rl.setOnClickListener((View v) -> {
            // mis-clicking prevention, using threshold of 500 ms
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            DialogUtils.showDialog(
                    context,
                    "您确定要退出登录吗？",
                    "取消",
                    "确定",
                    "",
                    (View view) -> {
                        // The server logout is sent only when a base URL exists, but the local
                        // session is cleared below either way.
                        if (!TextUtils.isEmpty(ApiConstants.baseUrl)) {
                            StringBuffer url = new StringBuffer(ApiConstants.baseUrl);
                            userPresenter.logout(ApiConstants.userId, ApiConstants.clientId
                                    , ApiConstants.accessToken, url.toString());
                        }

                        File stepFile = new File(context.getCacheDir().getPath() + "/new_check.txt");
                        if (stepFile.exists()) {
                            stepFile.delete();
                        }
                        // commit writes synchronously, so the token, base URL and shop name are
                        // gone before the login screen starts.
                        context.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().remove("accessToken")
                                .remove("BaseUrl").remove("ShopName").commit();

                        // Cleared only after logout() has received their values as arguments.
                        ApiConstants.accessToken = "";
                        ApiConstants.baseUrl = "";

                        DialogUtils.dismissDialog();

                        Intent intent = new Intent();
                        // NEW_TASK with CLEAR_TASK starts the login screen as the root of a fresh
                        // task, dropping the other activities of the app.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(context, LoginActivity.class);
                        finish();
                        startActivity(intent);

                    },
                    (View view) -> {
                        DialogUtils.dismissDialog();
                    }
            );
        });

        profile_image.setOnClickListener(this);

        back_img.setOnClickListener((View v) -> {
            finish();
        });

        // Run last so the dot reflects the hasNewVersion value at the time the screen is built.
        showNewVersionDot();
    }

    /**
     * EasyPermissions calls this method again after request 111 is granted, which is why it takes
     * no arguments.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permissions exist only above API 22, so older devices go straight to the picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(this, "授予相机权限",
                        111, new String[]{Manifest.permission.CAMERA});
            } else {
                openImageSelector();
            }
        } else {
            openImageSelector();
        }
    }

    @Override
    public void onUploadError(ErrorEvent errorEvent) {
        // Dismisses the loading dialog and shows the error message from the event.
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, errorEvent.getMessage());
    }

    /**
     * Clears ApiConstants.needVerify before leaving for the picker; onActivityResult clears it
     * again on both returns. The picker result comes back with request code 123.
     */
    void openImageSelector() {
        ApiConstants.needVerify = false;
        me.nereo.multi_image_selector.a_2.a(context)
                .a(true)
                .a(1)
                .b()
                .a(selectedImages)
                .a(Activity_PersonCenter.this, 123);
    }

    @Override
    public void onBackPressed() {
        // Back key handling goes entirely through the fragment stack logic below.
        handleBackNavigation();
    }

    /**
     * Example with fragmentStack [A, B]: B is removed and A becomes current; next back, with [A]
     * and currentFragment A, the main content reappears and A is removed; next back, with nothing
     * left, the activity finishes.
     */
    void handleBackNavigation() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentStack.size() > 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This local currentFragment shadows the field; the field is updated to
            // previousFragment below.
            BaseFragment currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            BaseFragment previousFragment = fragmentStack.get(fragmentStack.size() - 2);

            if (currentFragment != null) {
                transaction.d(currentFragment);
                fragmentStack.remove(currentFragment);
            }
            if (previousFragment != null) {
                transaction.e(previousFragment);

                this.currentFragment = previousFragment;
            }

            // Reapplies the transparent status bar after the visible fragment changes.
            ImmersionBar.with(this).transparentStatusBar().init();

            transaction.b();

        } else if (this.currentFragment != null) {
            // Only one fragment is tracked, so the main content becomes visible again before that
            // fragment is removed.
            content_rl.setVisibility(View.VISIBLE);
            FragmentTransaction trans = fragmentManager
                    .beginTransaction();
            trans.d(this.currentFragment);

            fragmentStack.remove(this.currentFragment);
            this.currentFragment = null;
            trans.b();
        } else {
            finish();
        }
    }

    public void showNewVersionDot() {
        // Only ever shows the dot; it never hides it.
        if (ApiConstants.hasNewVersion) {
            version_new_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHandleMessage(Message message) {
        // Ignores the message and uploads the bitmap loaded from photoPath; the server's answer
        // arrives in onPhotoUploaded.
        userPresenter.uploadPhoto(CommonUtils.loadBitmap(photoPath, 204));
    }

    @Override
    public void a(int requestCode, List<String> perms) {
        if (111 == requestCode) {
            CommonUtils.showToast(context, "未授予权限");
        }
    }

    @Override
    public void b(int requestCode, List<String> perms) {

    }

    @Override
    public void onDataRefresh(Data data) {
        // Any data refresh simply requests the user info again.
        userPresenter.getUserInfo(ApiConstants.accessToken, 0);
    }

    @Override
    public void onVersionChecked(Data data) {
        LoadingDialog.getInstance().dismiss();
        String name = "";
        String[] strs;
        // Takes the last path segment of the download URL as the file name; for "a/b/app.apk" it
        // is "app.apk".
        if (data.getDownloadUrl() != null && (strs = data.getDownloadUrl().split("/")).length > 0)
            name = strs[strs.length - 1];
        //新版本升级
        if (data != null && data.getStatus() == 1) {

            if (updateWindow == null)
                updateWindow = new UpdateWin(context, data);
            else
                updateWindow.setData(data);

            updateWindow.showAtLocation(back_img, Gravity.CENTER, 0, 0);

            // Removes any file with that name from the app directory after the window is shown.
            StorageUtils.deleteFile(StorageUtils.getDirPath(ApiConstants.appDirName) + File.separator + name);

        } else if (data != null && data.getStatus() == 2) {
            updateWindow = new UpdateWin(context, data, true);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.update_bg_layout, null);
            convertView.setFocusable(true);
            convertView.setFocusableInTouchMode(true);
            updateWindow.setFocusable(false);
            updateWindow.setOutsideTouchable(false);
            // Consumes the back key so it does nothing while this view has focus.
            convertView.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
            updateWindow.showAtLocation(back_img, Gravity.CENTER, 0, 0);

            StorageUtils.deleteFile(StorageUtils.getDirPath(ApiConstants.appDirName) + File.separator + name);

        } else {
            onAction(new ActionEvent(20));
        }
    }

    /**
     * Methods with empty bodies satisfy the implemented view interfaces; those events have no
     * effect on this screen.
     */
    @Override
    public void onVersionLoaded(Data data) {

    }

    @Override
    public void onQueryError(ErrorEvent errorEvent) {

    }

    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onUnbindSuccess() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onLoadError(ErrorEvent errorEvent) {

    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onVerifyError(ErrorEvent errorEvent) {

    }

    @Override
    public void onResetSuccess() {

    }

    @Override
    public void onLoadFailed(String errorMsg) {

    }

    @Override
    public void onSendError(ErrorEvent errorEvent) {

    }

    @Override
    public void onCheckSuccess() {

    }

    @Override
    public void onUpdateHeadError(ErrorEvent errorEvent) {
        // Closes the loading dialog before showing the error text.
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, errorEvent.getMessage());
    }

    @Override
    public void onUploadFailed(String errorMsg) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, errorMsg);
    }

    @Override
    public void onUpdateError(ErrorEvent errorEvent) {

    }

    @Override
    public void onDeleteError(ErrorEvent errorEvent) {

    }

    @Override
    public void onSyncSuccess() {

    }

    @Override
    public void onSubmitError(ErrorEvent errorEvent) {

    }

    @Override
    public Dialog getDialog() {
        // Returns no dialog to callers of this interface method.
        return null;
    }

    /**
     * Used as the cancel callback of the loading dialog in the push toggle and as the listener of
     * the unbind loading dialog; it only closes the dialog.
     */
    @Override
    public void onCancel() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSaveError(ErrorEvent errorEvent) {

    }

    @Override
    public void onVersionError(ErrorEvent errorEvent) {
        // Shows the error text and leaves the loading dialog untouched.
        CommonUtils.showToast(context, errorEvent.getMessage());
    }

    @Override
    public void onUnbindFailed(String errorMsg) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, errorMsg);
    }

    @Override
    public void onLoginError(ErrorEvent errorEvent) {

    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onSendFailed(String errorMsg) {

    }

    @Override
    public void onSaveFailed(String errorMsg) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers the callbacks a and b and the re-run of
        // getRoot.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Time of the last accepted logout tap, read only by the logout listener's 500 ms check.
     */
    long lastClickTime;

    @Override
    public void onClick(View view) {
        // Rows are matched by view id; several of them reach here only after onUserInfo has
        // attached this listener.
        if (R.id.person_version_ll == view.getId()) {
            final SharedPreferences pref = getSharedPreferences("SQ_ASK", MODE_PRIVATE);

            // COMPANY_ID defaults to ""; getVersion(context, 1) must return a decimal integer
            // string, or parseInt throws NumberFormatException.
            wechatPresenter.checkVersion(pref.getString("COMPANY_ID", "")
                    , Integer.parseInt(CommonUtils.getVersion(context, 1))
                    , userNameDefined);

        } else if (R.id.person_question_ll == view.getId()) {
            // Type 128 is mapped by onAction to ProblemRemindActivity.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 128;
            onAction(actionEvent);
        } else if (R.id.person_base_ll == view.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 9;
            onAction(actionEvent);
        } else if (R.id.person_phone_ll == view.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 12;
            actionEvent.data = mobilePhone;
            onAction(actionEvent);
        } else if (R.id.person_location_ll == view.getId()) {

            // Stops HomeActivity's location client before opening MapActivity.
            if (null != HomeActivity.instance.locationClient) {
                HomeActivity.instance.locationClient.stop();
            }
            startActivity(new Intent(this, MapActivity.class));

        } else if (R.id.person_device_ll == view.getId()) {
            // With allowRelief "1" a confirm dialog sends the unbind request, whose result reaches
            // onDeviceUnbound; otherwise a one-button notice is shown.
            if ("1".equals(allowRelief)) {
                DialogUtils.showDialog(
                        context,
                        "是否解除设备绑定？",
                        "否",
                        "是",
                        "",
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                            // Shows the loading dialog with this activity as listener;
                            // onDeviceUnbound or onCodeResult dismisses it.
                            LoadingDialog.getInstance().showWithMessage(context, "", this);
                            userPresenter.request(null, "SQBusiness/userController/relieveBindUmDeviceIdAPP");
                        },
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                        }
                );
            } else {
                DialogUtils.showDialog(
                        context,
                        "您没有解绑权限，请联系管理员",
                        "我知道了",
                        "",
                        "",
                        null,
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                        }
                );
            }

        } else if (R.id.wechat_notify_ll == view.getId()) {

            // Push on sends "0"; label "点击开启" (an open id exists) sends "1"; label "去开启" raises
            // type 129, which shows WechatImgFragment. wechatPush itself is not changed here.
            if (wechatPush.equals("1")) {
                LoadingDialog.getInstance().show(context, this::onCancel);
                wechatPresenter.setWechatPush("0");
            } else {
                if (wechat_notify_val.getText().toString().equals("点击开启")) {

                    LoadingDialog.getInstance().show(context, this::onCancel);
                    wechatPresenter.setWechatPush("1");
                } else {
                    ActionEvent actionEvent = new ActionEvent();
                    actionEvent.type = 129;
                    onAction(actionEvent);
                }
            }

        } else if (R.id.push_set_ll == view.getId()) {
            startActivity(new Intent(this, PushSettingActivity.class));
        } else if (R.id.person_pw_ll == view.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 18;
            onAction(actionEvent);
        } else if (R.id.person_cache_ll == view.getId()) {
            // The left button clears the cache and re-reads its size; the right button only
            // dismisses.
            showConfirmDialog("确定清除缓存吗？", null, null,
                    view1 -> {

                        popupDialog.dismiss();
                        try {
                            AppConfigHolder.clearCache(context);
                            cache_size.setText(AppConfigHolder.getCacheSize(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, view1 -> {
                        view1.setBackgroundColor(123);
                        popupDialog.dismiss();
                    });
        } else if (R.id.app_share_ll == view.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 43;
            onAction(actionEvent);
        } else if (R.id.profile_image == view.getId()) {
            getRoot();
        } else if (R.id.person_indepen_ll == view.getId()) {

            // Disabled so repeated taps cannot open a second dialog; the dismiss listeners
            // re-enable it 500 ms later through handler.
            person_indepen_ll.setEnabled(false);

            if (!AppPreferences.get(Activity_PersonCenter.this).getBoolean("independent_switch", false)) {
                final Dialog dlg = DialogUtils.showDialog(Activity_PersonCenter.this, "提示", "取消", "去开启", "开启独立密码?",
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                            // The label is updated afterwards by RefreshEvent type 13 rather than
                            // here.
                            startActivity(new Intent(context, Activity_Independent_Pw.class));
                        },
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                        });

                dlg.setOnDismissListener((DialogInterface dialog) -> {

                    handler.postDelayed(() ->
                            person_indepen_ll.setEnabled(true), 500);

                });
            } else {
                final Dialog dlg = DialogUtils.showDialog(Activity_PersonCenter.this, "提示", "取消", "关闭", "确定关闭独立密码?",
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                            // Turning the feature off clears both the switch and the stored
                            // password; apply writes them asynchronously.
                            AppPreferences.get(context).edit()
                                    .putBoolean("independent_switch", false).putString("independent_pw", "").apply();
                            CommonUtils.showToast(context, "已关闭");
                            show_indepen.setText("去开启");
                        },
                        (View view1) -> {
                            DialogUtils.dismissDialog();
                        });

                dlg.setOnDismissListener((DialogInterface dialog) -> {

                    handler.postDelayed(() ->
                            person_indepen_ll.setEnabled(true), 500);

                });
            }
        } else if (R.id.service_dynamic_ll == view.getId()) {
            ActionEvent actionEvent = new ActionEvent();
            // Type 19 opens Activity_ServiceDynamics.
            actionEvent.type = 19;
            onAction(actionEvent);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // fragmentStack is static, so clearing it also empties it for any other instance of this
        // activity.
        fragmentStack.clear();
        // Presenters are null-checked because onDestroy can run before initView has created them.
        if (userPresenter != null) {
            userPresenter.detach();
        }
        if (wechatPresenter != null) {
            wechatPresenter.detach();
        }
    }

    @Override
    public void onUserInfo(com.telnobex.sq.bean.respone.userinfo.Data data) {
        ((ReportTreeData) ((AnalysisPresenterImpl) userPresenter).model).setUserInfo(data);

        mobilePhone = data.getMobilePhone();
        user_name_tv.setText(data.getNickName());
        userNameDefined = data.getUserNameDefined();

        SharedPreferences pref = context.getSharedPreferences("SQ_ASK", MODE_PRIVATE);
        // Stores isShowUmDeviceId under UMDEVICEID only when non-empty; an empty value leaves the
        // earlier entry in place.
        if (!TextUtils.isEmpty(data.getIsShowUmDeviceId())) {
            pref.edit().putString("UMDEVICEID", data.getIsShowUmDeviceId()).commit();
        }

        if (!TextUtils.isEmpty(data.getIsWechatPush())) {
            wechatPush = data.getIsWechatPush();
        }

        // Example: wechatPush "1" gives "点击关闭"; otherwise a non-empty public open id gives "点击开启"
        // and an empty one "去开启".
        if (wechatPush.equals("1")) {
            wechat_notify_val.setText("点击关闭");
        } else {
            if (!TextUtils.isEmpty(data.getPublicOpenId())) {
                wechat_notify_val.setText("点击开启");
            } else {
                wechat_notify_val.setText("去开启");
            }
        }

        // The listener is attached but the row is hidden, so this branch of onClick is reached
        // only if the row is shown elsewhere.
        wechat_notify_ll.setOnClickListener(Activity_PersonCenter.this);
        wechat_notify_ll.setVisibility(View.GONE);
        push_set_ll.setOnClickListener(Activity_PersonCenter.this);
        push_set_ll.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(data.getIsAllowRelief())) {
            allowRelief = data.getIsAllowRelief();
        }

        if ("1".equals(data.getIsShowUmDeviceId())) {
            person_device_ll.setVisibility(View.VISIBLE);
            info_lines_0.setVisibility(View.VISIBLE);
        } else {
            person_device_ll.setVisibility(View.GONE);
            info_lines_0.setVisibility(View.GONE);
        }

        // Both checks use the bound device id: empty means no click handler, "已解绑" and a hidden
        // arrow; non-empty means clickable, "解绑" and a visible arrow.
        if (TextUtils.isEmpty(data.getUmDeviceId())) {
            person_device_ll.setOnClickListener(null);
        } else {
            person_device_ll.setOnClickListener(Activity_PersonCenter.this);
        }

        if (TextUtils.isEmpty(data.getUmDeviceId())) {
            show_device.setText("已解绑");
            device_img.setVisibility(View.INVISIBLE);
        } else {
            show_device.setText("解绑");
            device_img.setVisibility(View.VISIBLE);
        }

        String phone = "";
        // formatPhone is called only with a non-empty number; otherwise the empty or null value is
        // shown as is, and setText treats null as empty text.
        if (!TextUtils.isEmpty(mobilePhone)) {
            phone = CommonUtils.formatPhone(mobilePhone);
        } else {
            phone = mobilePhone;
        }

        // Reloads the avatar from the base URL plus the server's head path, only while the
        // activity is still alive.
        if (!this.isDestroyed() && !this.isFinishing()) {
            d.a.a.f_2 requestBuilder = j.a(this).a(ApiConstants.baseUrl + data.getUserHead());
            requestBuilder.a_11(d.a.a.q.i.b_2.SOURCE);
            requestBuilder.c_5();
            requestBuilder.a_9(2131165655);
            requestBuilder.a(profile_image);
        }

        show_phone.setText(phone);

        // Attached last so these rows act only once user info has arrived.
        person_base_ll.setOnClickListener(Activity_PersonCenter.this);
        person_phone_ll.setOnClickListener(Activity_PersonCenter.this);

        // Closes a loading dialog that may still be open from an earlier request.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onUserInfoResponse(UserInfoResponeBean userInfoResponeBean) {
        CommonUtils.showToast(context, userInfoResponeBean.getBody().getInfo());
    }

    @Override
    public void onRequestFailed(String info, boolean b) {
        CommonUtils.showToast(context, info);
    }

    @Override
    public void onRequestError(ErrorEvent errorEvent, boolean b) {
        CommonUtils.showToast(context, errorEvent.getMessage());
    }

    @Override
    public void onDeviceUnbound(CodeBody codeBody) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, codeBody.getInfo());
        show_device.setText("已解绑");
        person_device_ll.setOnClickListener(null);
        device_img.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUserInfoError(ErrorEvent errorEvent) {
        CommonUtils.showToast(context, errorEvent.getMessage());
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onLogin(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onLoginChecked(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onCodeResult(CodeBody codeBody) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, codeBody.getInfo());
    }

    @Override
    public void onBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void onBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void onPhoneBound(PhoneBody phoneBody) {

    }

    @Override
    public void onPhoneChecked(PhoneBody phoneBody) {

    }

    @Override
    public void onCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void onCardItemData(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void onQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void onQuickReportHeadList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> dataList) {

    }

    @Override
    public void onPhotoUploaded(TaskpeopleResponList taskpeopleList) {

        // Code 0 is success: the cached head path is cleared, the local bitmap is shown at once,
        // and the first returned file URL is sent to updateUserHead, whose result arrives in
        // onUserHeadUpdated.
        if (taskpeopleList != null && taskpeopleList.getBody().getCode() == 0) {
            ApiConstants.userHead = "";

            if (photoReference != null) {
                profile_image.setImageBitmap(photoReference.get());
            }

            // Expects the first data item to be a TaskData; another type makes the cast throw.
            userPresenter.updateUserHead(((TaskData) taskpeopleList.getBody().getData().get(0)).getFileUrl());

        } else {
            CommonUtils.showToast(context, "上传失败");
        }

    }

    @Override
    public void onUserHeadUpdated(TaskpeopleResponList taskpeopleList) {
        if (taskpeopleList != null && taskpeopleList.getBody().getCode() == 0) {
            // Success requests the user info again, which loads the new avatar from the server in
            // onUserInfo.
            userPresenter.getUserInfo(ApiConstants.accessToken, 0);
        } else {
            CommonUtils.showToast(context, taskpeopleList.getBody().getInfo());
        }
    }

    @Override
    public void onElectronicFence(ElectronicFence electronicFence) {

    }

    @Override
    public void onLoginUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> dataList) {

    }

    @Override
    public void onAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void onVersionResult(Data data, boolean b) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 123 is the picker result and 321 the crop result; both clear needVerify again on
        // return.
        if (requestCode == 123) {
            ApiConstants.needVerify = false;
            if (resultCode == RESULT_OK) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {

                    if (TextUtils.isEmpty(pathList.get(0))) {
                        return;
                    } else {
                        //判断是否为路径
                        if (!pathList.get(0).contains("/")) {
                            return;
                        }
                    }
                    cropImage(Uri.parse("file://" + pathList.get(0)));

                }
            }
        } else if (requestCode == 321) {//剪裁后的回调
            ApiConstants.needVerify = false;
            if (resultCode == RESULT_OK) {
                try {
                    // Reads the crop output through photoUri; a missing file throws
                    // FileNotFoundException and the method returns without uploading.
                    InputStream in = context.getContentResolver().openInputStream(photoUri);
                    try {
                        photoBitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    photoReference = new SoftReference<Bitmap>(photoBitmap);

                    // Re-saves the decoded bitmap to photoPath, the file the upload reads.
                    StorageUtils.saveBitmap(photoPath, photoReference.get());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // Any message reaching the handler starts the upload in onHandleMessage, which
                // ignores the message and reads the file at photoPath. This line is skipped when
                // opening the crop output threw FileNotFoundException.
                handler.post(() -> handler.sendEmptyMessage(3));
            }
        }
    }

    @Override
    public void onStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {

    }

    @Override
    public void onStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void onReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void onReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    /**
     * 裁剪
     *
     * @param uri
     */
    private void cropImage(Uri uri) {
        // Starts the system crop action on the picked image with a 1:1 aspect ratio.
        final String ACTION_CROP = "com.android.camera.action.CROP";
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//开启裁剪
        intent.putExtra("aspectX", 1);//aspectX为宽高比例
        intent.putExtra("aspectY", 1);//ASPECTY是宽高的比例
        intent.putExtra("scale", true);
        // With return-data false the cropper writes the result to EXTRA_OUTPUT instead of putting
        // it in the result intent.
        intent.putExtra("return-data", false);

        // Creates the output file when missing; a failure to create it is ignored.
        photoFile = new File(StorageUtils.getRootPath() + File.separator + ApiConstants.appDirName + File.separator + "userPhotos.jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.getMessage();
            }
        }
        // From API 24 the crop app needs an explicit grant to read the passed URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        photoUri = Uri.fromFile(photoFile);// 获取图片的路径
        //裁剪后输出图片的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Asks the media scanner to scan the source image before cropping.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出格式
        intent.putExtra("noFaceDetection", false);
        // The result comes back to onActivityResult with request code 321.
        startActivityForResult(intent, 321);
    }

    private void showConfirmDialog(String confirmMsg, String hintMsg, String buttonText
            , View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        // hintMsg and buttonText are the positive and negative button labels; the cache dialog
        // passes null for both.
        dialogBuilder.setMessage(confirmMsg);
        dialogBuilder.setPositiveButton(hintMsg, leftClickListener);
        dialogBuilder.setNegativeButton(buttonText, rightClickListener);

        popupDialog = dialogBuilder.create();
        popupDialog.show();
    }

    @Override
    public void onUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void onUpdatePassword(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void onUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    /**
     * Runs on the main thread: type 2 reloads the user info, type 13 marks the independent
     * password as on, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.type == 2) {
            userPresenter.getUserInfo(ApiConstants.accessToken, 0);
        } else if (event.type == 13) {
            show_indepen.setText("去关闭");
        }
    }

    @Override
    public void onAction(ActionEvent event) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Types 9, 12, 43 and 129 show fragments; 18, 19, 20 and 128 start activities; any other
        // type acts as a back press.
        switch (event.type) {
            case 9:
                switchFragment(null, fragmentManager, "UserInfoFragment");
                break;
            case 129:
                switchFragment(null, fragmentManager, "WechatImgFragment");
                break;
            case 43:
                switchFragment(null, fragmentManager, "ShareImgFragment");
                break;
            case 12:
                BaseFragment bindPhoneFragment = switchFragment(null, fragmentManager, "BindPhoneFragment");

                // A cast failure is ignored, leaving the fragment's phone field unset.
                try {
                    ((BindPhoneFragment) bindPhoneFragment).phone = (String) event.data;
                } catch (Exception e) {

                }
                break;
            case 18:
                startActivity(new Intent(context, Activity_PassWord.class));
                break;
            case 19:
                startActivity(new Intent(context, Activity_ServiceDynamics.class));
                break;
            case 20:
                startActivity(new Intent(context, Activity_VersionUpdate.class));
                break;
            case 128:
                startActivity(new Intent(context, ProblemRemindActivity.class));
                break;
            default:
                handleBackNavigation();
                break;
        }
    }

    /**
     * tag is both the fragment manager tag and the simple class name in com.telnobex.sq.sh.fragment,
     * because a missing fragment is built by reflection from it. A tag with no matching class
     * leaves fragment null. The transaction argument is always replaced by a new one, which is why
     * callers pass null.
     */
    BaseFragment switchFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String tag) {
        // The main content is hidden while a fragment is shown; handleBackNavigation makes it
        // visible again.
        content_rl.setVisibility(View.INVISIBLE);
        transaction = fragmentManager.beginTransaction();

        // A fragment already added under this tag is reused instead of being created again.
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            try {
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment." + tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            transaction.a(R.id.fragment_container, fragment, tag);
        } else {
            transaction.e(fragment);
        }

        // The previously shown fragment is passed to the transaction before the new one becomes
        // current.
        if (this.currentFragment != null) {
            transaction.c(this.currentFragment);
        }

        // Moves the fragment to the end of the stack: with [A, B], switching to A gives [B, A], so
        // back returns to B.
        if (!fragmentStack.contains(fragment)) {
            fragmentStack.add(fragment);
        } else {
            fragmentStack.remove(fragment);
            fragmentStack.add(fragment);
        }

        this.currentFragment = fragment;

        // The transaction is finished only after fragmentStack and currentFragment are updated.
        transaction.b();

        return fragment;
    }
}
