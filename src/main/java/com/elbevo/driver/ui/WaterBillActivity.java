/*
 * Hosts two tabbed pages of WaterBillFragment: one for the current bill ("0") and one for the last
 * bill ("1"). The tabs are titled from the titles array in the same order. onCreate binds views,
 * sets the title, builds the pager adapter and then links the TabLayout to the ViewPager;
 * initListener adds nothing.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CommonFragmentAdapter;
import com.elbevo.driver.fragment.WaterBillFragment;
import com.elbevo.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterBillActivity extends AppCompatActivity {
    /**
     * Passed to the fragment constructors; the fragment order must match titles so that tab 0 is
     * the current bill.
     */
    private static final String CURRENT_BILL = "0";
    private static final String LAST_BILL = "1";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;

    /**
     * The titles read "this period's bill" and "last period's bill"; each position pairs with the
     * same index in the fragments list.
     */
    private String[] titles = {"本期账单","上期账单"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_bill);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WaterBillFragment(CURRENT_BILL));
        fragments.add(new WaterBillFragment(LAST_BILL));
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // Called after setAdapter so the tabs take their titles from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 is larger than the two pages, so both fragments stay alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(this,mTabLayout,0,0);
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.water_bill));
    }

    private void initListener() {

    }
}
