/*
 * Fetches one education record for a user and shows it in a view. getEducationData checks
 * connectivity first and calls isNetWorkConnect when offline. Otherwise it shows the progress
 * dialog and sends a GET built from the URL and the is value. If the view is still attached when a
 * response or error arrives, it hides the dialog with 1 and passes the body to
 * educationQueryDispose. That method lets ResponseResult choose the success or failure path, and
 * on success maps the JSON object onto an EducationQueryDto with Gson.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IEducationQueryContract;
import com.eltara.mvp.contract.meContract.model.EducationQueryDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class EducationQueryPresenterImpl implements IEducationQueryContract.Presenter {

    /**
     * Null after destory; both network callbacks check it before use.
     */
    private IEducationQueryContract.View mEducationQueryView;

    public EducationQueryPresenterImpl(IEducationQueryContract.View EducationQueryView) {
        mEducationQueryView = EducationQueryView;
    }

    @Override
    public void destory() {
        mEducationQueryView = null;
    }

    @Override
    public void getEducationData(String url,String is) {

        if (NetWorkUtils.isNetworkConnected(UILApplication.getInstance().getContext())) {
            // The view is used here without a null check, so getEducationData needs a live view.
            mEducationQueryView.showProgressDialog();
            RequestParams params=RequestParamsUtil.getIntegrationRequestParams(url,is);
            Log.d("---result--param", params.toString());
            HttpUtil.sendGet(UILApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mEducationQueryView == null) {
                        return;
                    }
                    // The dialog closes before parsing, so a later JSONException only adds
                    // error().
                    mEducationQueryView.hideProgressDialog(1);
                    Log.d("---result", result);
                    try {
                        educationQueryDispose(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mEducationQueryView.error();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // This log runs before the null check, so it runs even after destory.
                    Log.d("---result-error", ex.toString());
                    if (mEducationQueryView == null) {
                        return;
                    }
                    mEducationQueryView.hideProgressDialog(1);
                    mEducationQueryView.error();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }else{
            mEducationQueryView.isNetWorkConnect();
        }
    }

    public void educationQueryDispose(String result) throws JSONException {
        // A JSONException raised while reading the body is thrown to getEducationData, which
        // reports error().
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                Gson gson = new Gson();
                // Gson re-parses the object's text form. Fields of EducationQueryDto that are
                // absent from the JSON keep their default values.
                EducationQueryDto educationQueryDto=gson.fromJson(jsonObject.toString(), EducationQueryDto.class);
                mEducationQueryView.resetView(educationQueryDto);
            }

            @Override
            public void failed(String message) {
                mEducationQueryView.toastMessage(message);
            }
        });
    }

}
