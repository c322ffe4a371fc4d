/*
 * Shows a list of OrderBill records in a RecyclerView, one card per record, and each card has up
 * to six sections: inter-city, shunt combination, tailored bus, city, shuttle and logistics.
 * onCreateViewHolder inflates item_bill, and MyHolder looks up every section's views once for that
 * card. onBindViewHolder then checks each section in turn. A section is shown only when its
 * sub-bill exists with a non-empty id, and it is filled with a settlement label, a price and a
 * service count. Each section's detail button opens WaterBillListActivity with that sub-bill's
 * user type and the whole OrderBill.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.BringGoodsBill;
import com.elbevo.driver.bean.CityOrderBill;
import com.elbevo.driver.bean.InterCityOrderBill;
import com.elbevo.driver.bean.OrderBill;
import com.elbevo.driver.bean.ShuttleBill;
import com.elbevo.driver.bean.TailoredBusOrderBill;
import com.elbevo.driver.ui.WaterBillListActivity;

import java.util.List;

public class WaterBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used both to inflate rows and to start WaterBillListActivity from the detail button
     * listeners.
     */
    private Context context;
    /**
     * The adapter keeps the caller's own list reference and never copies it, so add, addAll and
     * clear change the caller's list as well. Positions given to onBindViewHolder index straight
     * into it.
     */
    private List<OrderBill> bills;

    public WaterBillAdapter(Context context, List<OrderBill> bills)
    {
        this.context = context;
        this.bills = bills;
    }

    /**
     * Appends to the end of the shared list and then redraws every row. A null or empty argument
     * returns early, so no notify call is made.
     */
    public void addAll(List<OrderBill> list)
    {
        if (list == null || list.isEmpty())
        {
            return;
        }

        bills.addAll(list);
        // notifyDataSetChanged rebinds every visible row, not just the appended range, so each
        // section's visibility is worked out again.
        notifyDataSetChanged();
    }

    /**
     * Adds one bill at the end. A null bill is ignored, so onBindViewHolder never reads a null
     * element that came from this method.
     */
    public void add(OrderBill bill)
    {
        if (bill == null)
        {
            return;
        }

        bills.add(bill);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list. Unlike add and addAll, it makes no notify call. The view learns of
     * the change only through a later notify, such as the one addAll makes when it is given a
     * non-empty list.
     */
    public void clear()
    {
        if (bills == null)
        {
            return;
        }

        bills.clear();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Only one row layout exists and viewType is ignored. Passing parent with false lets the
        // row use the parent's layout params while RecyclerView does the attaching itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        // This cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        final OrderBill bill = bills.get(position);

        // The inter-city section counts as present only if the sub-bill is non-null and its id is
        // non-empty. A sub-bill object with an empty id is treated the same as no sub-bill.
        if (bill.getInterCityOrderBill() != null && !TextUtils.isEmpty(bill.getInterCityOrderBill().getId()))
        {
            // Holders are recycled between rows. Every section therefore sets VISIBLE here and
            // GONE in its else branch; otherwise a reused card could keep showing a section from
            // the previous row.
            myHolder.layout_shunt.setVisibility(View.VISIBLE);
            final InterCityOrderBill orderBill = bill.getInterCityOrderBill();
            // A settlement flag of exactly 1 gives the settled label in grey #A4A5A9. Any other
            // value, for example 0, gives the unsettled label in red #FA5C51, and the price text
            // takes the same color as the label.
            if(orderBill.getIsSettlement() == 1){
                myHolder.txt_Settlement.setText("已结算");
                myHolder.txt_Settlement.setTextColor(Color.parseColor("#A4A5A9")) ;
                // A null total price is shown as "0" in both branches, so the price text is never
                // left with the value from a recycled row.
                if(orderBill.getTotalPrice() != null){
                    myHolder.txt_totalPrice.setText(orderBill.getTotalPrice().toPlainString());
                }else {
                    myHolder.txt_totalPrice.setText("0");
                }
                myHolder.txt_totalPrice.setTextColor(Color.parseColor("#A4A5A9")) ;
            }else {
                myHolder.txt_Settlement.setText("未结清");
                myHolder.txt_Settlement.setTextColor(Color.parseColor("#FA5C51")) ;
                if(orderBill.getTotalPrice() != null){
                    String s = orderBill.getTotalPrice().toPlainString();
                    myHolder.txt_totalPrice.setText(s);
                }else {
                    myHolder.txt_totalPrice.setText("0");
                }
                myHolder.txt_totalPrice.setTextColor(Color.parseColor("#FA5C51")) ;
            }

            // Only this section fills a people count (txt_servicePeopleCount). Both counts are
            // turned into text by concatenating with an empty string.
            myHolder.rxt_serviceCount.setText(""+orderBill.getServiceCount());
            myHolder.txt_servicePeopleCount.setText(""+orderBill.getServicePeopleCount());
            // The listener is replaced on every bind. It captures the final bill and orderBill of
            // this position, so a recycled button always opens the current row's bill.
            myHolder.btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, WaterBillListActivity.class);
                    // putExtra has no overload for a plain Object, so passing bill here depends on
                    // OrderBill being Serializable or Parcelable. The detail screen gets the whole
                    // OrderBill, not just this sub-bill.
                    intent.putExtra("userType",orderBill.getUserType());
                    intent.putExtra("bill", bill);
                    context.startActivity(intent);
                }
            });

        } else {
            // Hiding the section removes it from layout, so only the sections this bill has take
            // up space on the card.
            myHolder.layout_shunt.setVisibility(View.GONE);
        }

        // getShuntOrderConbinationBill returns an InterCityOrderBill. Its values go into the
        // txt_shunt… views inside layout_intercity, while the block above fills the txt_… views
        // inside layout_shunt.
        if (bill.getShuntOrderConbinationBill() != null && !TextUtils.isEmpty(bill.getShuntOrderConbinationBill().getId()))
        {
            myHolder.layout_intercity.setVisibility(View.VISIBLE);
            final InterCityOrderBill orderBill = bill.getShuntOrderConbinationBill();
            if(orderBill.getIsSettlement() == 1){
                myHolder.txt_shuntSettlement.setText("已结算");
                myHolder.txt_shuntSettlement.setTextColor(Color.parseColor("#A4A5A9")) ;
                if(orderBill.getTotalPrice() != null){
                    myHolder.txt_shunttotalPrice.setText(""+orderBill.getTotalPrice().toPlainString());
                }else {
                    myHolder.txt_shunttotalPrice.setText("0");
                }
                myHolder.txt_shunttotalPrice.setTextColor(Color.parseColor("#A4A5A9")) ;
            }else {
                myHolder.txt_shuntSettlement.setText("未结清");
                myHolder.txt_shuntSettlement.setTextColor(Color.parseColor("#FA5C51")) ;
                if(orderBill.getTotalPrice() != null){
                    String s = ""+orderBill.getTotalPrice().toPlainString();
                    myHolder.txt_shunttotalPrice.setText(s);
                }else {
                    myHolder.txt_shunttotalPrice.setText("0");
                }
                myHolder.txt_shunttotalPrice.setTextColor(Color.parseColor("#FA5C51")) ;
            }
            // This section has no people count. Only the service count is written.
            myHolder.rxt_shuntserviceCount.setText(""+orderBill.getServiceCount());

            // The listener does the same thing as in the other sections; only userType comes from
            // this section's sub-bill.
            myHolder.btn_shuntdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, WaterBillListActivity.class);
                    intent.putExtra("userType",orderBill.getUserType());
                    intent.putExtra("bill", bill);
                    context.startActivity(intent);
                }
            });

        } else{
            myHolder.layout_intercity.setVisibility(View.GONE);
        }

        // The tailored bus section follows the same present, settled and price rules, using a
        // TailoredBusOrderBill.
        if (bill.getTailoredBusOrderBill() != null && !TextUtils.isEmpty(bill.getTailoredBusOrderBill().getId()))
        {
            myHolder.layout_tail.setVisibility(View.VISIBLE);
            final TailoredBusOrderBill orderBill = bill.getTailoredBusOrderBill();

            // Here the settlement flag is compared with == 1, just as in the two sections above.
            if(orderBill.getIsSettlement() == 1){
                myHolder.txt_tailSettlement.setText("已结算");
                myHolder.txt_tailSettlement.setTextColor(Color.parseColor("#A4A5A9")) ;
                if(orderBill.getTotalPrice() != null){
                    myHolder.txt_tailtotalPrice.setText(""+orderBill.getTotalPrice().toPlainString());
                }else {
                    myHolder.txt_tailtotalPrice.setText("0");
                }
                myHolder.txt_tailtotalPrice.setTextColor(Color.parseColor("#A4A5A9")) ;
            }else {
                myHolder.txt_tailSettlement.setText("未结清");
                myHolder.txt_tailSettlement.setTextColor(Color.parseColor("#FA5C51")) ;
                if(orderBill.getTotalPrice() != null){
                    String s = ""+orderBill.getTotalPrice().toPlainString();
                    myHolder.txt_tailtotalPrice.setText(s);
                }else {
                    myHolder.txt_tailtotalPrice.setText("0");
                }
                myHolder.txt_tailtotalPrice.setTextColor(Color.parseColor("#FA5C51")) ;
            }
            myHolder.rxt_tailserviceCount.setText(""+orderBill.getServiceCount());

            myHolder.btn_taildetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, WaterBillListActivity.class);
                    intent.putExtra("userType",orderBill.getUserType());
                    intent.putExtra("bill", bill);
                    context.startActivity(intent);
                }
            });

        } else{
            // The tailored bus section is hidden when the bill has no such sub-bill or its id is
            // empty.
            myHolder.layout_tail.setVisibility(View.GONE);
        }

        // The city section follows the same pattern, using CityOrderBill and the txt_city… views.
        if (bill.getCityOrderBill() != null && !TextUtils.isEmpty(bill.getCityOrderBill().getId()))
        {
            myHolder.layout_city.setVisibility(View.VISIBLE);
            final CityOrderBill orderBill = bill.getCityOrderBill();
            if(orderBill.getIsSettlement() == 1){
                myHolder.txt_citySettlement.setText("已结算");
                myHolder.txt_citySettlement.setTextColor(Color.parseColor("#A4A5A9")) ;
                if(orderBill.getTotalPrice() != null){
                    myHolder.txt_citytotalPrice.setText(""+orderBill.getTotalPrice().toPlainString());
                }else {
                    myHolder.txt_citytotalPrice.setText("0");
                }
                myHolder.txt_citytotalPrice.setTextColor(Color.parseColor("#A4A5A9")) ;
            }else {
                myHolder.txt_citySettlement.setText("未结清");
                myHolder.txt_citySettlement.setTextColor(Color.parseColor("#FA5C51")) ;
                if(orderBill.getTotalPrice() != null){
                    String s = ""+orderBill.getTotalPrice().toPlainString();
                    myHolder.txt_citytotalPrice.setText( s);
                }else {
                    myHolder.txt_citytotalPrice.setText("0");
                }
                myHolder.txt_citytotalPrice.setTextColor(Color.parseColor("#FA5C51")) ;
            }
            // Concatenation gives the count text. No null check is made here, unlike the shuttle
            // and logistics sections.
            myHolder.rxt_cityserviceCount.setText(""+orderBill.getServiceCount());

            myHolder.btn_citydetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, WaterBillListActivity.class);
                    intent.putExtra("userType",orderBill.getUserType());
                    intent.putExtra("bill", bill);
                    context.startActivity(intent);
                }
            });
        } else {
            myHolder.layout_city.setVisibility(View.GONE);
        }

        // The shuttle section fills the txt_air… views inside layout_air.
        if (bill.getShuttleBill() != null && !TextUtils.isEmpty(bill.getShuttleBill().getId()))
        {
            myHolder.layout_air.setVisibility(View.VISIBLE);
            final ShuttleBill orderBill = bill.getShuttleBill();

            // On ShuttleBill the settlement flag is a Number object and is unboxed with intValue
            // before the comparison with 1.
            if(orderBill.getIsSettlement().intValue() == 1){
                myHolder.txt_airSettlement.setText("已结算");
                myHolder.txt_airSettlement.setTextColor(Color.parseColor("#A4A5A9")) ;
                if(orderBill.getTotalPrice() != null){
                    myHolder.txt_airtotalPrice.setText(""+orderBill.getTotalPrice().toPlainString());
                }else {
                    myHolder.txt_airtotalPrice.setText("0");
                }
                myHolder.txt_airtotalPrice.setTextColor(Color.parseColor("#A4A5A9")) ;
            }else {
                myHolder.txt_airSettlement.setText("未结清");
                myHolder.txt_airSettlement.setTextColor(Color.parseColor("#FA5C51")) ;
                if(orderBill.getTotalPrice() != null){
                    String s = ""+orderBill.getTotalPrice().toPlainString();
                    myHolder.txt_airtotalPrice.setText(s);
                }else {
                    myHolder.txt_airtotalPrice.setText("0");
                }
                myHolder.txt_airtotalPrice.setTextColor(Color.parseColor("#FA5C51")) ;
            }
            // A null service count is shown as "0"; any other value is concatenated as-is, so a
            // count of 3 shows "3".
            myHolder.rxt_airserviceCount.setText(orderBill.getServiceCount()==null?"0":""+orderBill.getServiceCount());

            myHolder.btn_airdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context, WaterBillListActivity.class);
                    intent.putExtra("userType",orderBill.getUserType());
                    intent.putExtra("bill", bill);
                    context.startActivity(intent);
                }
            });

        } else{
            myHolder.layout_air.setVisibility(View.GONE);
        }

        // The logistics section reads a BringGoodsBill through getLogisticsBill and fills the
        // bring-goods views.
        if (bill.getLogisticsBill() != null && !TextUtils.isEmpty(bill.getLogisticsBill().getId())) {
            myHolder.layout_bring_goods.setVisibility(View.VISIBLE);
            final BringGoodsBill logisticsBill = bill.getLogisticsBill();

            if (logisticsBill.getIsSettlement() == 1) {
                myHolder.tvBringGoodsSettlement.setText("已结算");
                myHolder.tvBringGoodsSettlement.setTextColor(Color.parseColor("#A4A5A9"));
                if (logisticsBill.getTotalPrice() != null) {
                    // Unlike the other sections, the price here is made by string concatenation
                    // (its toString) rather than toPlainString.
                    myHolder.tvBringGoodsPrice.setText(logisticsBill.getTotalPrice() + "");
                } else {
                    myHolder.tvBringGoodsPrice.setText("0");
                }
                myHolder.tvBringGoodsPrice.setTextColor(Color.parseColor("#A4A5A9"));
            } else {
                myHolder.tvBringGoodsSettlement.setText("未结清");
                myHolder.tvBringGoodsSettlement.setTextColor(Color.parseColor("#FA5C51"));
                if (logisticsBill.getTotalPrice() != null) {
                    String s = logisticsBill.getTotalPrice() + "";
                    myHolder.tvBringGoodsPrice.setText(s);
                } else {
                    myHolder.tvBringGoodsPrice.setText("0");
                }
                myHolder.tvBringGoodsPrice.setTextColor(Color.parseColor("#FA5C51"));
            }
            // As in the shuttle section, a null count shows "0" instead of being concatenated.
            myHolder.tvBringGoodsCount.setText(logisticsBill.getServiceCount() == null ? "0" : logisticsBill.getServiceCount() + "");

            // The logistics detail button opens the same activity with the same two extras as the
            // other sections.
            myHolder.btnBringGoodsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WaterBillListActivity.class);
                    intent.putExtra("userType", logisticsBill.getUserType());
                    intent.putExtra("bill", bill);
                    context.startActivity(intent);
                }
            });

        } else {
            myHolder.layout_bring_goods.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        // Reads the size of the shared list each time, so changes made through add, addAll or
        // clear show up at the next layout pass.
        return bills.size();
    }
    /**
     * Holds the views of all six sections for one card, so onBindViewHolder sets text and
     * visibility without new lookups. The groups are named by section, and each holds a settlement
     * label, a price, a detail button, a count and a container.
     */
    private class MyHolder extends RecyclerView.ViewHolder{
        //同城快递
        private TextView txt_citySettlement;
        private TextView txt_citytotalPrice;
        private Button btn_citydetail;
        private TextView rxt_cityserviceCount;
        private LinearLayout layout_city;
        //机场单
        private TextView txt_airSettlement;
        private TextView txt_airtotalPrice;
        private Button btn_airdetail;
        private TextView rxt_airserviceCount;
        private LinearLayout layout_air;
        //定制巴士
        private TextView txt_tailSettlement;
        private TextView txt_tailtotalPrice;
        private Button btn_taildetail;
        private TextView rxt_tailserviceCount;
        private LinearLayout layout_tail;
        //专线巴士
        private TextView txt_shuntSettlement; // 结算状态
        private TextView txt_shunttotalPrice; // 总价
        private Button btn_shuntdetail; // 详情
        private TextView rxt_shuntserviceCount; // 订单数
        private LinearLayout layout_intercity;
        //顺风车
        private TextView txt_Settlement;
        private TextView txt_totalPrice;
        private Button btn_detail;
        private TextView rxt_serviceCount;
        private TextView txt_servicePeopleCount;
        private LinearLayout layout_shunt;

        /**
         * The logistics views. Their ids have names that differ from the field names, for example
         * tvBringGoodsCount reads rxt_bring_goods_count.
         */
        private TextView tvBringGoodsSettlement, tvBringGoodsPrice, tvBringGoodsCount;
        private LinearLayout layout_bring_goods;//带货
        private Button btnBringGoodsDetails;

        /**
         * Every field is set once here when a row is inflated. Each id must exist in item_bill,
         * because onBindViewHolder calls methods on every one of these views.
         */
        public MyHolder(View itemView)
        {
            super(itemView);
            // These three use explicit casts, while the lines below rely on the generic
            // findViewById to infer the type from the field.
            tvBringGoodsCount = (TextView) itemView.findViewById(R.id.rxt_bring_goods_count);
            tvBringGoodsPrice = (TextView) itemView.findViewById(R.id.txt_bring_goods_price);
            tvBringGoodsSettlement = (TextView) itemView.findViewById(R.id.txt_bring_goods_settlement);
            layout_bring_goods = itemView.findViewById(R.id.layout_bring_goods);
            btnBringGoodsDetails = itemView.findViewById(R.id.btn_bring_goods_details);
            // Inter-city section views. This is the only group that also has a people count.
            txt_Settlement = itemView.findViewById(R.id.txt_Settlement);
            txt_totalPrice = itemView.findViewById(R.id.txt_totalPrice);
            btn_detail = itemView.findViewById(R.id.btn_detail);
            rxt_serviceCount = itemView.findViewById(R.id.rxt_serviceCount);
            txt_servicePeopleCount = itemView.findViewById(R.id.txt_servicePeopleCount);

            // Shunt combination views. Their container is layout_intercity, which is assigned
            // below together with the other containers.
            txt_shuntSettlement = itemView.findViewById(R.id.txt_shuntSettlement);
            txt_shunttotalPrice = itemView.findViewById(R.id.txt_shunttotalPrice);
            btn_shuntdetail = itemView.findViewById(R.id.btn_shuntdetail);
            rxt_shuntserviceCount = itemView.findViewById(R.id.rxt_shuntserviceCount);

            txt_tailSettlement = itemView.findViewById(R.id.txt_tailSettlement);
            txt_tailtotalPrice = itemView.findViewById(R.id.txt_tailtotalPrice);
            btn_taildetail = itemView.findViewById(R.id.btn_taildetail);
            rxt_tailserviceCount = itemView.findViewById(R.id.rxt_tailserviceCount);

            txt_citySettlement = itemView.findViewById(R.id.txt_citySettlement);
            txt_citytotalPrice = itemView.findViewById(R.id.txt_citytotalPrice);
            btn_citydetail = itemView.findViewById(R.id.btn_citydetail);
            rxt_cityserviceCount = itemView.findViewById(R.id.rxt_cityserviceCount);

            txt_airSettlement = itemView.findViewById(R.id.txt_airSettlement);
            txt_airtotalPrice = itemView.findViewById(R.id.txt_airtotalPrice);
            btn_airdetail = itemView.findViewById(R.id.btn_airdetail);
            rxt_airserviceCount = itemView.findViewById(R.id.rxt_airserviceCount);

            // These are the section containers whose visibility onBindViewHolder switches on each
            // bind. Their ids match the field names.
            layout_shunt = itemView.findViewById(R.id.layout_shunt);
            layout_intercity = itemView.findViewById(R.id.layout_intercity);
            layout_tail = itemView.findViewById(R.id.layout_tail);
            layout_city = itemView.findViewById(R.id.layout_city);
            layout_air = itemView.findViewById(R.id.layout_air);
        }
    }
}
