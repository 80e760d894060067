/*
 * Sends two requests through HttpUtil.send and reports each server reply to an
 * IRemoveBindingContract.View as a MessageDto holding only the reply's code and message.
 * removeUserBinding sends uuid and type and passes the MessageDto to drawchange.
 * getLoginwxDrawData builds its request from uuid, a picture value, userName, sex, type and
 * openId, and passes the MessageDto to lohinmessage. Both close the dialog with code 1 on success
 * and on error, and both call error() on a network failure. The reply is read directly as a JSON
 * object rather than through ResponseResult, so a non-success code still reaches the view for it
 * to handle. removeUserBinding does not open the dialog it closes, so the caller shows it first.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IRemoveBindingContract;
import com.eltara.mvp.contract.meContract.model.MessageDto;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class RemoveBindingPresenterImpl implements IRemoveBindingContract.Presenter{
    private IRemoveBindingContract.View mRemoveBindingView;

    public RemoveBindingPresenterImpl(IRemoveBindingContract.View removeBindingView) {
        mRemoveBindingView = removeBindingView;
    }

    @Override
    public void removeUserBinding(String url,String uuid, String type) {
        RequestParams params= RequestParamsUtil.getCommonRequestParams(url, new Object[][]{{"uuid", uuid},{"type", type}});
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mRemoveBindingView == null) return;
                Log.e("result",result);
               // The dialog is closed before parsing, so a JSONException below, which is only
               // printed, leaves the view with neither a message nor error().
               mRemoveBindingView.hideProgressDialog(1);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only the code and message keys are copied into the MessageDto; the rest of
                    // the reply is not read.
                    String code= Common.getJsonValue(object,"code");
                    String message= Common.getJsonValue(object,"message");
                    MessageDto messageDto=new MessageDto();
                    messageDto.setCode(code);
                    messageDto.setMessage(message);

                    mRemoveBindingView.drawchange(messageDto);
                    Log.e("message+",message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mRemoveBindingView == null) return;
                mRemoveBindingView.error();
                mRemoveBindingView.hideProgressDialog(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getLoginwxDrawData(String url,String uuid ,String wechatPic ,String userName,String sex,String type,String openId) {
        mRemoveBindingView.showProgressDialog();
        // Prefixing "" turns a null wechatPic into the string "null" instead of passing a null
        // argument.
        RequestParams params = RequestParamsUtil.postLoginRequestParamsString(url,uuid,""+wechatPic,userName,sex,type,openId);
        Log.e("parame","seur:"+url+"opid:"+openId+"sex:"+sex+"username"+userName+"pic:"+wechatPic+"type:"+type);
        Log.d("--params--",params.toString());
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (mRemoveBindingView == null) return;
                Log.d("---result-",result);
                try {
                    // Here the catch takes any Exception and reports it through error(), whereas
                    // removeUserBinding only prints a JSONException.
                    mRemoveBindingView.hideProgressDialog(1);
                    JSONObject object = new JSONObject(result);
                    String code= Common.getJsonValue(object,"code");
                    String message= Common.getJsonValue(object,"message");
                    MessageDto messageDto=new MessageDto();
                    messageDto.setCode(code);
                    messageDto.setMessage(message);
                    // The login reply goes to lohinmessage rather than drawchange, so the view can
                    // tell the two kinds of reply apart.
                    mRemoveBindingView.lohinmessage(messageDto);
                    Log.e("message",message);
                } catch (Exception e) {
                    mRemoveBindingView.error();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mRemoveBindingView == null) return;
                mRemoveBindingView.error();
               mRemoveBindingView.hideProgressDialog(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void destory() {
        // Cleared here. The callbacks above check the field before use.
        mRemoveBindingView=null;
    }
}
