/*
 * Holds a parsed track-history result and turns its points into map coordinates.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史轨迹查询结果：points[].location 为 [经度, 纬度]
 */
public class HistoryTrackData {
    private int status;
    private List<TrackPoint> points;

    public static class TrackPoint {
        private double[] location;
    }

    public int getStatus() {
        return status;
    }

    public List<LatLng> getListPoints() {
        List<LatLng> list = new ArrayList<>();
        if (points == null) {
            return list;
        }
        for (TrackPoint point : points) {
            if (point.location != null && point.location.length >= 2) {
                // Swaps the array order for LatLng, which takes latitude first: location [116.4,
                // 39.9] becomes LatLng(39.9, 116.4). Locations with fewer than two values are
                // skipped.
                list.add(new LatLng(point.location[1], point.location[0]));
            }
        }
        return list;
    }
}
