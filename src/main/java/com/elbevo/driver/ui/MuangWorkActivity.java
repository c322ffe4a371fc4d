/*
 * Runs the in-city driver work screen: a paged order list, a detail view with a map route for one
 * order, a navigation drawer of service rows and links, and a start/stop toggle for taking orders.
 * onCreate binds the views, starts location updates, loads the driver profile and asks the server
 * whether an unfinished order exists. That answer picks either the detail view (showWorkingDetail
 * plus getShuntOpenInfo) or the list view (showDataList plus getWorkListInfo). Every reload path
 * shares the paging state pageNum, pages and isSwich, and must reset pageNum to 1 and isSwich to
 * true so the first page replaces the list. The static onItemClick and updateHandler let code
 * outside the activity push order changes and reload requests into it while it is in front.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.MuangOrderAdapter;
import com.elbevo.driver.adapter.MuangSeriveOrderAdapter;
import com.elbevo.driver.adapter.ShuntWorkListAdapter;
import com.elbevo.driver.adapter.ShuntWorkOpenAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CheckIsShuntWorkBean;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.bean.DriverInfoBean;
import com.elbevo.driver.bean.MuangListBean;
import com.elbevo.driver.bean.MuangOrderDetail;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.bean.ShuntWorkListBean;
import com.elbevo.driver.bean.ShuntWorkOpenDetailBean;
import com.elbevo.driver.beautiful.ui.act.AssetsUploadActivity;
import com.elbevo.driver.beautiful.ui.act.ViolateRegulationsActivity;
import com.elbevo.driver.database.MtSharedPreferences;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.netty.ChangPosBean;
import com.elbevo.driver.netty.SimpleClientHandler;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.callback.OnItemClick;
import com.elbevo.driver.utils.dialog.QrCodeDialog;
import com.elbevo.driver.utils.dimen.DimenUtil;
import com.elbevo.driver.utils.location.BDLocationUtils;
import com.elbevo.driver.utils.route.DrivingRouteOverlay;
import com.elbevo.driver.utils.route.MyDrivingRouteOverlay;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 城内工作页面
 */
public class MuangWorkActivity extends BaseActivity {

    /**
     * Receiver for pushed order changes. onResume installs a fresh instance, and every path that
     * leaves this screen sets it back to null, so only the screen in front reacts. Other code
     * reads it as a static, so it is often null.
     */
    public static OnItemClick onItemClick;

    /**
     * ButterKnife.bind in onCreate fills these views, so none of them may be touched before that
     * call.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.recycle_place)
    RecyclerView recyclePlace;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.llyout_arrow_control)
    LinearLayout llyoutArrowControl;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.llyout_start_time)
    LinearLayout llyoutStartTime;
    @BindView(R.id.llyout_order_poll)
    LinearLayout llyoutOrderPool;
    @BindView(R.id.img_start_listen_order)
    ImageView imgStartListenerOrder;
    @BindView(R.id.img_stop_listen_order)
    ImageView imgStopListenerOrder;
    @BindView(R.id.bd_map)
    MapView mMapView;
    @BindView(R.id.llyout_top)
    LinearLayout llyoutTopBack;
    @BindView(R.id.llyout_top_icon)
    LinearLayout llyoutTopIcon;
    @BindView(R.id.img_change_identities)
    ImageView img_change_identities;

    //路线规划
    DrivingRouteOverlay overlay;
    /**
     * First route line of the latest driving search. It is replaced each time getRoute gets a
     * non-empty result.
     */
    private DrivingRouteLine drivingRouteLine;
    private RoutePlanSearch routePlanSearch;
    //百度地图
    private BaiduMap baiduMap;
    /**
     * Started in initLocation and stopped in onDestroy; it delivers fixes to MyLocationListener.
     */
    private LocationClient mLocationClient;
    private BDLocationUtils bdLocationUtils;
    /**
     * layoutManager drives the order list, and the scroll listener reads it for paging;
     * linearLayoutManager serves the stops list of the detail view.
     */
    private LinearLayoutManager layoutManager, linearLayoutManager;
    private PopupWindow mPopWindow;
    /**
     * Common shared preferences, opened in initView. They hold the listen-order and activity-alive
     * flags that the toggle, the countdown and onDestroy read and write.
     */
    private SharedPreferences preferences = null;

    //城内服务 分流服务 城际服务
    private LinearLayout llyoutIntercityService, llyoutMuangService, llyoutShuntService, llyoutAirtransportService, llyout_history,
            llyoutIntercityClasses, llyoutFrequentRiders, llyoutMuangOrders, llyoutShuntOrders, llyoutOrderRecord,
            llyoutCharteredService;
    private LinearLayout llyoutWaterBill, llyout_invoice_bill, llyout_payment_manage,
            llyoutSetting, llyout_assets_upload, llyout_violate_regulations, llyoutZxbb;

    //包车服务开关
    private TextView txtCharteredSwitch;
    //圆角头像
    private RoundedImageView imgDriverIcon;
    //司机姓名 手机号
    private TextView txtDriverName, txtPhoneNumber;
    //判断用户身份工作是否显示的tag
    private boolean intercityTag, muangTag,
            chartereTag, shuntTag;
    //四种功能的开关状态
    private boolean intercityServiceStatus, muangServiceStatus,
            shuntServiceStatus, airServiceStatus, CharteredServiceStatus;
    /**
     * Drawer labels that controlServiceSwitch and initDriverInfo set to on or off text and color.
     */
    private TextView txtInterCitySwitch, txtMuangSwitch, txtShuntSwitch;

