/*
 * Adds a frequent rider with the same checks as PlaceOrdersActivity's passenger fields, then
 * closes; FrequentRidersActivity reloads its list in onRestart.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.IdCardVerification;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Form with name, ID type, ID number and phone. save() checks these locally and only then posts
 * them to user/common/add.
 */
public class AddFrequentRidersActivity extends AppCompatActivity {
    private EditText edtName;
    private EditText edtIdNumber;
    private EditText edtPhoneNumber;
    /**
     * Follows the radio group and starts as idcard, so a form saved without touching the group is
     * checked as a mainland ID card. The value is sent to the server as idType.
     */
    private String idType = "idcard";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frequent_riders);
        edtName = findViewById(R.id.edt_name);
        edtIdNumber = findViewById(R.id.edt_id_number);
        edtPhoneNumber = findViewById(R.id.edt_phone_number);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((RadioGroup) findViewById(R.id.rg_id_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than passport or border card, including the -1 a cleared
                // group reports, falls back to idcard.
                if (checkedId == R.id.rdb_passport) {
                    idType = "passport";
                } else if (checkedId == R.id.rdb_border) {
                    idType = "borderCard";
                } else {
                    idType = "idcard";
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = edtName.getText().toString();
        String idCard = edtIdNumber.getText().toString();
        String phone = edtPhoneNumber.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears per tap.
        if (name.isEmpty() || idCard.isEmpty()) {
            Toast.makeText(this, "姓名或证件号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The 5-character minimum applies to border cards only. A passport needs just a non-empty
        // number.
        if (idType.equals("borderCard") && idCard.length() < 5) {
            Toast.makeText(this, "证件号码不能少于5位！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (idType.equals("idcard")) {
            String idCode = "";
            try {
                // The validator returns a message. Only the exact text 该身份证有效 counts as valid, and
                // any other text is shown as the reason.
                idCode = IdCardVerification.IDCardValidate(idCard);
            } catch (ParseException e) {
                e.printStackTrace();
                // A ParseException from the validator becomes a generic format-error message.
                idCode = "身份证号码格式错误！";
            }
            // Putting the constant first also copes with a null result, which then shows as the
            // toast text.
            if (!"该身份证有效".equals(idCode)) {
                Toast.makeText(this, idCode, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Key names are the request's field names; CommonMethod.getParams turns the map into the
        // raw body text.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idType", idType);
        map.put("idCard", idCard);
        map.put("phoneNumber", phone);
        RestClient.builder()
                .url("user/common/add")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean responseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // 0000 closes the form. 1401 goes to CommonMethod.tokenTimeOut, and any
                        // other code shows the server's msg while the form stays open.
                        if (responseBean.getCode().equals("0000")) {
                            finish();
                        } else if (responseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AddFrequentRidersActivity.this);
                        } else {
                            Toast.makeText(AddFrequentRidersActivity.this, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failures and non-2xx statuses get the same toast, and the
                        // entered values stay in place for another try.
                        Toast.makeText(AddFrequentRidersActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(AddFrequentRidersActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
