/*
 * Shows a full-screen offer dialog for one in-city order, which arrives as a MuangOrder in the
 * launching intent. The dialog fills in the order's addresses, departure time and price, and reads
 * a summary aloud through SyntheticVoice. A 30-second countdown, driven by handler and runnable,
 * either auto-accepts the order or closes the screen when it runs out, depending on isdeny. The
 * accept button and the countdown both post to the accept endpoint, while the ignore/refuse button
 * either closes the screen or opens a confirmation that posts to the deny endpoint. Every network
 * outcome ends in finish(), which stops the countdown and dismisses the order dialog.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.MuangOrder;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.UiUtils;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommonMuangDialogActivity extends Activity {

    /**
     * Static, so the result outlives this activity instance; it is reset to false each time an
     * order dialog is shown and set true only when an accept request returns code "0000".
     */
    public static boolean isSuccess;
    /**
     * Order dialog built in showRecieveOrderDialog; it is kept as a field so finish() and
     * onDestroy() can dismiss it, and it is passed to the refuse confirmation so that a confirmed
     * refusal closes it too.
     */
    private Dialog shuntOrderDialog;
    /**
     * Refusal confirmation dialog, kept so that finish() and onDestroy() can dismiss it if it is
     * still open.
     */
    private Dialog refuseOrdersDialog;
    /**
     * true代表实时单
     * false代表预约单
     */
    private boolean isSendOrders = true, refuseOrders = false, isdeny = false;
    /**
     * 订单id
     */
    private String shuntConbinationId;
    private SyntheticVoice syntheticVoice = new SyntheticVoice();
    /**
     * Pattern "H:mm" prints the hour without a leading zero, e.g. a departure at 09:05 shows as
     * "9:05" and one at 14:30 as "14:30".
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("H:mm");
    /**
     * Seconds left on the countdown; runnable counts it down and sets it back to 30 when it
     * expires.
     */
    private int recLen = 30;
    private Window window;
    /**
     * Assigned in showRecieveOrderDialog before initTimer posts the first tick, so runnable never
     * finds it null.
     */
    private TextView txtCountDown;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so each
     * tick and its text updates run on the main thread.
     */
    Handler handler = new Handler();
    /**
     * One tick per second, starting from recLen 30: the first tick shows "29s", the thirtieth
     * shows "0s", and the thirty-first finds 0, shows "0S" and restores 30. The tick reschedules
     * itself only while time remains, so the expiry branch runs once per initTimer call.
     */
    Runnable runnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            if (recLen > 0) {
                //让 recLen减1
                recLen--;
                txtCountDown.setText("" + recLen + "s");
                //重新发送消息
                handler.postDelayed(this, 1000);
            } else {
                //当 recLen小于=0时结束
                txtCountDown.setText("0S");
                recLen = 30;
                // When isdeny is set, letting the timer run out accepts the order instead of
                // dropping it; otherwise the offer just closes.
                if (isdeny) {
                    receiveSendOrder();
                } else {
                    CommonMuangDialogActivity.this.finish();
                }
            }
        }
    };
    /**
     * 正在加载
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On Android O and later, UiUtils.fixOrientation is applied before super.onCreate, but
        // only when this window is translucent or floating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(CommonMuangDialogActivity.this);
        }
        super.onCreate(savedInstanceState);
        // Hides the status bar so the dialog activity covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_dialog);
        // Must follow setContentView, because the binding looks up loading_layout in the window's
        // decor view; loadingLayout is null until then.
        ButterKnife.bind(this);
        window = this.getWindow();
        Intent intent = getIntent();
        // The launching intent must carry a MuangOrder under "message"; without it pushMessageBean
        // is null and showRecieveOrderDialog throws on its first getText() call.
        MuangOrder pushMessageBean = (MuangOrder) intent.getSerializableExtra("message");
        showRecieveOrderDialog(pushMessageBean);
    }

    /**
     * Builds and shows the dialog from one MuangOrder. It fills the views, takes the title and
     * isdeny from the push type, takes the wording and ignore/refuse behaviour from cityorderType,
     * wires the accept button, and only then starts the countdown and shows the dialog. Nearly
     * every value comes through the getInformation().getText().getData() chain, so a null link
     * anywhere in it throws before the dialog appears.
     */
    private void showRecieveOrderDialog(final MuangOrder messageBean) {
        // Cleared here so that a success from an earlier offer is not read as this one's.
        isSuccess = false;
        final MuangOrder.Text bean = messageBean.getText();
        // The views below are looked up in this dialog's own content, not in the activity layout.
        shuntOrderDialog = new CustomDialog(CommonMuangDialogActivity.this, R.layout.dialog_muang_order_receiving, R.style.dialog, Gravity.CENTER);
        LinearLayout llyoutDialogTitle = (LinearLayout) shuntOrderDialog.findViewById(R.id.llyout_dialog_title);
        TextView txtDialogTitle = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_title);
        txtCountDown = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_count_down);
        TextView txtDialogTime = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_time);
        TextView txtDialogFirstLine = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_first_line);
        TextView txtItemFirstTime = (TextView) shuntOrderDialog.findViewById(R.id.txt_item_first_time);
        TextView txtDialogFirstStation = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_first_station);
        TextView txtDialogFirstPlace = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_first_place);
        TextView txtDialogPrice = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_price);
        TextView txtDialogIgnore = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_ignore);
        TextView txtDialogReceiveOrder = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_receive_order);
        TextView txtDialogRemind = (TextView) shuntOrderDialog.findViewById(R.id.txt_dialog_remind);
        txtDialogFirstStation.setText(bean.getInformation().getText().getData().getStartAddress());
        txtDialogFirstPlace.setText(bean.getInformation().getText().getData().getEndAddress());
        // Order id used by all three requests: it is sent as "shuntOrderid" when accepting and as
        // "id" when refusing.
        shuntConbinationId = bean.getInformation().getText().getData().getId();

        String time;
        // Any parse problem, including a Throwable from TimeUtils.StrToDate, leaves time empty, so
        // the spoken summary simply leaves out the time and the dialog is still shown.
        try {
            Date myDate = TimeUtils.StrToDate(bean.getInformation().getText().getData().getEstimatedTimeOfDeparture());
            if (null != myDate) {
                time = formatter.format(myDate);
            } else {
                time = "";
            }
        } catch (Throwable e) {
            time = "";
        }

        // Push type "4" sets isdeny. That selects the dispatch title and the orange header, and it
        // changes what both the ignore button and countdown expiry do. Every other type gets the
        // blue header. A null type throws here, because equals is called on it.
        if (messageBean.getText().getType().equals("4")) {
            isdeny = true;
            txtDialogTitle.setText("城内派单");
            llyoutDialogTitle.setBackgroundColor(getResources().getColor(R.color.orange));
        } else {
            txtDialogTitle.setText("城内订单");
            isdeny = false;
            llyoutDialogTitle.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        // cityorderType 0 and 1 select the real-time and reservation wording. Any other value only
        // blanks this line, so no voice plays and the ignore button gets no listener.
        if (bean.getInformation().getText().getData().getCityorderType() == 0) {
            isSendOrders = true;
            txtDialogFirstLine.setText("实时订单");
            // Spoken text is the order kind, the formatted time (possibly empty), then the pickup
            // and drop-off addresses, joined without separators.
            String voiceBroadcastResult = "实时用车时间" + time + "上车地点" + bean.getInformation().getText().getData().getStartAddress() + "下车地点" + bean.getInformation().getText().getData().getEndAddress();
            syntheticVoice.syntheticVoice(voiceBroadcastResult, CommonMuangDialogActivity.this);
            txtDialogIgnore.setText("拒绝服务");
            // Reads isdeny when tapped: a dispatched order opens the refuse confirmation with the
            // current deny count, and any other order just closes the screen.
            txtDialogIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isdeny) {
                        showRefuseOrdersDialog(bean.getInformation().getText().getData().getDenyCount(), shuntOrderDialog);
                    } else {
                        CommonMuangDialogActivity.this.finish();
                    }
                }
            });
            // For a non-dispatched order, the button is relabelled to ignore and the reminder
            // hidden only when getDenyCount() is 0; with any other count, the refuse label and the
            // reminder line stay visible.
            if (!isdeny) {
                if (bean.getInformation().getText().getData().getDenyCount() == 0) {
                    txtDialogIgnore.setVisibility(View.VISIBLE);
                    txtDialogIgnore.setText("忽略");
                    txtDialogRemind.setVisibility(View.GONE);
                }
            } else {
                if (bean.getInformation().getText().getData().getDenyCount() >= 3) {
                    txtDialogIgnore.setVisibility(View.GONE);
                    txtDialogRemind.setText("本月拒单次数已用完，无法拒单");
                }
            }

        } else if (bean.getInformation().getText().getData().getCityorderType() == 1) {
            isSendOrders = false;
            txtDialogFirstLine.setText("预约订单");
            String voiceBroadcastResult = "预约用车时间" + time + "上车地点" + bean.getInformation().getText().getData().getStartAddress() + "下车地点" + bean.getInformation().getText().getData().getEndAddress();
            syntheticVoice.syntheticVoice(voiceBroadcastResult, CommonMuangDialogActivity.this);
            // For reservations, dispatched orders keep the refuse label and the reminder, unless
            // the deny count has reached 3, which hides the button; others show ignore and hide
            // the reminder.
            if (isdeny) {
                txtDialogIgnore.setText("拒绝服务");
                if (bean.getInformation().getText().getData().getDenyCount() >= 3) {
                    txtDialogIgnore.setVisibility(View.GONE);
                    txtDialogRemind.setText("本月拒单次数已用完，无法拒单");
                }
            } else {
                txtDialogIgnore.setText("忽略");
                txtDialogRemind.setVisibility(View.GONE);
            }
            txtDialogIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isdeny) {
                        showRefuseOrdersDialog(bean.getInformation().getText().getData().getDenyCount(), shuntOrderDialog);
                    } else {
                        CommonMuangDialogActivity.this.finish();
                    }
                }
            });
        } else {
            txtDialogFirstLine.setText("");
        }
        // Shows the raw getTheoryPrice value with no formatting or currency.
        txtDialogPrice.setText("" + bean.getInformation().getText().getData().getTheoryPrice());
        txtDialogReceiveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same request as the countdown's auto-accept, through receiveOrder.
                handler.removeCallbacks(runnable);
                receiveOrder();
            }
        });
        // The countdown starts before the dialog is shown. The dialog cannot be cancelled with the
        // back key or an outside touch, so only its buttons, the countdown or finish() close it.
        initTimer();
        shuntOrderDialog.setCanceledOnTouchOutside(false);
        shuntOrderDialog.setCancelable(false);
        shuntOrderDialog.show();
    }

    /**
     * Every exit path runs through here, including every network callback, so the pending tick is
     * removed and the order dialog dismissed; without removeCallbacks the runnable could still
     * fire on a finishing activity. Errors during this cleanup are swallowed.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            handler.removeCallbacks(runnable);
            if (shuntOrderDialog != null) {
                shuntOrderDialog.dismiss();
            }
            if (refuseOrdersDialog != null) {
                refuseOrdersDialog.dismiss();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup for a destroy that did not pass through finish(); any error is
        // swallowed here as well.
        super.onDestroy();
        try {
            handler.removeCallbacks(runnable);
            if (shuntOrderDialog != null) {
                shuntOrderDialog.dismiss();
            }
            if (refuseOrdersDialog != null) {
                refuseOrdersDialog.dismiss();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 初始化计时器
     */
    private void initTimer() {
        // First tick comes after one second; from there runnable reposts itself.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Manual accept. Code "0000" hides loading, speaks and toasts success, sets isSuccess and
     * closes. Code "1401" hands off to CommonMethod.tokenTimeOut and closes without hiding
     * loading. Any other code toasts the server's message and closes. Failure and error also close
     * without a message, so after one attempt the offer is gone whatever the result.
     */
    private void receiveOrder() {
        //显示正在加载
        loadingLayout.setStatus(LoadingLayout.Loading);

        final Map<String, Object> params = new HashMap<>();
        // The map is wrapped by CommonMethod.getParams and sent as the raw request body.
        params.put("shuntOrderid", shuntConbinationId);

        RestClient.builder()
                .url("order/cityorder/acceptcityorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // getCode() is called directly, so a response with no code throws inside
                        // this callback.
                        if (commonResponseBean.getCode().equals("0000")) {
                            //隐藏正在加载
                            loadingLayout.setStatus(LoadingLayout.Success);

                            //播放接单成功语音
                            syntheticVoice.syntheticVoice("接单成功", CommonMuangDialogActivity.this);

                            Toast.makeText(CommonMuangDialogActivity.this, "接单成功！", Toast.LENGTH_SHORT).show();

                            isSuccess = true;

                            finish();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CommonMuangDialogActivity.this);
                            finish();
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this, commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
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

    /**
     * 显示拒绝该单弹框
     */
    @SuppressLint("SetTextI18n")
    private void showRefuseOrdersDialog(final int refuseorderscount, final Dialog shuntOrderDialog) {
        final CustomDialog dialog = new CustomDialog(CommonMuangDialogActivity.this, R.layout.dialog_confirm_refuse_order, R.style.dialog, Gravity.CENTER);
        refuseOrdersDialog = dialog;
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_dialog_cancle);
        TextView txtConfirm = (TextView) dialog.findViewById(R.id.txt_dialog_confirm);
        TextView txtRefuseCount = (TextView) dialog.findViewById(R.id.txt_dialog_refuse_orders_count);

        if (isdeny){
            txtRefuseCount.setText("剩余拒单次数：" + (3 - refuseorderscount));
        }else{
            txtRefuseCount.setText("本月剩余拒单次数：" + refuseorderscount);
        }

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refuseOrder only starts the request. Both dialogs close at once, while the
                // activity itself closes when the response, failure or error arrives.
                handler.removeCallbacks(runnable);
                refuseOrder();
                shuntOrderDialog.dismiss();
                dialog.dismiss();
            }
        });

        // Like the offer dialog, this one can be closed only by its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 自然拒绝订单
     */
    private void refuseOrder() {
        //显示正在加载
        loadingLayout.setStatus(LoadingLayout.Loading);

        // Refusal posts the order id as "id" to the deny endpoint. Results are handled as in
        // receiveOrder, except that success gives a toast without speech and sets refuseOrders
        // rather than isSuccess.
        final Map<String, Object> params = new HashMap<>();
        params.put("id", shuntConbinationId);

        RestClient.builder()
                .url("order/cityorder/denycityorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            //隐藏正在加载
                            loadingLayout.setStatus(LoadingLayout.Success);
                            refuseOrders = true;
                            Toast.makeText(CommonMuangDialogActivity.this, "拒单成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CommonMuangDialogActivity.this);
                            finish();
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this, commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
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

    /**
     * 强制接单
     */
    private void receiveSendOrder() {
        //显示正在加载
        loadingLayout.setStatus(LoadingLayout.Loading);

        // Only runnable calls this, on expiry with isdeny set. The request and every outcome are
        // the same as in receiveOrder, so a change to one belongs in both.
        final Map<String, Object> params = new HashMap<>();
        params.put("shuntOrderid", shuntConbinationId);

        RestClient.builder()
                .url("order/cityorder/acceptcityorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            //隐藏正在加载
                            loadingLayout.setStatus(LoadingLayout.Success);

                            //播放接单成功语音
                            syntheticVoice.syntheticVoice("接单成功", CommonMuangDialogActivity.this);

                            Toast.makeText(CommonMuangDialogActivity.this, "接单成功！", Toast.LENGTH_SHORT).show();

                            isSuccess = true;

                            finish();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CommonMuangDialogActivity.this);
                            finish();
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonMuangDialogActivity.this, commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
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
