/*
 * Presents an update prompt with release notes from a Data object, sizes the notes' scroll area
 * from a text measurement, and lets the user postpone or start the update. Starting checks storage
 * permissions, then cancels any task held in HomeActivity.instance, posts a progress notification
 * and runs a DownloadTask that reports to updateHandler. The handler rewrites one notification
 * (tag "update", id 1001) for progress, failure or success, and on success passes the file to
 * AppUtils.installApk. showNotification must run before the handler gets messages, because it
 * creates the manager and builder that the handler checks for null.
 */
package com.telnobex.sq.sh.PopWin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.version.Data;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.app.thread.DownloadTask;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import app.config2.AppConfig;

// 更新提示弹窗：展示更新说明与操作按钮，负责校验存储权限、
// 后台下载安装包并通过通知栏实时反馈进度，下载完成后引导用户安装。
public class UpdateWin extends BasePopupWindow {
    @BindView(R.id.scroll_update)
    ScrollView scroll_update;
    @BindView(R.id.close_update)
    LinearLayout close_update;
    @BindView(R.id.update_cancel)
    Button update_cancel;
    @BindView(R.id.update_sure)
    Button update_sure;
    @BindView(R.id.update_txtv)
    TextView update_txtv;
    @BindView(R.id.update_img)
    ImageView update_img;
    @BindView(R.id.center_line)
    View center_line;
    private String downloadUrl;// 下载链接
    private Context context;
    private Data updateTask;
    /**
     * When true, the cancel button and its separator are hidden, no close action is attached and
     * outside touches are not enabled, so only the update button is usable.
     */
    boolean forceUpdate = false;

    /**
     * 构造时传入更新信息，创建更新弹窗。
     */
    public UpdateWin(Context mContext, Data updateTask) {
        // Delegates with forceUpdate false, so the prompt can be cancelled, closed or dismissed by
        // touching outside it.
        this(mContext,updateTask,false);
    }

    public UpdateWin(Context mContext, Data updateTask, boolean forceUpdate) {
        super(mContext);
        context = mContext;
        this.updateTask = updateTask;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Must be assigned before setupContent, because bindListeners reads it to decide which
        // controls to show.
        this.forceUpdate = forceUpdate;

        // Gives the popup a non-null background drawable with no visible fill.
        this.setBackgroundDrawable(new BitmapDrawable());

        // Runs last because it reads the bound views, updateTask and forceUpdate.
        setupContent();
    }

    /**
     * 绘制界面（填充布局并绑定控件）。
     */
    @Override
    View createContentView() {
        return inflateView(R.layout.update_win);
    }

    /**
     * 初始化流程：绑定事件 → 填充更新说明 → 按内容高度调整滚动区域。
     */
    private void setupContent() {
        bindListeners();
        // Passes a 6dp paragraph gap and a 2dp base; getContent() must not be null, since
        // setParagraphText calls contains on it.
        setParagraphText(context, update_txtv, updateTask.getContent(), DensityUtil.dp2px(6f), DensityUtil.dp2px(2f));

        int maxLineHeight = DensityUtil.dp2px(150f);
        int maxHeight = DensityUtil.dp2px(240f);
        // Measures against 240dp; see measureVisibleLines for how the value is derived.
        int lineHight = measureVisibleLines(update_txtv, maxHeight);
        // Above 150dp the scroll view is pinned to 150dp with no padding; otherwise it keeps its
        // layout height and gets 18dp of bottom padding.
        if (lineHight > maxLineHeight) {
            scroll_update.getLayoutParams().height = maxLineHeight;
            scroll_update.setPadding(0, 0, 0, 0);
        } else {
            scroll_update.setPadding(0, 0, 0, DensityUtil.dp2px(18f));
        }
    }

