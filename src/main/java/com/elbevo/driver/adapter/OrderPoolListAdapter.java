/*
 * Shows pooled orders as list rows and lets the driver accept one through a confirm dialog and a
 * POST request. convert fills a row with the order number, suggested time, rider count and price,
 * then up to three legs from the order's details, and attaches the accept button handler.
 * Confirming calls startReceiveOrder, which drives the shared LoadingLayout and, on success, hands
 * the accepted id back to the hosting activity as its result and finishes it. On a rejected
 * request the UpdateList callback lets the owner reload the list, so setUpdateList must be called
 * before any accept can be rejected.
 */
package com.elbevo.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.OrderPoolListBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPoolListAdapter extends CommonAdapter<OrderPoolListBean.DataBean.ListBean> {

    /**
     * Receives the result and is finished after a successful accept; also the context for the
     * server's error toast.
     */
    private Activity activity;
    /**
     * Shared loading indicator: set to Loading when a request starts and back to Success when it
     * ends, except after a token timeout.
     */
    private LoadingLayout loadingLayout;
    /**
     * Owner callback run when the server rejects an accept; null until setUpdateList is called.
     */
    private UpdateList updateList;
    /**
     * Callback to the list's owner, invoked from startReceiveOrder when the server answers with a
     * code other than 0000 or 1401.
     */
    public interface UpdateList {
        void update();
    }
    /**
     * The layout id goes to CommonAdapter, which inflates it for every row; the activity and
     * loading layout are kept for the accept request.
     */
    public OrderPoolListAdapter(Context context, int layoutId, List<OrderPoolListBean.DataBean.ListBean> datas,Activity activity,LoadingLayout loadingLayout) {
        super(context, layoutId, datas);
        this.activity = activity;
        this.loadingLayout = loadingLayout;
    }

    @Override
    protected void convert(ViewHolder holder, final OrderPoolListBean.DataBean.ListBean dataBean, int position) {
        holder.setText(R.id.txt_item_order_no,dataBean.getOrderaNum());
        holder.setText(R.id.txt_item_suggest_time,"建议时间："+dataBean.getEstimatedTiemOfDeparture());
        holder.setText(R.id.txt_item_riders_amount,dataBean.getPeopleNum());
        holder.setText(R.id.txt_item_price,dataBean.getPrice());
        // The number of order details picks how many leg blocks are shown: one hides the second
        // and third blocks, two hides only the third, and any other count takes the last branch,
        // which reads three entries and so needs at least three; entries past the third are not
        // shown.
        if (dataBean.getOrderDetails().size() == 1) {
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.GONE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.GONE);
            holder.setText(R.id.txt_item_first_station,dataBean.getOrderDetails().get(0).getShiftName());
            holder.setText(R.id.txt_item_first_time,"班次时间："+TimeUtils.StringToDate(dataBean.getOrderDetails().get(0).getShiftTime()));
            // For a leg typed 送 the station name is the start and the address the end; for any
            // other type the two swap, so a leg with station A and address B shows from A to B
            // when typed 送 and from B to A otherwise.
            if ("送".equals(dataBean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place,dataBean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place, dataBean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place,dataBean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place, dataBean.getOrderDetails().get(0).getAddress());
            }
        } else if (dataBean.getOrderDetails().size() == 2) {
            // The second block is shown and the third hidden, so a reused row shows both legs.
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.GONE);
            holder.setText(R.id.txt_item_first_station,dataBean.getOrderDetails().get(0).getShiftName());
            holder.setText(R.id.txt_item_first_time,"班次时间："+TimeUtils.StringToDate(dataBean.getOrderDetails().get(0).getShiftTime()));
            holder.setText(R.id.txt_item_second_station,dataBean.getOrderDetails().get(1).getShiftName());
            holder.setText(R.id.txt_item_second_time,"班次时间："+TimeUtils.StringToDate(dataBean.getOrderDetails().get(1).getShiftTime()));
            if ("送".equals(dataBean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place,dataBean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place,dataBean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place,dataBean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place,dataBean.getOrderDetails().get(0).getAddress());
            }
            if ("送".equals(dataBean.getOrderDetails().get(1).getOrderType())) {
                holder.setText(R.id.txt_item_second_start_place,dataBean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_end_place,dataBean.getOrderDetails().get(1).getAddress());
            } else {
                holder.setText(R.id.txt_item_second_end_place,dataBean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_start_place,dataBean.getOrderDetails().get(1).getAddress());
            }
        } else {
            // Both extra blocks are made visible explicitly because a recycled row may have hidden
            // them for a shorter order.
            holder.getView(R.id.llyout_item_second_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.llyout_item_third_tag).setVisibility(View.VISIBLE);
            holder.setText(R.id.txt_item_first_station,dataBean.getOrderDetails().get(0).getShiftName());
            holder.setText(R.id.txt_item_first_time,"班次时间："+TimeUtils.StringToDate(dataBean.getOrderDetails().get(0).getShiftTime()));
            holder.setText(R.id.txt_item_second_station,dataBean.getOrderDetails().get(1).getShiftName());
            holder.setText(R.id.txt_item_second_time,"班次时间："+TimeUtils.StringToDate(dataBean.getOrderDetails().get(1).getShiftTime()));
            holder.setText(R.id.txt_item_third_station,dataBean.getOrderDetails().get(2).getShiftName());
            holder.setText(R.id.txt_item_third_time,"班次时间："+TimeUtils.StringToDate(dataBean.getOrderDetails().get(2).getShiftTime()));
            if ("送".equals(dataBean.getOrderDetails().get(0).getOrderType())) {
                holder.setText(R.id.txt_item_first_start_place,dataBean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_end_place,dataBean.getOrderDetails().get(0).getAddress());
            } else {
                holder.setText(R.id.txt_item_first_end_place,dataBean.getOrderDetails().get(0).getVicinageStationName());
                holder.setText(R.id.txt_item_first_start_place,dataBean.getOrderDetails().get(0).getAddress());
            }
            if ("送".equals(dataBean.getOrderDetails().get(1).getOrderType())) {
                holder.setText(R.id.txt_item_second_start_place,dataBean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_end_place,dataBean.getOrderDetails().get(1).getAddress());
            } else {
                holder.setText(R.id.txt_item_second_end_place,dataBean.getOrderDetails().get(1).getVicinageStationName());
                holder.setText(R.id.txt_item_second_start_place,dataBean.getOrderDetails().get(1).getAddress());
            }
            if ("送".equals(dataBean.getOrderDetails().get(2).getOrderType())) {
                holder.setText(R.id.txt_item_third_start_place,dataBean.getOrderDetails().get(2).getVicinageStationName());
                holder.setText(R.id.txt_item_third_end_place,dataBean.getOrderDetails().get(2).getAddress());
            } else {
                holder.setText(R.id.txt_item_third_end_place,dataBean.getOrderDetails().get(2).getVicinageStationName());
                holder.setText(R.id.txt_item_third_start_place,dataBean.getOrderDetails().get(2).getAddress());
            }
        }

        // setOnClickListener replaces the listener from any earlier bind, so a recycled row always
        // accepts the order it currently shows; dataBean is captured by the anonymous classes,
        // hence final.
        holder.getView(R.id.txt_item_start_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built from the confirm layout on every click; cancel only
                // dismisses it.
                final CustomDialog dialog = new CustomDialog(mContext,R.layout.dialog_confirm_receive_order,R.style.dialog, Gravity.CENTER);
                TextView txt_dialog_cancle = (TextView)dialog.findViewById(R.id.txt_dialog_cancle);
                TextView txt_dialog_confirm = (TextView)dialog.findViewById(R.id.txt_dialog_confirm);
                txt_dialog_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                txt_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request so the loading layout is
                        // visible while it runs.
                        dialog.dismiss();
                        // The order's shunt combination id is what the server receives as
                        // shuntOrderid.
                        startReceiveOrder(dataBean.getShuntConbinationId());
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 接单
     */
    private void startReceiveOrder(final String shuntOrderid) {
        // The loading state is set first; every response path except code 1401 sets it back to
        // Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,Object> map = new HashMap<>();
        // The request body is built by CommonMethod.getParams from this one-entry map and sent
        // raw.
        map.put("shuntOrderid",shuntOrderid);
        RestClient.builder()
                .url("order/shuntorder/acceptshuntcityorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed into CommonResponseBean, and its code string
                        // decides the outcome.
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response,CommonResponseBean.class);
                        // Code 0000 means the order was accepted: the same id goes back to the
                        // caller under the extra key shuntConbinationId with RESULT_OK, and the
                        // activity closes.
                        if (commonResponseBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Intent intent = new Intent();
                            intent.putExtra("shuntConbinationId",shuntOrderid);
                            activity.setResult(Activity.RESULT_OK,intent);
                            activity.finish();
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            // Code 1401 is passed to CommonMethod.tokenTimeOut; the loading layout
                            // is left as it is on this path.
                            CommonMethod.tokenTimeOut(mContext);
                        } else {
                            // Any other code refreshes the list through the owner's callback and
                            // shows the server's message; updateList must already be set here.
                            updateList.update();
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(activity,commonResponseBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A transport failure only ends the loading state, with no message to the
                        // user.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // As with failure, the error code and message are not shown; only the
                        // loading state ends.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }

    /**
     * Must be called by the owner before an accept can be rejected, since startReceiveOrder calls
     * update() on this field without a check.
     */
    public void setUpdateList(UpdateList updateList) {
        this.updateList = updateList;
    }

}
