/*
 * Shows the cars available for one service type and lets the driver bind one of them or flip that
 * service's on/off switch. The intent supplies a service label and a starting switch state, and
 * initView turns the label into a business code in workStatus that every later request sends.
 * initData shows the loading state and posts the car-list request. Its success callback fills the
 * RecyclerView and sends item clicks to bindCar, which closes the screen once the server replies
 * "0000". The switch calls changeServiceSwitch, which changes the drawable and serviceStatus only
 * after a "0000" reply, so the shown state follows the server and not the checkbox.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CarInfoRecyclerAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CarInfoBean;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state across launches: every value comes from the intent extras or from server replies
 * during this instance's life.
 */
public class CarInfoActivity extends AppCompatActivity {
    @BindView(R.id.cbx_switch)
    CheckBox cbxSwitck;
    @BindView(R.id.my_recycler)
    RecyclerView myRecycler;
    @BindView(R.id.txt_service_type)
    TextView txtServiceType;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Declared as LinearLayoutManager but holds the GridLayoutManager built in initView; this
     * works because GridLayoutManager extends LinearLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;
    private CarInfoRecyclerAdapter mAdapter;
    /**
     * On/off state that the switch's background drawable shows. It starts from the SERVICE_STATUS
     * extra and flips only when changeServiceSwitch gets a "0000" reply.
     */
    private boolean serviceStatus;
    private String serviceType;
    /**
     * Business code derived from serviceType in initView. getCarInfo sends it as "businessType"
     * and changeServiceSwitch sends it as "workStatus".
     */
    private String workStatus;
    /**
     * Intent extra keys; callers must use these exact strings, spelling included, or initView
     * reads null and false.
     */
    public final static String SERVICE_TYPR = "SERVICE_TYPR";
    public final static String SERVICE_STATUS = "SERVICE_STATUS";
    /**
     * 城际服务
     */
    public static final String INTERCITY_SERVICE = "城际服务";
    /**
     * 城内服务
     */
    public static final String MUANG_SERVICE = "城内服务";
    /**
     * 包车服务
     */
    public static final String Chartered_SERVICE = "包车服务";
    /**
     * 分流服务
     */
    public static final String SHUNT_SERVICE = "分流服务";
    /**
     * 接送机业务
     */
    public static final String AIR_SERVICE = "接送机业务";

