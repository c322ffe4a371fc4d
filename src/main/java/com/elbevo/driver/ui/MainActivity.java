/*
 * Runs the driver's home screen and its navigation drawer. On creation it checks the network, asks
 * for missing permissions and registers the push intent service. It then looks up the drawer
 * header views and fires up to six POST requests: update check, device binding, driver profile,
 * earnings total, safety-quiz status and violation count. Callbacks treat response code "0000" as
 * success, and most hand "1401" to CommonMethod.tokenTimeOut. The profile response drives the
 * screen: controlServiceSwitch sets the five service flags and labels, and controlServiceShow
 * shows or hides the service tiles and drawer rows. The profile and earnings requests both write
 * the shared LoadingLayout status, so whichever answers last decides what it shows.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.DriverInfoBean;
import com.elbevo.driver.bean.VersionInfoBean;
import com.elbevo.driver.bean.WaterBillBean;
import com.elbevo.driver.beautiful.entity.CheckAnswerResult;
import com.elbevo.driver.beautiful.entity.GetViolationResult;
import com.elbevo.driver.beautiful.ui.act.AnswerActivity;
import com.elbevo.driver.beautiful.ui.act.AssetsUploadActivity;
import com.elbevo.driver.beautiful.ui.act.ViolateRegulationsActivity;
import com.elbevo.driver.database.MtSharedPreferences;
import com.elbevo.driver.dialog.PersonInfoDialog;
import com.elbevo.driver.dialog.ViolationDialog;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.netty.NettyClient;
import com.elbevo.driver.service.DemoIntentService;
import com.elbevo.driver.service.DemoPushService;
import com.elbevo.driver.utils.AppInnerDownLoder;
import com.elbevo.driver.utils.CheckNetWork;
import com.elbevo.driver.utils.CityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View references come from two sources: fields bound by ButterKnife from the activity layout, and
 * fields looked up by hand from the navigation drawer's header in initView.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    /**
     * Drawer-header rows, one per service. controlServiceShow shows or hides them, and
     * initListener opens CarInfoActivity from each.
     */
    private LinearLayout llyoutIntercityService;
    private LinearLayout llyoutMuangService;
    private LinearLayout llyoutShuntService;
    private LinearLayout llyoutAirtransportService;
    private LinearLayout llyoutCharteredService;
    private RoundedImageView imgDriverIcon;
    private TextView txtDriverName, txtPhoneNumber;
    /**
     * Switch labels in the drawer header. controlServiceSwitch gives each one either on text in
     * blue or off text in dark grey.
     */
    private TextView txtInterCitySwitch, txtMuangSwitch, txtShuntSwitch, txtAirSwitch, txtCharteredSwitch;
    /**
     * These five flags start false. They are set only by controlServiceSwitch, or cleared together
     * by initDriverInfo when the driver has no business types. Each is sent as the SERVICE_STATUS
     * extra when its drawer row is clicked.
     */
    private boolean intercityServiceStatus;//城际服务状态
    private boolean muangServiceStatus;//城内服务状态
    private boolean shuntServiceStatus;//分流服务状态
    private boolean airtransportStatus;//接送机服务状态
    private boolean CharteredServiceStatus;//包车服务状态
    private LinearLayout llyout_history, llyout_assets_upload, llyout_payment_manage;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Created the first time showAgreeDialog needs it and reused afterwards, so a repeated profile
     * load shows the same dialog instance. agreeAgreement dismisses it.
     */
    private PersonInfoDialog personInfoDialog;
    /**
     * Static count of the driver's business types. It is written only when that list is non-empty,
     * so an empty list leaves the previous value in place, and being static it outlives this
     * activity instance.
     */
    public static int driverTypeSize;
    private static boolean mBackKeyPressed;
    private boolean isAlive = false;
    /**
     * Drawer entries for records, riders and bills. Several are hidden by controlServiceShow,
     * which only ever sets them to GONE.
     */
    private LinearLayout lloutAirRecord,llyoutFrequentRiders,llyoutIntercityClasses,llyoutMuangOrders,llyoutShuntOrders,llyoutWaterBill,llyout_invoice_bill;
    private LinearLayout llyoutSetting;
    private LinearLayout llyout_violate_regulations;
    private LinearLayout llyoutOrderRecord;
    private LinearLayout llyoutZxbb;
    /**
     * Home-screen service tiles. Tapping one starts that service's work screen and finishes this
     * activity.
     */
    @BindView(R.id.llyout_intercity)
    LinearLayout llyoutIntercity;
    @BindView(R.id.llyout_muang)
    LinearLayout llyoutMuang;
    @BindView(R.id.llyout_shunt)
    LinearLayout llyoutShunt;
    @BindView(R.id.llyout_chartered)
    LinearLayout llyout_chartered;//包车服务
    @BindView(R.id.llyout_airtransport)
    LinearLayout llyout_airtransport;//接送机服务
    @BindView(R.id.txt_money)
    TextView txtMoney;//流水金额
    @BindView(R.id.txt_name)
    TextView txtName;//用户姓名

    private Class userPushService = DemoPushService.class;

    /**
     * Order matters here. Views must be bound and the header views looked up before initData,
     * whose callbacks write into them, and initListener attaches handlers to those same header
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        CheckNetWork.checkNetworkState(this);//检查网络
        initPermission();//初始化权限列表
        // Registers DemoIntentService with the push SDK's PushManager, using the application
        // context.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);//getui
        initView();
        initData();
        initListener();


    }

    /**
     * Issues the startup requests one after another without chaining any of them on another's
     * result. The loading layout's reload and click handlers call this again, which repeats every
     * request, including the update check and the quiz and violation prompts.
     */
    private void initData() {
        updateApp();//检查更新
        SharedPreferences preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String cid = preferences.getString(ConfigType.CLIENTID.name(), "");
        // The client id is read from the common preferences. When none has been stored yet, device
        // binding is skipped and is only attempted again when initData runs again.
        if (!cid.equals("")) {
            saveClientid(cid);//保存clientid
        }
        getDriverInfo();
        getWaterBillInfo();
        getAnswer();//检查答题状态
        getViolationCount();//检查违章记录数
    }
    /**
     * Only calls through to the parent. The profile is refreshed in onRestart instead.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * 检查答题状态
     */
    private void getAnswer() {
        // The request body is {"token":"<token>"}, holding the stored access token, which defaults
        // to an empty string when none is saved.
        SharedPreferences share = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String token = share.getString(ConfigType.ACCESS_TOKEN.name(), "");
        String params = "{" +
                "\"token\":" + "\"" + token + "\"" +
                "}";
        // The builder chain sets the URL, the raw JSON body and the success, failure and error
        // callbacks, then build() and post() send it. Every request in this activity follows the
        // same pattern.
        RestClient.builder()
                .url("user/safeanswer/check")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CheckAnswerResult result = JSONObject.parseObject(response, CheckAnswerResult.class);
                        // Code "0000" with data false opens AnswerActivity on top of this screen,
                        // while data true does nothing. Code "1401" goes to tokenTimeOut, and any
                        // other code is toasted. Failure and error have empty handlers, so on
                        // network problems the quiz check is simply skipped.
                        if (result.getCode().equals("0000")) {
                            //答题结果 true=已答题，否则未答题
                            boolean answered = result.isData();
                            if (!answered) {//未答题
                                startActivity(new Intent(MainActivity.this, AnswerActivity.class));
                            }
                        } else {
                            if (result.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MainActivity.this);
                            } else {
                                toast(result.getMsg());
                            }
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
     * 检查违章记录
     */
    private void getViolationCount() {
        // Uses the same token-only body as getAnswer, sent to the violation-count endpoint.
        SharedPreferences share = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String token = share.getString(ConfigType.ACCESS_TOKEN.name(), "");
        String params = "{" +
                "\"token\":" + "\"" + token + "\"" +
                "}";
        RestClient.builder()
                .url("user/car/violation/count")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        GetViolationResult violationResult = JSONObject.parseObject(response, GetViolationResult.class);
                        // A positive count shows the violation dialog; zero or a negative count
                        // shows nothing. Other error codes are toasted with the application
                        // context, and "1401" goes to tokenTimeOut.
                        if (violationResult.getCode().equals("0000")) {
                            //违章记录数
                            int violationCount = violationResult.getData().getViolationCount();
                            if (violationCount > 0){//有违章记录才展示
                                showViolationDialog();
                            }
                        } else {
                            if (violationResult.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MainActivity.this);
                            } else {
                                Toast.makeText(getApplication(), violationResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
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
     * 获取首页司机信息
     */
    private void getDriverInfo() {
        // Puts the shared loading layout into its loading state. The callbacks below move it to
        // success or error, unless getWaterBillInfo's callback writes it later.
        loadingLayout.setStatus(LoadingLayout.Loading);
        SharedPreferences share = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String token = share.getString(ConfigType.ACCESS_TOKEN.name(), "");
        String params = "{" +
                "\"token\":" + "\"" + token + "\"" +
                "}";
        RestClient.builder()
                .url("user/driver/current")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Logs the raw profile response under the tag "response".
                        Log.e("response", response);
                        DriverInfoBean driverInfoBean = JSONObject.parseObject(response, DriverInfoBean.class);
                        if (driverInfoBean.getCode().equals("0000")) {
                            // A locked account (isLocked == 1) gets the success state plus the
                            // blocking dialog from existApp. It skips saving driverId, filling the
                            // views, starting the netty client and the agreement dialog.
                            if (driverInfoBean.getData().getIsLocked() == 1) {//账号已被禁用
                                loadingLayout.setStatus(LoadingLayout.Success);
                                existApp();
                            } else {
                                // For an unlocked account the steps run in order: save driverId,
                                // fill the views, show success, start NettyClient, then show the
                                // agreement dialog if still needed. onRestart repeats this
                                // request, so these steps repeat each time the activity comes back
                                // to the front.
                                MtSharedPreferences.setData("driverId", driverInfoBean.getData().getId());
                                initDriverInfo(driverInfoBean.getData());//初始化司机数据
                                loadingLayout.setStatus(LoadingLayout.Success);//置成功状态
                                NettyClient.startClient();
                                showAgreeDialog(driverInfoBean);//协议弹窗
                            }
                        } else {
                            // Code "1401" hands over to tokenTimeOut without changing the loading
                            // layout, so it stays in its loading state. Other codes show the error
                            // state and toast the server message.
                            if (driverInfoBean.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MainActivity.this);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Error);//置失败状态
                                Toast.makeText(getApplication(), driverInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and error both show the error state, from which the
                        // reload listener calls initData.
                        loadingLayout.setStatus(LoadingLayout.Error);//置失败状态
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);//置失败状态
                    }
                })
                .build()
                .post();
    }
    /**
     * 权限须知弹窗
     *
     * @param driverInfoBean
     */
    private void showAgreeDialog(DriverInfoBean driverInfoBean) {
        // Returns at once when the profile says the driver has already agreed, so the dialog
        // appears only while agreest is false.
        boolean agreest = driverInfoBean.getData().isAgreest();
        if (agreest) {
            return;
        }
        if (personInfoDialog == null) {
            personInfoDialog = new PersonInfoDialog(this);
        }
        personInfoDialog.show();
        // The listener is attached after show(). OK sends the agreement to the server, and the
        // finish callback closes this activity.
        personInfoDialog.setOnClickListener(new PersonInfoDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                agreeAgreement();
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
    }
    /**
     * 同意权限定义协议
     */
    private void agreeAgreement() {
        // The request body is {"token":"<token>","data":{"agreest":1}}. The dialog is dismissed
        // only on code "0000"; any other code, a failure or an error leaves it open so the driver
        // can press OK again.
        SharedPreferences share = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
        String token = share.getString(ConfigType.ACCESS_TOKEN.name(), "");
        String params = "{" +
                "\"token\":" + "\"" + token + "\"" + ","
                + "\"data\":{\"agreest\":1}"
                +
                "}";
        RestClient.builder()
                .url("user/driver/agreed")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean agreeBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if ("0000".equals(agreeBean.getCode()) && personInfoDialog != null) {
                            personInfoDialog.dismiss();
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
     * 初始化司机信息
     *
     * @param data
     */
    private void initDriverInfo(DriverInfoBean.DataBean data) {
        // The avatar is loaded with Glide into both the drawer header image and the home-screen
        // icon. A null or empty avatar leaves whatever image those views already show.
        if(data.getAvatar()!=null&&!data.getAvatar().equals("")) {
            Glide.with(this).load(data.getAvatar()).into(imgDriverIcon);
            Glide.with(this).load(data.getAvatar()).into(imgIcon);
        }
        // driverMan == 1 is the only value that shows the payment-management entry in the drawer;
        // any other value hides it.
        if (data.getDriverMan() == 1) {
            llyout_payment_manage.setVisibility(View.VISIBLE);
        } else {
            llyout_payment_manage.setVisibility(View.GONE);
        }
        // A null user name falls back to a fixed app name on both the drawer header and the home
        // screen. A null phone clears the phone text.
        if (data.getUserName() != null) {
            txtDriverName.setText(data.getUserName());
            txtName.setText(data.getUserName());
        } else {
            txtDriverName.setText("云驰司机");
            txtName.setText("云驰司机");
        }
        if (data.getPhone() != null) {
            txtPhoneNumber.setText(data.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }
        // Switch states are applied before visibility, and both are reapplied on every profile
        // load.
        controlServiceSwitch(data.getCurrentType());//控制开关状态
        // With no business types, every service tile and drawer service row is hidden and all five
        // flags are cleared. This overrides whatever controlServiceSwitch has just set.
        if (data.getBusinessType().size() > 0) {//控制抽屉
            controlServiceShow(data.getBusinessType());
            driverTypeSize = data.getBusinessType().size();
        } else {
            llyoutIntercity.setVisibility(View.GONE);
            llyoutMuang.setVisibility(View.GONE);
            llyoutShunt.setVisibility(View.GONE);
            llyout_chartered.setVisibility(View.GONE);
            llyout_airtransport.setVisibility(View.GONE);
            intercityServiceStatus = false;
            muangServiceStatus = false;
            shuntServiceStatus = false;
            CharteredServiceStatus = false;
            airtransportStatus = false;
            llyoutIntercityService.setVisibility(View.GONE);
            llyoutMuangService.setVisibility(View.GONE);
            llyoutShuntService.setVisibility(View.GONE);
            llyoutCharteredService.setVisibility(View.GONE);
            llyoutAirtransportService.setVisibility(View.GONE);
        }
    }
    /**
     * 控制服务状态开启关闭
     *
     * @param currentType
     */
    private void controlServiceSwitch(int currentType) {
        // Maps currentType to flags and labels. 0 turns all five off. 1 turns on intercity and
        // chartered. 2 turns on shunt and airport pick-up. 3 turns on in-city only and leaves
        // airtransportStatus and the airport label unchanged. Any other value matches no case and
        // leaves every flag and label as it was.
        switch (currentType) {
            case 0://都关闭
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                CharteredServiceStatus=false;
                airtransportStatus=false;
                // Each label gets both a text and a colour: has_turn_on with blue for on,
                // has_turn_off with dark_grey for off.
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtAirSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtAirSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 1://开启城间
                intercityServiceStatus = true;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                CharteredServiceStatus=true;
                airtransportStatus=false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_on));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.blue));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtAirSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtAirSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 2://开启分流
                CharteredServiceStatus=false;
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = true;
                airtransportStatus=true;
                txtAirSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtAirSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 3://开启市内
                CharteredServiceStatus=false;
                intercityServiceStatus = false;
                muangServiceStatus = true;
                shuntServiceStatus = false;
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
     * 显示违章记录弹窗
     */
    private void showViolationDialog() {
        //展示违章记录
        ViolationDialog dialog = new ViolationDialog(this);
        // A new dialog is built on every call. OK opens the violation list and dismisses the
        // dialog; onFinish does nothing. The listener can use the local dialog variable because it
        // is effectively final.
        dialog.setOnClickListener(new ViolationDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                startActivity(new Intent(MainActivity.this, ViolateRegulationsActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        });
        dialog.show();
    }

    private void initView() {
        // Reads every drawer row from the NavigationView's first header view. These fields stay
        // null until this runs, so initDriverInfo, controlServiceShow and initListener must all
        // run after it.
        View headerView = navView.getHeaderView(0);//获取头布局
        llyoutIntercityService = headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = headerView.findViewById(R.id.llyout_shunt_service);
        llyoutCharteredService=headerView.findViewById(R.id.llyout_chartered_service);//包车服务
        llyoutAirtransportService=headerView.findViewById(R.id.llyout_airtransport_service);//接送机服务
        txtInterCitySwitch = headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = headerView.findViewById(R.id.txt_shunt_switch);
        txtAirSwitch=headerView.findViewById(R.id.txt_air_switch);//接送机
        txtCharteredSwitch=headerView.findViewById(R.id.txt_chartered_switch);//包车服务开关
        lloutAirRecord=headerView.findViewById(R.id.llyout_air_class);//接送机副班记录
        llyoutFrequentRiders=headerView.findViewById(R.id.llyout_frequent_riders);//常用乘车人
        llyoutIntercityClasses = headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = headerView.findViewById(R.id.llyout_shunt_order);
        llyoutWaterBill = headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = headerView.findViewById(R.id.llyout_invoice_bill);
        llyout_payment_manage = headerView.findViewById(R.id.llyout_payment_manage);
        llyoutSetting = headerView.findViewById(R.id.llyout_setting);
        llyoutOrderRecord = headerView.findViewById(R.id.llyout_order_record);
        llyoutZxbb = headerView.findViewById(R.id.llyout_frequent_zxbb);
        llyout_history = headerView.findViewById(R.id.llyout_history);
        llyout_assets_upload = headerView.findViewById(R.id.llyout_assets_upload);
        llyout_violate_regulations = headerView.findViewById(R.id.llyout_violate_regulations);
        imgDriverIcon = headerView.findViewById(R.id.rimg_driver_icon);
        txtDriverName = headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = headerView.findViewById(R.id.txt_phone_number);
    }

    private void initListener() {
        // Both the reload callback and a plain click on the loading layout rerun initData, so
        // every startup request is sent again.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });//重试按钮
        // Each home-screen tile starts its work screen and then finishes this activity, which
        // removes it from the back stack.
        llyoutIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, IntercityWorkActivity.class));
                finish();
            }
        });
        llyoutMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MuangWorkActivity.class));
                finish();
            }
        });
        llyoutShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ShuntWorkActivity.class));
                finish();
            }
        });
        llyout_chartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CharteredActivity.class));
                finish();
            }
        });
        llyout_airtransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AirActivity.class));
                finish();
            }
        });
        // The home-screen icon opens the drawer from the left edge.
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Each drawer service row opens CarInfoActivity with a service label under "SERVICE_TYPR"
        // and the matching flag under "SERVICE_STATUS". Before the first profile response arrives,
        // every flag is still false.
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
            }
        });
        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
            }
        });
        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
            }
        });
        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
            }
        });
        llyoutAirtransportService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "接送机业务");
                intent.putExtra("SERVICE_STATUS", airtransportStatus);
                startActivity(intent);
            }
        });
        // The remaining drawer rows each open one screen. The frequent-riders row also passes
        // "skip_tag" with the value "personal_center".
        lloutAirRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AirServiceRecordActivity.class));
            }
        });
        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FrequentRidersActivity.class);
                intent.putExtra("skip_tag", "personal_center");
                startActivity(intent);
            }
        });
        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HistoryOrderActivity.class));
            }
        });
        llyout_assets_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AssetsUploadActivity.class));
            }
        });
        llyout_violate_regulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ViolateRegulationsActivity.class));
            }
        });
        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, IntercityClassesRecordActivity.class));
            }
        });
        // This row has an empty click handler, so tapping it does nothing.
        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//城内订单记录
            }
        });
        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ShuntOrderRecordActivity.class));
            }
        });
        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WaterActivity.class));
            }
        });
        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, InvoiceActivity.class));
            }
        });
        llyout_payment_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PaymentAcitvity.class));
            }
        });
        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PlaceOrdersRecordActivity.class));
            }
        });
        // This row only shows a long toast saying the feature is still under development.
        llyoutZxbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "此功能正在开发中", Toast.LENGTH_LONG).show();
            }
        });
        // Opens the settings screen without finishing this one.
        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }

    /**
     * 控制服务展示
     *
     * @param businessType
     */
    private void controlServiceShow(List<String> businessType) {
        // Chooses by list size, then by whether the codes "1" and "2" are present. Size 1: "1"
        // shows intercity, "2" shows shunt, and any other code shows in-city. Size 2: if "1" is
        // present, intercity is shown, plus shunt when "2" is also present or in-city otherwise.
        // Without "1" but with "2", in-city and shunt are shown; with neither, nothing in the
        // switch changes. Sizes 3 and 4 show all three services; size 5 or more matches no case.
        switch (businessType.size()) {
            case 1:
                if ("1".equals(businessType.get(0))) {
                    llyoutIntercity.setVisibility(View.VISIBLE);
                    llyoutMuang.setVisibility(View.GONE);
                    llyoutShunt.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutAirtransportService.setVisibility(View.GONE);
                    // The record rows (in-city orders, shunt orders, intercity classes, order
                    // record) are only ever set to GONE in this method. Once a branch hides one,
                    // it stays hidden for this activity's life, even if a later profile load takes
                    // a branch that leaves it alone.
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutShunt.setVisibility(View.GONE);
                } else if ("2".equals(businessType.get(0))) {
                    llyoutIntercity.setVisibility(View.GONE);
                    llyoutMuang.setVisibility(View.GONE);
                    llyoutShunt.setVisibility(View.VISIBLE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyout_chartered.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                } else {
                    llyoutIntercity.setVisibility(View.GONE);
                    llyoutMuang.setVisibility(View.VISIBLE);
                    llyoutShunt.setVisibility(View.GONE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyout_chartered.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                }
                break;
            // Example: ["2","1"] passes the first test through get(1), then the inner test through
            // get(0). Intercity and shunt are shown and in-city is hidden.
            case 2:
                if ("1".equals(businessType.get(0)) || "1".equals(businessType.get(1))) {
                    llyoutIntercity.setVisibility(View.VISIBLE);
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                        llyoutMuang.setVisibility(View.GONE);
                        llyoutShunt.setVisibility(View.VISIBLE);
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                    } else {
                        llyoutMuang.setVisibility(View.VISIBLE);
                        llyoutShunt.setVisibility(View.GONE);
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                    }
                } else if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                    llyoutIntercity.setVisibility(View.GONE);
                    llyoutMuang.setVisibility(View.VISIBLE);
                    llyoutShunt.setVisibility(View.VISIBLE);
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyout_chartered.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                }
                break;
            case 3:
                llyoutIntercity.setVisibility(View.VISIBLE);
                llyoutMuang.setVisibility(View.VISIBLE);
                llyoutShunt.setVisibility(View.VISIBLE);
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                // Size 3 hides the chartered views and size 4 shows them, but the CityUtils check
                // below replaces both outcomes.
                llyout_chartered.setVisibility(View.GONE);
                llyoutCharteredService.setVisibility(View.GONE);
                break;
            case 4:
                llyoutIntercity.setVisibility(View.VISIBLE);
                llyoutMuang.setVisibility(View.VISIBLE);
                llyoutShunt.setVisibility(View.VISIBLE);
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyout_chartered.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                break;
        }
        //包车服务
        boolean isCha=CityUtils.isChartered(businessType);
        // Chartered and airport visibility is decided last by CityUtils from the whole list. This
        // replaces anything the switch above set for those four views, for every list size.
        if (isCha){//符合展示包车服务
            llyout_chartered.setVisibility(View.VISIBLE);
            llyoutCharteredService.setVisibility(View.VISIBLE);
        }else {
            llyout_chartered.setVisibility(View.GONE);
            llyoutCharteredService.setVisibility(View.GONE);
        }
        //接送机服务
        boolean isAir=CityUtils.isAir(businessType);
        if (isAir){//符合展示接送机服务
            llyout_airtransport.setVisibility(View.VISIBLE);
            llyoutAirtransportService.setVisibility(View.VISIBLE);
        }else {
            llyout_airtransport.setVisibility(View.GONE);
            llyoutAirtransportService.setVisibility(View.GONE);
        }
    }

    //专门用来申请危险权限的方法
    private void initPermission() {
        //接下要申请的权限
        String[] per = {
                Manifest.permission.INTERNET
                , Manifest.permission.ACCESS_NETWORK_STATE
                , Manifest.permission.MODIFY_AUDIO_SETTINGS
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_SETTINGS
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.ACCESS_WIFI_STATE
                , Manifest.permission.CHANGE_WIFI_STATE
                , Manifest.permission.BLUETOOTH
                , Manifest.permission.BLUETOOTH_ADMIN
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                , Manifest.permission.CAMERA
                , Manifest.permission.CALL_PHONE
                , Manifest.permission.REQUEST_INSTALL_PACKAGES

        };
        // Only permissions not yet granted are collected; when all are already granted, no request
        // is made. The request uses code 123, and onRequestPermissionsResult has an empty body, so
        // the user's answers are not acted on in this activity.
        List<String> permissionList = new ArrayList<>();
        for (String str : per) {
            //循环检测权限是否已经赋予,如果未赋予,则添加到集合中
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(str);
            }
        }
        // An array sized to the list lets toArray fill it directly instead of allocating another
        // one.
        String[] permission = new String[permissionList.size()];
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(permission), 123);
        }
    }

    /**
     * Empty body: the activity carries on the same way whether the user grants or denies the
     * permissions asked for in initPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * 上传 clientid 与版本号
     *
     * @param cid
     */
    private void saveClientid(String cid) {
        // versionName stays an empty string if the package lookup fails, and that value is still
        // sent.
        String versionName = "";
        try {
            PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pkg.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        params.put("appVersion", versionName);
        // Sends the push client id and app version through CommonMethod.getParams. Only "1401" is
        // acted on; other codes are only logged through the raw response, and failure and error
        // are ignored.
        RestClient.builder()
                .url("user/driver/binddevice")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driver_log", "绑定cid" + response);
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (!commonResponseBean.getCode().equals("0000")) {
                            if (commonResponseBean.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MainActivity.this);
                            }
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
     * Each return to the foreground refetches the profile, which reapplies switches and visibility
     * and can show the agreement or locked-account dialog again. The drawer is closed so the
     * screen comes back with it shut. The other startup requests are not repeated here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDriverInfo();
        mDrawerLayout.closeDrawers();//关闭抽屉
    }
    /**
     * 此方法用来检查app是不是有版本更新
     * 如有则按是否强制提示更新
     */
    private void updateApp() {
        // The request body is {"appType":"driver_android"}, serialised with Gson; no token is
        // sent.
        Map<String, String> map = new HashMap<>();
        map.put("appType", "driver_android");
        RestClient.builder()
                .url("user/app/version")
                .raw(new Gson().toJson(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driver_log", "response是" + response);
                        VersionInfoBean versionInfoBean = JSONObject.parseObject(response, VersionInfoBean.class);
                        if (versionInfoBean.getCode().equals("0000")) {
                            // The server version and the local versionName are compared part by
                            // part, with numeric parts compared as numbers. For example,
                            // "1.10" against "1.9" gives a result above 0, so an update is offered.
                            // An equal version gives 0, so no dialog is shown.
                            if (compareVersion(versionInfoBean.getData().getVersion(), packageName()) > 0) {//达到更新条件
                                // isForced == 1 shows the dialog with no cancel button; any other
                                // value shows the optional dialog.
                                if (versionInfoBean.getData().getIsForced() == 1) {//强制更新
                                    forceUpdate(versionInfoBean.getData().getDownload()
                                            , "新版本更新，想不想要试一下！");
                                } else {//非强制更新
                                    normalUpdate(versionInfoBean.getData().getDownload()
                                            , "新版本更新，想不想要试一下！");
                                }
                            }
                        } else {
                            if (versionInfoBean.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MainActivity.this);
                            } else {
                                Toast.makeText(MainActivity.this, versionInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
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
     * Splits both strings on dots and walks the longer length, padding the shorter one with "0"
     * parts, so "2.0" equals "2". Each pair is compared as integers when both parse, and otherwise
     * with String.compareTo, whose result can have any magnitude, so callers should test only the
     * sign. Example: "1.2.1" against "1.2" compares 1 with the padded 0 and returns 1.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
            } catch (NumberFormatException e) {
                // Example of the fallback: "10b" against "9" fails to parse, and the text
                // comparison of '1' with '9' gives a negative result.
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
    /**
     * 账号被禁用
     */
    private void existApp() {
        // The dialog cannot be cancelled, so the only way out is the exit button. It clears the
        // sign-in flag, access token and user name with commit(), which writes synchronously,
        // before finish() closes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("提示");
        builder.setMessage("该账号已被禁用，请联系云驰管理员");
        builder.setCancelable(false);//禁止用户取消弹窗
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出App
                SharedPreferences share = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE);
                share.edit().putBoolean(ConfigType.SIGN_TAG.name(), false)
                        .putString(ConfigType.ACCESS_TOKEN.name(), "")
                        .putString(ConfigType.USERNAME.name(), "")
                        .commit();
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * 强制更新
     *
     * @param url
     * @param updateMessage
     */
    private void forceUpdate(final String url, String updateMessage) {
        // Not cancellable and offers only the update button. setCancelable(false) is applied again
        // on the builder chain, which then creates and shows the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("云驰又更新咯！");
        builder.setMessage(updateMessage);
        builder.setCancelable(false);//禁止用户取消弹窗
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When canDownloadState reports the system download component unusable, the click
                // returns without starting a download.
                if (canDownloadState()) {
                    return;
                }
                // AppInnerDownLoder receives the server's download URL and the app's display name.
                AppInnerDownLoder.downLoadApk(MainActivity.this, url, "云驰");
            }
        }).setCancelable(false).create().show();
    }
    //系统下载管理器被禁用或无法查询时返回 true
    private boolean canDownloadState() {
        // Asks the package manager for the enabled setting of the system download provider. The
        // three disabled states, and any exception (for example when that package is not
        // installed), give true, so callers skip the download. The default or enabled state gives
        // false.
        try {
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }
    /**
     * 普通更新
     *
     * @param url
     * @param updateMessage
     */
    private void normalUpdate(final String url, String updateMessage) {
        // Uses the same download path as forceUpdate, but adds a cancel button whose handler is
        // empty. setCancelable(false) blocks closing the dialog with the back key or an outside
        // tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否更新？");
        builder.setMessage(updateMessage);
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (canDownloadState()) {

                    return;
                }
                AppInnerDownLoder.downLoadApk(MainActivity.this, url, "云驰");

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 获取司机流水
     */
    private void getWaterBillInfo() {
        // Also sets the shared loading layout to loading, so its final status depends on whether
        // this request or getDriverInfo answers last. Sends billType "0" and operatorType "0"
        // through CommonMethod.getParams.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("billType", "0");
        params.put("operatorType", "0");
        RestClient.builder()
                .url("order/shuntorder/getbillofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("driver_log", "流水" + response);
                        WaterBillBean billBean = JSONObject.parseObject(response, WaterBillBean.class);
                        // On success the total price is put into txtMoney as received. "1401" goes
                        // to tokenTimeOut without changing the loading layout. Other codes,
                        // failure and error all show the empty state, not the error state that
                        // getDriverInfo uses.
                        if (billBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            txtMoney.setText(billBean.getData().getTotalPrice() );
                        } else {
                            if (billBean.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(MainActivity.this);
                            } else {//其他错误码
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Empty);
                    }
                })
                .build()
                .post();
    }

    /**
     * Returns the versionName of this app's installed package, read through App.me() so it can be
     * called statically, or null when the lookup throws. updateApp compares the server version
     * against it.
     */
    public static String packageName() {
        String packageName = null;
        PackageManager packageManager = App.me().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(App.me().getPackageName(), 0);
            packageName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Time of the last back press that showed the exit toast, in milliseconds. Starting at 0 makes
     * the first press always show the toast.
     */
    private long firstTime = 0;

    //两次返回键间隔不超过2秒时退出
    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and stores t. A second press at t + 1500 is
        // within 2000 ms and finishes the activity, while one at t + 2500 shows the toast again
        // and stores the new time. A gap of exactly 2000 ms also finishes.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {   //如果两次按键时间间隔大于2秒，则不退出
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {                                                    //两次按键小于2秒时，退出应用
            finish();
        }
    }

    /**
     * Refresh hook overridden from the parent chain, left empty here. Reloading on this screen
     * goes through the loading layout's listeners instead.
     */
    @Override
    public void onRefresh() {

    }
}
