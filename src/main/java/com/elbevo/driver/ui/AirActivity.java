/*
 * Drives the screen a driver uses for airport shuttle work. It loads the driver's shuttle orders
 * into a RecyclerView, fills the navigation drawer from the current driver's profile, and offers
 * switches to other work screens. onCreate binds views, looks up the drawer header views and wires
 * listeners. It then sends three separate POSTs through RestClient: driver info, the order list,
 * and a check for an unfinished shuttle order. The order list and the check both drive one
 * LoadingLayout, and the orderListReplied flag lets the list reply win; a 20-second timer, the
 * swipe gesture and reload all re-request the list.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.AirOrderAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.AirOrderExistBean;
import com.elbevo.driver.bean.AirOrderPoolBean;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.DriverInfoBean;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.beautiful.ui.act.AssetsUploadActivity;
import com.elbevo.driver.beautiful.ui.act.ViolateRegulationsActivity;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.callback.OnItemClick;
import com.elbevo.driver.utils.dimen.DimenUtil;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 机场服务
 */
@SuppressLint("Registered")
public class AirActivity extends BaseActivity{
    /**
     * Pull-to-refresh container around the list; its listener, set in initView, clears the list
     * and requests page one again.
     */
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Shows Loading, Success, Empty or Error for the order list; both getworkmain and
     * checkIsWorking set its status, so the two replies compete for the final state.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    NavigationView navView;
    /**
     * The drawer header views declared without BindView live inside the NavigationView header, so
     * ButterKnife does not fill them; initView assigns them with findViewById and they stay null
     * until it runs.
     */
    private RoundedImageView imgDriverIcon;
    @BindView(R.id.llyout_order_poll)
    LinearLayout llyoutOrderPool;
    private TextView txtDriverName;
    private TextView txtPhoneNumber;
    private LinearLayout llyoutIntercityService;
    private LinearLayout llyoutMuangService;
    private LinearLayout llyoutShuntService;
    private LinearLayout llyoutCharteredService;
    private LinearLayout llyoutAirtransportService;
    private TextView txtCharteredSwitch;

