/*
 * Runs the signed-in user's settings screen: it loads the user profile through a presenter, fills
 * and shows or hides rows based on stored feature flags, and sends each tap to a new activity, an
 * in-place fragment or a presenter request. Presenter results come back through the MainView and
 * VersionView callbacks, chiefly showUserInfoData, showVersionDetail and showTaskListPage, which
 * update the views. Changing the avatar is a chain: a tap on the avatar goes to getRoot for the
 * camera permission, then openImagePicker, then onActivityResult for request 188, then a handler
 * message to onHandleMessage for the upload, then showTaskListPage to save the new head URL.
 * Fragments opened from here are tracked in the static fragmentStack, and the back key pops them
 * before it finishes the activity. onCreate must set the content view and the context before init
 * runs, because init binds views and reads preferences through that context.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.UpdateWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.AppFilingNoFragment;
import com.telnobex.sq.sh.fragment.BindPhoneFragment;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.sh.view.VersionView;
import com.telnobex.sq.sh.viewbyself.DialogHelper;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.WaitingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiClient;
import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.EventMessage;
import failure.PageRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Serves as the view for two SqApiPresenter instances and as the callback target for
 * EasyPermissions and the waiting dialog's back press. Many view-interface methods further down
 * have empty bodies, so only the callbacks that contain code affect this screen.
 */
public class PersonCenterActivityNew extends BaseActivity implements View.OnClickListener, MainView, EasyPermissions.PermissionCallbacks, WaitingDialog.BackPressCallback, VersionView {

    @BindView(R.id.cache_size)
    TextView cache_size;

    @BindView(R.id.bind_device)
    TextView bind_device;

    @BindView(R.id.show_device)
    TextView show_device;

    @BindView(R.id.show_phone)
    TextView show_phone;

    @BindView(R.id.content_rl)
    RelativeLayout content_rl;

    @BindView(R.id.person_cache_ll)
    LinearLayout person_cache_ll;

    @BindView(R.id.person_rl)
    RelativeLayout person_rl;

    @BindView(R.id.person_pw_ll)
    LinearLayout person_pw_ll;

    @BindView(R.id.person_question_ll)
    LinearLayout person_question_ll;

    @BindView(R.id.person_version_ll)
    LinearLayout person_version_ll;

    @BindView(R.id.person_indepen_ll)
    LinearLayout person_indepen_ll;

    @BindView(R.id.show_indepen)
    TextView show_indepen;

    @BindView(R.id.service_dynamic_ll)
    LinearLayout service_dynamic_ll;

    @BindView(R.id.privacy_ll)
    LinearLayout privacy_ll;

    @BindView(R.id.privacy_tx)
    TextView privacy_tx;

    @BindView(R.id.person_location_ll)
    LinearLayout person_location_ll;

    @BindView(R.id.person_version_ll_2)
    LinearLayout person_version_ll_2;

    @BindView(R.id.version_code)
    TextView version_code;

    @BindView(R.id.login_out_btn)
    Button login_out_btn;

    @BindView(R.id.top_rl)
    RelativeLayout top_rl;

