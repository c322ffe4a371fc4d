/*
 * Robolectric tests follow shunt orders through the shunt work screen: the assigned list and map,
 * grabbing from the order pool, picking up and dropping off passengers, pushed offers and
 * assignments shown in CommonDialogActivity, and records split over three tabs. Each test starts
 * without a location fix and calls fix only where a step needs a position. Checks read the fake
 * server's stored shuntOrders through field and passenger, along with toasts, spoken text and
 * started intents.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.Const;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shunt (分流) orders, from the home tile 分流. */
public class ShuntOrderJobsTest extends JobTestBase {

    @Before
    public void unlocated() {
        // The fix is cleared before every test, so a position set by an earlier test cannot let
        // boarding succeed.
        clearFix();
    }

    private static ActivityController<ShuntWorkActivity> openWork() {
        // Building from the home shunt tile also checks that route, and the controller lets tests
        // drive the lifecycle.
        return Robolectric.buildActivity(ShuntWorkActivity.class, fromHome(R.id.llyout_shunt, ShuntWorkActivity.class)).setup();
    }

    private static String passenger(String id, int k, String key) {
        // Reads one key of the k-th entry of the order's orderDetails array as a string. A missing
        // order, index or key makes the call throw instead of returning null.
        return server.record("shuntOrders", id).getAsJsonArray("orderDetails").get(k).getAsJsonObject().get(key).getAsString();
    }

    /** Pulls to refresh twice, the second time before the first answer, and lets both answers arrive. */
    private static void pullTwice(SwipeRefreshLayout refresh) {
        // The listener is read from the private mListener field so that two refreshes can be fired
        // back to back without a swipe. idle then delivers both answers.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        pull.onRefresh();
        pull.onRefresh();
        idle();
    }

    /** The offer screen Car started for a pushed payload. */
    private static CommonDialogActivity offer(Activity work, String orderId) {
        // The server pushes the order, and open builds the dialog activity that the work screen
        // started for it.
        server.offerOrder(orderId);
        return open(CommonDialogActivity.class, work);
    }

