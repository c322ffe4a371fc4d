/*
 * Robolectric tests for features shared across services: service switches and car binding,
 * frequent riders, the history menu, how record screens survive being recreated, settings with the
 * QR code, version page and logout, input checks, and sign-out on an expired token. Most tests
 * reach a screen through `fromHome` or `launch` and then check the fake server's driver, car and
 * rider records. Small helpers wait for lists, read which image a background came from, fill the
 * rider form, fake a swipe, and sum up the tabs of a record screen.
 */
package com.elbevo.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;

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

/** Service switch and car, frequent riders, history menu, QR code, version page, settings; ID / phone checks, 1401. */
public class DriverWideJobsTest extends JobTestBase {

    private static void waitRows(RecyclerView list, int n) {
        // Requires the adapter count and the laid-out child count to both equal n, so that
        // index-based row lookups and clicks find attached views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
    }

    private static int drawn(View v) {
        // The switch shows its state only through its background image, so the test compares the
        // resource id that drawable was created from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void serviceSwitchTogglesOnTheServerAndACarIsBound() {
        // The city service screen lists two cars and opens with the switch off.
        CarInfoActivity a = launch(CarInfoActivity.class, fromHome(R.id.llyout_muang_service, CarInfoActivity.class));
        assertEquals("城内服务", a.txtServiceType.getText().toString());
        waitRows(a.myRecycler, 2);
        assertEquals(R.mipmap.turn_off, drawn(a.cbxSwitck));

        // Turning the switch on sets the driver's `currentType` to 3. Clicking the second car
        // binds car 12 to driver "1" and closes the screen.
        a.cbxSwitck.performClick();
        waitFor(() -> drawn(a.cbxSwitck) == R.mipmap.turn_on);
        assertEquals(3, server.driver(DRIVER).get("currentType").getAsInt());

        row(a.myRecycler, 1).performClick();
        waitFor(a::isFinishing);
        assertEquals("绑定车辆成功！", toast());
        assertEquals("1", server.record("cars", "12").get("driverId").getAsString());

        // Turning on the chartered switch changes `currentType` to 4.
        CarInfoActivity chartered = launch(CarInfoActivity.class, fromHome(R.id.llyout_chartered_service, CarInfoActivity.class));
        chartered.cbxSwitck.performClick();
        waitFor(() -> server.driver(DRIVER).get("currentType").getAsInt() == 4);
    }

    @Test
    public void withEveryServiceOffTheServiceScreenOpensSwitchedOff() {
        CarInfoActivity a = launch(CarInfoActivity.class, fromHome(R.id.llyout_intercity_service, CarInfoActivity.class));
        // Turning the intercity switch off leaves `currentType` at 0. After that, both the home
        // tile and the city screen's drawer must pass `SERVICE_STATUS` false.
        a.cbxSwitck.performClick();
        waitFor(() -> server.driver(DRIVER).get("currentType").getAsInt() == 0);

        MainActivity home = home(DRIVER);
        click(home.findViewById(R.id.llyout_intercity_service));
        assertFalse(nextStarted(home, CarInfoActivity.class).getBooleanExtra(CarInfoActivity.SERVICE_STATUS, true));
        MuangWorkActivity city = launch(MuangWorkActivity.class);
        View drawer = city.navView.getHeaderView(0);
        // The drawer fills in after the driver's details load, and a non-empty phone number shows
        // that has happened.
        waitFor(() -> !text(drawer, R.id.txt_phone_number).isEmpty());
        assertEquals(city.getString(R.string.has_turn_off), text(drawer, R.id.txt_intercity_switch));
        click(drawer.findViewById(R.id.llyout_intercity_service));
        assertFalse(nextStarted(city, CarInfoActivity.class).getBooleanExtra(CarInfoActivity.SERVICE_STATUS, true));
    }

