/*
 * Collects one passenger's name, document number, document type and phone for the order whose id
 * arrives in the "orderId" extra, checks them, and posts them to the add-passenger endpoint. The
 * document type lives in idType: the choice dialog writes it, and both the validation and the
 * request read it. The scan link opens the camera screen, and onActivityResult copies the
 * recognised name and number back into the fields. The loading layout is set to Loading before
 * each post and returned to Success on every outcome that keeps the screen open.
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
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for entering a passenger; views are injected by ButterKnife.bind in onCreate, so every
 * bound field is null before that call.
 */
@SuppressLint("Registered")
public class CharteredAddIdentityInfoActivity extends AppCompatActivity {

    @OnClick(R.id.img_back)
    void back(){finish();}
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_add_idcard_info_name)
    EditText edtName;
    @BindView(R.id.edt_add_idcard_info_number)
    EditText edtIdNumber;
    @BindView(R.id.txt_add_idcard_info_scan)
    TextView txtIdcardScan;
    @BindView(R.id.txt_comfirm_info)
    TextView txtConfirmInfo;
    @BindView(R.id.edt_add_idcard_info_phone)
    EditText edt_add_idcard_info_phone;
    @BindView(R.id.txt_identity_choice)
    TextView txtIdentityChoice;
    @BindView(R.id.cbx_children)
    CheckBox cbxChildren;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    /**
     * orderId comes from the launching intent and is sent as the request's "id"; infoId is filled
     * by initData, and tailNumber is spoken in the greeting of setPassangerOnStatus.
     */
    private String orderId,infoId,tailNumber;
    /**
     * Request code passed to startActivityForResult for the camera scan; onActivityResult fills
     * the fields only when this value comes back.
     */
    private static final int CAMERA_BACK_CODE = 4;
    /**
     * Starts as "idcard", so the ID-card check applies until the dialog picks passport or border
     * card; the value is sent unchanged as the request's idType.
     */
    private String idType="idcard";
    @OnClick(R.id.txt_identity_choice)
    void identityChoice(){
        showIdentityChoiceDialog();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_identity_info);
        // Must precede any access to the bound views below, which are null until binding.
        ButterKnife.bind(this);
        txtTitle.setText(getResources().getString(R.string.complete_info));
        orderId=getIntent().getStringExtra("orderId");
        // With the checkbox hidden the user cannot tick it, so addPassangerInfo takes the branch
        // that checks name, number and phone.
        cbxChildren.setVisibility(View.GONE);
        layout_phone.setVisibility(View.VISIBLE);
        initListener();
    }
    private void initListener() {

        txtIdcardScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CharteredAddIdentityInfoActivity.this, CameraActivity.class);
                // The camera screen receives the path of the file to save the capture to, plus the
                // skip_tag and contentType extras; its result comes back under CAMERA_BACK_CODE.
                intent.putExtra("outputFilePath",FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("skip_tag","place_orders");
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
     * Validates the form and posts the passenger only when every check passes. The checks run in
     * order and stop at the first failure with a toast: empty name or number, empty phone, phone
     * not exactly 11 characters, border card number shorter than 5, then the ID-card validation.
     * For example, a 10-character phone is rejected before the ID number is examined.
     */
    private void addPassangerInfo() {

            if (cbxChildren.isChecked()){
                if (!edtName.getText().toString().equals("")){
                    Toast.makeText(CharteredAddIdentityInfoActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else {
                String strIdCard = edtIdNumber.getText().toString();
                if (edtIdNumber.getText().toString().equals("") || edtName.getText().toString().equals("")) {
                    Toast.makeText(CharteredAddIdentityInfoActivity.this, "姓名或者证件号不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = edt_add_idcard_info_phone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(CharteredAddIdentityInfoActivity.this, "电话号码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.length()!=11){
                    Toast.makeText(CharteredAddIdentityInfoActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stores the border card type with a trailing space, so trim() is what
                // lets this comparison match; a number such as "1234" (4 characters) is rejected
                // here.
                if (idType.trim().equals("borderCard") && strIdCard.length() < 5) {
                    Toast.makeText(CharteredAddIdentityInfoActivity.this, "证件号码不能少于5位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证身份证
                if (idType.equals("idcard")) {
                    String name = "";
                    try {
                        // IDCardValidate returns a message rather than a boolean, and only the
                        // exact validity message passes. If it throws ParseException, the message
                        // becomes a format error, which also fails the comparison, so such a number
                        // is never submitted.
                        name = IdCardVerification.IDCardValidate(strIdCard);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        name = "身份证号码格式错误！";
                    }
                    if (!"该身份证有效".equals(name)) {
                        Toast.makeText(CharteredAddIdentityInfoActivity.this, name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        // Reached only after validation; every callback branch except "0000" and "1401" sets the
        // layout back to Success so the form is usable again.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("name", edtName.getText().toString());
        map.put("idNum", edtIdNumber.getText().toString());
        map.put("idType", idType);
        map.put("phone",edt_add_idcard_info_phone.getText().toString());
        // CommonMethod.getParams turns the map into the raw body of a POST; the callbacks below
        // are the only place the result is handled.
        RestClient.builder()
                .url("order/tailoredbusorder/addpasseger")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("onSuccess",response);
                        CommonResponseBean bean= JSONObject.parseObject(response,CommonResponseBean.class);
                        // Code "0000" closes the screen, so the loading state is left as it is;
                        // "1401" is handed to CommonMethod.tokenTimeOut; any other code shows the
                        // server's msg and keeps the form open for correction.
                        if (bean.getCode().equals("0000")){
                            Toast.makeText(CharteredAddIdentityInfoActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CharteredAddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(CharteredAddIdentityInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Fills name and number from the "name" and "idNumber" extras, keeps "infoId", and hides the
     * children checkbox as onCreate does.
     */
    private void initData() {
        cbxChildren.setVisibility(View.GONE);
        String name = getIntent().getStringExtra("name");
        infoId = getIntent().getStringExtra("infoId");
        String strIdNumber=getIntent().getStringExtra("idNumber");
        edtName.setText(name);
        edtIdNumber.setText(strIdNumber);
    }
    /****
     * 证件类型选择
     */
    private void showIdentityChoiceDialog() {
        // Each radio button sets the label, idType and scan-link visibility when checked, then
        // dismisses the dialog. The scan link is shown only for the ID card because the camera
        // flow is started in IDCardFront mode.
        final CustomDialog mdialog = new CustomDialog(this, R.layout.dialog_identity_choice, R.style.dialog, Gravity.CENTER);
        mdialog.show();
        RadioButton rdbIdcard=mdialog.findViewById(R.id.rdb_idcard);
        RadioButton rdbPassport=mdialog.findViewById(R.id.rdb_passport);
        RadioButton rdbBorder=mdialog.findViewById(R.id.rdb_border);
        rdbIdcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    txtIdentityChoice.setText(getResources().getString(R.string.idcard));
                    idType="idcard";
                    txtIdcardScan.setVisibility(View.VISIBLE);
                }
                // Dismissal sits outside the isChecked test, so the dialog also closes when a
                // button's state changes to unchecked.
                mdialog.dismiss();
            }
        });
        rdbPassport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    txtIdentityChoice.setText(getResources().getString(R.string.passport));
                    idType="passport";
                    txtIdcardScan.setVisibility(View.GONE);
                }
                mdialog.dismiss();
            }
        });
        rdbBorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    txtIdentityChoice.setText("边民证");
                    // The stored value carries a trailing space; addPassangerInfo trims it for the
                    // length check but sends it as is.
                    idType="borderCard ";
                    txtIdcardScan.setVisibility(View.GONE);
                }
                mdialog.dismiss();
            }
        });
    }
    /**
     * Posts the boarding request for orderId with type 0. On "0000" it plays a synthesized
     * greeting containing tailNumber and finishes. When the server reports that no passenger
     * exists, it opens this screen again with the same orderId before showing the message.
     */
    private void setPassangerOnStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("intercityOrderId", orderId);
        map.put("type",0);

        RestClient.builder()
                .url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("tester","response"+response);
                        CommonResponseBean bean= JSONObject.parseObject(response,CommonResponseBean.class);
                        if (bean.getCode().equals("0000")){
                            loadingLayout.setStatus(LoadingLayout.Success);
                            new SyntheticVoice().syntheticVoice("接到尾号"+tailNumber+"的用户，欢迎乘坐安行出行城际专车，请系好安全带，车内请不要吸烟，安行邀您共同创建无烟环境。",CharteredAddIdentityInfoActivity.this);
                            finish();
                        }else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CharteredAddIdentityInfoActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            if (bean.getMsg().equals("不存在乘客信息，请添加乘客信息！")) {
                                startActivity(new Intent(CharteredAddIdentityInfoActivity.this, CharteredAddIdentityInfoActivity.class)
                                        .putExtra("orderId", orderId));
                            }
                            Toast.makeText(CharteredAddIdentityInfoActivity.this.getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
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
    // 摄像头扫描的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled scan leaves the fields untouched.
        if (resultCode == -1) {
            if (requestCode == CAMERA_BACK_CODE) {
                // 身份证正面回调
                edtName.setText(data.getStringExtra("name"));
                edtIdNumber.setText(data.getStringExtra("idCard"));
            }
        }
    }
}
