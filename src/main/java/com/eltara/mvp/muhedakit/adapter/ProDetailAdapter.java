/*
 * Binds a list of ProDertailDto.DataBean records into item_my_gold rows, reusing recycled row
 * views through a holder stored in each view's tag. Each row shows the record's source, score
 * count and creation time, with the status label always hidden. A month header appears only when a
 * record's month differs from the record before it, so records of the same month must sit next to
 * each other in the list. Tapping a row passes the record, its creation time and its source as
 * strings to the listener from setMyGoldItemClick, which must be set before any row is tapped.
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
import com.eltara.mvp.contract.meContract.model.ProDertailDto;

import java.util.List;

/**
 * 我的金币适配器
 */
public class ProDetailAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Only the caller's list reference is kept, so later changes to that list show after
     * notifyDataSetChanged, because getCount, getItem and getView all read it directly.
     */
    private List<ProDertailDto.DataBean> list;
    public ProDetailAdapter(Context context, List<ProDertailDto.DataBean> list) {
        this.mContext =context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id shifts when items are inserted or removed ahead
        // of it.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoldViewHolder goldViewHolder=null;
        // A new row gets its views looked up once and cached in the tag, so a recycled row reaches
        // the else branch and skips findViewById.
        if(convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_gold,null);
            goldViewHolder=new GoldViewHolder();
            goldViewHolder.isInUser= (TextView)convertView.findViewById(R.id.tv_gold_is_use_list);
            goldViewHolder.name= (TextView)convertView.findViewById(R.id.tv_gold_name_list);
            goldViewHolder.time= (TextView)convertView.findViewById(R.id.tv_gold_time_list);
            goldViewHolder.number= (TextView)convertView.findViewById(R.id.tv_gold_num_list);
            goldViewHolder.mLayout= (LinearLayout) convertView.findViewById(R.id.ll_gold_item_list);
            //时间使用月份
            goldViewHolder.dayTime= (TextView)convertView.findViewById(R.id.tv_item_gold_day_date);


            convertView.setTag(goldViewHolder);
        }else {
            goldViewHolder= (GoldViewHolder) convertView.getTag();
        }
        // 月份标题只在每组的第一项显示
        if(position==0){
            // The first row has no previous record to compare with, so it always shows its month
            // header.
            goldViewHolder.dayTime.setText(list.get(position).getMonth_time());
            goldViewHolder.dayTime.setVisibility(View.VISIBLE);
        }
        if(position>0){
            // Both branches set visibility because a recycled row may carry the header state of
            // another position; for months A, A, B, row 1 hides its header and row 2 shows B.
            // getMonth_time must not be null here.
            if(list.get(position).getMonth_time().equals(list.get(position-1).getMonth_time())){
                goldViewHolder.dayTime.setVisibility(View.GONE);
            }else {
                goldViewHolder.dayTime.setText(list.get(position).getMonth_time());
                goldViewHolder.dayTime.setVisibility(View.VISIBLE);
            }
        }

        goldViewHolder.name.setText(list.get(position).getGrant_source());

        goldViewHolder.isInUser.setVisibility(View.GONE);
        goldViewHolder.number.setText(list.get(position).getScore_count());

        goldViewHolder.time.setText(list.get(position).getCreate_time());

        // A fresh listener is attached on each bind, so it captures this call's position rather
        // than the one the recycled view last showed.
        goldViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns a null time or source into the text "null" instead of passing
                // null on.
                mMyGoldItemClick.itemClick(list.get(position), list.get(position).getCreate_time()+"",list.get(position).getGrant_source()+"");
            }
        });
        return convertView;
    }
    private MyGoldItemClick mMyGoldItemClick;
    /**
     * Replaces any earlier listener, and all rows use whichever one is set when they are tapped.
     */
    public void setMyGoldItemClick(MyGoldItemClick myGoldItemClick){
        this.mMyGoldItemClick = myGoldItemClick;
    }
    public interface MyGoldItemClick1 {
        void itemClick(ProDertailDto.DataBean dataBean,String stamp, String source);
    }

    public interface MyGoldItemClick{
        void itemClick(ProDertailDto.DataBean dataBean,String stamp, String source);
    }
    /**
     * Holds the looked-up child views of one row so they can be reused when the row is recycled.
     */
    class GoldViewHolder{
        private TextView isInUser;
        private TextView name;
        private TextView time;
        private TextView number;
        private LinearLayout mLayout;
        private TextView dayTime;//获得月,日
    }
}
