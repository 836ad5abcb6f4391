package com.telnobex.sq.helper;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;

/**
 * Starts the Baidu map and location SDKs. Called only after privacy consent (SQApplication).
 */
public class BaiduMapInitializer {
    private final Context context;

    public BaiduMapInitializer(Context context) {
        this.context = context;
    }

    public void init() {
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(context, true);
        SDKInitializer.initialize(context);
    }
}
