/*
 * Handles the driving-licence upload screen along two separate paths. uploadPic sends a form
 * through xUtils HttpUtil carrying the user uuid, frame number, plate number and image file, then
 * treats the upload as successful on code "200" or success "true", and otherwise shows the server
 * message as a toast. getCarNoInfo shows a progress dialog, GETs initial data for a frame number,
 * and closes the dialog with status 1, 2 or 4, treating code "201" as a separate handled state.
 * Only the getCarNoInfo request is stored, so onMvpDestory cancels that one alone.
 */
package com.example.muheda.intelligent_module.contract.presenter;

import android.content.Context;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.intelligent_module.contract.icontract.IUploadDrivingContract;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingDto;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.mhd.basekit.viewkit.util.wholeCommon.UrlConstant;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UploadDrivingImpl extends BasePresenter<IUploadDrivingContract.View> implements IUploadDrivingContract.Presenter{

    private Disposable uploadDrivingDispose;

    @Override
    public void uploadPic(String carNo, String frameNo, File file, Context context) {
        // This URL is built from UrlConstant.STORES_4S rather than from the IntelligentDispose
        // endpoints used by getCarNoInfo.
        RequestParams params = new RequestParams(UrlConstant.STORES_4S + "/app/driveLicenceUpload.html");
        // getUuid is called directly on Common.getUser(), so a current user object must exist
        // before upload.
        params.addBodyParameter("uuid", Common.getUser().getUuid());
        params.addBodyParameter("frameNo", frameNo);
        params.addBodyParameter("carCardNo", carNo);
        // The image is sent as a File body parameter alongside the three text fields.
        params.addBodyParameter("file", file);
        HttpUtil.send(context, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String success = Common.getJsonValue(object,"success");
                    String message = Common.getJsonValue(object,"message");
                    String code = Common.getJsonValue(object,"code");
                    // Either condition is enough: a reply of {"success":true,"code":500} still
                    // counts as a successful upload.
                    if("200".equals(code) || "true".equals(success)) {
                        getView().uploadSuccess(true);
                    }else {
                        // On failure the view is not told; the user sees only the server's
                        // message.
                        ToastUtils.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    @Override
    public void getCarNoInfo(String carnosFrame) {
        getView().showProgressDialog();
        HttpNewParams HttpNewParams= HttpParamsUtil.getCommonRequestParams(new Object[][]{{"frameNo",carnosFrame}});
        uploadDrivingDispose= MHDHttp.get(IntelligentDispose.DRIVE_UPLOAD_INIT, HttpNewParams, new OnNewListener<UploadDrivingDto>() {
            @Override
            public void onSuccess(UploadDrivingDto uploadDrivingDto) {
                // Here the dialog closes before the data is shown, with the same status 1 used for
                // success.
                getView().hideProgressDialog(1);
                getView().resetView(uploadDrivingDto.getData());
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
                if(code.equals("201")){
                    getView().hideProgressDialog(1);
                    getView().otherCode(code);
                    return;
                }
                getView().hideProgressDialog(4);
            }
        });
    }

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(uploadDrivingDispose);
    }
}
