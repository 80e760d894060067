/*
 * Fetches share details for a URL with a GET through HttpUtil and hands the parsed result to the
 * view. The response string goes through ResponseResult.responseDataString, whose success callback
 * turns the "data" field into a ShareDetail with Gson and passes it to resetView. destory clears
 * the view reference, so a response that arrives afterwards is dropped. Failures, errors and
 * cancellations make no call to the view.
 */
package com.eltara.share;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.homepageContract.model.ShareDetail;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 具体相应的业务逻辑
 *
 */
public class ShareDataPresenterImpl implements IShareDataContract.Presenter {

    private IShareDataContract.View mShareDataView;

    public ShareDataPresenterImpl(IShareDataContract.View mShareDataView) {
        this.mShareDataView = mShareDataView;
    }

    @Override
    public void destory() {
        mShareDataView = null;
    }


    @Override
    public void getShareData(String url) {
        // The empty array means this request adds no query parameters of its own.
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{});
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Checked when the response arrives, because destory may have run while the
                // request was still in flight.
                if (mShareDataView != null) {
                    try {
                        ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
                            @Override
                            public void successed(JSONObject jsonObject) {
                                try {
                                    // A missing or non-string "data" field throws JSONException,
                                    // which is printed, and the view is left unchanged.
                                    mShareDataView.resetView(new Gson().fromJson(jsonObject.getString("data"),ShareDetail.class));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failed(String msg) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
