/*
 * Shows marketplace floors, each a large image above a horizontal nested list of at most six goods
 * handled by ServiceFloorItemsAdapter. Taps on the image go to IFloorBigImgClick with the floor
 * id. Taps inside the nested list come back through IFloorSecondListener and are passed on to
 * IFloorFirstListener with both positions and the floor id. Both listeners must be set before the
 * user taps. The static isClick and clickPos remember which floor was tapped, so that floor's
 * nested list can scroll to its end when it is next bound.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.Market_Entity;

import java.util.List;

public class ServiceFloorAdapter extends RecyclerView.Adapter<ServiceFloorAdapter.ServiceFloorViewHolder> {

    private Context mContext;
    private List<Market_Entity.FloorListBean> serviceFloorList;
    /**
     * Both fields are overwritten on every bind, so they hold only the most recently bound row's
     * nested list and adapter.
     */
    private ServiceFloorItemsAdapter mServiceFloorItemsAdapter;
    private RecyclerView mItemsRecy;

    private IFloorFirstListener mIFloorFirstListener;
    private IFloorBigImgClick mIFloorBigImgClick;

    public interface IFloorFirstListener {
        void onFirstFloorClick(int firstFloorPosition, int secondFloorPosition, boolean isEnd, int secondId);
    }

    public void setIFloorFirstListener(IFloorFirstListener mIFloorFirstListener) {
        this.mIFloorFirstListener = mIFloorFirstListener;
    }

    public void setIFloorBigImgClick(IFloorBigImgClick mIFloorBigImgClick) {
        this.mIFloorBigImgClick = mIFloorBigImgClick;
    }

    /**
     * Static, so this pending-scroll flag and floor position are shared by every instance of this
     * adapter.
     */
    private static boolean isClick = false;
    /**
     * Holds the tapped floor's position as a string. It starts at, and is reset to, a value that
     * no bind here matches unless the floor list is that long.
     */
    private static String clickPos = String.valueOf(10092);

    public ServiceFloorAdapter(Context mContext, List<Market_Entity.FloorListBean> serviceFloorList) {
        super();
        this.mContext = mContext;
        this.serviceFloorList = serviceFloorList;
    }

    @Override
    public ServiceFloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceFloorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_floor, parent, false));
    }

    @Override
    public void onBindViewHolder(final ServiceFloorViewHolder holder, final int position) {

        Glide.with(mContext).load(serviceFloorList.get(position).getImg()).into(holder.bigIv);
        holder.bigIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIFloorBigImgClick.onBigImageClick(serviceFloorList.get(position).getId());
            }
        });

        // A new layout manager and a new nested adapter are built on every bind, so a recycled row
        // never keeps another floor's goods.
        mItemsRecy = holder.serviceFloorItems;
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mItemsRecy.setLayoutManager(mLinearLayoutManager);
        int secondFloorSize = serviceFloorList.get(position).getGoodsList().size();
        // The nested list is capped at six. A floor with 9 goods shows subList(0, 6), a view of
        // the first six. A floor with 4 shows all four.
        if (secondFloorSize > 6) {
            mServiceFloorItemsAdapter = new ServiceFloorItemsAdapter(mContext, serviceFloorList.get(position).getGoodsList().subList(0, 6));
        } else {
            mServiceFloorItemsAdapter = new ServiceFloorItemsAdapter(mContext, serviceFloorList.get(position).getGoodsList());
        }
        mItemsRecy.setAdapter(mServiceFloorItemsAdapter);
        // Runs once after a nested tap. For example, after a tap in floor 2, the next bind of
        // position 2 scrolls to the last shown item and then clears both statics, so later binds
        // do not scroll.
        if (isClick && String.valueOf(position).equals(clickPos)) {
            mItemsRecy.scrollToPosition(mServiceFloorItemsAdapter.getItemCount() - 1);
            isClick = false;
            clickPos = String.valueOf(10092);
        }
        mServiceFloorItemsAdapter.setIFloorSecondListener(new ServiceFloorItemsAdapter.IFloorSecondListener() {
            @Override
            public void floorSecondClick(int secondPoition, boolean isEnd) {
                // Records the floor before notifying, so the scroll applies if the listener causes
                // this floor to be rebound.
                isClick = true;
                clickPos = String.valueOf(position);
                mIFloorFirstListener.onFirstFloorClick(position, secondPoition, isEnd,
                        serviceFloorList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceFloorList.size();
    }

    class ServiceFloorViewHolder extends RecyclerView.ViewHolder {
        private ImageView bigIv;
        private RecyclerView serviceFloorItems;
        private TextView showMore;

        public ServiceFloorViewHolder(View itemView) {
            super(itemView);
            bigIv = (ImageView) itemView.findViewById(R.id.iv_service_big_iv);
            serviceFloorItems = (RecyclerView) itemView.findViewById(R.id.rv_service_floor_items);
            showMore = (TextView) itemView.findViewById(R.id.tv_show_more_service_floor_items);
        }
    }

    public interface IFloorBigImgClick {
        void onBigImageClick(int serviceBigImgId);
    }

}
