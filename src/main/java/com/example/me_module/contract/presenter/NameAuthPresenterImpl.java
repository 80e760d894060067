/*
 * Submits the user's ID card number, real name and user type for name verification as a POST, then
 * shows the server's message. No progress dialog is used here, so the callbacks only call
 * resetView and toastMessage. onMvpDestory cancels the stored request.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.INameAuthContract;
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

public class NameAuthPresenterImpl extends BasePresenter<INameAuthContract.View> implements INameAuthContract.Presenter {
    private Disposable nameAuthDisposable;

    @Override
    public void nameAuth(String userIDCard, String userTrueName, String userType) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"t", Common.getToken()},
                {"userIDCard", userIDCard},
                {"userTrueName", userTrueName},
                {"userType", userType},
        });
        // The response is typed as String so that the body can be read as JSON below.
        nameAuthDisposable = MHDHttp.post(MeDispose.ME_NAME_AUTH, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String string) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    // optString does not throw for a missing key, so only a body that is not valid
                    // JSON reaches the catch block.
                    String code = jsonObject.optString("code");
                    String message = jsonObject.optString("message");
                    // The view gets the message through both resetView and a toast, whatever the
                    // response code was.
                    getView().resetView(message);
                    getView().toastMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().toastMessage("解析异常");
                }
            }

            // Transport errors and null bodies give the user no feedback, since there is no dialog
            // to close and no toast is shown.
            @Override
            public void onErrorOrExpection() {
            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(nameAuthDisposable);
    }
}
