// Stand-in for the Baidu map SDK: a thing on the map, made from its options.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions mOptions;
    BaiduMap mMap;

    Overlay(OverlayOptions options) {
        mOptions = options;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }
}
