// Stand-in for Umeng push's notification-click helper (not served here): reads the clicked message from the intent's "body" extra.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public abstract void onMessage(UMessage message);

    public void onCreate(Activity activity, Intent intent) {
        deliver(intent);
    }

    public void onNewIntent(Intent intent) {
        deliver(intent);
    }

    /** An intent without a body, or with a body that is not JSON, carries no message. */
    private void deliver(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (Exception e) {
            return;
        }
        onMessage(message);
    }
}
