/*
 * Presenter for the goods search screen, which sends the user's search text to the server together
 * with location and paging. search opens the progress dialog and, unlike the other home
 * presenters, sends the parameters with MHDHttp.post rather than a GET. Results come back through
 * the listener to hideProgressDialog and resetDataView. The stored Disposable lets onMvpDestory
 * cancel the last search.
 */
package com.example.muheda.home_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.home_module.contract.icontract.ISearchGoodContract;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.dispose.HomeDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class SearchGoodImpl extends BasePresenter<ISearchGoodContract.View> implements ISearchGoodContract.Presenter {
    /**
     * Only the newest search is held; a new search overwrites the handle.
     */
    private Disposable searchGoodDisposable;

    @Override
    public void search(int pageNum, int pageSize, String lat, String lng, String areaName, String searchContent) {
        getView().showProgressDialog();
        HttpNewParams requestParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"pageNum", pageNum},
                {"pageSize", pageSize},
                {"lat", lat},
                {"lng", lng},
                {"areaName", areaName},
                {"searchContent", searchContent},
                {"version", Common.version},
        });

        searchGoodDisposable = MHDHttp.post(HomeDispose.SEARCH, requestParams, new OnNewListener<SearchGoodDto>() {
            @Override
            public void onSuccess(SearchGoodDto t) {
                getView().hideProgressDialog(1);
                // A null or empty list adds a second hideProgressDialog call with 2 right after
                // the 1. For example, zero hits give the calls 1, then 2, then resetDataView.
                if (null == t.getData() || t.getData().size() == 0) {
                    getView().hideProgressDialog(2);
                }
                // resetDataView runs on every success, receiving the list even when it is null or
                // empty.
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
        DisposableUtil.disposableCancel(searchGoodDisposable);
    }


}
