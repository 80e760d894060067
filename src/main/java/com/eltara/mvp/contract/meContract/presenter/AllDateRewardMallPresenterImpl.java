/*
 * Builds and sends device travel-time requests for a date range and reports the outcome to a view,
 * which is held until destory clears it. Both getData overloads that send a request post the same
 * four body parameters, read from the given object, to the same endpoint. When the "success" field
 * reads "true" in any letter case, they store the "data" string back into that object with
 * setCount and pass the whole raw response to resetView; otherwise they call error. The success
 * and error callbacks check the view for null first, so answers that arrive after destory are
 * dropped.
 */
package com.eltara.mvp.contract.meContract.presenter;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;
import com.eltara.mvp.contract.meContract.iContract.IAllDateRewardContract;
import com.eltara.mvp.contract.meContract.model.AllDate_RewardEntity;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;
import com.eltara.mvp.muhedakit.util.ResponseResult;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AllDateRewardMallPresenterImpl implements IAllDateRewardContract.Presenter {

    
    /**
     * The view that receives results. It is set to null by destory, and the network callbacks
     * check it before use.
     */
    private IAllDateRewardContract.View mIallDateReward;
    
    public AllDateRewardMallPresenterImpl(IAllDateRewardContract.View IallDateReward) {
        mIallDateReward=IallDateReward;
    }

   
    @Override
    public void destory(){
        // Clearing the reference lets late callbacks see null and return instead of touching a
        // torn-down view.
        mIallDateReward=null;
    }

    public void getDrivingSafeData(String url, String is, String
    earnings_id, String pages) {

        // Each row is a name/value pair that RequestParamsUtil turns into a request parameter.
        Object[][] bodyParams = {
                {"uuid", is},
                {"messageType", earnings_id},
                {"pageNo", pages}
        };
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, bodyParams);
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

            }

            @Override
            public void failed(String message) {
            }
        });
    }
    
 

    @Override
    public void getData(final AllDate_RewardEntity mAllDate_RewardEntity ) {

        final	String url=  Common.carUrl4+"api/grading/dfTravelTimesList";
        final	RequestParams		params = new RequestParams(url);
        params.addBodyParameter("deviceId", mAllDate_RewardEntity.getDriveRecorder());
        // Concatenating with "" turns the hardware value into its string form whatever its type,
        // so 3 becomes "3".
        params.addBodyParameter("deviceType", mAllDate_RewardEntity.getHardware()+"");
        params.addBodyParameter("startTime", mAllDate_RewardEntity.getPreStartTime());
        params.addBodyParameter("endTime",mAllDate_RewardEntity.getPreEndTime());


        HttpUtil.send(UILApplication.getContext(),params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // This is checked before parsing, so nothing is done once destory has run.
                    if (mIallDateReward == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);

                    // optString returns "" when the key is missing, so a response without
                    // "success" falls through to error(). "TRUE" also counts as success.
                    if ("true".equalsIgnoreCase(jsonObject.optString("success"))) {
                        String data=jsonObject.optString("data");
                        // The count is written into the caller's entity, so the caller sees it
                        // through the same object it passed in.
                        mAllDate_RewardEntity.setCount(data);
                        // resetView gets the full raw JSON text, not just the data field.
                        mIallDateReward.resetView(result);
                    }else{
                        mIallDateReward.error();
                    }
                } catch (JSONException e) {
                    // A malformed body only reaches here after the null check, so the view is
                    // still present when error() is called.
                    e.printStackTrace();
                    mIallDateReward.error();
                } 
            }

            @Override
            public void onError( Throwable ex, boolean isOnCallback) {
                // onError may arrive after destory, so it does its own null check.
                if (mIallDateReward != null) {
                    mIallDateReward.error();
                }
            }

            @Override
            public void onCancelled( CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        
    }

    @Override
    public void getData(DailyRewardInfo.DataBean mAllDate_RewardEntity) {

    }


    @Override
    public void getData(final DailyRewardInfo.DataBean mAllDate_RewardEntity, String orderNumber) {
        // Uses the same endpoint and parameters as the entity overload, but reads them from a
        // DailyRewardInfo.DataBean. orderNumber is not sent.
        final String url = Common.carUrl4 + "api/grading/dfTravelTimesList";
        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("deviceId", mAllDate_RewardEntity.getDriveRecorder());
        params.addBodyParameter("deviceType", mAllDate_RewardEntity.getHardware() + "");
        params.addBodyParameter("startTime", mAllDate_RewardEntity.getPreStartTime());
        params.addBodyParameter("endTime", mAllDate_RewardEntity.getPreEndTime());


        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (mIallDateReward == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);

                    if ("true".equalsIgnoreCase(jsonObject.optString("success"))) {
                        String data = jsonObject.optString("data");
                        // As in the other overload, the count is stored back into the passed bean
                        // before the view is refreshed.
                        mAllDate_RewardEntity.setCount(data);
                        mIallDateReward.resetView(result);
                    } else {
                        mIallDateReward.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mIallDateReward.error();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mIallDateReward != null) {
                    mIallDateReward.error();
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
}
