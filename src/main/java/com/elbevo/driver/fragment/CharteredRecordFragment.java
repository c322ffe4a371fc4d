/*
 * Shows one driver's chartered-bus orders in a pull-to-refresh list, paging through
 * "order/tailoredbusorder/tailoredbusorderlistofdriver" with searchType 1 and an optional
 * orderType filter. The orderType given to the constructor goes into the arguments and is read
 * back in onCreateView, which sets up the views, requests the first page and installs the reload
 * listener. The adapter's load-more callback advances pages, while pull-to-refresh and a click on
 * the loading layout go back to page 1. isSwich decides whether a successful response replaces the
 * list or appends to it.
 */
package com.elbevo.driver.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CharteredListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CharteredBean;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 包车
 */
@SuppressLint("ValidFragment")
public class CharteredRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Unbinder unbinder;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initView over an empty list; setNewData and addData fill it.
     */
    private CharteredListAdapter adapter;
    /**
     * One-based page to request; load-more advances it and refresh or click resets it.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last non-empty response, and the bound checked before loading
     * more.
     */
    private int pages = 1;
    /**
     * True means the next successful response replaces the list; it turns false after that, so
     * later pages append.
     */
    private boolean isSwich = true;
    // -1 requests all order types
    private int orderType;

    public CharteredRecordFragment() {
    }

    @SuppressLint("ValidFragment")
    public CharteredRecordFragment(int orderType) {
        this.orderType = orderType;
        // Kept in the arguments too, for a fragment the system rebuilds through the no-argument
        // constructor.
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is missing, and that 0 would then be sent as the
        // filter.
        orderType = getArguments().getInt("orderType");
        View view = inflater.inflate(R.layout.fragment_classes_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {

        // Click restarts at page 1 in replace mode; no clearing is needed because setNewData
        // replaces the content.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSwich = true;
                pageNum = 1;
                pages = 1;
                initData();
            }
        });
        adapter = new CharteredListAdapter(getActivity(), new ArrayList<>());
        adapter.setType(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Registers onLoadMoreRequested to be called as the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.removeAllFooterView();
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Repeats the request with the current pageNum and isSwich, without resetting. A
                // failure on page 3 reloads page 3, and it appends if the list was already filled.
                initData();
            }
        });
    }

    private void initData() {
        // 加载中
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 100);
        map.put("pageNum", pageNum);
        map.put("searchType", 1);
        if (orderType != -1) {
            map.put("orderType", orderType);
        }
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich = isSwich;
        RestClient.builder()
                .url("order/tailoredbusorder/tailoredbusorderlistofdriver")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("onSuccess", response);
                        try {
                            Gson gson = new Gson();
                            BaseResult<PageList<CharteredBean>> result = gson.fromJson(response,
                                    new TypeToken<BaseResult<PageList<CharteredBean>>>() {
                                    }.getType());
                            if (result.getCode().equals("0000")) {
                                // A null or empty list shows Empty and leaves pages unchanged.
                                if (null == result.getData().getList() || result.getData().getList().isEmpty()) {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                } else {
                                    // Refreshed from each non-empty page, bounding later load-more
                                    // requests.
                                    pages = result.getData().getPages();
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    if (swich) {
                                        adapter.setNewData(result.getData().getList());
                                        isSwich = false;
                                    } else {
                                        adapter.addData(result.getData().getList());
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // Any code other than "0000" shows Empty.
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } catch (Exception e) {
                            // Parse failures and a null data field in the result end here.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.e("onFailure", "onFailure");
                        // Error state; both a reload and a click on the layout start a new request
                        // from here.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("onError", msg);
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onRefresh() {
        // The delayed task reads pageNum and pages 2000 ms later, after the reset below. If a
        // response with pages 4 has arrived by then, load-more stays on; if not, pages is still 1
        // and load-more is ended.
        isSwich = true;
        // After 2000 ms the spinner is hidden, load-more is turned on again and ended only if the
        // last page is reached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                if (pageNum >= pages) {
                    adapter.loadMoreEnd(true);
                }
            }
        }, 2000);
        pageNum = 1;
        pages = 1;
        // Requests page 1 in replace mode.
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled only while this method decides, since initData only posts
        // the request.
        refreshLayout.setEnabled(false);
        if (pageNum >= pages) {
            // On the last page, for example pageNum 2 of 2, load-more is ended with the footer
            // hidden.
            adapter.loadMoreEnd(true);
        } else {
            ++pageNum;
            initData();
        }
        refreshLayout.setEnabled(true);
    }
}
