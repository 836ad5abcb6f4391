/*
 * Hosts a web page inside a JS-bridged web view and supplies the native features that page asks
 * for. The page calls JavascriptBridge methods to pick or shoot photos, read the location, launch
 * a map route or open a barcode scanner, and results go back through callHandler under named
 * handlers. Photos are compressed and handed to the task presenter for upload through the message
 * handler. The returned server paths are matched to the picked files and sent to the page as a
 * JSON list. Scanner screens are native fragments kept in fragmentStack over the web view, and
 * back presses unwind that stack before the web history.
 */
package com.telnobex.sq.sh.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.extend.PermissionKt;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.entity.ContentBean;
import com.telnobex.sq.sh.entity.ImageBean;
import com.telnobex.sq.sh.entity.ParamBean;
import com.telnobex.sq.sh.entity.QrCodeBean;
import com.telnobex.sq.sh.entity.QrCodeBeanResponse;
import com.telnobex.sq.sh.entity.QrCodeData;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.utils.LocationUtils;
import com.telnobex.sq.sh.utils.PermissionUtils;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.utils.GsonUtils;
import com.telnobex.sq.utils.LogUtils;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.WaitingDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.PictureSelector;
import com.umeng.analytics.MobclickAgent;

import app.upload.WebUploadHandler;

import app.config2.AppConfig;

import failure.ActivityCallback;
import failure.PageRequest;

import util.StringUtils2;

import dialog.DialogUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import callback.ErrorInfo;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * Serves as the web view's listener and file-chooser callback, the waiting dialog's back-press
 * target and the presenter's view; of the show… callbacks, only showUploadedTaskFiles has a body.
 */
public

class HTMLActivity extends BaseActivity implements JAWebView.WebViewListener, WaitingDialog.BackPressCallback, JAWebView.FileChooserCallback, TaskView {

    /**
     * Title bar views; they stay null until init calls ButterKnife.bind, so nothing may touch them
     * earlier in onCreate.
     */
    @BindView(R.id.assistant_title)
    TextView assistant_title;
    @BindView(R.id.assistant_more)
    TextView assistant_more;
    @BindView(R.id.assistant_back)
    RelativeLayout assistant_back;

    public static final int REQUEST_CODE_1 = 77;
    public static final int REQUEST_CODE_2 = 88;

    /**
     * Fragment currently shown over the web view; showFragment and popFragment keep it equal to
     * the last entry of fragmentStack, or set it to null once the stack is emptied through it.
     */
    private BaseFragment currentFragment;

    /**
     * Container that showFragment adds new scanner fragments into.
     */
    @BindView(R.id.fscm_rl)
    RelativeLayout fscm_rl;
    @BindView(R.id.wbvCommondity)
    JAWebView jwbvCommondity;
    /**
     * Error panel that onLoadError makes visible in place of the web view; report_error_txtv holds
     * its message.
     */
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    /**
     * Holds the page's full-screen custom view between onShowCustomView and onCustomViewHidden.
     */
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    //扫码
    public String action;
    /**
     * action, comp, style and taskId are filled from the page's SqAppComponentStartUp call and
     * copied into the param block of the scan reply built by refresh, so the page gets its own
     * request parameters back.
     */
    public String comp;
    public String style;
    public String taskId;

    /**
     * Timestamps in milliseconds; onPause subtracts resumeTime to get the dwell time it reports.
     */
    private long pauseTime, resumeTime;
    /**
     * Sent as text to the page's onClickRight function when the title bar's right button is
     * tapped.
     */
    public String rightParam;
    public String url, name;
    /**
     * Last location fix, each value formatted with six decimals by the location callbacks.
     */
    private String latitude, longitude;
    /**
     * Set from the page's pictureNumber and kept for later gallery calls; the camera path ignores
     * it and always takes one photo.
     */
    private int pictureCount = 1;//允许选择的照片个数
    /**
     * Set to this activity in onCreate before init, because requestLocation builds its dialog from
     * it.
     */
    private Context context;
    /**
     * Scanner fragments in the order they were added; its size decides whether a back press pops a
     * fragment or goes to the web view.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * onHandleMessage turns this path into the file uploaded for messages that do not carry what
     * 102.
     */
    private String capturedPath;//相机拍照/视频录制返回的地址
    /**
     * Created in onCreate with this activity as its view; it performs the uploads started in
     * onHandleMessage.
     */
    private TaskDutyPresenter presenter;

