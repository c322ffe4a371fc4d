/*
 * Shows a menu of order-history categories, and each row opens its own record activity. onCreate
 * inflates the layout, binds the annotated views through ButterKnife, then runs initView, which
 * sets the title and gives every row its click listener. The back image is wired to back() by
 * HistoryOrderActivity_ViewBinding, and back() only finishes this screen, returning to whatever
 * started it.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevo.driver.R;

/**
 * 历史订单
 */

public class HistoryOrderActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_classes)
    RelativeLayout layout_classes;
    @BindView(R.id.layout_classorder)
    RelativeLayout layout_classorder;
    @BindView(R.id.layout_shuntorder)
    RelativeLayout layout_shuntorder;
    @BindView(R.id.layout_carorder)
    RelativeLayout layout_carorder;
    @BindView(R.id.layout_muangorder)
    RelativeLayout layout_muangorder;
    @BindView(R.id.layout_airorder)
    RelativeLayout layout_airorder;

    /**
     * Holds this instance so the anonymous listeners below can pass it as the Intent context. It
     * is assigned in onCreate before initView, so it is set before any listener can fire.
     */
    private HistoryOrderActivity activity;

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        activity = this;
        // Must follow setContentView, or the ids cannot be found, and must precede initView, which
        // dereferences every bound field and would otherwise hit null.
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        txtTitle.setText("历史订单");
        // Each row starts its target with a plain Intent that carries no extras, so none of the
        // record screens receives a filter or choice from here.
        layout_classes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, IntercityClassesRecordActivity.class));
            }
        });
        layout_classorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, PlaceOrdersRecordActivity.class));
            }
        });
        layout_shuntorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, ShuntOrderRecordActivity.class));
            }
        });
        layout_carorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, CharteredRecordActivity.class));
            }
        });
        layout_muangorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity,MuangRecordActivity.class));
            }
        });

        //航空录单记录
        layout_airorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity,AirServiceRecordActivity.class));
            }
        });
    }
}
