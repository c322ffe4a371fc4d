/*
 * Turns the shuttle order list into a pool that the driver can take orders from. Each row is
 * filled by the shared AirOrderAdapter.bind, and its receive button is then shown and wired to a
 * confirmation dialog. Confirming posts the order id, and the reply decides between a session
 * timeout, a toast and a reload through UpdateList. Rows here get no tap that opens the detail
 * screen, because the parent's binding is replaced rather than called.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.AirOrderPoolBean;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shuttle order pool: each row can be taken after a confirmation; the pool is then reloaded
 * through UpdateList, whether or not the order was got.
 */
public class AirOrderPoolAdapter extends AirOrderAdapter {

    /**
     * Optional; when it is null, the list is not reloaded after an order is taken.
     */
    private UpdateList updateList;

    public interface UpdateList {
        void update();
    }

    public AirOrderPoolAdapter(Context context, List<AirOrderPoolBean> list) {
        super(context, list);
    }

    public void setUpdateList(UpdateList updateList) {
        this.updateList = updateList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AirOrderPoolBean bean = list.get(position);
        bind(holder.itemView, bean);
        View receive = holder.itemView.findViewById(R.id.txt_item_start_receive);
        // Set visible on every bind, because the row layout is shared with AirOrderAdapter, whose
        // rows leave this button as the layout defines it.
        receive.setVisibility(View.VISIBLE);
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomDialog dialog = new CustomDialog(context, R.layout.dialog_confirm_receive_order, R.style.dialog, Gravity.CENTER);
                dialog.findViewById(R.id.txt_dialog_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.txt_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first, so the dialog is gone before the request goes out.
                        dialog.dismiss();
                        receiveOrder(bean.getId());
                    }
                });
                dialog.show();
            }
        });
    }

    private void receiveOrder(String id) {
        Map<String, Object> params = new HashMap<>();
        // The body carries only the order id, under the key shuntOrderid, and
        // CommonMethod.getParams turns the map into the raw request body.
        params.put("shuntOrderid", id);
        RestClient.builder()
                .url("order/shuttle/receiveshuttleorder")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Code 1401 hands off to CommonMethod.tokenTimeOut and returns, so no
                        // toast and no reload follow.
                        if (bean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(context);
                            return;
                        }
                        // Code 0000 shows the success text and any other code shows the server's
                        // msg; the pool is reloaded in both cases.
                        Toast.makeText(context, bean.getCode().equals("0000") ? "接单成功！" : bean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (updateList != null) {
                            updateList.update();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failures and error replies only show a toast; the pool is not
                        // reloaded.
                        Toast.makeText(context, "接单失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, "接单失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
