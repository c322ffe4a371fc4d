/*
 * Shows the transfer-order record screen: two tabs, each backed by an AirRecordFragment and
 * labelled from titles, switched through a ViewPager. onCreate sets the layout and binds views
 * with ButterKnife before building the pager, because initView uses the bound fields.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CommonFragmentAdapter;
import com.elbevo.driver.fragment.AirRecordFragment;
import com.elbevo.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class AirServiceRecordActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * Tab labels are matched to fragments by index, so this array and the fragment list in
     * initView must keep the same length and order.
     */
    private String[] titles = { "未完成", "已完成" };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("接驳订单");
        List<Fragment> mfrlist = new ArrayList<>();
        // The first tab's fragment gets "0" and the second gets "4"; each pairs with the entry of
        // titles at the same index.
        mfrlist.add(new AirRecordFragment("0"));
        mfrlist.add(new AirRecordFragment("4"));
        //给ViewPager设置适配器
        CommonFragmentAdapter mFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mfrlist, titles);
        mViewPager.setAdapter(mFragmentAdapter);
        //将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs never
        // recreates either one.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }

    @Override
    public void onRefresh() {

    }
}
