/*
 * Shows the payment screen for an intercity order's address change: the fare difference, the old
 * and new places, an image loaded from a passed-in path, and buttons to pay through WeChat, open a
 * screenshot screen or cancel through a dialog. onCreate reads the launching intent's extras, then
 * runs initView, initData, initListener and initTimer in that order, because each step uses views
 * or the deadline set by the one before. A ten-minute window counted from addresschangeTime drives
 * a once-a-second countdown on the main-thread Handler. When the window runs out, or has already
 * passed on entry, the change is cancelled on the server and the screen closes. Meanwhile a Timer
 * polls the payment status every five seconds and closes the screen once the server answers
 * "0000", and onResume closes it when the shared wxPayBack flag is set.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.PayInfoBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.AddCancelDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateAddressPayActivity extends AppCompatActivity {

    public static final  int REQUEST_MEDIA_PROJECTION =10387;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * New place name and coordinates sent by the caller; backPlace fills tv_new_place.
     */
    private String backPlace = "";
    private String backLatitude = "";
    private String backLongitude = "";

    private IWXAPI api;

    private ImageView img_code;

    private String imgPath = "";
    private String detailAddress="";
    /**
     * Id sent to all three server calls, under the keys orderId, addressOfrecordId and
     * addresschangeId, and also handed to the cancel dialog.
     */
    private String intercityOrderId="";
    /**
     * Change time as a string that TimeUtils.dateToStamp turns into epoch milliseconds; the
     * payment deadline is this value plus ten minutes. It defaults to "" when the extra is absent.
     */
    private String addresschangeTime="";


    /**
     * Amount shown as "￥" + priceSpread, so 12.5 displays as "￥12.5"; it is 0.0 when the extra is
     * missing.
     */
    private double priceSpread;
    private TextView tv_money;
    private TextView tv_old_place;
    private TextView tv_new_place;
    private Button btn_cancel;
    private Button btn_save;
    private Button btn_pay;

    /**
     * Runs the status poll on its own background thread; it is cancelled in onDestroy and as soon
     * as a poll returns "0000".
     */
    private Timer timer=new Timer();

    private TextView tv_time;
    /**
     * Milliseconds left to pay. It starts at 600*1000 (ten minutes) and is replaced in initData
     * with the real time remaining.
     */
    private long recLen = 600*1000;

    /**
     * Returns RESULT_OK with blank place and coordinates rather than the chosen ones, so the
     * caller gets a result but no new address. It is wired to img_back by the binding class.
     */
    @OnClick(R.id.img_back)
    void back(){

        Intent intent = new Intent();
        intent.putExtra("back_place", "");
        intent.putExtra("back_latitude", "");
        intent.putExtra("back_longitude", "");

        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateadd_pay);
        ButterKnife.bind(this);
        // Clears the shared flag so a value left over from an earlier payment does not make
        // onResume close this screen at once.
        UpdateAddressSuccessActivity.wxPayBack=false;

        backPlace = getIntent().getStringExtra("back_place");
        backLatitude = getIntent().getStringExtra("back_latitude");
        backLongitude = getIntent().getStringExtra("back_longitude");

        imgPath=getIntent().getStringExtra("imgPath");
        detailAddress=getIntent().getStringExtra("detailAddress");
        priceSpread=getIntent().getDoubleExtra("priceSpread",0.00);
        intercityOrderId=getIntent().getStringExtra("intercityOrderId");
        addresschangeTime=getIntent().getExtras().getString("addresschangeTime","");

        initView();
        initData();
        initListener();
        initTimer();
    }

    private void initView(){
        txtTitle.setText("支付");

        tv_time=findViewById(R.id.tv_time);
        img_code=findViewById(R.id.img_code);
        tv_money=findViewById(R.id.tv_money);
        tv_old_place=findViewById(R.id.tv_old_place);
        tv_new_place=findViewById(R.id.tv_new_place);
        btn_cancel=findViewById(R.id.btn_cancel);
        btn_save=findViewById(R.id.btn_save);
        btn_pay=findViewById(R.id.btn_pay);

        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(UpdateAddressPayActivity.this, "YOUR_WECHAT_APP_ID");

    }

    private void initData(){
        tv_money.setText("￥"+priceSpread);
        tv_old_place.setText(detailAddress);
        tv_new_place.setText(backPlace);

        Glide.with(UpdateAddressPayActivity.this)
                .load(imgPath)
                .into(img_code);

       // Example: if the change time is 10:00:00 and it is now 10:03:30, recLen = 10:10:00 −
       // 10:03:30 = 390000 ms, which is 6 min 30 s.
       recLen=TimeUtils.dateToStamp(addresschangeTime)+10*60*1000-System.currentTimeMillis();
        Log.i("debugtag",TimeUtils.longDoDate(TimeUtils.dateToStamp(addresschangeTime)+10*60*1000));

        // Deadline already passed on entry: the change is cancelled at once. initTimer then skips
        // the countdown because recLen is not positive, but the status poll still starts.
        if (recLen<=0){

          canceladdresschange();
        }




    }

    private void initListener(){
   btn_save.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           startActivity(new Intent(UpdateAddressPayActivity.this,ScreenShotActivity.class));
       }
   });

    btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog receives the order id, and its click callback closes this screen.
            AddCancelDialog addCancelDialog=new AddCancelDialog(UpdateAddressPayActivity.this,intercityOrderId);
            addCancelDialog.setClick(new ItemClick() {
                @Override
                public void onClick(Object data) {
                    finish();
                }
            });
            addCancelDialog.show();

        }
    });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               wxPay();
            }
        });
    }

    /**
     * Asks the server for this order's payment parameters and passes them to the WeChat app as a
     * PayReq. On "0000" it saves a preference first and then builds the request from the response
     * data. Any other code shows the server's msg, and a failure or error shows a generic
     * system-error toast.
     */
    private void wxPay(){

        Map<String, Object> params = new HashMap<>();
        params.put("orderId",intercityOrderId);
        RestClient.builder()
                .url("order/wxpay/driver/native")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("debugtag","response是"+response);
                        PayInfoBean payInfoBean= JSONObject.parseObject(response,PayInfoBean.class);

                        if (payInfoBean.getCode().equals("0000")){
                            // apply() writes to disk asynchronously, but the in-memory value is
                            // updated before sendReq runs.
                            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(),
                                    MODE_PRIVATE)
                                    .edit()
                                    .putInt(ConfigType.PAY_FORM.name(),10004)
                                    .apply();

                            PayReq req = new PayReq();
                            req.appId  =payInfoBean.getData().getAppid();
                            req.partnerId =payInfoBean.getData().getPartnerid();
                            req.prepayId=payInfoBean.getData().getPrepayid();
                            req.nonceStr = payInfoBean.getData().getNoncestr();
                            req.timeStamp =payInfoBean.getData().getTimestamp();
                            // Fixed package value that the WeChat SDK expects for app payment; the
                            // signature itself comes from the server.
                            req.packageValue = "Sign=WXPay";
                            req.sign =payInfoBean.getData().getSign();
                            req.extData =  "app data";
                            api.sendReq(req);
                        }else {
                            Toast.makeText(UpdateAddressPayActivity.this,payInfoBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * Stops the poll and removes any pending countdown tick, so neither keeps running against a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Called from the Timer every five seconds. Only a "0000" answer has an effect: it stops the
     * timer and closes the screen. Other codes, failures and errors are ignored, so the next tick
     * simply tries again.
     */
    private void conrtolPayStutas(){
        Map<String, Object> params = new HashMap<>();
        params.put("addressOfrecordId",intercityOrderId);
        RestClient.builder()
                .url("order/shuntorder/cheakpaystatus")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("debugtag","response是"+response);
                        CommonResponseBean commonResponseBean=JSONObject.parseObject(response,CommonResponseBean.class);
                        if(commonResponseBean.getCode().equals("0000")){
                            if (timer!=null){
                                timer.cancel();
                            }
                            finish();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .post();
    }

    /**
     * 微信支付后的刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by UpdateAddressSuccessActivity when it is launched with wxPayBack true.
        // It is reset before finishing so it triggers only once.
        if (UpdateAddressSuccessActivity.wxPayBack) {
            UpdateAddressSuccessActivity.wxPayBack=false;
            finish();
        }
    }

    /**
     * Cancels the address change on the server and closes the screen in every outcome. A
     * non-"0000" answer first shows the server's msg, and a failure or error first shows a generic
     * toast.
     */
    private void canceladdresschange(){
        Map<String,Object> mp=new HashMap<>();
        mp.put("addresschangeId",intercityOrderId);
         RestClient.builder()
                .url("order/shuntorder/canceladdresschange")
                .raw(CommonMethod.getParams(mp))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("debugtag","response是"+response);
                        CommonResponseBean commonResponseBean=JSONObject.parseObject(response,CommonResponseBean.class);
                        if (!commonResponseBean.getCode().equals("0000")){
                            Toast.makeText(UpdateAddressPayActivity.this,commonResponseBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    finish();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(UpdateAddressPayActivity.this,"系统错误",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .build()
                .post();

    }

    /**
     * Created while the activity is constructed on the main thread, so the runnable's view updates
     * run on the UI thread.
     */
    Handler handler = new Handler();
    Runnable    runnable    =  new  Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {

            // Each tick subtracts a second before displaying. Example: 390000 becomes 389000, so
            // minute = 389000/60000 = 6 and second = (389000 % 60000)/1000 = 29, showing "6分29秒".
            if (recLen >0) {
                recLen-=1000;
                int minute = (int) Math.floor(recLen / (60 * 1000));
                long second = (recLen % (60 * 1000)) / 1000;
                tv_time.setText(minute+"分"+second+"秒");
                handler.postDelayed( this, 1000);
            }else {
                tv_time.setText("0S");
                canceladdresschange();
            }
        }
    };

    private void initTimer(){
        // The first countdown tick comes one second after start; the status poll starts
        // immediately (delay 0) and repeats every 5000 ms.
        if (recLen>0) handler.postDelayed( runnable, 1000);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
              conrtolPayStutas();
            }
        },0,5000);
    }
}
