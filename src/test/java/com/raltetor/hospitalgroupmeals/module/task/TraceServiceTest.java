/*
 * Checks tracing through the trace service's history query, reached through the proxy port on the
 * test server. The board's TraceService sends planted fixes while tracing and stops when told to.
 * A point file uploaded through FileApiService joins the entity's track, and on success its points
 * leave the app's location store. track() fetches entity 1001's history as "lat,lng" strings,
 * storePoints and storedCount work on the store's SQLite file directly, and pointsFile builds the
 * upload body. resetStatics restores the protocol type and the proxy port after each test.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnTrackListener;
import com.baidu.trace.network.RequestUtil;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.data.file.api.FileApiService;
import com.raltetor.hospitalgroupmeals.data.file.api.FileUploadCallback;
import com.raltetor.hospitalgroupmeals.db.LocDbService;
import com.raltetor.hospitalgroupmeals.db.entity.LocPoint;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.TraceHandler;

/** Tracing and point-file upload: both end in the trace service's track of the entity. */
public class TraceServiceTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetStatics() {
        // Both are process-wide statics, so a test that switches the protocol or breaks the proxy
        // port would otherwise affect the next one.
        RequestUtil.protocolType = RequestUtil.protocolHttps;
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    private void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The entity's whole track as the trace service answers it, "lat,lng" each. */
    private List<String> track() {
        // Either callback fills this slot, so waitFor ends on an answer or on a failure message.
        String[] body = new String[1];
        // The 0 and Integer.MAX_VALUE arguments bound the time window so that every point falls
        // within it; one page of up to 100 points is asked for.
        new LBSTraceClient(app).queryHistoryTrack(GroupMealsApp.serviceId, "1001", 0, 0, "", 0,
                Integer.MAX_VALUE, 100, 1, new OnTrackListener() {
                    @Override
                    public void onRequestFailedCallback(String message) {
                        body[0] = message;
                    }

                    @Override
                    public void onQueryHistoryTrackCallback(String answer) {
                        body[0] = answer;
                    }
                });
        waitFor(() -> body[0] != null);
        List<String> points = new ArrayList<>();
        for (LatLng p : GsonService.parseJson(body[0], HistoryTrackData.class).getListPoints()) {
            // Latitude comes first, so the fix 30.28, 120.15 gives "30.28,120.15".
            points.add(p.latitude + "," + p.longitude);
        }
        return points;
    }

    @Test
    public void boardServiceSendsAFixEveryGatherIntervalUntilStopped() {
        storeLogin();
        TraceService svc = Robolectric.buildService(TraceService.class).create().get();
        // Every bind to TraceService gets this instance's binder, so the board's mTraceService
        // drives svc.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TraceService.class), svc.onBind(null));
        setFix(30.28, 120.15);
        TempTaskActivity board = Robolectric.buildActivity(TempTaskActivity.class,
                new Intent(app, TempTaskActivity.class).putExtra("jpush", 1)).setup().get();
        // The board set its JPush alias to 1001, the same entity that track() queries.
        assertEquals("1001", app.getSharedPreferences(JPushInterface.PREFS_NAME, 0).getString(JPushInterface.KEY_ALIAS, null));

        board.mTraceService.startTrace();
        // Starting sends the current fix at once, giving the first point.
        waitFor(() -> track().size() == 1);
        setFix(30.27, 120.16);
        // Twenty seconds of main-looper time is enough for one more gather, which picks up the new
        // fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> track().size() == 2);
        board.mTraceService.stopTrace();
        // After stopTrace, another 60 seconds adds nothing, so the track still holds exactly the
        // two fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(Arrays.asList("30.28,120.15", "30.27,120.16"), track());

        setFix(30.26, 120.17);
        // Tracing starts again after a stop and sends the new fix as a third point.
        board.mTraceService.startTrace();
        waitFor(() -> track().size() == 3);
    }

