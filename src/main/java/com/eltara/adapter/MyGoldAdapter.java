/*
 * Binds a gold-reward history list from GoldListEntity.DataBean items. Each row gets a date header
 * when its day differs from the row above, a label for its gold type (codes 0–7) and status (codes
 * 0–3), an amount with a plus sign, and a badge coloured by status. A tap on the row and a tap on
 * the status badge go to two separately set callbacks, which receive the item and its type and
 * status codes as strings. The list is held by reference, so the caller owns it and must keep it
 * in date order for headers to group rows.
 */
package com.eltara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.entity.GoldListEntity;

import java.util.List;

public class MyGoldAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoldListEntity.DataBean> list;

    private MyGoldItemClick mMyGoldItemClick;
    private MyGoldItemClick1 isInUsertemClick;
    private String mType;
    private String mStatus;

    public MyGoldAdapter(Context context, List<GoldListEntity.DataBean> list) {
        this.mContext = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // The list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GoldViewHolder goldViewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold, null);
            goldViewHolder = new GoldViewHolder();
            goldViewHolder.isInUser = (TextView) view.findViewById(R.id.tv_gold_is_use_list);
            goldViewHolder.name = (TextView) view.findViewById(R.id.tv_gold_name_list);
            goldViewHolder.time = (TextView) view.findViewById(R.id.tv_gold_time_list);
            goldViewHolder.number = (TextView) view.findViewById(R.id.tv_gold_num_list);
            goldViewHolder.mLayout = (LinearLayout) view.findViewById(R.id.ll_gold_item_list);
            goldViewHolder.dayTime = (TextView) view.findViewById(R.id.tv_item_gold_day_date);
            view.setTag(goldViewHolder);
        } else {
            goldViewHolder = (GoldViewHolder) view.getTag();
        }
        // For example, dates A, A, B bound in order 0, 1, 2 show headers on rows 0 and 2 only.
        // Header date of the row above, or empty for the first row, so a row gets a header when
        // its date differs from the row above.
        String prevDay = i == 0 ? "" : list.get(i - 1).getInsertM();
        // Rows of one day are grouped only when the list arrives sorted by date; an unsorted list
        // repeats headers.
        if (!prevDay.equals(list.get(i).getInsertM())) {
            goldViewHolder.dayTime.setVisibility(View.VISIBLE);
            goldViewHolder.dayTime.setText(list.get(i).getInsertM());
        } else {
            goldViewHolder.dayTime.setVisibility(View.GONE);
        }
        // Codes outside 0–7 match no case and call no setText, so a recycled row keeps the label
        // of the row it showed before.
        switch (list.get(i).getGoldType()) {
            case 0:
                mType = "红包奖励";
                goldViewHolder.name.setText(mType);
                break;
            case 1:
                mType = "健步任务";
                goldViewHolder.name.setText(mType);
                break;
            case 2:
                mType = "步数分享";
                goldViewHolder.name.setText(mType);
                break;
            case 3:
                mType = "首次注册";
                goldViewHolder.name.setText(mType);
                break;
            case 4:
                mType = "实名邀请";
                goldViewHolder.name.setText(mType);
                break;
            case 5:
                mType = "首次购物";
                goldViewHolder.name.setText(mType);
                break;
            case 6:
                mType = "健步邀请";
                goldViewHolder.name.setText(mType);
                break;
            case 7:
                mType = "骑行任务";
                goldViewHolder.name.setText(mType);
                break;
        }
        // Status codes outside 0–3 likewise leave the badge text from an earlier bind.
        switch (list.get(i).getStatus()) {
            case 0:
                mStatus = "未兑换";
                goldViewHolder.isInUser.setText(mStatus);
                break;
            case 1:
                mStatus = "已兑换";
                goldViewHolder.isInUser.setText(mStatus);
                break;
            case 2:
                mStatus = "已过期";
                goldViewHolder.isInUser.setText(mStatus);
                break;
            case 3:
                mStatus = "即将过期";
                goldViewHolder.isInUser.setText(mStatus);
                break;
        }

        // For example, a gold amount of 5 is shown as "+5".
        goldViewHolder.number.setText("+" + list.get(i).getGoldNum());
        // Statuses 0 and 3, still redeemable, use the health colour; 1 and 2 use light grey.
        if (list.get(i).getStatus() == 0 || list.get(i).getStatus() == 3) {
            goldViewHolder.isInUser.setBackgroundResource(R.color.health);
        } else {
            goldViewHolder.isInUser.setBackgroundResource(R.color.text_light_gray);
        }

        goldViewHolder.time.setText(list.get(i).getInsertT());
        // The listener is called without a null check, so setMyGoldItemClick must be called before
        // any row can be tapped.
        goldViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes are sent as strings, with the status code as the third argument. For
                // example, type 7 with status 3 sends "7" and "3".
                mMyGoldItemClick.itemClick(list.get(i), list.get(i).getGoldType() + "", list.get(i).getStatus() + "");
            }
        });
        // Same arguments as the row tap, but sent to the listener from setMyGoldisInUser, which is
        // also called without a null check.
        goldViewHolder.isInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInUsertemClick.itemClick(list.get(i), list.get(i).getGoldType() + "", list.get(i).getStatus() + "");
            }
        });
        return view;
    }

    public void setMyGoldItemClick(MyGoldItemClick itemClick) {
        this.mMyGoldItemClick = itemClick;
    }

    public void setMyGoldisInUser(MyGoldItemClick1 itemClick1) {
        this.isInUsertemClick = itemClick1;
    }

    /**
     * Both callback types share one shape so the row tap and the badge tap can be wired to
     * different handlers.
     */
    public interface MyGoldItemClick {
        void itemClick(GoldListEntity.DataBean mData, String type, String id);
    }

    public interface MyGoldItemClick1 {
        void itemClick(GoldListEntity.DataBean mData, String type, String id);
    }

    /**
     * Cached on each inflated row with setTag and reused when the row is recycled.
     */
    class GoldViewHolder {
        private TextView isInUser;
        private TextView name;
        private TextView time;
        private TextView number;
        private LinearLayout mLayout;
        private TextView dayTime;

    }
}
