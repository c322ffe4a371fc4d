/*
 * Shows shift records for one status in a RecyclerView, one page at a time, from the
 * line/shift/list endpoint. onCreateView reads the status, binds the views, builds the list and
 * starts the first request. Later pages are fetched through initData in two ways: when the scroll
 * listener sees the last row fully shown, or when the adapter asks for more. pageNum, pages,
 * isLoading and isSwich are shared by these paths. The first non-empty response after a reset
 * replaces the adapter's rows and later ones append. Pull to refresh resets the paging state, and
 * the LoadingLayout shows loading, success, empty or error for each request.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.ClassesRecordNewAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.ClassesListBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed because of the extra constructor; the status still
 * reaches a recreated instance through the arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class ClassesRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is given this list when it is built; successful pages are added to it, and
     * onRefresh empties it before page 1 is fetched again.
     */
    private ArrayList<ClassesListBean.DataBean.ListBean> data=new ArrayList<>();
    private ClassesRecordNewAdapter adapter=null;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * Page to request next, starting at 1; it is raised before each further request and reset to 1
     * on refresh.
     */
    private int pageNum=1;
    /**
     * Total page count from the last non-empty success. Starting at 1 means no further page is
     * fetched until a response reports more. Example: page 1 reports 3 pages, so two more fetches
     * are allowed, for pageNum 2 and then 3.
     */
    private int pages=1;
    /**
     * True while the next response should replace the adapter's rows rather than append; set on
     * refresh and cleared by the first non-empty success.
     */
    private boolean isSwich=true;
    /**
     * Set when a request starts and cleared by every callback, so the scroll path and
     * onLoadMoreRequested do not start another page while one is in flight.
     */
    private boolean isLoading=false;
    /**
     * Sent with each request; the value "1" also selects the first of the two labels given to the
     * adapter.
     */
    private String status;
    
    public ClassesRecordFragment(){
    }

    /**
     * The status is also kept in the arguments, so a fragment rebuilt by the framework through the
     * no-argument constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public ClassesRecordFragment(String status){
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

        // The spinner scales in and moves from 50 to 100 px; size 0 is SwipeRefreshLayout's LARGE
        // constant.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(0);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        //设置layout管理器对象
        mRecyclerView.setLayoutManager(layoutManager=new LinearLayoutManager(getActivity()));
        adapter=new ClassesRecordNewAdapter(getActivity(),data,"");
        // Load-more starts off. Only onRefresh turns it on, after its delay, so
        // onLoadMoreRequested is reached only after a refresh.
        adapter.setEnableLoadMore(false);
        adapter.removeAllFooterView();
        // Header and footer views stay visible together with the adapter's empty view.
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
                // With no child views laid out, for example an empty list, there is nothing to
                // measure.
                if (lastChildView == null) return;
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom();
                // Fires only when the last adapter position is visible and the last child's bottom
                // equals the RecyclerView's bottom. Example: with 100 rows, pageNum 1 and pages 3,
                // scrolling row 99 into that position requests page 2.
                if (lastVisibleItem == (totalItemCount-1) && lastChildBottom == recyclerBottom) {
                   // pageNum < pages stops the paging after the last page. !isLoading stops a
                   // repeat request while scroll events keep arriving during a fetch.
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
                // Retries with the current pageNum and isSwich, without resetting them.
                initData();
            }
        });
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        isLoading=true;
        Map<String,Object> map=new HashMap<>();
        // Fixed source value and a page size of 100 rows; pageNum is sent as a number and the size
        // as a string.
        map.put("source","4");
        map.put("status",status);
        map.put("pageNum",pageNum);
        map.put("pageSize","100");
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich=isSwich;
        RestClient.builder()
                .url("line/shift/list")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Cleared before the view check, so paging is not left blocked when the
                        // view is already gone.
                        isLoading=false;
                        // The view may have been destroyed while the request ran, and unbind has
                        // then set the bound fields to null.
                        if (getView()==null) return;
                        Log.e("RecordList",response);
                        ClassesListBean classesListBean=JSONObject.parseObject(response,ClassesListBean.class);
                        // "0000" takes the data path, "1401" hands over to
                        // CommonMethod.tokenTimeOut, and any other code shows the empty state.
                        if (classesListBean.getCode().equals("0000")){
                            // An empty list shows the empty state and leaves pages and isSwich
                            // unchanged.
                            if (classesListBean.getData().getList().size()>0){
                                // status "1" selects the first label; any other value, including
                                // null, selects the second.
                                String classesStatus="1".equals(status)?"待出行":"已发班";
                                data.addAll(classesListBean.getData().getList());
                                adapter.setClassesStatus(classesStatus);
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // Taken from each non-empty response, so a new total from the
                                // server moves the point where paging stops.
                                pages=classesListBean.getData().getPages();
                                if (swich){
                                    // The adapter's rows become this page; isSwich then turns
                                    // false so later pages append.
                                    adapter.setNewData(classesListBean.getData().getList());
                                    isSwich=false;
                                }else {
                                    adapter.addData(classesListBean.getData().getList());
                                    // Ends the adapter's load-more state for this page.
                                    adapter.loadMoreComplete();
                                }
                            }else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }else if (classesListBean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(getActivity());
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failed call and an error response both show the error state, where the
                        // reload listener can retry.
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
            // Releases the bound views; the request callbacks test getView() rather than these
            // fields.
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @Override
    public void onRefresh() {
        // Full reset, so the next success replaces the rows, starting again from page 1.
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
        // Pull to refresh is turned off for the run of this method and turned on again at its end.
        refreshLayout.setEnabled(false);
        // At or past the last page, loadMoreEnd(true) marks the end and hides the load-more view.
        if (pageNum >= pages) {
            adapter.loadMoreEnd(true);
        } else if (!isLoading) {
            pageNum++;
            initData();
        }

        refreshLayout.setEnabled(true);
    }
}
