/*
 * Fetches one page of asset records and reports the result through the IMyAssetContract.View given
 * to the constructor. getMyAssetData shows a progress dialog, checks connectivity, sends a GET
 * with uuid, messageType and pageNo, and passes the body to AssetDataDispose, which parses it into
 * MyAssetDto objects for the view. Outcomes close the dialog with an integer code: 4 when offline;
 * 2 on a request error, a JSON exception, a failed response or an empty list; and 1 when the list
 * has items. A cancelled request reports nothing. destory clears the view reference, and the
 * network callbacks skip their work once it is null.
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IMyAssetContract;
import com.eltara.mvp.contract.meContract.model.MyAssetDto;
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

public class MyAssetPresenterImpl implements IMyAssetContract.Presenter{
    /**
     * Set in the constructor and nulled by destory, so callbacks that arrive later must test it
     * before use.
     */
    private IMyAssetContract.View mMyAssetView;

    public MyAssetPresenterImpl(IMyAssetContract.View MyAssetView) {
        mMyAssetView = MyAssetView;
    }

    @Override
    public void destory() {
        mMyAssetView = null;
    }

    @Override
    public void getMyAssetData(String url, String uuid, String messageType, String pageNo) {
        mMyAssetView.showProgressDialog();
        // Without a connection no request is sent, and the dialog shown just above is closed with
        // code 4 in the else branch.
        if (NetWorkUtils.isNetworkConnected(UILApplication.getContext())){
            // Each inner array pairs a parameter name with its value; only the values come from
            // the caller.
            RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{{"uuid", uuid}, {"messageType", messageType}, {"pageNo", pageNo}});
            Log.d("--Asset-pa-",params.toString());
            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The response can arrive after destory has nulled the view, and in that case
                    // nothing is shown.
                    if (mMyAssetView != null){
                        Log.d("--Asset--",result);
                        try {
                            AssetDataDispose(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mMyAssetView.error();
                            mMyAssetView.hideProgressDialog(2);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    if (mMyAssetView != null){
                        mMyAssetView.error();
                        mMyAssetView.hideProgressDialog(2);
                        Log.d("--Asset-err-",ex.toString());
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
            mMyAssetView.hideProgressDialog(4);
        }
    }
    public void AssetDataDispose(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, so Gson builds MyAssetDto items rather than untyped maps.
                Type listType = new TypeToken<LinkedList<MyAssetDto>>(){}.getType();
                List<MyAssetDto> myAssetDtoList= new Gson().fromJson(jsonObject.toString(), listType);
                // The view receives the list before the size check, so an empty array such as []
                // still reaches resetView and is then followed by code 2.
                mMyAssetView.resetView(myAssetDtoList);
                if (myAssetDtoList.size()==0){
                    mMyAssetView.hideProgressDialog(2);
                }else {
                    mMyAssetView.hideProgressDialog(1);
                }

            }

            @Override
            public void failed(String message) {
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }
        });
    }
}
