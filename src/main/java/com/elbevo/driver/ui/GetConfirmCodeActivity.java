/*
 * Second step of a phone verification flow: shows the number passed in the "phoneNumber" extra and
 * runs a once-per-second countdown on a Handler. The six-digit code is sent to user/sms/validation
 * as soon as it is typed. While the countdown runs, the get-again layout is not focusable and the
 * next-step button is grey; when it reaches zero, both are switched back. A successful check opens
 * SetPsdActivity with the same phone number; any other reply shows the server's message.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GetConfirmCodeActivity extends AppCompatActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_next_step)
    TextView txtNextStep;
    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.edt_confirm_code)
    EditText edtCode;
    @BindView(R.id.txt_count_down)
    TextView txtCountDown;
    @BindView(R.id.llyout_get_code_again)
    LinearLayout llyoutGetCodeAgain;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private String phoneNumber;
    /**
     * Seconds left in the countdown, decremented once per tick; reset to 12 when the countdown
     * restarts.
     */
    private int recLen = 12;
    Handler handler = new Handler();
    /**
     * Each tick decrements and reposts itself one second later until recLen is zero. Starting at
     * 12, the ticks show 11 down to 0 over twelve seconds. A thirteenth tick one second later
     * finds zero, re-enables the controls and reposts nothing, so the loop stops.
     */
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (recLen > 0) {
                recLen--;
                txtCountDown.setText(recLen + "");
                handler.postDelayed(this, 1000);
            } else {
                txtCountDown.setText("0");
                llyoutGetCodeAgain.setFocusableInTouchMode(true);
                llyoutGetCodeAgain.setFocusable(true);
                txtNextStep.setBackground(getResources().getDrawable(R.drawable.bg_circle_blue));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_confirm_code);
        ButterKnife.bind(this);
        initView();
        initListener();
        initTimer();
    }

    private void initView() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        txtPhoneNumber.setText(phoneNumber);
        // Starts in the counting state, to match initTimer, which runs right after this.
        llyoutGetCodeAgain.setFocusableInTouchMode(false);
        llyoutGetCodeAgain.setFocusable(false);
        txtNextStep.setBackground(getResources().getDrawable(R.drawable.bg_circle_grey));
    }

    private void initTimer() {
        // The first tick runs one second after this call, not immediately.
        handler.postDelayed(runnable, 1000);
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting before the reset works because the runnable does not run until a second
                // later, by which time recLen is already 12.
                handler.removeCallbacks(runnable);
                initTimer();
                recLen = 12;
                llyoutGetCodeAgain.setFocusableInTouchMode(false);
                llyoutGetCodeAgain.setFocusable(false);
                txtNextStep.setBackground(getResources().getDrawable(R.drawable.bg_circle_grey));
                // Clearing the field removes the old code, so the length check below waits for a
                // new one.
                edtCode.setText("");
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of 6 triggers validation; each edit that brings the text
                // back to six characters sends another request.
                if (edtCode.getText().toString().length() == 6) {
                    confirmCode();
                }
            }
        });
    }

    private void confirmCode() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> hash = new HashMap<>();
        hash.put("type", "1");
        hash.put("source", "4");
        hash.put("smsCode", edtCode.getText().toString());
        hash.put("phone", phoneNumber);
        RestClient.builder()
                .url("user/sms/validation")
                .raw(JSON.toJSONString(hash))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The result is parsed into CommonResponseBean; every outcome, including
                        // failure and error, sets the layout back to Success so the form stays in
                        // use.
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // The verified number is forwarded under the same "phoneNumber" extra
                            // key.
                            startActivity(new Intent(GetConfirmCodeActivity.this, SetPsdActivity.class).putExtra("phoneNumber", phoneNumber));
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(GetConfirmCodeActivity.this, commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Success);
                Toast.makeText(GetConfirmCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }).build().post();
    }
}
