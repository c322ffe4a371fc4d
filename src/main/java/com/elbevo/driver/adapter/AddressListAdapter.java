package com.elbevo.driver.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevo.driver.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search results. The row layout is given by the caller; its first text view shows the place
 * name and its second, if any, the detail address.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyHolder> {

    private Context context;
    private int layoutId;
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
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        AddressBean bean = list.get(position);
        holder.texts.get(0).setText(bean.getAddress());
        if (holder.texts.size() > 1) {
            holder.texts.get(1).setText(bean.getDetailAddress());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private List<TextView> texts = new ArrayList<>();

        MyHolder(View itemView) {
            super(itemView);
            collect(itemView);
        }

        private void collect(View view) {
            if (view instanceof TextView) {
                texts.add((TextView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
