/*
 * Drives two server calls for one IPropertyCapitalContract.View. getPropertyCapitalData sends a
 * GET built by postProperDetailRequestParams and hands the result to resetView as a
 * PropertyCapiralDto. getPropertyDrawData sends a request built by postProperDrawRequestParams
 * through HttpUtil.send and hands the result to drawchange as a PropertyDrawlDto. Both show a
 * progress dialog first and close it with code 1 whether the request succeeds or fails. A failed
 * callback from ResponseResult.responseNet shows its message as a toast, and an exception while
 * handling a body is reported through error().
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IPropertyCapitalContract;
import com.eltara.mvp.contract.meContract.model.PropertyCapiralDto;
import com.eltara.mvp.contract.meContract.model.PropertyDrawlDto;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 我的资产
 */
public class PropertyCapitalPresenterImpl implements IPropertyCapitalContract.PropertyCapital {
    /**
     * Shared by both request flows and both parsing helpers. It is set once in the constructor and
     * cleared by destory.
     */
    private IPropertyCapitalContract.View PropertyChangeView;

    public PropertyCapitalPresenterImpl(IPropertyCapitalContract.View meIntegrationView) {
        PropertyChangeView = meIntegrationView;
    }

    @Override
    public void getPropertyCapitalData(String url, String uuid) {
        PropertyChangeView.showProgressDialog();
        RequestParams params = RequestParamsUtil.postProperDetailRequestParams(url,uuid);
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The dialog is closed before parsing, so it is already gone when resetView or
                    // a toast arrives, and a parse exception adds only error() without another
                    // close.
                    PropertyChangeView.hideProgressDialog(1);
                    integrationDateDispose(result);
                } catch (Exception e) {
                    if (PropertyChangeView != null) {
                        PropertyChangeView.error();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error that arrives after destory is dropped here instead of reaching a
                // cleared view.
                if (PropertyChangeView == null) {
                    return;
                }
                PropertyChangeView.error();
                PropertyChangeView.hideProgressDialog(1);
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
    public void getPropertyDrawData(String url, String userId, String id) {
        PropertyChangeView.showProgressDialog();
        RequestParams params = RequestParamsUtil.postProperDrawRequestParams(url,userId,id);
        // Unlike the detail call, this one goes through HttpUtil.send rather than sendGet.
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // This follows the same order as the detail flow: the dialog is closed with
                    // code 1, then the body is parsed and passed to drawchange.
                    PropertyChangeView.hideProgressDialog(1);
                    integrationDateDisposez(result);
                } catch (Exception e) {
                    if (PropertyChangeView != null) {
                        PropertyChangeView.error();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (PropertyChangeView == null) {
                    return;
                }
                PropertyChangeView.error();
                PropertyChangeView.hideProgressDialog(1);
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

                // Gson maps the success object onto PropertyCapiralDto by field name and skips
                // keys that have no matching field.
                PropertyCapiralDto PropertyChangeDto = new Gson().fromJson(jsonObject.toString(), PropertyCapiralDto.class);
                PropertyChangeView.resetView(PropertyChangeDto);
            }

            @Override
            public void failed(String message) {
                PropertyChangeView.toastMessage(message);
            }
        });
    }

    private void integrationDateDisposez(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {

                // The draw result is mapped the same way, but it goes to drawchange, which keeps
                // it apart from the detail data sent to resetView.
                PropertyDrawlDto PropertyChangeDto = new Gson().fromJson(jsonObject.toString(), PropertyDrawlDto.class);
                PropertyChangeView.drawchange(PropertyChangeDto);
            }

            @Override
            public void failed(String message) {
                PropertyChangeView.toastMessage(message);
            }
        });
    }

    @Override
    public void destory() {
        // A repeated call is harmless, because the second call finds the field already null.
        if (null != PropertyChangeView) {
            PropertyChangeView = null;
        }
    }
}
