/*
 * Launcher. The stored sign-in state (SIGN_TAG and a non-empty ACCESS_TOKEN) is handed to
 * IUserChecker: signed in opens MainActivity, otherwise the login form is shown. A good login
 * stores the token, SIGN_TAG and USERNAME, then opens MainActivity the same way.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.app.IUserChecker;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IUserChecker itself, so the check in onCreate lands on this class's own two branches.
 */
public class LoginActivity extends AppCompatActivity implements IUserChecker {
    private EditText edtPhoneNumber;
    private EditText edtPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences share = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        // tokenTimeOut removes only the token, so SIGN_TAG alone is not enough.
        if (share.getBoolean(ConfigType.SIGN_TAG.name(), false) && !share.getString(ConfigType.ACCESS_TOKEN.name(), "").isEmpty()) {
            // This branch never sets a layout, because the screen finishes at once.
            onSignIn();
        } else {
            onNotSignIn();
        }
    }

    @Override
    public void onSignIn() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so Back from MainActivity does not return to the login
        // form.
        finish();
    }

    @Override
    public void onNotSignIn() {
        // The layout is inflated only on this branch, so a signed-in launch never builds the form.
        setContentView(R.layout.activity_login);
        edtPhoneNumber = findViewById(R.id.edt_phone_number);
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so any 11 characters pass to the password check.
                if (edtPhoneNumber.getText().toString().length() != 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                } else if (edtPassword.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
        findViewById(R.id.txt_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from the reset flow comes back here.
                startActivity(new Intent(LoginActivity.this, ConfirmPhoneActivity.class));
            }
        });
    }

    private void login() {
        Map<String, Object> map = new HashMap<>();
        // Sent as the request's phone and password fields in the raw body that
        // CommonMethod.getParams builds.
        map.put("phone", edtPhoneNumber.getText().toString());
        map.put("password", edtPassword.getText().toString());
        RestClient.builder()
                .url("user/driver/login")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSONObject.parseObject(response);
                        // 0000 is success. Any other code shows the server's msg and keeps the
                        // form.
                        if (result.getString("code").equals("0000")) {
                            JSONObject data = result.getJSONObject("data");
                            // commit() writes synchronously, so the token, SIGN_TAG and USERNAME
                            // are saved before onSignIn leaves. The next launch's check in
                            // onCreate needs both SIGN_TAG and a non-empty token.
                            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).edit()
                                    .putString(ConfigType.ACCESS_TOKEN.name(), data.getString("token"))
                                    .putBoolean(ConfigType.SIGN_TAG.name(), true)
                                    .putString(ConfigType.USERNAME.name(), data.getString("userName"))
                                    .commit();
                            onSignIn();
                        } else {
                            Toast.makeText(LoginActivity.this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failures and non-2xx statuses show the same toast, and the typed
                        // values stay for another try.
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
