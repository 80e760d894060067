/*
 * Shows the user's own services, each with its icon, name and a fixed cancel mark. Clicks go
 * through the row's RelativeLayout, which reports the bound position to IMyApplicationItemClick.
 * itemClick is left empty, so the base adapter's click path does nothing here. The listener is
 * called without a null check and must be set with setSecondItemClick before any row is clicked.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class MyServersAdapter extends BaseRecyclerAdapter<ViewMyServicesDto.MyService,MyServersAdapter.MyApplicationAdapterViewHolder> {
    private Context mContext;
    /**
     * This is the same list handed to the base adapter; bindDate reads items from it by position
     * rather than using the bean argument.
     */
    private List<ViewMyServicesDto.MyService> mDateBeans;

    public MyServersAdapter(Context context, List<ViewMyServicesDto.MyService> dateBeans) {
        super(dateBeans, R.layout.item_my_servers);
        mContext = context;
        mDateBeans = dateBeans;
    }

    @Override
    protected MyApplicationAdapterViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return new MyApplicationAdapterViewHolder(itemView);
    }

    @Override
    protected void bindDate(MyApplicationAdapterViewHolder holder, ViewMyServicesDto.MyService myService, final int position) {
        // icon_tem is passed as both extra image resources to ImageLoader, alongside the server
        // icon URL.
        ImageLoader.loadImageViewLoding(mContext, mDateBeans.get(position).getServer_icon(), holder.logo, R.mipmap.icon_tem, R.mipmap.icon_tem);
        // Every row gets the cancel icon, whatever the service.
        holder.mCutOrAdd.setImageResource(R.mipmap.icon_selected_cancle);
        holder.name.setText(mDateBeans.get(position).getServer_name());
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so if the list changes without a
                // rebind it can point at a different service.
                myApplicationItemClick.secondItemClick(position);
            }
        });
    }

    @Override
    protected void itemClick(Context view, ViewMyServicesDto.MyService myService) {

    }


    class MyApplicationAdapterViewHolder extends  RecyclerView.ViewHolder{

        private ImageView logo, mCutOrAdd;
        private TextView name;
        private RelativeLayout mRelativeLayout;

        public MyApplicationAdapterViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_image_edite_sigle);
            name = (TextView) itemView.findViewById(R.id.tv_sigle_menu_name);
            mCutOrAdd = (ImageView) itemView.findViewById(R.id.iv_cancler_or_add);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item_second);
        }
        
    }
    private IMyApplicationItemClick myApplicationItemClick;

    /*单击*/
    public interface IMyApplicationItemClick {
        void secondItemClick(int position);

    }

    public void setSecondItemClick(IMyApplicationItemClick myApplicationItemClick) {
        this.myApplicationItemClick = myApplicationItemClick;
    }
}
