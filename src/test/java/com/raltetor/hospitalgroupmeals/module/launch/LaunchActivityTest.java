/*
 * Exercises LaunchActivity's storage-permission handling with the plain Robolectric runner, so no
 * local server is started. With the permission granted before setup, the activity is expected to
 * open LoginActivity and finish. A denial fed through onRequestPermissionsResult must show a
 * dialog whose positive button opens the app's system settings page. Granting from the prompt must
 * lead to exactly one LoginActivity start, even though the activity is both granted and resumed.
 */
package com.raltetor.hospitalgroupmeals.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void grantedWithoutServerOrAccountOpensLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper clock 600 ms so that work delayed at startup runs; nextStarted
        // then keeps pumping until the login screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent next = ServerTestBase.nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen closes once it has handed over to login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedShowsDialogToTheSettingsPage() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The result is delivered directly, using the activity's own PERMISSIONS_REQUEST constant
        // as the request code.
        activity.onRequestPermissionsResult(LaunchActivity.PERMISSIONS_REQUEST,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限未开启", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void grantingThePromptChecksTheVersionOnce() throws InterruptedException {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.pause().get(); // the prompt covers the screen
        // Discards what setup started, so the final check sees only what follows the grant.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(LaunchActivity.PERMISSIONS_REQUEST,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Grant result and resume both come after the prompt; together they must start the login
        // screen only once.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(LoginActivity.class.getName(), ServerTestBase.nextStarted(activity).getComponent().getClassName());
        // Gives a late answer from a background thread time to arrive, so the idle below would
        // deliver a second start if there were one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
