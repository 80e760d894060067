/*
 * Lists medal records like the gold list: a date heading shows on the first row and wherever
 * getInsertM differs from the row above, and each row shows name, number, time and a status label
 * colored by status. Unlike the gold list, the clicks send the medal's mark value as the type and
 * the displayed status label text as the status, both taken when the row is bound. The row tap and
 * the label tap go to two listeners that are set separately and used without null checks.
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
import com.eltara.mvp.contract.intelligentContract.model.MedalListEntity;

import java.util.List;

public class MyMedalAdapter extends BaseAdapter {
    private Context mContext;
    private List<MedalListEntity.DataBean> list;
    private MyMedalItemClick myMedalItemClick;
    private String dayLineTime = "";
    /**
     * mStatus is overwritten by every row bound; the clicks read a copy taken at bind time, not
     * this field.
     */
    private String mType, mStatus;
    private MyMedalisInUserClick1 myMedalItemClick2;

    public MyMedalAdapter(Context context, List<MedalListEntity.DataBean> list) {
        this.mContext = context;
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
        return i;
    }

    @Override
    public View getView(final int i, View contentView, ViewGroup viewGroup) {
        // A new row caches its child views in a MedalViewHolder stored as the tag, and a recycled
        // row reuses it.
        MedalViewHolder holder = null;
        if (null == contentView) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_my_medal, null);
            holder = new MedalViewHolder();
            holder.isInUser = (TextView) contentView.findViewById(R.id.tv_medal_is_use_list);
            holder.name = (TextView) contentView.findViewById(R.id.tv_medal_name_list);
            holder.time = (TextView) contentView.findViewById(R.id.tv_medal_time_list);
            holder.number = (TextView) contentView.findViewById(R.id.tv_medal_num_list);
            holder.item = (LinearLayout) contentView.findViewById(R.id.ll_medal_item_list);
            holder.dayLine = (TextView) contentView.findViewById(R.id.tv_item_medal_day_date);
            contentView.setTag(holder);
        } else {
            holder = (MedalViewHolder) contentView.getTag();
        }

        // Row 0 always shows its heading, and a later row shows one only when its date differs
        // from the row above, so dates "A", "A", "B" give headings on rows 0 and 2. getInsertM of
        // each later row must not be null, since equals is called on it.
        if (i == 0) {
            holder.dayLine.setVisibility(View.VISIBLE);
            holder.dayLine.setText(list.get(i).getInsertM());
        }
        if (i > 0) {
            if (list.get(i).getInsertM().equals(list.get(i - 1).getInsertM())) {
                holder.dayLine.setVisibility(View.GONE);
            } else {
                holder.dayLine.setText(list.get(i).getInsertM());
                holder.dayLine.setVisibility(View.VISIBLE);
            }
        }
        holder.name.setText(list.get(i).getMarkValue() + "");
        // Statuses 0 to 3 pick the label shown and also the status text later sent by the clicks,
        // so status 1 sends "已兑换".
        switch (list.get(i).getStatus()) {
            case 0:
                mStatus = "未兑换";
                holder.isInUser.setText(mStatus);
                break;
            case 1:
                mStatus = "已兑换";
                holder.isInUser.setText(mStatus);
                break;
            case 2:
                mStatus = "已过期";
                holder.isInUser.setText(mStatus);
                break;
            case 3:
                mStatus = "即将过期";
                holder.isInUser.setText(mStatus);
                break;
            default:
                break;
        }
        holder.number.setText("+" + list.get(i).getNumber());
        // Statuses 0 and 3 get the highlight color and every other value gets gray.
        if (list.get(i).getStatus() == 0 || list.get(i).getStatus() == 3) {
            holder.isInUser.setBackgroundResource(R.color.health);
        } else {
            holder.isInUser.setBackgroundResource(R.color.text_light_gray);
        }
        holder.time.setText(list.get(i).getInsertT());
        // The type (the medal's name) and the status label of this row are captured at bind time.
        final String rowType = list.get(i).getMarkValue();
        final String rowStatus = mStatus;
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setMyMedalItemClick must be called before rows are tapped, since this listener
                // is used without a null check.
                myMedalItemClick.itemClick(list.get(i), rowType, rowStatus);
            }
        });
        holder.isInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the listener set with setMyGoldisInUserClick1, which likewise has to be
                // set before a tap.
                myMedalItemClick2.itemClick(list.get(i), rowType, rowStatus);
            }
        });
        return contentView;
    }

    class MedalViewHolder {
        private TextView isInUser;
        private TextView name;
        private TextView time;
        private TextView number;
        private TextView dayLine;
        private LinearLayout item;
    }

    public void setMyMedalItemClick(MyMedalItemClick myMedalItemClick) {
        this.myMedalItemClick = myMedalItemClick;
    }

    public void setMyGoldisInUserClick1(MyMedalisInUserClick1 myMedalItemClick) {
        this.myMedalItemClick2 = myMedalItemClick;
    }

    public interface MyMedalItemClick {
        void itemClick(MedalListEntity.DataBean dataBean, String type, String status);
    }

    public interface MyMedalisInUserClick1 {
        void itemClick(MedalListEntity.DataBean dataBean, String type, String status);
    }
}
