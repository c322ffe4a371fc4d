/*
 * Shunt order records: three ShuntOrderRecordFragment tabs (type "0" all, "1" unfinished,
 * "2" finished) in the shared record layout, like MuangRecordActivity.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CommonFragmentAdapter;
import com.elbevo.driver.fragment.ShuntOrderRecordFragment;
import com.elbevo.driver.utils.TablayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class ShuntOrderRecordActivity extends AppCompatActivity {
    /**
     * Tab labels, in the same order as the fragments added below.
     */
    private String[] titles = {"全部", "未完成", "已完成"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the classes record layout, which supplies the title, tab strip and pager ids
        // found below.
        setContentView(R.layout.activity_classes_record);
        ((TextView) findViewById(R.id.txt_title)).setText("分流订单");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TabLayout mTabLayout = findViewById(R.id.tab);
        ViewPager mViewPager = findViewById(R.id.view_pager);
        // One fragment per tab, each told its type by the constructor argument; index i of this
        // list pairs with titles[i].
        List<Fragment> list = new ArrayList<>();
        list.add(new ShuntOrderRecordFragment("0"));
        list.add(new ShuntOrderRecordFragment("1"));
        list.add(new ShuntOrderRecordFragment("2"));
        mViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), list, titles));
        // Tabs are built from the pager's adapter, which was given titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 is more than the two neighbours that three pages need, so every tab's
        // fragment stays alive and is not recreated when switching.
        mViewPager.setOffscreenPageLimit(3);
        TablayoutUtils.setIndicator(this, mTabLayout, 0, 0);
    }
}
