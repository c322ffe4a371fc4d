/*
 * Shows a pooled list of shuttle orders fetched from the server and keeps it current. onCreate
 * binds the views, sets up the swipe-to-refresh control and list layout, starts one load, wires
 * the loading layout's reload action and starts a repeating 30-second timer. Swipe refresh, the
 * timer, the adapter's update callback and reload all lead into initData. initData posts a page
 * request and switches the loading layout between Loading, Success, Empty and Error. Callers other
 * than reload clear the shared data list before asking again, and the timer is cancelled when the
 * screen finishes or is destroyed.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.AirOrderPoolAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.AirOrderPoolBean;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//航空订单池
@SuppressLint("Registered")
public class AirOrderPoolActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Backing list handed to each adapter instance; the timer posts its changes to the UI thread
     * before touching it.
     */
    private ArrayList<AirOrderPoolBean> data = new ArrayList<>();
    private AirOrderPoolAdapter adapter;
    /**
     * Kept in a field so finish and onDestroy can cancel it; otherwise its thread would keep
     * firing after the screen closes.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_order_pool);
        // Binding must come before the init calls, since each of them uses the bound views.
        ButterKnife.bind(this);

        // initView sets the layout manager before initData can attach an adapter.
        initView();
        initData();
        initListener();
        initTm();
    }

    private void initTm() {
        timer = new Timer();
        // Fixed-rate schedule: the first refresh fires 30 seconds after creation, then every 30
        // seconds (30 * 1000 ms).
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.e("tt", "定时刷新");
                // TimerTask runs on the timer's background thread, so clearing the list, notifying
                // the adapter and changing the loading layout are posted to the UI thread.
                AirOrderPoolActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        initData();
                    }
                });
            }
        }, 30 * 1000, 30 * 1000);
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.order_pool));

        // The spinner scales in as it appears and travels from 50 to 100 pixels down the view.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                data.clear();
                // the adapter exists only after a non-empty load
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The spinner is dismissed at once rather than when the response arrives; from
                // then on the loading layout's Loading status, set in initData, shows progress.
                refreshLayout.setRefreshing(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(AirOrderPoolActivity.this));
    }

    /**
     * Always asks for page 1 with up to 100 rows; a non-empty result replaces the contents of
     * data, so overlapping loads do not repeat rows.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        // Both paging values are sent as strings and passed through CommonMethod.getParams to form
        // the raw request body.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        RestClient.builder()
                .url("order/shuttle/shuttleorderpoollist")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseResult<PageList<AirOrderPoolBean>> result = new Gson().fromJson(response, new TypeToken<BaseResult<PageList<AirOrderPoolBean>>>() {
                            }.getType());
                            // Server result codes: "0000" is success, "1401" goes through
                            // CommonMethod.tokenTimeOut, and any other code shows Empty plus the
                            // server's message.
                            if (result.getCode().equals("0000")) {

                                if (result.getData().getList().size() > 0) {
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    data.clear();
                                    data.addAll(result.getData().getList());
                                    // A fresh adapter is built and attached on each non-empty
                                    // load, so the update callback below is registered again on
                                    // each new instance.
                                    adapter = new AirOrderPoolAdapter(AirOrderPoolActivity.this, data);
                                    mRecyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    adapter.setUpdateList(new AirOrderPoolAdapter.UpdateList() {
                                        @Override
                                        public void update() {
                                            // When the adapter reports a change, the list is
                                            // emptied and the first page is requested again.
                                            data.clear();
                                            adapter.notifyDataSetChanged();
                                            initData();
                                        }
                                    });
                                } else {
                                    // Only the status changes here; data keeps what it held, which
                                    // the refresh, timer and update paths have already cleared.
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }

                            } else if (result.getCode().equals("1401")) {
                                CommonMethod.tokenTimeOut(AirOrderPoolActivity.this);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            // Catching Throwable also covers a null result or null data or list,
                            // for example from an empty body, which Gson parses to null; any parse
                            // or shape problem becomes the Error state.
                            Log.e("tt", "order pool response not parsed", e);
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and error callbacks both show Error, from which the
                        // reload action can retry.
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
        // The reload action reruns initData without clearing data first; a non-empty result
        // replaces the list anyway.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    @OnClick(R.id.img_back)
    void back() {
        // Reports result code 1 to the calling screen before closing.
        setResult(1);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The timer is cancelled here as well as in onDestroy; Timer.cancel has no effect after
        // the first call, so the second call does nothing.
        if (timer != null) {
            Log.e("tt", "定时取消");
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
