/*
 * Creates, edits and deletes a user's address on the server and tells the view when a change
 * succeeds. Each method builds common params, posts to its MeDispose endpoint and keeps the
 * returned Disposable in one shared field, which onMvpDestory cancels. A new call overwrites that
 * field, so only the latest request is cancelled then. Success in every method calls
 * resetDataView(true), while error, other-state and empty replies are all ignored, so the view
 * hears nothing on failure.
 */
package com.example.me_module.contract.presenter;

import com.example.me_module.contract.icontract.IUpdateAddressContract;
import com.example.me_module.contract.model.update_address.UpdateAddressDto;
import com.example.me_module.dispose.MeDispose;
import com.example.muheda.functionkit.netkit.http.MHDHttp;
import com.example.muheda.functionkit.netkit.http.OnNewListener;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;
import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.util.Common;

import io.reactivex.disposables.Disposable;

/**
 * 地址管理 新增 编辑 删除
 */
public class UpdateAddressPresenterImpl extends BasePresenter<IUpdateAddressContract.View> implements IUpdateAddressContract.Presenter {

    /**
     * Latest address request only; each call overwrites it.
     */
    private Disposable updateAddressDisposaable;

    @Override
    public void creatAddress(String name,String mobile,String areaId,String addressDetail,String default_address) {
        // Creation identifies the user by Common.getUser().getUuid() instead of the "t" token used
        // by update and delete, and uses the keys addressDetail and default_address.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"uuid", Common.getUser().getUuid()},{"name",name},{"mobile",mobile},{"areaId",areaId},{"addressDetail",addressDetail},{"default_address",default_address}});

        updateAddressDisposaable = MHDHttp.post(MeDispose.SAVE_ADDRESS, httpNewParams, new OnNewListener<UpdateAddressDto>() {
            @Override
            public void onSuccess(UpdateAddressDto updateAddressDto) {
                // The returned DTO is not read; true just tells the view the save went through.
                getView().resetDataView(true);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {

            }

            @Override
            public void onNull(String code, String message) {

            }
        });

    }


    @Override
    public void updateAddress(String id,String detail,String defaultAddress,String name, String mobile,String areaId) {
        // Update sends detail and defaultAddress, not the addressDetail and default_address keys
        // of creation, so the two param sets are not interchangeable.
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"t", Common.getToken()},{"id",id},{"detail",detail},{"defaultAddress",defaultAddress},{"name",name},{"mobile",mobile},{"areaId",areaId}});
        // The reply body is taken as a String and never read; reaching onSuccess is the only
        // signal used.
        updateAddressDisposaable = MHDHttp.post(MeDispose.UPDATE_ADDRESS, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String str) {
                getView().resetDataView(true);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {

            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void deleteAddress(String id) {
        HttpNewParams httpNewParams = HttpParamsUtil.getCommonRequestParams(
                new Object[][]{{"t", Common.getToken()},{"id",id}});
        updateAddressDisposaable = MHDHttp.post(MeDispose.DELETE_ADDRESS, httpNewParams, new OnNewListener<String>() {
            @Override
            public void onSuccess(String str) {
                getView().resetDataView(true);
            }

            @Override
            public void onErrorOrExpection() {

            }

            @Override
            public void onOtherState(String code, String message) {

            }

            @Override
            public void onNull(String code, String message) {

            }
        });
    }

    @Override
    public void onMvpDestory() {
        // Base teardown first, then the most recent address request is cancelled.
        super.onMvpDestory();
        DisposableUtil.disposableCancel(updateAddressDisposaable);
    }
}
