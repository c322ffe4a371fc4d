/*
 * Collects a passenger's name and document number for an order, checks them against the chosen
 * document type and the child flags, and posts them to "order/passenger/complete". If that request
 * succeeds, it posts a boarding request to "order/intercity/aboardordebus", which speaks a welcome
 * and closes the screen. Launch extras supply the order id, phone, tail number, child flags and a
 * prefilled name and number. The field idType is shared by the type dialog, the validation and the
 * payload. A camera scan can overwrite the name and number through onActivityResult. The loading
 * overlay is shown before the first request and reset on each failure or error path.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.IdCardVerification;
import com.elbevo.driver.utils.baiduai.ui.camera.CameraActivity;
import com.elbevo.driver.utils.file.FileUtil;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补充身份信息
 */
@SuppressLint("Registered")
public class AddIdentityInfoActivity extends AppCompatActivity {
    @BindView(R.id.cbx_children)
    CheckBox cbxChildren;
    @BindView(R.id.edt_add_idcard_info_name)
    EditText edtName;
    @BindView(R.id.edt_add_idcard_info_number)
    EditText edtIdNumber;
    @BindView(R.id.txt_add_idcard_info_scan)
    TextView txtIdcardScan;
    @BindView(R.id.txt_comfirm_info)
    TextView txtConfirmInfo;
    @BindView(R.id.txt_identity_choice)
    TextView txtIdentityChoice;
    @BindView(R.id.idcard)
    LinearLayout isChoseCard;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private String infoId;

    /**
     * Starts as "idcard", so ID-card validation applies until the dialog picks another type; the
     * dialog sets "idcard", "passport" or "borderCard " (with a trailing space).
     */
    private String idType = "idcard";
    /**
     * Request code for the scan launch; onActivityResult only applies results that carry it.
     */
    private static final int CAMERA_BACK_CODE = 4;

    private String orderId;
    private String tailNumber;
    private String phone;
    /**
     * String form of the child flag, read from the "ischild" string extra.
     */
    private String ischild;
    /**
     * Child flag from the "isChild" int extra, stored as a string such as "0" or "1"; initData may
     * set it to null.
     */
    private String isChild;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    // 选择证件类型
    @OnClick(R.id.txt_identity_choice)
    void identityChoice() {
        showIdentityChoiceDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_identity_info);
        ButterKnife.bind(this);

        txtTitle.setText(getResources().getString(R.string.complete_info));

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        tailNumber = intent.getStringExtra("phoneNumber");
        phone = intent.getStringExtra("phone");
        ischild = intent.getStringExtra("ischild");
        // getInt returns 0 when the key is absent, so a launch without "isChild" yields "0", and
        // the name-and-number checks run.
        isChild = String.valueOf(getIntent().getExtras().getInt("isChild"));


        // Must run after the flags are read, because initData may override them.
        initData();

