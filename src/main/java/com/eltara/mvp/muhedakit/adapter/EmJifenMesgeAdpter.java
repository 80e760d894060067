/*
 * Adapts a list of JifensEntity records for a ListView. Each row shows the record's creation time,
 * score name, status and origin, plus an integral amount whose text color depends on the record's
 * symbol. Row views are recycled through a ViewHolder kept in each row's tag. The list is kept as
 * passed in, so getCount and getView read whatever it contains when the list is drawn.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.JifensEntity;

import java.util.List;

public class EmJifenMesgeAdpter extends BaseAdapter {


    /**
     * A shared holder field that getView reassigns on every call before using it, so it only ever
     * holds the holder of the row being bound.
     */
    ViewHolder holder;
    JifensEntity jifen;
    private Context context;
    private List<JifensEntity> list;
    private Handler handler;

    public EmJifenMesgeAdpter(Context context, List<JifensEntity> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // The row count is the current list size; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        if(convertView==null) {
            holder = new ViewHolder();
            // The layout is inflated with a null parent, so the ListView's layout params are not
            // applied to the new row root.
            convertView= LayoutInflater.from(context).inflate(R.layout.activty_emjifenmeage,null);
            holder.tv_xingcheanquan=(TextView)convertView.findViewById(R.id.tv_xingcheanquan);
            holder.tv_duitudian=(TextView)convertView.findViewById(R.id.tv_duitudian);
            holder.tv_datetime=(TextView)convertView.findViewById(R.id.tv_datetime);
            holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
            holder.tv_pricejifen=(TextView)convertView.findViewById(R.id.tv_pricejifen);
            // Caching the holder in the tag lets a recycled convertView skip the findViewById
            // lookups on later calls.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_datetime.setText(list.get(position).getCreatetime());
        holder.tv_pricejifen.setText(list.get(position).getScore_name());
        holder.tv_duitudian.setText(list.get(position).getStatus());
        holder.tv_xingcheanquan.setText(list.get(position).getOrigin());
        // Symbol "0" shows the integral in R.color.lvshe and "1" shows it in R.color.myred. Any
        // other symbol leaves tv_price untouched, so a recycled row keeps its previous item's text
        // and color. A null symbol throws at this equals call.
        if(list.get(position).getSymbol().equals("0")){
            holder.tv_price.setText(list.get(position).getIntegral());
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.lvshe));
        }else if(list.get(position).getSymbol().equals("1")){
            holder.tv_price.setText(list.get(position).getIntegral());
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.myred));
        }
        return convertView;
    }


    class ViewHolder {
        private TextView tv_xingcheanquan;
        private TextView tv_duitudian;
        private TextView tv_datetime;
        private TextView tv_price;
        private TextView tv_pricejifen;
    }

}
