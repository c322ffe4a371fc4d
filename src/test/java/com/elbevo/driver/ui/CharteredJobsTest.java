/*
 * Robolectric tests that drive the chartered-order screens against the fake `server` inherited
 * from `JobTestBase`, checking both what the screens show and what the server records. The private
 * helpers build on one another. `openAdd` goes through `openDetail`, which goes through
 * `openChartered`, so each test reaches a screen by the same clicks a driver would make. Order
 * state is read back from the server as status strings: "2" before a service starts, "3" while it
 * runs and "4" once it has ended. Orders are matched on screen by their number, such as
 * TB202400010001, but looked up on the server by their id, such as 10001.
 */
package com.elbevo.driver.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.utils.dialog.CharteredStartDialog;
import com.elbevo.driver.utils.dialog.ChateredNoPersonDialog;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My chartered orders, their detail, starting and ending a service, adding a passenger, records. */
public class CharteredJobsTest extends JobTestBase {

    private static CharteredActivity openChartered() {
        // The intent comes from `fromHome` with the chartered tile id and the expected class, so
        // the list is opened the way the home screen opens it.
        return launch(CharteredActivity.class, fromHome(R.id.llyout_chartered, CharteredActivity.class));
    }

    /** The list row showing the order number, or null. */
    private static View row(RecyclerView list, String orderNum) {
        // Returns null when no row carries that order number; tests use that null to prove an
        // order is absent from a list.
        return row(list, R.id.txt_order_no, orderNum);
    }

    private static View waitRow(RecyclerView list, String orderNum) {
        // Orders load from the server after the screen opens, so `await` keeps asking `row` until
        // it yields a row; `row` alone is used only for absence checks.
        return await(() -> row(list, orderNum));
    }

