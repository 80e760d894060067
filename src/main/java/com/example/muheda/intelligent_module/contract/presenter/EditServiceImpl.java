/*
 * Saves the services chosen for an order. saveServer posts the user's uuid, the order id, the
 * service id list and the token. On a "200" code it passes the server's message to the view. Empty
 * and other-status replies show the server message as a toast, and transport errors show nothing.
 * onMvpDestory cancels the pending post.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IEditServiceContract;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class EditServiceImpl extends BasePresenter<IEditServiceContract.View> implements IEditServiceContract.Presenter {

    private Disposable disposable;

    @Override
    public void saveServer(String orderId, String serverIdList) {
        // serverIdList is sent as the single string the caller gives. The uuid is read from the
        // Common.user field directly.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"uuid", Common.user.getUuid()},
                {"orderId", orderId},
                {"serverIdList", serverIdList},
                {"t", Common.getToken()}
        });

        // The listener is typed String, so the raw body arrives here and is parsed by hand.
        disposable = MHDHttp.post(IntelligentDispose.REWARD_SAVE_MY_SERVICE, httpNewParams, new OnNewListener<String>() {

            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // getString throws JSONException when "code" is missing, and onSuccess declares
                // that exception rather than catching it. A success reply with any code other than
                // "200" changes nothing.
                String code = jsonObject.getString("code");
                if ("200".equalsIgnoreCase(code)) {
                    // optString gives "" when "message" is missing, so the view always receives a
                    // string.
                    getView().resetView(jsonObject.optString("message"));
                }

            }

            @Override
            public void onNull(String code, String message) {
                // The server's message is toasted directly, without going through the view.
                ToastUtils.showShort(message);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(disposable);
    }

}
