/*
 * Hosts the in-city order list. Three MuangRecordFragment pages sit in a ViewPager, and
 * setupWithViewPager keeps the TabLayout in step with them, taking its labels from titles. The
 * back arrow is the only action, and it closes the screen.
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
import com.elbevo.driver.fragment.MuangRecordFragment;
import com.elbevo.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

//城内记录
public class MuangRecordActivity extends AppCompatActivity{
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab labels meaning all, unfinished and finished. They are matched by position to the
     * fragments built in initView, so both must keep the same order and length.
     */
    private String[] titles={"全部","未完成","已完成"};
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
        txtTitle.setText("城内订单");
        List<Fragment> list = new ArrayList<>();
        // Each page gets the code "0", "1" or "2", in the same order as titles.
        list.add(new MuangRecordFragment("0"));
        list.add(new MuangRecordFragment("1"));
        list.add(new MuangRecordFragment("2"));
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), list,titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 is at least the page count, so no page is destroyed when swiping between
        // tabs.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(this, mTabLayout,0, 0);
    }

    private void initData() {

    }

    private void initListener() {

    }
}
