/*
 * Lets the driver pay for an order. initView fills in the price and seat number from the intent
 * and creates the WeChat API handle. Tapping a payment row checks its radio button, and the pay
 * button then either starts WeChat Pay or shows a message. wxPay asks the server to create a
 * WeChat order for orderNo, copies the returned signing fields into a PayReq and hands it to the
 * WeChat app. signNum is a standalone static helper that builds an upper-cased MD5 signature
 * string.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.PayInfoBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rdb_wxpay)
    RadioButton rdbWxpay;
    @BindView(R.id.rdb_alipay)
    RadioButton rdbAlipay;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_seat_number)
    TextView txtSeatNumber;

    private String skipTag;
    /**
     * Read from the "orderNo" extra in initView and sent as orderId; it stays null if the extra is
     * absent.
     */
    private String orderNo;
    /**
     * Created in initView, so wxPay depends on onCreate having finished first.
     */
    private IWXAPI api;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.lin_wx)
    void clickWxpay() {
        rdbWxpay.setChecked(true);
    }

    @OnClick(R.id.rel_ali)
    void clickAlipay() {
        rdbAlipay.setChecked(true);
    }

    @OnClick(R.id.txt_select)
    void payNow() {
        // WeChat is checked first, so it wins if both buttons are checked. Choosing Alipay only
        // shows a notice, and no request is made.
        if (rdbWxpay.isChecked()) {
            wxPay();
        } else if (rdbAlipay.isChecked()) {
            Toast.makeText(this, "暂未开通支付宝支付，请使用微信支付！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.pay));
        Intent intent = getIntent();
        txtMoney.setText(intent.getStringExtra("price"));
        // The seat number gets a fixed suffix; if the extra is missing, string concatenation shows
        // the text null followed by that suffix.
        txtSeatNumber.setText(intent.getStringExtra("seatNo") + "号座");
        orderNo = intent.getStringExtra("orderNo");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    private void wxPay() {
        // Every branch below except code 1401 sets the layout back to Success, which here simply
        // hides the loading view.
        loadingLayout.setStatus(LoadingLayout.Loading);

        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("orderId", orderNo);
        // CommonMethod.getParams builds the body from the order id map, and it is posted raw to a
        // path relative to RestClient's base URL.
        RestClient.builder()
                .url("order/wxpay/driver/unifiedorder")
                .raw(CommonMethod.getParams(jsonObject))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("PayLog", "response是" + response);
                        PayInfoBean bean = JSONObject.parseObject(response, PayInfoBean.class);
                        // Code 0000 means the server created the order; its data supplies the app
                        // id, partner id, prepay id, nonce, timestamp and signature that PayReq
                        // carries.
                        if (bean.getCode().equals("0000")) {
                            PayReq request = new PayReq();
                            request.appId = bean.getData().getAppid();
                            request.partnerId = bean.getData().getPartnerid();
                            request.prepayId = bean.getData().getPrepayid();
                            request.nonceStr = bean.getData().getNoncestr();
                            request.timeStamp = bean.getData().getTimestamp();
                            // packageValue is a fixed literal rather than a value from the
                            // response, so the server's signature must have been computed over
                            // this same value.
                            request.packageValue = "Sign=WXPay";
                            request.sign = bean.getData().getSign();
                            request.extData = "app data";
                            // sendReq only hands the request to the WeChat app; the payment
                            // outcome is not handled here, so Success means the hand-off was made,
                            // not that payment went through.
                            api.sendReq(request);
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(PayActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(PayActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failure or an error hides the loading view and tells the driver that
                        // payment did not start.
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(PayActivity.this, "支付请求失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(PayActivity.this, "支付请求失败（" + code + "）：" + msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * Joins the fields as key=value pairs in alphabetical key order with key last. For example,
     * partnerId p, prepayId q, packageValue Sign=WXPay, nonceStr n, timeStamp t and key k give
     * appid=<app id>&noncestr=n&package=Sign=WXPay&partnerid=p&prepayid=q&timestamp=t&key=k. The
     * method returns MD5.getMessageDigest of those bytes, in upper case.
     */
    public static String signNum(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String key) {
        String appId = "YOUR_WECHAT_APP_ID";
        // getBytes uses the platform default charset, which affects the digest only when a value
        // contains non-ASCII characters.
        String signNum = "appid=" + appId + "&noncestr=" + nonceStr + "&package=" + packageValue + "&partnerid=" + partnerId + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=" + key;
        return MD5.getMessageDigest(signNum.getBytes()).toUpperCase();
    }

    /**
     * Empty; all setup happens in initView.
     */
    private void initData() {}
}
