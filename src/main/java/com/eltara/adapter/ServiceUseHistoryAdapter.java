/*
 * Binds a service card's consumption history into a RecyclerView, with one row per use. Each row
 * shows the consume name and date.
 */
package com.eltara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.entity.serviceCardEntity.CardDetailEntity;

import java.util.List;

public class ServiceUseHistoryAdapter extends RecyclerView.Adapter<ServiceUseHistoryAdapter.ServiceUseHistoryViewHolder> {

    private List<CardDetailEntity.DataBean.ServeCardConsumeListBean> list;
    private Context context;

    /**
     * Elements must be consume-list beans; the raw List is stored without a check, so a wrong
     * element type fails only during binding.
     */
    public ServiceUseHistoryAdapter(Context context, List list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ServiceUseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_service_use_history, parent, false);
        return new ServiceUseHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceUseHistoryViewHolder holder, int position) {

        // Name and date strings are set directly, with no formatting.
        holder.title.setText(list.get(position).getConsumeName());
        holder.date.setText(list.get(position).getConsumeDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title and date views of a history row.
     */
    public static class ServiceUseHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView date;

        public ServiceUseHistoryViewHolder(View itemView) {
            super(itemView);


            title = (TextView) itemView.findViewById(R.id.tv_item_history_title);
            date = (TextView) itemView.findViewById(R.id.tv_item_item_history_date);
        }
    }
}
