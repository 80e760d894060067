/*
 * Presenter that posts the current user's uuid to the agreePrivacyProtocol endpoint on Common.url
 * and reports the outcome to its view. getAgreePrivacyData shows a progress dialog, sends the
 * request asynchronously through HttpUtil.send, and when a response arrives hides the dialog and
 * either calls resetView(true) or toasts the server's failure message. The view given to the
 * constructor is shared by all callbacks. destory clears it so late callbacks skip their work, but
 * getAgreePrivacyData dereferences the view immediately, so it must not be called after destory.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.iContract.IAgreePrivacyContract;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AgreePrivacyPresenterImpl implements IAgreePrivacyContract.Presenter {
    private IAgreePrivacyContract.View mAgreePrivacyView;

    public AgreePrivacyPresenterImpl(IAgreePrivacyContract.View mAgreePrivacyView) {
        this.mAgreePrivacyView=mAgreePrivacyView;
    }

    @Override
    public void destory() {
        mAgreePrivacyView=null;
    }

    @Override
    public void getAgreePrivacyData() {
        // The dialog goes up before the request is built; the success, failure and transport-error
        // paths below hide it with 1, 2 and 4 respectively.
        mAgreePrivacyView.showProgressDialog();
        // Common.user must be set before this call, because its uuid is read while the parameters
        // are built.
        RequestParams params = RequestParamsUtil
                .getCommonRequestParams(Common.url+"/app/api/account/agreePrivacyProtocol.html",
                        new Object[][]{
                                {"uuid",Common.user.getUuid()}
                        });

        HttpUtil.send(UILApplication.getInstance().getContext(), params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // Guards against a response that arrives after destory has cleared the view.
                if(mAgreePrivacyView!=null){
                    Log.d("-AgreePrivacy--",result);
                    mAgreePrivacyView.hideProgressDialog(1);
                    try {
                        // responseDataString picks between successed and failed below, and both
                        // callbacks use the view without checking it again.
                        ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {


                            @Override
                            public void successed(JSONObject jsonObject) throws JSONException {
                                Log.e("TTTTTTTTTTTTKKK",jsonObject.toString());
                                // The response body is only logged; the view is told true whatever
                                // the data contains.
                                handleData(true);
                                mAgreePrivacyView.hideProgressDialog(1);
                            }

                            @Override
                            public void failed(String message) {
                                mAgreePrivacyView.hideProgressDialog(2);
                                mAgreePrivacyView.toastMessage(message);
                            }
                        });
                    } catch (JSONException e) {
                        // A JSONException raised while handling the body ends up here and is
                        // reported as failure code 2, without a toast.
                        mAgreePrivacyView.hideProgressDialog(2);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures call error() first and then hide the dialog with code 4.
                if(mAgreePrivacyView!=null){
                    mAgreePrivacyView.error();
                    mAgreePrivacyView.hideProgressDialog(4);

                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Its only caller passes true.
     */
    private void handleData(Boolean isAgree){
        mAgreePrivacyView.resetView(isAgree);
    }
}
