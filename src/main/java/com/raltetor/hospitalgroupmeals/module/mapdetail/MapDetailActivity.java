/*
 * Shows one delivery on a Baidu map: a marker at the project point, a warning circle around the
 * datum point, and either the device's current position or the delivery's recorded track. The
 * coordinates and times come from intent extras, or from the presenter when no warning extra was
 * passed. A haulStatus of 0 leads to a single location fix; other values query the trace service,
 * and when that yields fewer than two points the handler tries a driving route between start and
 * end, then falls back to a location fix. Throughout, a coordinate of exactly 0 means the point is
 * absent.
 */
package com.raltetor.hospitalgroupmeals.module.mapdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnTrackListener;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.module.mvp.MVPBaseActivity;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.module.task.GsonService;
import com.raltetor.hospitalgroupmeals.module.task.HistoryTrackData;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapDetailActivity extends MVPBaseActivity<MapDetailContract.View, MapDetailPresenter>
        implements MapDetailContract.View {

    private BaiduMap mBaiduMap;
    private MapView mBdMapview;

    private Toolbar mToolBar;
    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    private String mId;
    private double mStartPointLng;
    private double mStartPointLat;
    private double mEndPointLng;
    private double mEndPointLat;
    private double mDatumPointLng;
    private double mDatumPointLat;

    private BitmapDescriptor bmStart;
    private BitmapDescriptor bmEnd;
    private MapStatusUpdate msUpdate;
    private MarkerOptions startMarker;
    private MarkerOptions endMarker;
    private PolylineOptions polyline;
    private LBSTraceClient client;
    private int sTime;
    private int eTime;
    private int haulStatus;

    /**
     * Distances in metres in descending order; getMapLV turns the index i of the first entry not
     * above a distance into zoom level i + 5.
     */
    private int[] levels = new int[]{2000000, 1000000, 500000, 200000, 100000,
            50000, 25000, 20000, 10000, 5000, 2000, 1000,
            500, 200, 100, 50, 20, 10, 5, 2};
    private long endTime;
    private long startTime;
    private int mWarning;
    private double mProjectPointLng;
    private double mProjectPointLat;
    private int mRange;
    private int mRoundColor;
    private int mRoundSide;
    private OnGetRoutePlanResultListener mListener;
    private RoutePlanSearch mSearch;
    private OnTrackListener trackListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmap);
        mToolBar = (Toolbar) findViewById(R.id.appBar);
        mBdMapview = (MapView) findViewById(R.id.mapview);
        mBdMapview.showScaleControl(false);
        mBaiduMap = mBdMapview.getMap();
        Intent intent = getIntent();
        // Key used by initData to load the delivery from the presenter when the intent carries no
        // warning value.
        mId = intent.getStringExtra("id");
        // -1 when the extra is missing; 0 selects a location fix, 1 and 2 a track query whose end
        // time differs.
        haulStatus = intent.getIntExtra("haulStatus", -1);

        endTime = intent.getLongExtra("endTime", 0);
        startTime = intent.getLongExtra("startTime", 0);
        mStartPointLng = intent.getDoubleExtra("startPointLng", 0);
        mStartPointLat = intent.getDoubleExtra("startPointLat", 0);
        mEndPointLng = intent.getDoubleExtra("endPointLng", 0);
        mEndPointLat = intent.getDoubleExtra("endPointLat", 0);
        mWarning = intent.getIntExtra("warning", -1);
        // With warning 2 the datum point, project point and range stay 0, so initMap draws neither
        // the project marker nor the circle.
        if (mWarning != 2) {
            mDatumPointLng = intent.getDoubleExtra("datumPointLng", 0);
            mDatumPointLat = intent.getDoubleExtra("datumPointLat", 0);
            mProjectPointLng = intent.getDoubleExtra("projectPointLng", 0);
            mProjectPointLat = intent.getDoubleExtra("projectPointLat", 0);
            mRange = intent.getIntExtra("range", 0);
        }

        initToolBar();
        initOnTrackListener();
        // -1 is the default for a missing warning extra, so the delivery is fetched instead and
        // map drawing waits for loadDeliverySucceed.
        if (mWarning == -1) {
            initData();
        } else {
            initMap();
            if (haulStatus == 0) {
                LBSPosition();
                // Returning here leaves mSearch and mListener unset; the route search is only
                // reached through the track callback, which this branch never starts.
                return;
            }
            queryHistoryTrack();
        }
        // The search object is created here but gets its listener only when the handler handles
        // message 1, just before drivingSearch.
        mSearch = RoutePlanSearch.newInstance();
        mListener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null or failed result sends message 2, which makes the handler fall back to a
                // one-shot location fix.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // The overlay doubles as the marker click listener and draws only the first
                    // returned route line.
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap, MapDetailActivity.this);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    List<LatLng> latLngs = new ArrayList<>();
                    // Only the project and datum points that are not 0 are passed to zoomToSpan,
                    // not the route's own points.
                    if (mProjectPointLat != 0 && mProjectPointLng != 0) {
                        latLngs.add(new LatLng(mProjectPointLat, mProjectPointLng));
                    }
                    if (mDatumPointLat != 0 && mDatumPointLng != 0) {
                        latLngs.add(new LatLng(mDatumPointLat, mDatumPointLng));
                    }
                    overlay.zoomToSpan(latLngs);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
    }

    private void initData() {
        // The presenter answers through loadDeliverySucceed or loadDeliveryFailure.
        mPresenter.loadDelivery(mId);
    }

    @Override
    public void loadDeliverySucceed(Delivery delivery) {
        // These overwrite whatever the intent supplied, so the delivery is the source of the
        // points and times on this path.
        mStartPointLng = delivery.getStartPointLng();
        mStartPointLat = delivery.getStartPointLat();
        mEndPointLng = delivery.getEndPointLng();
        mEndPointLat = delivery.getEndPointLat();
        startTime = delivery.getStartTime();
        endTime = delivery.getEndTime();
        mWarning = delivery.getWarning();
        // The delivery supplies the datum point, project point and range when warning is not 2,
        // as the intent path does. Otherwise the values read from the intent stay in place.
        if (mWarning != 2) {
            mDatumPointLng = delivery.getDatumPointLng();
            mDatumPointLat = delivery.getDatumPointLat();
            mProjectPointLng = delivery.getProjectPointLng();
            mProjectPointLat = delivery.getProjectPointLat();
            mRange = delivery.getRange();
        }
        // Same order as the intent path in onCreate: static overlays first, then location fix or
        // track query depending on haulStatus.
        initMap();
        if (haulStatus == 0) {
            LBSPosition();
        } else {
            queryHistoryTrack();
        }
    }

    @Override
    public void loadDeliveryFailure(String err) {
        // On failure no project marker, circle or track is drawn; only the current position is
        // shown.
        SVProgressHUD.showInfoWithStatus(this, err);
        LBSPosition();
    }


    private void initMap() {
        // Each overlay is drawn only when both of its coordinates are non-zero.
        if (mProjectPointLat != 0 && mProjectPointLng != 0) {
            LatLng llprojectPoint = new LatLng(mProjectPointLat, mProjectPointLng);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.pro_position);
            OverlayOptions option = new MarkerOptions()
                    .position(llprojectPoint)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
        }
        if (mDatumPointLat != 0 && mDatumPointLng != 0) {
            // Warning 0 forces a 500 m radius in red; warning 1 keeps the supplied range and draws
            // in green.
            switch (mWarning) {
                case 0:
                    mRange = 500;
                    mRoundColor = R.color.round_red;
                    mRoundSide = R.color.round_red_side;
                    break;
                case 1:
                    mRoundColor = R.color.round_green;
                    mRoundSide = R.color.round_green_side;
                    break;
                default:
                    break;
            }

            LatLng llDatumPoint = new LatLng(mDatumPointLat, mDatumPointLng);
            OverlayOptions ooCircle = new CircleOptions().fillColor(getResources().getColor(mRoundColor))
                    .center(llDatumPoint)
                    .stroke(new Stroke(3, getResources().getColor(mRoundSide)))
                    .radius(mRange);
            // A failure while adding the circle is printed and swallowed, so the rest of the setup
            // still runs.
            try {
                mBdMapview.getMap().addOverlay(ooCircle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Takes the largest latitude and the largest longitude separately, so the result can pair
     * values from different points, e.g. (30, 120) and (31, 119) give (31, 120); the running
     * maxima start at 0.
     */
    private LatLng getMaxLatlng(List<LatLng> lngList) {
        double maxlat = 0;
        double maxlng = 0;
        for (int i = 0; i < lngList.size(); i++) {
            if (lngList.get(i).latitude > maxlat) {
                maxlat = lngList.get(i).latitude;
            }
            if (lngList.get(i).longitude > maxlng) {
                maxlng = lngList.get(i).longitude;
            }
        }
        return new LatLng(maxlat, maxlng);
    }

    /**
     * Counterpart of getMaxLatlng: seeded from the first element, so (30, 120) and (31, 119) give
     * (30, 119); an empty list gives (0, 0).
     */
    private LatLng getLittleLatlng(List<LatLng> lngList) {
        double littlelat = 0;
        double littlelng = 0;
        for (int i = 0; i < lngList.size(); i++) {
            LatLng temp = lngList.get(i);
            if (i == 0) {
                littlelat = temp.latitude;
                littlelng = temp.longitude;
            }
            if (temp.latitude < littlelat) {
                littlelat = temp.latitude;
            }
            if (temp.longitude < littlelng) {
                littlelng = temp.longitude;
            }
        }
        return new LatLng(littlelat, littlelng);
    }

    /**
     * 根据距离（米）返回地图缩放级别
     * 地图缩放级别-级别数字越大地图越精细
     *
     * @param meters 距离（米）
     */
    private int getMapLV(int meters) {
        // Trace: 3000 m first reaches 2000 at index 10, giving 15; 2,000,000 m or more gives 5;
        // below 2 m nothing matches and the level stays 22.
        int lv = 0;

        for (int i = 0; i < levels.length; i++) {
            if (meters >= levels[i]) {
                lv = i + 5;
                break;
            }
        }
        if (lv == 0) {
            lv = 22;
        }
        return lv;
    }

    /**
     * Fits the view to the given points plus any non-zero project and datum points, using the
     * diagonal of their bounding box to choose the zoom.
     */
    private void initLvToMap(List<LatLng> points) {

        List<LatLng> list = new ArrayList<>();
        if (mProjectPointLat != 0 && mProjectPointLng != 0) {
            list.add(new LatLng(mProjectPointLat, mProjectPointLng));
        }
        if (mDatumPointLat != 0 && mDatumPointLng != 0) {
            list.add(new LatLng(mDatumPointLat, mDatumPointLng));
        }
        list.addAll(points);
        LatLng llMax = getMaxLatlng(list);
        LatLng llmin = getLittleLatlng(list);
        // The distance between the min and max corners is truncated to whole metres before the
        // zoom lookup.
        int distance = (int) DistanceUtil.getDistance(llmin, llMax);
        int lv = getMapLV(distance);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        // The bounds update is stored so addMarker can apply it again before drawing the track
        // overlays.
        msUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(msUpdate);
        // Applied after the bounds update, so the zoom from getMapLV is the last setting made
        // here.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(lv)
                .build()));
    }

    /**
     * Creates a new client on every call and overwrites the field; bd09ll coordinates match the
     * map, and the listener stops the client after the first fix it receives.
     */
    private void LBSPosition() {

        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        mLocationClient.setLocOption(option);
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        mLocationClient.start();
    }

    /**
     * The inflated view has no parent and gets no layout pass, so it is measured with UNSPECIFIED
     * specs to take its natural size, laid out at the origin and copied from its drawing cache.
     */
    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        return Bitmap.createBitmap(addViewContent.getDrawingCache());
    }

    private void showMyLocationToMap(BDLocation location) {
        // Accuracy and direction are fixed at 0, and direction display is off in the
        // configuration, so only a position icon is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locationData);
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false, BitmapDescriptorFactory
                .fromResource(R.mipmap.current_position));
        mBaiduMap.setMyLocationConfigeration(configuration);
    }

    private void queryHistoryTrack() {
        // Milliseconds are turned into whole seconds for the trace query.
        sTime = (int) (startTime / 1000);
        // Status 1 ends the window at the current time, status 2 at the delivery's end time; any
        // other value leaves eTime as it was.
        switch (haulStatus) {
            case 1:
                eTime = (int) (System.currentTimeMillis() / 1000);
                break;
            case 2:
                eTime = (int) (endTime / 1000);
                break;
        }

        // Kept in a field so onDestroy can release it.
        client = new LBSTraceClient(getApplicationContext());

        // 轨迹处理选项：去噪、抽稀、绑路
        String processOption = "need_denoise=1,"
                + "need_vacuate=1,"
                + "need_mapmatch=1";
        // The entity queried is the "id" value stored in shared preferences, not mId; the result
        // arrives as a JSON string in trackListener.
        client.queryHistoryTrack(GroupMealsApp.serviceId,
                AbSharedUtil.getString(GroupMealsApp.getInstance(), "id"), 0,
                1,
                processOption, sTime, eTime, 5000, 1, trackListener);
    }

    /**
     * Must run before queryHistoryTrack, since the query passes trackListener; onCreate calls it
     * first for that reason.
     */
    private void initOnTrackListener() {
        trackListener = new OnTrackListener() {
            @Override
            public void onRequestFailedCallback(String arg0) {
                Log.d("trackListener", "onRequestFailedCallback");
            }

            @Override
            public void onQueryHistoryTrackCallback(String arg0) {
                showHistoryTrack(arg0);
                Log.d("trackListener", "onQueryHistoryTrackCallback  " + arg0);
            }

            @Override
            public void onQueryDistanceCallback(String arg0) {
                Log.d("trackListener", "onQueryDistanceCallback");
            }

            @Override
            public Map<String, String> onTrackAttrCallback() {
                Log.d("trackListener", "onTrackAttrCallback");
                return null;
            }
        };
    }

    private void showHistoryTrack(String obj) {
        // Track data is used only when parsing succeeds and its status is 0; every other outcome
        // sends message 1 for the route fallback.
        HistoryTrackData historyTrackData = GsonService.parseJson(obj, HistoryTrackData.class);
        List<LatLng> points = new ArrayList<>();
        if (null != historyTrackData && historyTrackData.getStatus() == 0) {
            List<LatLng> lpoints = historyTrackData.getListPoints();
            if (null != lpoints) {
                points.addAll(lpoints);
            }
            // Two recorded points are needed; the configured start and end points, when non-zero,
            // are placed around them before drawing.
            if (points.size() > 1) {
                List<LatLng> drawrpoints = new ArrayList<>();
                if (mStartPointLat != 0 && mStartPointLng != 0) {
                    drawrpoints.add(new LatLng(mStartPointLat, mStartPointLng));
                }
                drawrpoints.addAll(points);
                if (mEndPointLat != 0 && mEndPointLng != 0) {
                    drawrpoints.add(new LatLng(mEndPointLat, mEndPointLng));
                }
                drawHistoryTrack(drawrpoints);
            } else {
                // The message goes through mHandler, which was created on the main thread, so the
                // fallback runs there.
                Message message = new Message();
                message.what = 1;

                mHandler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    //判断经度、纬度是否等于0
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }

    //判断double数是否等于0，在一定误差范围内。
    public static boolean isEqualToZero(double value) {
        // Compares with a tolerance of 0.01 instead of exact equality.
        return Math.abs(value - 0.0) < 0.01;
    }

    private void drawHistoryTrack(List<LatLng> points) {
        // An empty list shows a toast and clears any prepared overlays; a single point draws
        // nothing.
        if (null == points || points.size() == 0) {
            Toast.makeText(getApplicationContext(), "当前查询无轨迹点", Toast.LENGTH_SHORT).show();
            resetMarker();
            return;
        }

        if (points.size() <= 1)
            return;
        LatLng startPoint = points.get(0);
        // Index (n - 1) / 2, e.g. 2 for six points.
        LatLng middlePoint = points.get((points.size() - 1) / 2);
        LatLng endPoint = points.get(points.size() - 1);
        List<LatLng> listPoints = new ArrayList<>();
        // Non-zero configured points replace the list ends as marker positions; from
        // showHistoryTrack the list already begins and ends with them, so the duplicates only feed
        // the zoom.
        if (mStartPointLat != 0 && mStartPointLng != 0) {
            startPoint = new LatLng(mStartPointLat, mStartPointLng);
        }
        if (mEndPointLat != 0 && mEndPointLng != 0) {
            endPoint = new LatLng(mEndPointLat, mEndPointLng);
        }
        listPoints.add(startPoint);
        listPoints.add(points.get(0));
        listPoints.add(middlePoint);
        listPoints.add(points.get(points.size() - 1));
        listPoints.add(endPoint);

        // Five sample points are used for fitting instead of the whole track.
        initLvToMap(listPoints);

        // 设置起始点和结束点
        bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
        startMarker = new MarkerOptions().position(startPoint).icon(bmStart)
                .zIndex(9).draggable(true);
        // A delivery in progress shows the current-position icon at its end instead of the finish
        // icon.
        if (haulStatus == 1) {
            bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.current_position);
        } else {
            bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
        }
        endMarker = new MarkerOptions().position(endPoint).icon(bmEnd)
                .zIndex(9).draggable(true);

        // 设置轨迹线路样式
        polyline = new PolylineOptions().width(10)
                .points(points)
                .color(getResources().getColor(R.color.map_line_color));

        addMarker();
    }

    /**
     * 添加地图覆盖物
     */
    protected void addMarker() {

        // Each step checks for null because resetMarker may have cleared these fields.
        if (null != msUpdate)
            mBaiduMap.setMapStatus(msUpdate);


        if (null != startMarker) {
            startMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(startMarker);
        }

        if (null != endMarker) {
            endMarker.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(endMarker);
        }

        if (null != polyline) {
            mBaiduMap.addOverlay(polyline);
        }
    }

    /**
     * 重置地图覆盖物
     */
    private void resetMarker() {
        // Clears the prepared view update, markers and line, so a later addMarker draws nothing.
        msUpdate = null;
        startMarker = null;
        endMarker = null;
        polyline = null;
    }

    /**
     * One-shot listener: it draws the first fix it receives, then unregisters and stops the
     * client.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                LatLng llLocationHere = new LatLng(location.getLatitude(), location.getLongitude());
                List<LatLng> list = new ArrayList<>();
                list.add(llLocationHere);
                // Zooms to the fix together with any non-zero project and datum points.
                initLvToMap(list);
                showMyLocationToMap(location);
                View content = View.inflate(MapDetailActivity.this, R.layout.map_address, null);
                TextView textView = (TextView) content.findViewById(R.id.address);
                String address = "";
                // Prefers the address string, then the address object's text, otherwise an empty
                // label.
                if (location.getAddrStr() != null) {
                    address = location.getAddrStr();
                } else if (location.getAddress().address != null) {
                    address = location.getAddress().address;
                }
                textView.setText(address);
                // The inflated address layout is turned into a bitmap so it can serve as the
                // marker icon at the fix.
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(getViewBitmap(content));

                OverlayOptions option = new MarkerOptions()
                        .position(llLocationHere)
                        .icon(bitmapDescriptor);

                mBaiduMap.addOverlay(option);
                // Stopping after the first fix keeps to one address marker; the client field is
                // set to null, so onDestroy skips it.
                if (null != mMyLocationListener) {
                    mLocationClient.unRegisterLocationListener(mMyLocationListener);
                    mLocationClient.stop();
                    mLocationClient = null;
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }

    }

    /**
     * Message 1 means no usable track: it searches a driving route when all four start and end
     * coordinates are non-zero, else takes a location fix; message 2 means the route search failed
     * and also takes a location fix.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mStartPointLat == 0 || mStartPointLng == 0 || mEndPointLat == 0 || mEndPointLng == 0) {
                    LBSPosition();
                } else {
                    // The listener is attached right before each search, so results reach
                    // mListener.
                    mSearch.setOnGetRoutePlanResultListener(mListener);

                    PlanNode stNode = PlanNode.withLocation(new LatLng(mStartPointLat, mStartPointLng));
                    PlanNode enNode = PlanNode.withLocation(new LatLng(mEndPointLat, mEndPointLng));
                    mSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(stNode)
                            .to(enNode));

                }
            }
            if (msg.what == 2) {
                LBSPosition();
            }
        }
    };

    /**
     * Gives the route overlay the same start and finish icons as the track markers.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap, Context context) {
            super(baiduMap, context);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBdMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBdMapview.onPause();
    }

    /**
     * Releases the map view, the trace client if a track was queried, a location client that is
     * still running, and the route search.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBdMapview.onDestroy();
        if (null != client) {
            client.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationClient.stop();
        }
        mMyLocationListener = null;

        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    /**
     * The built-in title is blanked and the text goes into the toolbar's own TextView; the
     * navigation button closes the activity.
     */
    private void initToolBar() {
        mToolBar = (Toolbar) findViewById(R.id.appBar);
        TextView title = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        mToolBar.setTitle("");
        title.setText(R.string.map_detail);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
