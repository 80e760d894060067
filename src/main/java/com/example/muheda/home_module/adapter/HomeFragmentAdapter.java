/*
 * Renders the home screen as a list of sections, each drawn by a StateView that is given a tag and
 * a map from tags to component classes. The tag is each TagDto's view tag parsed as an integer and
 * used as the RecyclerView view type, so holders are created per section kind. The same map
 * reaches the StateView twice: once with the tag when the holder is built, and again on every bind
 * together with the row's TagDto. The list starts as null.
 */
package com.example.muheda.home_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.assembly.HomeDataIntroduce;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentAdvertising;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentFloor;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentInterr;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentMore;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentService;
import com.example.muheda.home_module.contract.view.assembly.HomeFragmentSubsidy;
import com.example.muheda.home_module.contract.view.assembly.HomeShopIntroduce;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.config.TagDto;

import java.util.HashMap;

public class HomeFragmentAdapter extends BaseRecyclerAdapter<TagDto, HomeFragmentAdapter.ViewHolder> {
    /**
     * Filled once in the constructor with HomeDto section keys. Every StateView receives it
     * alongside the view type in string form.
     */
    private HashMap<String, Class> configViewMap=new HashMap<>();


    public HomeFragmentAdapter(int itemLayout) {
        super(null, itemLayout);
        initConfigViewMap();
    }

    private void initConfigViewMap() {
        configViewMap.put(HomeDto.ADVERTISING, HomeFragmentAdvertising.class);
        configViewMap.put(HomeDto.INTRODUCE, HomeShopIntroduce.class);
        configViewMap.put(HomeDto.SUBSIDY, HomeFragmentSubsidy.class);
        configViewMap.put(HomeDto.FLOOR, HomeFragmentFloor.class);
        configViewMap.put(HomeDto.MORE, HomeFragmentMore.class);
        configViewMap.put(HomeDto.DATA_INTRODUCE, HomeDataIntroduce.class);
        configViewMap.put(HomeDto.SERVICE, HomeFragmentService.class);
        configViewMap.put(HomeDto.INTERR, HomeFragmentInterr.class);
    }

    @Override
    public int getItemViewType(int position) {
        int value;
        // An empty list, or any failure while reading or parsing the tag, falls back to the base
        // type. For example, tag "3" gives type 3, while a non-numeric tag throws and the base
        // value is used.
        if(this.list == null || this.list.size() == 0) {
            value = super.getItemViewType(position);
        } else {
            try {
                value = Integer.valueOf(this.list.get(position).getmViewTag());
            } catch (Exception e) {
                value = super.getItemViewType(position);
            }
        }
        return value;
    }

    @Override
    protected ViewHolder createMHDViewHolder(Context mContext, View view, int viewType) {
        // The view type is turned back into a string so that the holder's StateView is prepared
        // for this section kind before any data arrives.
        return new ViewHolder(view,String.valueOf(viewType));
    }

    @Override
    protected void bindDate(ViewHolder holder, TagDto  tagEntity, int position) {
        // The type is recomputed from the position, so this string matches the one used when the
        // holder was created.
        holder.mStateView.setData(String.valueOf(getItemViewType(position)),configViewMap,tagEntity);
    }

    @Override
    protected void itemClick(Context context, TagDto tagEntity) {}

    class ViewHolder extends RecyclerView.ViewHolder{

        private StateView mStateView;

        public ViewHolder(View itemView,String viewTag) {
            super(itemView);
            initView(itemView,viewTag);
        }

        private void initView(View itemView,String viewTag) {
            mStateView = (StateView) itemView.findViewById(R.id.sv_data);
            // configViewMap here is the outer adapter's field, which the inner, non-static
            // ViewHolder can read.
            mStateView.setData(viewTag,configViewMap);
        }
    }
}
