/*
 * Shows a satellite map with the shop fences from HomeActivity.instance.getFenceAreas(). Each
 * fence is drawn as a polygon or a circle with a marker, and the drawn shops are listed in a panel
 * the header can show or hide. init runs from onCreate: it binds views, centres the map on
 * AppConfig.latitude/longitude, draws fences, builds the list and starts a LocationClient with a
 * 5-second scan span. Each fix reaches ShopLocationListener, passes through smoothLocation and is
 * posted to locationHandler, which moves the my-location dot. Failed fixes or diagnostics open
 * MapErrActivity once, guarded by locErrorShown.
 */
package com.telnobex.sq.sh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.telnobex.sq.AppFlags;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.electronic_fence.ElectronicLatitude;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.LineLinearLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig;

/**
 * 地图
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.shop_rl)
    LinearLayout shop_rl;
    @BindView(R.id.rltSpecailDateRoot)
    LineLinearLayout rltSpecailDateRoot;
    @BindView(R.id.shop_nsc)
    NestedScrollView shop_nsc;
    /**
     * Name of the shop picked from the list; onClick sets it from the tapped view's tag, and
     * refreshShopList marks the matching row selected.
     */
    public String selectedShop;
    /**
     * One inner list per fence. Each method reads overlay type, radius, name and centre from the
     * inner list's first element, and polygons use every element as a vertex. init replaces this
     * list with HomeActivity's when that instance exists.
     */
    private List<List<ElectronicLatitude>> shopGroups = new LinkedList<>();
    /**
     * Shop name to fence points, filled in init only for fences that were drawn; a later fence
     * with the same name replaces the earlier entry.
     */
    private Map<String, List<ElectronicLatitude>> shopOverlayMap = new HashMap<>();
    /**
     * Names of drawn fences in drawing order; duplicate names are kept, so the list can show a
     * name twice.
     */
    private List<String> shopNames = new LinkedList<>();
    /**
     * Every row TextView added by refreshShopList, in order; onClick walks it to move the
     * selection. Entries are only appended.
     */
    private List<TextView> shopTagViews = new LinkedList<>();
    /**
     * Set when MapErrActivity is started and cleared when a later good fix finishes it, so
     * repeated failures open the error screen only once.
     */
    boolean locErrorShown = false;

    /**
     * Coordinate-type names, fence overlay types compared against getOvelayType(), and the
     * per-sample weights used by smoothLocation.
     */
    public static class ShopMapConstants {
        public static final String COORD_BD09 = "bd09";

        public static final String COORD_BD09LL = "bd09ll";

        public static final String COORD_GCJ02 = "gcj02";

        public static final int TYPE_CIRCLE = 1;

        public static final int TYPE_POLYGON = 2;

        /**
         * Weight per history entry by index, oldest first; smoothLocation reads at most five
         * entries, so index 4 is the highest used.
         */
        public static float[] SPEED_WEIGHTS = new float[]{0.1F, 0.2F, 0.4F, 0.6F, 0.8F};
    }

    /**
     * A fix paired with the wall-clock millis at which smoothLocation stored it.
     */
    class TimedLocation {
        BDLocation location;
        long timestamp;
    }

    /**
     * Recent fixes read by smoothLocation; trimmed from the front so it never holds more than six
     * entries.
     */
    private LinkedList<TimedLocation> locationHistory = new LinkedList<>();

    // 根据最近几次定位的加权速度，对移动缓慢时的定位结果取平均
    private Bundle smoothLocation(BDLocation loc) {
        // Returns a Bundle holding only iscalculate, which is 1 when the fix was averaged. The
        // passed BDLocation is changed in place, and the caller forwards that same object, so
        // averaged coordinates reach the handler.
        Bundle bundle = new Bundle();
        int iscalculate = 0;
        // Until two fixes are stored, the new fix is recorded unchanged and reported with
        // iscalculate 0.
        if (this.locationHistory.isEmpty() || this.locationHistory.size() < 2) {
            TimedLocation timedLocation = new TimedLocation();
            timedLocation.location = loc;
            timedLocation.timestamp = System.currentTimeMillis();
            bundle.putInt("iscalculate", 0);

            this.locationHistory.add(timedLocation);

            return bundle;
        } else {
            // The oldest entry is dropped once six are stored, so the loop below sees at most five
            // entries.
            if (this.locationHistory.size() > 5)
                this.locationHistory.removeFirst();

            // Weighted sum of the speeds from each stored fix to the new one; with five entries
            // the weights add to 2.1, and the sum is not divided by them.
            double avgSpeed = 0.0D;
            for (int i = 0; i < this.locationHistory.size(); i++) {
                TimedLocation loc1 = this.locationHistory.get(i);
                LatLng pt1 = new LatLng(loc1.location.getLatitude(), loc1.location.getLongitude());
                LatLng pt2 = new LatLng(loc.getLatitude(), loc.getLongitude());
                double distance = DistanceUtil.getDistance(pt1, pt2);
                // Metres from DistanceUtil divided by elapsed seconds. For example, 10 m over
                // 5000 ms gives 10 / (5000 / 1000) = 2.0. Double division does not throw when the
                // elapsed time is zero.
                double speed = distance / ((System.currentTimeMillis() - (
                        loc1).timestamp) / 1000.0D);
                avgSpeed += speed * (double) ShopMapConstants.SPEED_WEIGHTS[i];
            }

            // Averaging happens only inside a narrow band, from just under 1e-5 to 5e-5. For
            // example, two stored fixes each 1e-4 m/s away give 0.1*1e-4 + 0.2*1e-4 = 3e-5, so the
            // new point becomes the midpoint with the latest stored fix. A sum of 0 or anything
            // faster keeps the raw fix.
            if (avgSpeed > 9.999999999999999E-006D && avgSpeed < 5.0E-005D) {
                loc.setLongitude((loc.getLongitude() + this.locationHistory.get(this.locationHistory.size() - 1).location.getLongitude()) / 2.0D);
                loc.setLatitude((loc.getLatitude() + this.locationHistory.get(this.locationHistory.size() - 1).location.getLatitude()) / 2.0D);
                iscalculate = 1;
            } else {
                iscalculate = 0;
            }
            // The possibly averaged fix is stored, so later speeds are measured from the smoothed
            // position.
            TimedLocation timedLocation = new TimedLocation();
            timedLocation.location = loc;
            timedLocation.timestamp = System.currentTimeMillis();
            this.locationHistory.add(timedLocation);
            bundle.putInt("iscalculate", iscalculate);

            return bundle;
        }
    }

    /**
     * 定位监听
     */
    @SuppressLint("HandlerLeak")
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception while applying a fix is caught here, so that update is skipped and
            // later messages still run.
            try {
                BDLocation loc = msg.getData().getParcelable("loc");
                // While either stored coordinate is 0, each fix also recentres the map on itself.
                // This class never writes AppConfig.latitude or longitude, so that state does not
                // change here.
                if (AppConfig.latitude == 0 || AppConfig.longitude == 0) {
                    //定义地图状态
                    MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
                    mapStatusBuilder.target(new LatLng(loc.getLatitude(), loc.getLongitude()));
                    MapStatus mapStatus = mapStatusBuilder.build();
                    //改变地图状态
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(loc.getLatitude())
                            .longitude(loc.getLongitude())
                            .build();
                    //设置定位数据
                    baiduMap.setMyLocationData(locData);
                }

                int iscalculate = msg.getData().getInt("iscalculate");

                if (null != loc) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(loc.getLatitude())
                            .longitude(loc.getLongitude())
                            .build();
                    //设置定位数据
                    baiduMap.setMyLocationData(locData);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Stays null if construction in init throws; each use checks for null first.
     */
    private LocationClient locationClient;
    /**
     * Map controller taken from mMapView in init; every draw, focus and location update goes
     * through it.
     */
    BaiduMap baiduMap;

    public class ShopLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocationInfo) {
            // A fix counts only when location services are on and latitude is above 0; anything
            // else schedules error type 3 with no delay.
            if (bdLocationInfo != null && AppUtils.isLocationEnabled(MapActivity.this) && bdLocationInfo.getLatitude() > 0)//如果正确获取到位置
            {
                //隐藏错误界面
                if (locErrorShown) {
                    // Finishes the first MapErrActivity on the stack whose errType is not 2, and
                    // only then clears locErrorShown. If only a type-2 screen is open, the flag
                    // stays set and no further error pages open.
                    for (Activity activity : AppConfig.activityStack) {
                        if (activity instanceof MapErrActivity
                                && ((MapErrActivity) activity).errType != 2) {
                            activity.finish();
                            locErrorShown = false;
                            break;
                        }
                    }
                }

                Message message = locationHandler.obtainMessage();

                // smoothLocation may rewrite bdLocationInfo's coordinates before the object is
                // attached under loc.
                Bundle bundle = smoothLocation(bdLocationInfo);

                if (bundle != null) {
                    bundle.putParcelable("loc", bdLocationInfo);
                    message.setData(bundle);
                    MapActivity.this.locationHandler.sendMessage(message);
                }
            } else//未定位到界面
            {
                scheduleErrorPage(3, 0);
            }
        }

        /**
         * 显示错误页面
         */
        private void showErrorPage(int err) {
            {
                // Once the flag is set, later calls do nothing until a good fix clears it; 666 is
                // the request code passed with the error type.
                if (!locErrorShown) {
                    locErrorShown = true;
                    Intent intent = new Intent(MapActivity.this, MapErrActivity.class);
                    intent.putExtra("mapErrType", err);
                    startActivityForResult(intent, 666);
                }
            }
        }

        /**
         * 延迟显示错误页面
         */
        void scheduleErrorPage(int err, int delay) {
            ShopLocationListener listener = this;
            // Posts through the inherited handler, not locationHandler; every caller in this class
            // passes a delay of 0.
            handler.postDelayed(() -> listener.showErrorPage(err), delay);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            // Maps the SDK's diagnostic type and code pairs to error types for MapErrActivity: 3
            // for the first two cases, 0 for the next two and 1 for the last. Any other pair
            // schedules nothing.
            if (i == 167) {
                if (i1 == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    scheduleErrorPage(3, 0);
                }
            } else if (i == 62) {
                if (i1 == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    scheduleErrorPage(3, 0);
                } else if (i1 == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    scheduleErrorPage(0, 0);
                } else if (i1 == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    scheduleErrorPage(0, 0);
                }
            } else if (i == 67) {
                if (i1 == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    scheduleErrorPage(1, 0);
                }
            }
        }
    }

    /**
     * Hit-tests the stored AppConfig position rather than a live fix. It shows an info window,
     * anchored at the first point, for the first fence that contains the position, then stops.
     */
    void showShopContainingLocation() {
        LatLng curLatLng = new LatLng(AppConfig.latitude, AppConfig.longitude);

        for (List<ElectronicLatitude> shop : shopGroups) {
            List<LatLng> latLngs = new LinkedList<>();
            for (ElectronicLatitude latLng : shop) {
                latLngs.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
            }
            if (shop.get(0).getOvelayType() == ShopMapConstants.TYPE_POLYGON
                    && SpatialRelationUtil.isPolygonContainsPoint(latLngs, curLatLng)) {
                TextView shopLabel = createShopLabel(shop.get(0).getShopName());

                InfoWindow mInfoWindow = new InfoWindow(shopLabel, latLngs.get(0), -100);
                baiduMap.showInfoWindow(mInfoWindow);
                break;
            }
            // Reached for circles and for polygons that missed the first test; the first point
            // serves as centre, and the radius is cast to int, dropping any fraction.
            if (SpatialRelationUtil.isCircleContainsPoint(latLngs.get(0),
                    (int) shop.get(0).getRadius(), curLatLng)) {
                TextView shopLabel = createShopLabel(shop.get(0).getShopName());

                InfoWindow mInfoWindow = new InfoWindow(shopLabel, latLngs.get(0), -100);
                baiduMap.showInfoWindow(mInfoWindow);

                break;
            }
        }
    }

    /**
     * Builds the white-on-blue label used for every InfoWindow; padding is converted from dp, with
     * 0 at the bottom.
     */
    TextView createShopLabel(String title) {
        TextView shopLabel = new TextView(getApplicationContext());
        shopLabel.setBackgroundResource(R.drawable.blue_location_shop);
        shopLabel.setText(title);
        shopLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        shopLabel.setTextColor(Color.WHITE);
        shopLabel.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(7.0F),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F), 0);

        return shopLabel;
    }

    /**
     * Rebuilds the rows from shopNames, removing old row views first. The panel is made visible
     * only when names exist and is never hidden here.
     */
    public void refreshShopList() {
        if (shopNames.size() > 0) {
            shop_nsc.setVisibility(View.VISIBLE);
        }
        rltSpecailDateRoot.removeAllViews();

        for (String name : shopNames) {
            View specailDateView = View.inflate(this, R.layout.ritem_map_rv, null);

            TextView shop_tv = specailDateView.findViewById(R.id.action_tv);
            // Each row routes to onClick, where the action_tv id and the name tag identify the
            // shop.
            shop_tv.setOnClickListener(this::onClick);
            shop_tv.setTag(name);

            if (name.equals(selectedShop)) {
                shop_tv.setSelected(true);
            } else {
                shop_tv.setSelected(false);
            }

            shop_tv.setText(name);

            shopTagViews.add(shop_tv);

            rltSpecailDateRoot.addView(specailDateView);
        }
    }

    /**
     * Adds a translucent blue circle with a solid blue stroke and a red marker at its centre.
     */
    void drawCircleShop(LatLng latLng, int radius, String title) {
        OverlayOptions circleOverlayOpts = (new CircleOptions())
                .center(latLng)
                .radius(radius)
                .fillColor(0x88328DF2)
                .stroke(new Stroke(3, 0xFF328DF2));

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.red_mark);
        OverlayOptions markerOverlayOptions = (new MarkerOptions())
                .position(latLng)
                .icon(bitmapDescriptor);

        baiduMap.addOverlay(circleOverlayOpts);
        baiduMap.addOverlay(markerOverlayOptions);
    }

    /**
     * Draws the fence points in list order as a polygon, with the marker on the first point.
     */
    void drawPolygonShop(List<ElectronicLatitude> path, String title) {
        List<LatLng> pts = new LinkedList<>();

        for (ElectronicLatitude latLng : path) {
            pts.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        }

        OverlayOptions polygonOverlayOptions = (new PolygonOptions())
                .points(pts)
                .fillColor(0x88328DF2)
                .stroke(new Stroke(3, 0xFF328DF2));

        LatLng centerAnchor = pts.get(0);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.red_mark);
        OverlayOptions markerOverlayOptions = (new MarkerOptions())
                .position(centerAnchor)
                .icon(bitmapDescriptor);

        baiduMap.addOverlay(polygonOverlayOptions);
        baiduMap.addOverlay(markerOverlayOptions);
    }

    /**
     * Returns the shop's first point, or null for a null or empty list. With mapView true, it also
     * recentres the map there and shows the name label with a y offset of -100.
     */
    LatLng focusShop(List<ElectronicLatitude> shop, boolean mapView) {
        if (shop == null || shop.size() < 1) {
            return null;
        }

        double lat = shop.get(0).getLatitude(), lng = shop.get(0).getLongitude();
        LatLng latLng = new LatLng(lat, lng);

        if (mapView) {
            MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
            mapStatusBuilder.target(latLng);

            TextView shopLabel = createShopLabel(shop.get(0).getShopName());

            InfoWindow mInfoWindow = new InfoWindow(shopLabel, new LatLng(shop.get(0).getLatitude(), shop.get(0).getLongitude()), -100);

            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
            baiduMap.showInfoWindow(mInfoWindow);
        }

        return latLng;
    }

    /**
     * Messages delivered to this callback are ignored.
     */
    @Override
    public void onHandleMessage(@androidx.annotation.NonNull Message msg) {

    }

    void init() {
        // Fills the annotated fields through MapActivity_ViewBinding; every later step here uses
        // them.
        ButterKnife.bind(this);

        rltBackRoot.setOnClickListener(this::onClick);
        shop_tv.setOnClickListener(this::onClick);

        txtvTitle.setText("可用地点");

        if (HomeActivity.instance != null) {
            shopGroups = HomeActivity.instance.getFenceAreas();
        }

        try {
            // Privacy consent is set before the client is built; if either step throws,
            // locationClient stays null and no updates start.
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        BaiduMapOptions baiduMapOptions = new BaiduMapOptions().mapType(BaiduMap.MAP_TYPE_SATELLITE);

        //定义地图状态
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        mapStatusBuilder.zoom(17F);
        // Starts at zoom 17 on the stored position, before any live fix arrives.
        mapStatusBuilder.target(new LatLng(AppConfig.latitude, AppConfig.longitude));

        //获取地图控制器
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        //改变地图状态
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));

        MyLocationData locData = new MyLocationData.Builder()
                .latitude(AppConfig.latitude)
                .longitude(AppConfig.longitude)
                .build();
        //设置定位数据
        baiduMap.setMyLocationData(locData);

        // NORMAL mode without direction and with the default icon; the two ARGB values colour the
        // accuracy circle's fill and stroke.
        MyLocationConfiguration configuration
                = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
                null, 0x88000000
                , 0x88FFFF88);
        baiduMap.setMyLocationConfiguration(configuration);

        // 不许俯视
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);

        // 定位任务
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(5000);//设置发起定位请求的间隔时间，为0表示单次定位
        option.setNeedDeviceDirect(false);//返回的定位结果不包含手机机头方向
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死这个进程
        option.setOpenGps(true);//true - 打开，false - 关闭

        if (locationClient != null) locationClient.setLocOption(option);

        // 围栏
        if (null != shopGroups && shopGroups.size() > 0) {
            for (List<ElectronicLatitude> areaList : shopGroups) {
                if (areaList.get(0).getOvelayType() == ShopMapConstants.TYPE_POLYGON) {
                    drawPolygonShop(areaList, areaList.get(0).getShopName());
                } else if (((int) areaList.get(0).getRadius()) != 0) {
                    drawCircleShop(new LatLng(areaList.get(0).getLatitude(), areaList.get(0).getLongitude()),
                            (int) areaList.get(0).getRadius(), areaList.get(0).getShopName());
                } else {
                    continue;
                }

                shopOverlayMap.put(areaList.get(0).getShopName(), areaList);
                shopNames.add(areaList.get(0).getShopName());
            }

            // The list and hit-testing run only when fences exist; otherwise the whole shop panel
            // is hidden.
            refreshShopList();
            showShopContainingLocation();
        }else {
            shop_rl.setVisibility(View.GONE);
        }

        //启动定位
        if (locationClient != null) {
            // The listener is registered before start so that the first fix is delivered to it.
            locationClient.registerLocationListener(new ShopLocationListener());
            locationClient.start();
        }

        // Result code 555 is set here at startup, before any user action.
        setResult(555);
    }

    @Override
    public void onClick(View v) {
        // The header toggles the panel and its own selected state together. A row selects its
        // tagged name, updates every row by matching text and focuses that shop.
        if (v.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (v.getId() == R.id.shop_tv) {
            shop_tv.setSelected(!shop_tv.isSelected());

            shop_nsc.setVisibility(shop_nsc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.action_tv) {
            selectedShop = (String)v.getTag();

            for (TextView tv : shopTagViews) {
                tv.setSelected(tv.getText().toString().equals(selectedShop));
            }

            // An unknown name gives null from the map, and focusShop then returns without touching
            // the map.
            focusShop(shopOverlayMap.get(selectedShop), true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.activity_map);
        // init looks up views in the inflated layout, so it must run after setContentView.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates, then releases the MapView and clears the field.
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause()
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume()
        mMapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts updates that onStop may have stopped; the isStarted check avoids a second
        // start.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates stop on leaving the screen only when AppFlags.activityCount is 0. Otherwise the client
        // keeps running until onDestroy.
        if (AppFlags.activityCount == 0) {
            if (locationClient != null)
                locationClient.stop();
        }
    }
}
