/*
 * Lists the transactions of one bill page by page, with pull-to-refresh, load-more and a filter
 * for all, income or expense. The bill and a user type arrive as intent extras; without a bill the
 * activity finishes. Every load goes through initData, which posts the bill's user id, period and
 * date range, the page number, a page size of 100 and an optional billType. isSwich decides
 * whether a response replaces the adapter data or is appended to it. Changing the filter or
 * refreshing resets pageNum and pages to 1 and sets isSwich; load-more increments pageNum only
 * while it is below pages.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.BillListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.BillDetail;
import com.elbevo.driver.bean.OrderBill;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.RouteDilog;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单列表
 */
public class WaterBillListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_billType)TextView txt_billType;
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private BillListAdapter adapter;

    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Sent to the server only when it is not -1.
     */
    private int billType = -1;//查询类型 0 收入  1支出  -1全部 默认
    private int userType = 0;
    private OrderBill bill;
    private List<BillDetail> data;
    /**
     * The 1-based page to request; load-more raises it, and refresh or a filter change resets it.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last non-empty response; compared with pageNum to stop load-more.
     */
    private int pages = 1;//总页码 默认一页
    /**
     * When true, the next successful page replaces the adapter's data; it is cleared after that
     * page, so following pages are appended.
     */
    private boolean isSwich = true;//切换查询类型，
    private int requestSeq = 0;
    WaterBillListActivity activity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_bill_list);
        activity=this;
        ButterKnife.bind(this);
        // Expects the intent to carry extras; userType becomes -1 if that extra is absent.
        userType = getIntent().getExtras().getInt("userType",-1);
        bill = (OrderBill) getIntent().getExtras().getSerializable("bill");

        // Without a bill there is nothing to query, so the activity closes before any view setup
        // or request.
        if (bill==null){
            finish();
            return;
        }
        data=new ArrayList<>();
        adapter = new BillListAdapter(this,data);
        initView();
        initData();

    }

    private void initView() {
        txtTitle.setText("交易明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Registers this activity as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        adapter.removeAllFooterView();
        refreshLayout.setProgressViewOffset(true, 50, 100);
        // 0 is SwipeRefreshLayout.LARGE, so the refresh spinner is drawn at its large size.
        refreshLayout.setSize(0);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        txt_billType.setOnClickListener(new View.OnClickListener() {
            @Override//全部收支
            public void onClick(View v) {
                RouteDilog dilog = new RouteDilog(activity);
                dilog.setType(2);
                dilog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object object) {
                        // The dialog passes the chosen label as a String; a label other than the
                        // three matched keeps the previous billType but still fetches again.
                        String type = (String) object;
                        pageNum=1;//切换后 默认是第一页
                        pages = 1;
                        isSwich = true;//切换
                        txt_billType.setText(type);

                        // Example: picking "收入" sets billType to 0, resets to page 1 and sets
                        // isSwich, so the first income page replaces the list.
                        if ("全部".equals(type)){
                          billType = -1;
                        }else if ("收入".equals(type)){
                            billType=0;
                        }else if ("支出".equals(type)){
                            billType=1;
                        }
                        initData();
                    }
                });
                dilog.show();
            }
        });
    }

    private void initData() {
        final int seq = ++requestSeq;
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("userId",bill.getUserId());
        map.put("billQuantum",bill.getBillQuantum());
        map.put("businessType",userType);
        map.put("startDate",bill.getBillTimeStart());//开始日期
        map.put("endDate",bill.getBillTimeEnd());//结束日期
        map.put("pageNum",pageNum);//当前页码
        map.put("pageSize","100");//每页条数

        // For -1 the key is left out entirely, which is how "all" is requested.
        if (billType!=-1){
            map.put("billType",billType);
        }

        RestClient.builder()
                .url("order/shuntorder/getbillsdetaisinorout")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (seq != requestSeq) return;
                        // Ends the adapter's load-more spinner before parsing, so it stops even
                        // for an empty page or a failed code.
                        adapter.loadMoreComplete();
                        Log.i("xiaohua","billType"+response);

                        Type type = new TypeToken<BaseResult<PageList<BillDetail>>>() {}.getType();
                        BaseResult<PageList<BillDetail>> result = new Gson().fromJson(response, type);
                        // A non-"0000" code shows Empty; an empty page list also shows Empty and
                        // returns before pages is updated.
                        if (result.getCode().equals("0000")){//根据status的值显示内容
                            if (result.getData().getList()==null || result.getData().getList().isEmpty()){
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                return;
                            }
                            // Example: pages of 3 lets load-more request pages 2 and 3; after
                            // that, onLoadMoreRequested sees pageNum 3 >= 3 and ends.
                            pages = result.getData().getPages();//总页码
                            loadingLayout.setStatus(LoadingLayout.Success);
                            data.addAll(result.getData().getList());
                            if (isSwich){
                                adapter.setNewData(result.getData().getList());
                                isSwich=false;
                            }else {
                                adapter.addData(result.getData().getList());
                            }
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (seq != requestSeq) return;
                        loadingLayout.setStatus(LoadingLayout.Error);
                        adapter.loadMoreFail();
                        if (pageNum > 1) pageNum--;
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (seq != requestSeq) return;
                loadingLayout.setStatus(LoadingLayout.Error);
                adapter.loadMoreFail();
                if (pageNum > 1) pageNum--;
            }
        })
                .build()
                .post();

    }

    @Override
    public void onRefresh() {
        // Set so the first page of the refresh replaces the existing rows instead of being
        // appended to them.
        isSwich = true;
        // The spinner is hidden after a fixed 2 seconds, regardless of when the request finishes;
        // load-more is then re-enabled and, if the last page is reached, marked ended with its end view hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                if (pageNum >= pages) adapter.loadMoreEnd(true);
            }
        }, 2000);
        pageNum=1;
        pages=1;
        data.clear();
        initData();
    }
    @Override
    public void onLoadMoreRequested() {
       // Pull-to-refresh is disabled while the page decision is made and enabled again right
       // after; the request itself runs asynchronously.
       refreshLayout.setEnabled(false);
        // pageNum reaches pages once the last page has been requested, so the adapter is told no
        // more pages remain.
        if (pageNum>=pages){//最后一页了
            adapter.loadMoreEnd(true);
        }else {
            pageNum++;
            initData();
        }
        refreshLayout.setEnabled(true);
    }

    /**
     * Calls initData when it receives a message whose what is 1; any other message is ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // handler接收到消息后就会执行此方法
            switch (msg.what) {
                case 1:
                    initData();
                    break;
            }
        }
    };
}
