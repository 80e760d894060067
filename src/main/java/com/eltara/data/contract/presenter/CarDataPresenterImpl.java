/*
 * Loads a driving report for a device and date range, and a label list for a device, by POSTing to
 * two endpoints and passing each result to the view. Each method builds common request params,
 * cancels the request it started before, and stores the new handle in its own field, so
 * onMvpDestory can cancel both. Every failure path hands the view an empty DTO instead of leaving
 * it with old data, and the report path also dismisses the shared progress dialog from
 * DialogUtils.
 */
package com.eltara.data.contract.presenter;

import Tool.DialogUtils;

import android.text.TextUtils;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.data.contract.icontract.ICartDataContract;
import com.eltara.data.contract.model.cardata.LabelsDto;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.dispose.DataDispose;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the driving report and the label list. Each request stores its handle in its own
 * disposable field.
 */
public class CarDataPresenterImpl extends BasePresenter<ICartDataContract.View> implements ICartDataContract.Presenter {

    private Disposable disposable;
    /**
     * Kept apart from disposable so that a labels request never cancels a pending report request,
     * and the reverse.
     */
    private Disposable labelsDisposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Each call cancels its earlier request, so the stored handles are the only live ones.
        DisposableUtil.disposableCancel(disposable);
        DisposableUtil.disposableCancel(labelsDisposable);
    }


    /**
     * 获取驾驶报告
     */
    @Override
    public void getData(String deviceId, String deviceType, String startDate, String endDate) {
        // deviceType comes from the caller here, while getLabels reads it from Common; uuid is
        // taken from Common in both methods.
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"deviceId", deviceId},
                {"deviceType", deviceType}, {"uuid", Common.getUuid()}, {"startDate", startDate}, {"endDate", endDate}});
        DisposableUtil.disposableCancel(disposable);
        disposable = MHDHttp.post(DataDispose.DRIVING_REPORT, params, new OnNewListener<DrivingReportDto>() {
            @Override
            public void onSuccess(DrivingReportDto drivingReportDto) {
                getView().hideProgressDialog(1);
                getView().resetView(drivingReportDto);
                DialogUtils.getInstance().dismissProgress();
            }

            public void onErrorOrExpection() {
                 getView().resetView(new DrivingReportDto());
                DialogUtils.getInstance().dismissProgress();

            }

            @Override
            public void onOtherState(final String code, String msg) {
                // Code 401 goes through onNull, so the user sees no toast for it, only the empty
                // report; any other code shows msg first.
                if("401".equalsIgnoreCase(code)){
                    onNull(code,msg);
                }else {
                     ToastUtils.showShort(msg);
                    getView().resetView(new DrivingReportDto());
                    DialogUtils.getInstance().dismissProgress();
                }
            }

            @Override
            public void onNull(String code, String msg) {
                 getView().resetView(new DrivingReportDto());
                DialogUtils.getInstance().dismissProgress();
             }
        });
    }

    @Override
    public void getLabels(String deviceId) {
        // Both conditions must hold to skip the request: an empty deviceId with a device type
        // other than 3 is still sent, e.g. deviceId "" and type 2 posts a request with an empty
        // id.
        if(TextUtils.isEmpty(deviceId)&&3==Common.getDeviceType()){
              return ;
        }
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"deviceId", deviceId},
                {"deviceType",  Common.getDeviceType()}, {"uuid", Common.getUuid()}});
        DisposableUtil.disposableCancel(labelsDisposable);
        labelsDisposable = MHDHttp.post(DataDispose.SEARCH_LABEL, params, new OnNewListener<LabelsDto>() {
            @Override
            public void onSuccess(LabelsDto labelsDto) {
                // Unlike the report path, no failure branch here touches the progress dialog; only
                // success hides it before the labels reach the view.
                getView().hideProgressDialog(1);

                getView().getLabelsBack(labelsDto);
            }

            @Override
            public void onErrorOrExpection() {
                getView().getLabelsBack(new LabelsDto());
            }

            @Override
            public void onOtherState(final String code, String msg) {
                if ("401".equalsIgnoreCase(code)) {
                    onNull(code, msg);
                } else {
                    ToastUtils.showShort(msg);
                    getView().getLabelsBack(new LabelsDto());
                }
            }

            @Override
            public void onNull(String code, String msg) {
                getView().getLabelsBack(new LabelsDto());
            }
        });
    }

}
