/*
 * Shows a pull-to-refresh list of message records fetched from order/shuntorder/messagerecord,
 * with a loading layout that shows loading, empty, error and success states. onCreate binds the
 * views, sets up the list, sends the first request, then registers a reload handler. initData is
 * the one fetch path, used by startup, swipe refresh and the error-state reload. Each successful
 * non-empty response is appended to the shared data list and gets a fresh adapter.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.NewsCenterAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.NewsCenterBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsCenterActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Backing list handed to the adapter. Swipe refresh clears it, and each successful load
     * replaces its contents.
     */
    private ArrayList<NewsCenterBean.DataBean.ListBean> data = new ArrayList<>();
    private NewsCenterAdapter adapter = null;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.news));

        //下拉刷新
        refreshLayout.setProgressViewOffset(true, 50, 100);
        // The spinner scales in and moves from 50 to 100 pixels below the top; size 0 equals
        // SwipeRefreshLayout.LARGE.
        refreshLayout.setSize(0);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list and notifies the adapter before refetching, so the old rows
                // disappear and the new response is not appended to stale entries.
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The swipe spinner is hidden at once; progress is then shown by the loading
                // layout, which initData sets to Loading.
                refreshLayout.setRefreshing(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // Only the first page, up to 100 records, is requested. The values go as strings through
        // CommonMethod.getParams as the raw body.
        params.put("pageSize", "100");
        params.put("pageNum", "1");

        RestClient.builder()
                .url("order/shuntorder/messagerecord")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("dev_tag", "response" + response);
                        NewsCenterBean bean = JSONObject.parseObject(response, NewsCenterBean.class);
                        // 0000 counts as success, and an empty list then shows Empty. 1401 goes to
                        // CommonMethod.tokenTimeOut. Any other code shows Empty and the server
                        // message as a toast.
                        if (bean.getCode().equals("0000")) {
                            if (bean.getData().getList().size() > 0) {
                                data.clear();
                                data.addAll(bean.getData().getList());
                                // Each success builds a new adapter over the same data list and
                                // replaces the previous one.
                                adapter = new NewsCenterAdapter(NewsCenterActivity.this, R.layout.item_news_center, data);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(NewsCenterActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(NewsCenterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both show the Error state, whose reload action, set in
                        // initListener, runs initData again.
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

    @Override
    public void onBackPressed() {
        // Back press does not finish this screen. It launches MainActivity with NEW_TASK and
        // CLEAR_TASK, which clears the current task's activities, whereas the title bar's back
        // icon only calls finish.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
