/*
 * Opens MapDetailActivity with the extras the task screens pass and reads back what it drew on the
 * Baidu map. setUp stores the login, sets the trace SDK's RequestUtil to https and gives
 * LocationManager a GPS fix at 30.25, 120.2 as the device position. openCompleted() builds the
 * intent for completed task 1806006. of() filters the map's overlays by type. text() and marker()
 * render points latitude first, so whole results compare as one string.
 */
package com.raltetor.hospitalgroupmeals.module.mapdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.network.RequestUtil;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.data.file.api.FileApiService;
import com.raltetor.hospitalgroupmeals.data.file.api.FileUploadCallback;
import com.raltetor.hospitalgroupmeals.db.entity.LocPoint;
import com.raltetor.hospitalgroupmeals.module.task.TraceServiceTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class MapDetailTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        storeLogin();
        // as on a fresh start, before any trace: the track is queried over https
        RequestUtil.protocolType = RequestUtil.protocolHttps;
        // Last known GPS fix; the in-progress test expects the map's location data at this
        // latitude.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.2);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The extras the completed task's double tap passes. */
    private BaiduMap openCompleted(int warning) {
        // The times 1500000 and 3500000 bound the track; with point times of 1000 s, 2000 s and
        // 3000 s, only the last two fall between them.
        Intent intent = new Intent(app, MapDetailActivity.class).putExtra("id", "1806006")
                .putExtra("haulStatus", 2).putExtra("startTime", 1500_000L).putExtra("endTime", 3500_000L)
                .putExtra("datumPointLng", 120.142).putExtra("datumPointLat", 30.286)
                .putExtra("projectPointLng", 120.1762).putExtra("projectPointLat", 30.2622)
                .putExtra("startPointLng", 120.14).putExtra("startPointLat", 30.29)
                .putExtra("endPointLng", 120.18).putExtra("endPointLat", 30.26)
                .putExtra("range", 300).putExtra("warning", warning);
        // The warning extra decides the circle: 0 gives radius 500 and red fill, 1 gives range 300
        // and green fill.
        return map(Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get());
    }

    private static BaiduMap map(MapDetailActivity activity) {
        return ((MapView) activity.findViewById(R.id.mapview)).getMap();
    }

    private static <T extends OverlayOptions> List<T> of(BaiduMap map, Class<T> type) {
        List<T> list = new ArrayList<>();
        // The map's overlay order is kept, so get(0) is the first overlay of that type that was
        // added.
        for (OverlayOptions o : map.getOverlays()) {
            if (type.isInstance(o)) list.add(type.cast(o));
        }
        return list;
    }

    private static String text(List<LatLng> points) {
        StringBuilder s = new StringBuilder();
        // Example: the start point passed as lng 120.14, lat 30.29 reads "30.29,120.14".
        for (LatLng p : points) s.append(p.latitude).append(',').append(p.longitude).append(' ');
        return s.toString().trim();
    }

    private static String marker(MarkerOptions m) {
        // The icon's resource id is appended, so the marker's kind is checked along with its
        // place.
        return m.getPosition().latitude + "," + m.getPosition().longitude + " " + m.getIcon().getResourceId();
    }

    @Test
    public void trackBetweenTheTimesIsDrawnWithStartAndEndMarkers() {
        // Each triple is longitude, latitude, time.
        List<LocPoint> points = TraceServiceTest.storePoints(
                new double[]{120.15, 30.28, 1000}, new double[]{120.16, 30.27, 2000}, new double[]{120.17, 30.26, 3000});
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("service_id", String.valueOf(GroupMealsApp.serviceId))
                .addFormDataPart("entity_name", "1001")
                .addFormDataPart("file", "points.txt", TraceServiceTest.pointsFile(points)).build();
        // The stored points are uploaded under entity 1001, so the server holds a track for the
        // activity to query; storedCount reaching 0 shows the upload was answered.
        FileApiService.upload(body, new FileUploadCallback(points));
        waitFor(() -> TraceServiceTest.storedCount() == 0);

        BaiduMap map = openCompleted(0);
        // The track is queried and drawn asynchronously.
        waitFor(() -> !of(map, PolylineOptions.class).isEmpty());
        // points at 2000 s and 3000 s lie between the times, framed by the start and end points
        assertEquals("30.29,120.14 30.27,120.16 30.26,120.17 30.26,120.18",
                text(of(map, PolylineOptions.class).get(0).getPoints()));
        List<MarkerOptions> markers = of(map, MarkerOptions.class);
        // Markers are expected in the order project, start, end.
        assertEquals("30.2622,120.1762 " + R.mipmap.pro_position, marker(markers.get(0)));
        assertEquals("30.29,120.14 " + R.mipmap.icon_start, marker(markers.get(1)));
        assertEquals("30.26,120.18 " + R.mipmap.icon_end, marker(markers.get(2)));
        CircleOptions circle = of(map, CircleOptions.class).get(0);
        // Warning 0 gives radius 500 even though range is 300.
        assertEquals(500, circle.getRadius());
        assertEquals(app.getResources().getColor(R.color.round_red), circle.getFillColor());
    }

    @Test
    public void underTwoTrackPointsTakeTheDrivingRoute() {
        // Nothing was uploaded here, so the line runs straight from the start point to the end
        // point.
        BaiduMap map = openCompleted(1);
        waitFor(() -> !of(map, PolylineOptions.class).isEmpty());
        assertEquals("30.29,120.14 30.26,120.18", text(of(map, PolylineOptions.class).get(0).getPoints()));
        List<MarkerOptions> markers = of(map, MarkerOptions.class);
        // Index 0 is left unchecked; start and end are at 1 and 2.
        assertEquals("30.29,120.14 " + R.mipmap.icon_start, marker(markers.get(1)));
        assertEquals("30.26,120.18 " + R.mipmap.icon_end, marker(markers.get(2)));
        CircleOptions circle = of(map, CircleOptions.class).get(0);
        // With warning 1 the circle takes range 300 and green fill.
        assertEquals(300, circle.getRadius());
        assertEquals(app.getResources().getColor(R.color.round_green), circle.getFillColor());
    }

    @Test
    public void loadedDeliveryShowsItsCircleProjectAndTheDevicePosition() {
        // the in-progress screen passes only id and haulStatus: the delivery (warning 0) is loaded;
        // with no track and no end point the device position shows
        Intent intent = new Intent(app, MapDetailActivity.class).putExtra("id", "1806004").putExtra("haulStatus", 1);
        BaiduMap map = map(Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get());
        // Enabled my-location is the sign that the device position is being shown.
        waitFor(map::isMyLocationEnabled);
        assertNull(ShadowDialog.getLatestDialog()); // no error from drawing the delivery
        // Matches the GPS fix set in setUp.
        assertEquals(30.25, map.getLocationData().latitude, 1e-9);
        List<MarkerOptions> markers = of(map, MarkerOptions.class);
        // The project point comes from delivery 1806004 as loaded from the server.
        assertEquals("30.248,120.205 " + R.mipmap.pro_position, marker(markers.get(0)));
        CircleOptions circle = of(map, CircleOptions.class).get(0);
        assertEquals(500, circle.getRadius());
        assertEquals(app.getResources().getColor(R.color.round_red), circle.getFillColor());
        // The last marker is the device label; it is drawn from a bitmap, so its resource id reads
        // 0.
        MarkerOptions label = markers.get(markers.size() - 1);
        assertEquals("30.25,120.2 0", marker(label));
        assertNotNull(label.getIcon().getBitmap());
        // No track is drawn for this delivery.
        assertTrue(of(map, PolylineOptions.class).isEmpty());
    }
}
