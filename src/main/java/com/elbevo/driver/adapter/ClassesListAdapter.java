/*
 * Shows the list of bus shifts through CommonAdapter and lets the driver pick one. Picking a row
 * saves the shift id in shared preferences, returns it to the calling activity as a RESULT_OK
 * result and finishes that activity. addAll, addAllAt and clear change the same mDatas list that
 * is bound, for paging and refreshing.
 */
package com.elbevo.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.ClassesListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassesListAdapter extends CommonAdapter<ClassesListBean.DataBean.ListBean> {

    private Activity activity;

    public ClassesListAdapter(Context context, int layoutId, List<ClassesListBean.DataBean.ListBean> datas, Activity activity) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final ClassesListBean.DataBean.ListBean classesListBean, int position) {
        // A null item returns before any setText call, so the row keeps whatever a recycled view
        // showed before.
        if (null == classesListBean) {
            return;
        }
        holder.setText(R.id.txt_item_classes_name, "班次：" + classesListBean.getShiftNum());
        holder.setText(R.id.txt_item_car_number, classesListBean.getCarNum());
        holder.setText(R.id.txt_item_start_place, classesListBean.getStartCity());
        holder.setText(R.id.txt_item_end_place, classesListBean.getEndCity());
        // 时间格式：出发时间  出发日期  星期
        holder.setText(R.id.txt_item_time, classesListBean.getStartTime()+"  "+classesListBean.getStartDate()+"  "+classesListBean.getWeekend());

        holder.getView(R.id.llyout_classes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext comes from CommonAdapter. The id is stored under CLASSESID in the
                // common preferences file, so the choice lasts beyond this result. apply writes it
                // in the background.
                SharedPreferences preferencesMode = mContext.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
                preferencesMode.edit().putString(ConfigType.CLASSESID.name(), classesListBean.getId()).apply();

                Intent intent = new Intent();
                intent.putExtra("classesId", classesListBean.getId());
                // The result must be set before finish so that the calling activity's
                // onActivityResult receives "classesId".
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * Appends the next page and refreshes every row.
     */
    public void addAll(List<ClassesListBean.DataBean.ListBean> continueList) {
        mDatas.addAll(continueList);
        notifyDataSetChanged();
    }

    /**
     * positionStart must lie between 0 and the current size, or List.addAll throws
     * IndexOutOfBoundsException. Only the inserted range is notified, so existing rows are not
     * rebound.
     */
    public void addAllAt(int positionStart, List<ClassesListBean.DataBean.ListBean> continueList) {
        mDatas.addAll(positionStart, continueList);
        notifyItemRangeInserted(positionStart, continueList.size());
    }

    /**
     * No notify call follows, so the caller must refresh the list view after clearing it.
     */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }
}
