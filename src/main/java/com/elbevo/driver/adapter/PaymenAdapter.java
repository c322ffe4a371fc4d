/*
 * Shows payment records in a BaseQuickAdapter list using the pay_item layout, one row per
 * PaymentList item with order number, total, status text and creation time.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.PaymentList;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.util.List;

public class PaymenAdapter extends BaseQuickAdapter<PaymentList, BaseViewHolder> {


    private Context context;

    public PaymenAdapter(Context context, List<PaymentList> datas) {
        super(R.layout.pay_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentList item) {


        // A new MyHolder is built on every bind; its lookups go through BaseViewHolder.getView.
        MyHolder viewHolder = new MyHolder(helper);

        viewHolder.txt_payNum.setText(item.getOrderNum());
        // Appending an empty string turns the total into text for display.
        viewHolder.txt_payMoney.setText(item.getTotalPrice() + "");

        // Status 1 and 99 get their own texts; any other status clears the field so a recycled row
        // shows no stale status.
        if (item.getStatus() == 1){
            viewHolder.txt_status.setText("缴费成功");
        }else if (item.getStatus() == 99){
            viewHolder.txt_status.setText("缴费失败");
        }else {
            viewHolder.txt_status.setText("");
        }

        viewHolder.tv_time.setText(TimeUtils.DateToString(item.getCreateTime()));
    }

    private class MyHolder {
        private TextView txt_payNum;
        private TextView txt_status;
        private TextView txt_payMoney;
        private TextView tv_time;

        public MyHolder(BaseViewHolder itemView) {
            txt_payNum = itemView.getView(R.id.txt_payNum);
            txt_status = itemView.getView(R.id.txt_status);
            txt_payMoney = itemView.getView(R.id.txt_payMoney);
            tv_time = itemView.getView(R.id.tv_time);
        }
    }
}
