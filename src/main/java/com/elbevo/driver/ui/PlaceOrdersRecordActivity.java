/*
 * The driver's assisted bookings.
 */
package com.elbevo.driver.ui;

import android.support.v7.widget.RecyclerView;

import com.elbevo.driver.R;
import com.elbevo.driver.adapter.PlaceOrdersRecordAdapter;
import com.elbevo.driver.bean.PlaceOrdersRecordBean;

public class PlaceOrdersRecordActivity extends RecordListActivity<PlaceOrdersRecordBean.DataBean.ListBean> {

    /**
     * Passes the screen title, the endpoint path and the item class from which the base class
     * builds the Gson type for this list's answers.
     */
    public PlaceOrdersRecordActivity() {
        super("录单记录", "order/intercity/assistorder/list", PlaceOrdersRecordBean.DataBean.ListBean.class);
    }

    /**
     * Gives the adapter the base class's shared data list.
     */
    @Override
    RecyclerView.Adapter createAdapter() {
        return new PlaceOrdersRecordAdapter(this, R.layout.item_place_orders_record, data);
    }
}
