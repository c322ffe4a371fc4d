/*
 * Robolectric tests that drive the intercity screens a signed-in driver reaches after the shift
 * has loaded, and check both what the screens show and what the test server holds afterwards. Most
 * tests follow one path: the home tile opens the work screen (work), a seat tap opens that seat's
 * dialog (tapSeat), and a dialog entry leads to passenger detail, refund or the paid address
 * change. The later steps build on detail and payForNewEndPoint. Server state is read back through
 * server.record, orderStatus and seatStatus, keyed by the ids the assertions name, such as orders
 * 5001 and 5002 and seats 3011 and 3012. Results that follow a request are checked with waitFor
 * rather than read at once.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.beautiful.ui.act.BringGoodsOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Passengers, address change, refund, parcels, assisted bookings and shift records of the intercity shift. */
public class IntercityPassengerJobsTest extends JobTestBase {

    /** Home tile 城际, as a signed-in driver opens the intercity work screen, with its seats loaded. */
    private static IntercityWorkActivity work() {
        // The first seat row is fetched only so the grid is bound before any caller taps a seat by
        // position; the returned view is dropped.
        IntercityWorkActivity work = launch(IntercityWorkActivity.class, fromHome(R.id.llyout_intercity, IntercityWorkActivity.class));
        row(work.recycleSeat, 0);
        return work;
    }

    /**
     * Returns whatever ShadowDialog reports as the latest dialog, so callers rely on the tap
     * having opened a new one; otherwise an older dialog would come back.
     */
    private static Dialog tapSeat(IntercityWorkActivity work, int position) {
        click(row(work.recycleSeat, position));
        // Callers look up entries such as txt_dialog_refund or txt_dialog_passanger_detail on this
        // dialog, so which entries exist depends on the seat's status.
        return ShadowDialog.getLatestDialog();
    }

    /** Seat → waiting sheet → 乘客明细. */
    private static PassangerDetailActivity detail(IntercityWorkActivity work, int seat) {
        // The seat argument is the adapter position: position 0 opens the passenger shown as 1号座,
        // position 1 the one whose order is 5002.
        click(tapSeat(work, seat).findViewById(R.id.txt_dialog_passanger_detail));
        PassangerDetailActivity d = open(PassangerDetailActivity.class, work);
        // The detail fills its fields after a request, so an empty seat number means the data has
        // not arrived yet.
        waitFor(() -> d.txtSeatNumber.getText().length() > 0);
        return d;
    }

    private static JsonObject shunt(String orderId, int k) {
        // Index k picks one entry of the order's shunt array: the tests change entry 0 through the
        // start-side buttons and entry 1 through the end-side ones.
        return server.record("intercityOrders", orderId).getAsJsonArray("shunt").get(k).getAsJsonObject();
    }

    /** 更改下车点 → the map dragged to a point farther from the terminal → fee dialog → confirm → the pay screen. */
    private static UpdateAddressPayActivity payForNewEndPoint(PassangerDetailActivity detail) {
        click(detail.txtChangeEndPlace);
        UpdateAddressActivity update = open(UpdateAddressActivity.class, detail);
        // Calling the map's status-change listener directly stands in for the end of a drag; the
        // listener must already be registered when the screen opens.
        update.mMapView.getMap().getOnMapStatusChangeListener().onMapStatusChangeFinish(
                new MapStatus.Builder().target(new LatLng(22.5, 113.9)).zoom(15).build());
        // The place text is the target formatted to six decimals, so 22.5 and 113.9 become
        // 22.500000,113.900000.
        waitFor(() -> "22.500000,113.900000".contentEquals(update.txtPlace.getText()));
        click(update.txtConfirmUpdatePlace);
        // The fee dialog only appears after the price difference for the new point has been
        // fetched, so its price view is awaited before it is read.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_price_spread) != null);
        Dialog fee = ShadowDialog.getLatestDialog();
        // The spread for this point is shown with a ￥ prefix and two decimals.
        assertEquals("￥10.02", text(fee.getWindow().getDecorView(), R.id.txt_dialog_price_spread));
        click(fee.findViewById(R.id.txt_dialog_confirm));
        return open(UpdateAddressPayActivity.class, update);
    }

