/*
 * Robolectric tests of starting the app and logging in. Each test resolves the package's launch
 * intent, checks that it names LoginActivity and builds that activity. It then checks what the
 * screen shows or which activity it starts. Login is driven by typing into the phone and password
 * fields and clicking the login button. Results are read from stored preferences, the next started
 * intent, a toast or MainActivity's name field. DRIVER, PASSWORD, prefs, signIn, nextStarted,
 * waitFor and toast come from JobTestBase.
 */
package com.elbevo.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open the app and land on the right screen; log in. */
public class StartJobsTest extends JobTestBase {

    private static Activity launchLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher is not LoginActivity, because every test builds
        // LoginActivity directly with this intent.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and report isShown().
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signedOutStartShowsTheLoginForm() {
        Activity login = launchLauncher();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void loginStoresTheTokenAndOpensHomeWithThatDriver() {
        Activity login = launchLauncher();
        logIn(login, DRIVER, PASSWORD);
        Intent home = nextStarted(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // A missing key reads as the empty default, so this fails when no token was saved.
        assertFalse(prefs().getString(ConfigType.ACCESS_TOKEN.name(), "").isEmpty());
        assertTrue(prefs().getBoolean(ConfigType.SIGN_TAG.name(), false));

        // Robolectric only records started intents, so MainActivity is built by hand from the
        // captured one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // contentEquals is used because getText() returns a CharSequence rather than a String.
        waitFor(() -> "王师傅".contentEquals(main.txtName.getText()));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        Activity login = launchLauncher();
        logIn(login, DRIVER, "wrong");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertTrue(prefs().getString(ConfigType.ACCESS_TOKEN.name(), "").isEmpty());
        // A refused login must not start any activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInStartGoesStraightHome() {
        // Signing in before launch makes LoginActivity forward to MainActivity and finish on its
        // own.
        signIn(DRIVER);
        Activity login = launchLauncher();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
