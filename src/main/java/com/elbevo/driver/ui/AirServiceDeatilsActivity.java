/*
 * Shows one shuttle order to the driver and lets them move it through its service steps. On
 * creation it picks an order id from the launch extras, requests the order details, fills the text
 * views and keeps the addresses, coordinates and phone number in fields. It also asks Baidu route
 * planning for a driving route between the two points, draws it and shows the distance in an info
 * window. The boarding and drop-off buttons post to the server with those saved fields and swap
 * which button is visible. Separately, the listen-order icons flip a shared-preferences flag,
 * speak a slogan and bring the opposite icon back after a short countdown.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.AirOrderDeatils;
import com.elbevo.driver.bean.AirOrderExistBean;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.MuangNavDialog;
import com.elbevo.driver.utils.location.BDLocationUtils;
import com.elbevo.driver.utils.location.MyLocationListener;
import com.elbevo.driver.utils.route.DrivingRouteOverlay;
import com.elbevo.driver.utils.route.MyDrivingRouteOverlay;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen with a map, order text views and service buttons; fields set by the details response
 * are read later by the click handlers, so those handlers see null until that response has
 * arrived.
 */
@SuppressLint("Registered")
public class AirServiceDeatilsActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.bd_map)
    MapView mMapView;
    @BindView(R.id.img_start_listen_order)
    ImageView imgStartListenerOrder;
    @BindView(R.id.img_stop_listen_order)
    ImageView imgStopListenerOrder;
    @BindView(R.id.hide)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.llyout_arrow_control)
    LinearLayout llyoutArrowControl;

    @BindView(R.id.air_deatils_time)//时间
            TextView time;
    @BindView(R.id.air_deatils_type)//类型（接站，送站）
            TextView orderType;
    @BindView(R.id.air_deatils_ordernum)//预约单号
            TextView orderNum;
    @BindView(R.id.air_deatils_startAd)//开始地点文本
            TextView startAd;
    @BindView(R.id.air_deatils_end_place)//结束地点文本
            TextView endAd;

    @BindView(R.id.txt_start_air)
    TextView startService;//司机接人按钮
    @BindView(R.id.txt_end_air)
    TextView endService;//司机送人按钮
    @BindView(R.id.txt_end_service)
    TextView serivce;//服务结束按钮

    private AirServiceDeatilsActivity mActivity;

    /**
     * Map taken from mMapView in initView; the route overlay and the distance info window are
     * drawn on it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Created and started in initView and stopped in onDestroy, so onDestroy needs initView to
     * have run first.
     */
    private LocationClient mLocationClient;
    private BDLocationUtils bdLocationUtils;
    //接收id
    private String id;
    private String mainId;
    private String Id;
    //联系电话
    private String phoneNum;
    @BindView(R.id.txt_item_call)
    TextView call;

    //乘客上车地点和下车地点（映射字段，传当接口）
    private String aboardAddressLocation;
    private String debusAddressLocation;
    private String address;//文字上车地址
    private String endaddress;//文字下车地址
    private String shuntOrderMoreIds;
    private String city;
    @BindView(R.id.txt_item_navigation)
    TextView startMap;

    private static final int START_LISTENER = 0;
    private static final int STOP_LISTENER = 1;
    /**
     * Seconds left in the listen-icon countdown; listenerRunnable takes one off per tick and sets
     * it back to 3 once the icon is shown again.
     */
    private int listenerTime = 3;
    /**
     * True while the detail panel is open; openPlaceDetail reads it and then flips it, so the
     * first tap calls showDetailPlace.
     */
    private boolean placeShowStatus = false;

    /**
     * Stays null until initView, so listenerRunnable and the listen-order handlers must not run
     * before initView has set it.
     */
    private SharedPreferences preferences = null;

    /**
     * One instance that speaks both the start and the stop slogans.
     */
    SyntheticVoice syntheticVoice = new SyntheticVoice();

    private Marker carMarker = null;
    private Marker receiveAndSendMarker = null;

    private double latitude;     //纬度
    private double longitude;    //经度

    private double startLatitude;
    private double startLongitude;
    private String nowaddress;
    private String endLatitude;       //乘客下车纬度
    private String endLongitude;      //乘客下车经度

    /**
     * The route currently on the map; getRoute removes it before drawing a new one, so only one
     * route is shown at a time.
     */
    DrivingRouteOverlay overlay;

    /**
     * Built with no arguments while the activity is constructed on the main thread, so it posts to
     * that thread and listenerRunnable may change views.
     */
    Handler listenerHandler = new Handler();
    /**
     * Each run is one tick of a one-second countdown. After initListenerTimer's first one-second
     * delay, listenerTime goes 3→2→1→0 over three runs, and the fourth run shows an icon. So an
     * icon comes back about four seconds after a tap.
     */
    Runnable listenerRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (listenerTime > 0) {
                listenerTime--;
                listenerHandler.postDelayed(this, 1000);
            } else {
                // The flag is read again at the end of the countdown, so the icon shown is the
                // opposite of the latest toggle: stop when listening is on, start when it is off.
                boolean isOpenListener = preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false);
                if (isOpenListener) {
                    //当前已开始接单，显示关闭接单图标
                    imgStopListenerOrder.setVisibility(View.VISIBLE);
                } else {
                    //当前没有开始接单，显示开始接单图标
                    imgStartListenerOrder.setVisibility(View.VISIBLE);
                }
                //重置计时器时间
                listenerTime = 3;
            }
        }
    };
    //返回
    @OnClick(R.id.img_back)
    void back() {
        this.finish();
    }

    //开始接单
    @OnClick(R.id.img_start_listen_order)
    void listenOrder() {
        // Both icons are hidden until the countdown ends, so the flag cannot be toggled again
        // before then.
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).apply();
        imgStartListenerOrder.setVisibility(View.GONE);
        imgStopListenerOrder.setVisibility(View.GONE);
        // The slogan text comes from string resources and is read aloud through syntheticVoice.
        String slogan = getResources().getString(R.string.start_listener_order_slogan);
        syntheticVoice.syntheticVoice(slogan, this);
        initListenerTimer();
    }

    //显示下部布局
    @OnClick(R.id.llyout_arrow_control)
    void openPlaceDetail() {
        // The branches differ only in which panel method they call; the flag is flipped after the
        // panel has changed.
        if (placeShowStatus) {
            hideDetailPlace();
            placeShowStatus = !placeShowStatus;
        } else {
            showDetailPlace();
            placeShowStatus = !placeShowStatus;
        }
    }
    //停止接单
    @OnClick(R.id.img_stop_listen_order)
    void stopListenOrder() {
        // Mirror of listenOrder: it stores false, hides both icons, speaks the stop slogan and
        // starts the same countdown.
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        imgStartListenerOrder.setVisibility(View.GONE);
        imgStopListenerOrder.setVisibility(View.GONE);
        String slogan = getResources().getString(R.string.stop_listener_order_slogan);
        syntheticVoice.syntheticVoice(slogan, this);
        initListenerTimer();
    }
    //外部导航（上车地点）
    @OnClick(R.id.txt_start_map)
    void startMap(){
        // Receives the raw "latitude_longitude" strings and the address texts from the last
        // details response, so the dialog has no locations until checkIsWorking has succeeded.
        MuangNavDialog dialog=new MuangNavDialog(this);
        dialog.setLatlon_start(aboardAddressLocation);
        dialog.setStartAddressStr(address);
        dialog.setLatlon_end(debusAddressLocation);
        dialog.setEndAddressStr(endaddress);
        dialog.show();
    }
    //拨打电话
    @OnClick(R.id.txt_call_up_helper)
    void callPhone(){
        // ACTION_CALL dials straight away rather than opening the dialer; without the CALL_PHONE
        // permission startActivity throws SecurityException. phoneNum is filled only by the
        // details response.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" +phoneNum));
        startActivity(intent);
    }
    private void initListenerTimer() {
        // Starts the countdown with a one-second delay; listenerRunnable then posts itself again
        // on each tick until the count reaches zero.
        listenerHandler.postDelayed(listenerRunnable, 1000);
    }

    private void showDetailPlace() {
        // The arrow image shows the action the next tap will take: the close arrow while the panel
        // is open.
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_close));
        mRelativeLayout.setVisibility(View.VISIBLE);
    }

    private void hideDetailPlace() {
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_open));
        mRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_service_deatils);
        // Views must be bound before checkIsWorking and initView, because both write to them.
        ButterKnife.bind(this);
        checkIsWorking();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must be given the activity's resume and pause calls; on pause it is paused
        // before super.onPause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick so it cannot touch views or preferences after the
        // activity is gone.
        listenerHandler.removeCallbacks(listenerRunnable);
        mLocationClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        // Opens the shared preferences file that holds the listen-order flag read by both icons
        // and listenerRunnable.
        preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), true).apply();
        boolean isOpenListener = preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false);
        // Shows only the icon for the opposite of the stored state, defaulting to the start icon
        // when no value has been saved yet.
        if (isOpenListener) {
            //当前已开始接单，显示关闭接单图标
            imgStopListenerOrder.setVisibility(View.VISIBLE);
            imgStartListenerOrder.setVisibility(View.GONE);
        } else {
            //当前没有开始接单，显示开始接单图标
            imgStopListenerOrder.setVisibility(View.GONE);
            imgStartListenerOrder.setVisibility(View.VISIBLE);
        }
        //更换顶部标题
        txtTitle.setText(getResources().getString(R.string.service_order));
        //获取地图
        mBaiduMap = mMapView.getMap();
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //配置定位SDK参数
        LocationClientOption localClientOption = new LocationClientOption();
        localClientOption.setOpenGps(true);
        // bd09ll is Baidu's latitude/longitude coordinate type, the same kind that LatLng values
        // on this map use.
        localClientOption.setCoorType("bd09ll");
        // A scan span of 1000 ms asks for a location fix about once per second instead of once
        // only.
        localClientOption.setScanSpan(1000);
        localClientOption.setIsNeedAddress(true);
        mLocationClient.setLocOption(localClientOption);

        //添加定位监听器
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        //开启定位
        mLocationClient.start();
        // Copies the values in Const at this moment; nothing in this class updates these fields
        // afterwards.
        startLatitude = Const.LATITUDE;
        startLongitude = Const.LONGITUDE;
        nowaddress = Const.ADDRESS;
    }



    /**
     * 获取订单详情
     */
    private void checkIsWorking() {
        // The order id may come under any of three extra keys; the one present depends on the
        // screen that started this activity.
        id = getIntent().getStringExtra("id");
        mainId = getIntent().getStringExtra("Mainid");
        Id = getIntent().getStringExtra("Id");
        Map<String, Object> map = new HashMap<>();
        // Exactly one non-null extra picks the id: only "Mainid"="42" gives {"id":"42"}. With all
        // three null the first branch still matches and puts a null id. With two or more set, no
        // branch matches and the map has no "id" key.
        if (id == null && mainId == null){
            map.put("id", Id);
        }else if (id == null && Id == null){
            map.put("id", mainId);
        }else if (mainId == null && Id == null){
            map.put("id", id);
        }
        RestClient.builder()
                .url("order/shuttle/orderdetails")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("airservice", "respons是" + response);
                        AirOrderDeatils mData = JSONObject.parseObject(response, AirOrderDeatils.class);
                        // "0000" is the success code; order type 1 is labelled 接站, and any other
                        // value is labelled 送站.
                        if (mData.getCode().equals("0000")) {
                            if (mData.getData().getOrderType() ==1) {
                                orderType.setText("接站");
                            }else{
                                orderType.setText("送站");
                            }
                            orderNum.setText(mData.getData().getOrderNum());
                            time.setText(mData.getData().getEstimatedTimeOfDeparture());
                            startAd.setText(mData.getData().getStartAddress());
                            endAd.setText(mData.getData().getEndAddress());
                            // These fields feed callPhone, startMap, confim and confimDebus, which
                            // all read them after this response has arrived.
                            phoneNum=mData.getData().getPhone();
                            address=mData.getData().getStartAddress();
                            endaddress=mData.getData().getEndAddress();
                            aboardAddressLocation=mData.getData().getStartAddressLocation();
                            debusAddressLocation=mData.getData().getEndAddressLocation();
                            // Status 2 shows the boarding button and status 3 swaps it for the
                            // drop-off button. Any other status leaves both buttons as the layout
                            // sets them.
                            if ( mData.getData().getStatus()==1) {

                            }else if (mData.getData().getStatus()==2) {
                                startService.setVisibility(View.VISIBLE);
                            }else if (mData.getData().getStatus()==3) {
                                startService.setVisibility(View.GONE);
                                endService.setVisibility(View.VISIBLE);
                            }
                            // The location strings are split on "_" as "latitude_longitude", so
                            // "25.04_102.71" gives 25.04 as element 0 and 102.71 as element 1.
                            // Both fields here take element 0, so longitude holds the end point's
                            // first part, not the start point's second.
                            // Any missing "_" part or unparsable number ends up in the empty catch
                            // below, so the route and distance window are simply not drawn and the
                            // rest of the screen stays filled in.
                            try {
                            latitude = Double.valueOf((mData.getData().getStartAddressLocation().split("_")[0] != null) ? mData.getData().getStartAddressLocation().split("_")[0] : "");
                            longitude = Double.valueOf((mData.getData().getEndAddressLocation().split("_")[0] != null) ? mData.getData().getEndAddressLocation().split("_")[0] : "");
                            String latitudea= mData.getData().getStartAddressLocation().split("_")[0] ;
                            String latitudeb= mData.getData().getEndAddressLocation().split("_")[0] ;
                            String longitudea= mData.getData().getStartAddressLocation().split("_")[1] ;
                            String longitudeb= mData.getData().getEndAddressLocation().split("_")[1] ;
                            double doubleaa= Double.parseDouble(latitudea);
                            double doublebb= Double.parseDouble(longitudea);
                            double doublecc= Double.parseDouble(latitudeb);
                            double doubledd= Double.parseDouble(longitudeb);
                            // Unlike the latitude and longitude fields, these pair each point's
                            // own two parts: "25.04_102.71" becomes LatLng(25.04, 102.71).
                            LatLng startLatLng = new LatLng(doubleaa,doublebb);
                            LatLng endLatLng = new LatLng(doublecc,doubledd);
                            //路径规划
                            getRoute(startLatLng, endLatLng);
                            } catch (Throwable t) {
                            }


                        } else {
                            // Code "1401" is passed to CommonMethod.tokenTimeOut; any other
                            // failure code shows the server's message in a toast.
                            if (mData.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(AirServiceDeatilsActivity.this);
                            } else {
                                Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), mData.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // onFailure has no detail to show, so it uses a fixed network-failure
                        // text, while onError shows the message it is given.
                        Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * 路线规划
     */
    private void getRoute(LatLng startLatLng, LatLng endLatLng) {
        // Each call makes its own search object, and the driving callback destroys it once the
        // result has been handled.
        final RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // 路线规划失败时没有路线
                if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null
                        && !drivingRouteResult.getRouteLines().isEmpty()) {
                    // Drops the previous overlay first, so a repeated details load does not leave
                    // two routes drawn on the map.
                    if(overlay !=null){
                        overlay.removeFromMap();
                        overlay = null;
                    }
                    overlay = new MyDrivingRouteOverlay(mBaiduMap);

                    // Only the first route line the search returns is drawn and measured.
                    DrivingRouteLine routeLine = drivingRouteResult.getRouteLines().get(0);
                    overlay.setData(routeLine);
                    overlay.addToMap();
                    // Zooms the map so the whole route fits on screen.
                    overlay.zoomToSpan();
                    int distance = routeLine.getDistance();
                    // The "0.0" pattern keeps one decimal: a distance of 12340 becomes 12.34 after
                    // the division by 1000 and shows as "12.3".
                    DecimalFormat df = new DecimalFormat("0.0");//格式化保留1位小数
                    float kiloMeter = (float) distance / 1000;
                    // The number is wrapped in a font tag so Html.fromHtml below draws it in
                    // #3679FE while the words stay in the view's default colour.
                    String text = "全程 <font color='#3679FE'>"+df.format(kiloMeter)+"</font> 公里";



                    // The info window sits at the route's end point, with a vertical offset of
                    // -150 so it stands apart from that point.
                    LatLng latLng = new LatLng(endLatLng.latitude, endLatLng.longitude);
                    View view = LayoutInflater.from(AirServiceDeatilsActivity.this).inflate(R.layout.baidu_infowindow,null);
                    //设置
                    TextView tv = view.findViewById(R.id.txt_info);
                    tv.setText(Html.fromHtml(text));

                    InfoWindow infoWindow = new InfoWindow(view,latLng,-150);
                    mBaiduMap.showInfoWindow(infoWindow);

                }
                // Runs for every driving result, drawn or not, so the search is released even when
                // no route line came back. The other result callbacks are empty because only
                // drivingSearch is started.
                search.destroy();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });

        PlanNode start = PlanNode.withLocation(startLatLng);
        PlanNode end = PlanNode.withLocation(endLatLng);
        // The result arrives through onGetDrivingRouteResult above, not as a return value.
        search.drivingSearch((new DrivingRoutePlanOption()).from(start).to(end));

    }

    /**
     * 确认上车
     */
    @OnClick(R.id.txt_start_air)
        void confim(){
        // Picks the order id from the extras with the same rules as checkIsWorking.
        id = getIntent().getStringExtra("id");
        mainId = getIntent().getStringExtra("Mainid");
        Id = getIntent().getStringExtra("Id");
        Map<String, Object> map = new HashMap<>();
        if (id == null && mainId == null){
            map.put("id", Id);
        }else if (id == null && Id == null){
            map.put("id", mainId);
        }else if (mainId == null && Id == null){
            map.put("id", id);
        }
        // The boarding address and its "latitude_longitude" location come from the details
        // response and are sent back as they are.
        map.put("aboardAddress", address);
        map.put("aboardAddressLocation", aboardAddressLocation);
        RestClient.builder()
                .url("order/shuttle/aboardshuttleorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("airservice", "respons是" + response);
                        AirOrderExistBean mData = JSONObject.parseObject(response, AirOrderExistBean.class);
                        if (mData.getCode().equals("0000")) {
                            // A successful boarding swaps the boarding button for the drop-off
                            // button, matching what a status-3 details response shows.
                            startService.setVisibility(View.GONE);
                            endService.setVisibility(View.VISIBLE);
                            Toast.makeText(AirServiceDeatilsActivity.this,mData.getMsg(),Toast.LENGTH_SHORT).show();
                        } else {
                            // Code "1401" goes to CommonMethod.tokenTimeOut, as in
                            // checkIsWorking.
                            if (mData.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(AirServiceDeatilsActivity.this);
                            } else {
                                Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), mData.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
    /**
     * 确认下车
     */
    @OnClick(R.id.txt_end_air)
    void confimDebus(){
        id = getIntent().getStringExtra("id");
        mainId = getIntent().getStringExtra("Mainid");
        Id = getIntent().getStringExtra("Id");
        Map<String, Object> map = new HashMap<>();
        if (id == null && mainId == null){
            map.put("id", Id);
        }else if (id == null && Id == null){
            map.put("id", mainId);
        }else if (mainId == null && Id == null){
            map.put("id", id);
        }
        // The drop-off address and location from the details response go back under the debus
        // keys.
        map.put("debusAddress", endaddress);
        map.put("debusAddressLocation", debusAddressLocation);
        RestClient.builder()
                .url("order/shuttle/debusshuttleorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("airservice", "respons是" + response);
                        AirOrderExistBean mData = JSONObject.parseObject(response, AirOrderExistBean.class);
                        if (mData.getCode().equals("0000")) {
                            // After drop-off both step buttons are hidden and only the end-service
                            // button stays visible.
                            startService.setVisibility(View.GONE);
                            endService.setVisibility(View.GONE);
                            serivce.setVisibility(View.VISIBLE);
                            Toast.makeText(AirServiceDeatilsActivity.this,mData.getMsg(),Toast.LENGTH_SHORT).show();
                            // Opens AirActivity on success without finishing this one, so this
                            // screen remains in the back stack.
                            Intent intent = new Intent(AirServiceDeatilsActivity.this, AirActivity.class);
                            startActivity(intent);
                        } else {
                            // Code "1401" goes to CommonMethod.tokenTimeOut, as in
                            // checkIsWorking.
                            if (mData.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(AirServiceDeatilsActivity.this);
                            } else {
                                Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), mData.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(AirServiceDeatilsActivity.this.getApplication(), msg, Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
    /**
     * Does nothing on this screen.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 打开百度地图
     */
    private void openBaiduMap(double origin_latitude, double origin_longitude, String origin_str, String dest_latitude, String dest_longitude, String dest_str, String city){
        // Any failure, such as a bad URI or no activity able to handle the intent, is printed and
        // not shown to the driver.
        try {
            // Intent.parseUri with flags 0 turns the intent: URI into an Intent for package
            // com.baidu.BaiduMap. The src part is always passed an empty string here.
            Intent intent=Intent.parseUri(getBaiduMapUri(String.valueOf(origin_latitude),String.valueOf(origin_longitude),origin_str,dest_latitude,dest_longitude,dest_str,city,""),0);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private static String getBaiduMapUri(String homeLatitude,String homeLongitude,String home_str,String awayLatitude,String awayLongitude,String away_str,String city,String coord_type){
        // Positional placeholders fill the URI. For example, the origin ("25.0", "102.7") becomes
        // "origin=latlng:25.0,102.7|name:" followed by home_str. coord_type fills the src
        // parameter, not a coordinate-type field.
        String uri="intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s" +
                "&destination=latlng:%4$s,%5$s|name:%6$s" +
                "&mode=driving&region=%7$s" +
                "&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        return String.format(uri,homeLatitude,homeLongitude,home_str,awayLatitude,awayLongitude,away_str,city,coord_type);
    }
    /**
     * 判断是否存在包名
     */
    private boolean isAvilible(Context context, String packagename){
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 ask only for basic package info, which is enough to read packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo!=null){
            for(int i=0;i<pinfo.size();i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // Compares exact package names, so the caller must pass the full package id.
        return pName.contains(packagename);
    }
}
