/*
 * Shows one bill for a chosen billing period. On create it binds the views, sets up an empty bill
 * list, requests the current month's bills and then wires the listeners. Each request posts the
 * period and a fixed user type of 0 to the bills endpoint and drops bills that have no user id. It
 * then puts either the first or the second remaining bill in the adapter, depending on which radio
 * button is checked. Startup, the history dialog and both radio buttons all go through initData
 * and share mCurrentMonthInt as the period to query, so changing phase fetches again rather than
 * reusing mOrderBills.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.WaterBillAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResultList;
import com.elbevo.driver.bean.OrderBill;
import com.elbevo.driver.bean.TimeShow;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.BillHistoryDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_current)
    TextView txt_current;
    @BindView(R.id.txt_history)
    TextView txt_history;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rg_group)
    RadioGroup rgRadioGroupView;
    @BindView(R.id.rb_first_phase)
    RadioButton rbFirstPhaseView;
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }
    @BindView(R.id.rb_tow_phase)
    RadioButton rbTowPhaseView;

    /**
     * Created in initView before any request is sent; the success callback in initData clears it
     * and refills it.
     */
    private WaterBillAdapter mWaterBillAdapter;
    /**
     * Holds the filtered bills from the most recent successful, non-empty response; it stays null
     * until one arrives.
     */
    private List<OrderBill> mOrderBills=null;
    /**
     * Holds the billing period last selected, in the int form returned by
     * TimeUtils.getCurrentMonthInt or TimeShow.getDate; the radio buttons reuse it, so changing
     * phase keeps the same period.
     */
    private int mCurrentMonthInt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        ButterKnife.bind(this);
        // initView must run before initData because the response handler writes into
        // mWaterBillAdapter.
        initView();
        mCurrentMonthInt = TimeUtils.getCurrentMonthInt();
        initData(mCurrentMonthInt);
        initListener();
    }

    private void initListener() {
        txt_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillHistoryDialog dialog = new BillHistoryDialog(WaterActivity.this);
                dialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object object) {
                        // The cast expects the dialog to pass a TimeShow; a null item is ignored
                        // and the period stays unchanged.
                        TimeShow show = (TimeShow) object;
                        if (show!=null){
                            txt_current.setText("当前账期："+show.getShow());
                            // Stored before fetching so that later radio-button clicks query the
                            // newly picked period.
                            mCurrentMonthInt = show.getDate();
                            initData(mCurrentMonthInt);
                        }
                    }
                });
                dialog.show();
            }
        });
        rbFirstPhaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons request again instead of reading mOrderBills; the handler checks
                // rbFirstPhaseView.isChecked() to choose index 0 or 1.
                initData(mCurrentMonthInt);
            }
        });
        rbTowPhaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(mCurrentMonthInt);
            }
        });
    }

    /**
     * Sets the loading state, then posts billQuantum and userType through CommonMethod.getParams.
     * The outcome sets the LoadingLayout state: Success with a bill shown; Empty for a non-"0000"
     * code, no data or a missing second bill; Error from the failure or error callbacks.
     */
    private void initData(int billQuantum) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("billQuantum",billQuantum);
        map.put("userType",0);//用户类型
        RestClient.builder()
                .url("order/shuntorder/getbills")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResultList<OrderBill> resultList = BaseResultList.fromJson(response, OrderBill.class);
                        // Only code "0000" counts as success; a null parse result or any other
                        // code shows Empty.
                        if (resultList!=null && resultList.getCode().equals("0000")){//根据status的值显示内容
                            loadingLayout.setStatus(LoadingLayout.Success);

                            if (resultList.getData()!=null && !resultList.getData().isEmpty()){
                                //去除没有userId的账单
                                List<OrderBill> temList = new ArrayList<>();
                                List<OrderBill> data = resultList.getData();
                                // For example, three bills where the middle one has an empty
                                // userId leave two, so the second phase shows what was originally
                                // the third bill.
                                for (OrderBill bill:data){
                                    if (TextUtils.isEmpty(bill.getUserId())){
                                        continue;
                                    }
                                    temList.add(bill);
                                }

                                mOrderBills = temList;
                                mWaterBillAdapter.clear();
                                if (!mOrderBills.isEmpty()){
                                    // The first phase takes index 0. The second phase needs index
                                    // 1, so if only one bill remains after filtering, Empty is
                                    // shown and the adapter stays cleared.
                                    if (rbFirstPhaseView.isChecked()){
                                        mWaterBillAdapter.add(mOrderBills.get(0));
                                    }else {
                                        if (mOrderBills.size()<2){
                                            loadingLayout.setStatus(LoadingLayout.Empty);
                                            return;
                                        }
                                        loadingLayout.setStatus(LoadingLayout.Success);
                                        mWaterBillAdapter.add(mOrderBills.get(1));
                                    }
                                }else {
                                    loadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            }else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                        Log.i("xiaohua","billQuantum"+response);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    private void initView() {
        txtTitle.setText("账单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before any response comes
        // in.
        mWaterBillAdapter = new WaterBillAdapter(this, new ArrayList<OrderBill>());
        mRecyclerView.setAdapter(mWaterBillAdapter);
        // The label reads "current billing period" with this month until a period is picked in the
        // history dialog, which rewrites it.
        txt_current.setText("当前账期："+TimeUtils.getCurrentMonth());
    }

}
