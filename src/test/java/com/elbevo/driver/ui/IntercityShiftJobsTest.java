/*
 * Robolectric tests for the intercity shift screen on a 1000dp-tall screen configuration: the seat
 * grid, switching to another shift, seat lock and unlock, booking a seat for a passenger and
 * paying, picking boarding points among the line's stations, and boarding, greeting and letting
 * off passengers. The work field keeps the controller of the latest work screen, so a test can
 * stop and restart it around a result from a screen it started. Booking tests share a path:
 * openBooking opens the form from a seat; openPicker and confirmPicker open a point picker for a
 * result, confirm it and return the result to the form; fillPassenger submits the form.
 * startedForResult and nextStarted read the queues of started intents, and the server's records
 * and statuses are checked after each action.
 */
package com.elbevo.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.utils.baiduai.ui.camera.CameraActivity;
import com.elbevo.driver.utils.view.customloop.LoopView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intercity shift and its seats, another shift, lock/unlock, booking and pay, points, boarding. */
@Config(qualifiers = "h1000dp")
public class IntercityShiftJobsTest extends JobTestBase {
    /**
     * Reassigned by every openWork call, so after a second call the controller of the first screen
     * is lost.
     */
    private ActivityController<IntercityWorkActivity> work;

    /** Home tile 城际 → the shift screen, its seats loaded. */
    private IntercityWorkActivity openWork() {
        // The intercity tile intent comes from fromHome.
        return openWork(fromHome(R.id.llyout_intercity, IntercityWorkActivity.class));
    }

    private IntercityWorkActivity openWork(Intent intent) {
        // setup runs the full create-start-resume lifecycle, and the first seat row is fetched so
        // taps by position find bound rows.
        work = Robolectric.buildActivity(IntercityWorkActivity.class, intent).setup();
        row(work.get().recycleSeat, 0);
        return work.get();
    }

    /** Lets a reload of the grid arrive, then taps the seat. */
    private static Dialog tapSeat(IntercityWorkActivity a, int position) {
        // Running the looper idle first lets a pending reload of the grid replace its rows, so the
        // tap hits a current row.
        idle();
        click(row(a.recycleSeat, position));
        return ShadowDialog.getLatestDialog();
    }

    private static String seatStatusText(IntercityWorkActivity a, int position) {
        return text(row(a.recycleSeat, position), R.id.txt_item_status);
    }

    /** Seat → 购票 → the booking form. */
    private PlaceOrdersActivity openBooking(int position) {
        IntercityWorkActivity a = openWork();
        // The 购票 entry's id is txt_dialog_bug_tickets, and the started intent is checked to target
        // the booking form before it is launched.
        click(tapSeat(a, position).findViewById(R.id.txt_dialog_bug_tickets));
        Intent booking = nextStarted(a);
        assertEquals(PlaceOrdersActivity.class.getName(), booking.getComponent().getClassName());
        return launch(PlaceOrdersActivity.class, booking);
    }

    /** Opens the point picker from the form and waits until it stands on the station it was given. */
    private static FillGetOnAddressActivity openPicker(PlaceOrdersActivity place, int row, int requestCode) {
        // The row id selects the picker: the start row is expected with request code 1, the end
        // row with 2.
        click(place.findViewById(row));
        ShadowActivity.IntentForResult next = startedForResult(place);
        assertEquals(requestCode, next.requestCode);
        FillGetOnAddressActivity fill = launch(FillGetOnAddressActivity.class, next.intent);
        // The picker fills its place text after locating its station, so an empty text means it
        // has not settled yet.
        waitFor(() -> fill.txtPlace.getText().length() > 0);
        return fill;
    }

    private static Intent confirmPicker(PlaceOrdersActivity place, FillGetOnAddressActivity fill) {
        click(fill.findViewById(R.id.txt_confirm_get_on_place));
        // returnResult hands the picker's result back to the form, so the form's point and prices
        // update from it.
        returnResult(place, fill);
        // Returns the picker's own result intent so callers can check extras such as stationId and
        // back_latitude.
        return shadowOf(fill).getResultIntent();
    }

