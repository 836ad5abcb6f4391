/*
 * Builds and submits a purchase claim form with a store, goods item, claim type, charge person,
 * receive time, reason and up to three photos. The store comes from a tree popup, and the time
 * comes from a date dialog followed by an hour/minute popup. The other choices arrive as
 * RefreshEvent posts handled in refresh. Photos are taken or picked, compressed, uploaded through
 * the presenter, and matched back into claimFiles by file name when the batch reply arrives. On
 * confirm, submitClaim joins the photo URLs into one comma-separated string and sends an insert
 * request, and the presenter answers through the FreshAssistantView callbacks. When claimShip is
 * set before the view is built, initData prefills the form from it and leaves store, goods and
 * time unclickable.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.RefreshEvent;
import failure.ActivityCallback;
import failure.PageRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.bean.respone.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.HourMinutePopWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 创建索赔单
 */
public class CreateClaimantFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantView, EasyPermissions.PermissionCallbacks, TreeItemClickListener {
    public static final String TAG = CreateClaimantFragment.class.getName();
    /**
     * Saved to and restored from instance state under the "flag" key; nothing else in this class
     * reads it.
     */
    public int flag = 0;

    /**
     * Stored in onAttach and used for Glide loads, popups, waiting dialogs and toasts.
     */
    private Context context;
    private View rootView;
    /**
     * Created on the first store tap and reused afterwards, so the popup keeps the store that was
     * last selected.
     */
    private TreeUserManageWin storeTreeWin;

    /**
     * Photos attached to the claim, capped at three by the add-button checks. Each entry holds a
     * server file URL and, for freshly uploaded ones, a local path. List order decides which of
     * the three slots shows each photo.
     */
    private List<Files> claimFiles = new LinkedList<>();//理赔图片

    /**
     * Entries for the batch currently uploading; they join claimFiles only when the batch reply
     * arrives in showAssistantBatch.
     */
    private List<Files> uploadFiles = new LinkedList<>();//正在上传图片

    /**
     * Rebuilt by refreshPhotoViews in claimFiles order, so the index tagged on each slot image
     * points at that photo's preview path.
     */
    private List<String> imgPaths = new LinkedList<>();//理赔图片绝对路径
    /**
     * Handed to the multi-image selector as its preselected list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Files sent to presenter.uploadFreshImages; cleared before each new batch.
     */
    private List<File> uploadFileList = new LinkedList<>();
    private FreshAssistantContract presenter;

    private String goodsId;
    private String venderId;
    private String storeId;
    private String claimTypeId;
    private String chargePersonId;
    /**
     * Receive time sent with the claim, in "yyyy-MM-dd HH:mm:ss" form; empty until a time is
     * chosen or a claim is prefilled.
     */
    private String receiveTime = "";
    /**
     * Built on the first showDatePicker call and reused afterwards, so the dialog reopens on the
     * date last chosen.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Existing claim used to prefill the form. It must be set before onCreateView, because
     * initData reads it only once, when the view is first built.
     */
    public SqFreshClaimShip claimShip = null;

    private PhotoOrPictureWin photoWin = null;
    /**
     * Camera image path, set by CameraCacheHelper or from the PictureSelector result, then read by
     * sendImageMessage and onFragmentMessage.
     */
    private String cameraImagePath = "";
    /**
     * Last PictureSelector result, passed back as selectionData on the next camera launch.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ImgShowWin imgShowWin;

    /**
     * Set on the first confirm tap so that repeated taps send one insert; cleared in
     * resetSubmitState.
     */
    private boolean submitting = false;

