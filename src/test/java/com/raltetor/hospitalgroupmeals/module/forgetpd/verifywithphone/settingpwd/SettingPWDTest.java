/*
 * Resets a password through SettingPWDActivity against the local server and checks both outcomes.
 * reset() starts the activity with the account as its userAccount extra, types the new password
 * and presses confirm. The success test then waits for LoginActivity, marked with the reset extra,
 * and uses LoginTest.canLogIn to confirm the server now takes the new password.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd;

import static com.raltetor.hospitalgroupmeals.module.login.LoginTest.canLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingPWDTest extends ServerTestBase {

    private SettingPWDActivity reset(String account, String password) {
        Intent intent = new Intent(GroupMealsApp.getInstance(), SettingPWDActivity.class).putExtra("userAccount", account);
        SettingPWDActivity activity = Robolectric.buildActivity(SettingPWDActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.new_pwd_et)).setText(password);
        activity.findViewById(R.id.verify_confirm_bt).performClick();
        return activity;
    }

    @Test
    public void resetOpensLoginAndTheNextLoginTakesIt() {
        Intent next = nextStarted(reset("lina", "lina2024"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("reset", false));
        assertTrue(canLogIn("lina", "lina2024"));
    }

    @Test
    public void failureShowsTheMessageUnderTheField() {
        // An unknown account leaves the activity open, and the server's message is expected as the
        // error of the input_et layout.
        TextInputLayout input = reset("nobody", "abc123").findViewById(R.id.input_et);
        // String.valueOf turns a null error into "null", so the wait simply keeps going until the
        // message is set.
        waitFor(() -> "账号不存在".equals(String.valueOf(input.getError())));
    }
}
