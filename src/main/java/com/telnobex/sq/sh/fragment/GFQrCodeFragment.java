/*
 * Scans a code and looks up goods for it, by two routes: a live camera preview whose frames
 * CaptureHandler hands to a DecodeWorker, or a gallery picture that ImageDecodeThread shrinks,
 * saves as a JPEG and decodes away from the UI thread. Both routes end in
 * presenter.queryGoodsByCode. onGoodsResult then either hands a GoodsParam to the hosting
 * ActivityNavigator or shows a dialog whose button restarts the preview. Live scanning starts only
 * once the preview surface exists and the fragment is resumed: onResume and surfaceCreated both
 * reach initCamera, coordinated through hasSurface. onPause stops decoding and drops the handler.
 * Most AnalysisView callbacks are left empty.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.barcode.Data;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicFence;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.StorageUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.param.GoodsParam;
import com.telnobex.sq.sh.scan.ScanCallbacks;
import com.telnobex.sq.sh.scan.ScanRegion;
import com.telnobex.sq.sh.scan.DecodeWorker;
import com.telnobex.sq.sh.fragmentop.ActionEvent;
import com.telnobex.sq.sh.fragmentop.ActivityNavigator;
import com.telnobex.sq.sh.presenter.AnalysisPresenter;
import com.telnobex.sq.sh.presenter.AnalysisPresenterImpl;
import com.telnobex.sq.sh.view.AnalysisView;
import com.telnobex.sq.view.ConfirmDialog.ConfirmListener;
import com.telnobex.sq.view.LoadingDialog;
import base.framework.core.event.ErrorEvent;
import base.framework.core.config.ApiConstants;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 二维码页面
 */
public class GFQrCodeFragment extends BaseFragment implements AnalysisView,View.OnClickListener, ConfirmListener, DialogInterface.OnClickListener, SurfaceHolder.Callback, ScanCallbacks.ScanListener {

    public RelativeLayout rltBackRoot;
    public ImageView imgvQrcodeFormAblum;
    public ImageView imgvOpenLight;
    public ImageView imgvInputCode;

    public ImageView capture_scan_line;
    public RelativeLayout capture_crop_layout;
    public SurfaceView capture_preview;


    public SoundPool soundPool;
    /**
     * Created in initCamera and set to null in onPause. While it is non-null, scan results go
     * through it; while it is null, onScanResult sends them straight to the presenter.
     */
    private CaptureHandler captureHandler;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume reads it to decide whether to set
     * up the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    private com.zbar.lib.g_2 inactivityTimer;
    private RelativeLayout rootLayout = null;
    /**
     * Built in onCreateView. onCancelRequest and onDestroy check it for null before cancelling
     * requests.
     */
    AnalysisPresenter presenter;
    /**
     * Holds the most recent gallery decode. A new pick interrupts the previous one, and an
     * interrupted thread skips its decode or its lookup.
     */
    ImageDecodeThread decodeThread;
    /**
     * Drives CaptureHandler. SUCCESS lets restartPreview request frames again, PREVIEW keeps
     * auto-focus repeating, and DONE, set by stopDecoding, blocks both.
     */
    private enum DecodeState {
        /**
         * 预览
         */
        PREVIEW,
        /**
         * 成功
         */
        SUCCESS,
        /**
         * Done
         */
        DONE
    }

