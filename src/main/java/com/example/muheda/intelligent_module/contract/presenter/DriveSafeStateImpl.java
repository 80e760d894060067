/*
 * Fetches the reminder states of a vehicle's driving-safety functions from an endpoint given by
 * the caller, and hands a successful DriveStateDto to the attached view's resetView. The request
 * carries the session token and is keyed by order number or frame number depending on isShop.
 * Empty and error replies do nothing, and other statuses are only logged. The single Disposable is
 * cancelled in onMvpDestory.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeStateContract;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveStateDto;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * 品牌车辆驾安所有功能提醒 P层
 */

public class DriveSafeStateImpl extends BasePresenter<IDriveSafeStateContract.View> implements IDriveSafeStateContract.Presenter {

    private IDriveSafeStateContract.View mView;
    private Disposable driveSafeDispose;

    public DriveSafeStateImpl(IDriveSafeStateContract.View mView) {
        this.mView = mView;
    }

    public DriveSafeStateImpl() {
    }

    @Override
    public void getState(Enum url, String frameNo, boolean isShop) {

        // The same frameNo value is sent under a key picked by isShop. For example, "A1" with
        // isShop true sends orderNumber=A1, and with false sends frameNo=A1.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                isShop ? new String[]{"orderNumber", frameNo} : new String[]{"frameNo", frameNo},
                {"t", Common.getToken()}
        });
        // Replaces any earlier handle, so teardown cancels only the latest request.
        driveSafeDispose = MHDHttp.get(url, httpNewParams, new OnNewListener<DriveStateDto>() {
            @Override
            public void onSuccess(DriveStateDto driveStateDto) {
                // Logs how many state items arrived before handing the DTO to the view.
                Log.d("--drive--", driveStateDto.getData().size() + "");
                getView().resetView(driveStateDto);
            }

            @Override
            public void onNull(String code, String message) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                Log.d("--drive--", "" + code);
            }
        });

    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(driveSafeDispose);
    }

}
