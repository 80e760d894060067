/*
 * Presenter for a see-more list whose endpoint depends on a flag from the caller. search opens the
 * progress dialog, puts paging, location and the flag into the parameters, and sends a GET. On
 * success it closes the dialog with 1, adds a 2 when the list is null or empty, and always passes
 * the list to resetDataView. Empty responses close the dialog with 2, and errors and other states
 * close it with 4. onMvpDestory cancels the stored request.
 */
package com.example.muheda.home_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.ISeeMoreContract;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * SeeMore界面的Presenter
 */

public class SeeMoreImpl extends BasePresenter<ISeeMoreContract.View> implements ISeeMoreContract.Presenter {
    /**
     * Holds the last request only, whichever endpoint it went to.
     */
    private Disposable seeMoreDisposable;

    @Override
    public void search(int pageNum, int pageSize, String lat, String lng, String areaName, int paramFlag) {
        getView().showProgressDialog();
        // paramFlag is sent as a parameter as well as used to pick the endpoint, so a call with 3
        // reaches HOME_CARECARD_LIST still carrying paramFlag 3.
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"pageNum", pageNum},
                {"pageSize", pageSize},
                {"lat", lat},
                {"lng", lng},
                {"areaName", areaName},
                {"paramFlag", paramFlag},
                {"version", Common.version},
        });

        // paramFlag 3 loads the care card list, anything else the subsidy goods
        seeMoreDisposable = MHDHttp.get(paramFlag == 3 ? HomeDispose.HOME_CARECARD_LIST : HomeDispose.GET_SUBSIDY_GOOD,
                requestParams, new OnNewListener<SeeMoreDto>() {
            @Override
            public void onSuccess(SeeMoreDto t) {
                getView().hideProgressDialog(1);
                // For example, an empty list gives hideProgressDialog(1), then
                // hideProgressDialog(2), then resetDataView with that same empty list.
                if (null == t.getData() || t.getData().size() == 0) {
                    getView().hideProgressDialog(2);
                }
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
        DisposableUtil.disposableCancel(seeMoreDisposable);
    }
}
