/*
 * Requests the extra driving-safety functions from an endpoint and parameters supplied by the
 * caller, and passes a successful DriveMoreDto to the view's resetView. No progress dialog is
 * shown. Empty, error and other-status replies never reach the view. The kept Disposable is
 * cancelled in onMvpDestory.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IDriveMoreContract;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

/**
 * 智能设备-驾安更多功能 P层
 */

public class DriveMoreImpl extends BasePresenter<IDriveMoreContract.View> implements IDriveMoreContract.Presenter {

    private Disposable driveMoreFunctionDispose;

    @Override
    public void getMoreFunction(Enum url, HttpNewParams httpNewParams) {
        // Replaces any earlier handle, so teardown cancels only the latest call.
        driveMoreFunctionDispose = MHDHttp.get(url, httpNewParams, new OnNewListener<DriveMoreDto>() {
            @Override
            public void onSuccess(DriveMoreDto driveMoreDto) {
                Log.d("--drive--", "");
                getView().resetView(driveMoreDto);
            }

            @Override
            public void onNull(String code, String message) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                // Other statuses are only logged.
                Log.d("--drive--", "" + code);
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(driveMoreFunctionDispose);
    }


}
