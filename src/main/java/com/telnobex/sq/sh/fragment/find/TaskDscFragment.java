/*
 * Shows one task's details, its reply and activity stream, and a feedback form, and turns taps
 * into task actions sent through TaskDutyPresenter and TaskFeedbackPresenter. initView binds the
 * views and calls loadDutyById(mainId). showDutyDetail then fills every section, stores dutyMain,
 * feedbackType, feedbackImageLimit and feedbackId, and requests reply page 1, which
 * showDutyReplies merges into replyList according to pageIndex and deletingIndex. Many click
 * handlers read dutyMain, so they depend on a detail load having succeeded; most success callbacks
 * reload the detail or the replies, while error callbacks show a toast and close the waiting
 * dialog. Picked images and files return in onActivityResult under request codes 123, 188, 555,
 * 666 and 1000 and are compressed and uploaded; showUploadedTaskFiles adds uploaded images to
 * feedbackFiles and the image grid, while showUploadedTaskFilesWithType posts the first uploaded
 * file as a reply.
 */
package com.telnobex.sq.sh.fragment.find;

import util.StringUtils2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.labels.LabelsView;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.task.ButtonList;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.Feedback;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.FeedbackFileList;
import com.telnobex.sq.bean.respone.task.FeedbackOptionsBean;
import com.telnobex.sq.bean.respone.task.FileList;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.MapPosition;
import com.telnobex.sq.bean.respone.task.SqDutyMain;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.PopWin.HourMinutePopWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.PopWin.TaskMoreWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.common.GridImageAdapter;
import com.telnobex.sq.sh.adapter.find.ButtonAdapter;
import com.telnobex.sq.sh.adapter.find.FeedBackTaskAdapter;
import com.telnobex.sq.sh.adapter.find.FileListAdapter;
import com.telnobex.sq.sh.adapter.find.TaskChildAdapter;
import com.telnobex.sq.sh.adapter.find.TaskReplyAdapter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskFeedbackPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.TaskFeedbackView;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.sh.view.layoutmanage.FullyGridLayoutManager;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAGridView;
import com.telnobex.sq.view.JAListView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TaskDscFragment extends BaseFragment implements View.OnClickListener, TaskView, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks, TaskFeedbackView {
    private static final int PERMISSION_REQUEST_CODE = 111;
    public static final String TAG = "TaskDscFragment";
    @BindView(R.id.CountTV)
    TextView CountTV;

    /**
     * Popup built fresh on each more_action_rl click with the current task status; the delete_btn,
     * edit_btn and transfer_btn branches of onClick dismiss it, when it exists, before they act.
     */
    TaskMoreWin moreWin;
    /**
     * Plan time chosen in showDatePicker, formatted as yyyy-MM-dd HH:mm:ss, and sent together with
     * the typed reason by confirmPlanReason.
     */
    String selectedId;
    /**
     * Status label of the file row last tapped, taken as the last child of that file_item_ll;
     * downloadFile writes the download result text into it.
     */
    TextView downloadTv;
    /**
     * Toast shown while a file_fst_ll download runs; downloadFile cancels it when it was called
     * without a label.
     */
    private Toast toast;
    /**
     * Path of the picture chosen through request code 188 or 666. sendPicture, sendPictureWithFlag
     * and the non-100 branch of onFragmentMessage read it later, so it must be set before they
     * run.
     */
    private String picturePath;
    @BindView(R.id.action_gv)
    JAGridView action_gv;
    @BindView(R.id.action_ll)
    LinearLayout action_ll;
    @BindView(R.id.add_more_img)
    ImageView add_more_img;
    @BindView(R.id.album_picture_ll)
    LinearLayout album_picture_ll;
    @BindView(R.id.assigned_don_tv)
    TextView assigned_don_tv;
    @BindView(R.id.assigned_ll)
    LinearLayout assigned_ll;
    @BindView(R.id.assigned_tv)
    TextView assigned_tv;
    @BindView(R.id.card_fst)
    RadioButton card_fst;
    @BindView(R.id.card_sed)
    RadioButton card_sed;
    @BindView(R.id.card_thr)
    RadioButton card_thr;
    @BindView(R.id.child_task_ll)
    LinearLayout child_task_ll;
    @BindView(R.id.child_task_lls)
    LinearLayout child_task_lls;
    @BindView(R.id.child_task_lv)
    JAListView child_task_lv;
    @BindView(R.id.choose_more)
    LinearLayout choose_more;
    @BindView(R.id.comef_data_ll)
    LinearLayout comef_data_ll;
    @BindView(R.id.comef_data_tv)
    TextView comef_data_tv;
    @BindView(R.id.comef_task_ll)
    LinearLayout comef_task_ll;
    @BindView(R.id.comef_task_tv)
    TextView comef_task_tv;
    @BindView(R.id.copy_don_tv)
    TextView copy_don_tv;
    @BindView(R.id.copy_ll)
    LinearLayout copy_ll;
    /**
     * Inflated only on the first onCreateView and returned again on later calls, so those calls
     * rebind and return the same view tree.
     */
    View rootView;
    @BindView(R.id.discuss_input_et)
    EditText discuss_input_et;

    @BindView(R.id.don_time_ll)
    LinearLayout don_time_ll;
    @BindView(R.id.don_time_out)
    TextView don_time_out;
    @BindView(R.id.don_time_tv)
    TextView don_time_tv;
    private FeedBackTaskAdapter feedbackAdapter;
    @BindView(R.id.expot_ll)
    LinearLayout expot_ll;
    @BindView(R.id.feedback_input_ll)
    LinearLayout feedback_input_ll;
    @BindView(R.id.feedback_ll)
    LinearLayout feedback_ll;
    @BindView(R.id.feedback_save_tv)
    TextView feedback_save_tv;
    @BindView(R.id.feedback_save_tv2)
    TextView feedback_save_tv2;
    @BindView(R.id.feedback_title_tv)
    TextView feedback_title_tv;
    @BindView(R.id.feedback_tv)
    TextView feedback_tv;
    @BindView(R.id.file_lv)
    JAListView file_lv;
    @BindView(R.id.first_ll)
    LinearLayout first_ll;
    /**
     * Feedback form kind from dutyMain: 0 uses the free text in input_et, 1 single-choice labels,
     * 2 multi-choice labels, 3 a list of value options in rv_list. updateInputArea and the
     * feedback_save_tv switch both branch on it.
     */
    private int feedbackType;
    @BindView(R.id.get_picture_ll)
    LinearLayout get_picture_ll;
    /**
     * Most feedback images allowed. Pickers are asked for feedbackImageLimit minus
     * feedbackFiles.size(), so with a limit of 6 and 4 images already attached they offer 2 more.
     */
    private int feedbackImageLimit;
    /**
     * Sends feedback saves; its results arrive in onFeedbackInserted and onFeedbackUpdated
     * together with the needRefresh flag that was passed in.
     */
    TaskFeedbackPresenter feedbackPresenter;

    @BindView(R.id.img_ll)
    LinearLayout img_ll;
    @BindView(R.id.input_area_ll)
    LinearLayout input_area_ll;
    @BindView(R.id.input_et)
    EditText input_et;
    @BindView(R.id.input_limit_tv)
    TextView input_limit_tv;
    private PhotoOrPictureWin photoWin;
    InputMethodManager inputMethodManager;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.limit_time_ll)
    LinearLayout limit_time_ll;
    Context context;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    FileListAdapter fileAdapter;
    private ImgShowWin imgShowWin;
    /**
     * Reply page last requested. onLoadMore increments it, while detail loads, tab changes, new
     * replies and the position-6 event set it back to 1.
     */
    int pageIndex;
    /**
     * Total reply pages reported by the latest reply response.
     */
    int totalPage;
    TaskChildAdapter childAdapter;
    ButtonAdapter buttonAdapter;
    /**
     * Set only when a detail error with code 3 schedules exitPage. While it is non-null,
     * onDestroyView clears every pending callback and message on handler, so the delayed exit is
     * dropped with the view.
     */
    private Runnable pendingRunnable;
    /**
     * Feedback image whose delete icon was tapped; showAttachmentDeleted removes this same entry
     * from feedbackFiles once the server confirms the delete.
     */
    private Files selectedFile;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;

    @BindView(R.id.plan_time_tv)
    TextView plan_time_tv;
    @BindView(R.id.procedureDescTv)
    TextView procedureDescTv;
    TaskReplyAdapter replyAdapter;
    /**
     * Id of the user's existing feedback record. Empty means the next save calls insertFeedback,
     * otherwise updateFeedback with this id; it comes from the detail response and from a
     * successful insert.
     */
    private String feedbackId;
    /**
     * Derived from the mapPosition addtype strings "1" to "3", and 0 for any other string; the
     * assigned_ll branch of onClick passes it as the navigation mode.
     */
    private int mapAddType;
    /**
     * Global layout listener added in initListeners. onDestroyView removes it and sets this field
     * to null, which also makes checkKeyboardVisible do nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    @BindView(R.id.radiogroup_rg)
    RadioGroup radiogroup_rg;
    @BindView(R.id.recycler_image)
    RecyclerView recycler_image;
    @BindView(R.id.reply_content_lv)
    JAListView reply_content_lv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Presenter for every task call except feedback saves; a TaskDutyPresenter created in initView
     * and detached in onDestroyView.
     */
    private com.telnobex.sq.sh.presenter.TaskView taskPresenter;
    @BindView(R.id.scroll_ll)
    NestedScrollView scroll_ll;
    @BindView(R.id.send_btn)
    Button send_btn;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.spot_img)
    ImageView spot_img;
    private String categoryId;
    @BindView(R.id.take_picture_ll)
    LinearLayout take_picture_ll;
    @BindView(R.id.task_cate_tv)
    TextView task_cate_tv;
    @BindView(R.id.task_content_tv)
    TextView task_content_tv;
    @BindView(R.id.task_dsc_ll)
    LinearLayout task_dsc_ll;
    @BindView(R.id.task_img_ll)
    LinearLayout task_img_ll;

    @BindView(R.id.task_label_tv)
    TextView task_label_tv;
    @BindView(R.id.task_type_ll)
    LinearLayout task_type_ll;

    @BindView(R.id.task_user_name)
    TextView task_user_name;
    @BindView(2131299612)
    TextView txtvTitle;
    /**
     * Copy of the task status from the last detail load; at 0 the delete_replay_img branch of
     * onClick refuses to delete replies.
     */
    private int stat;
    @BindView(R.id.time_action_tv)
    TextView time_action_tv;
    @BindView(R.id.time_end_tv)
    TextView time_end_tv;
    @BindView(R.id.time_out_tv)
    TextView time_out_tv;
    @BindView(R.id.urgentTV)
    TextView urgentTV;
    @BindView(R.id.user_plan_ll)
    LinearLayout user_plan_ll;
    MapPosition mapPosition;
    /**
     * Created on the first showDatePicker call and shown again on later calls.
     */
    DatePickerDialog datePicker;

    /**
     * Holds whichever input popup was built last, the return-reason popup from onItemClick or the
     * plan-reason popup; their confirm and cancel handlers dismiss this field.
     */
    private PopupHelper inputDialog;
    /**
     * Task record from the last detail load; null until one succeeds, and read by many onClick
     * branches and by imageAddListener.
     */
    SqDutyMain dutyMain;
    /**
     * Reply filter sent to loadDutyReplies: the card_fst tab sets 0, card_sed sets 2 and card_thr
     * sets 1.
     */
    int replyType;
    private List<FeedbackOptionsBean> feedbackOptions = new ArrayList<>();
    /**
     * Images attached to the feedback being edited. Entries from the server carry only name and
     * fileurl, entries uploaded in this session also carry localUrl; refreshImageGrid shows them
     * in list order and feedback saves send their names and urls.
     */
    private List<Files> feedbackFiles = new LinkedList<>();
    //相册选择的图片
    private List<Files> localFiles = new LinkedList<>();
    /**
     * Display paths built by refreshImageGrid in feedbackFiles order; also the preview list for
     * the photo_fst_imgs, photo_sed_imgs and photo_thr_imgs thumbnails.
     */
    private List<String> imageUrls = new LinkedList<>();

    private GridImageAdapter imageAdapter;
    public String mainId = "";
    public String parentId = "";
    List<ChildList> childList = new LinkedList<>();
    /**
     * Passed as the preselected list to each MultiImageSelector call.
     */
    ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Files handed to uploadFilesWithType, the path whose result becomes a reply attachment;
     * cleared before each new selection is added.
     */
    private List<File> uploadFiles = new LinkedList<>();
    /**
     * Compressed gallery images from request 555, passed to uploadFiles.
     */
    private List<File> galleryFiles = new LinkedList<>();
    /**
     * Backing list of TaskReplyAdapter; showDutyReplies clears it, appends to it or removes one
     * entry from it.
     */
    List<TaskList> replyList = new LinkedList<>();
    private boolean loaded = false;
    /**
     * Position in replyList of the reply being deleted, or -1. When set, the next showDutyReplies
     * removes that one entry instead of using the returned page, then resets it to -1.
     */
    private int deletingIndex = -1;
    private int pageSize = 15;
    /**
     * Server-relative urls of the task's image attachments in response order, used as the preview
     * list for the photo_fst_img, photo_sed_img and photo_thr_img thumbnails.
     */
    public List<String> photoUrls = new LinkedList<>();
    /**
     * Last PictureSelector result, handed back as selectionData so the picker reopens with those
     * items preselected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_dsc,
                   container, false);
        }

        // mainId and parentId come back from onSaveInstanceState here, before initView, because
        // initView immediately requests the task with mainId.
        if (savedInstanceState != null) {
            mainId = savedInstanceState.getString("mainID");
            parentId = savedInstanceState.getString("parentID");
        }

        // Registers again because onDestroyView unregisters, while onCreate does not run again
        // when only the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(rootView);

        // Material header with a transparent primary color for pull-to-refresh and a blue
        // ball-pulse footer for loading more; these drive onRefresh and onLoadMore set up in
        // initView.
        MaterialHeader materialHeader = new MaterialHeader(context);
        materialHeader.setPrimaryColors(Color.alpha(0x00));
        smart_refresh.setRefreshHeader(materialHeader);
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0x00));
        smart_refresh.setRefreshFooter(footer);


        return rootView;
    }

    //图片预览
    private final GridImageAdapter.AddListener imageAddListener = new GridImageAdapter.AddListener() {

        // Called from the image grid's add cell; the popup it builds reports item clicks through
        // onItemClick.
        @Override
        public void onAdd() {
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
            // Camera mode 4 when the task requires camera pictures (getRequiredCameraPicture() ==
            // 1), otherwise 3; the value is passed to PhotoOrPictureWin.
            int requiredCameraPicture = dutyMain.getRequiredCameraPicture();
            int camera = requiredCameraPicture == 1 ? 4 : 3;
            if (feedbackFiles.size() < feedbackImageLimit) {
                int[] wloc = new int[2];
                // The y position of rltBackRoot in the window is passed as the popup's height
                // argument.
                rltBackRoot.getLocationInWindow(wloc);
                int height = wloc[1];
                photoWin = new PhotoOrPictureWin(context, height, camera, TaskDscFragment.this::onItemClick, null);
                photoWin.showAtLocation(recycler_image, Gravity.CENTER, 0, 0);
            } else {
                Toast.makeText(getActivity(), "超出反馈图片上传上限！", Toast.LENGTH_SHORT).show();
            }

        }
    };
    private final GridImageAdapter.DeleteListener imageDeleteListener = new GridImageAdapter.DeleteListener() {

        // position indexes the grid's paths, which refreshImageGrid builds in feedbackFiles order,
        // so the same index removes the matching entry here; an empty list is left alone.
        @Override
        public void onDelete(int position) {
            if (feedbackFiles != null && feedbackFiles.size() > 0) {
                feedbackFiles.remove(position);
            }

        }
    };


    /**
     * 打开指定文件
     *
     * @param filePath 文件路径
     * @param type     MIME 类型
     */
    private void openFile(String filePath, String type) {

        //设置intent的Action属性
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing file returns without any message and no chooser opens.
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ExternalStorage", file);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);
        context.startActivity(Intent.createChooser(intent, "来自示例应用"));

    }


    private void initListeners() {

        discuss_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing swaps the attach button for send_btn and closes the choose_more panel;
                // clearing the text brings the attach button back but leaves choose_more closed.
                if (editable.length() > 0) {
                    send_btn.setVisibility(View.VISIBLE);
                    add_more_img.setVisibility(View.GONE);
                    choose_more.setVisibility(View.GONE);
                } else {
                    send_btn.setVisibility(View.GONE);
                    add_more_img.setVisibility(View.VISIBLE);
                }
            }
        });

        input_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // count - before is at least 1 only when characters were added. Example: typing
                // two characters at start 3 gives before 0 and count 2, so the subsequence checked
                // runs from 3 to 5.
                if (count - before >= 1) {
                    // 得到新添加的字符
                    CharSequence c = charSequence.subSequence(before + start, start + count);
                    // 查看新添加的字符是不是表情符号
                    if (containsEmoji(c.toString())) {
                        // The Editable of an EditText is a SpannableStringBuilder, so the cast
                        // lets the new characters be deleted in place. The deletion fires the
                        // watcher again with before larger than count, so it does not lead to
                        // another delete.
                        SpannableStringBuilder s = (SpannableStringBuilder) charSequence;// 拿到输入框中的内容
                        s.delete(before + start, start + count);//删除新添加字符
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length out of 500, for example 37/500.
                input_limit_tv.setText(editable.length() + "/500");
            }
        });

        // Runs on every layout pass of task_dsc_ll, including those caused when the keyboard
        // resizes the window under ADJUST_RESIZE.
        keyboardListener = () -> checkKeyboardVisible();
        task_dsc_ll.getViewTreeObserver()
                .addOnGlobalLayoutListener(keyboardListener);

    }

    // 根据反馈类型切换输入区域
    private void updateInputArea(int feedbackType) {
        // Values other than 0 to 3 leave all four views as they were.
        switch (feedbackType) {
            case 0:
                input_et.setVisibility(View.VISIBLE);
                input_limit_tv.setVisibility(View.VISIBLE);
                labels.setVisibility(View.GONE);
                rv_list.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                input_et.setVisibility(View.GONE);
                input_limit_tv.setVisibility(View.GONE);
                labels.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.GONE);
                break;
            case 3:
                input_et.setVisibility(View.GONE);
                input_limit_tv.setVisibility(View.GONE);
                labels.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Decodes the file, encodes it as JPEG at quality 100, then lowers the quality until the
     * output is at most 2 MB and returns the bytes as Base64. Sizes are measured in whole KB by
     * integer division, so 5 * 1024 means 5 MB.
     */
    private String compressToBase64(String path) throws Exception {

        Bitmap image = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        // Starting quality for the loop: 40 above 5 MB and 20 above 10 MB, the second check
        // overriding the first. Example: a 12 MB first pass gives 20, so the loop tries quality
        // 20, then 10, then 0.
        if ((baos.toByteArray().length / 1024) > 5 * 1024) {
            quality = 40;
        }

        if ((baos.toByteArray().length / 1024) > 10 * 1024) {
            quality = 20;
        }

        while (baos.toByteArray().length / 1024 > 2 * 1024) { // 大于2MB时继续压缩
            baos.reset();// 重置baos即清空baos
            // Once quality has gone negative it is clamped to 1 for the next attempt.
            if (quality < 0) {
                quality = 1;
            }
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;// 每次都减少10
        }
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, so the returned string contains
        // newlines.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


    /**
     * Saves to the storage root plus ExampleApp/Excel/Download/fileName and always passes the xlsx
     * MIME type to openFile. With a label it shows 查看 or a grey 已失效; without one it cancels the
     * download toast.
     */
    private void downloadFile(String url, String fileName, TextView tvLabel) {


        String downloadDir = FileUtils2.getStorageRoot(context) + "ExampleApp/Excel/Download";
        String targetPath = downloadDir + File.separator + fileName;
        File targetFile = new File(targetPath);
        // Names that resolve outside the download folder, such as ones with .. segments, are
        // rejected before any file is touched.
        if (!isInsideFolder(new File(downloadDir), targetFile)) {
            if (tvLabel != null) {
                tvLabel.setText("已失效");
                tvLabel.setTextColor(Color.parseColor("#999999"));
            } else if (toast != null) {
                toast.cancel();
            }
            return;
        }
        // An existing file is opened directly, so a file downloaded once is not fetched again
        // while it stays on disk.
        if (targetFile.exists() && targetFile.isFile()) {
            if (tvLabel != null) {
                tvLabel.setText("查看");
            } else {
                toast.cancel();
            }
            openFile(targetPath, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            return;
        }
        // setForceReDownload(true) makes FileDownloader fetch the url again instead of treating an
        // earlier completed task for the same url and path as done.
        FileDownloader.getImpl()
                .create(url)
                .setPath(targetPath)
                .setForceReDownload(true).setListener(new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            // On failure the label turns to 已失效 and nothing is opened.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (tvLabel != null) {
                    tvLabel.setText("已失效");
                    tvLabel.setTextColor(Color.parseColor("#999999"));
                } else {
                    toast.cancel();
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Opens the path the downloader reports for the finished task.
                String targetPath = task.getTargetFilePath();
                if (tvLabel != null) {
                    tvLabel.setText("查看");
                } else {
                    toast.cancel();
                }
                openFile(targetPath, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
        }).start();
    }


    /**
     * Compares canonical paths so .. and symlinks are resolved first, and requires the folder path
     * plus a separator as prefix, so a sibling such as Download2 or the folder itself does not
     * count. Example: folder /x/Download and file /x/Download/../a.xlsx resolve to /x/a.xlsx and
     * give false. Any IOException also gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Redraws the image grid from feedbackFiles, shows the message and closes every waiting
     * dialog.
     */
    @Override
    public void showTaskUploadError(String message) {
        // 刷新图片列表
        refreshImageGrid();

        AppUtils.showToast(context, message);
        DialogHelper.getInstance().dismissAll();
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void getRoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog aboutDialog = new AlertDialog.Builder(getContext())
                        .setMessage("相机和存储权限使用说明：" + "\r\n" + "用于拍照、扫码、上传、下载、导出等场景" + "\r\n").show();
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        aboutDialog.dismiss();
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask, 3500);
                //非阻塞调用
                EasyPermissions.requestPermissions(this, "授予相机和存储权限", PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                // maxSelectNum is feedbackImageLimit minus the images already attached, and
                // selectedMedia is passed back so earlier picks stay selected.
                PictureSelector.create(TaskDscFragment.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideImageLoader.getInstance())
                        .theme(R.style.picture_default_style)
                        .isWeChatStyle(true)
                        .setRecyclerAnimationMode(-1)
                        .isMaxSelectEnabledMask(true)
                        .maxSelectNum(feedbackImageLimit - feedbackFiles.size())
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .setRequestedOrientation(-1)
                        .isOriginalImageControl(false)
                        .selectionMode(2)
                        .isPreviewImage( true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isCompress(true)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .isOpenClickSound(false)
                        .selectionData(selectedMedia)
                        .minimumCompressSize(100)
                        .forResult(666);
            }
        } else {
            PictureSelector.create(TaskDscFragment.this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)
                    .setRecyclerAnimationMode(-1)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(feedbackImageLimit - feedbackFiles.size())
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .isPreviewImage( true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isOpenClickSound(false)
                    .selectionData(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(666);
        }

    }

    /**
     * Order matters: ButterKnife must bind before any view field is used, the presenters must
     * exist before listeners that call them, and the load at the end needs mainId set before the
     * view is created.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);
        // Initialises the download library before downloadFile uses FileDownloader.getImpl().
        FileDownloader.setup(context);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, which is what
        // lets checkKeyboardVisible measure the keyboard height.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        taskPresenter = new TaskDutyPresenter(this);
        feedbackPresenter = new TaskFeedbackPresenter(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        assigned_ll.setOnClickListener(this);
        copy_ll.setOnClickListener(this);
        more_action_rl.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        add_more_img.setOnClickListener(this);
        take_picture_ll.setOnClickListener(this);
        get_picture_ll.setOnClickListener(this);
        expot_ll.setOnClickListener(this);
        album_picture_ll.setOnClickListener(this);
        comef_data_ll.setOnClickListener(this);
        action_gv.setOnItemClickListener(this::onItemClick);
        rltBackRoot.setOnClickListener(this);
        feedback_save_tv.setBackground(AppUtils.createRoundRectStrokeDrawable(DensityUtil
                        .dp2px(3.0F), DensityUtil
                        .dp2px(1.0F),
                Color.parseColor("#2181d2"), Color.WHITE));
        feedback_save_tv.setOnClickListener(this::onClick);
        feedback_save_tv2.setOnClickListener(this::onClick);
        feedback_ll.setOnClickListener(this::onClick);
        procedureDescTv.setOnClickListener(this::onClick);

        txtvTitle.setText("任务详情");
        more_action_rl.setVisibility(View.VISIBLE);

        initRadioGroup();
        smart_refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        smart_refresh.setOnRefreshListener(refreshLayout -> onRefresh());
        initListeners();
        // Gives focus to first_ll so neither EditText takes focus and opens the keyboard when the
        // page appears.
        first_ll.setFocusable(true);
        first_ll.setFocusableInTouchMode(true);
        first_ll.requestFocus();
        initImageGrid();
        // The waiting dialog stays until showDutyReplies or an error callback dismisses it,
        // because showDutyDetail goes straight on to the reply load without closing it.
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
        taskPresenter.loadDutyById(mainId);
    }

    /**
     * deletingIndex is cleared so the response is appended, and pageIndex is increased before the
     * request: from page 1 this asks for page 2 with pageSize 15.
     */
    private void onLoadMore() {
        deletingIndex = -1;
        int page = ++pageIndex;
        taskPresenter.loadDutyReplies(mainId, replyType, page, pageSize);
    }

    /**
     * Only the detail is reloaded here; showDutyDetail resets paging and requests reply page 1
     * itself.
     */
    private void onRefresh() {
        pageIndex = 1;
        taskPresenter.loadDutyById(mainId);
    }

    /**
     * Four-column grid with 8 dp spacing; the cap of 9 set here is replaced by feedbackImageLimit
     * on the first refreshImageGrid.
     */
    private void initImageGrid() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4,
                GridLayoutManager.VERTICAL, false);

        recycler_image.setLayoutManager(manager);
        recycler_image.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getActivity(), 8.0F), false));

        imageAdapter = new GridImageAdapter(getContext(), imageAddListener, imageDeleteListener);
        imageAdapter.setMaxSize(9);
        recycler_image.setAdapter(imageAdapter);
    }

    /**
     * Creates a new adapter over the given options on each call; the feedback_save_tv and
     * feedback_save_tv2 branches read the values back through feedbackAdapter.getData().
     */
    private void initFeedbackList(List<FeedbackOptionsBean> options) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(manager);
        feedbackAdapter = new FeedBackTaskAdapter(options, true);
        rv_list.setAdapter(feedbackAdapter);

    }

    /**
     * 检查是否含有表情等特殊字符
     *
     * @param source 待检查的文字
     * @return 是否含有
     */
    private boolean containsEmoji(String source) {
        // Besides the emoji surrogate ranges, the pattern matches the symbol block U+2100–U+2BFF
        // and the signs U+00A9 and U+00AE. It also matches an ASCII character followed by a
        // combining mark. All of these are removed as typed.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2bff]|[0-\u007f][\u20d0-\u20ff]|[\u00a9\u00ae]");
        // find() matches anywhere in source, so the caller deletes the whole inserted run when any
        // character in it matches; the pattern is compiled on each call.
        return emoji.matcher(source).find();
    }

    /**
     * Treats the keyboard as open when the decor view's root height exceeds the visible frame
     * bottom by more than 150 px; root 2000 and bottom 1200 give 800, so it counts as open. While
     * it is open and input_et has focus, the reply bar input_area_ll is hidden; in every other
     * case it is made visible.
     */
    private void checkKeyboardVisible() {
        Rect r = new Rect();
        if (keyboardListener != null) {
            //r will be populated with the coordinates of your view that area still visible.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int heightDiff = getActivity().getWindow().getDecorView().getRootView().getHeight() - r.bottom;
            boolean keyboardVisible = heightDiff > 150; // more than 150 pixels is probably a keyboard

            if (keyboardVisible) {
                if (input_et.isFocused()) {
                    input_area_ll.setVisibility(View.GONE);
                } else {
                    input_area_ll.setVisibility(View.VISIBLE);
                }
            } else {
                input_area_ll.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Events delivered on the main thread: position 5 resets the soft input mode and reloads the
     * whole detail, position 6 returns to the first reply tab and reloads page 1. Other positions,
     * including the 4 this fragment posts in onDestroyView, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle checkingBundle) {
        if (checkingBundle.position == 5) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            taskPresenter.loadDutyById(mainId);
        } else if (checkingBundle.position == 6) {
            pageIndex = 1;
            replyType = 0;
            deletingIndex = -1;
            card_fst.setChecked(true);
            card_sed.setChecked(false);
            card_thr.setChecked(false);
            taskPresenter.loadDutyReplies(mainId, replyType, pageIndex, pageSize);
        }
    }

    /**
     * The keys must match the ones read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mainID", mainId);
        outState.putString("parentID", parentId);
    }

    /**
     * Confirm action of the code-4 dialog from showDutyCompleteError: stamps lastClickTime so
     * action buttons stay debounced, shows a waiting dialog, closes the confirm dialog and reloads
     * the task.
     */
    private void onRetryClick(View v) {
        lastClickTime = System.currentTimeMillis();
        DialogHelper.getInstance().showWaitingDialog(context, TaskDscFragment.this::onBackPressRequested);
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        taskPresenter.loadDutyById(mainId);

    }

    /**
     * Time of the last accepted action-button click; taps within 500 ms of it are dropped.
     */
    private long lastClickTime = 0;

    /**
     * Dispatches on the AdapterView id: the child-task list, the share_excel_gv grid, and any
     * other list, which is treated as the action button grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 子事项
        if (R.id.child_task_lv == parent.getId()) {
            // Opens the child task through the host activity with action 44, the child id as data
            // and this task's mainId as extra; the host activity must implement
            // failure.ActivityCallback.
            String id1 = ((ChildList) parent.getAdapter().getItem(position)).getId();
            failure.PageRequest request = new failure.PageRequest();
            request.action = 44;
            request.data = id1;
            request.extra = mainId;
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.share_excel_gv == parent.getId()) {
            // Position 0 opens the camera through getRoot. Position 1 opens the multi-image
            // gallery for up to feedbackImageLimit minus the attached images, returning under
            // request code 555, after the same runtime storage check and explanation dialog used
            // by getRoot.
            if (position == 0) {
                getRoot();
            } else if (position == 1) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (!EasyPermissions.hasPermissions(getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialog aboutDialog = new AlertDialog.Builder(getContext())
                                .setMessage("存储权限使用说明：" + "\r\n" + "用于上传、下载、导出等场景" + "\r\n").show();
                        final Timer timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                aboutDialog.dismiss();
                                timer.cancel();
                            }
                        };
                        timer.schedule(timerTask, 3500);
                        //非阻塞调用
                        EasyPermissions.requestPermissions(this,
                                "授予存储权限", PERMISSION_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        MultiImageSelector.create(context)
                                .showCamera(false)
                                .count(feedbackImageLimit - feedbackFiles.size())
                                .single()
                                .multi()
                                .origin(selectedImagePaths)
                                .start(this, 555);
                    }
                } else {
                    MultiImageSelector.create(context)
                            .showCamera(false)
                            .count(feedbackImageLimit - feedbackFiles.size())
                            .single()
                            .multi()
                            .origin(selectedImagePaths)
                            .start(this, 555);
                }

            }

            // Closes the photo popup after either choice.
            if (photoWin != null && photoWin.isShowing()) {
                photoWin.dismiss();
            }
        } else {
            // A second tap within 500 ms is ignored; otherwise the time is stored for the next
            // check.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            } else {
                lastClickTime = System.currentTimeMillis();
            }

            ButtonList buttonList = (ButtonList) parent.getAdapter().getItem(position);
            // Buttons of type 2 do nothing; showDutyDetail also strips them from the list it hands
            // to the adapter.
            if (buttonList.getType() == 2) {
                return;
            }

            // The button index selects the action: 1 receive, 4 complete, 6 check, 7 return with a
            // reason. Each is a separate if, and an index matches at most one of them.
            if (buttonList.getIndex() == 1) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
                taskPresenter.receiveDuty(mainId);

            }

            if (buttonList.getIndex() == 4) {
                // When the feedback form is showing, completing goes through a feedback save: the
                // tag true makes that save skip the required-picture-or-text check and, once its
                // save callback returns, call completeDuty.
                if (feedback_input_ll.getVisibility() == View.VISIBLE) {
                    feedback_save_tv.setTag(true);
                    feedback_save_tv.callOnClick();
                } else {
                    DialogHelper.getInstance().showWaitingDialog(context, TaskDscFragment.this::onBackPressRequested);
                    taskPresenter.completeDuty(mainId);
                }
            }

            if (buttonList.getIndex() == 6) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
                taskPresenter.checkDuty(mainId);
            }

            if (buttonList.getIndex() == 7) {
                // Builds the return-reason popup; its confirm handler sends the typed reason
                // through returnDuty. The local input_et hides the field of the same name.
                final View view1 = View.inflate(context, R.layout.dialog_input, null);
                final EditText input_et = view1.findViewById(R.id.input_et);
                final TextView title = view1.findViewById(R.id.title);
                final TextView positiveButton = view1.findViewById(R.id.positiveButton);
                TextView cencelButton = view1.findViewById(R.id.negativeButton);
                cencelButton.setOnClickListener(v -> dismissRejectDialog(v));
                positiveButton.setOnClickListener(v -> confirmRejectReason(input_et, v));
                title.setText("退回原因");
                inputDialog = new PopupHelper.Builder(context)
                        .setCustomView(view1)
                        .create();
                inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inputMethodManager.hideSoftInputFromWindow(reply_content_lv.getWindowToken(), 0);
                    }
                });
                inputDialog.show();
            }
            // Re-enables the button grid 200 ms later through handler.
            this.handler.postDelayed(() -> enableView(parent), 200);

        }
    }

    private static void enableView(AdapterView parent) {
        parent.setEnabled(true);
    }

    /**
     * Sends the reason as typed, an empty one included; showDutyReturned then reloads the task.
     */
    private void confirmRejectReason(EditText input_et, View v2) {
        inputDialog.dismiss();
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
        taskPresenter.returnDuty(mainId, input_et.getText().toString());

    }

    private void dismissRejectDialog(View v1) {
        inputDialog.dismiss();
    }


    @Override
    public void onDestroyView() {
        if (keyboardListener != null) {
            task_dsc_ll.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        // removeCallbacksAndMessages(null) clears everything queued on handler, including delayed
        // exits, button re-enables and picture compression posts, and it runs only when
        // pendingRunnable was set.
        if (pendingRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        // Posted while still registered; this fragment's own refresh ignores position 4.
        EventBus.getDefault().post(new CheckingBundle(4, null, null));

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (taskPresenter != null) {
            taskPresenter.detachView();
        }

        super.onDestroyView();


    }


    @Override
    public void onClick(View v) {
        // With a parentId this goes back one step; otherwise it opens the parent task with action
        // 44 using the parent id that showDutyDetail stored as the view's tag.
        if (R.id.comef_task_ll == v.getId()) {
            if (parentId != null && !parentId.equals("")) {
                getActivity().onBackPressed();
            } else {
                failure.PageRequest request = new failure.PageRequest();
                request.action = 44;
                request.data = v.getTag();
                ((failure.ActivityCallback) getActivity()).navigate(request);
            }

        } else if (R.id.rltBackRoot == v.getId()) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

        } else if (R.id.file_fst_ll == v.getId()) {
            // The row's tag holds a TaskList; the toast is kept in the field so downloadFile can
            // cancel it when the download ends.
            TaskList taskList = (TaskList) v.getTag();
            toast = AppUtils.showToast(context, "下载中...");
            downloadFile(AppConfig.companyServerUrl + taskList.getFileurl1(), taskList.getFilename1(), null);
        } else if (R.id.assigned_ll == v.getId()) {
            // Opens the assignee page with action 8, passing the task status, mapAddType as mode
            // and the by-oneself flag; it reads dutyMain, so a detail load must have succeeded.
            failure.PageRequest request = new failure.PageRequest();
            request.action = 8;
            request.data = mainId;
            request.extra = dutyMain.getStat();
            request.mode = mapAddType;
            request.flag = dutyMain.getIsbyoneself();
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.copy_ll == v.getId()) {
            // Same page as the assignee row but with mode 100.
            failure.PageRequest request = new failure.PageRequest();
            request.action = 8;
            request.data = mainId;
            request.extra = dutyMain.getStat();
            request.mode = 100;
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.comef_data_ll == v.getId()) {
            // Opens ReportActivity for the task's linked report.
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            Bundle bundle = new Bundle();

            // Without a report url the click does nothing; otherwise id, url, parameter string and
            // name go to ReportActivity in a bundle under the extra "data".
            if (TextUtils.isEmpty(dutyMain.getRptUrl())) {
                return;
            }
            bundle.putString("RptUID", dutyMain.getRptId());
            bundle.putString("RptUrl", dutyMain.getRptUrl());
            bundle.putString("RptParam", dutyMain.getRptParam());
            bundle.putString("RptName", dutyMain.getRptName());

            // Only the last comma-separated pair of RptParam is examined. Example:
            // "a=1,@groupID=[12]" gives key @groupID and value [12], so groupID "12" is added. A
            // pair without '=' throws, the exception is swallowed and the report opens without
            // groupID.
            if (!TextUtils.isEmpty(dutyMain.getRptParam())) {
                try {
                    String[] paramArray = dutyMain.getRptParam().split(",");
                    String param = paramArray[paramArray.length - 1];
                    String params[] = param.split("=");
                    if (params[0].equals("@groupID") || params[0].equals("@afterChar")) {
                        bundle.putString("groupID", params[1].replace("[", "").replace("]", ""));

                    }
                } catch (Exception e) {

                }

            }
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else if (R.id.more_action_rl == v.getId()) {
            // The popup gets this fragment as listener and the current status.
            moreWin = new TaskMoreWin(context, this, dutyMain.getStat());
            moreWin.showAtLocation(more_action_rl, Gravity.CENTER, 0, 0);
        } else if (R.id.file_item_ll == v.getId()) {
            // The FileList is stored under the R.id.decode tag key, and the row's last child is
            // used as its status label.
            FileList file = (FileList) v.getTag(R.id.decode);
            LinearLayout linearLayout = (LinearLayout) v;
            downloadTv = (TextView) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
            downloadTv.setText("正在下载...");
            downloadFile(AppConfig.companyServerUrl + file.getFileurl(), file.getFilename(), downloadTv);
        } else if (R.id.photo_fst_img == v.getId() || R.id.photo_sed_img == v.getId() ||
                R.id.photo_thr_img == v.getId()) {
            // The thumbnail's R.id.decode tag holds its slot, 0 to 2, used as the starting index
            // into photoUrls.
            int index = (int) v.getTag(R.id.decode);
            showImagePreview(photoUrls, index, true);
        } else if (R.id.file_name_tv == v.getId()) {
            // Here the label itself is passed, so its text shows the download result.
            FileList file = (FileList) v.getTag();
            downloadFile(AppConfig.companyServerUrl + file.getFileurl(), file.getFilename(), (TextView) v);
        } else if (R.id.album_picture_ll == v.getId() || R.id.expot_ll == v.getId()) {
            // Both entries open SelectExcelActivity; the chosen path returns under request code
            // 1000.
            choose_more.setVisibility(View.GONE);
            startActivityForResult(new Intent(getActivity(), SelectExcelActivity.class), 1000);
        } else if (R.id.take_picture_ll == v.getId()) {
            // Asks for the camera permission with request code 1; onRequestPermissionsResult opens
            // the PictureSelector gallery on a grant.
            choose_more.setVisibility(View.GONE);
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else if (R.id.get_picture_ll == v.getId()) {
            choose_more.setVisibility(View.GONE);

            // Single gallery pick (count 1) under request code 123, which ends as a reply
            // attachment.
            MultiImageSelector.create(context)
                    .showCamera(false)
                    .count(1)
                    .single()
                    .multi()
                    .origin(selectedImagePaths)
                    .start(this, 123);
        } else if (R.id.add_more_img == v.getId()) {
            // Toggles the attachment panel and hides the keyboard when the panel opens.
            if (choose_more.getVisibility() == View.GONE) {
                choose_more.setVisibility(View.VISIBLE);
                inputMethodManager.hideSoftInputFromWindow(reply_content_lv.getWindowToken(), 0);
            } else {
                choose_more.setVisibility(View.GONE);
            }
        } else if (R.id.send_btn == v.getId()) {
            // Sends only the text; the three empty strings are the file type, name and url slots
            // that showUploadedTaskFilesWithType fills for attachments.
            if (!TextUtils.isEmpty(discuss_input_et.getText())) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
                taskPresenter.replyDuty(mainId, "", "", "", discuss_input_et.getText().toString());
            }
        } else if (R.id.repay_fst_img == v.getId()) {
            List<String> images = new LinkedList<>();
            images.add((String) v.getTag(R.id.decode));
            showImagePreview(images, 0, true);
        } else if (R.id.delete_replay_img == v.getId()) {
            // Replies cannot be deleted on a task whose status is 0. The R.id.decode tag holds the
            // reply's position in replyList and the plain tag its id.
            if (stat == 0) {
                return;
            }
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
            deletingIndex = (int) v.getTag(R.id.decode);
            taskPresenter.deleteReply(mainId, (String) v.getTag());
        } else if (R.id.delete_btn == v.getId()) {
            // The delete request's result arrives in showDutyDeleted or showDutyDeleteError.
            if (moreWin != null) {
                moreWin.dismiss();
            }
            DialogHelper.getInstance().showWaitingDialogWithText(context, "正在删除...", this);
            taskPresenter.deleteDuty(mainId);

        } else if (R.id.edit_btn == v.getId()) {

            if (moreWin != null) {
                moreWin.dismiss();
            }
            // Opens the edit page with action 111 and mode 2, passing the parent id as data and
            // this task id as extra.
            failure.PageRequest request = new failure.PageRequest();
            request.action = 111;
            request.mode = 2;
            request.data = dutyMain.getParentId();
            request.extra = mainId;
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.transfer_btn == v.getId()) {
            if (moreWin != null) {
                moreWin.dismiss();
            }
            // Opens the transfer page with action 7 and mode 1 for this task.
            failure.PageRequest request = new failure.PageRequest();
            request.action = 7;
            request.data = mainId;
            request.mode = 1;
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.photo_fst_imgs == v.getId() || R.id.photo_sed_imgs == v.getId() ||
                R.id.photo_thr_imgs == v.getId()) {

            // Maps the three thumbnail ids to 0, 1 and 2 and previews imageUrls from there, with
            // the last argument false, unlike the attachment previews.
            int swhich = R.id.photo_sed_imgs == v.getId() ? 1 : R.id.photo_thr_imgs == v
                    .getId() ? 2 : 0;
            showImagePreview(imageUrls, swhich, false);
        } else if (R.id.add_img == v.getId()) {
            // 图片反馈上传
            inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
            // Applies the same camera-mode rule and image limit as imageAddListener.onAdd.
            int requiredCameraPicture = dutyMain.getRequiredCameraPicture();
            int camera = requiredCameraPicture == 1 ? 4 : 3;
            if (feedbackFiles.size() < feedbackImageLimit) {
                int[] wloc = new int[2];
                rltBackRoot.getLocationInWindow(wloc);
                int height = wloc[1];
                photoWin = new PhotoOrPictureWin(context, height, camera, TaskDscFragment.this::onItemClick, null);
            } else {
                Toast.makeText(getActivity(), "超出反馈图片上传上限！", Toast.LENGTH_SHORT).show();
            }
        } else if (R.id.photo_fst_del == v.getId() || R.id.photo_sed_del == v.getId() ||
                R.id.photo_thr_del == v.getId()) {
            // The tag holds the Files entry; its fileurl is sent to deleteAttachment, and
            // showAttachmentDeleted removes the entry after success.
            selectedFile = (Files) v.getTag();
            DialogHelper.getInstance().showWaitingDialogWithText(context, "加载中...", TaskDscFragment.this::onBackPressRequested);
            List<String> previewImgs = new LinkedList<>();
            previewImgs.add(selectedFile.getFileurl());
            taskPresenter.deleteAttachment(previewImgs);
        } else if (R.id.feedback_ll == v.getId()) {
            // Opens the feedback list with request 14 and this task id.
            failure.PageRequest request = new failure.PageRequest(14);
            request.data = mainId;
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.feedback_save_tv == v.getId()) {
            // Disabled at once so a second tap cannot start another save; each early return
            // enables it again, and a completed send re-enables it 200 ms later.
            feedback_save_tv.setEnabled(false);
            // needRefresh is true only when the complete button triggered this save with tag true.
            Boolean needRefresh = false;
            if (v.getTag() != null) {
                needRefresh = (Boolean) v.getTag();
            }

            // When a picture is required, a save with no images and blank text is refused, unless
            // this is the complete-triggered save.
            if (dutyMain.getRequiredPicture() == 1) {
                if (feedbackFiles.size() < 1 && (TextUtils.isEmpty(input_et.getText().toString().trim()))) {
                    if (v.getTag() == null || !needRefresh) {
                        feedback_save_tv.setEnabled(true);
                        AppUtils.showToast(getActivity(), getString(R.string.t_please_input_choose));
                        return;
                    }

                }
            }
            com.telnobex.sq.bean.request.task.Feedback feedback;
            feedback = new com.telnobex.sq.bean.request.task.Feedback();
            List<FeedbackOptionsBean> options = new ArrayList<>();
            // Builds the payload for the current feedbackType; any other type sends only mainId,
            // the id and the files.
            switch (feedbackType) {
                case 0:
                    feedback.setContent(input_et.getText().toString().trim());
                    break;
                case 1:
                    // labelList is every option shown, selectData only the chosen ones.
                    List<FeedbackOptionsBean> labelList = labels.getLabels();
                    List<FeedbackOptionsBean> selectData = labels.getSelectLabelDatas();
                    if (selectData == null || selectData.size() <= 0) {
                        feedback_save_tv.setEnabled(true);
                        AppUtils.showToast(getActivity(), getString(R.string.t_please_input_choose));
                        return;
                    }
                    // One option is built per label. Its value is overwritten by the StringUtils.equals check
                    // against each selected entry in turn, so the last selected entry decides it.
                    // With single selection that entry is the only one.
                    for (int i = 0; i < labelList.size(); i++) {
                        String optionId = labelList.get(i).getOptionId();
                        FeedbackOptionsBean option = new FeedbackOptionsBean();
                        for (int j = 0; j < selectData.size(); j++) {
                            if (StringUtils.equals(selectData.get(j).getOptionId(), optionId)) {
                                option.setOptionValue("true");
                            } else {
                                option.setOptionValue("false");
                            }
                        }
                        option.setOptionId(labelList.get(i).getOptionId());
                        options.add(option);
                    }

                    feedback.setFeedbackOptions(options);
                    break;
                case 2:
                    List<FeedbackOptionsBean> labelList2 = labels.getLabels();
                    List<FeedbackOptionsBean> selectData2 = labels.getSelectLabelDatas();
                    if (selectData2 == null || selectData2.size() <= 0) {
                        feedback_save_tv.setEnabled(true);
                        AppUtils.showToast(getActivity(), getString(R.string.t_please_input_choose));
                        return;
                    }
                    // Multi-select works on the label beans themselves. Each option is reset to
                    // "false" and set to "true" when the StringUtils.equals check passes.
                    for (int i = 0; i < labelList2.size(); i++) {
                        FeedbackOptionsBean option = labelList2.get(i);
                        String optionId = option.getOptionId();
                        option.setOptionValue("false");
                        for (int j = 0; j < selectData2.size(); j++) {
                            if (StringUtils.equals(selectData2.get(j).getOptionId(), optionId)) {
                                option.setOptionValue("true");
                            }
                        }
                        options.add(option);
                    }

                    feedback.setFeedbackOptions(options);
                    break;
                case 3:
                    List<FeedbackOptionsBean> inputOptions = feedbackAdapter.getData();
                    // Every input option is checked. The first one for which StringUtils.isEmpty holds stops
                    // the whole save with a prompt, and nothing is sent.
                    for (int i = 0; i < inputOptions.size(); i++) {
                        if (StringUtils.isEmpty(inputOptions.get(i).getOptionValue())) {
                            feedback_save_tv.setEnabled(true);
                            // 提示选择
                            AppUtils.showToast(getActivity(), getString(R.string.t_please_input_choose));
                            return;
                        }
                        FeedbackOptionsBean feedbackOption = new FeedbackOptionsBean();
                        feedbackOption.setOptionId(inputOptions.get(i).getOptionId());
                        feedbackOption.setOptionValue(inputOptions.get(i).getOptionValue());
                        options.add(feedbackOption);
                    }

                    feedback.setFeedbackOptions(options);
                    break;
            }
            // mainId is always set; the record id only when updating an existing record.
            feedback.setMainId(mainId);
            if (!TextUtils.isEmpty(feedbackId)) {
                feedback.setId(feedbackId);
            }

            // Attached images are sent by name and server url.
            List<com.telnobex.sq.bean.request.task.FeedbackFileList> feedbackFileLists = new LinkedList<>();
            for (Files fileItem : feedbackFiles) {
                com.telnobex.sq.bean.request.task.FeedbackFileList feedbackFileList = new com.telnobex.sq.bean.request.task.FeedbackFileList();
                feedbackFileList.setFileName(fileItem.getFilename());
                feedbackFileList.setFileUrl(fileItem.getFileurl());
                feedbackFileLists.add(feedbackFileList);
            }

            // 提交反馈信息
            DialogHelper.getInstance().showWaitingDialog(context, TaskDscFragment.this::onBackPressRequested);
            // An empty feedbackId means no record yet, so insert; needRefresh travels with the
            // request and decides in the callback whether completeDuty follows.
            if (TextUtils.isEmpty(feedbackId)) {
                feedbackPresenter.insertFeedback(feedback, feedbackFileLists, needRefresh);
            } else {
                feedbackPresenter.updateFeedback(feedback, feedbackFileLists, needRefresh);
            }

            // Resets the tag so a later manual save does not count as complete-triggered.
            v.setTag(false);
            this.handler.postDelayed(() -> enableSaveButton(), 200);
        } else if (R.id.procedureDescTv == v.getId()) {
            // Opens the procedure description with action 16 for the task's category; categoryId
            // is updated only when the task has nodes.
            failure.PageRequest request = new failure.PageRequest();
            request.action = 16;
            request.data = categoryId;
            ((failure.ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.feedback_save_tv2 == v.getId()) {

            // Shows the first input option's value in a toast; it needs feedbackAdapter, which
            // exists only after a type-3 form was built.
            String optionValue = feedbackAdapter.getData().get(0).getOptionValue();
            Toast.makeText(getActivity(), "数据：" + optionValue, Toast.LENGTH_SHORT).show();
        }
    }

    private void enableSaveButton() {
        feedback_save_tv.setEnabled(true);
    }

    /**
     * Popup anchored at the top of the fragment's root view; swhich is the image to open first.
     */
    private void showImagePreview(List<String> previewImgs, int swhich, boolean isBitmap) {
        imgShowWin = new ImgShowWin(context, previewImgs, swhich, isBitmap);

        imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 reacts to any non-null data without checking resultCode; an empty path
        // still sends an empty list to uploadFilesWithType with type 1.
        if (requestCode == 1000) {
            if (data != null) {
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
                String path = data.getStringExtra("path");
                uploadFiles.clear();
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    uploadFiles.add(file);
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                taskPresenter.uploadFilesWithType(uploadFiles, 1);
            }
        } else if (requestCode == 123) {
            // Compresses the picked paths in order and stops at the first empty or slash-less one.
            // Example: ["/a.jpg", "", "/b.jpg"] uploads only /a.jpg, with type 0.
            if (resultCode == Activity.RESULT_OK) {
                List<String> filePathList = data.getStringArrayListExtra("select_result");
                if (filePathList != null && filePathList.size() > 0) {
                    uploadFiles.clear();
                    int i = 0;
                    while (i < filePathList.size() && !TextUtils.isEmpty(filePathList.get(i)) &&
                            filePathList.get(i).contains("/")) {
                        File file = AppUtils.compressImageFile(filePathList.get(i));
                        uploadFiles.add(file);

                        i++;
                    }
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                    taskPresenter.uploadFilesWithType(uploadFiles, 0);
                }
            }
        } else if (requestCode == 188) {
            // 图片选择结果回调

            if (resultCode == Activity.RESULT_OK) {
                // The first result's compressed path is used when the picker compressed it,
                // otherwise its real path; a value without '/' ends the handling.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedMedia.size() > 0) {
                    if (selectedMedia.get(0).isCompressed()) {
                        picturePath = selectedMedia.get(0).getCompressPath();
                    } else {
                        picturePath = selectedMedia.get(0).getRealPath();
                    }
                }
                uploadFiles.clear();
                if (TextUtils.isEmpty(picturePath)) {
                    return;
                }

                if (!picturePath.contains("/")) {

                    return;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);

                uploadFiles.clear();
                try {
                    // Compression runs later on handler through sendPicture, so this callback
                    // returns quickly.
                    handler.post(() -> sendPicture());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 666) {
            // 图片选择结果回调
            if (resultCode == Activity.RESULT_OK) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (!selectedMedia.isEmpty()) {

                    // Only the last picked item's real path is used.
                    picturePath = selectedMedia.get(selectedMedia.size() - 1).getRealPath();

                }
                if (TextUtils.isEmpty(picturePath)) {
                    return;
                }

                if (!picturePath.contains("/")) {

                    return;
                }
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);

                uploadFiles.clear();
                try {
                    // sendPictureWithFlag tags its message with what 100.
                    handler.post(() -> sendPictureWithFlag());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK) {
                DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images != null && images.size() > 0) {
                    // Each accepted path gives a compressed File for galleryFiles and a Files
                    // record with that file's path and name for localFiles; showUploadedTaskFiles
                    // later matches server results to these records by name.
                    uploadFiles.clear();
                    localFiles.clear();
                    galleryFiles.clear();
                    int i = 0;
                    while (i < images.size() && !TextUtils.isEmpty(images.get(i)) &&
                            images.get(i).contains("/")) {
                        File file = AppUtils.compressImageFile(images.get(i));
                        galleryFiles.add(file);

                        Files fileInfo = new Files();
                        fileInfo.setLocalUrl(file.getPath());
                        fileInfo.setFilename(file.getName());
                        localFiles.add(fileInfo);
                        i++;
                    }

                    // 调用上传图片接口
                    taskPresenter.uploadFiles(galleryFiles);
                }
            }
        }
    }

    /**
     * Compresses picturePath and sends the File as obj with what 100; onFragmentMessage's what-100
     * branch expects a File there.
     */
    private void sendPictureWithFlag() {
        Message msg = handler.obtainMessage();
        msg.obj = AppUtils.compressImageFile(picturePath);
        msg.what = 100;
        handler.sendMessage(msg);
    }

    /**
     * Sends the compressed file with what left at 0; onFragmentMessage's other branch uploads a
     * File built from picturePath rather than from obj.
     */
    private void sendPicture() {
        Message msg = handler.obtainMessage();
        msg.obj = AppUtils.compressImageFile(picturePath);
        handler.sendMessage(msg);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1 comes from take_picture_ll: for each permission in the result, a grant opens
        // the gallery picker for up to 9 images under request 188 and a denial shows a toast.
        // Every other code goes to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns annotated methods such as getRoot.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PictureSelector.create(TaskDscFragment.this)
                            .openGallery(PictureMimeType.ofImage())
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
                            .isPreviewImage( true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .isCompress(true)
                            .synOrAsy(true)
                            .withAspectRatio(1, 1)
                            .isOpenClickSound(false)
                            .selectionData(selectedMedia)
                            .minimumCompressSize(100)
                            .forResult(188);
                } else {
                    AppUtils.showToast(context, "未授予权限!");
                }
            }
        } else {
            //这里多个权限做处理
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shown for any denied EasyPermissions request, storage-only ones included.
        AppUtils.showToast(context, "授予相机权限失败");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestError(callback.ErrorInfo errorInfo) {
        // Stops both refresh animations so the list can be pulled again, then closes the waiting
        // dialogs.
        smart_refresh.finishLoadMore(true);
        smart_refresh.finishRefresh(true);
        AppUtils.showToast(context, errorInfo.getMessage());

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDetail(TaskpeopleRespon respon) {
        // When data is null every section keeps its old content, but paging is still reset and
        // reply page 1 is still requested at the end.
        TaskData data = respon.getBody().getData();
        if (data != null) {
            // The procedure link appears only when the task has nodes, and only then is categoryId
            // updated.
            if (data.getSqDutyMain() != null && data.getSqDutyMain().getNodeCount() > 0) {
                categoryId = data.getSqDutyMain().getCategoryId();
                procedureDescTv.setVisibility(View.VISIBLE);
            } else {
                procedureDescTv.setVisibility(View.GONE);
            }
            scroll_ll.setVisibility(View.VISIBLE);
            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);
            // The file adapter is created once; its list is cleared and refilled on each load.
            if (fileAdapter == null) {
                fileAdapter = new FileListAdapter(context, this, false);
                file_lv.setAdapter(fileAdapter);
            }
            fileAdapter.getFiles().clear();
            photoUrls.clear();
            // Thumbnails are square, a quarter of the screen width, with a 5 dp left margin;
            // failed loads show img_loading_failed.
            int imageSize = getResources().getDisplayMetrics().widthPixels / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.setMargins((int) context.getResources().getDimension(R.dimen.dp_5), 0, 0, 0);
            RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (data.getFileList() != null && data.getFileList().size() > 0) {
                fileAdapter.getFiles().addAll(data.getFileList());
                int imageCount = 0;
                for (int i = 0; i < fileAdapter.getFiles().size(); i++) {
                    FileList fileItem = fileAdapter.getFiles().get(i);
                    // 图片类附件显示在上方，其余留在文件列表
                    if (fileItem.getFiletype() == 1) {
                        // Every image url goes to photoUrls, but only three thumbnails exist: the
                        // first image fills photo_fst_img, the second photo_sed_img, and each
                        // later one loads into photo_thr_img, so the last image stays there.
                        // Example: types [1, 2, 1, 1] give three photoUrls and leave only the
                        // type-2 file in the list.
                        photoUrls.add(fileItem.getFileurl());
                        if (task_img_ll.getVisibility() == View.GONE) {
                            task_img_ll.setVisibility(View.VISIBLE);
                        }
                        if (imageCount == 0) {
                            imageCount++;
                            photo_fst_img.setVisibility(View.VISIBLE);
                            photo_fst_img.setLayoutParams(params);
                            photo_fst_img.setOnClickListener(this);
                            photo_fst_img.setTag(R.id.decode, 0);
                            Glide.with(context).load(AppConfig.companyServerUrl + fileItem.getFileurl()).apply(options)
                                    .into(photo_fst_img);
                        } else if (imageCount == 1) {
                            imageCount++;
                            photo_sed_img.setVisibility(View.VISIBLE);
                            photo_sed_img.setLayoutParams(params);
                            photo_sed_img.setOnClickListener(this);
                            photo_sed_img.setTag(R.id.decode, 1);
                            Glide.with(context).load(AppConfig.companyServerUrl + fileItem.getFileurl()).apply(options)
                                    .into(photo_sed_img);
                        } else {
                            photo_thr_img.setVisibility(View.VISIBLE);
                            photo_thr_img.setLayoutParams(params);
                            photo_thr_img.setOnClickListener(this);
                            photo_thr_img.setTag(R.id.decode, 2);
                            Glide.with(context).load(AppConfig.companyServerUrl + fileItem.getFileurl()).apply(options)
                                    .into(photo_thr_img);
                        }
                        // Removing the image and stepping i back keeps the next item from being
                        // skipped.
                        fileAdapter.getFiles().remove(i);
                        i--;
                    }
                }
                fileAdapter.notifyDataSetChanged();
            }
            // Child tasks get a new adapter each load, and item clicks go to onItemClick's
            // child-task branch.
            if (data.getChildList() != null && data.getChildList().size() > 0) {
                child_task_ll.setVisibility(View.VISIBLE);
                child_task_lls.setVisibility(View.VISIBLE);
                childList.clear();
                childList.addAll(data.getChildList());
                childAdapter = new TaskChildAdapter(context, childList);
                child_task_lv.setAdapter(childAdapter);
                child_task_lv.setOnItemClickListener(this);
                action_ll.setBackgroundColor(Color.WHITE);
            } else {
                child_task_ll.setVisibility(View.GONE);
                child_task_lls.setVisibility(View.GONE);
            }
            // Hidden first; the feedback rules further down decide whether it shows again.
            feedback_input_ll.setVisibility(View.GONE);
            boolean hasFinishButton;
            // Type-2 buttons are removed from the response list before it reaches ButtonAdapter;
            // hasFinishButton is set if any button, removed or not, is named 完成.
            if (data.getButtonList() != null && data.getButtonList().size() > 0) {
                Iterator<ButtonList> it = data.getButtonList().iterator();
                hasFinishButton = false;
                while (it.hasNext()) {
                    ButtonList button = it.next();
                    if (button.getType() == 2) {
                        it.remove();
                    }
                    if ("完成".equals(button.getName())) {
                        hasFinishButton = true;
                    }
                }
                buttonAdapter = new ButtonAdapter(context, data.getButtonList());
                action_gv.setAdapter(buttonAdapter);
            } else {
                action_ll.setVisibility(View.GONE);
                action_gv.setVisibility(View.GONE);
                hasFinishButton = false;
            }
            // Only addtype "1" shows the more button; the value is also kept in mapAddType for the
            // assignee navigation.
            if (data.getMapPosition() != null) {
                mapPosition = data.getMapPosition();
                if (mapPosition.getAddtype().equals("3")) {
                    more_action_rl.setVisibility(View.GONE);
                    mapAddType = 3;
                } else if (mapPosition.getAddtype().equals("2")) {
                    more_action_rl.setVisibility(View.GONE);
                    mapAddType = 2;
                } else if (mapPosition.getAddtype().equals("1")) {
                    more_action_rl.setVisibility(View.VISIBLE);
                    mapAddType = 1;
                } else {
                    more_action_rl.setVisibility(View.GONE);
                    mapAddType = 0;
                }
            } else {
                // Without mapPosition the action area and more button are hidden and assigned_ll
                // is disabled.
                action_gv.setVisibility(View.GONE);
                action_ll.setVisibility(View.GONE);
                more_action_rl.setVisibility(View.GONE);
                assigned_ll.setEnabled(false);
            }
            if (data.getSqDutyMain() != null) {
                dutyMain = data.getSqDutyMain();
                feedbackType = dutyMain.getFeedbackType();
                feedbackImageLimit = dutyMain.getFeedbackImageLimit();
                updateInputArea(feedbackType);
                // With neither category nor tag the row is hidden; with a category only, the tag
                // and its dot are hidden; with a tag all three show. An empty category reads 不限.
                if (TextUtils.isEmpty(dutyMain.getCategoryName()) && TextUtils.isEmpty(dutyMain.getTagName())) {
                    task_type_ll.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(dutyMain.getTagName())) {
                    task_type_ll.setVisibility(View.VISIBLE);
                    if (StringUtils2.isEmpty(dutyMain.getCategoryName())) {
                        task_cate_tv.setText("不限");
                    } else {
                        task_cate_tv.setText(dutyMain.getCategoryName());
                    }
                    task_label_tv.setVisibility(View.GONE);
                    spot_img.setVisibility(View.GONE);
                } else {
                    task_type_ll.setVisibility(View.VISIBLE);
                    task_label_tv.setVisibility(View.VISIBLE);
                    spot_img.setVisibility(View.VISIBLE);
                    if (StringUtils2.isEmpty(dutyMain.getCategoryName())) {
                        task_cate_tv.setText("不限");
                    } else {
                        task_cate_tv.setText(dutyMain.getCategoryName());
                    }
                    task_label_tv.setText(dutyMain.getTagName());
                }
                // The feedback form shows only when feedback is on, mapPosition exists, a 完成
                // button came back, and addtype is "2", or addtype is "1" with ismyself 1.
                if (dutyMain.getIsFeedback() == 1) {
                    feedback_ll.setVisibility(View.VISIBLE);
                    if (data.getMapPosition() != null && hasFinishButton && (data.getMapPosition().getAddtype().equals("2")
                            || data.getMapPosition().getAddtype().equals("1") && data.getSqDutyMain().getIsmyself() == 1)) {
                        feedback_input_ll.setVisibility(View.VISIBLE);
                    } else {
                        feedback_input_ll.setVisibility(View.GONE);
                    }
                } else {
                    feedback_ll.setVisibility(View.GONE);
                }
                // Status 0 hides both input areas and removes the click listeners from the
                // assignee, copy, more, send, attach, camera, export and album views and from the
                // action grid.
                if (dutyMain.getStat() == 0) {
                    input_area_ll.setVisibility(View.GONE);
                    feedback_input_ll.setVisibility(View.GONE);
                    assigned_ll.setOnClickListener(null);
                    copy_ll.setOnClickListener(null);
                    more_action_rl.setOnClickListener(null);
                    send_btn.setOnClickListener(null);
                    add_more_img.setOnClickListener(null);
                    take_picture_ll.setOnClickListener(null);
                    expot_ll.setOnClickListener(null);
                    album_picture_ll.setOnClickListener(null);
                    comef_data_ll.setOnClickListener(null);
                    action_gv.setOnItemClickListener(null);
                } else {
                    input_area_ll.setVisibility(View.VISIBLE);
                }
                feedback_tv.setText("已有" + dutyMain.getFeedbackCount() + "人反馈");
                // The form is filled only when visible; options, title, picture row, text,
                // feedback id and images all come from this response.
                if (feedback_input_ll.getVisibility() == View.VISIBLE) {
                    List<FeedbackOptionsBean> optionList = respon.getBody().getData().getFeedback()
                            .getFeedbackOptions();
                    feedbackOptions = optionList;
                    if (optionList != null && optionList.size() > 0) {
                        // Single choice: setSelects is called once for each option marked "true",
                        // so the last such option ends up selected.
                        if (feedbackType == 1) {
                            labels.setSelectType(LabelsView.SelectType.SINGLE);
                            labels.setLabels(feedbackOptions, (label, position, bean) -> singleLabelText(label, position, bean));
                            for (int i = 0; i < feedbackOptions.size(); i++) {
                                if ("true".equals(feedbackOptions.get(i).getOptionValue())) {
                                    labels.setSelects(new int[]{i});
                                }
                            }
                        } else if (feedbackType == 2) {
                            // Multi choice selects every option marked "true" in one call.
                            labels.setSelectType(LabelsView.SelectType.MULTI);
                            labels.setLabels(feedbackOptions, (label, position, bean) -> multiLabelText(label, position, bean));
                            List<Integer> selects = new ArrayList<>();
                            for (int i = 0; i < feedbackOptions.size(); i++) {
                                if ("true".equals(feedbackOptions.get(i).getOptionValue())) {
                                    selects.add(i);
                                }
                            }
                            labels.setSelects(selects);
                        } else if (feedbackType == 3) {
                            initFeedbackList(feedbackOptions);
                        }
                    }
                    String feedbackTitle = dutyMain.getFeedbackTitle();
                    // Falls back to the prompt 主题名称: when no title is set.
                    String title = StringUtils2.isEmpty(feedbackTitle) ? "主题名称:" : feedbackTitle;
                    feedback_title_tv.setText(title);
                    if (dutyMain.getRequiredPicture() == 1) {
                        img_ll.setVisibility(View.VISIBLE);
                    } else {
                        img_ll.setVisibility(View.GONE);
                    }
                    Feedback feedback = data.getFeedback();
                    input_et.setText(feedback.getFeedbackContent());
                    feedbackId = feedback.getFeedbackId();
                    // feedbackFiles is rebuilt from the server's list; the new entries carry only
                    // name and url, so refreshImageGrid loads them from the server.
                    feedbackFiles.clear();
                    for (FeedbackFileList fileItem : feedback.getFeedbackFileList()) {
                        Files files = new Files();
                        files.setFilename(fileItem.getFileName());
                        files.setFileurl(fileItem.getFileUrl());
                        feedbackFiles.add(files);
                    }
                    refreshImageGrid();
                }
                stat = dutyMain.getStat();
                // A task assigned to oneself cannot open the assignee page; the row stays visible
                // but disabled.
                if (dutyMain.getIsmyself() == 1) {
                    assigned_ll.setEnabled(false);
                } else {
                    assigned_ll.setEnabled(true);
                }
                // Urgency 0, 1 and 2 map to green, yellow and red badges; other values leave the
                // badge as it was.
                if (dutyMain.getUrgentType() == 0) {
                    urgentTV.setText("一般");
                    urgentTV.setBackgroundResource(R.drawable.btn_green_circle);
                } else if (dutyMain.getUrgentType() == 1) {
                    urgentTV.setText("严重");
                    urgentTV.setBackgroundResource(R.drawable.btn_yellow_circle);
                } else if (dutyMain.getUrgentType() == 2) {
                    urgentTV.setText("紧急");
                    urgentTV.setBackgroundResource(R.drawable.btn_red_circle);
                }
                if (dutyMain.getDescribe() != null && !dutyMain.getDescribe().equals("")) {
                    CountTV.setText(dutyMain.getDescribe());
                }
                task_content_tv.setText(AppUtils.urlDecode(dutyMain.getContents()));
                // Without a limit the deadline reads 不限时; otherwise the limit row is shown with
                // the deadline and weekday built by formatDateTime.
                if (dutyMain.getIsbylimit() == 0) {
                    time_end_tv.setText("不限时");
                } else {
                    limit_time_ll.setVisibility(View.VISIBLE);
                    time_end_tv.setText(formatDateTime(dutyMain.getLmtTime(), dutyMain.getLimitWeek()) + " 截止");
                }
                // Status text in this order: 4 completed, 0 deleted, 3 awaiting check, then the
                // server's remaining-time text if present, else 未完成.
                if (dutyMain.getStat() == 4) {
                    time_out_tv.setText("已完成");
                } else if (dutyMain.getStat() == 0) {
                    time_out_tv.setText("已删除");
                } else if (dutyMain.getStat() == 3) {
                    time_out_tv.setText("待验收");
                } else if (!TextUtils.isEmpty(dutyMain.getDistanceLimitTime())) {
                    time_out_tv.setText(dutyMain.getDistanceLimitTime());
                } else {
                    time_out_tv.setText("未完成");
                }
                if (TextUtils.isEmpty(dutyMain.getUserPlanTime())) {
                    user_plan_ll.setVisibility(View.GONE);
                } else {
                    user_plan_ll.setVisibility(View.VISIBLE);
                    plan_time_tv.setText(formatDateTime(dutyMain.getUserPlanTime(), dutyMain.getUserPlanWeek()));
                }
                time_action_tv.setText(formatDateTime(dutyMain.getCrtTime(), dutyMain.getCrtWeek()));
                // Creator line by addtype: "3" copied by the creator, "2" assigned by the creator,
                // "1" created by me, anything else created by the named user.
                if (data.getMapPosition() != null) {
                    if (data.getMapPosition().getAddtype().equals("3")) {
                        task_user_name.setText(dutyMain.getCrtUserName() + " 抄送");
                    } else if (data.getMapPosition().getAddtype().equals("2")) {
                        task_user_name.setText(dutyMain.getCrtUserName() + " 指派");
                    } else if (data.getMapPosition().getAddtype().equals("1")) {
                        task_user_name.setText("我发起的");
                    } else {
                        task_user_name.setText(dutyMain.getCrtUserName() + "发起的");
                    }
                }
                if (TextUtils.isEmpty(dutyMain.getDonTime())) {
                    don_time_ll.setVisibility(View.GONE);
                } else {
                    don_time_ll.setVisibility(View.VISIBLE);
                    don_time_out.setText(dutyMain.getFinishTime());
                    don_time_tv.setText(formatDateTime(dutyMain.getDonTime(), dutyMain.getDonWeek()));
                }
                // A missing or non-numeric count counts as 0 and hides the copy row. Example: "3"
                // with name A shows A等3人, and "1" shows just A.
                int copyCount;
                if (!TextUtils.isEmpty(dutyMain.getCopytocount())) {
                    try {
                        copyCount = Integer.parseInt(dutyMain.getCopytocount());
                    } catch (Exception e) {
                        e.printStackTrace();
                        copyCount = 0;
                    }
                } else {
                    copyCount = 0;
                }
                if (copyCount > 0) {
                    copy_ll.setVisibility(View.VISIBLE);
                    if (copyCount > 1) {
                        copy_don_tv.setText(dutyMain.getCopyName() + "等" + copyCount + "人");
                    } else {
                        copy_don_tv.setText(dutyMain.getCopyName());
                    }
                } else {
                    copy_ll.setVisibility(View.GONE);
                }
                // finishCount is a string compared with "0" and with apptocount as text. Example:
                // apptocount 3 with finishCount "3" shows 所有人完成, with "2" shows 已有2人完成.
                if (dutyMain.getApptocount() > 0) {
                    if (dutyMain.getApptocount() > 1) {
                        assigned_tv.setText("指派：" + dutyMain.getPointName() + "等" + dutyMain.getApptocount()
                                + "人");
                    } else {
                        assigned_tv.setText("指派：" + dutyMain.getPointName());
                    }
                    if (dutyMain.getFinishCount().equals("0")) {
                        assigned_don_tv.setText("暂无人完成");
                    } else if (dutyMain.getFinishCount().equals("" + dutyMain.getApptocount())) {
                        assigned_don_tv.setText("所有人完成");
                    } else {
                        assigned_don_tv.setText("已有" + dutyMain.getFinishCount() + "人完成");
                    }
                    assigned_ll.setVisibility(View.VISIBLE);
                } else {
                    // With no assignee count, any finishCount other than "0" reads as 所有人完成, and
                    // assigned_ll visibility is left as it was.
                    if (dutyMain.getFinishCount().equals("0")) {
                        assigned_don_tv.setText("暂无人完成");
                    } else {
                        assigned_don_tv.setText("所有人完成");
                    }
                    assigned_tv.setText("指派：" + dutyMain.getPointName());
                }
                // The parent link stores the parent id as its tag for the comef_task_ll click.
                if (TextUtils.isEmpty(dutyMain.getParentName())) {
                    comef_task_ll.setVisibility(View.GONE);
                } else {
                    comef_task_ll.setVisibility(View.VISIBLE);
                    comef_task_tv.setText(AppUtils.urlDecode(dutyMain.getParentName()));
                    comef_task_ll.setOnClickListener(this);
                    comef_task_ll.setTag(dutyMain.getParentId());
                }
                if (TextUtils.isEmpty(dutyMain.getRptUrl())) {
                    comef_data_ll.setVisibility(View.GONE);
                } else {
                    comef_data_ll.setVisibility(View.VISIBLE);
                    comef_data_tv.setText(dutyMain.getRptName());
                }
            }
        }
        // Paging is reset and reply page 1 of type 0 is requested; the caller's waiting dialog is
        // closed when those replies arrive.
        replyType = 0;
        pageIndex = 1;
        deletingIndex = -1;
        loaded = true;
        taskPresenter.loadDutyReplies(mainId, 0, 1, pageSize);
    }

    /**
     * Label text provider for the single-choice LabelsView: each option is shown by its name.
     */
    private static CharSequence singleLabelText(TextView label, int position, FeedbackOptionsBean bean) {
        return bean.getOptionName();
    }

    /**
     * Same name-based text provider for the multi-choice labels.
     */
    private static CharSequence multiLabelText(TextView label, int position, FeedbackOptionsBean bean) {
        return bean.getOptionName();
    }

    @Override
    public void showDutyReceiveError(String s) {
        AppUtils.showToast(context, s);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon respon) {
        DialogHelper.getInstance().dismissAll();
        // The result message stays for one second, then it is cancelled and a click on the back
        // button leaves the page.
        final Toast resultToast = AppUtils.showToast(context, respon.getBody().getInfo());
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultToast.cancel();
                rltBackRoot.callOnClick();
            }
        }, 1000);
    }

    @Override
    public void showReplyDeleteError(String s) {
        AppUtils.showToast(context, s);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyCheckError(String s) {
        AppUtils.showToast(context, s);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAttachmentDeleteError(String s) {
        AppUtils.showToast(context, s);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyReceived(TaskpeopleRespon respon) {

        // Reloads so status, buttons and replies reflect the received task; the waiting dialog
        // closes when the replies arrive.
        AppUtils.showToast(context, respon.getBody().getInfo());
        taskPresenter.loadDutyById(mainId);
    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon respon) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {

    }

    @Override
    public void showGroupResponses(GroupResponseList respon) {

    }

    /**
     * Rebuilds imageUrls from feedbackFiles in list order, so grid positions match feedbackFiles
     * indexes, and sets the grid cap to feedbackImageLimit before redrawing.
     */
    void refreshImageGrid() {
        imageUrls.clear();
        Iterator<Files> it = feedbackFiles.iterator();
        RequestOptions options = new RequestOptions()

                .error(R.drawable.img_loading_failed)

                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        while (it.hasNext()) {
            Files fileItem = it.next();
            // Entries with a local path show that file; the rest load from the server URL prefixed
            // with AppConfig.companyServerUrl.
            if (TextUtils.isEmpty(fileItem.getLocalUrl())) {
                imageUrls.add(AppConfig.companyServerUrl + fileItem.getFileurl());
                continue;
            }
            imageUrls.add(fileItem.getLocalUrl());
        }

        imageAdapter.setMaxSize(feedbackImageLimit);
        imageAdapter.setPaths(imageUrls);

        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon respon) {
        AppUtils.showToast(context, respon.getBody().getInfo());
        taskPresenter.loadDutyById(mainId);
    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon respon) {
        AppUtils.showToast(context, respon.getBody().getInfo());
        // Reloads the current tab and page; with deletingIndex set, showDutyReplies only removes
        // the deleted entry from replyList.
        taskPresenter.loadDutyReplies(mainId, replyType, pageIndex, pageSize);
    }

    @Override
    public void showDutyChecked(TaskpeopleRespon respon) {
        AppUtils.showToast(context, respon.getBody().getInfo());
        taskPresenter.loadDutyById(mainId);
    }

    @Override
    public void showDutyReturned(TaskpeopleRespon respon) {
        AppUtils.showToast(context, respon.getBody().getInfo());
        taskPresenter.loadDutyById(mainId);
    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon respon) {

        taskPresenter.loadDutyById(mainId);
    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyUserInfo(TaskpeopleRespon respon) {

    }

    @Override
    public void onFeedbackListError(String s) {

    }

    @Override
    public void showDutyUpdated(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyDynamicListError(String s) {

    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse feedbackListResponse) {

    }

    @Override
    public void showAttachmentDeleted(TaskpeopleRespon respon) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, respon.getBody().getInfo());
        // Removes the Files entry stored when its delete icon was tapped, then redraws the grid.
        feedbackFiles.remove(selectedFile);

        refreshImageGrid();
    }


    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyRepliesError(String s) {
        // Stops both refresh animations before reporting, as onRequestError does.
        smart_refresh.finishLoadMore(true);
        smart_refresh.finishRefresh(true);

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    @Override
    public void showDutyHastened(TaskpeopleRespon respon) {
    }

    @Override
    public void showUserTree(TaskpeopleResponList TaskPeopleResponList) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList TaskPeopleResponList) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList TaskPeopleResponList) {

    }

    /**
     * Builds FileList entries from the upload result, typing each 1 for an image and 2 otherwise,
     * then posts only the first one as a reply with its type, original name and url.
     */
    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList taskPeopleResponList) {
        Iterator<TaskData> it = taskPeopleResponList.getBody().getData().iterator();
        List<FileList> fileLists = new LinkedList<>();
        // matches() needs the whole file type to equal one of these lower-case names, so "png"
        // gives 1 while "PNG" or "pdf" give 2.
        Pattern pattern = Pattern.compile("bmp|gif|jpeg|jpg|png");

        while (it.hasNext()) {
            TaskData data = it.next();
            FileList fileList = new FileList();
            fileList.setFileurl(data.getFileUrl());
            if (pattern.matcher(data.getFileType()).matches()) {
                fileList.setFiletype(1);
            } else {
                fileList.setFiletype(2);
            }

            fileList.setFilename(data.getOldName());
            fileLists.add(fileList);
        }
        AppUtils.showToast(context, taskPeopleResponList.getBody().getInfo());

        taskPresenter.replyDuty(mainId, "" + fileLists.get(0).getFiletype(), fileLists.get(0).getFilename(),
                fileLists.get(0).getFileurl(), "");
    }

    @Override
    public void showDutyTagDeleteError(String s) {

    }

    @Override
    public void showDutyReplyError(String s) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, s);
    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon respon) {
        // Code 4 shows a confirm dialog whose button calls onRetryClick to reload the task; other
        // responses only show their message.
        if (respon != null && respon.getBody().getCode() == 4) {
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(context, "提示", "", "确定", respon.getBody().getInfo(), this::onRetryClick, null);
        } else if (respon != null) {
            AppUtils.showToast(context, respon.getBody().getInfo());
        }

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon respon) {
        // A new reply moves the dynamics tab (type 1) back to the first tab; other tabs stay.
        // Paging restarts at page 1 and the input is cleared.
        if (replyType == 1) {
            replyType = 0;
            card_fst.setChecked(true);
            card_sed.setChecked(false);
            card_thr.setChecked(false);
        }
        pageIndex = 1;
        deletingIndex = -1;
        discuss_input_et.setText("");
        taskPresenter.loadDutyReplies(mainId, replyType, pageIndex, pageSize);
    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon respon) {

    }

    /**
     * Merges one reply response into replyList and updates the counts shown on the three tabs.
     */
    @Override
    public void showDutyReplies(TaskpeopleRespon respon) {

        if (respon.getBody().getData() != null) {
            // Page 1 with no pending delete replaces the list; a pending delete removes only that
            // position and ignores the returned page; otherwise the page is appended. Example:
            // after two load-mores at 15 per page the list holds 45 replies.
            if (pageIndex == 1 && deletingIndex < 0) {
                replyList.clear();
            }
            if (deletingIndex >= 0) {
                replyList.remove(deletingIndex);
                deletingIndex = -1;
            } else {
                replyList.addAll(respon.getBody().getData().getList());
            }
            totalPage = respon.getBody().getData().getTotalPage();
            card_fst.setText("全部" + respon.getBody().getData().getAllcount());
            card_sed.setText("只看回复" + respon.getBody().getData().getReplaycount());
            card_thr.setText("只看动态" + respon.getBody().getData().getTrendscount());

            // The adapter is created once over replyList; later responses only notify it.
            if (replyAdapter == null) {
                replyAdapter = new TaskReplyAdapter(context, replyList, this);
                reply_content_lv.setAdapter(replyAdapter);
            } else {
                replyAdapter.notifyDataSetChanged();

            }


        }


        // Ends both refresh animations and closes the waiting dialog whether or not data came
        // back.
        smart_refresh.finishRefresh(true);
        smart_refresh.finishLoadMore(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onFragmentMessage(Message msg) {
        // what 100 uploads the compressed File in obj as a feedback image, staging one Files
        // record in localFiles for showUploadedTaskFiles. Any other what adds a File built from
        // picturePath to uploadFiles and uploads the list through uploadFilesWithType with type 0.
        if (msg.what == 100) {
            File file = (File) msg.obj;
            localFiles.clear();
            Files fileInfo = new Files();
            fileInfo.setLocalUrl(file.getPath());
            fileInfo.setFilename(file.getName());
            localFiles.add(fileInfo);
            List<File> fileList = new ArrayList<>();
            fileList.add(file);

            // 调用上传图片接口
            taskPresenter.uploadFiles(fileList);

        } else {
            File file = new File(picturePath);
            uploadFiles.add(file);
            taskPresenter.uploadFilesWithType(uploadFiles, 0);
        }
    }

    @Override
    public void showPlanTimeError(String s) {
        AppUtils.showToast(context, s);

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon respon) {

    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList taskPeopleResponList) {

        Iterator<TaskData> it = taskPeopleResponList.getBody().getData().iterator();
        // localFiles is appended first so the loop can give each new entry its server url: each
        // result fills the first entry with the same file name and no url yet. Example: two picks
        // both named a.jpg receive the two urls in response order.
        feedbackFiles.addAll(localFiles);
        while (it.hasNext()) {
            TaskData data = it.next();
            for (Files fileItem : feedbackFiles) {
                if (fileItem.getFilename().equals(data.getOldName()) && TextUtils.isEmpty(fileItem.getFileurl())) {
                    fileItem.setFileurl(data.getFileUrl());
                    break;
                }

            }

        }

        // 刷新图片列表
        refreshImageGrid();

        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, "上传成功");
        // Clears PictureSelector's image cache once the upload is handled.
        com.luck.picture.lib.tools.PictureFileUtils.deleteCacheDirFile(getActivity(), PictureMimeType.ofImage());
    }

    @Override
    public void showDutyReturnError(String info) {
        AppUtils.showToast(context, info);

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyCategoryListError(String info) {

    }

    @Override
    public void showDutyUpdateError(String s) {

    }

    @Override
    public void showDutyHastenError(String s) {

    }

    @Override
    public void showDutyTransferError(String s) {

    }

    @Override
    public void showDutyDeleteError(String s) {
        AppUtils.showToast(context, s);

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyTagInsertError(String s) {

    }

    @Override
    public void showDutyTagListError(String s) {

    }

    @Override
    public void showFeedbackConfigError(String s) {

    }

    @Override
    public void showUserTreeError(String s) {

    }

    @Override
    public void showDutyUserInfoError(String s) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon respon) {

    }

    @Override
    public void showDutyListError(String s) {

    }

    @Override
    public void showGroupResponsesError(String s) {

    }

    @Override
    public void showGroupPersonError(String s) {

    }

    @Override
    public void showDutyInserted(TaskpeopleRespon respon) {

    }

    @Override
    public void onFeedbackTitlesDeleted(TaskpeopleRespon taskPeopleResponList) {

    }

    @Override
    public void showDutyInsertError(String s) {

    }

    @Override
    public void showExecutorTransferError(String s) {

    }

    @Override
    public void onFeedbackTitleInserted(TaskpeopleRespon taskPeopleResponList) {

    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon respon) {
        // Code 3 shows the message and leaves the page after one second through pendingRunnable;
        // any other code hides the content and the reply bar and stays on the page.
        if (respon.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();

            AppUtils.showToast(getContext(), respon.getBody().getInfo());
            pendingRunnable = () -> exitPage();
            handler.postDelayed(pendingRunnable, 1000);

        } else {
            scroll_ll.setVisibility(View.GONE);
            input_area_ll.setVisibility(View.GONE);
            AppUtils.showToast(context, respon.getBody().getInfo());

            DialogHelper.getInstance().dismissAll();
        }
    }

    private void exitPage() {
        getActivity().onBackPressed();
    }

    @Override
    public void showUserFeedbackListError(String s) {

    }

    @Override
    public void onFeedbackUpdated(TaskpeopleRespon taskPeopleResponList, Boolean needRefresh) {

        // needRefresh means the complete button started this save, so the task is completed next
        // and the waiting dialog stays open; otherwise the server message is shown and the dialogs
        // close.
        if (needRefresh) {
            taskPresenter.completeDuty(mainId);
        } else {
            if (taskPeopleResponList != null && taskPeopleResponList.getBody().getCode() == 0) {
                AppUtils.showToast(context, taskPeopleResponList.getBody().getInfo());
            } else if (taskPeopleResponList != null) {
                AppUtils.showToast(context, taskPeopleResponList.getBody().getInfo());
            }

            DialogHelper.getInstance().dismissAll();
        }

    }

    @Override
    public void showTaskI9(String s) {

    }

    @Override
    public void onFeedbackListLoaded(TaskpeopleRespon taskPeopleResponList) {

    }

    @Override
    public void onFeedbackInserted(TaskpeopleRespon taskPeopleResponList, Boolean needRefresh) {
        if (needRefresh) {
            taskPresenter.completeDuty(mainId);
        } else {
            if (taskPeopleResponList != null && taskPeopleResponList.getBody().getCode() == 0) {
                AppUtils.showToast(context, taskPeopleResponList.getBody().getInfo());
                // A successful insert stores the new record id, so the next save updates that
                // record instead of inserting again.
                feedbackId = taskPeopleResponList.getBody().getData().getId();
            } else if (taskPeopleResponList != null) {
                AppUtils.showToast(context, taskPeopleResponList.getBody().getInfo());
            }

            DialogHelper.getInstance().dismissAll();
        }

    }

    /**
     * Reads the whole file into one array sized by its length and returns it as Base64 with
     * DEFAULT line wrapping.
     */
    public String fileToBase64(String path) throws Exception {
        File file = new File(path);
        FileInputStream stream = new FileInputStream(file);
        byte[] bytes = new byte[(int) file.length()];
        stream.read(bytes);
        stream.close();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    // 今年的时间省略年份，"+" 处替换为星期
    String formatDateTime(String time, String week) {
        // Parses yyyy-MM-dd HH:mm:ss, and times in the current year drop the year. The " + " in
        // the output pattern is replaced by week, so a current-year time with week W becomes
        // MM月dd日 W HH:mm. An unparsable time returns an empty string.
        String result = "";
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            if (yearFormat.format(calendar.getTime()).equals(yearFormat.format(new Date()))) {
                result = new SimpleDateFormat("MM月dd日 + HH:mm").format(calendar.getTime());
            } else {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
                result = new SimpleDateFormat("yyyy年MM月dd日 + HH:mm").format(calendar.getTime());
            }
            result = result.replace("+", week);
        } catch (ParseException e) {
        }
        return result;
    }


    /**
     * Builds the plan-reason popup in inputDialog; confirming sends selectedId and the typed
     * reason through setPlanTime.
     */
    private void showPlanReasonDialog() {
        final View view = View.inflate(context, R.layout.dialog_input, null);
        final EditText input_et = view.findViewById(R.id.input_et);
        final TextView title = view.findViewById(R.id.title);
        input_et.setHint("请输入计划原因");
        final TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView cencelButton = view.findViewById(R.id.negativeButton);
        cencelButton.setOnClickListener(v -> dismissPlanDialog(v));
        positiveButton.setOnClickListener(v -> confirmPlanReason(input_et, v));
        title.setText("设置计划原因");
        inputDialog = new PopupHelper.Builder(context)
                .setCustomView(view)
                .create();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputMethodManager.hideSoftInputFromWindow(reply_content_lv.getWindowToken(), 0);
            }
        });
        inputDialog.show();
    }

    private void confirmPlanReason(EditText input_et, View v2) {
        inputDialog.dismiss();
        DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
        // showPlanTimeSet reloads the task on success; showPlanTimeError shows the message.
        taskPresenter.setPlanTime(mainId, selectedId, input_et.getText().toString());

    }

    private void dismissPlanDialog(View v1) {

        inputDialog.dismiss();
    }

    /**
     * Switching tabs clears deletingIndex, restarts at page 1 and reloads with the tab's type
     * under a waiting dialog.
     */
    void initRadioGroup() {
        radiogroup_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                deletingIndex = -1;
                if (checkedId == R.id.card_fst) {
                    card_fst.setChecked(true);
                    card_sed.setChecked(false);
                    card_thr.setChecked(false);
                    replyType = 0;
                    pageIndex = 1;
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", TaskDscFragment.this);
                    taskPresenter.loadDutyReplies(mainId, replyType, pageIndex, pageSize);
                } else if (checkedId == R.id.card_sed) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(true);
                    card_thr.setChecked(false);
                    replyType = 2;
                    pageIndex = 1;
                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", TaskDscFragment.this);
                    taskPresenter.loadDutyReplies(mainId, replyType, pageIndex, pageSize);
                } else if (checkedId == R.id.card_thr) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(false);
                    card_thr.setChecked(true);
                    replyType = 1;
                    pageIndex = 1;

                    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", TaskDscFragment.this);
                    taskPresenter.loadDutyReplies(mainId, replyType, pageIndex, pageSize);
                }
            }
        });
    }

    @Override
    public void navigate(failure.PageRequest pageRequest) {

    }

    /**
     * Chains the date picker, then an hour-minute popup, then the reason dialog. The dialog and
     * today's year, month, day and hour are captured on the first call and reused on later ones.
     */
    void showDatePicker() {
        if (datePicker == null) {
            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int months = calendar.get(Calendar.MONTH);
            int days = calendar.get(Calendar.DAY_OF_MONTH);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

            // Single-element array so the anonymous listener can assign the popup through a
            // captured final variable.
            HourMinutePopWin[] hourMinutePopWin = {null};
            datePicker = new DatePickerDialog(context, 0,
                    null, mYear, months, days);
            // Dates before the moment of creation cannot be picked.
            datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
            // 设置button文本
            datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            datePicker.dismiss();

                        }
                    });
            datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The picker is dismissed first, then its selected date is read back.
                            datePicker.dismiss();
                            final int selectedYear = datePicker.getDatePicker().getYear();
                            final int selectedMonth = datePicker.getDatePicker().getMonth();
                            final int selectedDay = datePicker.getDatePicker().getDayOfMonth();
                            // 选中当天时只能从当前小时开始选择
                            int startHour = selectedYear == mYear && selectedMonth == months && selectedDay == days ? hourOfDay : 0;
                            // The hour list starts at the current hour only when the picked year,
                            // month and day equal today's.
                            hourMinutePopWin[0] = new HourMinutePopWin(context, startHour,
                                    new HourMinutePopWin.OnHourMinuteSelectedListener() {

                                @Override
                                public void onSelected(boolean isSubmit, int hour,
                                                       int minute) {
                                    if (isSubmit) {
                                        // Seconds are set to 0 and the combined time is formatted
                                        // into selectedId before the reason dialog opens.
                                        calendar.set(selectedYear, selectedMonth, selectedDay, hour, minute, 0);
                                        selectedId = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                                .format(calendar.getTime());
                                        showPlanReasonDialog();
                                    }

                                }
                            });
                            hourMinutePopWin[0].showPopWin(getActivity());

                        }
                    });
            datePicker.show();
        } else {
            datePicker.show();
        }
    }


}
