/*
 * Shows one group's services as icon-and-name cells and decides what a tap does. A service whose
 * URL is null opens DriveSafeCooperateActivity titled with its name; any other service is handed
 * to the OnFunctionListener, which DriveMoreAdapter wires to its own listener.
 */
package com.example.muheda.intelligent_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeCooperateActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class DriveMoreItemAdapter extends BaseRecyclerAdapter<DriveMoreDto.DataBean.ServerListBean, BaseRecyclerViewHolder> {
    /**
     * Package-private; must be set through setOnFunctionListener before a service with a URL is
     * tapped.
     */
    OnFunctionListener onFunctionListener;

    public DriveMoreItemAdapter(List<DriveMoreDto.DataBean.ServerListBean> mlist, int mLayoutId) {
        super(mlist, mLayoutId);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, DriveMoreDto.DataBean.ServerListBean list, int position) {
        ((TextView) holder.getView(R.id.tv_sigle_menu_name)).setText(list.getServer_name());
        // Hands the holder's context and the icon value as is to ImageLoader, which fills
        // iv_image_edite_sigle.
        ImageLoader.loadImageView(holder.mContext, list.getServer_icon(), (ImageView) holder.getView(R.id.iv_image_edite_sigle));
    }

    @Override
    protected void itemClick(Context context, DriveMoreDto.DataBean.ServerListBean pos) {
        // Only a null URL takes this branch; an empty string still goes to the listener.
        if (pos.getServer_url() == null) {
            // Casts the context to Activity and passes the service name under the key "title".
            IntentToActivity.skipActivity(((Activity) context), DriveSafeCooperateActivity.class, new Object[][]{{"title", pos.getServer_name()}});
        } else {
            // Used without a null check, so the listener has to be registered first.
            onFunctionListener.onFunction(pos);
        }
    }

    /**
     * Callback for services that carry a non-null URL.
     */
    public interface OnFunctionListener {
        void onFunction(DriveMoreDto.DataBean.ServerListBean pos);
    }

    public OnFunctionListener getOnFunctionListener() {
        return onFunctionListener;
    }

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }
}
