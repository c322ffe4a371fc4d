/*
 * Binds each placed-order record to a list row through CommonAdapter's convert callback. It fills
 * the order number, route, departure time, seat count and price, then uses the item's numeric
 * status to pick the status label and an optional action button. The button starts payment, opens
 * a ticket refund, or shows refund progress, and a tap on the row opens the order detail screen.
 * Payment first writes a marker into the shared preferences file named by ConfigType, then
 * launches PayActivity.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.PlaceOrdersRecordBean;
import com.elbevo.driver.ui.PayActivity;
import com.elbevo.driver.ui.PlaceOrdersRecordDetailActivity;
import com.elbevo.driver.ui.RefundDetailActivity;
import com.elbevo.driver.ui.RefundTicketsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlaceOrdersRecordAdapter extends CommonAdapter<PlaceOrdersRecordBean.DataBean.ListBean> {
    /**
     * Status codes as returned on each list item; only these seven are handled, any other value
     * hides the action button.
     */
    private static final int CANCLE = 10;
    private static final int HAS_COMPLETE = 11;
    private static final int HAS_REFUNDED = 12;
    private static final int HAS_TICKET_CHANGE = 9;
    private static final int NOT_TRIP = 6;
    private static final int ON_TRIP = 8;
    private static final int WAIT_PAY = 4;

    /**
     * The base class renders this list and inflates layoutId for each row, so the layout must
     * contain every view id that convert sets.
     */
    public PlaceOrdersRecordAdapter(Context context, int layoutId, List<PlaceOrdersRecordBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PlaceOrdersRecordBean.DataBean.ListBean bean, int position) {

        holder.setText(R.id.txt_item_order_no, "订单号 " + bean.getOrderNum());
        holder.setText(R.id.txt_item_start_site, bean.getStartCity());
        holder.setText(R.id.txt_item_end_site, bean.getEndCity());
        // Date and time are joined with no separator, so any spacing must already be in the bean's
        // values.
        holder.setText(R.id.txt_item_time, bean.getStartDate() + bean.getStartTime());
        holder.setText(R.id.txt_item_seat_number, bean.getSeatNum());
        holder.setText(R.id.txt_item_price, "￥" + bean.getPrice());

        // Views are recycled, so every branch sets the action button's visibility itself; an
        // unlisted status hides the button.
        TextView payView = holder.getView(R.id.txt_item_pay);
        // The layout's original text colors are stored in a tag keyed by the view's own id, only
        // when no tag exists yet. Because the tag travels with the recycled view, it always holds
        // the colors from before any branch recolored the text, and the waiting-for-payment branch
        // reads them back.
        if (payView.getTag(R.id.txt_item_pay) == null) {
            payView.setTag(R.id.txt_item_pay, payView.getTextColors());
        }
        // A status matching no constant goes to default, which hides the button but sets no status
        // label, so the label keeps the text the recycled row last showed.
        switch (bean.getStatus()) {
            case WAIT_PAY:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.has_not_payed));
                holder.getView(R.id.txt_item_pay).setVisibility(View.VISIBLE);
                holder.getView(R.id.txt_item_pay).setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_orange_white));
                holder.setText(R.id.txt_item_pay, mContext.getResources().getString(R.string.pay));
                payView.setTextColor((ColorStateList) payView.getTag(R.id.txt_item_pay));
                // A new listener is set on each bind so a recycled button acts on the current
                // bean; branches that hide the button leave the old listener, but a GONE view gets
                // no clicks.
                holder.getView(R.id.txt_item_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item id is passed as payMoney's orderNo argument.
                        payMoney(bean.getPrice(), bean.getSeatNum(), bean.getId());
                    }
                });
                break;
            case NOT_TRIP:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.has_payed));
                holder.getView(R.id.txt_item_pay).setVisibility(View.VISIBLE);
                holder.getView(R.id.txt_item_pay).setBackground(mContext.getResources().getDrawable(R.drawable.bg_refund_detail));
                holder.setText(R.id.txt_item_pay, mContext.getResources().getString(R.string.refund_tickets));
                // The waiting-for-payment branch restores the layout's text color, so a recycled
                // row does not keep the light black color from a refund row.
                holder.setTextColor(R.id.txt_item_pay, mContext.getResources().getColor(R.color.light_black));
                holder.getView(R.id.txt_item_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RefundTicketsActivity.class);
                        intent.putExtra("orderId", bean.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case ON_TRIP:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.on_trip));
                // Statuses with no action use GONE rather than INVISIBLE, so the button gives up
                // its space in the row.
                holder.getView(R.id.txt_item_pay).setVisibility(View.GONE);
                break;
            case HAS_TICKET_CHANGE:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.has_ticket_changing));
                holder.getView(R.id.txt_item_pay).setVisibility(View.GONE);
                break;
            case CANCLE:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.has_cancle));
                holder.getView(R.id.txt_item_pay).setVisibility(View.GONE);
                break;
            case HAS_COMPLETE:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.has_completed));
                holder.getView(R.id.txt_item_pay).setVisibility(View.GONE);
                break;
            case HAS_REFUNDED:
                holder.setText(R.id.txt_item_order_status, mContext.getResources().getString(R.string.has_refunded));
                // Refunded orders reuse the refund background and light black text, but the button
                // opens refund progress instead of a new refund.
                holder.getView(R.id.txt_item_pay).setVisibility(View.VISIBLE);
                holder.getView(R.id.txt_item_pay).setBackground(mContext.getResources().getDrawable(R.drawable.bg_refund_detail));
                holder.setText(R.id.txt_item_pay, mContext.getResources().getString(R.string.refund_progress));
                holder.setTextColor(R.id.txt_item_pay, mContext.getResources().getColor(R.color.light_black));
                holder.getView(R.id.txt_item_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RefundDetailActivity.class);
                        intent.putExtra("orderId", bean.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                holder.getView(R.id.txt_item_pay).setVisibility(View.GONE);
                break;
        }

        // The row's click opens the detail screen for every status, separately from the action
        // button, which handles its own clicks.
        holder.getView(R.id.llyout_item_order_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PlaceOrdersRecordDetailActivity.class).putExtra("orderId", bean.getId()));
            }
        });
    }

    private void payMoney(String price, String seatNo, String orderNo) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read of the same preferences after the activity starts already sees this value.
        sharedPreferences.edit().putInt(ConfigType.PAY_FORM.name(), 10002).apply();

        Intent toPay = new Intent(mContext, PayActivity.class);
        toPay.putExtra("price", price);
        toPay.putExtra("seatNo", seatNo);
        toPay.putExtra("orderNo", orderNo);
        mContext.startActivity(toPay);
    }
}