    /**
     * Rows handed to the adapter; each successful list response's data is appended here before a
     * new adapter is built over it.
     */
    private List<CarInfoBean.DataBean> carInfoList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Reload from the LoadingLayout's error or empty view repeats the whole list request through
     * initData.
     */
    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });

        cbxSwitck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both check states send the same request; the direction of the change is taken
                // later from serviceStatus, not from isChecked.
                if (isChecked){
                    changeServiceSwitch();
                }else {
                    changeServiceSwitch();
                }
            }
        });
    }

    /**
     * Maps the service label to its code; for example "城内服务" shows that label and sets workStatus
     * to "3". Any label that matches none of the first four, AIR_SERVICE included, falls to the
     * last branch and gets "5".
     */
    private void initView() {
        Intent intent = this.getIntent();
        //服务类型
        serviceType = intent.getStringExtra(SERVICE_TYPR);
        // equals is called on the extra itself, so the caller must always supply SERVICE_TYPR.
        if(serviceType.equals(INTERCITY_SERVICE)){
            txtServiceType.setText(INTERCITY_SERVICE);
            workStatus="1";
        }else if(serviceType.equals(MUANG_SERVICE)) {
            txtServiceType.setText(MUANG_SERVICE);
            workStatus="3";
        }else if(serviceType.equals(Chartered_SERVICE)){
            txtServiceType.setText(Chartered_SERVICE);
            workStatus="4";
        }else if(serviceType.equals(SHUNT_SERVICE)){
            txtServiceType.setText(SHUNT_SERVICE);
            workStatus="2";
        }else {
            txtServiceType.setText(AIR_SERVICE);
            workStatus="5";
        }
        txtTitle.setText(this.getResources().getString(R.string.car_info));
        // A span count of 1 lays the cars out as a single vertical column.
        linearLayoutManager = new GridLayoutManager(this, 1);
        myRecycler.setLayoutManager(linearLayoutManager);

        // With no extra the default is false, so the switch starts with the turn_off drawable. The
        // state is shown only through the background, not through the checkbox's checked flag.
        serviceStatus = intent.getBooleanExtra(SERVICE_STATUS,false);
        if(serviceStatus){
            cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_on));
        }else {
            cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_off));
        }
    }

    private void initData() {
        // Loading is shown first so the reply callbacks can move it to Success, Empty or Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        getCarInfo();
    }

    /**
     * Posts businessType to user/driver/businesscar. A "0000" reply with rows fills the list and
     * shows Success; "0000" with no rows, or any code other than "1401", shows Empty; "1401" goes
     * to CommonMethod.tokenTimeOut.
     */
    private void getCarInfo() {
        Map<String,Object> map=new HashMap<>();
        map.put("businessType",workStatus);
        RestClient.builder()
                .url("user/driver/businesscar")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CarInfoBean bean = JSONObject.parseObject(response,CarInfoBean.class);
                        if(bean.getCode().equals("0000")){
                            if(bean.getData().size()>0){
                                carInfoList.addAll(bean.getData());
                                // A fresh adapter is built for each successful response, and the
                                // click listener is attached to that new instance.
                                mAdapter =new CarInfoRecyclerAdapter(CarInfoActivity.this,carInfoList,serviceType);
                                myRecycler.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setOnItemClickListener(new CarInfoRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int pos) {
                                        loadingLayout.setStatus(LoadingLayout.Loading);
                                        // The clicked position is looked up in this response's
                                        // data, not in carInfoList. Loading stays on screen until
                                        // bindCar's reply changes it.
                                        bindCar(bean.getData().get(pos).getCarId());
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(CarInfoActivity.this);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failure and server error both show Error, whose reload view
                        // calls initData again.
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
     * Posts the chosen carId to user/driver/car. On "0000" it shows a toast, sets Success and
     * finishes, which returns to the screen that launched this one. Other codes show the server's
     * message or, for "1401", call CommonMethod.tokenTimeOut. Failure and error are logged and shown.
     */
    private void bindCar(String carId) {
        Map<String,Object> map=new HashMap<>();
        map.put("carId",carId);
        RestClient.builder()
                .url("user/driver/car")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CommonResponseBean bean = JSONObject.parseObject(response,CommonResponseBean.class);
                        if(bean.getCode().equals("0000")){
                            Toast toast=Toast.makeText(CarInfoActivity.this,"绑定车辆成功！", Toast.LENGTH_SHORT);
                            toast.show();
                            loadingLayout.setStatus(LoadingLayout.Success);
                            finish();
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(CarInfoActivity.this);
                        }else {
                            Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("driverlog", "onFailure: ");
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(getApplication(),"请求失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("driverlog", "onIError: " +msg);
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(getApplication(),msg,Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * Sends the current workStatus to user/driver/business. The request carries no on or off
     * value; the reply decides only whether the local state flips.
     */
    private void changeServiceSwitch(){
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> map=new HashMap<>();
        map.put("workStatus",workStatus);
        RestClient.builder()
                .url("user/driver/business")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final CommonResponseBean bean = JSONObject.parseObject(response,CommonResponseBean.class);
                        if(bean.getCode().equals("0000")){
                            // Flips relative to the current flag: if serviceStatus is true, the
                            // switch shows turn_off and the flag becomes false, and the reverse.
                            if(serviceStatus){
                                cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_off));
                                serviceStatus=false;
                            }else {
                                cbxSwitck.setBackground(getResources().getDrawable(R.mipmap.turn_on));
                                serviceStatus=true;
                            }
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(CarInfoActivity.this);
                        }else {
                            Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("driverlog", "onFailure: ");
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(getApplication(),"请求失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("driverlog", "onIError: " +msg);
                        loadingLayout.setStatus(LoadingLayout.Success);
                        Toast.makeText(getApplication(),msg,Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    /**
     * Bound to the img_back view through the binding class, which calls this on click.
     */
    @OnClick(R.id.img_back)
    void back() {
        finish();
    }
}
