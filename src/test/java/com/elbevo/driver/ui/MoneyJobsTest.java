/*
 * Robolectric tests drive the money screens reached from home: period bills and their
 * transactions, selecting orders and applying for electronic or paper invoices, invoice records
 * with PDF download and recall, paying a scanned car's rental fee, and the home and work-screen
 * rows that open them. Each test launches or builds an activity, clicks its views, waits with
 * waitFor for asynchronous answers, and then checks both the shown text and what the fake server
 * recorded. The launch, open, row, text, toast, prefs and server members are inherited helpers.
 * pick, newId and shown below work on the latest dialog, the log of server answers and the
 * window's view tree.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.utils.view.customloop.LoopView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bills, invoice application, invoice records, car-rental fee, online shift report. */
public class MoneyJobsTest extends JobTestBase {

    /** Turns the wheel of the latest dialog to an item and confirms. */
    private static void pick(int item) {
        // Works on whichever dialog was shown last, so it must follow directly the click that
        // opened the wheel. It calls the LoopView's listener instead of scrolling, and then the
        // sure button applies the choice.
        Dialog d = ShadowDialog.getLatestDialog();
        ((LoopView) d.findViewById(R.id.loopView)).onItemSelectedListener.onItemSelected(item);
        d.findViewById(R.id.dialog_sure1).performClick();
    }

    @Test
    public void billsOfAPeriodListTheirTransactionsAndOneTransaction() {
        // Entering from the home row also checks that route. The first row of the first phase is
        // settled with a total of 1280.50, and its layout_air section is hidden.
        WaterActivity water = launch(WaterActivity.class, fromHome(R.id.llyout_water_bill, WaterActivity.class));
        View bill = row(water.mRecyclerView, 0);
        assertEquals("已结算", text(bill, R.id.txt_Settlement));
        assertEquals("1280.50", text(bill, R.id.txt_totalPrice));
        assertEquals("未结清", text(bill, R.id.txt_citySettlement));
        assertFalse(bill.findViewById(R.id.layout_air).isShown());

        // Switching phase reloads the list asynchronously, so the test waits for the new total of
        // 214.50 and the hidden city section instead of asserting at once.
        water.rbTowPhaseView.performClick();
        waitFor(() -> "214.50".equals(text(row(water.mRecyclerView, 0), R.id.txt_totalPrice))
                && !row(water.mRecyclerView, 0).findViewById(R.id.layout_city).isShown());

        // Back on the first phase, the detail button of its first row opens that bill's
        // transaction list, which loads two rows.
        water.rbFirstPhaseView.performClick();
        waitFor(() -> "1280.50".equals(text(row(water.mRecyclerView, 0), R.id.txt_totalPrice)));
        row(water.mRecyclerView, 0).findViewById(R.id.btn_detail).performClick();
        WaterBillListActivity list = open(WaterBillListActivity.class, water);
        waitFor(() -> list.mRecyclerView.getChildCount() == 2);
        // Wheel item 2 filters the list down to one 5.00 transaction and labels the filter 支出.
        list.txt_billType.performClick();
        pick(2);
        waitFor(() -> list.mRecyclerView.getChildCount() == 1 && "5.00".equals(text(list.mRecyclerView.getChildAt(0), R.id.txt_amount)));
        assertEquals("支出", list.txt_billType.getText().toString());

        list.mRecyclerView.getChildAt(0).findViewById(R.id.layout_bill).performClick();
        BillDetailActivity detail = open(BillDetailActivity.class, list);
        // The detail screen formats the same amount as 5.0 while the list shows 5.00, so each
        // screen's own format is checked.
        waitFor(() -> "5.0".equals(text(detail, R.id.txt_amount)));
        assertEquals("支出", text(detail, R.id.txt_billType));
        assertEquals("主线司机", text(detail, R.id.txt_userType));
        assertEquals("城际业务", text(detail, R.id.txt_businessType));
        assertEquals("5002", text(detail, R.id.txt_sourceId));

        // The history dialog lists periods in a grid. Tapping the first one sets the
        // current-period label to that text, and because the period has no bills the no-data view
        // replaces the list.
        water.txt_history.performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        RecyclerView grid = months.findViewById(R.id.recycle_time);
        String last = text(row(grid, 0), R.id.txt_current);
        row(grid, 0).findViewById(R.id.txt_current).performClick();
        assertEquals("当前账期：" + last, water.txt_current.getText().toString());
        waitFor(() -> shown(water, "暂无数据") != null);
        assertFalse(water.mRecyclerView.isShown());
    }

