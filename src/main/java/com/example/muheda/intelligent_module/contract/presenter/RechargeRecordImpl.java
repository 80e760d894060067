/*
 * Loads one page of a device's recharge records and hands a successful RechargeRecordDto to the
 * view's resetView. The request parameters depend on the code argument, which decides whether the
 * session token and the caller's uuid are sent. Empty and error replies do nothing, and other
 * statuses are only logged. onMvpDestory cancels the latest request.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IRechargeRecordContract;
import com.example.muheda.intelligent_module.contract.model.recharge.RechargeRecordDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * 智能设备-洁车充值专用 我的充值记录   P层实现
 */

public class RechargeRecordImpl extends BasePresenter<IRechargeRecordContract.View> implements IRechargeRecordContract.Presenter {

    private Disposable driveRechargeDispose;

    @Override
    public void getRecharge(String deviceNum, int pageNo, int pageSize, String uuid, String code) {

        HttpNewParams httpNewParams = null;

        // Code "1" sends the token and the caller's uuid. A null code sends no token and an empty
        // uuid, ignoring the uuid argument. For example, code "1" with uuid "u" sends deviceNum,
        // pageNo, pageSize, t and uuid=u, while code null sends uuid "".
        if (code != null) {
            if ("1".equals(code)) {
                httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                        {"deviceNum", deviceNum},
                        {"pageNo", pageNo},
                        {"pageSize", pageSize},
                        {"t", Common.getToken()},
                        {"uuid", uuid}
                });
            }
        } else {
            httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                    {"deviceNum", deviceNum},
                    {"pageNo", pageNo},
                    {"pageSize", pageSize},
                    {"uuid", ""}
            });
        }

        // Replaces any earlier handle, so only the latest page request is cancelled at teardown.
        driveRechargeDispose = MHDHttp.get(IntelligentDispose.DRIVE_FUNCTION_RECHARGE, httpNewParams, new OnNewListener<RechargeRecordDto>() {

            @Override
            public void onSuccess(RechargeRecordDto rechargeRecordDto) {
                Log.d("--drive--", "");
                getView().resetView(rechargeRecordDto);
            }

            // Empty and error replies leave the view unchanged.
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
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(driveRechargeDispose);
    }
}
