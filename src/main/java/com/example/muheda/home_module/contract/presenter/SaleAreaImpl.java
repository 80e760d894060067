/*
 * Presenter that loads a page of the sale area list. search opens the progress dialog and sends
 * pageNo, pageSize and the app version as a GET to SALE_AREA. On success it closes the dialog with
 * 1 and passes the DTO's data list to resetDataView. An empty response closes the dialog with 2,
 * and errors or other states close it with 4.
 */
package com.example.muheda.home_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.ISaleAreaContract;
import com.example.muheda.home_module.contract.model.sale_area.SaleAreaDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class SaleAreaImpl extends BasePresenter<ISaleAreaContract.View> implements ISaleAreaContract.Presenter {
    /**
     * Latest request handle; each search replaces it, and onMvpDestory cancels it.
     */
    private Disposable saleAreaDisposable;

    @Override
    public void search(int pageNum, int pageSize) {
        getView().showProgressDialog();
        // The method's pageNum argument is sent under the key pageNo.
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"pageNo", pageNum},
                {"pageSize", pageSize},
                {"version", Common.version},
        });

        saleAreaDisposable = MHDHttp.get(HomeDispose.SALE_AREA, requestParams, new OnNewListener<SaleAreaDto>() {
            @Override
            public void onSuccess(SaleAreaDto t) {
                getView().hideProgressDialog(1);
                getView().resetDataView(t.getData());
            }

            @Override
            public void onNull(String state, String des) {
                getView().hideProgressDialog(2);
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String state, String des) {
                getView().hideProgressDialog(4);
            }
        });
    }
    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Only the handle from the last search call is cancelled here.
        DisposableUtil.disposableCancel(saleAreaDisposable);
    }
}