    @Test
    public void ordersArePickedAndAnInvoiceIsAppliedFor() {
        InvoiceActivity menu = launch(InvoiceActivity.class, fromHome(R.id.llyout_invoice_bill, InvoiceActivity.class));
        menu.invoice_apply.performClick();
        // The list is built through a controller so that the test can later take it through pause,
        // stop, restart and resume.
        ActivityController<InvoiceListActivity> c = Robolectric.buildActivity(InvoiceListActivity.class, nextStarted(menu, InvoiceListActivity.class)).setup();
        InvoiceListActivity list = c.get();
        row(list.mRecyclerView, 1);
        list.btnInvoice.performClick();
        assertEquals("请选择需要申请发票的项", toast());
        // a selection does not outlive leaving the screen
        list.rb_select.performClick();
        // Leaving and re-entering the screen must clear the select-all choice: afterwards the
        // total is ￥0 and a submit gives the same prompt.
        c.pause().stop().restart().start().resume();
        waitFor(list.mRecyclerView::isShown);
        assertEquals("￥0", list.tv_money.getText().toString());
        // The toast is reset so that the next toast() read cannot return the earlier, identical
        // prompt.
        ShadowToast.reset();
        list.btnInvoice.performClick();
        assertEquals("请选择需要申请发票的项", toast());
        // Selecting all again totals ￥144.0. The two order ids reach the apply screen joined by a
        // comma, and the list finishes itself.
        list.rb_select.performClick();
        assertEquals("￥144.0", list.tv_money.getText().toString());
        list.btnInvoice.performClick();
        Intent apply = nextStarted(list, InvoiceApplyActivity.class);
        assertEquals("5002,5005", apply.getStringExtra("ids"));
        assertTrue(list.isFinishing());

        // The form uses electronic delivery and a personal title. The title wheel fills its lines
        // asynchronously, so the test waits on the dialog's lines field before it confirms item 0.
        InvoiceApplyActivity form = launch(InvoiceApplyActivity.class, apply);
        form.findViewById(R.id.layout_elec).performClick();
        form.findViewById(R.id.rb_person).performClick();
        form.findViewById(R.id.tv_billhead).performClick();
        Dialog titles = ShadowDialog.getLatestDialog();
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(titles, "lines").isEmpty());
        assertEquals(0, ((LoopView) titles.findViewById(R.id.loopView)).getSelectedItem());
        titles.findViewById(R.id.dialog_sure1).performClick();
        assertEquals("张三", text(form, R.id.tv_billhead));
        form.findViewById(R.id.cb_tm).performClick();
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);
        assertEquals("申请成功", toast());
        // newId takes the invoice id from the logged answer. The stored invoice must carry the
        // picked title, type 0, the 144.0 total and a note starting with the ride time, and order
        // 5005 gains an invoiced flag.
        JsonObject invoice = server.record("invoices", newId("InvoiceApply"));
        assertEquals("张三", invoice.get("invoiceUp").getAsString());
        assertEquals(0, invoice.get("invoiceType").getAsInt());
        assertEquals(144.0, invoice.get("invoiceAmount").getAsDouble(), 0);
        assertTrue(invoice.get("noteResult").getAsString().startsWith("乘车时间："));
        assertTrue(server.record("intercityOrders", "5005").has("invoiced"));
    }

    @Test
    public void aPaperInvoiceNeedsItsRecipientAndRegionAndLeavesThePostageUnpaid() {
        // Mounted external storage is needed for the Mydb copy that the region picker waits on
        // later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn(DRIVER);
        InvoiceActivity menu = launch(InvoiceActivity.class);
        menu.invoice_apply_city.performClick();
        InvoiceListActivity list = open(InvoiceListActivity.class, menu);
        // Only the first order is selected here, so the total is ￥32.0.
        row(list.mRecyclerView, 0).findViewById(R.id.rb_select).performClick();
        assertEquals("￥32.0", list.tv_money.getText().toString());
        list.btnInvoice.performClick();
        InvoiceApplyActivity form = open(InvoiceApplyActivity.class, list);
        View submit = form.findViewById(R.id.btnSubmit);
        // Submit checks run in order, and a failing check only toasts: first a title for the
        // default type, then a chosen personal title, then recipient details.
        submit.performClick();
        assertEquals("请填写发票抬头", toast());
        form.findViewById(R.id.rb_person).performClick();
        submit.performClick();
        assertEquals("请选择发票抬头", toast());
        // With a company title, name, phone and street filled in, the missing region is still
        // reported as missing recipient information.
        form.findViewById(R.id.rb_group).performClick();
        ((EditText) form.findViewById(R.id.edt_billhead)).setText("广州云驰科技有限公司");
        ((EditText) form.findViewById(R.id.edt_name)).setText("王师傅");
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.edt_area)).setText("长安街1号");
        submit.performClick();
        assertEquals("请填写收件人信息", toast());

        // Without READ_EXTERNAL_STORAGE the region field only toasts. Once the permission is
        // granted, the test waits until the copied Mydb matches the asset's length, so the picker
        // reads a complete file.
        View area = form.findViewById(R.id.tv_area);
        area.performClick();
        assertEquals("请打开读写权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File db = new File(Environment.getExternalStorageDirectory(), "mt/comelbevodriver/Mydb");
        waitFor(() -> db.length() == new File("src/main/assets/Mydb").length());
        area.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((LoopView) d.findViewById(R.id.loop_city)).onItemSelectedListener.onItemSelected(1);
        ((LoopView) d.findViewById(R.id.loop_pro)).onItemSelectedListener.onItemSelected(1);
        // Both region wheels are set through their listeners before confirming, and the shown
        // region must be the combined name of the two picks.
        d.findViewById(R.id.dialog_sure1).performClick();
        assertEquals("北京市东城区", text(form, R.id.tv_area));

        // A paper invoice goes on to postage payment instead of finishing. The test waits until
        // PAY_FORM is stored as 10005. The saved address is the region followed by the street,
        // order type is 0, and postagePaid stays false while the form remains open.
        submit.performClick();
        waitFor(() -> prefs().getInt(ConfigType.PAY_FORM.name(), 0) == 10005);
        JsonObject invoice = server.record("invoices", newId("InvoiceApply"));
        assertEquals("北京市东城区长安街1号", invoice.get("contactAddress").getAsString());
        assertEquals(0, invoice.get("orderType").getAsInt());
        assertFalse(invoice.get("postagePaid").getAsBoolean());
        assertFalse(form.isFinishing());
    }

    @Test
    public void invoiceRecordsShowAnInvoiceItsPdfAndARecall() {
        InvoiceActivity menu = launch(InvoiceActivity.class, fromHome(R.id.llyout_invoice_bill, InvoiceActivity.class));
        menu.invoice_record.performClick();
        // The records screen is kept in a controller so that, after the recall, pausing and
        // resuming it can reload the list.
        ActivityController<InvoiceRecordActivity> shown = Robolectric.buildActivity(InvoiceRecordActivity.class, nextStarted(menu)).setup();
        RecyclerView list = shown.get().findViewById(R.id.recycler);
        // Row 0 is an unissued paper invoice and can still be recalled. Row 1 is issued, so its
        // recall button is hidden.
        View paper = row(list, 0), issued = row(list, 1);
        assertEquals("市内订单", text(paper, R.id.txt_service_type));
        assertEquals("未开票", text(paper, R.id.tv_invoice));
        assertEquals("纸质发票", text(paper, R.id.tv_invoicetype));
        assertTrue(paper.findViewById(R.id.btnBack).isShown());
        assertEquals("已开票", text(issued, R.id.tv_invoice));
        assertFalse(issued.findViewById(R.id.btnBack).isShown());

        // The issued invoice's download button appears once the detail loads. Downloading writes
        // invoice-3001.pdf under HttpManger.downFile and toasts where to find it.
        issued.findViewById(R.id.layout_click).performClick();
        InvoiceDetailActivity pdf = open(InvoiceDetailActivity.class, shown.get());
        View down = pdf.findViewById(R.id.btnDown);
        waitFor(down::isShown);
        assertEquals("企业", text(pdf, R.id.tv_headType));
        down.performClick();
        waitFor(() -> "请在手机存储/mt/file/invoice-3001.pdf下查看".equals(toast()));
        assertTrue(new File(HttpManger.downFile + "invoice-3001.pdf").length() > 0);

        // The unissued invoice shows its postal address and no download. Its recall asks for
        // confirmation in a dialog; confirming deletes invoice 3002 on the server and finishes the
        // detail.
        paper.findViewById(R.id.layout_click).performClick();
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, shown.get());
        waitFor(() -> "未开票".equals(text(detail, R.id.tv_status)));
        assertEquals("广东省广州市天河区体育西路1号", text(detail, R.id.tv_add));
        assertFalse(detail.findViewById(R.id.btnDown).isShown());
        detail.findViewById(R.id.btnBack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
        waitFor(detail::isFinishing);
        assertEquals("撤回成功", toast());
        assertNull(server.record("invoices", "3002"));
        // Resuming the records screen reloads it without the recalled invoice, leaving one row.
        shown.pause().resume();
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void aScannedCarIsOrderedForItsRentButStaysUnpaid() {
        ActivityController<PaymentAcitvity> shown = Robolectric.buildActivity(PaymentAcitvity.class,
                fromHome(R.id.llyout_payment_manage, PaymentAcitvity.class)).setup();
        // The first payment record shows its number and success status, and its time is in
        // yyyy-MM-dd HH:mm form.
        PaymentAcitvity records = shown.get();
        View first = row(records.mRecyclerView, 0);
        assertEquals("CR202400004501", text(first, R.id.txt_payNum));
        assertEquals("缴费成功", text(first, R.id.txt_status));
        assertTrue(text(first, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // With the camera allowed, payRight starts the scanner for a result. The scanner is
        // launched with 20001 injected as qr_scan_result, and its shown 确定 button returns it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        records.payRight.performClick();
        Intent scan = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = launch(CaptureActivity.class, new Intent(scan).putExtra("qr_scan_result", "20001"));
        shown(capture, "确定").performClick();
        // returnResult hands the scan result back to the records screen, which opens the confirm
        // screen for that car with its plate and 1500.00 total.
        returnResult(records, capture);
        PaymentConfirmActivity confirm = open(PaymentConfirmActivity.class, records);
        waitFor(() -> "粤A12345".contentEquals(confirm.txt_plateNumber.getText()));
        assertEquals("1500.00元", confirm.txt_totalPrice.getText().toString());

        // Ordering stores PAY_FORM 10006 and creates a rental order with status 0 under the id
        // logged for the oreder tag. The confirm screen stays open, so the fee remains unpaid.
        confirm.btnDown.performClick();
        waitFor(() -> prefs().getInt(ConfigType.PAY_FORM.name(), 0) == 10006);
        JsonObject order = server.record("rentalOrders", newId("oreder"));
        assertEquals(0, order.get("status").getAsInt());
        assertFalse(confirm.isFinishing());
        // After a resume, the records list has gained a row at the top, and its status text is
        // empty.
        shown.pause().resume();
        waitFor(() -> records.mRecyclerView.getChildCount() == 2);
        assertEquals("", text(row(records.mRecyclerView, 0), R.id.txt_status));
    }

    @Test
    public void rentalFeesAreOfferedOnlyToRentingDriversAndAnUnknownCodeOrDeniedCameraStops() {
        // For NEW_DRIVER the home screen keeps the payment row hidden.
        MainActivity main = home(NEW_DRIVER);
        assertEquals("赵师傅", main.txtName.getText().toString());
        assertFalse(main.findViewById(R.id.llyout_payment_manage).isShown());

        signIn(DRIVER);
        PaymentAcitvity records = launch(PaymentAcitvity.class);
        // Without camera permission, payRight starts the system permission request. A denial with
        // request code 11003 toasts the settings hint and starts nothing.
        click(records.payRight);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(records).getNextStartedActivity().getAction());
        records.onRequestPermissionsResult(11003, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请至权限中心打开本应用的相机访问权限", toast());
        assertNull(shadowOf(records).getNextStartedActivity());

        // An id the server does not know leaves the confirm screen empty: the no-data view shows,
        // the order button is hidden and the plate is blank.
        PaymentConfirmActivity confirm = launch(PaymentConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentConfirmActivity.class).putExtra("id", "no-such-car"));
        waitFor(() -> shown(confirm, "暂无数据") != null);
        assertFalse(confirm.btnDown.isShown());
        assertEquals("", confirm.txt_plateNumber.getText().toString());
    }

    @Test
    public void moneyRowsOfHomeAndEveryWorkScreenOpenTheirScreensAndOnlineShiftReportIsNotReady() {
        signIn(DRIVER);
        // Each of the six screens carries the same money rows. The loop waits for the payment row
        // to become visible because it appears only after loading for a driver it applies to.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, IntercityWorkActivity.class,
                MuangWorkActivity.class, ShuntWorkActivity.class, CharteredActivity.class, AirActivity.class)) {
            Activity a = launch(screen);
            waitFor(() -> a.findViewById(R.id.llyout_payment_manage).getVisibility() == View.VISIBLE);
            click(a.findViewById(R.id.llyout_frequent_zxbb));
            // The screen name is the assertion message, so a failure points at the screen. The
            // shift-report row only toasts that it is in development and starts nothing.
            assertEquals(screen.getName(), "此功能正在开发中", toast());
            assertNull(shadowOf(a).getNextStartedActivity());
            // rows and opened are parallel arrays: the k-th row must start the k-th activity.
            int[] rows = {R.id.llyout_water_bill, R.id.llyout_invoice_bill, R.id.llyout_payment_manage};
            Class<?>[] opened = {WaterActivity.class, InvoiceActivity.class, PaymentAcitvity.class};
            for (int k = 0; k < rows.length; k++) {
                a.findViewById(rows[k]).performClick();
                assertEquals(screen.getName(), opened[k].getName(), nextStarted(a).getComponent().getClassName());
            }
        }
    }

    /** The id the server answered with, from the screen's log of that answer. */
    private static String newId(String tag) {
        // Each log message for the tag is parsed as JSON from its first '{'. Only answers whose
        // data is a plain value count, and the last one wins; get() throws if no such answer was
        // logged.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> new JsonParser().parse(l.msg.substring(l.msg.indexOf('{'))).getAsJsonObject().get("data"))
                .filter(JsonElement::isJsonPrimitive).reduce((a, b) -> b).get().getAsString();
    }

    /** The shown view with this text, or null. */
    private static View shown(Activity a, String text) {
        // findViewsWithText collects every matching view, including hidden ones. Filtering on
        // isShown keeps the first visible match, and null means none is shown.
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }
}
