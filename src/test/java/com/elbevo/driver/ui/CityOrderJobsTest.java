/*
 * Robolectric tests for city orders, the flow behind the home tile 城内. They cover the work
 * screen's list, order listening, the QR code and position reports, taking orders from the pool,
 * serving an order step by step up to its fare bill, confirming fares, pushed route changes and
 * cancellations, offered and dispatched orders, and the records tabs. Each test starts with no
 * location fix, and `fix` supplies a position only where a step needs one. Progress is checked on
 * the server's `cityOrders` record through `field`; statuses "2", "3", "4", "6" and "7" appear as
 * an order moves from pickup to a confirmed fare. `openWork` keeps the Robolectric controller, so
 * tests can pause, resume or destroy the work screen.
 */
package com.elbevo.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.MuangPriceBean;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City (城内) orders, from the home tile 城内. */
public class CityOrderJobsTest extends JobTestBase {

    /**
     * Clears any fix before each test, so grabbing an order and stepping through a service fail
     * until a test calls `fix`.
     */
    @Before
    public void unlocated() {
        clearFix();
    }

    private static ActivityController<MuangWorkActivity> openWork() {
        // Built through a controller rather than launched, so tests can drive the screen's
        // lifecycle. It then waits until the server's orders have filled the list; tests that
        // expect an empty list build the screen themselves.
        ActivityController<MuangWorkActivity> c = Robolectric.buildActivity(MuangWorkActivity.class, fromHome(R.id.llyout_muang, MuangWorkActivity.class)).setup();
        waitFor(() -> c.get().mRecyclerView.getAdapter().getItemCount() > 0);
        return c;
    }

    /** The offer screen Car started for a pushed payload, with its dialog. */
    private static CommonMuangDialogActivity offer(Activity work, String orderId) {
        // The offer screen is only expected when listening is on and the work screen is alive (see
        // the last offer test), so callers switch listening on first.
        server.offerOrder(orderId);
        return open(CommonMuangDialogActivity.class, work);
    }

    @Test
    public void workScreenListsMyOrdersListensShowsQrAndReportsTheFix() {
        MuangWorkActivity a = openWork().get();
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals("CT202400008002", text(row(a.mRecyclerView, 0), R.id.txt_order_no));
        assertEquals("预约订单", text(row(a.mRecyclerView, 0), R.id.txt_order_status));
        assertEquals(View.VISIBLE, row(a.mRecyclerView, 0).findViewById(R.id.txt_start_muang).getVisibility());
        assertEquals("待支付", text(row(a.mRecyclerView, 1), R.id.txt_service_status));

        // Starting to listen stores `LISTENER_ORDER_STATUS` as true and speaks the slogan; the
        // stop icon is only expected after `waitOut(5)`.
        a.imgStartListenerOrder.performClick();
        assertTrue(prefs().getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false));
        assertEquals(a.getString(R.string.start_listener_order_slogan), spoken());
        waitOut(5);
        assertEquals(View.VISIBLE, a.imgStopListenerOrder.getVisibility());

