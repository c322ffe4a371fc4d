/*
 * Shows a paged list of shifts filtered by a day and a route, fetched from the line/shift/list
 * endpoint. Four triggers feed one loader, initData: the first start, pull-to-refresh, the loading
 * layout's reload button, and a new date or route pick. Each of these sets isRefresh and resets
 * mPageNum to 1, while load-more clears isRefresh and asks for the next page. Every request reads
 * the filters from the shared fields lineName and startDate. On success the adapter is either
 * emptied and refilled or appended to, depending on isRefresh, and the loading layout shows
 * Success, Empty or Error.
 */
package com.elbevo.driver.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.ClassesListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.ClassesListBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.RouteDilog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：班次查询列表
 */

public class ClassesListActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_route)
    TextView txt_route;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    private ArrayList<ClassesListBean.DataBean.ListBean> data = new ArrayList();
    private ClassesListAdapter adapter = null;
    private TimePickerView pvCustomLunar;
    /**
     * Route filter sent with every request; empty means all routes, which is what the route
     * dialog's 全部 choice sets.
     */
    private String lineName = "";
    /**
     * Day filter sent with every request; onCreate sets it from TimeUtils.getCurrent(), and the
     * picker later replaces it with its yyyy-MM-dd text.
     */
    private String startDate = "";
    /**
     * True when the next response should replace the list, false when it should be appended; only
     * the success callback reads it, so it must be set before initData is called.
     */
    private boolean isRefresh = false;
    /**
     * Page of the latest request, starting at 1; load-more pre-increments it and every other
     * trigger resets it to 1.
     */
    private int mPageNum = 1;
    /**
     * Number of the latest request; a response belonging to an older request is ignored.
     */
    private int mRequestId = 0;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_list);
        ButterKnife.bind(this);
        // initView must run before initData because it creates the adapter that the success
        // callback fills.
        initView();
        // The first request needs a day filter, so startDate is set before initData.
        startDate = TimeUtils.getCurrent();
        isRefresh = true;
        mPageNum = 1;
        initData(mPageNum);
        initListener();
        initLunarPicker();
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                isRefresh = true;
                mPageNum = 1;
                initData(mPageNum);
            }
        });
    }

    @OnClick(R.id.txt_date)
    void changeDate() {
        pvCustomLunar.show();
    }

    @OnClick(R.id.txt_route)
    void changeRoute() {
        RouteDilog dilog = new RouteDilog(this);
        dilog.setClick(new ItemClick() {
            @Override
            public void onClick(Object object) {
                // The dialog hands back the chosen route as a String, and 全部 means no filter.
                String cc = (String) object;
                if ("全部".equals(cc)) {
                    lineName = "";
                    txt_route.setText("全部路线");
                } else {
                    lineName = cc;
                    // Names longer than 8 characters are shortened for display only; a
                    // 10-character name shows its first 8 characters plus "...".
                    if (lineName.length() > 8) {
                        lineName = lineName.substring(0, 8) + "...";
                    }
                    txt_route.setText(lineName);
                    // Restores the full name after setText, so the request filters on the real
                    // route rather than the shortened text.
                    lineName = cc;
                }
                isRefresh = true;
                mPageNum = 1;
                initData(mPageNum);
            }
        });
        dilog.show();
    }

    /**
     * 初始化时间选择器
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();

        //起始时间
        Calendar beginDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument here and below is one less than
        // the month the picker shows as its range limit.
        beginDate.set(2018, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {

                    // The format matches the picker's year, month and day columns, and the same
                    // string is both shown and sent as startDate.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = formatter.format(date);
                    txt_date.setText(startDate);
                    isRefresh = true;
                    mPageNum = 1;
                    initData(mPageNum);

                } catch (Exception e) {
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(beginDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    // The custom layout brings its own buttons: finish calls returnData, which
                    // hands the chosen date to onTimeSelect above and so reloads page 1, and then
                    // closes the picker; cancel only closes it.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * 请求数据
     */
    private void initData(int pageNum) {
        // Every request, load-more included, first puts the layout in Loading, and each callback
        // below moves it to another state.
        loadingLayout.setStatus(LoadingLayout.Loading);
        final int requestId = ++mRequestId;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("source", "4");
        // Fixed page size of 10, so pageNum 3 asks for the third block of 10 rows.
        paramsMap.put("pageSize", "10");
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("lineName", lineName);
        paramsMap.put("startDate", startDate);
        RestClient.builder()
                .url("line/shift/list")
                .raw(CommonMethod.getParams(paramsMap))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (requestId != mRequestId) {
                            return;
                        }
                        // Both refresh widgets are stopped first, whatever the result code, so
                        // neither indicator keeps spinning.
                        srlRefreshLayout.finishLoadMore();
                        refreshLayout.setRefreshing(false);
                        ClassesListBean classesListBean = JSONObject.parseObject(response, ClassesListBean.class);
                        // 0000 is the success code; 1401 goes to CommonMethod.tokenTimeOut; any
                        // other code shows the server message and the Empty state.
                        if (classesListBean.getCode().equals("0000")) {
                            List<ClassesListBean.DataBean.ListBean> list = classesListBean.getData().getList();
                            if (isRefresh) {
                                // On a refresh, an empty first page means there is nothing to
                                // list, so the layout goes Empty without the adapter being
                                // touched.
                                if (list == null || list.isEmpty()) {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                } else {
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    adapter.clear();
                                    adapter.addAll(list);
                                }
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // Load-more appends at the current end; after two pages of 10, the
                                // new rows start at position 20.
                                adapter.addAllAt(adapter.getItemCount(), list);
                            }
                        } else if (classesListBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(ClassesListActivity.this);
                        } else {
                            srlRefreshLayout.finishLoadMore();
                            refreshLayout.setRefreshing(false);
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(ClassesListActivity.this, classesListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failures and error responses both show Error, whose reload
                        // button runs initListener's handler and retries from page 1.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        srlRefreshLayout.finishLoadMore();
                        refreshLayout.setRefreshing(false);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        srlRefreshLayout.finishLoadMore();
                        refreshLayout.setRefreshing(false);
                    }
                })
                .build()
                .post();

    }


    private void initView() {
        txtTitle.setText(getResources().getString(R.string.classes_list));
        txt_date.setText(TimeUtils.getCurrent());
        // The pull-to-refresh spinner scales in and moves from 50 to 100 pixels below the top.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPageNum = 1;
                initData(mPageNum);
            }
        });
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Pre-increment: after page 1 has loaded, this requests page 2, and mPageNum
                // already holds that page when the response arrives.
                initData(++mPageNum);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows come only from initData's success callback.
        adapter = new ClassesListAdapter(this, R.layout.item_classes_list, new ArrayList<ClassesListBean.DataBean.ListBean>(),
                ClassesListActivity.this);
        mRecyclerView.setAdapter(adapter);
    }
}
