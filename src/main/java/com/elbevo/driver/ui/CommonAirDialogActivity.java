/*
 * Shows a pop-up for an incoming shuttle order, received as an AirOrder under the Intent extra
 * "message", and lets the driver accept it with a POST to order/shuttle/receiveshuttleorder.
 * onCreate sets up a fullscreen window and binds loadingLayout. showRecieveOrderDialog then fills
 * the CustomDialog, stores the order id and starts a one-second Handler countdown. The runnable,
 * the accept button and the request callbacks share recLen, isdeny and shuntConbinationId. Every
 * request outcome ends in finish, which stops the countdown and dismisses the dialog.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.AirOrder;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.UiUtils;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CommonAirDialogActivity extends Activity {
    private Dialog airOrderDialog;
    /**
     * Set only for type "7" (assignment) notices; it makes an expired countdown accept the order
     * instead of closing.
     */
    private boolean isdeny = false;
    private SyntheticVoice syntheticVoice = new SyntheticVoice();

    /**
     * Static, so it is shared across instances and can still be read after this activity finishes.
     */
    public static boolean isSuccess;//判断是否接单成功   true为成功  false为失败
    /**
     * 把长，分转换为 String H:mm
     * 例：15:03
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("H:mm");

    private TextView txtCountDown;       //倒计时
    /**
     * Seconds left; the runnable lowers it once per tick and sets it back to 30 when time runs
     * out.
     */
    private int recLen = 30;          //倒计时
    Handler handler = new Handler();
    /**
     * Each run either counts down one second and schedules itself again, or, once recLen is
     * already 0, stops rescheduling and acts. Example: the first run, 1 s after initTimer, shows
     * "29s"; the 30th shows "0s"; the 31st, about 31 s in, shows "0S".
     */
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // handler自带方法实现定时器
            if (recLen > 0) {
                recLen--;
                txtCountDown.setText(recLen + "s");
                handler.postDelayed(this, 1000);
            } else {
                txtCountDown.setText("0S");
                recLen = 30;
                if (isdeny) {
                    // Assignment notices have no ignore button and are accepted automatically when
                    // time runs out.
                    receiveOrder(shuntConbinationId);
                } else {
                    // Also reached after the driver taps ignore, because ignoring only dismisses
                    // the dialog and leaves this countdown running.
                    finish();
                }
            }

        }
    };

    private Window window;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private String shuntConbinationId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied only on API 26 and above, and only when the theme is translucent or floating; it
        // runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (UiUtils.isTranslucentOrFloating(this)) { // 背景透明时
                UiUtils.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_dialog);
        ButterKnife.bind(this);

        window = getWindow();

        // The Intent must carry an AirOrder under "message"; showRecieveOrderDialog reads its text
        // without a null check.
        AirOrder order = (AirOrder) getIntent().getSerializableExtra("message");

        showRecieveOrderDialog(order);
    }

    private void showRecieveOrderDialog(AirOrder order) {
        // Cleared each time a dialog is shown, so a true value from an earlier accept does not
        // carry over.
        isSuccess =false;
        AirOrder.Text text = order.getText();
        airOrderDialog = new CustomDialog(CommonAirDialogActivity.this, R.layout.dialog_air_order_window, R.style.dialog, Gravity.CENTER);
        txtCountDown = (TextView) airOrderDialog.findViewById(R.id.txt_dialog_count_down);
        TextView orderType = (TextView) airOrderDialog.findViewById(R.id.gt_air_type);
        TextView orderNum = (TextView) airOrderDialog.findViewById(R.id.gt_air_orderNum);
        TextView estimatedTimeOfDeparture = (TextView) airOrderDialog.findViewById(R.id.gt_air_time);
        TextView startAddress = (TextView) airOrderDialog.findViewById(R.id.gt_air_startad);
        TextView endAddress = (TextView) airOrderDialog.findViewById(R.id.gt_air_endad);
        TextView carModelName = (TextView) airOrderDialog.findViewById(R.id.gt_air_carType);
        TextView carSeatNum = (TextView) airOrderDialog.findViewById(R.id.gt_air_seat);


        TextView txtDialogRemind = (TextView) airOrderDialog.findViewById(R.id.txt_dialog_remind);
        TextView txtDialogIgnore = (TextView) airOrderDialog.findViewById(R.id.txt_dialog_ignore);
        TextView txtDialogReceiveOrder = (TextView) airOrderDialog.findViewById(R.id.txt_dialog_receive_order);


        // Type "6" hides the remind view, and type "7" hides ignore and turns on auto-accept; any
        // other type keeps both views.
        if ("6".equals(text.getType())) {  //接通知
            txtDialogRemind.setVisibility(View.GONE);
        }

        if ("7".equals(text.getType())) { //指派通知
            isdeny = true;
            txtDialogIgnore.setVisibility(View.GONE);
        }

        // orderType 1 is shown as 接站; any other value, such as 0 or 2, is shown as 送站.
        if (text.getInformation().getText().getData().getOrderType() == 1) {
            orderType.setText("接站");
        } else {
            orderType.setText("送站");
        }
        orderNum.setText(text.getInformation().getText().getData().getOrderNum());
        estimatedTimeOfDeparture.setText(text.getInformation().getText().getData().getEstimatedTimeOfDeparture());
        startAddress.setText(text.getInformation().getText().getData().getStartAddress());
        endAddress.setText(text.getInformation().getText().getData().getEndAddress());
        carModelName.setText(text.getInformation().getText().getData().getCarModelName());
        carSeatNum.setText(text.getInformation().getText().getData().getCarSeatNum()+"座");

        // Kept in a field because receiveOrder sends this value, whether the button or the
        // countdown triggers it.
        shuntConbinationId = text.getInformation().getText().getData().getId();

        txtDialogReceiveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown so its expiry branch cannot send a second request or close
                // the activity while this one is pending.
                handler.removeCallbacks(runnable);
                receiveOrder(shuntConbinationId);
            }
        });
        txtDialogIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                airOrderDialog.dismiss();
            }
        });
        initTimer(); //开始计时
        // Stops an outside touch from cancelling the dialog.
        airOrderDialog.setCanceledOnTouchOutside(false);
        airOrderDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats finish's cleanup for a destruction that does not pass through finish; any
        // exception thrown here is swallowed.
        try {
            handler.removeCallbacks(runnable);
            if (airOrderDialog != null) {
                airOrderDialog.dismiss();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void finish() {
        // Removing the pending runnable stops a later tick from calling finish or receiveOrder on
        // a closed activity, and dismissing the dialog keeps its window from outliving the
        // activity.
        super.finish();
        try {
            handler.removeCallbacks(runnable);
            if (airOrderDialog != null) {
                airOrderDialog.dismiss();
            }
        } catch (Throwable e) {

        }
    }
    //开始执行倒计时
    private void initTimer() {
        handler.postDelayed(runnable, 1000);
    }
    private void receiveOrder(String id) {
        // The loading state stays until one of the three callbacks sets it back to Success.
        loadingLayout.setStatus(LoadingLayout.Loading);

        /*接单*/
        Map<String, Object> params = new HashMap<String, Object>();
        // The body carries shuntConbinationId under the key shuntOrderid, wrapped by
        // CommonMethod.getParams.
        params.put("shuntOrderid", shuntConbinationId);

        RestClient.builder()
                .url("order/shuttle/receiveshuttleorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean responseBean = JSONObject.parseObject(response,
                                CommonResponseBean.class);
                        // "0000" means the order was accepted: the code announces it by voice,
                        // shows a toast, sets isSuccess and closes.
                        if (responseBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            //音频
                            syntheticVoice.syntheticVoice("接单成功", CommonAirDialogActivity.this);
                            Toast.makeText(CommonAirDialogActivity.this, "接单成功！", Toast.LENGTH_SHORT).show();
                            isSuccess = true;
                            finish();
                        } else if (responseBean.getCode().equals("1401")) {
                            // "1401" hands the expired session to CommonMethod.tokenTimeOut before
                            // closing; any other code shows the server's msg instead.
                            CommonMethod.tokenTimeOut(CommonAirDialogActivity.this);
                            finish();
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonAirDialogActivity.this, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failure or error closes the activity without a message and leaves
                        // isSuccess false.
                        loadingLayout.setStatus(LoadingLayout.Success);
                        finish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        finish();
                    }
                })
                .build()
                .post();
    }

}
