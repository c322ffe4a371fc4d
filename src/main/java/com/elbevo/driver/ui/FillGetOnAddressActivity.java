/*
 * Lets the driver pick a boarding or alighting point on a Baidu map by panning the map, by typing
 * a keyword that runs suggestion and POI searches, or by choosing a station from a grid. Every
 * path ends by writing backPlace, backLatitude and backLongitude, either from a reverse geocode of
 * a map point, from a tapped search result, or from geocoding an address passed in. Picking a
 * station fetches its coordinates from the server and moves the map there, which again reverse
 * geocodes that point. Confirm returns these three strings plus a station id through setResult,
 * and back returns empty strings. The lifecycle callbacks forward to the MapView and release the
 * search objects.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.elbevo.driver.adapter.MiddleCityAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.AddressBean;
import com.elbevo.driver.bean.MiddleSiteBean;
import com.elbevo.driver.bean.QueryStationLocationBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.recycleview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 填写上车、下车地点
 **/
public class FillGetOnAddressActivity extends AppCompatActivity {
    //RecycleVIew
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    //布局控件
    @BindView(R.id.img_arrow_down)
    ImageView imgArrowDown;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    @BindView(R.id.txt_place)
    TextView txtPlace;
    @BindView(R.id.txt_detail_place)
    TextView txtDetailPlace;
    @BindView(R.id.txt_site)
    TextView txtsite;
    @BindView(R.id.llyout_address_list)
    LinearLayout llyoutAddressList;
    @BindView(R.id.llyout_map)
    LinearLayout llyoutMap;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    //地址实体类
    private ArrayList<AddressBean> data = new ArrayList<>();
    //Recycler地址列表适配器
    private AddressListAdapter adapter = null;
    //地图
    @BindView(R.id.mv_baidu)
    MapView mMapView;
    /**
     * Taken from mMapView in initView, so initListener and every map helper must run after
     * initView.
     */
    private BaiduMap baiduMap;
    //sug搜索
    private SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
    //地址转坐标
    private GeoCoder mCoder = GeoCoder.newInstance();
    //坐标转地址
    private GeoCoder mSearch = GeoCoder.newInstance();
    //刷新
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    //地图标注
    private Marker marker = null;
    private boolean ignoreNextCenterChange = false;
    //选择城市
    @BindView(R.id.llyout_site_select)
    LinearLayout llyoutSiteSelect;
    @BindView(R.id.llyout_middle_site_select)
    LinearLayout llyoutMiddleSiteSelect;
    //中间站点recyclerVIew
    @BindView(R.id.recycle_middle_city)
    RecyclerView recycleMiddleCity;
    //中间站点实体类
    private ArrayList<MiddleSiteBean.DataBean> middleSiteList = new ArrayList<>();
    //中间站点Adapter
    private MiddleCityAdapter middleSiteAdapter = null;
    private GridLayoutManager gridLayoutManager;
    //返回的地址和坐标
    private String backPlace = "";
    /**
     * Coordinates are stored as text made with String.valueOf of a double, and an empty string
     * means nothing has been resolved yet, which confirmGetOnPlace rejects.
     */
    private String backLatitude = "";
    private String backLongitude = "";
    /**
     * Read from the launching intent and sent to queryMiddleSiteInfo as either "id" or "lineId",
     * depending on which request is made.
     */
    private String lineId;
    private String site;
    /**
     * Station from the launching intent: it is loaded when no earlier address exists or when the
     * end city is tapped, and it is returned on confirm unless middleId is set.
     */
    private String stationId;
    private String initialAddress = "";
    @BindView(R.id.layout_end)
    LinearLayout layout_end;
    @BindView(R.id.txt_end_city)
    TextView txtEndCity;
    @BindView(R.id.txt_middle)
    TextView txt_middle;
    /**
     * Empty unless a station was tapped in the grid; tapping the end city resets it so confirm
     * falls back to stationId.
     */
    private String middleId = "";
    /**
     * Its presence decides which station request queryMiddleSiteInfo sends and whether the
     * end-city row is shown.
     */
    private String startStationId = "";

