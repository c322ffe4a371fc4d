/*
 * Shows bills as rows with a radio button each, and keeps a list of the selected bills. Each bind
 * checks the button by list membership. Each tap toggles the bill in the list and writes the sum
 * of every selected bill's available invoice amount into a TextView that the caller supplies.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.BillBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvoiceBillAdapter extends CommonAdapter<BillBean> {
    /**
     * Membership is tested with List.contains and remove, so it depends on BillBean's equals.
     */
    private List<BillBean> selectBills;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private TextView textView;

    public InvoiceBillAdapter(Context context, int layoutId, List<BillBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        selectBills = new ArrayList<>();
    }

    /**
     * Stored by reference, so later taps add to and remove from the caller's own list.
     */
    public void setSelectBills(List<BillBean> selectBills) {
        this.selectBills = selectBills;
    }

    public List<BillBean> getSelectBills() {
        return selectBills;
    }

    private Context context;

    @Override
    protected void convert(ViewHolder holder, BillBean bean, int position) {
        holder.setText(R.id.txt_number, "订单号" + bean.getOrderNum());
        holder.setText(R.id.txt_time, bean.getStartTime());
        holder.setText(R.id.txt_line, bean.getStartCity() + "-" + bean.getEndCity());
        holder.setText(R.id.txt_seat_price, "￥" + bean.getInvoiceAmountAvailable());
        RadioButton rb_select = holder.getView(R.id.rb_select);
        // Set on every bind because a recycled button still holds the checked state of the bill it
        // showed before.
        if (selectBills.contains(bean)) {
            rb_select.setChecked(true);
        } else {
            rb_select.setChecked(false);
        }
        // A new listener replaces the old one on each bind, so a tap always acts on the bill bound
        // most recently.
        rb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectBills.contains(bean)) {
                    selectBills.remove(bean);
                    // Unchecked explicitly because a RadioButton's own click only checks it and
                    // never clears it.
                    rb_select.setChecked(false);
                } else {
                    selectBills.add(bean);
                    rb_select.setChecked(true);
                }
                // Recomputed over the whole selection; with bills of 12.5 and 30 selected it
                // prints "￥42.5", and with none it prints "￥0".
                BigDecimal price = BigDecimal.ZERO;
                if (selectBills.isEmpty()) {
                    price = BigDecimal.ZERO;
                } else {
                    for (BillBean bill : selectBills) {
                        price = price.add(new BigDecimal(String.valueOf(bill.getInvoiceAmountAvailable())));
                    }
                }
                // setTextView must be called before any tap, or this throws on a null view.
                // Summed as decimals, so the total prints as an exact amount.
                textView.setText("￥" + price.toPlainString());
            }
        });
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView txt_number, txt_time, txt_line, txt_seat_price;
        private RadioButton rb_select;

        public MyHolder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.txt_number);
            rb_select = itemView.findViewById(R.id.rb_select);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_line = itemView.findViewById(R.id.txt_line);
            txt_seat_price = itemView.findViewById(R.id.txt_seat_price);
        }
    }
}
