/*
 * Shows a list of city entries, one text row each, and reports taps back through a callback
 * interface. The caller passes the activity and the backing list and registers a listener. The
 * RecyclerView then creates holders, each keeping the listener it was built with, and binds the
 * city name of the entry at each row's position.
 */
package com.elbevo.driver.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.bean.MiddleSiteBean;

import java.util.List;

public class MiddleCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each holder copies this when it is created, so set it before the RecyclerView first creates
     * holders; holders made earlier keep the old value.
     */
    private MiddleCityAdapter.OnItemClickListener mClickListener;
    private List<MiddleSiteBean.DataBean> list;
    private Activity activity;

    public MiddleCityAdapter(Activity activity, List<MiddleSiteBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(MiddleCityAdapter.OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_middle_city, null);
        return new MiddleCityAdapter.MyHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        MiddleCityAdapter.MyHolder holder1 = (MiddleCityAdapter.MyHolder) holder;
        // The list is read directly at bind time, so a change to it shows only when that row is
        // bound again.
        holder1.txtSite.setText(list.get(position).getCity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MiddleCityAdapter.OnItemClickListener mListener;
        private TextView txtSite;

        MyHolder(View view, MiddleCityAdapter.OnItemClickListener listener) {
            super(view);
            mListener = listener;
            itemView.setOnClickListener(this);
            txtSite = view.findViewById(R.id.txt_site);
        }

        @Override
        public void onClick(View view) {
            // Sends the holder's current position, so a tap maps back to the same index in the
            // list the caller passed in.
            mListener.onItemClick(view, getPosition());
        }
    }
}