    private static void fillPassenger(PlaceOrdersActivity place, String name, String phone, String id) {
        place.edtName.setText(name);
        place.edtPhoneNumber.setText(phone);
        place.edtIdNumber.setText(id);
        // Each call presses pay now right away, so a toast or a started pay screen follows every
        // fill.
        click(place.findViewById(R.id.btn_pay_now));
    }

    /** The next screen started for a result (skipping plain starts), taken off both queues. */
    private static ShadowActivity.IntentForResult startedForResult(Activity a) {
        ShadowActivity.IntentForResult r;
        // Entries with request code -1 are plain starts and are skipped. The loop ends with null
        // if nothing was started for a result.
        do r = shadowOf(a).getNextStartedActivityForResult(); while (r != null && r.requestCode == -1);
        // The same start is also taken off the plain queue, so later nextStarted calls do not
        // return it.
        shadowOf(a).getNextStartedActivity();
        return r;
    }

    @Test
    public void currentShiftShowsItsSeats() {
        IntercityWorkActivity a = openWork();
        assertEquals("GS0830", a.txtClasses.getText().toString());
        assertEquals("广州", a.txtStartSite.getText().toString());
        assertEquals("粤A12345", a.txtCarNumber.getText().toString());
        assertEquals("途径站点：广州东站、东莞南城站、深圳北站", a.txtThroughSite.getText().toString());
        assertEquals("带货 (2件)", a.btnBringGoodsView.getText().toString());
        // The shift has seven seats; the cell at position 4 shows the locked text.
        assertEquals(7, a.recycleSeat.getAdapter().getItemCount());
        assertEquals("4号座位", text(row(a.recycleSeat, 3), R.id.txt_item_seat_number));
        assertEquals("广州 - 深圳", text(row(a.recycleSeat, 0), R.id.txt_item_site));
        assertEquals(a.getString(R.string.locked), seatStatusText(a, 4));
    }