    /** Puts points {lng, lat, seconds} into the app's store with SQL of its own on the store's database. */
    public static List<LocPoint> storePoints(double[]... lngLatTime) {
        LocDbService.getInstance().removePoints(new ArrayList<>()); // the store makes its table
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("loc_points.db", 0, null);
        SQLiteStatement insert = db.compileStatement("INSERT INTO loc_point (longitude, latitude, loc_time) VALUES (?, ?, ?)");
        List<LocPoint> points = new ArrayList<>();
        for (double[] p : lngLatTime) {
            insert.bindDouble(1, p[0]);
            insert.bindDouble(2, p[1]);
            insert.bindLong(3, (long) p[2]);
            LocPoint point = new LocPoint(p[0], p[1], (long) p[2]);
            point.setId(insert.executeInsert());
            points.add(point);
        }
        db.close();
        return points;
    }

    /** How many points the app's store holds. */
    public static long storedCount() {
        // Opens its own connection and closes it in finally, even if the count query throws.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("loc_points.db", 0, null);
        try {
            return db.compileStatement("SELECT COUNT(*) FROM loc_point").simpleQueryForLong();
        } finally {
            db.close();
        }
    }

    /** The points file the trace service takes: a header line, then "lng,lat,time,3" (bd09ll) each. */
    public static RequestBody pointsFile(List<LocPoint> points) {
        // For example, the point 120.15, 30.28 at 1000 gives the line "120.15,30.28,1000,3" after
        // the header from TraceHandler.
        StringBuilder text = new StringBuilder(TraceHandler.POINTS_HEADER).append('\n');
        for (LocPoint p : points) {
            text.append(p.getLongitude()).append(',').append(p.getLatitude()).append(',').append(p.getLocTime()).append(",3\n");
        }
        return RequestBody.create(MediaType.parse("text/plain"), text.toString());
    }

    private static List<LocPoint> twoPoints() {
        // Their lat,lng values match the board test's fixes, so the expected track reads the same.
        return storePoints(new double[]{120.15, 30.28, 1000}, new double[]{120.16, 30.27, 2000});
    }

    private static void uploadFile(List<LocPoint> points, FileUploadCallback callback) {
        // The part is named file and sent with fixed ak and mcode strings for entity 1001; the
        // callback is handed the points it covers.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "points.txt", pointsFile(points));
        FileApiService.uploadFile("ak", "mcode", String.valueOf(GroupMealsApp.serviceId), "1001", file, callback);
    }

    @Test
    public void uploadedPointsJoinTheTrackAndLeaveTheStore() {
        List<LocPoint> points = twoPoints();
        uploadFile(points, new FileUploadCallback(points));
        // Success shows as the store emptying; the callback built with these points removes them.
        waitFor(() -> storedCount() == 0);
        new LBSTraceClient(app).setProtocolType(0); // as TraceService sets it for the query below
        assertEquals(Arrays.asList("30.28,120.15", "30.27,120.16"), track());
    }

    @Test
    public void failedUploadKeepsThePoints() {
        System.setProperty("http.proxyPort", "1"); // the trace service can't be reached
        boolean[] failed = new boolean[1];
        List<LocPoint> points = twoPoints();
        // The override runs the normal error handling first and then raises the flag, so the store
        // is checked after the app's own onError has run.
        uploadFile(points, new FileUploadCallback(points) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                failed[0] = true;
            }
        });
        waitFor(() -> failed[0]);
        assertEquals(2, storedCount());

        System.setProperty("http.proxyPort", String.valueOf(PORT));
        boolean[] answered = new boolean[1];
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "points.txt", pointsFile(points));
        // With the proxy restored this upload reaches the trace service; it differs from a normal
        // upload only in its empty entity name.
        FileApiService.uploadFile("ak", "mcode", String.valueOf(GroupMealsApp.serviceId), "", file, new FileUploadCallback(points) {
            @Override
            public void onCompleted() {
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]); // the trace service refuses a point file without an entity
        assertEquals(2, storedCount());
    }
}
