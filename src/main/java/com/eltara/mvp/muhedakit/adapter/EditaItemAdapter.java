/*
 * Fills one package's grid of service cells with a name, an icon loaded through ImageLoader with a
 * placeholder, and a corner badge. The badge shows an add icon when homepage_server is 0 and a
 * selected icon otherwise. editAble switches a cell between a white background with the badge
 * invisible and a dark background with the badge shown. Every tap reports the cell position, the
 * row index given at construction, and the cell's URL, homepage_server value, code and name
 * through the single registered callback. That callback must be set before the first tap.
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
import com.eltara.mvp.contract.homepageContract.model.ServerPackageEntity;

import java.util.List;

public class EditaItemAdapter extends RecyclerView.Adapter<EditaItemAdapter.EditaItemAdapterViewHolder> {
    private Context mContext;
    private List<ServerPackageEntity.DataBean.ServerListBean> mDateBeans;
    private IItemSecondItemClick mIItemSecondItemClick;
    /**
     * The row index in the outer list, fixed at construction. It is sent back in each callback so
     * the listener knows which package the cell belongs to.
     */
    private int mFirstPosition;
    private boolean editAble;

    public EditaItemAdapter(Context context, List<ServerPackageEntity.DataBean.ServerListBean> dateBeans
            , int position, boolean editAble) {
        this.mContext = context;
        this.mDateBeans = dateBeans;
        this.mFirstPosition = position;
        this.editAble = editAble;
    }

    @Override
    public EditaItemAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new EditaItemAdapterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sigle_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(EditaItemAdapterViewHolder holder, final int position) {
        if (editAble) { //判断是不是编辑的布局
            // INVISIBLE keeps the badge's space, so a cell keeps the same layout in both modes.
            holder.mCutOrAdd.setVisibility(View.INVISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.color.white);
            holder.mRelativeLayout.setClickable(false);
        } else {
            holder.mCutOrAdd.setVisibility(View.VISIBLE);
            holder.mRelativeLayout.setBackgroundResource(R.color.gblack);
            holder.mRelativeLayout.setClickable(true);
        }

        // A value of 0 shows the add icon; any other value, for example 1, shows the selected
        // icon.
        if (mDateBeans.get(position).getHomepage_server() == 0) {//是否已经添加到二级菜单；
            //没有添加设置为加号
            holder.mCutOrAdd.setImageResource(R.mipmap.icon_add_menu);
        } else {
            holder.mCutOrAdd.setImageResource(R.mipmap.icon_selected_yes);
        }



        holder.name.setText(mDateBeans.get(position).getServer_name());
        // icon_tem is used both while the image loads and when loading fails.
        ImageLoader.loadImageViewLoding(mContext, mDateBeans.get(position).getServer_icon(), holder.logo, R.mipmap.icon_tem, R.mipmap.icon_tem);
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when the cell was bound. The URL, homepage_server
                // value, code and name are read from the list at tap time.
                mIItemSecondItemClick.secondItemClick(position, mFirstPosition, mDateBeans.get(position).getServer_url(),
                        mDateBeans.get(position).getHomepage_server(),
                        mDateBeans.get(position).getServer_code(),
                        mDateBeans.get(position).getServer_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDateBeans.size();
    }


    class EditaItemAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private ImageView mCutOrAdd;
        private RelativeLayout mRelativeLayout;

        public EditaItemAdapterViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_image_edite_sigle);
            name = itemView.findViewById(R.id.tv_sigle_menu_name);
            mCutOrAdd = itemView.findViewById(R.id.iv_cancler_or_add);//判断要不要添加到二级菜单的标记；
            mRelativeLayout = itemView.findViewById(R.id.ll_item_second);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setSecondItemClick(IItemSecondItemClick mIItemSecondItemClick) {
        this.mIItemSecondItemClick = mIItemSecondItemClick;
    }

    public interface IItemSecondItemClick {
        void secondItemClick(int secondPosition, int firstPosition, String serverURl,
                             int code, String serverCode, String serverName);
    }

}