    @Test
    public void ridersAreAddedDeletedAndPickedForABooking() {
        ActivityController<FrequentRidersActivity> c = Robolectric.buildActivity(FrequentRidersActivity.class,
                fromHome(R.id.llyout_frequent_riders, FrequentRidersActivity.class)).setup();
        FrequentRidersActivity list = c.get();
        waitRows(list.mRecyclerView, 2);

        list.imgRightIcon.performClick();
        AddFrequentRidersActivity add = open(AddFrequentRidersActivity.class, list);
        fillRider(add, "王五", R.id.rdb_idcard, "110101198003070017", "13900000009");
        waitFor(add::isFinishing);
        // Cycling the controller through restart makes the list reload, and the new rider must be
        // third of three.
        c.pause().stop().restart().start().resume();
        waitRows(list.mRecyclerView, 3);
        assertEquals("王五", text(row(list.mRecyclerView, 2), R.id.txt_item_name));

        View first = row(list.mRecyclerView, 0);
        // The swipe reveals the delete button. Clicking it removes rider 4401 on the server and
        // leaves two rows.
        swipeLeft(first.findViewById(R.id.llyout_riders));
        assertTrue(first.findViewById(R.id.llyout_item_cancle).isShown());
        first.findViewById(R.id.llyout_item_cancle).performClick();
        waitRows(list.mRecyclerView, 2);
        assertNull(server.record("riders", "4401"));

        Intent booking = new Intent(RuntimeEnvironment.getApplication(), PlaceOrdersActivity.class)
                .putExtra("shiftId", "301").putExtra("seatId", "3014").putExtra("startStationId", "201")
                .putExtra("endStationId", "203").putExtra("startCity", "广州").putExtra("endCity", "深圳")
                .putExtra("seatNumber", "4").putExtra("lineId", "101").putExtra("seatPrice", "60.00");
        PlaceOrdersActivity place = launch(PlaceOrdersActivity.class, booking);
        place.findViewById(R.id.layout_open_frenquent_riders).performClick();
        // The booking screen opens the rider list for a result. In picking mode the add icon is
        // hidden, and a tap on a row closes the list.
        Intent pickIntent = shadowOf(place).getNextStartedActivityForResult().intent;
        assertEquals(FrequentRidersActivity.class.getName(), pickIntent.getComponent().getClassName());
        FrequentRidersActivity pick = launch(FrequentRidersActivity.class, pickIntent);
        waitRows(pick.mRecyclerView, 2);
        assertFalse(pick.imgRightIcon.isShown());
        row(pick.mRecyclerView, 0).findViewById(R.id.llyout_riders).performClick();
        assertTrue(pick.isFinishing());
        // Returning the picker's result fills that rider's name and ID number into the booking
        // form.
        returnResult(place, pick);
        assertEquals("李四", ((EditText) place.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("E12345678", ((EditText) place.findViewById(R.id.edt_id_number)).getText().toString());
    }

    private static void fillRider(Activity add, String name, int idType, String id, String phone) {
        ((EditText) add.findViewById(R.id.edt_name)).setText(name);
        // The ID type is clicked before the number is typed, because the checks depend on the
        // type: an ID card is fully validated, while `rdb_border` needs at least 5 characters.
        add.findViewById(idType).performClick();
        ((EditText) add.findViewById(R.id.edt_id_number)).setText(id);
        ((EditText) add.findViewById(R.id.edt_phone_number)).setText(phone);
        add.findViewById(R.id.btn_save).performClick();
    }

    private static void swipeLeft(View v) {
        // Fakes a 100-pixel leftward drag, from x=200 to x=100 over 60 ms, sent straight to the
        // view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 12, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 12, 0));
    }

    @Test
    public void riderIdAndPhoneChecksRefuseBadInput() {
        signIn(DRIVER);
        AddFrequentRidersActivity add = launch(AddFrequentRidersActivity.class);
        fillRider(add, "", R.id.rdb_idcard, "110101198003070017", "13900000009");
        assertEquals("姓名或证件号不能为空！", toast());
        fillRider(add, "王五", R.id.rdb_idcard, "110101198003070017", "1390000000");
        assertEquals("请输入正确的手机号！", toast());
        fillRider(add, "王五", R.id.rdb_border, "1234", "13900000009");
        assertEquals("证件号码不能少于5位！", toast());
        fillRider(add, "王五", R.id.rdb_idcard, "110101198003070018", "13900000009");
        assertEquals("身份证无效，不是合法的身份证号码", toast());
        idle();
        assertFalse(add.isFinishing());

        // The test expects a two-character passport number to be saved and the screen to close.
        fillRider(add, "Tom", R.id.rdb_passport, "E1", "13900000009");
        waitFor(add::isFinishing);
    }

    @Test
    public void historyMenuOpensEachRecordScreen() {
        HistoryOrderActivity h = launch(HistoryOrderActivity.class, fromHome(R.id.llyout_history, HistoryOrderActivity.class));
        // `rows` and `screens` are parallel arrays, so clicking menu row i must start screen i.
        int[] rows = {R.id.layout_classes, R.id.layout_classorder, R.id.layout_shuntorder, R.id.layout_carorder,
                R.id.layout_muangorder, R.id.layout_airorder};
        Class<?>[] screens = {IntercityClassesRecordActivity.class, PlaceOrdersRecordActivity.class, ShuntOrderRecordActivity.class,
                CharteredRecordActivity.class, MuangRecordActivity.class, AirServiceRecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            h.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(h).getComponent().getClassName());
        }
    }

    /** Rows, or the intercity amount, in each tab once none still loads; null before that. */
    private static String tabs(FragmentActivity a) {
        // Returns null while any fragment still shows a ProgressBar whose parent is visible.
        // Otherwise it writes one entry per fragment that has a view: the item count (0 when no
        // adapter is set), or the intercity amount text when the fragment has no recycler. For
        // example, three lists holding 3, 2 and 1 rows give "3 2 1 ".
        StringBuilder shown = new StringBuilder();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            if (find(f.getView(), v -> v instanceof ProgressBar && ((View) v.getParent()).getVisibility() == View.VISIBLE) != null) return null;
            RecyclerView list = f.getView().findViewById(R.id.recycler);
            shown.append(list == null ? text(f.getView(), R.id.txt_intercity_amount) : list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()).append(' ');
        }
        return shown.toString();
    }