    @BindView(R.id.detail_rltBackRoot)
    RelativeLayout detail_rltBackRoot;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.user_name_tv)
    TextView user_name_tv;

    @BindView(R.id.person_device_ll)
    LinearLayout person_device_ll;

    @BindView(R.id.device_img)
    ImageView device_img;

    /**
     * Built lazily by showVersionDetail: status 1 reuses this instance with new data, while status
     * 2 always replaces it with a fresh window that is built with the extra true flag.
     */
    UpdateWin updateWin = null;

    @BindView(R.id.person_phone_ll)
    LinearLayout person_phone_ll;

    @BindView(R.id.user_info_tv)
    TextView user_info_tv;
    @BindView(R.id.push_set_ll)
    LinearLayout push_set_ll;
    @BindView(R.id.app_share_ll)
    LinearLayout app_share_ll;

    /**
     * Holds this activity and is set in onCreate. It is used for analytics events and the version
     * permission dialog, while the field context serves toasts, preferences and dialogs.
     */
    private Context viewContext;
    private Context context;

    /**
     * Handles user info loading, avatar upload, head saving, device unbinding, logout and the
     * privacy text request. showUserInfoData casts it to SqApiPresenter, so it must stay that
     * type.
     */
    private SettingsView presenter;
    /**
     * Built with the extra argument 1 and used only for the version check and for saving the
     * WeChat push setting, so those results may arrive through a different presenter setup than
     * the rest.
     */
    private SettingsView secondPresenter;

    /**
     * Time of the last accepted logout tap, in milliseconds, which confirmLogout uses to drop a
     * second tap that comes within 500 ms.
     */
    long lastClickTime;
    /**
     * Set by showConfirmDialog. clearCache and cancelCacheClear call dismiss on it, so they must
     * only run as buttons of that dialog, after it has been assigned.
     */
    private PopupHelper dialog;
    /**
     * Created in init, so the clear-cache row (whose dialog is built from it) works only after
     * init has run.
     */
    private PopupHelper.Builder dialogHelper;
    /**
     * Filled from the user info response. It stays null until showUserInfoData runs, and until
     * then the change-password screen and the bind-phone page receive null.
     */
    private String phone;
    @BindView(R.id.version_new_img)
    ImageView version_new_img;

    private static final int PERMISSION_REQUEST_CODE = 111;

    /**
     * Output file of the crop intent, rebuilt on each startCrop call under the storage root and
     * app brand folder.
     */
    private File photoFile;
    private SelectAppGetUrl appUrl;
    // 当前正在显示的页面
    BaseFragment currentFragment;
    public static List<BaseFragment> fragmentStack = new LinkedList<>();
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * The file Uri handed to the crop intent as its output target.
     */
    private Uri photoUri = null;
    /**
     * Custom user name from the profile, shown under the nickname and sent with the version check
     * request.
     */
    private String userName = "";//用户名
    /**
     * Only the value "1" lets the device row open the unbind confirmation; any other value shows
     * the no-permission notice. The field keeps its last non-empty value across profile reloads.
     */
    private String allowRelief = "";//是否有解绑设备权限
    /**
     * "1" means push is on. Like allowRelief, an empty value in a later response leaves the
     * earlier value in place.
     */
    private String wechatPush = "";
    @BindView(R.id.wechat_notify_ll)
    LinearLayout wechat_notify_ll; //微信服务通知（公众号推送）
    @BindView(R.id.wechat_notify_val)
    TextView wechat_notify_val;

    /**
     * Decoded from the image picked in onActivityResult. The SoftReference below wraps the same
     * bitmap, and showTaskListPage reads it to show the new avatar before Glide reloads it.
     */
    private Bitmap bitmap;
    private SoftReference<Bitmap> bitmapRef;

    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Path or Uri string of the picked (or cropped) image. onActivityResult sets it and
     * onHandleMessage reads it later to compress and upload, so it must not change between those
     * two steps.
     */
    private String imagePath = "";

    /**
     * Negative button of the clear-cache dialog: it changes the tapped button's background colour
     * and closes the shared dialog without clearing anything.
     */
    private void cancelCacheClear(View view) {
        view.setBackgroundColor(123);
        dialog.dismiss();
    }

    /**
     * Positive button of the "open independent password" dialog: it closes that dialog and opens
     * SetPasswordActivity, where the password is set.
     */
    private void openSetPassword(View view) {
        DialogHelper.dismissDialog();
        startActivity(new Intent(this, SetPasswordActivity.class));
    }

    // 图片裁剪
    private void startCrop(Uri uri) {
        // Builds the system crop request: square aspect (1:1), scaled, with the result written to
        // a file rather than returned as data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);

        String rootDir = FileUtils2.getStorageRoot(context);

        // The target is the storage root, then the app brand folder, then userPhotos.jpg. If the
        // file cannot be created, the IOException is caught, its message is dropped, and the crop
        // still starts with the same output Uri.
        photoFile = new File(rootDir + File.separator + AppConfig.appBrand + File.separator + "userPhotos.jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                String message = e.getMessage();
            }
        }

        // Grants read access on the source Uri to this app's own package; on API 24 and above the
        // intent also carries the read-grant flag so the crop activity can open the source.
        grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        photoUri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // Asks the media scanner to index the source image before the crop starts.
        Intent inBroadcast = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
        sendBroadcast(inBroadcast);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // Request code 321 comes back through onActivityResult, whose switch handles only 188, so
        // a crop result is not processed there.
        startActivityForResult(intent, 321);
    }

    // 打开相册
    private void openImagePicker() {

        // Clears the global autoUpdate switch before the picker opens.
        AppConfig.autoUpdate = false;

        // Opens the gallery for exactly one image, with the camera allowed, a 1:1 crop with a
        // circular mask, and compression on. Request code 188 is what onActivityResult matches to
        // read the choice.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideImageLoader.getInstance()).theme(R.style.picture_default_style).isWeChatStyle(true).setRecyclerAnimationMode(-1).isMaxSelectEnabledMask(true).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).isReturnEmpty(false)
                .setRequestedOrientation(-1).isOriginalImageControl(false).selectionMode(1).isSingleDirectReturn(true).isPreviewImage(true).isCamera(true).isZoomAnim(true).isEnableCrop(true).isCompress(true).synOrAsy(true).withAspectRatio(1, 1).freeStyleCropEnabled(true).circleDimmedLayer(true).showCropFrame(false).showCropGrid(false).isOpenClickSound(false).cutOutQuality(90).minimumCompressSize(100).forResult(188);
    }

    /**
     * The server call is made before AppConfig.accessToken and companyServerUrl are cleared below, because
     * its arguments read them. When no session exists, only the local cleanup runs.
     */
    private void logout(View view) {
        // An empty companyServerUrl means no server session, so the unbind call is skipped and
        // only the local cleanup below runs.
        if (!TextUtils.isEmpty(AppConfig.companyServerUrl)) {

            // The company server URL is read into the request here, before the field is reset to an empty
            // string further down.
            StringBuffer buffer = new StringBuffer(AppConfig.companyServerUrl);

            presenter.unbindUserDevice(AppConfig.loginUserId, AppConfig.userDeviceId, AppConfig.accessToken,
                    buffer.toString());
        }

        // Removes the new_check.txt marker from the app cache folder so it does not carry over to
        // the next login.
        File file = new File(context.getCacheDir().getPath() + "/new_check.txt");
        if (file.exists()) {
            file.delete();
        }

        // After this point any presenter call would carry an empty token and server URL, which is
        // why the unbind request is sent above first.
        AppConfig.accessToken = "";
        AppConfig.companyServerUrl = "";
        AppSession.clearSession();
        DialogHelper.dismissDialog();
        MobclickAgent.onProfileSignOff();

        // 返回登录界面，并清空任务栈，防止按返回键再回到应用中
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task with every
        // earlier activity removed, so the back key cannot return into the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        finish();
        startActivity(intent);
    }

    private void confirmLogout(View view) {
        // Debounce: taps at 1000 ms and then 1300 ms differ by 300 ms, which is under 500, so the
        // second tap returns without opening another dialog.
        if (System.currentTimeMillis() - lastClickTime < 500)
            return;
        lastClickTime = System.currentTimeMillis();
        // The first listener runs logout and the second only closes the dialog; the button labels
        // are passed in the order cancel, then confirm.
        DialogHelper.showConfirmDialog(context, "您确定要退出登录吗？", "取消", "确定", "",
                view1 -> logout(view1), view1 -> dismissLogoutDialog(view1));
    }

    private void showConfirmDialog(String message, String okText, String cancelText, View.OnClickListener okListen, View.OnClickListener cancelListen) {
        // Saves the built dialog in the dialog field so the button handlers can close it. The
        // clear-cache caller passes null for both labels, so the builder decides what the buttons
        // show.
        dialog = dialogHelper.setMessage(message).setPositiveButton(okText, okListen).setNegativeButton(cancelText, cancelListen).create();
        dialog.show();
    }

    /**
     * Turns the independent password off locally by clearing the switch and the stored password,
     * then resets the row label to its "enable" text; no server call is made.
     */
    private void closeIndependentPassword(View view) {
        DialogHelper.dismissDialog();
        AppSession.setIndependentSwitch(false);
        AppSession.setIndependentPassword("");
        AppUtils.showToast(context, "已关闭");
        show_indepen.setText("去开启");
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void getRoot() {
        // The runtime check applies only above API 22 (Lollipop MR1) and tests CAMERA alone. When
        // CAMERA is already held, the picker opens even if storage access is missing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            // A short usage note is shown beside the system prompt. The Timer closes it after 3500
            // ms and then cancels itself, so the note disappears even if the user does nothing.
            AlertDialog permissionDialog = new AlertDialog.Builder(this).setMessage("相机和存储权限使用说明：\r\n用于拍照、扫码、上传、下载、导出等场景\r\n").show();

            // 创建定时器
            Timer timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    permissionDialog.dismiss();
                    timer.cancel();
                }
            };
            timer.schedule(tt, 3500);

            // Requests camera and both storage permissions under PERMISSION_REQUEST_CODE. A full
            // grant re-enters this method through the annotation, and a denial reaches
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "授予相机和存储权限", PERMISSION_REQUEST_CODE,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            openImagePicker();
        }
    }

    private void init() {
        // The presenters are created before ButterKnife.bind, and binding must follow
        // setContentView in onCreate or every @BindView field stays null.
        presenter = new SqApiPresenter(this);
        secondPresenter = new SqApiPresenter(this, 1);
        ButterKnife.bind(this);

        // Glide throws when it is given a destroyed activity, so both states are checked before
        // loading the cached avatar.
        boolean destroyed = isDestroyed();
        boolean finishing = isFinishing();

        // The avatar URL is companyServerUrl followed by userHeadImage. Nothing is loaded when the path is
        // empty or the activity is already going away, since Glide rejects a destroyed activity.
        if (!TextUtils.isEmpty(AppConfig.userHeadImage)) {
            if (!destroyed && !finishing) {

                Glide.with(this).load(AppConfig.companyServerUrl + AppConfig.userHeadImage).into(profile_image);

            }
        }
        // The response arrives in showUserInfoData, which fills the name, phone, device and push
        // rows and loads the avatar again with placeholder and error images.
        presenter.loadAppUserInfo(AppConfig.accessToken, 0);

        // Pads the content below the status bar; a height of 0 or less leaves the layout
        // unchanged.
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            content_rl.setPadding(0, statusBarHeight, 0, 0);
        }

        dialogHelper = new PopupHelper.Builder(context);

        // Index 0 gives the version text shown here, while onClick asks for index 1 and parses it
        // as an integer for the update check.
        version_code.setText(AppUtils.getAppVersion(context, 0));

        // 初始化缓存大小
        try {
            // A failure to measure the cache only prints the stack trace and leaves the label with
            // its layout text.
            String cacheSize = CameraCacheHelper.getCacheSize(context);
            cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag defaults to 0, so the independent-password row appears only when the stored
        // value is exactly 1, and its label then reflects the current switch state.
        if (SharedPrefs.getPreferences(context).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
            if (!AppSession.getIndependentSwitch()) {
                show_indepen.setText("去开启");
            } else {
                show_indepen.setText("去关闭");
            }
            person_indepen_ll.setVisibility(View.VISIBLE);
        } else {
            person_indepen_ll.setVisibility(View.GONE);
        }

        // Rows that a flag below hides get no listener, so a hidden row stays inert even if it is
        // shown later by other code.
        person_version_ll.setOnClickListener(this);
        person_version_ll_2.setOnClickListener(this);
        person_cache_ll.setOnClickListener(this);
        person_pw_ll.setOnClickListener(this);
        privacy_ll.setOnClickListener(this::onClick);
        person_indepen_ll.setOnClickListener(this::onClick);
        detail_rltBackRoot.setOnClickListener(this::onClick);

        // Unlike the other flags, PROBLEM_FEEDBACK defaults to 1, so the feedback row shows unless
        // the stored value is something other than 1.
        if (SharedPrefs.getPreferences(context).getInt("PROBLEM_FEEDBACK", 1) != 1) {
            person_question_ll.setVisibility(View.GONE);
        } else {
            person_question_ll.setVisibility(View.VISIBLE);
            person_question_ll.setOnClickListener(this::onClick);
        }


        // 是否显示分享二维码，0 不展示，1展示
        if (SharedPrefs.getPreferences(context).getInt("TELNOBEX_QRCODE", 0) != 1) {
            app_share_ll.setVisibility(View.GONE);
        } else {
            app_share_ll.setVisibility(View.VISIBLE);
            app_share_ll.setOnClickListener(this);
        }
        // 电子围栏
        if (SharedPrefs.getPreferences(context).getInt("ELECTRONIC_FENCE", 0) != 1) {
            person_location_ll.setVisibility(View.GONE);
        } else {
            person_location_ll.setVisibility(View.VISIBLE);
            person_location_ll.setOnClickListener(this::onClick);
        }
        if (SharedPrefs.getPreferences(context).getInt("SERVICE_ACTION", 0) != 1) {
            service_dynamic_ll.setVisibility(View.GONE);
        } else {
            service_dynamic_ll.setVisibility(View.VISIBLE);
            service_dynamic_ll.setOnClickListener(this::onClick);
        }

        login_out_btn.setOnClickListener(view1 -> confirmLogout(view1));
        profile_image.setOnClickListener(this::onClick);

        // Shows the new-version dot when AppConfig.offline is set; nothing here hides it again.
        showNewVersionBadge();
    }

    // 解绑设备
    private void unbindDevice(View view) {
        // Closes the confirmation and shows a waiting dialog that uses this activity as its
        // back-press callback. The result arrives in showCodeResult, and errors arrive in the
        // error callbacks, which close the waiting dialog.
        DialogHelper.dismissDialog();
        com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
        presenter.relieveBindUmDevice(null, "SQBusiness/userController/relieveBindUmDeviceIdAPP");
    }

    /**
     * Clears the cache and reads the size again so the label shows what is left. If either step
     * throws, the trace is printed and the label keeps its old value.
     */
    private void clearCache(View view) {
        dialog.dismiss();
        try {
            CameraCacheHelper.clearAppCache(context);
            String cacheSize = CameraCacheHelper.getCacheSize(context);
            cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigate(PageRequest pageRequest) {

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        switch (pageRequest.pageId) {
            // 个人信息
            case 0X09:
                showFragment(null, supportFragmentManager, "UserInfoFragment");

                break;
            // 绑定电话
            case 0X0C:
                MobclickAgent.onEvent(viewContext, "c_bind-phonenumber");
                BaseFragment bindFragment = showFragment(null, supportFragmentManager, "BindPhoneFragment");
                // The cast and assignment sit in a try that ignores every exception, so a missing
                // fragment or a non-String extra leaves boundPhone unset without any message.
                try {
                    BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) bindFragment;
                    String origPhone = ((String) pageRequest.extra);
                    // Mode 0 of BindPhoneFragment reads the number already bound from boundPhone.
                    bindPhoneFragment.boundPhone = origPhone;

                } catch (Exception e) {

                }

                break;
            case 0X80:
                MobclickAgent.onEvent(viewContext, "c_Feedback");
                Intent intentRemind = new Intent(this, ProblemRemindActivity.class);
                startActivity(intentRemind);
                break;
            // 微信公众号
            case 0X81:
                showFragment(null, supportFragmentManager, "WechatImgFragment");
                break;
            case 0X2B:
                // 分享二维码
                MobclickAgent.onEvent(viewContext, "c_QR-Code");
                showFragment(null, supportFragmentManager, "ShareImgFragment");
                break;
            case 0X12:
                // 修改密码
                MobclickAgent.onEvent(viewContext, "c_Change-password");
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case 0X13:
                // 服务动态
                MobclickAgent.onEvent(viewContext, "c_Service-Dynamics");
                Intent intentServiceDynamic = new Intent(this, ServiceDynamicsActivity.class);
                startActivity(intentServiceDynamic);
                break;
            case 0X14:
                // versionUpdate
                Intent intentUpdate = new Intent(this, VersionUpdateActivity.class);
                startActivity(intentUpdate);
                break;
            case 0X82: {
                //备案号
                BaseFragment baseFragment;
                // The fragment's url field is set right after showFragment returns; a failed cast
                // is only logged with the page id.
                baseFragment = showFragment(null, supportFragmentManager, "AppFilingNoFragment");

                try {
                    AppFilingNoFragment appFilingNoFragment = (AppFilingNoFragment) baseFragment;
                    appFilingNoFragment.url = "https://beian.miit.gov.cn/";
                } catch (Exception e) {
                    LogUtils.logError("打开页面异常 Code = " + pageRequest.pageId);
                }
                break;
            }
            default:
                // Any unmatched id, such as a request created with no page id set, behaves like
                // the back key.
                popFragment();
                break;
        }
    }

    @Override
    public void showCodeResult(CodeBody body) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, body.getInfo());
        show_device.setText("已解绑");
        person_device_ll.setOnClickListener(null);
        device_img.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCodeBody(CodeBody codeBody) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, codeBody.getInfo());
    }

    /**
     * Shows a fragment by class name and returns it. The name doubles as the fragment tag, so a
     * second call with the same name reuses the existing instance instead of adding another. A new
     * instance is built by reflection from the com.telnobex.sq.sh.fragment package, so the name must
     * match a class there with a public no-argument constructor. While any fragment is showing,
     * the normal settings content is hidden.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String className) {

        // Hides the settings content behind the fragment; popFragment shows it again only after
        // the last tracked fragment has been removed.
        content_rl.setVisibility(View.INVISIBLE);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // The class name is also the fragment tag, so the lookup finds an instance added by an
        // earlier call.
        BaseFragment baseFragment = (BaseFragment) fm.findFragmentByTag(className);
        if (baseFragment == null) {
            // 若未添加，则创建
            try {
                baseFragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment." + className).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragmentTransaction.add(R.id.frmContent, baseFragment, className);
        } else {
            // 如果已经添加,直接让其显示
            fragmentTransaction.show(baseFragment);
        }

        // Hides the fragment shown before, so only the new top fragment is visible in frmContent.
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }

        // Moves the fragment to the end of the list so the end always holds the newest page. For
        // example, with [A, B], showing A again gives [B, A].
        if (!fragmentStack.contains(baseFragment)) {
            fragmentStack.add(baseFragment);
        } else {
            fragmentStack.remove(baseFragment);
            fragmentStack.add(baseFragment);
        }
        currentFragment = baseFragment;

        // Allowing state loss avoids the IllegalStateException that a plain commit throws after
        // onSaveInstanceState, at the cost of losing this change if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        return baseFragment;
    }

    /**
     * Three cases. With two or more entries, the top is removed and the one below is shown: [A, B]
     * becomes [A] with A shown. With one entry, it is removed and the settings content comes back.
     * With none, the activity finishes.
     */
    void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fragmentStack.size() > 1) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            BaseFragment fragment = this.fragmentStack.get(fragmentStack.size() - 1);
            BaseFragment preFragment = this.fragmentStack.get(fragmentStack.size() - 2);
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
                this.fragmentStack.remove(fragment);
            }
            if (preFragment != null) {
                fragmentTransaction.show(preFragment);
                currentFragment = preFragment;
            }
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            // currentFragment is null when no fragment is open, so a back press then closes the
            // screen.
            if (currentFragment != null) {
                content_rl.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(currentFragment);
                fragmentStack.remove(currentFragment);
                currentFragment = null;
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                finish();
            }
        }

    }

    @Override
    public void showAppUrl(SelectAppGetUrl urlList) {
        if (urlList != null) {

            privacy_tx.setText(TextUtils.isEmpty(urlList.getBody().getData().getTitle()) ? "星海商擎用户隐私声明" : urlList.getBody().getData().getTitle());

            Intent intent = new Intent(this, PrivacyProtocolDscActivity.class);
            intent.putExtra("name", urlList.getBody().getData().getTitle());
            intent.putExtra("content", urlList.getBody().getData().getContent());
            startActivity(intent);

        }
    }

    public void showNewVersionBadge() {
        if (AppConfig.offline) {
            version_new_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTimeoutError(ErrorInfo errInfo) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errInfo.getMessage());
    }

    @Override
    public void showError(ErrorInfo errInfo) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errInfo.getMessage());
    }

    @Override
    public void showVersionTip(String s) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    @Override
    public void showVersionRetry(ErrorInfo err) {
        // Unlike the other error handlers, this one shows the toast before it closes the dialogs.
        AppUtils.showToast(context, err.getMessage());
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showTaskList(TaskpeopleResponList taskList) {
        if (taskList == null || taskList.getBody().getCode() != 0) {
            if (taskList != null) {
                AppUtils.showToast(context, taskList.getBody().getInfo());
            }
        } else {
            presenter.loadAppUserInfo(AppConfig.accessToken, 0);
        }
    }

    @Override
    public void showUserInfoData(Data dataListBean) {
        // Caches the profile in the presenter's data store, which is reached by casting; this
        // relies on presenter being the SqApiPresenter created in init.
        ApiClient dataStore = (ApiClient) ((SqApiPresenter) presenter).dataStore;
        dataStore.saveUserInfo(dataListBean);
        phone = dataListBean.getMobilePhone();

        user_name_tv.setText(dataListBean.getNickName());

        userName = dataListBean.getUserNameDefined();
        user_info_tv.setText(userName);

        SharedPreferences sp = context.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);

        if (!TextUtils.isEmpty(dataListBean.getIsShowUmDeviceId())) {
            // commit writes synchronously, so the stored device value is on disk before this
            // method continues.
            sp.edit().putString("UMDEVICEID", dataListBean.getIsShowUmDeviceId()).commit();
        }

        if (!TextUtils.isEmpty(dataListBean.getIsWechatPush())) {
            wechatPush = dataListBean.getIsWechatPush();
        }

        // The label text decides the later tap: "点击开启" makes onClick save push as on, while "去开启"
        // (no public open id) opens the WeChat page instead.
        if (wechatPush.equals("1")) { //1，打开
            wechat_notify_val.setText("点击关闭");
        } else {
            if (!TextUtils.isEmpty(dataListBean.getPublicOpenId())) {
                wechat_notify_val.setText("点击开启");
            } else {
                wechat_notify_val.setText("去开启");
            }
        }
        wechat_notify_ll.setOnClickListener(this::onClick);
        // The row gets a listener but is then hidden, so it cannot be tapped unless it is made
        // visible again.
        wechat_notify_ll.setVisibility(View.GONE); //不显示

        push_set_ll.setOnClickListener(this::onClick);
        push_set_ll.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(dataListBean.getIsAllowRelief())) {
            allowRelief = dataListBean.getIsAllowRelief();
        }

        // Visibility depends on the isShowUmDeviceId flag, while clickability and label depend on
        // whether a device id is present, so a visible row may still be inert.
        if ("1".equals(dataListBean.getIsShowUmDeviceId())) {
            person_device_ll.setVisibility(View.VISIBLE);
        } else {
            person_device_ll.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dataListBean.getUmDeviceId())) {
            person_device_ll.setOnClickListener(null);
        } else {
            person_device_ll.setOnClickListener(this::onClick);
        }
        if (!TextUtils.isEmpty(dataListBean.getUmDeviceId())) {
            show_device.setText("解绑");
            device_img.setVisibility(View.VISIBLE);
        } else {
            show_device.setText("已解绑");
            device_img.setVisibility(View.INVISIBLE);
        }

        // Masks the middle of a non-empty number for display; a null or empty phone passes through
        // unchanged.
        String maskedPhone = !TextUtils.isEmpty(phone) ? AppUtils.maskMiddle(phone) : phone;

        if (!isDestroyed() && !isFinishing()) {

            // Keeps the transformed image in the disk cache, shows a loading drawable while it
            // fetches, and falls back to the default head image on error.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.head_img).placeholder(R.drawable.loading);

            Glide.with(this).load(AppConfig.companyServerUrl + dataListBean.getUserHead()).apply(options).into(profile_image);
        }

        show_phone.setText(maskedPhone);
        person_rl.setOnClickListener(this);
        person_phone_ll.setOnClickListener(this::onClick);
        // Closes any waiting dialog opened before this refresh, for example by the unbind or push
        // toggle.
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    /**
     * This is the avatar upload result. A null list or a non-zero code counts as failure. On
     * success, userHeadImage is cleared so init no longer loads the previous avatar, the local
     * bitmap is shown right away, and the first returned file URL is passed on. The data list must
     * not be empty there, or get(0) throws.
     */
    @Override
    public void showTaskListPage(TaskpeopleResponList taskList) {
        if (taskList == null || taskList.getBody().getCode() != 0) {

            AppUtils.showToast(context, "上传失败");
        } else {
            AppConfig.userHeadImage = "";
            if (bitmapRef != null) {
                // A SoftReference may have been cleared by the garbage collector; get then returns
                // null and the image view is emptied until the next profile load.
                profile_image.setImageBitmap(bitmapRef.get());
            }
            presenter.saveUserHead(taskList.getBody().getData().get(0).getFileUrl());
        }
    }

    @Override
    public void showVersionDetail(com.telnobex.sq.bean.respone.version.Data data) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        String[] split;
        String fileName = "";
        // The local file name is the last path segment of the download URL. For example,
        // "a/b/x.apk" gives "x.apk"; a null URL keeps the name empty.
        if (data.getDownloadUrl() != null && (split = data.getDownloadUrl().split("/")).length > 0) {
            fileName = split[split.length - 1];
        }
        // Status 1 shows the update window over the page and deletes any earlier download with the
        // same name so a fresh copy is fetched.
        if (data.getStatus() == 1) {
            if (updateWin == null) {
                updateWin = new UpdateWin(context, data);
            } else {
                updateWin.setUpdateData(data);
            }
            updateWin.showAtLocation(top_rl, Gravity.CENTER, 0, 0);
            FileUtils2.deleteFile(FileUtils2.getBaseDir(AppConfig.appBrand, context) + File.separator + fileName);
        } else if (data.getStatus() == 2) {
            updateWin = new UpdateWin(context, data, true);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.update_win, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            updateWin.setFocusable(false);
            updateWin.setOutsideTouchable(false);

            view.setOnKeyListener((v, keyCode, event) -> isBackKey(v, keyCode, event));
            updateWin.showAtLocation(top_rl, Gravity.CENTER, 0, 0);
            FileUtils2.deleteFile(FileUtils2.getBaseDir(AppConfig.appBrand, context) + File.separator + fileName);
        } else {
            // Any other status opens VersionUpdateActivity through page 0X14.
            navigate(new PageRequest(0X14));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188, the image picker, is handled; cancelled or
        // other requests pass through.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:

                    selectedMedia = PictureSelector.obtainMultipleResult(data);

                    if (selectedMedia.size() > 0) {
                        // When the picker cropped the image, the cut path is used so the upload
                        // gets the cropped version.
                        if (selectedMedia.get(0).isCut()) {
                            imagePath = selectedMedia.get(0).getCutPath();
                        } else {
                            imagePath = selectedMedia.get(0).getPath();
                        }

                        // imagePath may be a Uri or a plain file path; a path without a scheme is
                        // opened as a file Uri. A missing file only prints a stack trace.
                        try (InputStream inputStream = getContentResolver().openInputStream(TextUtils.isEmpty(Uri.parse(imagePath).getScheme()) ? Uri.fromFile(new File(imagePath)) : Uri.parse(imagePath))) {
                            // The decoded bitmap is written back to imagePath through
                            // FileUtils2.saveBitmap. Only IOException is caught, and BitmapFactory
                            // returns null for data it cannot decode.
                            bitmap = BitmapFactory.decodeStream(inputStream);
                            bitmapRef = new SoftReference<Bitmap>(bitmap);
                            FileUtils2.saveBitmap(imagePath, bitmapRef.get());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The upload is deferred: the handler receives message 3, and
                        // onHandleMessage, which does not check the message code, compresses
                        // imagePath and uploads it.
                        handler.post(() -> sendRefreshMessage());


                    } else {
                        AppUtils.showToast(this, "返回图片为空!");
                    }

                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {

        if (R.id.person_version_ll_2 == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X82;
            navigate(pageRequest);
        } else if (R.id.person_version_ll == v.getId()) {
            MobclickAgent.onEvent(viewContext, "c_Version-Updates");
            // The version check needs both storage permissions. Without them, a usage note closes
            // itself after 3500 ms and a request goes out under code 0X7B, for which
            // onPermissionsDenied shows nothing.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog permissionDialog = new AlertDialog.Builder(viewContext).setMessage("存储权限使用说明：\r\n用于上传、下载、导出等场景\r\n").show();

                // 创建定时器
                Timer timer = new Timer();
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        permissionDialog.dismiss();
                        timer.cancel();
                    }
                };
                timer.schedule(tt, 3500);

                EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 0X7B, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).setRationale("版本更新需要使用存储权限,请允许后继续使用!").setNegativeButtonText("拒绝").setPositiveButtonText("允许").build());
            } else {
                SharedPreferences sp = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
                // Sends the base access token, the numeric app version and userName. A version
                // string that is not a plain integer makes parseInt throw here.
                secondPresenter.loadAppNewVersion(AppSession.getBaseAccessToken(), Integer.parseInt(AppUtils.getAppVersion(context, 1)), userName);
            }

        } else if (R.id.person_question_ll == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X80;
            navigate(pageRequest);
        }

        // 个人信息
        else if (R.id.person_rl == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X09;
            navigate(pageRequest);
        }
        // 绑定电话
        else if (R.id.person_phone_ll == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X0C;
            pageRequest.extra = phone;
            navigate(pageRequest);
        }
        // 电子围栏
        else if (R.id.person_location_ll == v.getId()) {
            // Stops the home screen's location client before the map screen opens, so the two do
            // not both track location.
            if (HomeActivity.instance.locationClient != null) {
                HomeActivity.instance.locationClient.stop();
            }

            Intent intent = new Intent(this, MapActivity.class);
            startActivity(intent);

        } else if (R.id.person_device_ll == v.getId()) {
            if ("1".equals(allowRelief)) {
                DialogHelper.showConfirmDialog(context, "是否解除设备绑定？", "否", "是", "", view -> unbindDevice(view), view -> dismissUnbindDialog(view));
            } else {
                DialogHelper.showConfirmDialog(context, "您没有解绑权限，请联系管理员", "我知道了", "", "", null, view -> dismissNoPermissionDialog(view));
            }
        } else if (R.id.wechat_notify_ll == v.getId()) { //公众号推送开启关闭切换
            // When push is on, the tap turns it off through secondPresenter; when it is off, the
            // label set in showUserInfoData decides between turning it on and showing the WeChat
            // page.
            if (wechatPush.equals("1")) {
                com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                secondPresenter.saveWechatPush("0");
            } else {
                if(wechat_notify_val.getText().toString().equals("点击开启")) {
                    com.telnobex.sq.view.DialogHelper.getInstance().showWaitingDialog(context, this::onBackPressRequested);
                    secondPresenter.saveWechatPush("1");
                }else{
                    PageRequest pageRequest = new PageRequest();
                    pageRequest.pageId = 0X81;
                    navigate(pageRequest);
                }
            }

        }
        // 推送设置
        else if (R.id.push_set_ll == v.getId()) {
            MobclickAgent.onEvent(viewContext, "c_Push-Notifications");
            Intent intent = new Intent(this, PushSettingActivity.class);
            startActivity(intent);
        }
        // 修改密码
        else if (R.id.person_pw_ll == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X12;
            navigate(pageRequest);
        }
        // 清除缓存
        else if (R.id.person_cache_ll == v.getId()) {
            MobclickAgent.onEvent(viewContext, "c_Clear-The-cache");
            // Uses the local PopupHelper dialog rather than the shared DialogHelper, so its
            // buttons close the dialog field.
            showConfirmDialog("确定清除缓存吗？", null, null, view -> clearCache(view), view -> cancelCacheClear(view));
        }
        // 分享二维码
        else if (R.id.app_share_ll == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X2B;
            navigate(pageRequest);
        } else if (R.id.profile_image == v.getId()) {
            getRoot();
        }
        // 独立密码开关
        else if (R.id.person_indepen_ll == v.getId()) {
            // The row is disabled until the dialog is dismissed plus 500 ms, so a double tap
            // cannot stack two dialogs; both dismiss listeners enable it again.
            person_indepen_ll.setEnabled(false);
            if (!AppSession.getIndependentSwitch()) {
                DialogHelper.showConfirmDialog(context, "提示", "取消", "去开启", "开启独立密码?", view -> openSetPassword(view), view -> dismissIndependentDialog(view)).setOnDismissListener(dialog1 -> onOpenDialogDismissed(dialog1));
            } else {
                DialogHelper.showConfirmDialog(context, "提示", "取消", "关闭", "确定关闭独立密码?", view -> closeIndependentPassword(view), view -> dismissCloseDialog(view)).setOnDismissListener(dialog1 -> onCloseDialogDismissed(dialog1));
            }
        }
        // 服务动态
        else if (R.id.service_dynamic_ll == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageId = 0X13;
            navigate(pageRequest);
        } else if (R.id.detail_rltBackRoot == v.getId()) {
            // The back arrow finishes the screen directly, even if a fragment is open, unlike
            // onBackPressed, which pops fragments first.
            if (!isFinishing()) {
                finish();
            }
        }
        // 隐私声明
        else if (R.id.privacy_ll == v.getId()) {
            MobclickAgent.onEvent(viewContext, "c_PRivacy-Stateme");

            // Without cached privacy data, the text is requested and showAppUrl opens the page
            // once it arrives.
            if (appUrl == null) {
                presenter.loadSecretUrl();
            } else {
                Intent intent = new Intent(this, PrivacyProtocolDscActivity.class);
                intent.putExtra("name", appUrl.getBody().getData().getTitle());
                intent.putExtra("content", appUrl.getBody().getData().getContent());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must happen before setContentView, since window features cannot be
        // changed after the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.viewContext = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.fragment_personalcenter_new);

        // context is assigned before init because init reads preferences and builds dialogs
        // through it.
        context = this;
        init();
    }

    @Override
    public void onDestroy() {
        // Removes this activity's fragments from the static stack so a later instance does not
        // count or show them.
        fragmentStack.removeAll(getSupportFragmentManager().getFragments());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Detaching the presenters stops late results from reaching this destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
        if (secondPresenter != null) {
            secondPresenter.detachView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs methods tagged @AfterPermissionGranted, such as getRoot.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage message) {
        switch (message.code) {
            case 0x02:
                presenter.loadAppUserInfo(AppConfig.accessToken, 0);
                break;
            case 0x0D:
                show_indepen.setText("去关闭");
                break;
        }
    }

    @Override
    public void showVersionWarning(String string) {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, string);
    }

    /**
     * Returning true for the back key marks the event as handled, so the view's key listener
     * swallows it.
     */
    private static boolean isBackKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private static void dismissLogoutDialog(View view) {
        DialogHelper.dismissDialog();
    }

    private void sendRefreshMessage() {

        // Message code 3 is sent only from here, and the message ends in onHandleMessage.
        handler.sendEmptyMessage(3);
    }

    private static void dismissIndependentDialog(View view) {
        DialogHelper.dismissDialog();
    }

    private void enableIndependentLock() {
        person_indepen_ll.setEnabled(true);
    }

    private void onOpenDialogDismissed(DialogInterface dialog1) {
        // Re-enables the independent-password row 500 ms after the open dialog closes.
        handler.postDelayed(() -> enableIndependentLock(), 500);
    }

    private static void dismissCloseDialog(View view) {
        DialogHelper.dismissDialog();
    }

    private void enableIndependentLockAgain() {
        person_indepen_ll.setEnabled(true);
    }

    private void onCloseDialogDismissed(DialogInterface dialog) {
        // Same delayed re-enable for the close dialog.
        handler.postDelayed(() -> enableIndependentLockAgain(), 500);
    }

    private static void dismissUnbindDialog(View v) {
        DialogHelper.dismissDialog();
    }

    private static void dismissNoPermissionDialog(View v) {
        DialogHelper.dismissDialog();
    }

    /**
     * Empty-bodied callbacks such as this one exist only to meet the view interfaces; these events
     * have no effect on this screen.
     */
    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

    }

    @Override
    public void showLogoutLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInActivity(Activity activity) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        // Only the avatar request shows a notice; the version-check request (0X7B) is denied
        // without any feedback here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            AppUtils.showToast(context, "未授予权限");
        }
    }

    @Override
    public void showVersionFailure(ErrorInfo e) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> selectReportDataList) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showVersionMessage(String error) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showFormatError(ErrorInfo errInfo) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errInfo, boolean isWaring) {
        AppUtils.showToast(context, errInfo.getMessage());
    }

    @Override
    public void showAuthError(ErrorInfo errInfo) {

    }

    @Override
    public void showRetryError(ErrorInfo errInfo) {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void showFenceResult(ElectronicFence electronicFence) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> data) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> data) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showInvalidError(ErrorInfo errInfo) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResult) {
    }

    @Override
    public void showFailure(ErrorInfo errInfo) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> code) {

    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showConnectError(ErrorInfo errInfo) {

    }

    @Override
    public void showIoError(ErrorInfo errInfo) {

    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data responeBeanData) {

    }

    @Override
    public void showVersionData(com.telnobex.sq.bean.respone.version.Data data) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showEmptyError(ErrorInfo errInfo) {

    }

    @Override
    public void showVersionInfo(com.telnobex.sq.bean.respone.version.Data data) {
        presenter.loadAppUserInfo(AppConfig.accessToken, 0);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errInfo) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

        AppUtils.showToast(context, userInfoResponeBean.getBody().getInfo());
    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void showVersionAbort(ErrorInfo errInfo) {
        AppUtils.showToast(context, errInfo.getMessage());
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showDataError(ErrorInfo errInfo) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void getUserInfoCompleted() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showRequestError(ErrorInfo errInfo) {

    }

    @Override
    public void showOtherError(ErrorInfo errInfo) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean status) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data responeBean) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void onBackPressed() {
        popFragment();
    }

    @Override
    public void onBackPressRequested() {
        com.telnobex.sq.view.DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> dataList) {

    }

    @Override
    public void showStatus(String statusMessage, boolean flag) {
        AppUtils.showToast(context, statusMessage);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // 获取到image,提交给服务器
        presenter.uploadAvatar(AppUtils.compressImageToFile(imagePath, 204));
    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {
    }

    @Override
    public void showAbortError(ErrorInfo errInfo) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {
    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data data) {
    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }

    @Override
    public void showEmptyReport() {

    }
}
