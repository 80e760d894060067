/*
 * Supplies RecyclerView rows for a list of service cards, where the list given to the constructor
 * only decides how many rows exist. Each row is stretched to the full display width. Every row is
 * bound with the same constant card number, type label and date range, without reading the record
 * at its position.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ServiceCardUserHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardsListAdapter extends RecyclerView.Adapter<CardsListAdapter.CardsListViewHolder> {
    private Context context;
    private List<ServiceCardUserHistoryEntity> cardsList = new ArrayList<>();

    /**
     * The raw list replaces the initial empty one, so it must be non-null, since getItemCount
     * calls size on it.
     */
    public CardsListAdapter(Context context, List list) {
        this.context = context;
        cardsList = list;
    }

    @Override
    public CardsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cardslist_recy, null, false);
        // 手动创建一个LayoutParams对象
        WindowManager windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display=windowManager.getDefaultDisplay();
        // Because the row was inflated with no parent, its layout's root parameters are dropped;
        // these new parameters set the width to the display width in pixels and the height to wrap
        // the content.
        int with=display.getWidth();
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(with, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(p);
        CardsListViewHolder cardsListViewHolder = new CardsListViewHolder(view);
        return cardsListViewHolder;
    }

    @Override
    public void onBindViewHolder(CardsListViewHolder holder, int position) {
        holder.serviceNum.setText("153535365363646444");
        holder.nameSort.setText("4S 卡");
        // The locale has no effect on plain %s arguments; the two dates fill the slots in order.
        holder.usefulDate.setText(String.format(Locale.CANADA, "有效期： %1$s至%2$s", "2017-1-1", "2017-12-12"));
    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    public static class CardsListViewHolder extends RecyclerView.ViewHolder {
        private TextView serviceNum;
        private TextView nameSort;
        private TextView usefulDate;

        public CardsListViewHolder(View itemView) {
            super(itemView);
            nameSort = (TextView) itemView.findViewById(R.id.tv_service_sort);
            serviceNum = (TextView) itemView.findViewById(R.id.tv_service_number);
            usefulDate = (TextView) itemView.findViewById(R.id.tv_service_useful_date);
        }
    }
}
