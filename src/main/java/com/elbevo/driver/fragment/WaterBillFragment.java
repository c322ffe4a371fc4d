/*
 * Shows bill totals for one tag in three sections, all filled from a single POST request.
 * onCreateView reads the tag back from the arguments, inflates the layout, binds the views through
 * ButterKnife and then starts initData. The request callbacks write into the bound fields and
 * switch the LoadingLayout between its loading, success and empty states. onDestroyView nulls
 * those fields, which is why every callback checks getView first.
 */
package com.elbevo.driver.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.WaterBillBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment takes its argument through a constructor, which also keeps it in the arguments for
 * an instance the system recreates through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class WaterBillFragment  extends Fragment {

    /**
     * ButterKnife.bind returns this, and it is kept so onDestroyView can clear the bound fields;
     * it stays null until the first onCreateView.
     */
    private Unbinder unbinder;


    /**
     * The bound fields are package-private because WaterBillFragment_ViewBinding assigns and
     * clears them directly.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_intercity_amount)
    TextView txtIntercityAmount;
    @BindView(R.id.txt_muang_amount)
    TextView txtMuangAmount;
    @BindView(R.id.txt_shunt_amount)
    TextView txtShuntAmount;
    @BindView(R.id.txt_intercity_classes)
    TextView txtIntercityClasses;
    @BindView(R.id.txt_intercity_riders_count)
    TextView txtIntercityRidersCount;
    @BindView(R.id.txt_muang_total_orders)
    TextView txtMuangTotalOrders;
    @BindView(R.id.txt_shunt_total_orders)
    TextView txtShuntTotalOrders;
    @BindView(R.id.llyout_intercity)
    LinearLayout llyoutIntercity;
    @BindView(R.id.llyout_muang)
    LinearLayout llyoutMuang;
    @BindView(R.id.llyout_shunt)
    LinearLayout llyoutShunt;
    public WaterBillFragment() {
    }

    @SuppressLint("ValidFragment")
    public WaterBillFragment(String timeTag) {
        this.timeTag = timeTag;
        Bundle bundle = new Bundle();
        bundle.putString("timeTag", timeTag);
        setArguments(bundle);
    }
    /**
     * Read again from the arguments in every onCreateView, so it holds the same value after the
     * system recreates the fragment.
     */
    private String timeTag;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An instance built with the no-argument constructor must be given arguments before this
        // runs, or getArguments() returns null and the call throws. A Bundle without the key
        // leaves timeTag null.
        timeTag = getArguments().getString("timeTag");
        View view = inflater.inflate(R.layout.fragment_water_bill, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        // timeTag is sent unchanged as billType, next to a fixed operatorType of "0".
        // CommonMethod.getParams turns both into the raw body.
        params.put("billType", timeTag);
        params.put("operatorType", "0");
        RestClient.builder()
                .url("order/shuntorder/getbillofdriver")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String response) {
                        if (getView()==null) return;
                        WaterBillBean waterBillBean = JSONObject.parseObject(response, WaterBillBean.class);
                        // Only the code "0000" fills the views. "1401" hands over to
                        // CommonMethod.tokenTimeOut and leaves the loading state as it is. Any
                        // other code shows the empty state and toasts the reply's msg. The success
                        // branch reads getData() without a null check, so it needs data in the
                        // reply.
                        if (waterBillBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // The three sections are handled alike: a non-null part fills its text
                            // views and a null part hides its whole layout. For example,
                            // totalPrice 128.5 and serviceCount 3 show as "￥128.5" and as "3"
                            // followed by a suffix character.
                            if(waterBillBean.getData().getInterCityOrderBill()!=null){
                                txtIntercityAmount.setText("￥"+waterBillBean.getData().getInterCityOrderBill().getTotalPrice());
                                txtIntercityClasses.setText(waterBillBean.getData().getInterCityOrderBill().getServiceCount()+"趟");
                                txtIntercityRidersCount.setText(waterBillBean.getData().getInterCityOrderBill().getServicePeopleCount()+"人");
                            }else {
                                // Nothing in this class makes a hidden section visible again; only
                                // a new onCreateView inflates fresh views.
                                llyoutIntercity.setVisibility(View.GONE);
                            }

                            if(waterBillBean.getData().getCityOrderBill()!=null){
                                txtMuangTotalOrders.setText(waterBillBean.getData().getCityOrderBill().getServiceCount()+"次");
                                txtMuangAmount.setText("￥"+waterBillBean.getData().getCityOrderBill().getTotalPrice());
                            }else {
                                llyoutMuang.setVisibility(View.GONE);
                            }

                            if(waterBillBean.getData().getShuntOrderConbinationBill()!=null){

                                txtShuntTotalOrders.setText(waterBillBean.getData().getShuntOrderConbinationBill().getServiceCount()+"次");
                                txtShuntAmount.setText("￥"+waterBillBean.getData().getShuntOrderConbinationBill().getTotalPrice());
                            }else {
                                llyoutShunt.setVisibility(View.GONE);
                            }

                        } else if (waterBillBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(getActivity());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(getActivity(), waterBillBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                if (getView()==null) return;
                // A transport failure and an error callback both end in the empty state with no
                // message. A reply with an unknown code also shows a toast.
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (getView()==null) return;
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }).build().post();
    }

    @Override
    public void onDestroyView() {
        // The null check covers teardown when onCreateView never bound views; the request
        // callbacks return early once the view is gone, so a late reply does not touch null fields.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    private void initListener() {

    }
}