    private static boolean shown(View v, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both give false.
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int passengers(String orderId) {
        // Reads the server's copy of the order rather than the screen, which shows whether a
        // submit actually reached the server.
        return server.record("charteredOrders", orderId).getAsJsonArray("passengerList").size();
    }

    private static CharterdDetailNewActivity openDetail(String orderNum) {
        CharteredActivity list = openChartered();
        // The row's `layout_chartered` area is the click target that opens the detail screen.
        waitRow(list.recycler, orderNum).findViewById(R.id.layout_chartered).performClick();
        CharterdDetailNewActivity detail = open(CharterdDetailNewActivity.class, list);
        // The detail fills in from a later server reply, so the helper waits until the order
        // number shown matches before any test reads fields.
        waitFor(() -> orderNum.contentEquals(detail.txt_order_no.getText()));
        return detail;
    }

    private static CharteredAddIdentityInfoActivity openAdd() {
        // This order still lacks passengers, so its detail shows the button that leads to the add
        // screen.
        CharterdDetailNewActivity detail = openDetail("TB202400010001");
        detail.btnInputService.performClick();
        return open(CharteredAddIdentityInfoActivity.class, detail);
    }

    /**
     * TB202400010002 appears only in the completed records tab (see the last test), so it must be
     * missing from this list of active orders.
     */
    @Test
    public void myOrdersListTheActiveOrdersOfTheFirstPage() {
        CharteredActivity list = openChartered();
        View r = waitRow(list.recycler, "TB202400010001");
        assertEquals("已支付，待出行", text(r, R.id.txt_order_status));
        assertEquals("广州-清远", text(r, R.id.txt_route));
        assertEquals("单程包车", text(r, R.id.txt_service_type));
        assertEquals("2人", text(r, R.id.txt_number));
        assertEquals("800.0元", text(r, R.id.txt_order_price));
        assertTrue(shown(r, R.id.btnStartService));
        assertFalse(shown(r, R.id.btnService));
        assertEquals("按天包车", text(waitRow(list.recycler, "TB202400010003"), R.id.txt_service_type));
        assertNull(row(list.recycler, "TB202400010002"));
    }

    /**
     * The detail prefixes the price with ￥, unlike the list row's "800.0元", and shows both the
     * input and start buttons while passengers are still missing.
     */
    @Test
    public void detailShowsTheOrderWithItsPassengers() {
        CharterdDetailNewActivity detail = openDetail("TB202400010001");
        assertEquals("广州-清远", detail.txt_place.getText().toString());
        assertEquals("单程包车", detail.txt_service_type.getText().toString());
        assertEquals("已支付，待出行", detail.txt_status.getText().toString());
        assertEquals("2人", detail.txt_number.getText().toString());
        assertEquals("￥800.0元", detail.txt_totalPrice.getText().toString());
        assertEquals("粤A12345", detail.txt_driver_car.getText().toString());
        View p = detail.recycler_person.getChildAt(0);
        assertEquals("钱七", text(p, R.id.txt_name));
        assertEquals("身份证", text(p, R.id.txt_userType));
        assertTrue(detail.btnInputService.isShown() && detail.btnStartService.isShown());
        assertFalse(detail.btnService.isShown());
    }

    /**
     * Starting moves the order to status "3" and swaps the start button for the service button;
     * ending moves it to "4" and drops it from the active list, while the other orders stay.
     */
    @Test
    public void startThenEndAServiceFromTheList() {
        CharteredActivity list = openChartered();
        waitRow(list.recycler, "TB202400010003").findViewById(R.id.btnStartService).performClick();
        dialog(CharteredStartDialog.class).findViewById(R.id.btn_back).performClick();
        // The list is rebuilt after the server reply, so the row is looked up again on every poll
        // instead of keeping an old view.
        waitFor(() -> row(list.recycler, "TB202400010003") != null && shown(row(list.recycler, "TB202400010003"), R.id.btnService));
        assertEquals("3", server.orderStatus("10003"));

        row(list.recycler, "TB202400010003").findViewById(R.id.btnService).performClick();
        // `idle` lets the end dialog be built before it is fetched as the latest dialog.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
        waitFor(() -> row(list.recycler, "TB202400010003") == null);
        assertEquals("4", server.orderStatus("10003"));
        assertTrue(row(list.recycler, "TB202400010001") != null);
    }

    /**
     * Order 10001 has too few passengers, so starting it opens the missing-passenger dialog
     * instead; confirming opens the add screen for that order id, and the status stays "2".
     */
    @Test
    public void startWithPassengersMissingLeadsToAddingThem() {
        CharteredActivity list = openChartered();
        waitRow(list.recycler, "TB202400010001").findViewById(R.id.btnStartService).performClick();
        dialog(ChateredNoPersonDialog.class).findViewById(R.id.tv_confirm).performClick();
        assertEquals("10001", nextStarted(list, CharteredAddIdentityInfoActivity.class).getStringExtra("orderId"));
        assertEquals("2", server.orderStatus("10001"));
    }

    /**
     * The order begins with one passenger, so the added one becomes entry 1 of the server's list.
     * The detail then hides the input button, and starting runs through to status "3", shown as
     * "行程中".
     */
    @Test
    public void addAPassengerThenTheDetailStartsTheService() {
        CharteredAddIdentityInfoActivity add = openAdd();
        add.edtName.setText("吴十");
        add.edtIdNumber.setText("440106199001011235");
        add.edt_add_idcard_info_phone.setText("13900000041");
        add.txtConfirmInfo.performClick();
        waitFor(() -> "操作成功".equals(toast()));
        assertTrue(add.isFinishing());
        JsonArray list = server.record("charteredOrders", "10001").getAsJsonArray("passengerList");
        assertEquals(2, list.size());
        assertEquals("吴十", list.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("13900000041", list.get(1).getAsJsonObject().get("phone").getAsString());

        CharterdDetailNewActivity detail = openDetail("TB202400010001");
        assertFalse(detail.btnInputService.isShown());
        detail.btnStartService.performClick();
        dialog(CharteredStartDialog.class).findViewById(R.id.btn_back).performClick();
        waitFor(() -> detail.btnService.isShown());
        assertEquals("3", server.orderStatus("10001"));
        assertEquals("行程中", detail.txt_status.getText().toString());
    }

    @Test
    public void addPassengerChecksItsInputAndTheToken() {
        CharteredAddIdentityInfoActivity add = openAdd();
        // Each row holds a name, an ID number, a phone number and the toast expected for them: an
        // empty name, an empty phone, a 10-digit phone, and an ID number that differs from the
        // accepted one only in its last digit.
        String[][] refused = {{"", "440106199001011235", "13900000041", "姓名或者证件号不能为空！"},
                {"吴十", "440106199001011235", "", "电话号码不能为空！"},
                {"吴十", "440106199001011235", "1390000004", "请输入正确的手机号码！"},
                {"吴十", "440106199001011234", "13900000041", "身份证无效，不是合法的身份证号码"}};
        for (String[] c : refused) {
            add.edtName.setText(c[0]);
            add.edtIdNumber.setText(c[1]);
            add.edt_add_idcard_info_phone.setText(c[2]);
            add.txtConfirmInfo.performClick();
            assertEquals(c[3], toast());
        }
        // Picking the `rdb_border` ID type in the choice dialog switches off the ID-card check,
        // but a 5-character minimum still applies, so "1234" is refused.
        add.txtIdentityChoice.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rdb_border).performClick();
        add.edtIdNumber.setText("1234");
        add.txtConfirmInfo.performClick();
        assertEquals("证件号码不能少于5位！", toast());
        // After `idle`, the screen must still be open and the server must still hold one
        // passenger, which proves none of the refused inputs was sent.
        idle();
        assertFalse(add.isFinishing());
        assertEquals(1, passengers("10001"));

        add.edtIdNumber.setText("12345");
        // The stored token is replaced with "expired" using `commit`, which writes at once, so the
        // next submit sends it. The test then expects the login screen to open and no passenger to
        // be added.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        add.txtConfirmInfo.performClick();
        nextStarted(add, LoginActivity.class);
        assertEquals(1, passengers("10001"));
    }

    /**
     * The records screen has three tabs. Tab 0 lists every order, tab 1 the two orders not yet
     * done, and tab 2, labelled "已完成", only 10002.
     */
    @Test
    public void recordsSplitTheOrdersIntoThreeTabs() {
        CharteredActivity work = openChartered();
        work.navView.getHeaderView(0).findViewById(R.id.llyout_history).performClick();
        HistoryOrderActivity history = open(HistoryOrderActivity.class, work);
        history.layout_carorder.performClick();
        CharteredRecordActivity records = open(CharteredRecordActivity.class, history);
        assertEquals("已完成", records.mTabLayout.getTabAt(2).getText().toString());
        // `tabs[0]` doubles as the full set of orders. In every tab, each order must either be
        // missing or be listed without a start button.
        String[][] tabs = {{"TB202400010001", "TB202400010002", "TB202400010003"}, {"TB202400010001", "TB202400010003"}, {"TB202400010002"}};
        RecyclerView list = null;
        for (int t = 0; t < 3; t++) {
            // The fragment for tab t is fetched from the pager's adapter, and its recycler is
            // searched.
            list = ((FragmentPagerAdapter) records.mViewPager.getAdapter()).getItem(t).getView().findViewById(R.id.recycler);
            for (String no : tabs[0]) {
                if (Arrays.asList(tabs[t]).contains(no)) assertFalse(shown(waitRow(list, no), R.id.btnStartService));
                else assertNull(row(list, no));
            }
        }
        // `list` still points at tab 2's recycler after the loop, so this click opens 10002 from
        // the completed tab; the detail gets the order id under the extra "id".
        row(list, "TB202400010002").findViewById(R.id.layout_chartered).performClick();
        assertEquals("10002", nextStarted(records, CharterdDetailNewActivity.class).getStringExtra("id"));
    }
}
