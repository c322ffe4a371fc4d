/*
 * Shows a list of TimeShow entries as tappable text labels in a RecyclerView. When a label is
 * tapped, its TimeShow is passed to the ItemClick callback set through setClick. The adapter keeps
 * the list reference it was given, so later changes to that list appear once it is notified.
 */
package com.elbevo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.TimeShow;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.List;

public class BillTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TimeShow> showList;
    /**
     * This callback may stay null; taps are then ignored, because onBindViewHolder checks it on
     * every click.
     */
    private ItemClick click;

    public void setClick(ItemClick click) {
        this.click = click;
    }

    public BillTimeAdapter(Context context, List<TimeShow> list) {
        this.context = context;
        this.showList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView attaches the view itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_bill_time, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder preViewHolder, final int i) {
        MyHolder holder = (MyHolder) preViewHolder;
        holder.txt_current.setText(showList.get(i).getShow());
        // The listener looks up the item with the position captured when the row was bound. It is
        // replaced on each bind, so a recycled holder reports its newest position.
        holder.txt_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onClick(showList.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView txt_current;

        public MyHolder(View itemView) {
            super(itemView);
            txt_current = itemView.findViewById(R.id.txt_current);
        }
    }
}
