/*
 * A record list, ten a page: page 1 on every resume (a row may have changed meanwhile) and on
 * reload, the next page on load-more while pages remain. The answer's data is a PageList of T.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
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
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply a title, an endpoint and an adapter over data; this class owns the paging
 * state and makes all the requests.
 */
abstract class RecordListActivity<T> extends AppCompatActivity {
    private final String title;
    private final String url;
    /**
     * Full generic type BaseResult<PageList<T>> for Gson, which cannot see T at run time because
     * of erasure.
     */
    private final Type type;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout srlRefreshLayout;
    /**
     * Package-visible so createAdapter() can hand this same list to the adapter; the field is
     * final, so the list is cleared and refilled in place and never replaced.
     */
    final List<T> data = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Last page loaded successfully and the server's page count; both start at 1, so load-more
     * does nothing before the first answer.
     */
    private int pageNum = 1;
    private int pages = 1;

    RecordListActivity(String title, String url, Class<T> item) {
        this.title = title;
        this.url = url;
        // The inner token gives PageList<item> and the outer one wraps it in BaseResult, e.g. for
        // a ListBean item the type becomes BaseResult<PageList<ListBean>>.
        this.type = TypeToken.getParameterized(BaseResult.class, TypeToken.getParameterized(PageList.class, item).getType()).getType();
    }

    abstract RecyclerView.Adapter createAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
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
        // createAdapter() runs here, after data exists and before any request, so the adapter is
        // attached before the first notifyDataSetChanged.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload always restarts at page 1, which replaces the list on success.
                initData(1);
            }
        });
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pages = 3: at pageNum 2, page 3 is requested; at pageNum 3 the spinner is
                // simply stopped.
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

    /**
     * Posts pageSize 10 and the page number as strings; only page 1 switches the whole screen to
     * its loading state, so a load-more keeps the list on view.
     */
    void initData(final int page) {
        if (page == 1) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page));
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The load-more spinner is stopped on every outcome, including the failure
                        // and error callbacks below.
                        srlRefreshLayout.finishLoadMore();
                        BaseResult<PageList<T>> result = new Gson().fromJson(response, type);
                        if (result.getCode().equals("0000")) {
                            // pageNum advances only on success, so a failed load-more asks for the
                            // same page again next time.
                            pageNum = page;
                            pages = result.getData().getPages();
                            if (page == 1) {
                                // Page 1 replaces the list, which is what makes each resume show
                                // fresh rows instead of duplicates.
                                data.clear();
                            }
                            data.addAll(result.getData().getList());
                            adapter.notifyDataSetChanged();
                            loadingLayout.setStatus(data.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        } else if (result.getCode().equals("1401")) {
                            // Code 1401 goes to CommonMethod.tokenTimeOut and leaves the list and
                            // the status untouched.
                            CommonMethod.tokenTimeOut(RecordListActivity.this);
                        } else {
                            // Other codes blank the screen only for page 1; a rejected later page
                            // keeps the rows already shown and only toasts the message.
                            if (page == 1) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                            Toast.makeText(RecordListActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        srlRefreshLayout.finishLoadMore();
                        // A network failure on page 1 shows the error state, whose reload calls
                        // initData(1); on later pages the current rows stay.
                        if (page == 1) {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        srlRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                })
                .build()
                .post();
    }
}
