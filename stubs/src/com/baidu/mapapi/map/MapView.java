// Stand-in for the Baidu map SDK: the map view. It draws nothing; its BaiduMap keeps what is set on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    // No scale bar or zoom buttons are drawn.
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    // Nothing to pause, resume or release.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
