/*
 * Shows a card's consumption history in a RecyclerView: each row inflates item_service_use_history
 * and fills its title and date from one ServeCardConsumeListBean. The adapter keeps the caller's
 * list itself, not a copy, so the row count follows that list's size once the caller notifies the
 * adapter of a change.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.CardDetailEntity;

import java.util.List;

public class ServiceUseHistoryAdapter extends RecyclerView.Adapter<ServiceUseHistoryAdapter.ServiceUseHistoryViewHolder>{
    private Context context;
    private List<CardDetailEntity.DataBean.ServeCardConsumeListBean> list;

    /**
     * Takes a raw List whose elements are cast to ServeCardConsumeListBean only at bind time, so a
     * list of any other element type fails with a ClassCastException when a row is bound.
     */
    public ServiceUseHistoryAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ServiceUseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the RecyclerView's layout params to the
        // row but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_use_history,parent,false);

        ServiceUseHistoryViewHolder holder = new ServiceUseHistoryViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ServiceUseHistoryViewHolder holder, int position) {
        holder.title.setText(list.get(position).getConsumeName());

        holder.date.setText(list.get(position).getConsumeDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ServiceUseHistoryViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView date;


        public ServiceUseHistoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_history_title);
            date = (TextView) itemView.findViewById(R.id.tv_item_item_history_date);
        }
    }
}
