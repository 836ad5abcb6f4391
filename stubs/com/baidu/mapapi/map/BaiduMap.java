// Stand-in for the Baidu map SDK (not served here): the map's state (status, overlays, the user's position, an info window), kept for its MapView to draw.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus mapStatus = new MapStatus.Builder().build();
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    boolean myLocationEnabled;
    InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        // A status without a target keeps looking where the map looked before.
        MapStatus next = update.status;
        mapStatus = new MapStatus(next.target != null ? next.target : mapStatus.target, next.zoom);
        mapView.onMapChanged();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.onMapChanged();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.onMapChanged();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        mapView.onMapChanged();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        mapView.onMapChanged();
        return overlay;
    }

    /** One info window at a time: a new one replaces the shown one. */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mapView.onInfoWindowChanged();
    }
}
