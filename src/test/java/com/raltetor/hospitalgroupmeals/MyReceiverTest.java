/*
 * Drives the app's push receiver with real broadcasts under Robolectric and checks what it starts.
 * push() sends a broadcast of the given JPush action with a task JSON extra and runs the main
 * looper. It then asserts that the first started service is TraceService and returns the next
 * started activity, or null if there is none. The two opened-notification tests differ only in
 * whether ActivityManager lists a process under the app's package name, and they expect the task
 * board or the launcher accordingly.
 */
package com.raltetor.hospitalgroupmeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.module.launch.LaunchActivity;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;
import com.raltetor.hospitalgroupmeals.module.task.TraceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final GroupMealsApp app = (GroupMealsApp) RuntimeEnvironment.getApplication();

    private Intent push(String action) {
        // setPackage limits delivery to this app's receivers; the extra is the payload the board
        // test expects to be passed on unchanged.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"taskId\":\"1806003\"}"));
        // Broadcast delivery is queued on the main looper, so nothing has been received until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService consumes the service intent; every action tested, including a
        // plain message, is expected to start TraceService.
        assertEquals(TraceService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Null when the receiver started no activity, which the message test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationWhileAliveOpensTheBoardWithThePush() {
        // A running process named after the package makes the app count as alive.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        Intent board = push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals(TempTaskActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("{\"taskId\":\"1806003\"}", board.getStringExtra(JPushInterface.EXTRA_EXTRA));
        // The board gets jpush 0 here, whereas LaunchFlowTest expects 1 after a normal start.
        assertEquals(0, board.getIntExtra("jpush", -1));
        // Only the alive path sets the app's JPush flag; the launcher path leaves it false.
        assertTrue(app.getJPush());
    }

    @Test
    public void openedNotificationWhenNotAliveStartsTheLauncher() {
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setProcesses(Collections.emptyList());
        Intent launch = push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(0, launch.getIntExtra("jpush", -1));
        assertFalse(app.getJPush());
    }

    @Test
    public void otherPushesOnlyStartTheTraceService() {
        // A received message starts no activity, only the service checked inside push().
        assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED));
    }
}
