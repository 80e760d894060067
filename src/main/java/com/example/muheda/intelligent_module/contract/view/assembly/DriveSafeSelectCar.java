/*
 * Shows the selected car's frame number and opens a car-picker dialog on tap. It listens for
 * EventPostDto on the main thread, stores the event, order and frame number, and writes a key
 * under ORDER_ID to MMKV. The constructor clears that key, so it stays empty until an event with
 * an order arrives.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.EventPostDto;
import com.example.muheda.intelligent_module.databinding.DriveSafeSelectCarBinding;
import com.example.muheda.intelligent_module.zone.dialog.DriveSelectCarDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择车辆
 */
public class DriveSafeSelectCar extends BaseView<DriveSafeDto.DriveDetil, DriveSafeSelectCarBinding> implements View.OnClickListener {

    /**
     * Whole latest event; the click handler uses it to build the dialog and to decide whether one
     * may open at all.
     */
    private EventPostDto mOrdersBean;

    /**
     * Order of the latest event; when it is null the label asks the user to buy a device offline
     * instead of showing the frame number.
     */
    private DriveSafeDto.DataBean.FrameNosBean.OrdersBean mOrderBean;
    public static final String ORDER_ID = "car_order_id";

    private String frameNo = "";

    public DriveSafeSelectCar(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        EventBus.getDefault().register(this);

        // Clears any key left from an earlier instance before the first event arrives.
        MMKVUtil.putString(ORDER_ID, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_safe_select_car;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {
        mBinding.selectCar.setOnClickListener(this);
        mBinding.ivDowm.setOnClickListener(this);
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void onClick(View v) {

        // Taps are ignored until an event has arrived, and when the event reports itself empty.
        if (mOrdersBean == null || mOrdersBean.isEnpty()) return;
        // The dialog is told whether the current view is shop or 4S and gets the event's
        // DriveSafeDto as its data.
        DriveSelectCarDialog dialog = new DriveSelectCarDialog(mOrdersBean.isShop());
        dialog.setData(mOrdersBean.getmDriveSafeDto());
        dialog.showDialog(((FragmentActivity) v.getContext()));

    }

    private void initUI() {
        if (mOrderBean == null) {
            mBinding.selectCar.setText("请线下购买设备");
        } else {
            mBinding.selectCar.setText(frameNo);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受post事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventPostDto ordersBean) {
        this.mOrdersBean = ordersBean;
        this.mOrderBean = ordersBean.getOrdersBean();
        this.frameNo = ordersBean.getFrameNo();
        if (mOrderBean != null) {
            // The key is the event's create time followed by the order id, so create time "1000"
            // with order id "55" stores "100055". An event without an order stores an empty
            // string.
            MMKVUtil.putString(ORDER_ID, ordersBean.getCreateTime() + mOrderBean.getOrder_id());
        } else {
            MMKVUtil.putString(ORDER_ID, "");
        }
        // The label is refreshed only after all three fields above are updated.
        initUI();
    }

}
