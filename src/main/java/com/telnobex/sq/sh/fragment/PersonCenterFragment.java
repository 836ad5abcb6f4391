/*
 * Shows the signed-in user's profile and settings page and handles each action on it. initViews
 * binds the views, shows or hides rows by AppPreferences flags and requests user info; onUserInfo
 * then fills in the name, masked phone, avatar, WeChat-push label and device-binding row, and
 * attaches the click listeners for those rows. Taps go through onClick, which either sends an
 * ActionEvent to the host ActivityNavigator, starts an activity, or calls one of two presenters
 * whose answers come back through the AnalysisView callbacks, many of them empty here. Changing
 * the avatar runs getRoot, then the picker (request 123), then the crop (request 321), then a save
 * to photoPath, a handler message, uploadAvatar, onUploadAvatar, updateUserHead and finally a
 * user-info refetch. RefreshEvent posts on EventBus refresh parts of the page.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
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
import com.telnobex.sq.sh.AppConfigHolder;
import com.telnobex.sq.sh.AppPreferences;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.PopWin.CommonDialog;
import com.telnobex.sq.sh.PopWin.UpdateWin;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.activity.MapActivity;
import com.telnobex.sq.sh.activity.PushSettingActivity;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.fragmentop.ActivityNavigator;
import com.telnobex.sq.sh.model.ReportTreeData;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.view.AnalysisView;
import com.telnobex.sq.sh.view.ServiceDataView;
import com.telnobex.sq.sh.viewbyself.DialogUtils;
import com.telnobex.sq.view.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;

import d.a.a.j;
import d.core.api.config.ApiConstants;
import d.core.api.error.ErrorEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements several callback interfaces so that both presenters, the permission helper and
 * LoadingDialog can all report back to this one fragment; most AnalysisView methods are empty
 * because this page does not use those results.
 */
