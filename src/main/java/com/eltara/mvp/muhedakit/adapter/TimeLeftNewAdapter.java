/*
 * Shows a card's service types as read-only rows with picture, name and remaining count, loading
 * the picture with Glide. With more than three items the list starts collapsed to three rows. The
 * toggle drawn on the last shown row flips isLess and calls footClick on the footer listener, so
 * setiFooterClickLinister must be called before a toggle can be tapped. The list passed in is kept
 * as is, not copied.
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
import com.eltara.mvp.contract.homepageContract.model.CardDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class TimeLeftNewAdapter extends RecyclerView.Adapter<TimeLeftNewAdapter.TimeLeftShowCaseViewHolder>{
    private static final String TAG = "TimeLeftShowAdapter";

    private List<CardDetailEntity.DataBean.ServeCardServiceTypeListBean> list = new ArrayList<>();
    private Context context;

    public TimeLeftNewAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TimeLeftShowCaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLeftShowCaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_pull, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeLeftShowCaseViewHolder holder, int position) {
        // Hiding the toggle first resets recycled rows, since only the toggle row is made visible
        // below.
        holder.mShowMoreOrLess.setVisibility(View.GONE);
        // Example: with 5 items the toggle sits on index 2 with the down icon while collapsed, and
        // on index 4 with the up icon once expanded.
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
            // Hiding the toggle right away keeps it off the wrong row until rows are bound again
            // under the new isLess value.
            @Override
            public void onClick(View v) {
                //做伸缩避免显示
                holder.mShowMoreOrLess.setVisibility(View.GONE);
                isLess = !isLess;
                iFooterClickLinister.footClick();
            }
        });
        // Shows "x" plus the remaining count, with a space and the free marker when
        // isServiceTypeIsFree is true. Example: 4 remaining on a free item gives "x4" followed by
        // the marker.
        holder.number.setText("x" + list.get(position).getServiceTypeSurplusNumber() + (list.get(position).isServiceTypeIsFree()?" (赠)":""));
        holder.name.setText(list.get(position).getServiceTypeName());
        Glide.with(context).load(list.get(position).getServiceTypePic()).into(holder.imageView);

    }

    //是否要大于3个
    private boolean isLess = true;

    @Override
    public int getItemCount() {
        // More than three items gives 3 rows while collapsed and the full size when expanded.
        // Three or fewer are always all shown.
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

    private IServiceDetailFooterClickLinister iFooterClickLinister;
    /**
     * onClick calls this listener with no null check, so it has to be set before the user can tap
     * the toggle.
     */
    public void setiFooterClickLinister(IServiceDetailFooterClickLinister iFooterClickLinister){
        this.iFooterClickLinister = iFooterClickLinister;
    }
    public interface IServiceDetailFooterClickLinister{
        void footClick();
    }
}
