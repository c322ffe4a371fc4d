/*
 * Confirmation screen shown after a refund is submitted; it carries the orderId extra forward. Its
 * three click handlers close the screen, open RefundDetailActivity for the same order, or restart
 * the task at IntercityWorkActivity.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevo.driver.R;

public class RefundTicketsSucceedActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private String orderId;
    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @OnClick(R.id.txt_watch_detail)
    void watchDetail(){
        // Passes on the orderId received from RefundTicketsActivity unchanged; it is null if that
        // extra was missing.
        startActivity(new Intent(this, RefundDetailActivity.class)
        .putExtra("orderId",orderId));
    }

    @OnClick(R.id.txt_back_to_work)
    void backToWork(){
        Intent intent=new Intent(this, IntercityWorkActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, including
        // the refund screens, so pressing back on the work screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_tickets_succeed);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        txtTitle.setText(getResources().getString(R.string.refund_tickets_succeed));
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }
}
