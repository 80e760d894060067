/*
 * Lists a card's service items in one of two row styles chosen by the type string given at
 * construction. "ONE" gives a read-only row with picture, name and remaining count. Any other
 * value gives a selectable row where plus and minus buttons change a select_count stored back into
 * each CardEntity. Both styles share the isLess flag: with more than three items only three rows
 * are counted while it is true, and the toggle on the last shown row flips it and calls
 * IMoreOrLessListener.moreOrless. That listener must be set before any toggle is tapped. The list
 * passed in is kept and exposed through getList, so selected counts can be read back from it.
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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.CardEntity;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //单次 代码复用
    private static final String ONE_TYPE = "ONE";
    private static final String TWO_TYPE = "TWO";
    private Context context;
    private List<CardEntity> list = new ArrayList<>();
    /**
     * Compared with ONE_TYPE in getItemViewType, so every row of one adapter uses the same style.
     */
    private String type;
    private static final int ONE = 1;
    private static final int TWO = 2;
    private ICustomServiceListener iCustomServiceListener;

    private IMoreOrLessListener iMoreOrLessListener; // 三项 全部监听
    public TimeLeftAdapter(Context context, List list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }
    /**
     * Returns the same list the buttons write into, so it carries the current select_count of each
     * item.
     */
    public List<CardEntity> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, which returns only ONE or TWO.
        switch (viewType) {
            case ONE:
                holder = new TimeLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cards_pull, parent, false));
                break;
            case TWO:
                holder = new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_card, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the binder by holder class, matching the layout chosen in onCreateViewHolder.
        if (holder instanceof TimeLeftViewHolder) {
            initTimeHolder((TimeLeftViewHolder) holder, position);
        } else
            initCustomHolder((CustomViewHolder) holder, position);
    }

    /**
     * Binds a custom-service row: the name, a selected count with minus and plus buttons capped at
     * the remaining number, and the toggle. With more than three items the toggle goes on index 2
     * while collapsed and on list.size()-1 while expanded.
     */
    private void initCustomHolder(CustomViewHolder holder, int position) {
        //显示移动

        if (list.size() > 3 && position == (isLess ? 2 : list.size() - 1)) {
            holder.customImg.setVisibility(View.VISIBLE);
            if (isLess) {
                holder.customImg.setBackgroundResource(R.mipmap.icon_down);
            } else {
                holder.customImg.setBackgroundResource(R.mipmap.icon_up);
            }
        } else {
            holder.customImg.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it captures this row's holder. After the flip
        // the toggle hides itself, and it shows up again on whichever row is last once rows are
        // bound again.
        holder.customImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做伸缩避免显示
                holder.customImg.setVisibility(View.GONE);
                isLess = !isLess;
                iMoreOrLessListener.moreOrless();
            }
        });
        holder.customName.setText(list.get(position).getServiceTypeName());
        // The count shown is the item's own select_count, so a recycled holder keeps no other
        // row's count; "0" hides the number and the minus button.
        holder.customNum.setText(list.get(position).getSelect_count());
        if (holder.customNum.getText().toString().equals("0")) {
            holder.customNum.setVisibility(View.GONE);
            holder.customDown.setVisibility(View.GONE);
        } else {
            holder.customNum.setVisibility(View.VISIBLE);
            holder.customDown.setVisibility(View.VISIBLE);
        }


        holder.customDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the shown text, not from the item. Example: a shown "2"
                // becomes "1" and is stored as select_count "1". At 0 the number and the minus
                // button are hidden.
                int count = Integer.parseInt(holder.customNum.getText().toString());
                count--;
                holder.customNum.setText(count < 0 ? "0" : count + "");
                if (count == 0){
                    holder.customDown.setVisibility(View.GONE);
                    holder.customNum.setVisibility(View.GONE);
                }else {
                    holder.customNum.setVisibility(View.VISIBLE);
                    holder.customDown.setVisibility(View.VISIBLE);
                }
                // Writing the count back into the item lets getList and later binds of this
                // position see it.
                list.get(position).setSelect_count(count + "");
            }
        });
        holder.customUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(holder.customNum.getText().toString());
                // max is the item's remaining service count, and either parse throws
                // NumberFormatException on text that is not an integer. When the shown count
                // already equals max, only a toast appears. Example: with max 3, taps from 0 give
                // 1, 2 and 3, and a fourth tap only shows the toast.
                int max = Integer.parseInt(list.get(position).getServiceTypeSurplusNumber());
                if (count == max) {
                    CommonUtil.toast(context, "已超过剩余服务次数");
                } else {
                    count++;
                    if (count == 0) {
                        holder.customNum.setVisibility(View.GONE);
                        holder.customDown.setVisibility(View.GONE);
                    } else {
                        holder.customNum.setVisibility(View.VISIBLE);
                        holder.customDown.setVisibility(View.VISIBLE);
                    }
                    list.get(position).setSelect_count(count + "");
                    // The shown text is capped at the remaining number, while the stored
                    // select_count is the incremented value.
                    holder.customNum.setText(count > Integer.parseInt(list.get(position).getServiceTypeSurplusNumber()) ? list.get(position).getServiceTypeSurplusNumber() : count + "");
                }
            }
        });
    }

    /**
     * Binds a read-only service row. The toggle placement and click handling follow the same rule
     * as initCustomHolder.
     */
    private void initTimeHolder(TimeLeftViewHolder holder, int position) {
        //显示移动
        if (list.size() > 3 && position == (isLess ? 2 : list.size() - 1)) {
            holder.mShowLessOrMore.setVisibility(View.VISIBLE);
            if (isLess) {
                holder.mShowLessOrMore.setBackgroundResource(R.mipmap.icon_down);
            } else {
                holder.mShowLessOrMore.setBackgroundResource(R.mipmap.icon_up);
            }
        } else {
            holder.mShowLessOrMore.setVisibility(View.GONE);
        }


        //展示更多
        holder.mShowLessOrMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做伸缩避免显示
                holder.mShowLessOrMore.setVisibility(View.GONE);
                isLess = !isLess;
                iMoreOrLessListener.moreOrless();
            }
        });
        holder.name.setText(list.get(position).getServiceTypeName());
        // The text is "x" plus the remaining count, with the free marker appended only when the
        // free flag is the string "true". Example: 5 remaining on a free item gives "x5" followed
        // by the marker.
        holder.number.setText(String.format(Locale.CHINA, "x%s" + ("true".equals(list.get(position).getServiceTypeIsFree())?"(赠)":""), list.get(position).getServiceTypeSurplusNumber()));
        //赠送服务就多加哥标记既可以了
        String imagepath = list.get(position).getServiceTypePic();
        // The ImageView's tag holds the URL last requested for it, so a recycled row with the same
        // picture skips the reload. An empty path leaves whatever image the recycled view already
        // shows.
        if (!Common.isEmpty(imagepath) && !imagepath.equals(holder.imageView.getTag())) {
            holder.imageView.setTag(imagepath);
            ImageLoader.getInstance().displayImage(imagepath, holder.imageView, CommonUtil.options,
                    new AnimateFirstDisplayListener(holder.imageView, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one adapter never mixes the two row styles.
        return type.equals(ONE_TYPE) ? ONE : TWO;
    }

    //是否要大于3个
    private boolean isLess = true;

    @Override
    public int getItemCount() {
        // With more than three items the count is 3 while collapsed and the full size while
        // expanded. Example: 5 items give 3, then 5 after one toggle. Lists of three or fewer are
        // always shown in full.
        int count = list.size();
        if (count > 3) {
            count = isLess ? 3 : list.size();
        }
        return count;
    }

    public static class TimeLeftViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView name, number;
        private LinearLayout mShowLessOrMore;

        public TimeLeftViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
            name = (TextView) itemView.findViewById(R.id.tv_item_name);
            number = (TextView) itemView.findViewById(R.id.tv_item_num);
            mShowLessOrMore = (LinearLayout) itemView.findViewById(R.id.iv_re_show_less_more);
        }
    }

    /**
     * customImg is the expand or collapse toggle, and customDown and customUp lower and raise the
     * selected count.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView customName, customNum;
        private ImageView customImg, customDown, customUp;

        public CustomViewHolder(View itemView) {
            super(itemView);
            //充值显示
            customImg = (ImageView) itemView.findViewById(R.id.iv_custom_view);
            customDown = (ImageView) itemView.findViewById(R.id.tv_custom_down);
            customName = (TextView) itemView.findViewById(R.id.tv_item_custom_name);
            customNum = (TextView) itemView.findViewById(R.id.tv_item_custom_num);
            customUp = (ImageView) itemView.findViewById(R.id.tv_custom_up);
        }
    }

    //监听 定制服务是否展开收起
    public void setiCustomServiceListener(ICustomServiceListener iCustomServiceListener) {
        this.iCustomServiceListener = iCustomServiceListener;
    }

    public interface ICustomServiceListener {
        void customMoreOrLess();
    }

    // 定制服务
    public void setIMoreOrLessListener(IMoreOrLessListener listener) {
        iMoreOrLessListener = listener;
    }

    /**
     * Called after either row style flips isLess. getItemCount and the toggle position show the
     * new state only once the RecyclerView is notified of a change and rebinds.
     */
    public interface IMoreOrLessListener {
        void moreOrless();
    }
}
