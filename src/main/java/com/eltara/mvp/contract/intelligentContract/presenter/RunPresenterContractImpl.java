/*
 * Serves the step-count screen: it loads a user's step data, uploads step counts and requests a
 * walking-reward result, passing each outcome to the view. getRunSteps and updateStepNumber submit
 * their request to a ThreadPoolUtil task, while getStepsReward sends its request directly. The
 * view reference is the only shared state. The network callbacks in getRunSteps and getStepsReward
 * return early once destory() has cleared it. dealWithResult and dealWithUpdateStepsResult parse
 * the response text and then call the view.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.mvp.contract.intelligentContract.iContract.IRunPresenterContract;
import com.eltara.mvp.contract.intelligentContract.model.RunStepsDto;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.ThreadPoolUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 描述：运动模块逻辑层
 */
public class RunPresenterContractImpl implements IRunPresenterContract.Presenter {

    /**
     * Set only by the constructor and cleared by destory(), which the view calls when it is
     * destroyed; the request callbacks below do nothing once it is cleared.
     */
    private IRunPresenterContract.View mView;

    public RunPresenterContractImpl(IRunPresenterContract.View mView) {
        this.mView = mView;
    }


    /**
     * 获取运动步骤数据
     * @param mUuid
     */
    @Override
    public void getRunSteps(String mUuid) {
        // The uuid is appended to the query string as given, so the server reads it as the "uuid"
        // parameter of a GET request.
        String url = Common.url +"/rp/healthStep/appInfo.html?uuid="+mUuid;
        //显示加载中
        mView.showProgressDialog();
        RequestParams params  = new RequestParams(url);
        // The whole sendGet call runs inside a pool task, so this method returns as soon as the
        // task is queued.
        ThreadPoolUtil.getInstance().threadPoolNewFix(new Runnable() {
            @Override
            public void run() {
                HttpUtil.sendGet(UILApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // When the view is already gone, the callback returns before the dialog is
                        // hidden or the body is parsed.
                        if (mView == null) return;
                        try {
                            mView.hideProgressDialog(1);
                            // The dialog is hidden first, so a JSONException from parsing is only
                            // printed and leaves the view without data or an error call.
                            dealWithResult(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Error hides the dialog and tells the view, as getStepsReward's error does.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (mView == null) return;
                        mView.hideProgressDialog(1);
                        mView.error();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 更新步骤数据
     * @param mParams
     * @param mUUId
     */
    @Override
    public void updateStepNumber(String mParams,String mUUId) {
        String url = Common.url +"/rp/healthStep/uploadSteps.html";
        // The server expects two form fields: "params" holds the caller's step payload unchanged,
        // and "uuid" identifies the user.
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("params", mParams));
        param.add(new BasicNameValuePair("uuid", mUUId));
        ThreadPoolUtil.getInstance().threadPoolNewFix(new Runnable() {
            @Override
            public void run() {
                try {
                    // doPost returns a string array: element 0 is compared with "200" and element
                    // 1 is the response body. Any other status, or any exception, is only printed
                    // and the view hears nothing.
                    String[] respone = HttpUtils.doPost(url, param);
                    if ("200".equals(respone[0])) {
                        dealWithUpdateStepsResult(respone[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void getStepsReward(String mUUId) {
        // No progress dialog is shown here, and the raw response string goes to the view's
        // getReward without being parsed.
        String url  = Common.url +"/gold/receiveWalkingPaceGold.html?uuid="+mUUId;
        RequestParams mRequestParams = new RequestParams(url);
        HttpUtil.sendGet(UILApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                mView.getReward(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mView == null) return;
                mView.error();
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
     * 更新Steps数据
     * @param resultStr
     * @throws JSONException
     */
    private void dealWithUpdateStepsResult(String resultStr) throws JSONException{
        // Parsing happens before the view check, so malformed text throws to the caller's catch
        // even after destory().
        JSONObject json = new JSONObject(resultStr);
        if (mView == null) return;
        // JSONObject.getString turns a JSON boolean into its text, so {"success":true} and
        // {"success":"true"} both give true. {"success":false} gives false, and a missing key
        // throws JSONException.
        mView.updataSteps("true".equals(json.getString("success")) ? true:false );
    }

    /**
     * 获取步骤里程数据
     * @param result
     * @throws JSONException
     */
    private void dealWithResult(String result) throws JSONException {
        // ResponseResult.responseNet picks the branch. On success, the JSONObject is turned back
        // into text so that Gson can map it onto RunStepsDto for resetView.
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                RunStepsDto mRunStepsDto = new Gson().fromJson(jsonObject.toString(),RunStepsDto.class);
                mView.resetView(mRunStepsDto);
            }

            @Override
            public void failed(String message) {
                mView.toastMessage(message);
            }
        });
    }



    @Override
    public void destory() {
        if (mView != null) {
            mView = null;
        }
    }
}
