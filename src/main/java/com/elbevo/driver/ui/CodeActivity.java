/*
 * Shows the driver's QR code image. On creation it posts to user/driver/qrcode, and if the
 * response code is 0000 with a non-empty URL, Glide loads that image into img_code. Any other code
 * shows the server message in a toast. Failures, errors and non-success codes all leave the
 * loading layout in Empty.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.QrcodeBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

/**
 * 描述：二维码
 */

public class CodeActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.img_code)
    ImageView img_code;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activity);
        // Binding must come before the setText below, because the fields are null until then.
        ButterKnife.bind(this);

        txtTitle.setText("二维码");
        initData();
    }

    /**
     * 请求数据
     */
    private void initData() {
        RestClient.builder()
                .url("user/driver/qrcode")
                .raw(CommonMethod.getParams(null))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        QrcodeBean qrcodeBean = JSONObject.parseObject(response, QrcodeBean.class);
                        // Only 0000 counts as success; code 1401 gets no special handling here and
                        // falls into the toast branch.
                        if (qrcodeBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // An empty URL still counts as success: the layout shows Success, but
                            // no image is loaded.
                            if(!TextUtils.isEmpty(qrcodeBean.getData().getQrCodeUrl())){
                                Glide.with(CodeActivity.this).load(qrcodeBean.getData().getQrCodeUrl()).into(img_code);
                            }

                        }  else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(CodeActivity.this, qrcodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failures map to Empty, not Error, so they look the same on
                        // screen as a non-success code.
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .build()
                .post();

    }
}
