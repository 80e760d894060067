/*
 * Fetches a paged goods list over HTTP GET and hands the parsed DataDto list to the view.
 * getDataGoodsData first checks connectivity, then builds the request and sends it. On success,
 * dataGoodsDispose passes the body to ResponseResult.responseJsonArrayNet, whose success callback
 * converts the JSONArray to a LinkedList<DataDto> with Gson and calls resetView, while its failure
 * callback shows the message as a toast. destory clears the view so that late callbacks return
 * early.
 */
package com.eltara.mvp.contract.homepageContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.homepageContract.iContract.IDataContract;
import com.eltara.mvp.contract.homepageContract.model.DataDto;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class DataPresenterImpl implements IDataContract.Presenter{
    private IDataContract.View mDataView;
    private List<DataDto> mListDataDto;
    public DataPresenterImpl(IDataContract.View dataView){
        this.mDataView = dataView;
        mListDataDto = new ArrayList<DataDto>();
    }

    @Override
    public void getDataGoodsData(String url,String goodsType,int pageNo,int pageSize) {
        // With no connection, no request is sent and the view is told through isNetWorkConnext
        // instead.
        if(NetWorkUtils.isNetworkConnected(UILApplication.getContext())){

            final RequestParams params = RequestParamsUtil.getDataGoodsRequestParams(url,goodsType,pageNo,pageSize);

            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // destory may run while the request is in flight, so a null view means the
                    // screen has detached and the result is dropped.
                    if (mDataView == null) return;
                    try {
                        Log.d("--result-",result+"---"+params.toString());
                        dataGoodsDispose(result);
                    } catch (Exception e) {
                        // Any exception that escapes dataGoodsDispose, whether from JSON handling
                        // or from Gson conversion, ends here as error().
                        mDataView.error();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mDataView == null) return;
                    mDataView.error();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }

        else {
            mDataView.isNetWorkConnext();
        }
    }

    private void dataGoodsDispose(String data) throws JSONException {
        ResponseResult.responseJsonArrayNet(data, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void failed(String message) {
                mDataView.toastMessage(message);
            }

            @Override
            public void successedJsonArray(JSONArray jsonObject) {

                // The anonymous TypeToken subclass keeps the generic type LinkedList<DataDto> at
                // runtime, which a plain class literal would lose to erasure, so Gson builds
                // DataDto elements instead of generic maps.
                Type listType = new TypeToken<LinkedList<DataDto>>(){}.getType();
                Gson gson=new Gson();
                LinkedList<DataDto> mListDataDto = gson.fromJson(jsonObject.toString(), listType);
                Log.d("--size---",""+mListDataDto.size());
                mDataView.resetView(mListDataDto);

            }
        });
    }


    @Override
    public void destory() {
        mDataView = null;
    }
}
