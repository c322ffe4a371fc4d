/*
 * Binds each shunt order record to a list row: header fields are copied as given, and the item's
 * order details fill up to three stacked sections, each with a shift name, a shift time and a
 * start and end place. The number of details decides how many sections are visible. Each detail's
 * order type decides whether its station or its address is the start place.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.view.View;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.ShuntOrderRecordBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The base class inflates the row layout and calls convert per position; the layout must hold
 * first, second and third section views, with the second and third inside the llyout_item_*_tag
 * containers.
 */
public class ShuntOrderRecordAdapter extends CommonAdapter<ShuntOrderRecordBean.DataBean.ListBean> {

    public ShuntOrderRecordAdapter(Context context, int layoutId, List<ShuntOrderRecordBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShuntOrderRecordBean.DataBean.ListBean bean, int position) {
        holder.setText(R.id.txt_item_order_no, bean.getOrderaNum());
        holder.setText(R.id.txt_item_riders_amount, bean.getPeopleNum());
        holder.setText(R.id.txt_item_price, bean.getPrice());

        // Status is shown as the text the bean carries, with no mapping to labels.
        holder.setText(R.id.txt_item_status, bean.getStatus());
        // The second and third containers get their visibility set in every branch because rows
        // are recycled; a row that last showed three sections would otherwise keep them when
        // rebound with one detail.
        if (bean.getOrderDetails().size() == 1) {
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.GONE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.GONE);
            holder.setText(R.id.txt_item_first_station, bean.getOrderDetails().get(0).getShiftName());
            // Every section prefixes its shift time with the same fixed label.
            holder.setText(R.id.txt_item_first_time, "班次时间：" + bean.getOrderDetails().get(0).getShiftTime());
            // When the order type is exactly "送", the vicinage station is the start place and the
            // address the end; any other type, null included, swaps them. For example, station S
            // and address A show S as start and A as end for "送", and A as start and S as end
            // otherwise.
            if ("送".equals(bean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getAddress());
            }

        } else if (bean.getOrderDetails().size() == 2) {
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.GONE);
            holder.setText(R.id.txt_item_first_station, bean.getOrderDetails().get(0).getShiftName());
            holder.setText(R.id.txt_item_first_time, "班次时间：" + bean.getOrderDetails().get(0).getShiftTime());
            holder.setText(R.id.txt_item_second_station, bean.getOrderDetails().get(1).getShiftName());
            holder.setText(R.id.txt_item_second_time, "班次时间：" + bean.getOrderDetails().get(1).getShiftTime());
            if ("送".equals(bean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getAddress());
            }

            if ("送".equals(bean.getOrderDetails().get(1).getOrderType())) {
                holder.setText(R.id.txt_item_second_start_place, bean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_end_place, bean.getOrderDetails().get(1).getAddress());
            } else {
                holder.setText(R.id.txt_item_second_end_place, bean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_start_place, bean.getOrderDetails().get(1).getAddress());
            }
        } else {
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.VISIBLE);
            holder.setText(R.id.txt_item_first_station, bean.getOrderDetails().get(0).getShiftName());
            holder.setText(R.id.txt_item_first_time, "班次时间：" + bean.getOrderDetails().get(0).getShiftTime());
            holder.setText(R.id.txt_item_second_station, bean.getOrderDetails().get(1).getShiftName());
            holder.setText(R.id.txt_item_second_time, "班次时间：" + bean.getOrderDetails().get(1).getShiftTime());
            holder.setText(R.id.txt_item_third_station, bean.getOrderDetails().get(2).getShiftName());
            holder.setText(R.id.txt_item_third_time, "班次时间：" + bean.getOrderDetails().get(2).getShiftTime());
            if ("送".equals(bean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getAddress());
            }

            if ("送".equals(bean.getOrderDetails().get(1).getOrderType())) {
                holder.setText(R.id.txt_item_second_start_place, bean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_end_place, bean.getOrderDetails().get(1).getAddress());
            } else {
                holder.setText(R.id.txt_item_second_end_place, bean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_start_place, bean.getOrderDetails().get(1).getAddress());
            }

            if ("送".equals(bean.getOrderDetails().get(2).getOrderType())) {
                holder.setText(R.id.txt_item_third_start_place, bean.getOrderDetails().get(2).getVicinageStationName());
                holder.setText(R.id.txt_item_third_end_place, bean.getOrderDetails().get(2).getAddress());
            } else {
                holder.setText(R.id.txt_item_third_end_place, bean.getOrderDetails().get(2).getVicinageStationName());
                holder.setText(R.id.txt_item_third_start_place, bean.getOrderDetails().get(2).getAddress());
            }
        }
    }
}
