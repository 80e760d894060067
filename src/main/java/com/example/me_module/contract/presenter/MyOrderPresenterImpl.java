/*
 * Requests one page of the user's orders, filtered by status, through a POST and hands the
 * returned data to the view. The dialog opens first and each callback closes it, and onMvpDestory
 * cancels the stored request.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IMyOrderContract;
import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class MyOrderPresenterImpl extends BasePresenter<IMyOrderContract.View> implements IMyOrderContract.Presenter {
    private Disposable myOrderDisposable;

    @Override
    public void getMyOrders(String orderType, int currentPage, int pageSize) {
        getView().showProgressDialog();
        String token = Common.getToken();
        // The page number and the status string are sent under the keys currentPage and
        // order_status, together with the token.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", token},
                {"currentPage", currentPage},
                {"order_status", orderType},
        });
        myOrderDisposable = MHDHttp.post(MeDispose.ME_ORDER, httpNewParams, new OnNewListener<MyOrderDto>() {
            @Override
            public void onSuccess(MyOrderDto myOrderDto) {
                // The dialog is hidden with 1 before resetView, so the view receives the data
                // after the dialog has closed.
                getView().hideProgressDialog(1);
                getView().resetView(myOrderDto.getData());
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                // Other server states hide the dialog with 4, the same as a transport error; only
                // a null body gives 2.
                getView().hideProgressDialog(4);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(2);
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(myOrderDisposable);
    }
}
