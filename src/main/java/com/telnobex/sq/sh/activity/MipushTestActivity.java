/*
 * Forwards a push-notification click into the app. onCreate and onNewIntent both pass their intent
 * to a UmengNotifyClick handler, whose onMessage re-parses the raw message and copies its "custom"
 * and "accessToken" extras into this activity's fields. For type "6" it compares the token with
 * AppConfig and returns. For every other type it starts the app's launch intent carrying the raw
 * JSON and an isNotifyPush flag, then finishes.
 */
package com.telnobex.sq.sh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.AppConfig;

public class MipushTestActivity extends Activity {

    /**
     * These fields start empty and are only overwritten when a message has extras, so a message
     * without extras is routed with the values left by the previous one. A missing key stores
     * null, which matches no type below.
     */
    private String customType = "";
    private String accessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler reads the notification from the starting intent and delivers it to onMessage
        // below.
        notifyClickHandler.onCreate(this, getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an already running instance goes through the same handler, so
        // later clicks are routed the same way.
        notifyClickHandler.onNewIntent(intent);
    }

    /**
     * A field initializer runs when the instance is constructed, before onCreate, so the handler
     * already exists at its first use.
     */
    private final UmengNotifyClick notifyClickHandler = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage message) {
            // The raw JSON string is used twice: it is re-parsed below, and it is forwarded
            // unchanged as "content" and as the launch intent's "data" extra.
            String data = message.getRaw().toString();

            try {
                // If parsing fails, the stack trace is printed and the original message object is
                // kept, so its extras are still read.
                message = new UMessage(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> maps = message.extra;
            if (maps != null) {
                customType = maps.get("custom");
                accessToken = maps.get("accessToken");
            }
            Intent intent1 = new Intent();
            // Types "1", "7" and "8" share url "1", and type "2" uses url "2". Each puts the raw
            // JSON under "content" in a Bundle stored as "data" on intent1. intent1 is never
            // started; it is only checked later to see whether a Bundle was built.
            if ("1".equals(customType) || "7".equals(customType) || "8".equals(customType)) { //消息
                Bundle bundle = new Bundle();
                bundle.putString("message", "message");
                bundle.putString("content", data);
                bundle.putString("url","1");
                intent1.putExtra("data", bundle);
            } else if ("2".equals(customType)) {
                Bundle bundle = new Bundle();
                bundle.putString("message", "message");
                bundle.putString("content", data);
                bundle.putString("url","2");
                intent1.putExtra("data", bundle);
            } else if ("3".equals(customType)) { // 公告
                Bundle bundle = new Bundle();
                bundle.putString("message", "notify");
                bundle.putString("content", data);
                intent1.putExtra("data", bundle);
            } else if ("4".equals(customType)) { // 促销
                Bundle bundle = new Bundle();
                bundle.putString("message", "sale");
                bundle.putString("goodId", maps.get("goodId"));
                bundle.putString("goodName", maps.get("goodName"));
                bundle.putString("content", data);
                intent1.putExtra("data", bundle);
            }
            else if ("6".equals(customType)) {
                // 不相同处理 退出操作
                finish();
                // For type "6", finish() runs first. HomeActivity starts only when the token
                // equals AppConfig.accessToken, which is then cleared. Otherwise autoUpdate is
                // switched off. Either way, return skips the forwarding below.
                Intent intent2 = new Intent(MipushTestActivity.this, HomeActivity.class);

                // TextUtils.isEmpty covers both null, when the extra is missing, and "".
                if (!TextUtils.isEmpty(accessToken) && accessToken.equals(AppConfig.accessToken)) {
                    AppConfig.accessToken = "";
                    startActivity(intent2);
                } else {
                    AppConfig.autoUpdate = false;
                }
                return;
            }

            // Builds the intent that the launcher would use to start this app.
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.putExtra("data", data);
            i.putExtra("isNotifyPush", true);
            // When HomeActivity.instance exists and either this app is not on top or the message
            // type built a Bundle above, the intent targets HomeActivity directly. Otherwise it
            // keeps the launch target with ACTION_MAIN.
            if (!getPackageName().equals(AppUtils.getTopPackageName(MipushTestActivity.this)) && HomeActivity.instance != null) {
                i.setClass(MipushTestActivity.this, HomeActivity.class);

            } else if (intent1.getBundleExtra("data") != null && HomeActivity.instance != null) {// activity 已启动
                i.setClass(MipushTestActivity.this, HomeActivity.class);
            } else {
                i.setAction(Intent.ACTION_MAIN);
            }
            // Finishing after the start keeps this activity off the back stack.
            startActivity(i);
            finish();


        }
    };

}
