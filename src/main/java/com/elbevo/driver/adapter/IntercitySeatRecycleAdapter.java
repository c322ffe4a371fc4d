/*
 * Binds intercity seat entries to RecyclerView rows, choosing each row's seat icon, route line,
 * status text, colors and background from the seat's numeric status. The Activity supplies
 * inflation and every resource lookup, and the list is read by position in onBindViewHolder and
 * sized by getItemCount. A row tap goes from MyHolder to the OnItemClickListener that the holder
 * captured when it was created, so setOnItemClickListener must be called before the RecyclerView
 * creates its holders.
 */
package com.elbevo.driver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.IntercityWorkInfoBean;

import java.util.List;

public class IntercitySeatRecycleAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to look up every drawable, string and color during binding.
     */
    private Activity activity;
    /**
     * Held by reference rather than copied, so a caller that changes it must notify the adapter
     * before the next bind reads a position.
     */
    private List<IntercityWorkInfoBean.DataBean.SeatListBean> list;

    /**
     * Codes 1 to 5 are seats with no passenger; codes 2 to 5 all share the same locked look in
     * onBindViewHolder.
     */
    public static final int UNSOLD = 1;//未售卖
    public static final int LOCKED = 2;//已锁定
    public static final int MANAGE_LOCKED = 3;//调度锁定
    public static final int ORDER_LOCKED = 4;//订单锁定
    public static final int TEMPORARY_LOCKED = 5;//临时锁定

    /**
     * Codes 11 to 17 are sold seats, each shown with the blue icon and the route line; a code
     * outside 1 to 5 and 11 to 17 reaches the default branch.
     */
    public static final int ORDER_COMPLETE = 11; //订单完成
    public static final int ALL_NOT_COMMIT_ORDER = 12; //待出行两头都未提交
    public static final int START_COMMIT_ORDER_END_NOT_COMMIT_ORDER = 13; //待出行起点已提交终点未提交
    public static final int END_COMMIT_ORDER_START_NOT_COMMIT_ORDER = 14; //待出行终点已提交起点未提交
    public static final int ALL_COMMIT_ORDER = 15; //待出行均已提交
    public static final int TRIP_END_NOT_COMMIT_ORDER = 16; //出行结束未提交
    public static final int TRIP_END_COMMIT_ORDER = 17; //出行结束已提交


    public IntercitySeatRecycleAdapter(Activity activity,
                                       List<IntercityWorkInfoBean.DataBean.SeatListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the item layout's own width and height parameters are not applied, so
        // the row takes the layout manager's default layout parameters.
        View view = View.inflate(activity, R.layout.item_intercity_seat, null);
        // The listener is captured now, so holders created while mClickListener is still null
        // ignore taps even after a listener is set later.
        MyHolder myHolder = new MyHolder(view, mClickListener);
        return myHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myholder = ((MyHolder) holder);
        // Seat number 3 shows as "3号座位"; the seat icon is set below as a left compound drawable of
        // this same view.
        myholder.txtSeatNumber.setText(list.get(position).getSeatNum() + "号座位");
        // a recycled holder may still have the status hidden from an earlier binding
        myholder.txtStatus.setVisibility(View.VISIBLE);
        // and may still show the baby-seat icon; only the sold branches below show it again
        myholder.IsBabySeat.setVisibility(View.GONE);

        // Every branch sets the icon, site line and background, so nothing from a previous binding
        // survives except what the resets above cover.
        int status = list.get(position).getStatus();
        switch (status) {
            // All four lock codes fall through to one look: grey icon and site text, an orange
            // locked status and the locked background.
            case LOCKED:
            case MANAGE_LOCKED:
            case ORDER_LOCKED:
            case TEMPORARY_LOCKED:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_grey), null, null, null);
                myholder.txtSite.setText(activity.getResources().getString(R.string.has_not_bought));
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.grey));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.locked));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.orange));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_locked));
                break;
            // INVISIBLE rather than GONE, so the empty status still takes its space and unsold
            // rows keep the same layout as locked ones.
            case UNSOLD:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_grey), null, null, null);
                myholder.txtSite.setText(activity.getResources().getString(R.string.has_not_bought));
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.grey));
                myholder.txtStatus.setVisibility(View.INVISIBLE);
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_no_buy));
                break;
            // Sold, still waiting to travel, with neither end's order submitted: blue icon, route
            // line in light black and a green status.
            case ALL_NOT_COMMIT_ORDER:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.wait_trip_wait_start_end_commit_order));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.green));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                // getIsChild 0 hides the baby-seat icon and 1 shows it; any other value leaves the
                // icon hidden as reset before the switch.
                if (list.get(position).getIsChild() == 0 || "null".equals(String.valueOf(list.get(position).getIsChild()))) {
                    myholder.IsBabySeat.setVisibility(View.GONE);
                } else if (list.get(position).getIsChild() == 1) {
                    myholder.IsBabySeat.setVisibility(View.VISIBLE);
                }
                break;
            // For status 13 with start city X and end city Y, the site reads "X - Y" in light
            // black and the status shows the wait-for-end string in green.
            case START_COMMIT_ORDER_END_NOT_COMMIT_ORDER:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.wait_trip_wait_end_commit_order));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.green));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                if (list.get(position).getIsChild() == 0 || "null".equals(String.valueOf(list.get(position).getIsChild()))) {
                    myholder.IsBabySeat.setVisibility(View.GONE);
                } else if (list.get(position).getIsChild() == 1) {
                    myholder.IsBabySeat.setVisibility(View.VISIBLE);
                }
                break;
            case END_COMMIT_ORDER_START_NOT_COMMIT_ORDER:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.wait_trip_wait_start_commit_order));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.green));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                if (list.get(position).getIsChild() == 0 || "null".equals(String.valueOf(list.get(position).getIsChild()))) {
                    myholder.IsBabySeat.setVisibility(View.GONE);
                } else if (list.get(position).getIsChild() == 1) {
                    myholder.IsBabySeat.setVisibility(View.VISIBLE);
                }
                break;
            case ALL_COMMIT_ORDER:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.wait_trip_has_commit_order));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.green));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                if (list.get(position).getIsChild() == 0 || "null".equals(String.valueOf(list.get(position).getIsChild()))) {
                    myholder.IsBabySeat.setVisibility(View.GONE);
                } else if (list.get(position).getIsChild() == 1) {
                    myholder.IsBabySeat.setVisibility(View.VISIBLE);
                }
                break;
            // Once the trip has ended, the status color switches from green to yellow; codes 16
            // and 17 differ only in the status string.
            case TRIP_END_NOT_COMMIT_ORDER:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.trip_wait_end_commit_order));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.yellow));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                if (list.get(position).getIsChild() == 0 || "null".equals(String.valueOf(list.get(position).getIsChild()))) {
                    myholder.IsBabySeat.setVisibility(View.GONE);
                } else if (list.get(position).getIsChild() == 1) {
                    myholder.IsBabySeat.setVisibility(View.VISIBLE);
                }
                break;
            case TRIP_END_COMMIT_ORDER:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.trip_has_commit_order));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.yellow));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                if (list.get(position).getIsChild() == 0 || "null".equals(String.valueOf(list.get(position).getIsChild()))) {
                    myholder.IsBabySeat.setVisibility(View.GONE);
                } else if (list.get(position).getIsChild() == 1) {
                    myholder.IsBabySeat.setVisibility(View.VISIBLE);
                }
                break;
            // Neither this branch nor the unsold, locked or error branches set IsBabySeat, so the
            // baby-seat icon stays hidden as reset before the switch.
            case ORDER_COMPLETE:
                // A completed order keeps the blue icon and route line but shows its status in
                // grey.
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_blue), null, null, null);
                myholder.txtSite.setText(list.get(position).getStartCity() + " - " + list.get(position).getEndCity());
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.light_black));
                myholder.txtStatus.setText(activity.getResources().getString(R.string.city_service_complete));
                myholder.txtStatus.setTextColor(activity.getResources().getColor(R.color.grey));
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_has_bought));
                break;
            // An unknown code shows the error string in the accent color and hides the status, on
            // the unsold background.
            default:
                myholder.txtSeatNumber.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.seat_grey), null, null, null);
                myholder.txtSite.setText(activity.getResources().getString(R.string.status_error));
                myholder.txtSite.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                myholder.txtStatus.setVisibility(View.INVISIBLE);
                myholder.llyoutSeat.setBackground(activity.getResources().getDrawable(R.drawable.bg_no_buy));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list directly, so it changes as soon as the caller's list
        // changes.
        return list.size();
    }

    /**
     * Finds its views once at creation so every bind reuses them, and serves as the click listener
     * for the whole row.
     */
    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtSeatNumber, txtSite, txtStatus;

        private OnItemClickListener mListener;

        private LinearLayout llyoutSeat;

        private ImageView IsBabySeat;

        MyHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // The whole item view is clickable, not only the seat text.
            itemView.setOnClickListener(this);
            txtStatus = (TextView) itemView.findViewById(R.id.txt_item_status);
            txtSeatNumber = (TextView) itemView.findViewById(R.id.txt_item_seat_number);
            txtSite = (TextView) itemView.findViewById(R.id.txt_item_site);
            llyoutSeat = (LinearLayout) itemView.findViewById(R.id.llyout_item_seat);
            IsBabySeat = (ImageView) itemView.findViewById(R.id.txt_baby_seat);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position at tap time, which is not necessarily the position
                // it was bound with.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Read only in onCreateViewHolder; while it is null, new holders ignore taps.
     */
    private IntercitySeatRecycleAdapter.OnItemClickListener mClickListener;

    public void setOnItemClickListener(IntercitySeatRecycleAdapter.OnItemClickListener click) {
        mClickListener = click;
    }

    /**
     * Receives the tapped row view and its position in the seat list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
