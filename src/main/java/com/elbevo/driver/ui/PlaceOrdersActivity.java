/*
 * Collects a passenger's trip and identity details, prices the chosen ride and submits an assisted
 * intercity order, then opens PayActivity with the returned order number. Shift, seat, line,
 * station and city ids arrive in the launching Intent and are read once in initView. Addresses,
 * frequent riders and ID-card scans come back through onActivityResult, told apart by the four
 * request codes. Once all four coordinates are non-empty, countPrice fetches the fare parts into
 * fields that buySeat later sends. buySeat checks the form in a fixed order before posting; both
 * network calls set LoadingLayout status 4 while pending and 0 when a response or failure arrives.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.SeatPriceCountBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.IdCardVerification;
import com.elbevo.driver.utils.baiduai.ui.camera.CameraActivity;
import com.elbevo.driver.utils.file.FileUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class PlaceOrdersActivity extends AppCompatActivity {

    private static final String BACK_TAG = "back_tag";
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * returning screen apart, so they must stay distinct.
     */
    private static final int START_PLACE_BACK_CODE = 1;
    private static final int END_PLACE_BACK_CODE = 2;
    private static final int FREQUENT_RIDERS_BACK_CODE = 3;
    private static final int CAMERA_BACK_CODE = 4;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_start_place)
    TextView txtStartPlace;
    @BindView(R.id.txt_end_place)
    TextView txtEndPlace;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_seat_number)
    TextView txtSeatNumber;
    //起点站点id
    private String startStationId;

    //终点站点id
    private String endStationId;

    //开始地址经纬度
    private String startLatitude = "";
    /**
     * Both start coordinates begin empty and are joined as latitude_longitude into startPosition;
     * countPrice only runs once these and the end pair are all non-empty.
     */
    private String startLongitude = "";

    //结束地址经纬度
    private String endLatitude = "";
    /**
     * Filled only from END_PLACE_BACK_CODE results, and only when the returned place and both
     * coordinates are non-empty.
     */
    private String endLongitude = "";

    //基本票价
    private double seatPrice;

    //上车站加价
    private double pickUpPrice;

    //下车站加价
    private double deliveryPrice;

    //共计价格
    private double totalPrice;

    //价格是否已按当前地址计算完成
    private boolean priceReady;

    //价格请求序号，只采用最新一次请求的结果
    private int priceRequestSeq;

    //座位id
    private String seatId;

    //班次id
    private String shiftId;

    //线路id
    private String lineId;

    //座位号
    private String seatNumber;

    //是否为儿童
    @BindView(R.id.cbx_children)
    CheckBox cbxChildren;
    @BindView(R.id.txt_start_premium)
    TextView txtStartPremium;
    @BindView(R.id.txt_end_premium)
    TextView txtEndPremium;
    @BindView(R.id.txt_seat_price)
    TextView txtPrice;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.edt_id_number)
    EditText edtIdNumber;

    //是否保存到常乘人
    @BindView(R.id.cbx_frenquent_riders)
    CheckBox cbxFrequentRiders;

    //常用乘客保存标记 1为ture 保存  0为不保存
    private int isAddToFrequentRiders = 1;

    //证件类型
    private String idType = "idcard";
    //证件类型显示
    @BindView(R.id.txt_identity_choice)
    TextView txtIdentityChoice;

    //起点城市
    private String startCity;
    /**
     * Destination city, read from the launching Intent, passed to the end-address picker as site
     * and sent with both the price request and the order.
     */
    private String endCity;

    /**
     * Values for CLICK_TAG that tell FillGetOnAddressActivity which end of the trip is being
     * picked.
     */
    public static final String START_PLACE = "start_place";
    public static final String END_PLACE = "end_place";
    //点击位置存储tag
    public static final String CLICK_TAG = "click_tag";

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_pay_now)
    void payNow() {
        buySeat();
    }

    @OnClick(R.id.layout_choice_start_place)
    void choicsStartPlace() {
        // Opens the address picker for the boarding point; startStationId is sent empty here,
        // while the end picker receives the currently chosen start station.
        Intent intent = new Intent(this, FillGetOnAddressActivity.class);
        intent.putExtra(CLICK_TAG, START_PLACE);
        intent.putExtra("site", startCity);
        intent.putExtra("lineId", lineId);
        intent.putExtra("stationId", startStationId);
        intent.putExtra("startStationId", "");

        // A label still showing the start placeholder means nothing was chosen, so the picker gets
        // an empty initialAddress instead of the placeholder text.
        if (!txtStartPlace.getText().toString().equals("出发地")) {
            intent.putExtra("initialAddress", txtStartPlace.getText().toString());
        } else {
            intent.putExtra("initialAddress", "");
        }
        startActivityForResult(intent, START_PLACE_BACK_CODE);
    }

    @OnClick(R.id.layout_choice_end_place)
    void choicsEndPlace() {
        Intent intent = new Intent(this, FillGetOnAddressActivity.class);
        intent.putExtra(CLICK_TAG, END_PLACE);
        intent.putExtra("site", endCity);
        intent.putExtra("lineId", lineId);
        intent.putExtra("stationId", endStationId);
        intent.putExtra("startStationId", startStationId);

        // Same rule for the destination: the placeholder text is never passed on as an initial
        // address.
        if (!txtEndPlace.getText().toString().equals("去哪儿？")) {
            intent.putExtra("initialAddress", txtEndPlace.getText().toString());
        } else {
            intent.putExtra("initialAddress", "");
        }
        startActivityForResult(intent, END_PLACE_BACK_CODE);
    }

    @OnClick(R.id.layout_identity_choice)
    void identityChoice() {
        showIdentityChoiceDialog();
    }

    @OnClick(R.id.layout_open_frenquent_riders)
    void openFrenquentRiders() {
        //常乘人
        Intent frequentRidersIntent = new Intent(this,
                FrequentRidersActivity.class);
        // skip_tag names this screen to FrequentRidersActivity; onActivityResult reads name,
        // phoneNumber, idCard and idType from the returned Intent.
        frequentRidersIntent.putExtra("skip_tag", "place_order");
        startActivityForResult(frequentRidersIntent, FREQUENT_RIDERS_BACK_CODE);
    }

    @OnClick(R.id.edt_camera_scan)
    void toIdCardScan() {
        //扫描身份证正面
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera writes its capture to the file from FileUtil.getSaveFile and only the card
        // front is requested; the result handler reads just name and idCard.
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("skip_tag", "place_orders");
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, CAMERA_BACK_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_orders);
        // Order matters: ButterKnife.bind must run before initView writes to the bound views and
        // before initListener attaches listeners to loadingLayout and cbxFrequentRiders.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {

        txtTitle.setText(getResources().getString(R.string.place_orders_for_passanger));


        // Extras are read once here; any extra the caller leaves out leaves its field null for the
        // rest of the screen's life.
        Intent intent = getIntent();
        shiftId = intent.getStringExtra("shiftId");
        seatId = intent.getStringExtra("seatId");
        startStationId = intent.getStringExtra("startStationId");
        endStationId = intent.getStringExtra("endStationId");
        startCity = intent.getStringExtra("startCity");
        endCity = intent.getStringExtra("endCity");
        seatNumber = intent.getStringExtra("seatNumber");
        lineId = intent.getStringExtra("lineId");


        // The seat price extra is only displayed; the seatPrice and totalPrice fields used by
        // buySeat stay 0 until countPrice succeeds.
        if (intent.getStringExtra("seatPrice") != null) {
            txtPrice.setText(intent.getStringExtra("seatPrice"));
            txtTotalPrice.setText(intent.getStringExtra("seatPrice"));
        }

        // For example a seatNumber extra of 12 shows as 12号座位.
        txtSeatNumber.setText(seatNumber + "号座位");

    }

    private void initListener() {
        // Reload calls initData, whose body is empty, so the reload action triggers no request by
        // itself.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });

        //常用联系人
        cbxFrequentRiders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the checkbox to the 1/0 flag later sent as commonPassenger; the flag starts
                // at 1 before any change event fires.
                if (isChecked) {
                    isAddToFrequentRiders = 1;
                } else {
                    isAddToFrequentRiders = 0;
                }

                Log.e("isAddToFrequentRiders", isAddToFrequentRiders + "");
            }
        });


    }

    /**
     * Empty, yet still called from onCreate and from the reload listener.
     */
    private void initData() {
        //不做操作
    }

    //购买车票按钮事件
    private void buySeat() {

        // Sent as the string field isChild, 1 for a checked box and 0 otherwise.
        int isChildren;

        if (cbxChildren.isChecked()) {
            isChildren = 1;
        } else {
            isChildren = 0;
        }

        // Checks run in order: name and ID number non-empty, phone exactly 11 characters, the
        // check for the chosen ID type, then both addresses chosen. The first failure shows a
        // toast and no request is sent. For example a 10-digit phone stops here even with a valid
        // ID, and a passport number gets no check beyond being non-empty.
        if (!"".equals(edtName.getText().toString()) && !edtIdNumber.getText().toString().equals("")) {
            if (TextUtils.isEmpty(edtPhoneNumber.getText().toString()) || edtPhoneNumber.getText().toString().length() != 11) {
                Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            } else {

                //边民证号码长度校验
                if (idType.equals("borderCard")) {
                    // Border cards only need a length of at least 5 characters: 4 is rejected, 5
                    // passes.
                    if (edtIdNumber.getText().toString().length() < 5) {
                        Toast.makeText(this, "证件号码不能少于5位！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //身份证验证
                if (idType.equals("idcard")) {

                    // If IDCardValidate throws ParseException, idCode gets a format error message,
                    // so that case also fails the equality test below.
                    String idCode = "";
                    try {
                        idCode = IdCardVerification.IDCardValidate(edtIdNumber.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        idCode = "身份证号码格式错误！";
                    }

                    // Only this exact result string lets the order proceed; any other string from
                    // the validator is shown to the user as the error text.
                    if (!"该身份证有效".equals(idCode)) {
                        Toast.makeText(this, idCode, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (edtPhoneNumber.getText().toString().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                } else {
                    //判断是否地址为默认
                    if (txtStartPlace.getText().toString().equals(getResources().getString(R.string.start_place))
                            || txtEndPlace.getText().toString().equals(getResources().getString(R.string.end_place))) {
                        Toast.makeText(this, "请选择出发地或目的地！", Toast.LENGTH_SHORT).show();
                    } else if (!priceReady) {
                        Toast.makeText(this, "正在计算价格，请稍后再试！", Toast.LENGTH_SHORT).show();
                        countPrice();
                    } else {
                        //加载中
                        loadingLayout.setStatus(LoadingLayout.Loading);

                        // Prices come from the fields countPrice filled, not from the text views.
                        // Positions are latitude and longitude joined with an underscore, e.g.
                        // 25.04 and 102.71 become 25.04_102.71, or just _ if no address was
                        // picked.
                        Map<String, Object> params = new HashMap<>();


                        params.put("source", "4");
                        params.put("startAddress", txtStartPlace.getText().toString());
                        params.put("endAddress", txtEndPlace.getText().toString());
                        params.put("shiftId", shiftId);
                        params.put("startCity", startCity);
                        params.put("endCity", endCity);
                        params.put("seatPrice", seatPrice);
                        params.put("pickUpPrice", pickUpPrice);
                        params.put("phone", edtPhoneNumber.getText().toString());
                        params.put("startCity", startCity);
                        params.put("endCity", endCity);
                        params.put("seatPrice", seatPrice);
                        params.put("pickUpPrice", pickUpPrice);
                        params.put("deliveryPrice", deliveryPrice);
                        params.put("integral", "0");
                        params.put("isChild", String.valueOf(isChildren));
                        params.put("lineId", lineId);
                        params.put("startPosition", startLatitude + "_" + startLongitude);
                        params.put("endPosition", endLatitude + "_" + endLongitude);
                        params.put("seatId", seatId);
                        params.put("startStationId", startStationId);
                        params.put("endStationId", endStationId);
                        params.put("passengerName", edtName.getText().toString());
                        params.put("idType", idType);
                        params.put("idNum", edtIdNumber.getText().toString());
                        params.put("commonPassenger", String.valueOf(isAddToFrequentRiders));

                        // The map is serialized by CommonMethod.getParams and posted raw to
                        // order/intercity/assistorder; the callbacks below run when the RestClient
                        // call completes.
                        RestClient.builder()
                                .url("order/intercity/assistorder")
                                .raw(CommonMethod.getParams(params))
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {

                                        // The fastjson-parsed code picks the branch: 0000 leads to
                                        // payment, 1401 is handed to CommonMethod.tokenTimeOut,
                                        // anything else shows the server message.
                                        CommonResponseBean responseBean = JSONObject.parseObject(response, CommonResponseBean.class);

                                        if (responseBean.getCode().equals("0000")) {
                                            // Clears the status, stores the shift id and the fixed
                                            // PAY_FORM value 10001 in shared preferences, then
                                            // opens PayActivity with the returned order number,
                                            // seat number and the totalPrice field.
                                            loadingLayout.setStatus(LoadingLayout.Success);

                                            //存储班次id到本地考虑
                                            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                                                    .edit()
                                                    .putString(ConfigType.CLASSESID.name(), shiftId)
                                                    .putInt(ConfigType.PAY_FORM.name(), 10001)
                                                    .apply();
                                            //去支付 支付请返回此接口相应参数
                                            startActivity(new Intent(PlaceOrdersActivity.this,
                                                    PayActivity.class)
                                                    .putExtra("orderNo", (String) responseBean.getData())
                                                    .putExtra("seatNo", seatNumber)
                                                    .putExtra("price", String.valueOf(totalPrice)));
                                        } else if (responseBean.getCode().equals("1401")) {
                                            CommonMethod.tokenTimeOut(PlaceOrdersActivity.this);
                                        } else {
                                            loadingLayout.setStatus(LoadingLayout.Success);
                                            Toast.makeText(getApplication(), responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                // Transport failures and error responses only restore the status;
                                // the user sees no message.
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }
                        }).error(new IError() {
                            @Override
                            public void onError(int code, String msg) {

                                loadingLayout.setStatus(LoadingLayout.Success);
                            }
                        }).build().post();
                    }
                }


            }
        } else {
            Toast.makeText(this, "姓名或证件号不能为空！", Toast.LENGTH_SHORT).show();
        }

    }

    //设置选择地址时的价格
    private void countPrice() {
        // Skips pricing while either label still equals its placeholder resource, so a result that
        // sets only one end sends no request.
        if (txtStartPlace.getText().toString().equals(getResources().getString(R.string.start_place))
                || txtEndPlace.getText().toString().equals(getResources().getString(R.string.end_place))) {
        } else {
            //加载中
            loadingLayout.setStatus(LoadingLayout.Loading);
            priceReady = false;
            final int seq = ++priceRequestSeq;

            // Only shift, seat, station ids and both positions are sent; the server returns the
            // base fare, a pick-up surcharge and sendPrice, which is stored as deliveryPrice.
            Map<String, Object> params = new HashMap<>();
            params.put("shiftId", shiftId);
            params.put("startPosition", startLatitude + "_" + startLongitude);
            params.put("endPosition", endLatitude + "_" + endLongitude);
            params.put("seatId", seatId);
            params.put("startStationId", startStationId);
            params.put("endStationId", endStationId);

            RestClient.builder()
                    .url("order/intercity/price")
                    .raw(CommonMethod.getParams(params))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            if (seq != priceRequestSeq) {
                                return;
                            }
                            SeatPriceCountBean responseBean = JSONObject.parseObject(response, SeatPriceCountBean.class);
                            if (responseBean.getCode().equals("0000")) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                seatPrice = responseBean.getData().getSeatPrice();
                                pickUpPrice = responseBean.getData().getPickUpPrice();
                                deliveryPrice = responseBean.getData().getSendPrice();
                                // Total is a plain double sum, e.g. 50.0 + 5.0 + 3.0 = 58.0;
                                // String.valueOf prints it in Java form, so the label reads 58.0
                                // rather than 58.
                                totalPrice = seatPrice + pickUpPrice + deliveryPrice;
                                priceReady = true;
                                txtPrice.setText(String.valueOf(seatPrice));
                                txtStartPremium.setText(String.valueOf(pickUpPrice));
                                txtEndPremium.setText(String.valueOf(deliveryPrice));
                                txtTotalPrice.setText(String.valueOf(totalPrice));
                            } else if (responseBean.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(PlaceOrdersActivity.this);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                Toast.makeText(getApplication(), responseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
    }


    //证件选择Dialog
    private void showIdentityChoiceDialog() {
        // The current idType pre-checks one radio button; any value other than idcard or passport
        // checks the border card button.
        final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_identity_choice,
                R.style.dialog, Gravity.CENTER);

        RadioButton rdbIdCard = (RadioButton) dialog.findViewById(R.id.rdb_idcard);
        RadioButton rdbPassport = (RadioButton) dialog.findViewById(R.id.rdb_passport);
        RadioButton rdbBorderCard = (RadioButton) dialog.findViewById(R.id.rdb_border);

        if (idType.equals("idcard")) {
            rdbIdCard.setChecked(true);
        } else if (idType.equals("passport")) {
            rdbPassport.setChecked(true);
        } else {
            rdbBorderCard.setChecked(true);
        }

        // Listeners are attached after pre-checking, so the initial setChecked does not fire them.
        // Each listener dismisses the dialog on any change, checked or not; only a checked event
        // updates idType and the label.
        rdbIdCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.idcard));
                    idType = "idcard";
                }
                dialog.dismiss();
            }
        });


        rdbPassport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText(getResources().getString(R.string.passport));
                    idType = "passport";
                }

                dialog.dismiss();
            }
        });

        // The border card label is a literal string rather than a resource, the same literal
        // onActivityResult sets.
        rdbBorderCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtIdentityChoice.setText("边民证");
                    idType = "borderCard";
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code shares this RESULT_OK branch. For rider and camera results the
        // address extras are read too; missing ones come back null, which passes the non-empty
        // test, but neither address branch matches their request code.
        if (resultCode == RESULT_OK) {
            String place = data.getStringExtra("back_place");
            String latitude = data.getStringExtra("back_latitude");
            String longitude = data.getStringExtra("back_longitude");
            String stationId = data.getStringExtra("stationId");
            // A blank place or coordinate leaves the previous address untouched; a blank stationId
            // keeps the station id the screen already had.
            if (!"".equals(place) && !"".equals(latitude) && !"".equals(longitude)) {
                if (requestCode == START_PLACE_BACK_CODE) {
                    txtStartPlace.setText(place);
                    startLatitude = latitude;
                    startLongitude = longitude;
                    if (!TextUtils.isEmpty(stationId)) {
                        startStationId = stationId;
                    }
                }
                if (requestCode == END_PLACE_BACK_CODE) {
                    txtEndPlace.setText(place);
                    endLatitude = latitude;
                    endLongitude = longitude;
                    if (!TextUtils.isEmpty(stationId)) {
                        endStationId = stationId;
                    }
                }
            }
            // Repricing runs after any OK result once all four coordinates are set, so returning
            // from the rider list or the camera also requests the price again.
            if (!"".equals(startLatitude) && !"".equals(startLongitude) && !"".equals(endLatitude) && !"".equals(endLongitude)) {
                countPrice();
            }

            if (requestCode == FREQUENT_RIDERS_BACK_CODE) {
                edtName.setText(data.getStringExtra("name"));
                edtPhoneNumber.setText(data.getStringExtra("phoneNumber"));
                edtIdNumber.setText(data.getStringExtra("idCard"));
                // idType comes from the rider record. The label falls back to the border card for
                // any value other than idcard or passport, while buySeat applies the length check
                // only to borderCard exactly.
                idType = data.getStringExtra("idType");
                if (idType.equals("idcard")) {
                    txtIdentityChoice.setText(getResources().getString(R.string.idcard));
                } else if (idType.equals("passport")) {
                    txtIdentityChoice.setText(getResources().getString(R.string.passport));
                } else {
                    txtIdentityChoice.setText("边民证");
                }
            }

            // The scan fills name and ID number only; idType is left unchanged, so scanning while
            // passport is selected keeps the passport type.
            if (requestCode == CAMERA_BACK_CODE) {
                edtName.setText(data.getStringExtra("name"));
                edtIdNumber.setText(data.getStringExtra("idCard"));
            }
        }
    }
}