    /**
     * 强制更新时隐藏“暂不更新”按钮；普通更新允许取消。
     */
    private void bindListeners() {
        if (forceUpdate) {
            center_line.setVisibility(View.GONE);
            update_cancel.setVisibility(View.GONE);
        } else {
            setFocusable(true);//点其他地方弹框消失
            setOutsideTouchable(true);
            center_line.setVisibility(View.VISIBLE);
            update_cancel.setVisibility(View.VISIBLE);
            // Only a non-forced prompt gets a close action.
            close_update.setOnClickListener(this::onCloseClick);
            update_img.setOnClickListener(null);
        }

        // Attached in both modes; under force update the button is hidden and cannot be tapped.
        update_cancel.setOnClickListener(this::onCancelClick);
        update_sure.setOnClickListener(this::onSureClick);
    }

    /**
     * 用户选择“暂不更新”：记录忽略时间并关闭弹窗。
     */
    private void onCancelClick(View v) {
        // Stores the current epoch time in milliseconds under "ShowUpdate" in the private "SQ_ASK"
        // preferences.
        SharedPreferences settings = context.getSharedPreferences("SQ_ASK", Activity.MODE_PRIVATE);
        // commit writes synchronously, so the value is saved before the popup closes.
        settings.edit().putLong("ShowUpdate", System.currentTimeMillis()).commit();
        dismiss();
    }