        initListener();

    }

    private void initListener() {
        // 扫描证件
        txtIdcardScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera screen writes to the app's save file and returns the scanned "name"
                // and "idCard" under CAMERA_BACK_CODE.
                Intent intent = new Intent(AddIdentityInfoActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("skip_tag", "place_orders");
                intent.putExtra("contentType","IDCardFront");
                startActivityForResult(intent, CAMERA_BACK_CODE);
            }
        });
        txtConfirmInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPassangerInfo();
            }
        });

    }

    /**
     * 请求后台 添加乘客信息
     */
    private void addPassangerInfo() {
        // The two flags are checked one after the other. Each "0" requires a name, a number and a
        // type check; each "1" requires only a name. A flag that is null or any other value adds
        // no check.
        if ("0".equals(ischild)){
            String edname = edtIdNumber.getText().toString();
            // 根据证件类型判断证件合法性
            if (edtIdNumber.getText().toString().equals("") || edtName.getText().toString().equals("")) {
                Toast.makeText(AddIdentityInfoActivity.this, "姓名或者证件号不能为空！", Toast.LENGTH_SHORT).show();
                return;
            } else if (idType.trim().equals("borderCard") && (edname.length() < 5)) {
                Toast.makeText(AddIdentityInfoActivity.this, "证件号码不能少于5位！", Toast.LENGTH_SHORT).show();
                return;
            } else if (idType.equals("idcard")) {
                String errInfo = "";
                try {
                    // Returns a message string. Only the exact text "该身份证有效" counts as valid. If a
                    // ParseException is thrown, errInfo gets a format error message, which is shown
                    // as the toast, blocking submission.
                    errInfo = IdCardVerification.IDCardValidate(edname);
                } catch (ParseException e) {
                    e.printStackTrace();
                    errInfo = "身份证号码格式错误！";
                }
                if (!"该身份证有效".equals(errInfo)) {
                    Toast.makeText(AddIdentityInfoActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if ("1".equals(ischild)){
            if (edtName.getText().toString().equals("")){
                Toast.makeText(AddIdentityInfoActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Repeats the same checks for the int-derived flag. With both flags "0", the same checks
        // run twice with the same outcome.
        if ("0".equals(isChild)){
            String edname = edtIdNumber.getText().toString();
            // 根据证件类型判断证件合法性
            if (edtIdNumber.getText().toString().equals("") || edtName.getText().toString().equals("")) {
                Toast.makeText(AddIdentityInfoActivity.this, "姓名或者证件号不能为空！", Toast.LENGTH_SHORT).show();
                return;
            } else if (idType.trim().equals("borderCard") && (edname.length() < 5)) {
                Toast.makeText(AddIdentityInfoActivity.this, "证件号码不能少于5位！", Toast.LENGTH_SHORT).show();
                return;
            } else if (idType.equals("idcard")) {
                String errInfo = "";
                try {
                    errInfo = IdCardVerification.IDCardValidate(edname);
                } catch (ParseException e) {
                    e.printStackTrace();
                    errInfo = "身份证号码格式错误！";
                }
                if (!"该身份证有效".equals(errInfo)) {
                    Toast.makeText(AddIdentityInfoActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if ("1".equals(isChild)){
            if (edtName.getText().toString().equals("")){
                Toast.makeText(AddIdentityInfoActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Stays in the loading state through a "0000" reply, because the boarding request that
        // follows resets it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The body is a list holding one map, serialized by CommonMethod.getListParams and sent as
        // the raw body.
        List<Map<String, Object>> listObjects = new ArrayList<>();
        Map<String, Object> passangerInfos = new HashMap<>();
        passangerInfos.put("id", orderId);
        passangerInfos.put("name", edtName.getText().toString());
        passangerInfos.put("idNum", edtIdNumber.getText().toString());
        passangerInfos.put("idType", idType);
        passangerInfos.put("phone", phone);
        // Uses the string flag unless it is empty. Example: ischild null and the int extra 1 send
        // "1"; ischild "0" sends "0" whatever the int extra holds.
        passangerInfos.put("isChild", TextUtils.isEmpty(ischild)?isChild:ischild);
        listObjects.add(passangerInfos);
        RestClient.builder()
                .url("order/passenger/complete")
                .raw(CommonMethod.getListParams(listObjects))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // "0000" shows any returned data as a toast, then starts boarding; "1401"
                        // goes to CommonMethod.tokenTimeOut; any other code shows the server
                        // message.
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData() != null) {
                                Toast.makeText(AddIdentityInfoActivity.this, bean.getData().toString(), Toast.LENGTH_SHORT).show();
                            }
                            setPassangerOnStatus();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(AddIdentityInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();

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
                    }
                }).build().post();
    }


    /**
     * 用启动参数填充姓名和证件号
     */
    private void initData() {
        // A missing extra gives null, which leaves the field empty.
        String name = getIntent().getStringExtra("name");
        infoId = getIntent().getStringExtra("infoId");
        String idNumber = getIntent().getStringExtra("idNumber");
        edtName.setText(name);
        edtIdNumber.setText(idNumber);

        // Setting isChild to null when ischild is "1" makes the second check block and the payload
        // fall back to ischild only, so only the name is required.
        if("1".equals(ischild)){
            isChild=null;
            ischild="1";
        }

    }

    /**
     * 选择证件类型对话框
     */
    private void showIdentityChoiceDialog() {
        // Each listener dismisses the dialog on any change of its button, even when it is
        // unchecked. It updates idType and the scan button only when checked, so scanning stays
        // visible only for ID cards.
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_identity_choice, R.style.dialog, Gravity.CENTER);
        mdialog.show();
        RadioButton rdbIdcard = (RadioButton) mdialog.findViewById(R.id.rdb_idcard);
        RadioButton rdbPassport = (RadioButton) mdialog.findViewById(R.id.rdb_passport);
        RadioButton rdbBorder = (RadioButton) mdialog.findViewById(R.id.rdb_border);
        rdbIdcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.idcard));
                    idType = "idcard";
                    txtIdcardScan.setVisibility(View.VISIBLE);
                }
                mdialog.dismiss();
            }
        });
        rdbPassport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.passport));
                    idType = "passport";
                    txtIdcardScan.setVisibility(View.GONE);
                }
                mdialog.dismiss();
            }
        });
        rdbBorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText("边民证");
                    // The trailing space is kept in the payload; the border-card length check
                    // compares against the trimmed value.
                    idType = "borderCard ";
                    txtIdcardScan.setVisibility(View.GONE);
                }
                mdialog.dismiss();
            }
        });
    }


    /**
     * 乘客上车请求
     */
    private void setPassangerOnStatus() {
        final Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("type", 0);
        RestClient.builder()
                .url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("boarding", "response" + response);

                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // On success the welcome sentence includes the passenger's tail number and
                        // is spoken before the screen closes.
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            SyntheticVoice syntheticVoice = new SyntheticVoice();
                            syntheticVoice.syntheticVoice("接到尾号" + tailNumber + "的用户，欢迎乘坐安程城际专车，请系好安全带，车内请不要吸烟，安程邀您共同创建无烟环境。", AddIdentityInfoActivity.this);
                            finish();
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // Opens a new instance with only orderId. There, getInt gives 0 and
                            // ischild is null, so both name and number become required.
                            if (bean.getMsg().equals("不存在乘客信息，请添加乘客信息！")) {
                                startActivity(new Intent(AddIdentityInfoActivity.this, AddIdentityInfoActivity.class).putExtra("orderId", orderId));
                            }
                            Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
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
            }
        }).build().post();
    }

    // 根据证件扫描结果修改数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies only a successful result for the scan code. A missing "name" or "idCard" extra
        // clears the matching field.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_BACK_CODE) {
                edtName.setText(data.getStringExtra("name"));
                edtIdNumber.setText(data.getStringExtra("idCard"));
            }
        }
    }


}
