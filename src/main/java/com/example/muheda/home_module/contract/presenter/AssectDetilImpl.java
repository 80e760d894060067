/*
 * Presenter that asks the server for the home shop popup and hands the reply straight to the view.
 * popUp builds its query from key-value pairs: the device uuid, the fixed status pair updateStatus
 * 1 and expectStatus 2, the login token and the app version. It sends them as a GET to
 * HOME_SHOP_POPUP through MHDHttp and keeps the returned Disposable so onMvpDestory can cancel it.
 */
package com.example.muheda.home_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.IAssectDetilContract;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class AssectDetilImpl extends BasePresenter<IAssectDetilContract.View> implements IAssectDetilContract.Presenter {
    /**
     * Handle of the latest popup request; each popUp call replaces it, so only the newest request
     * is cancelled on destroy.
     */
    private Disposable shopDetilDispose;
    @Override
    public void popUp() {
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"uuid", Common.uuid},
                {"updateStatus", "1"},
                {"expectStatus", "2"},
                {"t", Common.getToken()},
                {"version", Common.version},
        });
        shopDetilDispose = MHDHttp.get(HomeDispose.HOME_SHOP_POPUP, requestParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String t) {
                // The listener is typed to String, so the raw body goes to resetView without being
                // parsed into a DTO.
                getView().resetView(t);
            }

            @Override
            public void onNull(String state, String des) {
                // Empty, failed and other-state responses all call resetView with an empty string,
                // so every non-success outcome reaches the view as the same value.
                getView().resetView("");
            }

            @Override
            public void onErrorOrExpection() {
                getView().resetView("");
            }

            @Override
            public void onOtherState(String state, String des) {
                getView().resetView("");
            }
        });

    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(shopDetilDispose);
    }
}
