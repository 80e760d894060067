/*
 * Lists orders, each row showing store, status, prices, an optional reward line, a set of action
 * buttons chosen by status and a nested list of the order's goods. Every bean gets this adapter as
 * its click listener, so a click routed here removes that order from the list and redraws; when
 * the list becomes empty the caller's listener is also run. Tapping a row or any of its goods
 * opens OrderDetailActivity for that order id.
 */
package com.example.me_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.me_module.R;
import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.example.me_module.contract.view.activity.OrderDetailActivity;
import com.example.me_module.contract.view.assembly.OrderItemBtnCancel;
import com.example.me_module.contract.view.assembly.OrderItemBtnConfirm;
import com.example.me_module.contract.view.assembly.OrderItemBtnDelete;
import com.example.me_module.contract.view.assembly.OrderItemBtnPay;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.eltara.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class MyOrderRecyclerAdapter extends BaseRecyclerAdapter<MyOrderDto.MyOrderDataBean.OrderParamListBean, BaseRecyclerViewHolder> implements View.OnClickListener {

    private HashMap<String, Class> configViewMap = new HashMap<>();

    /**
     * Keys into configViewMap that select which button view the StateView shows.
     */
    private final String BUTTON_CANCEL = "1";
    private final String BUTTON_DELETE = "2";
    private final String BUTTON_CONFIRM = "3";
    private final String BUTTON_PAY = "4";

    private View.OnClickListener mOnClickListener;

    public MyOrderRecyclerAdapter(List<MyOrderDto.MyOrderDataBean.OrderParamListBean> list, int layoutId,  View.OnClickListener onClickListener) {
        super(list, layoutId);
        initConfigViewMap();
        mOnClickListener=onClickListener;
    }

    private void initConfigViewMap() {
        configViewMap.put(BUTTON_CANCEL, OrderItemBtnCancel.class);
        configViewMap.put(BUTTON_DELETE, OrderItemBtnDelete.class);
        configViewMap.put(BUTTON_CONFIRM, OrderItemBtnConfirm.class);
        configViewMap.put(BUTTON_PAY, OrderItemBtnPay.class);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, MyOrderDto.MyOrderDataBean.OrderParamListBean orderListBean, int Position) {
        // Set on each bind, so the bean passed into the StateView below carries this adapter as
        // its listener and "orderList" as its origin.
        orderListBean.clickListener=this;
        orderListBean.from="orderList";
        ImageLoader.loadImageView(holder.mContext, orderListBean.getStorePic(), (ImageView) holder.getView(R.id.iv_sell_icon));
        ((TextView) holder.getView(R.id.tv_store_name)).setText(orderListBean.getStoreName());
        ((TextView) holder.getView(R.id.tv_order_state)).setText(orderListBean.getOrderStatus().getDescription());
        ((TextView) holder.getView(R.id.tv_total_price)).setText("¥" + orderListBean.getTotalPrice());
        ((TextView) holder.getView(R.id.tv_ship_price)).setText("(含运费¥" + orderListBean.getShipPrice()+")");
        // The reward line is hidden when the reward number converts to 0, with 0 also given to
        // convertToInt as the fallback.
        holder.getView(R.id.ll_reward).setVisibility(IntUtils.convertToInt(orderListBean.getRewardNumber(), 0) == 0 ? View.GONE : View.VISIBLE);
        ((TextView) holder.getView(R.id.tv_reward)).setText("奖励价值约" + orderListBean.getRewardNumber() + "元的点量");
        String status = orderListBean.getOrderStatus().getOrderStatus();

        // Only status "0", "10" and "30" show buttons; every other status hides the StateView.
        holder.getView(R.id.sv_order_item).setVisibility("0".equals(status) || "10".equals(status) || "30".equals(status) ? View.VISIBLE : View.GONE);
        // Status maps to a button key: "0" gives "2" (delete), "10" gives "1" (cancel) and "30"
        // gives "3" (confirm).
        if ("0".equals(status)) {
            ((StateView) holder.getView(R.id.sv_order_item)).setData("2", configViewMap, orderListBean);
        }
        if ("10".equals(status)) {
            ((StateView) holder.getView(R.id.sv_order_item)).setData("1", configViewMap, orderListBean);
        }
        if ("30".equals(status)) {
            ((StateView) holder.getView(R.id.sv_order_item)).setData("3", configViewMap, orderListBean);
        }

        // A new layout manager and goods adapter are built on every bind, so the nested list
        // always matches the current bean.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) holder.getView(R.id.rv_order_goods)).setLayoutManager(linearLayoutManager);

        OrderDetailRecyclerAdapter myOrderRecyclerAdapter = new OrderDetailRecyclerAdapter(orderListBean.getGoodslist(), R.layout.item_order_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a goods row opens the same detail screen as a tap on the order itself.
                MyOrderRecyclerAdapter.this.itemClick(holder.mContext, orderListBean);

            }
        });
        ((RecyclerView) holder.getView(R.id.rv_order_goods)).setAdapter(myOrderRecyclerAdapter);
    }

    @Override
    protected void itemClick(Context context, MyOrderDto.MyOrderDataBean.OrderParamListBean orderListBean) {
        IntentToActivity.skipActivity(((Activity) context), OrderDetailActivity.class, new Object[][]{
                {"id", orderListBean.getOrderId()},
        });
    }

    @Override
    public void onClick(View v) {
                // List.remove(Object) drops the first element equal to the view's tag; the tag is
                // expected to be the order bean, and a tag not in the list removes nothing yet the
                // list still redraws.
                list.remove(v.getTag());
                notifyDataSetChanged();
                // An emptied list is reported to the caller with the same view that was clicked.
                if (list.size()==0)mOnClickListener.onClick(v);

    }
}