    /**
     * Keeps the web page's pending file-chooser callback between the chooser request and
     * onActivityResult, where the result is handed back through it.
     */
    private final WebUploadHandler fileChooserHelper = new WebUploadHandler();

    /**
     * Set by onLoadError for 500 and 404 errors; when true the back button closes the activity
     * instead of walking web history.
     */
    private boolean loadFailed = false;
    /**
     * True once the full page address contains "signin"; it is passed to the upload helper with
     * every activity result.
     */
    private boolean isSignIn = false;

    /**
     * Media returned by the last picker result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Files uploaded for a camera shot; cleared before each new shot so only that one is sent.
     */
    private List<File> cameraFiles = new LinkedList<>();
    /**
     * Records for the gallery picks, holding local path and file name, rebuilt on each non-empty
     * gallery result.
     */
    private List<Files> uploadFiles = new LinkedList<>();
    /**
     * Records that showUploadedTaskFiles searches when it matches server replies to picked files
     * by name.
     */
    private List<Files> pendingFiles = new LinkedList<>();
    /**
     * Compressed gallery images, uploaded when a message with what 102 arrives.
     */
    private List<File> pictureFiles = new LinkedList<>();
    /**
     * Server addresses sent to the page through mobilePictureCall; emptied at the start of each
     * upload reply.
     */
    private List<String> imageUrls = new LinkedList<>();

    @Override
    public void onPageReset() {

    }

    @Override
    public void onPageLoaded(String url) {
    }

    @Override
    public void onDownloadRequested(String url) {
    }

    /**
     * Only 500 and 404 switch to the error panel and record flag in loadFailed; any other code
     * returns flag untouched and leaves the web view showing. The caller's own flag is returned in
     * every case.
     */
    @Override
    public boolean onLoadError(Boolean flag,int errorCode) {
        if(errorCode == 500){
            report_error_txtv.setText("网络请求超时，请检查您的网络");
        }
        else if(errorCode == 404){
            report_error_txtv.setText("未找到地址，请稍候重试");
        }else {
            return flag;
        }
        emp_ll.setVisibility(View.VISIBLE);
        jwbvCommondity.setVisibility(View.GONE);
        loadFailed = flag;
        return flag;
    }

    /**
     * Opens a native screen for the given action: 116 pushes the camera scanner, 118 the manual
     * barcode entry, and every other action pops the top fragment. Both fragments get mode 7, and
     * the scanner also shows its status bar. The casts sit in try blocks, so a fragment of another
     * class is still committed, only without those fields set.
     */
    @Override
    public void navigate(PageRequest pageRequest) {
        FragmentManager fm = getSupportFragmentManager();
        switch (pageRequest.action) {
            case 116://商品扫码入库
                FragmentTransaction transaction3 = fm.beginTransaction();
                BaseFragment qrFragment = addFragment(transaction3, fm, QRCodeFragment.CLASS_NAME);
                try {
                    ((QRCodeFragment) qrFragment).statusBarVisible = true;
                    ((QRCodeFragment) qrFragment).mode = 7;
                } catch (Exception e) {

                }
                transaction3.commit();

                break;
            case 118://手动入库
                FragmentTransaction transaction4 = fm.beginTransaction();
                BaseFragment fragment = addFragment(transaction4, fm, InputBarCodeFragment.CLASS_NAME);
                try {
                    ((InputBarCodeFragment) fragment).mode = 7;
                } catch (Exception e) {

                }
                transaction4.commit();
                break;

            default:
                popFragment();
                break;
        }
    }

