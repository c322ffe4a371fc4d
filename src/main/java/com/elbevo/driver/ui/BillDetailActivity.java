/*
 * Shows the details of one bill entry. onCreate binds the title and loading layout with
 * ButterKnife and initView looks up the other views by hand. initData then reads the id and note
 * extras, picks an icon from the note and posts the id to the bill detail endpoint. The response
 * is parsed into a BillDetail and written into the text views, and the loading layout moves to
 * Success, Empty or Error depending on the outcome. initView must run before initData, because
 * initData writes to the views that initView finds.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.BillDetail;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class BillDetailActivity extends AppCompatActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * These fields are filled by findViewById in initView rather than by ButterKnife, so they stay
     * null until initView runs.
     */
    private ImageView img_type;

    private TextView txt_userType1;
    private TextView txt_amount;
    private TextView txt_id;
    private TextView txt_createTime;
    private TextView txt_userType;
    private TextView txt_businessType;
    private TextView txt_billType;
    private TextView txt_notes;
    private TextView txt_sourceId;
    private TextView txt_phone_number;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);

        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView(){
        txtTitle.setText("交易详情");

        img_type = findViewById(R.id.img_type);

        txt_userType1 = findViewById(R.id.txt_userType1);
        txt_amount = findViewById(R.id.txt_amount);
        txt_id = findViewById(R.id.txt_id);
        txt_createTime = findViewById(R.id.txt_createTime);
        txt_userType = findViewById(R.id.txt_userType);
        txt_businessType = findViewById(R.id.txt_businessType);
        txt_billType = findViewById(R.id.txt_billType);
        txt_notes = findViewById(R.id.txt_notes);
        txt_sourceId = findViewById(R.id.txt_sourceId);

        txt_phone_number = findViewById(R.id.txt_phone_number);
        txt_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial intent starts only when CALL_PHONE is already granted; otherwise the
                // tap does nothing, and no permission is requested here.
                int permissionCheck = ContextCompat.checkSelfPermission(BillDetailActivity.this, Manifest.permission.CALL_PHONE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    //用intent启动拨打电话
                    Uri data = Uri.parse("tel:4000000000");
                    Intent intent = new Intent(Intent.ACTION_DIAL, data);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData(){
        // Both extras come from the launching intent; a missing note is handled the same way as an
        // empty one below.
        String id = getIntent().getExtras().getString("id");
        String note = getIntent().getExtras().getString("note");

        // Keywords are checked in order, so a note containing both 带货 and 订单 shows the goods icon.
        // A note that matches none of them, or an empty note, hides the icon.
        if (!TextUtils.isEmpty(note)){//切换图标

            if(note.contains("带货")) {
                img_type.setVisibility(View.VISIBLE);
                img_type.setImageDrawable(getDrawable(R.drawable.ic_bring_goods));
            } else if(note.contains("订单")) {
                img_type.setVisibility(View.VISIBLE);
                img_type.setImageDrawable(getDrawable(R.mipmap.water_order));
            } else if(note.contains("分流")) {
                img_type.setVisibility(View.VISIBLE);
                img_type.setImageDrawable(getDrawable(R.mipmap.water_shunt));
            } else {
                img_type.setVisibility(View.GONE);
            }
        } else {
            img_type.setVisibility(View.GONE);
        }

        // The layout shows the loading state until one of the three callbacks below replaces it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // The request body holds only the bill id, passed through CommonMethod.getParams.
        params.put("id", id);

        RestClient.builder()
                .url("order/shuntorder/getbillsdetaisbyone")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "billType"+response);
                        BaseResult result = BaseResult.fromJson(response, BillDetail.class);
                        // Data is shown only when parsing succeeded, data is present and the code
                        // is "0000". Any other response, including a parsed reply with a different
                        // code, switches to the empty state rather than the error state.
                        if(result != null && result.getData() != null && result.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            BillDetail billDetail = (BillDetail) result.getData();
                            txt_userType1.setText(billDetail.getNotes());
                            String operate = "";
                            // userType is mapped to a role label. Values other than 0 to 5 and 10
                            // leave operate as an empty string, which clears the label.
                            switch (billDetail.getUserType()){
                                case 0 :operate="主线司机";break;
                                case 1 :operate="分流司机";break;
                                case 2 :operate="城内司机";break;
                                case 3 :operate="主线调度";break;
                                case 4 :operate="分流调度";break;
                                case 5 :operate="城内调度";break;
                                case 10 :operate="带货";break;
                            }
                            txt_userType.setText(operate);
                            // Appending an empty string turns the double into text, so an amount
                            // of 10 shows as 10.0 and 12.5 shows as 12.5.
                            txt_amount.setText(billDetail.getAmount().doubleValue()+"");
                            // Any billType other than 0 is shown as 支出.
                            if (billDetail.getBillType() == 0){
                                txt_billType.setText("收入");
                            }else {
                                txt_billType.setText("支出");
                            }

                            // businessType 1 and 2 have their own labels; every other value,
                            // including 0, falls through to 城内业务.
                            if (billDetail.getBusinessType() == 1){
                                txt_businessType.setText("城际业务");
                            } else if(billDetail.getBusinessType() == 2){
                                txt_businessType.setText("分流业务");
                            }else {
                                txt_businessType.setText("城内业务");
                            }
                            txt_createTime.setText(TimeUtils.StringToDate(billDetail.getCreateTime()));
                            txt_notes.setText(billDetail.getNotes());
                            txt_sourceId.setText(billDetail.getSourceId());
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // The failure and error callbacks both show the error state, and neither
                        // clears the icon already chosen from the note.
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
