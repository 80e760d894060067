/*
 * Renders a cancel-order button for an order and runs a two-step cancel flow through an
 * OrderOperatePresenterImpl that it owns. A click asks the presenter for cancel reasons. The
 * reason list arrives through restDataView, which shows it in a CancelOrderDialog, and picking a
 * reason sends cancelOrder with the order id. A successful result arrives through resetView, which
 * posts two EventBus events so order list and order detail screens reload. The button row is
 * hidden when the order's isStorePay value is "2".
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IOrderOperateContract;
import com.example.me_module.contract.model.my_order.OrderDetailResetDto;
import com.example.me_module.contract.model.my_order.OrderListResetDto;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.model.order_detail.OrderParamDto;
import com.example.me_module.contract.presenter.OrderOperatePresenterImpl;
import com.example.me_module.databinding.OrderBtnCancelBinding;
import com.example.me_module.zone.dialog.CancelOrderDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description  : 订单操作按钮 取消订单<p>
 */
public class OrderItemBtnCancel extends BaseView<OrderParamDto, OrderBtnCancelBinding> implements IOrderOperateContract.View {

    /**
     * Each button instance owns its own presenter, so responses come back to this instance's
     * callbacks and its own order data.
     */
    private final OrderOperatePresenterImpl orderOperatePresenter = new OrderOperatePresenterImpl();

    public OrderItemBtnCancel(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Attaches this button as the presenter's view so presenter responses land in the
        // callbacks below; the second argument is passed as null.
        orderOperatePresenter.onMvpAttachView(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_btn_cancel;
    }

    @Override
    protected void initView(View root, boolean isAddView) {
        // Only isStorePay "2" hides the item layout; any other value, including null, shows it,
        // since the constant is compared first and a null value cannot throw.
        if ("2".equals(data.getIsStorePay())){
            mBinding.llItem.setVisibility(View.GONE);
        }else {
            mBinding.llItem.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initListener(View root, boolean isAddView) {
        mBinding.btnOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fetches the reason list; nothing is cancelled until a reason is chosen in
                // the dialog opened by restDataView.
                orderOperatePresenter.cancelOrderReason(data.getOrderId());
            }
        });
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        // Among these order buttons this is the only one that supplies a builder, registering
        // ll_item with tag "4"; the others return null.
        return new ConbinationBuilder().setCombinationViewId(R.id.ll_item).setTag("4");
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void otherState(String from, String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int position) {

    }

    @Override
    public void restDataView(OrderOperateDto.OrderOperateBean data) {
        // The parameter named data shadows the field, so the order id below is read through
        // OrderItemBtnCancel.this.data.
        CancelOrderDialog mCancelOrderDialog = new CancelOrderDialog("取消订单理由");
        mCancelOrderDialog.setData(data.getCancelReasonList());
        mCancelOrderDialog.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands back the chosen reason as the clicked view's tag, and it is
                // cast to String.
                String reason = (String) v.getTag();
                // The third argument is sent as an empty string.
                orderOperatePresenter.cancelOrder(OrderItemBtnCancel.this.data.getOrderId(),reason,"");
            }
        });
        // The cast requires the hosting context to be a FragmentActivity; any other context throws
        // ClassCastException.
        mCancelOrderDialog.showDialog((FragmentActivity) getView().getContext());
    }

    @Override
    public void resetView(OrderOperateDto data) {
        // Both events are posted so that whichever list or detail screen is listening reloads
        // after the cancel.
        EventBus.getDefault().post(new OrderListResetDto());
        EventBus.getDefault().post(new OrderDetailResetDto());
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
