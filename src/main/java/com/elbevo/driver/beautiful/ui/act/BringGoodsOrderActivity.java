/*
 * Shows the goods-delivery orders of one shift in a pull-to-refresh list and lets the driver
 * confirm pickup or delivery for each order. `toThisActivity` passes the shift id and a history
 * flag as extras. `initView` reads them and builds the adapter, `initListener` wires the adapter,
 * refresh and reload callbacks, and `initData` starts the first fetch. Confirm and call actions
 * from the adapter go through a prompt dialog or a phone-number check. A successful confirm
 * request fetches the whole list again, so the list, the refresh spinner and the loading layout
 * all change only through `getBringGoodsOrderList`.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BringGoodsOrderListBean;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.beautiful.adapter.BringGoodsOrderAdapter;
import com.elbevo.driver.beautiful.commom.mvp.view.act.BeautifulActivity;
import com.elbevo.driver.beautiful.dialog.ConfirmPromptDialog;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BringGoodsOrderActivity extends BeautifulActivity {

    /**
     * Shift whose orders are listed. It stays null when the activity starts without extras, and is
     * then put into the request map as null.
     */
    private String shiftId;
    @BindView(R.id.txt_title)
    TextView tvTitleView;
    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_refresh_layout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.ll_loading_layout)
    LoadingLayout llLoadingLayout;


    /**
     * Passed to the adapter when it is built; changing it later has no effect on the adapter
     * already created.
     */
    private boolean isHistory;

    private BringGoodsOrderAdapter mBringGoodsOrderAdapter;
    private Activity self = this;

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_bring_goods_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Extras come from `toThisActivity` under the keys "shift_id" and "is_history"; without a
        // bundle both fields keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isHistory = bundle.getBoolean("is_history");
            shiftId = bundle.getString("shift_id");
        }
        tvTitleView.setText("带货订单");
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(self));

        // Starts with an empty list; rows arrive only after `getBringGoodsOrderList` succeeds.
        mBringGoodsOrderAdapter = new BringGoodsOrderAdapter(self, new ArrayList<>(), R.layout.a_i_item_bring_goods_order, isHistory);
        rvRecyclerView.setAdapter(mBringGoodsOrderAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Needs `mBringGoodsOrderAdapter`, which `initView` creates, so `initView` must run before
        // this method.
        mBringGoodsOrderAdapter.setOnConfirmClickListener(new BringGoodsOrderAdapter.OnConfirmClickListener() {
            @Override
            public void onConfirmPickup(String id) {
                ConfirmPromptDialog confirmPromptDialog = new ConfirmPromptDialog(self);
                confirmPromptDialog.show();
                confirmPromptDialog.setTitle("确认取货？");
                confirmPromptDialog.setMsg("请确认已经取到相应的货物并装车！");
                confirmPromptDialog.setOnPromptClickListener(new ConfirmPromptDialog.OnPromptClickListener() {
                    @Override
                    public void onConfirm() {
                        // The network call starts only from the dialog's confirm button; cancel
                        // does nothing, and the order stays unchanged.
                        confirmPickup(id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onConfirmService(String id) {
                ConfirmPromptDialog confirmPromptDialog = new ConfirmPromptDialog(self);
                confirmPromptDialog.show();
                confirmPromptDialog.setTitle("确认送达？");
                confirmPromptDialog.setMsg("请确认货物已经交付给收件人，已核实收件人手机号及提货短信!");
                confirmPromptDialog.setOnPromptClickListener(new ConfirmPromptDialog.OnPromptClickListener() {
                    @Override
                    public void onConfirm() {
                        confirmService(id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });


        // Both a swipe and the loading layout's reload action rerun the same fetch, which also
        // stops the refresh spinner.
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBringGoodsOrderList();
            }
        });

        llLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getBringGoodsOrderList();
            }
        });

        mBringGoodsOrderAdapter.setOnCallPhoneClickListener(new BringGoodsOrderAdapter.OnCallPhoneClickListener() {
            @Override
            public void onSend(String phone) {
                // Empty or null numbers show a toast and never reach `App.callPhone`.
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号码错误");
                    return;
                }
                App.callPhone(self, phone);
            }

            @Override
            public void onReceipt(String phone) {
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号码错误");
                    return;
                }
                App.callPhone(self, phone);
            }
        });
    }

    /**
     * 获取带货单
     */
    private void getBringGoodsOrderList() {

        // Fetches the current shift's orders and replaces the adapter contents. Every outcome
        // turns the refresh spinner off.
        Map<String, Object> post = new HashMap<>();
        post.put("shiftId", shiftId);

        RestClient.builder().url("order/logistics/listofshift")
                .raw(CommonMethod.getParams(post))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        srlRefreshLayout.setRefreshing(false);
                        BringGoodsOrderListBean bringGoodsOrderListBean = JSONObject.parseObject(response, BringGoodsOrderListBean.class);
                        // Code "0000" is the only branch that touches the list. "1401" goes to
                        // `CommonMethod.tokenTimeOut`. Any other code leaves the list and the
                        // loading status as they were.
                        if (bringGoodsOrderListBean.getCode().equals("0000")) {
                            llLoadingLayout.setStatus(LoadingLayout.Success);
                            List<BringGoodsOrderListBean.DataBean.ListBean> listData = bringGoodsOrderListBean.getData().getList();
                            // When the list is null or empty, the adapter is cleared, the status
                            // becomes 1 and the method returns.
                            if (listData == null || listData.isEmpty()) {
                                mBringGoodsOrderAdapter.clear();
                                llLoadingLayout.setStatus(LoadingLayout.Empty);
                                return;
                            }
                            llLoadingLayout.setStatus(LoadingLayout.Success);
                            // Clearing before `addAll` makes each fetch a full replacement.
                            // Without it, every refresh would append duplicates of rows already
                            // shown.
                            mBringGoodsOrderAdapter.clear();
                            mBringGoodsOrderAdapter.addAll(listData);
                        } else if (bringGoodsOrderListBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(self);
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // Network failure and error both set the error status, which offers reload, and
                // stop the spinner.
                llLoadingLayout.setStatus(LoadingLayout.Error);
                srlRefreshLayout.setRefreshing(false);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                llLoadingLayout.setStatus(LoadingLayout.Error);
                srlRefreshLayout.setRefreshing(false);
            }
        }).build().post();
    }

    /**
     * 确认取货
     *
     * @param orderId
     */
    private void confirmPickup(String orderId) {
        // Shows the loading indicator and sends the order id; every outcome dismisses the
        // indicator again.
        showLoading();
        Map<String, Object> post = new HashMap<>();
        post.put("id", orderId);

        RestClient.builder().url("order/logistics/receiving")
                .raw(CommonMethod.getParams(post))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // On "0000" the list is fetched again so the changed order appears. Other
                        // codes except "1401" show the server's message.
                        if (commonResponseBean.getCode().equals("0000")) {
                            toast("成功取货");
                            getBringGoodsOrderList();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(self);
                        } else {
                            Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                dismissLoading();
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        }).build().post();
    }

    /**
     * 确认送达
     *
     * @param orderId
     */
    private void confirmService(String orderId) {
        // Same flow as `confirmPickup`, but against the delivery endpoint, with its own success
        // toast.
        showLoading();
        Map<String, Object> post = new HashMap<>();
        post.put("id", orderId);

        RestClient.builder().url("order/logistics/debus")
                .raw(CommonMethod.getParams(post))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            toast("确认到达");
                            getBringGoodsOrderList();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(self);
                        } else {
                            Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                dismissLoading();
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        }).build().post();
    }

    @Override
    public void initData() {
        super.initData();
        // Status 4 is set before the first request; the request's callbacks later set it to 0, 1
        // or 2.
        llLoadingLayout.setStatus(LoadingLayout.Loading);
        getBringGoodsOrderList();
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    /**
     * Entry point for opening the screen. The bundle keys used here must match the ones `initView`
     * reads.
     */
    public static void toThisActivity(Activity mActivity, String shiftId, boolean isHistory) {
        Intent intent = new Intent(mActivity, BringGoodsOrderActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("shift_id", shiftId);
        bundle.putBoolean("is_history", isHistory);

        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }


}
