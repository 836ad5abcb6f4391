/*
 * Runs a form that creates a task or, when type is 2, edits an existing one, and acts as the view
 * for a presenter whose results come back through the TaskView callbacks below. In edit mode,
 * loadDutyById leads to showDutyDetail, which fills the form and then asks for loadDutyUserInfo;
 * otherwise loadDraft offers the JSON draft kept in the cache file new_task.txt, which saveDraft
 * rewrites when the activity finishes. Attachments are picked or shot, compressed and sent with
 * uploadFiles, and showUploadedTaskFiles pairs each returned item with the local path at the same
 * index in localPaths. Assignees, copy recipients, category, label and feedback text come back
 * from other pages as EventBus events, so the fragment registers in onCreate and unregisters in
 * onDestroyView. Submitting disables the controls, builds a DutyMain and calls insertMainDuty, or
 * for an edit calls deleteAttachment first and updateDuty once that delete succeeds.
 */
package com.telnobex.sq.sh.fragment.find;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.DutyMain;
import com.telnobex.sq.bean.request.task.DutyMainTask;
import com.telnobex.sq.bean.request.task.FileList;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.Copyers;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.FeedbackOptions;
import com.telnobex.sq.bean.respone.task.FeedbackOptionsBean;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.Pointers;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.HourMinutePopWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.find.FileListAdapter;
import com.telnobex.sq.sh.adapter.find.TaskFileAdapter;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.sh.viewbyself.BottomDialog;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.JAListView;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;

import app.event.CateChangeEvent;
import app.event.CheckingBundle;
import app.event.StringPair;
import app.event.TextValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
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

import me.nereo.multi_image_selector.MultiImageSelector;

import failure.ActivityCallback;
import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's TaskView, as the single click listener for every form control and
 * attachment row, and as the item listener for the photo source popup. Only the create and edit
 * callbacks do real work; most of the others at the end of the class are empty.
 */
public class TaskNewFragment extends BaseFragment implements View.OnClickListener, TaskView, AdapterView.OnItemClickListener {