    //路线站点列表是否展开
    private boolean placeShowStatus = false;
    /**
     * Message codes for UpdateHandler; only START_LISTENER triggers a list reload.
     */
    private static final int START_LISTENER = 0;
    private static final int STOP_LISTENER = 1;
    //语音合成
    SyntheticVoice syntheticVoice = new SyntheticVoice();
    //百度地图的标记
    private Marker carMarker = null;
    /**
     * Holds only the marker from the latest addReceiveAndSendMarker call.
     */
    private Marker receiveAndSendMarker = null;

    /**
     * Countdown ticks left before a listen toggle button reappears. The runnable counts it down
     * and puts it back to 3.
     */
    private int listenerTime = 3;
    /**
     * Set by the unfinished-order check: true when the server reports an order in progress.
     */
    private boolean isWorking = false;
    //全部订单的适配器
    private MuangOrderAdapter adapter;
    //获得订单列表的参数信息
    private int pageNum = 1, pages = 1;
    /**
     * pageNum is the next page to request and pages is the page count from the last non-empty
     * response. When isSwich is true, the next non-empty page replaces the adapter data instead of
     * appending; getWorkListInfo clears it after that page.
     */
    private boolean isSwich = true;
    //首次定位时移动地图中心
    private boolean isFirst = true;

    //最新的订单
    private ArrayList<ShuntWorkListBean.DataBean.ListBean> workList = new ArrayList<>();
    //已经接单的订单
    private ArrayList<ShuntWorkOpenDetailBean.DataBean.OrderDetailsBean> workOpenList = new ArrayList<>();
    private ShuntWorkOpenAdapter workOpenListAdapter = null;
    private ShuntWorkListAdapter workListAdapter = null;

    /**
     * @des 点击抽屉按钮
     */
    @OnClick(R.id.llyout_top_icon)
    void toPersonalCenter() {
        // The drawer opens from the left edge; onResume closes it again when the screen returns.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.img_message)
    void toNewsCenter() {
        startActivity(new Intent(MuangWorkActivity.this, NewsCenterActivity.class));
        // Cleared before leaving, so pushed order changes are not handled while another screen is
        // on top; onResume sets it again.
        onItemClick = null;
    }

    @OnClick(R.id.llyout_top)
    void backToList() {
        // Going back from the detail view resets paging, so the reload replaces the list rather
        // than appending to it.
        pageNum = 1;
        isSwich = true;
        llyoutTopBack.setVisibility(View.GONE);
        llyoutTopIcon.setVisibility(View.VISIBLE);
        workList.clear();
        getWorkListInfo();
        showDataList();
    }

    /**
     * @des 点击展开或者收缩按钮
     */
    @OnClick(R.id.llyout_arrow_control)
    void openPlaceDetail() {
        // placeShowStatus mirrors whether the stops list is expanded. Flip it only together with
        // the matching show or hide call.
        if (placeShowStatus) {
            hideDetailPlace();
            placeShowStatus = false;
        } else {
            showDetailPlace();
            placeShowStatus = true;
        }
    }

    /**
     * @des 点击切换身份按钮
     */
    @OnClick(R.id.img_change_identities)
    void switchIdentities() {
        showPopupWindow();
    }

    @OnClick(R.id.llyout_order_poll)
    void toOrderPoll() {
        // Request code 1. onActivityResult reloads the list when the pool returns result code 1.
        startActivityForResult(new Intent(MuangWorkActivity.this, MuangOrderPoolActivity.class), 1);
        onItemClick = null;
    }

    /**
     * @des 停止接单
     */
    @OnClick(R.id.img_stop_listen_order)
    void stopListenOrder() {
        // The flag is saved first, because the countdown runnable reads it later to decide which
        // button to show.
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        imgStartListenerOrder.setVisibility(View.GONE);
        // Both toggle buttons are hidden, so the driver cannot tap again until the countdown shows
        // one. With listenerTime at 3, the runnable fires at 1, 2, 3 and 4 seconds and restores a
        // button on the fourth tick.
        imgStopListenerOrder.setVisibility(View.GONE);
        String textToSpeed = getResources().getString(R.string.stop_listener_order_slogan);
        syntheticVoice.syntheticVoice(textToSpeed, this);
        initListenerTimer();
    }

    @OnClick(R.id.img_qrcode)
    void codeListen() {
        new QrCodeDialog(this).show();
    }

    /**
     * @des 开始接单
     */
    @OnClick(R.id.img_start_listen_order)
    void listenOrder() {
        // Saves listening as on; after the countdown the runnable reads this flag and shows the
        // stop button.
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).apply();
        imgStartListenerOrder.setVisibility(View.GONE);
        imgStopListenerOrder.setVisibility(View.GONE);
        String textToSpeed = getResources().getString(R.string.start_listener_order_slogan);
        syntheticVoice.syntheticVoice(textToSpeed, this);
        initListenerTimer();
    }

