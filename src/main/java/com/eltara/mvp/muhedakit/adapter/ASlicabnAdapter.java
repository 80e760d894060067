/*
 * Binds each recharge record to a row with an optional month heading, a plan name, a negative
 * two-decimal price and a formatted time.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.AlieceRecherEntity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shows recharge records. A month heading appears only when a row's month differs from the month
 * of the row just above it in the list.
 */
public class ASlicabnAdapter extends BaseAdapter{
    private Context context;
    private List<AlieceRecherEntity> list;
    private LayoutInflater inflater;
    /**
     * Holds the month of the row above the one being bound, so header visibility follows list
     * position, not bind order.
     */
    private String dayTime = "";

    public ASlicabnAdapter(Context context, List<AlieceRecherEntity> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ASlicabnAdapter.ViewHolder holder;
        // Views are inflated once per row view and cached in a ViewHolder tag, so recycled rows
        // reuse them.
        if(convertView == null){
            holder=new ASlicabnAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.aslicabnadapter, null);
            holder.sun_june= (TextView) convertView.findViewById(R.id.sun_june);//月份
            holder.vip_names=(TextView) convertView.findViewById(R.id.vip_names);//权益名称、套餐名称
            holder.su_price=(TextView) convertView.findViewById(R.id.su_price);//使用价格
            holder.data_cue=(TextView) convertView.findViewById(R.id.data_cue);//提示时间
            holder.sun_junes=(LinearLayout)convertView.findViewById(R.id. sun_junes);
            convertView.setTag(holder);
        }else{
            holder=(ASlicabnAdapter.ViewHolder)convertView.getTag();
        }
        AlieceRecherEntity scaneprice = list.get(position);
        String time_recher = scaneprice.getRecharge_time();
        //格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // recharge_time must be a decimal string of epoch milliseconds, or new Long throws
        // NumberFormatException. It is then formatted in the device's default time zone.
        Long time = new Long(time_recher);
        String d = sdf.format(time);
        try {
            sdf.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String month_su=scaneprice.getMonth();
        // Compares with the previous item's month by position, so headings stay correct whatever
        // order rows are bound in. For months 3, 3, 4 the heading shows at positions 0 and 2.
        dayTime = position > 0 ? list.get(position - 1).getMonth() : "";
        if(!dayTime.equals(month_su)){
            holder.sun_junes.setVisibility(View.VISIBLE);
            holder.sun_june.setText(month_su);//月份
            dayTime = month_su;
        }else{
            // Hidden explicitly because a recycled row may still carry a heading from an earlier
            // bind.
            holder.sun_junes.setVisibility(View.GONE);
        }
        holder.vip_names.setText(scaneprice.getPlan_name());//套餐名称
        // plan_price must parse as a float. The "##0.00" pattern keeps at least one integer digit
        // and exactly two decimals, so 5 shows as -5.00 and 0.5 as -0.50.
        float plan_price = Float.parseFloat(scaneprice.getPlan_price());
        DecimalFormat fnum  = new DecimalFormat("##0.00");//格式化价格，保留两位一数
        String f1_prcie =fnum.format(plan_price);
        holder.su_price.setText("-"+f1_prcie);//套餐价格
        holder.data_cue.setText(d);//提示时间
        return convertView;
    }
    class ViewHolder{
        TextView   sun_june;
        TextView vip_names;
        TextView su_price;
        TextView data_cue;
        LinearLayout sun_junes;
        LinearLayout selelct_csaebs;


    }

}