    /**
     * 弹出栈
     */
    void popFragment() {
        // Removes the top fragment and shows the one under it. Example: stack [A, B] with B
        // current leaves [A] with A shown; [A] with A current leaves an empty stack and
        // currentFragment null. When currentFragment is null but the stack is not empty, the last
        // entry is removed and the new top, if any, is shown.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        try {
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
            // Allowing state loss lets a back press that arrives after the state was saved still
            // commit instead of throwing.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Always creates a fresh instance, since reuse is false, and puts it on top of the stack.
     */
    BaseFragment addFragment(FragmentTransaction transaction, FragmentManager manager, String tag) {
        return showFragment(transaction, manager, tag, false);
    }

    // Reuses the fragment found by tag when reuse is set, otherwise creates a new one from the class name
    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager manager, String tag, boolean reuse) {
        // The tag doubles as the class name for Class.forName, so it must be a fully qualified
        // name; with reuse off, a fragment already registered under the same tag is ignored and a
        // second instance is added.
        BaseFragment fragment = (BaseFragment) manager.findFragmentByTag(tag);
        if (fragment == null || !reuse) {
            try {
                fragment = (BaseFragment) Class.forName(tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A reused fragment is only shown, while a new one is added into fscm_rl under its tag;
        // either way the previous top is hidden and the result is pushed onto fragmentStack.
        if (reuse) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fscm_rl, fragment, tag);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        fragmentStack.add(fragment);
        return fragment;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void chooseFile(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.info("调用了：onShowFileChooser 参数：");
        fileChooserHelper.setUploadFile(callback);

        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean isVideo = false;
        for (String i : acceptTypes) {
            if (i.contains("video/")) {
                isVideo = true;
                break;
            }
        }
        launchFileChooser(isVideo, fileChooserParams.isCaptureEnabled());
    }

    @Override
    public void openChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        boolean isVideo = acceptType.contains("video/");
        boolean isCamera = capture.equals("camera");

        fileChooserHelper.setUploadFileOld(callback);
        LogUtils.info("调用了：openFileChooser 参数：" + "isVideo: " + isVideo + " isCamera: " + isCamera);

        launchFileChooser(isVideo, isCamera);
    }

    /**
     * Maps the two flags onto four flows: video with capture records, video alone picks a video,
     * capture alone takes a photo, and neither picks an image.
     */
    private void launchFileChooser(boolean isVideo, boolean isCapture) {
        if (isVideo) {
            if (isCapture) {
                captureVideo();
            } else {
                pickVideoFile();
            }
        } else {
            if (isCapture) {
                takePhoto2();
            } else {
                pickImageFile();
            }
        }
    }

    /**
     * Each of these wrappers asks for its runtime permissions first and runs the upload helper's
     * action only once they are granted; a refusal goes to permissionDeniedCallback. Camera flows
     * need storage and camera, pickers only storage.
     */
    private void takePhoto2() {
        PermissionKt.requestPermissionsFromActivity(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                fileChooserHelper.openImagePicker(HTMLActivity.this);
                return Unit.INSTANCE;
            }
        }, permissionDeniedCallback);
    }

