/*
 * Last step of the phone check: the new password is typed twice and posted with the verified
 * number (no token, like user/sms); on success the login screen opens on a fresh task.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the verified phone number from the Intent and the two password fields that the confirm
 * button checks.
 */
public class SetPsdActivity extends AppCompatActivity {
    private String phoneNumber;
    private EditText edtPassword;
    private EditText edtConfirmPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psd);
        // Read once from the extra named phoneNumber and sent unchanged as the phone parameter; it
        // stays null if the extra is absent.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        edtPassword = findViewById(R.id.edt_password);
        edtConfirmPassword = findViewById(R.id.edt_confirm_password);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is compared without trimming, so spaces count as password
                // characters and differing spaces fail the match.
                String password = edtPassword.getText().toString();
                // Empty is checked first, so two empty fields report the empty message rather than
                // passing the equality test.
                if (password.isEmpty()) {
                    Toast.makeText(SetPsdActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(edtConfirmPassword.getText().toString())) {
                    Toast.makeText(SetPsdActivity.this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                } else {
                    // Only a non-empty, matching password reaches the network call.
                    setPassword(password);
                }
            }
        });
    }

    private void setPassword(String password) {
        // type and source are fixed values sent with every request; JSON.toJSONString turns the
        // map into the raw JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("source", "4");
        params.put("phone", phoneNumber);
        params.put("password", password);
        RestClient.builder()
                .url("user/driver/password")
                .raw(JSON.toJSONString(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean responseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Only code 0000 counts as success; any other code shows the server's msg
                        // and leaves the screen open for another try.
                        if (responseBean.getCode().equals("0000")) {
                            Toast.makeText(SetPsdActivity.this, "密码设置成功！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SetPsdActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this screen and the rest of the
                            // back stack, so no finish() call is needed and back cannot return
                            // here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SetPsdActivity.this, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // The transport failure and error callbacks share one generic message and
                        // keep the typed passwords in place.
                        Toast.makeText(SetPsdActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(SetPsdActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
