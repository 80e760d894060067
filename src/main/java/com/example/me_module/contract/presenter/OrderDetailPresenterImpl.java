/*
 * Loads the details of one order by id through a POST and passes the returned data to the view.
 * getOrderDetail shows the progress dialog, cancels any earlier detail request still held, then
 * stores the new one. Each callback closes the dialog: 1 on success, 2 for a null body, and 4 for
 * errors or other states.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IOrderDetailContract;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class OrderDetailPresenterImpl extends BasePresenter<IOrderDetailContract.View> implements IOrderDetailContract.Presenter {

    private Disposable myOrderDetailDisposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // A second getOrderDetail call cancels the earlier request before replacing the reference,
        // so only the latest request is left to cancel here.
        DisposableUtil.disposableCancel(myOrderDetailDisposable);
    }

    @Override
    public void getOrderDetail(String Id) {
        getView().showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"id", Id},
                {"t", Common.getToken()},
        });
        // Because this runs before the post, the cancel hits the previous request and not the one
        // about to start.
        DisposableUtil.disposableCancel(myOrderDetailDisposable);
        myOrderDetailDisposable = MHDHttp.post(MeDispose.ME_ORDER_DETAIL, httpNewParams, new OnNewListener<OrderDetailDto>() {
            @Override
            public void onSuccess(OrderDetailDto orderDetailDto) {
                // The dialog closes with 1 before resetView receives the order detail data.
                getView().hideProgressDialog(1);
                getView().resetView(orderDetailDto.getData());
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                // Other server states are treated like errors and close the dialog with 4; only a
                // null body gives 2.
                getView().hideProgressDialog(4);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(2);
            }
        });
    }
}
