/*
 * Shows a full-screen order prompt for a driver from a SendOrderBean passed in the launching
 * intent, then lets the driver accept or refuse it through server calls. onCreate hands the bean
 * to showRecieveOrderDialog, which fills a CustomDialog and starts a 30-second countdown driven by
 * a Handler and Runnable. The order type picks the title, colour and button behaviour, and sets
 * isSendOrders, which the countdown reads when it expires. At that point the prompt either accepts
 * the order automatically or just closes. The three request methods share shuntConbinationId and
 * the refuseOrders flag, and each closes the activity right after posting.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elbevo.driver.bean.SendOrderBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.util.HashMap;
import java.util.Map;

public class CommonDialogActivity extends Activity {
    /**
     * Countdown label inside the order dialog; it is looked up in showRecieveOrderDialog and only
     * written by the timer runnable, so that method must run before the first tick.
     */
    private TextView txtCountDown;
    /**
     * Read when the countdown reaches zero: true means the order is accepted automatically through
     * receiveSendOrder, false means the activity just closes. Types "2" and "4" set it true, types
     * "1" and "3" set it false.
     */
    private boolean isSendOrders = true;
    /**
     * Set to true once a refusal or a dispatch acceptance succeeds, so that the expired countdown
     * does not submit a second acceptance for the same order.
     */
    private boolean refuseOrders = false;
    private SyntheticVoice syntheticVoice = new SyntheticVoice();
    private Window window;
    /**
     * Order id read from the pushed data; it is sent as the "shuntOrderid" parameter by all three
     * request methods.
     */
    private String shuntConbinationId;
    /**
     * Kept as a field so that onDestroy can dismiss it and the refuse dialog can close it after a
     * confirmed refusal.
     */
    private Dialog shuntOrderDialog;
    /**
     * Refusal confirmation dialog, kept so that onDestroy can dismiss it if it is still open.
     */
    private Dialog refuseOrdersDialog;
    /**
     * Loading overlay bound by ButterKnife; each request sets it to Loading before posting and
     * back to Success in every callback path except the 1401 response.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so that the prompt covers the status
        // bar when it appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_dialog);
        ButterKnife.bind(this);
        window = this.getWindow();
        // The launching intent must carry a SendOrderBean under the "message" key, because
        // showRecieveOrderDialog dereferences it straight away.
        SendOrderBean bean = (SendOrderBean) getIntent().getSerializableExtra("message");
        showRecieveOrderDialog(bean);
    }

    private void showRecieveOrderDialog(SendOrderBean bean1) {
        // All displayed values are read from the nested path getInformation().getText().getData()
        // below this TextBeanX.
        SendOrderBean.TextBeanX bean = bean1.getText();
        // The dialog belongs to this activity, so each view below is looked up in the dialog and
        // not in the activity layout.
        shuntOrderDialog = new CustomDialog(this, R.layout.dialog_order_receiving, R.style.dialog, Gravity.CENTER);
        txtCountDown = shuntOrderDialog.findViewById(R.id.txt_dialog_count_down);//倒计时
        LinearLayout llyoutTitle = shuntOrderDialog.findViewById(R.id.llyout_dialog_title);
        TextView txtDialogTime = shuntOrderDialog.findViewById(R.id.txt_dialog_time);
        TextView txtFirstPlace = shuntOrderDialog.findViewById(R.id.txt_dialog_first_place);
        TextView txtSecondPlace = shuntOrderDialog.findViewById(R.id.txt_dialog_second_place);
        TextView txtThirdPlace = shuntOrderDialog.findViewById(R.id.txt_dialog_third_place);
        TextView txtFirstLine = shuntOrderDialog.findViewById(R.id.txt_dialog_first_line);
        TextView txtFirstTime = shuntOrderDialog.findViewById(R.id.txt_item_first_time);
        TextView txtSecondLine = shuntOrderDialog.findViewById(R.id.txt_dialog_second_line);
        TextView txtSecondTime = shuntOrderDialog.findViewById(R.id.txt_item_second_time);
        TextView txtThirdLine = shuntOrderDialog.findViewById(R.id.txt_dialog_third_line);
        TextView txtThirdTime = shuntOrderDialog.findViewById(R.id.txt_item_third_time);
        LinearLayout llyoutFirstTag = shuntOrderDialog.findViewById(R.id.llyout_dialog_first_tag);
        LinearLayout llyoutSecondTag = shuntOrderDialog.findViewById(R.id.llyout_dialog_second_tag);
        LinearLayout llyoutThirdTag = shuntOrderDialog.findViewById(R.id.llyout_dialog_third_tag);
        TextView txtRidersAmount = shuntOrderDialog.findViewById(R.id.txt_dialog_riders_amount);
        TextView txtPrice = shuntOrderDialog.findViewById(R.id.txt_dialog_price);
        TextView txtIgnore = shuntOrderDialog.findViewById(R.id.txt_dialog_ignore);
        TextView txtReceiveOrder = shuntOrderDialog.findViewById(R.id.txt_dialog_receive_order);
        TextView txtRemind = shuntOrderDialog.findViewById(R.id.txt_dialog_remind);
        TextView txtTitle = shuntOrderDialog.findViewById(R.id.txt_dialog_title);
        TextView txtFirstStation = shuntOrderDialog.findViewById(R.id.txt_dialog_first_station);
        TextView txtSecondStation = shuntOrderDialog.findViewById(R.id.txt_dialog_second_station);
        TextView txtThirdStation = shuntOrderDialog.findViewById(R.id.txt_dialog_third_station);

        txtDialogTime.setText(bean.getInformation().getText().getData().getShuntConStartTime());
        // Stored for the request methods, which may run later from a click or from the countdown.
        shuntConbinationId = bean.getInformation().getText().getData().getShuntOrderConbinationId();
        txtRidersAmount.setText(bean.getInformation().getText().getData().getPeopleNum());
        txtPrice.setText(bean.getInformation().getText().getData().getPrice());
        //弹出框内容显示
        switch (bean.getType()) {
            case "1":
                // Type "1" is a plain shunt order: the ignore button only closes the activity, and
                // accepting goes through receiveOrder to the accept-shunt-city endpoint.
                syntheticVoice.syntheticVoice("您有一条新的分流订单，请及时处理！", this);
                txtRemind.setVisibility(View.GONE);
                txtIgnore.setText("忽略");
                txtIgnore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                txtTitle.setText("分流单");
                llyoutTitle.setBackgroundColor(getResources().getColor(R.color.blue));
                // With isSendOrders false, the countdown closes the prompt unanswered instead of
                // accepting.
                isSendOrders = false;
                txtReceiveOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receiveOrder();
                    }
                });
                break;
            // Type "2" is an assigned order: ignoring opens a confirmation that shows the
            // remaining deny count, and accepting goes through receiveSendOrder.
            case "2":
                isSendOrders = true;
                syntheticVoice.syntheticVoice("您有一条新的指派订单，请及时处理！", this);
                txtRemind.setVisibility(View.VISIBLE);
                txtIgnore.setText("忽略指派");
                txtIgnore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deny count is passed as text only for display in the confirmation
                        // dialog; refusing is sent to the server only after the driver confirms
                        // there.
                        showRefuseOrdersDialog(((SendOrderBean.TextBeanX) bean).getInformation().getText().getData().getDenyCount(), shuntOrderDialog);
                    }
                });
                // A deny count of exactly "0" hides the ignore button and replaces the reminder
                // with a notice that no refusals are left this month. The driver can then only
                // accept, or let the countdown accept.
                if ("0".equals(bean.getInformation().getText().getData().getDenyCount())) {
                    txtIgnore.setVisibility(View.GONE);
                    txtRemind.setText("本月拒单次数已用完，无法拒单");
                }
                txtReceiveOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receiveSendOrder();
                    }
                });
                txtTitle.setText("分流派单");
                llyoutTitle.setBackgroundColor(getResources().getColor(R.color.orange));
                break;
            // Type "3" sets no listener on the receive button, so the driver can only ignore it or
            // let the countdown close it.
            case "3":
                isSendOrders = false;
                txtRemind.setVisibility(View.GONE);
                txtIgnore.setText("忽略");
                txtIgnore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                txtTitle.setText("城内定单");
                llyoutTitle.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            // Type "4" refuses like type "2" but sets no receive listener; acceptance happens only
            // when the countdown expires and calls receiveSendOrder.
            case "4":
                isSendOrders = true;
                txtRemind.setVisibility(View.VISIBLE);
                txtIgnore.setText("忽略指派");
                txtIgnore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRefuseOrdersDialog(((SendOrderBean.TextBeanX) bean).getInformation().getText().getData().getDenyCount(), shuntOrderDialog);
                    }
                });
                if ("0".equals(bean.getInformation().getText().getData().getDenyCount())) {
                    txtIgnore.setVisibility(View.GONE);
                    txtRemind.setText("本月拒单次数已用完，无法拒单");
                }
                txtTitle.setText("城内派单");
                llyoutTitle.setBackgroundColor(getResources().getColor(R.color.orange));
                break;
        }
        //显示线路和地址
        if (bean.getInformation().getText().getData().getOrderDetails().size() == 1) {
            llyoutSecondTag.setVisibility(View.GONE);
            llyoutThirdTag.setVisibility(View.GONE);
            txtSecondLine.setVisibility(View.GONE);
            txtSecondTime.setVisibility(View.GONE);
            txtThirdLine.setVisibility(View.GONE);
            txtThirdTime.setVisibility(View.GONE);
            // For order type "送" the station name goes to the station label and the address to the
            // place label; every other type swaps them. The same rule is repeated for each row
            // below.
            if ("送".equals(bean.getInformation().getText().getData().getOrderDetails().get(0).getOrderType())) {
                txtFirstStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getVicinageStationName());
                txtFirstPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getAddress());
            } else {
                txtFirstPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getVicinageStationName());
                txtFirstStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getAddress());
            }
            txtFirstLine.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getShiftName());
            // The shift time is passed through TimeUtils.StringToDate before the "班次时间：" prefix is
            // added.
            txtFirstTime.setText("班次时间：" + TimeUtils.StringToDate(bean.getInformation().getText().getData().getOrderDetails().get(0).getShiftTime()));
        } else if (bean.getInformation().getText().getData().getOrderDetails().size() == 2) {
            llyoutThirdTag.setVisibility(View.GONE);
            txtThirdLine.setVisibility(View.GONE);
            txtThirdTime.setVisibility(View.GONE);
            if ("送".equals(bean.getInformation().getText().getData().getOrderDetails().get(0).getOrderType())) {
                txtFirstStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getVicinageStationName());
                txtFirstPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getAddress());
            } else {
                txtFirstPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getVicinageStationName());
                txtFirstStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getAddress());
            }
            txtFirstLine.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getShiftName());
            txtFirstTime.setText("班次时间：" + TimeUtils.StringToDate(bean.getInformation().getText().getData().getOrderDetails().get(0).getShiftTime()));

            if ("送".equals(bean.getInformation().getText().getData().getOrderDetails().get(1).getOrderType())) {
                txtSecondStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getVicinageStationName());
                txtSecondPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getAddress());
            } else {
                txtSecondPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getVicinageStationName());
                txtSecondStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getAddress());
            }
            txtSecondLine.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getShiftName());
            txtSecondTime.setText("班次时间：" + TimeUtils.StringToDate(bean.getInformation().getText().getData().getOrderDetails().get(1).getShiftTime()));
        } else {
            if ("送".equals(bean.getInformation().getText().getData().getOrderDetails().get(0).getOrderType())) {
                txtFirstStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getVicinageStationName());
                txtFirstPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getAddress());
            } else {
                txtFirstPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getVicinageStationName());
                txtFirstStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getAddress());
            }
            txtFirstLine.setText(bean.getInformation().getText().getData().getOrderDetails().get(0).getShiftName());
            txtFirstTime.setText("班次时间：" + TimeUtils.StringToDate(bean.getInformation().getText().getData().getOrderDetails().get(0).getShiftTime()));

            if ("送".equals(bean.getInformation().getText().getData().getOrderDetails().get(1).getOrderType())) {
                txtSecondStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getVicinageStationName());
                txtSecondPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getAddress());
            } else {
                txtSecondPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getVicinageStationName());
                txtSecondStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getAddress());
            }
            txtSecondLine.setText(bean.getInformation().getText().getData().getOrderDetails().get(1).getShiftName());
            txtSecondTime.setText("班次时间：" + TimeUtils.StringToDate(bean.getInformation().getText().getData().getOrderDetails().get(1).getShiftTime()));

            if ("送".equals(bean.getInformation().getText().getData().getOrderDetails().get(2).getOrderType())) {
                txtThirdStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(2).getVicinageStationName());
                txtThirdPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(2).getAddress());
            } else {
                txtThirdPlace.setText(bean.getInformation().getText().getData().getOrderDetails().get(2).getVicinageStationName());
                txtThirdStation.setText(bean.getInformation().getText().getData().getOrderDetails().get(2).getAddress());
            }
            txtThirdLine.setText(bean.getInformation().getText().getData().getOrderDetails().get(2).getShiftName());
            txtThirdTime.setText("班次时间：" + TimeUtils.StringToDate(bean.getInformation().getText().getData().getOrderDetails().get(2).getShiftTime()));
        }

        // The countdown starts only after every view is filled, so the first tick one second later
        // can safely write to txtCountDown.
        initTimer();
        // With outside touches ignored, the dialog ends only through its buttons, the countdown or
        // onDestroy.
        shuntOrderDialog.setCanceledOnTouchOutside(false);
        shuntOrderDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止倒计时，避免页面关闭后自动接单
        handler.removeCallbacks(runnable);
        // The dialog is dismissed here so that it does not outlive the activity that owns its
        // window.
        if (shuntOrderDialog != null) {
            shuntOrderDialog.dismiss();
        }
        if (refuseOrdersDialog != null) {
            refuseOrdersDialog.dismiss();
        }
    }

    //分流派单确认接单
    private void receiveSendOrder() {
        // Accepts an assigned order, whether the driver tapped accept or the countdown expired. A
        // "0000" reply shows a toast, sets refuseOrders, and posts a Message with what 0 to
        // ShuntWorkActivity.sendMessage. A "1401" reply goes to CommonMethod.tokenTimeOut, and any
        // other code shows the server's msg.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("shuntOrderid", shuntConbinationId);
        RestClient.builder()
                .url("order/shuntorder/acceptdispatchorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed with fastjson into CommonResponseBean, and its code
                        // field picks the branch.
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonDialogActivity.this, "接单成功！", Toast.LENGTH_SHORT).show();
                            // This stops a later countdown expiry from accepting the same order a
                            // second time while the activity is still alive.
                            refuseOrders = true;
                            Message message = Message.obtain();
                            message.what = 0;
                            ShuntWorkActivity.sendMessage(message);
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CommonDialogActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonDialogActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
        // finish runs as soon as the request is posted and does not wait for its reply, so the
        // toasts and the ShuntWorkActivity message come from the callbacks after the activity has
        // begun closing.
        finish();
    }

    //倒计时
    private int recLen = 30;
    /**
     * The handler is created on the main thread together with the activity, so the runnable runs
     * on the UI thread and can update txtCountDown directly.
     */
    Handler handler = new Handler();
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
                // This branch does not repost, so the countdown ends here. recLen is reset so that
                // any later initTimer call would count from 30 again.
                txtCountDown.setText("0S");
                recLen = 30;
                if (isSendOrders) {//派单默认接收
                    // When a refusal or acceptance has already succeeded, the expiry does nothing,
                    // so no automatic acceptance follows a confirmed refusal.
                    if (refuseOrders) {//点击拒单
                    } else {
                        receiveSendOrder();
                    }
                } else {
                    // Non-assigned types, "1" and "3", just close the prompt when time runs out,
                    // and nothing is sent.
                    finish();
                }
            }

        }
    };

    /**
     * The first tick comes one second after the dialog is shown, not right away, so the label
     * keeps its layout text for that first second.
     */
    private void initTimer() {
        handler.postDelayed(runnable, 1000);
    }

    //显示剩余拒单次数
    @SuppressLint("SetTextI18n")
    private void showRefuseOrdersDialog(String denyCount, Dialog shuntOrderDialog) {
        // Opens a second CustomDialog above the order prompt. The countdown keeps running while it
        // is open, so an assigned order can still be accepted automatically if the driver waits
        // past zero.
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_confirm_refuse_order, R.style.dialog, Gravity.CENTER);
        refuseOrdersDialog = dialog;
        TextView txtCancel = dialog.findViewById(R.id.txt_dialog_cancle);
        TextView txtConfirm = dialog.findViewById(R.id.txt_dialog_confirm);
        TextView txtRefuseOrdersCount = dialog.findViewById(R.id.txt_dialog_refuse_orders_count);
        // denyCount is shown exactly as received, as a string, with no parsing or range check.
        txtRefuseOrdersCount.setText("本月剩余拒单次数：" + denyCount);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the confirmation and leaves the order prompt and its
                // countdown as they were.
                dialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refuseOrder posts the refusal and calls finish; both dialogs are then dismissed
                // so that neither is left attached to the finishing activity.
                refuseOrder();
                shuntOrderDialog.dismiss();
                dialog.dismiss();
            }
        });
        // As with the order prompt, touches outside the dialog are ignored so that the driver must
        // choose cancel or confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //拒绝指派单
    private void refuseOrder() {
        // Sends the refusal for shuntConbinationId to the deny endpoint. On "0000" it sets
        // refuseOrders and shows a toast, "1401" goes to CommonMethod.tokenTimeOut, and any other
        // code shows the server's msg. Unlike the accept paths, it sends no message to
        // ShuntWorkActivity.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("shuntOrderid", shuntConbinationId);
        RestClient.builder()
                .url("order/shuntorder/denyorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // Blocks the countdown's automatic acceptance. onDestroy also removes
                            // the runnable once finish completes, so either one stops a late
                            // acceptance.
                            refuseOrders = true;
                            Toast.makeText(CommonDialogActivity.this, "拒单成功！", Toast.LENGTH_SHORT).show();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CommonDialogActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonDialogActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
        // The activity is closed without waiting for the server reply, as in the other request
        // methods.
        finish();
    }

    //接收分流城内定单
    private void receiveOrder() {
        // Accepts a type "1" order through the accept-shunt-city endpoint, and is reached only
        // from the receive button. On "0000" it notifies ShuntWorkActivity with a what 0 message
        // but leaves refuseOrders unchanged, since a type "1" countdown only closes the prompt.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("shuntOrderid", shuntConbinationId);
        RestClient.builder()
                .url("order/shuntorder/acceptshuntcityorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonDialogActivity.this, "接单成功！", Toast.LENGTH_SHORT).show();
                            Message message = Message.obtain();
                            message.what = 0;
                            ShuntWorkActivity.sendMessage(message);
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CommonDialogActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CommonDialogActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
        // Closing right after posting means a failed or rejected acceptance is reported only
        // through a toast, and the order prompt does not reopen.
        finish();
    }
}
