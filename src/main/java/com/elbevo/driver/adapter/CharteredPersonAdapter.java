/*
 * Shows the passengers of a chartered order, one row each, with name, ID number and a readable
 * ID-type label. The adapter only displays data and attaches no click handling.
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
import com.elbevo.driver.bean.CharteredPerson;

import java.util.List;

public class CharteredPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CharteredPerson> personList;

    public CharteredPersonAdapter(Context context, List<CharteredPerson> list) {
        this.context = context;
        this.personList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the layout params fit the
        // RecyclerView, which adds the view itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_charterd_person, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CharteredPerson person = personList.get(i);
        MyHolder holder = (MyHolder) viewHolder;
        holder.txt_name.setText(person.getName());
        holder.txt_card.setText(person.getIdNum());
        // Calling equals on the literal keeps a null idType from throwing; a null value reaches
        // the final branch. The fallback clears the label, so a recycled row does not show the
        // last passenger's ID type.
        if ("idcard".equals(person.getIdType())) {//idcard 身份证 passport 护照 borderCard 边民证
            holder.txt_userType.setText("身份证");
        } else if ("passport".equals(person.getIdType())) {
            holder.txt_userType.setText("护照");
        } else if ("borderCard".equals(person.getIdType())) {
            holder.txt_userType.setText("边民证");
        } else {
            holder.txt_userType.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private TextView txt_userType;
        private TextView txt_card;

        public MyHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_userType = itemView.findViewById(R.id.txt_userType);
            txt_card = itemView.findViewById(R.id.txt_card);
        }
    }
}
