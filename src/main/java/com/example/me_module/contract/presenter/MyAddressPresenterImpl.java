/*
 * Loads one page of the user's saved addresses with a GET request and passes the list to the view.
 * The progress dialog opens before the request, each callback closes it, and onMvpDestory cancels
 * the stored request.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IMyAddressContract;
import com.example.me_module.contract.model.my_address.MyAddressDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class MyAddressPresenterImpl extends BasePresenter<IMyAddressContract.View> implements IMyAddressContract.Presenter {
    private Disposable myAddressDisposable;

    @Override
    public void getMyAddress(String pageSize, String pageNum) {
        getView().showProgressDialog();
        // Only the token and pageNum are put into the request parameters.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"pageNum", pageNum},
        });
        myAddressDisposable = MHDHttp.get(MeDispose.ME_ADDRESS, httpNewParams, new OnNewListener<MyAddressDto>() {
            @Override
            public void onSuccess(MyAddressDto myAddressDto) {
                // resetDataView receives the list before the emptiness check below, so it can be
                // given null or an empty list.
                getView().resetDataView(myAddressDto.getData());
                getView().hideProgressDialog(1);
                // A null or empty list first hides the dialog with 1 and then again with 2, so an
                // empty page ends in state 2. A page with, say, three addresses ends in state 1.
                if (myAddressDto.getData()==null||myAddressDto.getData().size()==0){
                    getView().hideProgressDialog(2);
                }
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                // Other states and a null body both end in 2 with no toast; only a transport error
                // gives 4.
                getView().hideProgressDialog(2);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(2);
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(myAddressDisposable);
    }
}
