/*
 * Binds chartered orders to list rows and wires the actions on each row. The actions are calling
 * the passenger, ending a trip through a dialog, starting a trip after a server check of passenger
 * info, and opening the order detail screen. Which service buttons show depends on the type flag
 * and the order's status code. Results from the dialogs are passed on to the ItemClick set through
 * setClick, so the screen that owns the list can react, for example by reloading. getStatus and
 * getorderType are static so that other screens can reuse the same code-to-label mapping.
 */
package com.elbevo.driver.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CharteredBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.ui.CharterdDetailNewActivity;
import com.elbevo.driver.utils.dialog.CharteredEndDialog;
import com.elbevo.driver.utils.dialog.CharteredStartDialog;
import com.elbevo.driver.utils.dialog.ChateredNoPersonDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharteredListAdapter extends BaseQuickAdapter<CharteredBean, BaseViewHolder> {
    private ItemClick click;
    private Context context;
    private int type = 0;  //0 时按状态显示服务按钮，其他值时隐藏

    public void setClick(ItemClick click) {
        this.click = click;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Formats a parsed departure time with a full date, for example "2024年03月07日 14:05" style
     * text, with year, month and day before the time.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public CharteredListAdapter(Context context, List<CharteredBean> list) {
        super(R.layout.item_charterd, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CharteredBean item) {
        MyHolder holder = new MyHolder(helper);
        holder.txt_order_no.setText(item.getOrderNum());
        holder.txt_order_status.setText(getStatus(item.getStatus()));
        holder.txt_route.setText(item.getLineName());
        holder.txt_service_type.setText(getorderType(item.getOrderType()));
        // The passenger count gets the unit "人" appended, so 4 shows as "4人".
        holder.txt_number.setText(item.getPassagerNum() + "人");
        Date date = TimeUtils.StrToDate(item.getEstimatedTimeOfDeparture());
        if (date != null) {
            holder.txt_time.setText(formatter.format(date));
        } else {
            holder.txt_time.setText("");
        }
        // A missing price clears the cell. Otherwise the plain BigDecimal text gets "元" appended,
        // so 150.00 shows as "150.00元".
        if (item.getTotalPrice() == null) {
            holder.txt_order_price.setText("");
        } else {
            holder.txt_order_price.setText(item.getTotalPrice().toPlainString() + "元");
        }
        holder.txt_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is placed only if CALL_PHONE is already granted. Without it the tap
                // does nothing, because no permission request is made here.
                int check = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                if (check == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone()));
                    context.startActivity(intent);
                }
            }
        });
        // With type 0, status 2 (paid, waiting to travel) shows only the start button, and status
        // 3 (trip under way) shows only the end button. Every other status, and every non-zero
        // type, hides both buttons. Each branch sets both buttons so that recycled rows are reset.
        if (type == 0) {
            if (item.getStatus() == 2) {
                holder.btnService.setVisibility(View.GONE);
                holder.btnStartService.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 3) {
                holder.btnService.setVisibility(View.VISIBLE);
                holder.btnStartService.setVisibility(View.GONE);
            } else {
                holder.btnService.setVisibility(View.GONE);
                holder.btnStartService.setVisibility(View.GONE);
            }
        } else {
            holder.btnService.setVisibility(View.GONE);
            holder.btnStartService.setVisibility(View.GONE);
        }
        holder.btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end dialog gets the order id, and anything it reports is relayed to the
                // outer click, if one is set.
                CharteredEndDialog endDialog = new CharteredEndDialog(context, item.getId());
                endDialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object o) {
                        if (click != null) {
                            click.onClick(o);
                        }
                    }
                });
                endDialog.show();
            }
        });
        holder.btnStartService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a trip starts, the server is asked to check this order's passenger info.
                // The request body is built from the id through CommonMethod.getParams.
                Map<String, Object> rawParams = new HashMap<>();
                rawParams.put("id", item.getId());
                RestClient.builder()
                        .url("order/tailoredbusorder/cheackpassegerinfo")
                        .raw(CommonMethod.getParams(rawParams))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                Log.e("onSuccess", response);
                                // The response body is compared with the literal texts "false" and
                                // "true". "false" opens the no-passenger dialog and "true" opens
                                // the start dialog. Any other body is logged and nothing else
                                // happens.
                                if ("false".equals(response)) {
                                    ChateredNoPersonDialog personDialog = new ChateredNoPersonDialog(context, item.getId());
                                    personDialog.setClick(new ItemClick() {
                                        @Override
                                        public void onClick(Object o) {
                                            if (click != null) {
                                                click.onClick(o);
                                            }
                                        }
                                    });
                                    personDialog.show();
                                } else if ("true".equals(response)) {
                                    CharteredStartDialog startDialog = new CharteredStartDialog(context, item.getId());
                                    startDialog.setClick(new ItemClick() {
                                        @Override
                                        public void onClick(Object o) {
                                            if (click != null) {
                                                click.onClick(o);
                                            }
                                        }
                                    });
                                    startDialog.show();
                                }
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                Log.e("onSuccess", "onFailure");
                                Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Log.e("onSuccess", "onFailure" + code + "," + "," + msg);
                                Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build()
                        .post();
            }
        });
        holder.layout_chartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the order id and the line name as extras.
                Intent intent = new Intent(context, CharterdDetailNewActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("lineName", item.getLineName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 订单状态，0：待确认，1：已确认，待支付，2：已支付，待出行，3：行程中 4： 已完成  99 已关闭
     */
    public static String getStatus(int status) {
        // Unknown codes return an empty string. Case 99 has no break of its own but falls into
        // default, which only breaks, so it still returns "已关闭".
        String result = "";
        switch (status) {
            case 0:
                result = "待确认";
                break;
            case 1:
                result = "已确认，待支付";
                break;
            case 2:
                result = "已支付，待出行";
                break;
            case 3:
                result = "行程中";
                break;
            case 4:
                result = "已完成";
                break;
            case 99:
                result = "已关闭";
            default:
                break;
        }
        return result;
    }

    /**
     * 订单类型，0：单程包车，1：往返包车，2：按天包车
     */
    public static String getorderType(int orderType) {
        // Any order type other than 0, 1 or 2 maps to an empty string, which leaves the
        // service-type cell blank.
        String result = "";
        switch (orderType) {
            case 0:
                result = "单程包车";
                break;
            case 1:
                result = "往返包车";
                break;
            case 2:
                result = "按天包车";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Looks up all of a row's views from the BaseViewHolder. It is built again on every convert
     * call and keeps no state between binds.
     */
    private class MyHolder {
        private TextView txt_order_no;
        private TextView txt_order_status;
        private TextView txt_route;
        private TextView txt_time;
        private TextView txt_service_type;
        private TextView txt_number;
        private Button btnService;
        private Button btnStartService;
        private LinearLayout layout_chartered;
        private TextView txt_order_price;
        private TextView txt_phone_number;

        public MyHolder(BaseViewHolder helper) {
            txt_order_no = helper.getView(R.id.txt_order_no);
            txt_order_status = helper.getView(R.id.txt_order_status);
            txt_route = helper.getView(R.id.txt_route);
            txt_service_type = helper.getView(R.id.txt_service_type);
            txt_number = helper.getView(R.id.txt_number);
            layout_chartered = helper.getView(R.id.layout_chartered);
            txt_order_price = helper.getView(R.id.txt_order_price);
            txt_phone_number = helper.getView(R.id.txt_phone_number);
            txt_time = helper.getView(R.id.txt_time);
            btnService = helper.getView(R.id.btnService);
            btnStartService = helper.getView(R.id.btnStartService);
        }
    }
}
