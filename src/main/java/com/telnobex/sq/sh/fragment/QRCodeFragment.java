/*
 * Runs the barcode and QR scanner screen as a fragment inside several assistant activities, with a
 * ZBarView scanner delivering decoded strings through the QRCodeView.Delegate callbacks.
 * handleScanResult routes each code by the public mode field. It can post an EventBus event and go
 * back, navigate through the host's ActivityCallback, or start a goods lookup on the presenter
 * whose found or not-found result is handled in showBarCodeData. The camera follows the lifecycle:
 * onResume starts it and onPause and onStop stop it, while startSpot is called after dialogs,
 * errors and cancels to resume detection. The routing fields mode, id, shopId, shopName and
 * groupId are written to and read back from the saved instance state.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.collect.reporttree.ReportCollectResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.logout.LogoutResponeBean;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.saas.industryprice.QueryIndustryPriceResponeBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportAppListBean;
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsNotesViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkAddGoodsFragment;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.telnobex.sq.sh.presenter.IndustryPricePresenter;
import com.telnobex.sq.sh.presenter.QuickReportView;
import com.telnobex.sq.sh.presenter.SettingsView;
import com.telnobex.sq.sh.presenter.SqApiPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.MainView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫码界面的实现类
 */
public class QRCodeFragment extends BaseFragment implements MainView, View.OnClickListener, WaitingDialog.BackPressCallback, DialogInterface.OnClickListener, EasyPermissions.PermissionCallbacks, QRCodeView.Delegate {
    public static final String CLASS_NAME = QRCodeFragment.class.getName();
    /**
     * Bound by ButterKnife through a literal resource id; the view only receives the title text
     * set in initView.
     */
    @BindView(2131299612)
    TextView txtvTitle;
    /**
     * Only forwarded as param1 of the goods page request built in showBarCodeData, and kept across
     * re-creation through the saved state.
     */
    public String groupId = null;

