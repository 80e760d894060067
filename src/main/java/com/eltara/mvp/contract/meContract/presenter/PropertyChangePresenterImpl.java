/*
 * Loads change records for an IPropertyChangeContract.View. getIntegrationData shows a progress
 * dialog, sends a request built from uuid, type, pageSize and currentPage through HttpUtil.send,
 * and passes the body to integrationDateDispose. That helper maps the success object onto
 * PropertyChangeDto for resetView, or shows the failure message as a toast. The dialog is closed
 * with code 1 on both success and error, and destory clears the view reference that the callbacks
 * check.
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IPropertyChangeContract;
import com.eltara.mvp.contract.meContract.model.PropertyChangeDto;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 我的积分
 */
public class PropertyChangePresenterImpl implements IPropertyChangeContract.PropertyChange {
    private IPropertyChangeContract.View PropertyChangeView;

    public PropertyChangePresenterImpl(IPropertyChangeContract.View meIntegrationView) {
        PropertyChangeView = meIntegrationView;
    }

    @Override
    public void getIntegrationData(String url, String uuid, String type,String pageSize,String currentPage) {
        PropertyChangeView.showProgressDialog();
        RequestParams params = RequestParamsUtil.postProperChangeRequestParams(url, uuid,type,pageSize,currentPage);
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Because the dialog is closed before parsing, an exception in
                    // integrationDateDispose leads only to error(), with the dialog already
                    // closed.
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
                // Drops an error that arrives after destory.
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

                // Gson maps the keys of the success object onto PropertyChangeDto fields by name
                // and ignores keys that have no field.
                PropertyChangeDto PropertyChangeDto = new Gson().fromJson(jsonObject.toString(), PropertyChangeDto.class);
                PropertyChangeView.resetView(PropertyChangeDto);
            }

            @Override
            public void failed(String message) {
                PropertyChangeView.toastMessage(message);
            }
        });
    }
    @Override
    public void destory() {
        // A repeated call is harmless, because the field is only ever set to null here.
        if (null != PropertyChangeView) {
            PropertyChangeView = null;
        }
    }

}
