/*
 * Binds one read-only record row per MuangListBean: order number, departure time, start and end
 * addresses, total price and a status label. It registers no click handlers, so rows are for
 * display only. In convert the string status picks the label text, and every branch sets that text
 * so a recycled row loses its old label.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.MuangListBean;
import com.elbevo.driver.utils.callback.OnItemClick;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MuangRecordAdapter extends BaseQuickAdapter<MuangListBean, BaseViewHolder> {

    private String classesStatus;

    public void setClassesStatus(String classesStatus) {
        this.classesStatus = classesStatus;
    }

    private Context context;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MuangRecordAdapter(Context context, List<MuangListBean> data) {
        super(R.layout.item_muang_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MuangListBean bean) {
        MyHolder myHolder = new MyHolder(holder);
        myHolder.txt_order_no.setText(bean.getOrderNum());
        // A departure string that gives no date blanks the time instead of keeping a recycled
        // row's value.
        Date date = TimeUtils.StrToDate(bean.getEstimatedTimeOfDeparture());
        if (date != null) {
            myHolder.txt_time.setText(formatter.format(date));
        } else {
            myHolder.txt_time.setText("");
        }
        myHolder.txt_item_start_place.setText(bean.getStartAddress());
        myHolder.txt_item_end_place.setText(bean.getEndAddress());
        // The total price is appended as it is, so a total of 28.5 shows 28.5元.
        myHolder.txt_price.setText(bean.getTotalPrice() + "元");
        // Uses the same status codes as the order list, but only as text. 2, 3, 4 and 6 read 服务中
        // (in service), 7 and 77 read 未完成 (unfinished), 8 reads 已完成 and 99 reads 已取消. 1 and any
        // unknown code show nothing.
        if ("1".equals(bean.getStatus())) {
            myHolder.txt_order_status.setText("");
        } else if ("2".equals(bean.getStatus()) || "3".equals(bean.getStatus()) || "4".equals(bean.getStatus()) || "6".equals(bean.getStatus())) {
            myHolder.txt_order_status.setText("服务中");
        } else if ("7".equals(bean.getStatus()) || "77".equals(bean.getStatus())) {
            myHolder.txt_order_status.setText("未完成");
        } else if ("8".equals(bean.getStatus())) {
            myHolder.txt_order_status.setText("已完成");
        } else if ("99".equals(bean.getStatus())) {
            myHolder.txt_order_status.setText("已取消");
        } else {
            myHolder.txt_order_status.setText("");
        }

    }


    /**
     * Holds the row's views, looked up again on each bind.
     */
    private class MyHolder {
        private TextView txt_order_no;
        private TextView txt_order_status;
        private TextView txt_time;
        private TextView txt_item_start_place;
        private TextView txt_item_end_place;
        private LinearLayout layout_money;
        private TextView txt_price;

        public MyHolder(BaseViewHolder holder) {
            txt_order_no = holder.getView(R.id.txt_order_no);
            txt_order_status = holder.getView(R.id.txt_order_status);
            txt_time = holder.getView(R.id.txt_time);
            txt_item_start_place = holder.getView(R.id.txt_item_start_place);
            txt_item_end_place = holder.getView(R.id.txt_item_end_place);
            layout_money = holder.getView(R.id.layout_money);
            txt_price = holder.getView(R.id.txt_price);
        }

    }
}
