/*
 * A RecyclerView adapter that shows one row per entry of the titles string array. Every holder
 * also renders step counts and a ride summary taken from the single SyENity passed in. ViewHolder
 * is an inner class, so its constructor reads context, syENity and isToday straight from the
 * adapter, and these must be set before the first holder is created. Step and ride data are
 * written once, when a holder is created; onBindViewHolder only changes the title text. Clicks
 * open BikeHistoryActivity, RunHistoryActivity or BikeHistoryItemDetailActivity.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.SyENity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeHistoryActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.BikeHistoryItemDetailActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.RunHistoryActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * Holds the row views, and fills them from the enclosing adapter's SyENity and isToday as soon
     * as it is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView tv_bike_history_time,tv_bike_history_speed,tv_item_history_kilo,tv_item_history_time_long,tv_item_history_colory;
       RelativeLayout item_bike_history_item;
       TextView seemore;
        LinearLayout today_bike,today_qixing;
        TextView zanwu_tv;
        TextView today_upp,tv_chabushu;


        /**
         * Each new holder repeats the full lookup and data fill, so every holder shows the same
         * SyENity values. Only textView varies per position, and that happens later in
         * onBindViewHolder.
         */
        ViewHolder(View view) {
            super(view);
            today_upp=(TextView)view.findViewById(R.id.today_upp);
            tv_chabushu=(TextView)view.findViewById(R.id.tv_chabushu);
            textView = view.findViewById(R.id.text_view);
            //设置字体风格
            Typeface textFont1 = Typeface.createFromAsset(context.getAssets(), "fonts/Impact.ttf");
            // The Impact font is loaded from assets again for each holder created, and only the
            // step count uses it.
            today_upp.setTypeface(textFont1);
            tv_bike_history_time=view.findViewById(R.id.tv_bike_history_time);
            today_bike=view.findViewById(R.id.today_bike);
            today_qixing=view.findViewById(R.id.today_qixing);
            zanwu_tv=view.findViewById(R.id.zanwu_tv);
            tv_bike_history_speed=view.findViewById(R.id.tv_bike_history_speed);
            tv_item_history_kilo=view.findViewById(R.id.tv_item_history_kilo);
            tv_item_history_time_long=view.findViewById(R.id.tv_item_history_time_long);
            tv_item_history_colory=view.findViewById(R.id.tv_item_history_colory);
            seemore=view.findViewById(R.id.seemore);
            item_bike_history_item=view.findViewById(R.id.item_bike_history_item);
            try {
                today_upp.setText("" + syENity.getUser_step());
                int septer = syENity.getRest_step();

                // isToday "1" picks the reward message: with rest steps above zero it shows "还差"
                // plus the count plus "步领取奖励", otherwise "已完成". For any other isToday, rest above
                // zero shows "未完成". Example: a rest of 1200 with isToday "1" gives "还差1200步领取奖励";
                // the same rest with isToday "0" gives "未完成".
                if ("1".equals(isToday)) {
                    if (septer > 0) {
                        tv_chabushu.setText("还差" + syENity.getRest_step() + "步领取奖励");
                    } else {
                        tv_chabushu.setText("已完成");
                    }
                } else {
                    if (septer > 0) {
                        tv_chabushu.setText("未完成");
                    } else {
                        tv_chabushu.setText("已完成");
                    }
                }


                // The ride row is shown only when a start time is present and non-empty; otherwise
                // the zanwu_tv placeholder replaces it.
                if (syENity.getRiding_start_time() != null && !"".equals(syENity.getRiding_start_time())) {
                    item_bike_history_item.setVisibility(View.VISIBLE);
                    zanwu_tv.setVisibility(View.GONE);
                    tv_bike_history_time.setText(""+syENity.getRiding_start_time());
                    tv_bike_history_speed.setText(syENity.getAverage_v() + "km/h");
                    tv_item_history_kilo.setText(syENity.getMiles() + "km");
                    tv_item_history_time_long.setText("" + syENity.getRiding_time());
                    double codet = syENity.getCalorie();
                    // Calorie is rounded half-up to two decimals before "k" is appended. Example:
                    // 12.345 becomes 12.35, shown as "12.35k".
                    BigDecimal calorie = BigDecimal.valueOf(codet).setScale(2, RoundingMode.HALF_UP);
                    tv_item_history_colory.setText(calorie + "k");
                } else {
                    item_bike_history_item.setVisibility(View.GONE);
                    zanwu_tv.setVisibility(View.VISIBLE);
                }
                // getPosition reports the holder's adapter position at the time of the click, and
                // this listener only logs it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ViewHolder", "onClick--> position = " + getPosition());
                    }
                });
                seemore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, BikeHistoryActivity.class));
                    }
                });
                today_bike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, RunHistoryActivity.class));
                    }
                });
                today_qixing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                item_bike_history_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BikeHistoryItemDetailActivity.class);
                        // The ride id is passed to the detail screen as a String extra under
                        // "ridingLogsId".
                        String id = "" + syENity.getId();
                        intent.putExtra("ridingLogsId", id);
                        context.startActivity(intent);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
                item_bike_history_item.setVisibility(View.GONE);
                zanwu_tv.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Titles come from R.array.titles and set both the row count and each row's label.
     */
    private String[] titles;
    String  isToday,veriMode;
    private SyENity syENity;

    /**
     * Stores the data that holder constructors read. Holders are only created later, in
     * onCreateViewHolder, so these assignments are already in place by then.
     */
    public ExampleAdapter(Context context,SyENity syENity,String isToday) {
        this.titles = context.getResources().getStringArray(R.array.titles);
        this.context = context;
        this.syENity=syENity;

        this.isToday=isToday;
        this.veriMode=veriMode;
        this.layoutInflater = LayoutInflater.from(context);
    }



    @Override
    public ExampleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches holders itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExampleAdapter.ViewHolder holder, int position) {
        // position is always below titles.length because getItemCount bounds it.
        holder.textView.setText(titles[position]);

    }


    @Override
    public int getItemCount() {
        // A null titles array yields zero rows instead of throwing.
        return titles == null ? 0 : titles.length;
    }


}
