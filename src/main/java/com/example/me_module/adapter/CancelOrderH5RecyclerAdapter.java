/*
 * Shows cancel reasons as rows with a name and a chosen or unchosen icon, and tracks one selected
 * item, starting from the first. A tap on a different item moves the choose flag from the old
 * selection to it, redraws every row and hands the new item to the ICancelOrder callback. The
 * icons are drawn from each item's own flag, so what is shown follows the data.
 */
package com.example.me_module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.ICancelOrder;
import com.example.me_module.contract.model.web.WebDataDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class CancelOrderH5RecyclerAdapter extends BaseRecyclerAdapter<WebDataDto.DetailBean, BaseRecyclerViewHolder> {
    private WebDataDto.DetailBean mDetailBean;

    private ICancelOrder mICancelOrder;

    public CancelOrderH5RecyclerAdapter(List<WebDataDto.DetailBean> list, int layoutId, ICancelOrder iCancelOrder) {
        super(list, layoutId);
        if (list != null && list.size() != 0)
            mDetailBean = list.get(0);
        duration = 0;
        mICancelOrder = iCancelOrder;
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, WebDataDto.DetailBean detailBean, int Position) {
        holder.setTextView(R.id.tv_reason, detailBean.getName());
        // A row's icon comes from its choose flag, not from mDetailBean, so the first item shows
        // as chosen only if its flag is already set in the data.
        if (detailBean.getChoose()){
            ImageLoader.loadImageView(holder.mContext, R.mipmap.sure_ture, (ImageView) holder.getView(R.id.iv_choose));
        }else {
            ImageLoader.loadImageView(holder.mContext, R.mipmap.sure_false, (ImageView) holder.getView(R.id.iv_choose));
        }

    }

    @Override
    protected void itemClick(Context context, WebDataDto.DetailBean detailBean) {
        // Items are matched by id, so a tap on the current selection changes nothing and sends no
        // callback; the flags are swapped before notifyDataSetChanged so the redraw already shows
        // the new choice.
        if (!detailBean.getId().equals(mDetailBean.getId())) {
            detailBean.setChoose(true);
            mDetailBean.setChoose(false);
            mDetailBean = detailBean;
            notifyDataSetChanged();
            mICancelOrder.getReason(detailBean);
        }
    }

    @Override
    public void addList(List<WebDataDto.DetailBean> addList) {
        super.addList(addList);
        // After appending, the selection stays on the chosen item; only when none exists yet does it
        // point at the first item of the whole list. No choose flag is changed here.
        if (mDetailBean == null)
            mDetailBean = list.get(0);
    }
}
