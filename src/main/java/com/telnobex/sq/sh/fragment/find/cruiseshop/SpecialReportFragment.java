/*
 * Runs one special-report form that either submits a new report (mode 1) or shows a saved one
 * read-only, with an optional delete. When the view is created, the fragment reads mode and
 * parentId, binds its views, and initViewsByMode does one of two things: it wires the editing
 * controls, or it asks the presenter for the saved detail, which showSpecialCheck then copies into
 * the fields. Shared fields collect the user's choices: the store comes from the tree popup, the
 * topic and sign from EventBus messages, the categories from TreeDatatreeWin, and the photos from
 * the picture selector. Each photo is uploaded as soon as it is picked, and the server URLs stored
 * in photos are joined into the submitted record. The presenter gets this fragment as its view,
 * and the view callbacks close the waiting dialog and update the screen.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import util.StringUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopCheck;
import com.telnobex.sq.bean.request.cruiseshop.CruiseShopRecord;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.appraise.AppraiseBeanRes_n;
import com.telnobex.sq.bean.respone.appraise.BaseRespone;
import com.telnobex.sq.bean.respone.appraise.ScoreBeanRes_n;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseCategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.sign.SignListBeanRes;
import com.telnobex.sq.bean.respone.sign.SignListBody;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter2;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.CruiseShopView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeItemClickListener;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.EventMessage;

import failure.ActivityCallback;
import failure.PageRequest;

import java.io.File;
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

//专项提报页面：mode 为 1 时提报，否则查看详情
public class SpecialReportFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectionCallback, EasyPermissions.PermissionCallbacks, CruiseShopView, TreeItemClickListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.reg_jlv)
    JAListView reg_jlv;

    /**
     * Holds the submit button; it is hidden in view mode, so nothing can be submitted there.
     */
    @BindView(R.id.sure_area_ll)
    RelativeLayout sure_area_ll;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.kind_tv)
    TextView kind_tv;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    /**
     * The photo_*_img views form the editable thumbnail row inside img_ll; the photo_*_img_show
     * views below form the read-only row inside img_ll_show that showPhotoPreview uses.
     */
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.photo_fst_img_show)
    ImageView photo_fst_img_show;
    @BindView(R.id.sign_area_rl)
    RelativeLayout sign_area_rl;
    @BindView(R.id.sign_tv)
    TextView sign_tv;
    @BindView(R.id.photo_sed_img_show)
    ImageView photo_sed_img_show;
    @BindView(R.id.photo_thr_img_show)
    ImageView photo_thr_img_show;
    @BindView(R.id.img_ll)
    LinearLayout img_ll;
    @BindView(R.id.img_ll_show)
    LinearLayout img_ll_show;
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.shop_rl)
    RelativeLayout shop_rl;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.kind_area_rl)
    RelativeLayout kind_area_rl;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;
    @BindView(R.id.photo_fst_del)
    ImageView photo_fst_del;
    @BindView(R.id.photo_sed_del)
    ImageView photo_sed_del;
    @BindView(R.id.photo_thr_del)
    ImageView photo_thr_del;
    @BindView(R.id.kind_dsc_tv)
    TextView kind_dsc_tv;
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.time_area_rl)
    RelativeLayout time_area_rl;
    @BindView(R.id.need_change_tv)
    TextView need_change_tv;
    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;
    @BindView(R.id.cate_tv)
    TextView cate_tv;
    @BindView(R.id.create_user_tv)
    TextView create_user_tv;
    @BindView(R.id.scroll_content)
    NestedScrollView scroll_content;

    /**
     * Shared with the host activity's other fragments because it is obtained per activity in
     * onCreate; its label LiveData supplies the location text in edit mode.
     */
    MarketViewModel marketViewModel;

    /**
     * Request code for the camera permission; both getAlbum and getRoot are annotated with it, so
     * a grant can re-run either of them.
     */
    private static final int CAMERA_PERMISSION_CODE = 111;
    /**
     * Set in onItemClick before the permission check, so that when a granted permission re-runs
     * both annotated methods, only the source the user tapped opens.
     */
    private boolean pickFromAlbum;
    InputMethodManager inputMethodManager;

    /**
     * Empty means no sign is chosen; openSignSelector opens the picker only in that state, and the
     * right-icon tap resets it to empty.
     */
    private String signId = "";

    /**
     * Read in onCreateView from the saved state or from dataHolder.flag; it decides which controls
     * initViewsByMode wires and whether delete buttons appear on thumbnails.
     */
    public int mode = 0;  //默认0可查看；1可编辑
    /**
     * Id of the saved report; used to load its detail, to delete it, and as the payload of the
     * type 11 EventMessage after deletion.
     */
    public String parentId = "";

    private ImgShowWin imgShowWin;

    private PhotoOrPictureWin photoPopWin;
    private CommonMoreWin moreWin;
    /**
     * The latest dialog built by showDialog; onNegativeClick and onConfirmClick dismiss this
     * instance.
     */
    private PopupHelper dialog;

    /**
     * Real path of the last camera shot; sendPhotoMessage compresses it and onFragmentMessage
     * builds the upload File from it.
     */
    private String photoPath;
    /**
     * The Files entry whose delete button was tapped last; showTask removes this object from
     * photos once the delete reply arrives.
     */
    private Files currentFile;  //当前需要操作的文件对象

    /**
     * Free photo slots out of three; showTaskList lowers it by the number of files uploaded,
     * showTask raises it by one, and add_img opens the picker only while it is above zero.
     */
    private int remainingPhotos = 3;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Files sent in the current upload batch; cleared before each batch, so a reply only counts
     * the files of that batch.
     */
    private List<File> photoFiles = new LinkedList<>();
    /**
     * Photos attached to the report, capped at three; entries carry a server fileurl, a local
     * path, or both, and refreshPhotoViews and the submit join read them.
     */
    private List<Files> photos = new LinkedList<>();
    /**
     * Entries for the batch now uploading, keyed by file name; showTaskList appends them to photos
     * and fills their fileurl from the reply.
     */
    private List<Files> newPhotos = new LinkedList<>();   //选中的图片-没有fileUrl

    /**
     * Image addresses in the same order as photos, rebuilt by refreshPhotoViews and
     * showPhotoPreview; the viewer gets this list and the index of the tapped thumbnail.
     */
    private List<String> photoUrls = new LinkedList<>();
    /**
     * "-1" means no store has been chosen; submit refuses that value as well as an empty one.
     */
    private String storeId = "-1";

    /**
     * Category ids sent with the report; replaced by the tree popup in edit mode and filled from
     * the loaded detail in view mode.
     */
    private List<String> categoryIds = new LinkedList<>();
    private String topicId = "";
    /**
     * Created on the first tap of the store row and then reused, so the popup keeps its tree and
     * the highlighted store between openings.
     */
    private TreeUserManageWin shopWin;

    /**
     * Category names, and ids when loaded, that the view-mode category page receives as its list.
     */
    private LinkedList<CategoryList> categories = new LinkedList<>();

    private CruiseShopPresenter presenter;

    //图片选择器已选中的图片
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Tag that other pages pass in PageRequest.tag to refer to this fragment.
     */
    public static final String TAG = SpecialReportFragment.class.getName();
    /**
     * Kept across view recreation; onCreateView inflates and binds only while this is null, so
     * returning to the fragment shows the same view and state.
     */
    private View rootView;
    /**
     * Set in onAttach and used for resources, Glide, toasts and dialogs; before attach it is null.
     */
    private Context context;

    /**
     * The selector opens only in edit mode while no sign is chosen. Once one is set, the user must
     * clear it with the right-edge icon before picking again.
     */
    private void openSignSelector() {
        if (mode == 1 && StringUtils2.isEmpty(signId)) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 13;
            // The request goes to the host activity, which must implement ActivityCallback or the
            // cast fails; the chosen sign comes back as a type 9 EventMessage handled in refresh.
            pageRequest.tag = SelectSignFragment.TAG;
            pageRequest.flag = 1;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    /**
     * Bind views first, because every later step touches them. Create the presenter before
     * initViewsByMode, because view mode calls presenter.loadSpecialCheckDetail at once.
     */
    private void initView(View v) {

        ButterKnife.bind(this, v);

        presenter = new CruiseShopPresenter2(this);

        rltBackRoot.setOnClickListener(this);

        sign_area_rl.setOnClickListener(this);
        sign_tv.setOnClickListener(this);
        // This splits a touch on the sign text into two zones: the right-edge icon clears the
        // chosen sign, and the rest of the text opens the picker.
        sign_tv.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of getCompoundDrawables is the right-hand drawable. With no right
                // drawable, or outside edit mode, the touch is left to normal handling.
                Drawable drawable = sign_tv.getCompoundDrawables()[2];
                if (drawable == null || mode != 1) return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The icon zone is the right padding plus the drawable width. Example: width
                    // 300, paddingRight 10 and an icon 40 wide give a threshold of 250, so a press
                    // at x = 260 clears and one at x = 120 opens the picker.
                    if (event.getX() > sign_tv.getWidth() - sign_tv.getPaddingRight() - drawable.getIntrinsicWidth()) {

                        // Puts back the placeholder and the "more" arrow, replacing the delete
                        // icon that refresh set when a sign was chosen.
                        sign_tv.setText("请选择");
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.more_set);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        sign_tv.setCompoundDrawables(null, null, drawable2, null);
                        // Clearing the id is what lets openSignSelector open the picker again on
                        // the next tap.
                        signId = "";
                    } else {
                        openSignSelector();
                    }

                    // Consuming the ACTION_DOWN keeps the view's own touch handling from seeing
                    // the press, so the click listener set above does not also fire for this tap.
                    return true;
                }
                return false;
            }
        });

        // Used to hide the soft keyboard on every click and when the view is destroyed.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Needs context from onAttach and marketViewModel from onCreate, and both run before
        // onCreateView.
        initViewsByMode();
    }

    /**
     * Compresses the current photoPath and sends the resulting File through the base class handler
     * as the message object.
     */
    private void sendPhotoMessage() {
        Message msg = handler.obtainMessage();
        msg.obj = AppUtils.compressImageFile(photoPath);
        handler.sendMessage(msg);
    }

    private void onNegativeClick(View v) {
        dialog.dismiss();
    }

    /**
     * A flag of 1 marks the one-button success notice, so confirming it only closes it. Any other
     * flag is the delete question, and "是" starts deleting parentId behind a waiting dialog.
     */
    private void onConfirmClick(int flag, View v) {
        dialog.dismiss();
        if (flag != 1) {
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            presenter.deleteSpecialCheckReport(parentId);
        }
    }

    /**
     * Runs on every dismissal, including one caused by a button. After the success notice (flag
     * 1), it leaves through a type 37 navigation request.
     */
    private void onDialogDismiss(int flag, DialogInterface dialog) {
        if (1 == flag) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = 37;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }
    }

    /**
     * Receives the location label from marketViewModel; an empty or null label shows "定位失败", and
     * submit sends that text as the location too.
     */
    private void showLocation(String address) {
        if (TextUtils.isEmpty(address)) {
            address = "定位失败";
        }
        location_show_tv.setText(address);
    }

    /**
     * Album path. On API 23 and above without CAMERA permission, it shows an explanation that a
     * Timer closes after 3500 ms, then asks for the permission. EasyPermissions calls methods with
     * this annotation again once the permission is granted, so on a grant this runs again and
     * reaches the selector.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_CODE)
    private void getAlbum() {
        // 摄像头权限申请
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            final AlertDialog alert = new AlertDialog.Builder(getContext())
                    .setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alert.dismiss();
                    timer.cancel();
                }
            }, 3500);

            EasyPermissions.requestPermissions(this, "授予相机权限", CAMERA_PERMISSION_CODE, Manifest.permission.CAMERA);
        } else if (pickFromAlbum) {
            // 打开图片选择器，结果以请求码 123 回到 onActivityResult
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(3 - photos.size())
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
                    .forResult(123);
        }

    }

    /**
     * Camera path, with the same permission handling as getAlbum. When a grant re-runs both
     * annotated methods, the !pickFromAlbum test lets only the source the user picked proceed.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_CODE)
    private void getRoot() {

        // 摄像头权限申请
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            final AlertDialog alert = new AlertDialog.Builder(getContext())
                    .setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    alert.dismiss();
                    timer.cancel();
                }
            }, 3500);

            EasyPermissions.requestPermissions(this, "授予相机权限", CAMERA_PERMISSION_CODE, Manifest.permission.CAMERA);
        } else if (!pickFromAlbum) {
            // 打开图片选择器，结果以请求码 188 回到 onActivityResult
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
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
                    .forResult(188);
        }
    }

    /**
     * Gives "" when a is empty, otherwise b when b is not empty, otherwise a. Example: a = "R", b
     * = "(R)" gives "(R)"; a = "U", b = "" gives "U"; a = "" gives "" whatever b is.
     */
    String firstNonEmpty(String a, String b) {

        return TextUtils.isEmpty(a) ? "" : (TextUtils.isEmpty(b) ? a : b);
    }

    /**
     * Builds the message dialog used for both the delete question and the success notice. A flag
     * of 1 hides "否" and shows one "我知道了" button; any other flag shows "是" and "否". The flag is
     * captured by the click and dismiss handlers, which act on it later.
     */
    void showDialog(String tip, int flag) {
        final View view = View.inflate(getContext(), R.layout.dialogdesign, null);
        final TextView title = view.findViewById(R.id.message);
        final FrameLayout pickerContainerV = (FrameLayout) view.findViewById(R.id.content_fram);
        View horizLine = view.findViewById(R.id.center_line);
        final TextView positive = view.findViewById(R.id.positiveButton);
        final TextView negive = view.findViewById(R.id.negativeButton);

        pickerContainerV.setPadding(0, 0, 0, 0);
        horizLine.setVisibility(View.GONE);
        if (flag == 1) {
            negive.setVisibility(View.GONE);
        } else {
            negive.setText("否");
        }
        negive.setOnClickListener(v -> onNegativeClick(v));

        if (flag == 1) {
            positive.setText("我知道了");
        } else
            positive.setText("是");
        positive.setOnClickListener(v -> onConfirmClick(flag, v));

        title.setText(tip);
        // Replaces the dialog field, so onNegativeClick and onConfirmClick close this newest
        // dialog.
        dialog = new PopupHelper.Builder(getContext()).create();
        dialog.setOnDismissListener(dialog -> onDialogDismiss(flag, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sets the screen up for the mode. View mode removes the pickers' arrows and the add and
     * submit controls, then loads the saved report. Edit mode wires the pickers and the submit
     * button. The category row stays clickable in both modes because onClick handles each mode in
     * its own way.
     */
    void initViewsByMode() {

        cate_area_rl.setOnClickListener(this);
        time_area_rl.setVisibility(View.GONE);
        need_change_tv.setVisibility(View.GONE);

        if (mode != 1) {
            location_show_tv.setVisibility(View.GONE);
            shop_tv.setCompoundDrawables(null, null, null, null);
            kind_tv.setCompoundDrawables(null, null, null, null);
            add_img.setVisibility(View.GONE);
            txtvTitle.setText("专项提报详情");
            sure_area_ll.setVisibility(View.GONE);
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);
            presenter.loadSpecialCheckDetail(parentId);
        } else {
            txtvTitle.setText("专项提报");
            sure_btn.setOnClickListener(this);
            kind_area_rl.setOnClickListener(this);
            kind_area_rl.setBackgroundColor(Color.WHITE);

            shop_rl.setOnClickListener(this);
            add_img.setOnClickListener(this);
            location_show_tv.setVisibility(View.VISIBLE);

            // Uses a location that has already arrived. Otherwise it observes the label for the
            // life of this view, so showLocation fills the text when the location comes.
            if (!TextUtils.isEmpty(marketViewModel.getLabel().getValue())) {
                location_show_tv.setText(marketViewModel.getLabel().getValue());
            } else {
                marketViewModel.getLabel().observe(getViewLifecycleOwner(), this::showLocation);
            }
        }

        kind_dsc_tv.setText("专题");
    }

    /**
     * Called by the waiting dialog on back press, because this fragment is passed as its callback;
     * it closes all dialogs and leaves the pending request's reply to arrive on its own.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Rebuilds the editable thumbnail row and photoUrls from photos. All slots are hidden first,
     * then one is shown per entry in list order. A local path wins over the server address: an
     * entry with localUrl "/a.jpg" shows that file, and one with only fileurl "x.jpg" loads
     * imageBaseUrl + "x.jpg".
     */
    void refreshPhotoViews() {

        if (photos != null) {

            photoUrls.clear();

            photo_fst_img.setVisibility(View.GONE);
            photo_fst_del.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_sed_del.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            photo_thr_del.setVisibility(View.GONE);

            int index = 0;

            RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            for (Files f : photos) {

                if (TextUtils.isEmpty(f.getLocalUrl())) {
                    photoUrls.add(AppConfig.imageBaseUrl + f.getFileurl());
                } else {
                    photoUrls.add(f.getLocalUrl());
                }

                if (index == 0) {
                    index++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setTag(R.id.decode, 0);
                    photo_fst_img.setOnClickListener(this);

                    // Delete buttons appear only in edit mode. Each button's tag holds its Files
                    // object so onClick knows which file to delete.
                    if (mode != 0) {
                        photo_fst_del.setVisibility(View.VISIBLE);
                        photo_fst_del.setOnClickListener(this);
                        photo_fst_del.setTag(f);
                    }

                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? AppConfig.imageBaseUrl + f.getFileurl() : f.getLocalUrl();

                    Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(photo_fst_img);

                } else if (index == 1) {
                    index++;

                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setTag(R.id.decode, 1);
                    photo_sed_img.setOnClickListener(this);

                    if (mode != 0) {
                        photo_sed_del.setVisibility(View.VISIBLE);
                        photo_sed_del.setOnClickListener(this);
                        photo_sed_del.setTag(f);
                    }

                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? AppConfig.imageBaseUrl + f.getFileurl() : f.getLocalUrl();

                    Glide.with(context)
                            .load(url).apply(options)
                            .into(photo_sed_img);

                } else {

                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setTag(R.id.decode, 2);
                    photo_thr_img.setOnClickListener(this);

                    if (mode != 0) {
                        photo_thr_del.setVisibility(View.VISIBLE);
                        photo_thr_del.setOnClickListener(this);
                        photo_thr_del.setTag(f);
                    }

                    String url = TextUtils.isEmpty(f.getLocalUrl()) ? AppConfig.imageBaseUrl + f.getFileurl() : f.getLocalUrl();

                    Glide.with(context).load(url).apply(options).into(photo_thr_img);
                }
            }
        }
    }

    /**
     * Read-only form of the thumbnails: it hides the editable row, shows img_ll_show, and always
     * loads from imageBaseUrl + fileurl, because loaded reports have no local paths. The memory
     * cache is skipped, so each load reads from the disk cache or the network.
     */
    void showPhotoPreview() {
        img_ll.setVisibility(View.GONE);
        img_ll_show.setVisibility(View.VISIBLE);

        if (photos != null) {
            photoUrls.clear();

            photo_fst_img_show.setVisibility(View.GONE);
            photo_sed_img_show.setVisibility(View.GONE);
            photo_thr_img_show.setVisibility(View.GONE);

            int index = 0;
            for (Files f : photos) {
                photoUrls.add(AppConfig.imageBaseUrl + f.getFileurl());
                if (index == 0) {
                    index++;
                    photo_fst_img_show.setVisibility(View.VISIBLE);
                    photo_fst_img_show.setTag(R.id.decode, 0);
                    photo_fst_img_show.setOnClickListener(this);

                    String url = AppConfig.imageBaseUrl + f.getFileurl();
                    RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(url).apply(options).into(photo_fst_img_show);
                } else if (index == 1) {
                    index++;
                    photo_sed_img_show.setVisibility(View.VISIBLE);
                    photo_sed_img_show.setTag(R.id.decode, 1);
                    photo_sed_img_show.setOnClickListener(this);

                    String url = AppConfig.imageBaseUrl + f.getFileurl();
                    RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(url).apply(options).into(photo_sed_img_show);
                } else {
                    photo_thr_img_show.setVisibility(View.VISIBLE);
                    photo_thr_img_show.setTag(R.id.decode, 2);
                    photo_thr_img_show.setOnClickListener(this);

                    String url = AppConfig.imageBaseUrl + f.getFileurl();
                    RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(url).apply(options).into(photo_thr_img_show);
                }
            }
        }
    }

    /**
     * Opens the full-screen viewer on the given address list, starting at the tapped index;
     * callers pass false for needDel.
     */
    void showImageViewer(List<String> urls, int index, boolean needDel) {

        imgShowWin = new ImgShowWin(context, urls, index, needDel);

        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Adds itself once to the host's fragmentStack when the host is Assistant_CruiseShopActivity.
     * The EventBus check lets a repeated onCreate run without registering twice. The ViewModel is
     * scoped to the activity, so the location label is shared with sibling fragments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Override
    public void onAttach(Context ctx) {
        // Stores the context before passing it up, so every method after attach can use the field.
        super.onAttach(context = ctx);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_visitcheck, container, false);

            // A restored state wins over dataHolder, so the mode and report id survive the process
            // being recreated. A null dataHolder.data leaves parentId as "".
            if (savedInstanceState != null) {
                mode = savedInstanceState.getInt("flag");
                parentId = savedInstanceState.getString("pId");
            } else {
                mode = dataHolder.flag;
                if (dataHolder.data != null) {
                    parentId = (String) dataHolder.data;
                }
            }

            initView(rootView);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("flag", mode);
        outState.putString("pId", parentId);
    }

    /**
     * Closes the viewer and the keyboard. It also detaches the cached rootView from its parent, so
     * the next onCreateView can return it without a "child already has a parent" error.
     */
    @Override
    public void onDestroyView() {
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    /**
     * Pairs with the registration in onCreate; both happen once per fragment instance, not once
     * per view.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One listener serves every control, including popups that receive this fragment. The keyboard
     * is hidden first so the text field's input does not cover a popup or the next page.
     */
    @Override
    public void onClick(View v) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }

        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_thr_img == v.getId()) {

            // The index follows the thumbnail's slot: first is 0, second is 1, third is 2,
            // matching the order refreshPhotoViews gives photoUrls.
            int index = R.id.photo_sed_img == v.getId() ? 1 : R.id.photo_thr_img == v.getId() ? 2 : 0;

            showImageViewer(photoUrls, index, false);
        } else if (R.id.photo_fst_img_show == v.getId() || R.id.photo_sed_img_show == v.getId() || R.id.photo_thr_img_show == v.getId()) {

            int index = R.id.photo_sed_img_show == v.getId() ? 1 : R.id.photo_thr_img_show == v.getId() ? 2 : 0;

            showImageViewer(photoUrls, index, false);
        } else if (R.id.kind_area_rl == v.getId()) {
            //专题
            PageRequest pageRequest = new PageRequest();
            // Opens the topic picker with the current topic preselected; the chosen topic returns
            // as a type 8 EventMessage.
            pageRequest.type = 9;
            pageRequest.tag = SelectCateFragment.TAG;
            pageRequest.posId = topicId;
            pageRequest.mode = 1;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.add_img == v.getId()) {
            // Opens the camera/album chooser only while slots are free. The popup is placed using
            // the title bar's top in the window, and it reads authConfigs from the host, which
            // therefore must be Assistant_CruiseShopActivity.
            if (remainingPhotos > 0) {
                int[] location = new int[2];
                rltBackRoot.getLocationInWindow(location);

                int rltRootTop = location[1];

                photoPopWin = new PhotoOrPictureWin(context, rltRootTop, 3, this, ((Assistant_CruiseShopActivity) getActivity()).authConfigs);
                photoPopWin.showAtLocation(add_img, Gravity.CENTER, 0, 0);
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_thr_del == v.getId()) {

            // Only the selected file's server url is sent for deletion; photos changes only when
            // showTask runs.
            if (mode != 0) {
                currentFile = (Files) v.getTag();

                List<String> photos = new LinkedList<>();
                photos.add(currentFile.getFileurl());

                presenter.deleteImages(photos);
            }
        } else if (R.id.sure_btn == v.getId()) {

            //提交数据
            sure_btn.setEnabled(false);
            if (TextUtils.isEmpty(storeId) || storeId.equals("-1")) {
                AppUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(topicId)) {
                AppUtils.showToast(context, "请选择专题");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(input_et.getText())) {
                AppUtils.showToast(context, "请输入文字说明");
                sure_btn.setEnabled(true);
                return;
            }

            if (photos.size() < 1) {
                AppUtils.showToast(context, "您还没有上传照片哦");
                sure_btn.setEnabled(true);
                return;
            }

            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", this);

            CruiseShopCheck cruiseShopCheck = new CruiseShopCheck();
            cruiseShopCheck.setStoreId(storeId);
            cruiseShopCheck.setTopicsId(topicId);
            cruiseShopCheck.setSignId(signId);
            CruiseShopRecord cruiseShopRecord = new CruiseShopRecord();
            cruiseShopRecord.setDesc(input_et.getText().toString());

            // Joins the server urls with commas and cuts off the last comma. Example: "a.jpg" and
            // "b.jpg" become "a.jpg,b.jpg," and then "a.jpg,b.jpg".
            String img = "";
            for (Files f : photos) {
                img += f.getFileurl() + ",";
            }

            if (img.endsWith(",")) {
                img = img.substring(0, img.length() - 1);
            }

            cruiseShopRecord.setImg(img);

            // Sends whatever the location text shows, which may be the "定位失败" fallback.
            cruiseShopCheck.setLocation(location_show_tv.getText().toString());

            presenter.saveSpecialCheck(cruiseShopCheck, categoryIds, cruiseShopRecord);

        } else if (R.id.shop_rl == v.getId()) {
            //门店
            if (shopWin == null) {
                shopWin = new TreeUserManageWin(context, null, this, this, 2);
                shopWin.setSelectedId(storeId);
            }
            shopWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (R.id.cate_area_rl == v.getId()) {
            //类别选择
            if (mode == 0) {
                PageRequest pageRequest = new PageRequest();
                pageRequest.type = 16;
                pageRequest.list = categories;
                pageRequest.title = "类别";

                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {
                int top = AppUtils.getStatusBarHeight(context);
                int bottom = top + getView().getBottom();
                TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, top, bottom, null, categoryIds, false);
                treeDatatreeWin.setSelectionCallback(this);
                treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }

        } else if (R.id.more_action_rl == v.getId()) {
            //更多操作
            List<String> title = new LinkedList<>();
            List<Integer> icons = new LinkedList<>();

            title.add("删除");
            icons.add(R.drawable.delete_img_task);

            moreWin = new CommonMoreWin(getContext(), this, title, icons);

            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.win_btn == v.getId()) {

            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }

            // Asks for confirmation first; "是" in that dialog runs the delete in onConfirmClick.
            showDialog("是否删除？", 0);

        } else if (R.id.sign_area_rl == v.getId() || R.id.sign_tv == v.getId()) {
            openSignSelector();
        }

    }

    /**
     * Applies the category tree's result. The entries of a replace categoryIds, and the names in s
     * become the label. Example: s = [A, B, C] with three ids gives "A、B等3类别"; two names give
     * "A、B"; none keeps "请选择". Each name is also appended to categories.
     */
    @Override
    public void onSelectionConfirmed(String st, String et, List<String> s, List<String> sIds, List<String> a) {
        categoryIds.clear();
        categoryIds.addAll(a);

        String fs = "请选择";

        if (s.size() > 2) {
            fs = s.get(0) + "、" + s.get(1) + "等" + categoryIds.size() + "类别";
        } else if (s.size() > 1) {
            fs = s.get(0) + "、" + s.get(1);
        } else if (s.size() > 0) {
            fs = s.get(0);
        }

        for (String cate : s) {
            CategoryList category = new CategoryList();
            category.setCateName(cate);
            categories.add(category);
        }

        cate_tv.setText(fs);
    }

    /**
     * Hands the result to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
     * and runs methods annotated with the matching code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        AppUtils.showToast(context, "授予相机权限失败");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    /**
     * Chooses camera or album from the tapped row. A GLOBAL_AUTH_CONFIG_PHOTO row with value 1
     * means camera and any other value means album. Plain rows use position: 0 is camera, 1 is
     * album. pickFromAlbum is set first so a permission grant later re-runs the right method.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        pickFromAlbum = parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO ? ((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() != 1 : position == 1;
        if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
            if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
                getRoot();
            } else {
                getAlbum();
            }
        } else {
            if (position == 0) {
                getRoot();
            } else if (position == 1) {
                getAlbum();
            }
        }
        if (photoPopWin != null && photoPopWin.isShowing()) {
            photoPopWin.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album result. It collects each picked image's compressed path, compresses it again, and
        // records a Files entry with a local path and name for the upload reply to match.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {

                List<String> cutPathList = new ArrayList<>();

                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

                if (localMedia.size() > 0) {
                    for (int i = 0; i < localMedia.size(); i++) {
                        cutPathList.add(localMedia.get(i).getCompressPath());
                    }
                }

                //压缩
                if (cutPathList.size() > 0) {

                    photoFiles.clear();
                    newPhotos.clear();

                    for (int i = 0; i < cutPathList.size(); i++) {

                        // The loop stops at the first empty path or one without "/", so that entry
                        // and every entry after it are left out of this batch.
                        if (TextUtils.isEmpty(cutPathList.get(i)) || !cutPathList.get(i).contains("/")) {
                            break;
                        }

                        File photo = AppUtils.compressImageFile(cutPathList.get(i));
                        photoFiles.add(photo);

                        Files files = new Files();
                        files.setLocalUrl(photo.getPath());
                        files.setFilename(photo.getName());

                        newPhotos.add(files);
                    }

                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);

                    presenter.uploadFiles(photoFiles);
                }
            }
        }
        else if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedMedia.size() > 0)
                    photoPath = selectedMedia.get(0).getRealPath();
            }

            if (resultCode == Activity.RESULT_OK) {

                // A missing or slash-less path ends the method before the waiting dialog appears,
                // so a cancelled shot leaves no spinner behind.
                if (TextUtils.isEmpty(photoPath) || !photoPath.contains("/")) {
                    return;
                }

                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                photoFiles.clear();

                try {
                    //异步压缩图片
                    handler.post(() -> sendPhotoMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the main thread for results from the picker pages. Type 8 sets the topic and type 9
     * sets the sign; a message with a null id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        if (msg.type == 8) {
            if (msg.id != null) {
                kind_tv.setText(msg.name);
                topicId = msg.id;
            }
        } else if (msg.type == 9) {
            if (msg.id != null) {
                sign_tv.setText(msg.name);
                // The delete icon becomes the right-edge zone that the sign touch listener treats
                // as "clear".
                Drawable drawable = getResources().getDrawable(R.drawable.delete_label);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sign_tv.setCompoundDrawables(null, null, drawable, null);
                signId = msg.id;
            }
        }
    }

    @Override
    public void showShopError(String error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error);
    }

    /**
     * Also enables submit again, because a failed save would otherwise leave the button disabled.
     */
    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        sure_btn.setEnabled(true);
        AppUtils.showToast(context, error.getMessage());
    }

    /**
     * Empty methods like this one satisfy CruiseShopView; this screen shows nothing for those
     * results.
     */
    @Override
    public void showTrendChart(CruiseShopBeanRes res) {

    }

    /**
     * Fills the read-only form from the loaded report. Code 3 shows the server's message and
     * leaves after one second. Code 0 with data fills the fields. Any other reply, or code 0 with
     * null data, only shows the server's info text.
     */
    @Override
    public void showSpecialCheck(CruiseShopBeanRes respone) {
        CruiseShopData data = respone.getBody().getData();

        if (respone.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), respone.getBody().getInfo());

            handler.postDelayed(this::goBack, 1 * 1000);
            return;
        }

        if (respone.getBody().getCode() == 0 && data != null) {
            if (!TextUtils.isEmpty(data.getStoreId())) {
                storeId = data.getStoreId();
                shop_tv.setText(data.getStoreName());
            }

            if (!TextUtils.isEmpty(data.getTopicId())) {
                topicId = data.getTopicId();
                kind_tv.setText(data.getTopicName());
            }

            if (!TextUtils.isEmpty(data.getCategoryName())) {
                cate_tv.setText(data.getCategoryName());
            } else {
                cate_tv.setText("不限");
            }

            if (!TextUtils.isEmpty(data.getSignInAddr())) {
                sign_tv.setText(data.getSignInAddr());
            } else {
                sign_tv.setText("无");
            }

            // Each loaded category goes into categoryIds and into categories, so the view-mode
            // category page can list both its name and its id.
            for (CruiseCategoryList c : data.getCategoryList()) {
                categoryIds.add(c.getCategoryId());

                CategoryList category = new CategoryList();
                category.setCateName(c.getCategoryName());
                category.setCateId(c.getCategoryId());

                categories.add(category);

            }

            input_et.setEnabled(false);
            if (TextUtils.isEmpty(data.getDesc())) {
                input_et.setText("未输入");
            } else {
                input_et.setText(data.getDesc());
            }

            if (!TextUtils.isEmpty(data.getImg())) {
                // The image field is a comma list of server urls. Example: "a.jpg,b.jpg" becomes
                // two Files entries that have a fileurl and no local path.
                String[] tmps = data.getImg().split(",");
                for (int i = 0; i < tmps.length; i++) {
                    Files files = new Files();
                    files.setFileurl(tmps[i]);
                    photos.add(files);
                }
            }

            // Only the string "1" shows the more menu with its delete action; any other value
            // removes the menu and its listener.
            if (data.getCanDel().equals("1")) {
                more_action_rl.setVisibility(View.VISIBLE);
                more_action_rl.setOnClickListener(this);
            } else {
                more_action_rl.setVisibility(View.GONE);
                more_action_rl.setOnClickListener(null);
            }

            create_user_tv.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            // Builds "name(role)  time". Example: userName "U", roleName "R" and gmtCreate "T"
            // give "U(R)  T". An empty roleName drops the bracket part entirely.
            buffer.append(firstNonEmpty(data.getUserName(), ""))
                    .append(firstNonEmpty(data.getRoleName(), "(" + data.getRoleName() + ")"))
                    .append("  " + firstNonEmpty(data.getGmtCreate(), ""));

            create_user_tv.setText(buffer);

            showPhotoPreview();
            DialogHelper.getInstance().dismissAll();
        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(context, respone.getBody().getInfo());
        }
    }

    @Override
    public void showTaskDetail(TaskpeopleRespon respone) {

    }

    @Override
    public void showCorrectRecordSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showDeductionHistogram(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionDetail(CruiseShopBeanRes_n res) {

    }

    @Override
    public void showProblemRecordList(CruiseShopBeanRes res) {

    }

    @Override
    public void showProblemSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionCreated(CruiseShopBeanRes res) {

    }

    @Override
    public void showBaseResult(BaseRespone int_) {

    }

    /**
     * Shows the one-button notice; dismissing it triggers the type 37 navigation in
     * onDialogDismiss.
     */
    @Override
    public void showSpecialCheckSaved(CruiseShopBeanRes res) {
        showDialog("提报成功", 1);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showCategoryChart(CruiseShopBeanRes res) {

    }

    @Override
    public void showInspectionScoresSaved(CruiseShopBeanRes res) {

    }

    @Override
    public void showTempInspectionDetailFailed(CruiseShopBeanRes res) {

    }

    @Override
    public void showCorrectRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionInsertFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatsThird(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionDeleteFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCachedCounts(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionListFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTempInspectionUpdateFailed(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionUpdated(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showStoreBody(Body res) {

    }

    @Override
    public void showStoreList(StoreResponeBean res) {

    }

    /**
     * Posts a type 11 EventMessage carrying parentId so subscribers can drop the deleted report,
     * then leaves the page.
     */
    @Override
    public void showRecordDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

        DialogHelper.getInstance().dismissAll();

        EventBus.getDefault().post(new EventMessage(11, parentId));

        AppUtils.showToast(context, cruiseShopBeanRes.getBody().getInfo());

        getActivity().onBackPressed();
    }

    /**
     * Handles an upload reply. photoFiles still holds the batch, so remainingPhotos drops by its
     * size before the batch's entries join photos.
     */
    @Override
    public void showTaskList(TaskpeopleResponList taskpeopleResponList) {

        remainingPhotos = remainingPhotos - photoFiles.size();

        List<TaskData> datas = taskpeopleResponList.getBody().getData();
        photos.addAll(newPhotos);

        if (datas != null) {
            // Each returned item fills the first photo whose filename equals its oldName and that
            // has no fileurl yet. Example: an item (oldName "p1.jpg", fileUrl "u/p1.jpg") fills
            // the new "p1.jpg" entry and skips older entries that already have a url.
            for (TaskData task : datas) {
                for (Files f : photos) {
                    if (task.getOldName().equals(f.getFilename()) && TextUtils.isEmpty(f.getFileurl())) {
                        f.setFileurl(task.getFileUrl());
                        break;
                    }
                }
            }
        }

        refreshPhotoViews();

        // Three photos fill every slot, so the add button is hidden until a delete frees one.
        if (photos.size() >= 3) {
            add_img.setVisibility(View.GONE);
        }

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
    }

    /**
     * Handles a delete reply: it removes the tapped entry by identity, frees one slot, and shows
     * the add button again.
     */
    @Override
    public void showTask(TaskpeopleRespon respone) {

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, respone.getBody().getInfo());

        photos.remove(currentFile);
        remainingPhotos++;
        refreshPhotoViews();
        add_img.setOnClickListener(this);
        add_img.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a fixed "上传失败" and leaves out the text it was given.
     */
    @Override
    public void showShopMessage(String error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传失败");
    }

    @Override
    public void showSheetList(CruiseShopBodyList cruiseShopBody) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTempInspectionDeleted(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showSignBody(SignListBody body) {

    }

    @Override
    public void showSignList(SignListBeanRes body) {

    }

    @Override
    public void showCachedInspections(CruiseShopBodyList body) {

    }

    @Override
    public void showSheetListFailed(CruiseShopBeanResList body) {

    }

    @Override
    public void showTempInspectionDetail(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showTimeRanges(CruiseShopBodyList body) {

    }

    @Override
    public void showTempInspectionUpdated(CruiseShopBody cruiseShopBody) {

    }

    @Override
    public void showShopNew(CruiseShopBean_New csbn) {

    }

    @Override
    public void showCorrectStatsFirst(CruiseShopBeanResList realTimeDatas) {

    }

    @Override
    public void showCorrectStatsSecond(CruiseShopBeanResList realTimeDatas) {

    }

    @Override
    public void showCachedInspectionsFailed(CruiseShopBeanResList cruiseShopBean) {

    }

    @Override
    public void showScore(ScoreBeanRes_n bean) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRangesFailed(CruiseShopBeanResList cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionScoreSheet(CruiseShopBeanRes_n cruiseShopBeanRes) {

    }

    @Override
    public void showAppraise(AppraiseBeanRes_n beanRes) {

    }

    @Override
    public void showTempInspectionInserted(CruiseShopBody cruiseShopBody) {

    }

    /**
     * Only leaf nodes count as stores; tapping a branch node does nothing. A leaf sets storeId and
     * the row text, and it updates the popup's selection for the next opening.
     */
    @Override
    public void onTreeItemClick(TreeNode node, int position) {
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            return;
        }

        if (shopWin != null) {
            shopWin.dismiss();
        }

        storeId = node.getId();
        shopWin.setSelectedId(storeId);
        shop_tv.setText(node.getName());
    }

    /**
     * Returns null; this screen builds no item views from here.
     */
    @Override
    public WeekDatePopup createItemView(View.OnClickListener listener, String getmContentDescribe) {
        return null;
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    /**
     * Run one second after a code 3 detail reply, through the handler.
     */
    private void goBack() {

        getActivity().onBackPressed();
    }

    /**
     * Uploads the camera shot. The File is built from photoPath, and newPhotos is reset to this
     * single entry so that showTaskList appends only it to photos.
     */
    @Override
    public void onFragmentMessage(Message msg) {

        File photo = new File(photoPath);
        photoFiles.add(photo);

        newPhotos.clear();

        Files files = new Files();
        files.setLocalUrl(photo.getPath());
        files.setFilename(photo.getName());

        newPhotos.add(files);

        presenter.uploadFiles(photoFiles);


    }

}
