/*
 * Shows the installed version name and lets the user check for a newer build. A check runs only
 * when the user taps txt_check_for_update or reloads the loading layout, not on create. updateApp
 * posts to user/app/version, compares the returned version string with the installed versionName,
 * and on any difference opens a forced or a normal update dialog. Confirming either dialog
 * downloads the APK through AppInnerDownLoder, unless the system download manager is disabled. A
 * "1401" answer shows the server's msg and restarts at LoginActivity.
 */
package com.elbevo.driver.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.VersionInfoBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.AppInnerDownLoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本说明
 */
public class VersionExplainActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_explain);
        ButterKnife.bind(this);
        txtTitle.setText(getResources().getString(R.string.version_explain));
        getVersion(this);

        //更新加载页
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                updateApp();
            }
        });
    }


    /**
     * 获取版本号
     */
    private void getVersion(Context con) {
        // Reads this app's own versionName and shows it in tv_version. If the lookup fails, the
        // stack trace is printed and the text keeps its layout value.
        PackageInfo packInfo = null;
        try {
            packInfo = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            final String versionName = con.getPackageManager().getPackageInfo
                    (packInfo.packageName, 0).versionName;
            TextView tv = (TextView) findViewById(R.id.tv_version);
            tv.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.txt_check_for_update)
    void update() {
        updateApp();
    }
    /**
     * Shows the loading state and then sends the version request. Every outcome except the "1401"
     * branch sets the layout back to Success, including network failure and error.
     */
    private void updateApp() {
        // 4：加载中
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("source", "4");
        RestClient.builder()
                .url("user/app/version")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(final String response) {

                        Log.i("debugtag", "更新数据是 " + response.toString());

                        VersionInfoBean versionInfoBean = JSONObject.parseObject(response, VersionInfoBean.class);
                        if (versionInfoBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // Only equality is tested, not order. If the server returns "1.2.0"
                            // and "1.3.0" is installed, the user is still prompted.
                            if (!versionInfoBean.getData().getVersion().equals(packageName())) {
                                //检测到有数据 的更新
                                if (versionInfoBean.getData().getIsForced() == 1) {
                                    //强制更新
                                    forceUpdate(VersionExplainActivity.this, versionInfoBean.getData().getDownload(),
                                            "新版本更新，想不想要试一下！");
                                } else {
                                    //不强制更新
                                    normalUpdate(VersionExplainActivity.this, versionInfoBean.getData().getDownload(),
                                            "新版本更新，想不想要试一下！");
                                }
                            }
                        } else if (versionInfoBean.getCode().equals("1401")) {
                            //账号信息有问题
                            Toast.makeText(VersionExplainActivity.this, versionInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(VersionExplainActivity.this, LoginActivity.class);
                            // Clearing the task leaves LoginActivity as the only activity in the
                            // new stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(VersionExplainActivity.this, versionInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    /***
     * 强制更新
     *
     * @param con        上下文环境
     * @param downUrl    下载地址
     * @param updateInfo 更新详情
     */
    private void forceUpdate(Context con, final String downUrl, final String updateInfo) {
        // Not cancelable and with only a positive button, so neither the back key nor a tap
        // outside closes it. Tapping the button starts the download unless canDownloadState
        // reports the download manager as off.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
        alertDialog.setTitle("民途出行又更新咯！");
        alertDialog.setMessage(updateInfo);
        alertDialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //如果是下载管理关闭，直接返回
                if (canDownloadState()) {
                    return;
                }
                AppInnerDownLoder.downLoadApk(VersionExplainActivity.this, downUrl, "民途出行");
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 判断下载管理器的状态，返回true已经关闭
     */
    private boolean canDownloadState() {
        // Returns false only when the download manager's state is enabled or default. A lookup
        // that throws falls through to true, so the caller also skips the download in that case.
        try {
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers" +
                    ".downloads");
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 普通更新提示
     */
    private void normalUpdate(Context con, final String downUrl, final String updateInfo) {
        // The negative button has an empty handler, so cancelling only closes the dialog.
        // Confirming follows the same download-manager check as forceUpdate.
        AlertDialog.Builder ad = new AlertDialog.Builder(VersionExplainActivity.this);
        ad.setTitle("是否更新？");
        ad.setMessage(updateInfo);
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int index) {
            }
        });
        ad.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //如果是下载管理关闭，直接返回
                if (canDownloadState()) {
                    return;
                }
                AppInnerDownLoder.downLoadApk(VersionExplainActivity.this, downUrl, "民途出行");
            }
        });
        ad.create().show();
    }


    /**
     * 获取包的版本号
     */
    public static String packageName() {
        // Static and based on App.me(), so it needs no activity instance. It returns null if the
        // package lookup fails, in which case the comparison in updateApp always prompts.
        String version = null;
        // 获取包管理者
        PackageManager pm = App.me().getPackageManager();
        try {
            // 获取包信息
            PackageInfo info = pm.getPackageInfo(App.me().getPackageName(), 0);
            // 返回版本号
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


}
