/*
 * Lists the passengers of a trip, one row per PassangerDetail, with seat, price, phone, pickup and
 * drop-off addresses and status markers. onCreateViewHolder inflates the row and MyHolder caches
 * its views; onBindViewHolder fills them and wires three taps: each address starts map navigation
 * to the coordinates stored with it, and the phone number starts a call through Utils.virtualCall.
 * The adapter keeps the list reference it was given, so changes to that list appear once the owner
 * notifies the adapter.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.PassangerDetail;
import com.elbevo.driver.utils.BaiduMapUtils;
import com.elbevo.driver.utils.Utils;

import java.util.List;

public class PassengerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PassangerDetail> details;

    public PassengerDetailAdapter(Context context, List<PassangerDetail> details) {
        this.context = context;
        this.details = details;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes from the item
        // layout are not applied against the RecyclerView.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_passanger_detail,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder)holder;
        // position comes from RecyclerView and lies between 0 and getItemCount() minus 1, that is,
        // within the details list.
        PassangerDetail detail = details.get(position);
        myHolder.txt_seat_number.setText(detail.getSeatNum());
        // The price is prefixed with a yuan sign; the addresses are set as the bean returns them.
        myHolder.txt_seat_price.setText("￥"+detail.getActualPrice());
        myHolder.txt_start_place.setText(detail.getStartAddress());
        myHolder.txt_end_place.setText(detail.getEndAddress());
        myHolder.txt_phone_number.setText("电话："+detail.getPhone());
        // The child seat marker is shown for 1 and hidden for any other value, so a recycled row
        // never keeps its old state.
        if (detail.getIsChild() == 0 || "null".equals(String.valueOf(detail.getIsChild()))) {
            myHolder.txt_ISBabySeat.setVisibility(View.GONE);
        } else if (detail.getIsChild() == 1) {
            myHolder.txt_ISBabySeat.setVisibility(View.VISIBLE);
        } else {
            myHolder.txt_ISBabySeat.setVisibility(View.GONE);
        }
        // IsEndorse 1 shows tv_Endorse and 2 shows tv_isEndorse; each marker is set visible or
        // gone on every bind, so at most one shows and recycled rows are reset.
        if (detail.getIsEndorse()==1){
            myHolder.tv_Endorse.setVisibility(View.VISIBLE);
        }else {
            myHolder.tv_Endorse.setVisibility(View.GONE);
        }

        if (detail.getIsEndorse()==2){
            myHolder.tv_isEndorse.setVisibility(View.VISIBLE);
        }else {
            myHolder.tv_isEndorse.setVisibility(View.GONE);
        }

        // detail is captured by the listener, so a tap navigates to the passenger from the row's
        // latest bind.
        myHolder.txt_start_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are stored as latitude_longitude: for 31.23_121.47 the split gives
                // latitude 31.23 and longitude 121.47. An empty value skips the tap, and any parse
                // failure or missing part is caught and ignored, so the tap does nothing.
                if (!TextUtils.isEmpty(detail.getStartPosition())) {
                    try {
                        String[] positions = detail.getStartPosition().split("_");
                        double latitude = Double.parseDouble(positions[0]);
                        double longitude = Double.parseDouble(positions[1]);
                        LatLng latLng = new LatLng(latitude,longitude);
                        BaiduMapUtils.startNav(context, latLng, detail.getStartAddress());
                    } catch (Exception e) {

                    }
                }
            }
        });
        myHolder.txt_end_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same latitude_longitude parsing as the start address, navigating to the end
                // address instead.
                if (!TextUtils.isEmpty(detail.getEndPosition())) {
                    try {
                        String[] positions = detail.getEndPosition().split("_");
                        double latitude = Double.parseDouble(positions[0]);
                        double longitude = Double.parseDouble(positions[1]);
                        LatLng latLng = new LatLng(latitude,longitude);
                        BaiduMapUtils.startNav(context, latLng, detail.getEndAddress());
                    } catch (Exception e) {

                    }
                }
            }
        });
        myHolder.txt_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call uses the detail's id and the driver-call endpoint path, not the
                // displayed number.
                Utils.virtualCall(context, detail.getId(), "order/phonevirtual/drivercall");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on each call, so it tracks the owner's list.
        return details.size();
    }

    /**
     * Looks up each row view once when the holder is created; the child-seat marker is an
     * ImageView under the id tex_is_baby.
     */
    private class  MyHolder extends RecyclerView.ViewHolder {
     private  TextView txt_seat_number;
        private  TextView txt_seat_price;
        private  TextView txt_phone_number;
        private  TextView txt_start_place;
        private  TextView txt_end_place;
        private  TextView tv_Endorse;
        private  TextView tv_isEndorse;
        private  ImageView txt_ISBabySeat;
        public MyHolder(View itemView) {
            super(itemView);
            tv_isEndorse = itemView.findViewById(R.id.tv_isEndorse);
            tv_Endorse = itemView.findViewById(R.id.tv_Endorse);
            txt_seat_number = itemView.findViewById(R.id.txt_seat_number);
            txt_phone_number = itemView.findViewById(R.id.txt_phone_number);
            txt_start_place = itemView.findViewById(R.id.txt_start_place);
            txt_end_place = itemView.findViewById(R.id.txt_end_place);
            txt_ISBabySeat = itemView.findViewById(R.id.tex_is_baby);
            txt_seat_price = itemView.findViewById(R.id.txt_seat_price);
        }
    }
}
