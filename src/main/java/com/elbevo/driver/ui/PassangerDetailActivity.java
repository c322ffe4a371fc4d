/*
 * Shows one passenger seat of an intercity order to the driver and lets the driver act on it.
 * onResume calls initData, which posts the seatId from the launching Intent to
 * order/intercity/seat and fills the screen. That response also sets the shared fields that later
 * actions read: orderId, orderStatus, the start and end shunt locations and suggested times, and
 * the phone tail. The shunt buttons call commitOrder, the confirm button calls confirmBoarding,
 * and the change-place buttons first ask the server whether an address change costs extra, then
 * open the free or the paid address screen. Each successful action fetches the detail again, so
 * the view ends up rebuilt from the server's state.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.PassangerDetailBean;
import com.elbevo.driver.bean.SpreadPrice;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.BaiduMapUtils;
import com.elbevo.driver.utils.Utils;
import com.elbevo.driver.utils.dialog.AddMsgDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are filled by ButterKnife.bind in onCreate, so any method that touches them must
 * run after that call. The network callbacks below write both these views and the order fields
 * that the click handlers read later.
 */
public class PassangerDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_money)
    TextView txtMoney;

    @BindView(R.id.txt_start_site)
    TextView txtStartSite;

    @BindView(R.id.txt_end_site)
    TextView txtEndSite;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;

    @BindView(R.id.txt_seat_number)
    TextView txtSeatNumber;

    @BindView(R.id.txt_change_start_place)
    TextView txtChangeStartPlace;

    @BindView(R.id.txt_start_place)
    TextView txtStartPlace;

    @BindView(R.id.txt_start_suggest_time)
    TextView txtStartShuntSuggestTime;

    @BindView(R.id.txt_start_suggest)
    TextView txtStartShuntSuggest;

    @BindView(R.id.txt_start_shunt_status)
    TextView txtStartShuntStatus;

    @BindView(R.id.txt_start_not_shunt)
    TextView txtStartNotShunt;

    @BindView(R.id.txt_start_shunt)
    TextView txtStartShunt;

    @BindView(R.id.txt_end_shunt_status)
    TextView txtEndShuntStatus;

    @BindView(R.id.txt_confirm_get_on)
    TextView txtComfirm;

    @BindView(R.id.txt_change_end_place)
    TextView txtChangeEndPlace;

    @BindView(R.id.txt_end_place)
    TextView txtEndPlace;

    @BindView(R.id.txt_end_suggest_time)
    TextView txtEndShuntSuggestTime;

    @BindView(R.id.txt_end_suggest)
    TextView txtEndShuntSuggest;

    @BindView(R.id.txt_end_shunt)
    TextView txtEndShunt;

    @BindView(R.id.txt_end_not_shunt)
    TextView txtEndNotShunt;

    @BindView(R.id.tv_Endorse)
    TextView tv_Endorse;

    @BindView(R.id.tv_isEndorse)
    TextView tv_isEndorse;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.txt_orderType)
    TextView txt_order_type;

    @BindView(R.id.txt_start_price)
    TextView txt_start_price;

    @BindView(R.id.txt_end_price)
    TextView txt_end_price;

    /**
     * Suggested shunt time for the start side, copied from the type-1 shunt entry in
     * getPassangerInfo. startShunt and startNotShunt send it as shuntTime, and
     * showSuggestTimeDialog parses it with the pattern yyyy-M-d H:m:s.
     */
    private String startSuggestTime;
    /**
     * Start position text from the shunt entry. The navigation click handler splits it on an
     * underscore into latitude then longitude, while onActivityResult overwrites it as longitude,
     * comma, latitude.
     */
    private String startLocation;
    private String endLocation;
    /**
     * Key of the detail request, read from the Intent in initView before the first fetch in
     * onResume.
     */
    private String seatId;
    /**
     * Request codes that onActivityResult compares against to decide which address row receives a
     * returned place.
     */
    private static final int START_PLACE_BACK_CODE = 1;
    private static final int END_PLACE_BACK_CODE = 2;
    /**
     * Order status codes as they arrive in the detail response; controlConfirmSwitch maps each one
     * to the confirm button, and confirmGetOn treats ON_TRIP as the signal to confirm alighting.
     */
    private static final int HAS_PAY = 6; //已支付
    private static final int SHUNTING = 7; //分流中
    private static final int ON_TRIP = 8; //行程中
    private static final int ORDER_CHANGEG = 9;//改签
    private static final int ORDER_CANCLE = 10;//退票
    private static final int ORDER_COMPLETE = 11;//完成
    private static final int HAS_REFUNDED = 12;//已退款
    private static final int NOT_PAY = 4;//未支付

    /**
     * Status from the last successful detail fetch; it is 0 until the first load, a value that
     * matches none of the constants above.
     */
    private int orderStatus;

    /**
     * Extra key and its two values that tell UpdateAddressActivity which side of the trip is being
     * edited.
     */
    public static final String CLICK_TAG = "click_tag";
    public static final String START_PLACE = "start_place";
    public static final String END_PLACE = "end_place";
    /**
     * Values sent as type to the boarding endpoint; its success callback checks the same values
     * again to choose the spoken announcement.
     */
    private static final int CONFIRM_GET_ON = 0;
    private static final int CONFIRM_GET_OFF = 1;
    /**
     * Phone characters from index 7 onward, used in the boarding announcement and passed to the
     * identity screen; stays empty while no phone longer than 7 characters has been loaded.
     */
    private String tailNumber = "";
    /**
     * Full phone from the detail response; phoneNumber below receives the same value, and this
     * copy is the one handed to the identity screen.
     */
    private String mPhone;
    private TimePickerView pvTime;

    private String endSuggestTime;
    private String orderId;
    private String phoneNumber;
    /**
     * Child flag from the detail response, forwarded to AddIdentityInfoActivity when the server
     * reports that passenger information is missing.
     */
    private int isChild;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Asks the server whether changing the start address costs extra before any screen opens. Code
     * 0000 with null data means no fee, so UpdateAddressActivity opens with the start city, order
     * id and current address. Otherwise the same body is parsed again as BaseResult<SpreadPrice>:
     * a positive spread opens UpdateAddressPayActivity, a spread of zero or less does nothing, and
     * a non-success code shows the server message in AddMsgDialog. Network failures and errors
     * show nothing.
     */
    @OnClick(R.id.txt_change_start_place)
    void changeStartPlace() {

        //改签地点前先判断是否收费
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("operatorType", 0);//0出发地改签，1目的地改签

        RestClient.builder().url("order/shuntorder/changeaddressofshuntorderbefore")
                .raw(CommonMethod.getParams(params)).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.i("driverlog", "response是" + response);
                CommonResponseBean result1 = JSONObject.parseObject(response, CommonResponseBean.class);
                // The null-data test must come first, because the SpreadPrice branch below calls
                // methods on getData() and would fail on a null body with a success code.
                if (result1.getCode().equals("0000") && result1.getData() == null) {
                    Intent intent = new Intent(PassangerDetailActivity.this, UpdateAddressActivity.class);
                    intent.putExtra("site", txtStartSite.getText().toString());
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("detailAddress", txtStartPlace.getText().toString());
                    intent.putExtra(CLICK_TAG, START_PLACE);
                    startActivity(intent);
                    return;
                }

                BaseResult<SpreadPrice> result = BaseResult.fromJson(response, SpreadPrice.class);
                if (result.getCode().equals("0000")){
                    // Only a strictly positive spread opens the pay screen; a spread of 0.0, for
                    // example, leaves the driver on this screen with nothing shown.
                    if (result.getData().getSpreadPrice() > 0.00) {
                        Intent intent = new Intent(PassangerDetailActivity.this, UpdateAddressPayActivity.class);
                        // The pay screen gets the new and old address, the spread, the image path
                        // and the change record id, which it receives under the key
                        // intercityOrderId.
                        intent.putExtra("back_place", result.getData().getAddressChangeAfter());
                        intent.putExtra("back_latitude", "0");
                        intent.putExtra("back_longitude", "0");
                        intent.putExtra("priceSpread", result.getData().getSpreadPrice());
                        intent.putExtra("imgPath", result.getData().getImgPath());
                        intent.putExtra("detailAddress", result.getData().getAddressChangeBefore());
                        intent.putExtra("intercityOrderId", result.getData().getAddresschangeId());
                        // The change time is passed through TimeUtils.DateToSecond before it goes
                        // into the extras.
                        intent.putExtra("addresschangeTime", TimeUtils.DateToSecond(result.getData().getAddresschangeTime()));
                        startActivity(intent);
                    }
                }else {
                    AddMsgDialog md = new AddMsgDialog(PassangerDetailActivity.this,result.getMsg());
                    md.show();
                }

            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {

            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        }).build().post();
    }

    /**
     * Same fee check as changeStartPlace, but for the destination row. Here the success code is
     * tested first and null data is tested inside it; a non-success code shows the message from
     * the first parse.
     */
    @OnClick(R.id.txt_change_end_place)
    void changeEndPlace() {
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("operatorType", 1);

        RestClient.builder().url("order/shuntorder/changeaddressofshuntorderbefore")
                .raw(CommonMethod.getParams(params)).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.i("driverlog", "response是" + response);
                CommonResponseBean result = JSONObject.parseObject(response, CommonResponseBean.class);
                if (result.getCode().equals("0000")){
                   if (result.getData() == null){
                       // Free change: the editor opens with the end city, order id and the current
                       // end address text.
                       Intent intent = new Intent(PassangerDetailActivity.this, UpdateAddressActivity.class);
                       intent.putExtra(CLICK_TAG, END_PLACE);
                       intent.putExtra("site", txtEndSite.getText().toString());
                       intent.putExtra("orderId", orderId);
                       intent.putExtra("detailAddress", txtEndPlace.getText().toString());
                       intent.putExtra(CLICK_TAG, END_PLACE);
                       startActivity(intent);
                   }else {
                       // The body is reparsed so the spread fields can be read; a non-success code
                       // in this second parse or a spread that is not positive shows nothing.
                       BaseResult<SpreadPrice> result1 = BaseResult.fromJson(response, SpreadPrice.class);
                       if (result1.getCode().equals("0000")){
                           if (result1.getData().getSpreadPrice() > 0.00) {
                               Intent intent = new Intent(PassangerDetailActivity.this, UpdateAddressPayActivity.class);
                               intent.putExtra("back_place", result1.getData().getAddressChangeAfter());
                               intent.putExtra("back_latitude", "0");
                               intent.putExtra("back_longitude", "0");
                               intent.putExtra("priceSpread", result1.getData().getSpreadPrice());
                               intent.putExtra("imgPath", result1.getData().getImgPath());
                               intent.putExtra("detailAddress", result1.getData().getAddressChangeBefore());
                               intent.putExtra("intercityOrderId", result1.getData().getAddresschangeId());
                               intent.putExtra("addresschangeTime", TimeUtils.DateToSecond(result1.getData().getAddresschangeTime()));
                               startActivity(intent);
                           }
                       }
                   }
                }else {
                       AddMsgDialog msgDialog = new AddMsgDialog(PassangerDetailActivity.this,result.getMsg());
                       msgDialog.show();
                }

            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {

            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        }).build().post();

    }

    /**
     * The four shunt buttons pass the side as order_type (0 start, 1 end) and the choice as
     * shunt_type (0 shunt, 1 no shunt), together with the side's address text, its location and
     * its suggested time.
     */
    @OnClick(R.id.txt_start_not_shunt)
    void startNotShunt() {
        commitOrder(txtStartPlace.getText().toString(), startLocation, null, null, "0", "1", startSuggestTime);
    }

    @OnClick(R.id.txt_start_shunt)
    void startShunt() {
        commitOrder(txtStartPlace.getText().toString(), startLocation, null, null, "0", "0", startSuggestTime);
    }

    @OnClick(R.id.txt_end_not_shunt)
    void endNotShunt() {
        commitOrder(null, null, txtEndPlace.getText().toString(), endLocation, "1", "1", endSuggestTime);
    }

    /**
     * Shunting the end side does not submit at once: it opens the time picker, and the picked
     * moment, not endSuggestTime, is what gets sent.
     */
    @OnClick(R.id.txt_end_shunt)
    void endShunt() {
        showSuggestTimeDialog(false);
    }

    /**
     * The same button does both jobs: with ON_TRIP it confirms alighting (1), and with any other
     * status, including the 0 held before the first load, it confirms boarding (0).
     */
    @OnClick(R.id.txt_confirm_get_on)
    void confirmGetOn() {
        if (orderStatus == ON_TRIP) {
            confirmBoarding(CONFIRM_GET_OFF);
        } else {
            confirmBoarding(CONFIRM_GET_ON);
        }

    }

    /**
     * The detail is fetched again on every resume, so coming back from the address, payment or
     * identity screens shows the server's current state without any result handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * ButterKnife sets this as the phone view's click listener. A successful load that has a phone
     * replaces it through setOnClickListener with the virtual-call handler, so this direct dial
     * only runs while no phone has been loaded. Lint's permission check is suppressed; ACTION_CALL
     * needs CALL_PHONE to be granted already.
     */
    @SuppressLint("MissingPermission")
    @OnClick(R.id.txt_phone_number)
    void callPassangerPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passanger_detail);
        // Binding must come before initView and initListener, since both touch bound views;
        // Android calls onResume after onCreate, so seatId is set before the first fetch.
        ButterKnife.bind(this);

        initView();

        initListener();
    }

    private void initListener() {
        // The reload action of the loading layout runs the same fetch that onResume starts.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    private void initView() {
        txtTitle.setText("乘客详情");

        // When the extra is absent, getStringExtra returns null, and that null is put into the
        // request body.
        seatId = getIntent().getStringExtra("seatId");
    }


    private void initData() {
        getPassangerInfo();
    }

    /**
     * Loads the seat detail and rebuilds the whole screen from it. On code 0000 it stores the
     * order fields, fills the text views, hides shunt buttons that are less than an hour away,
     * sets the confirm button and the endorse labels, maps the two shunt entries to start and end,
     * and attaches the navigation handlers. commitOrder and confirmBoarding call it again after
     * they succeed.
     */
    private void getPassangerInfo() {
        // The layout is set to status 4 for the request; success moves it to 0, and a non-success
        // code, a failure or an error moves it to 1.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("seatId", seatId);
        RestClient.builder().url("order/intercity/seat")
                .raw(CommonMethod.getParams(params)).success(new ISuccess() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                Log.i("driverlog", "response是" + response);
                PassangerDetailBean bean = JSONObject.parseObject(response, PassangerDetailBean.class);
                if (bean.getCode().equals("0000")) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    orderId = bean.getData().getId();
                    orderStatus = bean.getData().getStatus();
                    txtStartSite.setText(bean.getData().getStartCity());
                    txtEndSite.setText(bean.getData().getEndCity());
                    txtSeatNumber.setText(bean.getData().getSeatNum() + "号座");
                    // Date, weekday and time are joined without separators.
                    txtTime.setText(bean.getData().getStartDate() + bean.getData().getWeekend() + bean.getData().getStartTime());


                    txtName.setText(bean.getData().getPassengerName());
                    mPhone = bean.getData().getPhone();
                    // An empty phone blanks the number and leaves any earlier click listener on
                    // the view in place.
                    if (TextUtils.isEmpty(mPhone)) {
                        txtPhoneNumber.setText("");
                    } else {
                        int length = mPhone.length();
                        txtPhoneNumber.setText(mPhone);
                        txtPhoneNumber.setTextColor(Color.parseColor("#ff3679fe"));
                        // This replaces the listener ButterKnife bound to the view, so taps place
                        // the call through order/phonevirtual/drivercall, keyed by orderId,
                        // instead of dialing the number directly.
                        txtPhoneNumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.virtualCall(PassangerDetailActivity.this, orderId, "order/phonevirtual/drivercall");
                            }
                        });
                    }

                    isChild = bean.getData().getIsChild();
                    // Child values other than 0 and 1 leave the label text and colour as they
                    // were.
                    if (bean.getData().getIsChild() == 0 || "null".equals(String.valueOf(bean.getData().getIsChild()))) {//是否携带儿童 0无 1有
                        txt_order_type.setText("普通乘客");
                    } else if (bean.getData().getIsChild() == 1) {
                        txt_order_type.setText("儿童");
                        txt_order_type.setTextColor(Color.parseColor("#ff04B4CB"));
                    }

                    txtMoney.setText("￥" + bean.getData().getAmount());
                    phoneNumber = bean.getData().getPhone();
                    if (null != bean.getData().getPhone()) {
                        // For an 11-character phone, substring(7) keeps the last 4 characters; a
                        // phone of 7 characters or fewer leaves tailNumber unchanged.
                        if (bean.getData().getPhone().length() > 7) {
                            tailNumber = bean.getData().getPhone().substring(7);
                        }
                    }

                    // 60 * 60 * 1000 is 3,600,000 ms, one hour. A start 30 minutes away gives an
                    // offset of 1,800,000, which is below the limit, so the shunt button is
                    // hidden; a start that has already passed gives a negative offset and is
                    // hidden too. The shunt-status handling further down sets the visibility of
                    // the same buttons again, so this rule is applied once more after it.
                    long startOffset = bean.getData().getStartTimestamp() - System.currentTimeMillis();
                    if (startOffset < (60 * 60 * 1000)) {
                        txtStartShunt.setVisibility(View.GONE);
                    }
                    long endOffset = bean.getData().getEndTimestamp() - System.currentTimeMillis();
                    if (endOffset < (60 * 60 * 1000)) {
                        txtEndShunt.setVisibility(View.GONE);
                    }

                    // This runs before the shunt handling below; in the end-first ordering,
                    // controlIsShowEndShunt then sets the confirm button's text, colour and
                    // visibility again.
                    controlConfirmSwitch(bean.getData().getStatus());

                    // isEndorse 1 shows one label and 2 shows the other; any other value hides
                    // both.
                    if (bean.getData().getIsEndorse() == 1) {
                        tv_Endorse.setVisibility(View.VISIBLE);
                    } else {
                        tv_Endorse.setVisibility(View.GONE);
                    }

                    if (bean.getData().getIsEndorse() == 2) {
                        tv_isEndorse.setVisibility(View.VISIBLE);
                    } else {
                        tv_isEndorse.setVisibility(View.GONE);
                    }

                    //type为1的一项作为起点，另一项作为终点
                    if (bean.getData().getShunt().get(0).getType() == 1) {
                        // The shunt list is read only at indexes 0 and 1, so it must hold at least
                        // two entries or get(1) throws. The entry with type 1 fills the start row
                        // and the other entry the end row, the start row taking getStartPrice and
                        // the end row getEndPrice. If neither entry has type 1, the location and
                        // time fields keep their earlier values.
                        startSuggestTime = bean.getData().getShunt().get(0).getTime();
                        endSuggestTime = bean.getData().getShunt().get(1).getTime();
                        startLocation = bean.getData().getShunt().get(0).getPosition();
                        endLocation = bean.getData().getShunt().get(1).getPosition();
                        txtStartPlace.setText(bean.getData().getShunt().get(0).getAddress());
                        txtEndPlace.setText(bean.getData().getShunt().get(1).getAddress());
                        txt_start_price.setText(bean.getData().getShunt().get(0).getStartPrice() + "元");
                        txt_end_price.setText(bean.getData().getShunt().get(1).getEndPrice() + "元");
                        txtStartShuntSuggest.setText(bean.getData().getShunt().get(0).getDistance());
                        txtEndShuntSuggest.setText(bean.getData().getShunt().get(1).getDistance());
                        txtStartShuntSuggestTime.setText(bean.getData().getShunt().get(0).getTime());
                        txtEndShuntSuggestTime.setText(bean.getData().getShunt().get(1).getTime());
                        // controlIsShowStartShunt reads index 0 as start and index 1 as end, which
                        // matches this branch.
                        controlIsShowStartShunt(bean.getData().getShunt());
                    }
                    else if (bean.getData().getShunt().get(1).getType() == 1) {
                        // Mirror branch: index 1 is the start entry and index 0 the end entry.
                        startSuggestTime = bean.getData().getShunt().get(1).getTime();
                        endSuggestTime = bean.getData().getShunt().get(0).getTime();
                        startLocation = bean.getData().getShunt().get(1).getPosition();
                        endLocation = bean.getData().getShunt().get(0).getPosition();
                        txt_start_price.setText(bean.getData().getShunt().get(1).getStartPrice() + "元");
                        txt_end_price.setText(bean.getData().getShunt().get(0).getEndPrice() + "元");
                        txtStartPlace.setText(bean.getData().getShunt().get(1).getAddress());
                        txtEndPlace.setText(bean.getData().getShunt().get(0).getAddress());
                        txtStartShuntSuggest.setText(bean.getData().getShunt().get(1).getDistance());
                        txtEndShuntSuggest.setText(bean.getData().getShunt().get(0).getDistance());
                        txtStartShuntSuggestTime.setText(bean.getData().getShunt().get(1).getTime());
                        txtEndShuntSuggestTime.setText(bean.getData().getShunt().get(0).getTime());
                        // controlIsShowEndShunt fits this ordering because it reads index 1 as
                        // start; unlike the other helper, it also drives the confirm button.
                        controlIsShowEndShunt(bean.getData().getShunt());
                    }
                    if (startOffset < (60 * 60 * 1000)) {
                        txtStartShunt.setVisibility(View.GONE);
                    }
                    if (endOffset < (60 * 60 * 1000)) {
                        txtEndShunt.setVisibility(View.GONE);
                    }

                    // Tapping the start address starts navigation to startLocation, which must
                    // read latitude_longitude; for example 1.5_2.5 splits into latitude 1.5 and
                    // longitude 2.5. A missing part or non-numeric text throws, and the catch
                    // swallows it, so the tap does nothing.
                    txtStartPlace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(startLocation)) {
                                try {
                                    double latitude;
                                    double longitude;
                                    String[] split = startLocation.split("_");
                                    latitude = Double.parseDouble(split[0]);
                                    longitude = Double.parseDouble(split[1]);
                                    LatLng cor = new LatLng(latitude, longitude);
                                    BaiduMapUtils.startNav(PassangerDetailActivity.this, cor, txtStartPlace.getText().toString());
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

                    // Same handling for the end address, using endLocation.
                    txtEndPlace.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(endLocation)) {
                                try {
                                    double latitude;
                                    double longitude;
                                    String[] split = endLocation.split("_");
                                    latitude = Double.parseDouble(split[0]);
                                    longitude = Double.parseDouble(split[1]);
                                    LatLng cor = new LatLng(latitude, longitude);
                                    BaiduMapUtils.startNav(PassangerDetailActivity.this, cor, txtEndPlace.getText().toString());
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

                } else if (bean.getCode().equals("1401")) {
                    // Code 1401 goes to CommonMethod.tokenTimeOut, and the layout status is left
                    // as it was.
                    CommonMethod.tokenTimeOut(PassangerDetailActivity.this);
                } else {
                    loadingLayout.setStatus(LoadingLayout.Empty);
                    Toast.makeText(PassangerDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error both set status 1, the same status a non-success code gets.
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }).build().post();
    }

    /**
     * NOT_PAY and unknown statuses leave the confirm button as it was. HAS_PAY and SHUNTING offer
     * boarding, ON_TRIP offers alighting, and ORDER_CHANGEG, ORDER_CANCLE, ORDER_COMPLETE and
     * HAS_REFUNDED hide the button. The text follows the same ON_TRIP rule that confirmGetOn uses
     * to pick the request type.
     */
    private void controlConfirmSwitch(int status) {
        switch (status) {
            case NOT_PAY:
                break;
            case HAS_PAY:
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                break;
            case ON_TRIP:
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_off));
                break;
            case SHUNTING:
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                break;
            case ORDER_CHANGEG:
                txtComfirm.setVisibility(View.GONE);
                break;
            case ORDER_CANCLE:
                txtComfirm.setVisibility(View.GONE);
                break;
            case ORDER_COMPLETE:
                txtComfirm.setVisibility(View.GONE);
                break;
            case HAS_REFUNDED:
                txtComfirm.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Used when the start entry is at index 1. In the start row, status 1 shows the
     * confirmed-shunt label and any value other than 0 or 1 shows the confirmed-no-shunt label;
     * both hide the change-place button. The confirm button shows dark grey text that follows
     * orderStatus (alighting when ON_TRIP, boarding otherwise) while either entry is still 0, and
     * is hidden once both are decided.
     */
    private void controlIsShowEndShunt(List<PassangerDetailBean.DataBean.ShuntBean> shuntBeans) {
        //如果后台返回的是0，则要显示shunt，否则显示是否分流交易完成的状态的view
        if (shuntBeans.get(1).getShuntStatus() == 0) {
            txtStartShunt.setVisibility(View.VISIBLE);
            txtStartNotShunt.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setVisibility(View.GONE);
            txtComfirm.setText(getResources().getString(orderStatus == ON_TRIP ? R.string.confirm_get_off : R.string.confirm_get_on));
            txtComfirm.setVisibility(View.VISIBLE);
            txtComfirm.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        } else if (shuntBeans.get(1).getShuntStatus() == 1) {
            txtStartShunt.setVisibility(View.GONE);
            txtStartNotShunt.setVisibility(View.GONE);
            txtStartShuntStatus.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
            txtChangeStartPlace.setVisibility(View.GONE);
            if (shuntBeans.get(0).getShuntStatus() == 0) {
                txtComfirm.setText(getResources().getString(orderStatus == ON_TRIP ? R.string.confirm_get_off : R.string.confirm_get_on));
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            } else
                txtComfirm.setVisibility(View.GONE);
        } else {
            txtStartShunt.setVisibility(View.GONE);
            txtStartNotShunt.setVisibility(View.GONE);
            txtStartShuntStatus.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
            txtChangeStartPlace.setVisibility(View.GONE);
            if (shuntBeans.get(0).getShuntStatus() == 0) {
                txtComfirm.setText(getResources().getString(orderStatus == ON_TRIP ? R.string.confirm_get_off : R.string.confirm_get_on));
                txtComfirm.setVisibility(View.VISIBLE);
                txtComfirm.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            } else
                txtComfirm.setVisibility(View.GONE);
        }

        // End row from index 0, with the same three-way mapping and no effect on the confirm
        // button.
        if (shuntBeans.get(0).getShuntStatus() == 0) {
            txtEndShunt.setVisibility(View.VISIBLE);
            txtEndNotShunt.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setVisibility(View.GONE);
        } else if (shuntBeans.get(0).getShuntStatus() == 1) {
            txtEndShunt.setVisibility(View.GONE);
            txtEndNotShunt.setVisibility(View.GONE);
            txtEndShuntStatus.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
            txtChangeEndPlace.setVisibility(View.GONE);
        } else {
            txtEndShunt.setVisibility(View.GONE);
            txtEndNotShunt.setVisibility(View.GONE);
            txtEndShuntStatus.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
            txtChangeEndPlace.setVisibility(View.GONE);
        }
    }

    /**
     * Same status mapping as controlIsShowEndShunt, with index 0 as start and index 1 as end, but
     * it leaves the confirm button alone, so the choice made by controlConfirmSwitch stands.
     */
    private void controlIsShowStartShunt(List<PassangerDetailBean.DataBean.ShuntBean> shuntBeans) {
        if (shuntBeans.get(0).getShuntStatus() == 0) {
            txtStartShunt.setVisibility(View.VISIBLE);
            txtStartNotShunt.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setVisibility(View.GONE);
        } else if (shuntBeans.get(0).getShuntStatus() == 1) {
            txtStartShunt.setVisibility(View.GONE);
            txtStartNotShunt.setVisibility(View.GONE);
            txtStartShuntStatus.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
            txtChangeStartPlace.setVisibility(View.GONE);
        } else {
            txtStartShunt.setVisibility(View.GONE);
            txtStartNotShunt.setVisibility(View.GONE);
            txtStartShuntStatus.setVisibility(View.VISIBLE);
            txtStartShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
            txtChangeStartPlace.setVisibility(View.GONE);
        }

        if (shuntBeans.get(1).getShuntStatus() == 0) {
            txtEndShunt.setVisibility(View.VISIBLE);
            txtEndNotShunt.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setVisibility(View.GONE);
        } else if (shuntBeans.get(1).getShuntStatus() == 1) {
            txtEndShunt.setVisibility(View.GONE);
            txtEndNotShunt.setVisibility(View.GONE);
            txtEndShuntStatus.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_shunt));
            txtChangeEndPlace.setVisibility(View.GONE);
        } else {
            txtEndShunt.setVisibility(View.GONE);
            txtEndNotShunt.setVisibility(View.GONE);
            txtEndShuntStatus.setVisibility(View.VISIBLE);
            txtEndShuntStatus.setText(getResources().getString(R.string.has_confirmed_not_shunt));
            txtChangeEndPlace.setVisibility(View.GONE);
        }
    }

    /**
     * Submits a shunt decision for one side, with the other side's address and location passed as
     * null. On code 0000 it fetches the detail again and at once marks the chosen row as decided.
     * On a non-success code it shows the server message in a dialog, and it returns the layout to
     * status 0 on every path except code 1401.
     */
    private void commitOrder(@Nullable String startPlace, @Nullable String startLocation, @Nullable
            String endPlace, @Nullable String endLocation, String type, String isShunt, String suggestTime) {

        loadingLayout.setStatus(LoadingLayout.Loading);

        Map<String, Object> params = new HashMap<>();
        // The null values for the untouched side are still put into the map, so every key is
        // present in the body.
        params.put("intercityOrderId", orderId);
        params.put("startAddress", startPlace);
        params.put("startLocation", startLocation);
        params.put("endAddress", endPlace);
        params.put("endLocation", endLocation);
        params.put("order_type", type);
        params.put("shunt_type", isShunt);
        params.put("shuntTime", suggestTime);

        RestClient.builder().url("order/shuntorder/intercityordersearchpickupanddelivery")
                .raw(CommonMethod.getParams(params)).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.i("driverlog", "报单" + response);
                CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                if (bean.getCode().equals("0000")) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    // The fetch runs asynchronously, so the view changes below appear at once and
                    // are then rebuilt when the detail response arrives.
                    getPassangerInfo();
                    // Start side: the confirm button turns blue with boarding text, the start-row
                    // buttons are hidden and its label states the choice; the end side updates
                    // only its own row.
                    if ("0".equals(type)) {
                        txtChangeStartPlace.setVisibility(View.GONE);
                        txtComfirm.setBackgroundColor(getResources().getColor(R.color.blue));
                        txtComfirm.setText(getResources().getString(R.string.confirm_get_on));
                        if ("0".equals(isShunt)) {
                            txtStartShuntStatus.setVisibility(View.VISIBLE);
                            txtStartShunt.setVisibility(View.GONE);
                            txtStartNotShunt.setVisibility(View.GONE);
                            txtStartShuntStatus.setText("已确认分流");
                        } else {
                            txtStartShuntStatus.setVisibility(View.VISIBLE);
                            txtStartShunt.setVisibility(View.GONE);
                            txtStartNotShunt.setVisibility(View.GONE);
                            txtStartShuntStatus.setText("已确认不分流");
                        }
                    } else {
                        txtChangeEndPlace.setVisibility(View.GONE);
                        if ("0".equals(isShunt)) {
                            txtEndShuntStatus.setVisibility(View.VISIBLE);
                            txtEndShunt.setVisibility(View.GONE);
                            txtEndNotShunt.setVisibility(View.GONE);
                            txtEndShuntStatus.setText("已确认分流");
                        } else {
                            txtEndShuntStatus.setVisibility(View.VISIBLE);
                            txtEndShunt.setVisibility(View.GONE);
                            txtEndNotShunt.setVisibility(View.GONE);
                            txtEndShuntStatus.setText("已确认不分流");
                        }
                    }
                } else if (bean.getCode().equals("1401")) {
                    CommonMethod.tokenTimeOut(PassangerDetailActivity.this);
                } else {
                    // The dialog button has an empty handler, so the button only closes it.
                    loadingLayout.setStatus(LoadingLayout.Success);
                    AlertDialog.Builder builder = new AlertDialog.Builder(PassangerDetailActivity.this);
                    builder.setMessage(bean.getMsg());
                    builder.setPositiveButton("确定！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.show();
                }
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Failures and errors just end the loading state and show no message.
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }).build().post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and data is then used without a null check. The place and
        // both coordinates must differ from the empty string, and the stored location puts
        // longitude first and latitude second, joined by a comma.
        if (resultCode == RESULT_OK) {
            String back_place = data.getStringExtra("back_place");
            String back_latitude = data.getStringExtra("back_latitude");
            String back_longitude = data.getStringExtra("back_longitude");
            if (!"".equals(back_place) && !"".equals(back_latitude) && !"".equals(back_longitude)) {
                if (requestCode == START_PLACE_BACK_CODE) {
                    txtStartPlace.setText(back_place);
                    startLocation = back_longitude + "," + back_latitude;
                }
                if (requestCode == END_PLACE_BACK_CODE) {
                    txtEndPlace.setText(back_place);
                    endLocation = back_longitude + "," + back_latitude;
                }
            }
        }

    }

    /**
     * Sends a boarding (0) or alighting (1) confirmation for orderId. On success it speaks an
     * announcement and fetches the detail again, which updates orderStatus so the next tap sends
     * the other type. On failure it shows the server message and, for one specific message, also
     * opens the identity screen.
     */
    private void confirmBoarding(int isArrive) {

        // An orderId equal to the empty string stops here with a toast and sends no request.
        if ("".equals(orderId)) {
            Toast.makeText(this, "订单id为空", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingLayout.setStatus(LoadingLayout.Loading);

        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("type", isArrive);


        RestClient.builder().url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(params)).success(new ISuccess() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                Log.i("driverlog", "response是" + response);
                CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                if (bean.getCode().equals("0000")) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    SyntheticVoice syntheticVoice = new SyntheticVoice();
                    // The announcement follows isArrive: 0 speaks the boarding greeting that
                    // includes tailNumber, 1 speaks the arrival message, and SyntheticVoice turns
                    // the text into speech.
                    if (isArrive == 0) {
                        syntheticVoice.syntheticVoice("接到尾号" + tailNumber + "的用户，欢迎乘坐畅程城际专车，请系好安全带，车内请不要吸烟，畅程邀您共同创建无烟环境。", PassangerDetailActivity.this);
                    }
                    if (isArrive == 1) {
                        syntheticVoice.syntheticVoice("已到达目的地，欢迎您再次乘坐畅程城际专车，下车时请带好随身物品，开门请注意后方来车，谢谢您的乘坐，再会！", PassangerDetailActivity.this);
                    }
                    getPassangerInfo();
                } else if (bean.getCode().equals("1401")) {
                    CommonMethod.tokenTimeOut(PassangerDetailActivity.this);
                } else {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    // This exact server message opens AddIdentityInfoActivity with the order id,
                    // child flag, full phone and phone tail; the toast below still shows the
                    // message.
                    if (bean.getMsg().equals("不存在乘客信息，请添加乘客信息！")) {
                        startActivity(new Intent(PassangerDetailActivity.this, AddIdentityInfoActivity.class)
                                .putExtra("orderId", orderId)
                                .putExtra("isChild", isChild)
                                .putExtra("phone", mPhone)
                                .putExtra("phoneNumber", tailNumber));
                        Bundle bundle = new Bundle();
                        bundle.putInt("isChild", isChild);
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

    /**
     * endShunt calls this with false; isStart picks which suggested time seeds the picker and
     * which side the picked time is submitted for.
     */
    private void showSuggestTimeDialog(boolean isStart) {
        //获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // Each part is formatted with a trailing space and read with Double.parseDouble, which
        // trims surrounding whitespace; a month text of "03 " becomes 3.
        int currentYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ")
                .format(date));
        int currentMonth = (int) Double.parseDouble(new SimpleDateFormat("MM ")
                .format(date));
        int currentDay = (int) Double.parseDouble(new SimpleDateFormat("dd ")
                .format(date));

        //推荐时间
        Calendar selectedDate = Calendar.getInstance();
        // selectedDate starts at the current time and moves to the side's suggested time; when
        // parsing fails, the stack trace is printed and it stays at the current time.
        if (isStart) {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-M-d H:m:s").parse(startSuggestTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-M-d H:m:s").parse(endSuggestTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January and startDate is January 1 of the
        // current year.
        startDate.set(currentYear, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // currentMonth - 1 turns the 1-based month back into Calendar's form, so endDate is
        // today's day and month one year ahead.
        endDate.set(currentYear + 1, currentMonth - 1, currentDay);
        // The pick callback submits a shunt (shunt_type 0) for the chosen side, using the picked
        // moment formatted by getTime instead of the suggested time.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStart) {
                    commitOrder(txtStartPlace.getText().toString(), startLocation, null, null,
                            "0", "0", getTime(date));
                } else {
                    commitOrder(null, null, txtEndPlace.getText().toString(), endLocation,
                            "1", "0", getTime(date));
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).build();
        pvTime.show();
    }

    /**
     * Formats a picked date as yyyy-MM-dd HH:mm:ss in the device time zone, the shape commitOrder
     * sends as shuntTime after a picker selection.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
