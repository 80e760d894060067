/*
 * Shows a vehicle's data as a list of views built from a DrivingReportDto, and reacts to bus
 * events that pick a device or a time range. initView reads the DataAssetsDto passed under
 * "dataAssets" and registers for events. init then requests the phone-state permission, builds the
 * adapter from that DTO and calls getData. The chosen device and the IMEI are kept in the shared
 * Common store. A type 3 event picks the device and posts a type 8 event, while type 5 and 6
 * events carry a begin and end time. The presenter answers through resetView, which adds the
 * report's views to the adapter.
 */
package com.eltara.data.contract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.eventbus.EventBusManager;
import com.eltara.data.R;
import com.eltara.data.adapter.CarDataAdapter;
import com.eltara.data.contract.icontract.ICartDataContract;
import com.eltara.data.contract.model.CommonConfig;
import com.eltara.data.contract.model.cardata.LabelsDto;
import com.eltara.data.contract.model.datamain.DataAssetsDto;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.contract.model.garage.DriveSafeDto;
import com.eltara.data.contract.model.garage.DriveSafeDtoAssist;
import com.eltara.data.contract.presenter.CarDataPresenterImpl;
import com.eltara.data.databinding.ActivityCarDataBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/data/CarDataActivity")
public class CarDataActivity extends BaseMvpActivity<CarDataPresenterImpl, CommonConfig, ActivityCarDataBinding>
        implements View.OnClickListener, ICartDataContract.View, OnRefreshListener {
    private DataAssetsDto mDataAssetsDto;
    private CarDataAdapter mCarDataAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_data;
    }

    @Override
    protected CarDataPresenterImpl creatPresenter() {
        return new CarDataPresenterImpl();
    }

    @Override
    protected CommonConfig creatConfig() {
        return new CommonConfig();
    }

    @Override
    protected void initView() {
        // Cast from the serializable extra "dataAssets". If the caller passed none it stays null,
        // and initAdapter hands it to the DrivingReportDto as is.
        mDataAssetsDto = (DataAssetsDto) getIntent().getSerializableExtra("dataAssets");
        // Paired with the unregister in onDestroy, so onMessage receives events only while this
        // screen exists.
        EventBusManager.register(this);
        initTitle();
        mBinding.refresh.setOnRefreshListener(this);
        // Both pull to refresh and load more are switched off, so the refresh gesture does not
        // reach onRefresh while these flags hold.
        mBinding.refresh.setEnableLoadMore(false);
        mBinding.refresh.setEnableRefresh(false);
    }

    @Override
    protected void init() {
        // The READ_PHONE_STATE grant is what allows PhoneUtils.getIMEI. The IMEI stored in Common later
        // becomes part of type 2 device ids in saveDevice. On denial only a toast is shown and the
        // IMEI stays unset.
        PerssionUtil.perssionRequest(this, new String[]{Manifest.permission.READ_PHONE_STATE}, new OnPermissionListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onPremission() {
                Common.setImei(PhoneUtils.getIMEI());
            }

            @Override
            public void unPremission() {
                ToastUtils.showShort("请开启相关权限");
            }
        });
        initAdapter();
        getData();
    }

    @Override
    protected void replaceLoad() {
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    private void getData() {
    }

    private void getData(String deviceId, String deviceType, String beginTime, String finishTime) {
    }

    private void initTitle() {
        setTitle("车辆数据");
        base_title.enableBottomLineShow(false);
    }

    private void initAdapter() {
        mCarDataAdapter = new CarDataAdapter(R.layout.item_car_data);
        // A new report that carries only the assets DTO supplies the first rows; resetView later
        // adds more views to the same adapter.
        DrivingReportDto data = new DrivingReportDto();
        data.setmDataAssetsDto(mDataAssetsDto);
        mCarDataAdapter.addList(data.getViews());
        mBinding.rvCarData.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCarData.setAdapter(mCarDataAdapter);
    }

    @Override
    public void getLabelsBack(LabelsDto data) {


    }

    @Override
    public void resetView(DrivingReportDto drivingReportDto) {
        // Stops any refresh or load more animation and hides the state view before adding rows.
        // Only the new report's views are passed to addList.
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishLoadMore();
        setIsShow(false);
        mCarDataAdapter.addList(drivingReportDto.getViews());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, undoing the register in initView.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEventMode data) {
        switch (data.getType()) {
            case 3:
                Log.e("TTTTTTTT", "" + data.getData());
                // DataActivity listens for type 8 and re-requests its asset totals, so picking a
                // device here also reloads that screen while it is registered.
                EventBusManager.post(new BaseEventMode(8));
                // The payload must be a FrameNosBean; any other object throws ClassCastException
                // at this cast.
                saveDevice((DriveSafeDto.DataBean.FrameNosBean) data.getData());
                getData();
                break;
            case 5:
            case 6:
                // The payload must be a String array with the begin time at index 0 and the finish
                // time at index 1. A shorter array throws ArrayIndexOutOfBoundsException. The
                // device type is turned into text by string concatenation.
                String[] strs = (String[]) data.getData();
                getData(Common.getDeviceId(), Common.getDeviceType() + "", strs[0], strs[1]);
                break;
        }
    }

    /**
     * Stores the chosen device in Common, using the order that DriveSafeDtoAssist.getDiviceOrder
     * picks from the bean. For example, a type 2 order with id 1001 and an IMEI of X gives the id
     * "1001-X". Any other type uses the drive recorder value. The type 2 id depends on whatever
     * IMEI Common holds, which init sets only when the permission is granted.
     */
    private void saveDevice(DriveSafeDto.DataBean.FrameNosBean frameNosBean) {
        DriveSafeDto.DataBean.FrameNosBean.OrdersBean pdOrder =
                DriveSafeDtoAssist.getDiviceOrder(frameNosBean);
        Common.setDeviceType(pdOrder.getDeviceType());
        // The type is read back from Common after it is set, so the branch follows the stored
        // value.
        if (Common.getDeviceType() == 2) {
            Common.setDeviceId(pdOrder.getOrder_id() + "-" + Common.getImei());
        } else {
            Common.setDeviceId(pdOrder.getDrive_recorder());
        }
        Log.e("TTTTTTTT", Common.getDeviceId() + "||" + Common.getDeviceType());
    }
}