    @Test
    public void workScreenListsAssignedOrdersCentresOnTheFixAndStartsAPickUp() {
        // One assigned order loads. Two overlapping refreshes must still leave one item, not a
        // doubled list.
        ShuntWorkActivity a = openWork().get();
        TextView no = row(a.mRecyclerView, 0).findViewById(R.id.txt_item_order_no);
        assertEquals("SH202400007002", no.getText().toString());
        assertEquals(1, a.mRecyclerView.getAdapter().getItemCount());
        pullTwice(a.refreshLayout);
        assertEquals(1, a.mRecyclerView.getAdapter().getItemCount());
        // A fix centres the map on it and is stored in the shared Const fields, which are read
        // directly.
        fix(23.13, 113.32);
        assertEquals(23.13, a.mMapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(113.32, Const.LONGITUDE, 1e-9);

        // Starting the pick-up sets order 7002 to status 65 and swaps in the place list with the
        // map. The map holds two overlays, the second a marker at longitude 113.344.
        row(a.mRecyclerView, 0).findViewById(R.id.txt_item_start_receive).performClick();
        waitFor(() -> "65".equals(field("shuntOrders", "7002", "status")));
        waitFor(() -> a.recyclePlace.getAdapter() != null);
        assertEquals(View.VISIBLE, a.mMapView.getVisibility());
        assertEquals("广州市天河区岗顶", text(row(a.recyclePlace, 0), R.id.txt_item_end_place));
        List<?> overlays = ReflectionHelpers.getField(a.mMapView.getMap(), "overlays");
        assertEquals(2, overlays.size());
        assertEquals(113.344, ((Marker) overlays.get(1)).getPosition().longitude, 1e-9);

        // The back button returns to the order list, whose row now shows the servicing text.
        a.llyoutTopBack.performClick();
        waitFor(() -> a.getString(R.string.servicing).equals(text(row(a.mRecyclerView, 0), R.id.txt_item_start_receive)));
    }

    @Test
    public void poolOrderIsGrabbedAndTheListReloaded() {
        ActivityController<ShuntWorkActivity> c = openWork();
        ShuntWorkActivity a = c.get();
        row(a.mRecyclerView, 0);
        // Grabbing the pool's first order and confirming the dialog gives order 7001 driverId 1,
        // and the pool finishes with RESULT_OK and the id in shuntConbinationId.
        a.llyoutOrderPool.performClick();
        OrderPoolActivity pool = Robolectric.buildActivity(OrderPoolActivity.class, nextStarted(a)).setup().get();
        assertEquals("广州东站", text(row(pool.mRecyclerView, 0), R.id.txt_item_first_start_place));
        row(pool.mRecyclerView, 0).findViewById(R.id.txt_item_start_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(pool::isFinishing);
        assertEquals("1", field("shuntOrders", "7001", "driverId"));
        assertEquals(Activity.RESULT_OK, shadowOf(pool).getResultCode());
        assertEquals("7001", shadowOf(pool).getResultIntent().getStringExtra("shuntConbinationId"));
        // The work list reloads on restart, so after the stop and restart cycle it also holds the
        // grabbed order, making two items.
        c.pause().stop().restart().start().resume();
        waitFor(() -> a.mRecyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void takenPoolOrderIsRefusedAndThePoolReloaded() {
        signIn(DRIVER);
        // Two pool screens show the same order. After the first grab succeeds, the second grab
        // gets the taken toast, reloads to an empty pool and stays open.
        OrderPoolActivity first = launch(OrderPoolActivity.class), second = launch(OrderPoolActivity.class);
        row(first.mRecyclerView, 0).findViewById(R.id.txt_item_start_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(first::isFinishing);
        row(second.mRecyclerView, 0).findViewById(R.id.txt_item_start_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(() -> "该订单已被其他司机抢走".equals(toast()));
        waitFor(() -> second.mRecyclerView.getAdapter().getItemCount() == 0);
        assertFalse(second.isFinishing());
    }

    @Test
    public void passengersArePickedUpCalledNavigatedToAndDroppedOff() {
        ShuntWorkActivity a = openWork().get();
        // The fix at 23.13, 113.32 is set before the pick-up, so navigation has an origin.
        fix(23.13, 113.32);
        row(a.mRecyclerView, 0).findViewById(R.id.txt_item_start_receive).performClick();
        TextView confirm = row(a.recyclePlace, 0).findViewById(R.id.txt_item_confirm);
        assertEquals(a.getString(R.string.confirm_get_on), confirm.getText().toString());

        // Without CALL_PHONE, nothing is started even after idle. Once granted, the call button
        // starts a tel: intent with the passenger's number.
        click(row(a.recyclePlace, 0).findViewById(R.id.txt_item_call));
        idle();
        assertNull("no call without CALL_PHONE", shadowOf(a).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(a.recyclePlace, 0).findViewById(R.id.txt_item_call));
        Intent call = nextStarted(a);
        assertEquals(call.toString(), "tel:13900000013", call.getDataString());
        // Without the map app installed, navigation only toasts a download hint. After install,
        // the intent targets that package with the fix as origin and the passenger's place,
        // written to four decimals (23.1380,113.3440), as destination.
        row(a.recyclePlace, 0).findViewById(R.id.txt_item_navigation).performClick();
        assertEquals("请去应用商店下载百度地图App！", toast());
        install("com.baidu.BaiduMap");
        row(a.recyclePlace, 0).findViewById(R.id.txt_item_navigation).performClick();
        Intent nav = nextStarted(a);
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("origin=latlng:23.13,113.32|") && nav.getDataString().contains("destination=latlng:23.1380,113.3440|"));

        // the driver has moved on since the list was drawn
        fix(23.14, 113.33);
        // Boarding records the fix at click time, 23.14,113.33. The passenger becomes 行程中 and a
        // greeting with the last four digits of the phone number is spoken.
        confirm.performClick();
        waitFor(() -> "确认上车成功".equals(toast()));
        assertEquals("行程中", passenger("7002", 0, "shuntOrderStatus"));
        assertEquals("23.14,113.33", passenger("7002", 0, "aboardLocation"));
        assertTrue(spoken().startsWith("接到尾号0013的用户，欢迎乘坐安程出行分流专车"));

        // The same button then becomes the drop-off action. Dropping the only passenger sets the
        // order to status 70 and brings the list back in place of the map.
        waitFor(() -> a.getString(R.string.confirm_get_off).equals(text(row(a.recyclePlace, 0), R.id.txt_item_confirm)));
        row(a.recyclePlace, 0).findViewById(R.id.txt_item_confirm).performClick();
        waitFor(() -> "确认下车成功".equals(toast()));
        assertEquals("已结束", passenger("7002", 0, "shuntOrderStatus"));
        assertEquals("70", field("shuntOrders", "7002", "status"));
        assertTrue(spoken().startsWith("已到达目的地，欢迎您再次乘坐安程出行分流专车"));
        waitFor(() -> a.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mMapView.getVisibility());
    }

    @Test
    public void boardingNeedsAFixAndAWholePhoneNumberAndIsNotRepeated() {
        ShuntWorkActivity a = openWork().get();
        row(a.mRecyclerView, 0).findViewById(R.id.txt_item_start_receive).performClick();
        // With no fix, boarding only toasts the location failure, and after idle the passenger is
        // still 未出行 on the server.
        row(a.recyclePlace, 0).findViewById(R.id.txt_item_confirm).performClick();
        assertEquals("获取定位失败，请检查网络后再尝试确认上车！", toast());
        idle();
        assertEquals("未出行", passenger("7002", 0, "shuntOrderStatus"));

        // NEW_DRIVER's screen shows order 7005's places. Passenger 0 has already been dropped off,
        // so a repeat is refused; passenger 1's phone number is rejected as incomplete and nothing
        // is sent.
        signIn(NEW_DRIVER);
        ShuntWorkActivity b = launch(ShuntWorkActivity.class);
        fix(23.13, 113.32);
        row(b.recyclePlace, 0).findViewById(R.id.txt_item_confirm).performClick();
        assertEquals("已确认下车，请勿重复操作！", toast());
        row(b.recyclePlace, 1).findViewById(R.id.txt_item_confirm).performClick();
        assertEquals("手机号码不正确，请联系客服修改正确的手机号码！", toast());
        idle();
        assertEquals("未出行", passenger("7005", 1, "shuntOrderStatus"));

        // 导航 goes to the tapped passenger, not the row bound last
        install("com.baidu.BaiduMap");
        row(b.recyclePlace, 0).findViewById(R.id.txt_item_navigation).performClick();
        assertTrue(nextStarted(b).getDataString().contains("destination=latlng:23.1410,113.3320|"));
    }

    @Test
    public void pushedShuntOrderNeedsListeningClosesOnTimeoutAndOnAcceptReloadsTheList() {
        ShuntWorkActivity a = openWork().get();
        row(a.mRecyclerView, 0);
        // Earlier starts are cleared, so the null check sees only what the push started. While
        // listening is off, a pushed offer starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server.offerOrder("7001");
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With listening on, an offer left through waitOut(32) finishes itself, and the order
        // stays without a driver.
        a.imgStartListenerOrder.performClick();
        CommonDialogActivity late = offer(a, "7001");
        waitOut(32);
        assertTrue(late.isFinishing());
        idle();
        assertFalse(server.record("shuntOrders", "7001").has("driverId"));

        // A second offer of 7001 shows its title, the 30.00 price and the station, and speaks the
        // prompt. Accepting finishes the dialog at once; the server then assigns driver 1 and the
        // work list reloads to two items.
        CommonDialogActivity o = offer(a, "7001");
        assertEquals("分流单", dialogView(R.id.txt_dialog_title).getText().toString());
        assertEquals("30.00", dialogView(R.id.txt_dialog_price).getText().toString());
        assertEquals("广州东站", dialogView(R.id.txt_dialog_second_station).getText().toString());
        assertEquals("您有一条新的分流订单，请及时处理！", spoken());
        dialogView(R.id.txt_dialog_receive_order).performClick();
        assertTrue(o.isFinishing());
        waitFor(() -> "接单成功！".equals(toast()));
        assertEquals("1", field("shuntOrders", "7001", "driverId"));
        waitFor(() -> a.mRecyclerView.getAdapter().getItemCount() == 2);
    }

    @Test
    public void assignmentIsDeniedWithTheMonthsCountOrTakenOnTimeout() throws Exception {
        ShuntWorkActivity a = openWork().get();
        // Assignment 7003 can be refused. Ignore shows three refusals left this month; confirming
        // finishes the dialog, leaves two on the server and sets no dispatchTo.
        CommonDialogActivity d = offer(a, "7003");
        assertEquals("分流派单", dialogView(R.id.txt_dialog_title).getText().toString());
        assertEquals("您有一条新的指派订单，请及时处理！", spoken());
        dialogView(R.id.txt_dialog_ignore).performClick();
        assertEquals("本月剩余拒单次数：3", dialogView(R.id.txt_dialog_refuse_orders_count).getText().toString());
        dialogView(R.id.txt_dialog_confirm).performClick();
        assertTrue(d.isFinishing());
        waitFor(() -> "拒单成功！".equals(toast()));
        assertEquals(2, server.driver(DRIVER).get("shuntDenyLeft").getAsInt());
        assertFalse(server.record("shuntOrders", "7003").has("dispatchTo"));

        // After a server reset, the same assignment left alone through the timeout is taken
        // automatically, and driverId becomes 1.
        server.reset();
        signIn(DRIVER);
        String payload = server.offerOrder("7003");
        CommonDialogActivity t = open(CommonDialogActivity.class, a);
        assertEquals(View.VISIBLE, dialogView(R.id.txt_dialog_ignore).getVisibility());
        waitOut(32);
        waitFor(t::isFinishing);
        waitFor(() -> "1".equals(field("shuntOrders", "7003", "driverId")));

        // Replaying the payload with denyCount 0 hides the ignore button and says refusals are
        // used up. The replace only works if the payload holds exactly "denyCount":"3".
        PushManager.getInstance().pushPayload(RuntimeEnvironment.getApplication(), payload.replace("\"denyCount\":\"3\"", "\"denyCount\":\"0\""));
        open(CommonDialogActivity.class, a);
        assertEquals(View.GONE, dialogView(R.id.txt_dialog_ignore).getVisibility());
        assertEquals("本月拒单次数已用完，无法拒单", dialogView(R.id.txt_dialog_remind).getText().toString());
    }

    @Test
    public void recordsAreSplitIntoAllUnfinishedAndFinished() {
        ShuntWorkActivity a = openWork().get();
        // The records screen is reached from the shunt row in the drawer header.
        a.navView.getHeaderView(0).findViewById(R.id.llyout_shunt_order).performClick();
        ShuntOrderRecordActivity r = Robolectric.buildActivity(ShuntOrderRecordActivity.class, nextStarted(a)).setup().get();
        // Fragments 0, 1 and 2 are the all, unfinished and finished tabs, holding 2, 1 and 1
        // orders. n is copied because the lambda cannot capture the changing k.
        int[] expected = {2, 1, 1};
        for (int k = 0; k < 3; k++) {
            RecyclerView list = r.getSupportFragmentManager().getFragments().get(k).getView().findViewById(R.id.recycler);
            int n = expected[k];
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        }
        // The finished tab's only row is order 7004, showing its finished status and its first
        // drop-off place.
        RecyclerView done = r.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler);
        assertEquals("SH202400007004", text(row(done, 0), R.id.txt_item_order_no));
        assertEquals("已完成", text(row(done, 0), R.id.txt_item_status));
        assertEquals("广州市天河区五山", text(row(done, 0), R.id.txt_item_first_end_place));

        View all = r.getSupportFragmentManager().getFragments().get(0).getView();
        // Two overlapping refreshes on the all tab must still leave its two items.
        pullTwice(all.findViewById(R.id.slyout));
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
