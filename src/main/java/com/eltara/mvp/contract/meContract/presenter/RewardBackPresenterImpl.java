/*
 * Loads a built-in list of FindPathInfo entries from a JSON string held in the class, then asks
 * the server for the unfreeze record named by an id and attaches that UnfreezeInfo to every entry
 * before handing both to the view. The parsed list lives in dataList, which getRewardBackData
 * fills before sending its request, so handleData and updatePropagandaStatus only see it after
 * that method has run. updatePropagandaStatus posts the current user's uuid with an unfreeze id
 * and, on a "200" code, redraws the view from the same list. The success and error callbacks check
 * the view first, because destory sets it to null and replies can arrive after that.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IRewardBackContract;
import com.eltara.mvp.contract.meContract.model.FindPathInfo;
import com.eltara.mvp.contract.meContract.model.UnfreezeInfo;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class RewardBackPresenterImpl implements IRewardBackContract.Presenter {
    private IRewardBackContract.View mRewardBackView;
    /**
     * Filled by notificationDataDispose from getData's JSON and null until that parse succeeds;
     * handleData does nothing while it is null.
     */
    private List<FindPathInfo> dataList;

    public RewardBackPresenterImpl(IRewardBackContract.View mRewardBackView) {
        this.mRewardBackView = mRewardBackView;
    }

    @Override
    public void destory() {
        this.mRewardBackView = null;
    }

    @Override
    public void getRewardBackData(String unfreezeId) {
        // 先加载本地的找回方式列表
        try {
            // Runs before the request is built; any exception is only printed, so the request is
            // still sent, and dataList may stay null, in which case handleData leaves the view
            // untouched.
            notificationDataDispose(getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each inner array is a name/value pair handed to RequestParamsUtil; here the only pair is
        // unfreezeId.
        RequestParams params = RequestParamsUtil.getCommonRequestParams(Common.url + "/api/point/getRewardContent.html", new Object[][]{new Object[]{"unfreezeId", unfreezeId}});
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mRewardBackView != null) {
                    Log.d("-driving--", result);
                    // The dialog is hidden with code 1 before parsing and again in successed; the
                    // failure and JSON error paths use code 2 and the transport error path uses 4.
                    mRewardBackView.hideProgressDialog(1);
                    try {
                        ResponseResult.responseOnlyHaveToken(result, new ResponseResult.IResponseRestult() {

                            @Override
                            public void successed(JSONObject jsonObject) throws JSONException {
                                Log.e("TTTTTTTTTTTTKKK", jsonObject.toString());
                                // Gson maps the whole object given to successed onto UnfreezeInfo,
                                // not just one field of it.
                                UnfreezeInfo info = new Gson().fromJson(jsonObject.toString(), UnfreezeInfo.class);
                                handleData(info);
                                mRewardBackView.hideProgressDialog(1);
                            }

                            @Override
                            public void failed(String msg) {

                                mRewardBackView.hideProgressDialog(2);
                                mRewardBackView.toastMessage(msg);

                            }

                        });
                    } catch (JSONException e) {
                        // A JSONException thrown during parsing, including one from successed,
                        // ends here: the dialog is hidden with code 2 but no message is shown to
                        // the user.
                        mRewardBackView.hideProgressDialog(2);
                        e.printStackTrace();
                        Log.d("-driving--", e.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


                if (mRewardBackView != null) {
                    mRewardBackView.error();
                    mRewardBackView.hideProgressDialog(4);
                }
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
    public void updatePropagandaStatus(String subsidyUnfreezeld) {
        // Unlike getRewardBackData this builds the body parameters directly, and Common.user must
        // be non-null for getUuid to be called.
        RequestParams params = new RequestParams(Common.url + "/api/center/subsidyUnfreeze/updatePropagandaStatus.html");
        params.addBodyParameter("uuid", Common.user.getUuid());           // 用户uuid
        params.addBodyParameter("subsidyUnfreezeId", subsidyUnfreezeld);

        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mRewardBackView != null) {
                    mRewardBackView.hideProgressDialog(1);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = Common.getJsonValue(jsonObject, "code");
                        // Only the string "200" redraws the view; any other code is ignored
                        // without a message, and the list passed is whatever the last
                        // getRewardBackData call left in dataList, which can be null.
                        if ("200".equals(code)) {
                            mRewardBackView.resetView(dataList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("-driving--", e.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mRewardBackView != null) {
                    mRewardBackView.error();
                    mRewardBackView.hideProgressDialog(2);
                }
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
     * Changes the shared entries in place so each carries the same UnfreezeInfo, then passes list
     * and info to the view; with the three entries from getData, all three point at one info
     * object.
     */
    private void handleData(UnfreezeInfo info) {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setmUnfreezeInfo(info);
            }
            mRewardBackView.resetView(dataList, info);
        }
    }

    // 处理数据
    public void notificationDataDispose(String result) throws JSONException {
        // On success the JSONArray given to the callback becomes a new LinkedList that replaces
        // dataList; on failure the message is shown as a toast and dataList is left as it was.
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // The anonymous TypeToken subclass keeps the generic type LinkedList<FindPathInfo>
                // at runtime, so Gson builds FindPathInfo elements instead of plain maps.
                Type listType = new TypeToken<LinkedList<FindPathInfo>>() {
                }.getType();
                Gson gson = new Gson();
                dataList = gson.fromJson(jsonObject.toString(), listType);
            }

            @Override
            public void failed(String message) {
                mRewardBackView.toastMessage(message);
            }
        });
    }

    private String getData() {

        // Fixed reply in the same shape as a server response: a success flag, code 200, an empty
        // message and a data array of three entries with type 1, 2 and 3.
        return "{\n" +
                "    \"success\": true,\n" +
                "    \"code\": 200,\n" +
                "    \"message\": \"\",\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"title\": \"阅读文章\",\n" +
                "            \"describe\": \"了解安全驾驶可找回20%\",\n" +
                "            \"findPathName\": \"阅读\",\n" +
                "            \"type\": 1\n" +
                "        },\n" +
                "        {\n" +
                "            \"title\": \"安全宣传\",\n" +
                "            \"describe\": \"宣传安全驾驶可找回30%\",\n" +
                "            \"findPathName\": \"分享\",\n" +
                "            \"type\": 2\n" +
                "        },\n" +
                "        {\n" +
                "            \"title\": \"邀请好友加入（0/2）\",\n" +
                "            \"describe\": \"邀请好友加入可找回50%\",\n" +
                "            \"findPathName\": \"邀请\",\n" +
                "            \"type\": 3\n" +
                "        }\n" +
                "    ]\n" +
                "}";
    }
}
