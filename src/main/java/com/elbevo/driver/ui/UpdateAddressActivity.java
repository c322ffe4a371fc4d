/*
 * Lets the user choose a new address for an order on a Baidu map, then submits it in two server
 * calls. On start, loadLocation geocodes the passed city plus detail address, places a marker and
 * reverse-geocodes that point, so backPlace, backLatitude and backLongitude hold a default choice.
 * Dragging the map, or tapping a row in the list that the suggestion and POI searches fill as the
 * search box changes, overwrites those three fields. Confirming first asks getpriceofaddresschange
 * for the price difference and shows it in a bottom dialog. The dialog's confirm button posts
 * changeaddressofshuntorder, which either closes the screen or passes the returned SpreadPrice to
 * UpdateAddressPayActivity.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.AddressListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.AddressBean;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.SpreadPrice;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Describe 更改地址
 */

@SuppressLint("Registered")
public class UpdateAddressActivity extends AppCompatActivity {

    /**
     * Confirm button; initView picks its label from the click_tag extra, and a click runs
     * confirmGetOnPlace.
     */
    @BindView(R.id.txt_confirm_get_on_place)
    TextView txtConfirmUpdatePlace;
    /**
     * Map panel, always shown or hidden opposite to llyoutAddressList: visible while the search
     * box is empty or after a row is picked, gone while results are listed.
     */
    @BindView(R.id.llyout_map)
    LinearLayout llyoutMap;
    /**
     * Set to Loading at the start of each server call and back to Success on most outcomes; its
     * reload callback reruns only the price query.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.mv_baidu)
    MapView mMapView;
    /**
     * Pull-to-refresh wrapper around the result list; initView turns swiping off.
     */
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.llyout_address_list)
    LinearLayout llyoutAddressList;
    /**
     * Search box; every text change clears data and either restores the map or starts a suggestion
     * and a POI search using this text as the keyword.
     */
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * City that limits every search and geocode; it starts as the site extra and is replaced by
     * the reverse-geocoded city after each map drag.
     */
    @BindView(R.id.txt_site)
    TextView txtsite;
    /**
     * Name of the currently chosen place; txtDetailPlace below shows its longer address line.
     */
    @BindView(R.id.txt_place)
    TextView txtPlace;
    @BindView(R.id.txt_detail_place)
    TextView txtDetailPlace;

    private String site;     //城市
    /**
     * Order id from the orderId extra, sent as intercityOrderId in both requests.
     */
    private String intercityOrderId;
    /**
     * Rows of the result list, shared by the suggestion and POI callbacks, which both append to
     * it; cleared on every text change, and each new adapter is built over this same list.
     */
    private ArrayList<AddressBean> data = new ArrayList<>();
    /**
     * Detail address from the intent: appended to site for the first geocode, used as the initial
     * place name, and forwarded to the pay screen.
     */
    private String detailAddress;

    /**
     * Null until the first search result arrives; rebuilt each time results arrive.
     */
    private AddressListAdapter adapter = null;
    private BaiduMap baiduMap;
    private SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();   //建议搜索
    /**
     * mCoder serves only forward lookups and mSearch only reverse ones; each call re-registers its
     * listener on its own instance.
     */
    private GeoCoder mCoder = GeoCoder.newInstance();  //地址转经纬度
    private GeoCoder mSearch = GeoCoder.newInstance();   //经纬度转地址

    /**
     * The single position marker, created by addMarker on first need and moved with setPosition
     * afterwards.
     */
    private Marker marker = null;
    /**
     * Chosen place name and coordinates kept as strings; empty until a geocode, drag or list pick
     * fills them, and confirmGetOnPlace does nothing while any one is empty.
     */
    private String backPlace = ""; //回传地址
    private String backLatitude = ""; //回传纬度
    private String backLongitude = ""; //回传经度

    /**
     * Null until the first keyword is typed; poiSearch assigns a new instance for each search.
     */
    private PoiSearch mPoiSearch = null;//POI检索类


    /**
     * 返回
     */
    @OnClick(R.id.img_back)
    void back() {
        // Returns RESULT_OK with all three extras empty, so the caller receives blank values
        // rather than the point on the map.
        Intent intent = new Intent();
        intent.putExtra("back_place", "");
        intent.putExtra("back_latitude", "");
        intent.putExtra("back_longitude", "");
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 确定更改上车点
     */
    @OnClick(R.id.txt_confirm_get_on_place)
    void confirmGetOnPlace() {
        // This only starts the price query; the address change itself is posted later, from the
        // price dialog.
        if (!"".equals(backPlace) && !"".equals(backLatitude) && !"".equals(backLongitude)) {
            updateAdd();
        }
    }

    /**
     * 点击删除搜索信息
     */
    @OnClick(R.id.img_delete)
    void cleanAddress() {
        // Emptying the text fires the watcher, which clears the list and shows the map again.
        edtDetailAddress.setText("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        // Views must be bound before initView reads them, and initView creates baiduMap, which
        // initListener needs, so these three calls must keep this order.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Only the finish callback acts: when a drag or zoom ends, the marker follows the new map
        // center.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {//当地图状态停止
                // addMarker assigns marker, so the setPosition call that follows never sees null.
                if (marker == null) { //尚未添加标记时先添加
                    addMarker(mapStatus.target);
                }
                marker.setPosition(mapStatus.target);

                // Non-initial reverse geocode, so its result replaces the place text and all three
                // result fields.
                codeToAddress(mapStatus.target, false);//地理反编码

            }
        });

        // Reload retries only the price query, not the change request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                updateAdd();
            }
        });
        edtDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first keeps rows from earlier keywords out; both async searches then
                // append to the emptied list.
                data.clear();
                // Empty text returns to the map and refreshes the list if an adapter exists; any
                // other text starts both searches and shows the list.
                if (TextUtils.isEmpty(edtDetailAddress.getText())) {
                    llyoutMap.setVisibility(View.VISIBLE);
                    llyoutAddressList.setVisibility(View.GONE);
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    // Two independent async searches; their rows appear in whatever order the
                    // callbacks run.
                    sugSearch();//检索建议
                    poiSearch();
                    llyoutMap.setVisibility(View.GONE);
                    llyoutAddressList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts the change itself after the user accepts the price dialog; changeType is 0 when
     * click_tag equals start_place and 1 otherwise, the same rule updateAdd uses.
     */
    private void confirmUpdateAddress() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        int changeType;
        if (getIntent().getStringExtra("click_tag").equals("start_place")) {
            changeType = 0;
        } else {
            changeType = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", intercityOrderId);
        // Fixed operator and source values sent with every change request.
        params.put("operatorType", "0");
        params.put("operatorId", "4");
        params.put("sourceChange", "1");
        params.put("endAddress", backPlace);
        // Location travels as latitude and longitude joined by an underscore, for example
        // 25.0_102.7.
        params.put("endAddressLocation", backLatitude + "_" + backLongitude);
        params.put("changeType", changeType);

        String url = "order/shuntorder/changeaddressofshuntorder";
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devtag", "response是" + response);
                        try {
                            // The reply is parsed first as a BaseResult of SpreadPrice; any
                            // exception in this try block, from parsing or later, falls back to a
                            // plain CommonResponseBean parse.
                            BaseResult<SpreadPrice> result = BaseResult.fromJson(response, SpreadPrice.class);  //拿到整个JSON
                            if (result.getCode().equals("0000")) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // A spread of zero or less closes the screen; a positive one, such
                                // as 5.5, opens UpdateAddressPayActivity with the SpreadPrice.
                                if (result.getData().getSpreadPrice() <= 0) {
                                    finish();
                                } else {
                                    showPriceSpreadDialog(result.getData());
                                }
                            } else if (result.getCode().equals("1401")) {
                                // Code 1401 is handed to CommonMethod.tokenTimeOut.
                                CommonMethod.tokenTimeOut(UpdateAddressActivity.this);
                            } else {
                                // Any other code stops the spinner and toasts the server message;
                                // the user stays on the screen.
                                loadingLayout.setStatus(LoadingLayout.Success);
                                Toast.makeText(UpdateAddressActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // In the fallback a 0000 code toasts the data as text and closes the
                            // screen; other codes toast the message.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            CommonResponseBean resultBean = JSONObject.parseObject(response, CommonResponseBean.class);
                            if (resultBean.getCode().equals("0000")) {
                                Toast.makeText(UpdateAddressActivity.this, resultBean.getData().toString(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(UpdateAddressActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                })

                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A network failure only stops the spinner, so the user can confirm again.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A server error is handled the same way: the spinner stops and the user
                        // stays on the screen.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }
    /**
     * Price query: sends the order id, the new location and changeType to getpriceofaddresschange,
     * and shows the returned difference before any change is made.
     */
    private void updateAdd() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        int changeType;
        if (getIntent().getStringExtra("click_tag").equals("start_place")) {
            changeType = 0;
        } else {
            changeType = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", intercityOrderId);
        params.put("endAddressLocation", backLatitude + "_" + backLongitude);
        params.put("changeType", changeType);

        String url = "order/shuntorder/getpriceofaddresschange";
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devtag", "response是" + response);
                        // The spinner stops before the reply is parsed, so every branch below runs
                        // with the loading state cleared.
                        loadingLayout.setStatus(LoadingLayout.Success);

                        CommonResponseBean baseResult = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (baseResult.getCode().equals("0000")) {
                            try {
                                // fastjson turns a decimal such as 12.50 in data into a
                                // BigDecimal, shown as 12.5; data that fails this cast lands in
                                // the catch, which toasts the message and closes the screen.
                                BigDecimal pricespread = (BigDecimal) baseResult.getData();
                                showPriceSpreadDialog(pricespread.doubleValue() + "");
                            } catch (Exception e) {
                                Toast.makeText(UpdateAddressActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            // A non-0000 code only toasts the message and keeps the screen open.
                            Toast.makeText(UpdateAddressActivity.this, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 显示加价金额框
     */
    @SuppressLint("SetTextI18n")
    private void showPriceSpreadDialog(String priceSpread) {

        // Dialog anchored to the bottom of the screen and built from dialog_price_spread.
        CustomDialog mDialog = new CustomDialog(UpdateAddressActivity.this, R.layout.dialog_price_spread,
                R.style.dialog, Gravity.BOTTOM);

        ImageView imgDismiss = (ImageView) mDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtPriceSpread = (TextView) mDialog.findViewById(R.id.txt_dialog_price_spread);
        TextView txtConfirm = (TextView) mDialog.findViewById(R.id.txt_dialog_confirm);

        // The spread is shown with a yuan sign, for example 12.5 becomes ￥12.5.
        txtPriceSpread.setText("￥" + priceSpread);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing leaves the order unchanged; only the confirm button sends the change.
                mDialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击确定提交更改
                mDialog.dismiss();
                // The dialog closes first, then the change request is posted.
                confirmUpdateAddress();
            }
        });
        mDialog.show();
    }
    /**
     * 跳转到补差价支付页面
     */
    @SuppressLint("SetTextI18n")
    private void showPriceSpreadDialog(SpreadPrice spreadPrice) {
        // Overload used after the change request reports a positive spread: opens the pay screen
        // and closes this one instead of returning a result.
        Intent intent = new Intent();
        intent.setClass(this, UpdateAddressPayActivity.class);

        intent.putExtra("back_place", backPlace);
        intent.putExtra("back_latitude", backLatitude);
        intent.putExtra("back_longitude", backLongitude);
        intent.putExtra("priceSpread", spreadPrice.getSpreadPrice());
        intent.putExtra("imgPath", spreadPrice.getImgPath());
        intent.putExtra("detailAddress", detailAddress);
        // The pay screen's intercityOrderId extra carries the addresschangeId from the reply, not
        // this screen's order id.
        intent.putExtra("intercityOrderId", spreadPrice.getAddresschangeId());
        // The change time passes through TimeUtils.DateToSecond before it is sent.
        intent.putExtra("addresschangeTime", TimeUtils.DateToSecond(spreadPrice.getAddresschangeTime()));

        startActivity(intent);
        finish();

    }
    /**
     * 地址解析(POI地址)
     *
     */
    private void poiSearch() {
        // 本地搜索
        if (mPoiSearch != null) mPoiSearch.destroy();
        mPoiSearch = PoiSearch.newInstance();
        // Each POI hit becomes a row with its name, address and location, appended to the shared
        // data list, so rows already there stay in the list.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A missing or empty POI list leaves the current list and adapter untouched.
                if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
                    for (int i = 0; i < result.getAllPoi().size(); i++) {
                        AddressBean addressBean = new AddressBean();
                        addressBean.setAddress(result.getAllPoi().get(i).getName());
                        addressBean.setDetailAddress(result.getAllPoi().get(i).getAddress());
                        addressBean.setLatitude(result.getAllPoi().get(i).getLocation().latitude);
                        addressBean.setLongitude(result.getAllPoi().get(i).getLocation().longitude);
                        data.add(addressBean);
                    }
                    // A new adapter is built for each result batch over the same data list, so its
                    // click listener must be set again each time.
                    adapter = new AddressListAdapter(UpdateAddressActivity.this, R.layout.item_address_list, data);
                    mRecyclerView.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Picking a row hides the list, shows the row's name and address,
                            // stores its coordinates as the result and centers the map on it.
                            if (data != null && !data.isEmpty()) {
                                llyoutAddressList.setVisibility(View.GONE);
                                llyoutMap.setVisibility(View.VISIBLE);
                                txtDetailPlace.setText(data.get(position).getDetailAddress());
                                txtPlace.setText(data.get(position).getAddress());
                                backPlace = data.get(position).getAddress();
                                backLatitude = String.valueOf(data.get(position).getLatitude());
                                backLongitude = String.valueOf(data.get(position).getLongitude());
                                LatLng latLng = new LatLng(data.get(position).getLatitude(), data.get(position).getLongitude());
                                addTocenter(latLng);
                            }
                        }
                    });
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // The detail and indoor callbacks only log.
                Log.i("devtag", "poiDetailResult" + poiDetailResult.getAddress());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                Log.i("devtag", "poiDetailSearchResult" + poiDetailSearchResult.getPoiDetailInfoList().toString());
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.i("devtag", "poiDetailResult" + poiIndoorResult.describeContents());
            }
        });
        // Keyword search limited to the city shown in txtsite, using the current search text.
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(txtsite.getText().toString()) // 城市  城市内检索
                .keyword(edtDetailAddress.getText().toString())// 关键字
                .pageNum(0));
    }


    /**
     * 位移到中间 位移地图
     *
     * @param latLng 经纬度
     */
    private void addTocenter(LatLng latLng) {

        // Moves the existing marker or creates the first one, then recenters the map on the point
        // at zoom 15.
        if (marker == null) {
            addMarker(latLng);
        } else {
            marker.setPosition(latLng);
        }
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(15)
                .build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        baiduMap.setMapStatus(msu);
    }

    /**
     * 加载定位
     */
    private void loadLocation() {
        // baiduMap is first assigned here, so this must run before initListener or any marker
        // code.
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // City and detail are simply concatenated, so a site X with detail Y is geocoded as XY.
        addressToCode(site + detailAddress);

    }

    /**
     * 添加mark
     */
    private void addMarker(LatLng latLng) {
        // Each call adds a new overlay and points marker at the newest one.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.now_location);

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示

        marker = (Marker) baiduMap.addOverlay(option);
    }

    private void initView() {
        //更改地址
        Intent intent = getIntent();

        // Extras read once at start: the city, the order id and the current detail address.
        site = intent.getStringExtra("site");  //出发城市
        intercityOrderId = intent.getStringExtra("orderId");  //订单id
        detailAddress = intent.getStringExtra("detailAddress"); //出发地详细地址
        txtsite.setText(site);
        // The click_tag extra picks the confirm label; start_place selects the get-on text.
        if (intent.getStringExtra("click_tag").equals("start_place")) {
            txtTitle.setText(getResources().getString(R.string.get_on_address_update));
            txtConfirmUpdatePlace.setText(getResources().getString(R.string.confirm_get_on_address_update));
        } else {
            txtTitle.setText(getResources().getString(R.string.get_on_address_update));
            txtConfirmUpdatePlace.setText(getResources().getString(R.string.confirm_get_off_address_update));
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // The list starts hidden so the map shows first.
        llyoutAddressList.setVisibility(View.GONE);
        loadLocation();

        // Spinner placement, size and colours for the refresh wrapper.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Swiping is off, so onRefresh runs only if the wrapper is enabled again.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh would empty the list and stop the spinner straight away.
                data.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });

        // The layout manager is set once; adapters are swapped in later as results arrive.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 地址搜索
     *
     * @param address 地址
     */
    private void addressToCode(final String address) {
        // Forward-geocodes the address within the txtsite city; on a hit it places the marker,
        // recenters at zoom 15 and stores the address with the found coordinates as the default
        // result.
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // A null result or a null location does nothing, so the result fields stay empty
                // and confirming is ignored.
                if (geoCodeResult == null || geoCodeResult.getLocation() == null) {

                } else {
                    // A result whose error code is anything but NO_ERROR is dropped the same way.
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        //详细地址没有搜索到结果
                        return;
                    }
                    double locationLatitude = geoCodeResult.getLocation().latitude;
                    double locationLongitude = geoCodeResult.getLocation().longitude;
                    //更换为中间的经纬度
                    LatLng ll = new LatLng(locationLatitude, locationLongitude);
                    addMarker(ll);
                    // Starts an async reverse geocode in first-entry mode; when it returns it
                    // replaces backPlace with detailAddress alone while keeping these coordinates.
                    codeToAddress(ll, true);  //显示地址和上车点
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(ll)
                            .zoom(15)
                            .build();
                    MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    baiduMap.setMapStatus(msu);
                    marker.setPosition(geoCodeResult.getLocation());

                    //默认回传检索到的地址
                    backPlace = address;
                    // These coordinates are written right after the lookup starts and before its
                    // reply arrives.
                    backLatitude = String.valueOf(locationLatitude);
                    backLongitude = String.valueOf(locationLongitude);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        mCoder.geocode(new GeoCodeOption()
                .city(txtsite.getText().toString())
                .address(address));
    }

    /**
     * 地址解析
     *
     * @param latLng          经纬度
     * @param isFirstComming true  首次进入
     */
    private void codeToAddress(final LatLng latLng, final boolean isFirstComming) {
        // Reverse-geocodes the point within 500 metres; first-entry mode keeps the passed detail
        // address as the place name, while later lookups take the name from the first nearby POI
        // or from the street.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {//经纬度
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {//地址
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                        || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                if (isFirstComming) {
                    txtPlace.setText(detailAddress);
                    // Detail line built as province, city, district, town and street run together
                    // with no separators.
                    txtDetailPlace.setText(reverseGeoCodeResult.getAddressDetail().province //详细地址
                            + reverseGeoCodeResult.getAddressDetail().city
                            + reverseGeoCodeResult.getAddressDetail().district
                            + reverseGeoCodeResult.getAddressDetail().town
                            + reverseGeoCodeResult.getAddressDetail().street);
                    backPlace = detailAddress;
                    backLatitude = String.valueOf(latLng.latitude);
                    backLongitude = String.valueOf(latLng.longitude);
                } else {
                    // After a drag the city label follows the reverse-geocoded city, which changes
                    // where later searches run.
                    txtsite.setText(reverseGeoCodeResult.getAddressDetail().city);
                    // A non-null but empty POI list changes only the city label, so the previous
                    // result fields remain.
                    if(reverseGeoCodeResult.getPoiList() !=null) {
                        if (reverseGeoCodeResult.getPoiList().size()>0) {
                            txtPlace.setText(reverseGeoCodeResult.getPoiList().get(0).name);
                            backPlace = reverseGeoCodeResult.getPoiList().get(0).name;
                            txtDetailPlace.setText(reverseGeoCodeResult.getPoiList().get(0).getAddress() //详细地址
                            );
                            // Coordinates come from the POI, not the map center, so the result can
                            // differ from where the marker sits.
                            backLatitude = String.valueOf(reverseGeoCodeResult.getPoiList().get(0).getLocation().latitude);
                            backLongitude = String.valueOf(reverseGeoCodeResult.getPoiList().get(0).getLocation().longitude);
                        }
                    }else{
                        // With no POI list at all, the street becomes the place name and the map
                        // center becomes the result.
                        txtPlace.setText(reverseGeoCodeResult.getAddressDetail().street);
                        backPlace = reverseGeoCodeResult.getAddressDetail().street;
                        txtDetailPlace.setText(reverseGeoCodeResult.getAddressDetail().province //详细地址
                                + reverseGeoCodeResult.getAddressDetail().city
                                + reverseGeoCodeResult.getAddressDetail().district
                                + reverseGeoCodeResult.getAddressDetail().town
                                + reverseGeoCodeResult.getAddressDetail().street);
                        backLatitude = String.valueOf(latLng.latitude);
                        backLongitude = String.valueOf(latLng.longitude);
                    }
                }
            }
        });
        // Only points within 500 metres of the center are considered for nearby POIs.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(500));
    }

    /**
     * 地址搜索
     */
    private void sugSearch() {


        // Suggestions without a point are skipped because a row needs coordinates; the detail text
        // is the city followed by the district.
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                if (suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0) {
                    for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
                        if (suggestionResult.getAllSuggestions().get(i).getPt() != null) {
                            AddressBean addressBean = new AddressBean();
                            addressBean.setDetailAddress(suggestionResult.getAllSuggestions().get(i).city
                                    + suggestionResult.getAllSuggestions().get(i).district);
                            addressBean.setAddress(suggestionResult.getAllSuggestions().get(i).getKey());

                            addressBean.setLatitude(suggestionResult.getAllSuggestions().get(i).getPt().latitude);
                            addressBean.setLongitude(suggestionResult.getAllSuggestions().get(i).getPt().longitude);
                            data.add(addressBean);
                        }
                    }

                    // Like the POI path, a new adapter over the shared list is built and its click
                    // listener set again.
                    adapter = new AddressListAdapter(UpdateAddressActivity.this, R.layout.item_address_list, data);
                    mRecyclerView.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {//列表选择
                            // Same pick handling as the POI rows: hide the list, show the names,
                            // store the coordinates and center the map.
                            if (data != null && !data.isEmpty()) {
                                llyoutAddressList.setVisibility(View.GONE);
                                llyoutMap.setVisibility(View.VISIBLE);
                                txtDetailPlace.setText(data.get(position).getDetailAddress());
                                txtPlace.setText(data.get(position).getAddress());
                                backPlace = data.get(position).getAddress();
                                backLatitude = String.valueOf(data.get(position).getLatitude());
                                backLongitude = String.valueOf(data.get(position).getLongitude());
                                LatLng latLng = new LatLng(data.get(position).getLatitude(), data.get(position).getLongitude());
                                addTocenter(latLng);
                            }
                        }
                    });
                }
            }
        });

        // citylimit keeps suggestions inside the txtsite city.
        mSuggestionSearch
                .requestSuggestion(new SuggestionSearchOption()
                        .city(txtsite.getText().toString())
                        .citylimit(true)
                        .keyword(edtDetailAddress.getText().toString()));

    }


    private void initData() {
    }

    @Override
    protected void onResume() {
        // The MapView follows the activity's resume and pause calls.
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All search objects are released, then the map; mMapView is set to null last.
        mSuggestionSearch.destroy();
        mCoder.destroy();
        mSearch.destroy();
        if (mPoiSearch != null)
            mPoiSearch.destroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press-down the keyboard hides when the focused view is an EditText and the touch
        // falls outside it, then normal dispatch runs; other actions go to the window first and
        // fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * @param v         editView
     * @param event     event
     * @Describe 判断是不是点击了EditText之外  是就隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch with the field's window position using strict bounds, so a touch
        // exactly on an edge counts as outside. Example: a field at left 20, top 100, 300 wide and
        // 40 high keeps the keyboard for a touch at 150,120 and hides it for 150,150.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}
