/*
 * Sends one request that updates a subsidyUnfreeze entry for the logged-in user and reports the
 * outcome to a view that shows a progress dialog. getData shows the dialog, builds parameters from
 * the user's uuid and the given id, and sends them. On a response it hides the dialog with 1 and
 * calls resetView(0) only when the code is "200", and on failure it calls error() and hides the
 * dialog with 2. notificationDataDispose is a separate path through
 * ResponseResult.responseOnlyHaveToken, and destory clears the view.
 */
package com.eltara.mvp.contract.homepageContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.homepageContract.iContract.IWebCommonContract;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class WebCommonPresenterImpl implements IWebCommonContract.Presenter {
    private IWebCommonContract.View mWebCommonView;

    public WebCommonPresenterImpl(IWebCommonContract.View webCommonView) {
        this.mWebCommonView = webCommonView;
    }

    @Override
    public void destory() {
        mWebCommonView = null;
    }

    @Override
    public void getData(String subsidyUnfreezeId) {
        mWebCommonView.showProgressDialog();
        // Common.user must be set before this call, because its uuid is read while the parameters
        // are built.
        RequestParams requestParams = RequestParamsUtil.getCommonRequestParams(Common.url + "/api/center/subsidyUnfreeze/updateArticleStatus.html",
                new Object[][]{
                        {"uuid", Common.user.getUuid()},
                        {"subsidyUnfreezeId", subsidyUnfreezeId}
                }
        );
        HttpUtil.send(UILApplication.getContext(), requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // A detached view is skipped entirely, and that includes hideProgressDialog.
                if (mWebCommonView == null) return;
                mWebCommonView.hideProgressDialog(1);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = Common.getJsonValue(jsonObject, "code");
                    // The code is compared as text, and any value other than "200" only hides the
                    // dialog, with no call to resetView or error.
                    if ("200".equals(code)) {
                        mWebCommonView.resetView(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("-driving--", e.toString());
                    // A body that cannot be parsed reports error() after the dialog has already
                    // been hidden with 1.
                    mWebCommonView.error();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                if (mWebCommonView == null) return;
                // A network failure reports error() first and then hides the dialog with 2, which
                // differs from the 1 used when a response arrives.
                mWebCommonView.error();
                mWebCommonView.hideProgressDialog(2);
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
     * 通知消息数据处理
     *
     * @param data
     */
    public void notificationDataDispose(String data) throws JSONException {

        // Uses mWebCommonView without a null check, so it must be called before destory.
        ResponseResult.responseOnlyHaveToken(data, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) throws JSONException {
                Log.e("TTTTTTTTTTTTKKK", jsonObject.toString());
                mWebCommonView.resetView(0);
            }

            @Override
            public void failed(String message) {
                mWebCommonView.toastMessage(message);
            }
        });
    }


}