public class PersonCenterFragment extends BaseFragment
        implements View.OnClickListener, AnalysisView, EasyPermissions.PermissionCallbacks,
        ConfirmDialog.ConfirmListener, ServiceDataView {
    @BindView(R.id.person_base_ll) // 基础信息
    LinearLayout person_base_ll;

    /**
     * Host context saved in onAttach; dialogs, toasts, preferences and the version window all use
     * it, so it is valid only while the fragment is attached.
     */
    private Context context;
    @BindView(R.id.app_share_ll)
    LinearLayout app_share_ll; // 应用分享
    @BindView(R.id.profile_image)
    CircleImageView profile_image; // 头像
    @BindView(R.id.person_cache_ll)
    LinearLayout person_cache_ll; // 清除缓存
    @BindView(R.id.question_line)
    View info_lines_1;
    @BindView(R.id.person_question_ll)
    LinearLayout person_question_ll; // 问题反馈
    @BindView(R.id.person_phone_ll)
    LinearLayout person_phone_ll; // 绑定手机
    @BindView(R.id.wechat_notify_ll)
    LinearLayout wechat_notify_ll; // 微信通知
    @BindView(R.id.wechat_notify_val)
    TextView wechat_notify_val;
    @BindView(R.id.push_set_ll)
    LinearLayout push_set_ll; // 推送设置
    @BindView(R.id.person_pw_ll)
    LinearLayout person_pw_ll; // 修改密码
    @BindView(R.id.person_indepen_ll)
    LinearLayout person_indepen_ll; // 独立密码
    @BindView(R.id.show_independent)
    TextView show_indepen; // 独立密码显示
    @BindView(R.id.person_location_ll)
    LinearLayout person_location_ll; // 电子围栏
    @BindView(R.id.person_device_ll)
    LinearLayout person_device_ll; // 绑定设备
    @BindView(R.id.person_version_ll)
    LinearLayout person_version_ll; // 版本信息
    @BindView(R.id.person_ll)
    LinearLayout person_ll;
    @BindView(R.id.back_img)
    RelativeLayout back_img;
    @BindView(R.id.info_lines_0)
    View info_lines_0;
    @BindView(R.id.info_lines_00)
    View info_lines_location;
    @BindView(R.id.info_lines_indepen)
    View info_lines_indepen;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.login_out_btn)
    Button loginout_btn; // 退出登录
    @BindView(R.id.version_desc)
    TextView version_code; // 版本信息
    @BindView(R.id.cache_size)
    TextView cache_size; // 缓存大小
    TextView bind_device;
    @BindView(R.id.item_name)
    TextView show_device;
    @BindView(R.id.show_phone)
    TextView show_phone;
    @BindView(R.id.dev_arrow)
    ImageView device_img;
    @BindView(R.id.version_reddot)
    ImageView version_new_img; // 版本红点提示
    /**
     * Update window kept between version checks: status 1 reuses it with new data, while status 2
     * replaces it with a new instance.
     */
    UpdateWin updateWin = null;

    /**
     * Presenter for user info, avatar upload, head update, device unbinding and logout; onUserInfo
     * casts it to AnalysisPresenterImpl to reach its model.
     */
    private AnalysisPresenter presenter;
    /**
     * Second presenter, built with the extra argument 1, used here only for checkVersion and
     * setWechatPush.
     */
    private AnalysisPresenter settingPresenter;
    private View rootView;
    /**
     * Last dialog built by showConfirmDialog; the cache-dialog button lambdas read this field when
     * clicked, so they dismiss whichever dialog was created most recently.
     */
    private CommonDialog dialog;
    private CommonDialog.PopupDialogBuilder dialogBuilder;

    /**
     * Unmasked number from user info; it is sent whole to the bind-phone screen, while only the
     * masked form is displayed.
     */
    private String mobilePhone; // 电话号码
    /**
     * Time of the last accepted logout tap, used to drop taps that come less than 500 ms later.
     */
    long lastClickTime;
    /**
     * Passed to the picker as its preselected list; nothing in this class adds to it.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Crop output file; photoUri points at it, and the 321 result branch reads the cropped image
     * back through that URI.
     */
    private File photoFile;
    private Uri photoUri = null;
    /**
     * Custom user name from user info, sent with the version check; it stays empty if the check is
     * tapped before onUserInfo has run.
     */
    private String userDefinedName = "";
    /**
     * "1" lets the device row open the unbind confirmation; any other value shows the
     * no-permission notice instead.
     */
    private String allowRelief = "";
    /**
     * "1" means WeChat push is on; onUserInfo overwrites it only with a non-empty value, so an
     * empty field keeps the last known state.
     */
    private String wechatPush = "";
    private Bitmap photoBitmap;
    /**
     * Soft reference to the decoded crop; onUploadAvatar displays photoRef.get(), which may be
     * null if the bitmap has been collected.
     */
    private SoftReference<Bitmap> photoRef;
    /**
     * File that the cropped bitmap is saved to and that handleMessage compresses for upload; it is
     * separate from the crop output userPhotos.jpg.
     */
    private String photoPath = StorageUtils.getRootPath() + File.separator + ApiConstants.appDirName
            + File.separator + "userPhoto.jpg";
    // 裁剪选中的图片
    private void cropPhoto(Uri uri) {
        // Starts the system crop action on the chosen image with a 1:1 aspect and scaling on;
        // return-data false asks for the result in EXTRA_OUTPUT rather than as a bitmap in the
        // result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);

        //设置保存路径
        intent.putExtra("return-data", false);
        // Creates the output file ahead of time so that Uri.fromFile refers to an existing path; a
        // createNewFile failure is swallowed and the crop is launched anyway.
        photoFile = new File(StorageUtils.getRootPath() + File.separator + ApiConstants.appDirName
                + File.separator + "userPhotos.jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.getMessage();
            }

        }
        // From Android N on, the crop activity needs read permission on the source URI it is
        // handed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        photoUri = Uri.fromFile(photoFile);
        //onActivityResult中返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Asks the media scanner to index the source file before the crop activity opens it.
        getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // Request code 321 sends the result to the crop branch of onActivityResult.
        startActivityForResult(intent, 321);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the later callbacks, several of which can run outside the view-creation path.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isRegistered guards against a second register call, which EventBus rejects for a
        // subscriber already registered, for example if onCreate runs again on a retained
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Retained across configuration changes, so fields such as photoUri, photoRef and
        // updateWin survive activity recreation while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Unregisters in the matching lifecycle step, so refresh events stop once the fragment is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initSavedState(savedInstanceState);
        setViewMode(0);
        rootView = inflater.inflate(R.layout.fragment_person, container, false);

        // Everything that touches views, including the first user-info request, happens here, so
        // it runs again on every view recreation.
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Version check: the company id comes from the SQ_ASK preferences and defaults to an empty
        // string, and the current version code is parsed as an int, which throws if
        // getVersion(context, 1) returns a non-numeric string.
        if (R.id.person_version_ll == view.getId()) { // 版本检查
            SharedPreferences preferencese = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
            String companyName = preferencese.getString("COMPANY_ID", "");

            settingPresenter.checkVersion(companyName, Integer.parseInt(CommonUtils.getVersion(context, 1)), userDefinedName);

        } else if (R.id.person_question_ll == view.getId()) { // 问题反馈
            // Navigation rows build an ActionEvent with an action code and pass it to the host
            // activity, which must implement ActivityNavigator or the cast fails.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 128;

            ((ActivityNavigator) getActivity()).navigate(actionEvent);
        } else if (R.id.wechat_notify_ll == view.getId()) { // 微信通知
            // Three cases: if push is on it is turned off; if the label reads "点击开启" (set when a
            // public open id exists) it is turned on; otherwise the user is sent to action 129.
            // The second case depends on the exact label text written in onUserInfo.
            if (wechatPush.equals("1")) {
                // The loading dialog can be cancelled through onDialogCancel; onWechatPushFailed
                // dismisses it on failure.
                LoadingDialog.getInstance().showCancelable(context, this::onDialogCancel);
                settingPresenter.setWechatPush("0");
            } else if (wechat_notify_val.getText().toString().equals("点击开启")) {
                LoadingDialog.getInstance().showCancelable(context, this::onDialogCancel);
                settingPresenter.setWechatPush("1");

            } else {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.action = 129;
                actionEvent.openType = 100;

                ((ActivityNavigator) getActivity()).navigate(actionEvent);
            }

        } else if (R.id.push_set_ll == view.getId()) { // 推送设置
            Intent intent = new Intent(getActivity(), PushSettingActivity.class);
            getActivity().startActivity(intent);

        } else if (R.id.person_pw_ll == view.getId()) { // 修改密码
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 18;
            actionEvent.openType = 100;

            ((ActivityNavigator) getActivity()).navigate(actionEvent);
        } else if (R.id.person_device_ll == view.getId()) { // 解绑设备
            // Unbinding needs allowRelief "1"; on confirm a loading dialog opens and unbindDevice
            // is called with no body and the relative API path, and each unbind result callback
            // dismisses that dialog.
            if ("1".equals(allowRelief)) {
                DialogUtils.showDialog(context, "是否解除设备绑定？", "否",
                        "是", "", v -> {
                            DialogUtils.dismiss();
                            LoadingDialog.getInstance().show(context, "", this);
                            presenter.unbindDevice(null, "SQBusiness/userController/relieveBindUmDeviceIdAPP");
                        }, v -> {
                            DialogUtils.dismiss();
                        });
            } else {
                DialogUtils.showDialog(context, "您没有解绑权限，请联系管理员", "我知道了", "", "", null, v -> {
                    DialogUtils.dismiss();
                });
            }
        } else if (R.id.person_location_ll == view.getId()) { // 电子围栏
            // 百度地图功能库
            LocationClient mOneLocationClient = HomeActivity.instance.locationClient;
            // Stops the home activity's location client before opening the map, reading it through
            // HomeActivity.instance, which must be set when this row is tapped.
            if (mOneLocationClient != null) {
                mOneLocationClient.stop();
            }
            startActivity(new Intent(getActivity(), MapActivity.class));
        } else if (R.id.person_phone_ll == view.getId()) { // 绑定手机
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 12;
            actionEvent.openType = 100;
            // Passes the full number, not the masked one shown in show_phone.
            actionEvent.content = mobilePhone;

            ((ActivityNavigator) getActivity()).navigate(actionEvent);
        } else if (R.id.person_cache_ll == view.getId()) { // 清除缓存
            // After clearing, the cache size is read again so the label matches; an exception is
            // printed and leaves the old size in place.
            showConfirmDialog("确定清除缓存吗？", null, null, v -> {
                dialog.dismiss();
                try {
                    AppConfigHolder.clearCache(context);
                    cache_size.setText(AppConfigHolder.getCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, v -> {
                v.setBackgroundColor(123);
                dialog.dismiss();
            });
        } else if (R.id.person_base_ll == view.getId()) { // 基础信息
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 9;
            actionEvent.openType = 100;

            ((ActivityNavigator) getActivity()).navigate(actionEvent);
        } else if (R.id.profile_image == view.getId()) { // 头像
            //6.0拍照获取权限
            getRoot();
        } else if (R.id.app_share_ll == view.getId()) { // 应用分享
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 43;
            actionEvent.openType = 100;
            ((ActivityNavigator) getActivity()).navigate(actionEvent);
        } else if (R.id.person_indepen_ll == view.getId()) { // 独立密码
            // Disables the row while its dialog is open so a quick second tap cannot open another;
            // the dismiss listener enables it again 500 ms later through the handler.
            person_indepen_ll.setEnabled(false);
            // The independent_switch flag decides the offer: off opens the setup activity, and the
            // label changes only later when a RefreshEvent of type 13 arrives.
            if (!AppPreferences.get(getContext()).getBoolean("independent_switch", false)) {
                DialogUtils.showDialog(getContext(), "提示", "取消",
                        "去开启", "开启独立密码?", vt -> {
                            DialogUtils.dismiss();
                            startActivity(new Intent(getActivity(), Activity_Independent_Pw.class));
                        }, vt -> {
                            DialogUtils.dismiss();
                        }).setOnDismissListener(dialogInterface -> handler.postDelayed(() -> person_indepen_ll.setEnabled(true), 500));

            } else {
                DialogUtils.showDialog(getContext(), "提示", "取消",
                        "关闭", "确定关闭独立密码?", vt -> {
                            DialogUtils.dismiss();
                            // Closing clears the switch and the stored independent password in one
                            // edit, then resets the label at once.
                            AppPreferences.get(getContext()).edit().putBoolean("independent_switch", false)
                                    .putString("independent_pw", "").apply();
                            CommonUtils.showToast(getContext(), "已关闭");
                            show_indepen.setText("去开启");
                        }, vt -> {
                            DialogUtils.dismiss();

                        }).setOnDismissListener(dialogInterface -> handler.postDelayed(() -> person_indepen_ll.setEnabled(true), 500));
            }
        }
    }

    // 跳转相册
    void openImagePicker() {
        // Resets ApiConstants.checkLock before leaving for the picker; both result branches of
        // onActivityResult reset it again on return.
        ApiConstants.checkLock = false;
        // Single image with a camera option; request code 123 sends the result to the picker
        // branch of onActivityResult.
        me.nereo.multi_image_selector.MultiImageSelector.create(context)
                .showCamera(true) // 显示拍摄图片
                .count(1) // 最大数
                .b().origin(selectedPaths).start(this, 123);
    }

    /**
     * After a grant the annotation makes EasyPermissions call this method again with request code
     * 111, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        // Runtime permissions exist only above API 22; older versions open the picker directly.
        if (Build.VERSION.SDK_INT > 22) {
            String[] perms = {Manifest.permission.CAMERA};
            if (!EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(this, "授予相机权限", 111, perms);
            } else {
                openImagePicker();
            }
        } else {
            openImagePicker();
        }
    }

    private void initViews(View view) {
        // Both presenters are made before the first request; onDestroyView destroys both, and each
        // new view creates fresh ones.
        presenter = new AnalysisPresenterImpl(this);
        settingPresenter = new AnalysisPresenterImpl(this, 1);

        // The bind must come before any use of the annotated views below.
        ButterKnife.bind(this, view);
        // 可以在每次加载是更新头像
        if (!TextUtils.isEmpty(ApiConstants.userHeadPath)) {
            j.a(getActivity())
                    .a(ApiConstants.baseUrl + ApiConstants.userHeadPath)
                    .c_5()
                    .a(profile_image);
        }
        // The reply arrives in onUserInfo, or in onUserInfoFailed or onUserInfoError.
        presenter.getUserInfo(ApiConstants.userId, 0);

        // 按状态栏高度调整标题栏
        int height = CommonUtils.getStatusBarHeight(context);
        // When a status-bar height is known, the title bar's height is set from the title
        // dimension plus that height, with top padding equal to it, and the back button gets the
        // same top margin; with height 0 the layout is left as inflated.
        if (height > 0) {
            int hig = (int) getResources().getDimension(R.dimen.title);
            person_ll.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.layout.f.b_2.b(com.scwang.smartrefresh.layout.f.b_2.c((hig + height)))));
            person_ll.setPadding(0, height, 0, 0);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(com.scwang.smartrefresh.layout.f.b_2.b(80), com.scwang.smartrefresh.layout.f.b_2.b(40));
            layoutParams.setMargins(0, height, 0, 0);
            back_img.setLayoutParams(layoutParams);
        }

        // Looks up the same ids that ButterKnife already bound, so these fields keep pointing at
        // the same views.
        user_name_tv = view.findViewById(R.id.user_name_tv);
        loginout_btn = view.findViewById(R.id.login_out_btn);

        //初始化自定义dialog
        dialogBuilder = new CommonDialog.PopupDialogBuilder(getActivity());

        // 设置版本信息
        version_code.setText(CommonUtils.getVersion(context, 0));
        try {
            cache_size.setText(AppConfigHolder.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The independent-password row shows only when INDEPENDENT_PASSWORD is 1; its label then
        // follows independent_switch.
        if (AppPreferences.get(getContext()).getInt("INDEPENDENT_PASSWORD", 0) == 1) {
            if (!AppPreferences.get(getContext()).getBoolean("independent_switch", false)) {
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

        // Listeners for the base-info, phone, device, WeChat and push rows are attached only in
        // onUserInfo, so those rows ignore taps until user info has loaded.
        person_version_ll.setOnClickListener(this);
        person_cache_ll.setOnClickListener(this);
        person_pw_ll.setOnClickListener(this);
        person_indepen_ll.setOnClickListener(this);
        // 问题反馈标识
        if (AppPreferences.get(getContext()).getInt("PROBLEM_FEEDBACK", 1) != 1) {
            person_question_ll.setVisibility(View.GONE);
        } else {
            person_question_ll.setVisibility(View.VISIBLE);
            person_question_ll.setOnClickListener(this);
        }

        if (AppPreferences.get(getContext()).getInt("TELNOBEX_QRCODE", 0) != 1) {
            app_share_ll.setVisibility(View.GONE);
        } else {
            app_share_ll.setVisibility(View.VISIBLE);
            app_share_ll.setOnClickListener(this);
        }
        if (AppPreferences.get(getContext()).getInt("ELECTRONIC_FENCE", 0) != 1) {
            person_location_ll.setVisibility(View.GONE);
            info_lines_location.setVisibility(View.GONE);
        } else {
            info_lines_location.setVisibility(View.VISIBLE);
            person_location_ll.setVisibility(View.VISIBLE);
            person_location_ll.setOnClickListener(this);
        }
        // 退出登录
        loginout_btn.setOnClickListener(v -> {
            // Ignores a tap that comes within 500 ms of the last accepted one, so two quick taps
            // open only one dialog.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            DialogUtils.showDialog(context, "您确定要退出登录吗？", "取消", "确定", "", w -> {
                // 退出时解绑登录信息
                if (!TextUtils.isEmpty(ApiConstants.baseUrl)) {
                    StringBuffer stringBuffer = new StringBuffer(ApiConstants.baseUrl);
                    presenter.logout(ApiConstants.accountId, ApiConstants.accountToken, ApiConstants.userId, stringBuffer.toString());
                }
                //清除缓存
                File file = new File(context.getCacheDir().getPath() + "/new_check.txt");
                if (file.exists()) {
                    file.delete();
                }
                SharedPreferences usePreference = getActivity().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
                // 清除登录信息
                SharedPreferences.Editor edit = usePreference
                        .edit().remove("accessToken")
                        .remove("BaseUrl")
                        .remove("ShopName");

                // commit writes synchronously, so the removed token, base URL and shop name are
                // gone before LoginActivity starts.
                edit.commit();
                // The shared user id and base URL are cleared only after the logout call above has
                // already read them.
                ApiConstants.userId = "";
                ApiConstants.baseUrl = "";
                DialogUtils.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class); // 跳转到login界面
                // Finishes the host first, then starts the login screen from this fragment.
                getActivity().finish();// 结束当前界面
                startActivity(intent);
            }, w -> {
                DialogUtils.dismiss();
            });
        });
        profile_image.setOnClickListener(this);

        back_img.setOnClickListener(v -> {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.action = 8;
            actionEvent.openType = 100;

            ((ActivityNavigator) getActivity()).navigate(actionEvent);
        });
        // Only shows the badge when a new version is flagged; it never hides it.
        showNewVersionBadge();
    }

    @Override
    public void handleMessage(final Message msg) {
        // Ignores the message contents and always uploads the compressed copy of photoPath; the
        // result arrives in onUploadAvatar or onUploadAvatarError.
        presenter.uploadAvatar(CommonUtils.compressImage(photoPath, 204));
    }

    @Override
    public void onDialogCancel() {
        // Cancel hook passed with the WeChat loading dialog; it only dismisses the dialog.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onDialogConfirm() {

    }

    /**
     * Reuses one builder for every confirm dialog, so each call resets the message and both
     * buttons; null labels are passed straight to the builder.
     */
    private void showConfirmDialog(String message, String left_content, String right_content, View.OnClickListener left_on, View.OnClickListener right_on) {
        dialogBuilder.setMessage(message);
        dialogBuilder.setLeftButton(left_content, left_on);
        dialogBuilder.setRightButton(right_content, right_on);

        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            ApiConstants.checkLock = false;
            // 图片选择结果回调
            if (resultCode == Activity.RESULT_OK) {
                // 获取返回的图片列表
                List<String> tmpPathList = data.getStringArrayListExtra("select_result"); // 图片路径列表
                if (tmpPathList != null && tmpPathList.size() > 0) {
                    if (TextUtils.isEmpty(tmpPathList.get(0)))
                        return;
                    else if (!tmpPathList.get(0).contains("/"))
                        return;
                    cropPhoto(Uri.parse("file://" + tmpPathList.get(0)));
                }
            }
        } else if (requestCode == 321) {
            // 裁剪结果
            ApiConstants.checkLock = false;
            // Crop result: the crop is decoded from photoUri and saved to photoPath as the upload
            // source; if the URI cannot be opened the method returns before any upload is queued.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    InputStream in = getActivity().getContentResolver().openInputStream(photoUri);
                    try {
                        photoBitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    photoRef = new SoftReference<>(photoBitmap);
                    StorageUtils.saveBitmap(photoPath, photoRef.get());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // Posting moves the upload out of onActivityResult. It is skipped when the crop
                // output could not be opened.
                handler.post(() -> handler.sendEmptyMessage(3));
            }
        }
    }

    public void showNewVersionBadge() {

        if (ApiConstants.hasNewVersion) {
            version_new_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is checked on its own because onDestroyView can run without initViews
        // having made them.
        if (null != presenter) {
            presenter.destroy();
        }
        if (null != settingPresenter)
            settingPresenter.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which re-runs the annotated getRoot on a grant and
        // calls the callback methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Type 2 fetches user info again; type 13 switches the independent-password label to "去关闭"
        // once it has been turned on elsewhere.
        switch (event.type) {
            case 2:
                presenter.getUserInfo(ApiConstants.userId, 0);
                break;
            case 13:
                show_indepen.setText("去关闭");
                break;
            default:
                break;
        }
    }

    @Override
    public void onReportTreeSuccess() {

    }

    @Override
    public void onUserManageSuccess() {

    }

    @Override
    public void onVersionData(Data data, boolean isEdit) {

    }

    @Override
    public void onLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onLoginResultFailed(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onRequestFailed(String message, boolean isLocalErr) {
        // Shared request failures only show the message; any open loading dialog stays up.
        CommonUtils.showToast(context, message);
    }

    @Override
    public void onRequestError(ErrorEvent event, boolean isLocalErr) {
        CommonUtils.showToast(context, event.getMessage());
    }

    @Override
    public void onQuickReportHeadList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void onStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> res) {

    }

    @Override
    public void onUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void onQuickReportSuccess() {

    }

    @Override
    public void onStoreError(ErrorEvent event) {

    }

    @Override
    public void onStoreSuccess() {

    }

    @Override
    public void onUpdatePwdSuccess() {

    }

    @Override
    public void onBarCodeSuccess() {

    }

    @Override
    public void onElectronicFenceSuccess() {

    }

    @Override
    public void onLoginUrlError(ErrorEvent event) {

    }

    @Override
    public void onUpdatePwdError(ErrorEvent event) {

    }

    @Override
    public void onLoginError(ErrorEvent event) {

    }

    @Override
    public void onReportTreeError(ErrorEvent event) {

    }

    @Override
    public void onCardDirError(ErrorEvent event) {
    }

    @Override
    public void onQuickReportError(ErrorEvent event) {

    }

    @Override
    public void onUserInfoFailed(UserInfoResponeBean userInfoResponeBean) {
        // Shows the server's info text for a failed user-info reply.
        CommonUtils.showToast(context, userInfoResponeBean.getBody().getInfo());
    }

    @Override
    public void onUserInfo(final com.telnobex.sq.bean.respone.userinfo.Data data) {
        ((ReportTreeData) ((AnalysisPresenterImpl) presenter).model).setUserInfo(data);
        mobilePhone = data.getMobilePhone();
        user_name_tv.setText(data.getNickName());
        userDefinedName = data.getUserNameDefined();
        SharedPreferences preferences = context.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        // Saves the show-device flag under UMDEVICEID, only when the reply has a non-empty value.
        if (!TextUtils.isEmpty(data.getIsShowUmDeviceId())) {
            preferences.edit().putString("UMDEVICEID", data.getIsShowUmDeviceId()).commit();
        }
        if (!TextUtils.isEmpty(data.getIsWechatPush())) {
            wechatPush = data.getIsWechatPush();
        }
        // Label rules: push on gives "点击关闭"; push off with a public open id gives "点击开启"; push off
        // with no open id gives "去开启". onClick reads the "点击开启" label to pick its branch.
        if (wechatPush.equals("1")) {
            wechat_notify_val.setText("点击关闭");
        } else {
            if (!TextUtils.isEmpty(data.getPublicOpenId())) {
                wechat_notify_val.setText("点击开启");
            } else {
                wechat_notify_val.setText("去开启");
            }
        }
        wechat_notify_ll.setOnClickListener(this);
        wechat_notify_ll.setVisibility(View.GONE);
        push_set_ll.setVisibility(View.VISIBLE);
        push_set_ll.setOnClickListener(this);

        if (!TextUtils.isEmpty(data.getIsAllowRelief())) {
            allowRelief = data.getIsAllowRelief();
        }

        // The device row shows only when isShowUmDeviceId is "1"; it responds to taps only when a
        // device id is bound.
        if ("1".equals(data.getIsShowUmDeviceId())) {
            person_device_ll.setVisibility(View.VISIBLE);
            info_lines_0.setVisibility(View.VISIBLE);
        } else {
            person_device_ll.setVisibility(View.GONE);
            info_lines_0.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getUmDeviceId())) {
            person_device_ll.setOnClickListener(null);
        } else {
            person_device_ll.setOnClickListener(this);
        }
        if (TextUtils.isEmpty(data.getUmDeviceId())) {
            show_device.setText("已解绑");
            device_img.setVisibility(View.INVISIBLE);
        } else {
            show_device.setText("解绑");
            device_img.setVisibility(View.VISIBLE);
        }

        // Masks a non-empty number for display; null or empty is shown as it is.
        String newMobilePhone = mobilePhone;

        if (!TextUtils.isEmpty(mobilePhone)) {
            newMobilePhone = CommonUtils.hidePhoneNumber(mobilePhone);
        }

        // Skips the avatar load when the reply comes after the fragment has left its activity.
        if (getActivity() != null) {
            j.a(getActivity())
                    .a(ApiConstants.baseUrl + data.getUserHead())
                    .a_11(d.a.a.q.i.b_2.SOURCE)
                    .c_5()
                    .a_9(R.mipmap.icon_default)
                    .a(profile_image);
        }

        show_phone.setText(newMobilePhone);
        person_base_ll.setOnClickListener(this);
        person_phone_ll.setOnClickListener(this);
        // Dismisses any loading dialog still open from an earlier action once the fresh user info
        // has been applied.
        LoadingDialog.getInstance().dismiss();

    }

    @Override
    public void onVersionInfo(Data data) {

    }

    @Override
    public void onReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void onReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void onUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void onBarCodeError(ErrorEvent event) {

    }

    @Override
    public void onVersionCheckError(ErrorEvent event) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, event.getMessage());
    }

    @Override
    public void onUnbindDeviceError(ErrorEvent event) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, event.getMessage());
    }

    @Override
    public void onUserInfoError(ErrorEvent event) {
        CommonUtils.showToast(context, event.getMessage());
    }

    @Override
    public void onUploadAvatarError(ErrorEvent event) {
        CommonUtils.showToast(context, event.getMessage());
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onShareUrlLoaded(String url) {

    }

    @Override
    public void onElectronicFenceFailed(String info) {

    }

    @Override
    public void onBindPhoneFailed(String info) {

    }

    @Override
    public void onCodeBodyFailed(CodeBody codeBody) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, codeBody.getInfo());
    }

    @Override
    public void onWechatPushFailed(String info) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, info);
    }

    @Override
    public void b(int requestCode, List<String> perms) {

    }

    @Override
    public void a(int requestCode, List<String> perms) {
        // Request code 111 is the camera request from getRoot; a denial only shows a toast.
        if (requestCode == 111) {
            CommonUtils.showToast(context, "未授予权限");
        }
    }

    @Override
    public void onLoginUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> loginUrlResponeBean) {

    }

    @Override
    public void onCheckVersion(Data data) {
        LoadingDialog.getInstance().dismiss();
        String fileName = "";

        if (data.getDownloadUrl() != null) {
            String str[] = data.getDownloadUrl().split("/");
            if (str.length > 0) {
                fileName = str[str.length - 1];
            }
        }

        // Status 1 reuses or creates the window with the new data and shows it; in both shown
        // statuses an old file with that name in the app directory is deleted, so a fresh download
        // can take its place.
        if (data != null && data.getStatus() == 1) {
            if (updateWin == null) {
                updateWin = new UpdateWin(context, data);
            } else {
                updateWin.setData(data);
            }

            updateWin.showAtLocation(back_img, Gravity.CENTER, 0, 0);

            StorageUtils.deleteFile(StorageUtils.getDirPath(ApiConstants.appDirName) + File.separator + fileName);

        } else if (data != null && data.getStatus() == 2) {
            // Status 2 always builds a new window, created with true, and makes it non-focusable
            // and not closeable by outside touches; the key listener on the inflated layout
            // consumes the back key.
            updateWin = new UpdateWin(context, data, true);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View updateWinView = inflater.inflate(R.layout.propersion3, null);

            updateWinView.setFocusable(true);
            updateWinView.setFocusableInTouchMode(true);
            updateWin.setFocusable(false);
            updateWin.setOutsideTouchable(false);

            updateWinView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });

            updateWin.showAtLocation(back_img, Gravity.CENTER, 0, 0);

            StorageUtils.deleteFile(StorageUtils.getDirPath(ApiConstants.appDirName) + File.separator + fileName);

        } else {
            // Any other status, including 0, means the app is up to date.
            Toast.makeText(context, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVersionResult(Data data) {
        // Refetches user info so the page shows the latest values.
        presenter.getUserInfo(ApiConstants.userId, 0);
    }

    @Override
    public void onUpdateUserHead(TaskpeopleResponList res) {
        // Code 0 means the head update was saved, and a user-info refetch reloads the new avatar
        // from the server; any other code shows the server's info text.
        if (res != null && res.getBody().getCode() == 0) {
            presenter.getUserInfo(ApiConstants.userId, 0);
        } else {
            CommonUtils.showToast(context, res.getBody().getInfo());
        }
    }

    @Override
    public void onUploadAvatar(TaskpeopleResponList res) {
        // After a code-0 upload, the cached head path is cleared so the next view creation does
        // not show the old avatar, the local crop is shown at once, and the URL of the first
        // uploaded file is saved as the new head.
        if (res != null && res.getBody().getCode() == 0) {
            // 本地缓存头像
            ApiConstants.userHeadPath = "";
            if (photoRef != null)
                profile_image.setImageBitmap(photoRef.get());
            presenter.updateUserHead(((TaskData) res.getBody().getData().get(0)).getFileUrl());
        } else {
            CommonUtils.showToast(context, "上传失败");
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActionEvent(ActionEvent event) {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onLogoutFailed() {

    }

    @Override
    public void onBarCodeResult(BarCodeResponeBean barCodeResponeBean) {

    }

    @Override
    public void onBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void onBindPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void onSendCodeResult(PhoneBody phoneBody) {

    }

    @Override
    public void onCardItemData(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void onCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public void onQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void onUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void onElectronicFence(ElectronicFence electronicFence) {

    }

    @Override
    public void onStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void onUserManageError(ErrorEvent errorEvent) {

    }

    @Override
    public Dialog getLoadingDialog() {
        // Returns no dialog; this page shows its loading through LoadingDialog.getInstance()
        // instead.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onUnbindDeviceFailed(String info) {
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, info);
    }

    @Override
    public void onSelectAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void onUnbindDeviceSuccess(CodeBody codeBody) {
        // Puts the device row in the same state onUserInfo gives an empty device id: label "已解绑",
        // arrow hidden, no click listener.
        LoadingDialog.getInstance().dismiss();
        CommonUtils.showToast(context, codeBody.getInfo());
        show_device.setText("已解绑");
        person_device_ll.setOnClickListener(null);
        device_img.setVisibility(View.INVISIBLE);
    }
}
