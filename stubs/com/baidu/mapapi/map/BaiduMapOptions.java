// Stand-in for the Baidu map SDK (not served here): options for a new map.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    private int mapType = BaiduMap.MAP_TYPE_NORMAL;

    public BaiduMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }
}
