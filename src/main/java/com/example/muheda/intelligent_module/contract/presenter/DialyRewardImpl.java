/*
 * Fetches a driving daily report and a travel count for each report item, and hands both to the
 * view. getDailyData posts to an endpoint chosen by the caller, keyed by order number for shop
 * drives and by car number otherwise. On success, empty and other-status replies it passes a
 * DailyRewardDto to resetView; in the two failure cases that DTO carries only the code and
 * message. getTravelTimes posts one item's device and time window, writes the returned count back
 * into that item and asks the view to redraw its counts. onMvpDestory cancels the report request
 * and each travel request.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IDialyRewardConfig;
import com.example.muheda.intelligent_module.contract.model.dailyreward.CountDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardCountDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 行车日报内容评价  P层
 */

public class DialyRewardImpl extends BasePresenter<IDialyRewardConfig.View> implements IDialyRewardConfig.Presenter {

    /**
     * Holds only the latest getDailyData request.
     */
    private Disposable disposable;

    /**
     * Each getTravelTimes call adds one entry and none is removed. Teardown therefore cancels
     * every count request, not just the last one.
     */
    private final List<Disposable> travelDisposables = new ArrayList<>();

    @Override
    public void getDailyData(Enum url, String DriveType, String carNumber, String orderNumber) {
        getView().showProgressDialog();
        HttpNewParams httpNewParams;
        // The match ignores case, so "SHOP" or "Shop" select orderNumber. Any other value, null
        // included, selects carNumber.
        if ("shop".equalsIgnoreCase(DriveType)) {
            httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                    {"orderNumber", orderNumber},
                    {"t", Common.getToken()}
            });
        } else {
            httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                    {"carNumber", carNumber},
                    {"t", Common.getToken()}
            });
        }

        // getTravelTimes keeps its requests in travelDisposables, so onMvpDestory cancels them
        // all as well as this one.
        disposable = MHDHttp.post(url, httpNewParams, new OnNewListener<DailyRewardDto>() {

            @Override
            public void onSuccess(DailyRewardDto dailyRewardDto) {
                getView().hideProgressDialog(1);
                Log.d("--drive--", "");
                getView().resetView(dailyRewardDto);

            }

            @Override
            public void onNull(String code, String message) {
                // The dialog closes with state 1 here, the same as on success, so the view tells
                // the outcomes apart by the code on the DTO and not by the dialog state.
                getView().hideProgressDialog(1);
                // A fresh DTO on which only code and message are set, so the view receives the
                // server status through resetView.
                DailyRewardDto dailyRewardDto = new DailyRewardDto();
                //错误回调
                dailyRewardDto.setCode(code);
                dailyRewardDto.setMessage(message);

                getView().resetView(dailyRewardDto);
            }

            @Override
            public void onErrorOrExpection() {
                // Errors and exceptions only close the dialog; resetView is not called.
                getView().hideProgressDialog(1);
            }

            @Override
            public void onOtherState(String code, String message) {
                getView().hideProgressDialog(1);
                DailyRewardDto dailyRewardDto = new DailyRewardDto();
                //错误回调
                dailyRewardDto.setCode(code);
                dailyRewardDto.setMessage(message);

                getView().resetView(dailyRewardDto);
                Log.d("--drive--", "" + code);
            }
        });

    }

    @Override
    public void getTravelTimes(final CountDto dto) {
        // If dto is neither subtype, these defaults (empty strings and 0) are what the request
        // sends.
        String deviceId = "";
        int deviceType = 0;
        String startTime = "";
        String endTime = "";
        // Each subtype is cast on its own to read its recorder id, hardware type and previous
        // start and end times.
        if (dto instanceof DailyRewardDto.DataBean.MainValue) {
            DailyRewardDto.DataBean.MainValue value = (DailyRewardDto.DataBean.MainValue) dto;
            deviceId = value.getDriveRecorder();
            deviceType = value.getHardware();
            startTime = value.getPreStartTime();
            endTime = value.getPreEndTime();
        } else if (dto instanceof DailyRewardDto.DataBean.NoMainValue) {
            DailyRewardDto.DataBean.NoMainValue value = (DailyRewardDto.DataBean.NoMainValue) dto;
            deviceId = value.getDriveRecorder();
            deviceType = value.getHardware();
            startTime = value.getPreStartTime();
            endTime = value.getPreEndTime();
        }

        final HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"deviceId", deviceId},
                {"deviceType", deviceType},
                {"startTime", startTime},
                {"endTime", endTime}
        });

        travelDisposables.add(MHDHttp.post(IntelligentDispose.REWARD_GET_TRAVELTIMES, httpNewParams, new OnNewListener<DailyRewardCountDto>() {

            @Override
            public void onSuccess(DailyRewardCountDto countDto) {
                Log.d("--drive--", "");
                // The count is written into the same item object that was passed in. initCount
                // then lets the view re-read it. dto is final so the anonymous listener can use
                // it.
                dto.setCount(countDto.getData());
                getView().initCount();
            }

            // Empty, error and other-status replies leave the item's count unchanged and do not
            // notify the view.
            @Override
            public void onNull(String code, String message) {

            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {
                Log.d("--drive--", "" + code);
            }
        }));
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(disposable);
        // Cancels each travel-count request started by getTravelTimes.
        for (Disposable travelDisposable : travelDisposables) {
            DisposableUtil.disposableCancel(travelDisposable);
        }
    }

}
