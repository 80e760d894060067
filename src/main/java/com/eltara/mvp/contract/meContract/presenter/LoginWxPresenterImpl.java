/*
 * Signs a user in from an open id and a type. getLoginwxDrawData POSTs the request and, on any
 * response, closes the progress dialog, stores the response code in SPUtil under "code", and
 * passes code and message to the view. When the success field is exactly "true",
 * integrationDateDispose runs the body through ResponseResult.responseSuccessNet. That step saves
 * the token under "token" and "appToken" and in Common.token, maps the nested user object to
 * UserInfoEntity, and hands it to resetView. Any other success value goes to resultFalse.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.mvp.contract.meContract.iContract.LoginWXContract;
import com.eltara.mvp.contract.meContract.model.MessageDto;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class LoginWxPresenterImpl implements LoginWXContract.LoginCapital {

    /**
     * View for all callbacks; cleared by destory.
     */
    private LoginWXContract.View messageCenterView;

    public LoginWxPresenterImpl(LoginWXContract.View meIntegrationView){
        this.messageCenterView = meIntegrationView;
    }

    @Override
    public void destory() {
        if (messageCenterView != null){
            messageCenterView = null;
        }
    }

    @Override
    public void getLoginwxDrawData(String url, String openId, String type) {
        // Opened here; hideProgressDialog(1) in onSuccess or onError closes it.
        messageCenterView.showProgressDialog();

            RequestParams params = RequestParamsUtil.postMessageRequestParamsString(url, openId, type);
            HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(final String result) {
                    try {
                        // Closed before any parsing, so the dialog goes away even when the lines
                        // below throw.
                        messageCenterView.hideProgressDialog(1);
                        final JSONObject object = new JSONObject(result);
                        String code = Common.getJsonValue(object, "code");
                        // Stored before the success flag is checked, so a failed sign-in also
                        // overwrites the saved code.
                        SPUtil.setString("code",code);
                        String message = Common.getJsonValue(object, "message");
                        final String sucess = Common.getJsonValue(object, "success");
                        // getCode receives one row of two strings, {{code, message}}, for every
                        // response whether or not sign-in succeeded.
                        messageCenterView.getCode(new String[][]{{code, message}});
                        final MessageDto messageDto = new MessageDto();
                        messageDto.setCode(code);
                        messageDto.setMessage(message);
                        // Case-sensitive match: a success value of "True" is treated as false and
                        // goes to resultFalse.
                        if ("true".equals(sucess)){
                            integrationDateDispose(result);
                        }else {
                            messageCenterView.resultFalse();
                        }


                    } catch (Exception e) {
                        // Any exception from parsing or from the success handling ends here; the
                        // dialog is already closed, so only error() is called.
                        e.printStackTrace();
                        if (messageCenterView != null) {
                            messageCenterView.error();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    messageCenterView.error();
                    // Closes with status 1, the same status used on the success path.
                    messageCenterView.hideProgressDialog(1);
                    Log.e("tag",String.valueOf(ex.getMessage()));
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

        // responseSuccessNet calls back successed with a JSONObject holding the user and token
        // fields, or failed with a message.
        ResponseResult.responseSuccessNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {

                UserInfoEntity entity = new UserInfoEntity();
                JSONObject user = null;
                try {
                    // The user field is read as a string and parsed again, so it must hold the
                    // JSON text of an object.
                    user = new JSONObject(Common.getJsonValue(jsonObject,"user"));
                    // One token is kept under two preference keys and also in memory as
                    // Common.token.
                    SPUtil.setString("token",Common.getJsonValue(jsonObject,"token"));
                    SPUtil.setString("appToken",Common.getJsonValue(jsonObject,"token"));
                    Common.token = Common.getJsonValue(jsonObject,"token");
                    entity = new Gson().fromJson(user.toString(),UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageCenterView.error();
                    return;
                }
                // If parsing throws, the view is told through error() and resetView does not run.
                messageCenterView.resetView(entity);
            }

            @Override
            public void failed(String message) {
                // Only a toast is shown; the dialog was already closed in onSuccess.
                messageCenterView.toastMessage(message);
            }
        });
    }
}
