/*
 * Binds one delivery order per row: status label, description, order number, price, type and
 * weight, and sender and recipient phones, all through chained GoViewHolder setters. Two confirm
 * buttons appear by status and stay hidden for history lists. They and the two phone fields
 * forward the row's id or phone to listeners the host registers through the two setters. Each
 * click reads its listener field when it fires and does nothing while that field is null, so
 * listeners can be registered at any time.
 */
package com.elbevo.driver.beautiful.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.BringGoodsOrderListBean;
import com.elbevo.driver.beautiful.commom.adapter.GoAdapter;
import com.elbevo.driver.beautiful.commom.adapter.GoViewHolder;

import java.util.List;

/**
 * 我的带货 适配器
 */
public class BringGoodsOrderAdapter extends GoAdapter<BringGoodsOrderListBean.DataBean.ListBean> {
    public BringGoodsOrderAdapter(Context context, List<BringGoodsOrderListBean.DataBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * The field initializer for isHistory runs before this constructor body, so the passed value
     * overrides the default false declared below.
     */
    public BringGoodsOrderAdapter(Context context, List<BringGoodsOrderListBean.DataBean.ListBean> data, int layoutId, boolean isHistory) {
        super(context, data, layoutId);
        this.isHistory = isHistory;
    }

    private boolean isHistory = false;

    @Override
    public void convert(GoViewHolder holder, final BringGoodsOrderListBean.DataBean.ListBean result, int position) {
        // Pickup confirmation shows only for status 1 and service confirmation only for status 2,
        // never in history mode; an empty or null description is shown as empty text.
        holder.setVisibility(R.id.tv_confirm_pickup,!isHistory && result.getStatus() == 1?View.VISIBLE:View.GONE)
            .setVisibility(R.id.tv_confirm_service,!isHistory && result.getStatus() == 2?View.VISIBLE:View.GONE)
                .setText(R.id.tv_status, showStatus(result.getStatus()))
                .setText(R.id.tv_des, TextUtils.isEmpty(result.getDescription()) ? "" : result.getDescription())
                .setText(R.id.tv_order_num, result.getOrderNum())
                .setText(R.id.tv_price, String.format("%s元", result.getPrice()))
                .setText(R.id.tv_title, String.format("%s %s kg", result.getLogisticsType(), result.getLogisticsWeight()))
                .setText(R.id.tv_send, String.format("寄:%s", result.getSenderPhone()))
                .setText(R.id.tv_receipt, String.format("收:%s", result.getRecipientsPhone()))
                .setChildClickListener(R.id.tv_confirm_pickup, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onConfirmClickListener!=null){
                            onConfirmClickListener.onConfirmPickup(result.getId());
                        }
                    }
                })
                .setChildClickListener(R.id.tv_confirm_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onConfirmClickListener!=null){
                            onConfirmClickListener.onConfirmService(result.getId());
                        }
                    }
                })
                .setChildClickListener(R.id.tv_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallPhoneClickListener != null) {
                    onCallPhoneClickListener.onSend(result.getSenderPhone());
                }
            }
        }).setChildClickListener(R.id.tv_receipt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallPhoneClickListener != null) {
                    onCallPhoneClickListener.onReceipt(result.getRecipientsPhone());
                }
            }
        });
    }

    private OnCallPhoneClickListener onCallPhoneClickListener;

    public void setOnCallPhoneClickListener(OnCallPhoneClickListener onCallPhoneClickListener) {
        this.onCallPhoneClickListener = onCallPhoneClickListener;
    }

    public interface OnCallPhoneClickListener {
        void onSend(String phone);

        void onReceipt(String phone);
    }

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
    /**
     * Each method receives the row's order id from its matching button; neither is called while no
     * listener is set.
     */
    public interface OnConfirmClickListener{
        void onConfirmPickup(String orderId);
        void onConfirmService(String orderId);
    }
    /**
     * Maps 0, 1, 2, 3 and 99 to their labels; any other status yields an empty label, so tv_status
     * shows blank.
     */
    private String showStatus(int status) {
        String statusD = "";
        switch (status) {
            case 0:
                statusD = "待支付";
                break;
            case 1:
                statusD = "待出行";
                break;
            case 2:
                statusD = "行程中";
                break;
            case 3:
                statusD = "已完成";
                break;
            case 99:
                statusD = "已关闭";
                break;
            default:
                break;
        }
        return statusD;
    }

}