    public GFQrCodeFragment() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
    }

    /**
     * 扫码线动画
     */
    private void startScanLineAnimation() {
        // X stays fixed while Y scales from 0 to full height, so the line grows down from its top
        // edge over 1200 ms and restarts forever.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        capture_scan_line.startAnimation(animation);
    }

    /**
     * Uses the pattern yyyyMMddHHmmss plus .jpg. Names are unique only to the second, so two saves
     * in the same second write to the same file.
     */
    public static String generateFileName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String s = sdf.format(date) + ".jpg";
        return s;
    }

    /**
     * 控件初始化
     */
    private void initView(View view) {
        // Binding must come first because it fills the view fields that the listener calls below
        // use.
        ButterKnife.bind(this, view);
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // handleScanResult plays sample id 1, which relies on this being the first load into this
        // pool.
        soundPool.load(getContext(), R.raw.beep, 1);
        rltBackRoot.setOnClickListener(this);
        imgvQrcodeFormAblum.setOnClickListener(this);
        imgvOpenLight.setOnClickListener(this);
        imgvInputCode.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the gallery pick started by the album button. Code 100 and any other
        // code do nothing here.
        switch (requestCode) {
            case 100:
                break;
            case 12:
                // A cancelled pick can return null data, which is ignored.
                if (data != null) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    Uri originalUri = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        // The older decode is interrupted so that only the newest pick reaches the
                        // lookup.
                        if (decodeThread != null)
                            decodeThread.interrupt();
                        decodeThread = new ImageDecodeThread(this);
                        decodeThread.bitmap = bitmap;
                        decodeThread.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Decodes a picked bitmap away from the UI thread and posts all dialog and toast work back
     * through runOnUiThread. It holds the fragment through a WeakReference, so the thread alone
     * does not keep a destroyed fragment reachable.
     */
    public static class ImageDecodeThread extends Thread {
        public Bitmap bitmap;
        public WeakReference<GFQrCodeFragment> fragmentRef;

        public ImageDecodeThread(GFQrCodeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            super.run();
            GFQrCodeFragment fragment = fragmentRef.get();
            final FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
            // If the fragment has been collected or is not attached to an activity, the thread
            // ends here without touching the bitmap.
            if (activity == null) {
                return;
            }
            if (bitmap != null && fragment != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance().showLoading(activity, "", fragment);
                    }
                });

                // Halves each side before saving; for example, a 4000x3000 picture becomes
                // 2000x1500, a quarter of the pixels. The original is recycled straight after and
                // must not be used again.
                Bitmap bitmap1 = scaleBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                bitmap.recycle();

                String imgpath = null;
                try {
                    // The decoder works from a file path, so the reduced image is written to
                    // storage first.
                    imgpath = saveBitmap(bitmap1, generateFileName());
                    bitmap1.recycle();

                    com.zbar.lib.d_2 decoder = new com.zbar.lib.d_2(imgpath);
                    // Thread.interrupted reads and clears the flag. An interrupt that arrives
                    // before this point skips the decode. One that arrives during the decode is
                    // caught by the second check, which then only closes the loading dialog.
                    if (!Thread.interrupted()) {
                        final String result = decoder.a(activity, com.zbar.lib.d_2.a(imgpath));
                        StorageUtils.deleteFile(imgpath);
                        if (!Thread.interrupted()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The decoder's "-1" result is treated as no code found.
                                    if ("-1".equals(result)) {
                                        LoadingDialog.getInstance().dismissLoading();
                                        Toast.makeText(activity, "图片中无二维码信息.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, "图片信息：" + result, Toast.LENGTH_SHORT).show();
                                        // The loading dialog stays up through the lookup until
                                        // onGoodsResult or onBarCodeResult dismisses it.
                                        LoadingDialog.getInstance().showLoading(activity, "", fragment);
                                        fragment.presenter.queryGoodsByCode(result);
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.getInstance().dismissLoading();
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // A failed save only closes the loading dialog; the user sees no message.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.getInstance().dismissLoading();
                        }
                    });
                }
            } else {
                // Reached only when bitmap is null, because a missing fragment already returned
                // above.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance().dismissLoading();
                    }
                });
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // The back, album and manual-entry buttons each call c_2.g().c() first. The light button
        // alternates between c() and d() based on its selected state.
        if (R.id.quitimg == v.getId()) {
            com.zbar.lib.c_2.g().c();
            FragmentActivity acy = getActivity();

            // The event is handed on only when the host activity implements ActivityNavigator;
            // otherwise the click does nothing more.
            if (null != acy && acy instanceof ActivityNavigator) {
                ActionEvent event = new ActionEvent(101);
                ((ActivityNavigator) acy).handleEvent(event);
            }
        } else if (R.id.imgv_qrcode_from_album == v.getId()) {
            // Clearing the selected state keeps the toggle in step with the c() call below, so the
            // light button's next press calls d() again.
            imgvOpenLight.setSelected(false);
            com.zbar.lib.c_2.g().c();

                Intent intent = new Intent();
                intent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The result comes back in onActivityResult under the same code, 12.
                startActivityForResult(intent, 12);

        } else if (R.id.imgv_open_light == v.getId()) {
            // The view's selected state is the toggle's only memory. Selected means d() was called
            // last, so this press calls c() and clears it.
            if (v.isSelected()) {
                v.setSelected(false);
                com.zbar.lib.c_2.g().c();
            } else {
                v.setSelected(true);
                com.zbar.lib.c_2.g().d();
            }
        } else if (R.id.imgv_input_code == v.getId()) {

            imgvOpenLight.setSelected(false);
            com.zbar.lib.c_2.g().c();

            FragmentActivity acy = getActivity();

            if (null != acy && acy instanceof ActivityNavigator) {
                ActionEvent event = new ActionEvent(117);
                ((ActivityNavigator) acy).handleEvent(event);
            }
        }
    }

        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as a field because initCamera scales the crop frame by rootLayout's width and
        // height.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_zxing_activity, container, false);
        // The presenter must exist before any camera or gallery result arrives, because both call
        // queryGoodsByCode on it.
        presenter = new AnalysisPresenterImpl(this);

        initView(rootLayout);
        initData();
        startScanLineAnimation();

        // Set up with the application context before onResume reaches initCamera and its c_2.g()
        // calls.
        com.zbar.lib.c_2.a(getContext().getApplicationContext());

        // Starts false, so the first onResume registers the surface callback instead of using a
        // surface that may not exist yet.
        hasSurface = false;

        inactivityTimer = new com.zbar.lib.g_2(getActivity());

        return rootLayout;
    }

    private void initData() {

    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onViewReset() {

    }

    @Override
    public void onCardDataError(ErrorEvent str) {

    }

    @Override
    public void onVersionLatest() {

    }

    @Override
    public void onBindDone() {

    }

    @Override
    public void onUnbindDone() {

    }

    @Override
    public void onInfoSaved() {

    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onTaskPeopleError(ErrorEvent str) {

    }

    @Override
    public void onAppUrlError(ErrorEvent str) {

    }

    @Override
    public void onFenceError(ErrorEvent str) {

    }

    @Override
    public void onLoginResult(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onStoresError(ErrorEvent str) {

    }

    @Override
    public void onPasswordError(ErrorEvent str) {

    }

    @Override
    public void onUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onReportTreeError(ErrorEvent str) {

    }

    @Override
    public void onUserInfoError(ErrorEvent str) {

    }

    @Override
    public void onQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void onTaskPeople(TaskpeopleResponList quickReportHeadResponeBean) {

    }

    @Override
    public void onLoginRefreshed(LoginResponeBean loginResponeBean) {

    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onLogoutDone() {

    }

    @Override
    public void onUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void onCardItemData(CardItemDataResponeBean res) {

    }

    @Override
    public void onElectronicFence(ElectronicFence electronicFence) {

    }

    @Override
    public void onPhoneBound(PhoneBody phoneBody) {

    }

    @Override
    public void onPhoneUnbound(PhoneBody phoneBody) {

    }

    @Override
    public void onCodeSent(CodeBody codeBody) {

    }

    @Override
    public void onCodeVerified(CodeBody codeBody) {

    }

    @Override
    public void onRequestError(ErrorEvent str, boolean isAll) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onHandlerMessage(Message message) {

    }

    @Override
    public void onPhoneBindError(ErrorEvent str) {

    }

    @Override
    public void onActionEvent(ActionEvent event) {

    }

    @Override
    public Dialog getLoadingDialog() {
        return null;
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onReportTree(ReportTreeResponeBean reportTreeResponeBean) {

    }

    @Override
    public void onCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataitem) {

    }

    @Override
    public void onReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data data) {

    }

    @Override
    public void onQuickReportHeadList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> topData) {

    }


    @Override
    public void onAppUrlList(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    @Override
    public void onAppUrl(SelectAppGetUrl selectAppGetUrl) {

    }

    @Override
    public void onPasswordUpdated(UpdatePwdResponeBean updatePwdResponeBean) {

    }

    @Override
    public void onStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {

    }

    @Override
    public void onStores(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void onTaskPeopleMore(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void onUserInfoData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void onUserInfoUpdated(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void onVersionInfo(com.telnobex.sq.bean.respone.version.Data data, boolean isForce) {

    }

    @Override
    public void onLoginError(ErrorEvent str) {

    }

    @Override
    public void onMessage(String msg, boolean flag) {

    }

    @Override
    public void onTipText(String text) {

    }

    @Override
    public void onErrorText(String text) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an in-progress gallery decode and any pending lookups so neither reports back to a
        // fragment that is going away. It then releases the sound pool and closes any loading
        // dialog.
        if (decodeThread != null)
            decodeThread.interrupt();
        if(null != presenter)
        presenter.cancelRequests();
        com.zbar.lib.c_2.g().c();
        inactivityTimer.b();
        soundPool.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the handler makes the next initCamera build a new one with the current crop
        // region. Until then, scan results skip the handler.
        if (captureHandler != null) {
            captureHandler.stopDecoding();
            captureHandler = null;
        }
        com.zbar.lib.c_2.g().a();
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = capture_preview.getHolder();
        // If the surface survived the pause, the camera is set up at once; otherwise
        // surfaceCreated does it when the callback fires.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag lets surfaceCreated and onResume agree on which of them calls initCamera for a
        // given surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for surfaceCreated before touching the camera.
        hasSurface = false;
    }

    /**
     * 打开相机，并按取景框位置计算扫描区域（相机分辨率为横向，宽高互换）
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        ScanRegion region = new ScanRegion();
        try {
            com.zbar.lib.c_2.g().a(surfaceHolder);
            Point point = com.zbar.lib.c_2.g().b();
            int width = point.y;
            int height = point.x;

            // Maps the crop frame from view pixels to camera pixels. For example, with a 1080x1920
            // root and c_2.g().b() returning 1280x720, width is 720 and height is 1280. A frame at
            // left 140, top 480, sized 800x800, then gives x = 140*720/1080 = 93, y =
            // 480*1280/1920 = 320, and both crop sides equal 533. Multiplying before dividing
            // keeps integer precision. A root whose width or height is 0 throws
            // ArithmeticException, which is caught below.
            int x = capture_crop_layout.getLeft() * width / rootLayout.getWidth();
            int y = capture_crop_layout.getTop() * height / rootLayout.getHeight();

            int cropWidth = capture_crop_layout.getWidth() * width / rootLayout.getWidth();
            int cropHeight = capture_crop_layout.getHeight() * height / rootLayout.getHeight();

            region.setX(x);
            region.setY(y);
            region.setWidth(cropWidth);
            region.setHeight(cropHeight);

        } catch (IOException | RuntimeException e) {
            // On any failure no handler is created, so live scanning stays off until initCamera
            // runs again.
            return;
        }
        // An existing handler is kept. onPause nulls it, so every resume after a pause builds a
        // fresh one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, region, this);
        }
    }
    @Override
    public void onGoodsResult(Data data) {
        LoadingDialog.getInstance().dismissLoading();
        // A null or empty goods name counts as not found and shows a dialog instead of navigating.
        if (data != null && data.getGoodsName() != null && !"".equals(data.getGoodsName())) {
            FragmentActivity acy = getActivity();
            if (null != acy && acy instanceof ActivityNavigator) {
                ActionEvent event = new ActionEvent(108);
                GoodsParam goodsParam = new GoodsParam();
                // -1 is used when the id does not parse as a long, for example "A12" or null,
                // since Long.parseLong(null) also throws NumberFormatException.
                Long goodsId = -1L;
                try {
                    goodsId = Long.parseLong(data.getGoodsId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                goodsParam.setGoodsId(goodsId);
                goodsParam.setGoodsName(data.getGoodsName());
                event.param = goodsParam;
                ((ActivityNavigator) acy).handleEvent(event);
            }
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
            ad.setTitle("提示");
            ad.setMessage("系统暂未添加该商品");
            // The fragment is the button's listener, so pressing it restarts live scanning through
            // onClick(DialogInterface, int).
            ad.setPositiveButton("确定", this);
            ad.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // restartPreview acts only when the handler's state is SUCCESS, which a delivered decode
        // result sets. With no handler, the dialog simply closes.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        }
        dialog.dismiss();
    }

    @Override
    public void onBarCodeResult(BarCodeResponeBean bean) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelRequest() {
        // Cancels the same background work as onDestroy but leaves the camera and sound pool
        // alone, then closes the loading dialog.
        if (decodeThread != null)
            decodeThread.interrupt();
        if(null != presenter)
        presenter.cancelRequests();
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Scales by separate x and y factors, so the aspect ratio is kept only when the targets keep
     * it. For example, 1000x600 to 500x300 gives 0.5 on both axes. The last createBitmap argument
     * turns filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = 1;
        float scaleHeigt = 1;
        scaleWidth = ((float) newWidth) / width;
        scaleHeigt = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeigt);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Writes the bitmap as a JPEG into STORAGE_ROOT/IMAGE_DIR and returns its absolute path.
     * Quality drops in steps of 10 from 100 until the encoded size, in whole KB, is at most 100,
     * with 10 as the floor. Because of integer division, a 103,000-byte encoding (100 KB) stops
     * the loop, while 103,424 bytes (101 KB) goes on.
     */
    public static String saveBitmap(Bitmap bitmap,
                                    String bitName) throws IOException {

        String filePath = ApiConstants.STORAGE_ROOT + "/" + ApiConstants.IMAGE_DIR + "/";
        File dir = new File(filePath);
        String fileNamepath = "";
        // mkdir creates only the last folder and its result is not checked. If the folder is still
        // missing, opening the stream below throws FileNotFoundException, an IOException.
        if (!dir.exists()) {
            // 先创建文件夹目录
            dir.mkdir();
        }
        File f = new File(filePath + bitName);
        fileNamepath = f.getAbsolutePath();
        FileOutputStream fOut = null;
        // The stream is opened before the try, so a failed open leaves nothing to close. Once it
        // is open, finally closes it even if compressing throws.
        fOut = new FileOutputStream(f);
        BufferedOutputStream bos = new BufferedOutputStream(fOut);
        try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //质量压缩，100表示要求底层函数不要压缩在图片大小
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于这个值（单位：KB）,大于继续压缩
            baos.reset();
            if (options <= 10) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options (所传参数)%，把压缩后的数据放到baos中
                break;
            }
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options(所传参数)%，把压缩后的数据放到baos中
        }
        // The reduced bytes are decoded back into a bitmap and re-encoded at quality 100. The
        // saved file is therefore that re-encode, not the bytes held in baos.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bip = BitmapFactory.decodeStream(isBm, null, null);
        bip.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        } finally {
            bos.close();
        }
        return fileNamepath;

    }

    /**
     * Handles decode outcomes reported through the listener given to DecodeWorker in initCamera.
     * With a live handler, a result goes out as a message carrying what, the text in obj and the
     * flag in arg1. Posting through the handler moves it onto the thread that created the handler.
     * A null result becomes decode_failed, so the next frame is requested. Without a handler, only
     * a non-empty code goes straight to the lookup.
     */
    @Override
    public void onScanResult(String codestr, int flag, int what) {
        if (captureHandler != null) {
            if (codestr != null) {

                Message msg = captureHandler.obtainMessage();
                msg.obj = codestr;
                msg.what = what;
                msg.arg1 = flag;
                captureHandler.sendMessage(msg);
            } else {
                captureHandler.sendEmptyMessage(R.id.decode_failed);
            }
        } else {
            if (codestr != null && !"".equals(codestr)) {
                LoadingDialog.getInstance().showLoading(getContext(), "", this);
                presenter.queryGoodsByCode(codestr);
            }
        }
    }

    /**
     * Runs the live-scan loop: each decode request goes to DecodeWorker's handler, and a failure
     * asks for the next frame. A success pauses requests until restart_preview arrives. The
     * fragment is held weakly, and state stops requests after stopDecoding.
     */
    public static class CaptureHandler extends Handler {
        DecodeWorker decodeThread = null;
        WeakReference<GFQrCodeFragment> fragmentRef;
        private DecodeState state;

        public CaptureHandler(GFQrCodeFragment fragment, ScanRegion region, ScanCallbacks.ScanListener mHander) {
            fragmentRef = new WeakReference<>(fragment);
            decodeThread = new DecodeWorker(region, mHander);
            decodeThread.start();
            // State starts at SUCCESS only so that the restartPreview call below passes its check
            // and sends the first decode and auto-focus requests.
            state = DecodeState.SUCCESS;
            com.zbar.lib.c_2.g().e();
            restartPreview();
        }

        private void restartPreview() {
            // Acts only from SUCCESS, so a duplicate restart_preview while previewing, or one
            // arriving after stopDecoding set DONE, does nothing.
            if (state == DecodeState.SUCCESS) {
                state = DecodeState.PREVIEW;
                com.zbar.lib.c_2.g().b(decodeThread.getHandler(), R.id.decode);
                com.zbar.lib.c_2.g().a(this, R.id.auto_focus);
            }
        }

        public void stopDecoding() {
            // DONE blocks both auto-focus re-arming and restartPreview. Queued messages of the
            // four listed kinds are removed so none is handled after the pause.
            state = DecodeState.DONE;
            com.zbar.lib.c_2.g().f();
            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
            removeMessages(R.id.decode);
            removeMessages(R.id.auto_focus);
        }

        @Override
        public void handleMessage(Message message) {
            GFQrCodeFragment fragment = fragmentRef.get();
            switch (message.what) {
                case R.id.auto_focus:
                    // Auto-focus re-arms itself only while previewing, so the cycle stops after a
                    // success or after stopDecoding.
                    if (state == DecodeState.PREVIEW) {
                        com.zbar.lib.c_2.g().a(this, R.id.auto_focus);
                    }
                    break;
                case R.id.restart_preview:
                    restartPreview();
                    break;
                case R.id.decode_succeeded:
                    // SUCCESS holds off new decode requests until restart_preview, so a code that
                    // stays in view is reported once.
                    state = DecodeState.SUCCESS;
                    if (fragment != null) {
                        fragment.handleScanResult((String) message.obj, message.arg1);
                    }
                    break;
                case R.id.decode_failed:
                    // A failed frame immediately requests another decode from DecodeWorker's
                    // handler.
                    state = DecodeState.PREVIEW;
                    com.zbar.lib.c_2.g().b(decodeThread.getHandler(), R.id.decode);
                    break;
            }
        }

    }


    /**
     * @param resultString 二维码解析的内容
     *                     内容为空时重新开始预览。<br/>
     *                     成功扫描到时发声提示，并按内容查询商品
     */
    private void handleScanResult(String resultString, int flag) {
        inactivityTimer.a();
        if (resultString == null || "".equals(resultString)) {
            if (captureHandler != null) {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
            }
        } else {
            // Plays sample 1 at full left and right volume, priority 0, without looping, at normal
            // rate.
            soundPool.play(1, 1, 1, 0, 0, 1);

            String type = "";
            if (101 == flag) {
                type = "条码：";
            } else {
                type = "二维码：";
            }
            String str = type + resultString;
            Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
            LoadingDialog.getInstance().showLoading(getContext(), "", this);
            presenter.queryGoodsByCode(resultString);
        }
    }
}
