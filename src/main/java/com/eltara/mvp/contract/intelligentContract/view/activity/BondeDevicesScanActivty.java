/*
 * Entry screen for binding a device, reachable through the router path below. It sends the user
 * either to the scanner or to manual entry, and on each click it passes the type and orderId
 * extras it received forward in a map.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityBondeDevices1Binding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

import java.util.HashMap;

@Route(path = "/main/BondeDevicesScanActivty")
public class BondeDevicesScanActivty extends BaseDBActivity<ActivityBondeDevices1Binding> implements View.OnClickListener {
    private String type;
    private String orderId;
    private static final String OBDBIND = Common.url + "/app/api/account/querySibsidyDetail.html";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bonde_devices1;
    }
    @Override
    protected void onCreatInit() {
        initView();
    }
    private void initView() {
        setCenterTitle("绑定设备");
        setLeftBlack();
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        mBinding.btnBind.setOnClickListener(this);
        mBinding.tvBondedeviceJump.setOnClickListener(this);
    }

    @Override
    public void onClick(View V) {
        // A new map is built on each click, and orderId goes in only when that extra was present.
        HashMap<String,String> hashMap = new HashMap<>();
        if (orderId!=null){
            hashMap.put("orderId",orderId);
        }
        switch (V.getId()){
            case R.id.btn_bind:
                // A type of mall sets fuwuka to device. Any other type, including a missing one,
                // sets it to odb.
                if (type!=null&&type.equals("mall")){
                    hashMap.put("fuwuka","device");
                }else {
                    hashMap.put("fuwuka","odb");
                }
                IntentToActivity.skipActivityAndValue(this, MipcaCaptureActivity.class,hashMap);
                break;
            case R.id.tv_bondedevice_jump:
                // The type and orderId keys match the extras BondeDevicesInputActivty reads.
                // Without type it takes its OBD path.
                if (type!=null&&type.equals("mall")){
                    hashMap.put("type","mall");
                }
                IntentToActivity.skipActivityAndValue(this, BondeDevicesInputActivty.class,hashMap);
                break;
        }
    }

}
