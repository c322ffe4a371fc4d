/*
 * Shows bills with a radio button each on GoAdapter and keeps its own list of selected bills.
 * setSelectBills and clearSelectBills change that list and rebind every row. The total of the
 * selected available invoice amounts is written to the caller's TextView both when a selected row
 * binds and when a row is tapped, so setTextView must come first.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.BillBean;
import com.elbevo.driver.beautiful.commom.adapter.GoAdapter;
import com.elbevo.driver.beautiful.commom.adapter.GoViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvoiceBillAdapter_ extends GoAdapter<BillBean> {
    /**
     * Created once and never replaced; getSelectBills returns this live list, and membership uses
     * BillBean's equals.
     */
    private List<BillBean> selectBills;

    private static final String TAG = InvoiceBillAdapter_.class.getSimpleName();

    private TextView textView;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public InvoiceBillAdapter_(Context context, List<BillBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        selectBills = new ArrayList<>();
    }

    /**
     * Copies the entries, so later changes to the argument do not reach the adapter; the rebind
     * refreshes the checkmarks.
     */
    public void setSelectBills(List<BillBean> selectB) {
        selectBills.clear();
        selectBills.addAll(selectB);
        notifyDataSetChanged();
    }

    /**
     * Empties the selection and rebinds, so every row's button is unchecked.
     */
    public void clearSelectBills() {
        selectBills.clear();
        notifyDataSetChanged();
    }


    public List<BillBean> getSelectBills() {
        return selectBills;
    }

    @Override
    public void convert(GoViewHolder holder, BillBean bean, int position) {
        holder.setText(R.id.txt_number, "订单号" + bean.getOrderNum());
        holder.setText(R.id.txt_time, bean.getStartTime());
        holder.setText(R.id.txt_line, bean.getStartCity() + "-" + bean.getEndCity());
        holder.setText(R.id.txt_seat_price, "￥" + bean.getInvoiceAmountAvailable());
        RadioButton rb_select = (RadioButton) holder.getView(R.id.rb_select);
        // Each selected row writes the same total when it binds, so with several selected rows the
        // label is set once per row.
        if (selectBills.contains(bean)) {
            rb_select.setChecked(true);

            // Summed as decimals, so the total prints as an exact amount; "0.0" keeps the
            // one-decimal format of whole amounts.
            BigDecimal price = new BigDecimal("0.0");

            if (!selectBills.isEmpty()) {
                for (BillBean bill : selectBills) {
                    price = price.add(new BigDecimal(String.valueOf(bill.getInvoiceAmountAvailable())));
                }
            }

            textView.setText("￥" + price.toPlainString());
        } else {
            rb_select.setChecked(false);
        }
        // Replaced on each bind, so a tap acts on the bill bound most recently; unchecking has to
        // be done here because a RadioButton click only checks.
        rb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectBills.contains(bean)) {
                    selectBills.remove(bean);
                    rb_select.setChecked(false);
                } else {
                    selectBills.add(bean);
                    rb_select.setChecked(true);
                }
                // With bills of 12.5 and 30 selected this prints "￥42.5"; with none selected it
                // prints "￥0.0".
                BigDecimal price = new BigDecimal("0.0");
                if (!selectBills.isEmpty()) {
                    for (BillBean bill : selectBills) {
                        price = price.add(new BigDecimal(String.valueOf(bill.getInvoiceAmountAvailable())));
                    }
                }
                textView.setText("￥" + price.toPlainString());
            }
        });
    }
}
