/*
 * Loads one assisted booking by its order id, shows its passenger, route and price details, and
 * offers the one action that the order's status allows. onCreate binds the views, reads the
 * "orderId" extra, posts the detail request and registers a reload listener. A successful response
 * fills the fields through controlView, which also stores the order state in the status field. The
 * refund button's click handler reads that field to choose between paying, refunding and viewing
 * refund progress. PayActivity is fed the price, seat and order number that were copied from the
 * same response. The request runs again on every onRestart and on each reload tap from the loading
 * layout.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.PlaceOrderRecordDetailBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.timer.Anticlockwise;

import java.util.HashMap;
import java.util.Map;

/**
 * 代人订票记录详情
 */

@SuppressLint("Registered")
public class PlaceOrdersRecordDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * 空布局
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Hidden in every status case that controlView handles.
     */
    @BindView(R.id.img_success)
    ImageView imgSuccess;
    /**
     * Shows the status text in every handled case except WAIT_PAY, where the countdown shows
     * instead.
     */
    @BindView(R.id.txt_order_status)
    TextView txtOrderStatus;
    /**
     * 立即支付 / 申请退票 / 退款进度
     */
    @BindView(R.id.txt_refund)
    TextView txtRefund;
    /**
     * 姓名
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.txt_seat_number)
    TextView txtSeatNumber;
    /**
     * 班次
     */
    @BindView(R.id.txt_classes)
    TextView txtClasses;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    /**
     * 出发
     */
    @BindView(R.id.txt_start_place)
    TextView txtStartPlace;
    /**
     * 到达
     */
    @BindView(R.id.txt_end_place)
    TextView txtEndPlace;
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    /**
     * 票价
     */
    @BindView(R.id.txt_seat_price)
    TextView txtSeatPrice;
    /**
     * 上车费
     */
    @BindView(R.id.txt_start_premium)
    TextView txtStartPremium;
    /**
     * 送站费
     */
    @BindView(R.id.txt_end_premium)
    TextView txtEndPremium;
    /**
     * 订单总额
     */
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    /**
     * 支付方式
     */
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    /**
     * Visible only in the WAIT_PAY case, and hidden again when the countdown completes.
     */
    @BindView(R.id.llyout_count_down)
    LinearLayout llyoutCountDown;
    /**
     * 倒计时控件
     */
    @BindView(R.id.acw_count_down)
    Anticlockwise acwCount;
    /**
     * 当前订单状态，取值见下方状态常量
     */
    private int status;
    /**
     * Comes from the "orderId" intent extra; it is sent as "id" in the detail request and
     * forwarded to the refund screens.
     */
    private String orderId;
    /**
     * This field, seatNo and orderNo are null until a response with code "0000" and non-null data
     * arrives; payMoney passes them on as they are.
     */
    private String price;
    private String seatNo;
    private String orderNo;

    /**
     * Sent to PayActivity as the "skipTag" extra to name this screen as the caller.
     */
    private static final String ORDER_RECORD_DETAIL_PAGE = "order_record_detail_page";

    /**
     * 待支付
     */
    private static final int WAIT_PAY = 4;
    /**
     * 未出行
     */
    private static final int NOT_TRIP = 6;
    /**
     * 出行中
     */
    private static final int ON_TRIP = 8;
    /**
     * Status code whose case shows the has_ticket_changing text and hides the action button.
     */
    private static final int HAS_TICKET_CHANGE = 9;
    /**
     * 已撤销
     */
    private static final int CANCLE = 10;
    /**
     * 已完成
     */
    private static final int HAS_COMPLETE = 11;
    /**
     * 已申请退款
     */
    private static final int HAS_REFUNDED = 12;


    /**
     * 返回
     */
    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * 待支付时去支付，未出行时退票，已申请退款时查看退款详情
     */
    @OnClick(R.id.txt_refund)
    void refund() {
        // status stays 0 until the first successful response, so no branch matches and a click
        // does nothing; the other known states also fall through, and their button is hidden
        // anyway.
        if (status == WAIT_PAY) {
            payMoney();
        } else if (status == NOT_TRIP) {
            startActivity(new Intent(this, RefundTicketsActivity.class)
                    .putExtra("orderId", orderId));
        } else if (status == HAS_REFUNDED) {
            startActivity(new Intent(this, RefundDetailActivity.class)
                    .putExtra("orderId", orderId));
        }
    }

    /**
     * Writes the PAY_FORM value into the common shared preferences before launching PayActivity;
     * apply() updates the in-memory preferences at once and saves to disk in the background.
     */
    private void payMoney() {
        getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).edit()
                .putInt(ConfigType.PAY_FORM.name(), 10003)
                .apply();
        // The price, seat and order number extras are the ones the last successful detail response
        // copied in.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("skipTag", ORDER_RECORD_DETAIL_PAGE);
        intent.putExtra("price", price);
        intent.putExtra("seatNo", seatNo);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_orders_record_detail);
        // Binding must come first because initView and initData touch the bound views; initView
        // must run before initData because it sets orderId.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.record_detail));
        orderId = getIntent().getStringExtra("orderId");
    }

    //初始化网络请求
    private void initData() {
        // Shows the loading state until one of the three callbacks below replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // If the intent had no "orderId" extra, this puts a null id into the request.
        params.put("id", orderId);

        // Posts the parameters, wrapped by CommonMethod.getParams, as a raw body; exactly one of
        // success, failure or error then sets the layout state.
        RestClient.builder()
                .url("order/intercity/assistorder/detail")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        // The code field picks the path: "0000" means success, "1401" goes to
                        // CommonMethod.tokenTimeOut, and any other code shows the Error state plus
                        // the server message.
                        PlaceOrderRecordDetailBean recordDetailBean = JSONObject.parseObject(response, PlaceOrderRecordDetailBean.class);
                        if (recordDetailBean.getCode().equals("0000")) {
                            // A "0000" response without data shows the Empty state, and the
                            // payment fields keep their previous values.
                            if (recordDetailBean.getData() != null) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // These are copied before controlView so that the pay button has
                                // current values.
                                price = recordDetailBean.getData().getTotalPrice();
                                seatNo = recordDetailBean.getData().getSeatNum();
                                orderNo = recordDetailBean.getData().getOrderNum();
                                controlView(recordDetailBean);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }

                        } else if (recordDetailBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(PlaceOrdersRecordDetailActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                            Toast.makeText(getApplication(), recordDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both leave the Error state, from which the user can
                        // reload through the listener set in initListener.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The code and message are ignored; only the layout state changes.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    /**
     * First fills every text field, then picks the visible widgets and the button's role from the
     * status code; an unknown code leaves the status field and the visibilities unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void controlView(PlaceOrderRecordDetailBean recordDetailBean) {
        txtName.setText(recordDetailBean.getData().getPassengerName());
        txtPhoneNumber.setText(recordDetailBean.getData().getPhone());
        txtSeatNumber.setText(recordDetailBean.getData().getSeatNum());
        txtClasses.setText(recordDetailBean.getData().getShiftNum());
        txtStartTime.setText(recordDetailBean.getData().getStartTime());
        txtStartPlace.setText(recordDetailBean.getData().getStartAddress());
        txtEndPlace.setText(recordDetailBean.getData().getEndAddress());
        txtOrderNo.setText(recordDetailBean.getData().getOrderNum());
        txtOrderTime.setText(recordDetailBean.getData().getOrderTime());
        // The four amounts are shown with a ￥ prefix and the server's text appended as it is.
        txtSeatPrice.setText("￥" + recordDetailBean.getData().getSeatPrice());
        txtStartPremium.setText("￥" + recordDetailBean.getData().getPickUpPrice());
        txtEndPremium.setText("￥" + recordDetailBean.getData().getDeliveryPrice());
        txtTotalPrice.setText("￥" + recordDetailBean.getData().getTotalPrice());
        txtPayType.setText(recordDetailBean.getData().getPayChannel());
        // The status field is set only inside a matching case, so the click handler sees only
        // codes handled here.
        int currentStatus = recordDetailBean.getData().getStatus();
        switch (currentStatus) {
            case WAIT_PAY:
                status = WAIT_PAY;
                llyoutCountDown.setVisibility(View.VISIBLE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.GONE);
                txtRefund.setVisibility(View.VISIBLE);
                txtRefund.setBackground(getResources().getDrawable(R.drawable.bg_circle_orange_white));
                txtRefund.setText(getResources().getString(R.string.pay_now));
                txtRefund.setTextColor(getResources().getColor(R.color.orange));
                // 下单后 5 分钟内需完成支付
                acwCount.initTime(recordDetailBean.getData().getCreateTime() + 300 * 1000 - System.currentTimeMillis());
                // On expiry the screen switches to the cancelled look locally without a new
                // request; setting status to CANCLE makes later button clicks do nothing.
                acwCount.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
                    @Override
                    public void onTimeComplete() {
                        if (status != WAIT_PAY) {
                            return;
                        }
                        status = CANCLE;
                        llyoutCountDown.setVisibility(View.GONE);
                        imgSuccess.setVisibility(View.GONE);
                        txtOrderStatus.setVisibility(View.VISIBLE);
                        txtOrderStatus.setText(getResources().getString(R.string.order_cancle) + "!");
                        txtRefund.setVisibility(View.GONE);
                    }
                });
                break;
            // The button becomes "refund tickets", and refund() then opens RefundTicketsActivity.
            case NOT_TRIP:
                status = NOT_TRIP;
                llyoutCountDown.setVisibility(View.GONE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.VISIBLE);
                txtOrderStatus.setText(getResources().getString(R.string.trip_not_start));
                txtRefund.setBackground(getResources().getDrawable(R.drawable.bg_circle_black_white));
                txtRefund.setText(getResources().getString(R.string.refund_tickets));
                txtRefund.setVisibility(View.VISIBLE);
                break;
            // The ON_TRIP, ticket-change, cancelled and completed cases only change the status
            // text and hide the button.
            case ON_TRIP:
                status = ON_TRIP;
                llyoutCountDown.setVisibility(View.GONE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.VISIBLE);
                txtOrderStatus.setText(getResources().getString(R.string.on_trip) + "!");
                txtRefund.setVisibility(View.GONE);
                break;
            case HAS_TICKET_CHANGE:
                status = HAS_TICKET_CHANGE;
                llyoutCountDown.setVisibility(View.GONE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.VISIBLE);
                txtOrderStatus.setText(getResources().getString(R.string.has_ticket_changing) + "!");
                txtRefund.setVisibility(View.GONE);
                break;
            case CANCLE:
                status = CANCLE;
                llyoutCountDown.setVisibility(View.GONE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.VISIBLE);
                txtOrderStatus.setText(getResources().getString(R.string.order_cancle) + "!");
                txtRefund.setVisibility(View.GONE);
                break;
            case HAS_COMPLETE:
                status = HAS_COMPLETE;
                llyoutCountDown.setVisibility(View.GONE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.VISIBLE);
                txtOrderStatus.setText(getResources().getString(R.string.has_completed) + "!");
                txtRefund.setVisibility(View.GONE);
                break;
            // The button becomes "refund progress", and refund() then opens RefundDetailActivity.
            case HAS_REFUNDED:
                status = HAS_REFUNDED;
                llyoutCountDown.setVisibility(View.GONE);
                imgSuccess.setVisibility(View.GONE);
                txtOrderStatus.setVisibility(View.VISIBLE);
                txtOrderStatus.setText(getResources().getString(R.string.trip_has_apply_refund));
                txtRefund.setBackground(getResources().getDrawable(R.drawable.bg_circle_black_white));
                txtRefund.setText(getResources().getString(R.string.refund_progress));
                txtRefund.setVisibility(View.VISIBLE);
                break;
            // Unknown codes leave the views and the status field as they were.
            default:
                break;
        }
    }

    private void initListener() {
        //空布局的监听
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Returning from another activity, such as PayActivity or a refund screen, loads the order
        // again so the status and button reflect any change.
        super.onRestart();
        initData();
    }
}
