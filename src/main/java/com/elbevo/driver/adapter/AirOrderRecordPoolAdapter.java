/*
 * Shows shuttle order records with BaseQuickAdapter, which inflates item_air_order and calls
 * convert for each row. convert reuses AirOrderAdapter.bind, so these rows look like those of the
 * other shuttle lists. No tap handler is set here.
 */
package com.elbevo.driver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.AirOrderPoolBean;

import java.util.List;

/**
 * Shuttle order records, one page appended after another.
 */
public class AirOrderRecordPoolAdapter extends BaseQuickAdapter<AirOrderPoolBean, BaseViewHolder> {

    public AirOrderRecordPoolAdapter(Context context, List<AirOrderPoolBean> data) {
        super(R.layout.item_air_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AirOrderPoolBean item) {
        AirOrderAdapter.bind(holder.itemView, item);
    }
}
