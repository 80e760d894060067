/*
 * Lists HomeServerPage.DataBean service entries as item_sigle_menu tiles, each with an icon, a
 * name and a fixed cancel badge. onCreateViewHolder inflates a tile, and the holder caches its
 * views. onBindViewHolder fills those views and forwards taps on the tile's RelativeLayout to the
 * IMyApplicationItemClick set through setSecondItemClick.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.intelligentContract.model.HomeServerPage;

import java.util.List;

/**
 * 二级查看图标展开的adapter
 */
public class MyEditMenuAdapter extends RecyclerView.Adapter<MyEditMenuAdapter.MyApplicationAdapterViewHolder> {
    private Context mContext;
    /**
     * 数据源
     */
    private List<HomeServerPage.DataBean> mDateBeans;

    public MyEditMenuAdapter(Context context, List<HomeServerPage.DataBean> dateBeans) {
        mContext = context;
        // The list is kept by reference, so edits made by the caller show up only after the
        // adapter is notified.
        mDateBeans = dateBeans;

    }


    @Override
    public MyApplicationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyApplicationAdapterViewHolder myApplicationAdapterViewHolder = new MyApplicationAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sigle_menu, parent, false));
        return myApplicationAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(MyApplicationAdapterViewHolder holder, int position) {
        // icon_tem is passed as both drawable arguments of loadImageViewLoding.
        ImageLoader.loadImageViewLoding(mContext, mDateBeans.get(position).getServer_icon(), holder.logo, R.mipmap.icon_tem, R.mipmap.icon_tem);
        // Every tile shows the cancel badge, whatever its data.
        holder.mCutOrAdd.setImageResource(R.mipmap.icon_selected_cancle);
        holder.name.setText(mDateBeans.get(position).getServer_name());
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, so after inserts or removals without a
                // rebind it can point at a different entry; a click before setSecondItemClick
                // throws NullPointerException.
                myApplicationItemClick.secondItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDateBeans.size();
    }

    class MyApplicationAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private ImageView mCutOrAdd;
        private RelativeLayout mRelativeLayout;

        public MyApplicationAdapterViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_image_edite_sigle);
            name = (TextView) itemView.findViewById(R.id.tv_sigle_menu_name);
            mCutOrAdd = (ImageView) itemView.findViewById(R.id.iv_cancler_or_add);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item_second);
        }
    }

    /**
     * Stays null until setSecondItemClick is called.
     */
    private IMyApplicationItemClick myApplicationItemClick;

    public void setSecondItemClick(IMyApplicationItemClick itemClick) {
        this.myApplicationItemClick = itemClick;
    }

    public interface IMyApplicationItemClick {
        void secondItemClick(int position);
    }
}
