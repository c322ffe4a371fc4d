/*
 * Drives the violations and insurance-policy screens end to end against the test server, asserting
 * on views, toasts and the server's stored driver record. The violation test confirms the reminder
 * dialog on the home screen, then the plate dialog, and checks the two listed violations in the
 * server's order. The refresh test uses an account with no chosen plate and fakes a
 * pull-to-refresh through pull(). The upload test fills all three policy slots from one temporary
 * image file, then saves and submits, so the server record can be checked for three stored paths.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.dialog.BottomSheetListDialog;
import com.elbevo.driver.dialog.LicensePlateDialog;
import com.elbevo.driver.dialog.ViolationDialog;
import com.elbevo.driver.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Violations per car; document upload. */
public class DocumentsAndViolationsJobTest extends JobTestBase {

    @Test
    public void violationReminderLeadsToTheChosenCarsViolations() {
        signIn(DRIVER);
        MainActivity main = launch(MainActivity.class);
        // Confirming the reminder starts the violations screen that open() picks up next.
        dialog(ViolationDialog.class).findViewById(R.id.tv_confirm).performClick();
        ViolateRegulationsActivity v = open(ViolateRegulationsActivity.class, main);

        dialog(LicensePlateDialog.class).findViewById(R.id.tv_confirm).performClick();
        // Rows appear asynchronously after the plate dialog closes, so the count is polled.
        waitFor(() -> v.rvRecyclerView.getChildCount() == 2);
        assertEquals("粤A12345", v.tvChooseCarNumView.getText().toString());
        assertEquals("2", v.tvViolationCountView.getText().toString());
        // The two status texts are checked by position, so the list must keep the server's order.
        assertEquals("未处理", text(v.rvRecyclerView.getChildAt(0), R.id.tv_status));
        assertEquals("已处理", text(v.rvRecyclerView.getChildAt(1), R.id.tv_status));
    }

    @Test
    public void refreshWithoutACarAsksForAPlate() throws Exception {
        signIn(LOCKED_DRIVER);
        ViolateRegulationsActivity v = launch(ViolateRegulationsActivity.class);
        // For this account confirming leaves no plate chosen, which is what the toast after the
        // refresh reports.
        dialog(LicensePlateDialog.class).findViewById(R.id.tv_confirm).performClick();
        pull(v.srlSwipeRefresh);
        assertEquals("请选择车牌号码", toast());
        // The refused refresh must not load any rows.
        assertEquals(0, v.rvRecyclerView.getChildCount());
    }

    /**
     * Simulates a finger dragging straight down the layout, then ends the refresh animation so the
     * layout reports the refresh.
     */
    private static void pull(ViewGroup v) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty ACTION_MOVE events step y from 20 to 400 by 20, each stamped y ms after the down
        // event, so the drag covers 390 px from its start at y=10.
        for (int y = 20; y <= 400; y += 20) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        // The up event lands where the last move ended, 500 ms after the down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // Robolectric draws no frames, so the spinner's animation end that reports the refresh is called by hand.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected on View, so invoking it from this package needs
        // setAccessible first.
        end.setAccessible(true);
        end.invoke(v.getChildAt(1));
    }

    @Test
    public void policiesAreUploadedSavedAndSubmittedForReview() throws Exception {
        AssetsUploadActivity assets = launch(AssetsUploadActivity.class, fromHome(R.id.llyout_assets_upload, AssetsUploadActivity.class));
        waitFor(() -> "审核失败".contentEquals(assets.tvStatusView.getText()));
        assets.btnSubmitView.performClick();
        assertEquals("请上传三张保险单照片", toast());
        idle();

        assets.findViewById(R.id.ll_policy).performClick();
        UploadPolicyActivity up = open(UploadPolicyActivity.class, assets);
        up.btnSaveView.performClick();
        assertEquals("请上传三张保险单", toast());
        idle();
        // The picked file is a real PNG copied from the app's resources into a temp file, so the
        // upload sends actual image bytes.
        File photo = File.createTempFile("policy", ".png");
        Files.write(photo.toPath(), Files.readAllBytes(new File("src/main/res/mipmap/turn_on.png").toPath()));
        for (int id : new int[]{R.id.iv_policy_1, R.id.iv_policy_2, R.id.iv_policy_3}) {
            up.findViewById(id).performClick();
            // The bottom sheet's second line is the choice that starts a content picker, as the
            // GET_CONTENT check below confirms.
            dialog(BottomSheetListDialog.class).findViewById(R.id.txt_dialog_second_line).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // Returning RESULT_OK with the file URI delivers the pick as the system picker would.
            shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Each slot waits for the dialog opened by its pick to close before the next slot is
            // clicked.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        up.btnSaveView.performClick();
        // With all three slots filled, saving finishes the upload screen and the asset screen then
        // reports the policy as uploaded.
        assertTrue(up.isFinishing());
        waitFor(() -> "已上传".contentEquals(assets.tvPolicyView.getText()));

        assets.btnSubmitView.performClick();
        waitFor(() -> "审核中".contentEquals(assets.tvStatusView.getText()));
        // The submitted record holds status "0" and three image paths, the last of which must end
        // in /files/ plus digits and .png, such as .../files/12345.png.
        JsonObject info = server.driver(DRIVER).getAsJsonObject("info");
        assertEquals("0", info.get("status").getAsString());
        assertEquals(3, info.getAsJsonArray("insurancePolicyImgs").size());
        assertTrue(info.getAsJsonArray("insurancePolicyImgs").get(2).getAsString().matches(".*/files/\\d+\\.png"));
    }
}
