/*
 * Shows refund reasons as rows with their description and a chosen or unchosen icon, and keeps one
 * selected reason, starting with the first. A tap on a different reason clears the old flag, sets
 * the new one, redraws all rows and reports the reason's description and id through two separate
 * ICancelOrder calls. The choose flag is read and written directly as a field.
 */
package com.example.me_module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.ICancelOrder;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

public class CancelOrderRecyclerAdapter extends BaseRecyclerAdapter<OrderOperateDto.OrderOperateBean.ReasonBean, BaseRecyclerViewHolder> {
    private OrderOperateDto.OrderOperateBean.ReasonBean mDetailBean;

    private ICancelOrder mICancelOrder;


    public CancelOrderRecyclerAdapter(List<OrderOperateDto.OrderOperateBean.ReasonBean> list, int layoutId, ICancelOrder iCancelOrder) {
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
    protected void bindDate(BaseRecyclerViewHolder holder, OrderOperateDto.OrderOperateBean.ReasonBean detailBean, int Position) {
        holder.setTextView(R.id.tv_reason, detailBean.getRefundReasonDesc());
        // The icon reflects only this reason's own choose field, not which item mDetailBean points
        // at.
        if (detailBean.choose) {
            ImageLoader.loadImageView(holder.mContext, R.mipmap.sure_ture, (ImageView) holder.getView(R.id.iv_choose));
        } else {
            ImageLoader.loadImageView(holder.mContext, R.mipmap.sure_false, (ImageView) holder.getView(R.id.iv_choose));
        }

    }

    @Override
    protected void itemClick(Context context, OrderOperateDto.OrderOperateBean.ReasonBean detailBean) {
        // Reasons are matched by refund reason id; tapping the one already selected does nothing
        // and reports nothing.
        if (!detailBean.getRefundReasonId().equals(mDetailBean.getRefundReasonId())) {
            detailBean.choose=true;
            mDetailBean.choose=false;
            mDetailBean = detailBean;
            notifyDataSetChanged();
            // The two callbacks run in this order, description first and id second, so a listener
            // that needs both has them only after getIdStr returns.
            mICancelOrder.getReasonStr(detailBean.getRefundReasonDesc());
            mICancelOrder.getIdStr(detailBean.getRefundReasonId());
        }
    }

    @Override
    public void addList(List<OrderOperateDto.OrderOperateBean.ReasonBean> addList) {
        super.addList(addList);
        // After appending, the selection is kept; it points at list item 0 only when none was set.
        // The choose flags are left as they were.
        if (mDetailBean == null && list != null && list.size() != 0)
            mDetailBean = list.get(0);
    }
}
