/*
 * First step of phone verification. The number typed in is checked for length only, then posted to
 * the user/sms endpoint; on success GetConfirmCodeActivity opens with that number. The loading
 * view covers the screen while the request is running and is hidden on every outcome. This screen
 * is not finished when it moves on, so back returns to it.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPhoneActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_next_step)
    TextView txtNextStep;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    //正在加载
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the character count is checked: exactly 11 characters passes, a
                // 10-character entry is rejected, and neither digits nor a prefix are checked.
                if (edtPhoneNumber.getText().toString().length() != 11) {
                    Toast.makeText(ConfirmPhoneActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                } else {
                    getCode();
                }
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        //显示正在加载
        loadingLayout.setStatus(LoadingLayout.Loading);

        // fastjson turns the map straight into the JSON body; type and source are fixed, and phone
        // is read from the field at the moment the request is made.
        final Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("source", "4");
        params.put("phone", edtPhoneNumber.getText().toString());

        RestClient.builder()
                .url("user/sms")
                .raw(JSON.toJSONString(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CommonResponseBean responseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Only "0000" counts as success; any other code shows the server's message
                        // and leaves the user on this screen to try again.
                        if (responseBean.getCode().equals("0000")) {
                            //隐藏正在加载
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(ConfirmPhoneActivity.this, "获取验证码成功！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ConfirmPhoneActivity.this, GetConfirmCodeActivity.class);
                            // The number is read from the field again after the response, so any
                            // edit made while the request was running is what gets passed on.
                            intent.putExtra("phoneNumber", edtPhoneNumber.getText().toString());
                            startActivity(intent);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(ConfirmPhoneActivity.this, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure only hides the loading view; error also shows the error message.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(ConfirmPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

}
