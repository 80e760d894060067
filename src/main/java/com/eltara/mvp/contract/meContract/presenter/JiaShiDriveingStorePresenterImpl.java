/*
 * Presenter with two working request paths. getData(AllDate_RewardEntity) POSTs a device id, a
 * device type and a time window to the dfTravelTimesList endpoint on Common.carUrl4. It stores the
 * returned data field in the same entity through setCount, so the caller reads the result from
 * that object. getData(int) GETs one page of ten car orders for the logged-in user from the
 * getCarOrderInfo.htm endpoint on Common.mallurl. That path dismisses the shared CommonUtil
 * loading overlay and passes the parsed NewUserCarInfo to resetView when its code is "200". Every
 * failure on either path ends in the view's error().
 */
package com.eltara.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.meContract.iContract.IJiaShiDriveingStoreContract;
import com.eltara.mvp.contract.meContract.model.AllDate_RewardEntity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class JiaShiDriveingStorePresenterImpl implements IJiaShiDriveingStoreContract.Presenter {
    /**
     * View reached by all callbacks; destory sets it to null.
     */
    private IJiaShiDriveingStoreContract.View mJiaShiDriveing;

    public JiaShiDriveingStorePresenterImpl(IJiaShiDriveingStoreContract.View mIallDateReward) {
        this.mJiaShiDriveing = mIallDateReward;
    }

    @Override
    public void destory() {
        mJiaShiDriveing = null;
    }

    /**
     * Input and output in one object: the count arrives later through setCount, with no view call
     * on success.
     */
    public void getData(final AllDate_RewardEntity mAllDate_RewardEntity) {

        String url = Common.carUrl4 + "api/grading/dfTravelTimesList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("deviceId", mAllDate_RewardEntity.getDriveRecorder());
        // The empty-string concatenation sends the hardware value as text.
        params.addBodyParameter("deviceType", mAllDate_RewardEntity.getHardware() + "");
        params.addBodyParameter("startTime", mAllDate_RewardEntity.getPreStartTime());
        params.addBodyParameter("endTime", mAllDate_RewardEntity.getPreEndTime());
        HttpUtil.send(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // A missing success field reads as an empty string through optString, so only
                    // a case-insensitive true avoids error().
                    if ("true".equalsIgnoreCase(jsonObject.optString("success"))) {
                        // A numeric data value is converted to text; an absent one is stored as an
                        // empty string.
                        mAllDate_RewardEntity.setCount(jsonObject.optString("data"));
                    } else {
                        mJiaShiDriveing.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Invalid JSON ends in error(), just like a false success flag.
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
        // The uuid comes from Common.user, which must hold a logged-in user; pageNo 3 gives a URL
        // ending in &pageNo=3&pageSize=10.
        String Url1 = new String(Common.mallurl + "/app/order/getCarOrderInfo.htm?uuid=" + Common.user.getUuid());
        Url1 = Url1 + "&pageNo=" + pageNo + "&pageSize=" + "10";
        RequestParams params = new RequestParams(Url1);
        Log.e("tag", "suceess" + "---" + Url1 + "----" + params.toString());
        HttpUtil.sendGet(UILApplication.getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("tag", "suceess" + result);
                // Both outcomes dismiss the overlay first, and only when CommonUtil reports it as
                // showing.
                if (CommonUtil.isShow()) {
                    CommonUtil.dismissLoadding();
                }
                Gson gson = new Gson();

                try {
                    NewUserCarInfo User = gson.fromJson(result.toString(), NewUserCarInfo.class);
                    // Only the exact string "200" leads to resetView; any other code, or none,
                    // leads to error().
                    if ("200".equals(User.getCode())) {
                        mJiaShiDriveing.resetView(User);
                    } else {
                        mJiaShiDriveing.error();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    // A parse failure ends here, as does an exception from reading the code of a
                    // null parse result; this catch calls error() without checking whether the
                    // view is still attached.
                    mJiaShiDriveing.error();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A null exception message is logged as the text null.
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
