/*
 * Loads the data for a return application by id and then submits the chosen refund reason and
 * text, both as POST requests through MHDHttp. commitApplyReturn hands the parsed
 * ApplyReturnConDto to the view through getView(). applySave reports through the mView field and
 * uses isSave to tell the view whether saving worked. Each request opens a progress dialog and
 * each callback closes it, with 1 on success, 2 for other or null states and 4 on errors.
 * onMvpDestory cancels both stored requests.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IApplyReturnContract;
import com.example.me_module.contract.model.apply_return.ApplyReturnConDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class ApplyReturnPresenterImpl extends BasePresenter<IApplyReturnContract.View> implements IApplyReturnContract.Presenter {

    private Disposable applyReturnDisposable;
    /**
     * Only the one-argument constructor sets this field, and applySave and its callbacks rely on
     * it.
     */
    private IApplyReturnContract.View mView;
    private Disposable applySaveDisposable;

    public ApplyReturnPresenterImpl() {
    }

    public ApplyReturnPresenterImpl(IApplyReturnContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void commitApplyReturn(String id) {
        getView().showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"id", id}
        });
        applyReturnDisposable = MHDHttp.post(MeDispose.APPLY_RETURN, httpNewParams, new OnNewListener<ApplyReturnConDto>() {
            @Override
            public void onSuccess(ApplyReturnConDto applyReturnConDto) {
                getView().resetView(applyReturnConDto);
                getView().hideProgressDialog(1);
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
                getView().hideProgressDialog(2);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(2);
            }
        });
    }

    @Override
    public void applySave(String id,String refundReasonId,String returnContent) {
        mView.showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"id", id},
                {"refundReasonId", refundReasonId},
                {"returnContent", returnContent},
        });
        // The body is taken as a plain String and never inspected, so reaching onSuccess is by
        // itself treated as a successful save.
        applySaveDisposable = MHDHttp.post(MeDispose.APPLY_SAVE, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String string) {
                mView.isSave(true);
                mView.hideProgressDialog(1);
            }

            @Override
            public void onErrorOrExpection() {
                // Each of the four callbacks calls isSave before closing the dialog, so the view
                // gets an outcome for every save attempt that returns.
                mView.isSave(false);
                mView.hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                // Of the failure paths, only this one also shows the server's message.
                mView.isSave(false);
                mView.toastMessage(message);
                mView.hideProgressDialog(2);
            }

            @Override
            public void onNull(String code, String message) {
                mView.isSave(false);
                mView.hideProgressDialog(2);
            }
        });
    }


    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(applyReturnDisposable,applySaveDisposable);
    }
}
