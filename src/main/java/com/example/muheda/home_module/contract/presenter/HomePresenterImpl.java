/*
 * Presenter behind the home screen that runs four separate GET requests and sends each result to a
 * different view method. mall loads the mall home page, data loads a paged data home page,
 * mallLoad fetches further shop pages, and showPop asks whether a popup should be shown. Each
 * request keeps its own Disposable field, and onMvpDestory cancels all four in one call.
 */
package com.example.muheda.home_module.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.IHomeContract;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.home.HomePopDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * 首页
 */
public class HomePresenterImpl extends BasePresenter<IHomeContract.View> implements IHomeContract.Presenter {



    /**
     * One handle per kind of request, so a data call does not replace a running mall call; calling
     * the same method again overwrites only its own field.
     */
    private Disposable homeDispose;
    private Disposable dataDispose;
    private Disposable shopLoadDispose;
    private Disposable showPopDispose;

    @Override
    public void mall(String userName, String password, String lat, String lng, String areaName) {
        getView().showProgressDialog();
        // mall and data send the same user, password, token, location and version fields. They
        // differ in the type value, app_home_page here and app_data_homePage in data, and in the
        // paging pair that data adds.
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", userName},
                {"password", password},
                {"t", Common.getToken()},
                {"type", "app_home_page"},
                {"newVersion", "true"},
                {"lat", lat},
                {"lng", lng},
                {"areaName", areaName},
                {"version", Common.version},
        });

        homeDispose = MHDHttp.get(HomeDispose.HOME, requestParams, new OnNewListener<HomeDto>() {
            @Override
            public void onSuccess(HomeDto t) {
                // Success passes the whole HomeDto to resetView, whereas data sends its DTO to
                // resetDataView.
                getView().hideProgressDialog(1);
                getView().resetView(t);
            }

            @Override
            public void onNull(String state, String des) {
                // An empty response passes 2, and errors or other states pass 4, the same codes
                // the other home presenters use.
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
    public void data(String userName, String password, String lat, String lng, String areaName, int pageNo, int mPageSize) {
        getView().showProgressDialog();
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", userName},
                {"password", password},
                {"t", Common.getToken()},
                {"type", "app_data_homePage"},
                {"newVersion", "true"},
                {"lat", lat},
                {"lng", lng},
                {"areaName", areaName},
                {"pageNo", pageNo},
                {"pageSize", mPageSize},
                {"version", Common.version},
        });

        dataDispose = MHDHttp.get(HomeDispose.DATA, requestParams, new OnNewListener<HomeDto>() {

            @Override
            public void onSuccess(HomeDto t) {
                getView().hideProgressDialog(1);
                getView().resetDataView(t);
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
    public void mallLoad(String mLat, String mLng, String mAreaName, int pageNum, int pageSize) {
        // Load-more sends only location, paging and version, with no credentials or token, and
        // does not open the progress dialog first.
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"lat", mLat},
                {"lng", mLng},
                {"areaName", mAreaName},
                {"pageNum", pageNum},
                {"pageSize", pageSize},
                {"version", Common.version},
        });


        shopLoadDispose = MHDHttp.get(HomeDispose.SHOP_LOAD, requestParams, new OnNewListener<HomeDto>() {
            @Override
            public void onSuccess(HomeDto t) {
               // Success goes only to shopLoadMore; this path never calls hideProgressDialog.
               getView().shopLoadMore(t);
            }

            @Override
            public void onNull(String state, String des) {
                // Every non-success outcome passes 1, unlike the 2 and 4 that mall and data use.
                getView().hideProgressDialog(1);
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(1);
            }

            @Override
            public void onOtherState(String state, String des) {
                getView().hideProgressDialog(1);
            }
        });
    }

    @Override
    public void showPop(String uuid) {
        // The uuid argument is not sent; the request carries only the token and the version.
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"version", Common.version},
        });
        showPopDispose = MHDHttp.get(HomeDispose.HOME_SHOW_POP, requestParams, new OnNewListener<HomePopDto>() {

            @Override
            public void onSuccess(HomePopDto modelDto) {
                Log.d("homefragment","--->" + modelDto.getCode());
                // The constant is the receiver of equals, so a null code simply fails the check;
                // the popup appears only for the code string 200.
                if ("200".equals(modelDto.getCode())){
                    getView().showPop();
                }
            }

            // Empty, failed and other-state responses are ignored, so the view receives no call at
            // all.
            @Override
            public void onNull(String state, String des) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String state, String des) {

            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // A new Disposable field has to be added to this call to be cancelled along with the
        // others.
        DisposableUtil.disposableCancel(homeDispose,dataDispose,shopLoadDispose,showPopDispose);
    }
}
