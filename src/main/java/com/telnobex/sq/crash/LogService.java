package com.telnobex.sq.crash;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the crash/log package. SQApplication stops it when the app terminates.
 */
public class LogService extends Service {

    public static void stop(Context context) {
        context.stopService(new Intent(context, LogService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
