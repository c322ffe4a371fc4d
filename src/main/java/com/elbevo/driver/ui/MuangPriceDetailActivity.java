/*
 * Shows the fare breakdown of one in-city order. onCreate reads the order number and id from the
 * launching intent and fills the header. It then posts the id to the server. On success, the
 * response is parsed into a MuangPriceBean and written line by line. On error or failure, the
 * LoadingLayout switches to its error state and a toast is shown. A Handler and Runnable form a
 * countdown in txt_tm, driven by the shared recLen field.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.MuangPriceBean;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MuangPriceDetailActivity extends AppCompatActivity {
    /**
     * Same object as this. The anonymous callbacks use it as the Context for toasts.
     */
    private MuangPriceDetailActivity context;
    private String orderNo = "", orderId = "";
    /**
     * Remaining countdown seconds. The runnable decrements it and resets it to 180 when it runs
     * out.
     */
    private int recLen = 180;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_initiatePrice)
    TextView txt_initiatePrice;
    @BindView(R.id.txt_actualDistance)
    TextView txt_actualDistance;
    @BindView(R.id.txt_waitingTime)
    TextView txt_waitingTime;
    @BindView(R.id.txt_deadheadKilometres)
    TextView txt_deadheadKilometres;
    @BindView(R.id.txt_romoteKilometres)
    TextView txt_romoteKilometres;
    @BindView(R.id.txt_otherPrice)
    TextView txt_otherPrice;
    @BindView(R.id.txt_note)
    EditText txt_note;
    @BindView(R.id.txt_totalPrice)
    TextView txt_totalPrice;
    @BindView(R.id.txt_tm)
    TextView txt_tm;
    @BindView(R.id.btnDown)
    Button btnDown;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muang_money_detail);
        ButterKnife.bind(this);
        context = this;
        // The intent must carry an extras bundle. A missing key falls back to an empty string.
        orderNo = this.getIntent().getExtras().getString("orderNo", "");
        orderId = this.getIntent().getExtras().getString("orderId", "");
        initView();
        initData();
    }

    private void initData() {
        // Stays in the loading state until one of the callbacks below replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        RestClient.builder()
                .url("order/cityorder/getchargeofdriverbyid")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("getchargeofdriverbyid", response);
                        // HttpManger judges success from the response body, so a rejected request
                        // also arrives through onSuccess.
                        if (HttpManger.httpStatus(response)) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            MuangPriceBean object = (MuangPriceBean) BaseResult.fromJson(response, MuangPriceBean.class).getData();
                            // With no data, the layout stays in its success state and the charge
                            // lines stay blank.
                            if (object == null) {
                                return;
                            }
                            String strPrice = "";
                            // Only 0 and 1 add a label after the distance charge: normal period or
                            // peak period. Any other coefficient adds nothing.
                            if (object.getPriceCoefficient() == 0) {
                                strPrice = "(普通时段)";
                            } else if (object.getPriceCoefficient() == 1) {
                                strPrice = "(高峰时段)";
                            }
                            // Each line is a quantity, some spaces, then a price in yuan. For
                            // example, start mileage 3 gives "3公里" followed by the formatted start
                            // price.
                            txt_initiatePrice.setText(object.getStartMileage() + "公里     " + Utils.doubleFormat(object.getInitiatePrice()) + " 元");
                            txt_actualDistance.setText(Utils.doubleFormat(object.getActualDistance()) + "公里     " + Utils.doubleFormat(object.getKilometerPrice()) + " 元" + strPrice);
                            txt_waitingTime.setText(object.getWaitingTime() + "分钟     " + Utils.doubleFormat(object.getWaitingPrice()) + " 元");
                            txt_deadheadKilometres.setText(Utils.doubleFormat(object.getDeadheadKilometres()) + "公里     " + Utils.doubleFormat(object.getDeadheadPrice()) + " 元");
                            txt_romoteKilometres.setText(Utils.doubleFormat(object.getRemoteDistance()) + "公里     " + Utils.doubleFormat(object.getRemoteDistancePrice()) + " 元");
                            txt_totalPrice.setText(Utils.doubleFormat(object.getTotalPrice()) + "元");
                            txt_otherPrice.setText(Utils.doubleFormat(object.getOtherPrice()) + " 元");
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                            // Shows the server's own message, unlike the fixed system-error text
                            // used below.
                            Toast.makeText(context, HttpManger.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }).build()
                .post();
    }

    private void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initView() {
        // Sets the title to "confirm bill". The order number appears as passed in, or empty if it
        // was missing.
        txtTitle.setText("确认账单");
        txt_order_no.setText("订单号 " + orderNo);
    }

    private void initTimer() {
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the back arrow and simply closes the screen.
        finish();
    }

    /**
     * Built during construction on the main thread, so the posted runnable can update txt_tm
     * directly.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (recLen > 0) {
                recLen--;
                // Above 60, the display is minutes and seconds without zero padding: 179 shows as
                // "2：59" and 65 as "1：5". From 60 down it is plain seconds, such as "60s".
                if (recLen > 60) {
                    int m = recLen / 60;
                    int s = recLen % 60;
                    txt_tm.setText(m + "：" + s);
                } else {
                    txt_tm.setText(recLen + "s");
                }
                handler.postDelayed(this, 1000);
            } else {
                txt_tm.setText("0S");
                recLen = 180;
            }
        }
    };


}
