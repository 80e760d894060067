/*
 * Fetches data-cube progress and runs two authorisation requests for one view.
 * getDataCubesAllItems sends the uuid, and its array response is converted by Gson into Data2
 * entries for resetView. getAliAuthCode passes the server's data string to getAuthCode.
 * putAliZhiMaAuthCode sends an authCode, the uuid and authUserId, then passes the integer result
 * to getZhiMaAutoResult. Every request is a GET through HttpUtil. On success the presenter returns
 * early if destory has cleared the view, lets ResponseResult hand the body to a success callback
 * or a failure message for toastMessage, and turns a JSONException into expction.
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IDataCubesContract;
import com.eltara.mvp.contract.meContract.model.Data2;
import com.eltara.mvp.muhedakit.util.LogUtil;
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

public class DataCubesImpl implements IDataCubesContract.Persenter {

	/**
	 * The view that receives results. It is null after destory, and every onSuccess checks it
	 * first.
	 */
	private IDataCubesContract.View mView;

	public DataCubesImpl(IDataCubesContract.View IDataCubesContractView ) {
		mView=IDataCubesContractView;
	}

	@Override
	public void getDataCubesAllItems(String mUuid) {
		// Only the uuid is sent. dealWithResult reads the response as a JSON array.
		String url=Common.mallurl+"/app/dataGoods/dimension/progress.htm";
		final RequestParams mRequestParams = new RequestParams(url);
		mRequestParams.addBodyParameter("uuid", mUuid );
		HttpUtil.sendGet(UILApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				// Returning before parsing keeps a destroyed view from being touched.
				if (mView == null) {
					return;
				}
				try {
					// A JSONException thrown while ResponseResult parses the body propagates out
					// of dealWithResult and is turned into expction() here.
					dealWithResult(result);
				} catch (JSONException e) {
					e.printStackTrace();
					mView.expction();
				}
			}

		});
	}

	@Override
	public void getAliAuthCode() {
		String url=Common.mallurl+"/dataGoods/getAlipayAuthZhimaSign.htm";
		final RequestParams mRequestParams = new RequestParams(url);
		// Only the URL is set; no body parameters are attached.
		HttpUtil.sendGet(UILApplication.getInstance().getContext(), mRequestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Of the three requests, only this one reports a transport failure to the view.
				if (mView != null) {
					mView.expction();
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				if (mView == null) {
					return;
				}
				try {
					ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
						@Override
						public void successed(JSONObject jsonObject) throws JSONException {
							// getString throws if "data" is absent; that exception is caught below
							// and reported to the view through expction().
							mView.getAuthCode(jsonObject.getString("data"));
						}

						@Override
						public void failed(String message) {
							mView.toastMessage(message);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					mView.expction();
				}
			}
		});
	}

	@Override
	public void putAliZhiMaAuthCode(String authCode, String mUuid, String authUserId) {
		String url=Common.mallurl+"/dataGoods/zhimaCreditBind.htm";
		// All three values are sent as strings in a GET through HttpUtil.sendGet.
		final RequestParams mParams = new RequestParams(url);
		mParams.addBodyParameter("uuid", mUuid);
		mParams.addBodyParameter("authCode", authCode);
		mParams.addBodyParameter("authUserId", authUserId);
		HttpUtil.sendGet(UILApplication.getInstance().getContext(), mParams, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				if (mView == null) {
					return;
				}
				try {
					ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {
						@Override
						public void successed(JSONObject jsonObject) throws JSONException {
							// getInt accepts a JSON number or a numeric string; anything else
							// throws and is reported to the view through expction().
							mView.getZhiMaAutoResult(jsonObject.getInt("data"));
						}

						@Override
						public void failed(String message) {
							mView.toastMessage(message);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					mView.expction();
				}
			}
		});
	}

	private void dealWithResult(String result) throws JSONException {
		ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
			@Override
			public void successedJsonArray(JSONArray jsonObject) {
				// The TypeToken keeps the generic element type at runtime, so Gson builds Data2
				// objects rather than maps.
				Type listType=new TypeToken<LinkedList<Data2>>(){}.getType();
				Gson gson=new Gson();
				// Gson re-parses the array's text form. An empty array gives an empty list, which
				// still goes to resetView.
				List<Data2> la=gson.fromJson(jsonObject.toString(),listType);
				LogUtil.e("size---》"+la.size());
				mView.resetView(la);
			}

			@Override
			public void failed(String message) {
				mView.toastMessage(message);
			}
		});
	}

	@Override
	public void destory() {
		// Setting the view to null makes pending callbacks return early.
		if(mView!=null){
			mView=null;
		}
	}

}