    @Test
    public void passengerListShowsTheShiftsPassengers() {
        IntercityWorkActivity work = work();
        click(work.btnDetail);
        PassangerListActivity list = open(PassangerListActivity.class, work);
        View first = row(list.mRecyclerView, 0);
        // The shift has three passengers, and only the third row carries the visible baby marker
        // checked below.
        assertEquals(3, list.mRecyclerView.getAdapter().getItemCount());
        assertEquals("1", text(first, R.id.txt_seat_number));
        assertEquals("广州市天河区体育西路", text(first, R.id.txt_start_place));
        assertEquals(View.VISIBLE, row(list.mRecyclerView, 2).findViewById(R.id.tex_is_baby).getVisibility());
        // CALL_PHONE is granted before the phone number is tapped, and the started intent is
        // expected to be a tel: URI with that passenger's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(first.findViewById(R.id.txt_phone_number));
        assertEquals("tel:13900000001", nextStarted(list).getDataString());
    }

    @Test
    public void passengerListWithAnExpiredTokenGoesBackToLogin() {
        signIn(DRIVER);
        // Overwriting the stored token with a value the server rejects makes the first request
        // fail authorisation.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        // The list is launched directly with a shiftId extra rather than through the work screen,
        // so the failing request is the list's own.
        PassangerListActivity list = launch(PassangerListActivity.class, new Intent().putExtra("shiftId", "301"));
        // A rejected token is expected to send the driver to LoginActivity and to remove the token
        // from preferences altogether.
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertFalse(prefs().contains(ConfigType.ACCESS_TOKEN.name()));
    }

    @Test
    public void passengerDetailReportsTheShuntChoices() {
        PassangerDetailActivity detail = detail(work(), 0);
        assertEquals("1号座", detail.txtSeatNumber.getText().toString());
        assertEquals("13900000001", detail.txtPhoneNumber.getText().toString());
        assertEquals("深圳市福田区华强北", detail.txtEndPlace.getText().toString());

        click(detail.txtStartNotShunt);
        // Declining the start-side shunt is recorded as shuntStatus 2 on entry 0; the end-side
        // shunt confirmed below is recorded as 1.
        waitFor(() -> "2".equals(shunt("5001", 0).get("shuntStatus").getAsString()));
        waitFor(() -> detail.getString(R.string.has_confirmed_not_shunt).contentEquals(detail.txtStartShuntStatus.getText()));
        // Once the start shunt is declined, the option to change the start place is hidden.
        assertEquals(View.GONE, detail.txtChangeStartPlace.getVisibility());

        // end-side shunt first asks for the pick-up time, starting at the suggested one
        String suggested = shunt("5001", 1).get("time").getAsString();
        click(detail.txtEndShunt);
        // The time dialog's confirm button is found by its 确定 text, since the lookup goes by text
        // and not by an id.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())));
        waitFor(() -> "1".equals(shunt("5001", 1).get("shuntStatus").getAsString()));
        assertEquals(suggested, shunt("5001", 1).get("time").getAsString());
        // Confirming the end-side shunt also moves seat 3011 to status 15.
        assertEquals("15", server.seatStatus("3011"));
        waitFor(() -> detail.getString(R.string.has_confirmed_shunt).contentEquals(detail.txtEndShuntStatus.getText()));
    }

