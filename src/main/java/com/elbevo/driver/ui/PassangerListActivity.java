/*
 * Shows the passengers of one shift in a vertical list. onCreate reads the shift id from the
 * launching intent's extras. initData then posts that id, with the saved access token, to the
 * passenger endpoint and moves the LoadingLayout from loading to an empty, success or error state
 * based on the reply. The layout's reload action reruns initData, which builds a new adapter each
 * time instead of updating the old one.
 */
package com.elbevo.driver.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.PassengerDetailAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResultList;
import com.elbevo.driver.bean.PassangerDetail;
import com.elbevo.driver.bean.PassengerParam;
import com.elbevo.driver.bean.Shiftid;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.callback.HttpBack;

public class PassangerListActivity extends AppCompatActivity {
    @BindView(R.id.recycle_passanger_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Set once in onCreate from the "shiftId" extra. An absent key gives an empty string, which is
     * still sent to the server.
     */
    private String shiftId;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passanger_list);
        // bind must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        shiftId = bundle.getString("shiftId", "");

        // initView runs before initData, so the RecyclerView already has its layout manager when
        // an adapter is set from the response.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText("乘客明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading repeats the whole request and reads the token again, so a token saved
                // since the first attempt is used.
                initData();
            }
        });
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The token comes from the preference file named by
        // ConfigType.COMMON_SHAREPREFERENCE_NAME. A missing entry yields an empty token, and the
        // request is still sent.
        SharedPreferences preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        String token = preferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        PassengerParam passengerParam = new PassengerParam();
        passengerParam.setToken(token);
        Shiftid shiftid = new Shiftid();
        shiftid.setShiftId(shiftId);
        passengerParam.setData(shiftid);
        HttpManger.HttpPost(passengerParam, com.elbevo.driver.app.Car.getConfiguration(ConfigType.API_HOST) + "order/intercity/passengers",
                new HttpBack() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result's toString is parsed as JSON into a BaseResultList holding
                        // PassangerDetail items.
                        BaseResultList<PassangerDetail> baseResultList = BaseResultList.fromJson(result.toString(), PassangerDetail.class);
                        // Code 0000 is success: a null or empty list shows the empty state, and
                        // otherwise the list goes to a fresh adapter. Code 1401 goes to
                        // CommonMethod.tokenTimeOut and leaves the loading state untouched; any
                        // other code shows empty plus the server's message.
                        if (baseResultList.getCode().equals("0000")) {
                            if (baseResultList.getData() == null || baseResultList.getData().size() <= 0) {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            } else {
                                PassengerDetailAdapter adapter = new PassengerDetailAdapter(PassangerListActivity.this, baseResultList.getData());
                                mRecyclerView.setAdapter(adapter);
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }
                        } else if (baseResultList.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(PassangerListActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(PassangerListActivity.this, baseResultList.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Object reason) {
                        // Only a failed call reaches the error state, whose reload hook runs
                        // initData again.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                });
    }
}
