/*
 * Sends order actions to the server and routes each reply to the view: deleting, confirming and
 * cancelling an order, fetching cancel-reason data and fetching device-binding data. Every method
 * builds common request params from key/value pairs with the session token under "t", sends them
 * to a MeDispose endpoint and stores the returned Disposable in one shared field. Because each
 * call replaces that field, onMvpDestory can cancel only the most recent request. Successful
 * replies reach the view through resetView or restDataView, and server non-success states are
 * shown as a toast.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IOrderOperateContract;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:订单操作
 * 删除订单、确认信息、取消订单、取消原因、设备绑定
 */
public class OrderOperatePresenterImpl extends BasePresenter<IOrderOperateContract.View> implements IOrderOperateContract.Presenter {

    /**
     * Holds only the latest request's subscription; earlier ones are overwritten, not cancelled.
     */
    private Disposable myOrderOperateDisposable;

    @Override
    public void onMvpDestory() {
        // Base teardown runs first, then the latest request is cancelled through DisposableUtil.
        super.onMvpDestory();
        DisposableUtil.disposableCancel(myOrderOperateDisposable);
    }

    @Override
    public void deleteOrder(String id) {
        // Each row is a key/value pair; for example id 42 yields the param id=42, sent alongside t
        // set to Common.getToken().
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"id", id}, {"t", Common.getToken()}});
        // The reply is taken as a raw String here, so the JSON is parsed by hand below instead of
        // being mapped to OrderOperateDto.
        myOrderOperateDisposable = MHDHttp.post(MeDispose.ME_ORDER_DELETE, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String string) {
                try {
                    // A reply that is not valid JSON throws JSONException, which is only printed,
                    // so the view gets neither a reset nor a toast.
                    JSONObject jsonObject = new JSONObject(string);
                    jsonObject.optString("code");
                    // optString yields an empty string when message is absent, so the toast can be
                    // blank.
                    String message = jsonObject.optString("message");
                    // The view is reset with a new, empty OrderOperateDto rather than server data;
                    // the server's message is what tells the user the outcome.
                    OrderOperateDto orderOperateDto = new OrderOperateDto();
                    getView().resetView(orderOperateDto);
                    getView().toastMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                // Non-success codes from the server surface only as the server's message in a
                // toast.
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void orderConfirmSave(String id) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"id", id}, {"t", Common.getToken()}});
        // Unlike delete and cancel, the reply is mapped straight to OrderOperateDto and handed to
        // resetView unchanged.
        myOrderOperateDisposable = MHDHttp.post(MeDispose.ME_ORDER_CONFIRM, httpNewParams, new OnNewListener<OrderOperateDto>() {
            @Override
            public void onSuccess(OrderOperateDto orderOperateDto) {
                getView().resetView(orderOperateDto);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void cancelOrder(String id,String state_info,String other_state_info) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"id", id}, {"t", Common.getToken()}, {"state_info",state_info},{"other_state_info",other_state_info}});
        myOrderOperateDisposable = MHDHttp.post(MeDispose.ME_ORDER_CANCEL, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String string) {
                try {
                    // Handled like deleteOrder: parse, reset the view with an empty
                    // OrderOperateDto, then toast the message.
                    JSONObject jsonObject = new JSONObject(string);
                    jsonObject.optString("code");
                    String message = jsonObject.optString("message");
                    OrderOperateDto orderOperateDto = new OrderOperateDto();
                    getView().resetView(orderOperateDto);
                    getView().toastMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void cancelOrderReason(String id) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"id", id}, {"t", Common.getToken()}});
        myOrderOperateDisposable = MHDHttp.post(MeDispose.ME_ORDER_RETURN_APPLY, httpNewParams, new OnNewListener<OrderOperateDto>() {
            @Override
            public void onSuccess(OrderOperateDto orderOperateDto) {
                // Only the data part of the reply goes to the view, via restDataView rather than
                // resetView.
                getView().restDataView(orderOperateDto.getData());
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void getDeviceBindData(String orderId) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"orderId", orderId}, {"t", Common.getToken()}});
        // The one GET request in this class; it sends the key orderId instead of id.
        myOrderOperateDisposable = MHDHttp.get(MeDispose.ME_CALL_DEVICE, httpNewParams, new OnNewListener<OrderOperateDto>() {
            @Override
            public void onSuccess(OrderOperateDto orderOperateDto) {
                getView().restDataView(orderOperateDto.getData());
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                getView().toastMessage(message);
            }

            @Override
            public void onNull(String code, String message) {
                // Unlike the other methods, an empty reply is also toasted.
                getView().toastMessage(message);
            }
        });
    }


}
