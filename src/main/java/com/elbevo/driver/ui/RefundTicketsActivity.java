/*
 * Lets the driver submit a ticket refund for one order, with a fee the driver can adjust. On start
 * it reads the orderId extra and asks the refund charge endpoint for the fee the system computes,
 * putting it in the price field and keeping it in charge. Confirming runs refund(), which checks
 * the entered fee against that value. If the check passes, it posts the refund and opens
 * RefundTicketsSucceedActivity with the same orderId. Server codes follow the same pattern
 * throughout: "0000" succeeds, "1401" goes to CommonMethod.tokenTimeOut, and other codes show the
 * server message in a toast.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.RefundChargeBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

public class RefundTicketsActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_content_detail)
    EditText edtContentDetail;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private  String orderId;
    /**
     * The system-computed fee from calculateCharge. It stays 0 until that request succeeds, so
     * until then any positive entry fails the upper-bound check in refund().
     */
    private float charge;
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @OnClick(R.id.txt_confirm_refund)
    void confirmRefund(){
      refund();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_tickets);
        ButterKnife.bind(this);
        initView();
        // initView must run before initData because calculateCharge sends the orderId that
        // initView reads.
        initData();
        initListener();
    }

    private void initListener() {
        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initData() {
        calculateCharge();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.refund_tickets));
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }
    /**
     * Parses the edited fee, falling back to charge when the field is blank, and strips one
     * leading "$" or "￥". For example, with charge at 8.0, "￥5" becomes 5.0 and is accepted, while
     * "9" exceeds 8.0 and only shows a toast.
     */
    private void refund(){
        String price = edtPrice.getText().toString();
        String charge =price;
        float newPrice = this.charge;
        if (charge==null||charge.trim().isEmpty()){
            charge =String.valueOf(this.charge);
        } else {
            if (charge.startsWith("$")||charge.startsWith("￥")){
                charge=charge.substring(1);
            }
        }
        try {
            newPrice=Float.valueOf(charge);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "修改后的手续费格式有错！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The accepted range is 0 to charge, both ends included; a rejected value returns before
        // the loading state is set or any request is sent.
        if (newPrice<0||newPrice>this.charge){
            Toast.makeText(this, "修改后的手续费必须小于系统计算手续费并且大于0！", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> params=new HashMap<>();
        params.put("id",orderId);
        params.put("charge",charge);
        // userType is always 2 when the request comes from this screen.
        params.put("userType",2);
        RestClient.builder()
                .url("order/intercity/refund/driverdispatcher")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")){
                            // The layout is reset before the next screen starts, so coming back
                            // shows the form rather than a spinner.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Intent intent=new Intent(RefundTicketsActivity.this, RefundTicketsSucceedActivity.class);
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                        } else {
                            if (commonResponseBean.getCode().equals("1401")){
                                CommonMethod.tokenTimeOut(RefundTicketsActivity.this);
                            } else {
                                // Business errors, failures and error callbacks all return the
                                // layout to Success so the form stays editable for another
                                // attempt, unlike calculateCharge, which shows Empty or Error.
                                loadingLayout.setStatus(LoadingLayout.Success);
                                Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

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
    }
    /**
     * Fetches the system fee, writes it into edtPrice and stores it in charge, so the field starts
     * at the largest value refund() will accept.
     */
    private void calculateCharge(){
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> params=new HashMap<>();
        params.put("id",orderId);
        RestClient.builder()
                .url("order/intercity/refund/charge")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        RefundChargeBean refundChargeBean = JSONObject.parseObject(response, RefundChargeBean.class);
                        if (refundChargeBean.getCode().equals("0000")){
                            loadingLayout.setStatus(LoadingLayout.Success);
                            edtPrice.setText(String.valueOf(refundChargeBean.getData().getCharge()));
                            charge=refundChargeBean.getData().getCharge();
                        } else {
                            if (refundChargeBean.getCode().equals("1401")){
                                CommonMethod.tokenTimeOut(RefundTicketsActivity.this);
                            } else {
                                // A business error shows the empty view, while the transport
                                // failures below show the error view.
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(getApplication(), refundChargeBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();

    }
}
