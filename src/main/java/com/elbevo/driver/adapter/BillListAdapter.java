/*
 * Turns each BillDetail into one row of the bill list through BaseQuickAdapter's convert callback.
 * Each row shows the amount, the notes and a short creation time, plus a type icon chosen by
 * keywords found in the notes. Tapping a row opens BillDetailActivity with the bill's id and notes
 * as extras.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.BillDetail;
import com.elbevo.driver.ui.BillDetailActivity;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillListAdapter extends BaseQuickAdapter<BillDetail, BaseViewHolder> {
    private Context context;
    /**
     * Shared by every bound row. The pattern drops the year, so a parsed time such as 14:05 on 7
     * March shows as "03-07 14:05". SimpleDateFormat keeps mutable state, so this instance relies
     * on rows being bound on one thread.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

    public BillListAdapter(Context context, List<BillDetail> list) {
        super(R.layout.item_bill_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BillDetail item) {
        // The wrapper looks its views up again on every bind; it holds no state between rows.
        MyHolder holder = new MyHolder(helper);
        if (item.getAmount() != null) {
            // toPlainString keeps BigDecimal out of exponent form, so an amount stored as 1E+2
            // shows as "100". A null amount shows "0".
            holder.txt_amount.setText("" + item.getAmount().toPlainString());
        } else {
            holder.txt_amount.setText("0");
        }
        holder.txt_notes.setText(item.getNotes());
        // When no date comes back, the time cell is set to empty so that a recycled row does not
        // keep the previous bill's time.
        Date date = TimeUtils.StrToDate(item.getCreateTime());
        if (date != null) {
            holder.txt_createTime.setText(formatter.format(date));
        } else {
            holder.txt_createTime.setText("");
        }
        if (TextUtils.isEmpty(item.getNotes())) {
            holder.img_type.setVisibility(View.INVISIBLE);
        } else {
            holder.img_type.setVisibility(View.VISIBLE);
            // The order of checks matters here. "带货订单" also contains "订单", so it must be tested
            // before the plain "订单" branch, or it would get the water_order icon.
            if (item.getNotes().contains("带货订单")) {
                holder.img_type.setImageDrawable(context.getDrawable(R.drawable.ic_bring_goods));
            } else if (item.getNotes().contains("订单")) {
                holder.img_type.setImageDrawable(context.getDrawable(R.mipmap.water_order));
            } else if (item.getNotes().contains("分流")) {
                holder.img_type.setImageDrawable(context.getDrawable(R.mipmap.water_shunt));
            } else {
                // Notes that match none of the keywords hide the icon, the same as empty notes do.
                holder.img_type.setVisibility(View.INVISIBLE);
            }
        }
        // A new listener is set on every bind and captures this row's item, so a recycled view
        // always opens the bill it currently shows.
        holder.layout_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BillDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("note", item.getNotes());
                context.startActivity(intent);
            }
        });
    }

    private class MyHolder {
        private TextView txt_amount;
        private TextView txt_notes;
        private TextView txt_createTime;
        private ImageView img_type;
        private RelativeLayout layout_bill;

        public MyHolder(BaseViewHolder helper) {
            img_type = helper.getView(R.id.img_type);
            txt_createTime = helper.getView(R.id.txt_createTime);
            txt_notes = helper.getView(R.id.txt_notes);
            txt_amount = helper.getView(R.id.txt_amount);
            layout_bill = helper.getView(R.id.layout_bill);
        }
    }

}
