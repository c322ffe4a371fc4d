/*
 * Shows a paged list of traffic violations for one of the driver's bound cars. At start, and each
 * time the plate label is tapped, it fetches the bound cars with the stored token and opens a
 * plate dialog; choosing a car stores its id and loads page 1. Pull-to-refresh, the reload button
 * and choosing a plate all reset pageNumber to 1 and set isRefresh, which makes the response
 * replace the list. Load-more asks for the next page and appends it. getViolationList copies
 * isRefresh for each request and turns the response code into a list, empty, error or
 * token-timeout state; after a failed load-more it steps pageNumber back.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.beautiful.adapter.ViolationListAdapter;
import com.elbevo.driver.beautiful.commom.mvp.view.act.BeautifulActivity;
import com.elbevo.driver.beautiful.entity.LicensePlateResult;
import com.elbevo.driver.beautiful.entity.ViolationListResult;
import com.elbevo.driver.dialog.LicensePlateDialog;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolateRegulationsActivity extends BeautifulActivity {

    @BindView(R.id.tv_choose_car_num)
    TextView tvChooseCarNumView;
    @BindView(R.id.tv_violation_count)
    TextView tvViolationCountView;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srf_swipe_refresh)
    SwipeRefreshLayout srlSwipeRefresh;
    @BindView(R.id.ll_loading_layout)
    LoadingLayout llLoadingLayout;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * True makes the next response replace the list; false makes it append.
     */
    private boolean isRefresh = false;
    private ViolationListAdapter mViolationListAdapter;
    /**
     * The car id chosen in the plate dialog. It stays empty until a car is picked, and refresh and
     * reload refuse to run while it is empty.
     */
    private String mCurCardId = "";

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        txtTitle.setText("违章统计");
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViolationListAdapter = new ViolationListAdapter(this, new ArrayList<ViolationListResult.DataBean.ListBean>(), R.layout.a_i_item_violation);
        rvRecyclerView.setAdapter(mViolationListAdapter);
        // Every callback of getBindCars hides this loading view, whether the call succeeds or
        // fails.
        showLoading();
        getBindCars();
    }

    @Override
    public void initListener() {
        super.initListener();
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNumber is incremented before the request. If it fails, pageNumber is stepped
                // back, so the next load asks for the same page again.
                isRefresh = false;
                getViolationList(++pageNumber, pageSize, mCurCardId);
            }
        });
        srlSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(mCurCardId)) {
                    toast("请选择车牌号码");
                    // The spinner has to be stopped here because no request will be made to stop
                    // it.
                    srlSwipeRefresh.setRefreshing(false);
                    return;
                }
                isRefresh = true;
                // The assignment inside the argument resets the shared page counter and passes 1
                // in the same step.
                getViolationList(pageNumber = 1, pageSize, mCurCardId);
            }
        });
        llLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (TextUtils.isEmpty(mCurCardId)) {
                    toast("请选择车牌号码");
                    return;
                }
                isRefresh = true;
                getViolationList(pageNumber = 1, pageSize, mCurCardId);
            }
        });
    }

    @OnClick(R.id.tv_choose_car_num)
    public void showChooseCarDialog() {
        getBindCars();
    }

    private void getViolationList(int pageNum, int pageSize, String carId) {
        SharedPreferences sharePreferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(),
                MODE_PRIVATE);
        // Falls back to an empty token when none is stored.
        String token = sharePreferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        // The body is built as {"token": token, "data": {"pageNum", "pageSize", "carId"}} and
        // serialized with Gson.
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("carId", carId);
        dataMap.put("token", token);
        dataMap.put("data", params);
        // Read once, so the response is handled in the mode it was requested in.
        final boolean refresh = isRefresh;
        RestClient.builder().url("user/car/violation/query").raw(new Gson().toJson(dataMap))
                // 响应成功
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Both indicators are stopped whichever one started the request.
                        srlRefreshLayout.finishLoadMore();
                        srlSwipeRefresh.setRefreshing(false);
                        ViolationListResult result = JSONObject.parseObject(response, ViolationListResult.class);
                        // "0000" means the data is usable; "1401" is passed to
                        // CommonMethod.tokenTimeOut; any other code shows the error state and the
                        // server's message.
                        if (result.getCode().equals("0000")) {
                            ViolationListResult.DataBean data = result.getData();
                            // An empty first page shows the empty state. On load more, a null data
                            // object is ignored.
                            if (refresh && (data == null || data.getList() == null || data.getList().isEmpty())) {
                                llLoadingLayout.setStatus(LoadingLayout.Empty);
                                return;
                            }
                            if (data == null) {
                                return;
                            }
                            // Shows the server's total count, which can be larger than the number
                            // of rows loaded so far.
                            tvViolationCountView.setText(String.format("%s", data.getTotal()));
                            List<ViolationListResult.DataBean.ListBean> list = data.getList();
                            // Example: a refresh that returns 10 rows clears the adapter and adds
                            // them as rows 0 to 9; a load-more for page 2 that returns 10 rows
                            // inserts them at index 10, giving rows 10 to 19.
                            if (refresh) {
                                if (list == null || list.isEmpty()) {
                                    llLoadingLayout.setStatus(LoadingLayout.Empty);
                                    return;
                                }
                                llLoadingLayout.setStatus(LoadingLayout.Success);
                                mViolationListAdapter.clear();
                                mViolationListAdapter.addAll(list);
                            } else {
                                llLoadingLayout.setStatus(LoadingLayout.Success);
                                mViolationListAdapter.addAllAt(mViolationListAdapter.getItemCount(), list);
                            }
                        } else if (result.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ViolateRegulationsActivity.this);
                        } else {
                            llLoadingLayout.setStatus(LoadingLayout.Error);
                            Toast.makeText(getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                // 返回失败
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Example: load-more raises pageNumber to 2, and the request for page 2
                        // fails, so pageNumber drops back to 1 and the next load-more asks for 2
                        // again. If a refresh has already reset pageNumber to 1 in the meantime,
                        // pageNumber no longer equals pageNum and is left as it is.
                        if (!refresh && pageNumber == pageNum) {
                            pageNumber--;
                        }
                        srlRefreshLayout.finishLoadMore();
                        srlSwipeRefresh.setRefreshing(false);
                        llLoadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                // 请求响应失败
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // An error response is handled the same way as a failure: a failed
                        // load-more steps the page back, both indicators stop, and the error state
                        // is shown.
                        if (!refresh && pageNumber == pageNum) {
                            pageNumber--;
                        }
                        srlRefreshLayout.finishLoadMore();
                        srlSwipeRefresh.setRefreshing(false);
                        llLoadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    /**
     * Created on first use and reused after that, so its plate list is replaced on each showing.
     */
    private LicensePlateDialog licensePlateDialog;

    private void showCarsDialog(List<LicensePlateResult.DataBean> list) {
        if (licensePlateDialog == null) {
            licensePlateDialog = new LicensePlateDialog(this);
        }
        licensePlateDialog.show();
        // The list is set after show(), so every fetch fills the dialog with the latest cars.
        licensePlateDialog.setData(list);
        // The listener is replaced on every showing, so only one handler is set at a time.
        licensePlateDialog.setOnOkClickListener(new LicensePlateDialog.OnOkClickListener() {
            @Override
            public void onOk(LicensePlateResult.DataBean bean) {
                tvChooseCarNumView.setText(bean.getCarNum());
                mCurCardId = bean.getCarId();
                isRefresh = true;
                // Picking a car always starts again from page 1 and replaces whatever list is
                // shown.
                getViolationList(pageNumber = 1, pageSize, mCurCardId);
            }
        });
    }

    private void getBindCars() {
        SharedPreferences sharePreferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(),
                MODE_PRIVATE);
        String token = sharePreferences.getString(ConfigType.ACCESS_TOKEN.name(),
                "");
        // The body is the single field {"token": token}, built by string concatenation.
        String json = "{\"token\":\"" + token + "\"}";
        RestClient.builder().url("user/driver/cars").raw(json)
                // 响应成功
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        LicensePlateResult result = JSONObject.parseObject(response, LicensePlateResult.class);
                        if (result.getCode().equals("0000")) {
                            // Every successful fetch opens the dialog, including the one made at
                            // start.
                            showCarsDialog(result.getData());
                        } else if (result.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ViolateRegulationsActivity.this);
                        } else {
                            Toast.makeText(getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                // 返回失败
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failure only hides the loading view; no dialog is opened and no
                        // message is shown.
                        dismissLoading();
                    }
                })
                // 请求响应失败
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                    }
                })
                .build()
                .post();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_violate_regulations;
    }
}