    public final static String TAG = "QRCodeFragment";
    /**
     * Created in onCreateView as an SqApiPresenter; it serves the mode 6 and default barcode
     * lookups and is detached in onDestroyView and onBackPressRequested.
     */
    SettingsView presenter;
    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.imgvQrcodeFormAblum)
    public ImageView imgvQrcodeFormAblum;           //相册选择
    @BindView(R.id.imgvOpenLight)
    public ImageView imgvOpenLight;                 //打开闪光灯
    @BindView(R.id.imgvInputCode)
    public ImageView imgvInputCode;
    private static final int ALBUM_REQUEST_CODE = 12;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    /**
     * Used for both the camera and the storage requests; the permission callbacks do not look at
     * the code, so either grant or denial takes the same path.
     */
    private static final int PERMISSION_REQUEST_CODE = 122;
    /**
     * Read once in initView; while false the fake status bar view is set to GONE.
     */
    public boolean statusBarVisible = false;
    /**
     * Created in initView as an IndustryPricePresenter and used only by the "查看行业数据" button of the
     * not-found dialog.
     */
    private QuickReportView barcodePresenter;
    private RelativeLayout rootView = null;
    /**
     * One sound is loaded in initView, handleScanResult plays sound id 1 on every accepted scan,
     * and onDestroy releases the pool.
     */
    public SoundPool soundPool;
    /**
     * Selects the scan behaviour in handleScanResult, showBarCodeData, onClick, showError,
     * showBarCode and allowBackPress; 0 takes the default lookup path. It is saved under the key
     * "flag".
     */
    public int mode = 0;
    /**
     * id, shopId and shopName are passed on unchanged in the mode 1 and 2 goods requests and in
     * the manual-input request when mode is above 0.
     */
    public String id = "";
    public String shopId = "";
    public String shopName = "";
    /**
     * Set to the hosting activity in onCreateView and used as the context for the long toasts.
     */
    private Context context;
    /**
     * Obtained only when the host is Assistant_GoodsNotesActivity; the mode 6 branch of
     * showBarCodeData reads its goods list, so mode 6 depends on that host.
     */
    private GoodsNotesViewModel goodsNotesViewModel;

    /**
     * Real path of the image picked in the album, handed to decodeQRCode.
     */
    private String albumPath = "";

    public TextView tipView;
    /**
     * Barcode of the latest mode 6 scan, replaced by the trimmed barcode of a non-null lookup
     * result; used for the duplicate check and as the fallback code in openGoodsDetail.
     */
    private String lastBarcode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Adds this fragment to the fragmentStack of whichever of the four assistant activities
        // hosts it; the contains check keeps a repeated onCreate from adding it twice.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsDisplayActivity) {
            if (!((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            if (!((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.add(this);
            // ViewModelProviders.of(activity) scopes the model to the activity, so the goods list
            // is the one the other fragments of that activity share.
            goodsNotesViewModel = ViewModelProviders.of(getActivity()).get(GoodsNotesViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        applyStatusBar();
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_qrcode, container, false);

        presenter = new SqApiPresenter(this);
        // Restores the fields written by onSaveInstanceState; without saved state the values
        // already on the fields stay as they are.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            id = savedInstanceState.getString("id");
            shopId = savedInstanceState.getString("shopId");
            shopName = savedInstanceState.getString("shopName");
            groupId = savedInstanceState.getString("groupId");
        }


        // initView binds the views and must run before any code that touches mZBarView or the
        // buttons.
        initView(rootView);

        // Shows the camera usage note and asks for the camera permission when it is missing;
        // scanning itself starts in onResume or onPermissionsGranted.
        getRoot();

        // Under the goods notes activity, the host's own content views are hidden while the
        // scanner is shown.
        if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            ((Assistant_GoodsNotesActivity) getActivity()).hideContentViews();
        }

        return rootView;
    }

    private void initView(View view) {

        ButterKnife.bind(this, view);

        // Arguments are maxStreams 8, the system stream type and srcQuality 5.
        soundPool = new SoundPool(8, android.media.AudioManager.STREAM_SYSTEM, 5);

        soundPool.load(getContext(), R.raw.qrcode, 1);
        txtvTitle.setText("扫一扫");

        // Makes this fragment receive the decoded strings in onScanQRCodeSuccess and the
        // brightness changes in onCameraAmbientBrightnessChanged.
        mZBarView.setDelegate(this);

        rltBackRoot.setOnClickListener(this);
        imgvQrcodeFormAblum.setOnClickListener(this);
        imgvOpenLight.setOnClickListener(this);
        imgvInputCode.setOnClickListener(this);

        if (!statusBarVisible) {
            fake_status_bar.setVisibility(View.GONE);
        }

        // barcodePresenter is created here, after binding, and is needed only for the industry
        // price query.
        barcodePresenter = new IndustryPricePresenter(this);
    }

    /**
     * Positive action of the "already recorded" dialog: closes it and still opens the detail page
     * with the same lookup result.
     */
    private void onAddGoodsConfirmed(Data result, View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        openGoodsDetail(result);
    }

    /**
     * Negative action of that dialog: closes it and resumes detection on the running camera.
     */
    private void onAddGoodsCancelled(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        mZBarView.startSpot();
    }

    private void openAlbum() {

        // Both storage permissions are required. When one is missing, a usage note is shown for
        // 3.5 seconds and the permissions are requested, but the gallery is not opened in this
        // call, so the user taps the album button again after granting.
        if (!EasyPermissions.hasPermissions(getContext(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {

            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage("存储权限使用说明：\r\n用于从相册选择图片场景\r\n").show();

            // The timer closes the note after 3500 ms and cancels itself, so its thread ends after
            // that single run.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    timer.cancel();
                }
            }, 3500);

            EasyPermissions.requestPermissions(this, "申请存储权限", PERMISSION_REQUEST_CODE, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            // Opens a picker for exactly one image (min and max 1, single selection mode) with
            // preview, no camera entry and no compression, then decodes the chosen picture with
            // the scanner view.
            PictureSelector.create(getActivity())
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(1)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .isCompress(false)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isOpenClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
                          @Override
                          public void onResult(List<LocalMedia> result) {
                              // 结果回调
                              if (result.size() > 0) {
                                  // Only the first selected item is used; its real path is kept in
                                  // albumPath before decoding.
                                  albumPath = result.get(0).getRealPath();
                                  mZBarView.decodeQRCode(albumPath);
                              } else {
                                  // An empty result only shows a toast and does not call
                                  // startSpot.
                                  AppUtils.showToast(getActivity(), "返回图片为空!");
                              }
                          }

                          @Override
                          public void onCancel() {
                              // 取消

                              mZBarView.startSpot();
                          }
                      }
                    );

        }
    }

    private void getRoot() {

        // Runtime permissions apply only above API 22, so older devices skip the check entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {

                // The note is shifted 500 pixels from the centre through the window y offset,
                // shown for 3.5 seconds and then closed by its own timer while the system request
                // is shown.
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getContext())
                        .setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").create();
                dialog.getWindow();

                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.y = -500;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);
                dialog.show();

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);

                EasyPermissions.requestPermissions(this, "扫描需要相机权限", PERMISSION_REQUEST_CODE, "android.permission.CAMERA");
            }
        }
    }

    /**
     * Runs for any granted request code, including the storage request, and always restarts
     * detection with the scan box shown.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {


        mZBarView.startSpotAndShowRect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //请求权限结果，EasyPermissions分发处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

        // Shown for any denied request code.
        Toast.makeText(getActivity(), "未授予应用拍照权限，请授权后重试!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume or onPause, so they are called here
        // directly to start or stop the camera.
        if (!hidden) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is started on every resume and then detection is started with the scan box
        // visible.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    public void onPause() {
        super.onPause();
        mZBarView.stopCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreateView; mode is stored under "flag".
        outState.putInt("flag", mode);
        outState.putString("id", id);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putString("groupId", groupId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // stopCamera() is called before super.onStop, while the view is still fully usable.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sound pool and the scanner view, then closes every dialog still open
        // through DialogHelper.
        soundPool.release();
        mZBarView.onDestroy();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onDestroyView() {
        // presenter is only null if onCreateView never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Closes the waiting dialog opened on the default scan path before showing the message.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), errorInfo.getMessage());
        // In mode 6 an error also calls startSpot() on the scanner view. Other modes leave it untouched.
        if (mode == 6) {
            mZBarView.startSpot();
        }
    }

    @Override
    public void showFormatError(ErrorInfo errorInfo) {
        // Format errors are only logged; no message is shown and detection is not restarted.
        Logs.error(errorInfo.getMessage());
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoadingEnd() {

    }

    @Override
    public void onBackPressRequested() {
        // Called by the waiting dialog when back is pressed: detaches the presenter and closes all
        // dialogs, without restarting detection.
        if (presenter != null) {
            presenter.detachView();
        }
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        // Only results accepted by StringUtils.isNotEmpty are handled. Any other result tells the user the picture
        // was unclear.
        if (StringUtils.isNotEmpty(result)) {
            handleScanResult(result, 0);
        } else {
            AppUtils.showToast(getActivity(), "图片不清晰，请重新扫描！");
            mZBarView.startSpot();
        }
    }

    /**
     * The showError argument is not read. Accepted results play the scan sound and branch on mode;
     * the mode 6 and default branches start a lookup whose result is handled in showBarCodeData.
     */
    private void handleScanResult(String result, int showError) {

        // A null or empty result plays no sound and only calls startSpot() on the scanner view.
        if (result != null && !"".equals(result)) {

            // Plays sound 1 at full volume on both channels, priority 0, no loop, normal rate.
            soundPool.play(1, 1, 1, 0, 0, 1);

            switch (mode) {
                case 3: {
                    // Modes 3, 5 and 7 post a DetailInfo carrying the code with the values 6, 9
                    // and 7, then leave the scanner through onBackPressed.
                    EventBus.getDefault().post(new DetailInfo("", result, 6));
                    getActivity().onBackPressed();
                }
                break;
                case 4: {
                    // Mode 4 asks the host to open MkAddGoodsFragment with the scanned code as
                    // barCode; the host must implement ActivityCallback or the cast fails.
                    PageRequest pageRequest = new PageRequest(1);
                    pageRequest.tag = MkAddGoodsFragment.TAG;
                    pageRequest.barCode = result;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }
                break;
                case 5: {
                    EventBus.getDefault().post(new DetailInfo("", result, 9));
                    getActivity().onBackPressed();
                }
                break;
                case 6: {

                    // Stored first so that the duplicate check and openGoodsDetail can still use
                    // the code when the lookup returns no result.
                    lastBarcode = result;
                    presenter.findGoodsByIdOrBarCode("", result);

                }
                break;
                case 7: {

                    EventBus.getDefault().post(new DetailInfo("", result, 7));
                    getActivity().onBackPressed();
                }
                break;
                default: {

                    // The waiting dialog gets this fragment as its BackPressCallback, so pressing
                    // back while loading calls onBackPressRequested.
                    DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "", this);
                    presenter.loadGoodsByBarCode(result);
                }
                break;
            }

        } else {
            mZBarView.startSpot();
        }
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }


    @Override
    public void showInActivity(Activity mContext) {

    }

    @Override
    public void showTimeoutPrompt() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideRefreshing() {

    }

    @Override
    public void dismissAll() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showTip(final String msg) {

    }

    @Override
    public void onClick(View v) {
        // The back button never pops by itself: it asks an ActivityCallback host to navigate with
        // request 88 in mode 6, as allowBackPress does, or with 101 otherwise. If the host is not
        // an ActivityCallback, nothing happens.
        if (R.id.rltBackRoot == v.getId()) {

            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                if (mode == 6) {
                    PageRequest pageRequest = new PageRequest(88);
                    ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                } else {
                    PageRequest pageRequest = new PageRequest(101);
                    ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                }
            }

        } else if (R.id.imgvQrcodeFormAblum == v.getId()) {
            // Only the light button's selected state is cleared before the album opens.
            imgvOpenLight.setSelected(false);
            openAlbum();
        } else if (R.id.imgvOpenLight == v.getId()) {
            // The button's selected state tracks the light: selected means openFlashlight() was last called,
            // unselected means closeFlashlight() was.
            if (v.isSelected()) {
                v.setSelected(false);
                mZBarView.closeFlashlight();
            } else {
                v.setSelected(true);
                mZBarView.openFlashlight();
            }
        } else if (R.id.imgvInputCode == v.getId()) {
            // Manual input: when mode is above 0, it sends request 118 carrying mode as type, id
            // as data and shopId as name; otherwise it sends a bare request 117.
            imgvOpenLight.setSelected(false);
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                if (this.mode > 0) {
                    PageRequest pageRequest = new PageRequest();
                    pageRequest.action = 118;
                    pageRequest.type = this.mode;
                    pageRequest.data = this.id;
                    pageRequest.name = shopId;
                    ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                } else {
                    PageRequest pageRequest = new PageRequest();
                    pageRequest.action = 117;
                    ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                }
            }
        }
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> dataList) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void showCollectTree(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    @Override
    public void showTaskList(TaskpeopleResponList taskResponeBean) {

    }

    @Override
    public void showTaskListPage(TaskpeopleResponList taskResponeBean) {
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showCardDirData(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> dataList) {

    }

    @Override
    public void showReportAppList(List<SelectReportData> dataList) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showCardItemDetail(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showPhoneResult(PhoneBody phoneBody) {

    }

    @Override
    public void showPhoneDetail(PhoneBody phoneBody1) {

    }

    @Override
    public void showPasswordResult(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showFailure(ErrorInfo errorInfo) {

    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {

    }

    @Override
    public void showIoError(ErrorInfo errorInfo) {

    }

    @Override
    public void showErrorWithFlag(ErrorInfo errorInfo, boolean flagged) {

    }

    @Override
    public void showEmptyError(ErrorInfo errorInfo) {

    }

    @Override
    public void showTimeoutError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void showDataError(ErrorInfo errorInfo) {

    }

    @Override
    public void showRequestError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void showLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl bean) {

    }

    @Override
    public void showAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> dataList) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean isTip) {

    }

    @Override
    public void showCollectResult(ReportCollectResponeBean resultData) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
    }

    @Override
    public void showReportNode(com.telnobex.sq.bean.respone.reporttree.Data responData) {

    }

    @Override
    public void showCollectList(List<com.telnobex.sq.bean.respone.collect.reporttree.Data> dataList) {

    }

    @Override
    public void showAppUrlData(com.telnobex.sq.bean.respone.loginurl.Data resData) {

    }

    @Override
    public void showLoginDetail(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void showFenceResult(ElectronicFence bean) {

    }

    @Override
    public void showCollectDetail(ReportCollectResponeBean reportCollectResponeBean) {

    }

    @Override
    public void showUpdateUserResult(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void showLogoutResult(LogoutResponeBean logoutResponeBean) {

    }

    @Override
    public void showLogoutLoading() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showEmptyHint() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showStoreResult(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showCodeResult(CodeBody codeResult) {

    }

    @Override
    public void showRefreshDone() {

    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showStatus(String msg, boolean flag) {

    }

    @Override
    public void showReportAppListResult(SelectReportAppListBean selectReportAppListBean) {

    }


    @Override
    public void getUserInfoCompleted() {

    }

    public void hideEmpty() {

    }

    @Override
    public Dialog getDialog() {
        // No dialog is exposed through this view.
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Used as the "关闭" button of the not-found dialogs: resumes detection on the camera that
        // is still running, then dismisses the dialog.
        mZBarView.startSpot();
        dialog.dismiss();
    }

    @Override
    public void showRetryError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAuthError(ErrorInfo errorInfo) {

    }

    @Override
    public void showAbortError(ErrorInfo errorInfo) {

    }

    @Override
    public void showOtherError(ErrorInfo errorInfo) {

    }

    @Override
    public void showInvalidError(ErrorInfo errorInfo) {

    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public boolean allowBackPress() {
        // In mode 6 the system back press is turned into the same request 88 as the back button
        // and returns false instead of the base result; other modes keep BaseFragment's behaviour.
        if (mode == 6) {
            PageRequest pageRequest = new PageRequest(88);
            ((ActivityCallback) getActivity()).navigate(pageRequest);
            return false;
        }
        return super.allowBackPress();
    }

    public String buildPriceCompareUrl(QueryIndustryPriceResponeBean industryPriceResponeBean) {
        // Appends the parameters to AppConfig.saasUrl as they are, with no URL encoding. The
        // barcode comes from the first item, so itemList must not be empty; for example, barcode
        // 123 gives "&barcode=123". The numeric fields are turned into text by adding "".
        StringBuilder sb = new StringBuilder(AppConfig.saasUrl)
                .append("tenant-mgr/priceCompareItemDetail?")
                .append("sqToken=").append(AppConfig.accessToken)
                .append("&orgId=").append(AppConfig.loginOrgId)
                .append("&appCode=").append("HYSJ")
                .append("&barcode=").append(industryPriceResponeBean.getResult().getItemList().get(0).getBarCode())
                .append("&bizTypeId=").append(industryPriceResponeBean.getResult().getSearchBizTypeId() + "")
                .append("&regionTypeId=").append(industryPriceResponeBean.getResult().getSearchRegionTypeId() + "")
                .append("&smonth=").append(industryPriceResponeBean.getResult().getStartMonth() + "")
                .append("&fType=").append("1");
        return sb.toString();
    }

    /**
     * Restarts the scanner with the same startCamera()/startSpotAndShowRect() pair that onResume uses, after clearing any
     * waiting dialog.
     */
    public void showScanError(String msg) {
        DialogHelper.getInstance().dismissAll();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();

    }

    public void showResult(QueryIndustryPriceResponeBean resultData) {
        // Closes the waiting dialog opened by the "查看行业数据" button, then asks the host to show the
        // built URL with request 99, the first item's barcode as detail and a fixed title. The
        // camera stopped by that button is not restarted here.
        DialogHelper.getInstance().dismissAll();
        String url = buildPriceCompareUrl(resultData);
        PageRequest pageRequest = new PageRequest(99);
        pageRequest.data = url;
        pageRequest.detail = resultData.getResult().getItemList().get(0).getBarCode();
        pageRequest.name = "行业数据";
        ((ActivityCallback) getActivity()).navigate(pageRequest);
    }


    @Override
    public void showBarCode(BarCodeResponeBean bean) {
        // The body's info text is shown as a toast for every mode.
        AppUtils.showToast(getContext(), bean.getBody().getInfo());
        // Same rule as showError: only mode 6 calls startSpot() after the message.
        if (mode == 6) {
            mZBarView.startSpot();
        }
    }

    void openGoodsDetail(Data result) {
        // With a null result it falls back to the trimmed lastBarcode, so a mode 6 lookup that
        // found nothing still opens the detail page for the scanned code; lastBarcode must be set
        // in that case.
        if (result == null) {
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentTag = GNGoodsDetailFragment.TAG;
            pageRequest.data = lastBarcode.trim();     //商品code
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else {
            PageRequest pageRequest = new PageRequest(1);
            pageRequest.fragmentTag = GNGoodsDetailFragment.TAG;
            // With a result, both the result's barcode and goods name are passed to the detail
            // page.
            pageRequest.data = result.getBarCode();     //商品code
            pageRequest.goodsName = result.getGoodsName();   //商品名称
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

    }

    @Override
    public void showBarCodeData(Data result) {
        if (mode == 6) {
            if (result != null) {
                // The trimmed result barcode replaces the scanned code; with a null result, the
                // untrimmed scanned code is compared instead.
                lastBarcode = result.getBarCode().trim();
            }

            boolean gS = false;
            // The goods list LiveData must hold a non-null list. The comparison is an exact
            // equals, so scanning 123 while a note with barcode 123 exists opens the confirm
            // dialog, and any other code opens the detail page directly.
            for (NoteGoods goods : goodsNotesViewModel.getGoodsList().getValue()) {
                if (goods.getBarcode().equals(lastBarcode)) {
                    gS = true;
                    break;
                }
            }

            if (gS) {
                // "添加" continues to the detail page anyway, while "取消" dismisses the dialog and
                // calls startSpot() on the scanner view.
                com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "取消", "添加", ("该商品已记录，是否继续添加？"), view -> onAddGoodsConfirmed(result, view), this::onAddGoodsCancelled);

            } else {
                openGoodsDetail(result);
            }

        } else {
            // Outside mode 6, a result with a non-empty goods name counts as found; anything else
            // falls through to the not-found handling below.
            if (result != null && result.getGoodsName() != null && !"".equals(result.getGoodsName())) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null && fragmentActivity instanceof ActivityCallback) {
                    if (mode == 1 || mode == 2) {
                        // Mode 1 sends request 15 and mode 2 sends request 19, both carrying id,
                        // shopId, the goods id and shopName.
                        PageRequest pageRequest = new PageRequest(15);
                        if (this.mode == 2) {
                            pageRequest = new PageRequest(19);
                        }
                        pageRequest.id = id;
                        pageRequest.storeId = shopId;
                        pageRequest.goodsId = result.getGoodsId();
                        pageRequest.shopName = shopName;
                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    } else {
                        PageRequest pageRequest = new PageRequest();
                        // Other modes send request code 108 and type 5 with a GoodsParams whose
                        // filter is the trimmed goods id and whose start date holds the goods
                        // name; groupId goes in param1.
                        GoodsParams dataFilter = new GoodsParams();
                        String goodsId;
                        try {
                            goodsId = result.getGoodsId().trim();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            goodsId = "-1";
                        }
                        dataFilter.setFilter(goodsId);
                        dataFilter.setStartDate(result.getGoodsName());
                        pageRequest.code = 108;
                        pageRequest.payload = dataFilter;
                        pageRequest.param1 = groupId;
                        pageRequest.type = 5;
                        // A null split-goods flag is sent as "0".
                        pageRequest.param5 = result.getIsSplitGoods() == null ? "0" : result.getIsSplitGoods();
                        ((ActivityCallback) fragmentActivity).navigate(pageRequest);
                    }
                }
            } else {
                // A null result restarts detection without showing a dialog.
                if (result == null) {
                    mZBarView.startSpot();
                    return;
                }
                final String barCode = result.getBarCode();
                // The message is the not-added text, a line break and the barcode in gray, built
                // as HTML.
                Spanned htmlStr = Html.fromHtml("系统暂未添加该商品"
                        + "<br>"
                        + "<font color='gray'>"
                        + "商品条码：" + barCode
                        + "</font>");
                // The "查看行业数据" button is offered only when AppConfig.uploadCount is 1. Apart from
                // that, both dialogs are the same.
                if (AppConfig.uploadCount == 1) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage(htmlStr)
                            .setNegativeButton("复制条码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Copies the barcode to the clipboard, confirms with a toast
                                    // and restarts both the camera and detection.
                                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setText(result.getBarCode());
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                                    mZBarView.startCamera();
                                    mZBarView.startSpotAndShowRect();
                                }
                            })
                            .setPositiveButton("查看行业数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // onStop is called directly so the scanner view's stopCamera() runs
                                    // before the waiting dialog opens and the price query starts.
                                    onStop();
                                    DialogHelper.getInstance().showWaitingDialog(requireContext(), QRCodeFragment.this);
                                    // showResult and showScanError both close the waiting dialog
                                    // opened just before this call.
                                    barcodePresenter.showResult(barCode);
                                }
                            })
                            .setNeutralButton("关闭", this::onClick).show();
                    // The colours are set after show() because getButton returns the buttons only
                    // once the dialog is shown.
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff1677ff);
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff1677ff);
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(0xff1677ff);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage(htmlStr)
                            .setNegativeButton("复制条码", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setText(result.getBarCode());
                                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                                    mZBarView.startCamera();
                                    mZBarView.startSpotAndShowRect();
                                }
                            })
                            .setNeutralButton("关闭", this::onClick).show();
                    // Same colouring for the two-button dialog, which has no positive button.
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff1677ff);
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(0xff1677ff);

                }
            }
        }
    }
}
