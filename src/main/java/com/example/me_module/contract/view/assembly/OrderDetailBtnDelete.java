/*
 * Provides the delete button for an order. Tapping it opens a confirmation dialog, and the
 * dialog's positive button calls this class's own onClick. That onClick asks
 * OrderOperatePresenterImpl to delete the order by id. The presenter is attached in the
 * constructor and reports back through the IOrderOperateContract.View methods. On resetView the
 * class posts an OrderListResetDto on the default EventBus and finishes the hosting activity.
 */
package com.example.me_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IOrderOperateContract;
import com.example.me_module.contract.model.my_order.OrderListResetDto;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.contract.presenter.OrderOperatePresenterImpl;
import com.example.me_module.databinding.OrderBtnDeleteBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/*************
 * 描述：订单列表点击删除
 *************/
public class OrderDetailBtnDelete extends BaseView<OrderDetailDto.OrderDetailBean.OrderParamBean, OrderBtnDeleteBinding> implements View.OnClickListener, IOrderOperateContract.View {
    /**
     * Created and attached once per instance; delete results return through the contract callbacks
     * below.
     */
    private final OrderOperatePresenterImpl orderOperatePresenter;

    public OrderDetailBtnDelete(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
        orderOperatePresenter = new OrderOperatePresenterImpl();
        orderOperatePresenter.onMvpAttachView(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_btn_delete;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {

    }

    @Override
    protected void initListener(View view, boolean isinit) {
        // The anonymous listener handles only the button tap. The class-level onClick is reserved
        // for the dialog's confirm button, which keeps the two click paths separate.
        mBinding.btnOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralDlg dlg = new GeneralDlg.Builder()
                        .setTitle("提示")
                        .setMessage("确定删除订单?")
                        .setTitleCenter().setPositiveButton(OrderDetailBtnDelete.this)
                        .create();
                // The cast requires the context of the view given to initListener to be a
                // FragmentActivity; any other context throws ClassCastException.
                dlg.showDialog((FragmentActivity) view.getContext());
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

    /**
     * Runs when the dialog's positive button is pressed. data is the OrderParamBean bound to this
     * view, and its order id selects the order to delete.
     */
    @Override
    public void onClick(View v) {
        //点击确认
        orderOperatePresenter.deleteOrder(data.getOrderId());
    }

    @Override
    public void otherState(String code, String message) {

    }

    @Override
    public void restDataView(OrderOperateDto.OrderOperateBean orderOperateBean) {

    }

    /**
     * On success it posts an OrderListResetDto for any EventBus subscriber and then finishes the
     * activity. The cast requires getView()'s context to be an Activity.
     */
    @Override
    public void resetView(OrderOperateDto orderOperateDto) {
        EventBus.getDefault().post(new OrderListResetDto());
        ((Activity)getView().getContext()).finish();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
