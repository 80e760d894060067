/*
 * Fetches the list of services authorized for an order and passes it to the view. getMyApps sends
 * a GET with the user token and the orderId, and on success hands the whole ViewMyServicesDto to
 * the view rather than its inner data. The request's Disposable is stored so that onMvpDestory can
 * cancel it.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IViewMyServicesContract;
import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class ViewMyServicesImpl extends BasePresenter<IViewMyServicesContract.View> implements IViewMyServicesContract.Presenter {

    private Disposable disposable;

    public ViewMyServicesImpl(){

    }

    /**
     * 获取我的服务授权列表
     * @param orderId
     */
    @Override
    public void getMyApps(String orderId) {
        HttpNewParams HttpNewParams= HttpParamsUtil.getCommonRequestParams(new Object[][]{{"t", Common.getToken()},{"orderId",orderId}});
        // Each call overwrites this field, so if getMyApps runs twice, only the latest request can
        // be cancelled in onMvpDestory.
        disposable= MHDHttp.get(IntelligentDispose.DRIVE_GET_MY_SERVICES, HttpNewParams, new OnNewListener<ViewMyServicesDto>() {
            @Override
            public void onSuccess(ViewMyServicesDto viewMyServicesDto) {
                // The full DTO goes to the view, so unpacking its contents is left to the view's
                // resetView.
                getView().resetView(viewMyServicesDto);
            }

            @Override
            public void onNull(String respCode, String message) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {

            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Runs after the base cleanup and stops a pending request from calling into a destroyed
        // view.
        DisposableUtil.disposableCancel(disposable);
    }
}
