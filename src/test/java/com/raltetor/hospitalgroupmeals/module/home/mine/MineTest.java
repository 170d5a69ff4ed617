/*
 * Checks MineActivity after a real login: the profile rows, the version label, the change-password
 * button and logout. openLoggedIn() runs LoginTest.logIn first, so the prefs hold what the server
 * returned before the activity is built. logOut() sets a JPush alias, registers this test on the
 * default EventBus, presses logout and waits for the next activity. Both the answered logout and
 * the one with the server stopped must end in the same state.
 */
package com.raltetor.hospitalgroupmeals.module.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;
import com.raltetor.hospitalgroupmeals.module.login.LoginTest;
import com.raltetor.hospitalgroupmeals.module.password.ChangePasswordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class MineTest extends ServerTestBase {
    /**
     * Collects String events posted while the test is registered; logout is expected to post
     * exactly one, "exit".
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private MineActivity openLoggedIn() {
        LoginTest.logIn();
        return Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    @Test
    public void showsProfileAndVersionAndOpensChangePassword() {
        MineActivity activity = openLoggedIn();
        // The profile sits in the first child of mine_container, and its four TextViews are read
        // by position.
        ViewGroup mine = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mine_container)).getChildAt(0);
        assertEquals("张伟", ((TextView) mine.getChildAt(0)).getText().toString());
        assertEquals("配送司机", ((TextView) mine.getChildAt(1)).getText().toString());
        assertEquals("PS0012", ((TextView) mine.getChildAt(2)).getText().toString());
        assertEquals("康膳团餐配送中心", ((TextView) mine.getChildAt(3)).getText().toString());
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());

        activity.findViewById(R.id.change_pwd_bt).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void logoutKeepsOnlyTheAccountAndOpensLogin() {
        logOut(openLoggedIn());
    }

    @Test
    public void failedLogoutDoesTheSame() {
        MineActivity activity = openLoggedIn();
        // With the server stopped the logout request fails, yet logOut's assertions stay
        // unchanged.
        server.stop();
        logOut(activity);
    }

    private void logOut(MineActivity activity) {
        // An alias is set beforehand, so the empty alias read back at the end shows that logout
        // cleared it.
        JPushInterface.setAlias(activity, "1001", null);
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.logout_bt).performClick();
        Intent next = nextStarted(activity);
        // Unregistered as soon as the next activity starts, so later events don't reach the list.
        EventBus.getDefault().unregister(this);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("esc", false));
        assertEquals(Collections.singletonList("exit"), events);
        // Of all that storeLogin and the login wrote, only userAccount may remain in the default
        // prefs.
        assertEquals(Collections.singleton("userAccount"), AbSharedUtil.getDefaultSharedPreferences(activity).getAll().keySet());
        assertEquals("zhangwei", AbSharedUtil.getString(activity, "userAccount"));
        assertEquals("", activity.getSharedPreferences(JPushInterface.PREFS_NAME, 0).getString(JPushInterface.KEY_ALIAS, null));
    }
}
