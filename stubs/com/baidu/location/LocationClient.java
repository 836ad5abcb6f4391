// Stand-in for Baidu location (not served here): there is no positioning service, so fixes come from a settable stand-in source (setSourceLocation) and reach the listeners of every started client.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean privacyAgreed;
    private static BDLocation sourceLocation;
    private static final List<LocationClient> startedClients = new ArrayList<>();

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        privacyAgreed = agree;
    }

    /** Like the SDK, a client can only be made after the privacy agreement was given. */
    public LocationClient(Context context) throws Exception {
        if (!privacyAgreed) {
            throw new IllegalStateException("the location privacy agreement has not been given");
        }
    }

    /**
     * The stand-in source: the fix every started client delivers from now on. Each started client
     * delivers it at once; a client started later delivers it when it starts.
     */
    public static void setSourceLocation(BDLocation location) {
        List<LocationClient> clients;
        synchronized (LocationClient.class) {
            sourceLocation = location;
            clients = new ArrayList<>(startedClients);
        }
        for (LocationClient client : clients) {
            client.deliver(location);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        BDLocation location;
        synchronized (LocationClient.class) {
            if (started) {
                return;
            }
            started = true;
            startedClients.add(this);
            location = sourceLocation;
        }
        deliver(location);
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started = false;
            startedClients.remove(this);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Each listener gets its own copy on the main thread, so one that changes the fix does not
     * change the source. Nothing is delivered while the source holds no fix, or after stop.
     */
    private void deliver(BDLocation location) {
        if (location == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(new BDLocation(location));
            }
        });
    }
}
