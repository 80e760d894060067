/*
 * Shows an add-device screen whose single button opens ScanMip_MessageActivity, with the back
 * arrow and title set through the base class helpers.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.ScanMip_MessageActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScanMipActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.brn_device)
    private Button brn_device;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanmipactivity);
        // Injection must follow setContentView so that brn_device is bound to the inflated button
        // before inint attaches the click listener to it.
        x.view().inject(this);
        this.setLeftBlack();
        setCenterTitle("添加设备");
        inint();
    }

    private void inint() {
        brn_device.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.brn_device :
                Intent intent=new Intent(this, ScanMip_MessageActivity.class);
                startActivity(intent);
                break;
        }
    }
}