        a.imgQrcode.performClick();
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.img_code);
        // The QR image loads after the dialog opens, so the test waits for a drawable.
        waitFor(() -> code.getDrawable() != null);

        fix(23.1291, 113.2644);
        // The same literals are sent and stored, so an exact double comparison is enough to tell
        // when the server has the new position for driver "1".
        waitFor(() -> server.lastPosition("1") != null && server.lastPosition("1").get("latitude").getAsDouble() == 23.1291);
        assertEquals(113.2644, server.lastPosition("1").get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void poolOrderIsGrabbedOnlyWithAFix() {
        MuangWorkActivity a = openWork().get();
        a.llyoutOrderPool.performClick();
        Intent poolIntent = nextStarted(a, MuangOrderPoolActivity.class);
        MuangOrderPoolActivity pool = Robolectric.buildActivity(MuangOrderPoolActivity.class, poolIntent).setup().get();
        waitFor(() -> pool.mRecyclerView.getAdapter().getItemCount() == 1);
        TextView take = row(pool.mRecyclerView, 0).findViewById(R.id.txt_start_muang);
        assertEquals("我要接单", take.getText().toString());

        // With no fix the grab is refused by toast and no driver is set. After `fix`, the same
        // button takes the order for driver "1".
        take.performClick();
        assertEquals("无法获取当前位置", toast());
        assertNull(field("cityOrders", "8001", "driverId"));

        fix(23.13, 113.32);
        take.performClick();
        waitFor(() -> "接单成功".equals(toast()));
        assertEquals("1", field("cityOrders", "8001", "driverId"));

        // Back from the pool finishes it with result code 1. Feeding that result to the work
        // screen makes it reload, so the grabbed order joins the first two and the list reaches 3.
        pool.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(pool.isFinishing());
        assertEquals(1, shadowOf(pool).getResultCode());
        shadowOf(a).receiveResult(poolIntent, 1, null);
        waitFor(() -> a.mRecyclerView.getAdapter().getItemCount() == 3);
    }

    @Test
    public void cityOrderIsServedStepByStepToItsFare() {
        MuangWorkActivity a = openWork().get();
        // The fix taken before starting is stored as the pickup location in "lat_lng" form, and
        // the order moves to status "2".
        fix(23.1066, 113.3245);
        row(a.mRecyclerView, 0).findViewById(R.id.txt_start_muang).performClick();
        waitFor(() -> "2".equals(field("cityOrders", "8002", "status")));
        assertEquals("23.1066_113.3245", field("cityOrders", "8002", "pickupLocation"));
        waitFor(() -> "服务中...".equals(text(row(a.mRecyclerView, 0), R.id.txt_service_muang)));

        row(a.mRecyclerView, 0).findViewById(R.id.txt_service_muang).performClick();
        waitFor(() -> a.recyclePlace.getAdapter() != null);
        assertEquals(View.VISIBLE, a.mMapView.getVisibility());
        waitFor(() -> a.mMapView.findViewById(R.id.txt_info) != null);
        // Once the route is drawn, the map shows its length.
        assertEquals("全程 1.5 公里", ((TextView) a.mMapView.findViewById(R.id.txt_info)).getText().toString());
        row(a.recyclePlace, 0).findViewById(R.id.txt_item_navigation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_nav_end).performClick();
        Intent nav;
        // Started activities are drained until the one aimed at the map app's package appears,
        // because other screens may have been started first.
        do nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (!"com.baidu.BaiduMap".equals(nav.getPackage()));
        assertTrue(nav.getDataString().contains("destination=latlng:23.12,113.3245"));

        // Each loop pass waits for the button to show the next label, then clicks it. The first
        // two clicks move the status to "3" and then "4". Before the third click (drop-off), a new
        // fix at 23.1710,113.3000 is set, so the drop-off point differs from the pickup.
        String[] steps = {"到达出发地", "确认上车", "确认下车"};
        for (int k = 0; k < steps.length; k++) {
            int s = k;
            waitFor(() -> steps[s].equals(text(row(a.recyclePlace, 0), R.id.txt_start_muang)));
            if (k == 2) fix(23.1710, 113.3000);
            row(a.recyclePlace, 0).findViewById(R.id.txt_start_muang).performClick();
            if (k < 2) waitFor(() -> String.valueOf(s + 3).equals(field("cityOrders", "8002", "status")));
        }
        // The drop-off opens the fare screen with status "6". The drop-off location is stored as
        // "23.171_113.3", the doubles' own text without trailing zeros. The bill's total must
        // equal the server's fare.
        Intent bill = nextStarted(a, MuangPriceConfirmActivity.class);
        assertEquals("6", field("cityOrders", "8002", "status"));
        assertEquals("23.1066_113.3245", field("cityOrders", "8002", "aboardAddressLocation"));
        assertEquals("23.171_113.3", field("cityOrders", "8002", "debusAddressLocation"));
        MuangPriceBean fare = (MuangPriceBean) bill.getSerializableExtra("bean");
        assertEquals(server.record("cityOrders", "8002").getAsJsonObject("fare").get("totalPrice").getAsDouble(), fare.getTotalPrice(), 1e-9);
        assertTrue(fare.getActualDistance() > 7);
        assertEquals("CT202400008002", bill.getStringExtra("orderNo"));
    }

    @Test
    public void fareBillIsConfirmedWithOtherFeesAndCannotBeLeft() {
        // A new driver's work screen opens the fare screen for order 8006 at once, with no home
        // tile and no list wait. The expected fare is 12.00.
        signIn(NEW_DRIVER);
        ActivityController<MuangWorkActivity> work = Robolectric.buildActivity(MuangWorkActivity.class).setup();
        Intent bill = nextStarted(work.get(), MuangPriceConfirmActivity.class);
        MuangPriceConfirmActivity p = Robolectric.buildActivity(MuangPriceConfirmActivity.class, bill).setup().get();
        assertEquals("订单号 CT202400008006", p.txt_order_no.getText().toString());
        assertEquals("2.90公里     2.50 元(高峰时段)", p.txt_actualDistance.getText().toString());
        assertEquals("4分钟     2.00 元", p.txt_waitingTime.getText().toString());
        assertEquals("12.00元", p.txt_totalPrice.getText().toString());

        // Typing 5.5 as the other fee updates the total live: 12.00 + 5.5 = 17.50.
        p.txt_otherPrice.setText("5.5");
        assertEquals("17.50", p.txt_totalPrice.getText().toString());
        p.txt_note.setText("过路费");
        // Both the back key and the back image must be refused with the "confirm the fee" toast,
        // leaving the bill open.
        p.onBackPressed();
        p.findViewById(R.id.img_back).performClick();
        assertEquals("请确认费用！", toast());
        assertFalse(p.isFinishing());

        // Confirming stores the other fee, the note and the 17.5 total on the server and moves the
        // order to status "7".
        p.btnDown.performClick();
        waitFor(p::isFinishing);
        assertEquals("操作成功", toast());
        JsonObject fare = server.record("cityOrders", "8006").getAsJsonObject("fare");
        assertEquals(5.5, fare.get("otherPrice").getAsDouble(), 1e-9);
        assertEquals("过路费", fare.get("note").getAsString());
        assertEquals(17.5, fare.get("totalPrice").getAsDouble(), 1e-9);
        assertEquals("7", field("cityOrders", "8006", "status"));

        // Pausing and resuming the work screen reloads it, and it must then list one order.
        work.pause().resume();
        waitFor(() -> work.get().mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, work.get().refreshLayout.getVisibility());
    }

    @Test
    public void fareBillCountsAnUnreadableOtherFeeAsNothing() {
        signIn(NEW_DRIVER);
        MuangWorkActivity work = Robolectric.buildActivity(MuangWorkActivity.class).setup().get();
        MuangPriceConfirmActivity p = Robolectric.buildActivity(MuangPriceConfirmActivity.class, nextStarted(work, MuangPriceConfirmActivity.class)).setup().get();
        // "." cannot be read as a number, so the test expects an other fee of 0 and a total that
        // stays at 12.0.
        p.txt_otherPrice.setText(".");
        p.btnDown.performClick();
        waitFor(p::isFinishing);
        JsonObject fare = server.record("cityOrders", "8006").getAsJsonObject("fare");
        assertEquals(0.0, fare.get("otherPrice").getAsDouble(), 1e-9);
        assertEquals(12.0, fare.get("totalPrice").getAsDouble(), 1e-9);
    }

    @Test
    public void unpaidOrderShowsItsFare() {
        MuangWorkActivity a = openWork().get();
        // Clicking the service status of the unpaid row opens the fare detail for order 8005,
        // which loads its amounts from the server.
        row(a.mRecyclerView, 1).findViewById(R.id.txt_service_status).performClick();
        Intent detail = nextStarted(a, MuangPriceDetailActivity.class);
        assertEquals("8005", detail.getStringExtra("orderId"));
        MuangPriceDetailActivity d = Robolectric.buildActivity(MuangPriceDetailActivity.class, detail).setup().get();
        waitFor(() -> "21.50元".equals(d.txt_totalPrice.getText().toString()));
        assertEquals("订单号 CT202400008005", d.txt_order_no.getText().toString());
        assertEquals("6.00 元", d.txt_otherPrice.getText().toString());
        assertEquals("5.20公里     2.50 元(普通时段)", d.txt_actualDistance.getText().toString());
    }

    @Test
    public void passengersNewDestinationAndCancelAreAnnounced() {
        MuangWorkActivity a = openWork().get();
        // A type "5" push carrying a new `endAddress` opens the route list and announces the new
        // drop-off address.
        PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), "{\"text\":{\"type\":\"5\",\"information\":{\"text\":{\"data\":"
                + "{\"id\":\"8002\",\"type\":1,\"endAddress\":\"广州市天河区天河北\",\"estimatedTimeOfDeparture\":\"2024-05-01 10:00:00\"}}}}}");
        waitFor(() -> a.recyclePlace.getAdapter() != null);
        assertEquals("乘客已经修改下车地点，新的下车地点为广州市天河区天河北，请注意路线规划", spoken());

        // The server can only push the next change after driver "1" has logged in on its netty
        // connection, so the test waits for that first.
        waitFor(() -> server.nettyLoggedIn("1"));
        assertTrue(server.changePosition("8002", "广州市天河区体育西路", "23.1370_113.3210"));
        waitFor(() -> "广州市天河区体育西路".equals(text(row(a.recyclePlace, 0), R.id.txt_item_end_place)));
        assertEquals("乘客已经修改下车地点，新的下车地点为广州市天河区体育西路，请注意路线规划", spoken());

        // A cancellation is both shown as a toast and spoken, and the order leaves the list, which
        // drops from 2 rows to 1.
        assertTrue(server.cancelCityOrder("8002"));
        waitFor(() -> "乘客已取消订单，请注意路线规划".equals(toast()));
        waitFor(() -> a.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("乘客已取消订单，请注意路线规划", spoken());
    }

    @Test
    public void pushedOfferIsAcceptedAndDispatchIsDeniedWithItsCount() {
        MuangWorkActivity a = openWork().get();
        a.imgStartListenerOrder.performClick();

        // Order 8001 comes in as a real-time offer with an ignore button. Accepting it sets driver
        // "1" and the static `isSuccess` flag.
        CommonMuangDialogActivity o = offer(a, "8001");
        assertEquals("城内订单", dialogView(R.id.txt_dialog_title).getText().toString());
        assertEquals("实时订单", dialogView(R.id.txt_dialog_first_line).getText().toString());
        assertEquals("忽略", dialogView(R.id.txt_dialog_ignore).getText().toString());
        assertTrue(spoken().startsWith("实时用车时间"));
        dialogView(R.id.txt_dialog_receive_order).performClick();
        waitFor(o::isFinishing);
        assertEquals("接单成功！", toast());
        assertEquals("1", field("cityOrders", "8001", "driverId"));
        assertTrue(CommonMuangDialogActivity.isSuccess);

        // 8003 comes in as a dispatch. Ignoring it asks for confirmation and shows 3 refusals
        // left; confirming closes the dialog, leaves `dispatchTo` empty and counts one used
        // refusal on the driver.
        CommonMuangDialogActivity d = offer(a, "8003");
        Dialog offerDialog = ShadowDialog.getLatestDialog();
        assertEquals("城内派单", dialogView(R.id.txt_dialog_title).getText().toString());
        dialogView(R.id.txt_dialog_ignore).performClick();
        assertEquals("剩余拒单次数：3", dialogView(R.id.txt_dialog_refuse_orders_count).getText().toString());
        dialogView(R.id.txt_dialog_confirm).performClick();
        waitFor(d::isFinishing);
        assertEquals("拒单成功！", toast());
        assertFalse(offerDialog.isShowing());
        assertNull(field("cityOrders", "8003", "dispatchTo"));
        assertEquals(1, server.driver(DRIVER).get("cityDenyUsed").getAsInt());
    }

    @Test
    public void offersTimeOutDispatchesAreTakenAndTakenOffersRefused() {
        MuangWorkActivity a = openWork().get();
        a.imgStartListenerOrder.performClick();
        CommonMuangDialogActivity o = offer(a, "8001");
        // After `waitOut(32)` the offer for 8001 closes without assigning the order.
        waitOut(32);
        assertTrue(o.isFinishing());
        assertNull(field("cityOrders", "8001", "driverId"));

        CommonMuangDialogActivity d = offer(a, "8003");
        // An unanswered dispatch for 8003 ends with the order assigned to driver "1".
        waitOut(32);
        waitFor(d::isFinishing);
        assertEquals("1", field("cityOrders", "8003", "driverId"));

        // Offering 8003 again after it was taken makes acceptance fail with the "taken by another
        // driver" toast.
        CommonMuangDialogActivity again = offer(a, "8003");
        dialogView(R.id.txt_dialog_receive_order).performClick();
        waitFor(again::isFinishing);
        assertEquals("该订单已被其他司机抢走", toast());
    }

    @Test
    public void offersNeedListeningAndAnAliveScreenAndANewMsgId() {
        ActivityController<MuangWorkActivity> work = openWork();
        // Listening is still off, so no offer screen may start.
        server.offerOrder("8001");
        idle();
        assertNull(startedSoFar(CommonMuangDialogActivity.class));

        work.get().imgStartListenerOrder.performClick();
        // `nextStarted` consumes the first offer screen. Pushing the same payload again must not
        // start a second one, because the payload is the same message.
        String payload = server.offerOrder("8001");
        nextStarted(work.get(), CommonMuangDialogActivity.class);
        PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), payload);
        idle();
        assertNull(startedSoFar(CommonMuangDialogActivity.class));

        // Destroying the work screen sets listening off. Even with the flag forced back on, no
        // offer screen may start once the screen is gone.
        work.pause().stop().destroy();
        assertFalse(prefs().getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true));
        prefs().edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).commit();
        server.offerOrder("8001");
        idle();
        assertNull(startedSoFar(CommonMuangDialogActivity.class));
    }

    @Test
    public void cityRecordsAreSplitIntoThreeTabs() {
        MuangWorkActivity a = openWork().get();
        a.navView.getHeaderView(0).findViewById(R.id.llyout_history).performClick();
        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class, nextStarted(a, HistoryOrderActivity.class)).setup().get();
        history.layout_muangorder.performClick();
        MuangRecordActivity r = Robolectric.buildActivity(MuangRecordActivity.class, nextStarted(history, MuangRecordActivity.class)).setup().get();
        assertEquals("城内订单", r.txtTitle.getText().toString());
        assertEquals(3, r.mTabLayout.getTabCount());
        // Each fragment's list must reach its own count, in fragment order: 3 orders, then 2, then
        // 1.
        int[] expected = {3, 2, 1};
        for (int k = 0; k < 3; k++) {
            Fragment f = r.getSupportFragmentManager().getFragments().get(k);
            RecyclerView list = f.getView().findViewById(R.id.recycler);
            int n = expected[k];
            waitFor(() -> list.getAdapter().getItemCount() == n);
        }
        // The third fragment is the completed tab, and its first row shows the status "已完成" and
        // the price "32.0元".
        RecyclerView done = r.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler);
        assertEquals("已完成", text(row(done, 0), R.id.txt_order_status));
        assertEquals("32.0元", text(row(done, 0), R.id.txt_price));
    }
}
