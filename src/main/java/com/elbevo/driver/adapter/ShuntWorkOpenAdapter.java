/*
 * Binds shunt order rows to a RecyclerView. From each row the driver can confirm boarding or
 * alighting, start driving directions in Baidu Map, or place a virtual call. The confirm methods
 * read the position that loadLocation copies from Const, post it together with shuntOrderMoreIds,
 * and on a "0000" reply call the UpdateList callback and speak a message. Each bind overwrites the
 * shared endLatitude/endLongitude and starts a reverse geocode that fills cityMap asynchronously.
 * Navigation taps later read that city by the row's "lat_lng" key. setUpdateList must be called
 * before any confirm succeeds.
 */
package com.elbevo.driver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.bean.ShuntWorkOpenDetailBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.Utils;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's list and LoadingLayout are held by reference, so rows and the loading spinner are
 * shared with the hosting screen.
 */
public class ShuntWorkOpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShuntWorkOpenDetailBean.DataBean.OrderDetailsBean> list;
    private Activity mContext;
    private LoadingLayout loadingLayout;

    //当前位置
    private double startLatitude;
    /**
     * startLatitude, startLongitude and address hold the driver's position as copied from Const by
     * loadLocation. They are sent in the confirm requests and used as the navigation origin.
     */
    private double startLongitude;
    private String address;

    //用来保存目的地
    private String endLatitude;
    /**
     * The destination is kept as the two text parts of a row's addressLocation. It is shared by
     * all rows, and only getCity reads it, right after onBindViewHolder sets it.
     */
    private String endLongitude;

    /**
     * Sent unchanged as "shuntOrderMoreIds" in both the board and alight requests.
     */
    private String shuntOrderMoreIds;
    /**
     * Maps a destination key "lat_lng" to the city from reverse geocoding. Rows with the same
     * destination share one entry, and a later result overwrites an earlier one.
     */
    private Map<String, String> cityMap = new HashMap<>();

    //语音播报
    private SyntheticVoice syntheticVoice = new SyntheticVoice();

    //行程状态
    private static final String ONTRIP = "行程中";
    /**
     * These labels are compared against getShuntOrderStatus in onBindViewHolder. A status matching
     * none of them leaves the confirm button with whatever the reused holder last had.
     */
    private static final String BEFORE_TRIP = "未出行";
    private static final String AFTER_TRIP = "已结束";

    public ShuntWorkOpenAdapter(Activity mContext, List<ShuntWorkOpenDetailBean.DataBean.OrderDetailsBean> list, String shuntOrderMoreIds, LoadingLayout loadingLayout) {
        this.shuntOrderMoreIds = shuntOrderMoreIds;
        this.loadingLayout = loadingLayout;
        this.mContext = mContext;
        this.list = list;
    }

    //确认上车 参数：分流乘车单id
    private void confirmGetOn(final String orderOneId, final String tailNumber) {
        // Refreshes the position first so that the empty-address check below sees the latest
        // Const.ADDRESS.
        loadLocation();
        loadingLayout.setStatus(LoadingLayout.Loading);
        // TextUtils.isEmpty treats null and "" alike. In either case no request is sent and the
        // spinner is turned off again.
        if (TextUtils.isEmpty(address)) {
            loadingLayout.setStatus(LoadingLayout.Success);
            Toast.makeText(mContext, "获取定位失败，请检查网络后再尝试确认上车！", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> beans = new HashMap<>();
            beans.put("shuntOrderMoreIds", shuntOrderMoreIds);
            beans.put("shuntOrderOneId", orderOneId);
            beans.put("aboardAddress", address);
            // Latitude comes first and is joined by a comma; for example 31.2 and 121.5 give
            // "31.2,121.5". Row locations use "_" instead.
            beans.put("aboardLocation", startLatitude + "," + startLongitude);
            // The map is posted as a raw body built by CommonMethod.getParams. The failure and
            // error callbacks only switch the spinner back to Success.
            RestClient.builder()
                    .url("order/shuntorder/determineaboard")
                    .raw(CommonMethod.getParams(beans))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                            // Code "0000" is the success path. It needs updateList to have been
                            // set, since update() is called with no null check.
                            if (commonResponseBean.getCode().equals("0000")) {
                                updateList.update();
                                Toast.makeText(mContext, String.valueOf(commonResponseBean.getData()), Toast.LENGTH_SHORT).show();
                                // tailNumber is the last four characters of the rider's phone, for
                                // example "13800001234" gives "1234". It is spoken through
                                // syntheticVoice.
                                String content = "接到尾号" + tailNumber + "的用户，欢迎乘坐安程出行分流专车，请系好安全带，车内请不要吸烟，安程邀您共同创建无烟环境。";
                                syntheticVoice.syntheticVoice(content, mContext);
                            } else if (commonResponseBean.getCode().equals("1401")) {
                                // Code "1401" is handed to CommonMethod.tokenTimeOut, and the
                                // spinner state is left unchanged here.
                                CommonMethod.tokenTimeOut(mContext);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                Toast.makeText(mContext, commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
    }

    //确认下车 参数：分流乘车单id
    private void confirmGetOff(final String orderOneId) {
        // Unlike confirmGetOn, this sends the request even when address is empty. It posts the
        // position as "debusAddress" and "debusLocation".
        loadLocation();
        loadingLayout.setStatus(LoadingLayout.Loading);
        HashMap<String, Object> beans = new HashMap<>();
        beans.put("shuntOrderMoreIds", shuntOrderMoreIds);
        beans.put("shuntOrderOneId", orderOneId);
        beans.put("debusAddress", address);
        beans.put("debusLocation", startLatitude + "," + startLongitude);
        RestClient.builder()
                .url("order/shuntorder/debusaboard")
                .raw(CommonMethod.getParams(beans))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            //重新加载界面
                            updateList.update();

                            Toast.makeText(mContext, String.valueOf(commonResponseBean.getData()), Toast.LENGTH_SHORT).show();
                            String content = "已到达目的地，欢迎您再次乘坐安程出行分流专车，下车时请带好随身物品，开门请注意后方来车，谢谢您的乘坐，再会！";
                            syntheticVoice.syntheticVoice(content, mContext);
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(mContext);
                        } else {
                            Toast.makeText(mContext, commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    //上下车确认成功后，更新页面数据
    public interface UpdateList {
        /**
         * Called after a board or alight request returns code "0000", so the host can reload the
         * rows.
         */
        void update();
    }

    public void setUpdateList(UpdateList updateList) {
        this.updateList = updateList;
    }

    /**
     * Stays null until setUpdateList is called.
     */
    private UpdateList updateList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new holder is inflated with no parent. Its views are looked up once, in MyHolder.
        View view = View.inflate(mContext, R.layout.item_shunt_work_open, null);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;

        // Copies the latest position from Const on every bind; the confirm calls read it again
        // when the button is tapped.
        loadLocation();

        // addressLocation is read as "lat_lng", for example "30.5_114.3" gives "30.5" and "114.3".
        // With null or fewer than two parts, the values from the previously bound row stay in
        // place.
        if (list.get(position).getAddressLocation() != null) {
            if (list.get(position).getAddressLocation().split("_").length > 1) {
                endLatitude = list.get(position).getAddressLocation().split("_")[0];
                endLongitude = list.get(position).getAddressLocation().split("_")[1];
            }
        }

        // Must run after endLatitude and endLongitude are set, since the reverse lookup reads
        // them. The result fills cityMap asynchronously, so a navigation tap made before the
        // callback arrives has no city for that row and passes null.
        getCity();

        // For order type "接", the station is shown as the end and the rider's address as the
        // start. Any other type swaps them, and a missing station name shows the address in both
        // fields.
        if (list.get(position).getVicinageStationName() != null) {
            if ("接".equals(list.get(position).getOrderType())) {
                myHolder.txtEndPlace.setText(list.get(position).getVicinageStationName());
                myHolder.txtStartPlace.setText(list.get(position).getAddress());
            } else {
                myHolder.txtStartPlace.setText(list.get(position).getVicinageStationName());
                myHolder.txtEndPlace.setText(list.get(position).getAddress());
            }
        } else {
            myHolder.txtStartPlace.setText(list.get(position).getAddress());
            myHolder.txtEndPlace.setText(list.get(position).getAddress());
        }

        myHolder.txtStation.setText(list.get(position).getShiftName());
        myHolder.txtTime.setText("班次时间：" + list.get(position).getShiftTime());

        // A switch on a String throws NullPointerException when getShuntOrderStatus returns null.
        switch (list.get(position).getShuntOrderStatus()) {
            case BEFORE_TRIP:
                myHolder.txtConfirm.setText(mContext.getResources().getString(R.string.confirm_get_on));
                myHolder.txtConfirm.setBackground(myHolder.confirmBackground);
                myHolder.txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the length is checked: exactly 11 characters are required before
                        // the last four become the tail number.
                        String phone = list.get(position).getUserPhoneNum();
                        if (phone.length() == 11) {
                            String tailNumber = phone.substring(phone.length() - 4);
                            confirmGetOn(list.get(position).getOrderId(), tailNumber);
                        } else {
                            Toast.makeText(mContext, "手机号码不正确，请联系客服修改正确的手机号码！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case ONTRIP:
                myHolder.txtConfirm.setText(mContext.getResources().getString(R.string.confirm_get_off));
                myHolder.txtConfirm.setBackground(myHolder.confirmBackground);
                myHolder.txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Alighting has no phone check and passes only the order id.
                        confirmGetOff(list.get(position).getOrderId());
                    }
                });
                break;
            case AFTER_TRIP:
                myHolder.txtConfirm.setText(mContext.getResources().getString(R.string.has_confirm_get_off));
                // This case blanks the background; the other trip cases restore the holder's
                // original one.
                myHolder.txtConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.bg_null));
                // An ended trip sends no request; a tap only shows a repeat-operation toast.
                myHolder.txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, "已确认下车，请勿重复操作！", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }

        // The origin is the position from the most recent loadLocation, which may come from a
        // later bind or confirm rather than from this row's bind.
        myHolder.txtNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Baidu Map must be installed, because the intent built in openBaiduMap targets
                // its package explicitly.
                if (isAvilible(mContext, "com.baidu.BaiduMap")) {
                    // The destination is the tapped row's own location, "latitude_longitude".
                    String location = list.get(position).getAddressLocation();
                    String[] end = location == null ? new String[0] : location.split("_");
                    if (end.length > 1) {
                        // The city key is rebuilt from the same two parts that getCity used. If
                        // that row's lookup has not returned, cityMap.get gives null.
                        openBaiduMap(startLatitude, startLongitude, address, end[0], end[1], list.get(position).getAddress(), cityMap.get(end[0] + "_" + end[1]));
                    }
                } else {
                    Toast.makeText(mContext, "请去应用商店下载百度地图App！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        myHolder.txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //虚拟呼叫
                Utils.virtualCall(mContext, list.get(position).getOrderId(), "order/phonevirtual/shuntorder");

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per element of the shared list.
        return list.size();
    }

    //启动百度地图 参数：起点纬度，经度，地址，终点纬度，经度，地址，城市
    private void openBaiduMap(double x1, double y1, String locationCity, String x2, String y2, String destinationCity, String region) {
        try {
            Intent intent = Intent.parseUri(getBaiduMapUri(String.valueOf(x1), String.valueOf(y1), locationCity, x2, y2, destinationCity, region, ""), 0);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //百度地图路径
    private static String getBaiduMapUri(String originLatitude, String originLongitude, String originName,
                                         String destinationLatitude, String destinationLongitude, String destinationName,
                                         String region, String src) {
        // Positional arguments fill the template in order: origin lat, lng and name, then
        // destination lat, lng and name, then region and src. For example origin 31.2,121.5 yields
        // "origin=latlng:31.2,121.5|name:…".
        return String.format("intent://map/direction?" +
                        "origin=latlng:%1$s,%2$s|name:%3$s&" +
                        "destination=latlng:%4$s,%5$s|name:%6$s&" +
                        "mode=driving&" +
                        "region=%7$s&" +
                        "src=%8$s#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end",
                originLatitude, originLongitude, originName,
                destinationLatitude, destinationLongitude, destinationName,
                region, src);
    }


    //拨打电话
    @SuppressLint("MissingPermission")
    private void callPhone(String phoneNum) {
        // ACTION_CALL dials at once without a confirmation screen and needs the CALL_PHONE
        // permission at runtime. The lint check for that is suppressed above.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    //获取定位
    private void loadLocation() {
        // Const is read, not observed, so these values are only as fresh as the last write to
        // Const.
        startLatitude = Const.LATITUDE;
        startLongitude = Const.LONGITUDE;
        address = Const.ADDRESS;
    }

    //逆地理编码获取城市
    private void getCity() {
        // The key is captured before the asynchronous lookup, so a later bind that changes
        // endLatitude does not change where this result is stored.
        final String key = endLatitude + "_" + endLongitude;
        // Each bind creates its own GeoCoder and listener.
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Failed or empty lookups are ignored, and the row keeps no city.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                } else {
                    reverseGeoCodeResult.getAddress();
                    // Stores the city under this row's destination key, where the navigation click
                    // looks it up.
                    cityMap.put(key, reverseGeoCodeResult.getAddressDetail().city);
                }
            }
        });
        // With no destination known yet, no lookup is sent and the row gets no city.
        // Double.valueOf throws if either part is not a number.
        if (endLatitude != null && endLongitude != null) {
            LatLng point = new LatLng(Double.valueOf(endLatitude), Double.valueOf(endLongitude));
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point).radius(500));
        }

    }

    //判断是否安装了指定应用
    private boolean isAvilible(Context context, String packageName) {
        // Builds a list of every installed package name and checks for membership. A null package
        // list gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String name = pinfo.get(i).packageName;
                pName.add(name);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Caches the row's views so that each bind only sets text, backgrounds and listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView txtStartPlace;
        private TextView txtEndPlace;
        private TextView txtNavigation;
        private TextView txtCall;
        private TextView txtStation;
        private TextView txtTime;
        private TextView txtConfirm;
        private LinearLayout llyoutStation;
        private Drawable confirmBackground;

        MyHolder(View view) {
            super(view);

            txtStartPlace = view.findViewById(R.id.txt_item_start_place);
            txtEndPlace = view.findViewById(R.id.txt_item_end_place);
            txtNavigation = view.findViewById(R.id.txt_item_navigation);
            txtCall = view.findViewById(R.id.txt_item_call);
            txtStation = view.findViewById(R.id.txt_item_station);
            txtTime = view.findViewById(R.id.txt_item_time);
            txtConfirm = view.findViewById(R.id.txt_item_confirm);
            // Taken at construction, before any bind can replace the background, so it keeps the
            // layout's own drawable.
            confirmBackground = txtConfirm.getBackground();
            llyoutStation = view.findViewById(R.id.llyout_item_station);
        }
    }
}
