/*
 * Loads an order's contract for preview, either the regular one or the 4S one, and hands the
 * parsed OrderContractsBean to the view. Both loaders share one Disposable field and cancel it
 * before posting, so at most one contract request is active and starting either load drops the
 * other's pending reply. onMvpDestory cancels whatever is still pending after the base teardown.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IViewContractContract;
import com.example.me_module.contract.model.order_detail.OrderContractsBean;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * 预览合同
 */
public class ViewContractPresenterImpl extends BasePresenter<IViewContractContract.View> implements IViewContractContract.Presenter {
    /**
     * Shared by both loaders; cancelled before each new request and on destroy.
     */
    private Disposable myOrderContractDisposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(myOrderContractDisposable);
    }

    @Override
    public void getOrderContract(String orderId) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"orderId", orderId}, {"t", Common.getToken()}});
        // Cancelling first means an earlier request still in flight cannot deliver its reply after
        // a later call and overwrite the newer contract in the view.
        DisposableUtil.disposableCancel(myOrderContractDisposable);
        myOrderContractDisposable = MHDHttp.post(MeDispose.ME_ORDER_CONTRACT, httpNewParams, new OnNewListener<OrderContractsBean>() {
            @Override
            public void onSuccess(OrderContractsBean orderContractsBean) {
                // The whole bean is passed to resetView as received.
                getView().resetView(orderContractsBean);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                // Non-success codes show the server message; errors and empty replies show
                // nothing.
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void getOrder4SContract(String orderId) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"orderId", orderId}, {"t", Common.getToken()}});
        DisposableUtil.disposableCancel(myOrderContractDisposable);
        // Same flow as getOrderContract, differing only in the endpoint ME_ORDER_CONTRACT_4S.
        myOrderContractDisposable = MHDHttp.post(MeDispose.ME_ORDER_CONTRACT_4S, httpNewParams, new OnNewListener<OrderContractsBean>() {
            @Override
            public void onSuccess(OrderContractsBean orderContractsBean) {
                getView().resetView(orderContractsBean);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }
}
