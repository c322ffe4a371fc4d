/*
 * Shows one driver's shuttle order records for a single order type in a pull-to-refresh list,
 * loading pages from the "order/shuttle/orderdetailsofdriver" endpoint. The status given to the
 * constructor goes into the arguments and is read back in onCreateView, which binds the views,
 * sets up the list, sends the first request and installs the reload listeners. Each load path
 * calls initData after resetting or advancing pageNum: first open, pull-to-refresh, reload or
 * click on the loading layout, and scrolling to the bottom. isSwich decides whether a response
 * replaces the list or appends to it. isLoading stops the scroll listener from starting a second
 * request while one is outstanding.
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
import com.elbevo.driver.adapter.AirOrderRecordPoolAdapter;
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

/**
 * 航班
 */
@SuppressLint("ValidFragment")
public class AirRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Unbinder unbinder;
    /**
     * Kept in a field so the scroll listener can read the visible positions and children.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Handed to the adapter when it is created; each reset to page 1 clears it.
     */
    private ArrayList<AirOrderPoolBean> data = new ArrayList<>();
    private AirOrderRecordPoolAdapter adapter = null;
    /**
     * One-based page to request; scrolling advances it and the resets return it to 1.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last non-empty response. It starts at 1, so no further page is
     * requested until a response raises it.
     */
    private int pages = 1;
    /**
     * True means the next successful response replaces the adapter content. It turns false after
     * that, so later pages append.
     */
    private boolean isSwich = true;
    /**
     * True from the start of a request until any of its callbacks runs; only the scroll listener
     * checks it.
     */
    private boolean isLoading = false;
    /**
     * Sent as shuttleOrderType in every request.
     */
    private String status;

    public AirRecordFragment() {
    }

    @SuppressLint("ValidFragment")
    public AirRecordFragment(String status) {
        this.status = status;
        // Kept in the arguments too, for a fragment the system rebuilds through the no-argument
        // constructor.
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding "status"; a fragment made with the no-argument constructor
        // and never given arguments gets null from getArguments here.
        status = getArguments().getString("status");
        View view = inflater.inflate(R.layout.fragment_classes_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs before initListener, so the first request always goes out with pageNum 1 in replace
        // mode.
        initData();
        initListener();
        return view;
    }

    private void initView() {
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        adapter = new AirOrderRecordPoolAdapter(getActivity(), data);
        // The adapter's own load-more stays off; the scroll listener below is what advances pages.
        adapter.setEnableLoadMore(false);
        adapter.removeAllFooterView();

        // Keeps the header and footer shown together with the adapter's empty view.
        adapter.setHeaderFooterEmpty(true, true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断滑动到底部
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                View childView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                // With no laid-out children, as for an empty list, there is nothing to measure.
                if (null == childView) return;
                int childViewTop = childView.getBottom();
                int recyclerViewBottom = recyclerView.getBottom();

                // The pre-decrement compares against the last index. For 100 items the last
                // visible position must be 99, and the last child's bottom must line up with the
                // RecyclerView's bottom.
                if (lastPosition == --totalItemCount && childViewTop == recyclerViewBottom) {
                    // With pageNum 1 and pages 3 this loads page 2. Right after a reset pages is
                    // 1, so nothing loads until a response arrives.
                    if (pageNum < pages && !isLoading) {
                        ++pageNum;
                        initData();
                    }
                }
            }
        });
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload starts over at page 1 in replace mode with the backing list emptied.
                isSwich = true;
                pageNum = 1;
                pages = 1;
                data.clear();
                initData();
            }
        });
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSwich = true;
                pageNum = 1;
                pages = 1;
                data.clear();
                initData();
            }
        });
    }

    private void initData() {
        // 加载中
        loadingLayout.setStatus(LoadingLayout.Loading);
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("shuttleOrderType", status);
        map.put("pageNum", pageNum);
        map.put("pageSize", "100");
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich = isSwich;
        RestClient.builder()
                .url("order/shuttle/orderdetailsofdriver")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Cleared before the view check, so a response that comes after the view
                        // is gone still lets paging resume.
                        isLoading = false;
                        // After onDestroyView the bound view fields are null, so the callback
                        // stops before touching them.
                        if (getView() == null) return;
                        Log.e("xiaohua", response);
                        try {
                            Gson gson = new Gson();
                            BaseResult<PageList<AirOrderPoolBean>> result = gson.fromJson(response,
                                    new TypeToken<BaseResult<PageList<AirOrderPoolBean>>>() {
                                    }.getType());
                            if (result.getCode().equals("0000")) {
                                // An empty page shows Empty even when earlier pages are listed,
                                // and pages keeps its previous value.
                                if (result.getData().getList().size() > 0) {
                                    loadingLayout.setStatus(LoadingLayout.Success);

                                    // Refreshed from each non-empty page; it is the upper bound
                                    // the scroll listener checks.
                                    pages = result.getData().getPages();
                                    if (swich) {
                                        adapter.setNewData(result.getData().getList());
                                        isSwich = false;
                                    } else {
                                        adapter.addData(result.getData().getList());
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (result.getCode().equals("1401")) {
                                // Code "1401" goes to CommonMethod.tokenTimeOut; every code other
                                // than "0000" and "1401" shows Empty.
                                CommonMethod.tokenTimeOut(getActivity());
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } catch (Throwable t) {
                            // Any parse failure, or a null anywhere in result, data or list, lands
                            // here and shows Empty.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        isLoading = false;
                        if (getView() == null) return;
                        // Error state; reload or click from here restarts at page 1.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isLoading = false;
                        if (getView() == null) return;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onDestroyView() {
        // Null if onCreateView never ran the bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        isSwich = true;
        pageNum = 1;
        pages = 1;
        data.clear();
        initData();
        // Load-more is off during the refresh and switched on 2000 ms later, whether or not the
        // response has come back.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the view is destroyed, when refreshLayout has
                // been unbound.
                if (getView() == null) return;
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled only while this method decides. It is enabled again straight
        // after, because initData only posts the request.
        refreshLayout.setEnabled(false);
        if (pageNum >= pages) {
            // On the last page (pageNum 3 of 3) load-more is ended with the footer hidden instead
            // of requesting more.
            adapter.loadMoreEnd(true);
        } else {
            ++pageNum;
            initData();
        }
        refreshLayout.setEnabled(true);
    }
}
