/*
 * Walks account and home flows through real screens against the test server: SMS password reset,
 * the home profile and its work tiles, the locked-account and update dialogs, the agreement, the
 * safety quiz, identity switching and the message list. Dialogs are found by their text with
 * alert(), which scans the shown support AlertDialogs and flattens their views with texts().
 * Server effects are checked by reading the driver record back, and sign-out by reading the shared
 * preferences. switchTo() replays the lifecycle order of a screen replaced by a new task, so the
 * next work screen is set up before the previous one is destroyed.
 */
package com.elbevo.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.beautiful.ui.act.AnswerActivity;
import com.elbevo.driver.dialog.PersonInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password reset by SMS, home, identity switch, agreement, update, safety quiz, messages. */
public class AccountHomeJobsTest extends JobTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The shown support AlertDialog whose title is the given one, or null. */
    private static AlertDialog alert(String title) {
        // The first showing support AlertDialog whose window has the text anywhere wins, so this
        // is a substring test over all its texts, not only the title.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && texts(d.getWindow().getDecorView()).contains(title))
                return (AlertDialog) d;
        return null;
    }

    private static String texts(View v) {
        // A TextView ends the recursion and contributes its text plus a newline.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        // Groups join their children's texts depth first and other views add nothing; a group
        // holding TextViews "A" and "B" gives "A\nB\n".
        if (v instanceof android.view.ViewGroup)
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) b.append(texts(((android.view.ViewGroup) v).getChildAt(k)));
        return b.toString();
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndTheNewOneLogsIn() {
        Activity login = launch(LoginActivity.class);
        login.findViewById(R.id.txt_forget_password).performClick();
        ConfirmPhoneActivity phone = open(ConfirmPhoneActivity.class, login);
        type(phone, R.id.edt_phone_number, DRIVER);
        phone.txtNextStep.performClick();
        GetConfirmCodeActivity code = open(GetConfirmCodeActivity.class, phone);
        assertEquals("获取验证码成功！", toast());
        // The code typed in is read from the server, the one sent by SMS for this number.
        code.edtCode.setText(server.smsCode(DRIVER));
        SetPsdActivity set = open(SetPsdActivity.class, code);
        type(set, R.id.edt_password, "654321");
        type(set, R.id.edt_confirm_password, "654321");
        set.findViewById(R.id.btn_confirm).performClick();
        // Setting the password returns to a fresh login screen, and by then the server holds the
        // new password.
        Activity again = open(LoginActivity.class, set);
        assertEquals("654321", server.driver(DRIVER).get("password").getAsString());

        type(again, R.id.edt_phone_number, DRIVER);
        type(again, R.id.edt_password, "654321");
        again.findViewById(R.id.btn_login).performClick();
        nextStarted(again, MainActivity.class);
    }

    @Test
    public void homeShowsProfileTurnoverAndTilesThatOpenTheWorkScreens() {
        MainActivity main = home(DRIVER);
        assertEquals("王师傅", main.txtName.getText().toString());
        // The turnover text arrives after the home screen loads, so it is polled.
        waitFor(() -> "214.5".contentEquals(main.txtMoney.getText()));
        View[] tiles = {main.llyoutIntercity, main.llyoutMuang, main.llyoutShunt, main.llyout_chartered, main.llyout_airtransport};
        List<Class<? extends Activity>> screens = Arrays.asList(IntercityWorkActivity.class, MuangWorkActivity.class, ShuntWorkActivity.class, CharteredActivity.class, AirActivity.class);
        // Tiles and screens are paired by index: each visible tile must start its own work screen,
        // which stays open.
        for (int k = 0; k < tiles.length; k++) {
            assertEquals(View.VISIBLE, tiles[k].getVisibility());
            tiles[k].performClick();
            assertFalse(open(screens.get(k), main).isFinishing());
        }
        assertTrue(main.isFinishing());

        // A driver with only the city identity sees just that tile; the other four are gone.
        MainActivity cityOnly = home(NEW_DRIVER);
        assertEquals(View.VISIBLE, cityOnly.llyoutMuang.getVisibility());
        for (View other : new View[]{cityOnly.llyoutIntercity, cityOnly.llyoutShunt, cityOnly.llyout_chartered, cityOnly.llyout_airtransport})
            assertEquals(View.GONE, other.getVisibility());
    }

    @Test
    public void lockedAccountGetsAFixedDialogWhose退出SignsOut() {
        signIn(LOCKED_DRIVER);
        MainActivity main = launch(MainActivity.class);
        AlertDialog locked = await(() -> alert("提示"));
        // The dialog cannot be dismissed, so its negative button is the only way out.
        assertFalse(shadowOf(locked).isCancelable());
        assertEquals("该账号已被禁用，请联系云驰管理员", ((TextView) locked.findViewById(android.R.id.message)).getText().toString());
        locked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The defaults make a missing key fail: true for the sign flag and null for the token,
        // while sign-out writes false and an empty token.
        assertFalse(prefs().getBoolean(ConfigType.SIGN_TAG.name(), true));
        assertEquals("", prefs().getString(ConfigType.ACCESS_TOKEN.name(), null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void identityIsSwitchedFromTheWorkScreensPopup() {
        IntercityWorkActivity work = launch(IntercityWorkActivity.class, fromHome(R.id.llyout_intercity, IntercityWorkActivity.class));
        work.img_change_identities.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.txt_intercity, R.id.txt_muang, R.id.txt_shunt, R.id.txt_chartered, R.id.txt_air})
            assertEquals(View.VISIBLE, popup.findViewById(id).getVisibility());
        popup.findViewById(R.id.txt_muang).performClick();
        Intent next = nextStarted(work, MuangWorkActivity.class);
        // The flags must be exactly new-task plus clear-task, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The intent is started by hand into a controller so the later switches can drive its
        // lifecycle.
        ActivityController<MuangWorkActivity> city = Robolectric.buildActivity(MuangWorkActivity.class, next).setup();

        // from a listening screen on to the next, which then listens and gets offers
        city.get().imgStartListenerOrder.performClick();
        ActivityController<ShuntWorkActivity> shunt = switchTo(city, city.get().img_change_identities, R.id.txt_shunt, ShuntWorkActivity.class);
        shunt.get().imgStartListenerOrder.performClick();
        server.offerOrder("7001");
        nextStarted(shunt.get(), CommonDialogActivity.class);
        // Switching back checks the reverse direction, with the city screen's own offer screen.
        city = switchTo(shunt, shunt.get().img_change_identities, R.id.txt_muang, MuangWorkActivity.class);
        city.get().imgStartListenerOrder.performClick();
        server.offerOrder("8001");
        nextStarted(city.get(), CommonMuangDialogActivity.class);
    }

    /** Picks another identity as the new task does it: this screen pauses finishing, the next starts, then this one is destroyed. */
    private static <T extends Activity> ActivityController<T> switchTo(ActivityController<? extends Activity> from, View identities, int choice, Class<T> to) {
        identities.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        Intent next = nextStarted(from.get(), to);
        // finish() and pause() come before the next screen is set up, and stop and destroy after
        // it, the order in which the old screen goes away under a new task.
        from.get().finish();
        from.pause();
        ActivityController<T> started = Robolectric.buildActivity(to, next).setup();
        from.stop().destroy();
        return started;
    }

    @Test
    public void agreementIsAcceptedOnTheServer() {
        home(NEW_DRIVER);
        // A one-element array lets the polling lambda hand out the dialog it found, since a lambda
        // cannot assign a local variable.
        PersonInfoDialog[] shown = new PersonInfoDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PersonInfoDialog && d.isShowing()) shown[0] = (PersonInfoDialog) d;
            return shown[0] != null;
        });
        shown[0].findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !shown[0].isShowing());
        // Acceptance is checked on the server through the driver's "agreest" flag.
        assertTrue(server.driver(NEW_DRIVER).get("agreest").getAsBoolean());
    }

    @Test
    public void newVersionIsOfferedAndDownloadedThroughTheDownloadManager() {
        install("com.android.providers.downloads");
        // Version "1.1" with forced flag 0 gives the optional dialog, whose positive button queues
        // the download.
        server.publishVersion("1.1", 0);
        home(DRIVER);
        await(() -> alert("是否更新？")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued, for the server's files/driver.apk with the app's name as
        // its title.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(server.baseUrl() + "files/driver.apk", shadowOf(request).getUri().toString());
        assertEquals("云驰", shadowOf(request).getTitle().toString());
    }

    @Test
    public void updateDialogFollowsTheVersionAndTheForcedFlag() {
        // With version "1.0" and forced 1 neither update dialog appears; idle() runs first so a
        // late dialog would still be caught.
        server.publishVersion("1.0", 1);
        home(DRIVER);
        idle();
        assertNull(alert("云驰又更新咯！"));
        assertNull(alert("是否更新？"));

        // Version "1.0.1" with forced 1 shows only the forced dialog, which cannot be cancelled
        // and hides its negative button.
        server.publishVersion("1.0.1", 1);
        home(DRIVER);
        AlertDialog forced = await(() -> alert("云驰又更新咯！"));
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertNull(alert("是否更新？"));
    }

    /**
     * The 1000dp screen height lets all three questions lay out at once, since the list only has
     * child views for rows on screen.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void safetyQuizIsAnsweredSubmittedAndMarked() {
        MainActivity main = home(NEW_DRIVER);
        AnswerActivity quiz = open(AnswerActivity.class, main);
        RecyclerView list = quiz.findViewById(R.id.rv_recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        // The answers are B for question one, A, C and D for question two by ticking all four
        // boxes then unticking B, and A for question three; all three are then marked correct.
        list.getChildAt(0).findViewById(R.id.rb_b).performClick();
        for (int id : new int[]{R.id.cb_a, R.id.cb_b, R.id.cb_c, R.id.cb_d}) list.getChildAt(1).findViewById(id).performClick();
        list.getChildAt(1).findViewById(R.id.cb_b).performClick();
        list.getChildAt(2).findViewById(R.id.rb_a).performClick();
        // Back is swallowed during the quiz, so the screen stays open until it is submitted.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());

        TextView submit = quiz.findViewById(R.id.btn_submit);
        submit.performClick();
        // After submission the button text changes and its next click finishes the screen.
        waitFor(() -> "点击退出".contentEquals(submit.getText()));
        idle();
        // Each row's flattened text is also the failure message, showing what was marked when a
        // row lacks the correct mark.
        for (int k = 0; k < 3; k++) assertTrue(texts(list.getChildAt(k)), texts(list.getChildAt(k)).contains("回答正确"));
        assertTrue(server.driver(NEW_DRIVER).get("answered").getAsBoolean());
        submit.performClick();
        assertTrue(quiz.isFinishing());
        idle();
    }

    @Test
    public void messageCentreListsTheDriversMessages() {
        Activity work = launch(ShuntWorkActivity.class, fromHome(R.id.llyout_shunt, ShuntWorkActivity.class));
        work.findViewById(R.id.img_msg).performClick();
        NewsCenterActivity news = open(NewsCenterActivity.class, work);
        // Both messages load asynchronously; their texts are flattened with newline separators, so
        // each message's lines are matched as one run.
        waitFor(() -> news.mRecyclerView.getChildCount() == 2);
        String shown = texts(news.mRecyclerView);
        assertTrue(shown, shown.contains("您有一条新的分流订单\n订单号SH202400007002\n请及时处理"));
        assertTrue(shown.contains("账单已生成\n请在账单中查看"));
        news.onBackPressed();
        // Back from the message list starts the home screen as a new, cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, nextStarted(news, MainActivity.class).getFlags());
    }
}