    @Test
    public void recordScreensShowTheSameTabsAfterTheSystemRecreatesThem() {
        signIn(DRIVER);
        Class<?>[] screens = {IntercityClassesRecordActivity.class, ShuntOrderRecordActivity.class, CharteredRecordActivity.class,
                MuangRecordActivity.class, AirServiceRecordActivity.class, WaterBillActivity.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(screen.asSubclass(FragmentActivity.class)).setup();
            String before = await(() -> tabs(c.get()));
            c.recreate();
            assertEquals(screen.getSimpleName(), before, await(() -> tabs(c.get())));
        }
    }

    @Test
    public void settingsOpenTheQrCodeAndTheVersionPageWhoseCheckOffersTheUpdate() {
        SettingActivity s = launch(SettingActivity.class, fromHome(R.id.llyout_setting, SettingActivity.class));
        s.findViewById(R.id.txt_code).performClick();
        assertEquals(CodeActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        s.findViewById(R.id.txt_version_explain).performClick();
        // The version name is set before the version page is created, so the page reads "0.9" when
        // it opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        VersionExplainActivity v = open(VersionExplainActivity.class, s);
        assertEquals("版本号：0.9", ((TextView) v.findViewById(R.id.tv_version)).getText().toString());
        // Checking for updates must offer the update in an AlertDialog with a cancel button; the
        // test waits until its title view exists.
        v.findViewById(R.id.txt_check_for_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle) != null);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否更新？", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("取消", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        SettingActivity s = launch(SettingActivity.class, fromHome(R.id.llyout_setting, SettingActivity.class));
        // Logout must start the login screen with only NEW_TASK and CLEAR_TASK set, which clears
        // the back stack. It must leave the token empty or absent and `SIGN_TAG` false.
        s.findViewById(R.id.txt_logout).performClick();
        Intent login = nextStarted(s);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", prefs().getString(ConfigType.ACCESS_TOKEN.name(), ""));
        assertFalse(prefs().getBoolean(ConfigType.SIGN_TAG.name(), true));
    }

    @Test
    public void anExpiredTokenSignsOutOfTheCarScreen() {
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "stale").commit();
        // A car screen opened directly with a stale token must send the driver to the login screen
        // with the `token_time_out` toast. Unlike logout, the token key must be removed entirely.
        CarInfoActivity a = launch(CarInfoActivity.class, new Intent().putExtra(CarInfoActivity.SERVICE_TYPR, CarInfoActivity.INTERCITY_SERVICE));
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_time_out), toast());
        assertFalse(prefs().contains(ConfigType.ACCESS_TOKEN.name()));
    }
}