    /**
     * A new window is created each time showPopupWindow runs; the option listeners dismiss
     * whichever window this field holds at click time.
     */
    private PopupWindow mPopWindow;
    @BindView(R.id.img_change_identities)
    ImageView img_change_identities;
    private TextView txtInterCitySwitch;
    private TextView txtMuangSwitch;
    private TextView txtShuntSwitch;
    private TextView txtAirSwitch;
    private boolean isSwich = true;
    private LinearLayout llyoutIntercityClasses;
    private LinearLayout llyoutMuangOrders;
    private LinearLayout llyoutShuntOrders;
    private LinearLayout llyoutOrderRecord;
    private LinearLayout llyout_history;
    private LinearLayout llyoutWaterBill;
    private LinearLayout llyoutFrequentRiders;
    private LinearLayout llyoutZxbb;
    private LinearLayout llyoutSetting;
    private LinearLayout lloutAirRecord;
    private LinearLayout llyout_invoice_bill;

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_name)
    TextView txtName;

    /**
     * The start and stop icons act as one toggle: exactly one is visible after initView,
     * listenOrder or stopListenOrder has run.
     */
    @BindView(R.id.img_start_listen_order)
    ImageView imgStartListenerOrder;
    @BindView(R.id.img_stop_listen_order)
    ImageView imgStopListenerOrder;
    /**
     * Handle to the preferences file named by ConfigType.COMMON_SHAREPREFERENCE_NAME; assigned in
     * initView and used afterwards to keep the listen-order switch.
     */
    private SharedPreferences preferences = null;
    SyntheticVoice syntheticVoice = new SyntheticVoice();
    /**
     * Seconds left in the countdown run by listenerRunnable; it is set back to 3 when the
     * countdown ends.
     */
    private int listenerTime = 3;
    /**
     * Page number sent with the list request; every refresh path sets it back to 1, and no code in
     * this class raises it.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to AirOrderAdapter; it is cleared on each timer tick and on swipe, and
     * its contents are replaced on a non-empty reply.
     */
    private List<AirOrderPoolBean> mdata = new ArrayList<>();
    private AirOrderAdapter adapter;
    /**
     * Tags decide which identity-switch options the popup offers; controlServiceShow sets them,
     * and all start false, so the popup shows no options until driver info with business types has
     * arrived.
     */
    private boolean intercityTag;
    private boolean muangTag;
    private boolean shuntTag;
    private boolean chartereTag;
    private boolean airTag;
    private LinearLayout llyout_payment_manage;
    /**
     * Status flags say whether each service is switched on; drawer entries pass them as
     * SERVICE_STATUS to CarInfoActivity, controlServiceSwitch sets them, and initDriverInfo clears
     * them all when the business-type list is empty.
     */
    private boolean intercityServiceStatus;
    private boolean muangServiceStatus;
    private boolean shuntServiceStatus;
    private boolean CharteredServiceStatus;
    private boolean airServiceStatus;
    /**
     * Public and static, so it outlives this instance and is shared with other classes; most
     * navigations from this screen set it to null right after starting the next activity.
     */
    public static OnItemClick onItemClick;
    private LinearLayout llyout_assets_upload;
    private LinearLayout llyout_violate_regulations;
    /**
     * Fixed-rate timer that re-requests the order list; created in initTm and cancelled in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Becomes true on the first reply of any kind to the order-list request and is never reset;
     * after that, showListAfterCheck leaves the loading state alone.
     */
    private boolean orderListReplied;

    /**
     * Order matters here. initView must run before initListener, because it assigns the drawer
     * header fields that initListener calls setOnClickListener on, and null fields would throw.
     * getworkmain is sent before checkIsWorking, so both set Loading, and orderListReplied decides
     * which reply sets the final state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air);
        ButterKnife.bind(this);
        //保持手机屏幕高亮
        CityUtils.keepScreenLight(this);
        // Hides the identity-switch button when MainActivity.driverTypeSize is 0 or 1.
        if (MainActivity.driverTypeSize <= 1) {
            img_change_identities.setVisibility(View.GONE);
        }
        initView();

        initListener();
        getDriverInfo();
        getworkmain();

        checkIsWorking();
        initTm();
    }

    /**
     * Schedules a list refresh 20000 ms after creation and every 20000 ms after that. TimerTask
     * runs on the Timer's own background thread, so the list work is posted to the UI thread with
     * runOnUiThread, where the adapter and views may be touched.
     */
    private void initTm() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.e("tt","定时刷新");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied before the request, and the adapter is told so it
                        // does not read stale positions.
                        mdata.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getworkmain();
                    }
                });
            }
        }, 20000,20000);
    }

    /**
     * Attaches click handlers to the views found in initView. Each drawer entry opens its screen
     * with startActivity, and most also clear the static onItemClick afterwards.
     */
    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload resets the page number to the first page and requests the list again.
                pageNum = 1;
                getworkmain();
            }
        });

        // A plain click on the loading layout only resets the page number; it sends no request.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
            }
        });

        // The five service entries open CarInfoActivity with a service label and the matching
        // status flag as it stands at click time, so the car-info screen gets the on/off state
        // last set by controlServiceSwitch or initDriverInfo.
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, CarInfoActivity.class);
                // The extra key is spelled SERVICE_TYPR, and the receiving screen has to read that
                // exact key; the same spelling is used by all five entries.
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });

        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });

        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });

        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
                onItemClick = null;
            }
        });

        llyoutAirtransportService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, CarInfoActivity.class);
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
                startActivity(new Intent(AirActivity.this, HistoryOrderActivity.class));
                onItemClick = null;
            }
        });

        llyout_assets_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AirActivity.this, AssetsUploadActivity.class));
            }
        });

        llyout_violate_regulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AirActivity.this, ViolateRegulationsActivity.class));
            }
        });

        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, FrequentRidersActivity.class);
                intent.putExtra("skip_tag", "personal_center");
                startActivity(intent);
                onItemClick = null;
            }
        });

        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirActivity.this, IntercityClassesRecordActivity.class));
            }
        });

        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirActivity.this, ShuntOrderRecordActivity.class));
                onItemClick = null;
            }
        });

        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirActivity.this, WaterActivity.class));
                onItemClick = null;
            }
        });

        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AirActivity.this, InvoiceActivity.class));
                onItemClick = null;
            }
        });

        llyout_payment_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AirActivity.this, PaymentAcitvity.class));
            }
        });

        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirActivity.this, PlaceOrdersRecordActivity.class));
                onItemClick = null;
            }
        });

        llyoutZxbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AirActivity.this, "此功能正在开发中", Toast.LENGTH_LONG).show();
            }
        });

        lloutAirRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirActivity.this, AirServiceRecordActivity.class));
            }
        });

        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AirActivity.this, SettingActivity.class));
                onItemClick = null;
            }
        });
    }

    /**
     * Restores the listen-order toggle from LISTENER_ORDER_STATUS and marks the activity alive in
     * preferences. It then looks up every drawer header view and sets up the swipe refresh and the
     * list layout. The status default is false, so on first run the start icon shows.
     */
    private void initView() {
        preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process see true immediately.
        preferences.edit().putBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), true).apply();
        if (preferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)) {
            imgStopListenerOrder.setVisibility(View.VISIBLE);
            imgStartListenerOrder.setVisibility(View.GONE);
        } else {
            imgStopListenerOrder.setVisibility(View.GONE);
            imgStartListenerOrder.setVisibility(View.VISIBLE);
        }

        // Every id below is looked up inside header 0 of the NavigationView, so these ids must
        // exist in that header layout or the fields stay null.
        View headerView = navView.getHeaderView(0);
        imgDriverIcon = headerView.findViewById(R.id.rimg_driver_icon);
        txtDriverName = headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = headerView.findViewById(R.id.txt_phone_number);

        llyoutIntercityService = headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = headerView.findViewById(R.id.llyout_shunt_service);
        llyoutCharteredService = headerView.findViewById(R.id.llyout_chartered_service);
        llyoutAirtransportService = headerView.findViewById(R.id.llyout_airtransport_service);

        txtCharteredSwitch = headerView.findViewById(R.id.txt_chartered_switch);
        txtInterCitySwitch = headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = headerView.findViewById(R.id.txt_shunt_switch);
        txtAirSwitch = headerView.findViewById(R.id.txt_air_switch);

        llyoutIntercityClasses = headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = headerView.findViewById(R.id.llyout_shunt_order);

        llyout_payment_manage = headerView.findViewById(R.id.llyout_payment_manage);
        llyoutOrderRecord = headerView.findViewById(R.id.llyout_order_record);
        llyout_history = headerView.findViewById(R.id.llyout_history);
        llyoutWaterBill = headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = headerView.findViewById(R.id.llyout_invoice_bill);

        llyoutFrequentRiders = headerView.findViewById(R.id.llyout_frequent_riders);
        llyoutZxbb = headerView.findViewById(R.id.llyout_frequent_zxbb);

        llyoutSetting = headerView.findViewById(R.id.llyout_setting);

        lloutAirRecord = headerView.findViewById(R.id.llyout_air_class);
        llyout_assets_upload = headerView.findViewById(R.id.llyout_assets_upload);

        llyout_violate_regulations = headerView.findViewById(R.id.llyout_violate_regulations);
        // The spinner moves from 50 to 100 pixels during the pull, and the true argument lets it
        // scale as it appears.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * Called when a swipe gesture triggers a refresh.
             */
            @Override
            public void onRefresh() {
                // Clears the list, resets to page one and sends the request; the adapter is then
                // told the data changed, so the RecyclerView stops showing cleared rows while the
                // reply is pending.
                mdata.clear();
                pageNum = 1;
                getworkmain();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The spinner is hidden right after the request is sent, not when it returns;
                // getworkmain has already switched the LoadingLayout to Loading to show progress
                // instead.
                refreshLayout.setRefreshing(false);                  //刷新完成之后，记得把刷新去掉
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Overrides the base class hook with no action; pull-to-refresh is handled by the listener set
     * in initView.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 跳入用户中心页面
     */
    @OnClick(R.id.img_personal_center)
    void toPersonalCenter() {
        // Opens the drawer from the left edge, where the NavigationView holds the profile header
        // and the service and record entries.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * 获取当前司机信息
     */
    private void getDriverInfo() {
        // Reads the access token saved in the common preferences; an absent token becomes an empty
        // string and is still sent.
        final SharedPreferences pf = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        String token = pf.getString(ConfigType.ACCESS_TOKEN.name(), "");

        // The request body is a JSON object with a single token field, built by string
        // concatenation.
        String json = "{\"token\":\"" + token + "\"}";

        // Reply code 0000 fills the profile views, 1401 hands off to CommonMethod.tokenTimeOut,
        // and any other code shows the server message as a short toast. Failures and errors are
        // only logged, so the drawer keeps its layout defaults.
        RestClient.builder()
                .url("user/driver/current")
                .raw(json)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final DriverInfoBean bean = JSONObject.parseObject(response, DriverInfoBean.class);
                        Log.e("response", response);
                        if (bean.getCode().equals("0000")) {
                            initDriverInfo(bean.getData());
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AirActivity.this);
                        } else {
                            Toast.makeText(AirActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("devtag", "onFailure: ");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("devtag", "onIError: " + msg);
                    }
                })
                .build()
                .post();

    }

    /**
     * Applies a profile to the drawer and the top bar: avatar, name, phone, the payment entry,
     * service labels, and which service entries appear. controlServiceSwitch runs before the
     * business-type check, so an empty business-type list overrides its result and switches all
     * five services off.
     */
    private void initDriverInfo(DriverInfoBean.DataBean bean) {
        // The avatar is loaded only when it is non-null and non-empty, into both the drawer icon
        // and the top-bar icon; otherwise both keep whatever the layout sets.
        if (bean.getAvatar() != null && !bean.getAvatar().equals("")) {
            Glide.with(AirActivity.this)
                    .load(bean.getAvatar())
                    .into(imgDriverIcon);

            Glide.with(this)
                    .load(bean.getAvatar())
                    .into(imgIcon);
        }

        // The payment management entry shows only when getDriverMan returns exactly 1; any other
        // value hides it.
        if (bean.getDriverMan() == 1) {
            llyout_payment_manage.setVisibility(View.VISIBLE);
        } else {
            llyout_payment_manage.setVisibility(View.GONE);
        }

        if (bean.getUserName() != null) {
            txtDriverName.setText(bean.getUserName());
            txtName.setText(bean.getUserName());
        } else {
            // A missing user name falls back to the same fixed placeholder name in both the drawer
            // and the top bar.
            txtDriverName.setText("示例司机");
            txtName.setText("示例司机");
        }

        if (bean.getPhone() != null) {
            txtPhoneNumber.setText(bean.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }

        controlServiceSwitch(bean.getCurrentType());
        // getBusinessType is read with size(), so it must be non-null here. A non-empty list goes
        // to controlServiceShow. An empty list leaves entry visibility and the popup tags as they
        // were, and only turns the status flags and labels off.
        if (bean.getBusinessType().size() > 0) {
            controlServiceShow(bean.getBusinessType());
        } else {
            intercityServiceStatus = false;
            muangServiceStatus = false;
            shuntServiceStatus = false;
            CharteredServiceStatus = false;
            airServiceStatus = false;
            txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
            txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtAirSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtAirSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    /**
     * Maps currentType to the on/off state of each service. Types 1, 2 and 3 switch intercity plus
     * chartered, shunt, and muang on, respectively. Type 0 switches all four of them off. Other
     * values change nothing. The air flag and label are never changed here.
     */
    private void controlServiceSwitch(int type) {
        // Labels use has_turn_on in blue and has_turn_off in dark grey. Example: currentType 2
        // sets only the shunt flag, labels shunt on, and labels intercity, muang and chartered
        // off; currentType 7 matches no case and leaves every flag and label untouched.
        switch (type) {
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
            case 1:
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
            case 2:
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
            case 3:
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

    /**
     * Sets which drawer entries and popup options appear, based on the driver's business-type
     * codes. The switch on the list length first sets visibility for the service, order, class and
     * record entries. The CityUtils checks after it then recompute all five tags and reset the
     * intercity, muang, shunt and chartered service entries, so for those four entries the
     * CityUtils result is what finally shows. The air transport entry is made visible only in the
     * five-item case and is never hidden here.
     */
    private void controlServiceShow(List<String> data) {
        switch (data.size()) {
            // With one code, the muang, intercity and chartered tags are cleared, and the branches
            // differ in which order, class and record entries they hide. Codes 2 and 5 take
            // identical branches, and any code other than 1, 2 or 5 falls into the last branch.
            case 1:
                muangTag = false;
                intercityTag = false;
                chartereTag = false;
                if ("1".equals(data.get(0))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                } else if ("2".equals(data.get(0))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                } else if ("5".equals(data.get(0))) {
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
            // Example: ["1","2"] shows intercity and shunt and hides muang service and muang
            // orders. ["1","3"] shows intercity and muang and hides shunt service and shunt
            // orders. ["2","3"] fails the first test and shows muang and shunt while hiding
            // intercity, chartered, classes and record. A pair with neither 1 nor 2 changes
            // nothing in this case.
            case 2:
                if ("1".equals(data.get(0)) || "1".equals(data.get(1))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    intercityTag = true;
                    muangTag = false;
                    if ("2".equals(data.get(0)) || "2".equals(data.get(1))) {
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                    } else {
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                    }
                } else if ("2".equals(data.get(0)) || "2".equals(data.get(1))) {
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
            // Three, four and five codes all show the four main service entries; they differ in
            // the tags they set, and only five also shows the air transport entry. Lists longer
            // than five match no case.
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
            case 5:
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                llyoutAirtransportService.setVisibility(View.VISIBLE);
                intercityTag = true;
                muangTag = true;
                chartereTag = true;
                airTag = true;
                break;
        }

        //判定城际
        intercityTag = CityUtils.isIntercity(data);
        // From here the tags no longer depend on the switch above: each is recomputed from the
        // whole list by CityUtils, and the four service entries follow them. airTag is set the
        // same way but only decides whether the popup offers the air option; no drawer entry
        // follows it.
        if (intercityTag) {
            llyoutIntercityService.setVisibility(View.VISIBLE);
        } else {
            llyoutIntercityService.setVisibility(View.GONE);
        }
        //判断城内
        muangTag = CityUtils.isMuang(data);
        if (muangTag) {
            llyoutMuangService.setVisibility(View.VISIBLE);
        } else {
            llyoutMuangService.setVisibility(View.GONE);
        }
        //判断分流
        shuntTag = CityUtils.isShunt(data);
        if (shuntTag) {
            llyoutShuntService.setVisibility(View.VISIBLE);
        } else {
            llyoutShuntService.setVisibility(View.GONE);
        }
        //判断包车
        chartereTag = CityUtils.isChartered(data);

        if (chartereTag) {
            llyoutCharteredService.setVisibility(View.VISIBLE);
        } else {
            llyoutCharteredService.setVisibility(View.GONE);
        }

        //判断机场接送机
        airTag = CityUtils.isAir(data);
    }

    @OnClick(R.id.img_news_center)
    void toNewsCenter() {
        startActivity(new Intent(AirActivity.this, NewsCenterActivity.class));
        onItemClick = null;
    }

    @OnClick(R.id.img_change_identities)
    void switchIdentities() {
        showPopupWindow();
    }

    /**
     * Builds a fresh popup on each tap, listing the work screens the driver may switch to; each
     * option's visibility comes from the tags set in controlServiceShow. The window is focusable
     * and fills the screen, and a tap on the background container dismisses it.
     */
    private void showPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_change_identities, null);

        //声明一个弹出框
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView txtIntercity = contentView.findViewById(R.id.txt_intercity);
        TextView txtShunt = contentView.findViewById(R.id.txt_shunt);
        TextView txtMuang = contentView.findViewById(R.id.txt_muang);
        TextView txtChartered = contentView.findViewById(R.id.txt_chartered);
        TextView txtAir = contentView.findViewById(R.id.txt_air);

        RelativeLayout rlyout_change_identities = contentView.findViewById(R.id.rlyout_change_indentities);

        // Each work-screen option dismisses the popup, then starts its target with
        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK. That clears the existing task, so
        // this screen is finished and Back does not return to it.
        txtIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(AirActivity.this, IntercityWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });

        txtChartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(AirActivity.this, CharteredActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });

        txtShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(AirActivity.this, ShuntWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });

        txtMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(AirActivity.this, MuangWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                onItemClick = null;
            }
        });

        // The air option only dismisses the popup; it starts no activity.
        txtAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });


        rlyout_change_identities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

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

        if (airTag) {
            txtAir.setVisibility(View.VISIBLE);
        } else {
            txtAir.setVisibility(View.GONE);
        }

        // The activity's decor view provides the window token for the anchor; the
        // gravity and offsets set the real position.
        View rootview = getWindow().getDecorView();

        // The decor view only supplies the window token. x is 14 percent of the screen width,
        // truncated to int: on a 1080 px wide screen, 0.14 × 1080 = 151.2 gives 151. y is a fixed
        // 140 px from the top under Gravity.TOP.
        mPopWindow.showAtLocation(rootview, Gravity.TOP, (int) (0.14 * DimenUtil.getScreenWidth()), 140);
    }

    @OnClick(R.id.llyout_order_poll)
    void toOrderPoll() {
        // Opens the order pool for a result with request code 1, then clears the static
        // onItemClick.
        startActivityForResult(new Intent(AirActivity.this, AirOrderPoolActivity.class), 1);
        onItemClick = null;
    }

    @OnClick(R.id.img_start_listen_order)
    void listenOrder() {
        // Saves the switch before changing the icons, so a later initView or the countdown reads
        // the new state. Then the slogan is spoken through SyntheticVoice and the countdown
        // starts.
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), true).apply();
        imgStartListenerOrder.setVisibility(View.GONE);
        imgStopListenerOrder.setVisibility(View.VISIBLE);
        String listenerStr = getResources().getString(R.string.start_listener_order_slogan);
        syntheticVoice.syntheticVoice(listenerStr, this);
        initListenerTimer();
    }

    @OnClick(R.id.img_stop_listen_order)
    void stopListenOrder() {
        // Saves false and swaps the icons back; unlike listenOrder, it starts no countdown and
        // leaves a running one to finish.
        preferences.edit().putBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false).apply();
        imgStartListenerOrder.setVisibility(View.VISIBLE);
        imgStopListenerOrder.setVisibility(View.GONE);
        String listenerStr = getResources().getString(R.string.stop_listener_order_slogan);
        syntheticVoice.syntheticVoice(listenerStr, this);
    }

    /**
     * The first countdown tick runs 1000 ms after the tap.
     */
    private void initListenerTimer() {
        listenerHandler.postDelayed(listenerRunnable, 1000);
    }

    /**
     * The Handler is created during construction on the main thread, so its runnables run on the
     * UI thread, where view changes are allowed.
     */
    Handler listenerHandler = new Handler();
    /**
     * Counts listenerTime down once per second. Trace from 3: the ticks at 1 s, 2 s and 3 s after
     * the tap lower it to 2, 1 and 0 and repost. The tick at 4 s takes the else branch, shows the
     * icon that matches the saved status, and resets the count to 3 without reposting.
     */
    Runnable listenerRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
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

    /*
     * 检查是否有未结束的订单
     * */
    private void checkIsWorking() {
        // Shows loading while the server is asked whether a shuttle order is still unfinished.
        // Every reply other than a token timeout sets the layout back to Success unless the order
        // list has already replied, so this check never leaves the list stuck loading.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The token is read the same way as in getDriverInfo; an absent token becomes an empty
        // string and is still sent.
        final SharedPreferences sp = AirActivity.this.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        String token = sp.getString(ConfigType.ACCESS_TOKEN.name(), "");

        String json = "{\"token\":\"" + token + "\"}";

        // If the server reports an unfinished order, AirServiceDeatilsActivity is opened with that
        // order's id, and the list behind it is still released from loading. Code 1401 skips
        // showListAfterCheck, leaving the layout in whatever state it had.
        RestClient.builder()
                .url("order/shuttle/checkunfinishedshuttleorder")
                .raw(json)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devtag", "respons是" + response);
                        AirOrderExistBean bean = JSONObject.parseObject(response, AirOrderExistBean.class);
                        // The reply is parsed with fastjson into AirOrderExistBean, and
                        // getData().getIsExist() equal to 1 is the only case that opens the detail
                        // screen.
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData().getIsExist() == 1) {
                                Intent intent = new Intent(AirActivity.this, AirServiceDeatilsActivity.class);
                                intent.putExtra("id", bean.getData().getId());
                                startActivity(intent);
                            }
                            showListAfterCheck();

                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AirActivity.this);
                        } else {
                            showListAfterCheck();
                            Toast.makeText(AirActivity.this.getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        showListAfterCheck();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        showListAfterCheck();
                    }
                })
                .build()
                .post();

    }

    /**
     * Shows the list once the unfinished-order check is done, unless the order list has already
     * set its own state.
     */
    private void showListAfterCheck() {
        // Example: if the list has already replied Empty, the flag is true, and a later check
        // reply keeps Empty instead of switching to Success.
        if (!orderListReplied) {
            loadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * 获取订单列表
     */
    private void getworkmain() {
        // Sets Loading before sending; the reply replaces it with Success, Empty or Error, except
        // on code 1401, which leaves it as it is.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> mapParams = new HashMap<>();
        // Order type 0, the page number as a string, and page size 100 are put in a map that
        // CommonMethod.getParams turns into the raw request body.
        mapParams.put("shuttleOrderType", 0);
        mapParams.put("pageNum", pageNum + "");
        mapParams.put("pageSize", 100);
        String params = CommonMethod.getParams(mapParams);

        RestClient.builder()
                .url("order/shuttle/orderdetailsofdriver")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A TypeToken keeps the nested generic type, so Gson builds BaseResult,
                        // PageList and AirOrderPoolBean objects rather than untyped maps.
                        Type type = new TypeToken<BaseResult<PageList<AirOrderPoolBean>>>() {
                        }.getType();
                        Gson gson = new Gson();

                        BaseResult<PageList<AirOrderPoolBean>> bean = gson.fromJson(response, type);
                        // The flag is set before the code check, so even a 1401 or other error
                        // code stops a later unfinished-order reply from overwriting the layout
                        // state.
                        orderListReplied = true;
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData().getList().size() > 0) {
                                // New items replace the contents of mdata, so overlapping loads
                                // do not repeat rows, and a new adapter is set on each successful
                                // load.
                                mdata.clear();
                                mdata.addAll(bean.getData().getList());
                                adapter = new AirOrderAdapter(AirActivity.this, mdata);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);

                            } else {
                                // An empty page shows Empty but leaves mdata and the current
                                // adapter as they are.
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(AirActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(AirActivity.this.getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    // Failure and error both mark the reply and show Error; the layout's reload
                    // then calls getworkmain through the listener set in initListener.
                    @Override
                    public void onFailure() {
                        orderListReplied = true;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        orderListReplied = true;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from posting list requests to a finished
        // activity, and removeCallbacks drops any pending countdown tick.
        if (timer != null) {
            timer.cancel();
        }
        listenerHandler.removeCallbacks(listenerRunnable);
        super.onDestroy();
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
     * been none yet.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Pressing back twice within 2000 ms finishes the activity. Example: a first press at
        // 10000 ms shows the toast and stores 10000. A press at 11500 ms finishes the activity. A
        // press at 12500 ms instead shows the toast again and starts a new window.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(AirActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;

        } else {
            finish();
        }
    }


}
