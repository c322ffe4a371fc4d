/*
 * Shows the details and rental price of the car whose id arrives in the "id" extra, then pays for
 * it through the WeChat SDK in three server steps. initData posts the id to fetch the vehicle
 * details, fills the text views and stores the price, and only then shows the pay button. The
 * button calls oreder, which creates an order; on "0000" it passes the returned order id to pay.
 * pay requests the prepay fields and sends a PayReq through the IWXAPI built in initView. onResume
 * reads the static suceess flag and closes the screen when it is set.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.PayInfoBean;
import com.elbevo.driver.bean.PaymentVehicle;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaymentConfirmActivity extends AppCompatActivity {
    private PaymentConfirmActivity activity;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btnDown)
    Button btnDown;
    @BindView(R.id.txt_plateNumber)
    TextView txt_plateNumber;
    @BindView(R.id.txt_vehicleType)
    TextView txt_vehicleType;
    @BindView(R.id.txt_bodyColor)
    TextView txt_bodyColor;
    @BindView(R.id.txt_lessee)
    TextView txt_lessee;
    @BindView(R.id.txt_totalPrice)
    TextView txt_totalPrice;
    /**
     * Receives the order id returned by oreder.
     */
    private String id="";
    /**
     * Stays null until a detail load succeeds with a price; pay sends it as totalPrice, so the
     * value from the last successful load is used.
     */
    private BigDecimal price=null;
    private IWXAPI api;
    private String carid;

    /**
     * A static flag shared by every instance. When it is true, onResume resets it and finishes the
     * screen.
     */
    public static boolean  suceess=false;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        activity=this;
        ButterKnife.bind(this);
        initView();
        // getExtras is dereferenced directly, so the intent must carry extras; without an "id"
        // entry the car id becomes the empty string.
        carid = getIntent().getExtras().getString("id", "");
        // Must come after carid is read, because initData posts carid.
        initData();
    }

    private void initView()
    {
        txtTitle.setText("确认费用");
        btnDown.setText("立即缴费");
        // The API object is created once here and reused for every request sent by pay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 预下单
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oreder();
            }
        });

        // Tapping the loading layout, for example on its Error or Empty view, reloads the details.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initData();
            }
        });

    }
    private void initData(){
        // The pay button is hidden during each load and shown again only on the success path, so
        // an order cannot start before the price is known.
        btnDown.setVisibility(View.GONE);
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> param = new HashMap<>();
        param.put("id", carid);
        RestClient.builder()
                .url("user/carrental/orderdetails")
                .raw(CommonMethod.getParams(param))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult<PaymentVehicle> retuenString = BaseResult.fromJson(response, PaymentVehicle.class);
                        if (retuenString != null) {
                            if (retuenString.getCode().equals("0000")) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                PaymentVehicle vehicle = retuenString.getData();
                                txt_plateNumber.setText(vehicle.getPlateNumber());
                                txt_vehicleType.setText(vehicle.getVehicleType());
                                txt_bodyColor.setText(vehicle.getBodyColor());
                                // A null or empty lessee shows an empty field.
                                if (TextUtils.isEmpty(vehicle.getLessee())){
                                    txt_lessee.setText("");
                                }else {
                                    txt_lessee.setText(vehicle.getLessee());
                                }
                                // toPlainString avoids exponent notation: a price of 1E+2 shows as
                                // "100元". A missing price shows "0元" on screen, while price itself
                                // stays null.
                                price=vehicle.getCarRental();
                                if (price != null){
                                    txt_totalPrice.setText(vehicle.getCarRental().toPlainString()+"元");
                                }else {
                                    txt_totalPrice.setText("0"+"元");
                                }
                                btnDown.setVisibility(View.VISIBLE);
                                // The return skips the Empty status set below.
                                return;
                            }
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                        // Reached when parsing yields null or the code is not "0000"; the raw
                        // response is logged and the Empty status is shown.
                        Log.e("pay", response);
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }
    /**
     * Creates an order for carid. On "0000" the response's data string is the order id; it is
     * stored in id and passed straight to pay.
     */
    private void oreder() {
        Map<String, Object> param = new HashMap<>();
        param.put("carId",carid);
        RestClient.builder()
                .url("order/carrentalorder/addcarrentalorder")
                .raw(CommonMethod.getParams(param))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult<String> retuenString = BaseResult.fromJson(response, String.class);
                        Log.e("oreder", response);
                        if (retuenString != null) {
                            if (retuenString.getCode().equals("0000")) {
                                id = retuenString.getData();
                                pay(retuenString.getData());
                                return;
                            }
                            Toast.makeText(activity, "下单失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(activity, "下单失败！", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(activity, "下单失败！", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(activity, "下单失败！", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
    // 支付
    private void pay(String orderId) {
        // source is always 3, and totalPrice is the BigDecimal stored by initData, or null if no
        // price was loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("source", 3);
        params.put("totalPrice",price);
        RestClient.builder()
                .url("order/wxpay/unifiedorder/carrentalorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        PayInfoBean payInfoBean = JSONObject.parseObject(response, PayInfoBean.class);
                        // Only "0000" goes on to payment; any other code shows the server's
                        // message.
                        if (payInfoBean.getCode().equals("0000")) {
                            // Stores 10006 under PAY_FORM in the common preferences before the
                            // request is sent; apply writes in the background.
                            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                                    .edit().putInt(ConfigType.PAY_FORM.name(), 10006).apply();
                            // Every PayReq field except packageValue and extData comes from the
                            // server response; packageValue is fixed to "Sign=WXPay", the value
                            // the SDK's app payment expects.
                            PayReq request = new PayReq();
                            request.appId = payInfoBean.getData().getAppid();
                            request.partnerId = payInfoBean.getData().getPartnerid();
                            request.prepayId = payInfoBean.getData().getPrepayid();
                            request.nonceStr = payInfoBean.getData().getNoncestr();
                            request.timeStamp = payInfoBean.getData().getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = payInfoBean.getData().getSign();
                            request.extData = "app data";
                            // sendReq hands the request to the WeChat app and returns no payment
                            // result here; the screen closes only through the suceess check in
                            // onResume.
                            api.sendReq(request);
                        } else
                            Toast.makeText(activity, payInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (suceess)
        {
            // The flag is cleared before finishing so that the next instance does not close at
            // once.
            suceess=false;
            finish();
        }
    }
}
