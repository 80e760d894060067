/*
 * Shows a list of help entries from ShopDetails, each with the same icon resource, the help name
 * and its description, using the row layout passed to the constructor.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShopDetails;

import java.util.List;

public class ServiceAssuranceAdapter  extends BaseRecyclerAdapter<ShopDetails.CarHelpList> {

    private Context mContext;
    public ServiceAssuranceAdapter(List<ShopDetails.CarHelpList> list, int layoutID, Context mContext) {
        super(list, layoutID);
        this.mContext = mContext;
    }

    /**
     * The empty-string concatenation turns a null help name into the text "null" instead of
     * failing; the description is set as returned.
     */
    @Override
    void bindDate(BaseRecyclerViewHolder holder, ShopDetails.CarHelpList myAssetDto) {
        ((TextView)holder.getConvertView().findViewById(R.id.service_item_name)).setText(""+myAssetDto.getHelp_name());
        ((ImageView)holder.getConvertView().findViewById(R.id.service_item_icon)).setBackgroundResource(R.mipmap.bao);
        ((TextView)holder.getConvertView().findViewById(R.id.service_item_description)).setText(myAssetDto.getHelp_name_descript());
    }

    @Override
    void itemClick(Context context, ShopDetails.CarHelpList myAssetDto) {

    }
}
