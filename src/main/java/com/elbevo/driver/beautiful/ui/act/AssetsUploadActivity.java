/*
 * Shows the driver's document-upload screen: it loads the driver profile from the server, shows
 * the review status, and lets the driver open one upload screen per document and then submit all
 * image URLs together. Image URLs reach the screen two ways: getUserInfo seeds them from the
 * profile through setImageData, and EventBus events received while the activity is registered
 * overwrite them. setUploadState sets the status badge and row labels from the profile status, and
 * updateUploadStatus then marks rows as done as events arrive. submitAssets checks that every URL
 * is present, posts them, and on success reloads the profile so the badge and labels refresh. The
 * profile must be loaded before any row is clicked, because every click handler reads mData.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.beautiful.commom.mvp.view.act.BeautifulActivity;
import com.elbevo.driver.beautiful.commom.utils.GlideUtil;
import com.elbevo.driver.beautiful.entity.DriverInfoResult;
import com.elbevo.driver.beautiful.entity.SuccessResult;
import com.elbevo.driver.beautiful.entity.event.DriverCarEvent;
import com.elbevo.driver.beautiful.entity.event.DriverCardEvent;
import com.elbevo.driver.beautiful.entity.event.DriverEvent;
import com.elbevo.driver.beautiful.entity.event.DriverLicenseEvent;
import com.elbevo.driver.beautiful.entity.event.DriverQualEvent;
import com.elbevo.driver.beautiful.entity.event.IdCardEvent;
import com.elbevo.driver.beautiful.entity.event.MotorVehicleEvent;
import com.elbevo.driver.beautiful.entity.event.PolicyEvent;
import com.elbevo.driver.beautiful.entity.event.TransportEvent;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CircleImageView;
import com.elbevo.driver.utils.PermissionApplyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetsUploadActivity extends BeautifulActivity {

    private static final String TAG = "AssetsUploadActivity";

    @BindView(R.id.btn_submit)
    Button btnSubmitView;
    @BindView(R.id.ll_loading_layout)
    LoadingLayout llLoadingLayout;
    @BindView(R.id.tv_status)
    TextView tvStatusView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_driver)
    TextView tvDriverView;
    @BindView(R.id.tv_policy)
    TextView tvPolicyView;
    @BindView(R.id.tv_people_card)
    TextView tvPeopleCardView;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatarView;
    @BindView(R.id.tv_driver_card)
    TextView tvDriverCardView;
    @BindView(R.id.tv_username)
    TextView tvUsernameView;
    @BindView(R.id.tv_id)
    TextView tvIdView;
    @BindView(R.id.tv_license_card)
    TextView tvLicenseCardView;
    @BindView(R.id.tv_motor_vehicle)
    TextView tvMotorVehicleView;
    @BindView(R.id.tv_id_card)
    TextView tvIdCardView;
    @BindView(R.id.tv_transport)
    TextView tvTransportView;
    @BindView(R.id.tv_driver_qual)
    TextView tvDriverQualView;

    /**
     * Kept so the anonymous network callbacks can pass the activity to the avatar loader and to
     * CommonMethod.tokenTimeOut.
     */
    private Activity self = this;
    /**
     * Profile from the last successful getUserInfo call, or null before it. updateUploadStatus
     * treats null as "not loaded yet", and the click handlers read its status to choose edit mode.
     */
    private DriverInfoResult.DataBean mData;
    /**
     * Current URL for each document. These start empty, are filled from the server profile by
     * setImageData, are replaced by the matching event, and are what submitAssets validates and
     * sends and what the click handlers pass to the upload screens. Z and F hold the two sides,
     * and Url1 to Url3 the three policy images.
     */
    private String mDriverUrl = "";
    private String mDriverCarUrl = "";
    private String mDriverCardUrlZ = "";
    private String mDriverCardUrlF = "";
    private String mIdCardUrlZ = "";
    private String mIdCardUrlF = "";
    private String mTransportUrl = "";
    private String mDriverQualUrl = "";
    private String mPolicyUrl1 = "";
    private String mPolicyUrl2 = "";
    private String mPolicyUrl3 = "";
    private String mMotorVehicleUrlZ = "";
    private String mMotorVehicleUrlF = "";
    private String mDriverLicenseUrlZ = "";
    private String mDriverLicenseUrlF = "";
    /**
     * Copies written only by the event handlers and never from the server profile, so a non-empty
     * value means an image for that row arrived by event since this activity registered.
     * updateUploadStatus reads only these. The ones without an initializer start null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    private String mDriverUrl_ = "";
    private String mDriverCarUrl_ = "";
    private String mDriverCardUrlZ_ = "";
    private String mDriverCardUrlF_ = "";
    private String mIdCardUrlZ_ = "";
    private String mIdCardUrlF_ = "";
    private String mTransportUrl_;
    private String mDriverQualUrl_;
    private String mPolicyUrl1_;
    private String mPolicyUrl2_;
    private String mPolicyUrl3_;
    private String mMotorVehicleUrlZ_;
    private String mMotorVehicleUrlF_;
    private String mDriverLicenseUrlZ_;
    private String mDriverLicenseUrlF_;
    /**
     * Replaced on every onResume, so onRequestPermissionsResult forwards each result to the helper
     * that made the latest request.
     */
    private PermissionApplyUtil permissionApplyUtil;

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_assets_upload;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEvent handlers receive events
        // only while this activity exists.
        EventBus.getDefault().register(this);

        txtTitle.setText("资料上传");
    }

    /**
     * Forwards permission results to the helper. The null check covers a result arriving before
     * onResume has created one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionApplyUtil != null) {
            permissionApplyUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so a permission denied earlier is asked for again
        // when the driver comes back to this screen.
        checkPermission();
    }

    @Override
    public void initListener() {
        super.initListener();

        // The retry view appears after getUserInfo sets the Error status. Reload switches back to
        // Loading and repeats the same request.
        llLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoadingLayout.setStatus(LoadingLayout.Loading);
                getUserInfo();
            }
        });
    }

    /**
     * Asks for storage read/write and camera permission, each with a label passed to
     * PermissionApplyUtil. The result listener is empty, so a denial doesn't stop the screen from
     * loading or working.
     */
    private void checkPermission() {
        List < PermissionApplyUtil.PermissionData > list = new ArrayList < > ();
        list.add(new PermissionApplyUtil.PermissionData(Manifest.permission.WRITE_EXTERNAL_STORAGE, ""
                + "写存储"));
        list.add(new PermissionApplyUtil.PermissionData(Manifest.permission.READ_EXTERNAL_STORAGE, ""
                + "读存储"));
        list.add(new PermissionApplyUtil.PermissionData(Manifest.permission.CAMERA, "拍照"));
        permissionApplyUtil = new PermissionApplyUtil(this, list);
        permissionApplyUtil.setOnPermissionRequestResultListener(new PermissionApplyUtil.OnPermissionRequestResultListener() {
            @Override
            public void permissionRequestResult(boolean result) {
            }
        });
        permissionApplyUtil.apply();
    }

    /**
     * Each handler below copies the URLs from its event into both the submit field and the
     * underscore field, then refreshes the row labels. Threading mode MAIN puts the handlers on
     * the UI thread, so they can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventA(DriverEvent event) {
        mDriverUrl = event.getDriverUrl();
        mDriverUrl_ = event.getDriverUrl();

        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventB(DriverCarEvent event) {
        mDriverCarUrl = event.getDriverCarUrl();
        mDriverCarUrl_ = event.getDriverCarUrl();

        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventC(DriverCardEvent event) {
        mDriverCardUrlZ = event.getDriverCardUrlZ();
        mDriverCardUrlZ_ = event.getDriverCardUrlZ();
        mDriverCardUrlF = event.getDriverCardUrlF();
        mDriverCardUrlF_ = event.getDriverCardUrlF();

        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventD(IdCardEvent event) {
        mIdCardUrlZ = event.getIdCardUrlZ();
        mIdCardUrlZ_ = event.getIdCardUrlZ();
        mIdCardUrlF = event.getIdCardUrlF();
        mIdCardUrlF_ = event.getIdCardUrlF();

        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventE(TransportEvent event) {
        mTransportUrl = event.getTransportUrl();
        mTransportUrl_ = event.getTransportUrl();

        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventF(DriverQualEvent event) {
        mDriverQualUrl = event.getDriverQualUrl();
        mDriverQualUrl_ = event.getDriverQualUrl();

        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventG(DriverLicenseEvent event) {
        mDriverLicenseUrlZ = event.getDriverLicenseUrlZ();
        mDriverLicenseUrlZ_ = event.getDriverLicenseUrlZ();
        mDriverLicenseUrlF = event.getDriverLicenseUrlF();
        mDriverLicenseUrlF_ = event.getDriverLicenseUrlF();

        updateUploadStatus();
    }

    /**
     * A policy event replaces all three policy URLs at once, even if only some are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventH(PolicyEvent event) {
        mPolicyUrl1 = event.getPolicyUrl1();
        mPolicyUrl1_ = event.getPolicyUrl1();
        mPolicyUrl2 = event.getPolicyUrl2();
        mPolicyUrl2_ = event.getPolicyUrl2();
        mPolicyUrl3 = event.getPolicyUrl3();
        mPolicyUrl3_ = event.getPolicyUrl3();
        updateUploadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventI(MotorVehicleEvent event) {
        mMotorVehicleUrlZ = event.getMotorVehicleUrlZ();
        mMotorVehicleUrlZ_ = event.getMotorVehicleUrlZ();
        mMotorVehicleUrlF = event.getMotorVehicleUrlF();
        mMotorVehicleUrlF_ = event.getMotorVehicleUrlF();

        updateUploadStatus();
    }

    /**
     * Each row handler below works the same way: status "1" opens the upload screen read-only, and
     * any other value, including an empty status (treated as -1), opens it editable. For example,
     * status "2" gives is_editor true and "1" gives false. The current URLs go in as url_1, url_2
     * and url_3, in the same order submitAssets sends them.
     */
    @OnClick(R.id.tv_driver)
    public void uploadDriverCard() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        // mData must already be loaded here. An empty status maps to -1, which counts as editable.
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        bundle.putString("url_1", mDriverUrl);
        startActivity(UploadDriverActivity.class, bundle);
    }

    @OnClick(R.id.tv_people_card)
    public void gotoPeopleCarView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        // Carries the group photo URL, which is what the people-card row stands for.
        bundle.putString("url_1", mDriverCarUrl);
        startActivity(UploadDriverCarActivity.class, bundle);
    }

    @OnClick(R.id.tv_driver_card)
    public void gotoDriverCardView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        // The driver-card row carries the driving-licence pair (Z first, then F), the same pair
        // the server sends as drivingLicenceImgs.
        bundle.putString("url_1", mDriverCardUrlZ);
        bundle.putString("url_2", mDriverCardUrlF);
        startActivity(UploadDriverCardActivity.class, bundle);
    }

    @OnClick(R.id.tv_license_card)
    public void gotoLicenseView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        // The license-card row carries the vehicle-licence pair, the same pair the server sends as
        // vehicleLicenceImgs.
        bundle.putString("url_1", mDriverLicenseUrlZ);
        bundle.putString("url_2", mDriverLicenseUrlF);
        startActivity(UploadDrivingLicenseActivity.class, bundle);
    }

    @OnClick(R.id.tv_id_card)
    public void gotoIdCardView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        bundle.putString("url_1", mIdCardUrlZ);
        bundle.putString("url_2", mIdCardUrlF);
        startActivity(UploadIdCardActivity.class, bundle);
    }

    @OnClick(R.id.tv_policy)
    public void gotoPolicyView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        // All three policy URLs are passed, even empty ones, so the upload screen gets every slot.
        bundle.putString("url_1", mPolicyUrl1);
        bundle.putString("url_2", mPolicyUrl2);
        bundle.putString("url_3", mPolicyUrl3);
        startActivity(UploadPolicyActivity.class, bundle);
    }

    @OnClick(R.id.tv_transport)
    public void gotoTransportView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        bundle.putString("url_1", mTransportUrl);
        startActivity(UploadTransportActivity.class, bundle);
    }

    @OnClick(R.id.tv_motor_vehicle)
    public void gotoMotorVehicleView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        // The motor-vehicle row carries the vehicle-registration pair.
        bundle.putString("url_1", mMotorVehicleUrlZ);
        bundle.putString("url_2", mMotorVehicleUrlF);
        startActivity(UploadMotorVehicleActivity.class, bundle);
    }

    @OnClick(R.id.tv_driver_qual)
    public void gotoDriverQualView() {
        Bundle bundle = new Bundle();
        // 这里要对编辑状态进行判断 默认为不可编辑状态
        boolean is_editor = false;
        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());
        if(status != 1) {
            is_editor = true;
        }
        bundle.putBoolean("is_editor", is_editor);
        bundle.putString("url_1", mDriverQualUrl);
        startActivity(UploadDriverQualActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();

        // The LoadingLayout shows a spinner until getUserInfo sets Success or Error.
        llLoadingLayout.setStatus(LoadingLayout.Loading);

        getUserInfo();
    }

    /**
     * Posts the saved access token as a raw JSON body, with an empty token if none is stored. Code
     * "0000" fills the header, labels and URLs. "1401" goes to the token-timeout handler without
     * changing the layout status. Any other code, transport failure or HTTP error shows the retry
     * view, and other codes also show the server message.
     */
    private void getUserInfo() {
        String json = "{\"token\":\"" + getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).getString(ConfigType.ACCESS_TOKEN.name(), "") + "\"}";
        RestClient.builder()
                .url("user/driver/information")
                .raw(json)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        DriverInfoResult info = JSONObject.parseObject(response, DriverInfoResult.class);
                        if(info.getCode().equals("0000")) {
                            llLoadingLayout.setStatus(LoadingLayout.Success);
                            mData = info.getData();
                            // An empty avatar URL falls back to the bundled icon resource.
                            if(TextUtils.isEmpty(mData.getAvatar())) {
                                GlideUtil.loadAvatar(self, R.mipmap.icon, civAvatarView);
                            }else {
                                GlideUtil.loadAvatar(self, mData.getAvatar(), civAvatarView);
                            }
                            tvIdView.setText(String.format("工号 %s" , TextUtils.isEmpty(mData.getAccount()) ? "" : mData.getAccount()));
                            tvUsernameView.setText(TextUtils.isEmpty(mData.getUserName()) ? "" : mData.getUserName());
                            // The labels must be set before the URLs are seeded. Neither call runs
                            // updateUploadStatus, so after a reload the labels show only the
                            // server status until the next event arrives.
                            setUploadState(mData);
                            setImageData(mData);
                        }else if(info.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(self);
                        }else {
                            llLoadingLayout.setStatus(LoadingLayout.Error);
                            Toast.makeText(getApplication(), info.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        llLoadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        llLoadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    /**
     * 设置各种图片数据
     */
    private void setImageData(DriverInfoResult.DataBean data) {
        // Single images are always overwritten, even with null. A list is copied only when it is
        // long enough: at least 2 entries for a pair, or 3 for the policy. A shorter or null list
        // leaves the earlier values alone; for example, a one-element idCardImgs keeps both ID
        // URLs unchanged.
        mDriverUrl = data.getFrontImg();
        mDriverCarUrl = data.getGroupPhotoImg();
        if(data.getDrivingLicenceImgs() != null && data.getDrivingLicenceImgs().size() > 1) {
            mDriverCardUrlZ = data.getDrivingLicenceImgs().get(0);
            mDriverCardUrlF = data.getDrivingLicenceImgs().get(1);
        }
        if(data.getVehicleLicenceImgs() != null && data.getVehicleLicenceImgs().size() > 1) {
            mDriverLicenseUrlZ = data.getVehicleLicenceImgs().get(0);
            mDriverLicenseUrlF = data.getVehicleLicenceImgs().get(1);
        }
        if(data.getIdCardImgs() != null && data.getIdCardImgs().size() > 1) {
            mIdCardUrlZ = data.getIdCardImgs().get(0);
            mIdCardUrlF = data.getIdCardImgs().get(1);
        }
        mTransportUrl = data.getRoadTransportImg();
        mDriverQualUrl = data.getNetworkCarIssueImg();
        if(data.getInsurancePolicyImgs() != null && data.getInsurancePolicyImgs().size() > 2) {
            mPolicyUrl1 = data.getInsurancePolicyImgs().get(0);
            mPolicyUrl2 = data.getInsurancePolicyImgs().get(1);
            mPolicyUrl3 = data.getInsurancePolicyImgs().get(2);
        }
        if(data.getVehicleRegistrationImgs() != null && data.getVehicleRegistrationImgs().size() > 1) {
            mMotorVehicleUrlZ = data.getVehicleRegistrationImgs().get(0);
            mMotorVehicleUrlF = data.getVehicleRegistrationImgs().get(1);
        }
    }

    /**
     * 设置上传状态
     * -1:未上传  0:审核中  1:审核通过  2:审核失败需要重新上传
     */
    private void setUploadState(DriverInfoResult.DataBean data) {
        // The status must be empty or an integer string, because Integer.parseInt throws on
        // anything else. A value outside -1 to 2 matches no case, so the views keep their layout
        // defaults.
        String status = data.getStatus();
        int intStatus = Integer.parseInt(TextUtils.isEmpty(status) ? "-1" : status);    // 如果status为空字符串 intStatus赋值为-1 代表未上传
        switch(intStatus) {
            case -1:
                tvStatusView.setText("未上传");
                tvStatusView.setBackgroundResource(R.drawable.bg_not_upload);
                // With status -1 every row reads "上传" in blue and the submit button shows.
                btnSubmitView.setVisibility(View.VISIBLE);
                tvDriverView.setText("上传");
                tvPeopleCardView.setText("上传");
                tvDriverCardView.setText("上传");
                tvLicenseCardView.setText("上传");
                tvIdCardView.setText("上传");
                tvTransportView.setText("上传");
                tvDriverQualView.setText("上传");
                tvPolicyView.setText("上传");
                tvMotorVehicleView.setText("上传");
                tvDriverView.setTextColor(getResources().getColor(R.color.blue));
                tvPeopleCardView.setTextColor(getResources().getColor(R.color.blue));
                tvDriverCardView.setTextColor(getResources().getColor(R.color.blue));
                tvLicenseCardView.setTextColor(getResources().getColor(R.color.blue));
                tvIdCardView.setTextColor(getResources().getColor(R.color.blue));
                tvTransportView.setTextColor(getResources().getColor(R.color.blue));
                tvDriverQualView.setTextColor(getResources().getColor(R.color.blue));
                tvPolicyView.setTextColor(getResources().getColor(R.color.blue));
                tvMotorVehicleView.setTextColor(getResources().getColor(R.color.blue));
                break;
            // While under review, the rows read "已上传" in black and the submit button stays
            // visible.
            case 0:
                tvStatusView.setText("审核中");
                tvStatusView.setBackgroundResource(R.drawable.bg_not_checking);
                btnSubmitView.setVisibility(View.VISIBLE);
                tvDriverView.setText("已上传");
                tvPeopleCardView.setText("已上传");
                tvDriverCardView.setText("已上传");
                tvLicenseCardView.setText("已上传");
                tvIdCardView.setText("已上传");
                tvTransportView.setText("已上传");
                tvDriverQualView.setText("已上传");
                tvPolicyView.setText("已上传");
                tvMotorVehicleView.setText("已上传");
                tvDriverView.setTextColor(getResources().getColor(R.color.text_black));
                tvPeopleCardView.setTextColor(getResources().getColor(R.color.text_black));
                tvDriverCardView.setTextColor(getResources().getColor(R.color.text_black));
                tvLicenseCardView.setTextColor(getResources().getColor(R.color.text_black));
                tvIdCardView.setTextColor(getResources().getColor(R.color.text_black));
                tvTransportView.setTextColor(getResources().getColor(R.color.text_black));
                tvDriverQualView.setTextColor(getResources().getColor(R.color.text_black));
                tvPolicyView.setTextColor(getResources().getColor(R.color.text_black));
                tvMotorVehicleView.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case 1:
                tvStatusView.setText("审核通过");
                tvStatusView.setBackgroundResource(R.drawable.bg_not_by);
                // Once approved, every row action is hidden (GONE) and submit is made INVISIBLE,
                // which keeps its space. A later status change in the same session doesn't make
                // these visible again.
                btnSubmitView.setVisibility(View.INVISIBLE);
                tvDriverView.setVisibility(View.GONE);
                tvPeopleCardView.setVisibility(View.GONE);
                tvDriverCardView.setVisibility(View.GONE);
                tvLicenseCardView.setVisibility(View.GONE);
                tvIdCardView.setVisibility(View.GONE);
                tvTransportView.setVisibility(View.GONE);
                tvDriverQualView.setVisibility(View.GONE);
                tvPolicyView.setVisibility(View.GONE);
                tvMotorVehicleView.setVisibility(View.GONE);
                break;
            // A failed review looks like -1 except the rows read "重新上传". updateUploadStatus
            // changes labels only for -1 and 2.
            case 2:
                tvStatusView.setText("审核失败");
                tvStatusView.setBackgroundResource(R.drawable.bg_not_error);
                btnSubmitView.setVisibility(View.VISIBLE);
                tvDriverView.setText("重新上传");
                tvPeopleCardView.setText("重新上传");
                tvDriverCardView.setText("重新上传");
                tvLicenseCardView.setText("重新上传");
                tvIdCardView.setText("重新上传");
                tvTransportView.setText("重新上传");
                tvDriverQualView.setText("重新上传");
                tvPolicyView.setText("重新上传");
                tvMotorVehicleView.setText("重新上传");
                tvDriverView.setTextColor(getResources().getColor(R.color.blue));
                tvPeopleCardView.setTextColor(getResources().getColor(R.color.blue));
                tvDriverCardView.setTextColor(getResources().getColor(R.color.blue));
                tvLicenseCardView.setTextColor(getResources().getColor(R.color.blue));
                tvIdCardView.setTextColor(getResources().getColor(R.color.blue));
                tvTransportView.setTextColor(getResources().getColor(R.color.blue));
                tvDriverQualView.setTextColor(getResources().getColor(R.color.blue));
                tvPolicyView.setTextColor(getResources().getColor(R.color.blue));
                tvMotorVehicleView.setTextColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void submitAssets() {
        // Checks each document in a fixed order and stops at the first missing one, so the driver
        // sees one message at a time, starting with the front photo. Two-sided documents check the
        // Z side before the F side.
        if(TextUtils.isEmpty(mDriverUrl)) {
            toast("请上传驾驶员正面照");
            return;
        }
        if(TextUtils.isEmpty(mDriverCarUrl)) {
            toast("请上传人车合照");
            return;
        }
        if(TextUtils.isEmpty(mDriverCardUrlZ)) {
            toast("请上传驾驶证正面照");
            return;
        }
        if(TextUtils.isEmpty(mDriverCardUrlF)) {
            toast("请上传驾驶证反面照");
            return;
        }
        if(TextUtils.isEmpty(mDriverLicenseUrlZ)) {
            toast("请上传行车证正面照");
            return;
        }
        if(TextUtils.isEmpty(mDriverLicenseUrlF)) {
            toast("请上传行车证反面照");
            return;
        }
        if(TextUtils.isEmpty(mMotorVehicleUrlZ)) {
            toast("请上传机动车登记证正面照");
            return;
        }
        if(TextUtils.isEmpty(mMotorVehicleUrlF)) {
            toast("请上传机动车登记证反面照");
            return;
        }
        if(TextUtils.isEmpty(mIdCardUrlZ)) {
            toast("请上传身份证正面照");
            return;
        }
        if(TextUtils.isEmpty(mIdCardUrlF)) {
            toast("请上传身份证反面照");
            return;
        }
        if(TextUtils.isEmpty(mTransportUrl)) {
            toast("请上传道路运输证");
            return;
        }
        if(TextUtils.isEmpty(mDriverQualUrl)) {
            toast("请上传驾驶员资格证");
            return;
        }
        // The policy needs all three images. Any empty slot gives one shared message.
        if(TextUtils.isEmpty(mPolicyUrl1) || TextUtils.isEmpty(mPolicyUrl2) || TextUtils.isEmpty(mPolicyUrl3)) {
            toast("请上传三张保险单照片");
            return;
        }
        // The loading indicator is dismissed in the success, failure and error callbacks.
        showLoading();
        // The body is {"token": ..., "data": {...}}. Each pair is sent as a two-element array with
        // Z then F, and the policy as three elements in slot order, matching the order
        // setImageData reads from the server.
        Map<String, Object> params = new HashMap<>();
        params.put("token",getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).getString(ConfigType.ACCESS_TOKEN.name(), ""));
        Map<String, Object> data = new HashMap<>();
        data.put("frontImg", mDriverUrl);
        data.put("groupPhotoImg", mDriverCarUrl);
        data.put("drivingLicenceImgs", new String[]{mDriverCardUrlZ, mDriverCardUrlF});
        data.put("vehicleLicenceImgs", new String[]{mDriverLicenseUrlZ, mDriverLicenseUrlF});
        data.put("idCardImgs", new String[]{mIdCardUrlZ, mIdCardUrlF});
        data.put("roadTransportImg", mTransportUrl);
        data.put("networkCarIssueImg", mDriverQualUrl);
        data.put("insurancePolicyImgs", new String[]{mPolicyUrl1, mPolicyUrl2, mPolicyUrl3});
        data.put("vehicleRegistrationImgs", new String[]{mMotorVehicleUrlZ, mMotorVehicleUrlF});
        params.put("data", data);
        RestClient.builder()
                .url("user/driver/upload")
                .raw(new Gson().toJson(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        SuccessResult result = JSONObject.parseObject(response, SuccessResult.class);
                        // On success the profile is fetched again, so the status badge and labels
                        // come from the server rather than staying as set locally.
                        if(result.getCode().equals("0000")) {
                            toast("提交成功");
                            getUserInfo();
                        }else if(result.getCode().equals("1401")) {
                            // Same token-timeout path as getUserInfo. Other non-success codes show
                            // the server message.
                            CommonMethod.tokenTimeOut(self);
                        }else {
                            toast(result.getMsg());
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        dismissLoading();
                        toast("提交失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                        toast("提交失败");
                    }
                })
                .build()
                .post();
    }

    /**
     * Marks rows as uploaded from event data only. It does nothing until the profile is loaded;
     * events that arrive earlier still store their URLs but change no label. Labels change only
     * when the status is -1 or 2. For status 0 they already read "已上传", and for 1 they are hidden.
     */
    private void updateUploadStatus() {
        if(mData == null) {
            return;
        }

        int status = Integer.parseInt(TextUtils.isEmpty(mData.getStatus()) ? "-1" : mData.getStatus());

        if(status == -1 || status == 2) {
            if(!TextUtils.isEmpty(mDriverUrl_)) {
                tvDriverView.setText("已上传");
                tvDriverView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mDriverCarUrl_)) {
                tvPeopleCardView.setText("已上传");
                tvPeopleCardView.setTextColor(getResources().getColor(R.color.text_black));
            }
            // Two-sided rows flip only when both sides have arrived by event; for example, a
            // driver-card event with only the Z URL leaves the label unchanged. The policy row
            // needs all three URLs.
            if(!TextUtils.isEmpty(mDriverCardUrlZ_) && !TextUtils.isEmpty(mDriverCardUrlF_)) {
                tvDriverCardView.setText("已上传");
                tvDriverCardView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mDriverLicenseUrlZ_) && !TextUtils.isEmpty(mDriverLicenseUrlF_)) {
                tvLicenseCardView.setText("已上传");
                tvLicenseCardView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mIdCardUrlZ_) && !TextUtils.isEmpty(mIdCardUrlF_)) {
                tvIdCardView.setText("已上传");
                tvIdCardView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mTransportUrl_)) {
                tvTransportView.setText("已上传");
                tvTransportView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mDriverQualUrl_)) {
                tvDriverQualView.setText("已上传");
                tvDriverQualView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mPolicyUrl1_) && !TextUtils.isEmpty(mPolicyUrl2_) && !TextUtils.isEmpty(mPolicyUrl3_)) {
                tvPolicyView.setText("已上传");
                tvPolicyView.setTextColor(getResources().getColor(R.color.text_black));
            }
            if(!TextUtils.isEmpty(mMotorVehicleUrlZ_) && !TextUtils.isEmpty(mMotorVehicleUrlF_)) {
                tvMotorVehicleView.setText("已上传");
                tvMotorVehicleView.setTextColor(getResources().getColor(R.color.text_black));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so no event handler runs against views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
