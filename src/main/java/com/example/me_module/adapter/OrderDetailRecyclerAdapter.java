/*
 * Binds each goods entry of an order detail into a list row and handles taps on a row. The base
 * adapter receives the item list and the row layout. bindDate fills the row's name, SKU, price,
 * count, image and points views by view id. itemClick either forwards to the click listener passed
 * at construction or opens the goods detail route.
 */
package com.example.me_module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.me_module.R;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.eltara.imageloader.ImageLoader;

import java.util.List;

/**
 * 订单列表item
 */
public class OrderDetailRecyclerAdapter extends BaseRecyclerAdapter<OrderDetailDto.OrderDetailBean.GoodsListBean, BaseRecyclerViewHolder> {
    /**
     * Optional; when non-null it replaces the default navigation in itemClick.
     */
    private View.OnClickListener listener;

    public OrderDetailRecyclerAdapter(List<OrderDetailDto.OrderDetailBean.GoodsListBean> list, int layout, View.OnClickListener onClickListener) {
        super(list, layout);
        listener = onClickListener;
    }

    @Override // com.mhd.basekit.adapterkit.BaseRecyclerAdapter
    protected BaseRecyclerViewHolder createMHDViewHolder(Context context, View view, int viewType) {
        return null;
    }

    /**
     * Price falls back to the goods price when the price is empty, e.g. price "" and goods price
     * "12.50" show "¥12.50". An empty points value leaves the points view blank instead of showing
     * the label.
     */
    @Override // com.mhd.basekit.adapterkit.BaseRecyclerAdapter
    protected void bindDate(BaseRecyclerViewHolder holder, OrderDetailDto.OrderDetailBean.GoodsListBean orderDetailList, int position) {
        ((TextView) holder.getView(R.id.tv_order_good_name)).setText(orderDetailList.getGoodsName());
        ((TextView) holder.getView(R.id.tv_order_good_style)).setText(orderDetailList.getGoodsSku());
        ((TextView) holder.getView(R.id.tv_order_good_price)).setText(TextUtils.isEmpty(orderDetailList.getPrice()) ? "¥" + orderDetailList.getGoodsPrice() : "¥" + orderDetailList.getPrice());
        ((TextView) holder.getView(R.id.tv_good_num)).setText("x" + orderDetailList.getGoodsCount());
        ImageLoader.loadImageView(holder.mContext, orderDetailList.getGoodsPic(), (ImageView) holder.getView(R.id.iv_order_good));
        ((TextView) holder.getView(R.id.tv_points)).setText(TextUtils.isEmpty(orderDetailList.getModaPoints()) ? "" : "么哒积分：" + orderDetailList.getModaPoints());
    }

    @Override // com.mhd.basekit.adapterkit.BaseRecyclerAdapter
    protected void itemClick(Context context, OrderDetailDto.OrderDetailBean.GoodsListBean orderDetailList) {
        // A supplied listener takes precedence over routing and is called with null rather than a
        // View, so it receives no item from here.
        if (listener != null) {
            listener.onClick(null);
        } else {
            // Without a listener, opens the shop detail route with the goods id passed under the
            // key "id".
            RouteUtil.routeSkip("/home/shopDetailActivity", new Object[][]{{"id", orderDetailList.getGoodsId()}});
        }
    }
}
