/*
 * Exercises the shuttle work screen, its order pool, pushed offers, serving an order and the
 * records tabs against the test server. Orders are found in lists by their order-number text
 * through row(), and pushed offers by launching the CommonAirDialogActivity the push started, if
 * any. Screens opened through launchTimed() are remembered so stopTimers() can cancel their
 * private refresh Timer after each test. Server effects are read back with orderStatus() and
 * field() on the shuttle order record, and offer timeouts are driven with waitOut().
 */
package com.elbevo.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shuttle work screen, order pool, pushed offers, serving an order, records. */
public class AirShuttleJobsTest extends JobTestBase {
    /**
     * Work and pool screens opened in the current test; only launchTimed adds to it.
     */
    private final List<Activity> timed = new ArrayList<>();

    /** The work and pool screens keep a refresh Timer running; stop it so it cannot reach later tests. */
    @After
    public void stopTimers() throws Exception {
        // The field is looked up on the concrete class with getDeclaredField, so each recorded
        // class must itself declare "timer"; setAccessible allows reading it though it is private.
        for (Activity a : timed) {
            java.lang.reflect.Field f = a.getClass().getDeclaredField("timer");
            f.setAccessible(true);
            ((Timer) f.get(a)).cancel();
        }
    }

    private <T extends Activity> T launchTimed(Class<T> screen, Intent intent) {
        T a = launch(screen, intent);
        // Only the two screens with a timer are recorded; any other screen is returned untouched.
        if (a instanceof AirActivity || a instanceof AirOrderPoolActivity) timed.add(a);
        return a;
    }

    private AirActivity openAir() {
        return launchTimed(AirActivity.class, fromHome(R.id.llyout_airtransport, AirActivity.class));
    }

    /** The shown row of the order, or null. */
    private static View row(RecyclerView list, String orderNum) {
        // A list not on screen, such as a hidden tab, yields null; otherwise the row whose
        // order-number text is the label followed by the number.
        return list.isShown() ? row(list, R.id.txt_order_no, "订单号：" + orderNum) : null;
    }

    private static View waitRow(RecyclerView list, String orderNum) {
        return await(() -> row(list, orderNum));
    }

    /** The offer screen Car starts for the payload, or null when none is started. */
    private static CommonAirDialogActivity offer(String orderId) {
        server.offerOrder(orderId);
        idle();
        // startedSoFar gives null when the push started no offer screen, which is how a refused
        // offer shows up.
        Intent next = startedSoFar(CommonAirDialogActivity.class);
        return next == null ? null : launch(CommonAirDialogActivity.class, next);
    }

    @Test
    public void myOrdersListTheTakenOrdersAndOpenTheirService() {
        AirActivity air = openAir();
        // Only order 9002 is listed here; 9004 and 9001 must be absent.
        View r = waitRow(air.mRecyclerView, "AP202400009002");
        assertEquals("送站", text(r, R.id.txt_order_status));
        assertEquals("起点：广州市越秀区广州火车站", text(r, R.id.txt_item_start_place));
        assertEquals("车型：商务型 7座", text(r, R.id.txt_item_car_type));
        assertNull(row(air.mRecyclerView, "AP202400009004"));
        assertNull(row(air.mRecyclerView, "AP202400009001"));
        // No service screen is started before the row click, so the one after it comes from the
        // click.
        assertNull(startedSoFar(AirServiceDeatilsActivity.class));
        r.performClick();
        // The row click passes the order id under the extra key "Id".
        assertEquals("9002", nextStarted(air, AirServiceDeatilsActivity.class).getStringExtra("Id"));
    }

