/*
 * Shows the service-type entries of a card sort response as read-only item_cards rows: name,
 * remaining count marked when free, and a picture loaded by Glide from the entry's picture path.
 */
package com.eltara.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.entity.serviceCardEntity.CardSortEntity;

import java.util.ArrayList;
import java.util.List;

public class TimeLeftShowAdapter extends RecyclerView.Adapter<TimeLeftShowAdapter.TimeLeftShowCaseViewHolder>{

    private static final String TAG="TimeLeftShowAdapter";
    private Context context;
    private List<CardSortEntity.DataBean.ServeCardServiceTypeListBean> list=new ArrayList<>();

    /**
     * Takes the list before the context; the list is stored by reference and must hold
     * CardSortEntity ServeCardServiceTypeListBean items.
     */
    public TimeLeftShowAdapter(List list,Context context){
        this.list=list;
        this.context=context;

    }
    @Override
    public TimeLeftShowCaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLeftShowCaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards,parent,false));
    }

    @Override
    public void onBindViewHolder(TimeLeftShowCaseViewHolder holder, int position) {
        // isServiceTypeIsFree is a boolean, so a free entry with 2 remaining reads "x2 (赠)" and
        // any other "x2".
        holder.number.setText("x"+list.get(position).getServiceTypeSurplusNumber()+(list.get(position).isServiceTypeIsFree()?" (赠)":""));
        holder.name.setText(list.get(position).getServiceTypeName());
        // Each bind starts a Glide load, tied to the adapter's context, into the row's image view.
        Glide.with(context).load(list.get(position).getServiceTypePic()).into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the image, name and count views of item_cards once per inflated row.
     */
    public static class TimeLeftShowCaseViewHolder extends RecyclerView.ViewHolder
    {
         private ImageView imageView;
        private TextView name;
        private TextView number;

        public TimeLeftShowCaseViewHolder(View itemView) {

            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
            number = (TextView) itemView.findViewById(R.id.tv_item_num);
        }
    }

}
