/*
 * Lists order-pool entries fetched from order/shuntorder/orderpool in a pull-to-refresh list, with
 * a loading layout that shows loading, empty, error or success. initData is the only fetch path,
 * used by onCreate, swipe refresh, the error-state reload and the adapter's UpdateList callback.
 * The adapter also receives this activity and the loading layout. Through that callback it can ask
 * the activity to clear the list and fetch it again.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.OrderPoolListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.OrderPoolListBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("Registered")
public class OrderPoolActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Shared list that initData appends to and that every adapter is given; swipe refresh and
     * UpdateList clear it.
     */
    private ArrayList<OrderPoolListBean.DataBean.ListBean> data = new ArrayList<>();
    private OrderPoolListAdapter adapter = null;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pool);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.order_pool));

        //下拉刷新
        refreshLayout.setProgressViewOffset(true, 50, 100);
        // The spinner scales in and moves from 50 to 100 pixels; size 0 equals
        // SwipeRefreshLayout.LARGE.
        refreshLayout.setSize(0);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared and shown as gone before refetching, so the response is not
                // appended to them.
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The spinner is hidden immediately; the loading layout shows progress while
                // initData runs.
                refreshLayout.setRefreshing(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // Requests one page of up to 100 entries, with dispacherType sent as 2. Unlike the news
        // request, these values are integers.
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        params.put("dispacherType", 2);
        RestClient.builder()
                .url("order/shuntorder/orderpool")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        OrderPoolListBean bean = JSONObject.parseObject(response, OrderPoolListBean.class);
                        // Status codes: 0000 is success, and an empty list then shows Empty. 1401
                        // is handed to tokenTimeOut. Anything else shows Empty and a toast of the
                        // server message.
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData().getList().size() > 0) {
                                data.clear();
                                data.addAll(bean.getData().getList());
                                // Each success builds a new adapter over the same list, so the
                                // UpdateList callback below is registered again every time. It is
                                // attached only in this non-empty branch.
                                adapter = new OrderPoolListAdapter(OrderPoolActivity.this, R.layout.item_order_pool, data,
                                        OrderPoolActivity.this, loadingLayout);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                                //刷新列表消息
                                adapter.setUpdateList(new OrderPoolListAdapter.UpdateList() {
                                    @Override
                                    public void update() {
                                        // Clearing before initData keeps the refetched entries
                                        // from being added to the current ones.
                                        data.clear();
                                        initData();
                                    }
                                });
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(OrderPoolActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            // The toast uses the application context rather than the activity.
                            Toast.makeText(OrderPoolActivity.this.getApplication(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both show Error; its reload action, set in
                        // initListener, calls initData.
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

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }
}
