/*
 * Invoice requests; the list is reloaded from page 1 after a row's request is recalled (the
 * adapter's handler message 1).
 */
package com.elbevo.driver.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.elbevo.driver.R;
import com.elbevo.driver.adapter.InvoiceRecordAdapter;
import com.elbevo.driver.bean.InvoiceRecordBean;

/**
 * Gives RecordListActivity a title text, the path order/invoice/list and the row class. Only the
 * adapter is specific to this screen.
 */
public class InvoiceRecordActivity extends RecordListActivity<InvoiceRecordBean> {

    public InvoiceRecordActivity() {
        super("开票记录", "order/invoice/list", InvoiceRecordBean.class);
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        InvoiceRecordAdapter adapter = new InvoiceRecordAdapter(this, R.layout.item_invoice_record, data);
        // The Handler binds to the looper of the thread that runs createAdapter.
        adapter.setMyHandler(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any other message is still marked handled by returning true, and nothing else
                // happens.
                if (msg.what == 1) {
                    initData(1);
                }
                return true;
            }
        }));
        return adapter;
    }
}
