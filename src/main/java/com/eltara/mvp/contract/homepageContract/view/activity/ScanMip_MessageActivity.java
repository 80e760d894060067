/*
 * Shows a device-information confirmation screen with two check boxes whose button images are kept
 * opposite each other. When either box changes, its listener gives that box the select_bg image
 * and the other box select_bh, or the reverse on uncheck. Only the images are swapped, and the
 * other box's checked state is left unchanged. Layout, view injection and both listeners are set
 * up once in onCreate.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 扫描设备信息确认
 */
public class ScanMip_MessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both boxes are filled by x.view().inject(this) in onCreate, so inint must run after that
     * call.
     */
    @ViewInject(R.id.sevt_dn)//车易宝
    private CheckBox sevt_dn;//车易宝
    @ViewInject(R.id.sevt_do)//车e安
    private CheckBox sevt_do;//车e安
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanmipmessageactivity);
        x.view().inject(this);

        setLeftBlack();
        setCenterTitle("设备信息确认");
        inint();
    }

    private void inint() {


        sevt_do.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The images follow whichever box changed last. For example, checking sevt_do and
                // then sevt_dn shows sevt_dn as selected, even though both boxes are now checked.
                if (isChecked) {
                    sevt_do.setButtonDrawable(R.mipmap.select_bg);
                    sevt_dn.setButtonDrawable(R.mipmap.select_bh);
                } else {
                    sevt_do.setButtonDrawable(R.mipmap.select_bh);
                    sevt_dn.setButtonDrawable(R.mipmap.select_bg);
                }
            }
        });

        sevt_dn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    sevt_dn.setButtonDrawable(R.mipmap.select_bg);
                    sevt_do.setButtonDrawable(R.mipmap.select_bh);
                } else {
                    sevt_dn.setButtonDrawable(R.mipmap.select_bh);
                    sevt_do.setButtonDrawable(R.mipmap.select_bg);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {


    }

}
