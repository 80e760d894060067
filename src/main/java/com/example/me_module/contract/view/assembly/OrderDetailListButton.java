/*
 * Provides the contract and return buttons below an order's goods list. initView sets each
 * button's visibility and label from the bean's contract flag and return status. The public
 * handlers checkContractClick and returnClick are exposed to the layout through setHandlers.
 * Contract lookup goes through ViewContractPresenterImpl, which reports to resetView. resetView
 * converts the contracts into WebDataDto.DetailBean items and handles a single contract by its
 * status. Zero or several contracts go to a picker dialog.
 */
package com.example.me_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IViewContractContract;
import com.example.me_module.contract.model.order_detail.OrderContractsBean;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.contract.presenter.ViewContractPresenterImpl;
import com.example.me_module.contract.view.activity.ApplyReturnActivity;
import com.example.me_module.contract.view.activity.ApplyReturnDetailActivity;
import com.example.me_module.contract.view.activity.ContractInvalidActivity;
import com.example.me_module.databinding.OrderDetailListButtonBinding;
import com.example.me_module.zone.dialog.CheckContractDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.PdfWebViewControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/************
 * 描述：订单详情的底部按钮
 ************/
public class OrderDetailListButton extends BaseView<OrderDetailDto.OrderDetailBean, OrderDetailListButtonBinding> implements IViewContractContract.View {

    /**
     * Attached once in the constructor; results of getOrderContract arrive in resetView.
     */
    private final ViewContractPresenterImpl viewContractPresenter;
    /**
     * Buffer of contract entries. resetView clears it before refilling, so entries from an earlier
     * result are never mixed in.
     */
    private List<WebDataDto.DetailBean> list;

    public OrderDetailListButton(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
        mBinding.setHandlers(OrderDetailListButton.this);
        viewContractPresenter = new ViewContractPresenterImpl();
        viewContractPresenter.onMvpAttachView(this, null);
        list = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_list_button;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {

        mBinding.btnViewContract.setVisibility("1".equals(data.getOrderContractFlag()) ? View.VISIBLE : View.GONE);//"合同信息（可查看）"
        // "0" hides the return button. "3" labels it as apply, "2" as returned, and any other
        // value as view. Example: for "2" the next line first sets the view label, then the if
        // below replaces it.
        mBinding.btnApplyReturn.setVisibility(!"0".equals(data.getReturnStatus()) ? View.VISIBLE : View.GONE);//申请退货
        mBinding.btnApplyReturn.setText("3".equals(data.getReturnStatus()) ? "申请退货" : "查看退货");
        if ("2".equals(data.getReturnStatus())) mBinding.btnApplyReturn.setText("已退货");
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

    /**
     * Only requests this order's contracts; any navigation happens later in resetView.
     */
    public void checkContractClick(View view) {
        viewContractPresenter.getOrderContract(data.getOrder().getOrderId());
    }

    /**
     * Status "3" opens the apply-return screen, and every other status opens the return-detail
     * screen. Both pass the order id under "id".
     */
    public void returnClick(View view) {
        if ("3".equals(data.getReturnStatus())) {
            IntentToActivity.skipActivity((Activity) view.getContext(), ApplyReturnActivity.class, new Object[][]{{"id", data.getOrder().getOrderId()}});
        } else {
            IntentToActivity.skipActivity((Activity) view.getContext(), ApplyReturnDetailActivity.class, new Object[][]{{"id", data.getOrder().getOrderId()}});
        }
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

    @Override
    public void resetView(OrderContractsBean orderContractsBean) {
        //跳转web页面
        list.clear();
        // Copies each contract's name, file URL and status; getData() must not be null here.
        for (int i = 0; i < orderContractsBean.getData().size(); i++) {
            WebDataDto.DetailBean detailBean = new WebDataDto.DetailBean();
            detailBean.setName(orderContractsBean.getData().get(i).getContractName());
            detailBean.setUrl(orderContractsBean.getData().get(i).getFileUrl());
            detailBean.setStatus(orderContractsBean.getData().get(i).getStatus());
            list.add(detailBean);
        }
        // Exactly one contract is handled by its status. Zero or several contracts go to
        // CheckContractDialog, so an empty result still opens the dialog with an empty list.
        if (1== list.size()) {
            // An empty status or "2" previews the contract, "1" shows a review toast and "3" opens
            // ContractInvalidActivity. Any other status does nothing.
            String status = list.get(0).getStatus();
            //预览
            if (TextUtils.isEmpty(status) || "2".equals(status)) {
                // A null URL ends the preview with no message.
                if (list.get(0).getUrl() == null) return;
                // Tells the web screen to use PdfWebViewControl with a fixed title instead of
                // taking the title from the page.
                IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class, new Object[][]{{"isTitleFromNet", false}, {"MWEBVIWCONTROL", PdfWebViewControl.class.getName()}, {"url", list.get(0).getUrl()}, {"title", "合同详情"}});
            }
            //待审核
            if ("1".equals(status)) {
                ToastUtils.showShort("合同审核中，请稍后查看");
            }
            //合同失效
            if ("3".equals(status)) {
                IntentToActivity.skipActivity((Activity) getView().getContext(), ContractInvalidActivity.class);
            }
        } else {
            CheckContractDialog checkContractDialog = new CheckContractDialog();
            checkContractDialog.setData(list);
            // The cast requires the root view's context to be a FragmentActivity.
            checkContractDialog.showDialog((FragmentActivity) getView().getContext());
        }
    }
}