    @Test
    public void anotherShiftIsPickedByRouteAndDateAndKept() {
        IntercityWorkActivity a = openWork();
        click(a.findViewById(R.id.txt_change_classes));
        ShadowActivity.IntentForResult next = startedForResult(a);
        // Changing the shift is started for a result with request code 4.
        assertEquals(4, next.requestCode);
        ClassesListActivity list = launch(ClassesListActivity.class, next.intent);

        // the route wheel opens on the first route, and confirming it takes that route
        click(list.txt_route);
        Dialog route = ShadowDialog.getLatestDialog();
        LoopView wheel = route.findViewById(R.id.loopView);
        // The route wheel reports index 1 once it has opened, and confirming it then gives 广州-深圳.
        waitFor(() -> wheel.getSelectedItem() == 1);
        click(route.findViewById(R.id.dialog_sure1));
        assertEquals("广州-深圳", list.txt_route.getText().toString());
        // flung to the last route
        click(list.txt_route);
        Dialog route2 = ShadowDialog.getLatestDialog();
        LoopView wheel2 = route2.findViewById(R.id.loopView);
        waitFor(() -> wheel2.getSelectedItem() == 1);
        // The large negative scroll flings the wheel toward its end; the assertion below expects
        // it to settle on 深圳-广州.
        wheel2.scrollBy(-100000);
        idle();
        click(route2.findViewById(R.id.dialog_sure1));
        assertEquals("深圳-广州", list.txt_route.getText().toString());

        // The date comes from the first ten characters of shift 302's departTime in yyyy-MM-dd
        // form. The month is reduced by one because DatePicker months count from zero, so "07"
        // becomes 6.
        String tomorrow = server.record("shifts", "302").get("departTime").getAsString().substring(0, 10);
        click(list.txt_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), v -> v instanceof DatePicker)).updateDate(Integer.parseInt(tomorrow.substring(0, 4)),
                Integer.parseInt(tomorrow.substring(5, 7)) - 1, Integer.parseInt(tomorrow.substring(8)));
        click(picker.findViewById(R.id.tv_finish));
        assertEquals(tomorrow, list.txt_date.getText().toString());
        // The wait needs both the list narrowed to one shift and its first row laid out with the
        // name SG1400.
        waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == 1 && list.mRecyclerView.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_item_classes_name))
                .getText().toString().equals("班次：SG1400"));
        click(list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llyout_classes));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Picking a shift finishes the list with RESULT_OK and stores its id, 302, as CLASSESID.
        assertEquals("302", prefs().getString(ConfigType.CLASSESID.name(), ""));

        // The work screen is stopped and restarted around the delivered result, as in a real
        // return from the list, so its resume path loads the picked shift with its two seats.
        work.pause().stop();
        returnResult(a, list);
        work.restart().resume();
        waitFor(() -> "SG1400".contentEquals(a.txtClasses.getText()));
        assertEquals(2, a.recycleSeat.getAdapter().getItemCount());

        // a downward drag reloads the picked shift, not the current one
        a.txtClasses.setText("");
        long t = SystemClock.uptimeMillis();
        int y = a.txtThroughSite.getTop();
        // A synthetic down at the through-site row, followed by a move 30 pixels lower, makes the
        // scroll view see a downward drag, which is expected to reload shift SG1400.
        a.mScrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        a.mScrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + 30, 0));
        waitFor(() -> a.txtClasses.getText().length() > 0);
        assertEquals("SG1400", a.txtClasses.getText().toString());
    }

    @Test
    public void seatIsLockedAndUnlocked() {
        IntercityWorkActivity a = openWork();
        Dialog lock = tapSeat(a, 3);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.txt_dialog_lock_seat).getVisibility());
        click(lock.findViewById(R.id.txt_dialog_lock_seat));
        // Locking moves seat 3014 to status 2, and its cell shows the locked text.
        waitFor(() -> "2".equals(server.seatStatus("3014")) && a.getString(R.string.locked).equals(seatStatusText(a, 3)));

        click(tapSeat(a, 3).findViewById(R.id.txt_dialog_unlock_seat));
        // Unlocking moves seat 3014 back to status 1 with a 解锁成功 toast, and the cell's status text
        // is hidden.
        waitFor(() -> "1".equals(server.seatStatus("3014")) && "解锁成功".equals(toast()));
        waitFor(() -> row(a.recycleSeat, 3).findViewById(R.id.txt_item_status).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void seatIsBookedForAPassengerAndGoesToPay() {
        PlaceOrdersActivity place = openBooking(5);
        assertEquals("6号座位", place.txtSeatNumber.getText().toString());
        // The start picker is confirmed on the station it opens on, whose position is stored below
        // as 23.1502_113.325.
        confirmPicker(place, openPicker(place, R.id.layout_choice_start_place, 1));
        FillGetOnAddressActivity end = openPicker(place, R.id.layout_choice_end_place, 2);
        // the driver drags the map to the passenger's door
        end.mMapView.getMap().getOnMapStatusChangeListener().onMapStatusChangeFinish(
                new MapStatus.Builder().target(new LatLng(22.5431, 114.0857)).zoom(15).build());
        waitFor(() -> "22.543100,114.085700".contentEquals(end.txtPlace.getText()));
        confirmPicker(place, end);
        // The total starts at 60.00; a different value shows that the fare was recalculated for
        // the dragged end point, while the base price stays 60.0.
        waitFor(() -> !"60.00".contentEquals(place.txtTotalPrice.getText()));
        assertEquals("60.0", place.txtPrice.getText().toString());

        fillPassenger(place, "陈七", "13900000077", "440106199001011235");
        Intent pay = nextStarted(place);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent's orderNo extra is the id of the booking just created on the server.
        String orderId = pay.getStringExtra("orderNo");
        JsonObject order = server.record("intercityOrders", orderId);
        assertEquals("陈七", order.get("passengerName").getAsString());
        assertEquals("23.1502_113.325", order.get("startPosition").getAsString());
        // The price shown on the form, the pay intent's price extra and the server's totalPrice
        // must all match.
        assertEquals(order.get("totalPrice").getAsDouble(), Double.parseDouble(pay.getStringExtra("price")), 0.001);
        assertEquals(place.txtTotalPrice.getText().toString(), pay.getStringExtra("price"));
        // A booked seat moves to status 4, PAY_FORM becomes 10001 for this path, and CLASSESID
        // stays 301 so the work screen can reload this shift after payment.
        assertEquals("4", server.seatStatus("3016"));
        assertEquals(10001, prefs().getInt(ConfigType.PAY_FORM.name(), 0));
        assertEquals("301", prefs().getString(ConfigType.CLASSESID.name(), ""));

        PayActivity payScreen = launch(PayActivity.class, pay);
        assertEquals("6号座", payScreen.txtSeatNumber.getText().toString());
        click(payScreen.findViewById(R.id.txt_pay_now));
        // Paying is refused until a method is picked, and Alipay is refused with a message
        // pointing to WeChat. Only WeChat reaches the prepay step, logged under PayLog.
        assertEquals("请选择支付方式！", toast());
        click(payScreen.findViewById(R.id.llyout_alipay));
        click(payScreen.findViewById(R.id.txt_pay_now));
        assertEquals("暂未开通支付宝支付，请使用微信支付！", toast());
        click(payScreen.findViewById(R.id.llyout_wxpay));
        click(payScreen.findViewById(R.id.txt_pay_now));
        waitFor(() -> ShadowLog.getLogsForTag("PayLog").stream().anyMatch(l -> l.msg.contains("prepayid")));
        // Starting payment moves the order to status 4.
        assertEquals("4", server.orderStatus(orderId));
    }

    @Test
    public void pointIsPickedAmongTheLinesStations() {
        PlaceOrdersActivity place = openBooking(5);
        FillGetOnAddressActivity start = openPicker(place, R.id.layout_choice_start_place, 1);
        // The start picker opens on the first station of the line.
        assertEquals("23.150200,113.325000", start.txtPlace.getText().toString());
        click(start.findViewById(R.id.llyout_site_select));
        idle();
        // The station list offers three stations, and position 1 is 东莞南城站, which returns stationId
        // 202 with its coordinates as string extras.
        assertEquals(3, start.recycleMiddleCity.getAdapter().getItemCount());
        click(start.recycleMiddleCity.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> "23.020500,113.751800".contentEquals(start.txtPlace.getText()));
        Intent back = confirmPicker(place, start);
        assertEquals("202", back.getStringExtra("stationId"));
        assertEquals("23.0205", back.getStringExtra("back_latitude"));
        assertEquals("113.7518", back.getStringExtra("back_longitude"));

        // after 东莞南城站 only the terminal is left: no middle station, the end city row locates it
        click(place.findViewById(R.id.layout_choice_end_place));
        Intent endIntent = startedForResult(place).intent;
        // The end picker is told where the trip starts, through startStationId 202.
        assertEquals("202", endIntent.getStringExtra("startStationId"));
        FillGetOnAddressActivity end = launch(FillGetOnAddressActivity.class, endIntent);
        waitFor(() -> end.txtPlace.getText().length() > 0);
        click(end.findViewById(R.id.llyout_site_select));
        idle();
        // After 东莞南城站 the list of middle stations is empty.
        assertEquals(0, end.recycleMiddleCity.getAdapter().getItemCount());
        // The place is cleared so the wait below only passes once tapping the end city has located
        // the terminal.
        end.txtPlace.setText("");
        click(end.txtEndCity);
        waitFor(() -> "22.609000,114.029700".contentEquals(end.txtPlace.getText()));
        // The terminal comes back as stationId 203, and picking the stations themselves adds no
        // premium, leaving the total at 60.0.
        assertEquals("203", confirmPicker(place, end).getStringExtra("stationId"));
        waitFor(() -> "60.0".contentEquals(place.txtTotalPrice.getText()));
        assertEquals("0.0", place.txtStartPremium.getText().toString());
    }

    @Test
    public void passengerIsConfirmedBoardedGreetedAndLetOff() {
        IntercityWorkActivity a = openWork();
        // Seat position 1 (order 5002) has identity data, so confirming boarding shows it in a
        // dialog before anything is sent.
        click(tapSeat(a, 1).findViewById(R.id.txt_dialog_confirm_geton));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_passgerName) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.tv_passgerName)).getText().toString());
        assertEquals("身份证", ((TextView) confirm.findViewById(R.id.tv_idType)).getText().toString());
        assertEquals("440106199001011234", ((TextView) confirm.findViewById(R.id.tv_IDNum)).getText().toString());
        assertEquals("普通乘客", ((TextView) confirm.findViewById(R.id.tv_orderType)).getText().toString());
        click(confirm.findViewById(R.id.txt_comfirm));
        // Boarding moves order 5002 to status 8 and seat 3012 to 16. The greeting spoken names the
        // last four digits of the passenger's phone.
        waitFor(() -> "8".equals(server.orderStatus("5002")) && spoken() != null);
        assertTrue(spoken().startsWith("接到尾号0002的用户，欢迎乘坐"));
        assertEquals("16", server.seatStatus("3012"));

        // Letting off the passenger at position 2 moves order 5003 to status 11, speaks an arrival
        // message and marks the cell complete.
        click(tapSeat(a, 2).findViewById(R.id.txt_dialog_confirm_get_off));
        waitFor(() -> "11".equals(server.orderStatus("5003")) && spoken().startsWith("已到达目的地"));
        waitFor(() -> a.getString(R.string.city_service_complete).equals(seatStatusText(a, 2)));
    }

    @Test
    public void passengerWithoutIdentityIsCompletedThenBoarded() {
        IntercityWorkActivity a = openWork();
        // Seat position 0 (order 5001) has no identity on record, so boarding opens the identity
        // form with a toast instead of the confirmation dialog.
        click(tapSeat(a, 0).findViewById(R.id.txt_dialog_confirm_geton));
        Intent add = nextStarted(a);
        assertEquals(AddIdentityInfoActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("不存在乘客信息，请添加乘客信息！", toast());
        assertEquals("5001", add.getStringExtra("orderId"));
        // The phoneNumber extra carries only the last four digits, the same digits the greeting
        // uses.
        assertEquals("0001", add.getStringExtra("phoneNumber"));

        AddIdentityInfoActivity info = launch(AddIdentityInfoActivity.class, add);
        info.edtName.setText("周八");
        click(info.txtConfirmInfo);
        // A name alone is refused with a toast.
        assertEquals("姓名或者证件号不能为空！", toast());
        info.edtName.setText("");
        info.edtIdNumber.setText("440106199001011235");
        click(info.txtConfirmInfo);
        idle();
        // An id number with the name cleared is not sent either: the form stays open and the
        // server's idNum stays empty.
        assertFalse(info.isFinishing());
        assertEquals("", field("intercityOrders", "5001", "idNum"));
        click(info.txtIdcardScan);
        CameraActivity scan = open(CameraActivity.class, info);
        click(scan.findViewById(R.id.btn_take_photo));
        // The capture screen's result is simulated with a 2x2 bitmap under the data extra, which
        // the scan screen shows as its photo.
        shadowOf(scan).receiveResult(nextStarted(scan), Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertNotNull(((ImageView) scan.findViewById(R.id.img_photo)).getDrawable());
        ((TextView) scan.findViewById(R.id.edt_name)).setText("周八");
        ((TextView) scan.findViewById(R.id.edt_id_number)).setText("440106199001011235");
        click(scan.findViewById(R.id.btn_confirm));
        // The name and id number typed on the scan screen come back to the identity form as its
        // result.
        returnResult(info, scan);
        click(info.txtConfirmInfo);
        waitFor(info::isFinishing);
        JsonObject order = server.record("intercityOrders", "5001");
        assertEquals("周八", order.get("passengerName").getAsString());
        assertEquals("440106199001011235", order.get("idNum").getAsString());
        // Once the identity is saved, the passenger is boarded straight away: status 8 and the
        // greeting for 0001.
        assertEquals("8", server.orderStatus("5001"));
        waitFor(() -> spoken() != null && spoken().startsWith("接到尾号0001的用户"));
    }

    @Test
    public void eachSeatStatusOpensItsOwnChoice() {
        IntercityWorkActivity a = openWork();
        // The dialog for the seat at position 6 has a confirm entry and no 购票 entry.
        assertNotNull(tapSeat(a, 6).findViewById(R.id.txt_dialog_confirm));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_bug_tickets));
        // The passenger at position 0 was not booked by this driver, so 退票 is hidden.
        assertEquals(View.GONE, tapSeat(a, 0).findViewById(R.id.txt_dialog_refund).getVisibility());

        // a departed shift, reopened as after a payment: no lock offered, buying refused, a done seat links to its passenger
        prefs().edit().putString(ConfigType.CLASSESID.name(), "303").commit();
        IntercityWorkActivity old = openWork(new Intent(RuntimeEnvironment.getApplication(), IntercityWorkActivity.class).putExtra("wxPayBack", true));
        assertEquals("GS0800", old.txtClasses.getText().toString());
        Dialog lock = tapSeat(old, 1);
        assertEquals(View.GONE, lock.findViewById(R.id.txt_dialog_lock_seat).getVisibility());
        click(lock.findViewById(R.id.txt_dialog_bug_tickets));
        // Buying on a departed shift is refused with a timeout toast, and no screen is started.
        assertEquals("班次已超时！", toast());
        assertNull(shadowOf(old).getNextStartedActivity());
        click(tapSeat(old, 0).findViewById(R.id.txt_dialog_passanger_detail));
        Intent detail = shadowOf(old).getNextStartedActivity();
        assertEquals(PassangerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A completed seat of the departed shift opens its passenger detail, with seatId 3031
        // passed on.
        assertEquals("3031", detail.getStringExtra("seatId"));
    }

    @Test
    public void bookingIsRefusedUntilTheFormIsRight() {
        PlaceOrdersActivity place = openBooking(5);
        // The checks are hit in order: empty name, a ten-digit phone, an ID number that fails
        // validation, then, with the border pass chosen, a number under five characters, and at
        // last no points picked.
        fillPassenger(place, "", "13900000077", "440106199001011235");
        assertEquals("姓名或证件号不能为空！", toast());
        fillPassenger(place, "陈七", "1390000007", "440106199001011235");
        assertEquals("请输入正确的手机号！", toast());
        fillPassenger(place, "陈七", "13900000077", "440106199001011234");
        assertEquals("身份证无效，不是合法的身份证号码", toast());
        click(place.findViewById(R.id.layout_identity_choice));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rdb_border));
        assertEquals("边民证", place.txtIdentityChoice.getText().toString());
        fillPassenger(place, "陈七", "13900000077", "1234");
        assertEquals("证件号码不能少于5位！", toast());
        fillPassenger(place, "陈七", "13900000077", "12345");
        assertEquals("请选择出发地或目的地！", toast());
        idle();
        assertNull(shadowOf(place).getNextStartedActivity());
        // None of the refused forms started a screen or booked anything: seat 3016 is still status
        // 1.
        assertEquals("1", server.seatStatus("3016"));
    }
}
