// Stand-in for the Baidu map SDK: a change of the map status (new zoom and/or centre, or a box to show).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus mStatus;
    private final LatLngBounds mBounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        mStatus = status;
        mBounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (mBounds != null) {
            // 无屏幕尺寸可算级别：移到范围中心，级别不变
            return new MapStatus(current.zoom, mBounds.getCenter());
        }
        return new MapStatus(Float.isNaN(mStatus.zoom) ? current.zoom : mStatus.zoom,
                mStatus.target != null ? mStatus.target : current.target);
    }
}
