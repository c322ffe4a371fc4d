/*
 * Shows the chartered-order history as three swipeable tabs, each a CharteredRecordFragment built
 * with its own argument and titled from titles by position. onCreate binds the views, then
 * initView builds the pager adapter, attaches it and links the tab strip to it.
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
import com.elbevo.driver.fragment.CharteredRecordFragment;
import com.elbevo.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CharteredRecordActivity extends AppCompatActivity {

    @OnClick(R.id.img_back)
    void back(){finish();}
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Tab labels are matched by index to the fragments added in initView, so the two lists must
     * stay the same length and order.
     */
    private String[] titles = {"全部","未完成","已完成"};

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
        txtTitle.setText("包车订单");
        List<Fragment> list=new ArrayList<>();
        // The constructor arguments -1, 2 and 4 are paired with the first, second and third
        // titles.
        list.add(new CharteredRecordFragment(-1));
        list.add(new CharteredRecordFragment(2));
        list.add(new CharteredRecordFragment(4));
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(),list,titles);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive and
        // are not rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(CharteredRecordActivity.this,mTabLayout,0,0);
    }

    private void initData() {

    }

    private void initListener() {

    }



}
