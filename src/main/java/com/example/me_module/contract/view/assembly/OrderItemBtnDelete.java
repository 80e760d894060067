/*
 * Renders a delete-order button that asks for confirmation in a dialog before its own
 * OrderOperatePresenterImpl deletes the order. The dialog's positive button is this class's
 * onClick, which keeps the clicked view and calls deleteOrder with the order id. A successful
 * result arrives through resetView, which tags that view with the order item and passes it to the
 * item's clickListener, if one is set. The listener's owner can then react, for example by
 * removing the row. Unlike the cancel and confirm buttons, it posts no EventBus events.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IOrderOperateContract;
import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.presenter.OrderOperatePresenterImpl;
import com.example.me_module.databinding.OrderBtnDeleteBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;

import java.util.HashMap;

/**
 * <p>Description  : 订单操作按钮 删除订单<p>
 */
public class OrderItemBtnDelete extends BaseView<MyOrderDto.MyOrderDataBean.OrderParamListBean, OrderBtnDeleteBinding> implements View.OnClickListener,IOrderOperateContract.View {

    private final OrderOperatePresenterImpl mOrderOperatePresenter = new OrderOperatePresenterImpl();

    /**
     * Set in onClick and read in resetView so the success callback has a view to tag and pass on;
     * it must be set before resetView runs.
     */
    private View view;

    public OrderItemBtnDelete(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        mOrderOperatePresenter.onMvpAttachView(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_btn_delete;
    }

    @Override
    protected void initView(View root,boolean isAddView) {
    }

    @Override
    protected void initListener(View root,boolean isAddView) {
        mBinding.btnOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralDlg mTakeDialog = new GeneralDlg.Builder()
                        .setTitle("提示")
                        .setMessage("确定删除订单?")
                        .setTitleCenter()
                        .setPositiveButton(OrderItemBtnDelete.this)
                        .create();
                // The activity comes from the root passed to initListener, and the cast requires a
                // FragmentActivity.
                mTakeDialog.showDialog((FragmentActivity)root.getContext());
            }
        });
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int position) {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void otherState(String from, String msg) {

    }

    @Override
    public void onClick(View v) {
        // Kept so that resetView, which receives no view, can forward this click's view after the
        // presenter replies.
        this.view = v;
        mOrderOperatePresenter.deleteOrder(data.getOrderId());
    }

    @Override
    public void restDataView(OrderOperateDto.OrderOperateBean dataBean) {

    }

    @Override
    public void resetView(OrderOperateDto data) {
        // Tagging with the order item lets the listener tell which order was removed; the listener
        // is optional and skipped when null.
        view.setTag(this.data);
        if (this.data.clickListener != null) {
            this.data.clickListener.onClick(view);
        }
    }
}
