/*
 * Binds service card records into RecyclerView rows that show the card name, the card number split
 * into groups of four, and a validity range. onCreateViewHolder inflates a row, and its holder
 * caches the three text views; onBindViewHolder then fills them from the record at the given
 * position. A click listener can be registered through setItemClick at any time, because each
 * row's handler looks up the field only when tapped.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ServiceShowHistoryEntitiy;

import java.util.List;

public class CardsHistoryAdapter extends RecyclerView.Adapter<CardsHistoryAdapter.CardHistoryViewHolder> {
    private Context context;
    private List<ServiceShowHistoryEntitiy> list;
    private OnItemClickListener itemClickListener=null;

    public CardsHistoryAdapter(Context context, List<ServiceShowHistoryEntitiy> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CardHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cardlist_history, parent, false);
        CardHistoryViewHolder cardHistoryViewHolder = new CardHistoryViewHolder(view);
        return cardHistoryViewHolder;
    }

    @Override
    public void onBindViewHolder(CardHistoryViewHolder holder, final int position) {
        // Any exception while binding is only printed. Fields set before the failure keep their
        // new text, and later ones keep the recycled row's text. A null card number is shown as an
        // empty one.
        try {
                // The handler captures the position at bind time and is replaced on every bind, so
                // a recycled row reports the record it currently shows.
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener!= null){
                            itemClickListener.onItemClick(view, position);
                        }
                    }
                });
            holder.car_service.setText(list.get(position).getServiceCardName());
            String num = list.get(position).getServiceCardNumber() == null ? "" : list.get(position).getServiceCardNumber();
            String[] str = null;
            int size;
            // size is the number of four-character groups, the length divided by four and rounded
            // up: 9 characters give 3 groups, 8 give 2, and an empty number gives 0.
            if (num.length() % 4 == 0) {
                size = num.length() / 4;
            } else
                size = num.length() / 4 + 1;
            str = new String[size];
            String num2 = "";
            for (int i = 0; i < size; i++) {
                // The last group is cut off at the end of the string, so for 123456789 the groups
                // are 1234, 5678 and 9.
                str[i] = num.substring(4 * i, 4 * i + 4 > num.length() ? num.length() : 4 * i + 4);
            }
            for (int j = 0; j < size; j++) {
                // Each group is followed by a space, including the last one, so the example is
                // displayed as 1234 5678 9 with a trailing space, and an empty number as an empty
                // string.
                num2 = num2 + str[j] + " ";
            }

            System.out.println(num2);
            holder.tv_carnumber.setText(num2);

            // The start and end times are inserted as returned, after a fixed validity label and
            // joined by a fixed separator character.
            holder.tv_car_data.setText("有效期：" + list.get(position).getEffectiveStartTime() + "至" + list.get(position).getEffectiveEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setItemClick(OnItemClickListener listener){
        this.itemClickListener=listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);

    }
    public static class CardHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView car_service, tv_carnumber, tv_car_data;

        public CardHistoryViewHolder(View itemView) {
            super(itemView);
            car_service = itemView.findViewById(R.id.car_service);
            tv_carnumber = itemView.findViewById(R.id.tv_carnumber);
            tv_car_data = itemView.findViewById(R.id.tv_car_data);
        }
    }
}
