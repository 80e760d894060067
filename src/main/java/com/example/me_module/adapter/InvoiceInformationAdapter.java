/*
 * Shows invoice sections in one list, each row holding a StateView that swaps in a view class
 * picked by the item's tag. The tag-to-class table is filled once in the constructor;
 * getItemViewType parses the item's mViewTag into an int, the view holder turns that int back into
 * a string to set up its StateView, and bindDate repeats the lookup to pass the item's data. Rows
 * start empty, since the base list is given null.
 */
package com.example.me_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.me_module.R;
import com.example.me_module.contract.model.invoice.InvoiceDto;
import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.example.me_module.contract.view.assembly.InvoiceInformationCommon;
import com.example.me_module.contract.view.assembly.InvoiceInformationDetails;
import com.example.me_module.contract.view.assembly.InvoiceInformationEmpty;
import com.example.me_module.contract.view.assembly.InvoiceInformationThreeType;
import com.example.me_module.contract.view.assembly.InvoiceInformationTitle;
import com.example.me_module.contract.view.assembly.InvoiceInformationWait;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;

import java.util.HashMap;

public class InvoiceInformationAdapter extends BaseRecyclerAdapter<InvoiceTagDto, InvoiceInformationAdapter.ViewHolder> {
    private HashMap<String, Class> configViewMap = new HashMap<>();

    public InvoiceInformationAdapter(int layoutId) {
        super(null, layoutId);
        initConfigViewMap();
    }

    private void initConfigViewMap() {
        configViewMap.put(InvoiceDto.TAG_THREE_TYPE, InvoiceInformationThreeType.class);
        configViewMap.put(InvoiceDto.TAG_COMMON, InvoiceInformationCommon.class);
        configViewMap.put(InvoiceDto.TAG_DETAILS, InvoiceInformationDetails.class);
        configViewMap.put(InvoiceDto.TAG_EMPTY, InvoiceInformationEmpty.class);
        configViewMap.put(InvoiceDto.TAG_TITLE, InvoiceInformationTitle.class);
        configViewMap.put(InvoiceDto.TAG_WAIT, InvoiceInformationWait.class);
    }

    @Override
    public int getItemViewType(int position) {
        int viewTag;
        // With no items, or a tag that is not an integer (including null, which Integer.valueOf
        // rejects), the base class's type is used instead.
        if (list == null || list.size() == 0) {
            viewTag = super.getItemViewType(position);
        } else {
            try {
                viewTag = Integer.valueOf(list.get(position).getmViewTag());
            } catch (Exception e) {
                viewTag = super.getItemViewType(position);
            }
        }
        return viewTag;
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        // The type goes back to a string key, so only tags whose decimal text survives the round
        // trip find their class; a tag of "07" would parse to 7 and look up "7".
        return new ViewHolder(itemView, String.valueOf(viewType));
    }

    @Override
    protected void bindDate(ViewHolder holder, InvoiceTagDto tagDto, int Position) {
        // The type is recomputed from the position so the same key that built the holder is used
        // to bind this item's data.
        holder.mStateView.setData(String.valueOf(getItemViewType(Position)), configViewMap, tagDto);
    }

    @Override
    protected void itemClick(Context context, InvoiceTagDto tagDto) {

    }

    /**
     * Kept as an inner class so it can hand the adapter's configViewMap to its StateView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private StateView mStateView;

        public ViewHolder(View itemView, String type) {
            super(itemView);
            initView(itemView, type);
        }

        private void initView(View itemView, String type) {
            mStateView = (StateView) itemView.findViewById(R.id.sv_data);
            mStateView.setData(type, configViewMap);
        }
    }
}
