/*
 * Shows AddressBean search results in a RecyclerView. Each row gets the bean's address and detail
 * address, and a tap is passed to the optional OnItemClickListener with the row's current
 * position.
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
import com.elbevo.driver.bean.AddressBean;

import java.util.List;

/**
 * Address search results: place name and detail address.
 */
public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Any layout passed here must contain txt_place and txt_detail_place, because onBindViewHolder
     * looks both up and casts them to TextView.
     */
    private int layoutId;
    /**
     * Held by reference, so the caller's later changes to the list show up only after it notifies
     * the adapter.
     */
    private List<AddressBean> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AddressListAdapter(Context context, int layoutId, List<AddressBean> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        AddressBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txt_place)).setText(bean.getAddress());
        ((TextView) holder.itemView.findViewById(R.id.txt_detail_place)).setText(bean.getDetailAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the index stays correct after
                    // inserts or removals; it is RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
