/*
 * Fetches one page of DataDto items from a caller-supplied url and hands the parsed list to the
 * view. getValueData first checks connectivity; when offline it calls isNetWorkConnext and sends
 * nothing, otherwise it sends a GET built by RequestParamsUtil and passes the reply to
 * valueGoodsDispose. Parse errors and transport errors both end in the view's error(), and destory
 * clears the view so later replies are dropped.
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.homepageContract.model.DataDto;
import com.eltara.mvp.contract.meContract.iContract.IValueReflectContract;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.tencent.mm.sdk.platformtools.Log;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ValuePresenterImpl implements IValueReflectContract.Presenter {
    private IValueReflectContract.View mValueView;
    public ValuePresenterImpl(IValueReflectContract.View mValueView) {
        this.mValueView = mValueView;
    }

    @Override
    public void destory() {
        this.mValueView=null;
    }

    @Override
    public void getValueData(String url,String userId,int pageNo,int pageSize) {
        if(NetWorkUtils.isNetworkConnected(UILApplication.getContext())){
            RequestParams params = RequestParamsUtil.getValueRequestParams(url,userId,pageNo,pageSize);
            HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                  // A reply that arrives after destory is dropped, since every later step uses the
                  // view.
                  if (mValueView == null) {
                      return;
                  }
                  try {
                      Log.d("--value result--",result + "---" + params.toString());
                      valueGoodsDispose(result);
                  }catch (Exception e){
                      mValueView.error();
                  }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                        if (mValueView != null) {
                            mValueView.error();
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
            // Offline path: no request is made, and neither error nor resetView is called.
            mValueView.isNetWorkConnext();
         }

    }

    // 处理数据
    private void valueGoodsDispose(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void failed(String message) {
                mValueView.toastMessage(message);
            }

            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // TypeToken keeps the LinkedList<DataDto> element type for Gson; the list goes to
                // resetView unchanged, so an empty array yields an empty list and a size log of 0.
                Type listType = new TypeToken<LinkedList<DataDto>>(){}.getType();
                Gson gson = new Gson();
                LinkedList<DataDto> mListDataDto = gson.fromJson(jsonObject.toString(),listType);
                android.util.Log.d("--size---", ""+mListDataDto.size());
                mValueView.resetView(mListDataDto);
            }
        });
    }
}
