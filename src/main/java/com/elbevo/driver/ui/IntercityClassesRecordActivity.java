/*
 * Shows intercity class records across two tabs, each backed by a ClassesRecordFragment built with
 * a status code. initView fills the fragment list in the same order as titles, pairs the two in a
 * CommonFragmentAdapter, and lets the TabLayout take its labels from the pager. initData and
 * initListener run afterwards but have empty bodies.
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
import com.elbevo.driver.fragment.ClassesRecordFragment;
import com.elbevo.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次订单
 */

public class IntercityClassesRecordActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;//标题
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * These string codes are handed unchanged to ClassesRecordFragment's constructor: "1" goes to
     * the first tab and "2" to the second.
     */
    private static final String ON_TRIP = "2";//已发班

    private static final String WAIT_GET_ON = "1";//待出行

    /**
     * Index i labels fragment i in initView, so reordering either list without the other mislabels
     * the tabs.
     */
    private String[] titles = new String[] { "待出行", "已发班" };

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_record);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.classes_record));
        List<Fragment> fragments = new ArrayList<>();
        // The order of the adds fixes the tab positions: index 0 is WAIT_GET_ON and index 1 is
        // ON_TRIP.
        fragments.add(new ClassesRecordFragment(WAIT_GET_ON));
        fragments.add(new ClassesRecordFragment(ON_TRIP));
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // Must come after setAdapter so the tabs are built from the adapter's two pages and
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 exceeds the two pages, so once created neither fragment is torn down when
        // the other tab is shown.
        mViewPager.setOffscreenPageLimit(3);
        // Runs after the tabs exist, passing 0 and 0 to TablayoutUtils.setIndicator.
        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }

    private void initData() {
    }

    private void initListener() {
    }
}
