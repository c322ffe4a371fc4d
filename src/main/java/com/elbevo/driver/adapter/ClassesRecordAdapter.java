/*
 * Binds each shift record to a list row: it fills the row's texts from one item, shows one status
 * string shared by every row, and opens the passenger list for that shift when the row is tapped.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.ClassesListBean;
import com.elbevo.driver.ui.PassangerListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description: <发车记录列表适配器><br>
 */
public class ClassesRecordAdapter extends CommonAdapter<ClassesListBean.DataBean.ListBean> {

    private Context context;
    /**
     * The status text is set once at construction and shown on every row. The adapter has no
     * setter, so showing a different status needs a new adapter.
     */
    private String classesStatus;

    public ClassesRecordAdapter(Context context, int layoutId, List<ClassesListBean.DataBean.ListBean> datas, String classesStatus) {
        super(context, layoutId, datas);
        this.context = context;
        this.classesStatus = classesStatus;
    }

    @Override
    protected void convert(ViewHolder holder, ClassesListBean.DataBean.ListBean classesListBean, int postion) {
        holder.setText(R.id.txt_item_already_bought, classesListBean.getSold() + "人");
        holder.setText(R.id.txt_item_classes_name, classesListBean.getShiftNum());
        holder.setText(R.id.txt_item_car_number, classesListBean.getCarNum());
        holder.setText(R.id.txt_item_start_place, classesListBean.getStartCity());
        holder.setText(R.id.txt_item_end_place, classesListBean.getEndCity());
        // The time line joins start time, start date and weekday with two spaces between each, so
        // a start time of 08:30 gives "08:30  <date>  <weekday>".
        holder.setText(R.id.txt_item_time, classesListBean.getStartTime() + "  " + classesListBean.getStartDate() + "  " + classesListBean.getWeekend());
        holder.setText(R.id.txt_item_status, classesStatus);
        // Only the exact "已发班" status turns the text grey. Any other status leaves the colour the
        // row view already has.
        if ("已发班".equals(classesStatus)) {
            holder.setTextColor(R.id.txt_item_status, mContext.getResources().getColor(R.color.dark_grey));
        }
        LinearLayout layout_record = holder.getView(R.id.layout_record);
        layout_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The passenger screen receives this row's item id under the "shiftId" key. Each
                // bind replaces the listener, so a recycled row always opens the shift it
                // currently shows.
                Intent intent = new Intent(context, PassangerListActivity.class);
                intent.putExtra("shiftId", classesListBean.getId());
                context.startActivity(intent);
            }
        });
    }
}
