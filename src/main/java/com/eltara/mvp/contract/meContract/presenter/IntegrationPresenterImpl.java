/*
 * Fetches integration data for one user and feeds it to a view. getIntegrationData shows a
 * progress dialog, checks connectivity, sends a GET built by RequestParamsUtil, and hands the
 * response text to integrationDateDispose. That helper lets ResponseResult.responseNet choose
 * between success and failure. On success it maps the JSON to an IntegrationDto with Gson and
 * pushes it to the view with resetView. Each path ends in hideProgressDialog with a status number,
 * closing the dialog opened at the start, and destory releases the view reference.
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IIntegrationContract;
import com.eltara.mvp.contract.meContract.model.IntegrationDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class IntegrationPresenterImpl implements IIntegrationContract.Presenter {

    /**
     * The view that every callback reports to; set once in the constructor and cleared by destory.
     */
    private IIntegrationContract.View meIntegrationView;

    public IntegrationPresenterImpl(IIntegrationContract.View meIntegrationView){
          this.meIntegrationView = meIntegrationView;
    }

    @Override
    public void getIntegrationData(String url, String userId) {
        // Shown before the connectivity check so that each branch below, the offline one included,
        // has an open dialog to close.
        meIntegrationView.showProgressDialog();
        if (NetWorkUtils.isNetworkConnected(UILApplication.getContext())){
            RequestParams params = RequestParamsUtil.getIntegrationRequestParams(url, userId);
            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Parsing and the view updates both run inside this call, so a
                        // JSONException or any other exception from either lands in the catch
                        // below and is reported as error() with status 2.
                        integrationDateDispose(result);
                    } catch (Exception e) {
                        if (meIntegrationView != null) {
                            meIntegrationView.error();
                            meIntegrationView.hideProgressDialog(2);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // A transport failure reports the same way as a parse failure: error() and
                    // then status 2.
                    meIntegrationView.error();
                    meIntegrationView.hideProgressDialog(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }else {
            // Offline: no request is sent and the dialog closes with status 4, a value distinct
            // from the 2 used when a request fails.
            meIntegrationView.hideProgressDialog(4);
        }

    }

    /**
     * ResponseResult.responseNet inspects the response text and calls back either successed with a
     * JSONObject or failed with a message.
     */
    private void integrationDateDispose(String result) throws JSONException {

        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {

                // resetView runs before the null check below, so the view receives the DTO even
                // when it is null; the null case then closes with status 2 and a DTO closes with
                // status 1.
                IntegrationDto integrationDto = new Gson().fromJson(jsonObject.toString(),IntegrationDto.class);
                meIntegrationView.resetView(integrationDto);

                if (integrationDto != null){
                    meIntegrationView.hideProgressDialog(1);
                }else {
                    meIntegrationView.hideProgressDialog(2);
                }
            }

            @Override
            public void failed(String message) {
                // Server-reported failure: the dialog closes with status 2 and the server's
                // message is shown as a toast.
                meIntegrationView.hideProgressDialog(2);
                meIntegrationView.toastMessage(message);
            }
        });
    }

    @Override
    public void destory() {
        if (meIntegrationView != null){
            meIntegrationView = null;
        }
    }
}
