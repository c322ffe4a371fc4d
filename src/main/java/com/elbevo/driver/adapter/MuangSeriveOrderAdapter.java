/*
 * Drives the single in-progress order row: it shows the order's details and one action button
 * whose label walks the driver through pickup, arrival, boarding and drop-off. Each tap posts the
 * matching order/cityorder request through control, with the order id and the current position
 * from Const. A plain step toasts success and reports the id through OnItemClick. A drop-off
 * reply, or the fare fetched for a status-6 order, opens the price confirm screen. The label set
 * in onBindViewHolder from the numeric status is also the state the click handler reads to pick
 * the request.
 */
package com.elbevo.driver.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.bean.MuangOrderDetail;
import com.elbevo.driver.bean.MuangPriceBean;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.ui.MuangPriceConfirmActivity;
import com.elbevo.driver.ui.MuangWorkActivity;
import com.elbevo.driver.utils.callback.OnItemClick;
import com.elbevo.driver.utils.dialog.MuangNavDialog;
import com.elbevo.driver.utils.timer.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @des 正在跑的单
 */

public class MuangSeriveOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Only the first element is ever bound, since getItemCount reports one row, so the list must
     * not be empty.
     */
    private List<MuangOrderDetail> orderDetails;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnItemClick onItemClick;
    // Orders whose fare this adapter has already asked for.
    private final Set<String> fareAsked = new HashSet<>();

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MuangSeriveOrderAdapter(Context context, List<MuangOrderDetail> orderDetails) {
        this.context = context;
        this.orderDetails = orderDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_muang_order_map, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        final MyHolder holder = (MyHolder) holder1;
        final MuangOrderDetail item = orderDetails.get(position);
        holder.txt_order_no.setText(item.getOrderNum());
        //0-实时单；1-预约单
        if (item.getCityorderType() == 0) {
            holder.txt_order_status.setText("实时订单");
            holder.txt_order_status.setTextColor(Color.parseColor("#616372"));
        } else if (item.getCityorderType() == 1) {
            holder.txt_order_status.setText("预约订单");
            holder.txt_order_status.setTextColor(Color.parseColor("#16BC84"));
        } else {
            holder.txt_order_status.setText("");
        }
        // An unparseable departure string clears the time field.
        Date date = TimeUtils.StrToDate(item.getEstimatedTimeOfDeparture());
        if (date != null) {
            holder.txt_time.setText(formatter.format(date));
        } else {
            holder.txt_time.setText("");
        }
        holder.txt_item_start_place.setText(item.getStartAddress());
        holder.txt_item_end_place.setText(item.getEndAddress());
        holder.txt_item_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the order list, the call starts only when CALL_PHONE is already granted.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + item.getPhone()));
                    context.startActivity(intent);
                }
            }
        });
        holder.txt_item_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new dialog on each tap and gives it both ends as stored location
                // strings plus their addresses.
                MuangNavDialog dialog = new MuangNavDialog(context);
                dialog.setLatlon_start(item.getStartAddressLocal());
                dialog.setStartAddressStr(item.getStartAddress());
                dialog.setLatlon_end(item.getEndAddressLocal());
                dialog.setEndAddressStr(item.getEndAddress());
                dialog.show();
            }
        });
        // Numeric status picks the next step: 1 pickup, 2 arrived, 3 aboard, 4 debus. Others hide
        // the button.
        holder.txt_start_muang.setVisibility(View.VISIBLE);
        if (1 == item.getStatus()) {
            holder.txt_start_muang.setText("开始接人");
        } else if (2 == item.getStatus()) {
            holder.txt_start_muang.setText("到达出发地");
        } else if (3 == item.getStatus()) {
            holder.txt_start_muang.setText("确认上车");
        } else if (4 == item.getStatus()) {
            holder.txt_start_muang.setText("确认下车");
        } else {
            holder.txt_start_muang.setVisibility(View.INVISIBLE);
        }
        // Status 6 fetches the fare at the first bind of the order, which opens the price confirm
        // screen; a rebind of the same row does not post again.
        if (6 == item.getStatus() && fareAsked.add(item.getId())) {
            // Sends only the id; control treats the reply like a drop-off reply and opens the
            // price confirm screen.
            Map<String, Object> map = new HashMap<>();
            map.put("id", item.getId());
            control("order/cityorder/getchargeofdriver", map, item, holder.txt_start_muang);
        }

        // Re-set on every bind, so the handler captures the item currently at this position.
        holder.txt_start_muang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before posting so a second tap cannot send the request twice; each
                // control callback turns it back on.
                holder.txt_start_muang.setClickable(false);
                // Picks the request by the label text set in onBindViewHolder. Any change to a
                // label there must be matched here, or taps stop posting. At most one of the four
                // checks matches.
                if ("开始接人".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getId());
                    // Position is sent as latitude_longitude, so latitude 31.23 and longitude
                    // 121.47 become "31.23_121.47".
                    map.put("pickupLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    control("order/cityorder/pickup", map, item, holder.txt_start_muang);
                }
                if ("到达出发地".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getId());
                    map.put("arriveLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    control("order/cityorder/arrived", map, item, holder.txt_start_muang);
                }
                if ("确认上车".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getId());
                    // Boarding and drop-off also send the current address text from Const.
                    map.put("aboardAddressLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    map.put("aboardAddress", Const.ADDRESS);
                    control("order/cityorder/aboard", map, item, holder.txt_start_muang);
                }
                if ("确认下车".equals(holder.txt_start_muang.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getId());
                    map.put("debusAddressLocation", Const.LATITUDE + "_" + Const.LONGITUDE);
                    map.put("debusAddress", Const.ADDRESS);
                    control("order/cityorder/debus", map, item, holder.txt_start_muang);
                }
            }
        });

    }

    /**
     * Posts the map as a raw body built by CommonMethod.getParams and handles the reply according
     * to url. The button passed in is re-enabled on success, error and failure alike, including
     * after the status-6 fare request, which never disabled it.
     */
    private void control(final String url, Map<String, Object> map, final MuangOrderDetail item, final TextView txt_start_muang) {
        RestClient.builder()
                .url(url)
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        txt_start_muang.setClickable(true);
                        // HttpManger.httpStatus decides whether the server accepted the call; a
                        // refusal shows the server's own message from HttpManger.getMsg.
                        if (HttpManger.httpStatus(response)) {
                            Log.e("response", response);
                            // Drop-off and fare requests both reply with a MuangPriceBean. It goes
                            // to MuangPriceConfirmActivity as a Serializable extra, together with
                            // the order number.
                            if (url.equals("order/cityorder/debus") || url.equals("order/cityorder/getchargeofdriver")) {
                                BaseResult dataBean = BaseResult.fromJson(response, MuangPriceBean.class);
                                Intent intent = new Intent(context, MuangPriceConfirmActivity.class);
                                intent.putExtra("bean", (Serializable) dataBean.getData());
                                intent.putExtra("orderNo", item.getOrderNum());
                                context.startActivity(intent);
                                // Clears the static listener on MuangWorkActivity once the price
                                // screen is started.
                                MuangWorkActivity.onItemClick = null;
                            } else {
                                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                // The other steps toast 操作成功 and pass the id to the listener, if
                                // one is set. The label moves to the next step only when the row
                                // is bound again with a new status.
                                if (onItemClick != null) {
                                    onItemClick.onItemClick(item.getId());
                                }
                            }
                        } else {
                            Toast.makeText(context, HttpManger.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Transport errors and failures both show the same 系统错误 toast.
                        txt_start_muang.setClickable(true);
                        Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        txt_start_muang.setClickable(true);
                        Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the size of the list.
        return 1;
    }

    /**
     * Finds the views once per holder, unlike the BaseQuickAdapter lists, which look them up on
     * each bind.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView txt_order_no;
        private TextView txt_order_status;
        private TextView txt_time;
        private TextView txt_item_start_place;
        private TextView txt_item_end_place;
        private TextView txt_start_muang;
        private TextView txt_item_navigation;
        private TextView txt_item_call;

        public MyHolder(View view) {
            super(view);
            txt_order_no = view.findViewById(R.id.txt_order_no);
            txt_order_status = view.findViewById(R.id.txt_order_status);
            txt_time = view.findViewById(R.id.txt_time);
            txt_item_start_place = view.findViewById(R.id.txt_item_start_place);
            txt_item_end_place = view.findViewById(R.id.txt_item_end_place);
            txt_start_muang = view.findViewById(R.id.txt_start_muang);
            txt_item_navigation = view.findViewById(R.id.txt_item_navigation);
            txt_item_call = view.findViewById(R.id.txt_item_call);
        }

    }

}
