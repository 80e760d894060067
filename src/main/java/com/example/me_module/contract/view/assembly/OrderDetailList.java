/*
 * Shows the goods of an order on the detail screen. initView sets up a vertical RecyclerView fed
 * by OrderDetailRecyclerAdapter with the bean's goods list. It loads OrderDetailListButton into
 * svOrderDetailList under a single key and shows or hides a seller-refusal notice based on the
 * order status.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.adapter.OrderDetailRecyclerAdapter;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.databinding.OrderDetailListBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/************
 * 描述：订单详情的商品列表
 ************/
public class OrderDetailList extends BaseView<OrderDetailDto.OrderDetailBean, OrderDetailListBinding> {
    /**
     * Key-to-class map handed to svOrderDetailList; the only entry ever put in it is BUTTOM_ALL.
     */
    private HashMap<String, Class> hashMap;
    private final String BUTTOM_ALL = "1";
    private OrderDetailRecyclerAdapter orderDetailRecyclerAdapter;

    public OrderDetailList(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);

    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_list;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {
        // A new map is created only when isinit is false. Otherwise the map from an earlier call
        // is reused, and put overwrites its single entry.
        if (!isinit) hashMap = new HashMap<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getView().getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvOrderDetail.setLayoutManager(linearLayoutManager);

        // Builds a new adapter on each call from data.getGoodslist(), with item_order_detail as
        // the row layout and null as the third argument.
        orderDetailRecyclerAdapter = new OrderDetailRecyclerAdapter(data.getGoodslist(), R.layout.item_order_detail, null);
        mBinding.rvOrderDetail.setAdapter(orderDetailRecyclerAdapter);

        hashMap.put(BUTTOM_ALL, OrderDetailListButton.class);
        mBinding.svOrderDetailList.setData(BUTTOM_ALL, hashMap, data);
        // The refusal notice is visible only for statuses 48, 203, 303, 403 and 653. For example,
        // "203" shows it and "30" hides it.
        String orderStatus = data.getOrder().getOrderStatus().getOrderStatus();
        //卖家拒绝相关的状态才显示拒绝提示
        mBinding.llSellerRefuse.setVisibility(("48".equals(orderStatus) || "203".equals(orderStatus) || "303".equals(orderStatus) || "403".equals(orderStatus) || "653".equals(orderStatus)) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener(View view, boolean isinit) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
}
