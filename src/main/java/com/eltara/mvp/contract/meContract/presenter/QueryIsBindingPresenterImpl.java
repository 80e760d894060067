/*
 * Sends a GET with a single uuid parameter. It passes the parsed QueryIsBindingDto to the view's
 * drawchange, or passes the failure message to toastMessage. queryUserIsBinding never calls
 * showProgressDialog, yet it closes the dialog with code 1 on success and on error, so a caller
 * that wants a dialog must show it first. A JSON exception is only printed, so in that case the
 * view gets neither data nor error().
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.meContract.iContract.IQueryIsBindingContract;
import com.eltara.mvp.contract.meContract.model.QueryIsBindingDto;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class QueryIsBindingPresenterImpl implements IQueryIsBindingContract.Presenter{
  private IQueryIsBindingContract.View mQueryIsBindingView;

    public QueryIsBindingPresenterImpl(IQueryIsBindingContract.View queryIsBindingView) {
        mQueryIsBindingView = queryIsBindingView;
    }

    @Override
    public void queryUserIsBinding(String url,String uuid) {
        RequestParams params= RequestParamsUtil.getCommonRequestParams(url, new Object[][]{{"uuid", uuid}});
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mQueryIsBindingView == null) {
                    return;
                }
                try {
                    // Closing the dialog before parsing means it is gone even when the body fails
                    // to parse.
                    mQueryIsBindingView.hideProgressDialog(1);
                    integrationDateDispose(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mQueryIsBindingView != null) {
                    mQueryIsBindingView.error();
                    mQueryIsBindingView.hideProgressDialog(1);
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

    private void integrationDateDispose(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {

                // Gson maps the keys of the success object onto QueryIsBindingDto fields by name.
                QueryIsBindingDto queryDto = new Gson().fromJson(jsonObject.toString(), QueryIsBindingDto.class);
                mQueryIsBindingView.drawchange(queryDto);
            }

            @Override
            public void failed(String message) {
                // The failure message is shown as it is, and the dialog was already closed in
                // onSuccess.
                mQueryIsBindingView.toastMessage(message);
            }
        });
    }
    @Override
    public void destory() {
        // Cleared here. The callbacks above check for null before using the view.
        mQueryIsBindingView=null;
    }
}
