/*
 * Drives the change-password screen against the test server after a login. A successful change
 * must finish the screen, stop the old password from logging in, and let the next launch reach the
 * task board with the stored new password. A wrong old password must keep the screen open and show
 * the server's message in the HUD.
 */
package com.raltetor.hospitalgroupmeals.module.password;

import static com.raltetor.hospitalgroupmeals.module.login.LoginTest.canLogIn;
import static com.raltetor.hospitalgroupmeals.module.login.LoginTest.hud;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.module.launch.LaunchFlowTest;
import com.raltetor.hospitalgroupmeals.module.login.LoginTest;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordTest extends ServerTestBase {

    /**
     * Logs in before building the screen so that a stored account exists for it to change; setup()
     * runs create, start and resume at once.
     */
    private ChangePasswordActivity open() {
        LoginTest.logIn();
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * The confirm field always gets the new password too, so these tests never reach a mismatch.
     */
    private void change(ChangePasswordActivity activity, String oldPwd, String newPwd) {
        ((EditText) activity.findViewById(R.id.editOldPassword)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.editNewPassword)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.editConfirmPassword)).setText(newPwd);
        activity.findViewById(R.id.btnDone).performClick();
    }

    @Test
    public void changeReachesTheServerForTheStoredAccount() {
        ChangePasswordActivity activity = open();
        change(activity, "123456", "abc789");
        // Finishing is the success signal, so the login check below waits until the screen has its
        // answer from the server.
        waitFor(activity::isFinishing);
        assertFalse(canLogIn("zhangwei", "123456"));
        // the next start logs in with the new password it stored
        assertEquals(TempTaskActivity.class.getName(), nextStarted(LaunchFlowTest.launch()).getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        ChangePasswordActivity activity = open();
        change(activity, "000000", "abc789");
        waitFor(() -> hud().equals("原密码错误"));
        assertFalse(activity.isFinishing());
    }
}
