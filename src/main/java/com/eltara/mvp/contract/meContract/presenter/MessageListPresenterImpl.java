/*
 * Loads one page of messages for a uuid and a message type. getMessageListDrawData shows a dialog,
 * checks connectivity, GETs the request from RequestParamsUtil.postMessageRequestParams, and
 * passes the body to integrationDateDispose. There, ResponseResult.responseJsonArrayNet supplies a
 * JSONArray on success, which Gson turns into a LinkedList of LogisDto. The dialog closes with
 * status 2 for an empty page and status 1 otherwise, and the list then goes to resetView. Server
 * failures close with status 2 and toast the message; offline closes with status 4.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.MessageListContract;
import com.eltara.mvp.contract.meContract.model.LogisDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MessageListPresenterImpl implements MessageListContract.MessageReadAllCapital {

    /**
     * View for all callbacks; destory sets it to null.
     */
    private MessageListContract.View messageCenterView;

    public MessageListPresenterImpl(MessageListContract.View meIntegrationView){
        this.messageCenterView = meIntegrationView;
    }

    @Override
    public void getMessageListDrawData(String url,  String uuid,String messageType,String pageNo) {
        messageCenterView.showProgressDialog();
        RequestParams params = RequestParamsUtil.postMessageRequestParams(url, uuid,messageType, pageNo);
        if (NetWorkUtils.isNetworkConnected(UILApplication.getContext())){
            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Log.d("--logis-",result);
                        // Exceptions from parsing or from the view calls end in error() with
                        // status 2, provided the view is still attached.
                        integrationDateDispose(result);
                    } catch (Exception e) {
                        if (messageCenterView != null) {
                            messageCenterView.error();
                            messageCenterView.hideProgressDialog(2);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // Returns early when destory has already released the view.
                    if (messageCenterView == null) {
                        return;
                    }
                    messageCenterView.error();
                    messageCenterView.hideProgressDialog(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }else {
            // Offline: no request is made and the dialog closes with status 4.
            messageCenterView.hideProgressDialog(4);
        }

    }

    private void integrationDateDispose(String result) throws JSONException {

        // responseJsonArrayNet calls back successedJsonArray with the array on success, or failed
        // with a message.
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // The TypeToken keeps the generic element type, which a plain List.class would
                // lose, so the elements come back as LogisDto objects.
                Type listType = new TypeToken<LinkedList<LogisDto>>(){}.getType();
                List<LogisDto> myLogisDtoList =new Gson().fromJson(jsonObject.toString(), listType);
                // An empty array, [], gives size 0 and status 2, and resetView still runs
                // afterwards, so an empty page also reaches the view.
                if (myLogisDtoList.size()==0){
                    messageCenterView.hideProgressDialog(2);
                }else {
                    messageCenterView.hideProgressDialog(1);
                }
                messageCenterView.resetView(myLogisDtoList);
            }

            @Override
            public void failed(String message) {
                // Server-reported failure: status 2, then the message as a toast.
                messageCenterView.hideProgressDialog(2);
                messageCenterView.toastMessage(message);
            }
        });
    }

    @Override
    public void destory() {
        if (messageCenterView != null){
            messageCenterView = null;
        }
    }
}
