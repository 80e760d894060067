/*
 * Presenter that loads one page of goods of a given type for the data screen. getDataGoodsData
 * opens the progress dialog and sends pageNo, pageSize, goodsType and the app version as a GET to
 * DATA_GOODS. Every callback then closes the dialog with a code: 1 on success, when the list is
 * also passed to resetDataView, 2 for an empty response, and 4 for errors or any other state. The
 * request handle is stored so onMvpDestory can cancel it.
 */
package com.example.muheda.home_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.IDataContract;
import com.example.muheda.home_module.contract.model.data.DataDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class DataPresenterImpl extends BasePresenter<IDataContract.View> implements IDataContract.Presenter {

    /**
     * Holds only the newest request; a second call overwrites it before the first one finishes.
     */
    private Disposable dataDisposable;

    @Override
    public void getDataGoodsData(String goodsType, int pageNo, int pageSize) {
        getView().showProgressDialog();
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"pageNo", pageNo},
                {"pageSize", pageSize},
                {"goodsType", goodsType},
                {"version", Common.version}
        });
        dataDisposable = MHDHttp.get(HomeDispose.DATA_GOODS, requestParams, new OnNewListener<DataDto>() {

            @Override
            public void onSuccess(DataDto t) {
                getView().hideProgressDialog(1);
                // Only the list inside the DTO reaches the view, not the wrapper object.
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
        DisposableUtil.disposableCancel(dataDisposable);
    }
}