    /**
     * Same permission pair as takePhoto2, but it opens the helper's camera-first image picker.
     */
    private void openCameraSlot() {
        PermissionKt.requestPermissionsFromActivity(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                fileChooserHelper.openImagePickerWithCamera(HTMLActivity.this);
                return Unit.INSTANCE;
            }
        }, permissionDeniedCallback);
    }

    private void pickImageFile() {

        PermissionKt.requestPermissionsFromActivity(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                fileChooserHelper.openImageChooser(HTMLActivity.this);
                return Unit.INSTANCE;
            }
        }, permissionDeniedCallback);
    }

    private void captureVideo() {
        PermissionKt.requestPermissionsFromActivity(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new Function0<Unit>() {
            @Override

            public Unit invoke() {
                fileChooserHelper.openVideoCapture(HTMLActivity.this);
                return Unit.INSTANCE;
            }
        }, permissionDeniedCallback);
    }

    private void pickVideoFile() {

        PermissionKt.requestPermissionsFromActivity(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Function0<Unit>() {
            @Override

            public Unit invoke() {
                fileChooserHelper.openVideoChooser(HTMLActivity.this);
                return Unit.INSTANCE;
            }
        }, permissionDeniedCallback);
    }

    /**
     * Shared denial handler for the chooser flows; it lists the refused permissions in a dialog.
     */
    private final Function1<String[], Unit> permissionDeniedCallback = new Function1<String[], Unit>() {
        @Override
        public Unit invoke(String[] strings) {
            return onStoragePermissionDenied(strings);
        }
    };

    private Unit onStoragePermissionDenied(String[] it) {
        PermissionUtils.INSTANCE.showPermissionDialog(this, Arrays.asList(it));
        return Unit.INSTANCE;
    }

    /**
     * Enters full-screen video: flips orientation, hides the web view and hosts the page's view in
     * flVideoContainer.
     */
    @Override
    public void onShowCustomView(View view) {
        toggleOrientation();
        jwbvCommondity.setVisibility(View.GONE);
        flVideoContainer.setVisibility(View.VISIBLE);
        flVideoContainer.addView(view);
    }

    /**
     * Undoes onShowCustomView; because toggleOrientation flips relative to the current
     * orientation, a matched pair returns the screen to where it started.
     */
    @Override
    public void onCustomViewHidden() {
        toggleOrientation();
        jwbvCommondity.setVisibility(View.VISIBLE);
        flVideoContainer.setVisibility(View.GONE);
        flVideoContainer.removeAllViews();
    }

    /**
     * Portrait becomes landscape; any other orientation, including undefined, becomes portrait.
     */
    private void toggleOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the dwell period measured in onPause.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports only when AppSession holds an app id, then clears it so later pauses are not
        // reported until one is set again. Example: resume at 10,000 ms and pause at 75,500 ms
        // give 65,500 ms, which toSeconds truncates to 65.
        if (AppSession.hasAppId()) {
            LogUtils.warn("应用退出：" + AppSession.getAppName());

            pauseTime = System.currentTimeMillis();

            long timeInterval = pauseTime - resumeTime;

            Map<String, Object> countMap = new HashMap<>();
            countMap.put("ym_id",AppSession.getAppId());
            countMap.put("name",AppSession.getAppName());
            countMap.put("orgid",AppConfig.loginOrgId);

            countMap.put("time", TimeUnit.MILLISECONDS.toSeconds(timeInterval));


            // Sent as an analytics event carrying the app id, app name, login organisation and
            // whole seconds.
            MobclickAgent.onEventObject(this, "apply_dwell_time", countMap);

            AppSession.clearAppInfo();
        } else {
            LogUtils.warn("其他页面进入 不上报友盟");
        }

    }


    private void init() {
        // Binding must come first, since every later step touches bound views. The location
        // request runs after the page starts loading and only stores the fix, without sending it
        // to the page.
        ButterKnife.bind(this);
        // Remote web debugging is switched on only in builds marked debuggable.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Exposes JavascriptBridge to the page without a namespace, so its annotated methods are
        // callable by their plain names.
        jwbvCommondity.addJavascriptObject(new JavascriptBridge(), null);
        jwbvCommondity.disableJavascriptDialogBlock(false);

        jwbvCommondity.setIFileChooser(this);

        if (name != null) {
            assistant_title.setText(name);
        }
        // The right button is shown with empty text and, when tapped, calls into the page with
        // rightParam.
        assistant_more.setVisibility(View.VISIBLE);
        assistant_more.setText("");

        assistant_more.setOnClickListener(v -> onRightButtonClick(v));
        assistant_back.setOnClickListener(v -> onBackButtonClick(v));

        loadPageUrl();
        requestLocation(new Function1<BDLocation, Unit>() {
            @Override
            public Unit invoke(BDLocation bdLocation) {
                // Six fixed decimals, for example 121.4737019 becomes "121.473702".
                DecimalFormat df = new DecimalFormat("0.000000");
                longitude = df.format(bdLocation.getLongitude());
                latitude = df.format(bdLocation.getLatitude());
                LogUtils.info("调用了：定位 参数：" + bdLocation.getAddrStr());
                return Unit.INSTANCE;
            }
        });

    }

    private void requestLocation(Function1<BDLocation, Unit> callback) {
        // Shows a short explanation dialog for 3.5 s while asking for coarse and fine location.
        // Once the permissions are granted, LocationUtils delivers a fix to callback; a refusal
        // shows the permission dialog instead. The timer cancels itself from its own task, so it
        // fires only once.
        AlertDialog mDia = new AlertDialog.Builder(context).setMessage("定位权限使用说明：\r\n用于当前用户位置信息\r\n").show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mDia.dismiss();
                timer.cancel();
            }
        }, 3500);
        PermissionKt.requestPermissionsFromActivity(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LocationUtils.INSTANCE.requestLocation(new Function1<BDLocation, Unit>() {
                    @Override
                    public Unit invoke(BDLocation bdLocation) {
                        return callback.invoke(bdLocation);
                    }
                });
                return Unit.INSTANCE;
            }
        }, new Function1<String[], Unit>() {
            @Override
            public Unit invoke(String[] strings) {

                PermissionUtils.INSTANCE.showPermissionDialog(HTMLActivity.this, Arrays.asList(strings));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 判断h5参数是否为首页连接,首页不能返回
     */
    private boolean isHomeUrl(String url) {

        // Home when the last path segment is exactly "home" or the address contains
        // "home/goods/list". Example: ".../app/home" and ".../home/goods/list?id=3" match, while
        // ".../home/" does not, because its last segment is empty.
        if ("home".equals(url.substring(url.lastIndexOf('/') + 1)) || url.contains("home/goods/list")) {
            return true;
        }
        return false;
    }

    /**
     * 点击右侧按钮的事件
     */
    private void onRightButtonClick(View v) {
        // rightParam is concatenated between single quotes, so a null value reaches the page as
        // the text null.
        String replaceUrl = "javascript:onClickRight('" + rightParam + "')";
        jwbvCommondity.loadUrl(replaceUrl);
    }

    /**
     * 点击回退按钮的事件
     */
    private void onBackButtonClick(View v) {
        // After a 500 or 404, the page is abandoned at once. Otherwise a home page closes the
        // activity instead of going back, and any other page steps back in web history while there
        // is some.
        if (loadFailed) {
            finish();
            return;
        }
        if (jwbvCommondity.canGoBack()) {
            String currentUrl = jwbvCommondity.getUrl();
            if (currentUrl != null && isHomeUrl(currentUrl)) {
                finish();
            } else {
                jwbvCommondity.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Scanner fragments are popped before any web navigation; with none left, the back
        // button's own click logic runs unless the activity is already finishing.
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            if (!isFinishing()) {
                assistant_back.callOnClick();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as the platform requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Portrait following the sensor; full-screen video later overrides this through
        // toggleOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_html);
        // context and presenter must exist before init, which builds a dialog from context and can
        // lead to uploads.
        context = HTMLActivity.this;
        presenter = new TaskDutyPresenter(this);
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");

        // Saved values win over the intent extras when the activity is recreated.
        if (null != savedInstanceState) {
            url = savedInstanceState.getString("url");
            name = savedInstanceState.getString("name");
        }

        LogUtils.info("接收到的url:" + url);
        init();
    }


    public void loadPageUrl() {
        // Builds the address from AppConfig.companyServerUrl plus url with one leading slash
        // removed. A run of three slashes collapses to one, and a double slash stays. Example: url
        // "/task/list" becomes "task/list" and is appended to the server base. Addresses starting
        // with "http" are loaded as given, and an empty url loads nothing. isSignIn is set from
        // the combined string even when the absolute address is the one loaded.
        if (!StringUtils2.isEmpty(url) && url.startsWith("/")) {
            url = url.substring(1);
        }

        String reSetUrl = (AppConfig.companyServerUrl + url).replace("///", "/");

        LogUtils.info("接收到的url (完整):" + reSetUrl);
        if (reSetUrl.contains("signin")) {
            isSignIn = true;
        }

        if (!StringUtils2.isEmpty(url)) {
            if (url.startsWith("http")) {
                jwbvCommondity.loadUrl(url);
            } else {
                jwbvCommondity.loadUrl(reSetUrl);
            }
        }
    }

    @Override
    public void onRequestError(ErrorInfo error) {

    }

    @Override
    public void onDestroy() {
        // Unregistered before super, so no scan event is delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded with the web view and the sign-in
        // flag; the helper receives resultCode before requestCode.
        fileChooserHelper.handleActivityResult(jwbvCommondity, resultCode, requestCode, data, isSignIn);
    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList taskpeopleResponList) {
        // Turns the upload reply into absolute image addresses, sends them to the page as a JSON
        // array through mobilePictureCall, and then deletes the picker's image cache. A single
        // returned file is used directly. Otherwise each server entry is matched to a picked
        // record whose name equals its original name and whose url is still empty, so each record
        // is filled only once.
        DialogHelper.getInstance().dismissAll();
        if (imageUrls.size() > 0) {
            imageUrls.clear();
        }
        // Data is pushed to the page only when the reply and its body data are present; the
        // dialogs are dismissed either way.
        if (taskpeopleResponList != null && taskpeopleResponList.getBody().getData() != null) {
            List<TaskData> dataList = taskpeopleResponList.getBody().getData();
            if (dataList != null && dataList.size() == 1) {
                String imageUrl = (AppConfig.companyServerUrl + dataList.get(0).getFileUrl()).replace("///", "/");
                imageUrls.add(imageUrl);
            } else {
                Iterator<TaskData> iterator = taskpeopleResponList.getBody().getData().iterator();
                // The records of the latest gallery pick are appended to pendingFiles before
                // matching.
                pendingFiles.addAll(uploadFiles);
                while (iterator.hasNext()) {
                    TaskData taskData = iterator.next();
                    // Match uploaded files by original name and fill in the server url once
                    for (Files files : pendingFiles) {
                        if (files.getFilename().equals(taskData.getOldName()) && TextUtils.isEmpty(files.getFileurl())) {
                            files.setFileurl(taskData.getFileUrl());
                            String fileUrl = (AppConfig.companyServerUrl + taskData.getFileUrl()).replace("///", "/");
                            imageUrls.add(fileUrl);
                        }
                    }
                }
            }
            String json = GsonUtils.listToJson(imageUrls);
            jwbvCommondity.callHandler("mobilePictureCall", new String[]{json});
            LogUtils.info("上传图片 参数：" + json);
            PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
        }
    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void showUserTree(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDynamicListError(String msg) {

    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponses) {

    }

    @Override
    public void showTaskUploadError(String msg) {

    }

    @Override
    public void showFeedbackConfig(final FeedbackConfigResponse responses) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showDutyTagInsertError(String msg) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void showDutyCategoryListError(String msg) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void showGroupPersonError(String msg) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showGroupResponsesError(String msg) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void showUserFeedbackListError(String msg) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    public void showTaskV9(String msg) {

    }

    public void showTaskQ8(String msg) {

    }

    @Override
    public void showTaskI9(String msg) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showDutyTagListError(String msg) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {

    }

    @Override
    public void showDutyInsertError(String msg) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showFeedbackConfigError(String msg) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyDetail(TaskpeopleRespon taskpeopleRespon) {
    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonRespone) {

    }

    /**
     * A back press on the waiting dialog closes every dialog shown through DialogHelper.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onFileDownload(String fileName, String urlPath) {
    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList taslListData) {

    }


    @Override
    public void onHandleMessage(Message msg) {

        // Starts an upload behind a waiting dialog that uses this activity as its back-press
        // callback. what 102, sent by the gallery path, uploads pictureFiles. Any other message
        // adds the file at capturedPath to cameraFiles, which the camera path cleared just before,
        // and uploads that list. msg.obj is not read here.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
        if (msg.what == 102) {
            presenter.uploadFiles(pictureFiles);

        } else {
            File file = new File(capturedPath);
            cameraFiles.add(file);
            presenter.uploadFiles(cameraFiles);
        }
    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon taskpeopleRespon) {

    }

    /**
     * Runs on the main thread for each DetailInfo event but acts only when rank is 7. It wraps
     * info.extra as the barcode together with the stored action, comp, style and taskId, sets the
     * reply code to 0, and sends the JSON to the page's SqAppComponentCallBack handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DetailInfo info) {
        if (info.rank == 7) {
            AppUtils.showToast(context, "扫码结果：" + info.extra);

            QrCodeBeanResponse qrCodeBeanResponse = new QrCodeBeanResponse();
            QrCodeData qrCodeData = new QrCodeData();
            ParamBean paramBean = new ParamBean();
            paramBean.setAction(action);
            paramBean.setComp(comp);
            paramBean.setStyle(style);
            paramBean.setTaskId(taskId);

            qrCodeData.setParam(paramBean);

            ContentBean contentBean = new ContentBean();
            contentBean.setBarCode(info.extra);
            qrCodeData.setContent(contentBean);

            qrCodeBeanResponse.setCode(0);
            qrCodeBeanResponse.setMessage("成功");
            qrCodeBeanResponse.setResult(qrCodeData);

            String qrCodeData2 = GsonUtils.toJsonString(qrCodeBeanResponse);
            jwbvCommondity.callHandler("SqAppComponentCallBack", new String[]{qrCodeData2});
            LogUtils.info("上次扫码结果 参数：" + qrCodeData2);
        }
    }

    /**
     * Methods the page calls by name; WebView runs them off the main thread, so those that touch
     * views or pickers hop to it with runOnUiThread.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void mobilePicture(Object obj) {

            // obj is turned into text with toString and parsed as JSON into ImageBean, so obj must
            // not be null.
            String pobj = obj.toString();
            LogUtils.info("调用了：mobilePicture 参数obj：" + pobj);
            ImageBean bean = (ImageBean) GsonUtils.parseObjectSafe(pobj, ImageBean.class);
            if (bean != null && !StringUtils2.isEmpty(bean.getPictureNumber())) {
                // pictureNumber must be a decimal integer; it becomes the gallery's maximum and
                // stays in effect for later calls that omit it.
                pictureCount = Integer.parseInt(bean.getPictureNumber());
            }
            LogUtils.info("调用了：mobilePicture 参数：" + String.valueOf(bean));

            // pictureState "1" opens the camera; any other value, or a missing bean, opens the
            // gallery.
            if (bean != null && !StringUtils2.isEmpty(bean.getPictureState())) {
                if ("1".equals(bean.getPictureState())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pickPictures(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pickPictures(false);
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pickPictures(false);
                    }
                });
            }
        }

        @JavascriptInterface
        public void getLocation(Object obj) {
            LogUtils.info("调用了：getLocation 参数：" + obj.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestLocation(new Function1<BDLocation, Unit>() {
                        @Override
                        public Unit invoke(BDLocation bdLocation) {
                            DecimalFormat df = new DecimalFormat("0.000000");
                            longitude = df.format(bdLocation.getLongitude());
                            latitude = df.format(bdLocation.getLatitude());

                            LogUtils.info("调用了：定位 参数：" + bdLocation.getAddrStr());
                            Map<String, Object> params = new HashMap<>();
                            params.put("lat", latitude);
                            params.put("lng", longitude);


                            String json = GsonUtils.mapToJson(params);
                            LogUtils.info("调用了：getLocationCall json参数：" + json);
                            jwbvCommondity.callHandler("getLocationCall", new String[]{json});
                            return Unit.INSTANCE;
                        }
                    });

                }
            });
        }

        @JavascriptInterface
        public void takePhoto(Object obj) {
            // Runs the photo-capture chooser flow directly from the bridge call; the argument is
            // only logged.
            LogUtils.info("调用了：takePhoto 参数：" + obj.toString());
            takePhoto2();
        }

        @JavascriptInterface
        public void appNavigation(Object obj) {
            // Expects obj to be a JSONObject with longitude, latitude, appStoreAddress, appLats
            // and appLngs. These fill a driving-route URI that is handed to the map app's launch
            // intent. If that package is missing, a dialog offers its store page instead. Any
            // exception, such as a failed cast or a missing key, is printed and dropped.
            LogUtils.info("调用了：appNavigation 参数：" + obj.toString());
            try {

                if (isPackageInstalled("com.tencent.map")) {
                    Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=当前位置&fromcoord=" + ((JSONObject) obj).getString("longitude") + "," + ((JSONObject) obj).getString("latitude") + "&to=" + ((JSONObject) obj).getString("appStoreAddress") + "&tocoord=" + ((JSONObject) obj).getString("appLats") + "," + ((JSONObject) obj).getString("appLngs") + "&referer=YOUR_TENCENT_MAP_KEY");
                    Intent qqmapIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.map");
                    qqmapIntent.setData(uri);
                    startActivity(qqmapIntent);
                } else {

                    DialogUtils.showDialog(HTMLActivity.this,
                            "提示",
                            "此功能需要下载腾讯地图",
                            "取消",
                            "确定",
                            null,
                            new Function1<View, Unit>() {
                                @Override
                                public Unit invoke(View view) {
                                    host().startActivity(buildMarketIntent("com.tencent.map"));
                                    return Unit.INSTANCE;
                                }
                            }
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets the dialog's anonymous callback reach the outer activity.
         */
        final

        HTMLActivity host() {
            return HTMLActivity.this;
        }

        public Intent buildMarketIntent(String packageName) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            return new Intent(Intent.ACTION_VIEW, uri);
        }

        @JavascriptInterface
        public void SqAppComponentStartUp(Object obj) {
            // Stores the request's task id, action, comp and style for refresh to echo back. It
            // then opens the camera scanner through navigate with action 116 on the main thread.
            // The parsed result and its param block are dereferenced directly, so the page must
            // send both.
            LogUtils.info("调用了：SqAppComponentStartUp 参数：" + obj.toString());
            QrCodeBean result = (QrCodeBean) GsonUtils.parseObjectSafe(obj.toString(), QrCodeBean.class);
            taskId = result.getParam().getTaskId();
            action = result.getParam().getAction();
            comp = result.getParam().getComp();
            style = result.getParam().getStyle();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageRequest pageRequest = new PageRequest(116);
                    pageRequest.flag = 1;
                    ((ActivityCallback) context).navigate(pageRequest);
                }
            });
        }

    }

    private boolean isPackageInstalled(String packagename) {
        // Reports a package as present unless the package manager throws NameNotFoundException.
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // url and name are read back in onCreate; the saved url may already lack its leading
        // slash, which loadPageUrl handles either way.
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("name", name);
    }

    private void pickPictures(boolean isCamera) {
        // Camera mode takes one compressed photo and uploads it alone. Gallery mode selects one to
        // pictureCount images, compresses each one and queues it with an upload record. Both hand
        // off to the message handler, where onHandleMessage starts the upload; cancelling only
        // closes dialogs.
        if (isCamera) {
            PictureSelector.create(HTMLActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .isWeChatStyle(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isOpenClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            selectedMedia = result;
                            if (selectedMedia.size() > 0) {
                                // The compressed copy is preferred, and the real path is the
                                // fallback.
                                if (selectedMedia.get(0).isCompressed()) {
                                    capturedPath = selectedMedia.get(0).getCompressPath();
                                } else {
                                    capturedPath = selectedMedia.get(0).getRealPath();
                                }
                            }
                            // Nothing is uploaded unless the path is non-empty and contains a
                            // slash.
                            if (TextUtils.isEmpty(capturedPath)) {
                                return;
                            }
                            if (!capturedPath.contains("/")) {
                                return;
                            }
                            // Cleared so that onHandleMessage sends only this shot.
                            cameraFiles.clear();
                            try {
                                // handler.post defers sending the message to the handler's thread.
                                handler.post(() -> {
                                    notifyHandler();
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private void notifyHandler() {
                            // what is left at its default, so onHandleMessage takes the camera
                            // branch and reads capturedPath.
                            Message msg = handler.obtainMessage();
                            msg.obj = AppUtils.compressImageFile(capturedPath);
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onCancel() {
                            DialogHelper.getInstance().dismissAll();
                        }
                    });
        } else {
            PictureSelector.create(HTMLActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .isWeChatStyle(true)
                    .maxSelectNum(pictureCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isOpenClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (selectedMedia.size() > 0) {
                                selectedMedia.clear();
                            }

                            selectedMedia = result;
                            // All three lists are reset only when something was picked, so an
                            // empty result keeps the previous ones.
                            if (selectedMedia != null && selectedMedia.size() > 0) {
                                cameraFiles.clear();
                                uploadFiles.clear();
                                pictureFiles.clear();
                            }
                            // The index advances only after a usable item; the loop ends at the
                            // first item without a real path containing a slash, so the items
                            // after it are not queued.
                            for (int i = 0; i < selectedMedia.size(); ) {

                                if (!TextUtils.isEmpty(selectedMedia.get(i).getRealPath()) && selectedMedia.get(i).getRealPath().contains("/")) {
                                    File file = AppUtils.compressImageFile(selectedMedia.get(i).getRealPath());
                                    pictureFiles.add(file);

                                    // The name and local path let showUploadedTaskFiles match the
                                    // server's original name back to this record.
                                    Files fileBean = new Files();
                                    fileBean.setLocalUrl(file.getPath());
                                    fileBean.setFilename(file.getName());

                                    uploadFiles.add(fileBean);
                                } else {
                                    break;
                                }
                                ++i;
                            }

                            try {
                                handler.post(() -> {
                                    notifyHandler();
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private void notifyHandler() {
                            Message msg = handler.obtainMessage();
                            msg.obj = pictureFiles;
                            // what 102 selects the gallery branch in onHandleMessage, which
                            // uploads pictureFiles.
                            msg.what = 102;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onCancel() {
                            DialogHelper.getInstance().dismissAll();
                        }
                    });
        }
    }


}