    /**
     * 点击关闭按钮。
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 用户选择“立即更新”：校验权限 → 发起下载 → 关闭弹窗。
     */
    private void onSureClick(View v) {
        // Both read and write storage permission are needed; if either is missing, this branch
        // only explains and requests them with code 123 and leaves the popup open without
        // downloading. The request casts context to Activity, so the popup must be built with an
        // Activity.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog builder = new AlertDialog.Builder(getActivity()).setMessage("存储权限使用说明：\r\n用于上传、下载、导出等场景\r\n").show();

            // A one-shot Timer dismisses the explanation after 3500 ms and then cancels itself so
            // its thread ends.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    builder.dismiss();
                    timer.cancel();
                }
            };
            timer.schedule(task, 3500);
            // 配置dialog弹框样式
            EasyPermissions.requestPermissions(new PermissionRequest.Builder((Activity) context, 123, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).setRationale("版本更新需要使用存储权限,请允许后继续使用!").setNegativeButtonText("拒绝").setPositiveButtonText("允许").build());
        } else {
            startDownload();
            dismiss();
        }
    }

    /**
     * 取消已有下载任务（若存在），显示通知并开始异步下载。
     */
    private void startDownload() {
        // A task still referenced by HomeActivity.instance is cancelled with cancel(true) before
        // the new one replaces it.
        if (HomeActivity.instance.downloadTask != null) {
            HomeActivity.instance.downloadTask.cancel(true);
        }
        // Posted before the task starts, so notificationManager and notificationBuilder are set
        // when the first handler message arrives.
        showNotification(context);

        String mAppName = AppConfig.appBrand;
        // The file name is always the last "/" segment of the regular download URL, even when the
        // rapid URL is used. For "x/y/app.apk" this gives "app.apk". A URL made only of slashes
        // splits to an empty array and keeps AppConfig.appBrand.
        String[] appSplits = updateTask.getDownloadUrl().split("/");
        if (appSplits.length > 0) {
            mAppName = appSplits[appSplits.length - 1];
        }
        //优先下载极速链接
        if (!TextUtils.isEmpty(updateTask.getRapidlyUrl())) {
            downloadUrl = updateTask.getRapidlyUrl();
        } else {
            downloadUrl = updateTask.getDownloadUrl();
        }
        // 调用异步任务
        HomeActivity.instance.downloadTask = new DownloadTask(updateHandler);
        // The task gets the URL, the creation time and the file name, in that order, and reports
        // back through updateHandler.
        HomeActivity.instance.downloadTask.execute(downloadUrl, updateTask.getCreateTime(), mAppName);
    }

    /**
     * Widens paragraph gaps in a TextView. Each "\n" becomes "\n\r", and each inserted "\r" is
     * covered by a 1-pixel-wide ImageSpan whose height adds the extra gap. For "a\nb" the text
     * becomes "a\n\rb", the recorded index is 1 and the span covers index 2.
     */
    public static void setParagraphText(Context context, TextView textView, String text, int largeHeight, int smallHeight) {
        // Text without a line break, including empty text, is set unchanged. Null text throws a
        // NullPointerException here.
        if (!text.contains("\n")) {
            textView.setText(text);
            return;
        }
        String newStr = text.replace("\n", "\n\r");
        // The first index is always at least 0 here, because the text contains "\n".
        int tempIndex = newStr.indexOf("\n\r");
        List<Integer> pos = new ArrayList<>();
        pos.add(tempIndex);
        while (tempIndex != -1) {
            // The search resumes two characters later, so the same pair is not recorded twice.
            tempIndex = newStr.indexOf("\n\r", tempIndex + 2);
            if (tempIndex != -1) {
                pos.add(tempIndex);
            }
        }
        float lineHeight = textView.getLineHeight();

        String str = newStr;

        SpannableString ss = new SpannableString(str);

        Drawable d = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        // Holds the display density, not a text size.
        float textSize = context.getResources().getDisplayMetrics().density;
        // Height = (lineHeight − density·smallHeight)/1.2 + (largeHeight − smallHeight)·density,
        // truncated to int. For example, lineHeight 60, density 3, small 6 and large 18 give
        // 42/1.2 + 36 = 71 px.
        d.setBounds(0, 0, 1, (int) ((lineHeight - textSize * smallHeight) / 1.2 + (largeHeight - smallHeight) * textSize));

        // 每个段落分隔处用一个占位图片撑开段间距
        for (Integer index : pos) {
            // All spans share one drawable. The range [index+1, index+2) is exactly the inserted
            // "\r".
            ss.setSpan(new ImageSpan(d), index.intValue() + 1, index.intValue() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    /**
     * Lays out the current text with a StaticLayout whose wrap width is maxTotalHeight minus the
     * compound left and right padding. Returns the smaller of the layout's pixel height and
     * getMaxLines(); when getMaxLines() is -1, the result is -1.
     */
    public int measureVisibleLines(TextView textView, int maxTotalHeight) {
        int paddingLeft = textView.getCompoundPaddingLeft(), paddingRight = textView.getCompoundPaddingRight();
        int maxLineWidth = maxTotalHeight - paddingLeft - paddingRight;
        StaticLayout layout = null;
        // API 23 and up use StaticLayout.Builder; older versions use the constructor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            layout = buildLayoutApi23(textView, maxLineWidth);
        } else {
            layout = buildLayoutLegacy(textView, maxLineWidth);
        }
        int visibleLines = layout.getHeight();
        int maxLines = textView.getMaxLines();
        return maxLines > visibleLines ? visibleLines : maxLines;
    }

    /**
     * Lays out the whole text with the view's paint, spacing, font padding and ellipsize mode,
     * ellipsizing at the same width it wraps.
     */
    private StaticLayout buildLayoutLegacy(TextView currentView, int maxLineWidth) {
        return new StaticLayout(currentView.getText(), 0, currentView.getText().length(),
                currentView.getPaint(), maxLineWidth, android.text.Layout.Alignment.ALIGN_NORMAL,
                currentView.getLineSpacingMultiplier(), currentView.getLineSpacingExtra(),
                currentView.getIncludeFontPadding(), currentView.getEllipsize(), maxLineWidth);
    }

    /**
     * Copies the view's spacing, padding, break and hyphenation settings into the builder. A
     * max-lines value of -1 becomes Integer.MAX_VALUE. setLineSpacing takes the extra spacing
     * first and the multiplier second.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private StaticLayout buildLayoutApi23(TextView view, int maxLineWidth) {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(view.getText(), 0, view.getText().length(), view.getPaint(), maxLineWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .setMaxLines(view.getMaxLines() == -1 ? Integer.MAX_VALUE : view.getMaxLines());

        // Justification mode exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(view.getJustificationMode());
        }

        // To support Android M ellipsis
        boolean shouldEllipsis = view.getEllipsize() != null && view.getKeyListener() == null;
        // Ellipsis applies only when the view has an ellipsize mode and no key listener.
        if (shouldEllipsis) {
            builder.setEllipsize(view.getEllipsize())
                    .setEllipsizedWidth(maxLineWidth);
        }
        return builder.build();
    }

    /**
     * Progress for the first notification; nothing in this class changes it.
     */
    int progress = 0;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * popup, so download messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive before showNotification has run are dropped.
            if (null == notificationManager || null == notificationBuilder) {
                return;
            }
            // arg1 -1 marks a failure. The notification becomes tap-dismissible and the
            // "Application" folder under the appBrand base directory is deleted.
            if (msg.arg1 == -1) {
                notificationBuilder.setContentText("下载失败！请重试");
                notificationBuilder.setAutoCancel(true);

                String mAppName = AppConfig.appBrand;
                FileUtils2.deleteFile(FileUtils2.getBaseDir(mAppName, context) + File.separator + "Application");

                notificationManager.notify("update", 1001, notificationBuilder.build());
            } else if (msg.what >= 100 && msg.obj != null) {
                AppUtils.installApk(context, new File(msg.obj + ""));

                notificationBuilder.setProgress(100, 100, false);
                notificationBuilder.setContentText("下载成功！");
                try {
                    // Clears the shared reference, so the next startDownload has no task to
                    // cancel.
                    HomeActivity.instance.downloadTask = null;
                } catch (Exception e) {
                }
                notificationManager.notify("update", 1001, notificationBuilder.build());
                // The success notification is removed 1 second later through this handler.
                postDelayed(() -> cancelNotification(), 1000);
            } else {
                // Any other message uses what as the percentage of 100. Auto-cancel stays off, so
                // a tap does not remove the notification mid-download.
                notificationBuilder.setProgress(100, msg.what, false);
                notificationBuilder.setAutoCancel(false);
                notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                notification = notificationBuilder.build();
                notificationManager.notify("update", 1001, notification);
            }
        }

        private void cancelNotification() {
            notificationManager.cancel("update", 1001);
        }
    };

    /**
     * Replaces the data that startDownload reads; release notes already rendered in the
     * constructor are not refreshed.
     */
    public void setUpdateData(Data updateData) {
        this.updateTask = updateData;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Created in showNotification and read by updateHandler. Every notify uses tag "update" and id
     * 1001, so each call replaces the previous notification.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification = null;

    /**
     * On API 26 and up, recreates the channel and assigns it to the builder; below that, it does
     * nothing.
     */
    public void ensureChannel(NotificationManager mgr, NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Deleting first makes the sound, vibration and light settings below take effect,
            // because an existing channel's behaviour cannot be changed by the app.
            mgr.deleteNotificationChannel("JA_Channel_1001");

            int importance = NotificationManager.IMPORTANCE_HIGH;

            String id = "JA_Channel_1001";
            // Create a channel.
            CharSequence name = "DEMO";

            NotificationChannel channel = new NotificationChannel(id, name, importance);
            // A null sound URI makes the channel silent.
            channel.setSound(null, channel.getAudioAttributes());
            channel.enableVibration(false);
            channel.enableLights(true);
            mgr.createNotificationChannel(channel);
            builder.setChannelId(id);
        }
    }

    /**
     * Builds the initial "下载中..." notification at progress 0 and posts it. It must run before the
     * handler receives messages.
     */
    public void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle("示例应用").setContentText("下载中...").setTicker("开始下载")//设置在status bar上显示的提示文字
                .setProgress(100, progress, false)//设置横向进度条
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setSmallIcon(R.drawable.logo)//设置小图标
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))//设置大图标
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_LIGHTS)//向通知添加闪灯效果
                .setAutoCancel(true);//单击通知后自动消失
        ensureChannel(notificationManager, notificationBuilder);
        notification = notificationBuilder.build();
        // The flag is set on this first built notification only; the handler builds new ones from
        // the builder.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify("update", 1001, notification);
    }
}
