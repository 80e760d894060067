/*
 * Sends network requests through HttpUtil with the application context held by IdasUtil.mApp.
 * sendData posts camera JSON and only logs the result, error and finish. getOrderBindData asks the
 * server whether an order is bound to a device and reports a boolean to
 * MainActivityNew.orderBindDevice through handleData. A cancelled bind request calls nothing, so
 * the activity receives no result in that case.
 */
package com.example.muheda.idas;

import android.util.Log;

import com.example.muheda.idas.utils.IdasUtil;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CameraPresenter {
    private MainActivityNew mMainActivityNew;

    public CameraPresenter(MainActivityNew activityNew) {
        mMainActivityNew = activityNew;
    }

    public void sendData(String url, String json){

        Log.d("----json---","-GO--->");
        // RequestParamsUtil.getCameraParams builds the request from the given URL and JSON text.
        RequestParams params = RequestParamsUtil.getCameraParams(url, json);

        HttpUtil.send(IdasUtil.mApp.getApplicationContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("----json---","-RESULT--->"+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("----json---","-ERROR--->"+ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.d("----json---","-Finish--->");
            }
        });
    }

    /**
     * 判断订单与设备是否绑定
     */
    public void getOrderBindData(String orderId,String deviceNo){
        // Sends orderId, deviceNum and the current token as parameter t to an endpoint under
        // Common.mallurl.
        RequestParams params = RequestParamsUtil.getCommonRequestParams(Common.mallurl +
                        "/app/careCar/order/orderBindDevice.htm"
                ,new Object[][]{
                        {"orderId", orderId},
                        {"deviceNum", deviceNo},
                        {"t", Common.getToken()}
                });
        HttpUtil.send(IdasUtil.mApp.getApplicationContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A successful parsed response reports true; failure, network error or a
                    // JSONException report false through orderBindDevice.
                    ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
                        @Override
                        public void successed(JSONObject response) {
                            Log.e("TTTTTTTTTTTTKKK",response.toString()) ;
                            handleData(true);
                        }

                        @Override
                        public void failed(String msg) {
                            handleData(false);
                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    handleData(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors report false, the same as a failed response.
                handleData(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     *
     * @param bindSuccess  true 判断订单与设备绑定成功
     */
    private void handleData(Boolean bindSuccess) {
        // Skips the callback when no activity was given; otherwise the result goes to
        // orderBindDevice.
        if(mMainActivityNew != null){
            mMainActivityNew.orderBindDevice(bindSuccess);
        }
    }
}
