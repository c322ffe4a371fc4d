/*
 * Fills each row of a message list from one NewsCenterBean list item through the CommonAdapter
 * base, which calls convert once per bound row with that row's item and position.
 */
package com.elbevo.driver.adapter;

import android.content.Context;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.NewsCenterBean;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsCenterAdapter extends CommonAdapter<NewsCenterBean.DataBean.ListBean>{

    public NewsCenterAdapter(Context context, int layoutId, List<NewsCenterBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final NewsCenterBean.DataBean.ListBean dataBean, int position) {
        // Each full-width comma in the content becomes a line break, so one message shows as
        // several lines.
        holder.setText(R.id.txt_item_content,dataBean.getMessageRecordTimeContent().replaceAll("，","\n"));
        holder.setText(R.id.txt_item_time,TimeUtils.StringToDate(dataBean.getMessageRecordTime()));
    }
}
