/*
 * Presenter that binds a device to an order: it sends orderId, deviceNum and the token to
 * orderBindDevice.htm on Common.mallurl. Unlike the other presenters here, it reports success
 * through the view's orderBindDevice callback rather than resetView. The sequence is: show the
 * dialog, send the request through HttpUtil.send, then on response hide the dialog and either
 * report true or toast the failure message. Transport errors call error(). destory clears the view
 * so a late response changes nothing, but calling getOrderBindData after destory would fail at its
 * first line.
 */
package com.eltara.mvp.contract.intelligentContract.presenter;

import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.iContract.IOrderBindDeviceBackContract;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class OrderBindeDevicePresenterImpl implements IOrderBindDeviceBackContract.Presenter {
    private IOrderBindDeviceBackContract.View mOrderBindDeviceView;

    public OrderBindeDevicePresenterImpl(IOrderBindDeviceBackContract.View mObdBindView) {
        this.mOrderBindDeviceView=mObdBindView;
    }

    @Override
    public void destory() {
        mOrderBindDeviceView=null;
    }

    @Override
    public void getOrderBindData(String orderId,String deviceNum) {
        // The dialog is shown before the request; the response paths hide it with 1, 2 or 4.
        mOrderBindDeviceView.showProgressDialog();
        RequestParams params = RequestParamsUtil
                .getCommonRequestParams(Common.mallurl+"/app/careCar/order/orderBindDevice.htm",
                        new Object[][]{
                                {"orderId",orderId},{"deviceNum",deviceNum},{"t",Common.getToken()}
                        });

        // The request runs asynchronously, so this method returns before any callback below has
        // run.
        HttpUtil.send(UILApplication.getContext(), params,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // Skips all view updates if destory has already cleared the view.
                if(mOrderBindDeviceView!=null){
                    // The dialog is hidden with 1 as soon as any body arrives, before the result
                    // is known; the failure branches then hide it again with 2.
                    mOrderBindDeviceView.hideProgressDialog(1);
                    try {
                        ResponseResult.responseDataString(result, new ResponseResult.IResponseRestult() {


                            // Unlike the other presenters' versions, this successed declares no
                            // JSONException, and it reads nothing from the JSON.
                            @Override
                            public void successed(JSONObject jsonObject) {
                                Log.e("TTTTTTTTTTTTKKK",jsonObject.toString());
                                handleData(true);
                                mOrderBindDeviceView.hideProgressDialog(1);
                            }

                            @Override
                            public void failed(String message) {
                                // A server-reported failure hides the dialog with 2 and toasts the
                                // message.
                                mOrderBindDeviceView.hideProgressDialog(2);
                                mOrderBindDeviceView.toastMessage(message);
                            }
                        });
                    } catch (JSONException e) {
                        // A JSONException raised by responseDataString is reported as code 2, with
                        // no toast.
                        mOrderBindDeviceView.hideProgressDialog(2);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(mOrderBindDeviceView!=null){
                    // Transport errors call error() and then hide the dialog with 4.
                    mOrderBindDeviceView.error();
                    mOrderBindDeviceView.hideProgressDialog(4);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Its only caller passes true, and the value goes to orderBindDevice rather than resetView.
     */
    private void handleData(Boolean isBind){
        mOrderBindDeviceView.orderBindDevice(isBind);
    }
}