    private PopupHelper confirmDialog;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.add_img)
    ImageView add_img;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.word_size)
    TextView word_size;

    @BindView(R.id.claiman_why)
    EditText claiman_why;

    @BindView(R.id.claiman_tv)
    TextView claiman_tv;

    @BindView(R.id.shop_type)
    TextView shop_type;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.claiman_good)
    TextView claiman_good;

    @BindView(R.id.claiman_time)
    TextView claiman_time;

    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;

    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;

    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;

    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;

    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    /**
     * Copied into the insert request. When it is non-empty, a successful submit also posts
     * RefreshEvent(113) in showAssistantFlag.
     */
    public String shipId;

    /**
     * Request codes that let onActivityResult tell the multi-image selector result (123) from the
     * PictureSelector result (188).
     */
    private static final int REQUEST_PHOTO = 123;
    private static final int REQUEST_CAMERA = 188;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's fragmentStack only if it is absent, so a
        // repeated onCreate on the same instance leaves no duplicate entry.
        if (getActivity() instanceof Assistant_FreshActivity) {
            if (!((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // Registers once for RefreshEvent delivery to refresh; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method getRoot once the
        // camera permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialised only once and then cached. Later calls return the
        // same rootView, so entered values and chosen photos survive the view being recreated;
        // onDestroyView detaches it from its old parent.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_claiman_create, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void initViews(View rootView) {

        // Binding must come before any field access below, since every @BindView field is null
        // until then.
        ButterKnife.bind(this, rootView);

        // The presenter reports back to this fragment through the FreshAssistantView methods
        // implemented below.
        presenter = new FreshAssistantPresenter(this);

        photo_fst_del.setOnClickListener(this);

        photo_sed_del.setOnClickListener(this);

        photo_thr_del.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);

        // 添加文本框监听
        claiman_why.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 300; for example, 42 characters shows "42/300".
                // The counter only displays the count and does not cut the text.
                word_size.setText(editable.length() + "/300");
            }
        });

        // Runs after binding because initData writes prefilled values straight into the bound
        // views.
        initData();

    }

    /**
     * Compresses the camera image and posts a message on the inherited handler with the compressed
     * File as message.obj.
     */
    private void sendImageMessage() {

        final Message message = handler.obtainMessage();
        message.obj = AppUtils.compressImageFile(cameraImagePath);
        handler.sendMessage(message);
    }

    private void submitClaim(View v) {
        // Ignores further confirm taps while one submit is in flight.
        if (submitting) return;
        submitting = true;

        // Closes the confirm dialog and the helper's other dialog before the waiting dialog opens.
        confirmDialog.hide();
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();

        // Request bean of the same simple name as the response-type claimShip field, hence the
        // fully qualified name.
        final com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip sqFreshClaimShip = new com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip();
        sqFreshClaimShip.setChargePerson(chargePersonId);
        sqFreshClaimShip.setClaimTypeId(claimTypeId);
        sqFreshClaimShip.setClaimReason(claiman_why.getText().toString());
        sqFreshClaimShip.setGoodsId(goodsId);
        sqFreshClaimShip.setStoreId(storeId);

        // Joins the photo URLs with commas; for example, "a.jpg" and "b.jpg" give "a.jpg,b.jpg,"
        // and then the trailing comma is removed. The removal needs at least one photo, which the
        // sure_btn checks guarantee by rejecting an empty claimFiles. Spaces are then stripped
        // from the whole string.
        Iterator it = claimFiles.iterator();
        StringBuffer sb = new StringBuffer();

        while (it.hasNext()) {
            sb.append(((Files) it.next()).getFileurl() + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        final String relPath = sb.toString();
        sqFreshClaimShip.setImgs(relPath.replace(" ", ""));

        sqFreshClaimShip.setReceiveTime(receiveTime);

        sqFreshClaimShip.setShipId(shipId);

        // The waiting dialog stays open until showAssistantFlag or showError dismisses it; a back
        // press only closes the dialog.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "", CreateClaimantFragment.this::onBackPressRequested);
        presenter.insertClaimShip(sqFreshClaimShip);
    }

    /**
     * Called by the confirm dialog's cancel button; resetSubmitState re-enables the controls.
     */
    private void cancelSubmit(View v) {
        confirmDialog.hide();
        resetSubmitState();
    }

    /**
     * Merges the date chosen in the date dialog with the hour and minute from the popup, with
     * seconds zeroed. The value is stored with seconds and shown without them; for example, 14:30
     * is stored as "14:30:00" and shown as "14:30".
     */
    private void setReceiveTime(Calendar calendar, int year, int month, int day, final HourMinutePopWin[] timePicker) {
        calendar.set(year, month, day, timePicker[0].getHour(), timePicker[0].getMinute(), 0);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        receiveTime = format.format(calendar.getTime());

        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        claiman_time.setText(format.format(calendar.getTime()));

    }

    /**
     * Runs from the date dialog's positive button and reads the date chosen there. The month, day
     * and hour arguments are today's values, captured when showDatePicker first built the dialog.
     * When the chosen day matches them, the popup is given the captured hour; otherwise it gets
     * null.
     */
    private void showTimePicker(int month, int day, final HourMinutePopWin[] timePicker, int hour, Calendar calendar, DialogInterface dialog, int which) {
        DatePicker picker_date = datePickerDialog.getDatePicker();
        int year = picker_date.getYear();
        int selectedMonth = picker_date.getMonth();
        int selectedDay = picker_date.getDayOfMonth();

        // 选中今天时限制可选的小时
        if (year == Calendar.getInstance().get(Calendar.YEAR) && month == selectedMonth && day == selectedDay) {
            timePicker[0] = new HourMinutePopWin(getContext(), this, hour, true);
        } else {
            timePicker[0] = new HourMinutePopWin(getContext(), this, null, true);
        }
        // Only the date is set here; the hour and minute are applied in setReceiveTime once the
        // popup closes.
        calendar.set(year, selectedMonth, selectedDay);

        timePicker[0].showAtLocation(getView(), Gravity.CENTER, 0, 0);
        final int finalYear = year;
        final int finalMonth = selectedMonth;
        final int finalDay = selectedDay;
        // receiveTime and the shown text change only when the time popup is dismissed, using the
        // time it holds at that moment.
        timePicker[0].setOnDismissListener(() -> setReceiveTime(calendar, finalYear, finalMonth, finalDay, timePicker));

        System.err.println("selected Time ： " + receiveTime);
    }

    /**
     * 使用相机需要的权限
     */
    private static final String[] IMG_PERMISSION = new String[]{Manifest.permission.CAMERA};
    private static final int RC_IMG_PERM = 111;

    /**
     * On API levels above 22 without the camera permission, this shows an explanation dialog and
     * requests the permission, and EasyPermissions calls this method again once the permission is
     * granted. With the permission, or on older levels, it opens the photo source popup instead.
     */
    @AfterPermissionGranted(RC_IMG_PERM)
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA))) {
            //申请相机权限
            final AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage("相机权限使用说明：\r\n" +
                            "用于拍照、扫码等场景\r\n")
                    .show();
            // Closes the explanation dialog after 3500 ms and then cancels the timer so its thread
            // ends.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    timer.cancel();
                }
            }, 3500);
            EasyPermissions.requestPermissions(this, "授予相机权限", RC_IMG_PERM, IMG_PERMISSION[0]);
        } else {
            // The title bar root's y position in the window is passed to the popup. The cast
            // requires the host to be Assistant_FreshActivity, whose authConfigs supplies the
            // popup's items.
            int[] location = new int[2];
            rltBackRoot.getLocationInWindow(location);
            int y = location[1];

            photoWin = new PhotoOrPictureWin(context, y, 3, this::onItemClick, ((Assistant_FreshActivity) getActivity()).authConfigs);
            photoWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the camera request shows the "not granted" toast; other request codes are ignored.
        if (requestCode == RC_IMG_PERM) {
            AppUtils.showToast(getContext(), "未授予权限");
        }
    }


    /**
     * Toggles the add-photo, claim type, submit and charge person controls together, so they
     * cannot be tapped while a submit is being checked or confirmed.
     */
    void setButtonsEnabled(boolean enabled) {
        add_img.setEnabled(enabled);
        claiman_type.setEnabled(enabled);

        sure_btn.setEnabled(enabled);
        claiman_tv.setEnabled(enabled);
    }

    void showDatePicker() {
        if (null == datePickerDialog) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // Single-slot array so the lambdas can share and replace the current time popup.
            final HourMinutePopWin[] timePicker = new HourMinutePopWin[1];
            timePicker[0] = null;

            // No date listener is passed because the positive button is replaced below. The max
            // date of now keeps future dates from being picked.
            datePickerDialog = new DatePickerDialog(getContext(), 0, null, year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            // month, day and hour are the values captured at creation, and later opens reuse this
            // same dialog and lambda.
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> showTimePicker(month, day, timePicker, hour, calendar, dialog, which));

            datePickerDialog.show();
        } else {
            datePickerDialog.show();
        }
    }

    /**
     * If no submit is in flight, the controls are re-enabled after 500 ms on the handler; in both
     * cases the flag is cleared. When the flag was set, the controls are left as they are.
     */
    void resetSubmitState() {
        if (!submitting) {
            handler.postDelayed(() -> enableButtons(), 500);
        }
        submitting = false;
    }

    void initData() {
        // The title is set here because this fragment only creates claims.
        txtvTitle.setText("创建采购申偿单");

        add_img.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        claiman_tv.setOnClickListener(this);

        // Prefill mode copies ids and names from claimShip. Store, goods and time get no click
        // listeners in this branch, so they cannot be changed.
        if (null != claimShip) {
            storeId = claimShip.getStoreId();
            shop_type.setText(claimShip.getStoreName());
            venderId = claimShip.getVenderId();
            claiman_tv.setText(claimShip.getVenderName());
            claimTypeId = claimShip.getClaimTypeId();
            claiman_type.setText(claimShip.getClaimContent());
            goodsId = claimShip.getGoodsId();
            claiman_good.setText(claimShip.getGoodsName());
            chargePersonId = claimShip.getChargePerson();
            claiman_tv.setText(claimShip.getChargePersonName());
            receiveTime = claimShip.getReceiveTime();
            // Drops the last three characters so that "HH:mm:ss" becomes "HH:mm", matching the
            // display format of setReceiveTime; the stored value must be at least three characters
            // long.
            claiman_time.setText(receiveTime.substring(0, receiveTime.length() - 3));
            // Each comma-separated URL becomes a remote-only Files entry with no local path, so
            // refreshPhotoViews loads it from AppConfig.imageBaseUrl.
            String[] imgs = claimShip.getImgs().split(",");
            for (String img : imgs) {
                Files fl = new Files();
                fl.setFileurl(img);
                fl.setFilename("");
                claimFiles.add(fl);
            }
            refreshPhotoViews();
        } else {
            // Only a new claim lets the user pick the goods, store and receive time.
            claiman_good.setOnClickListener(this);
            shop_type.setOnClickListener(this);
            claiman_time.setOnClickListener(this);
        }
    }

    /**
     * Hides all three slots, then walks claimFiles and fills slot one, then slot two, then the
     * third slot for every entry after that. A local path is preferred over the image base URL
     * plus the file URL. Each image gets its index as a tag for preview, and each delete button
     * gets its Files entry. At three or more photos the add button is hidden.
     */
    void refreshPhotoViews() {
        if (null != claimFiles) {
            imgPaths.clear();
            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            // Counts filled slots and stops rising at 2, so every entry past the second goes to
            // the third branch.
            int single = 0;
            for (Files fl : claimFiles) {
                if (TextUtils.isEmpty(fl.getLocalUrl())) {
                    // Keeps imgPaths index-aligned with claimFiles so the tagged slot index opens
                    // the right image in preview.
                    imgPaths.add(AppConfig.imageBaseUrl + fl.getFileurl());
                } else {
                    imgPaths.add(fl.getLocalUrl());
                }

                if (0 == single) {
                    single++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);
                    photo_fst_img.setTag(R.id.decode, 0);
                    photo_fst_del.setVisibility(View.VISIBLE);
                    photo_fst_del.setOnClickListener(this);
                    // The delete button carries its entry so onClick can remove it from
                    // claimFiles.
                    photo_fst_del.setTag(fl);
                    String imgPath = TextUtils.isEmpty(fl.getLocalUrl()) ?
                            AppConfig.imageBaseUrl + fl.getFileurl() : fl.getLocalUrl();

                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(imgPath)
                            .apply(options)
                            .into(photo_fst_img);
                } else if (1 == single) {
                    single++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);
                    photo_sed_img.setTag(R.id.decode, 1);
                    photo_sed_del.setVisibility(View.VISIBLE);
                    photo_sed_del.setOnClickListener(this);
                    photo_sed_del.setTag(fl);

                    String imgPath = TextUtils.isEmpty(fl.getLocalUrl()) ?
                            AppConfig.imageBaseUrl + fl.getFileurl() : fl.getLocalUrl();

                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(imgPath)
                            .apply(options)
                            .into(photo_sed_img);
                } else {
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    photo_thr_img.setTag(R.id.decode, 2);
                    photo_thr_del.setVisibility(View.VISIBLE);
                    photo_thr_del.setOnClickListener(this);
                    photo_thr_del.setTag(fl);

                    String imgPath = TextUtils.isEmpty(fl.getLocalUrl()) ?
                            AppConfig.imageBaseUrl + fl.getFileurl() : fl.getLocalUrl();

                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(imgPath)
                            .apply(options)
                            .into(photo_thr_img);
                }
            }
        }
        // Hides the add button once three photos are attached; otherwise shows it and re-enables
        // it.
        if (claimFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setEnabled(true);
            add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a full-screen viewer over imgPaths at the tapped slot's index; the popup is kept so
     * onDestroyView can close it.
     */
    void previewImage(List<String> paths, int index) {
        imgShowWin = new ImgShowWin(context, paths, index, false);
        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void showError(ErrorInfo error) {
        // Re-enables the controls disabled on submit and closes every waiting dialog before
        // showing the error text.
        setButtonsEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getMessage());
    }

    @Override
    public void showAssistantPage(FreshAssistantResList res) {
    }

    @Override
    public void showAssistantList(FreshAssistantResList resRes) {

    }

    @Override
    public void showAssistantRecord(FreshAssistantRes resRes) {


        // Code 0 marks success; any other code shows the body's info text.
        if (resRes.getBody().getCode() == 0) {
            List<FreshClaimantList> claimantLists = resRes.getBody().getData().getList();
            if (claimantLists != null) {
                // Counts entries whose isUserAuth is not 2 and stops once the count passes one.
                // The charge person is filled in only when exactly one such entry exists, and it
                // is always taken from the first list entry. For example, auth values 1 and 2 give
                // a count of 1 and autofill, while 1 and 1 give 2 and leave the choice to the
                // user.
                int size = 0;
                for (FreshClaimantList claimantList : claimantLists) {
                    if (claimantList.getIsUserAuth() != 2)
                        ++size;
                    if (size > 1) {
                        break;
                    }
                }

                if (size == 1) {
                    chargePersonId = claimantLists.get(0).getPurchaseUserId();
                    claiman_tv.setText(claimantLists.get(0).getPurchaseUserName());
                }
            }

            DialogHelper.getInstance().dismissAll();
        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), resRes.getBody().getInfo());
        }
    }

    @Override
    public void showAssistantDetail(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantCheck(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantReply(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantStatus(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantTip(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantResult(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantAlert(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantSummary(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantMessage(String info) {
        // Restores the add button to match the photo count before showing the message.
        if (claimFiles.size() >= 3) {
            add_img.setVisibility(View.GONE);
        } else {
            add_img.setEnabled(true);
            add_img.setVisibility(View.VISIBLE);
        }
        AppUtils.showToast(getContext(), info);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Appends the pending batch to claimFiles, then gives each returned URL to the first entry
     * with the same file name and an empty URL. For example, a pending "a.jpg" with no URL takes
     * the fileUrl of a result whose oldName is "a.jpg". The empty-URL check leaves entries that
     * already have URLs untouched when names repeat.
     */
    @Override
    public void showAssistantBatch(FreshAssistantResList resResList) {
        Iterator<FreshDatas> it = resResList.getBody().getData().iterator();


        claimFiles.addAll(uploadFiles);

        while (it.hasNext()) {
            FreshDatas vl = it.next();

            for (Files f : claimFiles) {
                if (f.getFilename().equals(vl.getOldName()) && TextUtils.isEmpty(f.getFileurl())) {
                    f.setFileurl(vl.getFileUrl());
                    break;
                }
            }
        }

        // Redraws the slots so the new photos appear, with local paths used for display.
        refreshPhotoViews();

        AppUtils.showToast(context, "上传成功");
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * After a successful insert, shows the server text and goes back. When shipId is non-empty, it
     * goes back one extra time and posts RefreshEvent(113) between the two back presses.
     */
    @Override
    public void showAssistantFlag(FreshAssistantRes resRes) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, resRes.getBody().getInfo());
        if (!TextUtils.isEmpty(shipId)) {
            getActivity().onBackPressed();
            EventBus.getDefault().post(new RefreshEvent(113));
        }
        getActivity().onBackPressed();

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Acts only on a checked, half-checked or selected node without children, so tapping a parent
     * node does nothing. A leaf closes the popup, becomes the store id and shows its name.
     */
    @Override
    public void onTreeItemClick(TreeNode treeNode, int nodeId) {
        if (treeNode.isChecked() || treeNode.isHalfChecked() || treeNode.isSelected()) {

            List<TreeNode> list = treeNode.getChildren();

            if (null != list && list.size() > 0) {
                return;
            }

            if (storeTreeWin != null) {
                storeTreeWin.dismiss();
            }

            storeId = treeNode.getId();
            storeTreeWin.setSelectedId(storeId);

            shop_type.setText(treeNode.getName());

        }
    }

    /**
     * Dispatches on the clicked view's id; every control in the form routes through here.
     */
    @Override
    public void onClick(View v) {

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.shop_type == v.getId()) {
            // 选择门店
            if (storeTreeWin == null) {
                storeTreeWin = new TreeUserManageWin(context, null, this, this::onTreeItemClick, 2);

                storeTreeWin.setSelectedId(storeId);
            }
            storeTreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);

        } else if (R.id.claiman_time == v.getId()) {
            // 选择日期
            showDatePicker();
        } else if (R.id.claiman_good == v.getId()) {
            //选择商品

            PageRequest pageRequest = new PageRequest(16);
            pageRequest.mode = 1;
            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (R.id.claiman_type == v.getId()) {
            // 选择理赔类型
            PageRequest pageRequest = new PageRequest(12);
            // Page 12 in mode 0, with the current claim type preselected.
            pageRequest.mode = 0;
            pageRequest.selectedId = claimTypeId;

            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (R.id.claiman_tv == v.getId()) {
            // 选择负责人
            if (TextUtils.isEmpty(storeId)) {
                AppUtils.showToast(getContext(), "请先选择门店");
                return;
            }
            if (TextUtils.isEmpty(goodsId)) {
                AppUtils.showToast(getContext(), "请先选择商品");
                return;
            }

            // Page 12 in mode 1, carrying goods, store and the current charge person as the
            // preselection.
            PageRequest request = new PageRequest(12);
            request.mode = 1;
            request.goodsId = goodsId;
            request.selectedId = chargePersonId;
            request.storeId = storeId;

            ((ActivityCallback) getActivity()).navigate(request);

        } else if (R.id.photo_thr_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_fst_del == v.getId()) {

            // Removes the tagged entry and redraws, which moves the remaining photos forward a
            // slot.
            Files fl = (Files) v.getTag();
            claimFiles.remove(fl);
            refreshPhotoViews();

        } else if (R.id.add_img == v.getId()) {

            // A fourth photo is refused here before any permission check.
            if (claimFiles.size() >= 3) {
                AppUtils.showToast(getContext(), "数量已达上限");
                return;
            }
            getRoot();

        } else if (R.id.photo_thr_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_fst_img == v.getId()) {
            // The tag set in refreshPhotoViews is the index into imgPaths.
            int idx = (int) v.getTag(R.id.decode);
            previewImage(imgPaths, idx);
        } else if (R.id.sure_btn == v.getId()) {
            // Controls are disabled first, and each failed check re-enables them. The checks run
            // in order: store, claim type, goods, at least one photo, receive time, charge person,
            // reason; the first failure shows its toast. If all pass, the confirm dialog opens and
            // the controls stay disabled until submit, cancel or a presenter callback.
            setButtonsEnabled(false);

            if (TextUtils.isEmpty(shop_type.getText())) {
                AppUtils.showToast(getContext(), "请选择门店");
                setButtonsEnabled(true);
            } else if (TextUtils.isEmpty(claiman_type.getText())) {
                AppUtils.showToast(getContext(), "请选择申偿类型");
                setButtonsEnabled(true);
            } else if (TextUtils.isEmpty(claiman_good.getText())) {
                AppUtils.showToast(getContext(), "请选择商品");
                setButtonsEnabled(true);
            } else if (claimFiles.size() < 1) {
                AppUtils.showToast(getContext(), "请选择附件");
                setButtonsEnabled(true);
            } else if (TextUtils.isEmpty(claiman_time.getText())) {
                AppUtils.showToast(getContext(), "请选择收货时间");
                setButtonsEnabled(true);
            } else if (TextUtils.isEmpty(claiman_tv.getText())) {
                AppUtils.showToast(getContext(), "请选择负责人");
                setButtonsEnabled(true);
            } else if (TextUtils.isEmpty(claiman_why.getText())) {
                AppUtils.showToast(getContext(), "请输入申偿原因");
                setButtonsEnabled(true);
            } else {
                confirmDialog = com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "取消", "确定", "提交后不可修改哦，确认提交？", v1 -> submitClaim(v1), v2 -> cancelSubmit(v2));
                // Dismissing the dialog without a button also runs resetSubmitState, which
                // re-enables the controls.
                confirmDialog.setOnCancelListener(dialog -> onSubmitCancelled(dialog));
            }
        }


    }

    /**
     * Target of the delayed post in resetSubmitState.
     */
    private void enableButtons() {
        setButtonsEnabled(true);
    }

    /**
     * Handles a choice in the photo source popup. An auth-config item with value 1 opens the
     * PictureSelector camera, and any other auth-config item opens the multi-image selector. For
     * plain items, position 0 takes a photo through CameraCacheHelper and position 1 opens the
     * multi-image selector. The selector count is the number of free slots; for example, one
     * attached photo allows 3 - 1 = 2 more.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {

            if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
                // 使用PictureSelector选择图片
                PictureSelector.create(this)
                       .openCamera(PictureMimeType.ofImage())
                       .imageEngine(GlideImageLoader.getInstance())
                       .theme(R.style.picture_default_style)
                       .isWeChatStyle(true)
                       .setRecyclerAnimationMode(-1).isMaxSelectEnabledMask(true)
                       .maxSelectNum(9)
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
                       .selectionData(selectedMedia)
                       .minimumCompressSize(100)
                       .forResult(REQUEST_CAMERA);
            } else {
                // 使用多图选择器选择图片
                MultiImageSelector.create(context)
                        .showCamera(false)
                        .count(3 - claimFiles.size())
                        .multi()
                        .origin(selectedPaths)
                        .start(this, REQUEST_PHOTO);

            }
        } else if (0 == position) {
            cameraImagePath = CameraCacheHelper.takePhotoFragment(this);
        } else if (1 == position) {
            MultiImageSelector.create(context)
                    .showCamera(false)
                    .count(3 - claimFiles.size())
                    .multi()
                    .origin(selectedPaths)
                    .start(this, REQUEST_PHOTO);

        }


        // The popup closes after any choice.
        if (photoWin != null && photoWin.isShowing()) {
            photoWin.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Compresses each picked path into the upload batch, stopping at the first empty path or
        // path without "/". Both batch lists are cleared first, so only this pick is uploaded. A
        // RESULT_OK reply must carry data.
        if (REQUEST_PHOTO == requestCode) {

            if (Activity.RESULT_OK == resultCode) {
                List<String> imgList = data.getStringArrayListExtra("select_result");
                if (null != imgList && imgList.size() > 0) {
                    File file = null;
                    uploadFileList.clear();
                    uploadFiles.clear();
                    for (int i = 0; i < imgList.size(); ++i) {

                        if (TextUtils.isEmpty(imgList.get(i)))
                            break;

                        if (!imgList.get(i).contains("/")) {
                            break;
                        }

                        file = AppUtils.compressImageFile(imgList.get(i));
                        uploadFileList.add(file);
                        Files fl = new Files();
                        fl.setLocalUrl(file.getPath());
                        fl.setFilename(file.getName());
                        uploadFiles.add(fl);
                    }

                    // The waiting dialog stays until showAssistantBatch, showAssistantMessage or
                    // showError closes it.
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                    presenter.uploadFreshImages(uploadFileList);
                }

            }
        } else if (REQUEST_CAMERA == requestCode) {
            if (Activity.RESULT_OK == resultCode) {

                // Kept so the next PictureSelector launch starts with this selection.
                selectedMedia = PictureSelector.obtainMultipleResult(data);

                if (selectedMedia.size() > 0) {
                    // Only the first item's real path is used; an empty path or one without "/"
                    // ends the handling silently.
                    cameraImagePath = selectedMedia.get(0).getRealPath();
                }

                if (TextUtils.isEmpty(cameraImagePath)) {
                    return;
                }

                if (!cameraImagePath.contains("/")) {
                    return;
                }

                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                // Clears the old batch; the upload itself starts once sendImageMessage's message
                // is delivered.
                uploadFileList.clear();

                try {
                    handler.post(() -> sendImageMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the upload from cameraImagePath, not from msg, adds it to uploadFileList and replaces
     * the pending entries with this one photo before uploading.
     */
    @Override
    public void onFragmentMessage(Message msg) {


        File file = new File(cameraImagePath);
        uploadFileList.add(file);
        uploadFiles.clear();
        Files fl = new Files();
        fl.setLocalUrl(file.getPath());
        fl.setFilename(file.getName());
        uploadFiles.add(fl);
        presenter.uploadFreshImages(uploadFileList);

    }

    private void onSubmitCancelled(DialogInterface dialog) {
        resetSubmitState();
    }

    @Override
    public void showAssistantNext(FreshAssistantResList resResList) {

    }

    @Override
    public void showAssistantAction(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantLog(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantNote(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantNotice(FreshAssistantRes resRes) {

    }

    @Override
    public void showAssistantHistory(FreshAssistantResList resRes) {

    }

    @Override
    public void showAssistantCard(FreshAssistantRes resRes) {

    }

    /**
     * Receives choices on the main thread. Type 1 sets venderId and the charge person text, type 2
     * the claim type, and type 4 the charge person. Type 6 sets the goods and loads the charge
     * person list for that goods item and store, whose reply arrives in showAssistantRecord. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.type == 1) {
            venderId = event.id;
            claiman_tv.setText(event.name);
        } else if (event.type == 2) {
            claiman_type.setText(event.name);
            claimTypeId = event.id;
        } else if (event.type == 6) {
            goodsId = event.id;
            claiman_good.setText(event.name);

            DialogHelper.getInstance().showWaitingDialogWithText(context, "", CreateClaimantFragment.this::onBackPressRequested);
            // The store id may still be empty here if no store has been chosen yet.
            presenter.loadChargePersonList("APPSXGJ", goodsId, storeId, "");
        } else if (event.type == 4) {
            chargePersonId = event.id;
            claiman_tv.setText(event.name);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes an open preview, detaches the cached rootView from its parent so onCreateView can
     * attach it again, and detaches the presenter from this view.
     */
    @Override
    public void onDestroyView() {
        if (null != imgShowWin && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onBackPressRequested() {
        // A back press during a waiting dialog closes all of the helper's dialogs.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves flag for onCreateView to restore.
        outState.putInt("flag", flag);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