    public static final String TAG = "TaskNewFragment";
    @BindView(R.id.task_content_et)
    EditText task_content_et;
    @BindView(R.id.assigned_sel_tv)
    TextView assigned_sel_tv;
    @BindView(R.id.assigned_ll)
    RelativeLayout assigned_rl;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.btnTV)
    TextView btnTV;
    @BindView(R.id.copy_sel_tv)
    TextView copy_sel_tv;
    @BindView(R.id.add_accessory)
    ImageView add_accessory;
    @BindView(R.id.file_lv)
    JAListView file_lv;

    /**
     * Holds server FileList entries while editing. It stays null until showDutyDetail or
     * showUploadedTaskFiles creates it, so code that can run outside edit mode checks it for null
     * first.
     */
    FileListAdapter attachmentAdapter;
    /**
     * Backs the attachment list for a new task. It wraps the same files list that drafts
     * serialize, so changes to files show after notifyDataSetChanged without copying anything.
     */
    TaskFileAdapter fileAdapter;
    @BindView(R.id.copy_add_rl)
    RelativeLayout copy_add_rl;
    @BindView(R.id.acceptance_rl)
    RelativeLayout acceptance_rl;
    @BindView(R.id.auto_sucess_rl)
    RelativeLayout auto_sucess_rl;
    @BindView(R.id.sms_rl)
    RelativeLayout sms_rl;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.task_new_ll)
    LinearLayout task_new_ll;
    PhotoOrPictureWin photoWin;
    @BindView(R.id.feedback_rl)
    RelativeLayout feedback_rl;
    /**
     * Deadline text as shown on screen. Drafts store it next to limitTime so that fillFromTask can
     * show a restored deadline without formatting it again.
     */
    String limitTimeShow;
    @BindView(R.id.feedback_switch)
    Switch feedback_switch;
    DatePickerDialog datePicker;

    @BindView(R.id.add_title_tv)
    TextView add_title_tv;
    @BindView(R.id.input_feedback_et)
    EditText input_feedback_et;

    View rootView;
    @BindView(R.id.limitTV)
    EditText limitTV;
    @BindView(R.id.time_set_rl)
    RelativeLayout time_set_rl;
    @BindView(R.id.time_sets_tv)
    TextView time_sets_tv;
    String tempText;
    /**
     * Chooses how the feedback box behaves. With 0 the box is editable free text and setText
     * clears it. With 1, 2 or 3 the box is read-only and filled with the option summary.
     * showDutyDetail or showFeedbackConfig sets it.
     */
    private int feedbackType;
    private ImgShowWin imgShowWin;
    /**
     * Summary pair built from the feedback options. The title becomes the feedback title for
     * non-text types, and both are posted together as a StringPair.
     */
    private String feedbackTitleText;
    private String feedbackOptionsText;
    /**
     * Set only by showDutyDetail. showUserTree reads its auto-complete flag, so that callback
     * depends on the detail having arrived first.
     */
    private TaskData taskData;
    private int feedbackImageLimit;
    /**
     * Built by submitTask. In edit mode submitEdit sends this same instance after the attachment
     * delete returns, so submitEdit only works after a submitTask in the same session.
     */
    DutyMain dutyMain;
    /**
     * Draft parsed by restoreDraft and applied by fillFromTask. It is null when no draft was
     * restored.
     */
    DutyMainTask dutyMainTask;
    /**
     * Kept when showDutyDetailError schedules the delayed goBack, so onDestroyView can tell that
     * something is pending and clear it.
     */
    private Runnable delayedRunnable;

    @BindView(R.id.procedureDescTv)
    TextView procedureDescTv;
    @BindView(R.id.choose_cate_rl)
    RelativeLayout choose_cate_rl;
    @BindView(R.id.choose_cate_txtv)
    TextView choose_cate_txtv;

    @BindView(R.id.choose_label_rl)
    RelativeLayout choose_label_rl;
    @BindView(R.id.choose_label_txtv)
    TextView choose_label_txtv;

    @BindView(R.id.choose_urgent_rl)
    RelativeLayout choose_urgent_rl;
    @BindView(R.id.choose_urgent_txtv)
    TextView choose_urgent_txtv;
    @BindView(R.id.only_camera_tv)
    TextView only_camera_tv;
    @BindView(R.id.need_photo_tv)
    TextView need_photo_tv;
    @BindView(R.id.title_feedback_tv)
    TextView title_feedback_tv;
    @BindView(R.id.title_feedback_rl)
    RelativeLayout title_feedback_rl;
    /**
     * Besides edit mode, type 3 uploads uploadPath when the form opens, shifts page types when the
     * host is ReportActivity, and changes the toast and navigation after an insert.
     */
    public int type; // 2 为修改任务
    public String parentId = "";
    public String mainId = "";
    public String rptId;
    /**
     * May hold "address:name". submitTask splits it at ':' into rptUrl and rptName, and keeps the
     * whole string as the URL when there is no ':'.
     */
    public String rptUrl = "";
    public String rptParam;
    private com.telnobex.sq.sh.presenter.TaskView presenter;
    /**
     * Attachments of a new task. fileAdapter displays it, buildDraftJson saves it, and submitTask
     * converts it into fileListBody.
     */
    private List<Files> files = new LinkedList();
    /**
     * Passed to MultiImageSelector as its preselected origin list.
     */
    ArrayList<String> picPaths = new ArrayList();
    /**
     * Selected assignees. A lone entry whose id is "" is the self placeholder: it sets ismyself to
     * 1, and it is left out whenever ids are sent.
     */
    private List<UserTree> pointers = new LinkedList();
    private List<UserTree> copyers = new LinkedList();
    /**
     * Files of the current upload batch. Every path that starts an upload clears this list first,
     * so batches do not pile up.
     */
    private List<File> uploadFiles = new LinkedList<>();
    /**
     * Request-side file list sent with insertMainDuty or updateDuty. Both submit paths clear it
     * and rebuild it right before sending.
     */
    private List<FileList> fileListBody = new LinkedList<>();
    /**
     * Set from outside the fragment. For type 3 it is uploaded when the form opens, and
     * showUploadedTaskFiles deletes the file and blanks the field after any upload succeeds.
     */
    public String uploadPath = "";
    /**
     * Local source paths of the current batch, in the same order as uploadFiles.
     * showUploadedTaskFiles reads entry i for response item i, so both lists must be cleared and
     * filled together.
     */
    private List<String> localPaths = new LinkedList();
    /**
     * Server URLs of attachments removed on screen while editing. They are deleted on the server
     * during submit, before the update is sent.
     */
    List<String> deletedUrls = new LinkedList();
    /**
     * Becomes 1 as soon as any user tree entry with addtype "2" is read, and it is never reset.
     * Both people pickers receive it through PageRequest.addType.
     */
    int addType = 0;

    /**
     * Urgency level 0, 1 or 2 chosen in the bottom dialog, and sent with submitTask. It starts at
     * 0.
     */
    private int urgentType;

    /**
     * Cleared by showDutyInserted so that saveDraft does not write a task that was just sent back
     * as a draft when the activity finishes.
     */
    boolean saveDraftOnPause = true;
    private String selLabel = "";
    private String selCateId;
    private String cateName = "";

    /**
     * Selection handed back to PictureSelector through selectionData, and replaced by each result
     * that arrives under request code 188.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private boolean hasChanged = false;

    private List<FeedbackOptions> feedbackOptions = new ArrayList<>();
    private List<FeedbackOptionsBean> feedbackOptionBeans = new ArrayList<>();
    /**
     * First path from the camera result. queueSelectedPhoto and onFragmentMessage both read it, so
     * it has to stay set until the upload request has been made.
     */
    private String pendingPhotoPath;

    /**
     * Reports whether the text overflows its box. maxScrollY is the height of the text layout
     * minus the visible text area. Example: 600 px of text in a box that shows 400 px gives 200,
     * and scrollY 0 is below 199, so the result is true. When the text fits, maxScrollY is 0 or
     * negative and the result is false.
     */
    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int maxScrollY = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        // Equal heights mean there is nothing to scroll, so the touch listener leaves the parent's
        // touch handling alone.
        if (maxScrollY == 0) {
            return false;
        }
        // True whenever the view is not pinned at the top with no room to move. At the bottom
        // (scrollY 199 of 200) it is still true because scrollY is above 0.
        return scrollY > 0 || scrollY < maxScrollY - 1;
    }

    /**
     * Runs only for non-edit forms, from initView. The answer arrives later through the dialog
     * buttons, so the type-3 upload in this method runs only when there is no draft.
     */
    private void loadDraft() {
        String draftPath = getContext().getCacheDir().getPath() + "/new_task.txt";
        File file = new File(draftPath);
        if (file.exists()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setMessage("已有草稿，是否使用？");
            // Restoring a draft does not start the uploadPath upload. Only the 否 button goes on to
            // upload, through discardDraft.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "是", (dialogInterface, i) -> restoreDraft(file, dialogInterface, i));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "否", (dialogInterface, i) -> discardDraft(file, dialogInterface, i));
            alertDialog.show();
            // Buttons exist only after show(), so the grey colour is set after showing the dialog.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        } else if (type == 3 && !TextUtils.isEmpty(uploadPath)) {
            // With no draft there is nothing to wait for, so the file handed in is uploaded at
            // once.
            uploadSinglePath(uploadPath);
        }
    }

    /**
     * Called from every onCreateView, so a recreated view binds again and again runs either
     * loadDutyById or loadDraft.
     */
    private void initView(View root, Bundle savedInstanceState) {
        // Binds the @BindView fields into root. Every view access after this depends on it, so it
        // must stay first.
        ButterKnife.bind(this, root);
        // Initialises FileDownloader before openExcelFile can start a download.
        FileDownloader.setup(getContext());
        presenter = new TaskDutyPresenter(this);
        btnTV.setVisibility(View.VISIBLE);
        btnTV.setText("发布任务");
        txtvMore.setVisibility(View.GONE);
        txtvMore.setText("发送  ");

        // The keyboard manager is kept for onClick, which hides the soft keyboard before handling
        // any tap.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        assigned_rl.setOnClickListener(this);
        copy_add_rl.setOnClickListener(this);
        add_accessory.setOnClickListener(this);
        time_set_rl.setOnClickListener(this);
        txtvMore.setOnClickListener(this);
        btnTV.setOnClickListener(this);
        acceptance_rl.setOnClickListener(this);
        add_title_tv.setOnClickListener(this);
        only_camera_tv.setOnClickListener(this);
        feedback_rl.setOnClickListener(this);
        need_photo_tv.setOnClickListener(this);
        sms_rl.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);
        auto_sucess_rl.setOnClickListener(this);
        choose_label_rl.setOnClickListener(this);
        procedureDescTv.setOnClickListener(this);
        choose_cate_rl.setOnClickListener(this);
        choose_urgent_rl.setOnClickListener(this);
        file_lv.setVisibility(View.VISIBLE);
        //利用代码创建描边背景并设置 自定义drawable dp dp 边框颜色  内部颜色
        add_title_tv.setBackground(AppUtils.createRoundRectStrokeDrawable(DensityUtil.dp2px(3), DensityUtil.dp2px(1), Color.parseColor("#2181d2"), Color.WHITE));

        input_feedback_et.setBackground(AppUtils.createRoundRectStrokeDrawable(DensityUtil.dp2px(3), DensityUtil.dp2px(0.5f), Color.parseColor("#dddddd"), Color.WHITE));

        // Reads the keys that onSaveInstanceState writes, including "mainID" with a capital D. A
        // key renamed in only one of the two places comes back null.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            parentId = savedInstanceState.getString("parentId");
            mainId = savedInstanceState.getString("mainID");
            selLabel = savedInstanceState.getString("selLabel");
            selCateId = savedInstanceState.getString("selCateId");
        }
        // Edit mode keeps task_new_ll hidden until showDutyDetail reveals it. The waiting dialog
        // stays up until a detail, error or user-info callback dismisses it.
        if (type == 2) {
            btnTV.setText("修改任务");
            txtvTitle.setText("修改任务");
            txtvMore.setText("保存");
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...", this);
            presenter.loadDutyById(mainId);
        } else {
            // A new task shows the form at once. A draft, if restored, fills it later, after
            // initView has created fileAdapter.
            task_new_ll.setVisibility(View.VISIBLE);
            txtvTitle.setText("新建任务");
            btnTV.setText("发布任务");
            loadDraft();
        }


        // fileAdapter is always created. The attachment limit check and showAttachmentDeleteError call it even in
        // edit mode.
        fileAdapter = new TaskFileAdapter(getContext(), files, this);
        // Created after loadDraft on purpose: loadDraft only shows a dialog, and fillFromTask runs
        // later, so it finds this adapter already in place.
        file_lv.setAdapter(fileAdapter);

        // While the content box has more text than it shows, the parent is told not to intercept
        // touches so that vertical drags scroll the box. On ACTION_UP interception is allowed
        // again for the next gesture.
        task_content_et.setOnTouchListener((view, motionEvent) -> {
            if (isEditTextScrollable(task_content_et)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);  // 禁止父View拦截Touch事件
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);  // 恢复父View拦截Touch事件
                }
            }
            // Returning false lets the EditText still handle the touch itself, so the cursor and
            // scrolling work as usual.
            return false;
        });
    }

    /**
     * Creates the date dialog on first use and reuses it after that. The minimum date and the
     * captured day and hour therefore stay at the values from the first opening.
     */
    void showDatePicker() {
        // Month is zero-based, so the dialog receives it unchanged. Any +1 for display happens
        // wherever the chosen date is formatted.
        if (datePicker == null) {
            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);//得到月，因为从0开始的，所以要加1
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final HourMinutePopWin[] timePickerPopWin = {null};

            // No date-set listener is passed. The confirm button handles the choice through
            // DateConfirmListener instead.
            datePicker = new DatePickerDialog(getContext(), 0, null, year, month, day);

            //设置可以选择的最小日期
            datePicker.getDatePicker().setMinDate(System.currentTimeMillis());

            // Clearing limitTime makes both submitTask and buildDraftJson send isbylimit 0.
            datePicker.setButton(AlertDialog.BUTTON_NEGATIVE, "不限时", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    limitTimeShow = "不限时";
                    // An empty string, not null, so TextUtils.isEmpty treats it as no deadline.
                    limitTime = "";
                    time_sets_tv.setText("不限时");
                    datePicker.dismiss();
                }
            });

            datePicker.setButton(AlertDialog.BUTTON_NEUTRAL, "取消", (dialogInterface, i) -> {
                datePicker.dismiss();
            });
            // Receives the fragment, the month, day and hour captured at creation, the calendar,
            // and a one-slot holder for the hour-minute popup, so that popup can be kept between
            // clicks.
            datePicker.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DateConfirmListener(TaskNewFragment.this, month, day, timePickerPopWin, hour, calendar));
            datePicker.show();
        } else {
            datePicker.show();
        }
    }

    /**
     * The picker allows 3 minus the files already attached. For example, with one attachment it
     * allows 2. Edit mode counts attachmentAdapter, so showDutyDetail or showUploadedTaskFiles must have
     * created it. Request code 123 is used for both the permission request and the picker, and the
     * picker result arrives in onActivityResult under 123.
     */
    public void openImagePicker() {
        // Example: a new task with one attachment gives 3 - 1 = 2 more images. onClick blocks the
        // picker at 3, so selectNum here is at least 1.
        int selectNum = 3;
        if (type == 2) {
            selectNum = selectNum - attachmentAdapter.getFiles().size();
        } else {
            selectNum = selectNum - fileAdapter.getCount();
        }
        // 显示权限使用说明，3.5 秒后自动关闭
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("相机和存储权限使用说明：\r\n" +
                "用于拍照、扫码、上传、下载、导出等场景\r\n").show();
        // Closes the notice after 3500 ms, and cancels the timer so its thread ends after that one
        // run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                timer.cancel();
            }
        }, 3500);
        ActivityCompat.requestPermissions(TaskNewFragment.this.getActivity(), new String[]{Manifest.permission.CAMERA}, 123);
        // The camera tile is hidden here; the camera path goes through PictureSelector in
        // onItemClick instead. The chosen paths return in onActivityResult under request code 123
        // as "select_result".
        MultiImageSelector.create(getActivity())
                .showCamera(false)
                .count(selectNum)
                .multi()
                .origin(picPaths)
                .start(TaskNewFragment.this, 123);
    }

    /**
     * Turns a server deadline in the form "yyyy-MM-dd HH:mm:ss" into the "MM月dd日 + HH:mm" pattern,
     * then puts limitWeek where '+' stands, so a value such as "周一 " gives month-day, the weekday
     * and the time. A parse failure returns "".
     */
    String formatLimitTime(String lmtTime, String limitWeek) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lmtTime));
            result = new SimpleDateFormat("MM月dd日 + HH:mm").format(calendar.getTime());
            // Only the single '+' from the pattern is in the result at this point, so replace
            // touches just that slot.
            result = result.replace("+", limitWeek);
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a weekday label with a
     * trailing space, in the shape formatLimitTime expects for limitWeek. The default case returns
     * "".
     */
    String getWeekdayPrefix(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int w = c.get(Calendar.DAY_OF_WEEK);
        String selectDay = "";
        switch (w) {
            case 1:
                selectDay = "周日 ";
                break;
            case 2:
                selectDay = "周一 ";
                break;
            case 3:
                selectDay = "周二 ";
                break;
            case 4:
                selectDay = "周三 ";
                break;
            case 5:
                selectDay = "周四 ";
                break;
            case 6:
                selectDay = "周五 ";
                break;
            case 7:
                selectDay = "周六 ";
                break;
        }
        return selectDay;
    }

    /**
     * Spreadsheets, ".xlsx" or ".xls", map to 2 and everything else to 1. onClick opens type 2
     * with an intent and previews all others as images. The match is case-sensitive, so "XLSX"
     * gives 1.
     */
    Integer fileTypeOf(String fileType) {
        return fileType.equals("xlsx")||fileType.equals("xls") ? 2:1;
    }

    /**
     * Walks the group tree depth-first and sorts each user by addtype: "0" and "2" become
     * assignees, with "2" also setting addType to 1, "3" becomes a copy recipient, and any other
     * value is ignored.
     */
    void collectUsers(List<ChildList> nodes) {
        for (ChildList groupNode : nodes) {
            if (groupNode.getUserTree() != null) {
                for (UserTree p : groupNode.getUserTree()) {
                    // equals is called on the addtype value, so every tree node is expected to
                    // carry one.
                    if (p.getAddtype().equals("0")) {
                        pointers.add(p);
                    } else if (p.getAddtype().equals("2")) {
                        pointers.add(p);
                        addType = 1;
                    } else if (p.getAddtype().equals("3")) {
                        copyers.add(p);
                    }
                }
            }
            // Recursion stops at nodes whose child list is null or empty.
            if (groupNode.getChildList() != null && groupNode.getChildList().size() > 0) {
                collectUsers(groupNode.getChildList());
            }
        }
    }

    /**
     * Fills the form from an existing task in edit mode. It switches the list to
     * attachmentAdapter, which holds server FileList entries rather than Files. It always asks for
     * loadDutyUserInfo next, even when data is null.
     */
    @Override
    public void showDutyDetail(TaskpeopleRespon response) {
        // The body and data are dereferenced before the null check, so only the data itself may be
        // missing. In that case the whole fill is skipped, but user info is still requested.
        taskData = response.getBody().getData();
        if (taskData != null) {
            task_new_ll.setVisibility(View.VISIBLE);
            // Replaces fileAdapter in the list view with an adapter of server entries. From here
            // on, deletes and limits in edit mode use attachmentAdapter.
            attachmentAdapter = new FileListAdapter(getContext(), this, true);
            file_lv.setAdapter(attachmentAdapter);

            if (taskData.getFileList() != null && taskData.getFileList().size() > 0) {
                // Server entries are added straight into the adapter's own list.
                // showUploadedTaskFiles and the delete handler then change that same list.
                attachmentAdapter.getFiles().addAll(taskData.getFileList());
            }
            if (taskData.getSqDutyMain() != null) {
                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getContents())) {
                    limitTV.setText(AppUtils.urlDecode(taskData.getSqDutyMain().getContents()));
                }
                // Only 0, 1 and 2 set a label. Any other value leaves the default text from the
                // layout.
                if (taskData.getSqDutyMain().getUrgentType() == 0) {
                    choose_urgent_txtv.setText("一般");
                } else if (taskData.getSqDutyMain().getUrgentType() == 1) {
                    choose_urgent_txtv.setText("重要");
                } else if (taskData.getSqDutyMain().getUrgentType() == 2) {
                    choose_urgent_txtv.setText("紧急");
                }

                task_content_et.setText(AppUtils.urlDecode(taskData.getSqDutyMain().getDescribe()));
                // 为自分配任务的执行人
                if(taskData.getSqDutyMain().getIsmyself()==1){
                    if(taskData.getSqDutyMain().getStat()>1){
                        // The tag is 1 only for a self-assigned task whose stat is above 1.
                        // onClick reads it to refuse changing the assignee.
                        assigned_rl.setTag(1);
                    }
                }
                // Only stat 1 keeps the deadline row enabled. Any other stat disables it until a
                // request error re-enables the controls.
                if (taskData.getSqDutyMain().getStat() == 1) {
                    time_set_rl.setEnabled(true);
                } else {
                    time_set_rl.setEnabled(false);
                }
                // isbylimit 0 leaves limitTime unset, so a later submit also sends isbylimit 0.
                if (taskData.getSqDutyMain().getIsbylimit() == 0) {
                    limitTimeShow = "不限时";
                    time_sets_tv.setText("不限时");
                } else {
                    // The raw value is kept in limitTime for submitting, and the formatted text
                    // goes into limitTimeShow.
                    limitTime = taskData.getSqDutyMain().getLmtTime();
                    limitTimeShow = formatLimitTime(taskData.getSqDutyMain().getLmtTime(), taskData.getSqDutyMain().getLimitWeek());
                    time_sets_tv.setText(limitTimeShow);
                }
                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getCategoryId())) {
                    selCateId = taskData.getSqDutyMain().getCategoryId();
                }
                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getCategoryName())) {
                    cateName = taskData.getSqDutyMain().getCategoryName();
                    choose_cate_txtv.setText(cateName);
                }

                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getTagName())) {
                    selLabel = taskData.getSqDutyMain().getTagName();
                    choose_label_txtv.setText(selLabel);
                }

                // Child index 2 of each toggle row is its Switch. The row's selected state and the
                // Switch's checked state are set together because submit reads the Switch and
                // other checks read the row.
                if (taskData.getSqDutyMain().getIsbyoneself() == 1) {
                    auto_sucess_rl.setSelected(true);
                    ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(auto_sucess_rl.isSelected());
                } else {
                    auto_sucess_rl.setSelected(false);
                    ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(auto_sucess_rl.isSelected());
                }

                if (taskData.getSqDutyMain().getIsbysms() == 1) {
                    sms_rl.setSelected(true);
                    ((Switch) sms_rl.getChildAt(2)).setChecked(sms_rl.isSelected());
                } else {
                    sms_rl.setSelected(false);
                    ((Switch) sms_rl.getChildAt(2)).setChecked(sms_rl.isSelected());
                }

                // Example: pointName "A" with apptocount 3 shows "A等3人". A count of 1 or less
                // shows the name alone.
                if (taskData.getSqDutyMain().getApptocount() > 1) {
                    assigned_sel_tv.setText(taskData.getSqDutyMain().getPointName() + "等" + taskData.getSqDutyMain().getApptocount() + "人");
                } else {
                    assigned_sel_tv.setText(taskData.getSqDutyMain().getPointName());
                }
                int num = 0;
                // The copy count is a string. An empty or non-numeric value leaves num at 0, which
                // shows the name alone.
                if (!TextUtils.isEmpty(taskData.getSqDutyMain().getCopytocount())) {
                    try {
                        num = Integer.parseInt(taskData.getSqDutyMain().getCopytocount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (num > 1) {
                    copy_sel_tv.setText(taskData.getSqDutyMain().getCopyName() + "等" + num + "人");
                } else {
                    copy_sel_tv.setText(taskData.getSqDutyMain().getCopyName());
                }
                // The feedback rows are set up only when feedback is on. Otherwise the title row
                // is hidden and the Switch is unchecked.
                if (taskData.getSqDutyMain().getIsFeedback() == 1) {
                    feedback_rl.setSelected(true);
                    title_feedback_rl.setVisibility(View.VISIBLE);
                    need_photo_tv.setVisibility(View.VISIBLE);
                    ((Switch) feedback_rl.getChildAt(2)).setChecked(feedback_rl.isSelected());
                    input_feedback_et.setText(taskData.getSqDutyMain().getFeedbackTitle());
                    if (taskData.getSqDutyMain().getRequiredPicture() == 1) {
                        only_camera_tv.setVisibility(View.VISIBLE);
                        need_photo_tv.setSelected(true);
                        only_camera_tv.setSelected(taskData.getSqDutyMain().getRequiredCameraPicture() == 1);
                    } else {
                        need_photo_tv.setSelected(false);
                        only_camera_tv.setSelected(false);
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    // These repeat the formatting in showFeedbackConfig, but read the task's saved
                    // feedback so that the edit form shows what the task already has.
                    feedbackType = response.getBody().getData().getSqDutyMain().getFeedbackType();
                    feedbackImageLimit = response.getBody().getData().getSqDutyMain().getFeedbackImageLimit();
                    feedbackOptionBeans = response.getBody().getData().getFeedback().getFeedbackOptions();

                    // The box is made read-only first and made editable again only for free-text
                    // feedback (type 0), where the user types the title.
                    input_feedback_et.setFocusable(false);
                    input_feedback_et.setFocusableInTouchMode(false);
                    if (feedbackType == 0) {
                        input_feedback_et.setFocusable(true);
                        input_feedback_et.setFocusableInTouchMode(true);
                        stringBuilder.append("文本");
                    } else if (feedbackType == 1) {
                        stringBuilder2.append("选择符合的选项反馈结果:单选");
                    } else if (feedbackType == 2) {
                        stringBuilder2.append("选择符合的选项反馈结果:多选");
                    } else if (feedbackType == 3) {
                        stringBuilder2.append("按要求填写反馈:固定内容");
                    }
                    stringBuilder.append("\n");
                    if (feedbackType == 3) {
                        stringBuilder.append("输入项：");
                    } else {
                        stringBuilder.append("选项：");
                    }
                    // Example: type 1 with options X and Y gives "文本"-free text "\n选项：X、Y、", which
                    // trims to "选项：X、Y、". trim removes only whitespace, so the last 、 stays. For
                    // type 3 each option sits on its own line after "输入项：".
                    for (int i = 0; i < feedbackOptionBeans.size(); i++) {
                        if (feedbackType == 3) {
                            stringBuilder.append("\n");
                            stringBuilder.append(feedbackOptionBeans.get(i).getOptionName());
                            stringBuilder.append("\n");
                        } else {
                            stringBuilder.append(feedbackOptionBeans.get(i).getOptionName());
                            stringBuilder.append("、");
                        }
                    }
                    // For type 0 stringBuilder2 stays empty, so the title is "". setText then
                    // resets the box and ignores the pair.
                    feedbackTitleText = stringBuilder2.toString().trim();
                    feedbackOptionsText = stringBuilder.toString().trim();
                    // Goes out on the bus, and setText in this fragment receives it, so the title
                    // row and the box update once the event is delivered.
                    EventBus.getDefault().post(new StringPair(feedbackTitleText, feedbackOptionsText));
                } else {
                    title_feedback_rl.setVisibility(View.GONE);
                    feedback_rl.setSelected(false);
                    ((Switch) feedback_rl.getChildAt(2)).setChecked(feedback_rl.isSelected());
                }
                ((Switch) sms_rl.getChildAt(2)).setThumbResource(R.drawable.choose_openclose);
                // Swallowing every touch stops the SMS Switch from being dragged. Taps on the row
                // reach onClick, which returns early in edit mode, so the setting is fixed there.
                sms_rl.getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                // Acceptance follows isbycheck in both directions, so a restored form matches the
                // saved task.
                if (taskData.getSqDutyMain().getIsbycheck() == 1) {
                    acceptance_rl.setSelected(true);
                    ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
                } else {
                    acceptance_rl.setSelected(false);
                    ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
                }

            }
        }

        // Runs even when data is null. showDutyUserInfo then appends the existing assignees and
        // copy recipients and dismisses the waiting dialog.
        presenter.loadDutyUserInfo(mainId);
    }

    @Override
    public void showUserTreeError(String info) {
        AppUtils.showToast(getContext(), info);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * An existing file at the local spreadsheet path opens directly. Otherwise the user confirms a
     * download. The completed override opens the path that task.getTargetFilePath() returns, error shows the error message,
     * and warn shows "正在下载...".
     */
    void openExcelFile(String url, String fileName) {
        // Only the Download folder under the storage root is checked. A file found there opens
        // without asking.
        String filepath = FileUtils2.getStorageRoot(getContext()) + "ExampleApp/Excel/Download" + File.separator + fileName;
        File file = new File(filepath);
        if (file.exists() && file.isFile()) {
            openFileWithIntent(filepath, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else {
            new AlertDialog.Builder(getContext()).setMessage("是否下载文件？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The download is saved under a folder named for the logged-in user id.
                    // setForceReDownload(true) fetches the file again even if one is already
                    // there, and completed opens whatever path the task reports.
                    FileDownloader.getImpl().create(url).setPath(FileUtils2.getStorageRoot(getContext()) + "ExampleApp/Excel/" + AppConfig.loginUserId).setForceReDownload(true).setListener(new FileDownloadListener() {

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // The path reported by the task is used, not the one built
                                    // above, because the download was saved under a different
                                    // folder.
                                    String path = task.getTargetFilePath();
                                    openFileWithIntent(path, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                                }

                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // Shows the downloader's own error text. No retry is started.
                                    AppUtils.showToast(getContext(), e.getMessage());
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                    AppUtils.showToast(getContext(), "正在下载...");
                                }
                            }
                    ).start();
                }
            }).show();
        }
    }

    @Override
    public void showDutyUpdateError(String info) {
        // Gives the controls back after a failed update so the user can edit and send again.
        enableControls();
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), info);
    }

    @Override
    public void onRequestError(ErrorInfo error) {
        // Re-enables the same controls that submitTask disables. If a control is added to
        // submitTask, it must be added here too, or it stays disabled after a failure.
        add_accessory.setEnabled(true);
        txtvMore.setEnabled(true);
        assigned_rl.setEnabled(true);
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        time_set_rl.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        sms_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        auto_sucess_rl.setEnabled(true);
        choose_label_rl.setEnabled(true);
        choose_cate_rl.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), error.getMessage());
    }

    @Override
    public void showDutyDetailError(TaskpeopleRespon response) {
        // Code 3 shows the message and leaves the page after one second. delayedRunnable is kept
        // so onDestroyView can cancel it. Any other code only shows the message and stays.
        if (response.getBody().getCode() == 3) {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), response.getBody().getInfo());
            // goBack calls getActivity() when it runs, so clearing the handler in onDestroyView is
            // what stops it from running after the view is gone.
            delayedRunnable = () -> goBack();
            handler.postDelayed(delayedRunnable, 1000);
        } else {
            DialogHelper.getInstance().dismissAll();
            AppUtils.showToast(getContext(), response.getBody().getInfo());
        }


    }

    @Override
    public void showTaskUploadError(String info) {
        // Re-enables only the attach button, since an upload does not disable the other controls.
        DialogHelper.getInstance().dismissAll();
        add_accessory.setEnabled(true);
        AppUtils.showToast(getContext(), "上传失败");
    }

    /**
     * Writes the form as JSON to the cache file that loadDraft reads. onPause calls it only when
     * the activity is finishing.
     */
    public void saveDraft() {
        // Edit mode never keeps drafts, and after a successful insert the flag stops the task just
        // sent from being saved.
        if (type == 2 || !saveDraftOnPause) {
            return;
        }
        try {
            String json = buildDraftJson();
            String draftPath = getContext().getCacheDir().getPath() + "/new_task.txt";
            File file = new File(draftPath);
            // An empty result means no content and no files, so any old draft is deleted instead
            // of being kept.
            if (json.equals("")) {
                // delete drafts
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter opens the file without append mode, so it truncates the file and each
            // save replaces the whole draft.
            FileWriter filerWriter = new FileWriter(file);
            filerWriter.flush();
            filerWriter.write(json);
            filerWriter.close();
        } catch (Exception e) {
            // Write failures are swallowed, and the draft is simply not updated.
            String errMsg = " : " + e.getMessage();

        }

    }

    /**
     * Returns "" when both the description and the attachments are empty, which tells saveDraft to
     * delete the draft. Otherwise it serialises the switches, deadline, category, label, people,
     * files and report fields into a DutyMainTask.
     */
    String buildDraftJson() {
        DutyMainTask task = new DutyMainTask();
        // Deadline, people and switches alone do not count as content. Without text or a file
        // nothing is saved.
        if (TextUtils.isEmpty(task_content_et.getText()) && files.size() < 1) {
            return "";
        }
        // Contents here carry the description box text, and fillFromTask writes it back into the
        // same box. The task name box is not saved.
        task.setContents(task_content_et.getText().toString());
        task.setIsbycheck(((Switch) acceptance_rl.getChildAt(2)).isChecked() ? 1 : 0);
        task.setIsbyoneself(((Switch) auto_sucess_rl.getChildAt(2)).isChecked() ? 1 : 0);
        task.setIsbysms(((Switch) sms_rl.getChildAt(2)).isChecked() ? 1 : 0);
        // Same rule as submitTask: an empty or null limitTime gives 0.
        task.setIsbylimit(TextUtils.isEmpty(limitTime) ? 0 : 1);
        int isFeedback = ((Switch) feedback_rl.getChildAt(2)).isChecked() ? 1 : 0;
        task.setIsFeedback(isFeedback);
        if (isFeedback == 1) {
            if (feedbackType == 0) {
                task.setFeedbackTitle(input_feedback_et.getText().toString().trim());
            } else {
                task.setFeedbackTitle(feedbackTitleText);
            }
            if (need_photo_tv.isSelected()) {
                task.setRequiredPicture(1);
                task.setRequiredCameraPicture(only_camera_tv.isSelected() ? 1 : 0);
            } else {
                task.setRequiredPicture(0);
                task.setRequiredCameraPicture(0);
            }
        }
        task.setLmtTime(limitTime);
        task.setTagName(selLabel);
        task.setCategoryId(selCateId);
        task.setCateName(cateName);
        task.setLmtTimeShow(limitTimeShow);
        task.setUserName(AppConfig.realName);
        task.setFiles(files);
        // Same self-placeholder check as submitTask, so a restored draft keeps the self-assigned
        // state.
        if (pointers.size() == 1 && pointers.get(0).getId().equals("")) {
            task.setIsmyself(1);
        } else {
            task.setIsmyself(0);
        }
        task.setId(mainId);
        task.setParentId(parentId);
        task.setRptId(rptId);
        task.setRptParam(rptParam);
        task.setRptUrl(rptUrl);
        task.setSelCopyPeople(copyers);
        task.setSelPeople(pointers);
        return new Gson().toJson(task);
    }

    @Override
    public void showUploadedTaskFiles(TaskpeopleResponList response) {
        // Any successful upload deletes the file handed in through uploadPath and blanks the
        // field, so that file is uploaded only once.
        if (!TextUtils.isEmpty(uploadPath)) {
            FileUtils2.deleteFile(uploadPath);
            uploadPath = "";
        }
        // attachmentAdapter can still be null if an upload finishes before showDutyDetail has run,
        // so it is created here in that case.
        if (type == 2) {
            if (null == attachmentAdapter) {
                attachmentAdapter = new FileListAdapter(getContext(), this, true);
                file_lv.setAdapter(attachmentAdapter);
            }

            // Each returned item becomes a server FileList with its type taken from the file
            // extension through fileTypeOf.
            for (int i = 0; i < response.getBody().getData().size(); i++) {
                com.telnobex.sq.bean.respone.task.FileList tempFile = new com.telnobex.sq.bean.respone.task.FileList();
                tempFile.setFiletype(fileTypeOf(response.getBody().getData().get(i).getFileType()));
                tempFile.setFilename(response.getBody().getData().get(i).getOldName());
                tempFile.setFileurl(response.getBody().getData().get(i).getFileUrl());
                attachmentAdapter.getFiles().add(tempFile);
            }
            attachmentAdapter.notifyDataSetChanged();
        } else {
            // The response must list items in upload order and no more than localPaths holds,
            // since item i takes local path i.
            for (int i = 0; i < response.getBody().getData().size(); i++) {
                FileList fileList = new FileList();
                fileList.setFileurl(response.getBody().getData().get(i).getFileUrl());
                fileList.setFilename(response.getBody().getData().get(i).getOldName());
                fileList.setFiletype(fileTypeOf(response.getBody().getData().get(i).getFileType()));
                fileListBody.add(fileList);

                Files files = new Files();
                files.setFiletype(fileTypeOf(response.getBody().getData().get(i).getFileType()));
                files.setFilename(response.getBody().getData().get(i).getOldName());
                files.setFileurl(response.getBody().getData().get(i).getFileUrl());
                // The local path lets a row preview the file on the device without downloading it
                // again.
                files.setLocalUrl(localPaths.get(i));
                this.files.add(files);
            }
            fileAdapter.notifyDataSetChanged();
        }
        // The waiting dialog and the attach button are restored only after every item has been
        // added.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), "上传成功");
        add_accessory.setEnabled(true);
    }

    @Override
    public void showFeedbackConfigError(String content) {
        AppUtils.showToast(getContext(), content);
    }

    @Override
    public void showDutyInserted(TaskpeopleRespon response) {
        // Same list as enableControls, given back before the page closes.
        assigned_rl.setEnabled(true);
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        time_set_rl.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        sms_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        auto_sucess_rl.setEnabled(true);
        choose_label_rl.setEnabled(true);
        choose_cate_rl.setEnabled(true);
        // Stopping draft saves and deleting the file together keeps the task just sent from being
        // offered again as a draft.
        saveDraftOnPause = false;
        String draftPath = getContext().getCacheDir().getPath() + "/new_task.txt";
        File file = new File(draftPath);
        if (file.exists()) {
            file.delete();
        }
        // Type 3 gets a fixed toast. Any other type shows the server's info text.
        if (type == 3) {
            AppUtils.showToast(getContext(), "创建成功，可到任务助手查看");

        } else {
            AppUtils.showToast(getContext(), response.getBody().getInfo());
        }

        // The one-second delay lets the toast show before the page changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Evaluates as (parentId set and non-empty) or type 3. Example: type 1 with
                    // parentId "" navigates to page type 2, while type 3 always goes back and
                    // posts CheckingBundle 5.
                    if (parentId != null && !TextUtils.isEmpty(parentId) || type == 3) {
                        getActivity().onBackPressed();
                        EventBus.getDefault().post(new CheckingBundle(5, null, null));
                    } else {
                        // Page type 2 is opened through the host's ActivityCallback. The
                        // surrounding try swallows any failure, including a host that is not an
                        // ActivityCallback.
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.pageType = 2;
                        ((ActivityCallback) getActivity()).navigate(pageRequest);
                    }
                } catch (Exception e) {

                }
            }
        }, 1000);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Reads the whole draft file and parses it as a DutyMainTask. An empty or unreadable file
     * leaves the form as it is.
     */
    private void restoreDraft(File file, DialogInterface dialogInterface, int i) {
        String json = "";
        // The buffer is sized from the file length, and a single read is expected to fill it.
        byte[] bytes = new byte[(int) file.length()];

        try (FileInputStream input = new FileInputStream(file)) {
            input.read(bytes);
            json = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new Gson();
        // Gson leaves fields missing from the JSON at their defaults, which fillFromTask handles
        // with its isEmpty and null checks.
        dutyMainTask = gson.fromJson(json, DutyMainTask.class);
        fillFromTask();
    }

    private void confirmPublish(View view) {
        // Closes the confirm dialog, shows the sending dialog and submits. confirmSubmit does the
        // same for the other button.
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在发送...", this);
        submitTask();
    }

    private void enableMoreButton(DialogInterface dialogInterface) {
        // Runs on every dismissal, so the send button becomes usable again whether the user
        // cancelled or confirmed.
        txtvMore.setEnabled(true);
    }

    private void confirmSubmit(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在发送...", this);
        submitTask();
    }

    private void enableSubmitButton(DialogInterface dialogInterface) {
        btnTV.setEnabled(true);
    }

    private static void dismissSubmitDialog(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    private static void dismissPublishDialog(View view) {
        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
    }

    /**
     * Used by the delayed runnable from showDutyDetailError.
     */
    private void goBack() {
        getActivity().onBackPressed();
    }

    private void discardDraft(File file, DialogInterface dialogInterface, int i) {
        // Deletes the draft, then starts the type-3 upload that loadDraft held back.
        file.delete();
        if (type == 3 && !TextUtils.isEmpty(uploadPath)) {
            uploadSinglePath(uploadPath);
        }
    }

    /**
     * EasyPermissions calls this method again once all permissions of request 111 are granted, so
     * the popup opens without another tap.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(111) //动态申请权限
    private void getRoot() {
        // Runtime permissions apply from API 23. Older systems go straight to the popup.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 检查权限
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // All three permissions are needed before the popup shows. Otherwise the notice
            // appears and the request is made.
            if (!EasyPermissions.hasPermissions(getContext(), permissions)) {
                // 显示权限使用说明，3.5 秒后自动关闭
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("相机和存储权限使用说明：\r\n" +
                        "用于拍照、扫码、上传、下载、导出等场景\r\n").show();
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);
                // Results come back through onRequestPermissionsResult, which passes them to
                // EasyPermissions.
                EasyPermissions.requestPermissions(this, "授予相机和存储权限", 111, permissions);
            } else {
                // 弹窗
                photoWin = new PhotoOrPictureWin(getActivity(), 0, 3, this::onItemClick, CameraCacheHelper.authConfigs);
                photoWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            // 弹窗
            photoWin = new PhotoOrPictureWin(getActivity(), 0, 3, this::onItemClick, CameraCacheHelper.authConfigs);
            photoWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Matches the controls that submitTask disables.
     */
    private void enableControls() {
        assigned_rl.setEnabled(true);
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        time_set_rl.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        sms_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        auto_sucess_rl.setEnabled(true);
        choose_label_rl.setEnabled(true);
        choose_cate_rl.setEnabled(true);
    }

    /**
     * Applies a restored draft to the form. Text, switches, category, label, deadline, people and
     * report fields are set from dutyMainTask, and fields that are empty in the draft mostly keep
     * their defaults.
     */
    private void fillFromTask() {
        if (dutyMainTask == null) {
            return;
        }
        // Appends, not replaces. The draft's files join whatever files already holds.
        files.addAll(dutyMainTask.getFiles());

        // Normally the adapter already exists because the dialog answer comes after initView, so
        // only a refresh runs.
        if (fileAdapter == null) {
            fileAdapter = new TaskFileAdapter(getContext(), files, this);
            file_lv.setAdapter(fileAdapter);
        } else {
            fileAdapter.notifyDataSetChanged();
        }
        task_content_et.setText(AppUtils.urlDecode(dutyMainTask.getContents()));


        // 短信提醒
        if (dutyMainTask.getIsbysms() == 1) {
            sms_rl.setSelected(true);
            ((Switch) sms_rl.getChildAt(2)).setChecked(sms_rl.isSelected());
        }


        // 分类
        cateName = dutyMainTask.getCateName();
        // Category id and name are both taken from the draft, even when they are empty.
        selCateId = dutyMainTask.getCategoryId();
        // This chooses the label from selCateId, which now holds the draft's category id.
        if (TextUtils.isEmpty(selCateId)) {
            choose_cate_txtv.setText("添加");
            choose_cate_txtv.setTextColor(Color.parseColor("#999999"));
        } else {
            choose_cate_txtv.setText("" + cateName);
        }


        // An empty label shows 添加 in grey, the same look as a cleared label in
        // refresh(CateChangeEvent).
        selLabel = dutyMainTask.getTagName();
        if (TextUtils.isEmpty(selLabel)) {
            choose_label_txtv.setText("添加");
            choose_label_txtv.setTextColor(Color.parseColor("#999999"));
        } else {
            choose_label_txtv.setText("" + selLabel);
        }

        // 接收后完成
        if (dutyMainTask.getIsbyoneself() == 1) {
            auto_sucess_rl.setSelected(true);
            ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(auto_sucess_rl.isSelected());
        }

        // 验收
        if (dutyMainTask.getIsbycheck() == 1) {
            acceptance_rl.setSelected(true);
            ((Switch) acceptance_rl.getChildAt(2)).setChecked(acceptance_rl.isSelected());
        }

        // A saved deadline is restored only if it is still more than an hour away. An empty one
        // shows 不限时.
        if (!TextUtils.isEmpty(dutyMainTask.getLmtTime())) {
            boolean isError = false;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(dutyMainTask.getLmtTime());
                // Example: a deadline 30 minutes ahead gives now > deadline - 3,600,000 ms, so
                // only the 不限时 label is shown and limitTime stays unset.
                if (System.currentTimeMillis() > date.getTime() - 3600 * 1000) {
                    isError = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // On a parse failure isError stays false, so the saved text and value are restored as
            // they are.
            if (isError) {
                time_sets_tv.setText("不限时");
            } else {
                limitTime = dutyMainTask.getLmtTime();
                limitTimeShow = dutyMainTask.getLmtTimeShow();
                time_sets_tv.setText(limitTimeShow);
            }
        } else {
            time_sets_tv.setText("不限时");
        }
        // The draft's lists replace the fields, so any earlier selection is dropped.
        if (dutyMainTask.getSelPeople() != null) {
            pointers = dutyMainTask.getSelPeople();
            String temp = "";
            // Example: three people A, B and C show "A,B等3人". One person shows the name, and an
            // empty list shows 添加.
            if (pointers.size() > 1) {
                temp = pointers.get(0).getRealName() + "," + pointers.get(1).getRealName() + "等" + pointers.size() + "人";
            } else if (pointers.size() > 0) {
                temp = pointers.get(0).getRealName();
            } else {
                temp = "添加";
            }
            assigned_sel_tv.setText(temp);
        }
        if (dutyMainTask.getSelCopyPeople() != null) {
            // Copy recipients follow the same display rule as assignees, starting from 添加.
            copyers = dutyMainTask.getSelCopyPeople();
            String temp = "添加";
            if (copyers.size() > 1) {
                temp = copyers.get(0).getRealName() + "," + copyers.get(1).getRealName() + "等" + copyers.size() + "人";
            } else if (copyers.size() > 0) {
                temp = copyers.get(0).getRealName();
            }
            copy_sel_tv.setText(temp);
        }

        if (!TextUtils.isEmpty(dutyMainTask.getContents())) {
            task_content_et.setText(AppUtils.urlDecode(dutyMainTask.getContents()));
        }
        if (!TextUtils.isEmpty(dutyMainTask.getRptId())) {
            rptId = dutyMainTask.getRptId();
        }
        if (!TextUtils.isEmpty(dutyMainTask.getRptUrl())) {
            rptUrl = dutyMainTask.getRptUrl();
        }
        if (!TextUtils.isEmpty(dutyMainTask.getRptParam())) {
            rptParam = dutyMainTask.getRptParam();
        }
        // A parent id passed in takes precedence. The draft's parent id is used only when none was
        // given.
        if (!TextUtils.isEmpty(dutyMainTask.getParentId()) && TextUtils.isEmpty(parentId)) {
            parentId = dutyMainTask.getParentId();
        }
    }

    private void submitTask() {
        // Every control is disabled to stop a second submit while the request runs. showError,
        // showDutyUpdateError, showDutyInsertError, showAttachmentDeleteError and showDutyInserted re-enable them. Adding a control here
        // means adding it to each of those as well.
        assigned_rl.setEnabled(false);
        copy_add_rl.setEnabled(false);
        add_accessory.setEnabled(false);
        time_set_rl.setEnabled(false);
        txtvMore.setEnabled(false);
        acceptance_rl.setEnabled(false);
        sms_rl.setEnabled(false);
        rltBackRoot.setEnabled(false);
        auto_sucess_rl.setEnabled(false);
        choose_label_rl.setEnabled(false);
        choose_cate_rl.setEnabled(false);

        // Contents come from the task name box and Describe from the description box. Drafts save
        // only the description.
        dutyMain = new DutyMain();
        // limitTV is checked for emptiness in onClick before the confirm dialog opens.
        dutyMain.setContents(limitTV.getText().toString());
        dutyMain.setDescribe(task_content_et.getText().toString());
        dutyMain.setUrgentType(urgentType);
        dutyMain.setIsbycheck(((Switch) acceptance_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyMain.setIsbyoneself(((Switch) auto_sucess_rl.getChildAt(2)).isChecked() ? 1 : 0);
        dutyMain.setIsbysms(((Switch) sms_rl.getChildAt(2)).isChecked() ? 1 : 0);
        // Deadline on or off is not a separate setting; it follows from whether limitTime holds a
        // value.
        dutyMain.setIsbylimit(TextUtils.isEmpty(limitTime) ? 0 : 1);
        int isFeedback = ((Switch) feedback_rl.getChildAt(2)).isChecked() ? 1 : 0;
        dutyMain.setIsFeedback(isFeedback);
        if (isFeedback == 1) {
            // The feedback title must be filled in whenever feedback is on, for every feedback
            // type.
            if (TextUtils.isEmpty(input_feedback_et.getText().toString().trim())) {
                AppUtils.showToast(getContext(), getString(R.string.t_please_input_choose));
                return;
            }
            if (feedbackType == 0) {
                dutyMain.setFeedbackTitle(input_feedback_et.getText().toString().trim());
            } else {
                dutyMain.setFeedbackTitle(feedbackTitleText);
            }
            if (need_photo_tv.isSelected()) {
                dutyMain.setRequiredPicture(1);
                dutyMain.setRequiredCameraPicture(only_camera_tv.isSelected() ? 1 : 0);
            } else {
                dutyMain.setRequiredPicture(0);
                dutyMain.setRequiredCameraPicture(0);
            }
        }
        dutyMain.setLmtTime(limitTime);
        dutyMain.setTagName(selLabel);
        dutyMain.setCategoryId(selCateId);
        dutyMain.setUserName(AppConfig.realName);
        // Exactly one assignee with an empty id is the "我" placeholder added in showUserTree, and
        // it marks the task as self-assigned. That placeholder is then left out of selPoints
        // below.
        if (pointers.size() == 1 && pointers.get(0).getId().equals("")) {
            dutyMain.setIsmyself(1);
        } else {
            dutyMain.setIsmyself(0);
        }
        dutyMain.setId(mainId);
        dutyMain.setParentId(parentId);
        dutyMain.setRptId(rptId);
        dutyMain.setRptParam(rptParam);
        // Example: "a:b" sends URL "a" and name "b". With "a:b:c" the URL is "a", the name is "b",
        // and "c" is dropped.
        if (!TextUtils.isEmpty(rptUrl) && rptUrl.split(":").length > 1) {
            dutyMain.setRptName(rptUrl.split(":")[1]);
            dutyMain.setRptUrl(rptUrl.split(":")[0]);
        } else {
            dutyMain.setRptUrl(rptUrl);
        }
        // Only real ids are sent. The self placeholder's "" is filtered out, and ismyself carries
        // that case instead.
        List<String> selPoints = new LinkedList<>();
        if (pointers.size() > 0) {
            for (UserTree userTree : pointers) {
                if (!userTree.getId().equals("")) {
                    selPoints.add(userTree.getId());
                }
            }
        }

        // Copy ids are all sent as they are. submitEdit, by contrast, filters out empty ids.
        List<String> selCPPeopleIds = new LinkedList<>();
        if (copyers.size() > 0) {
            for (UserTree userTree : copyers) {
                selCPPeopleIds.add(userTree.getId());
            }
        }
        // In edit mode, attachments removed on screen are deleted on the server first, with the
        // URLs collected in deletedUrls. showAttachmentDeleted then calls submitEdit to save the task. A new
        // task sends its file list with insertMainDuty in one call.
        if (type == 2) {
            presenter.deleteAttachment(deletedUrls);
        } else {
            // fileListBody is cleared and rebuilt from files on every submit. Entries that
            // showUploadedTaskFiles appended are therefore not sent twice, and attachments deleted on
            // screen are not sent at all.
            fileListBody.clear();
            Iterator<Files> iterator = files.iterator();
            while (iterator.hasNext()) {
                Files files = iterator.next();
                FileList fileList = new FileList();
                fileList.setFiletype(files.getFiletype());
                fileList.setFileurl(files.getFileurl());
                fileList.setFilename(files.getFilename());
                fileListBody.add(fileList);
            }

            // The task, assignee ids, copy ids and file list go in one request. The result comes
            // back in showDutyInserted or showDutyInsertError.
            presenter.insertMainDuty(dutyMain, selPoints, selCPPeopleIds, fileListBody);
        }
    }

    @Override
    public void showDutyInsertError(String info) {
        assigned_rl.setEnabled(true);
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        time_set_rl.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        sms_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        auto_sucess_rl.setEnabled(true);
        choose_label_rl.setEnabled(true);
        choose_cate_rl.setEnabled(true);
        AppUtils.showToast(getContext(), info);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Second step of an edit, called from showAttachmentDeleted. It sends the dutyMain built by
     * submitTask with the attachments still on screen and the non-empty person ids.
     */
    void submitEdit() {
        fileListBody.clear();
        // Response-side entries are copied field by field into request-side FileList objects,
        // because the two classes differ.
        if (attachmentAdapter != null) {
            for (com.telnobex.sq.bean.respone.task.FileList files : attachmentAdapter.getFiles()) {
                com.telnobex.sq.bean.request.task.FileList fileList = new com.telnobex.sq.bean.request.task.FileList();
                fileList.setFiletype(files.getFiletype());
                fileList.setFileurl(files.getFileurl());
                fileList.setFilename(files.getFilename());
                fileListBody.add(fileList);
            }
        }

        Iterator<UserTree> it_pints = pointers.iterator();
        List<String> selPoints = new LinkedList<>();
        while (it_pints.hasNext()) {
            UserTree u = it_pints.next();
            if (!u.getId().equals("")) {
                selPoints.add(u.getId());
            }
        }
        Iterator<UserTree> it_copyer = copyers.iterator();
        List<String> selCPPeopleIds = new LinkedList<>();
        while (it_copyer.hasNext()) {
            UserTree u = it_copyer.next();
            if (!u.getId().equals("")) {
                selCPPeopleIds.add(u.getId());
            }
        }
        // The result comes back in showDutyUpdated or showDutyUpdateError.
        presenter.updateDuty(dutyMain, selPoints, selCPPeopleIds, fileListBody);
    }

    @Override
    public void showAttachmentDeleteError(String info) {
        assigned_rl.setEnabled(true);
        copy_add_rl.setEnabled(true);
        add_accessory.setEnabled(true);
        time_set_rl.setEnabled(true);
        txtvMore.setEnabled(true);
        acceptance_rl.setEnabled(true);
        sms_rl.setEnabled(true);
        rltBackRoot.setEnabled(true);
        auto_sucess_rl.setEnabled(true);
        choose_label_rl.setEnabled(true);
        choose_cate_rl.setEnabled(true);

        AppUtils.showToast(getContext(), "调用失败");
        // Both adapters are refreshed so that whichever one is showing matches its list.
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
        fileAdapter.notifyDataSetChanged();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 111 re-uploads the uploadPath set from outside.
        if (resultCode == 111) {
            uploadSinglePath(uploadPath);
        } else if (requestCode == 1000) {
            if (data != null) {
                add_accessory.setEnabled(false);
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
                // A missing extra gives null, which isEmpty treats as empty, so no upload starts.
                String path = data.getStringExtra("path");
                uploadFiles.clear();
                localPaths.clear();
                if (!TextUtils.isEmpty(path)) {
                    localPaths.add(path);
                    uploadFiles.add(new File(path));
                }

                if (uploadFiles.size() > 0) {
                    presenter.uploadFiles(uploadFiles);
                } else {
                    add_accessory.setEnabled(true);
                    DialogHelper.getInstance().dismissAll();
                }
            }

        } else if (requestCode == 123) {
            // Any result other than RESULT_OK only re-enables the attach button.
            if (resultCode == Activity.RESULT_OK) { // 选择照片
                add_accessory.setEnabled(false);
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
                // For RESULT_OK the intent is expected to be non-null and to carry the
                // "select_result" list.
                List<String> stringList = data.getStringArrayListExtra("select_result");
                if (stringList != null && stringList.size() > 0) {
                    uploadFiles.clear();
                    localPaths.clear();

                    // The loop stops at the first empty or slash-less entry. Example: ["a/x.jpg",
                    // "", "b/y.jpg"] uploads only the first image.
                    for (int j = 0; j < stringList.size() && !TextUtils.isEmpty(stringList.get(j)) && stringList.get(j).contains("/"); j++) {
                        localPaths.add(stringList.get(j));
                        uploadFiles.add(AppUtils.compressImageFile(stringList.get(j)));
                    }
                    presenter.uploadFiles(uploadFiles);
                }
            } else {
                add_accessory.setEnabled(true);
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used, even though the selector allows up to nine.
            selectedMedia = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selectedMedia.size() > 0) {
                pendingPhotoPath = selectedMedia.get(0).getRealPath();
            }

            if (TextUtils.isEmpty(pendingPhotoPath)) {
                return;
            }
            // Paths without a '/' are ignored before the sending dialog appears, so no dialog is
            // left open.
            if (!pendingPhotoPath.contains("/")) {
                return;
            }
            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
            uploadFiles.clear();
            localPaths.clear();
            try {
                // Compression runs on a later turn of the handler, after this callback has
                // returned.
                handler.post(() -> queueSelectedPhoto());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the photo and records its local path before sending the message. The upload then
     * starts from onFragmentMessage.
     */
    private void queueSelectedPhoto() {
        Message message = handler.obtainMessage();
        // The compressed file goes into message.obj.
        File result = AppUtils.compressImageFile(pendingPhotoPath);
        message.obj = result;
        // The local path is recorded before the message is sent, so it is in place when the upload
        // result is paired with it in showUploadedTaskFiles.
        localPaths.add(pendingPhotoPath);
        handler.sendMessage(message);
    }

    /**
     * Set in initView. onClick hides the keyboard through it on every tap.
     */
    InputMethodManager inputMethodManager;

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any click is handled, so pickers and dialogs open without
        // it covering them.
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(task_content_et.getWindowToken(), 0);
        }
        // Every row click lands in this chain, including the rows inside the file adapters, which
        // pass this fragment as their listener. Views are told apart by id.
        if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.choose_cate_rl == view.getId()) {
            PageRequest pageRequest = new PageRequest();
            // Page type 9 opens the category picker. Type 3 inside ReportActivity adds 2, giving
            // 11. The current category id is sent as extra so the picker can mark it.
            pageRequest.pageType = 9;
            if (type == 3) {
                if (getActivity() instanceof ReportActivity) {
                    pageRequest.pageType += 2;
                }
            }
            pageRequest.data = mainId;
            pageRequest.extra = selCateId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.procedureDescTv == view.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.pageType = 16;
            pageRequest.data = selCateId;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.choose_urgent_rl == view.getId()) {

            // The three listeners stand for 一般, 重要 and 紧急 in that order, and each sets urgentType
            // to 0, 1 or 2 and closes the shared dialog.
            BottomDialog.showBottomDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    urgentType = 0;
                    choose_urgent_txtv.setText("一般");
                    BottomDialog.dialog.cancel();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose_urgent_txtv.setText("重要");
                    urgentType = 1;
                    BottomDialog.dialog.cancel();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose_urgent_txtv.setText("紧急");
                    urgentType = 2;
                    BottomDialog.dialog.cancel();
                }
            });
        } else if (R.id.choose_label_rl == view.getId()) {
            PageRequest pageRequest = new PageRequest();
            // Page type 10 opens the label picker, or 12 for type 3 inside ReportActivity. The
            // current label is sent as extra.
            pageRequest.pageType = 10;
            if (type == 3) {
                if (getActivity() instanceof ReportActivity) {
                    pageRequest.pageType += 2;
                }
            }
            pageRequest.data = mainId;
            pageRequest.extra = selLabel;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.assigned_ll == view.getId()) {//指派人id
            // A tag of 1, set in showDutyDetail, blocks changing the assignee.
            Object tag = view.getTag();
            if (tag != null && ((int) tag == 1)) {
                AppUtils.showToast(getContext(), "您已接收任务，可尝试转派他人");
                return;
            }
            PageRequest pageRequest = new PageRequest();
            pageRequest.data = pointers;
            pageRequest.extra = copyers;
            // Example: only the placeholder, or nobody, opens page 6. Real assignees open page 5.
            // Type 3 inside ReportActivity adds 4, giving 10 or 9.
            if (pointers.size() == 1 && pointers.get(0).getId().equals("")) {
                pageRequest.pageType = 6;
            } else if (pointers.size() > 0) {
                pageRequest.pageType = 5;
            } else {
                pageRequest.pageType = 6;
            }
            // The shift is applied only for the ReportActivity host. Other hosts of a type-3 form
            // keep pages 5 and 6.
            if (type == 3) {
                if (getActivity() instanceof ReportActivity) {
                    pageRequest.pageType += 4;
                }

            }
            pageRequest.selectType = 1; // 指派人选择


            // Both people pages receive addType and the current pointers and copyers, so either
            // page can show the other selection.
            pageRequest.addType = addType;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.copy_add_rl == view.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.data = pointers;
            pageRequest.extra = copyers;
            // Same page choice as for assignees, but based on the copy list.
            if (copyers.size() == 1 && copyers.get(0).getId().equals("")) {
                pageRequest.pageType = 6;
            } else if (copyers.size() > 0) {
                pageRequest.pageType = 5;
            } else {
                pageRequest.pageType = 6;
            }
            if (type == 3) {
                if (getActivity() instanceof ReportActivity) {
                    pageRequest.pageType += 4;
                }

            }
            pageRequest.selectType = 2; // 抄送人选择
            pageRequest.addType = addType;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        } else if (R.id.add_accessory == view.getId()) {
            inputMethodManager.hideSoftInputFromWindow(task_content_et.getWindowToken(), 0);
            // Three attachments is the limit. Edit mode checks attachmentAdapter first; if that
            // check does not return, the count of fileAdapter is checked too.
            if (type == 2 && attachmentAdapter != null && attachmentAdapter.getFiles().size() >= 3) {
                Toast.makeText(getContext(), "已达到上传上限", Toast.LENGTH_SHORT).show();
                return;
            } else if (fileAdapter.getCount() >= 3) {
                Toast.makeText(getContext(), "已达到上传上限", Toast.LENGTH_SHORT).show();
                return;
            }
            getRoot();
        } else if (R.id.file_name_tv == view.getId()) {
            if (type == 2) {
                // Spreadsheets are downloaded from the server address plus the relative file URL.
                // Images are previewed from the file URL alone.
                com.telnobex.sq.bean.respone.task.FileList fileList = (com.telnobex.sq.bean.respone.task.FileList) view.getTag();
                if (fileList.getFiletype() == 2) {
                    openExcelFile(AppConfig.companyServerUrl + fileList.getFileurl(), fileList.getFilename());
                } else {
                    List<String> images = new LinkedList<>();
                    images.add(fileList.getFileurl());
                    showImagePreview(images, 0, false);
                }
            } else {
                String path = (String) view.getTag();
                // The file type is stored as an int tag. 2 opens the file with an intent, and
                // anything else opens the image preview.
                int ft = (int) view.getTag(R.id.decode);

                if (ft == 2) {
                    openFileWithIntent(path, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                } else {
                    List<String> images = new LinkedList<>();
                    images.add(path);
                    showImagePreview(images, 0, false);
                }

            }
        } else if (R.id.file_photo_img == view.getId()) {
            // Photo thumbnails keep their path under R.id.decode rather than in the plain tag.
            String path = (String) view.getTag(R.id.decode);
            List<String> images = new LinkedList<>();
            images.add(path);
            showImagePreview(images, 0, false);
        } else if (R.id.delete_file_img == view.getId()) {
            String path = (String) view.getTag();
            // Edit mode only removes the attachment locally and records its URL. The server delete
            // waits for submit. A new task deletes on the server at once, and showAttachmentDeleted refreshes
            // the list.
            if (type == 2) {
                // Removes every entry whose URL matches and records each one, so duplicate URLs
                // are all deleted at submit.
                Iterator<com.telnobex.sq.bean.respone.task.FileList> iterator = attachmentAdapter.getFiles().iterator();
                while (iterator.hasNext()) {
                    com.telnobex.sq.bean.respone.task.FileList files = iterator.next();
                    if (files.getFileurl().equals(path)) {
                        deletedUrls.add(path);
                        iterator.remove();
                    }
                }
                attachmentAdapter.notifyDataSetChanged();
            } else {
                // The entry is removed locally before the server answers. showAttachmentDeleted or
                // showAttachmentDeleteError then refreshes the list and closes the dialog.
                Iterator<Files> it = files.iterator();
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在删除...", this);
                while (it.hasNext()) {
                    Files fileName = it.next();
                    if (fileName.getFileurl().equals(path)) {
                        it.remove();
                    }
                }
                List<String> filePaths = new LinkedList<>();
                filePaths.add(path);
                presenter.deleteAttachment(filePaths);
            }
        } else if (R.id.time_set_rl == view.getId()) {
            showDatePicker();
        } else if (R.id.auto_sucess_rl == view.getId()) {
            ((Switch) auto_sucess_rl.getChildAt(2)).setChecked(!((Switch) auto_sucess_rl.getChildAt(2)).isChecked());
            // The Switch is flipped, then the row's selected state copies it, because submit reads
            // the Switch and other checks read the row.
            auto_sucess_rl.setSelected(((Switch) auto_sucess_rl.getChildAt(2)).isChecked());
        } else if (R.id.sms_rl == view.getId()) {
            // 修改->短信提醒不可修改
            if (type == 2) {
                // The SMS setting cannot be changed in edit mode.
                return;
            }
            ((Switch) sms_rl.getChildAt(2)).setChecked(!((Switch) sms_rl.getChildAt(2)).isChecked());
            sms_rl.setSelected(((Switch) sms_rl.getChildAt(2)).isChecked());
        } else if (R.id.acceptance_rl == view.getId()) {
            ((Switch) acceptance_rl.getChildAt(2)).setChecked(!((Switch) acceptance_rl.getChildAt(2)).isChecked());
            acceptance_rl.setSelected(((Switch) acceptance_rl.getChildAt(2)).isChecked());
        } else if (R.id.feedback_rl == view.getId()) {
            ((Switch) feedback_rl.getChildAt(2)).setChecked(!((Switch) feedback_rl.getChildAt(2)).isChecked());
            feedback_rl.setSelected(((Switch) feedback_rl.getChildAt(2)).isChecked());
            // The feedback title row is shown only while feedback is on.
            if (feedback_rl.isSelected()) {
                title_feedback_rl.setVisibility(View.VISIBLE);
            } else {
                title_feedback_rl.setVisibility(View.GONE);
            }
        } else if (R.id.need_photo_tv == view.getId()) {
            // The camera-only option is shown only while a photo is required. Hiding it keeps its
            // selected state, but submit ignores that state when no photo is required.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                only_camera_tv.setVisibility(View.VISIBLE);
            } else {
                only_camera_tv.setVisibility(View.GONE);
            }
        } else if (R.id.only_camera_tv == view.getId()) {
            view.setSelected(!view.isSelected());
        } else if (R.id.add_title_tv == view.getId()) {
            // Page 10 with selectType 1 opens the feedback title page, or page 12 for type 3
            // inside ReportActivity. The current feedback text is sent as extra.
            PageRequest pageRequest = new PageRequest(10);
            if (type == 3) {
                if (getActivity() instanceof ReportActivity) {
                    pageRequest.pageType += 2;
                }
            }
            pageRequest.selectType = 1;
            // Results from that page come back as CateChangeEvent types 4 and 5, which clear or
            // set the feedback box.
            pageRequest.extra = input_feedback_et.getText().toString().trim();

            ((ActivityCallback) getActivity()).navigate(pageRequest);

        } else if (R.id.txtvMore == view.getId()) {
            // Disabled at once so repeated taps cannot open several confirm dialogs. Each failed
            // check enables it again, and the dialog's dismiss listener does so after confirming
            // or cancelling.
            txtvMore.setEnabled(false);

            if (TextUtils.isEmpty(limitTV.getText())) {
                AppUtils.showToast(getContext(), "任务名称不能为空");
                txtvMore.setEnabled(true);
                return;
            }
            // A self placeholder counts as an assignee here, so a self-assigned task passes this
            // check.
            if (pointers.size() < 1) {
                AppUtils.showToast(getContext(), "请选择指派人");
                txtvMore.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(selCateId)) {
                AppUtils.showToast(getContext(), "请选择分类");
                txtvMore.setEnabled(true);
                return;
            }
            // The row's selected state mirrors its Switch, so this matches the feedback check that
            // submitTask runs later.
            if (feedback_rl.isSelected() && TextUtils.isEmpty(input_feedback_et.getText().toString().trim())) {
                AppUtils.showToast(getContext(), getString(R.string.t_please_input_choose));
                txtvMore.setEnabled(true);
                return;
            }
            String info;
            if (type == 2) {
                info = "修改任务，可能对任务的执行结果产生影响，确定修改？";
            } else {
                info = "确定发送该新建任务吗";
            }
            // The confirm runs confirmPublish and the cancel only closes the dialog. Either way
            // enableMoreButton runs when the dialog is dismissed.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "取消", "确定", info,
                            this::confirmPublish, TaskNewFragment::dismissPublishDialog)
                    .setOnDismissListener(this::enableMoreButton);

        } else if (R.id.btnTV == view.getId()) {
            // The btnTV path also requires the description, which the txtvMore path does not.
            if (TextUtils.isEmpty(limitTV.getText())) {
                AppUtils.showToast(getContext(), "任务名称不能为空");
                txtvMore.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(task_content_et.getText())) {
                AppUtils.showToast(getContext(), "任务内容不能为空");
                btnTV.setEnabled(true);
                return;
            }
            if (pointers.size() < 1) {
                AppUtils.showToast(getContext(), "请选择指派人");
                btnTV.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(selCateId)) {
                AppUtils.showToast(getContext(), "请选择分类");
                btnTV.setEnabled(true);
                return;
            }
            if (feedback_rl.isSelected() && TextUtils.isEmpty(input_feedback_et.getText().toString().trim())) {
                AppUtils.showToast(getContext(), "请输入反馈主题");
                btnTV.setEnabled(true);
                return;
            }
            String info;
            if (type == 2) {
                info = "修改任务，可能对任务的执行结果产生影响，确定修改？";
            } else {
                info = "确定发送该新建任务吗";
            }
            // Same confirm flow as txtvMore. The dismiss listener re-enables btnTV.
            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "取消", "确定", info,
                            TaskNewFragment.this::confirmSubmit, TaskNewFragment::dismissSubmitDialog)
                    .setOnDismissListener(TaskNewFragment.this::enableSubmitButton);
        }
    }

    /**
     * Empty or null means no deadline, and isbylimit follows from that. Values from the server or
     * a draft use the form "yyyy-MM-dd HH:mm:ss".
     */
    String limitTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second registration, which EventBus would reject, when onCreate runs
        // again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 避免重复注册
        }
        // Only the Assistant_TaskActivity host keeps a fragment stack. Other hosts skip this step.
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(TaskNewFragment.this)) {
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused when the view is created again, so the bound fields
        // still point at the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_new, container, false);
        }
        // initView runs on each view creation, so the draft prompt or the edit load can happen
        // again after the view is recreated.
        initView(rootView, savedInstanceState);
        // Pan mode moves the window instead of resizing the layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears every pending runnable and message, including the delayed navigations after
        // insert, update and detail error, so none of them runs after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (delayedRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The preview window belongs to this view, so it is closed with it.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // Pairs with the registration in onCreate. Events sent while the view is gone are not
        // received.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Other adapter views that report to this listener are ignored.
        if (adapterView.getId() == R.id.share_excel_gv) {
            if (null != photoWin && photoWin.isShowing()) {
                photoWin.dismiss();
            }
            // Configured items decide by their value: 1 opens the camera, and any other value
            // opens the gallery picker.
            if (adapterView.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
                if (((GLOBAL_AUTH_CONFIG_PHOTO) adapterView.getAdapter().getItem(position)).getValue() == 1) {
                    // Opens the camera with compression on and a 1:1 ratio, passing the previous
                    // selection. The result returns under request code 188.
                    com.luck.picture.lib.PictureSelector.create(TaskNewFragment.this)
                            .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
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
                            .selectionData((selectedMedia))
                            .minimumCompressSize(100)
                            .forResult(188);
                } else {
                    // The gallery picker works out how many images are still allowed from the
                    // current attachments.
                    openImagePicker();
                }
            } else if (position == 0) {
                com.luck.picture.lib.PictureSelector.create(TaskNewFragment.this)
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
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
                        .selectionData((selectedMedia))
                        .minimumCompressSize(100)
                        .forResult(188);
            } else if (position == 1) {
                openImagePicker();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drafts are saved only when the activity is finishing, not on every pause.
        if (getActivity().isFinishing()) {
            saveDraft();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the results to EasyPermissions is what re-invokes the
        // @AfterPermissionGranted(111) method once everything has been granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match what initView reads back, including "mainID".
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("parentId", parentId);
        outState.putString("mainID", mainId);
        outState.putString("selLabel", selLabel);
        outState.putString("selCateId", selCateId);
    }

    void showImagePreview(List<String> imgs, int currentItem, boolean showDelete) {
        // A new window is made on each call. The field keeps the latest one so onDestroyView can
        // close it.
        imgShowWin = new ImgShowWin(getContext(), imgs, currentItem, showDelete);
        imgShowWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);

    }

    @Override
    public void showUserTree(TaskpeopleResponList response) {
        // The first element is expected to carry a non-null user tree, because its iterator is
        // taken before any check.
        Iterator<UserTree> iterator = response.getBody().getData().get(0).getUserTree().iterator();
        // The tree is read only while pointers is empty. Assignees already added, for example by
        // showDutyUserInfo, are not duplicated.
        if (pointers.size() < 1) {
            while (iterator.hasNext()) {
                UserTree p = iterator.next();
                if (p.getAddtype().equals("0")) {
                    pointers.add(p);
                } else if (p.getAddtype().equals("2")) {
                    pointers.add(p);
                    addType = 1;
                } else if (p.getAddtype().equals("3")) {
                    copyers.add(p);
                }
            }
            collectUsers(response.getBody().getData().get(0).getChildList());
        }

        // If no assignee came from the tree and the task is auto-accepted, a placeholder "我" with
        // id "" is added. This method reads taskData, so showDutyDetail must have set it first.
        if (pointers.size() < 1 && taskData.getSqDutyMain().getIsbyoneself() == 1) {
            UserTree data = new UserTree();
            data.setId("");
            data.setRealName("我");
            pointers.add(data);
        }

        // Shows up to three names. Example: five assignees A to E show "A,B,C等5人", and a single
        // one shows the name alone.
        String t = "";
        for (int i = 0; i < pointers.size(); i++) {
            t += pointers.get(i).getRealName() + ",";
            if (i > 1) {
                break;
            }
        }
        if (TextUtils.isEmpty(t)) {
            assigned_sel_tv.setText("添加");
        } else {
            if (t.endsWith(",")) {
                t = t.substring(0, t.length() - 1);
            }
            if (pointers.size() > 1) {
                assigned_sel_tv.setText(t + "等" + pointers.size() + "人");
            } else {
                assigned_sel_tv.setText(t);
            }
        }
        // Copy recipients stop after two names. Example: three recipients show "A,B等3人".
        t = "";
        for (int i = 0; i < copyers.size(); i++) {
            t += copyers.get(i).getRealName() + ",";
            if (i > 0) {
                break;
            }
        }
        if (TextUtils.isEmpty(t)) {
            copy_sel_tv.setText("添加");
        } else {
            if (t.endsWith(",")) {
                t = t.substring(0, t.length() - 1);
            }
            if (copyers.size() > 1) {
                copy_sel_tv.setText(t + "等" + copyers.size() + "人");
            } else {
                copy_sel_tv.setText(t);
            }
        }

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showFeedbackConfig(FeedbackConfigResponse response) {
        // Applies the same formatting rules as the feedback block in showDutyDetail, for a category's
        // feedback configuration. A null response leaves the current feedback state and the text
        // fields unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        // The body and data inside a non-null response are read without further checks.
        if (response != null) {
            feedbackType = response.getBody().getData().getFeedbackType();
            feedbackImageLimit = response.getBody().getData().getFeedbackImageLimit();
            feedbackOptions = response.getBody().getData().getFeedbackOptions();
            input_feedback_et.setFocusable(false);
            input_feedback_et.setFocusableInTouchMode(false);
            if (feedbackType == 0) {
                input_feedback_et.setFocusable(true);
                input_feedback_et.setFocusableInTouchMode(true);
                stringBuilder.append("文本");
            } else if (feedbackType == 1) {
                stringBuilder2.append("选择符合的选项反馈结果:单选");
            } else if (feedbackType == 2) {
                stringBuilder2.append("选择符合的选项反馈结果:多选");
            } else if (feedbackType == 3) {
                stringBuilder2.append("按要求填写反馈:固定内容");
            }
            stringBuilder.append("\n");
            if (feedbackType == 3) {
                stringBuilder.append("输入项：");
            } else {
                stringBuilder.append("选项：");
            }
            // Example: type 2 with options X and Y builds "选项：X、Y、", and trimming leaves the last
            // 、. Type 3 puts each option on its own line after "输入项：".
            for (int i = 0; i < feedbackOptions.size(); i++) {
                if (feedbackType == 3) {
                    stringBuilder.append("\n");
                    stringBuilder.append(feedbackOptions.get(i).getOptionName());
                    stringBuilder.append("\n");
                } else {
                    stringBuilder.append(feedbackOptions.get(i).getOptionName());
                    stringBuilder.append("、");
                }
            }
            // For type 0 the title stays empty, and setText clears the box instead of using the
            // pair.
            feedbackTitleText = stringBuilder2.toString().trim();
            feedbackOptionsText = stringBuilder.toString().trim();
            EventBus.getDefault().post(new StringPair(feedbackTitleText, feedbackOptionsText));
        }

    }

    /**
     * Uploads one image from a path after compressing it. Empty or slash-less paths only undo the
     * busy state and return.
     */
    void uploadSinglePath(String path) {
        // The attach button is disabled first, and every return path below re-enables it.
        add_accessory.setEnabled(false);
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在上传...", this);
        uploadFiles.clear();
        localPaths.clear();
        // Clearing both lists before the checks means an early return also leaves no stale entries
        // behind.
        if (TextUtils.isEmpty(path)) {
            add_accessory.setEnabled(true);
            DialogHelper.getInstance().dismissAll();
            return;
        }
        if (!path.contains("/")) {
            add_accessory.setEnabled(true);
            DialogHelper.getInstance().dismissAll();
            return;
        }
        // The local path is stored before the request so that showUploadedTaskFiles can pair it
        // with the result.
        localPaths.add(path);
        uploadFiles.add(AppUtils.compressImageFile(path));
        presenter.uploadFiles(uploadFiles);
    }

    /**
     * Builds the upload batch from pendingPhotoPath rather than from the message contents, then
     * sends it. The batch was cleared in onActivityResult before the handler step.
     */
    @Override
    public void onFragmentMessage(Message message) { // 上传从相册选取的图片
        // Appends to whatever uploadFiles holds at this point.
        uploadFiles.add(new File(pendingPhotoPath));
        presenter.uploadFiles(uploadFiles);
    }

    /**
     * Adds the task's existing assignees and copy recipients, converted to UserTree, to the
     * current lists, and closes the loading dialog that started in initView.
     */
    @Override
    public void showDutyUserInfo(TaskpeopleRespon response) {
        // This local variable hides the field of the same name. The field is reached through
        // this.pointers below.
        List<Pointers> pointers = response.getBody().getData().getPointers();
        List<Copyers> copyers = response.getBody().getData().getCopyers();
        // If any assignee has userStat 2, the auto-complete switch is disabled and made
        // untouchable. The loop stops at the first such assignee.
        for (Pointers pointers1 : pointers) {
            if (pointers1.getUserStat() == 2) {
                auto_sucess_rl.setEnabled(false);
                ((Switch) auto_sucess_rl.getChildAt(2)).setThumbResource(R.drawable.choose_openclose);
                auto_sucess_rl.getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                break;
            }
        }
        // Each entry's addtype and userStat are turned into strings to fit UserTree's fields.
        for (Pointers pointers1 : pointers) {
            UserTree userTree = new UserTree();
            userTree.setRealName(pointers1.getRealName());
            userTree.setId(pointers1.getUserId());
            userTree.setAddtype(pointers1.getAddtype() + "");
            userTree.setLocal_userStat("" + pointers1.getUserStat());
            this.pointers.add(userTree);
        }
        for (Copyers pointers1 : copyers) {
            UserTree userTree = new UserTree();
            userTree.setRealName(pointers1.getRealName());
            userTree.setId(pointers1.getUserId());
            userTree.setAddtype(pointers1.getAddtype() + "");
            userTree.setLocal_userStat("" + pointers1.getUserStat());
            this.copyers.add(userTree);
        }
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Takes the people chosen on the picker page. Position 2 replaces the assignees and position 3
     * the copy recipients; any other position only writes 添加 into the copy label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CheckingBundle checkingBundle) {
        String showName = "";
        // Both branches build the same text. The edit branch reads names from the event and counts
        // from the list just filled, which hold the same entries.
        if (type == 2) {
            if (checkingBundle.position == 2) {
                pointers.clear();
                pointers.addAll(checkingBundle.users);

                for (int i = 0; i < checkingBundle.users.size(); i++) {
                    showName += checkingBundle.users.get(i).getRealName() + ",";
                    if (i > 1) {
                        // Example: four users give "A,B,C," at the third name. The last comma is
                        // cut and "等4人" is appended, giving "A,B,C等4人".
                        showName = showName.substring(0, showName.length() - 1) + "等" + pointers.size() + "人";
                        break;
                    }
                }
            } else if (checkingBundle.position == 3) {
                copyers.clear();
                copyers.addAll(checkingBundle.users);

                for (int i = 0; i < checkingBundle.users.size(); i++) {
                    showName += checkingBundle.users.get(i).getRealName() + ",";
                    if (i > 1) {
                        showName = showName.substring(0, showName.length() - 1) + "等" + copyers.size() + "人";
                        break;
                    }
                }
            }
        } else {
            if (checkingBundle.position == 2) {
                pointers.clear();
                pointers.addAll(checkingBundle.users);
                for (int i = 0; i < pointers.size(); i++) {
                    showName += pointers.get(i).getRealName() + ",";
                    if (i > 1) {
                        showName = showName.substring(0, showName.length() - 1);
                        showName += "等" + pointers.size() + "人";
                        break;
                    }
                }
            } else if (checkingBundle.position == 3) {
                copyers.clear();
                copyers.addAll(checkingBundle.users);
                for (int i = 0; i < copyers.size(); i++) {
                    showName += copyers.get(i).getRealName() + ",";
                    if (i > 1) {
                        showName = showName.substring(0, showName.length() - 1);
                        showName += "等" + copyers.size() + "人";
                        break;
                    }
                }
            }
        }

        // Two or fewer names keep a trailing comma from the loop, which is removed here. Example:
        // "A,B," becomes "A,B".
        if (TextUtils.isEmpty(showName)) {
            showName = "添加";
        } else {
            if (showName.endsWith(",")) {
                showName = showName.substring(0, showName.length() - 1);
            }
        }
        // Positions other than 2 write to the copy label, even when neither list was changed.
        if (checkingBundle.position == 2) {
            assigned_sel_tv.setText(showName);
        } else {
            copy_sel_tv.setText(showName);
        }

    }

    /**
     * A successful delete means different things by mode. In edit mode it is the first step of
     * submit, so the update follows; for a new task it only confirms a single removal.
     */
    @Override
    public void showAttachmentDeleted(TaskpeopleRespon response) {
        // In edit mode the waiting dialog stays open, and the update callbacks close it.
        if (type == 2) {
            submitEdit();
        } else {
            AppUtils.showToast(getContext(), "删除成功");
            fileAdapter.notifyDataSetChanged();
            if (attachmentAdapter != null) {
                attachmentAdapter.notifyDataSetChanged();
            }
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Receives the pair posted by showDutyDetail and showFeedbackConfig, and any pair posted
     * elsewhere on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setText(StringPair t) {
        // Free-text feedback resets the label and clears the box so the user can type a title.
        if (feedbackType == 0) {
            title_feedback_tv.setText("反馈主题:");
            input_feedback_et.setText("");
        } else {
            title_feedback_tv.setText(t.first);
            input_feedback_et.setText(t.second);
        }
    }

    /**
     * Closes the dialog, shows the server message, and leaves the page one second later if the
     * fragment is still attached.
     */
    @Override
    public void showDutyUpdated(TaskpeopleRespon response) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(getContext(), response.getBody().getInfo());
        // The getActivity() check skips the back press if the fragment has been detached by the
        // time the delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }, 1000);
        // Bus events 5 and 4 go out at once, before the page closes. Subscribers elsewhere react
        // to them.
        EventBus.getDefault().post(new CheckingBundle(5, null, null));
        EventBus.getDefault().post(new CheckingBundle(4, null, null));
    }

    /**
     * Handles results from the category, label and feedback pages. Type 1 sets the label, 2 clears
     * it, 3 sets the category and loads its feedback setup, 4 clears the feedback box, and 5 fills
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CateChangeEvent cateChangeEvent) {
        // Any type outside 1 to 5 is ignored.
        if (cateChangeEvent.type == 1) {
            selLabel = cateChangeEvent.name;
            choose_label_txtv.setText(selLabel);
        } else if (cateChangeEvent.type == 2) {
            selLabel = "";
            choose_label_txtv.setText("添加");
            choose_label_txtv.setTextColor(Color.parseColor("#999999"));
        } else if (cateChangeEvent.type == 3) {
            selCateId = cateChangeEvent.id;
            cateName = cateChangeEvent.name;
            choose_cate_txtv.setText(cateName);
            procedureDescTv.setVisibility(cateChangeEvent.hasProcedure ? View.VISIBLE : View.GONE);
            // The category id must be a decimal integer string, because parseInt throws on
            // anything else.
            presenter.loadFeedbackConfig(Integer.parseInt(selCateId));
        } else if (cateChangeEvent.type == 4) {
            input_feedback_et.setText("");
        } else if (cateChangeEvent.type == 5) {
            input_feedback_et.setText(cateChangeEvent.name);
        }
    }

    /**
     * The TaskView callbacks from here on do nothing, except showDutyUserInfoError and
     * onBackPressRequested.
     */
    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void showDutyHastenError(String msg) {

    }

    @Override
    public void showUserFeedbackListError(String msg) {

    }

    @Override
    public void showGroupResponsesError(String msg) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void showDutyHastened(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showExecutorTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReceived(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReturned(TaskpeopleRespon response) {

    }

    @Override
    public void showGroupPersonError(String msg) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void showDutyTagListError(String msg) {

    }

    /**
     * Posts an empty TextValue on the bus. The dialog opened in initView is not dismissed here.
     */
    @Override
    public void showDutyUserInfoError(String msg) {
        EventBus.getDefault().post(new TextValue(""));
    }

    @Override
    public void showDutyTagInserted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyDynamicList(TaskpeopleRespon response) {

    }

    @Override
    public void showPlanTimeSet(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReplied(TaskpeopleRespon response) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void showDutyDynamicListError(String msg) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showTaskI9(String msg) {

    }

    @Override
    public void showDutyTagList(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyCompleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTransferred(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyTagInsertError(String msg) {

    }

    @Override
    public void showUploadedTaskFilesWithType(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyList(TaskpeopleRespon response) {

    }

    @Override
    public void showGroupPerson(GroupPersonResponse groupPersonResponse) {

    }

    @Override
    public void showReplyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReplies(TaskpeopleRespon response) {

    }

    @Override
    public void showUserFeedbackList(TaskpeopleRespon response) {

    }

    /**
     * Closes all dialogs from DialogHelper. The waiting dialogs shown here pass this fragment to
     * showWaitingDialogWithText.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showDutyDeleted(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyCompleteError(TaskpeopleRespon response) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void showGroupResponses(GroupResponseList groupResponseList) {

    }

    @Override
    public void showDutyCategoryListError(String msg) {

    }

    @Override
    public void showDutyReceiveError(String errormsg) {

    }

    @Override
    public void showPlanTimeError(String response) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void showDutyCategoryList(TaskpeopleResponList response) {

    }

    @Override
    public void showDutyChecked(TaskpeopleRespon response) {

    }

    @Override
    public void showDutyReturnError(String s) {

    }


    /**
     * Opens a local file through a chooser with the given MIME type. A missing file returns
     * without any message.
     */
    void openFileWithIntent(String filepath, String ftype) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        File file = new File(filepath);
        // Without this check the FileProvider branch would be asked for a URI of a file that is
        // not there.
        if(!file.exists()){
            return ;
        }
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
             uri = Uri.fromFile(file);
        } else {
            // Android 7.0 及以上需通过 FileProvider 共享文件
            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".ExternalStorage", file);
            // The grants let the chosen app read the content URI without any storage permission of
            // its own. The authority is the package name plus ".ExternalStorage", which has to
            // match a provider the app declares.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, ftype);
        // The chooser lists apps that can open the type. The NEW_TASK flag added above starts the
        // viewer in a task of its own.
        Intent chooserIntent = Intent.createChooser(intent, "来自示例应用");
        getContext().startActivity(chooserIntent);
    }
}
