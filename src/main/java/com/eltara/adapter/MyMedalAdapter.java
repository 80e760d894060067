/*
 * Binds a medal history list from MedalListEntity.DataBean items, in the same layout pattern as
 * the gold list. Each row gets a day header when the date differs from the row above, a label for
 * its mark code (0–6), a status label (0–3), a plus-prefixed count and a status-coloured badge.
 * Row taps and badge taps go to two separately set callbacks, each receiving the item with the
 * type and status labels computed during that row's bind.
 */
package com.eltara.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.entity.MedalListEntity;

import java.util.List;

public class MyMedalAdapter extends BaseAdapter {

    private Context mContext;
    private List<MedalListEntity.DataBean> list;

    private MyMedalItemClick myMedalItemClick;
    private MyMedalisInUserClick1 myMedalItemClick2;
    private String mType;
    private String mStatus;

    public MyMedalAdapter(Context context, List<MedalListEntity.DataBean> list) {
        this.mContext = context;
        this.list = list;

    }
    @Override
    public int getCount() {
        // The list must not be null; it is held by reference from the constructor.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MedalViewHolder medalViewHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_medal, null);
            medalViewHolder = new MedalViewHolder();
            medalViewHolder.isInUser = (TextView) view.findViewById(R.id.tv_medal_is_use_list);
            medalViewHolder.name = (TextView) view.findViewById(R.id.tv_medal_name_list);
            medalViewHolder.time = (TextView) view.findViewById(R.id.tv_medal_time_list);
            medalViewHolder.number = (TextView) view.findViewById(R.id.tv_medal_num_list);
            medalViewHolder.item = (LinearLayout) view.findViewById(R.id.ll_medal_item_list);
            medalViewHolder.dayLine= (TextView) view.findViewById(R.id.tv_item_medal_day_date);
            view.setTag(medalViewHolder);
        } else {
            medalViewHolder = (MedalViewHolder) view.getTag();
        }
        // The first row compares against "", so it always gets a header unless its date text is
        // empty. TextUtils.equals also counts two null dates as equal.
        String prevDay = i == 0 ? "" : list.get(i - 1).getInsertM();
        if(!TextUtils.equals(prevDay, list.get(i).getInsertM())){
            medalViewHolder.dayLine.setVisibility(View.VISIBLE);
            medalViewHolder.dayLine.setText(list.get(i).getInsertM());
        }else{
            medalViewHolder.dayLine.setVisibility(View.GONE);
        }
        // mType is a field shared by all binds. A mark outside 0–6 leaves the previous row's label
        // both on screen and in mType.
        switch (list.get(i).getMark()){
            case 0:
                mType="首次注册";
                medalViewHolder.name.setText(mType);
                break;
            case 1:
                mType="健步任务";
                medalViewHolder.name.setText(mType);
                break;
            case 2:
                mType="健步邀请";
                medalViewHolder.name.setText(mType);
                break;
            case 3:
                mType="勋章兑换";
                medalViewHolder.name.setText(mType);
                break;
            case 4:
                mType="首次购物";
                medalViewHolder.name.setText(mType);
                break;
            case 5:
                mType="首次任务";
                medalViewHolder.name.setText(mType);
                break;
            case 6:
                mType="骑行协会";
                medalViewHolder.name.setText(mType);
                break;
        }
        // A status outside 0–3 likewise leaves mStatus and the badge text from the previous bind.
        switch (list.get(i).getStatus()){
            case 0:
                mStatus="未兑换";
                medalViewHolder.isInUser.setText(mStatus);
                break;
            case 1:
                mStatus="已兑换";
                medalViewHolder.isInUser.setText(mStatus);
                break;
            case 2:
                mStatus="已过期";
                medalViewHolder.isInUser.setText(mStatus);
                break;
            case 3:
                mStatus="即将过期";
                medalViewHolder.isInUser.setText(mStatus);
                break;
        }

        // For example, a number of 2 is shown as "+2".
        medalViewHolder.number.setText("+" + list.get(i).getNumber());
        // Statuses 0 and 3 get the health colour; every other status gets light grey.
        if (list.get(i).getStatus() == 0||list.get(i).getStatus()==3) {
            medalViewHolder.isInUser.setBackgroundResource(R.color.health);
        } else {
            medalViewHolder.isInUser.setBackgroundResource(R.color.text_light_gray);
        }
        medalViewHolder.time.setText(list.get(i).getInsertT());
        // Copied into locals because the next bind overwrites mType and mStatus. Without the copy,
        // each listener would report the labels of whichever row was bound last.
        final String rowType = mType;
        final String rowStatus = mStatus;

        // The labels of this row are captured at bind time. Unlike the gold list, labels are passed
        // here, not codes.
        medalViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setMyMedalItemClick must run before rows can be
                // tapped.
                myMedalItemClick.itemClick(list.get(i),rowType,rowStatus);
            }
        });
        medalViewHolder.isInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes to the listener set through setMyGoldisInUserClick1, also without a null
                // check.
                myMedalItemClick2.itemClick(list.get(i),rowType,rowStatus);
            }
        });
        return view;
    }

    public void setMyMedalItemClick(MyMedalItemClick itemClick) {
        this.myMedalItemClick = itemClick;
    }
    public void setMyGoldisInUserClick1(MyMedalisInUserClick1 itemClick1){
        this.myMedalItemClick2 = itemClick1;
    }

    /**
     * Holds the row's views after the first inflate so recycled rows reuse them.
     */
    class MedalViewHolder {
        private TextView isInUser;
        private TextView name;
        private TextView time;
        private TextView number;
        private LinearLayout item;
        private TextView dayLine;
    }

    public interface MyMedalItemClick {
        void itemClick(MedalListEntity.DataBean mData,String type,String id);
    }
    public interface MyMedalisInUserClick1{
        void itemClick(MedalListEntity.DataBean mData,String type,String id);
    }
}
