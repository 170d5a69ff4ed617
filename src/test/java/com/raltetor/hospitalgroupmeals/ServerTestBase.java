package com.raltetor.hospitalgroupmeals;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import server.StandInServer;

/**
 * Starts the server stand-in on the port of the app's base_url setting before each test, and
 * points the trace service's absolute URLs at it through the JVM's proxy settings: http to the
 * same port, https to its CONNECT proxy on the next port, with the stand-in's certificate trusted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static final int PORT = 8089;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(PORT + 1));
        HttpsURLConnection.setDefaultSSLSocketFactory(StandInServer.tlsContext().getSocketFactory());
        server = StandInServer.start(PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the request threads answer. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the given one starts. */
    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Stores what a login leaves behind: the driver zhangwei of the seed data. */
    public static void storeLogin() {
        GroupMealsApp app = GroupMealsApp.getInstance();
        AbSharedUtil.putString(app, "userAccount", "zhangwei");
        AbSharedUtil.putString(app, "loginPassword", "123456");
        AbSharedUtil.putString(app, "id", "1001");
        AbSharedUtil.putString(app, "name", "张伟");
    }
}
