/*
 * Presenter with two working request paths against two hosts. getData(AllDate_RewardEntity) POSTs
 * a device id, a device type and a start/end time window to the dfTravelTimesList endpoint on
 * Common.carUrl4. It writes the returned data field back into that same entity through setCount,
 * so callers read the result from the entity rather than from a view call. getData(int) GETs one
 * page of ten car orders for the logged-in user from Common.carUrl5, closes the CommonUtil loading
 * overlay if shown, and gives the parsed NewUserCarInfo to resetView when its code is "200".
 * Failures on both paths go to the view's error().
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.meContract.iContract.IJiaShiDriveingContract;
import com.eltara.mvp.contract.meContract.model.AllDate_RewardEntity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class JiaShiDriveingPresenterImpl implements IJiaShiDriveingContract.Presenter {
    /**
     * View for every callback; nulled by destory.
     */
    private IJiaShiDriveingContract.View mJiaShiDriveing;

    public JiaShiDriveingPresenterImpl(IJiaShiDriveingContract.View mIallDateReward) {
        this.mJiaShiDriveing = mIallDateReward;
    }

    @Override
    public void destory() {
        mJiaShiDriveing = null;
    }

    /**
     * The entity is both input and output: its count is filled in asynchronously, and a successful
     * response makes no view call at all.
     */
    public void getData(final AllDate_RewardEntity mAllDate_RewardEntity) {

        String url = Common.carUrl4+ "api/grading/dfTravelTimesList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("deviceId", mAllDate_RewardEntity.getDriveRecorder());
        // Concatenating with an empty string sends the hardware value as text whatever its type.
        params.addBodyParameter("deviceType", mAllDate_RewardEntity.getHardware() + "");
        params.addBodyParameter("startTime", mAllDate_RewardEntity.getPreStartTime());
        params.addBodyParameter("endTime", mAllDate_RewardEntity.getPreEndTime());
        HttpUtil.send(UILApplication.getContext() , params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // optString yields an empty string when success is absent, so a missing flag
                    // takes the error branch, as does any value other than true in any letter
                    // case.
                    if ("true".equalsIgnoreCase(jsonObject.optString("success"))) {
                        // optString converts a numeric data value to text, and a missing data
                        // field is stored as an empty string.
                        mAllDate_RewardEntity.setCount(jsonObject.optString("data"));
                    }  else {
                        mJiaShiDriveing.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported the same way as a false success flag.
                    mJiaShiDriveing.error();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                mJiaShiDriveing.error();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getData(DailyRewardInfo.DataBean mAllDate_RewardEntity) {

    }

    @Override
    public void getData(int pageNo) {
        // uuid is read from the logged-in Common.user, so that user must be set before this runs;
        // for pageNo 2 the URL ends in &pageNo=2&pageSize=10.
        String Url1 = new String(Common.carUrl5 + "/app/getCarOrderInfoByUuid.html?uuid=" + Common.user.getUuid());
        Url1 = Url1 + "&pageNo=" + pageNo + "&pageSize=" + "10";
        RequestParams params = new RequestParams(Url1);
        Log.e("tag", "suceess" + "---" + Url1 + "----" + params.toString());
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("tag", "suceess" + result);
                // The overlay is dismissed only if it is showing, and both onSuccess and onError
                // do this first so it closes whatever the outcome.
                if (CommonUtil.isShow()) {
                    CommonUtil.dismissLoadding();
                }
                Gson gson = new Gson();

                try {
                    // The code is compared to the string "200", so any other code, or a missing
                    // one (null), goes to error().
                    NewUserCarInfo User = gson.fromJson(result.toString(), NewUserCarInfo.class);
                    if ("200".equals(User.getCode())){
                        mJiaShiDriveing.resetView(User);
                    }else {
                        mJiaShiDriveing.error();
                    }
                } catch (Exception e) {

                    // Catches any exception, including one raised when reading the code of a null
                    // parse result, and reports it through error() only if the view is still
                    // attached.
                    e.printStackTrace();
                    if (mJiaShiDriveing != null) {
                        mJiaShiDriveing.error();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ex.getMessage() may be null; string concatenation then logs the text null.
                Log.e("tag", "error" + ex.getMessage());
                if (CommonUtil.isShow()) {
                    CommonUtil.dismissLoadding();
                }
                mJiaShiDriveing.error();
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
