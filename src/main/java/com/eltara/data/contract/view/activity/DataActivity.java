/*
 * Shows the user's data asset totals and opens the detail list and the advertising screen.
 * initView registers for bus events, binds this activity as the layout's handlers, styles the
 * title and asks the presenter for data. The presenter replies through resetView, which keeps the
 * DTO, posts it as a type 7 event and fills five text fields. It can also reply through
 * setMessage, which records a message on the kept DTO. A type 8 event, which CarDataActivity posts
 * after a device is picked, repeats the request. The health, home and vehicle value entries only
 * show a toast.
 */
package com.eltara.data.contract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.eventbus.EventBusManager;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.eltara.data.R;
import com.eltara.data.contract.icontract.IDataAssetsContract;
import com.eltara.data.contract.model.CommonConfig;
import com.eltara.data.contract.model.datamain.DataAssetsDto;
import com.eltara.data.contract.presenter.DataAssetsPresenterImpl;
import com.eltara.data.contract.view.assembly.TitleImageRight;
import com.eltara.data.databinding.ActivityDataMainBinding;
import com.eltara.data.zone.dialog.UIShowDlg;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/data/dataActivity")
public class DataActivity extends BaseMvpActivity<DataAssetsPresenterImpl, CommonConfig, ActivityDataMainBinding>
        implements IDataAssetsContract.View, View.OnClickListener {
    private DataAssetsDto mDataAssetsDto;
    private TitleImageRight mTitleImageRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_main;
    }

    @Override
    protected DataAssetsPresenterImpl creatPresenter() {
        return new DataAssetsPresenterImpl();
    }

    @Override
    protected CommonConfig creatConfig() {
        return new CommonConfig();
    }

    @Override
    protected void initView() {
        EventBusManager.register(this);
        // Gives the layout's data binding this activity as its handlers object. The public methods
        // below take a View, matching binding click handlers.
        mBinding.setHandlers(this);
        initTitle();
        // The first request is made here; replaceLoad and type 8 events repeat it.
        getData();
    }

    @Override
    public void resetView(DataAssetsDto dataAssetsDto) {
        mDataAssetsDto = dataAssetsDto;
        // Type 7 shares the new DTO with other subscribers and is posted before the fields are
        // updated.
        EventBusManager.post(new BaseEventMode(7, dataAssetsDto));
        updateUI();
    }

    @Override
    public void setMessage(String message) {
        // A message can arrive before any successful response, so a new DTO is created to hold it.
        // updateUI shows totals only when the DTO's data part is non-null.
        if (mDataAssetsDto == null) {
            mDataAssetsDto = new DataAssetsDto();
        }
        mDataAssetsDto.setMessage(message);
    }

    private void updateUI() {
        // Both checks keep a missing DTO or data part from throwing; in that case the five fields
        // keep their previous text.
        if (mDataAssetsDto != null && mDataAssetsDto.getData() != null) {
            DataAssetsDto.Data data = mDataAssetsDto.getData();
            mBinding.tvBalanceData.setText(data.getBalanceScoreTotal());
            mBinding.tvExpectData.setText(data.getExpectScoreTotal());
            mBinding.tvValueData.setText(data.getProductionScoreTotal());
            mBinding.tvTotalData.setText(data.getCumulativeScoreTotal());
            mBinding.tvShareData.setText(data.getConsumeScoreTotal());
        }
    }

    private void getData() {
        presenter.getData();
    }

    private void initTitle() {
        setTitle("数据资产");
        // Tapping the right title image opens UIShowDlg's value dialog.
        mTitleImageRight = new TitleImageRight(this, R.mipmap.icon_data_hint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIShowDlg.showValueOnDlg(DataActivity.this);
            }
        });
        setTitleRightLayout(mTitleImageRight);
        mTitleImageRight.setCommonRightImg(R.mipmap.icon_data_hint);
        base_title.setTitleColor(getResources().getColor(R.color.white));
        base_title.setLeftImage(R.mipmap.back_white);
        base_title.setBgAlpha(0);
        base_title.enableBottomLineShow(false);
    }

    @Override
    protected void init() {
        mBinding.llHealth.setOnClickListener(this);
        mBinding.llHome.setOnClickListener(this);
        // Same READ_PHONE_STATE request as CarDataActivity. The IMEI is kept in Common for building type
        // 2 device ids.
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
    }

    @Override
    protected void replaceLoad() {
        getData();
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showShort("暂未开启服务");
    }

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy, which is the reverse of the order CarDataActivity
        // uses.
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEventMode data) {
        switch (data.getType()) {
            case 8:
                Log.e("TTTTTTTT111", "" + data.getData());
                getData();
                break;
        }
    }

    public void vehicleValueClick(View v) {
        ToastUtils.showShort("暂未开启服务");
    }

    public void dataDetailsClick(View v) {
        // Opens the route that DataListActivity is registered under, with no extras.
        RouteUtil.routeSkip("/data/DataListActivity", new String[][]{});
    }

    public void bannerClick(View v) {
        // Opens AdvertisingActivity with no extras.
        IntentToActivity.skipActivity(this, AdvertisingActivity.class, new Object[][]{});
    }
}
