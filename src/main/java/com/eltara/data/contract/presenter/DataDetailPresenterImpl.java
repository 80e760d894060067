/*
 * Loads one page of data detail for the current token and hands its data part to the view, then
 * closes the progress dialog with a code that depends on whether the page has any list entries.
 */
package com.eltara.data.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.data.contract.icontract.IDataDetailContract;
import com.eltara.data.contract.model.DataDetail.DataDetailDto;
import com.eltara.data.dispose.DataDispose;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;

/**
 * 数据详情
 */

public class DataDetailPresenterImpl extends BasePresenter<IDataDetailContract.View> implements IDataDetailContract.Presenter {

    private  Disposable disposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();

        DisposableUtil.disposableCancel(disposable);
    }

    /**
     * 获取数据详情
     */
    @Override
    public void getDataDetail(int pageNo) {
        getView().showProgressDialog();
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"pageNo",pageNo},{"token",Common.getToken()}});
        // The field holds only the most recent page request, which is the one onMvpDestory
        // cancels.
        disposable=MHDHttp.get(DataDispose.DATA_DETAIL, params, new OnNewListener<DataDetailDto>() {
            @Override
            public void onSuccess(DataDetailDto dataDetailDto) throws JSONException {
                // The view gets the data before the dialog closes, even when the list is empty;
                // getData() is used without a null check, so a successful reply must carry data.
                getView().resetView(dataDetailDto.getData());
                if (dataDetailDto.getData().getList() ==null||dataDetailDto.getData().getList().size() == 0) {
                    getView().hideProgressDialog(2);
                } else {
                    getView().hideProgressDialog(1);
                }
            }

            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            // Other states close the dialog with the same code as errors and show msg through the
            // view; onNull uses the empty-list code instead.
            @Override
            public void onOtherState(String code, String msg) {
                getView().hideProgressDialog(4);
                getView().toastMessage(msg);
            }

            @Override
            public void onNull(String code, String msg) {
                getView().hideProgressDialog(2);
            }
        });
    }
}
