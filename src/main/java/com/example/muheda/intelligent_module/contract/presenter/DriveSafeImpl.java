/*
 * Loads driving-safety data for a paged list and for a single order or vehicle. That covers the
 * list itself, the function sets keyed by order number or frame number, and device bindings keyed
 * by order id. Each method sends a GET with the session token and keeps its own Disposable, and
 * onMvpDestory cancels all four together. Only driveSafe drives the progress dialog. Problems from
 * driveSafe, and other-status replies of the other three requests, go through defaultPage on the
 * attached view.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeContract;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class DriveSafeImpl extends BasePresenter<IDriveSafeContract.View> implements IDriveSafeContract.Presenter {

    /**
     * One field per kind of request, so starting one kind does not drop another's handle. Repeated
     * calls of the same method keep only the latest handle.
     */
    private Disposable driveSafeDispose;
    private Disposable driveFunctionDispose;
    private Disposable driveDeviceDispose;
    private Disposable driveForsDispose;
    /**
     * This field is separate from the view attached through BasePresenter and is set only by the
     * one-argument constructor. getFunction, getForsFunction and getDeviceBindData deliver their
     * success results to it when it is set, otherwise to the attached view.
     */
    private IDriveSafeContract.View mView;

    /**
     * Leaves mView null, so every result goes to the attached view.
     */
    public DriveSafeImpl() {
    }

    public DriveSafeImpl(IDriveSafeContract.View view) {
        mView = view;
    }


    @Override
    public void driveSafe(int pageNo, int pageSize, boolean isShop) {
        getView().showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"pageNo", pageNo},
                {"pageSize", pageSize},
                {"t", Common.getToken()}
        });

        // isShop true selects DRIVE_SAFE and false selects DRIVE_SAFE_FORS. The parameters are the
        // same either way.
        driveSafeDispose = MHDHttp.get(isShop ? IntelligentDispose.DRIVE_SAFE : IntelligentDispose.DRIVE_SAFE_FORS
                , httpNewParams, new OnNewListener<DriveSafeDto>() {
                    @Override
                    public void onSuccess(DriveSafeDto driveSafeDto) {
                        // The dialog is closed first in every branch, so it closes whatever the
                        // outcome.
                        getView().hideProgressDialog(1);
                        // A reply without a data body shows the default page with an empty code.
                        // It returns before the total is logged or resetView is called.
                        if (driveSafeDto.getData() == null) {
                            getView().defaultPage("");
                            return;
                        }
                        Log.d("--drive--", driveSafeDto.getData().getTotal() + "");
                        getView().resetView(driveSafeDto);

                    }

                    // Empty and other-status replies pass the server's code to defaultPage, while
                    // a transport error passes an empty string.
                    @Override
                    public void onNull(String code, String message) {
                        getView().hideProgressDialog(1);
                        getView().defaultPage(code);
                    }

                    @Override
                    public void onErrorOrExpection() {
                        getView().hideProgressDialog(1);
                        getView().defaultPage("");
                    }

                    @Override
                    public void onOtherState(String code, String message) {
                        getView().hideProgressDialog(1);
                        Log.d("--drive--", "" + code);
                        getView().defaultPage(code);
                    }
                });
    }

    @Override
    public void getFunction(String orderNumber) {

        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"orderNumber", orderNumber},
                {"t", Common.getToken()}
        });

        // Success goes to mView when set (otherwise to the attached view), while other-state
        // codes go to getView().defaultPage, so one
        // request can touch both views. Empty and error responses do nothing.
        driveFunctionDispose = MHDHttp.get(IntelligentDispose.DRIVE_SAFE_FUNCTION, httpNewParams, new OnNewListener<DriveSafeFunctionDto>() {
            @Override
            public void onSuccess(DriveSafeFunctionDto driveSafeFunctionDto) {

                (mView != null ? mView : getView()).resetFunctionView(driveSafeFunctionDto);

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
                getView().defaultPage(code);
            }
        });

    }

    /**
     * Works like getFunction, but the key is a frame number, the endpoint is the FORS one and
     * success goes through resetForsFunctionView.
     */
    @Override
    public void getForsFunction(String frameNo) {

        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"frameNo", frameNo},
                {"t", Common.getToken()}
        });

        driveForsDispose = MHDHttp.get(IntelligentDispose.DRIVE_SAFE_FORS_FUNCTION, httpNewParams, new OnNewListener<DriveForsFunctionDto>() {
            @Override
            public void onSuccess(DriveForsFunctionDto driveForsFunctionDto) {

                (mView != null ? mView : getView()).resetForsFunctionView(driveForsFunctionDto);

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
                // Goes to the attached view even when mView is set.
                getView().defaultPage(code);
            }
        });

    }

    /**
     * Same pattern keyed by order id; success goes through resetDevice.
     */
    @Override
    public void getDeviceBindData(String orderId) {

        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"orderId", orderId},
                {"t", Common.getToken()}
        });

        driveDeviceDispose = MHDHttp.get(IntelligentDispose.DRIVE_SAFE_DEVICE, httpNewParams, new OnNewListener<DriveDeviceDto>() {
            @Override
            public void onSuccess(DriveDeviceDto driveDeviceDto) {

                (mView != null ? mView : getView()).resetDevice(driveDeviceDto);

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
                getView().defaultPage(code);
            }
        });

    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // One call cancels all four handles, whichever of the requests were started.
        DisposableUtil.disposableCancel(
                driveSafeDispose, driveFunctionDispose, driveDeviceDispose, driveForsDispose);
    }


}
