/*
 * Lists the user's frequent riders in a RecyclerView, fetched from user/common/list and shown
 * through a LoadingLayout that reports loading, empty, error or success. The list is loaded on
 * create, on pull-to-refresh, on reload after an error, on onRestart, and when the adapter asks
 * for an update. Every one of these paths clears data first, because the loader only appends to
 * it. The SKIP_TAG extra says where the user came from: from order placement the screen is a
 * picker with no add button, otherwise the add icon opens AddFrequentRidersActivity.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.FrequentRidersListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.FrequentRidersBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FrequentRidersActivity extends AppCompatActivity {
    //常乘人跳转跳来源区分
    //下单
    public static final String PLACE_ORDERS = "place_order";
    //个人中心
    public static final String PERSONAL_CENTER = "personal_center";
    /**
     * Intent extra key whose value is compared with PLACE_ORDERS; it is read once in initView and
     * passed on to the adapter.
     */
    public static final String SKIP_TAG = "skip_tag";
    private String skipTag;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right_icon)
    ImageView imgRightIcon;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Shared backing list for the adapter; each successful load replaces its contents, so entries
     * never repeat.
     */
    private ArrayList<FrequentRidersBean.DataBean.ListBean> data = new ArrayList<FrequentRidersBean.DataBean.ListBean>();
    /**
     * Null until the first load that returns at least one rider; each such load replaces it with a
     * new adapter.
     */
    private FrequentRidersListAdapter adapter = null;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_frequent_riders);
        // Binding must come before initView and initListener, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // After an error, the reload action starts a fresh load from an empty list.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                data.clear();
                initData();
            }
        });
        imgRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FrequentRidersActivity.this, AddFrequentRidersActivity.class));
            }
        });
    }

    /**
     * Posts one request for page 1 with up to 100 entries, so riders beyond the first 100 are
     * never fetched. Code "0000" with a non-empty list shows the list; "0000" with an empty or
     * null list, or any unknown code, shows Empty; "1401" goes to token-timeout handling; failure
     * and error callbacks show Error.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> hash = new HashMap<>();
        hash.put("pageSize", "100");
        hash.put("pageNum", "1");
        RestClient.builder()
                .url("user/common/list")
                .raw(CommonMethod.getParams(hash))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        FrequentRidersBean frequentRidersBean = JSONObject.parseObject(response, FrequentRidersBean.class);
                        if (frequentRidersBean.getCode().equals("0000")) {
                            if (frequentRidersBean.getData().getList() != null && frequentRidersBean.getData().getList().size() > 0) {
                                data.clear();
                                data.addAll(frequentRidersBean.getData().getList());
                                // A new adapter receives the activity, the row layout, the shared
                                // data list, the source tag and loadingLayout, so its rows can act
                                // according to the entry point.
                                adapter = new FrequentRidersListAdapter(FrequentRidersActivity.this, R.layout.item_frequent_riders, data, skipTag, loadingLayout);
                                mRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // The adapter can request a full reload through this callback,
                                // which clears and refetches the same way a pull-to-refresh does.
                                adapter.updateData(new FrequentRidersListAdapter.UpdateList() {
                                    @Override
                                    public void updateList() {
                                        data.clear();
                                        initData();
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (frequentRidersBean.getCode().equals("1401")) {
                            // Code 1401 is handed to CommonMethod.tokenTimeOut; the loading status
                            // is not changed on this path.
                            CommonMethod.tokenTimeOut(FrequentRidersActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }).build().post();
    }

    private void initView() {
        skipTag = getIntent().getStringExtra(SKIP_TAG);
        imgRightIcon.setImageDrawable(getResources().getDrawable(R.mipmap.add_frenquent_riders));
        // Any tag other than PLACE_ORDERS, including PERSONAL_CENTER, gets the management title
        // and a visible add icon.
        if (skipTag.equals(PLACE_ORDERS)) {
            txtTitle.setText(getResources().getString(R.string.choice_frequent_riders));
            imgRightIcon.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getResources().getString(R.string.frequent_riders));
            imgRightIcon.setVisibility(View.VISIBLE);
        }
        // The refresh spinner scales in and moves from 50 to 100 pixels from the top.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                data.clear();
                // the adapter only exists once a non-empty list has been loaded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // The spinner is turned off as soon as initData returns, not from the response
                // callbacks; loadingLayout carries the loading state instead.
                refreshLayout.setRefreshing(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        data.clear();
        initData();
    }
}