    //返回
    @OnClick(R.id.action_back)
    void back() {
        // Returns RESULT_OK with all three values empty rather than a cancel result, so the caller
        // has to read an empty back_place as no choice made.
        Intent intent = new Intent();
        intent.putExtra("back_place", "");
        intent.putExtra("back_latitude", "");
        intent.putExtra("back_longitude", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.txt_confirm)
    void confirmGetOnPlace() {
        // All three values start empty and are filled only by geocode callbacks or list taps, so
        // confirming before any of these has answered only shows the toast.
        if ("".equals(backPlace) || "".equals(backLatitude) || "".equals(backLongitude)) {
            Toast.makeText(this, "获取位置失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("back_place", backPlace);
            intent.putExtra("back_latitude", backLatitude);
            intent.putExtra("back_longitude", backLongitude);
            // A station tapped in the grid takes priority over the station id the screen was
            // opened with.
            if (TextUtils.isEmpty(middleId)) {
                intent.putExtra("stationId", stationId);
            } else {
                intent.putExtra("stationId", middleId);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.txt_site)
    void selectSite() {
        // Swaps the map for the station grid; the grid is closed again only by tapping a grid item
        // or the end city.
        llyoutMiddleSiteSelect.setVisibility(View.VISIBLE);
        llyoutMap.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_clean)
    void cleanAddress() {
        // Clearing the text fires the TextWatcher, which on empty text shows the map again and
        // hides the result list.
        edtDetailAddress.setText("");
    }

    //初始化
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView because initView uses the bound views, and
        // initView must come before initListener because the listeners use baiduMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_get_on_address);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    //初始化监听
    private void initListener() {
        //监听地图改变状态
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                if (i == REASON_GESTURE) {
                    ignoreNextCenterChange = false;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // After every pan or zoom ends, the marker moves to the map centre and that centre is
            // reverse geocoded, except after a move made by addTocenter, so the returned point is
            // whatever lies under the centre of the map.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (marker == null) {
                    addMarker(mapStatus.target);
                }
                marker.setPosition(mapStatus.target);
                if (ignoreNextCenterChange) {
                    ignoreNextCenterChange = false;
                    return;
                }
                codeToAddress(mapStatus.target);

            }
        });
        //输入框监听输入变化
        edtDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke empties the shared list before new searches start; both searches
                // append to this same list when they answer.
                data.clear();
                // Empty input brings the map back and refreshes any existing adapter so the
                // cleared list is shown.
                if (TextUtils.isEmpty(edtDetailAddress.getText())) {
                    llyoutMap.setVisibility(View.VISIBLE);
                    llyoutAddressList.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Non-empty input starts a suggestion search and a POI search for the same
                    // keyword and city, and shows the result list in place of the map.
                    sugSearch();
                    poiSearch();
                    llyoutMap.setVisibility(View.GONE);
                    llyoutAddressList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        txtEndCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the end city into txtsite, which is the city later searches use, clears
                // middleId so confirm returns stationId, and reloads that station's position.
                txtsite.setText(txtEndCity.getText().toString());
                llyoutMiddleSiteSelect.setVisibility(View.GONE);
                llyoutMap.setVisibility(View.VISIBLE);
                middleId = "";
                queryStationLocation(stationId);
            }
        });
    }

    /**
     * Holds the most recent POI search instance; onDestroy destroys it only if one was ever
     * created.
     */
    private PoiSearch mPoiSearch = null;

    /**
     * Builds a new PoiSearch on each call and searches the city named in txtsite for the current
     * keyword; each hit with a location is appended to data, and the list gets a new adapter.
     */
    private void poiSearch() {
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        final String keyword = edtDetailAddress.getText().toString();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (!keyword.equals(edtDetailAddress.getText().toString())) {
                    return;
                }
                // Hits without a location are skipped because the map cannot be centred on them.
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                        if (poiResult.getAllPoi().get(i).getLocation() != null) {
                            AddressBean addressBean = new AddressBean();
                            addressBean.setAddress(poiResult.getAllPoi().get(i).getName());
                            addressBean.setDetailAddress(poiResult.getAllPoi().get(i).getAddress());
                            addressBean.setLatitude(poiResult.getAllPoi().get(i).getLocation().latitude);
                            addressBean.setLongitude(poiResult.getAllPoi().get(i).getLocation().longitude);
                            data.add(addressBean);
                        }
                    }
                    // A fresh adapter is built over the shared data list every time results
                    // arrive, so it also shows entries added by the suggestion search.
                    adapter = new AddressListAdapter(FillGetOnAddressActivity.this, R.layout.item_address_list, data);
                    mRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap copies that entry's name, detail and coordinates into the
                            // return fields and text views, then centres the map on it with
                            // addTocenter.
                            if (data != null && (!data.isEmpty())) {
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
                // The detail and indoor callbacks only log; no detail or indoor search is started
                // here.
                Log.i("xiaohua", "poiDetailResult" + poiDetailResult.getAddress());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                Log.i("xiaohua", "poiDetailSearchResult" + poiDetailSearchResult.getPoiDetailInfoList().toString());
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.i("xiaohua", "poiDetailResult" + poiIndoorResult.describeContents());
            }

        });
        // The city comes from the current txtsite text, which reverse geocoding and station picks
        // overwrite, so results follow the last city shown.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(txtsite.getText().toString())
                .keyword(edtDetailAddress.getText().toString())
                .pageNum(0));
    }

    //让地图把marker放在中心点
    private void addTocenter(LatLng center) {
        // Creates the marker on first use, otherwise moves it, then centres the map at zoom 15;
        // unlike loadLocation it makes no reverse geocode, so the values set by the caller stand.
        if (marker == null) {
            addMarker(center);
        } else {
            marker.setPosition(center);
        }
        MapStatus mapStatus = new MapStatus.Builder()
                .target(center)
                .zoom(15)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        ignoreNextCenterChange = true;
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    //加载坐标
    private void loadLocation(LatLng latLng) {
        // Moves the marker and map to the point, then reverse geocodes it so the labels and return
        // fields describe that point.
        if (marker == null) {
            addMarker(latLng);
        }
        marker.setPosition(latLng);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(15)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
        codeToAddress(latLng);
    }

    //添加marker
    private void addMarker(LatLng latLng) {
        // Adds a new overlay each call and stores it in marker; callers call it only when marker
        // is null.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.now_location);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        marker = (Marker) baiduMap.addOverlay(option);
    }

    //初始化view
    private void initView() {
        // These extras set the line, city and station this screen works with.
        Intent intent = getIntent();
        lineId = intent.getStringExtra("lineId");
        site = intent.getStringExtra("site");
        stationId = intent.getStringExtra("stationId");
        startStationId = intent.getStringExtra("startStationId");
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        txtsite.setText(site);
        // The initialAddress and click_tag extras are used directly, so callers must always supply
        // them, with an empty initialAddress meaning no earlier choice.
        if (!intent.getStringExtra("initialAddress").equals("")) {//判断之前有没有选择过地址，若选择过地址，则地址不为空
            initialAddress = intent.getStringExtra("initialAddress");

            txtDetailPlace.setText(initialAddress);
            txtPlace.setText(initialAddress);
            // Shows the earlier address at once, then geocodes it to place the marker and fill the
            // coordinates.
            addressToCode(initialAddress);
        } else {//若之前未选择过地址，则定位到站点
            // With no earlier address, the map starts at the station given by the caller.
            queryStationLocation(stationId);
        }

        // The click_tag value "start_place" selects boarding mode with the arrow shown and the
        // site row clickable; any other value selects alighting mode and labels the end city.
        if (intent.getStringExtra("click_tag").equals("start_place")) {//判断上下车地址
            txtTitle.setText(getResources().getString(R.string.get_On_address));
            imgArrowDown.setVisibility(View.VISIBLE);
            llyoutSiteSelect.setClickable(true);
        } else {
            txtTitle.setText(getResources().getString(R.string.get_off_address));
            txtEndCity.setText(site);
        }

        // Starts the station request now, so the grid is ready before the user opens it.
        initMiddleSite();
        llyoutMap.setVisibility(View.VISIBLE);
        llyoutAddressList.setVisibility(View.GONE);

        //刷新时的效果
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pulling cannot start a refresh while the layout is disabled, so the listener below runs
        // only if it is enabled elsewhere; all it does is empty the result list.
        refreshLayout.setEnabled(false);

        //刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                data.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });

        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /*
     * 初始化中间站点
     * */
    private void initMiddleSite() {
        //RecycleView布局
        gridLayoutManager = new GridLayoutManager(this, 2);//2代表每行的列数
        // Two columns; the spacing decoration is given the same column count.
        recycleMiddleCity.setLayoutManager(gridLayoutManager);
        //设置recycleview条目之间的距离
        recycleMiddleCity.addItemDecoration(new GridSpacingItemDecoration(2, 19, false));
        //关闭嵌套滑动
        recycleMiddleCity.setNestedScrollingEnabled(false);
        /*
         * 请求中间站点
         * */
        queryMiddleSiteInfo();
    }

    /**
     * Loads the stations shown in the grid and binds a click handler that switches the city and
     * station.
     */
    private void queryMiddleSiteInfo() {
        //整理请求需要的表单参数
        Map<String, Object> params = new HashMap<>();
        String url;
        // Without a start station, all stations of the line are requested by line id and the
        // end-city row is hidden; with one, the stations after that start are requested and the
        // end-city row is shown.
        if (TextUtils.isEmpty(startStationId)) {
            txt_middle.setText("站点");
            layout_end.setVisibility(View.GONE);
            params.put("id", lineId);
            url = "line/line/start";
        } else {
            txt_middle.setText("中间站点");
            layout_end.setVisibility(View.VISIBLE);
            params.put("lineId", lineId);
            params.put("startStationId", startStationId);
            url = "line/station/line";
        }
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua站点", response);
                        final MiddleSiteBean bean = JSONObject.parseObject(response, MiddleSiteBean.class);
                        // Code "0000" fills the grid, "1401" hands off to
                        // CommonMethod.tokenTimeOut, and any other code shows the server message.
                        if (bean.getCode().equals("0000")) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                //获取中间站点列表时需过滤掉终点站
                                if (TextUtils.isEmpty(startStationId))
                                    middleSiteList.add(bean.getData().get(i));
                                else {
                                    // Only entries whose getEnd() is 0 are kept in this mode.
                                    if (bean.getData().get(i).getEnd() == 0) {
                                        middleSiteList.add(bean.getData().get(i));
                                    }
                                }
                            }
                            // The adapter is bound to middleSiteList, the list as filtered above.
                            middleSiteAdapter = new MiddleCityAdapter(FillGetOnAddressActivity.this, middleSiteList);
                            recycleMiddleCity.setAdapter(middleSiteAdapter);
                            middleSiteAdapter.notifyDataSetChanged();
                            //监听item的点击事件
                            middleSiteAdapter.setOnItemClickListener(new MiddleCityAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Puts the tapped station's city into txtsite, closes the
                                    // grid, remembers the id as middleId for confirm and loads
                                    // that station's position.
                                    txtsite.setText(middleSiteList.get(position).getCity());
                                    llyoutMiddleSiteSelect.setVisibility(View.GONE);
                                    llyoutMap.setVisibility(View.VISIBLE);
                                    middleId = middleSiteList.get(position).getId();
                                    queryStationLocation(middleSiteList.get(position).getId());
                                }
                            });
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(FillGetOnAddressActivity.this);
                        } else {
                            Toast.makeText(FillGetOnAddressActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    // Failures and errors are ignored, so the grid simply stays empty.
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

    //初始化数据
    private void initData() {

    }

    /**
     * Builds a new SuggestionSearch on each call and asks for suggestions limited to the city
     * in txtsite; suggestions without a point are skipped.
     */
    private void sugSearch() {
        mSuggestionSearch.destroy();
        mSuggestionSearch = SuggestionSearch.newInstance();
        final String keyword = edtDetailAddress.getText().toString();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                if (!keyword.equals(edtDetailAddress.getText().toString())) {
                    return;
                }

                if (suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0) {
                    for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
                        if (suggestionResult.getAllSuggestions().get(i).getPt() != null) {
                            AddressBean addressBean = new AddressBean();
                            // Detail text is city and district joined with no separator, so a city
                            // "A" and district "B" give "AB".
                            addressBean.setDetailAddress(suggestionResult.getAllSuggestions().get(i).city
                                    + suggestionResult.getAllSuggestions().get(i).district);
                            addressBean.setAddress(suggestionResult.getAllSuggestions().get(i).getKey());
                            addressBean.setLatitude(suggestionResult.getAllSuggestions().get(i)
                                    .getPt().latitude);
                            addressBean.setLongitude(suggestionResult.getAllSuggestions().get(i)
                                    .getPt().longitude);
                            data.add(addressBean);
                        }
                    }

                    // A fresh adapter over the shared list, which also holds any POI results
                    // already added.
                    adapter = new AddressListAdapter(FillGetOnAddressActivity.this, R.layout.item_address_list, data);
                    mRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (data != null && (!data.isEmpty())) {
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
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .city(txtsite.getText().toString())
                .citylimit(true)
                .keyword(edtDetailAddress.getText().toString()));
    }

    //地址转坐标
    private void addressToCode(final String adresss) {
        // Geocodes the address inside the city in txtsite; on success it asks for a reverse
        // geocode, adds a marker, centres the map and records the typed address and its
        // coordinates.
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Returns without any change when there is no result, no location or an error, so
                // the return fields stay empty.
                if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
                    return;
                }
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                double latitude = geoCodeResult.getLocation().latitude;
                double longitude = geoCodeResult.getLocation().longitude;

                LatLng latLng = new LatLng(latitude, longitude);
                codeToAddress(latLng);
                if (marker == null) {
                    addMarker(latLng);
                }
                MapStatus mapStatus = new MapStatus.Builder()
                        .target(latLng)
                        .zoom(15)
                        .build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mapStatusUpdate);

                marker.setPosition(geoCodeResult.getLocation());


                // These are set after the reverse geocode is requested, and that request answers
                // later through its own listener, which can replace these values with the nearest
                // POI.
                backPlace = adresss;
                backLatitude = String.valueOf(latitude);
                backLongitude = String.valueOf(longitude);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        mCoder.geocode((new GeoCodeOption())
                .city(txtsite.getText().toString())
                .address(adresss));
    }

    //坐标转地址
    @SuppressLint("SetTextI18n")
    private void codeToAddress(final LatLng mapStatus) {
        // Replaces the listener on each call, so only the latest request's answer is handled, and
        // looks up the address within a 500 radius of the point.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }

                Log.i("xiaohua", "地址是" + reverseGeoCodeResult.toString());

                // Also rewrites txtsite, which changes the city used by later searches and
                // geocodes.
                txtsite.setText(reverseGeoCodeResult.getAddressDetail().city);

                // A non-empty POI list supplies the first POI's name, address and coordinates; a
                // non-null but empty list leaves the return fields untouched; a null list falls
                // back to the street and the joined province, city, district, town and street,
                // with the queried point's coordinates.
                if (reverseGeoCodeResult.getPoiList() != null) {
                    if (reverseGeoCodeResult.getPoiList().size() > 0) {
                        txtPlace.setText(reverseGeoCodeResult.getPoiList().get(0).name);
                        backPlace = reverseGeoCodeResult.getPoiList().get(0).name;
                        txtDetailPlace.setText(reverseGeoCodeResult.getPoiList().get(0).getAddress());
                        backLatitude = String.valueOf(reverseGeoCodeResult.getPoiList().get(0).getLocation().latitude);
                        backLongitude = String.valueOf(reverseGeoCodeResult.getPoiList().get(0).getLocation().longitude);
                    }
                } else {
                    txtPlace.setText(reverseGeoCodeResult.getAddressDetail().street);
                    backPlace = reverseGeoCodeResult.getAddressDetail().street;
                    txtDetailPlace.setText(reverseGeoCodeResult.getAddressDetail().province
                            + reverseGeoCodeResult.getAddressDetail().city
                            + reverseGeoCodeResult.getAddressDetail().district
                            + reverseGeoCodeResult.getAddressDetail().town
                            + reverseGeoCodeResult.getAddressDetail().street);
                    backLatitude = String.valueOf(mapStatus.latitude);
                    backLongitude = String.valueOf(mapStatus.longitude);
                }
            }
        });


        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus).radius(500));
    }

    /**
     * 通过id加载坐标
     */
    private void queryStationLocation(String id) {
        // Shows the loading overlay until the station request answers.
        loadingLayout.setStatus(LoadingLayout.Loading);
        //整理请求所需要的参数
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        //开始请求
        RestClient.builder()
                .url("line/station/info")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response" + response);
                        final QueryStationLocationBean bean = JSONObject.parseObject(response, QueryStationLocationBean.class);
                        if (bean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // The location string is longitude first, then latitude: "102.7,25.0"
                            // gives latitude 25.0 and longitude 102.7.
                            String latitude = bean.getData().getLocation().split(",")[1];
                            String longitude = bean.getData().getLocation().split(",")[0];
                            LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                            // loadLocation moves the marker and map there and reverse geocodes the
                            // point, which fills the labels and return fields.
                            loadLocation(latLng);
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(FillGetOnAddressActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(FillGetOnAddressActivity.this.getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failures and errors only clear the loading overlay, and the map stays
                        // where it was.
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

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mSuggestionSearch.destroy();
        // Releases the geocoders and the search objects along with the map.
        mCoder.destroy();
        mSearch.destroy();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Clearing the reference after destroy means no later callback may use mMapView.
        mMapView = null;
    }

    /*
     * 隐藏软件盘
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, hides the keyboard when the touch falls outside the focused
        // EditText, then dispatches as usual; other actions go to the window and then to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in the window; the comparisons
     * are strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // With left 40, top 200, width 600 and height 80, right is 640 and bottom 280, so a
            // touch at (100, 250) returns false and one at (100, 300) returns true.
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
