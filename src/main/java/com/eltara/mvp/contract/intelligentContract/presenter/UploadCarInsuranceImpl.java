/*
 * Drives the insurance-document screen: listing a user's items, uploading a document file with the
 * user id and plate number, deleting an item, validating the stored token and creating a new token
 * from credentials. Each public method builds xUtils RequestParams, sends them through HttpUtil,
 * and routes the response body to a private parser that calls the view. Listing and token calls
 * are judged by ResponseResult helpers. Upload and delete compare the "code" field with "200"
 * directly. Insurance calls use the Common.mallurl base, and token calls use Common.url. The
 * single view field is shared by all callbacks, which skip their work once destory() has nulled
 * it.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.mvp.contract.intelligentContract.iContract.IUploadCarInsurancePresenterContract;
import com.eltara.mvp.contract.intelligentContract.model.CarInsuranceResultDto;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 描述：保险上传逻辑层
 */
public class UploadCarInsuranceImpl implements IUploadCarInsurancePresenterContract.Presenter {
    /**
     * Set to null only by destory(); callbacks check it before use.
     */
    private IUploadCarInsurancePresenterContract.View  mView;

    public UploadCarInsuranceImpl(IUploadCarInsurancePresenterContract.View mView) {
        this.mView = mView;
    }


    /**
     * 获取保险资料列表
     * @param mUuid
     */
    @Override
    public void getUploadInsuranceItems(String mUuid) {
        // The uuid goes in the query string of a GET request on the mall base URL.
        String url = Common.mallurl +"/app/insurance/getInformation.htm?uuid="+mUuid;
        RequestParams mRequestParams = new RequestParams(url);
        mView.showProgressDialog();
        HttpUtil.sendGet(UILApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                try {
                    Log.d("---che--",result);
                    mView.hideProgressDialog(1);
                    // When the body cannot be parsed, the catch calls resetView(null), so the view
                    // receives null instead of a result.
                    dealWithItemsResult(result);
                } catch (JSONException e) {
                    mView.resetView(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only hides the dialog; the view gets no message and no resetView
                // call.
                if (mView == null) return;
                mView.hideProgressDialog(1);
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
     * 上传保险资料
     * @param mUuid 用户id
     * @param mCarNum 车牌号
     * @param file 保险资料文件
     */
    @Override
    public void uploadInsurance(String mUuid, String mCarNum, File file) {
        // The dialog is shown before the request is built, and every callback path except
        // cancellation hides it.
        mView.showProgressDialog();
        String url = Common.mallurl +"/app/insurance/informationSubmit.htm"; //上传图片
        RequestParams params = new RequestParams(url); //请求参数
        //图片信息
        params.addBodyParameter("file",file);
        // The file, uuid and plate number are all body parameters of one request.
        params.addBodyParameter("uuid",mUuid);
        params.addBodyParameter("carLicensePlate",mCarNum);
        HttpUtil.send(UILApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                try {
                    // hideProgressDialog(1) appears in the try, the catch and the finally, so the
                    // finally hides the dialog whichever way parsing ends.
                    mView.hideProgressDialog(1);
                    uploadImgaeResult(result);
                } catch (JSONException e) {
                    mView.hideProgressDialog(1);
                    // A parse failure is reported as an unsuccessful upload, with the exception
                    // text shown as the message.
                    mView.showUploadResult(false, e.getMessage());
                    e.printStackTrace();
                }finally {
                    mView.hideProgressDialog(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mView == null) return;
                mView.hideProgressDialog(1);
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
     * 删除资料信息
     * @param mUuid
     */
    @Override
    public void deletInsuranceItem(String mUuid) {
        String url = Common.mallurl +"/app/insurance/informationDelete.htm";
        // RequestParamsUtil builds the request from the delete URL and the uuid.
        RequestParams requestParams = RequestParamsUtil.getIntegrationRequestParams(url,mUuid);
        mView.showProgressDialog();
        // A CacheCallback is used so that onCache can decline any cached body; the dialog is
        // hidden both in onSuccess's finally and in onFinished.
        HttpUtil.send(UILApplication.getInstance().getContext(), requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                try {
                    deletDeleteResult(result);
                } catch (JSONException e) {
                    // Unparseable delete responses are reported as a failed delete with the
                    // exception text.
                    mView.showDeleteResult(false, e.getMessage());
                    e.printStackTrace();
                }finally {
                    mView.hideProgressDialog(1);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mView == null) return;
                mView.hideProgressDialog(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (mView == null) return;
                mView.hideProgressDialog(1);
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });

    }

    @Override
    public void checkTokenVisiable(String token) {
        RequestParams mRequestParams = new RequestParams(Common.url + "/api/token/validate.html");  //判断token是否有效
        // The body "token" value is read from the stored "token" preference through SPUtil.
        mRequestParams.addBodyParameter("token", SPUtil.getString("token"));
        HttpUtil.send(UILApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                try {
                    parseCheckoutTokenVisiableResult(result);
                    // Logging happens only after parsing succeeds, because a JSONException skips
                    // this line.
                    LogUtil.e("result:-->"+result);
                } catch (JSONException e) {
                    // Any response that cannot be parsed is treated as an invalid token. The
                    // network error below is treated the same way, so the view always receives a
                    // boolean.
                    mView.showTokenVisiable(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mView == null) return;
                mView.showTokenVisiable(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseCheckoutTokenVisiableResult(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                try {
                    // getBoolean throws if "isEffective" is missing or not a boolean. That case
                    // and the failed branch report the token as not valid.
                    mView.showTokenVisiable(jsonObject.getBoolean("isEffective"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showTokenVisiable(false);
                }
            }

            @Override
            public void failed(String message) {
                mView.showTokenVisiable(false);
            }
        });
    }

    @Override
    public void createNewToken(String userName,String password) {
        String url = Common.url + "/api/token/create/APP.html";  //创建token
        RequestParams mRequestParams = new RequestParams(url);     //请求该接口创建
        // The user name and password are sent as body parameters of the token-creation request.
        mRequestParams.addBodyParameter("userName", userName);
        mRequestParams.addBodyParameter("password", password);
        HttpUtil.send(UILApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView == null) return;
                try {
                    dealWithNewToken(result);
                } catch (JSONException e) {
                    // A parse failure surfaces to the user as a toast of the exception message.
                    mView.toastMessage(e.getMessage());
                    e.printStackTrace();
                }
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


    private void dealWithNewToken(String result) throws JSONException {
        // responseOnlyHaveToken decides success; the success object is expected to carry a "token"
        // string.
        ResponseResult.responseOnlyHaveToken(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                try {
                    // If "token" is missing, getString throws, the error is only printed, and the
                    // view receives neither a token nor a toast.
                    mView.getNewToken(jsonObject.getString("token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String message) {
                mView.toastMessage(message);
            }
        });
    }


    /**
     * 获取保险数据处理结果
     * @param result
     */
    private void dealWithItemsResult(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                // Gson maps the success object onto CarInsuranceResultDto through its JSON text.
                CarInsuranceResultDto mCarInsuranceResultDto = new Gson().fromJson(jsonObject.toString(),CarInsuranceResultDto.class);
                mView.resetView(mCarInsuranceResultDto);
            }

            @Override
            public void failed(String message) {
                mView.toastMessage(message);
                // A failed listing shows the server message and then tells the view there are no
                // items.
                mView.haveNoItems();
            }
        });
    }

    /**
     * 删除数据结果的处理结果
     * @param result
     * @throws JSONException
     */
    private void deletDeleteResult(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        String code = Common.getJsonValue(object, "code");
        String message = Common.getJsonValue(object, "message");
        // Only the exact string "200" counts as success. For example, code "500" with message "x"
        // gives showDeleteResult(false, "x").
        mView.showDeleteResult("200".equals(code)?true:false,message);
    }


    /**
     * 上传图片结果的处理
     * @param result
     * @throws JSONException
     */
    private void uploadImgaeResult(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        String code = Common.getJsonValue(object, "code");
        String message = Common.getJsonValue(object, "message");
        // Same rule as delete: "200" gives showUploadResult(true, message), and any other code
        // gives false with the server's message.
        mView.showUploadResult("200".equals(code)?true:false,message);
    }




    @Override
    public void destory() {
        // Nulling the view does not cancel pending requests; their callbacks skip a null
        // view.
        if (mView != null) {
            mView = null;
        }
    }
}
