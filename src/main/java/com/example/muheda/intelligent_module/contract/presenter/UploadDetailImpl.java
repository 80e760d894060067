/*
 * Loads the detail of one driving-licence upload by id and hands it to the view. getUploadDetail
 * shows a progress dialog, sends a GET with the id, and closes the dialog in every listener branch
 * with a status number: 1 after data is shown, 2 for an empty reply, and 4 for an error or any
 * other state code. The request's Disposable is stored so that onMvpDestory can cancel it.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IUploadDetailContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.DriveDetailDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

public class UploadDetailImpl extends BasePresenter<IUploadDetailContract.View> implements IUploadDetailContract.Presenter{

    private Disposable uploadDetailDisposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        // Cancelling here stops a request still in flight from calling back into the view after
        // the presenter is destroyed.
        DisposableUtil.disposableCancel(uploadDetailDisposable);
    }

    /**
     * 获取上传驾驶证详情
     * @param id
     */
    @Override
    public void getUploadDetail(String id) {
        // The dialog opens before the request, and each of the four listener branches closes it,
        // so no outcome leaves it showing.
        getView().showProgressDialog();
        HttpNewParams httpNewParams= HttpParamsUtil.getCommonRequestParams(new Object[][]{{"id",id}});
        uploadDetailDisposable= MHDHttp.get(IntelligentDispose.DRIVE_UPLOAD_DETAIL, httpNewParams, new OnNewListener<DriveDetailDto>() {
            @Override
            public void onSuccess(DriveDetailDto detailDto) {
                // The view receives the data before the dialog closes with status 1.
                getView().resetView(detailDto.getData());
                getView().hideProgressDialog(1);
            }

            @Override
            public void onNull(String respCode, String message) {
                //数据为空
                getView().hideProgressDialog(2);
            }

            @Override
            public void onErrorOrExpection() {
                //错误或者异常
                getView().hideProgressDialog(4);
            }

            @Override
            public void onOtherState(String code, String message) {
                //数据异常
                getView().hideProgressDialog(4);
            }
        });
    }
}
