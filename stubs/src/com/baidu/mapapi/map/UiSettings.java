// Stand-in for the Baidu map SDK: the map's gesture settings (kept; no gestures reach a map that draws nothing).
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean mAllGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }
}
