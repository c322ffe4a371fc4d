/*
 * Shows the chartered-service work screen: a swipe-to-refresh, paged list of the driver's
 * chartered orders, plus a side drawer with the driver's profile, service switches and menu
 * entries. onCreate binds views, finds the drawer header rows, requests the current driver, and
 * wires drawer clicks; onResume then loads the first page of orders. The fields pageNum, pages and
 * isSwich are shared by refresh, load-more, retry and resume, and decide whether a response
 * replaces or extends the list. The driver response sets the service status flags and visibility
 * tags, which the drawer rows and the identity-switch popup read later.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CharteredListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CharteredBean;
import com.elbevo.driver.bean.DriverInfoBean;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.beautiful.ui.act.AssetsUploadActivity;
import com.elbevo.driver.beautiful.ui.act.ViolateRegulationsActivity;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.dimen.DimenUtil;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity itself is the SwipeRefreshLayout listener (onRefresh) and the adapter's load-more
 * listener (onLoadMoreRequested); both feed the same initData request.
 */
public class CharteredActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.img_news)
    ImageView img_news;
    @BindView(R.id.img_change_identities)
    ImageView img_change_identities;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Page counter sent with each order request; reset to 1 before any full reload and raised by
     * one per load-more.
     */
    private int pageNum=1;
    /**
     * Page count reported by the last non-empty response; load-more stops once pageNum reaches it,
     * so with pages = 3 only two load-more requests go out.
     */
    private int pages=1;
    /**
     * True means the next non-empty response replaces the adapter data; the first such response
     * sets it false, so later pages are appended.
     */
    private boolean isSwich=true;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint.
     */
    private long firstTime=0;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Created in initView with an empty list; filled only by initData responses.
     */
    private CharteredListAdapter adapter;

    private LinearLayout llyoutIntercityService,llyoutMuangService,llyoutShuntService,llyoutCharteredService,llyoutAirService,
            llyoutFrequentRiders,llyoutIntercityClasses,llyoutMuangOrders,llyoutShuntOrders,llyoutWaterBill,llyoutOrderRecord,llyoutSetting,llyoutZxbb,
            llyout_assets_upload,llyout_violate_regulations,llyout_invoice_bill,llyout_history,llyout_payment_manage;

    private RoundedImageView imgDriverIcon;
    private TextView txtDriverName, txtPhoneNumber,txtInterCitySwitch,txtMuangSwitch,txtShuntSwitch,txtCharteredSwitch,txtAirSwitch;
    private PopupWindow mPopWindow;
    /**
     * Set by controlServiceSwitch or cleared in initDriverInfo, and passed as the SERVICE_STATUS
     * extra when a service row is clicked; all start false until driver info arrives.
     */
    private boolean intercityServiceStatus,muangServiceStatus,shuntServiceStatus,CharteredServiceStatus,AirServiceStatus;
    /**
     * Filled from the driver's business types; the tags decide which identity options the popup
     * shows, so until driver info arrives all tag-controlled options stay hidden.
     */
    private boolean intercityTag,muangTag,shuntTag,chartereTag,airTag;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charterd);

        // Binding must happen before initView, which uses the bound navView, recycler,
        // refreshLayout and loadingLayout fields.
        ButterKnife.bind(this);

        // initView must run before initListener, because initListener attaches click listeners to
        // the header rows that initView looks up; reversing them would dereference null fields.
        initView();
        // Only starts an asynchronous request; the drawer profile and switches are filled later,
        // when the response arrives.
        getDriverInfo();
        initListener();

        //根据司机身份个数控制切换身份的显示
        if (MainActivity.driverTypeSize<=1){
            // MainActivity.driverTypeSize is read from a static field, so the button stays visible
            // only when the driver has more than one identity.
            img_change_identities.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // Every drawer row and label below lives inside the first navigation header view, not in
        // the activity layout, so each must be looked up here instead of through ButterKnife.
        View headerView = navView.getHeaderView(0);

        llyoutIntercityService = (LinearLayout) headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = (LinearLayout) headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = (LinearLayout) headerView.findViewById(R.id.llyout_shunt_service);
        llyoutCharteredService = (LinearLayout) headerView.findViewById(R.id.llyout_chartered_service);
        llyoutAirService = (LinearLayout) headerView.findViewById(R.id.llyout_airtransport_service);
        llyoutFrequentRiders = (LinearLayout) headerView.findViewById(R.id.llyout_frequent_riders);
        llyoutIntercityClasses = (LinearLayout) headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = (LinearLayout) headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = (LinearLayout) headerView.findViewById(R.id.llyout_shunt_order);
        llyoutWaterBill = (LinearLayout) headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = (LinearLayout) headerView.findViewById(R.id.llyout_invoice_bill);
        llyout_payment_manage = (LinearLayout) headerView.findViewById(R.id.llyout_payment_manage);
        llyout_history = (LinearLayout) headerView.findViewById(R.id.llyout_history);
        llyoutSetting = (LinearLayout) headerView.findViewById(R.id.llyout_setting);
        llyoutOrderRecord = (LinearLayout) headerView.findViewById(R.id.llyout_order_record);
        llyoutZxbb = (LinearLayout) headerView.findViewById(R.id.llyout_frequent_zxbb);

        imgDriverIcon = (RoundedImageView) headerView.findViewById(R.id.rimg_driver_icon);
        txtDriverName = (TextView) headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = (TextView) headerView.findViewById(R.id.txt_phone_number);

        txtInterCitySwitch = (TextView) headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = (TextView) headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = (TextView) headerView.findViewById(R.id.txt_shunt_switch);
        txtCharteredSwitch = (TextView) headerView.findViewById(R.id.txt_chartered_switch);
        txtAirSwitch = (TextView) headerView.findViewById(R.id.txt_air_switch);

        llyout_assets_upload= (LinearLayout) headerView.findViewById(R.id.llyout_assets_upload);
        llyout_violate_regulations= (LinearLayout) headerView.findViewById(R.id.llyout_violate_regulations);

        // The adapter starts empty; the first order response fills it through setNewData.
        adapter=new CharteredListAdapter(this,new ArrayList<>());
        adapter.setClick(new ItemClick() {
            @Override
            public void onClick(Object object) {
                // A click reported by the list adapter reloads from page 1 and replaces the
                // current rows.
                isSwich=true;
                pageNum=1;
                pages=1;
                initData();
            }
        });
        // A tap on the loading layout retries with the same first-page reset used by refresh and
        // resume.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwich=true;
                pageNum=1;
                pages=1;
                initData();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Registers this activity as the load-more listener for the recycler, then clears any
        // footers the adapter holds.
        adapter.setOnLoadMoreListener(this,recycler);
        adapter.removeAllFooterView();

        // The progress spinner scales in and moves between offsets 50 and 100 pixels from the top
        // while pulling.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, including the first one right after onCreate, resets paging
        // and reloads page 1, so the list reflects changes made in other screens.
        isSwich=true;
        pageNum=1;
        pages=1;
        initData();
    }

    /**
     * Posts one order-list request for the current pageNum and, depending on isSwich, either
     * replaces or appends the adapter rows; callers must set isSwich, pageNum and pages first.
     */
    private void initData() {
        // Puts the loading layout into status 4 before the request; each outcome below sets a
        // different status value.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Builds a new request map on every call, filled from the current pageNum, a fixed 100 and
        // a searchType of 0, then turned into the request body by CommonMethod.getParams.
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",100);
        map.put("searchType",0);
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich=isSwich;

        RestClient.builder()
                .url("order/tailoredbusorder/tailoredbusorderlistofdriver")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("onSuccess",response);
                        try {
                            // Gson parses into the generic BaseResult of PageList of CharteredBean
                            // through a TypeToken, because a plain class literal cannot carry the
                            // nested type arguments.
                            BaseResult<PageList<CharteredBean>> result = new Gson().fromJson(response, new TypeToken<BaseResult<PageList<CharteredBean>>>() {
                            }.getType());
                            // Only code "0000" counts as success; any other code sets status 1 and
                            // leaves the adapter data as it was.
                            if (result.getCode().equals("0000")) {
                                // An empty or null list sets status 1 without touching pages,
                                // isSwich or the adapter, so a later page that comes back empty
                                // does not clear rows already shown.
                                if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                } else {
                                    // Stores the server's page count for onLoadMoreRequested; for
                                    // example, pages = 3 with pageNum = 1 allows load-more to
                                    // request pages 2 and 3.
                                    pages = result.getData().getPages();
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    // After a reset the first non-empty page replaces everything
                                    // and clears the flag; every later page is appended to the
                                    // rows already shown.
                                    if (swich) {
                                        adapter.setNewData(result.getData().getList());
                                        isSwich = false;
                                    } else {
                                        adapter.addData(result.getData().getList());
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }catch (Exception e){
                            // Any exception while parsing or reading the result, such as a null
                            // data object, lands here and sets status 1, the same value used for
                            // an empty list.
                            loadingLayout.setStatus(LoadingLayout.Empty);

                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.e("onFailure","onFailure");
                        // Failure and error callbacks both set status 2, which differs from the
                        // value used for an empty or rejected response.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        adapter.loadMoreFail();
                        if (pageNum > 1) pageNum--;
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("onError",msg);
                        loadingLayout.setStatus(LoadingLayout.Error);
                        adapter.loadMoreFail();
                        if (pageNum > 1) pageNum--;
                    }
                })
                .build()
                .post();
    }


    private void getDriverInfo() {
        // Reads the access token from the private shared preferences; when none is stored, an
        // empty string is sent.
        String ACCESS_TOKEN = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");

        // The token is concatenated directly into a one-field JSON body, without any escaping.
        String rawData = "{\"token\":\"" + ACCESS_TOKEN + "\"}";

        RestClient.builder()
                .url("user/driver/current")
                .raw(rawData)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response" + "是" + response);
                        // This response is parsed with fastjson into DriverInfoBean, unlike the
                        // order list, which uses Gson.
                        DriverInfoBean driverInfoBean = JSONObject.parseObject(response, DriverInfoBean.class);
                        // "0000" fills the drawer from the data; "1401" hands this activity to
                        // CommonMethod.tokenTimeOut; any other code shows the server message in a
                        // toast.
                        if (driverInfoBean.getCode().equals("0000")) {
                            initDriverInfo(driverInfoBean.getData());
                        } else if (driverInfoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(CharteredActivity.this);
                        } else {
                            Toast.makeText(getApplication(), driverInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("xiaohua", "onFailure: ");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("xiaohua", "onIError: " + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Fills the drawer header and the toolbar from the driver record, then sets the service switch
     * labels and row visibility from currentType and the business type list.
     */
    private void initDriverInfo(DriverInfoBean.DataBean data) {
        // The avatar is loaded only when it is non-null and non-empty, into both the drawer image
        // and the toolbar icon; otherwise both keep their layout images.
        if (data.getAvatar() != null && !data.getAvatar().equals("")) {
            Glide.with(this).load(data.getAvatar()).into(imgDriverIcon);
            Glide.with(this).load(data.getAvatar()).into(imgIcon);
        }
        // A null user name falls back to a fixed default name in both the drawer and the toolbar.
        if (data.getUserName()!=null){
            txtDriverName.setText(data.getUserName());
            txtName.setText(data.getUserName());
        }else {
            txtDriverName.setText("民途司机");
            txtName.setText("民途司机");
        }

        if (data.getPhone()!=null){
            txtPhoneNumber.setText(data.getPhone());

        }else{
            txtPhoneNumber.setText("");
        }

        // The payment management row is shown only when getDriverMan() returns exactly 1; any
        // other value hides it.
        if (data.getDriverMan()==1){
            llyout_payment_manage.setVisibility(View.VISIBLE);
        }else{
            llyout_payment_manage.setVisibility(View.GONE);
        }


        // Runs before the business type check, so an empty business type list afterwards overrides
        // every flag and label that this call set.
        controlServiceSwitch(data.getCurrentType());
        // A non-empty list drives row visibility; an empty list turns every status flag off and
        // every switch label to the off text and grey colour, but leaves row visibility unchanged.
        if (data.getBusinessType().size()>0){
            controlServiceShow(data.getBusinessType());
        }else{
            CharteredServiceStatus=false;
            intercityServiceStatus=false;
            muangServiceStatus=false;
            shuntServiceStatus=false;
            AirServiceStatus=false;
            txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
            txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtAirSwitch.setText("已关闭");
            txtAirSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    //根据当前类型控制各服务开关的状态
    private void controlServiceSwitch(int type) {
        // Maps the driver's current type to the status flags and switch labels; only types 0 to 3
        // are handled, and any other value leaves the flags and labels as they were. The air
        // status flag and air label are never changed here.
        switch (type) {
            // Type 0 switches every flag off while every label shows the off text in grey.
            case  0:
                CharteredServiceStatus = false;
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                //分流服务：未开通
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //城际服务：未开通
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //城内服务：未开通
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //包车服务：未开通
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            //开通城际服务
            case 1:
                //城际和包车默认接单
                intercityServiceStatus = true;
                // Type 1 shows the intercity and chartered labels as on in blue and the city and
                // shunt labels as off; the intercity and chartered flags are true.
                muangServiceStatus = false;
                shuntServiceStatus = false;
                CharteredServiceStatus = true;
                //分流服务：未开通
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //城际服务：已开通
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_on));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.blue));
                //包车服务：已开通
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.blue));
                //城内服务：未开通
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            //开通分流服务
            case 2:
                // Type 2 enables only the shunt flag and label; intercity, chartered and city are
                // all shown as off.
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = true;
                CharteredServiceStatus = false;
                //分流服务：已开通
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.blue));
                //城际服务：未开通
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //包车服务：未开通
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //城内服务：未开通
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            //开通城内服务
            case 3:
                // Type 3 enables only the city flag and label; the other three are shown as off.
                intercityServiceStatus = false;
                muangServiceStatus = true;
                shuntServiceStatus = false;
                CharteredServiceStatus = false;
                //分流服务：未开通
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //城际服务：未开通
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //包车服务：未开通
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                //城内服务：开通
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.blue));

                break;
            // Unknown types fall through without changes, so labels keep their layout defaults or
            // the values from an earlier response.
            default:
                break;
        }
    }

    /**
     * 控制每个服务的显示
     */
    private void controlServiceShow(List<String> list) {
        // The size of the business type list picks a layout preset. The CityUtils checks below run
        // afterwards and always set the five service rows and all five tags, so the switch's
        // lasting effect is only on the order, class and record rows it touches.
        switch (list.size()) {
            // With one type, "1" hides the city and shunt order rows, "2" hides the city orders,
            // intercity classes and order record, and anything else hides the shunt orders,
            // intercity classes and order record.
            case 1:
                muangTag = false;
                shuntTag = false;
                if ("1".equals(list.get(0))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                } else if ("2".equals(list.get(0))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }else{
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }
                break;
            // With two types the values are checked in either order, so ["2","1"] and ["1","2"]
            // take the same branch; a pair containing neither "1" nor "2" changes nothing here.
            case 2:
                //含"1"：显示城际和包车
                if ("1".equals(list.get(0)) || "1".equals(list.get(1))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                    //同时含"2"：显示分流
                    if ("2".equals(list.get(0)) || "2".equals(list.get(1))) {
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                        muangTag = false;
                        shuntTag = true;
                    } else {
                        //否则显示城内
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                        muangTag = true;
                        shuntTag = false;
                    }
                //不含"1"但含"2"：显示城内和分流
                } else if ("2".equals(list.get(0)) || "2".equals(list.get(1))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }
                break;
            // Three types show all four service rows and leave the order rows as they are.
            case 3:
                muangTag = true;
                shuntTag = true;
                llyoutCharteredService.setVisibility(View.VISIBLE);
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                break;
            // Four types take the same preset as three; larger lists fall to default and rely only
            // on the CityUtils checks below.
            case 4:
                muangTag = true;
                shuntTag = true;
                llyoutCharteredService.setVisibility(View.VISIBLE);
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        //控制城际显示
        intercityTag = CityUtils.isIntercity(list);
        // From here each tag comes from a CityUtils check on the same list, and the matching row
        // follows the tag, overriding whatever the size switch set.
        if (intercityTag){
            llyoutIntercityService.setVisibility(View.VISIBLE);
        }else{
            llyoutIntercityService.setVisibility(View.GONE);
        }

        //控制城内显示
        muangTag = CityUtils.isMuang(list);
        // muangTag is overwritten here, so the values assigned inside the switch never reach
        // showPopupWindow.
        if (muangTag){
            llyoutMuangService.setVisibility(View.VISIBLE);
        }else{
            llyoutMuangService.setVisibility(View.GONE);
        }
        //控制分流显示
        shuntTag = CityUtils.isShunt(list);
        // shuntTag is likewise recomputed here, replacing the value from the switch.
        if (shuntTag){
            llyoutShuntService.setVisibility(View.VISIBLE);
        }else{
            llyoutShuntService.setVisibility(View.GONE);
        }

        //控制包车显示
        chartereTag = CityUtils.isChartered(list);
        // chartereTag is set only here and controls the chartered option in the identity popup.
        if (chartereTag){
            llyoutCharteredService.setVisibility(View.VISIBLE);
        }else{
            llyoutCharteredService.setVisibility(View.GONE);
        }

        //控制接送机显示
        airTag = CityUtils.isAir(list);
        // airTag controls only the air service row; showPopupWindow does not read it.
        if (airTag){
            llyoutAirService.setVisibility(View.VISIBLE);
        }else{
            llyoutAirService.setVisibility(View.GONE);
        }


    }

    private void initListener() {
        // Each service row opens CarInfoActivity with a fixed Chinese service label under the key
        // SERVICE_TYPR and that service's status flag as read at click time, so the latest driver
        // response is used.
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CharteredActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
            }
        });

        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CharteredActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
            }
        });

        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CharteredActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
            }
        });

        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CharteredActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
            }
        });

        llyoutAirService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CharteredActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "接送机业务");
                intent.putExtra("SERVICE_STATUS", AirServiceStatus);
                startActivity(intent);
            }
        });

        // Asset upload and violation rows open their screens with no extras.
        llyout_assets_upload.setOnClickListener((v) -> {
                    startActivity(new Intent(CharteredActivity.this, AssetsUploadActivity.class));
                }
        );

        llyout_violate_regulations.setOnClickListener((v) -> {
            //违章
            startActivity(new Intent(CharteredActivity.this, ViolateRegulationsActivity.class));
        });




        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CharteredActivity.this,FrequentRidersActivity.class);
                // The skip_tag extra with the value personal_center tells FrequentRidersActivity
                // which screen started it.
                intent.putExtra("skip_tag","personal_center");
                startActivity(intent);
            }
        });

        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this,HistoryOrderActivity.class));
            }
        });

        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this, IntercityClassesRecordActivity.class));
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
                startActivity(new Intent(CharteredActivity.this, ShuntOrderRecordActivity.class));
            }
        });

        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this, WaterActivity.class));
            }
        });

        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this,InvoiceActivity.class));
            }
        });

        llyout_payment_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this, PaymentAcitvity.class));
            }
        });

        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this, PlaceOrdersRecordActivity.class));
            }
        });
        llyoutZxbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CharteredActivity.this, "此功能正在开发中", Toast.LENGTH_LONG).show();
            }
        });
        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CharteredActivity.this, SettingActivity.class));
            }
        });
    }

    @OnClick(R.id.img_icon)
    void toPersonalCenter() {
        // Opens the left drawer, which holds the header rows set up in initView.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    //打开新闻中心
    @OnClick(R.id.img_news)
    void toNewsCenter() {
        startActivity(new Intent(CharteredActivity.this, NewsCenterActivity.class));
    }

    @OnClick(R.id.img_change_identities)
    void switchIdentities() {
        // Builds a new popup on every tap; nothing from an earlier popup is reused except the
        // mPopWindow field, which is replaced.
        showPopupWindow();
    }

    private void showPopupWindow() {
        // The popup content is inflated without a parent, so its size comes only from the
        // PopupWindow parameters.
        View contentView = LayoutInflater.from(CharteredActivity.this).inflate(
                R.layout.pop_change_identities, null);
        // Full-screen and focusable (the last argument), so it takes touches; the background
        // layout covers the screen and closes the popup when tapped.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView txtIntercity = (TextView) contentView.findViewById(R.id.txt_intercity);
        TextView txtShunt = (TextView) contentView.findViewById(R.id.txt_shunt);
        TextView txtMuang = (TextView) contentView.findViewById(R.id.txt_muang);
        TextView txtChartered= (TextView) contentView.findViewById(R.id.txt_chartered);
        TextView txtAir= (TextView) contentView.findViewById(R.id.txt_air);

        //此处为当前切换身份时的背景显示
        RelativeLayout rlyoutChangIndentities = (RelativeLayout) contentView.findViewById(R.id.rlyout_change_indentities);

        txtIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Each identity option except chartered dismisses the popup and starts its work
                // screen with NEW_TASK and CLEAR_TASK, so this activity is removed from the task
                // as well.
                Intent intent = new Intent(CharteredActivity.this, IntercityWorkActivity.class);
                //清除活动栈里面的其他所有 activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        txtChartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing chartered only closes the popup, because this screen already is the
                // chartered one.
                mPopWindow.dismiss();
            }
        });

        txtShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(CharteredActivity.this, ShuntWorkActivity.class);
                //清除活动栈里面的其他所有 activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        txtMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(CharteredActivity.this, MuangWorkActivity.class);
                //清除活动栈里面的其他所有 activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        txtAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(CharteredActivity.this, AirActivity.class);
                //清除活动栈里面的其他所有 activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        //点击背景关闭弹窗
        rlyoutChangIndentities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // Option visibility follows the tags set in controlServiceShow; the air option has no tag
        // check and keeps its layout visibility.
        if (intercityTag){
            txtIntercity.setVisibility(View.VISIBLE);
        }else{
            txtIntercity.setVisibility(View.GONE);
        }

        if (muangTag){
            txtMuang.setVisibility(View.VISIBLE);
        }else{
            txtMuang.setVisibility(View.GONE);
        }

        if (shuntTag){
            txtShunt.setVisibility(View.VISIBLE);
        }else{
            txtShunt.setVisibility(View.GONE);
        }

        if (chartereTag){
            txtChartered.setVisibility(View.VISIBLE);
        }else{
            txtChartered.setVisibility(View.GONE);
        }

        // The activity's decor view supplies the anchor view passed to showAtLocation.
        View rootview = getWindow().getDecorView();
        // Placed at the top with an x offset of 14% of the screen width and a y offset of 140
        // pixels; for a 1080-pixel-wide screen, 1080 × 0.14 = 151.2, cast to 151.
        mPopWindow.showAtLocation(rootview, Gravity.TOP, (int) (DimenUtil.getScreenWidth() * 0.14), 140);
    }

    @Override
    public void onRefresh() {
        // A pull resets paging and reloads page 1 at once; the delayed task below stops the
        // spinner 2000 ms later whether or not the response has arrived.
        isSwich=true;
        // The Handler is created on the calling thread, so the Runnable runs on that same thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);//loadMoreEnd之后必须设置此属性
                if (pageNum>=pages) {
                    adapter.loadMoreEnd(true);
                }
            }
        }, 2000);
        // Reset after the Runnable is posted but before the request, so initData sees pageNum = 1
        // and pages = 1 when it builds the request.
        pageNum=1;
        pages=1;
        initData();
    }
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the load-more decision is made, then enabled again
        // before this method returns, while the request is still in flight.
        refreshLayout.setEnabled(false);
        // With pageNum = 2 and pages = 2 this ends load-more; with pageNum = 1 and pages = 2 it
        // requests page 2 and appends it, since isSwich was cleared by the first page.
        if (pageNum>=pages){ //已是最后一页，结束加载更多
            adapter.loadMoreEnd(true); //参数为true时隐藏加载更多视图
        } else {
            pageNum++;
            initData();
        }
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms: the first press shows a hint and records its
        // time, and a second press 2000 ms or less later finishes the activity.
        long secondTime = System.currentTimeMillis();
        // Since firstTime starts at 0, the difference on the first press is the full current time,
        // so the hint always shows first.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        }else{
            finish();
        }
    }
}
