/*
 * Keeps a set of overlays on a Baidu map and fits the camera around them. Subclasses supply
 * options through getOverlayOptions and handle marker and polyline clicks. addToMap replaces
 * whatever this manager placed earlier, and removeFromMap takes it all off. zoomToSpan fits the
 * map to the given points plus the first, middle and last markers, then overrides the zoom with a
 * level chosen from the distance across those points.
 */
package com.raltetor.hospitalgroupmeals.module.mapdetail;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    BaiduMap mBaiduMap = null;
    private List<OverlayOptions> mOverlayOptionList = null;
    /**
     * Overlays returned by addOverlay, in option order; removeFromMap and zoomToSpan read them.
     */
    List<Overlay> mOverlayList = null;

    /**
     * Both lists start empty; with a null map, every later operation returns without touching the
     * map.
     */
    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;//地图
        //创建点集合
        if (mOverlayOptionList == null)
            mOverlayOptionList = new ArrayList<>();
        //创建对象集合
        if (mOverlayList == null)
            mOverlayList = new ArrayList<>();
    }

    /**
     * 覆写此方法以设置覆盖物
     *
     * @return 覆盖物图标
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 添加覆盖物到地图中
     */
    public final void addToMap() {
        //判断地图是否为空
        if (mBaiduMap == null) {
            return;
        }
        //移除地图中原有的覆盖物
        removeFromMap();
        //判断集合是否为空
        if (getOverlayOptions() != null) {
            // removeFromMap has just cleared the option list, so it holds only this call's
            // options; a null result adds nothing and the map stays empty.
            mOverlayOptionList.addAll(getOverlayOptions());
        }
        //遍历创建点集合，往地图上添加覆盖物
        for (OverlayOptions option : mOverlayOptionList) {
            // Each created overlay is kept so removeFromMap can later take it off the map.
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * 将所有Overlay 从 地图上消除
     */
    public final void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        //遍历mOverlayList，移除所有对象
        for (Overlay marker : mOverlayList) {
            marker.remove();
        }
        //清空点集合
        mOverlayOptionList.clear();
        //清空对象集合
        mOverlayList.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内<br>
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToSpan(List<LatLng> latLngs) {
        List<LatLng> entityList = new ArrayList<>();
        entityList.addAll(latLngs);
        if (mBaiduMap == null) {
            return;
        }
        // With zero or one overlay nothing happens. With five overlays, the middle pick is index
        // (5 - 1) / 2 = 2.
        if (mOverlayList.size() > 1) {
            Overlay startOverlay = mOverlayList.get(0); //起始点
            Overlay middleOverlay = mOverlayList.get((mOverlayList.size() - 1) / 2);   //中间点
            Overlay latestOverlay = mOverlayList.get(mOverlayList.size() - 1);  //目的点

            // Only Marker overlays contribute a position; any other overlay type at the three
            // picks is skipped.
            if (startOverlay instanceof Marker) {
                Marker marker = (Marker) startOverlay;
                entityList.add(marker.getPosition());
            }
            if (middleOverlay instanceof Marker) {
                Marker marker = (Marker) middleOverlay;
                entityList.add(marker.getPosition());
            }
            if (latestOverlay instanceof Marker) {
                Marker marker = (Marker) latestOverlay;
                entityList.add(marker.getPosition());
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : entityList) {
                builder.include(latLng);
            }
            // Fits the bounds first; initLvToMap then sets its own zoom level, derived from the
            // same points.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            initLvToMap(entityList);
        }
    }

    /**
     * Takes the largest latitude and the largest longitude independently, so the result is a
     * corner of the points' box and not necessarily one of the points. An empty list gives (0, 0).
     */
    private LatLng getMaxLatlng(List<LatLng> list) {
        double maxLat = 0;
        double maxLng = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).latitude > maxLat)
                maxLat = list.get(i).latitude;
            if (list.get(i).longitude > maxLng)
                maxLng = list.get(i).longitude;
        }
        return new LatLng(maxLat, maxLng);
    }

    /**
     * Seeds from the first point, then keeps the smallest latitude and longitude separately; an
     * empty list gives (0, 0).
     */
    private LatLng getLittleLatlng(List<LatLng> list) {
        double littlelat = 0;
        double littlelng = 0;

        for (int i = 0; i < list.size(); i++) {
            LatLng latLng = list.get(i);

            if (i == 0) {
                littlelat = latLng.latitude;
                littlelng = latLng.longitude;
            }

            if (latLng.latitude < littlelat)
                littlelat = list.get(i).latitude;
            if (latLng.longitude < littlelng)
                littlelng = list.get(i).longitude;
        }
        return new LatLng(littlelat, littlelng);
    }

    /**
     * 距离阈值（从大到小），下标加5即为对应的地图级别
     */
    private int[] levels = new int[]{2000000, 1000000, 500000, 200000, 100000,
            50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2};

    /**
     * 获取百度地图 level值
     */
    private int getMapLV(int distance) {
        // The first threshold the distance reaches decides the level. For example, 7000 m first
        // passes 5000 at index 9, giving level 14, while 2000000 m or more gives 5.
        for (int i = 0; i < levels.length; i++) {
            if (distance >= levels[i]) {
                return 5 + i;
            }
        }
        // Reached only for distances under 2 m, which pass no threshold.
        return 22;
    }

    /**
     * 初始化百度地图等级
     */
    private void initLvToMap(List<LatLng> list) {
        LatLng start = getLittleLatlng(list);
        LatLng end = getMaxLatlng(list);
        // DistanceUtil gives the metres between the box's opposite corners, and the cast drops the
        // fraction.
        int distance = (int) DistanceUtil.getDistance(start, end);
        int lv = getMapLV(distance);

        // The status carries only a zoom, which replaces the level set by the bounds fit in
        // zoomToSpan.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(lv).build()));
    }
}
