/*
 * Invoice requests, ten a page: page 1 on every resume, on reload and after a row's request is
 * recalled (the adapter's handler message 1), the next page on load-more while pages remain.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.InvoiceRecordAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.bean.InvoiceRecordBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceRecordActivity extends AppCompatActivity {
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout srlRefreshLayout;
    private List<InvoiceRecordBean> data = new ArrayList<>();
    private InvoiceRecordAdapter adapter;
    private int pageNum = 1;
    private int pages = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.txt_title)).setText("开票记录");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingLayout = findViewById(R.id.loading_layout);
        srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        RecyclerView mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceRecordAdapter(this, R.layout.item_invoice_record, data);
        adapter.setMyHandler(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    initData(1);
                }
                return true;
            }
        }));
        mRecyclerView.setAdapter(adapter);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData(1);
            }
        });
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNum < pages) {
                    initData(pageNum + 1);
                } else {
                    srlRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData(1);
    }

    private void initData(final int page) {
        if (page == 1) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page));
        RestClient.builder()
                .url("order/invoice/list")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        srlRefreshLayout.finishLoadMore();
                        BaseResult<PageList<InvoiceRecordBean>> result = new Gson().fromJson(response,
                                new TypeToken<BaseResult<PageList<InvoiceRecordBean>>>() {
                                }.getType());
                        if (result.getCode().equals("0000")) {
                            pageNum = page;
                            pages = result.getData().getPages();
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            loadingLayout.setStatus(data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        } else if (result.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(InvoiceRecordActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(InvoiceRecordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        srlRefreshLayout.finishLoadMore();
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        srlRefreshLayout.finishLoadMore();
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }
}
