/*
 * Lists, page by page, the records that order/cityorder/cityorderlistofdriver returns for one type
 * value. onCreateView reads the value, binds the views, builds the list and starts the first
 * request. Later pages come through initData, either from the scroll listener when the last row is
 * fully shown or from onLoadMoreRequested. pageNum, pages, isLoading and isSwich hold the paging
 * state: the first non-empty answer after a reset replaces the adapter's rows and later ones
 * append. Pull to refresh, a reload, and a click on the loading layout each reset that state and
 * fetch page 1 again.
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
import com.elbevo.driver.adapter.MuangRecordAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.MuangListBean;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed because of the extra constructor; the value reaches a
 * recreated instance through the arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class MuangRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Given to the adapter when it is built; responses never add to it, and it is only emptied on
     * each reset.
     */
    private ArrayList<MuangListBean> data=new ArrayList<>();
    private MuangRecordAdapter adapter=null;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    private int pageNum=1;
    /**
     * Total page count from the last non-empty success; starting at 1 means no further page is
     * fetched until a response reports more.
     */
    private int pages=1;
    /**
     * True while the next response should replace the adapter's rows rather than append; set by
     * every reset path.
     */
    private boolean isSwich=true;
    /**
     * Set when a request starts and cleared by every callback; the scroll path checks it before
     * asking for another page.
     */
    private boolean isLoading=false;
    private String status;

    public MuangRecordFragment(){
    }

    /**
     * The type is also kept in the arguments, so a fragment the system rebuilds through the
     * no-argument constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public MuangRecordFragment(String status){
        this.status=status;
        Bundle bundle=new Bundle();
        bundle.putString("status",status);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        status=getArguments().getString("status");
        View view = inflater.inflate(R.layout.fragment_classes_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before initData, because the success callback writes to the adapter
        // that initView creates.
        initView();
        initData();
       initListener();
        return view;
    }

    private void initView() {

        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(0);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        //设置layout管理器对象
        mRecyclerView.setLayoutManager(layoutManager=new LinearLayoutManager(getActivity()));
        adapter=new MuangRecordAdapter(getActivity(),data);
        // Load-more starts off. Only onRefresh turns it on, after its delay, so
        // onLoadMoreRequested is reached only after a refresh.
        adapter.setEnableLoadMore(false);
        adapter.removeAllFooterView();
        adapter.setHeaderFooterEmpty(true, true);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动状态改变时调用调用

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动时回调

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                //RecyclerView必须显示到最后一行; 最后的item完全显示出来
                View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                // With no child views laid out there is nothing to measure.
                if (lastChildView == null) return;
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom();
                // Fires only when the last adapter position is visible and the last child's bottom
                // equals the RecyclerView's bottom. Example: with pageNum 1 and pages 2, this
                // requests page 2 once.
                if (lastVisibleItem == (totalItemCount-1) && lastChildBottom == recyclerBottom) {
                   if (pageNum<pages && !isLoading){
                       pageNum++;
                       initData();
                   }
               }


            }
        });
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Starts over from page 1, so the answer replaces the rows instead of being
                // appended to the page that failed.
                isSwich=true;
                pageNum=1;
                pages=1;
                data.clear();
                initData();
            }
        });
        // A click on the loading layout itself does the same reset and fetch.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwich=true;
                pageNum=1;
                pages=1;
                data.clear();
                initData();
            }
        });
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        isLoading=true;
        Map<String,Object> map=new HashMap<>();
        // The stored value is sent under the key "type"; pageSize asks for 100 rows.
        map.put("type",status);
        map.put("pageNum",pageNum);
        map.put("pageSize","100");
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich=isSwich;
        RestClient.builder()
                .url("order/cityorder/cityorderlistofdriver")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        isLoading=false;
                        // The view may have been destroyed while the request ran, and unbind has
                        // then set the bound fields to null.
                        if (getView()==null) return;
                        Log.e("RecordList",response);
                        // Any exception in parsing or in reading the result, such as a missing
                        // field, ends in the empty state and is not rethrown.
                        try {
                            // The TypeToken gives Gson the full generic type, so the nested
                            // BaseResult and PageList of MuangListBean are built.
                            BaseResult<PageList<MuangListBean>> result=new Gson().fromJson(response, new TypeToken<BaseResult<PageList<MuangListBean>>>(){}.getType());
                            // "0000" takes the data path, "1401" hands over to
                            // CommonMethod.tokenTimeOut, and any other code shows the empty state.
                            if (result.getCode().equals("0000")){
                                if (result.getData().getList().size()>0){
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    // pages is taken from each non-empty response and sets where
                                    // paging stops.
                                    pages=result.getData().getPages();
                                    if (swich){
                                        // The adapter's rows become this page; isSwich then turns
                                        // false so later pages append.
                                        adapter.setNewData(result.getData().getList());
                                        isSwich=false;
                                    }else {
                                        adapter.addData(result.getData().getList());
                                        adapter.loadMoreComplete();
                                    }

                                }else {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            }else if (result.getCode().equals("1401")){
                                CommonMethod.tokenTimeOut(getActivity());
                            }else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }catch (Throwable throwable){
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failed call and an error response both show the error state, where
                        // reload starts again from page 1.
                        isLoading=false;
                        if (getView()==null) return;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        isLoading=false;
                        if (getView()==null) return;
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Releases the bound views; the callbacks test getView() rather than these fields.
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @Override
    public void onRefresh() {
        // Full reset, so the next success replaces the rows, starting from page 1.
        isSwich=true;
        pageNum=1;
        pages=1;
        data.clear();
        initData();

        // Load-more stays off while the spinner shows for a fixed 2000 ms, whether or not the
        // response has come back.
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time the delay ends.
                if (getView()==null) return;
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        },2000);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshLayout.setEnabled(false);
        // At or past the last page, loadMoreEnd(true) marks the end and hides the load-more view.
        if (pageNum >= pages) {
            adapter.loadMoreEnd(true);
        } else {
            pageNum++;
            initData();
        }

        // Pull to refresh, turned off at the start of this method, is turned on again.
        refreshLayout.setEnabled(true);
    }
}
