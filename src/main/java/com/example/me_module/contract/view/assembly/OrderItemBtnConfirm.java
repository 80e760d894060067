/*
 * Renders a confirm-receipt button and confirms delivery through its own
 * OrderOperatePresenterImpl. For orders whose category is "9", a click first requests
 * device-binding data. restDataView then shows a bind-device notice when isBind is "0" or the
 * confirmation dialog when it is "1". Other categories go straight to that dialog, whose positive
 * button calls this class's onClick, which sends orderConfirmSave. resetView toasts success and
 * posts list and detail refresh events.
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
import com.example.me_module.databinding.OrderBtnConfirmBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description  : 订单操作按钮 确认收货<p>
 */
public class OrderItemBtnConfirm extends BaseView<OrderParamDto, OrderBtnConfirmBinding> implements View.OnClickListener, IOrderOperateContract.View {


    /**
     * This presenter serves only this button; the constructor attaches the button to it as the
     * view.
     */
    private final OrderOperatePresenterImpl mOrderOperatePresenter = new OrderOperatePresenterImpl();

    public OrderItemBtnConfirm(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        mOrderOperatePresenter.onMvpAttachView(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_btn_confirm;
    }

    @Override
    protected void initView(View root, boolean isAddView) {
    }

    @Override
    protected void initListener(View root,boolean isAddView) {
        // btnOrderDelete is this layout's button field; its click starts the confirm flow rather
        // than calling orderConfirmSave directly.
        mBinding.btnOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category "9" orders must pass the device-binding check first; a null category
                // falls through to the plain confirmation.
                if ("9".equals(data.getOrderCategory())) {
                    mOrderOperatePresenter.getDeviceBindData(data.getOrderNumber());
                }else {
                    toastConfirm();
                }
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
    public void onClick(View v) {
        // Reached only as the positive button of the dialog built in toastConfirm, so receipt is
        // saved only after the user accepts.
        mOrderOperatePresenter.orderConfirmSave(data.getOrderId());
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
    public void restDataView(OrderOperateDto.OrderOperateBean data) {
        // Any isBind value other than "0" or "1", including null, shows nothing; both checks put
        // the constant first so a null value does not throw.
        if ("0".equals(data.getIsBind())) {
            // This is a notice with no negative button; the confirmation does not continue from
            // this dialog.
            GeneralDlg bindDialog = new GeneralDlg.Builder().setTitle("提示").setMessage("请先绑定设备").setTitleCenter()
                    .setPositiveButton("确定").hideNegativeButton().create();
            bindDialog.showDialog((FragmentActivity) getView().getContext());
        }
        if ("1".equals(data.getIsBind())) {
            toastConfirm();
        }
    }

    @Override
    public void resetView(OrderOperateDto data) {
        // The success toast is shown here, then the list and detail screens are told to reload.
        ToastUtils.showShort("收货成功");
        EventBus.getDefault().post(new OrderListResetDto());
        EventBus.getDefault().post(new OrderDetailResetDto());
    }

    private void toastConfirm(){
        // Passing this class as the positive-button listener routes acceptance to onClick and from
        // there to orderConfirmSave.
        GeneralDlg mTakeDialog = new GeneralDlg.Builder()
                .setTitle("您是否确认收货")
                .setMessage("请收到货品后再进行确认收货操作，以免造成不必要的损失")
                .setTitleCenter().setPositiveButton("确认收货", OrderItemBtnConfirm.this)
                .create();
        mTakeDialog.showDialog((FragmentActivity) getView().getContext());
    }
}
