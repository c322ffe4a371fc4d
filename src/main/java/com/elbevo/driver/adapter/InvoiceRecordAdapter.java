/*
 * Binds invoice records to rows that show the order type, billing status, apply time, invoice type
 * and amount. Only status 0 shows the back button. That button opens an InvoiceBackDialog for the
 * record's id, and the dialog's callback posts a message with what=1 to the Handler the caller
 * supplied. Tapping the row starts InvoiceDetailActivity with the record's id.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.InvoiceRecordBean;
import com.elbevo.driver.ui.InvoiceDetailActivity;
import com.elbevo.driver.utils.dialog.InvoiceBackDialog;
import com.elbevo.driver.utils.view.date.ItemClick;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class InvoiceRecordAdapter extends CommonAdapter<InvoiceRecordBean> {

    /**
     * Must be set before any dialog callback fires, since the callback sends to this handler
     * without a null check.
     */
    public void setMyHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }

    private Handler myHandler;

    public InvoiceRecordAdapter(Context context, int layoutId, List<InvoiceRecordBean> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    private Context context;

    @Override
    protected void convert(ViewHolder holder, InvoiceRecordBean bean, int position) {
        // orderType 0 selects the in-city label, and any other value selects the intercity label.
        holder.setText(R.id.txt_service_type, bean.getOrderType() == 0 ? "市内订单" : "城际订单");
        final TextView view = holder.getView(R.id.tv_invoice);
        final Button btnBack = holder.getView(R.id.btnBack);
        // Status 0 shows a blue label with the back button, status 1 a grey label without it, and
        // any other status hides both.
        if (bean.getStatus() == 0) {
            view.setVisibility(View.VISIBLE);
            view.setText("未开票");
            btnBack.setVisibility(View.VISIBLE);
            view.setTextColor(Color.parseColor("#3679FE"));
        } else if (bean.getStatus() == 1) {
            view.setVisibility(View.VISIBLE);
            view.setText("已开票");
            btnBack.setVisibility(View.GONE);
            view.setTextColor(Color.parseColor("#9A9B9B"));
        } else {
            view.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
        }
        // DateFormat.format accepts a Date or a millisecond Number and throws
        // IllegalArgumentException for other types; the time is printed in the device's default
        // zone.
        holder.setText(R.id.tv_invoicetm, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(bean.getApplyTime()));
        // invoiceType 0 selects the electronic label, and any other value selects the paper label.
        holder.setText(R.id.tv_invoicetype, String.valueOf(bean.getInvoiceType() == 0 ? "电子发票" : "纸质发票"));
        holder.setText(R.id.tv_money, "￥" + bean.getInvoiceAmountAvailable());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this bind's bean, and the listener is replaced on every bind, so the
                // dialog always gets the id of the record currently shown.
                InvoiceBackDialog invoiceBackDialog = new InvoiceBackDialog(context, bean.getId());
                invoiceBackDialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object object) {
                        Message msg = new Message();
                        // what=1 is the only code sent from here.
                        msg.what = 1;
                        myHandler.sendMessage(msg);
                    }
                });
                invoiceBackDialog.show();
            }
        });
        ((LinearLayout) holder.getView(R.id.layout_click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the record id under the "id" extra.
                context.startActivity(new Intent(context, InvoiceDetailActivity.class).putExtra("id", bean.getId()));
            }
        });
    }
}
