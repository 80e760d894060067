/*
 * Shows a list of server entries as rows of item_servers_edit, each with an icon loaded by
 * ImageLoader, a name and a badge. The editAble flag given at construction sets the badge's
 * visibility and the row background, and each bean's homepage_server value picks the badge image.
 * A tap on a row forwards that row's index, the constructor's position and the bean's url,
 * homepage flag, code and name to the IItemSecondItemClick registered through setSecondItemClick.
 * That listener must be set before rows are tapped.
 */
package com.example.muheda.intelligent_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class ServerEditAdapter extends BaseRecyclerAdapter<DriveMoreDto.DataBean.ServerListBean, ServerEditAdapter.EditaItemAdapterViewHolder> {
    private Context mContext;
    /**
     * The same list is handed to the base class, and binding, clicks and getItemCount all read it,
     * so its size and order decide the rows.
     */
    private List<DriveMoreDto.DataBean.ServerListBean> mDateBeans;
    private IItemSecondItemClick mIItemSecondItemClick;
    /**
     * Passed unchanged as the second argument of every click callback.
     */
    private int mFirstPosition;
    private boolean editAble;

    public ServerEditAdapter(Context mContext, List<DriveMoreDto.DataBean.ServerListBean> userBeanList, int position, boolean editAble) {
        super(userBeanList, R.layout.item_servers_edit);
        this.mContext = mContext;
        this.mDateBeans = userBeanList;
        this.mFirstPosition = position;
        this.editAble = editAble;
    }
    @Override
    protected EditaItemAdapterViewHolder createMHDViewHolder(Context context, View convertView, int viewType) {
        return new EditaItemAdapterViewHolder(convertView);
    }

    /**
     * Left empty, since row taps reach the caller through the listener set in bindDate.
     */
    @Override
    protected void itemClick(Context context, DriveMoreDto.DataBean.ServerListBean itemBean) {

    }

    @Override
    protected void bindDate(EditaItemAdapterViewHolder myHolder, DriveMoreDto.DataBean.ServerListBean itemBean, final int position) {
        // True hides the badge on a white background (INVISIBLE keeps its space), while false
        // shows it on gblack.
        if (editAble){
            myHolder.mCutOrAdd.setVisibility(View.INVISIBLE);
            myHolder.mRelativeLayout.setBackgroundResource(R.color.white);
            myHolder.mRelativeLayout.setClickable(false);
        }else{
            myHolder.mCutOrAdd.setVisibility(View.VISIBLE);
            myHolder.mRelativeLayout.setBackgroundResource(R.color.gblack);
            myHolder.mRelativeLayout.setClickable(true);
        }
        // Example: homepage_server 0 shows the add icon, and 1 or any other value shows the
        // selected icon.
        if (mDateBeans.get(position).getHomepage_server() == 0) {
            myHolder.mCutOrAdd.setImageResource(R.mipmap.intelligent_icon_add_menu);
        } else {
            myHolder.mCutOrAdd.setImageResource(R.mipmap.icon_selected_yes);
        }
        myHolder.name.setText(mDateBeans.get(position).getServer_name());
        ImageLoader.loadImageViewLoding(mContext, mDateBeans.get(position).getServer_icon(), myHolder.logo, R.mipmap.icon_tem, R.mipmap.icon_tem);
        // Each bind sets a new listener that captures this position and reads mDateBeans at that
        // index when tapped, so it sees the list as it is then. A null mIItemSecondItemClick
        // throws here.
        myHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIItemSecondItemClick.secondItemClick(position, mFirstPosition,mDateBeans.get(position).getServer_url(),
                        mDateBeans.get(position).getHomepage_server(),mDateBeans.get(position).getServer_code(),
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

        /**
         * The four views are looked up once per holder, so rebinding a recycled row only updates
         * them.
         */
        public EditaItemAdapterViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_image_edite_sigle);
            name = itemView.findViewById(R.id.tv_sigle_menu_name);
            mCutOrAdd = itemView.findViewById(R.id.iv_cancler_or_add);
            mRelativeLayout = itemView.findViewById(R.id.ll_item_second);
        }
    }

    public void setSecondItemClick(IItemSecondItemClick IItemSecondItemClick) {
        this.mIItemSecondItemClick = IItemSecondItemClick;
    }

    /**
     * Arguments come in this order: row index, the adapter's position, then the bean's url,
     * homepage flag, code and name.
     */
    public interface IItemSecondItemClick {
        void secondItemClick(int secondpozition, int firstpozition, String url ,int homepage_server , String server_code, String server_name);
    }
}
