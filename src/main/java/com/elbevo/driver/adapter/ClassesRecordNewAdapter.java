/*
 * Binds shift records into item_classes_record_list rows through BaseQuickAdapter, with two
 * actions per row: viewing the shift's passengers and viewing its goods orders. On each bind the
 * row's BaseViewHolder is wrapped in a MyHolder that looks up the row views by id, and the item's
 * fields are then written into them. One status string is shown on every row and can be replaced
 * through setClassesStatus. The layout's original status colour is cached in the status view's
 * tag, so it can be restored when the status is not the grey one. Both actions start activities
 * from the context given at construction.
 */
package com.elbevo.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.ClassesListBean;
import com.elbevo.driver.beautiful.ui.act.BringGoodsOrderActivity;
import com.elbevo.driver.ui.PassangerListActivity;

import java.util.List;

public class ClassesRecordNewAdapter extends BaseQuickAdapter<ClassesListBean.DataBean.ListBean , BaseViewHolder> {
    private Context context;
    /**
     * This status is shown on every row. setClassesStatus only changes this field, so visible rows
     * pick up the new text and colour the next time they are bound.
     */
    private String classesStatus;

    public void setClassesStatus(String classesStatus) {
        this.classesStatus = classesStatus;
    }

    public ClassesRecordNewAdapter(Context context, List<ClassesListBean.DataBean.ListBean> data, String classesStatus) {
        super(R.layout.item_classes_record_list, data);
        this.classesStatus = classesStatus;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassesListBean.DataBean.ListBean classesListBean) {
        // A new MyHolder is built on every bind, so the view lookups by id are repeated for each
        // row each time it is bound.
        MyHolder holder = new MyHolder(baseViewHolder);
        holder.txt_item_already_bought.setText(classesListBean.getSold() + "人");
        holder.txt_item_classes_name.setText(classesListBean.getShiftNum());
        holder.txt_item_car_number.setText(classesListBean.getCarNum());
        holder.txt_item_start_place.setText(classesListBean.getStartCity());
        holder.txt_item_end_place.setText(classesListBean.getEndCity());
        holder.txt_item_time.setText(classesListBean.getStartTime() + "  " + classesListBean.getStartDate() + "  " + classesListBean.getWeekend());
        holder.txt_item_status.setText(classesStatus);
        // The layout's own colour is kept in the view's tag on first bind and restored for other
        // statuses; rows are only rebound after the data is refreshed.
        if (holder.txt_item_status.getTag() == null) {
            // The null check keeps the first stored colour. Without it, a recycled row that had
            // already been turned grey would save grey as its original and could never return to
            // the layout colour.
            holder.txt_item_status.setTag(holder.txt_item_status.getTextColors());
        }
        if ("已发班".equals(classesStatus)) {
            holder.txt_item_status.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
        } else {
            // The cast holds because the tag is only ever set from getTextColors, which returns a
            // ColorStateList.
            holder.txt_item_status.setTextColor((ColorStateList) holder.txt_item_status.getTag());
        }
        holder.tvViewPassengerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PassangerListActivity.class);
                intent.putExtra("shiftId", classesListBean.getId());
                context.startActivity(intent);
            }
        });
        holder.tvViewBringGoodsOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This casts the construction context to Activity, so the adapter has to be
                // created with an Activity for this click to work. The id and the true flag are
                // passed straight to BringGoodsOrderActivity.
                BringGoodsOrderActivity.toThisActivity((Activity) context, classesListBean.getId(), true);
            }
        });
    }

    /**
     * A plain holder for the row's views, resolved by id in its constructor from the wrapped
     * BaseViewHolder.
     */
    private class MyHolder {
        private TextView tvViewPassengerDetails;
        private TextView tvViewBringGoodsOrder;
        private LinearLayout layout_record;
        private TextView txt_item_already_bought;
        private TextView txt_item_classes_name;
        private TextView txt_item_car_number;
        private TextView txt_item_start_place;
        private TextView txt_item_end_place;
        private TextView txt_item_time;
        private TextView txt_item_status;

        public MyHolder(BaseViewHolder holder) {
            tvViewBringGoodsOrder = holder.getView(R.id.tv_view_bring_goods_order);
            tvViewPassengerDetails = holder.getView(R.id.tv_view_passenger_details);
            layout_record = holder.getView(R.id.layout_record);
            txt_item_classes_name = holder.getView(R.id.txt_item_classes_name);
            txt_item_status = holder.getView(R.id.txt_item_status);
            txt_item_start_place = holder.getView(R.id.txt_item_start_place);
            txt_item_end_place = holder.getView(R.id.txt_item_end_place);
            txt_item_car_number = holder.getView(R.id.txt_item_car_number);
            txt_item_time = holder.getView(R.id.txt_item_time);
            txt_item_already_bought=holder.getView(R.id.txt_item_already_bought);
        }
    }
}
