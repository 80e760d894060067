/*
 * Shows a list of bike ride records in an AdapterView, one row per record, and passes row taps to
 * a callback. getView reuses a recycled row when one is passed in, reading its cached text views
 * from the row's tag instead of looking them up again, then fills them from the record at that
 * position. The click callback is held in a field set through setMyGoldItemClick, and a row's
 * click handler reads that field only when the tap happens.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.BikeListEntity;

import java.math.BigDecimal;
import java.util.List;

public class BikeHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<BikeListEntity.DataBean> list;

    public BikeHistoryAdapter(Context mContext, List<BikeListEntity.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only stays tied to a record while the list
        // order does not change.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        BikeHistoryViewHolder bikeHistoryViewHolder;
        if (view == null) {
            // Inflated with no parent, so the layout's own root layout parameters are not applied;
            // the holder is stored as the view's tag so later calls can skip findViewById.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_bike_history, null);
            bikeHistoryViewHolder = new BikeHistoryViewHolder();
            bikeHistoryViewHolder.time = view.findViewById(R.id.tv_bike_history_time);
            bikeHistoryViewHolder.speed = view.findViewById(R.id.tv_bike_history_speed);
            bikeHistoryViewHolder.timeLong = view.findViewById(R.id.tv_item_history_time_long);
            bikeHistoryViewHolder.kilo = view.findViewById(R.id.tv_item_history_kilo);
            bikeHistoryViewHolder.colory = view.findViewById(R.id.tv_item_history_colory);
            bikeHistoryViewHolder.item = view.findViewById(R.id.item_bike_history_item);
            view.setTag(bikeHistoryViewHolder);
        } else {
            bikeHistoryViewHolder = (BikeHistoryViewHolder) view.getTag();
        }
        Log.e("99",list.get(i).toString());
        bikeHistoryViewHolder.time.setText(""+list.get(i).getRiding_start_time());
        bikeHistoryViewHolder.timeLong.setText(""+list.get(i).getRiding_hour());
        bikeHistoryViewHolder.speed.setText(list.get(i).getAverage_velocity() + "km/h");
        bikeHistoryViewHolder.kilo.setText(list.get(i).getMileage() + "km");
        // Rounding mode 4 is half-up to two decimals, so a calorie value of 3.456 is shown as
        // 3.46k.
        BigDecimal bg = new BigDecimal(list.get(i).getCalorie()).setScale(2, 4);
        bikeHistoryViewHolder.colory.setText(bg + "k");
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it currently shows; setMyGoldItemClick must have been called before any row is tapped.
        bikeHistoryViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bikeHistoryItemClick.itemClick(i);
            }
        });
        return view;
    }

    private BikeHistoryItemClick bikeHistoryItemClick;

    public void setMyGoldItemClick(BikeHistoryItemClick bikeHistoryItemClick) {
        this.bikeHistoryItemClick = bikeHistoryItemClick;
    }

    public interface BikeHistoryItemClick {
        void itemClick(int position);
    }

    class BikeHistoryViewHolder {
        private TextView time, speed, timeLong, kilo, colory;
        private RelativeLayout item;
    }
}