    @Test
    public void addressChangeWithFeeIsPaidThroughTheQrCode() {
        PassangerDetailActivity detail = detail(work(), 1);
        // Seat position 1 belongs to order 5002, whose stored end address is 深圳市南山区科技园 until the
        // fee is paid.
        UpdateAddressPayActivity pay = payForNewEndPoint(detail);
        assertEquals("￥10.02", text(pay, R.id.tv_money));
        assertEquals("深圳市南山区科技园", text(pay, R.id.tv_old_place));
        assertEquals("22.500000,113.900000", text(pay, R.id.tv_new_place));
        waitFor(() -> ((ImageView) pay.findViewById(R.id.img_code)).getDrawable() != null);
        // Letting two seconds pass moves the payment countdown on, so its text is expected to read
        // in the 9-minute range.
        waitOut(2);
        assertTrue(text(pay, R.id.tv_time).startsWith("9分"));
        // btn_save leads to the screenshot screen.
        click(pay.findViewById(R.id.btn_save));
        assertEquals(ScreenShotActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

        // the fee is still unpaid: the passenger detail leads straight back to it
        String changeId = pay.getIntent().getStringExtra("intercityOrderId");
        // While the change is still unpaid, the change-end-place entry reopens the pay screen with
        // the same change id and the new point instead of the map picker.
        click(detail.txtChangeEndPlace);
        Intent again = nextStarted(detail);
        assertEquals(UpdateAddressPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(changeId, again.getStringExtra("intercityOrderId"));
        assertEquals("22.500000,113.900000", again.getStringExtra("back_place"));
        assertNotNull(again.getStringExtra("back_latitude"));

        // The order's end address stays the old one until payment.
        assertEquals("深圳市南山区科技园", server.record("intercityOrders", "5002").get("endAddress").getAsString());
        // markPaid returning true means the server had a pending change under this id.
        assertTrue(server.markPaid(changeId));
        waitFor(pay::isFinishing);
        // After payment the new end address is stored as shown, and the end-side shunt position
        // becomes latitude_longitude, here 22.5_113.9.
        assertEquals("22.500000,113.900000", server.record("intercityOrders", "5002").get("endAddress").getAsString());
        assertEquals("22.5_113.9", shunt("5002", 1).get("position").getAsString());
    }

    @Test
    public void pendingAddressChangeIsCancelled() {
        PassangerDetailActivity detail = detail(work(), 1);
        UpdateAddressPayActivity pay = payForNewEndPoint(detail);
        String changeId = pay.getIntent().getStringExtra("intercityOrderId");
        // Cancelling asks for confirmation, and btn_back in that dialog confirms it.
        click(pay.findViewById(R.id.btn_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_back));
        waitFor(pay::isFinishing);
        // A cancelled change is stored with status 2 and leaves the end address untouched.
        assertEquals("2", server.record("addressChanges", changeId).get("status").getAsString());
        assertEquals("深圳市南山区科技园", server.record("intercityOrders", "5002").get("endAddress").getAsString());
        // With nothing pending, the same entry opens the map picker again rather than the pay
        // screen.
        click(detail.txtChangeEndPlace);
        assertEquals(UpdateAddressActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    /** Waiting sheet of seat 2 (张三, booked by this driver) → 退票. */
    private static RefundTicketsActivity refundScreen() {
        IntercityWorkActivity work = work();
        // Seat position 1 (order 5002) offers 退票 because it was booked by this driver.
        click(tapSeat(work, 1).findViewById(R.id.txt_dialog_refund));
        RefundTicketsActivity refund = open(RefundTicketsActivity.class, work);
        // The fee field is prefilled with the computed fee of 8.4, and its arrival marks the
        // screen as loaded.
        waitFor(() -> "8.4".contentEquals(refund.edtPrice.getText()));
        return refund;
    }

    @Test
    public void ticketIsRefundedAndItsProgressShown() {
        RefundTicketsActivity refund = refundScreen();
        // An input with a ￥ prefix is accepted, and its number is stored as the service charge
        // below.
        refund.edtPrice.setText("￥5");
        click(refund.findViewById(R.id.txt_confirm_refund));
        RefundTicketsSucceedActivity done = open(RefundTicketsSucceedActivity.class, refund);
        // A confirmed refund moves order 5002 to status 12 and frees seat 3012 back to status 1.
        assertEquals("12", server.orderStatus("5002"));
        assertEquals(5.0, server.record("intercityOrders", "5002").getAsJsonObject("refund").get("serviceCharge").getAsDouble(), 0.001);
        assertEquals("1", server.seatStatus("3012"));

        click(done.findViewById(R.id.txt_watch_detail));
        RefundDetailActivity progress = open(RefundDetailActivity.class, done);
        waitFor(() -> "IC202400005002".contentEquals(progress.txtOrderNo.getText()));
        // The refund progress screen shows the actual refund amount, the channel and a line naming
        // the changed fee.
        assertEquals("79.0", progress.txtRealityRefund.getText().toString());
        assertEquals("微信平台", progress.txtRefundType.getText().toString());
        assertEquals("退款手续费变更为￥5.0", progress.txtChangeServiceCharge.getText().toString());
        // txt_back_to_work leads back to the work screen.
        click(done.findViewById(R.id.txt_back_to_work));
        assertEquals(IntercityWorkActivity.class.getName(), nextStarted(done).getComponent().getClassName());
    }

    @Test
    public void refundFeeMustLieBetweenZeroAndTheComputedFee() {
        RefundTicketsActivity refund = refundScreen();
        // Each input is refused with the same range message: 8.5 is above the computed 8.4, -1 is
        // negative, and $9 keeps the $ sign. The fee string is the assertion message so a failure
        // shows which input failed.
        for (String fee : new String[]{"8.5", "-1", "$9"}) {
            refund.edtPrice.setText(fee);
            click(refund.findViewById(R.id.txt_confirm_refund));
            assertEquals(fee, "修改后的手续费必须小于系统计算手续费并且大于0！", toast());
        }
        idle();
        // Order status 6 is unchanged after the refused inputs, which shows that none of them
        // reached the server.
        assertEquals("6", server.orderStatus("5002"));
        // not a number: told so, and nothing is sent
        refund.edtPrice.setText("abc");
        click(refund.findViewById(R.id.txt_confirm_refund));
        idle();
        assertEquals("修改后的手续费格式有错！", toast());
        assertEquals("6", server.orderStatus("5002"));
        // the whole computed fee and nothing at all both pass
        refund.edtPrice.setText("");
        click(refund.findViewById(R.id.txt_confirm_refund));
        // The started success screen is taken off the queue only to show that the refund went
        // through.
        nextStarted(refund);
        assertEquals(8.4, server.record("intercityOrders", "5002").getAsJsonObject("refund").get("serviceCharge").getAsDouble(), 0.001);
    }

    @Test
    public void bringGoodsParcelsArePickedUpAndDelivered() {
        // Calling the parcel sender at the end needs CALL_PHONE, so the permission is granted
        // before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        IntercityWorkActivity work = work();
        // The parcel button's label carries the parcel count, here 2.
        assertEquals("带货 (2件)", work.btnBringGoodsView.getText().toString());
        click(work.btnBringGoodsView);
        BringGoodsOrderActivity goods = open(BringGoodsOrderActivity.class, work);
        RecyclerView list = goods.findViewById(R.id.rv_recycler_view);
        View first = row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("文件 0.5 kg", text(first, R.id.tv_title));
        // A parcel that has not been collected shows only the pickup action.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_confirm_pickup).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_confirm_service).getVisibility());

        click(first.findViewById(R.id.tv_confirm_pickup));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Pickup goes through a confirmation dialog, then moves order 6001 to status 2 and its row
        // to 行程中. Arrival below moves it to 3 and 已完成.
        waitFor(() -> "成功取货".equals(toast()) && "2".equals(server.orderStatus("6001")));
        waitFor(() -> "行程中".equals(text(row(list, 0), R.id.tv_status)));
        click(row(list, 0).findViewById(R.id.tv_confirm_service));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> "确认到达".equals(toast()) && "3".equals(server.orderStatus("6001")));
        waitFor(() -> "已完成".equals(text(row(list, 0), R.id.tv_status)));

        // tv_send on the row dials the number stored for that parcel.
        click(row(list, 0).findViewById(R.id.tv_send));
        assertEquals("tel:13900000041", nextStarted(goods).getDataString());
    }

    @Test
    public void assistedBookingIsPaidFromTheRecords() {
        IntercityWorkActivity work = work();
        click(work.findViewById(R.id.llyout_order_record));
        // Built through a controller rather than launch so the records screen can later be paused
        // and resumed to make it reload.
        ActivityController<PlaceOrdersRecordActivity> shown = Robolectric.buildActivity(PlaceOrdersRecordActivity.class, nextStarted(work)).setup();
        PlaceOrdersRecordActivity records = shown.get();
        RecyclerView list = records.findViewById(R.id.recycler);
        View first = row(list, 0);
        assertEquals("订单号 IC202400005004", text(first, R.id.txt_item_order_no));
        assertEquals(records.getString(R.string.has_not_payed), text(first, R.id.txt_item_order_status));
        // Row 0 is order 5004, unpaid, priced ￥72.0.
        assertEquals("￥72.0", text(first, R.id.txt_item_price));

        // the row's 支付
        click(first.findViewById(R.id.txt_item_pay));
        PayActivity pay = open(PayActivity.class, records);
        // Paying from the records row stores PAY_FORM 10002; paying from the record detail stores
        // 10003.
        assertEquals(10002, prefs().getInt(ConfigType.PAY_FORM.name(), 0));
        assertEquals("7号座", pay.txtSeatNumber.getText().toString());
        click(pay.findViewById(R.id.llyout_wxpay));
        click(pay.findViewById(R.id.txt_pay_now));
        // Reaching the WeChat prepay step is checked through the PayLog log tag, which should hold
        // a message containing prepayid.
        waitFor(() -> ShadowLog.getLogsForTag("PayLog").stream().anyMatch(l -> l.msg.contains("prepayid")));

        // the detail's 立即支付 with its countdown
        click(row(list, 0).findViewById(R.id.llyout_item_order_record));
        PlaceOrdersRecordDetailActivity detail = open(PlaceOrdersRecordDetailActivity.class, records);
        waitFor(() -> "王五".contentEquals(detail.txtName.getText()));
        // The countdown block is shown for an unpaid booking; txtRefund on this screen starts the
        // payment again.
        assertEquals(View.VISIBLE, detail.llyoutCountDown.getVisibility());
        click(detail.txtRefund);
        Intent payAgain = nextStarted(detail);
        assertEquals(10003, prefs().getInt(ConfigType.PAY_FORM.name(), 0));
        // The log is cleared so the next wait cannot be satisfied by the prepay entry from the
        // first payment.
        ShadowLog.clear();
        PayActivity pay2 = launch(PayActivity.class, payAgain);
        click(pay2.findViewById(R.id.llyout_wxpay));
        click(pay2.findViewById(R.id.txt_pay_now));
        waitFor(() -> ShadowLog.getLogsForTag("PayLog").stream().anyMatch(l -> l.msg.contains("prepayid")));

        // once paid the row offers 退票 instead
        assertTrue(server.markPaid("5004"));
        // Pausing and resuming makes the records screen fetch its list again, which picks up the
        // paid status.
        shown.pause().resume();
        waitFor(() -> records.getString(R.string.has_payed).equals(text(row(list, 0), R.id.txt_item_order_status)));
        // Once the booking is paid, the same row button starts a screen carrying orderId 5004, the
        // 退票 path.
        click(row(list, 0).findViewById(R.id.txt_item_pay));
        assertEquals("5004", nextStarted(records).getStringExtra("orderId"));
    }

    private static RecyclerView tab(IntercityClassesRecordActivity records, int k) {
        // The fragment is taken from the pager adapter's getItem and its view is read, so the page
        // must already have a created view.
        Fragment f = ((FragmentPagerAdapter) records.mViewPager.getAdapter()).getItem(k);
        return f.getView().findViewById(R.id.recycler);
    }

    @Test
    public void shiftRecordsLeadToTheirPassengersAndParcels() {
        IntercityWorkActivity work = work();
        click(work.findViewById(R.id.llyout_intercity_class));
        // left within two seconds of a pull
        ActivityController<IntercityClassesRecordActivity> left = Robolectric.buildActivity(IntercityClassesRecordActivity.class, nextStarted(work, IntercityClassesRecordActivity.class)).setup();
        row(tab(left.get(), 0), 0);
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) left.get().mViewPager.getAdapter()).getItem(0)).onRefresh();
        left.pause().stop().destroy();
        // Two seconds pass and the looper runs idle after the destroy, so any delayed work from
        // the pull runs before the screen is opened again.
        waitOut(2);
        idle();
        click(work.findViewById(R.id.llyout_intercity_class));
        IntercityClassesRecordActivity records = open(IntercityClassesRecordActivity.class, work);
        // Tab 0 lists shifts still waiting to depart (GS0830 with three passengers), and tab 1
        // lists departed shifts (GS0800).
        View waiting = row(tab(records, 0), 0);
        assertEquals("GS0830", text(waiting, R.id.txt_item_classes_name));
        assertEquals("3人", text(waiting, R.id.txt_item_already_bought));
        assertEquals("待出行", text(waiting, R.id.txt_item_status));
        View departed = row(tab(records, 1), 0);
        assertEquals("GS0800", text(departed, R.id.txt_item_classes_name));
        assertEquals("已发班", text(departed, R.id.txt_item_status));

        click(departed.findViewById(R.id.tv_view_passenger_details));
        PassangerListActivity passengers = open(PassangerListActivity.class, records);
        assertEquals("广州东站", text(row(passengers.mRecyclerView, 0), R.id.txt_start_place));
        // The departed shift's passenger list holds a single passenger starting at 广州东站.
        assertEquals(1, passengers.mRecyclerView.getAdapter().getItemCount());

        // parcels seen from the records cannot be handled there
        click(waiting.findViewById(R.id.tv_view_bring_goods_order));
        Intent goodsIntent = nextStarted(records);
        // Parcels opened from the records carry is_history, and the parcel row then hides its
        // pickup action.
        assertTrue(goodsIntent.getBooleanExtra("is_history", false));
        BringGoodsOrderActivity goods = launch(BringGoodsOrderActivity.class, goodsIntent);
        View parcel = row(goods.findViewById(R.id.rv_recycler_view), 0);
        assertEquals("待出行", text(parcel, R.id.tv_status));
        assertEquals(View.GONE, parcel.findViewById(R.id.tv_confirm_pickup).getVisibility());
    }
}
