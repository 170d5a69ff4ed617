/*
 * Robolectric tests for two package-private trace helpers: a client id that is created once, kept
 * as JSON in shared preferences and then reused, and unicode unescaping.
 */
package com.baidu.trace.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** Rules of the project's trace network code (package-private, hence this package). */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    @Test
    public void cuidIsMadeOnceAndKeptAsJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("trace_client", Context.MODE_PRIVATE);
        String cuid = ClientParams.getCuid(app);
        String json = prefs.getString("device_identity", null);
        // A second call must return the same id and leave the stored JSON unchanged, so the id is
        // created only on the first call.
        assertEquals(cuid, ClientParams.getCuid(app));
        assertEquals(json, prefs.getString("device_identity", null));
        assertEquals(URLEncoder.encode(DeviceIdentity.fromJson(json).buildKey(), "UTF-8"), cuid);

        // commit() writes synchronously, so the next getCuid reads this replaced identity, and the
        // expected id comes from its fields rather than a new one.
        prefs.edit().putString("device_identity", "{\"deviceid\":\"d\",\"imei\":\"123\",\"ver\":2}").commit();
        assertEquals("d%7C321", ClientParams.getCuid(app));
    }

    @Test
    public void unescapeUnicodeDecodesOnlyWholeEscapes() {
        // Only complete escapes with four hex digits are decoded; an unknown escape and a
        // two-digit one stay as written.
        assertEquals("张伟 \\x \\u12", RequestUtil.unescapeUnicode("\\u5f20\\u4f1f \\x \\u12"));
    }
}
