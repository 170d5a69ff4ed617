/*
 * Route overlay that draws a start marker, one polyline and an end marker from a driving route's
 * starting and terminal locations. getOverlayOptions returns null until setData supplies a route
 * that has both ends. Subclasses can override getStartMarker or getTerminalMarker to replace the
 * bundled icons.
 */
package com.raltetor.hospitalgroupmeals.module.mapdetail;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.raltetor.hospitalgroupmeals.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：起点标记、路线、终点标记
 */
public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine mRouteLine = null;
    private Context mContext;

    public DrivingRouteOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        mContext = context;
    }

    /**
     * 设置路线数据
     */
    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // A null result stands for "no overlays" when the route is missing or either end node is
        // missing.
        if (mRouteLine == null || mRouteLine.getStarting() == null || mRouteLine.getTerminal() == null) {
            return null;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng terminal = mRouteLine.getTerminal().getLocation();
        List<OverlayOptions> options = new ArrayList<>();
        //起点（放在首位，zoomToSpan 取首、中、末的标记）
        BitmapDescriptor startIcon = getStartMarker();
        // Uses the icon from getStartMarker when it returns one, otherwise the bundled icon_start.
        options.add(new MarkerOptions().position(start).zIndex(10)
                .icon(startIcon != null ? startIcon : BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)));
        //路线
        List<LatLng> points = new ArrayList<>();
        // The polyline gets just these two points, so it is drawn straight from start to terminal.
        points.add(start);
        points.add(terminal);
        options.add(new PolylineOptions().width(10).points(points)
                .color(mContext.getResources().getColor(R.color.map_line_color)));
        //终点
        BitmapDescriptor terminalIcon = getTerminalMarker();
        options.add(new MarkerOptions().position(terminal).zIndex(10)
                .icon(terminalIcon != null ? terminalIcon : BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)));
        return options;
    }

    /**
     * 覆写此方法以改变默认起点图标
     */
    public BitmapDescriptor getStartMarker() {
        // Returning null makes getOverlayOptions fall back to the default icon.
        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false reports the marker click as not handled here.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
