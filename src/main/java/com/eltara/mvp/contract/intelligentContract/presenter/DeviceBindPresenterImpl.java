/*
 * Presenter with two independent requests to Common.mallurl, both carrying the token under "t".
 * getDeviceBindData asks whether an order is bound to a device, reads the isBind text from the
 * response's data object and hands it to resetView. It handles the dialog, failures and errors the
 * same way the other presenters here do. saveIdasImei sends an order number and IMEI and only logs
 * the outcome. Because it never touches the view, saveIdasImei still works after destory, while
 * getDeviceBindData would throw at its first line.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.iContract.IDeviceBindBackContract;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class DeviceBindPresenterImpl implements IDeviceBindBackContract.Presenter {
    private IDeviceBindBackContract.View mDeviceBindView;

    public DeviceBindPresenterImpl(IDeviceBindBackContract.View mObdBindView) {
        this.mDeviceBindView=mObdBindView;
    }

    @Override
    public void destory() {
        mDeviceBindView=null;
    }

    @Override
    public void getDeviceBindData(String orderId) {
        // The dialog is hidden with 1 on success, 2 on server failure or a JSON problem, and 4 on
        // transport error.
        mDeviceBindView.showProgressDialog();
        RequestParams params = RequestParamsUtil
                .getCommonRequestParams(Common.mallurl+"/app/careCar/order/isOrderBindDevice.htm",
                        new Object[][]{
                                {"orderId",orderId},{"t", Common.getToken()}
                        });

        // This is the only request in these presenters that goes through HttpUtil.sendGet instead
        // of send.
        HttpUtil.sendGet(UILApplication.getContext(), params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // Skips all view work if destory ran before the response arrived.
                if(mDeviceBindView!=null){
                    mDeviceBindView.hideProgressDialog(1);
                    try {
                        ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
                            @Override
                            public void successed(JSONObject jsonObject) throws JSONException {
                                Log.e("TTTTTTTTTTTTKKK",jsonObject.toString());
                                // getJSONObject throws JSONException if the data entry is missing
                                // or is not an object. The isBind value stays a String and reaches
                                // resetView unchanged, with no conversion to boolean.
                                String isBind = Common.getJsonValue(jsonObject.getJSONObject("data"),"isBind");
                                handleData(isBind);
                                mDeviceBindView.hideProgressDialog(1);

                            }

                            @Override
                            public void failed(String message) {

                                    // A server-reported failure hides the dialog with 2 and shows
                                    // the server's message to the user.
                                    mDeviceBindView.hideProgressDialog(2);
                                    mDeviceBindView.toastMessage(message);
                                }
                        });
                    } catch (JSONException e) {
                        // Parse problems are reported as failure code 2 with no message shown.
                        mDeviceBindView.hideProgressDialog(2);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(mDeviceBindView!=null){
                    // Transport errors go to error() and then hide the dialog with 4.
                    mDeviceBindView.error();
                    mDeviceBindView.hideProgressDialog(4);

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

    @Override
    public void saveIdasImei(String orderNo, String imei) {
        // No progress dialog and no view check, because this request has no UI side at all.
        RequestParams params = RequestParamsUtil
                .getCommonRequestParams(Common.mallurl+"/api/javamalls/app/order/saveImei.htm",
                        new Object[][]{
                                {"orderNo",orderNo},{"imei",imei},{"t", Common.getToken()}
                        });
        // only the address is logged, the parameters carry the token
        Log.d("---idas--",params.getUri());

        HttpUtil.send(UILApplication.getContext(), params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // The success body is only logged; it is not parsed and no result is reported to
                // any caller.
                Log.d("---idas--",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged as ex.toString() and otherwise dropped, so callers cannot tell
                // whether the IMEI was saved.
                Log.d("---idas--",ex.toString());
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
     * Passes the isBind text straight to the view, so any interpretation of its value happens
     * there.
     */
    private void handleData(String isBind){
        mDeviceBindView.resetView(isBind);
    }
}
