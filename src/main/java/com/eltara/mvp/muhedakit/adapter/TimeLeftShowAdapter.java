/*
 * Shows a card's service types from CardSortEntity as read-only rows with picture, name and
 * remaining count, with the same rule for collapsing beyond three items as the other card
 * adapters. The collapsed state is held in isLess. It can be set from outside through lessOrMore,
 * and a toggle tap flips it and reports the new value to IFooterClickLinister.clickFoot. The list
 * passed in is kept, not copied.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.interfaces.IServiceCardShowMoreOrLessListener;
import com.eltara.mvp.contract.homepageContract.model.CardSortEntity;

import java.util.ArrayList;
import java.util.List;

//便捷服务
public class TimeLeftShowAdapter extends RecyclerView.Adapter<TimeLeftShowAdapter.TimeLeftShowCaseViewHolder> implements IServiceCardShowMoreOrLessListener {

    private static final String TAG = "TimeLeftShowAdapter";

    private List<CardSortEntity.DataBean.ServeCardServiceTypeListBean> list = new ArrayList<>();

    private Context context;

    public TimeLeftShowAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TimeLeftShowCaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLeftShowCaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_pull, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeLeftShowCaseViewHolder holder, int position) {
        // Resetting to hidden first clears the toggle from recycled rows. Only the row at index 2
        // (collapsed) or the last index (expanded) turns it back on.
        holder.mShowMoreOrLess.setVisibility(View.GONE);
        // Example: with 6 items the toggle shows the down icon on index 2 while collapsed, and the
        // up icon on index 5 once expanded.
        if (list.size() > 3 && position == (isLess ? 2 : list.size() - 1)) {
            holder.mShowMoreOrLess.setVisibility(View.VISIBLE);
            if (isLess) {
                holder.mShowMoreOrLess.setBackgroundResource(R.mipmap.icon_down);
            } else {
                holder.mShowMoreOrLess.setBackgroundResource(R.mipmap.icon_up);
            }
        }

        //展示更多
        holder.mShowMoreOrLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做伸缩避免显示
                holder.mShowMoreOrLess.setVisibility(View.GONE);
                isLess = !isLess;
                // Passes true right after collapsing and false right after expanding. The listener
                // must already be set, since it is called with no null check.
                iFooterClickLinister.clickFoot(isLess);
            }
        });
        // The count text is "x" plus the remaining number, with a space and the free marker
        // appended for free items.
        holder.number.setText("x" + list.get(position).getServiceTypeSurplusNumber() + (list.get(position).isServiceTypeIsFree()?" (赠)":""));
        holder.name.setText(list.get(position).getServiceTypeName());
        Glide.with(context).load(list.get(position).getServiceTypePic()).into(holder.imageView);

    }

    //是否要大于3个
    private boolean isLess = true;

    @Override
    public int getItemCount() {
        // Returns 3 when there are more than three items and isLess is true, and the full size in
        // every other case.
        int count = list.size();
        if (count > 3) {
            count = isLess ? 3 : list.size();
        }
        return count;
    }

    public static class TimeLeftShowCaseViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView name,number;
        private LinearLayout mShowMoreOrLess;
        public TimeLeftShowCaseViewHolder(View itemView) {
            super(itemView);
            imageView  = (ImageView) itemView.findViewById(R.id.iv_item_image);
            name  = (TextView) itemView.findViewById(R.id.tv_item_name);
            number = (TextView) itemView.findViewById(R.id.tv_item_num);
            mShowMoreOrLess = (LinearLayout) itemView.findViewById(R.id.iv_re_show_less_more);

        }
    }

    @Override
    public void lessOrMore(boolean lessMore) {
        isLess = lessMore;
    }

    private IFooterClickLinister iFooterClickLinister;
    public void setFooterClickLinister(IFooterClickLinister iFooterClickLinister){
        this.iFooterClickLinister = iFooterClickLinister;
    }
    public interface IFooterClickLinister{
        void clickFoot(boolean lessMore);
    }
}