    @Test
    public void grabAnOrderFromThePoolThenTheTimedRefreshListsIt() {
        AirActivity air = openAir();
        waitRow(air.mRecyclerView, "AP202400009002");
        air.llyoutOrderPool.performClick();
        AirOrderPoolActivity pool = launchTimed(AirOrderPoolActivity.class, nextStarted(air, AirOrderPoolActivity.class));
        View r = waitRow(pool.mRecyclerView, "AP202400009001");
        assertNull(row(pool.mRecyclerView, "AP202400009003"));
        // The row's receive button opens a confirm dialog; confirming takes the order on the
        // server.
        r.findViewById(R.id.txt_item_start_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(() -> "接单成功！".equals(toast()));
        assertEquals("2", server.orderStatus("9001"));
        assertEquals("1", field("shuttleOrders", "9001", "driverId"));
        waitFor(() -> row(pool.mRecyclerView, "AP202400009001") == null);
        pool.findViewById(R.id.img_back).performClick();
        assertTrue(pool.isFinishing());

        // The work screen does not show the new order at once; the loop idles until its timed
        // refresh lists it, failing after 25 seconds.
        assertNull(row(air.mRecyclerView, "AP202400009001"));
        for (long end = System.currentTimeMillis() + 25000; row(air.mRecyclerView, "AP202400009001") == null; idle())
            assertTrue("no timed refresh within 25 s", System.currentTimeMillis() < end);
        assertTrue(row(air.mRecyclerView, "AP202400009002") != null);
    }

    @Test
    public void anOrderTakenMeanwhileIsRefusedAndThePoolReloads() {
        signIn(DRIVER);
        // Two pool screens for the same driver both load the order before either takes it.
        AirOrderPoolActivity first = launchTimed(AirOrderPoolActivity.class, null), second = launchTimed(AirOrderPoolActivity.class, null);
        waitRow(first.mRecyclerView, "AP202400009001").findViewById(R.id.txt_item_start_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(() -> "接单成功！".equals(toast()));
        waitRow(second.mRecyclerView, "AP202400009001").findViewById(R.id.txt_item_start_receive).performClick();
        // Cancelling the confirm dialog sends nothing, so the last toast is still the first
        // screen's success.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_cancle).performClick();
        assertEquals("接单成功！", toast());
        waitRow(second.mRecyclerView, "AP202400009001").findViewById(R.id.txt_item_start_receive).performClick();
        // The second screen's stale row is refused with a cancelled-order toast, its pool reloads
        // without the row, and the order keeps driver 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(() -> "订单已取消".equals(toast()));
        waitFor(() -> row(second.mRecyclerView, "AP202400009001") == null);
        assertEquals("1", field("shuttleOrders", "9001", "driverId"));
    }

    @Test
    public void answerAPushedNotice() {
        AirActivity air = openAir();
        // The screen must be listening before a push, or no offer screen starts.
        air.imgStartListenerOrder.performClick();
        CommonAirDialogActivity dialog = offer("9001");
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("接站", text(d, R.id.gt_air_type));
        assertEquals("AP202400009001", text(d, R.id.gt_air_orderNum));
        assertEquals("广州白云国际机场T2", text(d, R.id.gt_air_startad));
        assertEquals("广州市天河区珠江新城", text(d, R.id.gt_air_endad));
        assertEquals("5座", text(d, R.id.gt_air_seat));
        // This offer shows an ignore button, unlike the assigned offer in the timeout test.
        assertTrue(d.findViewById(R.id.txt_dialog_ignore).isShown());
        d.findViewById(R.id.txt_dialog_receive_order).performClick();
        waitFor(dialog::isFinishing);
        assertEquals("接单成功！", toast());
        assertEquals("2", server.orderStatus("9001"));
        assertEquals("1", field("shuttleOrders", "9001", "driverId"));
    }

    @Test
    public void offersNeedListeningAndAnAssignmentIsTakenOnTimeout() {
        // The listening flag is stored as true beforehand, so the stop click below is what turns
        // listening off.
        prefs().edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).commit();
        AirActivity air = openAir();
        air.imgStopListenerOrder.performClick();
        // While not listening, a push for 9001 starts no offer screen.
        assertNull(offer("9001"));
        air.imgStartListenerOrder.performClick();

        CommonAirDialogActivity dialog = offer("9003");
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(d.findViewById(R.id.txt_dialog_ignore).isShown());
        // After 29 seconds the order is still at "1"; 3 more, 32 in all, and the offer screen
        // closes with the order taken at "2" by driver 1.
        waitOut(29);
        assertEquals("1", server.orderStatus("9003"));
        waitOut(3);
        waitFor(dialog::isFinishing);
        assertEquals("2", server.orderStatus("9003"));
        assertEquals("1", field("shuttleOrders", "9003", "driverId"));
        // Pushing the now taken order again starts no offer screen.
        assertNull(offer("9003"));
    }

    @Test
    public void anIgnoredNoticeClosesOnTimeoutLeavingTheOrderInThePool() {
        AirActivity air = openAir();
        air.imgStartListenerOrder.performClick();
        CommonAirDialogActivity dialog = offer("9001");
        // Ignoring hides the dialog but leaves its activity open until the 31-second wait ends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_ignore).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialog.isFinishing());
        waitOut(31);
        assertTrue(dialog.isFinishing());
        idle();
        assertEquals("1", server.orderStatus("9001"));
    }

    @Test
    public void serveAnOrderResumedAfterARestartAndDropOff() {
        AirActivity air = openAir();
        waitRow(air.mRecyclerView, "AP202400009002").performClick();
        AirServiceDeatilsActivity serve = open(AirServiceDeatilsActivity.class, air);
        waitFor(() -> "AP202400009002".contentEquals(serve.orderNum.getText()));
        assertEquals("送站", serve.orderType.getText().toString());
        assertEquals("广州白云国际机场T1", serve.endAd.getText().toString());
        // The route info view appears in the map only after loading, so it is waited for before
        // its text is read.
        waitFor(() -> serve.mMapView.findViewById(R.id.txt_info) != null);
        assertEquals("全程 26.9 公里", text(serve.mMapView, R.id.txt_info));
        assertTrue(serve.startService.isShown());
        // Starting service moves the order to "3" and stores the boarding address with a lat_lng
        // location string.
        serve.startService.performClick();
        waitFor(() -> "3".equals(server.orderStatus("9002")));
        waitFor(() -> "乘客已上车".equals(toast()));
        assertEquals("广州市越秀区广州火车站", field("shuttleOrders", "9002", "aboardAddress"));
        assertEquals("23.1490_113.2570", field("shuttleOrders", "9002", "aboardAddressLocation"));
        assertTrue(serve.endService.isShown() && !serve.startService.isShown());

        // Reopening the work screen while an order is being served starts its service screen
        // again, with the id under the lowercase "id" extra.
        AirActivity back = openAir();
        AirServiceDeatilsActivity resumed = open(AirServiceDeatilsActivity.class, back);
        assertEquals("9002", resumed.getIntent().getStringExtra("id"));
        waitFor(() -> resumed.endService.isShown());
        // Ending service moves the order to "4", stores the drop-off address, starts the work
        // screen and swaps the end button for the serivce view.
        resumed.endService.performClick();
        waitFor(() -> "4".equals(server.orderStatus("9002")));
        assertEquals("广州白云国际机场T1", field("shuttleOrders", "9002", "debusAddress"));
        assertEquals("23.3880_113.3000", field("shuttleOrders", "9002", "debusAddressLocation"));
        nextStarted(resumed, AirActivity.class);
        assertTrue(resumed.serivce.isShown() && !resumed.endService.isShown());
    }

    @Test
    public void anExpiredTokenSendsTheShuttleScreenToLogin() {
        // An unknown token makes the work screen start login and clear the stored token to an
        // empty string.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        nextStarted(launchTimed(AirActivity.class, null), LoginActivity.class);
        assertEquals("", prefs().getString(ConfigType.ACCESS_TOKEN.name(), ""));
    }

    @Test
    public void recordsFromTheDrawerSplitUnfinishedAndFinished() {
        AirActivity air = openAir();
        air.navView.getHeaderView(0).findViewById(R.id.llyout_air_class).performClick();
        AirServiceRecordActivity records = open(AirServiceRecordActivity.class, air);
        assertEquals("未完成", records.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("已完成", records.mTabLayout.getTabAt(1).getText().toString());
        // Fragments come in tab order: index 0 is the unfinished tab, index 1 the finished one.
        List<Fragment> tabs = records.getSupportFragmentManager().getFragments();
        RecyclerView open = tabs.get(0).getView().findViewById(R.id.recycler), done = tabs.get(1).getView().findViewById(R.id.recycler);
        // Each tab holds only its own orders: 9002 unfinished, 9004 finished.
        waitRow(open, "AP202400009002");
        assertNull(row(open, "AP202400009004"));
        waitRow(done, "AP202400009004");
        assertNull(row(done, "AP202400009002"));
    }
}
