package com.elbevo.driver.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.ui.AirServiceDeatilsActivity;
import com.elbevo.driver.ui.CommonAirDialogActivity;
import com.elbevo.driver.ui.CommonMuangDialogActivity;
import com.elbevo.driver.ui.IntercityWorkActivity;
import com.elbevo.driver.ui.InvoiceActivity;
import com.elbevo.driver.ui.LoginActivity;
import com.elbevo.driver.ui.MainActivity;
import com.elbevo.driver.ui.MuangWorkActivity;
import com.elbevo.driver.ui.NewsCenterActivity;
import com.elbevo.driver.ui.PaymentConfirmActivity;
import com.elbevo.driver.wxapi.WXPayEntryActivity;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push, location, WeChat Pay result, sign-out on 1401, voice, order log. */
public class BackgroundJobsTest extends JobTestBase {

    /**
     * Reads the notification posted under id 1, so each check sees the latest one with that id.
     */
    private static Notification notification() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * The app appends offers and skip reasons to this file. The offer test marks external storage
     * mounted so it can be written.
     */
    private static String orderLog() throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "mt/order.txt").toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The pay form is stored before launch so the entry screen can tell which payment the result
     * belongs to.
     */
    private static WXPayEntryActivity payResult(int payForm, int errCode) {
        prefs().edit().putInt(ConfigType.PAY_FORM.name(), payForm).commit();
        WXPayEntryActivity pay = launch(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        pay.onResp(resp);
        return pay;
    }

    @Test
    public void pushClientIdIsBoundToTheDriverAndANoticeIsNotified() throws Exception {
        signIn(DRIVER);
        launch(MainActivity.class);
        String cid = prefs().getString(ConfigType.CLIENTID.name(), "");
        assertFalse(cid.isEmpty());
        // The second launch is the one after which the test waits for the server to hold the
        // stored client id.
        launch(MainActivity.class);
        waitFor(() -> server.driver(DRIVER).has("cid"));
        assertEquals(cid, server.driver(DRIVER).get("cid").getAsString());
        Context app = RuntimeEnvironment.getApplication();
        // The binding also carries the installed app's version name.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, server.driver(DRIVER).get("appVersion").getAsString());

        // The notice comes through the push sink, and tapping the resulting notification opens the
        // news centre.
        server.pushNotice("1", "系统通知", "今晚系统维护");
        idle();
        Notification n = notification();
        assertEquals("系统通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("今晚系统维护", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NewsCenterActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void offersAreNotifiedGatedLoggedAndNotRepeated() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // No driver is signed in and listening is off here; the first offer still gives a
        // notification.
        server.offerOrder("7001");
        idle();
        assertEquals("分流单", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("新订单通知", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        server.offerOrder("8001");
        idle();
        // With listening off, the second offer opens no dialog and logs only the not-listening
        // line.
        assertNull(startedSoFar(CommonMuangDialogActivity.class));
        assertTrue(orderLog().endsWith("\n未开启听单"));

        // Both the listening flag and the alive flag are set before an offer opens a dialog.
        prefs().edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), true).commit();
        String offer = server.offerOrder("9001");
        idle();
        assertNotNull(startedSoFar(CommonAirDialogActivity.class));
        assertTrue(orderLog().endsWith("\n" + offer));
        String log = orderLog();
        // Sending the same payload again opens nothing and leaves the log as it was, so a repeated
        // offer is dropped.
        PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), offer);
        idle();
        assertNull(startedSoFar(CommonAirDialogActivity.class));
        assertEquals(log, orderLog());

        // plain text, or an object without its text, is no offer and is let pass
        PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), "今晚系统维护");
        PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), "{\"title\":\"系统通知\"}");
        idle();
        assertEquals(log, orderLog());
    }

    @Test
    public void locationFixesReachConst() {
        clearFix();
        signIn(DRIVER);
        // The details screen is opened because its location client supplies the fix.
        launch(AirServiceDeatilsActivity.class, new Intent().putExtra("Id", "9002"));
        fix(23.149, 113.257);
        assertEquals(23.149, Const.LATITUDE, 1e-9);
        assertEquals(113.257, Const.LONGITUDE, 1e-9);
        // With the values above, the address holds the coordinates at six decimals.
        assertEquals("23.149000,113.257000", Const.ADDRESS);
    }

    @Test
    public void paidBookingReturnsToTheIntercityScreen() {
        WXPayEntryActivity pay = payResult(10001, BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ((TextView) pay.findViewById(R.id.pay_result)).getText().toString());
        Intent back = nextStarted(pay, IntercityWorkActivity.class);
        assertTrue(back.getBooleanExtra(WXPayEntryActivity.WXPAY_BACK, false));
        // The intercity screen is started on a cleared task rather than on top of the pay screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }

    @Test
    public void payResultsFollowWhereThePaymentCameFrom() {
        // The static flag is reset first because static fields keep their value from earlier tests
        // in the same run.
        PaymentConfirmActivity.suceess = false;
        assertTrue(payResult(10006, BaseResp.ErrCode.ERR_OK).isFinishing());
        assertTrue(PaymentConfirmActivity.suceess);

        // A cancelled invoice payment still closes the pay screen and returns to the invoice
        // screen with the back flag.
        WXPayEntryActivity invoice = payResult(10005, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(invoice.isFinishing());
        assertTrue(nextStarted(invoice, InvoiceActivity.class).getBooleanExtra(WXPayEntryActivity.WXPAY_BACK, false));

        WXPayEntryActivity failed = payResult(10001, BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ((TextView) failed.findViewById(R.id.pay_result)).getText().toString());
        // After a failure, the screen stays open showing the failure and starts nothing.
        assertFalse(failed.isFinishing());
        assertNull(startedSoFar(IntercityWorkActivity.class));
    }

    @Test
    public void anAnswer1401SignsOutToTheLoginForm() throws Exception {
        signIn(DRIVER);
        // The reset comes after signIn, so the stored token is issued before the data is replaced.
        // Home's first request then gets the 1401 answer.
        server.reset();
        MainActivity home = launch(MainActivity.class);
        Intent login = nextStarted(home, LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals(home.getString(R.string.token_time_out), toast());
        // Signing out removes the stored token, so the login form does not go straight back to
        // home.
        assertFalse(prefs().contains(ConfigType.ACCESS_TOKEN.name()));
        Activity form = launch(LoginActivity.class, login);
        assertTrue(form.findViewById(R.id.btn_login).isShown());
        assertNull(startedSoFar(MainActivity.class));
    }

    @Test
    public void eachAnnouncementReachesTheSpeechEngine() {
        signIn(DRIVER);
        MuangWorkActivity work = launch(MuangWorkActivity.class);
        work.findViewById(R.id.img_start_listen_order).performClick();
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(work.getString(R.string.start_listener_order_slogan), spoken());
        waitOut(5);
        work.findViewById(R.id.img_stop_listen_order).performClick();
        TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Each announcement uses a new speech engine, and the one before it is shut down.
        assertNotSame(first, second);
        assertTrue(shadowOf(first).isShutdown());
        assertEquals(work.getString(R.string.stop_listener_order_slogan), spoken());
    }
}
