/*
 * Posts a JSON string to a given URL through the app's HttpUtil and only logs the outcome.
 * RequestParamsUtil builds the request from the URL and the body, and the request is sent with the
 * application context. Nothing is returned to the caller. The success, error and finish callbacks
 * only write debug logs, and cancellation does nothing.
 */
package org.renvanix.activity;

import android.util.Log;

import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 发送JSON数据到服务器
 */
public class CameraPresenter {

    public  void sendData(String url,String jsonString) {

        Log.d("----json---","-GO--->");
        RequestParams requestParams = RequestParamsUtil.getCameraParams(url,jsonString);
        UILApplication.getInstance();
        HttpUtil.send(UILApplication.getContext(), requestParams, new Callback.CommonCallback<String>() {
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
}
