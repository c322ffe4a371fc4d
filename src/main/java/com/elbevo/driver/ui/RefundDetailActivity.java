/*
 * Shows the details and progress of one intercity refund, identified by the orderId extra.
 * onCreate binds the views, reads the id, posts it to the refund detail endpoint, and makes the
 * loading layout's reload repeat that request. The success callback parses the reply into
 * RefundDetailBean and fills the text fields. A code of "0000" means success, "1401" goes to
 * CommonMethod.tokenTimeOut, and anything else shows the error state with the server message. A
 * refund status of 2, or any value other than 1, colours the later progress steps blue; those
 * cases differ only in the status text.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.RefundDetailBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

public class RefundDetailActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_apply_time)
    TextView txtApplyTime;
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_reality_pay)
    TextView txtRealityPay;
    @BindView(R.id.txt_change_service_charge)
    TextView txtChangeServiceCharge;
    @BindView(R.id.txt_reality_refund)
    TextView txtRealityRefund;
    @BindView(R.id.txt_apply_commit_time)
    TextView txtApplyCommitTime;
    @BindView(R.id.txt_second_line)
    TextView txtSecondLine;
    @BindView(R.id.txt_third_number)
    TextView txtThirdNumber;
    @BindView(R.id.txt_refund_secceed_time)
    TextView txtRefundSecceedTime;
    @BindView(R.id.txt_fourth_number)
    TextView txtFourthNumber;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_refund_type)
    TextView txtRefundType;
    @BindView(R.id.txt_service_charge)
    TextView txtServiceCharge;
    @BindView(R.id.txt_refund_status)
    TextView txtRefundStatus;
    @BindView(R.id.txt_third_line)
    TextView txtThirdLine;

    /**
     * Set once in initView from the launching intent; null if that intent carried no orderId
     * extra.
     */
    private String orderId;

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding must come after setContentView so the views exist, and before initView and
        // initData, which write to the bound fields. initView must run before initData because it
        // sets the orderId that the request sends.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Enter the loading state first so a reload from the error view shows progress again;
        // every callback path except the token timeout moves the layout out of Loading.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> params=new HashMap<>();
        params.put("id",orderId);
        RestClient.builder()
                .url("order/intercity/refund/detail")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        RefundDetailBean refundDetailBean = JSONObject.parseObject(response, RefundDetailBean.class);
                        // Only "0000" counts as success, and the fields below are filled only in
                        // this branch, so on any other code the earlier text stays as it was.
                        if (refundDetailBean.getCode().equals("0000")){
                            loadingLayout.setStatus(LoadingLayout.Success);
                            txtApplyTime.setText(refundDetailBean.getData().getApplyTime());
                            txtOrderNo.setText(refundDetailBean.getData().getOrderNum());
                            txtRealityPay.setText(refundDetailBean.getData().getSeatPrice());
                            txtChangeServiceCharge.setText(refundDetailBean.getData().getServiceCharge());
                            txtRealityRefund.setText(refundDetailBean.getData().getRefundAmount());
                            // Adds the currency sign here, while txtChangeServiceCharge gets a
                            // longer sentence further down.
                            txtServiceCharge.setText("￥"+refundDetailBean.getData().getServiceCharge());
                            // A refundWay of "wx" selects the first platform label; every other
                            // value, including unknown ones, shows the second.
                            if (refundDetailBean.getData().getRefundWay().equals("wx")){
                                txtRefundType.setText("微信平台");
                            } else {
                                txtRefundType.setText("支付宝平台");
                            }
                            // Replaces the plain charge set on this same view a few lines earlier,
                            // so the prefixed sentence is what stays on screen.
                            txtChangeServiceCharge.setText("退款手续费变更为￥"+refundDetailBean.getData().getServiceCharge());
                            txtApplyCommitTime.setText(refundDetailBean.getData().getApplyTime());
                            txtRefundSecceedTime.setText(refundDetailBean.getData().getSuccessTime());
                            // Status 1 keeps the layout's initial progress drawing. Status 2 and
                            // every other value turn the second and third connecting lines and the
                            // third and fourth step circles blue; they differ only in showing the
                            // success or the failure text.
                            if (refundDetailBean.getData().getRefundStatus()==1){
                                // status 1 leaves the progress view unchanged
                            } else if (refundDetailBean.getData().getRefundStatus()==2){
                                txtSecondLine.setBackgroundColor(getResources().getColor(R.color.blue));
                                txtThirdNumber.setBackground(getResources().getDrawable(R.mipmap.circle_blue));
                                txtThirdLine.setBackgroundColor(getResources().getColor(R.color.blue));
                                txtFourthNumber.setBackground(getResources().getDrawable(R.mipmap.circle_blue));
                                txtRefundStatus.setText(getResources().getString(R.string.refund_success));
                            } else {
                                txtSecondLine.setBackgroundColor(getResources().getColor(R.color.blue));
                                txtThirdNumber.setBackground(getResources().getDrawable(R.mipmap.circle_blue));
                                txtThirdLine.setBackgroundColor(getResources().getColor(R.color.blue));
                                txtFourthNumber.setBackground(getResources().getDrawable(R.mipmap.circle_blue));
                                txtRefundStatus.setText(getResources().getString(R.string.refund_fail));
                            }

                        } else {
                            // A token timeout is handed to CommonMethod.tokenTimeOut and the
                            // loading layout is left as it is.
                            if (refundDetailBean.getCode().equals("1401")){
                                CommonMethod.tokenTimeOut(RefundDetailActivity.this);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Error);
                                Toast.makeText(RefundDetailActivity.this, refundDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failures and error callbacks both show the error view, whose
                        // reload button reruns initData.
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

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.refund_detail));
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");

    }

    private void initListener() {
        // Reload is the only retry path here: it posts the same request again with the orderId
        // already stored.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }
}
