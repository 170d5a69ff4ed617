/*
 * Tests LoginActivity against the local server and provides login helpers to other tests. logIn()
 * stores a saved login, builds LoginActivity and waits for the next screen, so the server's
 * profile and token end up in the prefs. canLogIn() calls UserLoginDataSourceImpl directly with
 * the password's MD5 hash and runs the looper until one of its callbacks answers. hud() reads the
 * status text of the latest dialog. The tests drive the form through submit(), which types both
 * fields and presses login.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.common.util.MD5Util;
import com.raltetor.hospitalgroupmeals.data.user.User;
import com.raltetor.hospitalgroupmeals.data.user.source.UserLoginDataSource;
import com.raltetor.hospitalgroupmeals.data.user.source.impl.UserLoginDataSourceImpl;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends ServerTestBase {

    /** A real login: the stored account makes LoginFragment log in by itself. */
    public static void logIn() {
        storeLogin();
        // Waiting for the next activity makes the call return only after the login has answered.
        nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Whether the server takes this account and password now. */
    public static boolean canLogIn(String account, String password) {
        // A one-element array lets the anonymous callback write the answer that the lambda below
        // reads.
        String[] answer = new String[1];
        // The password goes in as its MD5 hash, the form the data source takes from callers.
        new UserLoginDataSourceImpl().login(account, MD5Util.getMd5(password), new UserLoginDataSource.UserLoginCallback() {
            @Override
            public void onLoginSucceed(User user) {
                answer[0] = "ok";
            }

            @Override
            public void onLoginFailed(String msg) {
                answer[0] = msg;
            }
        });
        waitFor(() -> answer[0] != null);
        // Any failure message, a network failure included, yields false.
        return answer[0].equals("ok");
    }

    public static String hud() {
        // Reads only the latest dialog, so it shows the last action's message; it throws if no
        // dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hud_status)).getText().toString();
    }

    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void submit(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.account_et)).setText(account);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
    }

    @Test
    public void successStoresTheProfileAndOpensTheBoardWithJpush() {
        // The jpush 0 passed in must reach the board unchanged; the default of 1 in the assertion
        // makes a lost extra fail.
        LoginActivity activity = open(new Intent(GroupMealsApp.getInstance(), LoginActivity.class).putExtra("jpush", 0));
        submit(activity, "zhangwei", "123456");

        Intent next = nextStarted(activity);
        assertEquals(TempTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("jpush", 1));
        assertTrue(activity.isFinishing());
        User user = User.getFromPrefs();
        assertEquals("zhangwei", user.getUserAccount());
        assertEquals("1001", user.getId());
        assertEquals("康膳团餐配送中心", user.getSupplierName());
        assertNotNull(user.getToken());
        // The plain password stays stored, which is what lets LaunchFlowTest log in on its own.
        assertEquals("123456", AbSharedUtil.getString(activity, "loginPassword"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        // A saved password is stored first, to show that a wrong attempt leaves it untouched.
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "loginPassword", "123456");
        LoginActivity activity = open(new Intent(GroupMealsApp.getInstance(), LoginActivity.class));
        // The empty-field messages are checked without waiting, since they appear before any
        // request.
        submit(activity, "", "123456");
        assertEquals(activity.getString(R.string.info_username_empty), hud());
        submit(activity, "zhangwei", "");
        assertEquals(activity.getString(R.string.info_password_empty), hud());
        submit(activity, "zhangwei", "000000");
        // The server's refusal arrives asynchronously, so the test waits for its message.
        waitFor(() -> hud().equals("账号或密码错误"));
        assertNull(AbSharedUtil.getString(activity, "token"));
        assertEquals("123456", AbSharedUtil.getString(activity, "loginPassword"));
    }
}
