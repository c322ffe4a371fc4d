/*
 * Runs a driver's shunt-order work screen. It shows either a list of assigned shunt orders or,
 * when an unfinished combination exists, a detail mode with a map and that combination's passenger
 * list. onCreate binds views, and initView caches the drawer header rows and calls checkIsWorking;
 * its answer picks getWorkListInfo with showDataList, or getShuntOpenInfo with showWorkingDetail,
 * and tapping a list item takes the same detail path after posting startReceiveRiders. Every
 * request drives the shared loadingLayout status and treats code "0000" as success and "1401" as a
 * call to CommonMethod.tokenTimeOut. getDriverInfo fills the drawer and sets the service flags and
 * tags that the drawer rows and the identity popup read later, while a listen-order toggle is
 * persisted in SharedPreferences and the location client recentres the map on the car every
 * second.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.ShuntWorkListAdapter;
import com.elbevo.driver.adapter.ShuntWorkOpenAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.CheckIsShuntWorkBean;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.bean.DriverInfoBean;
import com.elbevo.driver.bean.ShuntWorkListBean;
import com.elbevo.driver.bean.ShuntWorkOpenDetailBean;
import com.elbevo.driver.beautiful.ui.act.AssetsUploadActivity;
import com.elbevo.driver.beautiful.ui.act.ViolateRegulationsActivity;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.dimen.DimenUtil;
import com.elbevo.driver.utils.location.BDLocationUtils;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One layout holds two modes: list mode (refreshLayout around mRecyclerView) and detail mode (map,
 * arrow control and recyclePlace). showDataList and showWorkingDetail each flip the whole set of
 * mode views at once, so a view added to either mode has to be handled in both methods or it will
 * linger after a switch.
 */
