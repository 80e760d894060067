/*
 * Shows score records, each row with a type badge, a name, a signed value, a time and an optional
 * month header, and opens a detail screen on click. Each holder records the layout's default
 * texts, colours and badge background when it is created. bindDate restores those before applying
 * overrides for the record, so a recycled row never keeps another record's styling.
 */
package com.eltara.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.eltara.data.R;
import com.eltara.data.contract.model.DataDetail.DataDetailDto;
import com.eltara.data.contract.view.activity.DataDetailsActivity;

public class DataListsAdapter extends BaseRecyclerAdapter<DataDetailDto.DataDetailBean.DetailBean, DataListsAdapter.ViewHolder> {


    /**
     * Taken from the first holder's item view. bindDate reads colours through it, which works
     * because holders are created before they are bound.
     */
    private Context context;

    public DataListsAdapter(int mLayoutId) {
        super(null, mLayoutId);
    }

    @Override
    protected DataListsAdapter.ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new DataListsAdapter.ViewHolder(itemView, String.valueOf(viewType));
    }

    @Override
    protected void bindDate(DataListsAdapter.ViewHolder holder, DataDetailDto.DataDetailBean.DetailBean data, int position) {
        // Resets every field to the layout defaults first; without this, a reused row could keep a
        // previous record's name, colour or badge.
        holder.tvValue.setText(data.getScoreCount());
        holder.tvName.setText(holder.defaultName);
        holder.tvValue.setTextColor(holder.defaultValueColors);
        holder.tvType.setText(holder.defaultType);
        holder.tvType.setTextColor(holder.defaultTypeColors);
        holder.tvType.setBackgroundDrawable(holder.defaultTypeBackground);
        if(TextUtils.isEmpty(data.getTitleMonth())){
            holder.tvTile.setVisibility(View.GONE);
        }else{
            holder.tvTile.setVisibility(View.VISIBLE);
            holder.tvTile.setText(data.getTitleMonth());
        }

        // The score is parsed as a float at each check, so a blank or non-numeric score makes
        // parseFloat throw. A positive score gets the purchase name, the highlight colour and a
        // plus sign, e.g. "12.5" shows "+12.5". A score of 0 keeps every default.
        if(Float.parseFloat(data.getScoreCount())>0){//进账
            holder.tvName.setText("设备购买");
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.color_fe4274));
            holder.tvValue.setText("+"+data.getScoreCount());
        }
        // The type sets the badge. Only a negative score also renames the row and switches to the
        // outflow colour, so a positive public record keeps the purchase name set above.
        if("public".equals(data.getScoreType())) {//类型
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_F76D31));
            holder.tvType.setBackgroundResource(R.drawable.bg_activity_data_details_bg_common);
            holder.tvType.setText("公共");
            if(Float.parseFloat(data.getScoreCount())<0){//流出
                holder.tvName.setText("公共兑换");
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.color_30dcd6));
            }
        }
        // E.g. a business record scored "-5" shows the business badge, the data-purchase name and
        // "-5" in the outflow colour. Any other type string keeps the default badge.
        if("business".equals(data.getScoreType())){//类型
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_4385F5));
            holder.tvType.setBackgroundResource(R.drawable.bg_activity_data_details_bg_business);
            holder.tvType.setText("商业");
            if(Float.parseFloat(data.getScoreCount())<0){//流出
                holder.tvName.setText("数据购买");
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.color_30dcd6));
            }
        }

        holder.tvTime.setText(data.getCreateTime());
    }

    @Override
    protected void itemClick(Context context, DataDetailDto.DataDetailBean.DetailBean data) {
        // Casts the click context to Activity and passes the whole record to the detail screen
        // under the key "data".
        IntentToActivity.skipActivity((Activity) context, DataDetailsActivity.class, new Object[][]{{"data", data}});
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvType,tvName,tvTime,tvValue,tvTile;
        private CharSequence defaultName,defaultType;
        private ColorStateList defaultValueColors,defaultTypeColors;
        private Drawable defaultTypeBackground;

        public ViewHolder(View itemView, String viewType) {
            super(itemView);
            initView(itemView, viewType);
        }

        private void initView(View itemView, String viewType) {
            if (context == null) {
                context = itemView.getContext();
            }
            tvType = itemView.findViewById(R.id.tv_type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvTile = itemView.findViewById(R.id.tv_title);
            defaultName = tvName.getText();
            defaultType = tvType.getText();
            defaultValueColors = tvValue.getTextColors();
            defaultTypeColors = tvType.getTextColors();
            defaultTypeBackground = tvType.getBackground();
        }

    }

}
