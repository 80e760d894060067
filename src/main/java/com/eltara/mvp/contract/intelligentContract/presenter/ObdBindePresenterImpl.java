/*
 * Presenter that sends the user's uuid and a device number to the bindOrderWithOBD endpoint on
 * Common.carUrl5 and reports the outcome to its view. getObdBindData shows a progress dialog,
 * sends the request asynchronously through HttpUtil.send, and when a response arrives hides the
 * dialog. It then calls resetView(true) on success, toasts the message on a server failure, or
 * calls error() on a transport failure. destory clears the view so late responses are ignored, but
 * getObdBindData itself must not be called after destory.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.iContract.IObdBindBackContract;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ObdBindePresenterImpl implements IObdBindBackContract.Presenter {
    private IObdBindBackContract.View mObdBindView;

    public ObdBindePresenterImpl(IObdBindBackContract.View mObdBindView) {
        this.mObdBindView=mObdBindView;
    }

    @Override
    public void destory() {
        mObdBindView=null;
    }

    @Override
    public void getObdBindData(String deviceNum) {
        mObdBindView.showProgressDialog();
        // Common.user must be non-null here, because its uuid is read while the parameters are
        // built.
        RequestParams params = RequestParamsUtil
                .getCommonRequestParams(Common.carUrl5+"/app/bindOrderWithOBD.html",
                        new Object[][]{
                                {"uuid",Common.user.getUuid()},{"deviceNum",deviceNum}
                        });

        HttpUtil.send(UILApplication.getInstance().getContext(), params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // Prevents view calls after destory has cleared the reference.
                if(mObdBindView!=null){
                    // The raw body is logged before it is parsed.
                    Log.d("-obdbind--",result);
                    mObdBindView.hideProgressDialog(1);
                    try {
                        ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {


                            @Override
                            public void successed(JSONObject jsonObject) throws JSONException {
                                Log.e("TTTTTTTTTTTTKKK",jsonObject.toString());
                                // Success is reported as true whatever the response data holds;
                                // the JSON is only logged.
                                handleData(true);
                                mObdBindView.hideProgressDialog(1);
                            }

                            @Override
                            public void failed(String message) {
                                // A server-side failure hides the dialog with code 2 and shows the
                                // returned message.
                                mObdBindView.hideProgressDialog(2);
                                mObdBindView.toastMessage(message);
                            }
                        });
                    } catch (JSONException e) {
                        // A JSONException during parsing is also reported as code 2, with no
                        // toast.
                        mObdBindView.hideProgressDialog(2);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(mObdBindView!=null){
                    // A network-level failure calls error() and then hides the dialog with 4.
                    mObdBindView.error();
                    mObdBindView.hideProgressDialog(4);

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
    private void handleData(Boolean isBind){
        mObdBindView.resetView(isBind);
    }
}
