/*
 * Lists AirOrderPoolBean shuttle orders in a RecyclerView. The static bind fills the shared
 * item_air_order row and is reused by AirOrderPoolAdapter and AirOrderRecordPoolAdapter, so a
 * label or layout change there reaches all three lists. For example, it shows a total price of 120
 * as 120元, and a 7-seat car as its model name, a space and 7座. This adapter's own binding adds a
 * tap that opens AirServiceDeatilsActivity for the order.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.AirOrderPoolBean;
import com.elbevo.driver.ui.AirServiceDeatilsActivity;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.util.List;

/**
 * The driver's shuttle orders; tapping one opens its service screen.
 */
public class AirOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Protected so that AirOrderPoolAdapter can bind from the same list and context; the caller's
     * list is stored by reference, not copied.
     */
    protected List<AirOrderPoolBean> list;

    public AirOrderAdapter(Context context, List<AirOrderPoolBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_air_order, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // final so that the click listener below captures this row's bean; the id it sends is the
        // one bound here, not one looked up at tap time.
        final AirOrderPoolBean bean = list.get(position);
        bind(holder.itemView, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AirServiceDeatilsActivity.class);
                intent.putExtra("Id", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so the caller must notify the adapter after changing the
        // list.
        return list.size();
    }

    /**
     * Fills an item_air_order row; order type 1 is a pickup (接站), any other a drop-off (送站).
     */
    static void bind(View row, AirOrderPoolBean bean) {
        ((TextView) row.findViewById(R.id.txt_order_status)).setText(bean.getOrderType() == 1 ? "接站" : "送站");
        ((TextView) row.findViewById(R.id.txt_order_no)).setText("订单号：" + bean.getOrderNum());
        ((TextView) row.findViewById(R.id.txt_price)).setText(bean.getTotalPrice() + "元");
        ((TextView) row.findViewById(R.id.txt_time)).setText("出发时间：" + TimeUtils.StringToDate(bean.getEstimatedTimeOfDeparture()));
        ((TextView) row.findViewById(R.id.txt_item_start_place)).setText("起点：" + bean.getStartAddress());
        ((TextView) row.findViewById(R.id.txt_item_end_place)).setText("终点：" + bean.getEndAddress());
        ((TextView) row.findViewById(R.id.txt_item_car_type)).setText("车型：" + bean.getCarModelName() + " " + bean.getCarSeatNum() + "座");
    }
}
