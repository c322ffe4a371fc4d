/*
 * Lists the driver's cars in a RecyclerView, showing brand and model, plate number, seat count and
 * a car image. The image is chosen once for all rows from the service-type string passed to the
 * constructor. A tap on a row is handed to OnItemClickListener with the holder's position.
 */
package com.elbevo.driver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.CarInfoBean;

import java.util.List;

public class CarInfoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //监听
    private OnItemClickListener mClickListener;

    private Activity activity;
    private List<CarInfoBean.DataBean> list;
    /**
     * Must not be null, because onBindViewHolder calls equals on it for every row.
     */
    private String serviceType;

    //创建布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is read here, when the holder is created, so setOnItemClickListener must be
        // called before rows are created. A later call does not reach holders that already exist.
        View view = View.inflate(activity, R.layout.item_car_info, null);
        RecyclerView.ViewHolder viewHolder = new MyHolder(view, mClickListener);
        return viewHolder;
    }

    //绑定数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Brand and model are joined with no separator, so brand "A" and model "B4" show as "AB4".
        myHolder.txtCarType.setText(list.get(position).getBrand() + list.get(position).getModel());
        myHolder.txtCarNumber.setText(list.get(position).getCarNum());
        myHolder.txtSeatCount.setText(list.get(position).getSeatNum());
        // Any service type other than these two strings falls through to the shunt_car image.
        if (serviceType.equals("城际服务")) {
            myHolder.imgCar.setImageDrawable(activity.getResources().getDrawable(R.mipmap.intercity_car));
        } else if (serviceType.equals("城内服务")) {
            myHolder.imgCar.setImageDrawable(activity.getResources().getDrawable(R.mipmap.muang_car));
        } else {
            myHolder.imgCar.setImageDrawable(activity.getResources().getDrawable(R.mipmap.shunt_car));
        }
    }

    //获取数量
    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener mListener;
        private TextView txtCarType;
        private TextView txtCarNumber;
        private TextView txtSeatCount;
        private ImageView imgCar;

        MyHolder(View itemView, OnItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            // The holder itself serves as the click listener for the whole row view.
            itemView.setOnClickListener(this);
            txtCarType = itemView.findViewById(R.id.txt_item_car_type);
            txtCarNumber = itemView.findViewById(R.id.txt_item_car_number);
            txtSeatCount = itemView.findViewById(R.id.txt_item_seat_count);
            imgCar = itemView.findViewById(R.id.img_item_car);
        }

        @Override
        public void onClick(View v) {
            // mListener is used without a null check, so a listener has to be set before holders
            // are made. The reported value is the holder's position at the moment of the tap.
            mListener.onItemClick(v, getPosition());
        }
    }

    public interface OnItemClickListener {
        /**
         * tag receives the tapped row's position in the list.
         */
        void onItemClick(View view, int tag);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public CarInfoRecyclerAdapter(Activity activity, List<CarInfoBean.DataBean> list, String serviceType) {
        this.activity = activity;
        this.list = list;
        this.serviceType = serviceType;
    }

}
