/*
 * Looks up an OBD order by its number and tells the view two flags: whether a device is bound and
 * whether the order is confirmed. searchOBDOrderInfo shows a progress dialog and sends the order
 * number. On success it hands the body to ResponseResult.responseDataString, whose success branch
 * reaches handleData and then resetView. Failures hide the dialog with code 2 (bad result or parse
 * error) or 4 (network error), and a network error also calls error(). destory() clears the view,
 * and every network callback checks for that before touching it.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.iContract.ISearchOBDInfoContract;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class SearchOBDOrderInfoPresenterImpl implements ISearchOBDInfoContract.Presenter {

    /**
     * Set by the constructor and cleared by destory().
     */
    private ISearchOBDInfoContract.View mObdBindView;

    public SearchOBDOrderInfoPresenterImpl(ISearchOBDInfoContract.View mObdBindView) {
        this.mObdBindView = mObdBindView;
    }

    @Override
    public void destory() {
        mObdBindView = null;
    }

    @Override
    public void searchOBDOrderInfo(String orderNumber) {
        // The view is used here without a null check, so this must be called before destory().
        mObdBindView.showProgressDialog();
        // The order number is sent as the single key/value pair "orderNumber", built by
        // RequestParamsUtil against the carUrl5 base.
        RequestParams requestParams = RequestParamsUtil.getCommonRequestParams(Common.carUrl5 + "/api/searchOBDOrderInfo.html",
                new Object[][]{{"orderNumber", orderNumber}});
        HttpUtil.send(UILApplication.getInstance().getContext(), requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(mObdBindView != null){
                    Log.d("-searchOBDOrderInfo--",result);
                    // The dialog is hidden with code 1 before parsing, and the success branch
                    // hides it with code 1 again after handleData.
                    mObdBindView.hideProgressDialog(1);
                    try {
                        ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
                            @Override
                            public void successed(JSONObject jsonObject) throws JSONException {
                                Log.e("searchOBDOrderInfo", jsonObject.toString());
                                handleData(jsonObject);
                                mObdBindView.hideProgressDialog(1);
                            }

                            @Override
                            public void failed(String message) {
                                mObdBindView.hideProgressDialog(2);
                                mObdBindView.toastMessage(message);
                            }
                        });
                    } catch (JSONException e) {
                        // This catches a JSONException thrown by responseDataString or by the
                        // successed callback, and it hides the dialog with code 2 as the failed
                        // branch does.
                        mObdBindView.hideProgressDialog(2);
                        e.printStackTrace();
                    }
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(mObdBindView != null){
                    mObdBindView.error();
                    mObdBindView.hideProgressDialog(4);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void handleData(JSONObject jsonObject) {
        try {
            // The "data" object is copied by re-parsing its text, and the two flags are read from
            // that copy.
            JSONObject object = new JSONObject(jsonObject.optJSONObject("data").toString());
            // optBoolean returns false when a key is absent or not a boolean. For example,
            // {"data":{"isBindDevice":true}} gives resetView(true, false).
            Boolean isBindDevice = object.optBoolean("isBindDevice");
            Boolean isOrderConfirmed = object.optBoolean("isOrderConfirmed");
            mObdBindView.resetView(isBindDevice,isOrderConfirmed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
