/*
 * Runs the start-up path from LaunchActivity against the local server: auto login with a stored
 * account, a refused stored password, and the upgrade offer with its download. launch() grants
 * storage, builds the activity and advances the looper 600 ms, and each test then waits on what
 * follows. storeLogin() seeds the prefs beforehand. server.setOfferedVersion makes the server
 * offer 1.0.1 against the app's 1.0.0, the version MineTest reads, so the upgrade dialog appears.
 */
package com.raltetor.hospitalgroupmeals.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;
import com.raltetor.hospitalgroupmeals.module.task.TraceService;
import com.raltetor.hospitalgroupmeals.view.DownProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

public class LaunchFlowTest extends ServerTestBase {

    public static LaunchActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs work posted up to 600 ms after start-up, as in LaunchActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    @Test
    public void storedAccountLogsInToTheBoard() {
        storeLogin();
        LaunchActivity activity = launch();

        Intent next = nextStarted(activity);
        assertEquals(TempTaskActivity.class.getName(), next.getComponent().getClassName());
        // jpush is 1 on this path, whereas a push or a LoginActivity given 0 passes 0.
        assertEquals(1, next.getIntExtra("jpush", 0));
        // A stored token shows the auto login actually reached the server.
        assertNotNull(AbSharedUtil.getString(activity, "token"));
        assertTrue(activity.isFinishing());

        // the host goes on: the board binds its TraceService and opens on the driver's tasks in progress
        Application app = RuntimeEnvironment.getApplication();
        // The service is created by hand and registered for bindService, so the board's bind
        // returns this instance's binder.
        TraceService trace = Robolectric.buildService(TraceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TraceService.class), trace.onBind(null));
        TempTaskActivity board = Robolectric.buildActivity(TempTaskActivity.class, next).setup().get();
        // mFragments is read by reflection; index 1 is expected to be the in-progress list, shown
        // on opening.
        Fragment shown = ReflectionHelpers.<Fragment[]>getField(board, "mFragments")[1];
        assertFalse(shown.isHidden());
        ListView list = shown.getView().findViewById(R.id.listView);
        // The tasks load asynchronously; the server has two in progress for driver 1001, and the
        // first is 1806003.
        waitFor(() -> list.getCount() == 2);
        assertEquals("1806003", ((Task) list.getItemAtPosition(0)).getId());
    }

    @Test
    public void refusedStoredPasswordOpensLogin() {
        storeLogin();
        // Only the password is overwritten, so the account is known but the server refuses the
        // login.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "loginPassword", "000000");
        LaunchActivity activity = launch();

        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A refused login stores no token.
        assertNull(AbSharedUtil.getString(activity, "token"));
    }

    @Test
    public void newerVersionDownloadsAndDeletesAMismatchedPackage() {
        // Mounted storage lets the download write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setOfferedVersion("1.0.1");
        storeLogin();
        LaunchActivity activity = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownProgressDialog);
        // Once the progress dialog closes, the mismatched package must be gone and no screen may
        // follow.
        waitFor(() -> !progress.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "sunshinelunch.apk").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedDownloadOffersTheUpgradeAgain() {
        // With storage unmounted, the first attempt is expected to show a dialog that closes and
        // leaves the upgrade dialog open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        server.setOfferedVersion("1.0.1");
        storeLogin();
        LaunchActivity activity = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.positiveButton).performClick();
        Dialog noStorage = ShadowDialog.getLatestDialog();
        // The upgrade dialog must still be showing, so it can be pressed again.
        waitFor(() -> !noStorage.isShowing() && upgrade.isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is now available but the server is down, which covers a failing request.
        server.stop();
        upgrade.findViewById(R.id.positiveButton).performClick();
        Dialog noServer = ShadowDialog.getLatestDialog();
        waitFor(() -> !noServer.isShowing() && upgrade.isShowing());
        // Neither failure moves the app on to another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
