/*
 * Receives Umeng push messages, parses each JSON body into a UMessage and routes it by its
 * "custom" type code. Types 1, 2, 3, 4, 7 and 8 each fill a "data" bundle that the notification's
 * tap intent carries, and types 1 and 2 also queue an in-app dialog. Type 6 logs this device out
 * only when the push's token equals AppConfig.accessToken. A handled push ends in
 * showNotification, which uses the type code as the notification id, and createLaunchPendingIntent
 * picks the activity a tap opens. UI work is posted to a main-looper Handler, and the static
 * canShowDialog flag allows one pending dialog at a time.
 */
package com.telnobex.sq.sh.push.umeng;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.config2.AppConfig;
import app.event.EventMessage;

import util.StringUtils2;

import com.telnobex.sq.AppFlags;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.CommonConstants;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.LoginOutActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.CatesDateParam;
import com.telnobex.sq.shop.logic.ReportQuery;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import dialog.DialogUtils;

import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public class JAPushIntentService
        extends UmengMessageService {
    /**
     * The catch in onMessage uses this field, because the local LOG_TAG declared inside the try
     * block is out of scope there.
     */
    private static final String LOG_TAG = "UMLog";
    /**
     * Set from the accessToken extra of a push that has extras, so a push without extras keeps the
     * earlier value on this instance for the type 6 check.
     */
    private String accessToken = "";
    /**
     * On API 26+ showNotification creates a channel with this id before the builder uses it.
     */
    String channelId = "SQ_PUSH_CHANNEL";
    /**
     * Static and so shared by every instance: false while a dialog is queued or showing.
     */
    public static boolean canShowDialog = true;

    /**
     * The push id becomes the request code, so each type code gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT swaps in new extras for a repeated code. For example, str "4" gives
     * request code 4 and an empty str gives 0. A non-numeric str makes Integer.valueOf throw, and
     * onMessage's catch drops the push. The launch intent always receives the "data" bundle, even
     * when it is null.
     */
    private PendingIntent createLaunchPendingIntent(Context context, Intent intent, String str) {

        int requestCode = 0;
        if (!StringUtils2.isEmpty(str)) {
            requestCode = Integer.valueOf(str);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        Bundle bundle = intent.getBundleExtra("data");
        launch.putExtra("data", bundle);
        // When the app is in front or HomeActivity.instance is null, the bundle's message picks
        // the target. Otherwise the tap always goes to HomeActivity.
        if (context.getPackageName().equals(AppUtils.getTopPackageName(context)) || HomeActivity.instance == null) {
            Bundle data = launch.getBundleExtra("data");
            if (data != null) {
                // An "offline" bundle, built only by type 6, opens LoginActivity and clears the
                // session. Other bundles switch to HomeActivity only if it exists and otherwise
                // keep the package's launch activity.
                if ("offline".equals(data.getString("message"))) {
                    launch.setClass(context, LoginActivity.class);
                    AppSession.clearSession();
                } else {
                    if (HomeActivity.instance != null)
                        launch.setClass(context, HomeActivity.class);
                }
                // Runs after the message switch, so it overrides LoginActivity: while
                // SetPasswordActivity is on top, the tap opens HomeActivity with
                // Activity_Independent_Pw set.
                if (AppUtils.getTopActivityClassName(context).equals(SetPasswordActivity.class.getName())) {
                    launch.setClass(context, HomeActivity.class);
                    launch.putExtra("Activity_Independent_Pw", true);
                }
            }
        } else {
            launch.setClass(this, HomeActivity.class);
            if (AppUtils.getTopActivityClassName(context).equals(SetPasswordActivity.class.getName())) {
                launch.putExtra("Activity_Independent_Pw", true);
            }
        }
        // MAIN/LAUNCHER with NEW_TASK and RESET_TASK_IF_NEEDED lets the PendingIntent, fired from
        // outside any activity, start the task or bring it forward.
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(context, requestCode, launch, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Clearing AppConfig.accessToken means a later offline push can no longer match this device's
     * token.
     */
    private void startLoginOutActivity(String message) {
        AppConfig.accessToken = "";
        Intent offlineIntent = new Intent(getApplicationContext(), LoginOutActivity.class);
        offlineIntent.putExtra("text", message);
        // NEW_TASK is required because a service context, not an activity, starts this.
        offlineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(offlineIntent);
    }

    /**
     * If no current activity exists, the method reopens the gate and shows nothing. Each button
     * sets canShowDialog back to true before it does anything else.
     */
    private void showMessageDialog(UMessage message, String modelTypeFinal, String askIdFinal, String askCharFinal) {
        try {
            Activity activity = DialogUtils.getCurrentActivity();
            if (activity == null) {
                canShowDialog = true;
                return;
            }
            DialogUtils.showDialog(activity, message.title, message.text, "稍后看", "立刻查看",
                    new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            canShowDialog = true;
                            return Unit.INSTANCE;
                        }
                    }, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            canShowDialog = true;
                            // Only when all three values are empty does the dialog open a plain
                            // MessageActivity. If any one is set, all three go along, plus
                            // message.text as the title.
                            if (StringUtils2.isEmpty(modelTypeFinal) && StringUtils2.isEmpty(askIdFinal) && StringUtils2.isEmpty(askCharFinal)) {
                                Intent intent = new Intent(activity, MessageActivity.class);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, MessageActivity.class);
                                intent.putExtra("modelType", modelTypeFinal);
                                intent.putExtra("askId", askIdFinal);
                                intent.putExtra("askChar", askCharFinal);
                                intent.putExtra("title", message.text);
                                activity.startActivity(intent);
                            }
                            return Unit.INSTANCE;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses askKey by matching askChar against the AppConfig analysis paths, and the first match
     * wins. The intent's data bundle gets only RptName, askKey and rptid, plus RptUID and RptUrl
     * in the fallback branch.
     */
    private void openReportActivity(Activity activity, UMessage message, String modelType, String askId, String askChar) {
        BaseParam2 queryParams = new CatesDateParam();
        queryParams.MainName = message.text;
        queryParams.name = "所有门店";
        queryParams.rptid = askId;
        queryParams.vtype = "1";
        Intent intent = new Intent(activity, ReportActivity.class);
        Bundle bundles = new Bundle();
        bundles.putString("RptName", message.text);
        // The first test uses contains and the others use endsWith, so an askChar found anywhere
        // in that path matches it before any later path is tried.
        if (AppConfig.topspxsAnalysisPath.contains(askChar)) {
            queryParams.askKey = AppConfig.apiKeyN;
        } else if (AppConfig.spycAnalysisPath.endsWith(askChar)) {
            queryParams.askKey = AppConfig.apiKeyL;
        } else if (AppConfig.ssspxsAnalysisPath.endsWith(askChar)) {
            queryParams.askKey = AppConfig.apiKeyM;
        } else if (AppConfig.sxsdxsAnalysisPath.endsWith(askChar)) {
            queryParams.askKey = AppConfig.apiKeyJ;
        } else if (AppConfig.ssyjAnalysisPath.endsWith(askChar)) {
            queryParams.askKey = AppConfig.apiKeyK;
        } else if (AppConfig.sxpdAnalysisPath.endsWith(askChar)) {
            queryParams.askKey = AppConfig.apiKeyI;
        } else if (AppConfig.yjzbAnalysisPath.endsWith(askChar)) {
            queryParams.askKey = AppConfig.apiKeyH;
        } else {
            // When no path matches, the parameters become a ReportQuery that carries askChar as
            // the URL and askId as the UID. askKey then comes from that object and not from an API
            // key.
            ReportQuery query = new ReportQuery();
            query.MainName = message.text;
            query.RptUrl = askChar;
            query.RptUID = askId;
            queryParams = query;
            queryParams.rptid = askId;
            bundles.putString("RptUID", askId);
            bundles.putString("RptUrl", askChar);
        }
        bundles.putString("askKey", queryParams.askKey);
        bundles.putString("rptid", queryParams.rptid);
        intent.putExtra("data", bundles);
        activity.startActivity(intent);
    }

    /**
     * Builds and posts one notification. The pushid sets both its id and the request code of its
     * tap intent.
     */
    public void showNotification(Context context, UMessage message, Intent intent, String pushid) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes the channel with id "XHSQ" and then creates the group and the
            // SQ_PUSH_CHANNEL channel on each call. Android ignores later importance, sound and
            // vibration changes for a channel that already exists.
            notificationManager.deleteNotificationChannel("XHSQ");
            NotificationChannelGroup group = new NotificationChannelGroup("SQ_PUSH_CHANNEL_GROUP", "推送消息");
            notificationManager.createNotificationChannelGroup(group);
            channelId = "SQ_PUSH_CHANNEL";
            String channelName = "XHSQ";
            int importance = NotificationManager.IMPORTANCE_HIGH;//通知的重要性：级别较高的会在通知的时候发出声音并以通知横幅形式显示给用户
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setGroup("SQ_PUSH_CHANNEL_GROUP");
            //小红点颜色
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //是否显示角标
            notificationChannel.setShowBadge(true);
            notificationChannel.setDescription("示例应用推送消息");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setSound(null, null);
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 600});
            notificationChannel.setBypassDnd(true);
            notificationManager.createNotificationChannel(notificationChannel);
            // On API 26+ the badge count is set to 3 for each notification.
            mBuilder = new NotificationCompat.Builder(this, channelId);
            mBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            mBuilder.setNumber(3);
        } else {
            // Below API 26 there are no channels, so PRIORITY_MAX sets how prominent the
            // notification is.
            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        mBuilder.setContentTitle(message.title).setContentText(message.text).setTicker(message.ticker)
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.big_logo))
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);
        // While HomeActivity shows either map error, a tap fires a PendingIntent for an empty
        // Intent instead of the launch intent.
        if (HomeActivity.instance != null && (HomeActivity.instance.isMapErrShown() || HomeActivity.instance.isTimeoutMapErrShown())) {
            mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            mBuilder.setContentIntent(createLaunchPendingIntent(context, intent, pushid));
        }
        // A null or empty pushid gives id 0. Otherwise, for example, "2" gives id 2, so a new push
        // of the same type replaces the earlier one in the shade.
        notificationManager.notify(Integer.valueOf(TextUtils.isEmpty(pushid) ? "0" : pushid), mBuilder.build());
    }


    /**
     * Android services need a public no-argument constructor so the system can create them.
     */
    public JAPushIntentService() {
    }

    /**
     * Bound to the main looper, so posted dialog and activity work runs on the UI thread whatever
     * thread calls in.
     */
    private Handler mainHandler = new
            Handler(Looper.getMainLooper()) {
            };

    /**
     * canShowDialog is static, so at most one dialog is pending across instances. Either button,
     * or finding no current activity, sets it back to true.
     */
    public void postMessageDialog(UMessage msg, String modelTypeFinal, String askIdFinal, String askCharFinal) {
        if (canShowDialog) {
            canShowDialog = false;
            // The gate closes before posting, so pushes that arrive while a dialog is pending get
            // no dialog; they are dropped, not queued.
            mainHandler.post(() -> showMessageDialog(msg, modelTypeFinal, askIdFinal, askCharFinal));
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // A null or invalid body makes the JSONObject constructor throw, and the catch drops
            // the push without a notification.
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            String LOG_TAG = "=======================我是推送消息================================ \n";
            String pushMessage = LOG_TAG + message;
            Map<String, String> extras = msg.extra;
            // These start as "", but extras.get returns null for missing keys, so they can be null
            // whenever extras exist.
            String modelTypeFinal = "", askIdFinal = "", askCharFinal = "";
            Intent bundleIntent = new Intent();
            String custom;
            if (extras != null) {
                custom = extras.get("custom");
                modelTypeFinal = extras.get("modelType");
                askIdFinal = extras.get("askId");
                askCharFinal = extras.get("afterChar");
                accessToken = extras.get("accessToken");
            } else {
                custom = msg.custom;
            }
            String text = msg.text;
            // The type-name lookup only feeds the text assembled in pushMessage. An unknown code
            // appears there as "null".
            LOG_TAG = "消息类型：" + CommonConstants.MessageTypes.typeNames.get(custom) + "\n";
            if (extras != null) {
                pushMessage += LOG_TAG +
                        "msg_id：" + extras.get("msg_id") + "\n" +
                        "title：" + extras.get("title") + "\n" +
                        "modelType：" + modelTypeFinal + "\n" +
                        "askId：" + askIdFinal + "\n" +
                        "afterChar：" + askCharFinal + "\n";
            }
            // Posted before any type check, so type 4 and unknown codes also emit this event.
            if (!"6".equals(custom))//下线消息不发送事件
                EventBus.getDefault().post(new EventMessage(1, "1"));
            // Types 1, 7 and 8 share a bundle with url "1", and only type 1 queues a dialog.
            if ("1".equals(custom) || "7".equals(custom) || "8".equals(custom)) {
                //消息通知
                Bundle data = new Bundle();
                data.putString("message", "message");
                data.putString("content", message);
                data.putString("url", "1");
                bundleIntent.putExtra("data", data);
                if ("1".equals(custom)) {
                    String msgDiaLog = "=======================消息通知弹窗================================ \n" + message;
                    postMessageDialog(msg, modelTypeFinal, askIdFinal, askCharFinal);
                }
            } else if ("2".equals(custom)) {
                //系统通知
                Bundle data = new Bundle();
                data.putString("message", "message");
                data.putString("content", message);
                // Type 2 uses url "2" and always queues a dialog, subject to the canShowDialog
                // gate.
                data.putString("url", "2");
                bundleIntent.putExtra("data", data);
                String msgDiaLog = "=======================系统通知弹窗================================ \n" + message;
                postMessageDialog(msg, modelTypeFinal, askIdFinal, askCharFinal);
            } else if ("3".equals(custom)) {
                Bundle data = new Bundle();
                // A type 3 bundle gets message "notify" and no url.
                data.putString("message", "notify");
                data.putString("content", message);
                bundleIntent.putExtra("data", data);
            } else if ("4".equals(custom)) {
                //促销预警
                Bundle data = new Bundle();
                data.putString("message", "sale");
                data.putString("goodId", extras.get("goodId"));
                data.putString("goodName", extras.get("goodName"));
                data.putString("content", message);
                bundleIntent.putExtra("data", data);
            } else if ("6".equals(custom)) {
                //主动下线
                if (accessToken == null) return;
                // Logout applies only when the push's token equals this device's
                // AppConfig.accessToken.
                if (!accessToken.equals(AppConfig.accessToken)) return;//不是当前这台手机的推送不操作
                // Auto-update is turned off before the logout screen is posted.
                AppConfig.autoUpdate = false;
                Bundle data = new Bundle();
                data.putString("message", "offline");
                bundleIntent.putExtra("data", data);
                postLoginOutActivity(text);
                // With any counted activity, no notification follows. Otherwise an "offline"
                // notification is shown, and tapping it clears the session and opens LoginActivity
                // when HomeActivity.instance is null or the app is in front.
                if (AppFlags.activityCount > 0) return;
            }

            // Unknown type codes also reach this point and get a notification whose intent has no
            // data bundle.
            bundleIntent.putExtra("isNotifyPush", true);
            // custom serves as the push id, so a type code such as "7" sets both the notification
            // id and the request code.
            showNotification(context, msg, bundleIntent, custom);
            //点击统计
            UTrack.getInstance().trackMsgClick(msg);
        } catch (Exception e) {
            // Any failure drops the push and is logged.
            Log.e(LOG_TAG, "onMessage failed", e);
        }
    }

    public void postLoginOutActivity(String text) {
        mainHandler.post(() -> startLoginOutActivity(text));
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Only delegates, so the superclass's start mode and handling stay the same.
        return super.onStartCommand(intent, flags, startId);
    }

}
