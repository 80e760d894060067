/*
 * Loads one page of driving-safety records for a uuid and message type and shows them in a view.
 * getDrivingSafeData opens the progress dialog and sends a GET built by RequestParamsUtil. It
 * closes the dialog with 1 when a response arrives or with 2 on a transport error. The response
 * body goes to notificationDataDispose, which converts the JSON array into DrivingSafeDto objects
 * with Gson. destory sets the view to null, so responses that arrive afterwards are ignored.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IDrivingSafeContract;
import com.eltara.mvp.contract.meContract.model.DrivingSafeDto;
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

public class DrivingSafePresenterImpl implements IDrivingSafeContract.Presenter {

    
    private IDrivingSafeContract.View mDrivingSafeView;
    
    public DrivingSafePresenterImpl(IDrivingSafeContract.View DrivingSafeView) {
        mDrivingSafeView=DrivingSafeView;
    }

   
    @Override
    public void destory(){
        mDrivingSafeView=null;
    }

    @Override
    public void getDrivingSafeData(String url, String is, String
    earnings_id, String pages) {

        // The view is used here without a null check, so this method must not be called after
        // destory.
        mDrivingSafeView.showProgressDialog();
        // is, earnings_id and pages are sent as uuid, messageType and pageNo.
        Object[][] bodyParams = {
                {"uuid", is},
                {"messageType", earnings_id},
                {"pageNo", pages}
        };
       RequestParams params = RequestParamsUtil.getCommonRequestParams(url, bodyParams);
        HttpUtil.sendGet(UILApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If destory ran while the request was in flight, all work is skipped, including
                // closing the dialog.
                if (mDrivingSafeView!=null) {
                    Log.d("-driving--", result);
                    mDrivingSafeView.hideProgressDialog(1);
                    try {
                        // The dialog is already hidden, so a parse failure is logged and the
                        // view gets error().
                        notificationDataDispose(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("-driving--", e.toString());
                        mDrivingSafeView.error();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mDrivingSafeView!=null) {
                    // error() is shown before the dialog is hidden with code 2. The success path
                    // does the opposite: it hides the dialog first, with code 1.
                    mDrivingSafeView.error();
                    mDrivingSafeView.hideProgressDialog(2);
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

    public void notificationDataDispose(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                    Log.d("-driving-json-", "ree");
                    // The TypeToken keeps the element type so Gson builds DrivingSafeDto
                    // instances. An empty array still reaches resetView as an empty list.
                    Type listType=new TypeToken<LinkedList<DrivingSafeDto>>(){}.getType();
                    Gson gson=new Gson();
                    List<DrivingSafeDto> drivingSafeDtoList=gson.fromJson(jsonObject.toString(),listType);
                    Log.d("-driving-size-", ""+drivingSafeDtoList.size());
                    mDrivingSafeView.resetView(drivingSafeDtoList);

            }

            @Override
            public void failed(String message) {
                // The failure message from ResponseResult goes straight to a toast.
                mDrivingSafeView.toastMessage(message);
            }
        });
    }
    
 

}
