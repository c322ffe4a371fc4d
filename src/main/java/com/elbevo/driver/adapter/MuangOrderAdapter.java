/*
 * Binds one order row per MuangListBean: order number, order kind, departure time, addresses, and
 * action views whose visibility follows the order status. A non-empty classesStatus puts every row
 * into an offer mode that shows the price and a take-order button in place of the call button and
 * status views. Taps go out through OnItemClick with either the whole bean or just its id. Two
 * taps act directly instead: an order awaiting payment opens the price detail screen, and the call
 * button dials the passenger. convert runs on every bind, so each branch sets every view it
 * touches to clear state left by a recycled row.
 */
package com.elbevo.driver.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.MuangListBean;
import com.elbevo.driver.ui.MuangPriceDetailActivity;
import com.elbevo.driver.utils.callback.OnItemClick;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MuangOrderAdapter extends BaseQuickAdapter<MuangListBean, BaseViewHolder> {

    /**
     * Null or empty means the normal list, and any other value turns on offer mode for every row.
     * It is read in convert, so rows already bound keep their look until they are bound again.
     */
    private String classesStatus;

    public void setClassesStatus(String classesStatus) {
        this.classesStatus = classesStatus;
    }

    private Context context;
    /**
     * Shared by all rows; it formats to the minute in the device's default locale and time zone.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MuangOrderAdapter(Context context, List<MuangListBean> data) {
        super(R.layout.item_muang_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MuangListBean item) {
        // Looks the row's views up again on every bind; the wrapper only groups them under
        // readable names.
        MyHolder myHolder = new MyHolder(holder);
        myHolder.txt_order_no.setText(item.getOrderNum());
        //0-实时单；1-预约单
        if (item.getCityorderType() == 0) {
            myHolder.txt_order_status.setText("实时订单");
            myHolder.txt_order_status.setTextColor(Color.parseColor("#616372"));
        } else if (item.getCityorderType() == 1) {
            myHolder.txt_order_status.setText("预约订单");
            myHolder.txt_order_status.setTextColor(Color.parseColor("#16BC84"));
        } else {
            // Any type other than 0 or 1 blanks the label, so a recycled row does not keep an old
            // kind; the text colour is left unchanged.
            myHolder.txt_order_status.setText("");
        }
        // When the departure string gives no date, the time field is cleared rather than left from
        // an earlier row.
        Date date = TimeUtils.StrToDate(item.getEstimatedTimeOfDeparture());
        if (date != null) {
            myHolder.txt_time.setText(formatter.format(date));
        } else {
            myHolder.txt_time.setText("");
        }
        myHolder.txt_item_start_place.setText(item.getStartAddress());
        myHolder.txt_item_end_place.setText(item.getEndAddress());
        myHolder.txt_item_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials at once only when CALL_PHONE is already granted; otherwise the tap does
                // nothing and no permission is requested.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + item.getPhone()));
                    context.startActivity(intent);
                }
            }
        });
        // Offer mode is checked here and again after the status chain; this check swaps the call
        // button for the price block.
        if (TextUtils.isEmpty(classesStatus)) {
            myHolder.txt_item_call.setVisibility(View.VISIBLE);
            myHolder.layout_money.setVisibility(View.GONE);
        } else {
            myHolder.txt_item_call.setVisibility(View.GONE);
            myHolder.layout_money.setVisibility(View.VISIBLE);
            // An empty theory price shows 0元, and a price of "35" shows 35元.
            if (TextUtils.isEmpty(item.getTheoryPrice())) {
                myHolder.txt_price.setText("0元");
            } else {
                myHolder.txt_price.setText(item.getTheoryPrice() + "元");
            }

        }
        // The status string picks one of three views: 1 shows the start button; 2, 3, 4 and 6 show
        // 服务中...; 7 and 77 show 待支付 (awaiting payment); 8 shows 已完成; 99 shows 已取消; anything else
        // hides all three.
        if ("1".equals(item.getStatus())) {
            myHolder.txt_start_muang.setVisibility(View.VISIBLE);
            myHolder.txt_service_muang.setVisibility(View.GONE);
            myHolder.txt_service_status.setVisibility(View.GONE);
        } else if ("2".equals(item.getStatus()) || "3".equals(item.getStatus()) || "4".equals(item.getStatus()) || "6".equals(item.getStatus())) {
            myHolder.txt_start_muang.setVisibility(View.GONE);
            myHolder.txt_service_muang.setVisibility(View.VISIBLE);
            myHolder.txt_service_muang.setText("服务中...");
            myHolder.txt_service_status.setVisibility(View.GONE);
        } else if ("7".equals(item.getStatus()) || "77".equals(item.getStatus())) {
            myHolder.txt_start_muang.setVisibility(View.GONE);
            myHolder.txt_service_muang.setVisibility(View.GONE);
            myHolder.txt_service_status.setVisibility(View.VISIBLE);
            myHolder.txt_service_status.setText("待支付");
        } else if ("8".equals(item.getStatus())) {
            myHolder.txt_start_muang.setVisibility(View.GONE);
            myHolder.txt_service_muang.setVisibility(View.GONE);
            myHolder.txt_service_status.setVisibility(View.VISIBLE);
            myHolder.txt_service_status.setText("已完成");
        } else if ("99".equals(item.getStatus())) {
            myHolder.txt_start_muang.setVisibility(View.GONE);
            myHolder.txt_service_muang.setVisibility(View.GONE);
            myHolder.txt_service_status.setVisibility(View.VISIBLE);
            myHolder.txt_service_status.setText("已取消");
        } else {
            myHolder.txt_start_muang.setVisibility(View.GONE);
            myHolder.txt_service_muang.setVisibility(View.GONE);
            myHolder.txt_service_status.setVisibility(View.GONE);
        }


        // Must stay after the status chain, because in offer mode it overrides whatever that chain
        // chose, so every row shows only the 我要接单 button. If it ran earlier, a status of 2 would
        // hide the button again.
        if (!TextUtils.isEmpty(classesStatus)) {
            myHolder.txt_start_muang.setVisibility(View.VISIBLE);
            myHolder.txt_start_muang.setText("我要接单");
            myHolder.txt_service_muang.setVisibility(View.GONE);
            myHolder.txt_service_status.setVisibility(View.GONE);
        }

        // Hands the whole bean to the listener, unlike the other two buttons, which pass only the
        // id.
        myHolder.txt_start_muang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(item);
                }
            }
        });
        myHolder.txt_service_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read from the bean at tap time. 7 or 77 opens the price detail screen
                // with the order number and id; any other status goes to the listener.
                if ("7".equals(item.getStatus()) || "77".equals(item.getStatus())) {
                    Intent intent = new Intent(context, MuangPriceDetailActivity.class);
                    intent.putExtra("orderNo", item.getOrderNum());
                    intent.putExtra("orderId", item.getId());
                    context.startActivity(intent);
                } else {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(item.getId());
                    }
                }
            }
        });
        // Passes only the order id, and does nothing when no listener has been set.
        myHolder.txt_service_muang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(item.getId());
                }
            }
        });
    }


    /**
     * Groups the row's views; layout_money and txt_price matter only in offer mode, and
     * txt_item_call only outside it.
     */
    private class MyHolder {
        private TextView txt_order_no;
        private TextView txt_order_status;
        private TextView txt_time;
        private TextView txt_item_start_place;
        private TextView txt_item_end_place;
        private TextView txt_item_call;
        private TextView txt_start_muang;
        private TextView txt_service_muang;
        private TextView txt_service_status;
        private LinearLayout layout_money;
        private TextView txt_price;

        public MyHolder(BaseViewHolder holder) {
            txt_order_no = holder.getView(R.id.txt_order_no);
            txt_order_status = holder.getView(R.id.txt_order_status);
            txt_time = holder.getView(R.id.txt_time);
            txt_item_start_place = holder.getView(R.id.txt_item_start_place);
            txt_item_end_place = holder.getView(R.id.txt_item_end_place);
            txt_item_call = holder.getView(R.id.txt_item_call);
            txt_start_muang = holder.getView(R.id.txt_start_muang);
            txt_service_muang = holder.getView(R.id.txt_service_muang);
            txt_service_status = holder.getView(R.id.txt_service_status);
            layout_money = holder.getView(R.id.layout_money);
            txt_price = holder.getView(R.id.txt_price);
        }

    }
}
