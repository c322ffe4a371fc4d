/*
 * Binds one violation record per row: the time, a status label whose colour depends on the status,
 * the address, the violation name, and the score with the fine on one line. A null item returns
 * before any setter runs, so its row keeps whatever the views already held.
 */
package com.elbevo.driver.beautiful.adapter;

import android.content.Context;
import android.graphics.Color;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.commom.adapter.GoAdapter;
import com.elbevo.driver.beautiful.commom.adapter.GoViewHolder;
import com.elbevo.driver.beautiful.entity.ViolationListResult;

import java.util.List;

/**
 * 违章记录 适配器
 */
public class ViolationListAdapter extends GoAdapter<ViolationListResult.DataBean.ListBean> {

    public ViolationListAdapter(Context context, List<ViolationListResult.DataBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(GoViewHolder holder, final ViolationListResult.DataBean.ListBean result, int position) {
        if (result == null) {
            return;
        }
        holder.setText(R.id.tv_time, result.getViolationDateStr())
                .setText(R.id.tv_status, getStatus(result.getStatus()))
                .setTextColor(R.id.tv_status, Color.parseColor(result.getStatus() == 0 ? "#FFFF0000" : "#FF3679FE"))
                .setText(R.id.tv_address, String.format("违规地点: %s", result.getViolationAddress()))
                .setText(R.id.tv_des, String.format("违规行为: %s", result.getViolationName()))
                .setText(R.id.tv_score, String.format("计分值: %s     罚款金额: %s", result.getScore(), result.getFine()));
    }

    /**
     * Codes outside 0 to 2 give an empty label.
     */
    private String getStatus(int status) {
        String temp = "";
        switch (status) {
            case 0:
                temp = "未处理";
                break;
            case 1:
                temp = "已处理,未交款";
                break;
            case 2:
                temp = "已处理";
                break;
            default:
                break;
        }
        return temp;
    }

}
