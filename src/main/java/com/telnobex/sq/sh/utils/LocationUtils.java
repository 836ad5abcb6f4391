package com.telnobex.sq.sh.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telnobex.sq.base.SQApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-off position fix from the Baidu location SDK, in BD09 coordinates with the address. The
 * location permissions must be granted before (PermissionKt).
 */
public class LocationUtils {
    public static final LocationUtils INSTANCE = new LocationUtils();

    private LocationUtils() {
    }

    /**
     * Starts a client that stops after the first fix and hands it to the callback on the main
     * thread. Nothing is delivered when the client cannot start (no privacy consent yet).
     */
    public void requestLocation(final Function1<BDLocation, Unit> callback) {
        final LocationClient client;
        try {
            client = new LocationClient(SQApplication.getAppContext());
        } catch (Exception e) {
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                client.stop();
                if (callback != null) {
                    callback.invoke(location);
                }
            }
        });
        client.start();
    }
}
