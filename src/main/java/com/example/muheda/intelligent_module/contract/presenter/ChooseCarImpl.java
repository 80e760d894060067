/*
 * Loads one page of the current user's car frame numbers and shows it in the attached view, which
 * also receives progress-dialog states. getCarList opens the dialog and sends a GET with the
 * user's uuid and the paging values. Each listener branch then closes the dialog with a state
 * number. The Disposable kept in the field lets onMvpDestory cancel the request when the presenter
 * is torn down.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IUploadChooseCarContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadChooseCarDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

public class ChooseCarImpl extends BasePresenter<IUploadChooseCarContract.View> implements IUploadChooseCarContract.Presenter {

    /**
     * Holds the latest getCarList request, so a second call replaces the handle and teardown
     * cancels only that one.
     */
    private Disposable chooseCarDisposable;

    @Override
    public void getCarList(int pageNo, int pageSize) {
        getView().showProgressDialog();

        // The uuid is read from the current user at call time, not stored in the presenter.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"uuid", Common.getUser().getUuid()},
                {"pageNo", pageNo},
                {"pageSize", pageSize}
        });
        chooseCarDisposable = MHDHttp.get(IntelligentDispose.DRIVE_CHOOSE_CAR, httpNewParams, new OnNewListener<UploadChooseCarDto>() {

            @Override
            public void onSuccess(UploadChooseCarDto uploadChooseCarDto) {

                // The list goes to the view before the empty check below, so the view also
                // receives a null or empty list.
                getView().resetView(uploadChooseCarDto.getData().getFrame_nos());
                //成功
                getView().hideProgressDialog(1);
                // A null or empty list leads to state 1 and then state 2. For example, frame_nos
                // of size 0 calls hideProgressDialog(1) and then hideProgressDialog(2), so the
                // page ends on the default-page state.
                if (uploadChooseCarDto.getData().getFrame_nos() == null ||
                        uploadChooseCarDto.getData().getFrame_nos().size() == 0) {
                    //没有数据需要显示defaultPage
                    getView().hideProgressDialog(2);
                }

            }

            @Override
            public void onErrorOrExpection() {
                //异常或错误统一提醒为网络有错误
                getView().hideProgressDialog(4);
            }

            // Any other server status is shown the same way as a network error, state 4, and its
            // code and message are not used.
            @Override
            public void onOtherState(String code, String message) {
                getView().hideProgressDialog(4);
            }

            @Override
            public void onNull(String code, String message) {
                // An empty reply goes straight to state 2 without calling resetView.
                getView().hideProgressDialog(2);
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Cancelled after the base teardown has run.
        DisposableUtil.disposableCancel(chooseCarDisposable);
    }
}
