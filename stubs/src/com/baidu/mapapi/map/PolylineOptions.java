// Stand-in for the Baidu map SDK: the options of a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private int mWidth;
    private List<LatLng> mPoints;
    private int mColor;

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        // Kept as given, while the SDK throws IllegalArgumentException for null or fewer than two
        // points.
        mPoints = points;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(this);
    }
}