    /**
     * @param savedInstanceState
     * @des 再onCreate()方法中初始化数据和View的关系
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shunt_work);
        // Views must be bound before initView, which reads them at once.
        ButterKnife.bind(this);
        //keep screen light on 保持屏幕常亮
        CityUtils.keepScreenLight(this);
        // initView must run before initListener, which sets click listeners on the drawer header
        // rows that initView looks up. initData creates updateHandler, which sendMessage needs.
        initView();
        initData();
        initListener();
        // A MainActivity.driverTypeSize of 1 or less hides the identity switch button.
        if (MainActivity.driverTypeSize <= 1) {
            img_change_identities.setVisibility(View.GONE);
        }
        imgQrcode.setVisibility(View.VISIBLE);
        //检查用户当前是否有在进行的行程
        checkIsWorking();
    }

    /**
     * @des 刚进入界面时，我们首先初始话View的关系
     */
    private void initView() {
        // Marks the screen as alive in shared preferences; onDestroy writes false to the same key.
        preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), true).apply();
        // Restores the toggle from the stored flag, which defaults to false: listening shows the
        // stop button, otherwise the start button shows.
        if (preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)) {
            imgStopListenerOrder.setVisibility(View.VISIBLE);
            imgStartListenerOrder.setVisibility(View.GONE);
        } else {
            imgStopListenerOrder.setVisibility(View.GONE);
            imgStartListenerOrder.setVisibility(View.VISIBLE);
        }
        llyoutTopBack.setVisibility(View.GONE);
        txtTitle.setText(getResources().getString(R.string.service_order));
        // The drawer rows live in the NavigationView header, not in the activity layout, so they
        // are looked up from header 0 instead of bound by ButterKnife.
        View headerView = navView.getHeaderView(0);
        //城际服务    城内服务   分流服务 航线包车
        llyoutIntercityService = headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = headerView.findViewById(R.id.llyout_shunt_service);
        llyoutAirtransportService = headerView.findViewById(R.id.llyout_airtransport_service);
        llyoutFrequentRiders = headerView.findViewById(R.id.llyout_frequent_riders);
        llyoutIntercityClasses = headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = headerView.findViewById(R.id.llyout_shunt_order);
        llyoutWaterBill = headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = headerView.findViewById(R.id.llyout_invoice_bill);
        llyout_payment_manage = headerView.findViewById(R.id.llyout_payment_manage);
        llyoutSetting = headerView.findViewById(R.id.llyout_setting);
        llyoutOrderRecord = headerView.findViewById(R.id.llyout_order_record);
        llyoutZxbb = headerView.findViewById(R.id.llyout_frequent_zxbb);
        llyoutCharteredService = headerView.findViewById(R.id.llyout_chartered_service);
        llyout_history = headerView.findViewById(R.id.llyout_history);
        //包车服务开关
        txtCharteredSwitch = headerView.findViewById(R.id.txt_chartered_switch);
        //圆角头像
        imgDriverIcon = headerView.findViewById(R.id.rimg_driver_icon);
        //司机姓名 手机号
        txtDriverName = headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = headerView.findViewById(R.id.txt_phone_number);
        //城际、 城内 分流的开关
        txtInterCitySwitch = headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = headerView.findViewById(R.id.txt_shunt_switch);
        //资产上传
        llyout_assets_upload = headerView.findViewById(R.id.llyout_assets_upload);
        //违章信息
        llyout_violate_regulations = headerView.findViewById(R.id.llyout_violate_regulations);

        // The spinner starts 50 and ends 100 pixels down, in the large size, and cycles through
        // four colors.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // Pull to refresh restarts at page 1 and stops the spinner at once; loadingLayout shows
        // the request's progress instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                workList.clear();
                pageNum = 1;
                isSwich = true;
                getWorkListInfo();
                refreshLayout.setRefreshing(false);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //服务路线站点的列表
        linearLayoutManager = new LinearLayoutManager(this);
        recyclePlace.setLayoutManager(linearLayoutManager);
        //初始化定位
        initLocation();
    }

    /**
     * @des 初始化百度地图
     */
    private void initLocation() {
        //设置百度地图
        baiduMap = mMapView.getMap();
        // Location client with GPS, bd09ll coordinates and address lookup; each fix reaches
        // MyLocationListener.
        mLocationClient = new LocationClient(this);
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Scan span in milliseconds: a new fix about every 3 seconds, which sets how often the
        // position is stored and reported.
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //注册LocationListener监听器
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        //开启定位
        mLocationClient.start();
    }

    /**
     * 移动车辆的图标
     *
     * @param latitude
     * @param longitude
     */
    private void addCarMarker(double latitude, double longitude) {
        // The car marker is created once with the car icon and afterwards only moved, so repeated
        // calls keep a single car on the map.
        LatLng point = new LatLng(latitude, longitude);
        if (carMarker == null) {
            //图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.car);
            //设置mark的位置和图标样式
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图添加mark
            carMarker = (Marker) baiduMap.addOverlay(option);
        } else {
            carMarker.setPosition(point);
        }
    }

    /**
     * 起点和终点图标的标志
     *
     * @param latitude
     * @param longitude
     */
    private void addReceiveAndSendMarker(double latitude, double longitude, final int markerLogo) {
        // Each call adds a new marker with the given icon resource. Earlier markers stay on the
        // map, and only the newest is kept in receiveAndSendMarker.
        LatLng receiveLatLng = new LatLng(latitude, longitude);
        final BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(markerLogo);
        MarkerOptions markerOption = new MarkerOptions().position(receiveLatLng).icon(markerIcon);
        receiveAndSendMarker = (Marker) baiduMap.addOverlay(markerOption);
    }

    /**
     * @des 初始化列表和侧边栏的监听
     */
    private void initListener() {
        // The adapter starts empty; getWorkListInfo fills it with setNewData or addData.
        adapter = new MuangOrderAdapter(this, new ArrayList<MuangListBean>());
        //增加RecyclerView点击事件的回调方法
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(Object id) {
                // The adapter passes either a String order id, which opens the detail view, or a
                // MuangListBean, which means the driver takes that order.
                if (id instanceof String) {
                    getShuntOpenInfo(id.toString());
                    showWorkingDetail();
                } else {
                    //接单响应
                    if (Const.LATITUDE < 1 || Const.LONGITUDE < 1) {
                        Toast.makeText(MuangWorkActivity.this, "无法获取当前位置", Toast.LENGTH_SHORT).show();
                    } else {
                        MuangListBean muangListBean = (MuangListBean) id;
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", muangListBean.getId());
                        // Location goes as latitude, underscore, longitude: 25.04 and 102.71
                        // become 25.04_102.71, the same form getShuntOpenInfo splits on.
                        params.put("pickupLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                        RestClient.builder()
                                .url("order/cityorder/pickup")
                                .raw(CommonMethod.getParams(params))
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // HttpManger.httpStatus decides success. On success the
                                        // list reloads from page 1, so the taken order's new state
                                        // shows.
                                        if (HttpManger.httpStatus(response)) {
                                            Toast.makeText(MuangWorkActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                                            isSwich = true;
                                            pageNum = 1;
                                            getWorkListInfo();
                                        } else {
                                            Toast.makeText(MuangWorkActivity.this, "接单失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .error(new IError() {
                                    @Override
                                    public void onError(int code, String msg) {
                                        Toast.makeText(MuangWorkActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .failure(new IFailure() {
                                    @Override
                                    public void onFailure() {
                                        Toast.makeText(MuangWorkActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .build()
                                .post();
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        //初始化全部订单的监听方法
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging trigger: the last adapter position is visible and the bottom of the last
                // child lines up exactly with the bottom of the list.
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                View view = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                if (view == null) return;
                int itemBottom = view.getBottom();
                int headBottom = recyclerView.getBottom();
                // The pre-decrement turns the count into the last index, so 100 items gives 99.
                // With pages 3 and pageNum 1 this requests page 2, which is appended because
                // isSwich is false after the first page. Once pageNum equals pages, nothing more
                // loads.
                if (lastItemPosition == --itemCount && itemBottom == headBottom) {
                    if (pageNum < pages) {
                        pageNum++;
                        getWorkListInfo();
                    }
                }
            }
        });
        //点击重新刷新
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                workList.clear();
                pageNum = 1;
                isSwich = true;
                getWorkListInfo();
            }
        });
        // Tapping the loading layout also reloads page 1, but leaves workList as it is.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                isSwich = true;
                getWorkListInfo();
            }
        });
        //点击城际服务
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MuangWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });
        //点击城内服务
        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MuangWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });
        //点击分流服务
        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MuangWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });
        //点击包车服务
        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MuangWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });
        //点击接送机业务
        llyoutAirtransportService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MuangWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "接送机业务");
                intent.putExtra("SERVICE_STATUS", airServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });
        //历史订单
        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, HistoryOrderActivity.class));
                onItemClick = null;
            }
        });
        //资产上传
        llyout_assets_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, AssetsUploadActivity.class));
            }
        });
        //违章信息
        llyout_violate_regulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, ViolateRegulationsActivity.class));
            }
        });
        //点击常用乘客
        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MuangWorkActivity.this, FrequentRidersActivity.class);
                intent.putExtra("skip_tag", "personal_center");
                startActivity(intent);
                onItemClick = null;
            }
        });
        //点击我的班次
        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启新的界面
                startActivity(new Intent(MuangWorkActivity.this, IntercityClassesRecordActivity.class));
            }
        });
        //点击我的订单
        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点击分流订单
        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, ShuntOrderRecordActivity.class));
                onItemClick = null;
            }
        });
        //点击我的缴费账单
        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, WaterActivity.class));
                onItemClick = null;
            }
        });
        //    发票账单
        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, InvoiceActivity.class));
                onItemClick = null;
            }
        });
        //  收支管理
        llyout_payment_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, PaymentAcitvity.class));
            }
        });
        //点击我的下单记录
        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启新的界面
                startActivity(new Intent(MuangWorkActivity.this, PlaceOrdersRecordActivity.class));
                onItemClick = null;
            }
        });
        //点击正序播报
        llyoutZxbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MuangWorkActivity.this, "此功能正在开发中", Toast.LENGTH_LONG).show();
            }
        });
        //点击我的设置
        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MuangWorkActivity.this, SettingActivity.class));
                onItemClick = null;
            }
        });
    }

    /**
     * @des 获取数据
     */
    private void initData() {
        // The profile request runs first; its response drives the drawer and the identity tags
        // used by showPopupWindow.
        getDriverInfo();
        updateHandler = new UpdateHandler();
    }

    /**
     * 获得城内订单列表
     */
    private void getWorkListInfo() {
        // The loading state stays until a response sets Success, Empty or Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // Sends a fixed type "3" and a page size of 100, with whatever pageNum the scroll listener
        // or a reset chose.
        params.put("type", "3");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "100");
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich = isSwich;
        RestClient.builder()
                .url("order/cityorder/cityorderlistofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            BaseResult<PageList<MuangListBean>> baseResult = (new Gson()).fromJson(s, new TypeToken<BaseResult<PageList<MuangListBean>>>() {
                            }.getType());
                            // Code "0000" is success and "1401" goes to CommonMethod.tokenTimeOut.
                            // Any other code shows the server message with the empty state.
                            if (baseResult.getCode().equals("0000")) {
                                // An empty page sets the Empty state and leaves pages and the
                                // adapter data unchanged.
                                if (baseResult.getData().getList().size() > 0) {
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    //处理数据
                                    pages = baseResult.getData().getPages();
                                    // The first page after a reset replaces the data; later pages
                                    // append.
                                    if (swich) {
                                        isSwich = false;
                                        adapter.setNewData(baseResult.getData().getList());
                                    } else {
                                        adapter.addData(baseResult.getData().getList());
                                    }
                                } else {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (baseResult.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MuangWorkActivity.this);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(getApplication(), baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable throwable) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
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

    /**
     * @des 获得城内订单详情
     */
    private void getShuntOpenInfo(String id) {
        // Loads one order's detail for the detail view: it fills the stops list and asks for a
        // driving route between the start and end points.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RestClient.builder()
                .url("order/cityorder/getdetailes")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult baseResult = BaseResult.fromJson(response, MuangOrderDetail.class);
                        if (baseResult.getCode().equals("0000")) {
                            MuangOrderDetail muangOrderDetail = (MuangOrderDetail) baseResult.getData();
                            if (null != muangOrderDetail) {
                                // The adapter takes a list, so the single detail is wrapped in a
                                // one-element list.
                                List<MuangOrderDetail> muangOrderDetailList = new ArrayList<>();
                                muangOrderDetailList.add(muangOrderDetail);
                                MuangSeriveOrderAdapter muangSeriveOrderAdapter = new MuangSeriveOrderAdapter(MuangWorkActivity.this, muangOrderDetailList);
                                // Tapping an item reloads the detail for the id it passes and
                                // keeps the detail view shown.
                                muangSeriveOrderAdapter.setOnItemClick(new OnItemClick() {
                                    @Override
                                    public void onItemClick(Object id) {
                                        getShuntOpenInfo(id.toString());
                                        showWorkingDetail();
                                    }
                                });
                                recyclePlace.setAdapter(muangSeriveOrderAdapter);
                                //初始化路线
                                try {
                                    // Locations come as latitude_longitude strings, with part 0
                                    // the latitude and part 1 the longitude: 25.04_102.71 gives
                                    // 25.04 and 102.71.
                                    String[] startPos = muangOrderDetail.getStartAddressLocal().split("_");
                                    String[] endPos = muangOrderDetail.getEndAddressLocal().split("_");
                                    // A missing, malformed or one-part location throws and is
                                    // swallowed here, so the stops list still shows but no route
                                    // is drawn.
                                    LatLng currentLatLng = new LatLng(Double.parseDouble(startPos[0]), Double.parseDouble(startPos[1]));
                                    LatLng receiveLatLng = new LatLng(Double.parseDouble(endPos[0]), Double.parseDouble(endPos[1]));
                                    getRoute(currentLatLng, receiveLatLng);
                                } catch (Throwable e) {
                                }
                            }
                        } else if (baseResult.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(MuangWorkActivity.this);
                        }
                    }
                })
                .failure(new IFailure() {
                    // Network failures and error codes are ignored; the detail view stays as it
                    // was.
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
     * 开始接人
     */
    private void startReceiveRiders(String shuntOrderId) {
        // Posts the combination id to the pickup endpoint. Failure, error and unknown codes put
        // loadingLayout back to Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("shuntorderconbinationId", shuntOrderId);
        RestClient.builder()
                .url("order/shuntorder/pickupofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String s) {
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(s, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            Toast.makeText(MuangWorkActivity.this, "开始接人！", Toast.LENGTH_SHORT).show();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(MuangWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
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
     * @des 获得用户当前是否有订单在行程中
     */
    private void checkIsWorking() {
        // Called from onCreate, after a cancel push, and after CommonMuangDialogActivity reports
        // success. The server answer picks the detail view or the list view.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // This local preferences variable shadows the field; both open the same common file.
        SharedPreferences preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String token = preferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        // The request body is built by string concatenation as a one-field JSON object holding the
        // stored token, which defaults to empty.
        String point = "{\"token\":\"" + token + "\"}";
        RestClient.builder()
                .url("order/cityorder/checkunfinishedcityorder")
                .raw(point)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog", "respons是" + response);
                        CheckIsShuntWorkBean checkIsShuntWorkBean = JSONObject.parseObject(response, CheckIsShuntWorkBean.class);
                        if (checkIsShuntWorkBean.getCode().equals("0000")) {
                            // An isExist of "1" means an order is in progress: its
                            // shuntorderconbinationId loads the detail, and the detail view is
                            // shown.
                            if (checkIsShuntWorkBean.getData().getIsExist().equals("1")) {
                                isWorking = true;
                                getShuntOpenInfo(checkIsShuntWorkBean.getData().getShuntorderconbinationId());
                                showWorkingDetail();
                            } else {
                                // Any other isExist value shows the list from page 1.
                                isWorking = false;
                                //获取列表数据
                                workList.clear();
                                pageNum = 1;
                                isSwich = true;
                                getWorkListInfo();
                                showDataList();
                            }
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else if (checkIsShuntWorkBean.getCode().equals("1401")) {
                            // After token timeout handling, the list is still requested and shown.
                            CommonMethod.tokenTimeOut(MuangWorkActivity.this);
                            isWorking = false;
                            workList.clear();
                            pageNum = 1;
                            isSwich = true;
                            getWorkListInfo();
                            showDataList();
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(), checkIsShuntWorkBean.getMsg(), Toast.LENGTH_SHORT).show();
                            isWorking = false;
                            workList.clear();
                            pageNum = 1;
                            isSwich = true;
                            getWorkListInfo();
                            showDataList();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both fall back to the list view and request the list
                        // again.
                        loadingLayout.setStatus(LoadingLayout.Success);
                        isWorking = false;
                        workList.clear();
                        pageNum = 1;
                        isSwich = true;
                        getWorkListInfo();
                        showDataList();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        isWorking = false;
                        workList.clear();
                        pageNum = 1;
                        isSwich = true;
                        getWorkListInfo();
                        showDataList();
                    }
                })
                .build()
                .post();
    }

    /**
     * @des 弹出切换身份的窗口
     */
    private void showPopupWindow() {
        // The popup fills the screen and takes focus; tapping its background layout dismisses it.
        View shuntWorkView = LayoutInflater.from(this).inflate(R.layout.pop_change_identities, null);
        mPopWindow = new PopupWindow(shuntWorkView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView txtIntercity = shuntWorkView.findViewById(R.id.txt_intercity);
        TextView txtShunt = shuntWorkView.findViewById(R.id.txt_shunt);
        TextView txtMuang = shuntWorkView.findViewById(R.id.txt_muang);
        TextView txtChartered = shuntWorkView.findViewById(R.id.txt_chartered);
        TextView txtAir = shuntWorkView.findViewById(R.id.txt_air);
        RelativeLayout rlyoutChangeIdentities = shuntWorkView.findViewById(R.id.rlyout_change_indentities);
        txtIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Each switch dismisses the popup and starts the other work screen with NEW_TASK
                // and CLEAR_TASK. That clears the current task, so this activity is finished.
                Intent intent = new Intent(MuangWorkActivity.this, IntercityWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });
        txtChartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(MuangWorkActivity.this, CharteredActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });
        txtShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(MuangWorkActivity.this, ShuntWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });
        txtAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(MuangWorkActivity.this, AirActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // This screen is already the in-city one, so its entry only closes the popup.
        txtMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        rlyoutChangeIdentities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Visibility follows the tags set by controlServiceShow; the air entry has no tag check
        // and always stays as the layout defines it.
        if (intercityTag) {
            txtIntercity.setVisibility(View.VISIBLE);
        } else {
            txtIntercity.setVisibility(View.GONE);
        }
        if (muangTag) {
            txtMuang.setVisibility(View.VISIBLE);
        } else {
            txtMuang.setVisibility(View.GONE);
        }
        if (shuntTag) {
            txtShunt.setVisibility(View.VISIBLE);
        } else {
            txtShunt.setVisibility(View.GONE);
        }
        if (chartereTag) {
            txtChartered.setVisibility(View.VISIBLE);
        } else {
            txtChartered.setVisibility(View.GONE);
        }
        // The window's decor view is passed as the parent. The popup sits at the top, shifted
        // right by 14% of the screen width and 140 pixels down: 151 pixels on a 1080-pixel wide
        // screen.
        View rootView = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootView, Gravity.TOP, (int) (DimenUtil.getScreenWidth() * 0.14), 140);
    }

    /**
     * @des 获得用户的详细信息
     */
    private void getDriverInfo() {
        // Fetches the current driver. A "0000" response fills the drawer, "1401" goes to token
        // timeout, other codes toast the message, and failures are only logged.
        SharedPreferences preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String token = preferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        String point = "{\"token\":\"" + token + "\"}";
        RestClient.builder()
                .url("user/driver/current")
                .raw(point)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        DriverInfoBean driverInfoBean = JSONObject.parseObject(response, DriverInfoBean.class);
                        Log.e("response", response);
                        if (driverInfoBean.getCode().equals("0000")) {
                            initDriverInfo(driverInfoBean.getData());
                        } else if (driverInfoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(MuangWorkActivity.this);
                        } else {
                            Toast.makeText(MuangWorkActivity.this, driverInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {

                        Log.i("driverlog", "onFailure: ");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("driverlog", "onIError: " + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * @param data
     * @des 初始化用户的详细信息
     */
    private void initDriverInfo(DriverInfoBean.DataBean data) {
        // The avatar loads into both the drawer and the top bar, and only when the URL is non-null
        // and non-empty.
        if (null != data.getAvatar() && !data.getAvatar().equals("")) {
            Glide.with(this).load(data.getAvatar()).into(imgDriverIcon);
            Glide.with(this).load(data.getAvatar()).into(imgIcon);
        }
        // A driverMan of 1 shows the payment row; any other value hides it.
        if (data.getDriverMan() == 1) {
            llyout_payment_manage.setVisibility(View.VISIBLE);
        } else {
            llyout_payment_manage.setVisibility(View.GONE);
        }
        // A null user name falls back to a fixed default name in both places.
        if (null != data.getUserName()) {
            txtDriverName.setText(data.getUserName());
            txtName.setText(data.getUserName());
        } else {
            txtDriverName.setText("安行司机");
            txtName.setText("安行司机");
        }
        if (null != data.getPhone()) {
            txtPhoneNumber.setText(data.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }
        // Switch labels are set from currentType before row visibility is set from businessType.
        controlServiceSwitch(data.getCurrentType());
        // An empty businessType list turns every status off and every label to the off text,
        // leaving row visibility and tags untouched.
        if (data.getBusinessType().size() > 0) {
            controlServiceShow(data.getBusinessType());
        } else {
            intercityServiceStatus = false;
            muangServiceStatus = false;
            shuntServiceStatus = false;
            CharteredServiceStatus = false;
            txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
            txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    /**
     * @param type
     * @des 根据当前用户的服务显示开关状态
     */
    private void controlServiceSwitch(int type) {
        // Sets the status flags that are passed to CarInfoActivity, plus each label's text and
        // color, with blue for on and dark grey for off. Any type outside 0 to 3 changes nothing
        // and keeps the previous state.
        switch (type) {
            // Type 0 switches every flag off and every label reads off.
            case 0:
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                CharteredServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 1://城际服务和包车服务开启
                intercityServiceStatus = true;
                CharteredServiceStatus = true;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_on));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.blue));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 2://分流服务开启
                intercityServiceStatus = false;
                CharteredServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = true;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 3://城内服务开启
                intercityServiceStatus = false;
                muangServiceStatus = true;
                shuntServiceStatus = false;
                CharteredServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            default:
                break;
        }
    }

    /**
     * @param businessType
     * @des 根据当前用户的服务显示服务类型
     */
    private void controlServiceShow(List<String> businessType) {
        // The switch on list size sets rows and tags, but the checks after it overwrite all four
        // tags and the intercity, muang, shunt and chartered row visibility. Those therefore end
        // up decided by CityUtils alone; the switch still decides the order, classes and record
        // rows.
        switch (businessType.size()) {
            case 1:
                muangTag = false;
                intercityTag = false;
                chartereTag = false;
                // A single "1" hides the muang and shunt rows and order lists; any value other
                // than "1" or "2" takes the last branch.
                if ("1".equals(businessType.get(0))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                } else if ("2".equals(businessType.get(0))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                } else {
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Two types are compared in either order, so ["2","1"] takes the first branch and
                // then the shunt sub-branch.
                if ("1".equals(businessType.get(0)) || "1".equals(businessType.get(1))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    intercityTag = true;
                    muangTag = false;
                    if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                    } else {
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                    }
                } else if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    intercityTag = false;
                    muangTag = true;
                }
                break;
            // Three or four types show all four rows. More than four falls to default, and only
            // the checks below apply.
            case 3:
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                intercityTag = true;
                muangTag = true;
                chartereTag = false;
                break;
            case 4:
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                intercityTag = true;
                muangTag = true;
                chartereTag = true;
                break;
            default:
                break;
        }
        intercityTag = CityUtils.isIntercity(businessType);
        if (intercityTag) {
            llyoutIntercityService.setVisibility(View.VISIBLE);
        } else {
            llyoutIntercityService.setVisibility(View.GONE);
        }
        muangTag = CityUtils.isMuang(businessType);
        if (muangTag) {
            llyoutMuangService.setVisibility(View.VISIBLE);
        } else {
            llyoutMuangService.setVisibility(View.GONE);
        }
        shuntTag = CityUtils.isShunt(businessType);
        if (shuntTag) {
            llyoutShuntService.setVisibility(View.VISIBLE);
        } else {
            llyoutShuntService.setVisibility(View.GONE);
        }
        chartereTag = CityUtils.isChartered(businessType);
        if (chartereTag) {
            llyoutCharteredService.setVisibility(View.VISIBLE);
        } else {
            llyoutCharteredService.setVisibility(View.GONE);
        }

    }

    /**
     * @des 调用定时器启动接单等待
     */
    private void initListenerTimer() {
        // The first tick comes after one second; the runnable then reposts itself each second
        // while listenerTime is positive.
        listenerHandler.postDelayed(listenerRunnable, 1000);
    }

    /**
     * 处理倒计时处理问题
     */
    Handler listenerHandler = new Handler();
    /**
     * The countdown only restores a toggle button; the click handler has already stored the
     * listening state.
     */
    Runnable listenerRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Trace with listenerTime 3: the ticks make it 2, 1 and 0, and the next tick shows the
            // button and resets it to 3.
            if (listenerTime > 0) {
                listenerTime--;
                listenerHandler.postDelayed(this, 1000);
            } else {

                if (preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)) {
                    imgStopListenerOrder.setVisibility(View.VISIBLE);
                } else {
                    imgStartListenerOrder.setVisibility(View.VISIBLE);
                }
                listenerTime = 3;
            }
        }
    };

    /**
     * @des 展开路线经过的点
     */
    private void showDetailPlace() {
        // Expanded shows the close arrow; collapsed shows the open arrow.
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_close));
        recyclePlace.setVisibility(View.VISIBLE);
    }

    /**
     * @des 收回路线经过的点
     */
    private void hideDetailPlace() {
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_open));
        recyclePlace.setVisibility(View.GONE);
    }

    /**
     * 更新页面
     */
    private static UpdateHandler updateHandler;

    /**
     * Static entry point for other code. Messages are dropped unless an instance has run initData
     * and has not yet been destroyed.
     */
    public static void sendMessage(Message msg) {
        if (updateHandler != null) {
            updateHandler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    public class UpdateHandler extends Handler {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            // Only START_LISTENER reloads the list. It leaves pageNum and isSwich as they are, so
            // the result depends on their current values.
            if (msg.what == START_LISTENER) {
                workList.clear();
                getWorkListInfo();
            }
        }
    }

    /**
     * 显示数据列表
     */
    private void showDataList() {
        // List mode shows the refresh list and order pool and hides the map, stops list and arrow
        // control. The arrow icon is reset to close.
        llyoutTopBack.setVisibility(View.GONE);
        llyoutTopIcon.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        llyoutOrderPool.setVisibility(View.VISIBLE);
        recyclePlace.setVisibility(View.GONE);
        llyoutStartTime.setVisibility(View.GONE);
        mMapView.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        llyoutArrowControl.setVisibility(View.GONE);
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_close));
    }

    /**
     * 显示工作状态
     */
    private void showWorkingDetail() {
        // Detail mode puts the back button in place of the drawer icon, shows the map and the
        // expanded stops list, and hides the list and order pool.
        llyoutTopBack.setVisibility(View.VISIBLE);
        llyoutTopIcon.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        llyoutOrderPool.setVisibility(View.GONE);
        recyclePlace.setVisibility(View.VISIBLE);
        placeShowStatus = true;
        mMapView.setVisibility(View.VISIBLE);
        imgArrow.setVisibility(View.VISIBLE);
        llyoutArrowControl.setVisibility(View.VISIBLE);
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_close));
    }

    @Override
    protected void onResume() {
        super.onResume();
        workList.clear();
        workOpenList.clear();
        // Closing the drawer here means a screen opened from it returns to the plain work view.
        mDrawerLayout.closeDrawers();
        // Installs the push receiver. Its callback may come on another thread, so UI work and
        // requests go through runOnUiThread.
        onItemClick = new OnItemClick() {
            @Override
            public void onItemClick(final Object id) {
                final ChangPosBean changPosBean1 = (ChangPosBean) id;
                // Type 2 is a passenger cancel: it is announced, and the unfinished-order check
                // decides the next view.
                if (null != changPosBean1 && changPosBean1.getType() == 2) {
                    syntheticVoice.syntheticVoice("乘客已取消订单，请注意路线规划", MuangWorkActivity.this);
                    MuangWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MuangWorkActivity.this, "乘客已取消订单，请注意路线规划", Toast.LENGTH_SHORT).show();
                            checkIsWorking();
                        }
                    });
                    return;
                }
                // The last change saved under orderBean is compared by time; a different time
                // means a new end address, which is announced before the detail reloads. With
                // nothing saved, the change is announced, saved and the detail reloaded.
                ChangPosBean changPosBean = (ChangPosBean) MtSharedPreferences.getObjectModel("orderBean");
                if (changPosBean != null) {
                    //有对象，对比time是否一样
                    if (!changPosBean.getTime().equals(changPosBean1.getTime())) {
                        String path = "乘客已经修改下车地点，新的下车地点为" + changPosBean1.getEndAddress() + "，请注意路线规划";
                        syntheticVoice.syntheticVoice(path, MuangWorkActivity.this);
                        MtSharedPreferences.saveObjectModel(changPosBean1, "orderBean");
                        MuangWorkActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getShuntOpenInfo(changPosBean1.getId());
                            }
                        });
                    }
                } else {
                    String path = "乘客已经修改下车地点，新的下车地点为" + changPosBean1.getEndAddress() + "，请注意路线规划";
                    syntheticVoice.syntheticVoice(path, MuangWorkActivity.this);
                    MtSharedPreferences.saveObjectModel(changPosBean1, "orderBean");
                    MuangWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getShuntOpenInfo(changPosBean1.getId());
                        }
                    });
                }
            }
        };
        // The flag is used once: checked, acted on, then cleared, so later resumes do not repeat
        // the check.
        if (CommonMuangDialogActivity.isSuccess) {
            checkIsWorking();
            CommonMuangDialogActivity.isSuccess = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("driverlog", "onPause:");
        // Clearing in onPause, onStop and onDestroy keeps pushes from reaching a screen that is
        // not in front.
        onItemClick = null;
        // A finishing screen clears both flags here, before a work screen it hands over to sets
        // them in its onCreate; its onDestroy comes only after that.
        if (isFinishing()) {
            preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false).apply();
            preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        onItemClick = null;
    }

    /**
     * 在activity消亡时回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onItemClick = null;
        listenerHandler.removeCallbacks(listenerRunnable);
        //更改运行状态
        if (!isFinishing()) {
            preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false).apply();
            // Listening is switched off when the screen is destroyed, so a new instance starts
            // with the start button.
            preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        }
        imgStopListenerOrder.setVisibility(View.GONE);
        imgStartListenerOrder.setVisibility(View.VISIBLE);
        // The map and location are released here; stopping mLocationClient ends the fixes that
        // feed Const and the position reports.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        //停止定位
        mLocationClient.stop();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
        }
        //cancel screen light on 清除屏幕常亮
        CityUtils.cancelKeepScreenLight(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String shuntConbinationId;
        if (resultCode == Activity.RESULT_OK) {
            shuntConbinationId = data.getExtras().getString("shuntConbinationId");

        }
        // Result code 1 from the order pool returns to the list and reloads page 1.
        if (resultCode == 1) {
            pageNum = 1;
            isSwich = true;
            llyoutTopBack.setVisibility(View.GONE);
            llyoutTopIcon.setVisibility(View.VISIBLE);
            workList.clear();
            getWorkListInfo();
            showDataList();
        }
    }

    /**
     * 绘制路线规划的图像
     */
    private void getRoute(LatLng currentLatLng, final LatLng receiveLatLng) {
        // A new search object is made per call and the previous one is released. The listener
        // handles only driving results and ignores the other route kinds.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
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
                if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null
                        && !drivingRouteResult.getRouteLines().isEmpty()) {
                    // Any previous route overlay is removed first, so only one route is on the
                    // map.
                    if (overlay != null) {
                        overlay.removeFromMap();
                        overlay = null;
                    }
                    overlay = new MyDrivingRouteOverlay(baiduMap);
                    drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                    overlay.setData(drivingRouteLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    // Distance arrives in meters and is shown in km with one decimal: 12345 m
                    // gives 12.345, shown as 12.3.
                    float distance = drivingRouteLine.getDistance() / 1000f;
                    String distanceStr = "全程 <font color='#3679FE'>" + new DecimalFormat("0.0").format(distance) + "</font> 公里";
                    //在地图上绘制弹窗
                    View view = LayoutInflater.from(MuangWorkActivity.this).inflate(R.layout.baidu_infowindow, null);
                    TextView txtInfo = view.findViewById(R.id.txt_info);
                    // Html.fromHtml applies the font color to the number only.
                    txtInfo.setText(Html.fromHtml(distanceStr));
                    //定义弹窗图层的位置
                    InfoWindow infoWindow = new InfoWindow(view, receiveLatLng, -150);
                    // The info window sits at the end point, offset by -150 on the y axis.
                    baiduMap.showInfoWindow(infoWindow);
                }

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });
        PlanNode startNode, endNode;
        startNode = PlanNode.withLocation(currentLatLng);
        endNode = PlanNode.withLocation(receiveLatLng);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(startNode);
        option.to(endNode);
        routePlanSearch.drivingSearch(option);
    }

    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the hint.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms finish the screen. Presses at 10000 and 11500 ms differ by
        // 1500 and exit; a press at 12500 ms after 10000 is 2500 ms later, so the hint shows
        // again.
        if (System.currentTimeMillis() - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = System.currentTimeMillis();
        } else {
            finish();//退出
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Overrides the base class hook with nothing; the SwipeRefreshLayout listener set in initView
     * handles list refreshing.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 定位请求的监听器
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are skipped.
            if (location == null) {
                return;
            } else {
                // Only the first fix moves the map, centering on it at zoom 15; isFirst then stops
                // any further recentering.
                if (isFirst) {
                    LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus mapStatus = new MapStatus.Builder().target(center).zoom(15).build();
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.setMapStatus(mapStatusUpdate);
                    isFirst = false;
                }
                //保存当前位置并上报
                Const.LATITUDE = location.getLatitude();
                Const.LONGITUDE = location.getLongitude();
                Const.ADDRESS = location.getAddrStr();
                // Const.LATITUDE, LONGITUDE and ADDRESS now hold this fix for the pickup request
                // to read, and sendPostion reports the position.
                SimpleClientHandler.sendPostion();
            }
        }
    }

}
