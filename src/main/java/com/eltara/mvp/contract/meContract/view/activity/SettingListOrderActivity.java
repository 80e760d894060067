/*
 * Displays the two strings handed over by SettingListActivity. onCreate injects the views, reads
 * the "name_pone" and "name_pones" extras into fields, and inint copies them into the two text
 * views. If an extra is missing, its field is null and that null is passed to setText.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SettingListOrderActivity extends BaseActivity {

    @ViewInject(R.id.tv_namephone) private TextView tv_namephone;
    @ViewInject(R.id.tv_phonenames) private TextView tv_phonenames;
    String name_pone ;
    String name_pones ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settinglistorderactivity);
        x.view().inject(this);
        name_pone = getIntent().getStringExtra("name_pone");
        name_pones =  getIntent().getStringExtra("name_pones");
        inint();
        setLeftBlack();
        setCenterTitle("设置白名单");
    }

    /**
     * Must run after both the injection and the reading of the extras, since it uses the injected
     * views and the two fields.
     */
    private void inint() {
        tv_namephone.setText(name_pone);
        tv_phonenames.setText(name_pones);
    }

}
