/*
 * Meizu push receiver whose overrides each call the superclass first, then build a log-style
 * string in a local that nothing reads.
 */
package com.telnobex.sq.sh.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

    @Override
    public void onMessage(Context context, String s, String s1) {
        super.onMessage(context, s, s1);
        String LOG_TAG = "onMessage " + s + " " + s1;
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        String LOG_TAG = " s " + s;
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        String LOG_TAG = " registerStatus " + registerStatus;
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        String message = intent.getStringExtra("body");
        String LOG_TAG = " msg " + message;
    }
}
