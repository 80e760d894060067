/*
 * Requests one page of notification records and pushes the parsed list to an
 * INotificationContract.View. getNotificationData shows a progress dialog and closes it with code
 * 4 when there is no network; otherwise it issues a GET carrying uuid, messageType and pageNo. The
 * response body goes to notificationDataDispose, which turns a JSON array into
 * NotificationSystemDto objects. Request errors and JSON exceptions call error() and close the
 * dialog with code 2. A failed response also closes it with 2 and shows the message as a toast,
 * and destory drops the view so that late callbacks do nothing.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.INotificationContract;
import com.eltara.mvp.contract.meContract.model.NotificationSystemDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class NotificationPresenterImpl implements INotificationContract.Presenter {
    /**
     * The only state the class holds. It is null after destory, and onSuccess and onError check it
     * before use.
     */
    private INotificationContract.View mNotificationView;

    public NotificationPresenterImpl(INotificationContract.View notificationView) {
        mNotificationView = notificationView;
    }

    @Override
    public void destory() {
        mNotificationView = null;
    }

    @Override
    public void getNotificationData(String url, String uuid, String messageType, String pageNo) {
        mNotificationView.showProgressDialog();
        if (NetWorkUtils.isNetworkConnected(UILApplication.getContext())){
            // The parameter names are fixed here; only their values come from the caller.
            RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{{"uuid", uuid}, {"messageType", messageType}, {"pageNo", pageNo}});
            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mNotificationView != null){
                        Log.d("--noti-result-",result);
                        try {
                            // This is reached only with a live view, because
                            // notificationDataDispose's callbacks use the field without a check of
                            // their own.
                            notificationDataDispose(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mNotificationView.error();
                            mNotificationView.hideProgressDialog(2);
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    if (mNotificationView != null){
                        mNotificationView.error();
                        mNotificationView.hideProgressDialog(2);
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            mNotificationView.hideProgressDialog(4);
        }

    }

    public void notificationDataDispose(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // TypeToken records the full LinkedList<NotificationSystemDto> type at runtime, so
                // Gson can build typed elements despite erasure.
                Type listType = new TypeToken<LinkedList<NotificationSystemDto>>(){}.getType();
                List<NotificationSystemDto> notificationSystemDtoList= new Gson().fromJson(jsonObject.toString(), listType);
                mNotificationView.resetView(notificationSystemDtoList);
                // For example, an array of three records gives size 3 and code 1, while an empty
                // array [] still reaches resetView above and then sends code 2.
                if (notificationSystemDtoList.size()>0){
                    mNotificationView.hideProgressDialog(1);
                }else {
                    mNotificationView.hideProgressDialog(2);
                }
            }

            @Override
            public void failed(String message) {
                mNotificationView.hideProgressDialog(2);
                mNotificationView.toastMessage(message);
            }
        });

    }
}
