/*
 * Binds each shunt work order to a RecyclerView row through the CommonAdapter base, which calls
 * convert once per bind with a recycled ViewHolder. Each row shows order number, suggested time,
 * rider count and price. It also shows one to three shift details with start and end places, plus
 * an action button whose look depends on the order status. Because rows are recycled, convert
 * resets every view it changes on every bind: visibility, button background and text. Clicks on
 * the button are forwarded to an optional OnItemClickListener that callers install with
 * setOnItemClickListener.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.ShuntWorkListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShuntWorkListAdapter extends CommonAdapter<ShuntWorkListBean.DataBean.ListBean> {
    /**
     * Stays null until setOnItemClickListener is called, and a null listener makes button clicks
     * do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The layout is passed to the base adapter as given, and it must contain every view id that
     * convert looks up.
     */
    public ShuntWorkListAdapter(Context context, int layoutId, List<ShuntWorkListBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final ShuntWorkListBean.DataBean.ListBean bean, final int position) {
        holder.setText(R.id.txt_item_order_no, bean.getOrderaNum());
        holder.setText(R.id.txt_item_suggest_time, "建议时间：" + bean.getEstimatedTiemOfDeparture());
        holder.setText(R.id.txt_item_riders_amount, bean.getPeopleNum());
        holder.setText(R.id.txt_item_price, bean.getPrice());
        // A status of "65" switches the action button to the yellow background and the servicing
        // label. Other statuses restore the button's original background and label.
        View startReceive = holder.getView(R.id.txt_item_start_receive);
        // The button's inflated background and text are stored once per view in a tag keyed by its
        // own id, before any status change. A recycled row that last showed status "65" can then
        // be returned to the layout defaults.
        if (startReceive.getTag(R.id.txt_item_start_receive) == null) {
            startReceive.setTag(R.id.txt_item_start_receive, new Object[]{startReceive.getBackground(), ((TextView) startReceive).getText()});
        }
        // getStatus() must not be null here, because equals is called on it directly.
        if (bean.getStatus().equals("65")) {
            holder.getView(R.id.txt_item_start_receive).setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_yellow));
            holder.setText(R.id.txt_item_start_receive, mContext.getResources().getString(R.string.servicing));
        } else {
            // Reads back the pair stored above: index 0 is the background Drawable and index 1 is
            // the label CharSequence.
            Object[] defaults = (Object[]) startReceive.getTag(R.id.txt_item_start_receive);
            startReceive.setBackground((Drawable) defaults[0]);
            ((TextView) startReceive).setText((CharSequence) defaults[1]);
        }
        // A new listener is attached on every bind, so the position captured here is the one from
        // the latest bind of this holder. The field is checked when the click happens, so a
        // listener set after binding still receives clicks.
        holder.getView(R.id.txt_item_start_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });

        // The row layout has three fixed detail slots. A size of 1 or 2 fills that many slots and
        // hides the rest. Any other size, including 0, falls to the last branch, which reads
        // indices 0 to 2. That branch needs at least three entries and shows no more than three.
        if (bean.getOrderDetails().size() == 1) {
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.GONE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.GONE);
            holder.setText(R.id.txt_item_first_station, bean.getOrderDetails().get(0).getShiftName());
            holder.setText(R.id.txt_item_first_time, "班次时间：" + bean.getOrderDetails().get(0).getShiftTime());
            // For order type "送", the vicinage station name goes in the start place and the
            // address in the end place. Any other type, including null, swaps them: for example, a
            // station "S" with address "A" shows S→A for "送" and A→S otherwise.
            if ("送".equals(bean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place, bean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place, bean.getOrderDetails().get(0).getAddress());
            }
        } else if (bean.getOrderDetails().size() == 2) {
            // Recycled views may have had this tag hidden by a single-detail item
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.VISIBLE);
            // Hidden again in case the recycled row last showed a three-detail item.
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
            // Recycled views may have had these tags hidden by a shorter item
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

    /**
     * Receives the row's root view and the adapter position captured when the row was bound, not
     * the button that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. Rows that are already bound pick up the new one on their next
     * click, since their click handlers read this field.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
