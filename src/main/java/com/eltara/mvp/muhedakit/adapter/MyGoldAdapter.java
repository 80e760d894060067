/*
 * Lists gold records in a ListView, with a date heading on the first row and on each row whose
 * getInsertM differs from the row above. getView fills each new or recycled row with name, amount,
 * time and a status label whose background marks statuses 0 and 3 apart from the rest. Tapping the
 * row or the status label sends the item, its gold type and its numeric status, both as strings,
 * to one of two separately set listeners.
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
import com.eltara.mvp.contract.intelligentContract.model.GoldListEntity;

import java.util.List;

public class MyGoldAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference: getCount and getView read it directly, so changes to the list show on the
     * next redraw.
     */
    private List<GoldListEntity.DataBean> list;
    private MyGoldItemClick mMyGoldItemClick;
    private String dayTime = "";
    /**
     * mStatus is shared by all rows and ends up holding the label of the last row bound.
     */
    private String mType, mStatus;
    private MyGoldItemClick1 isInUsertemClick;

    public MyGoldAdapter(Context context, List<GoldListEntity.DataBean> list) {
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
        GoldViewHolder holder = null;
        // A new row caches its child views in a GoldViewHolder stored as the tag, and a recycled
        // row reuses it.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_my_gold, null);
            holder = new GoldViewHolder();
            holder.isInUser = contentView.findViewById(R.id.tv_gold_is_use_list);
            holder.name = contentView.findViewById(R.id.tv_gold_name_list);
            holder.time = contentView.findViewById(R.id.tv_gold_time_list);
            holder.number = contentView.findViewById(R.id.tv_gold_num_list);
            holder.mLayout = (LinearLayout) contentView.findViewById(R.id.ll_gold_item_list);
            holder.dayTime = contentView.findViewById(R.id.tv_item_gold_day_date);
            contentView.setTag(holder);
        } else {
            holder = (GoldViewHolder) contentView.getTag();
        }
        // Row 0 always shows its heading. Later rows compare with the row above, so dates "A",
        // "A", "B" give headings on rows 0 and 2 only. Every later row sets visibility in both
        // cases, so a recycled view never keeps a stale heading.
        if (i == 0) {
            holder.dayTime.setVisibility(View.VISIBLE);
            holder.dayTime.setText(list.get(i).getInsertM());
        }
        if (i > 0) {
            // getInsertM of this row must not be null, since equals is called on it.
            if (list.get(i).getInsertM().equals(list.get(i - 1).getInsertM())) {
                holder.dayTime.setVisibility(View.GONE);
            } else {
                holder.dayTime.setText(list.get(i).getInsertM());
                holder.dayTime.setVisibility(View.VISIBLE);
            }
        }
        holder.name.setText(list.get(i).getTypeValue() + "");
        // Statuses 0 to 3 pick one of four labels; any other value sets no text.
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
        holder.number.setText("+" + list.get(i).getGoldNum());

        // Statuses 0 and 3 get the highlight color, and every other value, including ones outside
        // 0 to 3, gets gray.
        if (list.get(i).getStatus() == 0 || list.get(i).getStatus() == 3) {
            holder.isInUser.setBackgroundResource(R.color.health);
        } else {
            holder.isInUser.setBackgroundResource(R.color.text_light_gray);
        }
        holder.time.setText(list.get(i).getInsertT());
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used without a null check, so setMyGoldItemClick must be called before a row is
                // tapped. Type and status are sent as decimal text, so status 3 arrives as "3".
                mMyGoldItemClick.itemClick(list.get(i), "" + list.get(i).getGoldType(), "" + list.get(i).getStatus());
            }
        });
        holder.isInUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same payload as the row tap, but sent to the listener from setMyGoldisInUser,
                // which must also be set before a tap.
                isInUsertemClick.itemClick(list.get(i), "" + list.get(i).getGoldType(), "" + list.get(i).getStatus());
            }
        });
        return contentView;
    }

    class GoldViewHolder {
        private TextView name;
        private TextView isInUser;
        private TextView time;
        private TextView number;
        private LinearLayout mLayout;
        private TextView dayTime;
    }

    public void setMyGoldItemClick(MyGoldItemClick myGoldItemClick) {
        mMyGoldItemClick = myGoldItemClick;
    }

    public void setMyGoldisInUser(MyGoldItemClick1 myGoldItemClick) {
        isInUsertemClick = myGoldItemClick;
    }

    /**
     * Both listener interfaces share one signature; having two lets the row tap and the label tap
     * go to different handlers.
     */
    public interface MyGoldItemClick {
        void itemClick(GoldListEntity.DataBean databean, String type, String status);
    }

    public interface MyGoldItemClick1 {
        void itemClick(GoldListEntity.DataBean databean, String type, String status);
    }
}
