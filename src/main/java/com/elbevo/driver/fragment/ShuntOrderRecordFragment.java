/*
 * Shows up to 100 records for one order status from order/shuntorder/detailordertodriverall,
 * always asking for page 1, with no further paging. onCreateView reads the status from the
 * arguments, binds the views and sets up pull to refresh and the layout manager before the first
 * request. Each non-empty success replaces the held rows and sets a newly built adapter on the
 * list. Pull to refresh and the loading layout's reload both go through initData, and the
 * LoadingLayout shows loading, success, empty or error.
 */
package com.elbevo.driver.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.ShuntOrderRecordAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.ShuntOrderRecordBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed because of the extra constructor taking the status.
 */
@SuppressLint("ValidFragment")
public class ShuntOrderRecordFragment extends Fragment {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Rows shown by the list; each adapter built in onSuccess is given this same list.
     */
    private ArrayList<ShuntOrderRecordBean.DataBean.ListBean> data=new ArrayList<>();
    /**
     * Null until the first non-empty success, and replaced by a new adapter after each one.
     */
    private ShuntOrderRecordAdapter adapter=null;
    private String orderStatus;

    public ShuntOrderRecordFragment(){
    }

    @SuppressLint("ValidFragment")
    public ShuntOrderRecordFragment(String orderStatus){
        this.orderStatus=orderStatus;
        // Kept in the arguments too, for a fragment the system rebuilds through the no-argument
        // constructor.
        Bundle bundle=new Bundle();
        bundle.putString("orderStatus",orderStatus);
        setArguments(bundle);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orderStatus=getArguments().getString("orderStatus");
        View view = inflater.inflate(R.layout.fragment_shunt_order_record, container, false);
        ButterKnife.bind(this, view);
        // The layout manager is set before initData, but the list has no adapter until a response
        // arrives.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {

        //  下拉出现的小圆圈是否是缩放出现，出现的位置，最大的下拉位置
        refreshLayout.setProgressViewOffset(true, 50, 100);
        //设置小圆圈的大小, 两个值: DEFAULT 和 LARGE。
        refreshLayout.setSize(0);
        //  设置下拉的颜色, 可以设置四种不同的颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置下拉刷新的监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                data.clear();
                // the adapter is only created after the first non-empty response
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The spinner is hidden as soon as the request is posted, not when the answer
                // comes back.
                refreshLayout.setRefreshing(false);
            }
        });
        //设置layout管理器对象
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The rows that come back replace the rows already held.
                initData();
            }
        });
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> map=new HashMap<>();
        // Page 1 with 100 rows on every call, so records past the first 100 are not fetched.
        map.put("pageNum","1");
        map.put("pageSize","100");
        map.put("type",orderStatus);
        RestClient.builder()
                .url("order/shuntorder/detailordertodriverall")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Skips the update if the view was destroyed while the request ran.
                        if (getView()==null) return;
                        ShuntOrderRecordBean shuntOrderRecordBean=JSONObject.parseObject(response,ShuntOrderRecordBean.class);
                        // "0000" takes the data path, "1401" hands over to
                        // CommonMethod.tokenTimeOut, and other codes show the empty state and a
                        // toast.
                        if (shuntOrderRecordBean.getCode().equals("0000")){
                            // An empty list shows the empty state and leaves the data list and
                            // adapter as they are.
                            if (shuntOrderRecordBean.getData().getList().size()>0){
                                // Rows replace the held list, so two refreshes in flight do
                                // not show each row twice.
                                data.clear();
                                data.addAll(shuntOrderRecordBean.getData().getList());
                                // A new adapter over the same list is built for each non-empty
                                // response; setAdapter then redraws the list from it.
                                adapter=new ShuntOrderRecordAdapter(getActivity(),R.layout.item_shunt_record,data);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }else if (shuntOrderRecordBean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(getActivity());
                        }else{
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            // The server's message is shown as a short toast.
                            Toast.makeText(getActivity(),shuntOrderRecordBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failed call and an error response both show the error state, where
                        // reload calls initData again.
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



}
