/*
 * Runs the driver's task board (TempTaskActivity) and its detail, map and search screens against
 * the test server, with a stored login and the fine-location permission granted. setUp binds a
 * TraceService built by Robolectric so that starting or ending a delivery can switch tracing on,
 * then opens the board; closeBoard destroys the board after each test. Helpers click a tab and
 * wait for its ListView to show the expected task ids, tap a row and return the intent the board
 * started, answer the confirm dialogs, and plant GPS and network fixes. delivery() reads state
 * straight from the server through call, which blocks until the server answers.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.common.util.TimeUtils;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.data.task.source.impl.TaskDataSourceImpl;
import com.raltetor.hospitalgroupmeals.module.home.mine.MineActivity;
import com.raltetor.hospitalgroupmeals.module.mapdetail.MapDetailActivity;
import com.raltetor.hospitalgroupmeals.module.search.SearchActivity;
import com.raltetor.hospitalgroupmeals.module.task.detailcompleted.DetailCompletedActivity;
import com.raltetor.hospitalgroupmeals.module.task.detailtasking.DetailTaskingActivity;
import com.raltetor.hospitalgroupmeals.module.task.detailunstart.DetailUnStartActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/** The task board, starting a delivery from the today tab, the detail screens and search. */
public class TaskBoardTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A separate instance of the app's data source that only the test uses, to read a delivery's
     * state from the server or to change it behind the screen's back.
     */
    private final TaskDataSourceImpl source = new TaskDataSourceImpl();
    /**
     * The service the board binds to; tests read its mLBSTraceClient to see whether tracing has
     * started.
     */
    private TraceService trace;
    /**
     * Kept as a controller so that closeBoard can destroy the board; board.get() gives the
     * activity.
     */
    private ActivityController<TempTaskActivity> board;

    @Before
    public void setUp() {
        // The login must be stored before the board is built, because setup() below runs the
        // board's create and resume right away.
        storeLogin();
        // Granted so the board and the detail screens can read the fixes that setFix plants.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        trace = Robolectric.buildService(TraceService.class).create().get();
        // Robolectric does not start real services on bindService; this hands every bind to
        // TraceService this instance's binder, so the board and the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TraceService.class), trace.onBind(null));
        // Opened with the jpush extra set to 1; in these tests page 1, the in-progress list, is
        // the one shown first.
        board = Robolectric.buildActivity(TempTaskActivity.class,
                new Intent(app, TempTaskActivity.class).putExtra("jpush", 1)).setup();
    }

    @After
    public void closeBoard() {
        board.destroy();
    }

    @Test
    public void tabsListTheDriversTasksOfTheirStatus() {
        TempTaskActivity a = board.get();
        // Page 1 is already shown, so tab id 0 skips the click. Pages are indexed 0 today, 1 in
        // progress, 2 not started, 3 completed.
        tab(0, 1, "1806003", "1806005");
        tab(R.id.tab_task_ll, 0, "1806001", "1806002");
        tab(R.id.tab_unstart_ll, 2, "1806001", "1806002", "1806004");
        ListView done = tab(R.id.tab_completed_ll, 3, "1806006", "1806007", "1806008");
        // The completed list loads in pages; scrolling to its end appends 1806009 after the first
        // three.
        nextPageAtEnd(done, "1806006", "1806007", "1806008", "1806009");
        // With the completed tab clicked last, only fragment 3 is visible and the other three are
        // hidden.
        for (int i = 0; i < 4; i++) {
            assertEquals(i != 3, a.mFragments[i].isHidden());
        }
        // Rows of the completed list hide the start button and show the receiver's name.
        View row = done.getAdapter().getView(1, null, done);
        assertEquals("妇产科病区", text(row, R.id.item_receiver_name_tv));
        assertEquals(View.GONE, row.findViewById(R.id.item_start_bt).getVisibility());
    }

    @Test
    public void backTwiceMenuAndEvents() {
        TempTaskActivity a = board.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only toasts the exit hint. A second back right after moves the task to
        // the back instead of finishing the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(a.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(a).isTaskMovedToBack());

        ((Toolbar) a.findViewById(R.id.appBar)).getMenu().performIdentifierAction(R.id.menu_mine, 0);
        assertEquals(MineActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // The board listens on the default EventBus for plain strings: toCompleted shows page 3
        // and hides page 1, and exit finishes the activity.
        EventBus.getDefault().post("toCompleted");
        waitFor(() -> !a.mFragments[3].isHidden() && a.mFragments[1].isHidden());
        EventBus.getDefault().post("exit");
        assertTrue(a.isFinishing());
    }

    @Test
    public void boardWithoutExtraShowsTasksInProgressAndRetriesTheDriversAlias() {
        // Built without the jpush extra and outside the controller, so the test finishes this
        // board itself at the end.
        TempTaskActivity a = Robolectric.buildActivity(TempTaskActivity.class).setup().get();
        assertFalse(a.mFragments[1].isHidden());
        // Calls the board's alias callback directly with result 6002 for alias 1001. JPush's
        // preferences are then cleared, so the alias read after 60 seconds of main-looper time can
        // only come from the board setting it again.
        ReflectionHelpers.<TagAliasCallback>getField(a, "mJPushCallBack").gotResult(6002, "1001", null);
        app.getSharedPreferences(JPushInterface.PREFS_NAME, 0).edit().clear().commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("1001", app.getSharedPreferences(JPushInterface.PREFS_NAME, 0).getString(JPushInterface.KEY_ALIAS, null));
        a.finish();
    }

    @Test
    public void startDeliveryFromTodayTab() {
        // Planted before the start button is pressed, because the start point stored for the
        // delivery comes from this fix.
        setFix(30.2870, 120.1430);
        ListView today = startFirstToday();
        // The started task leaves the today list, which keeps only 1806002.
        waitFor(() -> ids(today).equals(asList("1806002")));
        // Starting also sets the stored trace status flag and makes the shared TraceService create
        // its trace client.
        assertTrue(AbSharedUtil.getBoolean(app, TraceService.TRACE_STATUS_STR, false));
        assertNotNull(trace.mLBSTraceClient);
        // Read from the server, not from the screen: status 1 after starting, the planted fix as
        // start point, and a start time within the last minute.
        Delivery d = delivery("1806001");
        assertEquals(1, d.getHaulStatus());
        assertEquals(120.1430, d.getStartPointLng(), 1e-9);
        assertEquals(30.2870, d.getStartPointLat(), 1e-9);
        assertTrue(System.currentTimeMillis() - d.getStartTime() < 60000);
    }

    @Test
    public void startWithoutFixShowsFailure() {
        // No fix was planted, so the start fails with the retry message and the server still holds
        // status 0.
        startFirstToday();
        waitFor(() -> "定位失败,请重试".equals(hudText()));
        assertEquals(0, delivery("1806001").getHaulStatus());
    }

    @Test
    public void unStartedDetailShowsPositionAndDoubleTapOpensMap() {
        setFix(30.2870, 120.1430);
        // Tapping 1806004 on the not-started tab starts DetailUnStartActivity; that intent is then
        // used to build the real screen.
        Intent intent = tap(tab(R.id.tab_unstart_ll, 2, "1806001", "1806002", "1806004"), "1806004");
        assertEquals(DetailUnStartActivity.class.getName(), intent.getComponent().getClassName());
        DetailUnStartActivity d = Robolectric.buildActivity(DetailUnStartActivity.class, intent).setup().get();
        assertEquals("肿瘤内科二病区", text(d.getWindow().getDecorView(), R.id.detail_tasking_receivername_tv));
        BaiduMap map = ((TextureMapView) d.findViewById(R.id.detail_tasking_tmapview)).getMap();
        // The map's location data arrives asynchronously from the planted fix, hence the wait
        // before checking its coordinates.
        waitFor(() -> map.getLocationData() != null);
        assertEquals(30.2870, map.getLocationData().latitude, 1e-9);
        assertEquals(120.1430, map.getLocationData().longitude, 1e-9);
        // Two clicks on the map overlay act as a double tap and open MapDetailActivity with the
        // task's id and status 0.
        Intent mapIntent = doubleTap(d.findViewById(R.id.m_view));
        assertEquals(0, mapIntent.getIntExtra("haulStatus", -1));
        assertEquals("1806004", mapIntent.getStringExtra("id"));
    }

    @Test
    public void arrivingEndsTheDelivery() {
        // This fix is the end point the server should record when the driver arrives.
        setFix(30.2620, 120.1760);
        Intent intent = tap(tab(0, 1, "1806003", "1806005"), "1806003");
        assertEquals(DetailTaskingActivity.class.getName(), intent.getComponent().getClassName());
        DetailTaskingActivity d = Robolectric.buildActivity(DetailTaskingActivity.class, intent).setup().get();
        arrive(d);
        waitFor(() -> d.findViewById(R.id.end_time).getVisibility() == View.VISIBLE);
        // Ending the delivery also switches the board to its completed page.
        waitFor(() -> !board.get().mFragments[3].isHidden());
        Delivery del = delivery("1806003");
        assertEquals(2, del.getHaulStatus());
        assertEquals(120.1760, del.getEndPointLng(), 1e-9);
        assertEquals(30.2620, del.getEndPointLat(), 1e-9);
        // The end time shown is the server's end time formatted as yyyy-MM-dd HH:mm.
        assertEquals(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", del.getEndTime()),
                text(d.getWindow().getDecorView(), R.id.detail_tasking_e_time_tv));
    }

    @Test
    public void arrivingBeforeTheMapsFixEndsTheDelivery() {
        Intent intent = tap(tab(0, 1, "1806003", "1806005"), "1806003");
        // Only create() runs, so the fix is planted after the screen was created and arriving must
        // still end the delivery.
        DetailTaskingActivity d = Robolectric.buildActivity(DetailTaskingActivity.class, intent).create().get();
        setFix(30.2620, 120.1760);
        arrive(d);
        waitFor(() -> d.findViewById(R.id.end_time).getVisibility() == View.VISIBLE);
    }

    @Test
    public void overdueDeliveryTracesAndShowsFailures() {
        // GPS is switched off, so the screen shows its GPS dialog; no fix is planted, so the first
        // arrive fails.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Intent intent = tap(tab(0, 1, "1806003", "1806005"), "1806005");
        DetailTaskingActivity d = Robolectric.buildActivity(DetailTaskingActivity.class, intent).setup().get();
        // Opening an in-progress detail starts tracing in the shared service.
        waitFor(() -> trace.mLBSTraceClient != null);
        assertEquals(d.getString(R.string.gps_has_been_open), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        arrive(d);
        waitFor(() -> "更改状态失败,请重试".equals(hudText()));
        // finished elsewhere meanwhile: the server refuses, the screen reloads the finished delivery
        call(cb -> source.changeState("1806005", 120.2046, 30.2475, "骨科", cb));
        setFix(30.2475, 120.2046);
        arrive(d);
        waitFor(() -> "任务状态已改变".equals(hudText()));
        waitFor(() -> d.findViewById(R.id.end_time).getVisibility() == View.VISIBLE);
    }

    @Test
    public void completedDetailLoadsTimesAndPoints() {
        Intent intent = tap(tab(R.id.tab_completed_ll, 3, "1806006", "1806007", "1806008"), "1806006");
        assertEquals(DetailCompletedActivity.class.getName(), intent.getComponent().getClassName());
        DetailCompletedActivity d = Robolectric.buildActivity(DetailCompletedActivity.class, intent).setup().get();
        // Waits for the private mWarning field to reach 2 before checking the loaded screen.
        waitFor(() -> ReflectionHelpers.<Integer>getField(d, "mWarning") == 2);
        assertEquals(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", intent.getLongExtra("startTime", 0)),
                text(d.getWindow().getDecorView(), R.id.detail_tasking_s_time_tv));
        // The map intent carries the completed delivery's status, times, start and end points, the
        // range 300 and the project point.
        Intent map = doubleTap(d.findViewById(R.id.m_view));
        assertEquals(2, map.getIntExtra("haulStatus", -1));
        assertEquals(intent.getLongExtra("endTime", 0), map.getLongExtra("endTime", -1));
        assertEquals(120.1421, map.getDoubleExtra("startPointLng", 0), 1e-9);
        assertEquals(30.2620, map.getDoubleExtra("endPointLat", 0), 1e-9);
        assertEquals(300, map.getIntExtra("range", 0));
        assertEquals(120.1762, map.getDoubleExtra("projectPointLng", 0), 1e-9);
    }

    @Test
    public void searchPagesThroughCompletedTasks() {
        ListView done = tab(R.id.tab_completed_ll, 3, "1806006", "1806007", "1806008");
        // The view at position 0 of the completed list opens search when clicked; the board, not
        // the list, starts SearchActivity.
        done.getAdapter().getView(0, null, done).performClick();
        Intent intent = nextStarted(board.get());
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ListView list = s.findViewById(R.id.search_lv);
        search(s, "餐");
        // Search results page in the same way as the board: reaching the end appends 1806009.
        nextPageAtEnd(list, "1806006", "1806007", "1806008", "1806009");
        // The narrower keyword leaves only 1806008.
        search(s, "ICU");
        waitFor(() -> ids(list).equals(asList("1806008")));
        // With the test server stopped, the same search fails and shows the network error in the
        // HUD.
        server.stop();
        search(s, "餐");
        waitFor(() -> "网络请求失败,请稍后重试".equals(hudText()));
    }

    /** Shows the tab (0: the one shown already) and waits for its list. */
    private ListView tab(int tabId, int page, String... ids) {
        if (tabId != 0) {
            board.get().findViewById(tabId).performClick();
        }
        // page is the index into mFragments, not the tab id; the list is read through the
        // fragment's data binding.
        ListView list = ((TaskListFragment) board.get().mFragments[page]).mBinding.listView;
        // waitFor repeats the check, so the exact id order only matches once the server's answer
        // is shown.
        waitFor(() -> ids(list).equals(asList(ids)));
        return list;
    }

    /** Scrolls to the end of the list and waits for the next page to be added. */
    private static void nextPageAtEnd(ListView list, String... ids) {
        // The list must not be empty; otherwise setSelection would get -1.
        waitFor(() -> list.getCount() > 0);
        // Selecting the last row and idling the main looper for a second lets the end-of-list load
        // run. The expected ids include the first page, because the next page is appended to it.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ids(list).equals(asList(ids)));
    }

    /**
     * Clicks the row holding the task with this id, passing its position as the row id as well.
     * The board starts the detail screen, so its next started intent is returned.
     */
    private Intent tap(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Task && ((Task) item).getId().equals(id)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return nextStarted(board.get());
    }

    /**
     * Presses start on row 0 of the today tab (task 1806001 in these tests), checks the dialog
     * title and confirms; callers wait for the outcome themselves.
     */
    private ListView startFirstToday() {
        ListView today = tab(R.id.tab_task_ll, 0, "1806001", "1806002");
        View row = today.getAdapter().getView(0, null, today);
        row.findViewById(R.id.item_start_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开始配送", text(dialog.getWindow().getDecorView(), R.id.title));
        dialog.findViewById(R.id.positiveButton).performClick();
        return today;
    }

    private static void arrive(DetailTaskingActivity d) {
        d.findViewById(R.id.to_destination_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog the yes answer sits on the negativeButton view, which is why its label is
        // checked before the click.
        View yes = dialog.findViewById(R.id.negativeButton);
        assertEquals("是", ((TextView) yes).getText().toString());
        yes.performClick();
    }

    private static Intent doubleTap(View view) {
        view.performClick();
        view.performClick();
        // The view's context is cast to Activity, so the view must belong to an activity's window.
        Intent intent = nextStarted((android.app.Activity) view.getContext());
        assertEquals(MapDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void search(SearchActivity s, String key) {
        ((EditText) s.findViewById(R.id.search_et)).setText(key);
        s.findViewById(R.id.search_bt).performClick();
    }

    /**
     * Sets the same last known location for both the GPS and network providers, so code that asks
     * either one gets this fix.
     */
    private void setFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /**
     * Only Task items are kept, so other rows such as the one that opens search drop out.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Task) {
                ids.add(((Task) item).getId());
            }
        }
        return ids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no dialog has been shown or the latest one has no HUD status view; callers
     * therefore put the expected text first.
     */
    private static String hudText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View status = dialog == null ? null : dialog.findViewById(R.id.hud_status);
        return status == null ? null : ((TextView) status).getText().toString();
    }

    private Delivery delivery(String id) {
        // Reads the delivery back from the server; call fails the test if the server answers with
        // an error.
        return call(cb -> source.loadDelivery(id, cb));
    }

    /** Asks the server through the app's data source and waits for the answer. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<BaseHttpCallback<T>> request) {
        // out[1] doubles as the done flag: success stores the data in out[0] and "" in out[1],
        // failure stores the message. waitFor blocks until either has happened, and the assertion
        // then shows the failure message.
        Object[] out = {null, null};
        request.accept(new BaseHttpCallback<T>() {
            @Override
            public void onSucceed(T data) {
                out[0] = data;
                out[1] = "";
            }

            @Override
            public void onFailed(String message) {
                out[1] = message;
            }
        });
        waitFor(() -> out[1] != null);
        assertEquals("", out[1]);
        return (T) out[0];
    }
}
