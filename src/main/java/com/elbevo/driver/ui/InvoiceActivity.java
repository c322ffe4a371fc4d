/*
 * Shows the invoice menu, whose three rows each open another screen. invoice_apply and
 * invoice_apply_city both open InvoiceListActivity and differ only in the int extra "type", 1 or
 * 3. invoice_record opens InvoiceRecordActivity with no extras. The views are bound in onCreate
 * before initView attaches the listeners, and back() only finishes the screen.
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
 * 发票主界面
 */

public class InvoiceActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.invoice_apply)
    RelativeLayout invoice_apply;
    @BindView(R.id.invoice_record)
    RelativeLayout invoice_record;
    @BindView(R.id.invoice_apply_city)
    RelativeLayout invoice_apply_city;


    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Must follow setContentView, so the ids exist, and precede initView, which calls methods
        // on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("发票管理");

        // The int extra under the key "type" is the only thing that separates this row from
        // invoice_apply_city. Changing either the key or the value 1 changes what
        // InvoiceListActivity receives.
        invoice_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(InvoiceActivity.this,InvoiceListActivity.class);
                i.putExtra("type",1);
                startActivity(i);
            }
        });

        // Same target as invoice_apply, but with "type" set to 3.
        invoice_apply_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(InvoiceActivity.this,InvoiceListActivity.class);
                i.putExtra("type",3);
                startActivity(i);

            }
        });

        // Opens the record screen with a bare Intent, so it gets no "type" extra.
        invoice_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(InvoiceActivity.this,InvoiceRecordActivity.class);
                startActivity(i);
            }
        });
    }
}
