/*
 * Shows the driver a pool of open city orders, loaded 100 per page by posting to
 * order/cityorder/cityorderlistpoolofdriver, and lets the driver accept one by tapping it. Every
 * load path goes through initData: creation, pull-to-refresh, a 30-second timer, reaching the end
 * of the list, the loading layout, and a successful accept. initData reads the shared pageNum and
 * isSwich fields to decide which page to request and whether the result replaces or extends the
 * adapter's list. pages holds the page count from the last good response and limits scroll paging.
 * Both exits set result 1, and finish stops the timer.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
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
import com.elbevo.driver.adapter.MuangOrderAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.bean.MuangListBean;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.callback.OnItemClick;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("Registered")
public class MuangOrderPoolActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;

    private MuangOrderAdapter adapter;

    /**
     * Page requested by initData; starts at 1 and is reset to 1 by pull-to-refresh, by a
     * successful accept and by a tap on the loading layout.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last non-empty response; scroll paging only advances while pageNum
     * is below it.
     */
    private int pages = 1;
    /**
     * When true, the next non-empty response replaces the adapter's list and the flag drops to
     * false; while false, responses are appended instead.
     */
    private boolean isSwich = true;
    private SyntheticVoice syntheticVoice = new SyntheticVoice();
    /**
     * Background timer that keeps posting refreshes until it is cancelled, which finish does.
     */
    private Timer timer;

    @OnClick(R.id.img_back)
    void back() {
        // Result code 1 is set on both exits from this screen, here and in onKeyDown.
        setResult(1);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pool);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // Started last, after the views and adapter exist, since every tick calls initData.
        initTm();
    }

    private void initTm() {
        timer = new Timer();
        // First run is 30 s after creation, then every 30 s. TimerTask runs off the main thread,
        // so the refresh is posted with runOnUiThread before it touches views and fields.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                //要执行的任务
                Log.e("tt", "定时刷新");
                MuangOrderPoolActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tick restarts from page 1 in replace mode, so the list is rebuilt
                        // from the first page.
                        pageNum = 1;
                        isSwich = true;
                        initData();
                    }
                });
            }
        }, 30000, 30000);
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.order_pool));

        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light
                , android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                isSwich = true;
                initData();
                // setRefreshing(false) runs right after the request is posted, not when it
                // returns, so the spinner closes at once and loadingLayout shows the progress
                // instead.
                refreshLayout.setRefreshing(false);
            }
        });

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with an empty list; initData fills it.
        adapter = new MuangOrderAdapter(this, new ArrayList<>());
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(Object tag) {
                // A coordinate below 1, such as 0.0, counts as having no position, and the accept
                // request is not sent.
                if (Const.LATITUDE < 1 || Const.LONGITUDE < 1) {
                    Toast.makeText(MuangOrderPoolActivity.this, "无法获取当前位置", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The adapter hands back the tapped MuangListBean as the tag; its id is sent as
                // shuntOrderid.
                MuangListBean bean = (MuangListBean) tag;
                Map<String, Object> map = new HashMap<>();
                map.put("shuntOrderid", bean.getId());

                RestClient.builder()
                        .url("order/cityorder/acceptcityorder")
                        .raw(CommonMethod.getParams(map))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                if (HttpManger.httpStatus(response)) {
                                    syntheticVoice.syntheticVoice("接单成功", MuangOrderPoolActivity.this);
                                    Toast.makeText(MuangOrderPoolActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                                    // After accepting, the pool is reloaded from page 1 in replace
                                    // mode so the list is rebuilt from the server's current state.
                                    isSwich = true;
                                    pageNum = 1;
                                    initData();
                                } else {
                                    Toast.makeText(MuangOrderPoolActivity.this, HttpManger.getMsg(response), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(MuangOrderPoolActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                Toast.makeText(MuangOrderPoolActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build()
                        .post();
            }
        });
        adapter.setClassesStatus("pool");
        mRecyclerView.setAdapter(adapter);
        //添加事件监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //最后一个可见的条目的位置
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //最后一个条目的位置
                int totalItemCount = layoutManager.getItemCount() - 1;
                //获得最后一个可见条目的View
                View lastVisibleView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                // With no children, as with an empty list, there is nothing to measure, so no
                // paging happens.
                if (lastVisibleView == null) {
                    return;
                }
                //获得最后一个view的底部位置
                int lastViewBottomDis = lastVisibleView.getBottom();
                //获得RecyclerView的底部位置
                int bottom = recyclerView.getBottom();

                //依据现有条件判断是否满足刷新
                if (lastVisibleItem == totalItemCount && lastViewBottomDis == bottom) {
                    // The next page is requested only when the last adapter position is visible
                    // and that child's bottom equals the RecyclerView's bottom. Example: 100 rows
                    // from page 1, pages = 3, scrolled fully down: lastVisibleItem 99 equals 99,
                    // pageNum becomes 2 and that page is appended, because isSwich went false
                    // after the first replace.
                    if (pageNum < pages) {
                        pageNum = pageNum + 1;
                        initData();
                    }
                }
            }
        });
    }

    private void initData() {
        // Shows the loading state before every request; each outcome below replaces it with
        // Success, Empty or Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        // Both paging values are sent as strings; the page size is fixed at 100.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "100");

        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich = isSwich;
        RestClient.builder()
                .url("order/cityorder/cityorderlistpoolofdriver")
                .raw(CommonMethod.getParams(map))
                .success(
                        new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    BaseResult<PageList<MuangListBean>> result = new Gson().fromJson(response, new TypeToken<BaseResult<PageList<MuangListBean>>>() {
                                    }.getType());
                                    // Code 0000 is success and 1401 is handed to
                                    // CommonMethod.tokenTimeOut; any other code shows Empty plus
                                    // the server's message.
                                    if (result.getCode().equals("0000")) {
                                        // A successful but empty page shows Empty and leaves the
                                        // adapter's current rows and pages unchanged.
                                        if (result.getData().getList().size() > 0) {
                                            loadingLayout.setStatus(LoadingLayout.Success);
                                            pages = result.getData().getPages();
                                            // Replace mode is used once and then cleared, so later
                                            // scroll pages append to the list it set.
                                            if (swich) {
                                                isSwich = false;
                                                adapter.setNewData(result.getData().getList());
                                            } else {
                                                adapter.addData(result.getData().getList());
                                            }
                                        } else {
                                            loadingLayout.setStatus(LoadingLayout.Empty);
                                        }
                                    } else if (result.getCode().equals("1401")) {
                                        CommonMethod.tokenTimeOut(MuangOrderPoolActivity.this);
                                    } else {
                                        loadingLayout.setStatus(LoadingLayout.Empty);
                                        Toast.makeText(MuangOrderPoolActivity.this.getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Throwable e) {
                                    // Any throw while parsing or reading the result, such as from
                                    // a null data or list, is logged and ends in the Error state
                                    // instead of escaping the callback.
                                    Log.e("tt", "order pool response not parsed", e);
                                    loadingLayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Both transport failure and error show the Error view, whose reload hook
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

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries with pageNum and isSwich unchanged, unlike the click handler below,
                // which restarts from page 1 in replace mode.
                initData();
            }
        });

        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                isSwich = true;
                initData();
            }
        });
    }

    @Override
    public void finish() {
        // Cancelling here covers both exit paths, since back() and onKeyDown both call finish;
        // Timer.cancel lets a running task end but schedules no more.
        super.finish();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and true is returned, so the default key handling never runs and the
        // result is always 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            setResult(1);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
