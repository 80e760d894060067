/*
 * Fetches DATA_ASSETS for the current token and passes it to the view, and separately picks a
 * device from the first entry of a DriveSafeDto list. getDivices asks the first endpoint for page
 * 1 of size 10 and, when that yields nothing or fails, repeats once against the second endpoint;
 * the first entry found goes to saveDevice, which writes the device type and id into Common. The
 * isShop field carries the fallback state between these calls, and both public methods store their
 * handle in the same disposable field.
 */
package com.eltara.data.contract.presenter;

import android.util.Log;

import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.data.contract.icontract.IDataAssetsContract;
import com.eltara.data.contract.model.datamain.DataAssetsDto;
import com.eltara.data.contract.model.garage.DriveSafeDto;
import com.eltara.data.contract.model.garage.DriveSafeDtoAssist;
import com.eltara.data.dispose.DataDispose;

import io.reactivex.disposables.Disposable;

public class DataAssetsPresenterImpl extends BasePresenter<IDataAssetsContract.View> implements IDataAssetsContract.Presenter {

    private Disposable disposable;
    /**
     * Starts true and is only ever set to false here, so after one fallback every later getDivices
     * call on this presenter goes straight to the second endpoint.
     */
    private boolean isShop = true;
    @Override
    public void onMvpDestory() {
        super.onMvpDestory();

        DisposableUtil.disposableCancel(disposable);
    }

    /**
     * 获取数据资产
     */
    @Override
    public void getData() {
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"token",Common.getToken()}});
        disposable = MHDHttp.get(DataDispose.DATA_ASSETS, params, new OnNewListener<DataAssetsDto>() {
            @Override
            public void onSuccess(DataAssetsDto dataAssetsDto) {
                getView().hideProgressDialog(1);
                getView().resetView(dataAssetsDto);
            }
            public void onErrorOrExpection() {
                getView().hideProgressDialog(4);
            }

            // Other states and empty results only show msg; they leave the progress dialog as it
            // is.
            @Override
            public void onOtherState(final String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onNull(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void getDivices() {
        HttpNewParams params = HttpParamsUtil.getCommonRequestParams(new Object[][]{{"pageNo",1},{"pageSize",10},{"t", Common.getToken()}});
        disposable = MHDHttp.get(isShop?DataDispose.DRIVE_SAFE:DataDispose.DRIVE_SAFE_FORS, params, new OnNewListener<DriveSafeDto>() {
            @Override
            public void onSuccess(DriveSafeDto driveSafeDto) {
                if(driveSafeDto!=null&&driveSafeDto.getData()!=null) Log.d("--drive--",driveSafeDto.getData().getTotal()+"");
                // Trace: the first call returns no frame_nos, so isShop becomes false and the
                // retry uses DRIVE_SAFE_FORS; if that also comes back empty, neither branch runs
                // and no device is saved.
                if(isShop&&(driveSafeDto==null||driveSafeDto.getData()==null||CollectionUtil.isEmpty(driveSafeDto.getData().getFrame_nos()))){
                    isShop =false;
                    getDivices();
                }else if(driveSafeDto!=null&&driveSafeDto.getData()!=null&&!CollectionUtil.isEmpty(driveSafeDto.getData().getFrame_nos())){
                   saveDevice(driveSafeDto.getData().getFrame_nos().get(0));
                }

            }

            // fall back to the second list only once
            @Override
            public void onNull(String code, String msg) {
                if (isShop) {
                    isShop =false;
                    getDivices();
                }
            }
            public void onErrorOrExpection() {
                if (isShop) {
                    isShop =false;
                    getDivices();
                }
            }

            @Override
            public void onOtherState(String code, String msg) {
                if (isShop) {
                    isShop =false;
                    getDivices();
                }
            }
        });
    }

     private  void saveDevice(DriveSafeDto.DataBean.FrameNosBean frameNos) {
        DriveSafeDto.DataBean.FrameNosBean.OrdersBean orders = DriveSafeDtoAssist.getDiviceOrder(frameNos);
        // Common must get the type before the check below, which reads it back: type 2 uses the
        // app uuid as device id, any other type the order's drive_recorder.
        Common.setDeviceType(orders.getDeviceType());
        //手机无设备
        if (Common.getDeviceType() == 2) {
            Common.setDeviceId(Common.getUuid());
        }else {
            Common.setDeviceId(orders.getDrive_recorder());
        }
         Log.e("TTTTTTTT", Common.getDeviceId()+"||"+Common.getDeviceType());
    }
}
