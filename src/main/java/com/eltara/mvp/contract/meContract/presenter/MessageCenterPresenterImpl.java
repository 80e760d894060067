/*
 * Backs a message center with two requests. getPropertyCapitalData checks connectivity and GETs a
 * request built by RequestParamsUtil.postProperDetailRequestParams for a uuid. It lets
 * ResponseResult.responseNet split success from failure, maps success to a MessageCenterDto and
 * hands it to resetView. getPropertyDrawData GETs a request carrying only a uuid parameter, and
 * integrationDateDisposez reads code and message directly. It calls drawchange(200) when the code
 * is "200" and toasts the message otherwise. Both show the progress dialog first; the first
 * request closes it after parsing, the second as soon as the response arrives.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.MessageCenterContract;
import com.eltara.mvp.contract.meContract.model.MessageCenterDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MessageCenterPresenterImpl implements MessageCenterContract.MessageCenterCapital {

    /**
     * View for both request paths; destory clears it.
     */
    private MessageCenterContract.View messageCenterView;

    public MessageCenterPresenterImpl(MessageCenterContract.View meIntegrationView){
        this.messageCenterView = meIntegrationView;
    }

    @Override
    public void getPropertyCapitalData(String url, String uuid) {
        messageCenterView.showProgressDialog();
        // Built before the connectivity check, so the parameters exist even on the offline branch,
        // which does not use them.
        RequestParams params = RequestParamsUtil.postProperDetailRequestParams(url, uuid);
        if (NetWorkUtils.isNetworkConnected(UILApplication.getContext())){
            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Parsing and view updates run inside this call; any exception is reported
                        // as error() with status 2, and the log line runs only when parsing did
                        // not throw.
                        integrationDateDispose(result);
                        Log.d("--unread--",result);
                    } catch (Exception e) {
                        if (messageCenterView != null){
                            messageCenterView.error();
                            messageCenterView.hideProgressDialog(2);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // Skips the view calls when destory has already released the view.
                    if (messageCenterView != null){
                        messageCenterView.error();
                        messageCenterView.hideProgressDialog(2);
                    }
                    Log.d("--unread-false-",ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }else {
            // Offline: no request is sent and the dialog closes with status 4.
            messageCenterView.hideProgressDialog(4);
        }

    }

    @Override
    public void getPropertyDrawData(String url, String uuid) {
        messageCenterView.showProgressDialog();
        // Parameters are given as rows of key and value, here a single row {"uuid", uuid}.
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{{"uuid",uuid}});
        Log.d("-parama--",params.toString());
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Closed with status 1 before the body is read, so the dialog closes even if
                    // parsing throws; an exception here leads to no view call.
                    messageCenterView.hideProgressDialog(1);
                    integrationDateDisposez(result);
                    Log.d("--readAll--",result);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                messageCenterView.error();
                messageCenterView.hideProgressDialog(2);
                Log.d("--readAll-false-",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void integrationDateDispose(String result) throws JSONException {

        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                // resetView runs before the null check, so the view also receives a null DTO; null
                // closes with status 2, anything else with status 1.
                MessageCenterDto PropertyChangeDto = new Gson().fromJson(jsonObject.toString(),MessageCenterDto.class);
                messageCenterView.resetView(PropertyChangeDto);

                if (PropertyChangeDto == null){
                    messageCenterView.hideProgressDialog(2);
                }else {
                    messageCenterView.hideProgressDialog(1);
                }
            }

            @Override
            public void failed(String message) {
                // Server-reported failure: status 2 and the server's message as a toast.
                messageCenterView.hideProgressDialog(2);
                messageCenterView.toastMessage(message);
            }
        });
    }

    /**
     * Reads code and message straight from the JSON instead of through ResponseResult; for example
     * {"code":"200"} triggers drawchange(200), while {"code":"500","message":"x"} toasts x.
     */
    private void integrationDateDisposez(String result) throws JSONException {

        JSONObject object = new JSONObject(result);
        String code = Common.getJsonValue(object, "code");
        String message = Common.getJsonValue(object, "message");
        if ("200".equals(code)){
            messageCenterView.drawchange(200);
        }else {
            messageCenterView.toastMessage(message);
        }


    }

    @Override
    public void destory() {
        if (messageCenterView != null){
            messageCenterView = null;
        }
    }
}
