/*
 * Presenter that fetches one page of items for a single floor, chosen by floorId, and feeds them
 * to the floor view. search opens the progress dialog and sends pageNum, pageSize, floorId and the
 * app version as a GET to FLOOR_DETAIL. Each outcome then closes the dialog with its own code: 1
 * on success, when the data list also goes to resetDataView, 2 on an empty response, and 4 on
 * errors and other states.
 */
package com.example.muheda.home_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.IFloorDetailContract;
import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * 楼层具体信息
 */
public class FloorDetailImpl extends BasePresenter<IFloorDetailContract.View> implements IFloorDetailContract.Presenter {
    /**
     * Handle of the most recent search; every call overwrites it, and onMvpDestory cancels it.
     */
    private Disposable FloorDetailDisposable;

    @Override
    public void search(int pageNum, int pageSize, int floorId) {
        getView().showProgressDialog();
        // The page key here is pageNum, unlike the pageNo key sent by DataPresenterImpl and
        // SaleAreaImpl, so parameter lists cannot be copied between these presenters unchanged.
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"pageNum", pageNum},
                {"pageSize", pageSize},
                {"floorId", floorId},
                {"version", Common.version},
        });
        FloorDetailDisposable = MHDHttp.get(HomeDispose.FLOOR_DETAIL, requestParams, new OnNewListener<FloorDetailDto>() {
            @Override
            public void onSuccess(FloorDetailDto t) {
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
        DisposableUtil.disposableCancel(FloorDetailDisposable);
    }
}