public class ShuntWorkActivity extends AppCompatActivity {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    /**
     * Wraps mRecyclerView; pulling it clears workList and refetches, and it is hidden whenever
     * detail mode is shown.
     */
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Lists the passengers of the open combination in detail mode; its adapter is rebuilt on every
     * getShuntOpenInfo success and its visibility is toggled by the start-time row.
     */
    @BindView(R.id.recycle_place)
    RecyclerView recyclePlace;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.llyout_start_time)
    LinearLayout llyoutStartTime;
    @BindView(R.id.llyout_top_icon)
    LinearLayout llyoutTopIcon;
    @BindView(R.id.llyout_top)
    LinearLayout llyoutTopBack;
    @BindView(R.id.llyout_order_poll)
    LinearLayout llyoutOrderPool;
    @BindView(R.id.bd_map)
    MapView mMapView;
    @BindView(R.id.llyout_arrow_control)
    LinearLayout llyoutArrowControl;
    @BindView(R.id.img_start_listen_order)
    ImageView imgStartListenerOrder;
    @BindView(R.id.img_stop_listen_order)
    ImageView imgStopListenerOrder;
    @BindView(R.id.img_change_identities)
    ImageView img_change_identities;


    private LinearLayout llyoutIntercityService;
    private LinearLayout llyoutMuangService;
    private LinearLayout llyoutShuntService;
    private LinearLayout llyoutAirService;
    private LinearLayout llyoutFrequentRiders;
    private LinearLayout llyoutIntercityClasses;
    private LinearLayout llyoutMuangOrders;
    private LinearLayout llyoutShuntOrders;
    private LinearLayout llyoutWaterBill;
    private LinearLayout llyout_invoice_bill;
    private LinearLayout llyout_payment_manage;
    private LinearLayout llyoutSetting;
    private LinearLayout llyoutOrderRecord;
    private LinearLayout llyout_assets_upload;
    private LinearLayout llyout_violate_regulations;
    private LinearLayout llyoutZxbb;
    private LinearLayout llyoutCharteredService;
    private LinearLayout llyout_history;
    private BDLocationUtils bdLocationUtils;

    private TextView txtInterCitySwitch;
    private TextView txtMuangSwitch;
    private TextView txtShuntSwitch;
    private TextView txtDriverName;
    private TextView txtPhoneNumber;
    private TextView txtCharteredSwitch;


    private boolean placeShowStatus = false;//在没接单的情况下，司机列表item内容显示隐藏控制


    private ArrayList<ShuntWorkListBean.DataBean.ListBean> workList = new ArrayList<>();//当前订单信息

    private ArrayList<ShuntWorkOpenDetailBean.DataBean.OrderDetailsBean> workOpenList = new ArrayList<>();//已抢单订单信息

    private ShuntWorkOpenAdapter workOpenListAdapter = null;//展开列表适配器

    private ShuntWorkListAdapter workListAdapter = null;//订单列表适配器

    /**
     * Opened once in initView from the common preference file; the same file supplies the access
     * token that checkIsWorking and getDriverInfo read directly.
     */
    private SharedPreferences preferences = null;

    private PopupWindow mPopWindow;//换身份对话框

    private RoundedImageView imgDriverIcon;//头像

    private LocationClient mLocationClient;

    private BaiduMap baiduMap;//百度地图

    private LinearLayoutManager linearLayoutManager;

    /**
     * Speaks the start or stop slogan string when the listen-order icons are tapped.
     */
    SyntheticVoice syntheticVoice = new SyntheticVoice();

    /**
     * Created on the first location fix and then only moved, so the map carries a single car
     * overlay however many fixes arrive.
     */
    private Marker carMarker = null;

    /**
     * Overwritten by every addReceiveAndSendMarker call, so it refers only to the most recently
     * added pickup or drop-off overlay.
     */
    private Marker receiveAndSendMarker = null;

    private List<Marker> receiveAndSendMarkers = new ArrayList<>();

    /**
     * Set by controlServiceShow from the driver's business types and read by showPopupWindow to
     * decide which identity choices appear; all four stay false until getDriverInfo succeeds.
     */
    private boolean intercityTag;
    private boolean muangTag;
    private boolean shuntTag;
    private boolean chartereTag;

    /**
     * Static; initData points it at the newest instance, onDestroy clears it, and sendMessage
     * posts to it from anywhere.
     */
    private static UpdateHandler updateHandler;
    /**
     * Message codes understood by UpdateHandler; START_LISTENER triggers a list refetch and
     * STOP_LISTENER does nothing.
     */
    private final static int START_LISTENER = 0x00;//开始监听礼貌用语
    private final static int STOP_LISTENER = 0x01;//结束监听礼貌用语

    /**
     * Countdown in seconds used by listenerRunnable; it is decremented once per tick and put back
     * to 3 when the countdown ends.
     */
    private int listenerTime = 3;//监听时长
    /**
     * Set true by checkIsWorking when an unfinished combination exists, or by getWorkListInfo when
     * the first list item has status "65"; checkIsWorking sets it false when none exists.
     */
    private boolean isWorking = false;//是否正在接单

    //微平台服务
    private boolean intercityServiceStatus, muangServiceStatus, shuntServiceStatus, CharteredServiceStatus, airServiceStatus;

    /**
     * Opens the navigation drawer whose header rows initView looked up and initListener wired.
     */
    @OnClick(R.id.llyout_top_icon)
    void toPersonalCenter() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Opens the news centre; nothing is returned to this screen.
     */
    @OnClick(R.id.img_msg)
    void toNewsCenter() {
        startActivity(new Intent(this, NewsCenterActivity.class));
    }

    /**
     * Leaves detail mode for list mode; workList is cleared first because getWorkListInfo appends
     * with addAll and would otherwise duplicate the previous rows.
     */
    @OnClick(R.id.llyout_top)
    void backToList() {
        llyoutTopBack.setVisibility(View.GONE);
        llyoutTopIcon.setVisibility(View.VISIBLE);
        workList.clear();
        getWorkListInfo();
        showDataList();
    }

    /**
     * Toggles the passenger list under the start-time row; placeShowStatus records the state so
     * the next tap does the opposite, starting from hidden.
     */
    @OnClick(R.id.llyout_start_time)
    void openPlaceDetail() {
        if (placeShowStatus) {
            hideDetailPlace();
            placeShowStatus = false;
        } else {
            showDetailPlace();
            placeShowStatus = true;
        }
    }

    /**
     * Shows the full-screen identity popup built from the current service tags.
     */
    @OnClick(R.id.img_change_identities)
    void switchIdentities() {
        showPopupWindow();
    }

    /**
     * Opens the order pool with request code 1; its result comes back through onActivityResult.
     */
    @OnClick(R.id.llyout_order_poll)
    void toOrderPoll() {
        startActivityForResult(new Intent(this, OrderPoolActivity.class), 1);
    }

    /**
     * Persists the listen-order flag as false before swapping icons, so the timer started at the
     * end reads the new value when it runs out.
     */
    @OnClick(R.id.img_stop_listen_order)
    void stopListenOrder() {
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        imgStartListenerOrder.setVisibility(View.VISIBLE);
        imgStopListenerOrder.setVisibility(View.GONE);
        String slogan = getResources().getString(R.string.stop_listener_order_slogan);
        syntheticVoice.syntheticVoice(slogan, this);
        initListenerTimer();
    }

    /**
     * Mirror of stopListenOrder: saves true, shows the stop icon, speaks the start slogan and
     * starts the same countdown.
     */
    @OnClick(R.id.img_start_listen_order)
    void listenOrder() {
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).apply();
        imgStartListenerOrder.setVisibility(View.GONE);
        imgStopListenerOrder.setVisibility(View.VISIBLE);
        String slogan = getResources().getString(R.string.start_listener_order_slogan);
        syntheticVoice.syntheticVoice(slogan, this);
        initListenerTimer();
    }

    /**
     * ButterKnife.bind must come before initView, which reads bound views, and initView must come
     * before initListener, which attaches click listeners to the header rows initView looks up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shunt_work);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // With one driver type or fewer there is nothing to switch to, so the identity button is
        // removed; MainActivity.driverTypeSize is read as already set.
        if (MainActivity.driverTypeSize<=1){
            img_change_identities.setVisibility(View.GONE);
        }

        //隐藏抢单入口
        llyoutOrderPool.setVisibility(View.GONE);
    }

    /**
     * Prepares preferences, drawer header references and the refresh list, then starts the first
     * checkIsWorking request and the location client.
     */
    private void initView() {
        preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        // Marks the activity as alive in shared preferences; onDestroy writes false to the same
        // key.
        preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), true).apply();
        if (preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)) {
            imgStopListenerOrder.setVisibility(View.GONE);
            imgStartListenerOrder.setVisibility(View.GONE);
        } else {
            imgStopListenerOrder.setVisibility(View.GONE);
            imgStartListenerOrder.setVisibility(View.GONE);
        }
        // Whatever branch ran above, the start-listening icon ends up visible and the stop icon
        // hidden.
        imgStartListenerOrder.setVisibility(View.VISIBLE);

        txtTitle.setText(getResources().getString(R.string.service_order));
        // All drawer rows and labels live in the first header view of navView, so each lookup goes
        // through headerView rather than the activity layout.
        View headerView = navView.getHeaderView(0);
        llyoutIntercityService = headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = headerView.findViewById(R.id.llyout_shunt_service);
        llyoutAirService = headerView.findViewById(R.id.llyout_airtransport_service);
        llyoutFrequentRiders = (LinearLayout) headerView.findViewById(R.id.llyout_frequent_riders);
        llyoutIntercityClasses = headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = (LinearLayout) headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = (LinearLayout) headerView.findViewById(R.id.llyout_shunt_order);
        llyoutWaterBill = headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = headerView.findViewById(R.id.llyout_invoice_bill);
        llyout_payment_manage = headerView.findViewById(R.id.llyout_payment_manage);
        llyoutSetting = headerView.findViewById(R.id.llyout_setting);
        llyoutOrderRecord = (LinearLayout) headerView.findViewById(R.id.llyout_order_record);
        llyoutZxbb = headerView.findViewById(R.id.llyout_frequent_zxbb);
        llyoutCharteredService = headerView.findViewById(R.id.llyout_chartered_service);
        llyout_history = headerView.findViewById(R.id.llyout_history);
        txtCharteredSwitch = headerView.findViewById(R.id.txt_chartered_switch);
        imgDriverIcon = headerView.findViewById(R.id.rimg_driver_icon);
        txtDriverName = headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = headerView.findViewById(R.id.txt_phone_number);
        txtInterCitySwitch = headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = headerView.findViewById(R.id.txt_shunt_switch);
        llyout_assets_upload = headerView.findViewById(R.id.llyout_assets_upload);
        llyout_violate_regulations = headerView.findViewById(R.id.llyout_violate_regulations);

        // Spinner travels from 50 to 100 pixels with scaling enabled; size 0 is
        // SwipeRefreshLayout.LARGE.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(0);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Clears the list before refetching so addAll in getWorkListInfo starts from empty; the
        // spinner is stopped at once, while loadingLayout shows the request's progress.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                workList.clear();
                getWorkListInfo();
                refreshLayout.setRefreshing(false);
            }
        });
        // Each RecyclerView needs its own layout manager instance; the one for recyclePlace is
        // kept in a field.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclePlace.setLayoutManager(linearLayoutManager);

        // Sends the unfinished-order check; its asynchronous reply decides between list mode and
        // detail mode.
        checkIsWorking();

        initLocation();
    }

    //初始化地图
    private void initLocation() {
        // The map object comes from the bound MapView, so this runs after ButterKnife.bind;
        // addCarMarker and the listener draw on it.
        baiduMap = mMapView.getMap();
        mLocationClient = new LocationClient(this);//地图坐标
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//是否打开gps，使用gps
        // bd09ll coordinates match the map SDK, so locations can be fed straight into LatLng
        // without conversion.
        option.setCoorType("bd09ll");//设置坐标类型
        //设置扫描时间
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//获取位置信息
        //给定位客户端对象设置定位参数
        mLocationClient.setLocOption(option);
        // Registered before start() so the first fix already reaches onReceiveLocation.
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();//启动定位
    }

    //添加车辆坐标
    private void addCarMarker(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // The first call adds the overlay and keeps the returned Marker; later calls only
        // reposition it, so the icon is decoded once.
        if (carMarker == null) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.car);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            carMarker = (Marker) baiduMap.addOverlay(option);
        } else {
            carMarker.setPosition(latLng);
        }
    }

    /**
     * Adds a new overlay on every call with the given icon; earlier overlays stay on the map until
     * getShuntOpenInfo removes them, and only the last one is kept in receiveAndSendMarker.
     */
    private void addReceiveAndSendMarker(double latitude, double longitude, int iconId) {
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(iconId);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        receiveAndSendMarker = (Marker) baiduMap.addOverlay(option);
        receiveAndSendMarkers.add(receiveAndSendMarker);
    }

    /**
     * Wires the reload button and every drawer row; called after initView because all these row
     * fields are null until then.
     */
    private void initListener() {
        // Retry clears workList first for the same append reason as pull-to-refresh.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {//重试
            @Override
            public void onReload(View v) {
                workList.clear();
                getWorkListInfo();
            }
        });

        // Each service row opens CarInfoActivity with a fixed service label under "SERVICE_TYPR"
        // and the matching flag set by controlServiceSwitch or initDriverInfo; renaming a key
        // changes the extra the target receives.
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
            }
        });
        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
            }
        });
        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
            }
        });
        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
            }
        });

        // Sends airServiceStatus, which no method in this activity assigns, so the extra carries
        // whatever the field currently holds.
        llyoutAirService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "接送机业务");
                intent.putExtra("SERVICE_STATUS", airServiceStatus);
                startActivity(intent);
            }
        });

        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShuntWorkActivity.this, HistoryOrderActivity.class));
            }
        });

        llyout_assets_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShuntWorkActivity.this, AssetsUploadActivity.class));
            }
        });

        llyout_violate_regulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShuntWorkActivity.this, ViolateRegulationsActivity.class));
            }
        });

        // The "skip_tag" extra tells FrequentRidersActivity it was opened from the personal
        // centre.
        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentFrequentRiders = new Intent(ShuntWorkActivity.this, FrequentRidersActivity.class);
                intentFrequentRiders.putExtra("skip_tag", "personal_center");
                startActivity(intentFrequentRiders);
            }
        });

        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentAddressManage = new Intent(ShuntWorkActivity.this, IntercityClassesRecordActivity.class);
                startActivity(intentAddressManage);
            }
        });

        // Only shows a not-yet-available toast; no activity is started.
        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ShuntWorkActivity.this, "功能尚未开通，敬请期待！", Toast.LENGTH_SHORT).show();
            }
        });

        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentShuntOrderRecord = new Intent(ShuntWorkActivity.this, ShuntOrderRecordActivity.class);
                startActivity(intentShuntOrderRecord);
            }
        });

        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentWaterBill = new Intent(ShuntWorkActivity.this, WaterActivity.class);
                startActivity(intentWaterBill);
            }
        });
        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, InvoiceActivity.class);
                startActivity(intent);
            }
        });

        llyout_payment_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuntWorkActivity.this, PaymentAcitvity.class);
                startActivity(intent);
            }
        });

        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPlaceRecord = new Intent(ShuntWorkActivity.this, PlaceOrdersRecordActivity.class);
                startActivity(intentPlaceRecord);
            }
        });
        // Also only a toast, shown for the long duration.
        llyoutZxbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ShuntWorkActivity.this, "此功能正在开发中", Toast.LENGTH_LONG).show();
            }
        });
        llyoutSetting.setOnClickListener(new View.OnClickListener() {//设置中心
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShuntWorkActivity.this, SettingActivity.class));
            }
        });
    }

    /**
     * Starts loading driver info and points the static handler at this instance.
     */
    private void initData() {
        getDriverInfo();

        updateHandler = new UpdateHandler();
    }

    //    获取司机接单列表
    private void getWorkListInfo() {
        // Sets the loading status before posting; the response replaces it with 0 when rows exist,
        // 1 when the list is empty or the code is unexpected, and 2 on failure or error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Always asks for page "1" with up to "100" rows, both sent as strings; rows beyond the
        // first hundred never reach the list.
        stringObjectMap.put("pageNum", "1");
        stringObjectMap.put("pageSize", "100");
        RestClient.builder()
                .url("order/shuntorder/detailordertodriver")
                .raw(CommonMethod.getParams(stringObjectMap))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The rows replace workList, so two requests in flight do not show each
                        // row twice, and the click handler's positions in bean's own list agree
                        // with workList.
                        ShuntWorkListBean bean = JSONObject.parseObject(response, ShuntWorkListBean.class);
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData().getList().size() > 0) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                if (bean.getData().getList().size() > 0) {//修改是否正在接单状态
                                    // Only the first row's status is checked; "65" sets isWorking
                                    // to true, and any other value leaves the flag as it was.
                                    if (bean.getData().getList().get(0).getStatus().equals("65")){
                                        isWorking = true;
                                    }
                                }
                                workList.clear();
                                workList.addAll(bean.getData().getList());
                                // A new adapter is built on every success instead of updating the
                                // old one, and the click listener is set on that new adapter.
                                workListAdapter = new ShuntWorkListAdapter(ShuntWorkActivity.this, R.layout.item_shunt_work, workList);
                                mRecyclerView.setAdapter(workListAdapter);
                                workListAdapter.notifyDataSetChanged();
                                workListAdapter.setOnItemClickListener(new ShuntWorkListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // A tap posts the pickup request and loads the
                                        // combination's details, then switches to detail mode
                                        // without waiting for either reply.
                                        startReceiveRiders(bean.getData().getList().get(position).getShuntConbinationId());
                                        getShuntOpenInfo(bean.getData().getList().get(position).getShuntConbinationId());
                                        showWorkingDetail();
                                    }
                                });
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            // Code "1401" goes to CommonMethod.tokenTimeOut instead of showing a
                            // message.
                            CommonMethod.tokenTimeOut(ShuntWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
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

    //    获取已接单司机展开信息
    private void getShuntOpenInfo(final String id) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id", id);
        RestClient.builder()
                .url("order/shuntorder/getdetailsbyshuntorderconid")
                .raw(CommonMethod.getParams(stringObjectMap))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ShuntWorkOpenDetailBean bean = JSONObject.parseObject(response, ShuntWorkOpenDetailBean.class);
                        if (bean.getCode().equals("0000")) {
                            // An empty details array gives status 1 and leaves the previous
                            // workOpenList and adapter in place.
                            if (bean.getData().getOrderDetails().size() > 0) {
                                // Replaces rather than appends, so repeated calls for the same id
                                // never duplicate rows.
                                workOpenList.clear();
                                for (Marker marker : receiveAndSendMarkers) {
                                    marker.remove();
                                }
                                receiveAndSendMarkers.clear();
                                workOpenList.addAll(bean.getData().getOrderDetails());
                                workOpenListAdapter = new ShuntWorkOpenAdapter(ShuntWorkActivity.this, workOpenList, id, loadingLayout);
                                recyclePlace.setAdapter(workOpenListAdapter);
                                workOpenListAdapter.notifyDataSetChanged();
                                // When the adapter reports a change, checkIsWorking runs again and
                                // may move the screen back to list mode if nothing is unfinished.
                                workOpenListAdapter.setUpdateList(new ShuntWorkOpenAdapter.UpdateList() {
                                    @Override
                                    public void update() {
                                        checkIsWorking();
                                    }
                                });

                                for (int i = 0; i < bean.getData().getOrderDetails().size(); i++) {
                                    // Only rows whose addressLocation is non-null and passes the
                                    // split check get a marker.
                                    if (workOpenList.get(i).getAddressLocation() != null
                                            && workOpenList.get(i).getAddressLocation().split("_").length > 1) {

                                        // The part before the first "_" is read as latitude and
                                        // the second part as longitude, both converted with
                                        // Double.valueOf.
                                        String receiveOrSendLatitude = workOpenList.get(i).getAddressLocation().split("_")[0];
                                        String receiveOrSendLongitude = workOpenList.get(i).getAddressLocation().split("_")[1];
                                        // An order type equal to "接" gets the start icon; every
                                        // other type gets the end icon.
                                        if ("接".equals(workOpenList.get(i).getOrderType())) {
                                            addReceiveAndSendMarker(Double.valueOf(receiveOrSendLatitude), Double.valueOf(receiveOrSendLongitude), R.mipmap.map_start);
                                        } else {
                                            addReceiveAndSendMarker(Double.valueOf(receiveOrSendLatitude), Double.valueOf(receiveOrSendLongitude), R.mipmap.map_end);
                                        }
                                    }
                                }
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ShuntWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                            Toast.makeText(ShuntWorkActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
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

    //修改司机状态
    private void startReceiveRiders(String shuntConbinationId) {
        // Posts the combination id under the key "shuntorderconbinationId"; on "0000" nothing
        // changes here, so the loading status is left to the getShuntOpenInfo request the click
        // handler fires right after.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("shuntorderconbinationId", shuntConbinationId);
        RestClient.builder()
                .url("order/shuntorder/pickupofdriver")
                .raw(CommonMethod.getParams(stringObjectMap))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (bean.getCode().equals("0000")) {
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ShuntWorkActivity.this);
                        } else {
                            // Any other code, or a failure or error, sets status 0 and returns to
                            // list mode.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(ShuntWorkActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            backToList();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        backToList();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        backToList();
                    }
                })
                .build()
                .post();
    }

    //判断是否存在进行中的拼车信息
    private void checkIsWorking() {
        // The token is read fresh from preferences with "" as the default and dropped into a
        // hand-built JSON string, so a missing token still sends a request.
        loadingLayout.setStatus(LoadingLayout.Loading);
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).getString(ConfigType.ACCESS_TOKEN.name(), "");
        String raw = "{\"token\":\"" + token + "\"}";
        RestClient.builder()
                .url("order/shuntorder/checkunfinishedorder")
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driverlog", "respons是" + response);
                        CheckIsShuntWorkBean bean = JSONObject.parseObject(response, CheckIsShuntWorkBean.class);
                        if (bean.getCode().equals("0000")) {
                            // isExist "1" takes the detail path for the returned combination id;
                            // any other value clears workList and reloads the list.
                            if (bean.getData().getIsExist().equals("1")) {
                                isWorking = true;
                                getShuntOpenInfo(bean.getData().getShuntorderconbinationId());
                                showWorkingDetail();
                            } else {
                                isWorking = false;
                                workList.clear();
                                getWorkListInfo();
                                showDataList();
                            }
                            // Runs right after the nested request has set status 4, so it shows 0
                            // until that nested request's own reply sets the final status.
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ShuntWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On failure or error no mode is chosen, so the views stay as they were
                        // when the request was sent.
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
     * 弹出切换身份的 PopupWindow，点击背景区域时关闭
     */
    private void showPopupWindow() {

        //设置PopupWindow 中的布局
        View view = LayoutInflater.from(this).inflate(R.layout.pop_change_identities, null);
        //设置PopupWindow的长和宽
        mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        // The popup is focusable and covers the whole window, so taps on the background reach
        // rlyout_change_indentities and close it.
        TextView txtIntercity = view.findViewById(R.id.txt_intercity);
        TextView txtShunt = view.findViewById(R.id.txt_shunt);
        TextView txtMuang = view.findViewById(R.id.txt_muang);
        TextView txtChartered = view.findViewById(R.id.txt_chartered);
        TextView txtAir = view.findViewById(R.id.txt_air);
        RelativeLayout rlyout_change_indentities = view.findViewById(R.id.rlyout_change_indentities);

        txtIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each switch dismisses first, then starts the target with NEW_TASK and
                // CLEAR_TASK, which clears the current task, this activity included.
                mPopWindow.dismiss();
                Intent it = new Intent(ShuntWorkActivity.this, IntercityWorkActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);

            }
        });

        txtChartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent it = new Intent(ShuntWorkActivity.this, CharteredActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            }
        });

        // The shunt choice only dismisses, because this screen already handles shunt work.
        txtShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        txtMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent it = new Intent(ShuntWorkActivity.this, MuangWorkActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);

            }
        });
        txtAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent it = new Intent(ShuntWorkActivity.this, AirActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            }
        });

        rlyout_change_indentities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });


        // Each choice is shown only when its tag is true; txtAir is left at its layout visibility
        // because no tag covers it.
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
        // The window's decor view is passed as the parent argument; x is 14% of screen width, e.g.
        // 1080 px gives (int) 151.2 = 151, and y is 140 px.
        View rootView = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootView, Gravity.TOP, (int) (DimenUtil.getScreenWidth() * 0.14), 140);
    }

    //获取司机信息
    private void getDriverInfo() {
        // Builds its request body the same way as checkIsWorking; it is called from initData and
        // again from onRestart.
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).getString(ConfigType.ACCESS_TOKEN.name(), "");
        String raw = "{\"token\":\"" + token + "\"}";
        RestClient.builder()
                .url("user/driver/current")
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        DriverInfoBean bean = JSONObject.parseObject(response, DriverInfoBean.class);
                        if (bean.getCode().equals("0000")) {
                            // Only a "0000" reply updates the drawer; failure and error are logged
                            // and leave the previous values shown.
                            initDriverInfo(bean.getData());
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ShuntWorkActivity.this);
                        } else {
                            Toast.makeText(ShuntWorkActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Loads the avatar into both the drawer and the top bar only when the URL is non-null and
     * non-empty; otherwise the existing images stay.
     */
    private void initDriverInfo(DriverInfoBean.DataBean dataBean) {
        if (dataBean.getAvatar() != null && !dataBean.getAvatar().equals("")) {
            Glide.with(this).load(dataBean.getAvatar()).into(imgDriverIcon);
            Glide.with(this).load(dataBean.getAvatar()).into(imgIcon);
        }
        // The payment row is shown only when getDriverMan() returns 1.
        if (dataBean.getDriverMan() == 1) {
            llyout_payment_manage.setVisibility(View.VISIBLE);
        } else {
            llyout_payment_manage.setVisibility(View.GONE);
        }
        // A null user name is replaced by a fixed default text in both the drawer and the top bar;
        // a null phone becomes an empty label.
        if (dataBean.getUserName() != null) {
            txtDriverName.setText(dataBean.getUserName());
            txtName.setText(dataBean.getUserName());
        } else {
            txtDriverName.setText("云程司机");
            txtName.setText("云程司机");
        }
        if (dataBean.getPhone() != null) {
            txtPhoneNumber.setText(dataBean.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }

        // controlServiceSwitch runs first, so when there are no business types the else branch
        // below overwrites its flags and labels with all-off.
        controlServiceSwitch(dataBean.getCurrentType());
        if (dataBean.getBusinessType().size() > 0) {
            //控制微平台服务显示隐藏
            controlServiceShow(dataBean.getBusinessType());
        } else {
            //没有微平台服务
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
     * Sets the four service flags and the on or off labels from currentType 0 to 3; any other
     * value changes nothing and keeps the previous state.
     */
    private void controlServiceSwitch(int currentType) {
        //控制微平台开启状态
        switch (currentType) {
            case 0://无接单业务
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
            case 1://城际包车业务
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

            case 2://城内分流业务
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

            case 3://城内网约车业务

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
        }
    }

    //控制服务显示隐藏
    private void controlServiceShow(List<String> dataBean) {
        switch (dataBean.size()) {
            // A single type hides the other services' order or record rows; for "1" the shunt and
            // muang order rows are hidden.
            case 1://只有一种微平台业务
                muangTag = false;
                intercityTag = false;
                if ("1".equals(dataBean.get(0))) {//城际
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                } else if ("2".equals(dataBean.get(0))) {//分流业务
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                } else {//城内业务
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }
                break;
            // Two types are checked in either order, so ["3","1"] and ["1","3"] take the same
            // branch.
            case 2://有两种微平台业务
                if ("1".equals(dataBean.get(0)) || "1".equals(dataBean.get(1))) {//城际业务
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                    intercityTag = true;
                    muangTag = false;
                    if ("2".equals(dataBean.get(0)) || "2".equals(dataBean.get(1))) {//分流业务
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                    } else {//城内业务
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                    }
                } else if ("2".equals(dataBean.get(0)) || "2".equals(dataBean.get(1))) {//分流服务和城内服务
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
            // For three or four types no order or record row is hidden here, so they keep their
            // earlier visibility.
            case 3://开通了三种业务
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                intercityTag = true;
                muangTag = true;
                break;
            case 4://开通了四种业务
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                intercityTag = true;
                muangTag = true;
                break;
        }
        // The final word on each tag and on the four service rows comes from CityUtils, whatever
        // the switch above chose.
        intercityTag = CityUtils.isIntercity(dataBean);
        if (intercityTag) {
            llyoutIntercityService.setVisibility(View.VISIBLE);
        } else {
            llyoutIntercityService.setVisibility(View.GONE);
        }
        muangTag = CityUtils.isMuang(dataBean);
        if (muangTag) {
            llyoutMuangService.setVisibility(View.VISIBLE);
        } else {
            llyoutMuangService.setVisibility(View.GONE);
        }
        shuntTag = CityUtils.isShunt(dataBean);
        if (shuntTag) {
            llyoutShuntService.setVisibility(View.VISIBLE);
        } else {
            llyoutShuntService.setVisibility(View.GONE);
        }
        chartereTag = CityUtils.isChartered(dataBean);
        if (chartereTag) {
            llyoutCharteredService.setVisibility(View.VISIBLE);
        } else {
            llyoutCharteredService.setVisibility(View.GONE);
        }
    }

    // 获取位置信息
    class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Fires about every second; a null location returns early, and each fix recentres the map
         * at zoom 15, so manual panning is undone on the next fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位结果为空时不处理
            if (location == null) {
                return;
            } else {//将真实定位坐标显示到地图上
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(latLng).zoom(15.0f).build());
                baiduMap.setMapStatus(msu);
            }
            // Publishes the latest position and address through the static Const fields so code
            // outside this activity can read the last fix.
            Const.LATITUDE = location.getLatitude();
            Const.LONGITUDE = location.getLongitude();
            Const.ADDRESS = location.getAddrStr();

            // Called on every fix; addCarMarker moves the single car overlay instead of adding new
            // ones.
            addCarMarker(location.getLatitude(), location.getLongitude());
        }
    }

    //处理接受命令的Handler
    @SuppressLint("HandlerLeak")
    public class UpdateHandler extends Handler {
        /**
         * Runs on the thread whose looper the handler was built on, and acts on the activity
         * instance that created it; START_LISTENER clears workList and reloads the list.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case START_LISTENER:
                    workList.clear();
                    getWorkListInfo();
                    break;

                case STOP_LISTENER:
                    break;
            }
        }
    }

    /**
     * Static entry point for other code; messages are dropped unless an instance has run initData
     * and has not yet been destroyed.
     */
    public static void sendMessage(Message msg) {
        if (updateHandler != null) {
            updateHandler.sendMessage(msg);
        }
    }

    /**
     * Posts the first tick one second ahead; with listenerTime at 3 the ticks at 1, 2 and 3 s
     * count down to 0 and the fourth, at 4 s, restores the icons.
     */
    private void initListenerTimer() {
        listenerHandler.postDelayed(listenerRunnable, 1000);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that creates
     * the activity.
     */
    Handler listenerHandler = new Handler();
    Runnable listenerRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // A second tap during a countdown starts another chain on the same counter, so both
            // chains decrement it and the countdown ends sooner.
            if (listenerTime > 0) {
                listenerTime--;
                listenerHandler.postDelayed(this, 1000);
            } else {
                // Shows the icon that matches the saved listen flag without hiding the other one,
                // then resets the counter for the next tap.
                if (preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)) {
                    imgStopListenerOrder.setVisibility(View.VISIBLE);
                } else {
                    imgStartListenerOrder.setVisibility(View.VISIBLE);
                }
                listenerTime = 3;
            }
        }
    };

    //展示司机当前的接单记录
    private void showDetailPlace() {
        // The arrow shows the close image while the passenger list is visible and the open image
        // while it is hidden.
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_close));
        recyclePlace.setVisibility(View.VISIBLE);
    }

    private void hideDetailPlace() {
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_open));
        recyclePlace.setVisibility(View.GONE);
    }

    /**
     * List mode: shows the list, the top icon and the order-pool entry, and hides the map, the
     * passenger list and the arrow row.
     */
    private void showDataList() {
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
     * Detail mode: the map and the passenger list become visible, with the arrow showing the close
     * image to match the visible list.
     */
    private void showWorkingDetail() {
        llyoutTopBack.setVisibility(View.VISIBLE);
        llyoutTopIcon.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        llyoutOrderPool.setVisibility(View.GONE);
        recyclePlace.setVisibility(View.VISIBLE);
        placeShowStatus = true;
        llyoutStartTime.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);
        imgArrow.setVisibility(View.VISIBLE);
        llyoutArrowControl.setVisibility(View.VISIBLE);
        imgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_close));

    }

    /**
     * On return from another screen both lists are cleared, driver info is reloaded and
     * checkIsWorking chooses the mode again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        workList.clear();
        workOpenList.clear();
        // The lists shown must not keep rows that are gone until checkIsWorking reloads them.
        if (workListAdapter != null) workListAdapter.notifyDataSetChanged();
        if (workOpenListAdapter != null) workOpenListAdapter.notifyDataSetChanged();
        getDriverInfo();
        mDrawerLayout.closeDrawers();
        checkIsWorking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("driverlog", "onPause:");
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
    }

    /**
     * Persists both flags as false, unless onPause did so for a finishing screen, and resets the
     * icons before releasing the map view and stopping the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listenerHandler.removeCallbacks(listenerRunnable);
        if (!isFinishing()) {
            preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false).apply();
            preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        }
        imgStopListenerOrder.setVisibility(View.GONE);
        imgStartListenerOrder.setVisibility(View.VISIBLE);
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mLocationClient.stop();
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The intent extras are read only when resultCode is RESULT_OK.
        if (resultCode == RESULT_OK) {
            String shuntConbinationId = data.getExtras().getString("shuntConbinationId");
        }
    }

    /**
     * Time of the last back press in milliseconds; 0 makes the first press always show the toast.
     */
    private long firstTime = 0;

    /**
     * A second press within 2000 ms finishes the activity: pressing at 10000 then 11500 ms gives a
     * gap of 1500 and finishes, while pressing again at 12500 gives 2500 and shows the toast once
     * more.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }
}
