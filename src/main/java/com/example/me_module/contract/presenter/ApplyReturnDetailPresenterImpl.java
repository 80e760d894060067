/*
 * Loads the details for a return shipment by id and saves the courier company and tracking code
 * for it, each as a POST through MHDHttp. commitApplyReturnDetail hands the parsed
 * ApplyReturnDetilDto to the view through getView(). shipSafe reads the raw response body itself
 * and reports through the mView field. Each call shows a progress dialog first, and every callback
 * path closes it with a numeric state: 1 after success, 2 for other or null states, 4 for errors.
 * The two requests keep separate Disposable fields, so onMvpDestory can cancel both.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IApplyReturnDetailContract;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyReturnDetailPresenterImpl extends BasePresenter<IApplyReturnDetailContract.View> implements IApplyReturnDetailContract.Presenter {
    /**
     * Only the one-argument constructor sets this field. shipSafe and all of its callbacks use it
     * instead of getView(), so they depend on the presenter being built that way.
     */
    private IApplyReturnDetailContract.View mView;
    private Disposable applyReturnDetailDisposable;
    private Disposable shipSaveDisposable;

    public ApplyReturnDetailPresenterImpl() {
    }

    public ApplyReturnDetailPresenterImpl(IApplyReturnDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void commitApplyReturnDetail(String id) {
        // The dialog is shown before the request is built, so each of the four callbacks below has
        // an open dialog to close.
        getView().showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"id", id}
        });
        applyReturnDetailDisposable = MHDHttp.post(MeDispose.APPLY_SHIP, httpNewParams, new OnNewListener<ApplyReturnDetilDto>() {
            @Override
            public void onSuccess(ApplyReturnDetilDto applyReturnDetilDto) {
                // The view is filled with the returned detail before the dialog is hidden with
                // state 1.
                getView().resetView(applyReturnDetilDto);
                getView().hideProgressDialog(1);
            }

            @Override
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                // The server message is shown before hiding with 2; onNull hides with the same
                // state but shows no toast.
                getView().toastMessage(message);
                getView().hideProgressDialog(2);
            }

            @Override
            public void onNull(String code, String message) {
                getView().hideProgressDialog(2);
            }
        });
    }

    /**
     * 保存纯邮信息
     */
    @Override
    public void shipSafe(String id, String returnExpressCompanyId, String returnShipCode) {
        mView.showProgressDialog();
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"id", id},
                {"returnExpressCompanyId", returnExpressCompanyId},
                {"returnShipCode", returnShipCode}
        });
        // The listener is typed as String, so the body arrives unparsed and its code field is
        // checked by hand below.
        shipSaveDisposable = MHDHttp.post(MeDispose.SAVE_SHIP, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String string) {
                try {
                    // The body is parsed here; getString throws if code or message is missing, and
                    // that case hides the dialog with 4 like an error.
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Only the exact string "200" counts as saved and triggers
                    // resetDataView(true). Any other code, for example "500", only toasts the
                    // server message and leaves the view's data as it was.
                    if ("200".equals(code)) {
                        mView.resetDataView(true);
                    } else {
                        mView.toastMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.hideProgressDialog(4);
                    return;
                }
                // Outside the try, so the dialog hides with 1 even when the save was refused.
                mView.hideProgressDialog(1);
            }

            @Override
            public void onErrorOrExpection() {
                mView.hideProgressDialog(4);

            }

            @Override
            public void onOtherState(String code, String message) {
                mView.toastMessage(message);
                mView.hideProgressDialog(2);
            }

            @Override
            public void onNull(String code, String message) {
                mView.hideProgressDialog(2);
            }
        });
    }


    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Cancels both stored requests after the base class teardown has run.
        DisposableUtil.disposableCancel(applyReturnDetailDisposable, shipSaveDisposable);
    }
}
