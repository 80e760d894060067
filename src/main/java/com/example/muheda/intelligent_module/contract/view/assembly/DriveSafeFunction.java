/*
 * Shows the driving-safety service entries for the chosen car as a four-column grid, and routes
 * taps on them. The constructor registers with EventBus and creates the DriveSafeImpl presenter.
 * Each EventPostDto received is stored, then the presenter is asked for shop functions by order id
 * or 4S functions by event id. The presenter answers through resetFunctionView or
 * resetForsFunctionView, which feed the adapter. Taps on an entry or on "more" read the stored
 * event to build their parameters, and onDestroy unregisters from EventBus.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.DriveSafeFunctionAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeContract;
import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.EventPostDto;
import com.example.muheda.intelligent_module.contract.presenter.DriveSafeImpl;
import com.example.muheda.intelligent_module.contract.view.activity.DriveMoreActivity;
import com.example.muheda.intelligent_module.databinding.DriveSafeFunctionBinding;
import com.example.muheda.intelligent_module.zone.morefunction.FactortyFunction;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriveSafeFunction extends BaseView<DriveSafeDto.DriveFunction, DriveSafeFunctionBinding> implements IDriveSafeContract.View {

    /**
     * Backing list handed to the adapter when it is created in initView; entries reach the grid
     * later through the adapter's addList.
     */
    private List<DriveSafeFunctionDto.DataBean.ServerListBean> list = new ArrayList<>();

    private DriveSafeFunctionAdapter mDriveSafeFunctionAdapter;

    /**
     * Latest event from onMessage; it stays null until the first event arrives, and both click
     * handlers read order and car fields from it.
     */
    private EventPostDto mEventPostDto;


    public DriveSafeFunction(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Registering here means events are delivered for as long as the view lives, until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The presenter must be assigned before any event reaches onMessage, because onMessage
        // calls it directly.
        mDriveSafeImpl = new DriveSafeImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_safe_function;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // The adapter and both click listeners are only created when data is non-null.
        if (data == null) return;
        //创建适配器
        mDriveSafeFunctionAdapter = new DriveSafeFunctionAdapter(list, R.layout.drive_safe_function_item);
        //创建布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getView().getContext(), 4);
        //设置布局管理

        mBinding.rvDriveFunction.setLayoutManager(gridLayoutManager);
//        设置适配器
        mBinding.rvDriveFunction.setAdapter(mDriveSafeFunctionAdapter);

        mDriveSafeFunctionAdapter.setOnMoreListener(new DriveSafeFunctionAdapter.OnMoreListener() {
            @Override
            public void onMore() {

                int rewardType;

                // Tapping "more" does nothing until an event has been received.
                if (mEventPostDto != null) {

                    // rewardType is 0 only when point_maintain_value_status is "1" and
                    // shop_pay_order is "0"; any other pair gives 1. For example, status "1" with
                    // pay order "1" gives 1.
                    if ("1".equals(mEventPostDto.getOrdersBean().getPoint_maintain_value_status()) && "0".equals(mEventPostDto.getOrdersBean().getShop_pay_order())) {
                        rewardType = 0;
                    } else {
                        rewardType = 1;
                    }
                    // Opens DriveMoreActivity with the order and car fields as extras; type is
                    // "shop" or "fors" from isShop, and relatedId carries the same order_id as
                    // order_id.
                    IntentToActivity.skipActivity(((Activity) getView().getContext()), DriveMoreActivity.class,
                            new Object[]{"rewardType", rewardType},
                            new Object[]{"frame_no", mEventPostDto.getFrameNosBean().getFrame_no()},
                            new Object[]{"type", mEventPostDto.isShop() ? "shop" : "fors"},
                            new Object[]{"order_id", mEventPostDto.getOrdersBean().getOrder_id()},
                            new Object[]{"id", mEventPostDto.getOrdersBean().getId()},
                            new Object[]{"foundation_anarchy", mEventPostDto.getOrdersBean().getFoundation_anarchy()},
                            new Object[]{"hardware", mEventPostDto.getOrdersBean().getHardware()},
                            new Object[]{"driveRecorder", (mEventPostDto.getOrdersBean().getDrive_recorder())},
                            new Object[]{"from4s", mEventPostDto.getOrdersBean().getFrom4s()},
                            new Object[]{"relatedId", mEventPostDto.getOrdersBean().getOrder_id()},
                            new Object[]{"carno",mEventPostDto.getCarno() },
                            new Object[]{"carnosFrame", mEventPostDto.getCarnosFrame()},
                            new Object[]{"oldOrder", mEventPostDto.getOrdersBean().getOld_order()});
                }
            }
        });

        mDriveSafeFunctionAdapter.setonServerClickListener(new DriveSafeFunctionAdapter.OnServerClickListener() {
            @Override
            public void onServerClickListener(DriveSafeFunctionDto.DataBean.ServerListBean serverListBean) {

                int rewardType;

                String type;

                // Same reward rule as in onMore: 0 only for status "1" together with shop pay
                // order "0", otherwise 1.
                if ("1".equals(mEventPostDto.getOrdersBean().getPoint_maintain_value_status()) && "0".equals(mEventPostDto.getOrdersBean().getShop_pay_order())) {
                    rewardType = 0;
                } else {
                    rewardType = 1;
                }

                MoreFunctionDto moreFunctionDto = new MoreFunctionDto();

                if (mEventPostDto.isShop()) {
                    type = "shop";
                } else {

                    type = "fors";
                }

                // A 4S event whose order id is null or empty is downgraded to "default". For
                // example, isShop false with id "" gives type "default", while a shop event keeps
                // "shop" whatever its id.
                if (TextUtils.isEmpty(mEventPostDto.getOrdersBean().getId()) && StringUtils.equalsIgnoreCase(type, "fors")) {

                    type = "default";
                }

                // Carries the tapped entry's url and code together with the same order and car
                // fields that onMore passes as activity extras, plus the reward type and the
                // possibly downgraded type.
                MoreFunctionDto mMoreFunctionDto = new MoreFunctionDto();
                mMoreFunctionDto.setServerUrl(serverListBean.getServer_url());
                mMoreFunctionDto.setServerCode(serverListBean.getServer_code());
                mMoreFunctionDto.setFoundation_anarchy(mEventPostDto.getOrdersBean().getFoundation_anarchy());
                mMoreFunctionDto.setType(type);
                mMoreFunctionDto.setOrderId(mEventPostDto.getOrdersBean().getOrder_id());
                mMoreFunctionDto.setHardware(mEventPostDto.getOrdersBean().getHardware());
                mMoreFunctionDto.setDriveRecorder((mEventPostDto.getOrdersBean().getDrive_recorder()));
                mMoreFunctionDto.setFrom4s(mEventPostDto.getOrdersBean().getFrom4s());
                mMoreFunctionDto.setId(mEventPostDto.getOrdersBean().getId());
                mMoreFunctionDto.setRelatedId(mEventPostDto.getOrdersBean().getOrder_id());
                mMoreFunctionDto.setCarno(mEventPostDto.getCarno());
                mMoreFunctionDto.setCarnosFrame(mEventPostDto.getCarnosFrame());
                mMoreFunctionDto.setOldOrder(mEventPostDto.getOrdersBean().getOld_order());
                mMoreFunctionDto.setFrameNo(mEventPostDto.getFrameNosBean().getFrame_no());
                mMoreFunctionDto.setRewardType(rewardType);
                // The factory picks a handler from foundation_anarchy, the plain "shop"/"fors"
                // value and the server url, so it never receives "default"; only the DTO carries
                // the downgraded type. The chosen handler then runs dispose with this view's
                // context.
                FactortyFunction.getInstance().cretor(mEventPostDto.getOrdersBean().getFoundation_anarchy(), mEventPostDto.isShop() ? "shop" : "fors", serverListBean.getServer_url()).dispose(view.getContext(), mMoreFunctionDto);
            }
        });

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    private DriveSafeImpl mDriveSafeImpl;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this view after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受post事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventPostDto eventPostDto) {
        // Stored first so that the click handlers see the car this request belongs to.
        this.mEventPostDto = eventPostDto;

        // Shop events look up functions by the order's order_id; all other events use the event's
        // own id for the 4S lookup.
        if (eventPostDto.isShop()) {
            mDriveSafeImpl.getFunction(eventPostDto.getOrdersBean().getOrder_id());
        } else {
            mDriveSafeImpl.getForsFunction(eventPostDto.getId());
        }

    }

    @Override
    public void defaultPage(String code) {

    }

    @Override
    public void resetView(DriveSafeDto driveSafeDto) {

    }

    @Override
    public void resetFunctionView(DriveSafeFunctionDto driveSafeFunctionDto) {
        // An empty data list leaves the grid unchanged; otherwise only the first data bean's
        // server list is shown.
        if (driveSafeFunctionDto.getData().isEmpty()) return;
        mDriveSafeFunctionAdapter.addList(driveSafeFunctionDto.getData().get(0).getServer_list());
    }

    @Override
    public void resetDevice(DriveDeviceDto driveDeviceDto) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int code) {

    }

    @Override
    public void toastMessage(String msg) {

    }


    @Override
    public void resetForsFunctionView(DriveForsFunctionDto driveForsFunctionDto) {
        // Each 4S entry is copied into a ServerListBean with the same code, icon, name and url, so
        // a single adapter and click path serves both shop and 4S entries.
        List<DriveSafeFunctionDto.DataBean.ServerListBean> mList = new ArrayList<>();
        DriveSafeFunctionDto mData = new DriveSafeFunctionDto();

        List<DriveForsFunctionDto.DataBean> mDataBeans = driveForsFunctionDto.getData();
        DriveSafeFunctionDto.DataBean.ServerListBean serverListBean;
        for (DriveForsFunctionDto.DataBean beans : mDataBeans) {
            serverListBean = new DriveSafeFunctionDto.DataBean.ServerListBean();
            serverListBean.setServer_code(beans.getServer_code());
            serverListBean.setServer_icon(beans.getServer_icon());
            serverListBean.setServer_name(beans.getServer_name());
            serverListBean.setServer_url(beans.getServer_url());
            mList.add(serverListBean);
        }

        // An empty 4S data list passes an empty list to addList.
        mDriveSafeFunctionAdapter.addList(mList);

    }


}
