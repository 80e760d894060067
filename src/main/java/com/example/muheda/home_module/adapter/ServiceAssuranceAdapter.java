/*
 * Fills each service-assurance row of a goods detail with the help item's name and description,
 * and gives every row the same fixed icon. Views are looked up on the row view at each bind, and
 * taps do nothing.
 */
package com.example.muheda.home_module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;

import java.util.List;

public class ServiceAssuranceAdapter extends BaseRecyclerAdapter<ShopDetailDto.CarHelpList, BaseRecyclerViewHolder>
{

    private Context mContext;
    public ServiceAssuranceAdapter(List<ShopDetailDto.CarHelpList> listDate, int layoutId,Context context) {
        super(listDate, layoutId);
        this.mContext=context;
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, ShopDetailDto.CarHelpList carHelpList, int position) {
        TextView serviceName = (TextView) holder.getConvertView().findViewById(R.id.service_item_name);
        // Concatenating with an empty string always gives a String, so a null name shows as the
        // text null.
        serviceName.setText(carHelpList.getHelp_name() + "");

        ImageView serviceIcon = (ImageView) holder.getConvertView().findViewById(R.id.service_item_icon);
        // The icon is a fixed resource, so no item data changes it.
        serviceIcon.setBackgroundResource(R.mipmap.img_bao);

        TextView tvDescription = (TextView) holder.getConvertView().findViewById(R.id.service_item_description);
        tvDescription.setText(carHelpList.getHelp_name_descript());
    }

    @Override
    protected void itemClick(Context mContext, ShopDetailDto.CarHelpList carHelpList) {
    }
}
