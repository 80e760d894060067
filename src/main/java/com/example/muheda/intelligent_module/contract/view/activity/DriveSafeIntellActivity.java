/*
 * Drives a vehicle-safety screen that has a shop tab and a data tab, and whose content comes from
 * the presenter's driveSafe call, always asked for page 1 with 10 items and the current tab flag.
 * Answers land in resetView or defaultPage. Every answer, tab click and vehicle choice writes into
 * one shared EventPostDto, which caches the last answer, the selected tab and the selected
 * vehicle. driveDispose then posts that object on EventBus. The activity also listens on the bus
 * for vehicle objects picked elsewhere and feeds them through the same driveDispose path.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.DriveSafeAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeContract;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeConfig;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.EventPostDto;
import com.example.muheda.intelligent_module.contract.presenter.DriveSafeImpl;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDevice;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeTitleCenter;
import com.example.muheda.intelligent_module.contract.view.assembly.DriveTitleImageRight;
import com.example.muheda.intelligent_module.databinding.ActivityDriveSafeIntellBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/intelligent/DriveSafeIntellActivity")
public class DriveSafeIntellActivity extends BaseMvpActivity<DriveSafeImpl, DriveSafeConfig, ActivityDriveSafeIntellBinding>

        implements IDriveSafeContract.View, View.OnClickListener, OnRefreshListener {
    private DriveSafeAdapter mDriveSafeAdapter;
    /**
     * Shared state for the whole screen: the cached answer, the tab flag, the loading flag and the
     * chosen vehicle's fields. The same instance is handed to the title view and posted on the
     * bus.
     */
    private EventPostDto mEventPostDto = new EventPostDto();
    private HashMap<Boolean, DriveSafeDto> mHashMap = new HashMap<>();
    private DriveTitleImageRight driveTitleImageRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive_safe_intell;
    }

    @Override
    protected DriveSafeImpl creatPresenter() {
        return new DriveSafeImpl();
    }

    @Override
    protected DriveSafeConfig creatConfig() {
        return new DriveSafeConfig();
    }

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    protected void init() {
        // Registration is undone in onDestroy; both must stay paired or the bus keeps a reference
        // to a finished activity.
        EventBus.getDefault().register(this);
        mBinding.refresh.setOnRefreshListener(this);
        mDriveSafeAdapter = new DriveSafeAdapter(R.layout.drive_safe_item);
        mBinding.rvDrive.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvDrive.setAdapter(mDriveSafeAdapter);
        // Fills the list from a freshly built DriveSafeDto so the screen has content before the
        // first answer arrives.
        mDriveSafeAdapter.addList(new DriveSafeDto().getShop());
        // Needs driveTitleImageRight, which initTitle creates, to exist already.
        isTitleRightShow();
        mEventPostDto.setShop(true);
        presenter.driveSafe(1, 10, mEventPostDto.isShop());
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(DriveSafeDto driveSafeDto) {
        mEventPostDto.setmDriveSafeDto(driveSafeDto);
        mDriveSafeAdapter.addList(driveSafeDto.getShop());
        // When the answer lists vehicles, the first one becomes the selection by default. With
        // none, only the title icon is re-evaluated.
        if (driveSafeDto.getData().getFrame_nos() != null && !driveSafeDto.getData().getFrame_nos().isEmpty()) {
            driveDispose(driveSafeDto.getData().getFrame_nos().get(0));
        } else {
            isTitleRightShow();
        }
    }

    @Override
    public void defaultPage(String code) {
        // A failed or empty load clears the loading flag and shows the default item list. The
        // cached answer is left as it was.
        mEventPostDto.setLoading(false);
        isTitleRightShow();
        mDriveSafeAdapter.addList(new DriveSafeDto().getDefault());
    }

    @Override
    public void resetFunctionView(DriveSafeFunctionDto driveSafeFunctionDto) {

    }

    @Override
    public void resetForsFunctionView(DriveForsFunctionDto driveForsFunctionDto) {

    }

    @Override
    public void resetDevice(DriveDeviceDto driveDeviceDto) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Stops the pull-to-refresh animation at once rather than waiting for the presenter's
        // answer.
        mBinding.refresh.finishRefresh();
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling equalsIgnoreCase on the literal returns false when the "flag" extra is absent,
        // instead of throwing.
        if ("obdsuccess".equalsIgnoreCase(intent.getStringExtra("flag"))){
            getData();
        }
    }



    @Override
    public void onClick(View v) {
        // Tab header clicks only flip the shop flag. Any other view id leaves the tab unchanged
        // but still runs the refresh logic below.
        if (v.getId() == R.id.ll_shop) {
            mEventPostDto.setShop(true);
        } else if (v.getId() == R.id.ll_data) {
            mEventPostDto.setShop(false);
        }

        isTitleRightShow();
        // Fetches only when nothing is cached. Otherwise the cached answer's list is redrawn and
        // the last chosen vehicle is reapplied without a network call.
        if (mEventPostDto.isEnpty()) {
            getData();
        } else {
            mDriveSafeAdapter.addList(mEventPostDto.getmDriveSafeDto().getShop());
            if (mEventPostDto.getmFrameNosBean() != null) {
                driveDispose(mEventPostDto.getmFrameNosBean());
            }
        }

    }

    @Override
    protected boolean isShow() {
        // True until an answer has been stored in mEventPostDto.
        return mEventPostDto == null || mEventPostDto.getmDriveSafeDto() == null;
    }

    private void isTitleRightShow() {

        // The right title icon shows only on the data tab, with a logged-in user (Common.user
        // non-null), and once data is cached. Every other combination hides it.
        if (!mEventPostDto.isShop() && Common.user != null && !mEventPostDto.isEnpty()) {
            driveTitleImageRight.setRightImgVisibility(View.VISIBLE);
        } else {
            driveTitleImageRight.setRightImgVisibility(View.GONE);
        }

    }

    private void getData() {
        presenter.driveSafe(1, 10, mEventPostDto.isShop());
    }

    public void initTitle() {
        setTitleCenterLayout(new DriveSafeTitleCenter(this, this).setmEventPostDto(mEventPostDto));
        driveTitleImageRight = new DriveTitleImageRight(this, R.mipmap.intelligent_view_question_mark, null);
        setTitleRightLayout(driveTitleImageRight);
    }

    /**
     * Records the vehicle's frame number as the id, then scans its orders and keeps the last one
     * whose is_main_device is "1". For flags ["0","1","1"], the third order is returned. A null
     * vehicle, null orders or no match all yield a new empty OrdersBean, so callers never receive
     * null.
     */
    public DriveSafeDto.DataBean.FrameNosBean.OrdersBean isMainOrder(DriveSafeDto.DataBean.FrameNosBean data) {
        DriveSafeDto.DataBean.FrameNosBean.OrdersBean ordersBean;
        if (data == null || (data != null && data.getOrders() == null)) {
            ordersBean = new DriveSafeDto.DataBean.FrameNosBean.OrdersBean();
        } else {
            mEventPostDto.setId(data.getFrame_no());
            ordersBean = null;
            for (DriveSafeDto.DataBean.FrameNosBean.OrdersBean ordersBean1 : data.getOrders()) {
                if ("1".equals(ordersBean1.getIs_main_device())) {
                    ordersBean = ordersBean1;
                }
            }

            if (ordersBean == null) {
                ordersBean = new DriveSafeDto.DataBean.FrameNosBean.OrdersBean();
            }

        }
        return ordersBean;
    }

    /**
     * Delivered on the main thread, so driveDispose can touch views directly whichever thread
     * posted the vehicle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DriveSafeDto.DataBean.FrameNosBean frameNosBean) {
        driveDispose(frameNosBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);
        switch (requestCode) {
            case 2:
                // For request 2, reloads only when the result says "1" and the static
                // DriveSafeDevice.mIsBind is not yet "1". Setting the flag first means repeated
                // bind results do not fetch again.
                if (datas != null && !TextUtils.isEmpty(datas.getStringExtra("isBind")) && "1".equalsIgnoreCase(datas.getStringExtra("isBind"))) {
                    if (!"1".equalsIgnoreCase(DriveSafeDevice.mIsBind)) {
                        DriveSafeDevice.mIsBind = "1";
                        getData();
                    }
                }
                break;
        }
    }

    /**
     * Central path for selecting a vehicle. It copies the vehicle's fields into the shared object,
     * then broadcasts it. The post must stay last so subscribers see every field already set.
     */
    private void driveDispose(DriveSafeDto.DataBean.FrameNosBean frameNosBean) {
        isTitleRightShow();
        mEventPostDto.setmFrameNosBean(frameNosBean);
        mEventPostDto.setFrameNosBean(frameNosBean);
        driveTitleImageRight.setmOrdersBean(isMainOrder(frameNosBean));
        // The display number is the plate when one exists, and otherwise falls back to the frame
        // number.
        mEventPostDto.setFrameNo(TextUtils.isEmpty(frameNosBean.getCar_card_no()) ? frameNosBean.getFrame_no() : frameNosBean.getCar_card_no());
        mEventPostDto.setCarno(frameNosBean.getCar_card_no());
        mEventPostDto.setCarnosFrame(frameNosBean.getFrame_no());
        mEventPostDto.setOrdersBean(isMainOrder(frameNosBean));
        mEventPostDto.setHave_idas_order(frameNosBean.getHave_idas_order());
        mEventPostDto.setHave_obd_order(frameNosBean.getHave_obd_order());
        mEventPostDto.setIs_bind_device(frameNosBean.getIs_bind_device());
        mEventPostDto.setCreateTime(frameNosBean.getCreate_time());
        // The activity subscribes only to vehicle objects, so it does not receive this
        // EventPostDto post itself.
        EventBus.getDefault().post(mEventPostDto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
