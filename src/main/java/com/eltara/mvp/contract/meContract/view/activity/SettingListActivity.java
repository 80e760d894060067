/*
 * Shows the device model and a list of brand rows, and tapping a row opens
 * SettingListOrderActivity with two string resources for that brand. onCreate binds the annotated
 * views through xUtils injection and writes Build.MODEL into the header text. It then registers
 * this activity as the click listener on every row. onClick picks the resource pair by the clicked
 * view id and passes it under the extras "name_pone" and "name_pones". SettingListOrderActivity
 * reads those extras back by the same keys.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 手机品牌列表
 */
public class SettingListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each field is filled by x.view().inject(this) from the matching layout id, and stays null
     * until onCreate has run that injection.
     */
    @ViewInject(R.id.mobile_model) private TextView mobile_model;
    @ViewInject(R.id.lv_xiaomi) private LinearLayout lv_xiaomi;
    @ViewInject(R.id.lv_huawei) private LinearLayout lv_huawei;
    @ViewInject(R.id.lv_opop) private LinearLayout lv_opop;
    @ViewInject(R.id.lv_vivo) private LinearLayout lv_vivo;
    @ViewInject(R.id.lv_meizu) private LinearLayout lv_meizu;
    @ViewInject(R.id.lv_sanxing) private LinearLayout lv_sanxing;
    @ViewInject(R.id.lv_nubiya) private LinearLayout lv_nubiya;
    @ViewInject(R.id.lv_other) private LinearLayout lv_other;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settinglistactivity);
        // Injection must follow setContentView, because it looks up views in the inflated layout;
        // mobile_model is used just below and would still be null otherwise.
        x.view().inject(this);
        // Build.MODEL is the device's model string, shown after the fixed label text.
        String mtype = Build.MODEL;
        mobile_model.setText("您的手机："+ mtype);
        // Listeners can only be attached after injection; calling inint earlier would dereference
        // null fields.
        inint();
        setLeftBlack();
        setCenterTitle("设置白名单");
    }

    /**
     * Registers the activity itself on all eight rows so that onClick can dispatch on the view id.
     */
    private void inint() {
        lv_xiaomi.setOnClickListener(this);
        lv_huawei.setOnClickListener(this);
        lv_opop.setOnClickListener(this);
        lv_vivo.setOnClickListener(this);
        lv_meizu.setOnClickListener(this);
        lv_sanxing.setOnClickListener(this);
        lv_nubiya.setOnClickListener(this);
        lv_other.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent and both strings are assigned inside each case before use; a click from any
        // view id not listed matches no case and does nothing.
        Intent intent;
        String namme;
        String tgv_xiaomi_se ;
        switch (view.getId()){
            // Every case follows one pattern: read the brand title resource and its companion
            // resource, build the intent, attach both as extras, and start the next screen.
            case R.id.lv_xiaomi:
                namme = getResources().getString(R.string.tgv_xiaomi);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_xiaomi_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                // Concatenating with an empty string passes each value as a String; the receiving
                // screen reads it with getStringExtra under exactly this key, so the keys must
                // stay in step.
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_huawei:
                namme = getResources().getString(R.string.tgv_huawei);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_huawei_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_opop:
                namme = getResources().getString(R.string.tgv_oppo);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_oppo_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_vivo:
                namme = getResources().getString(R.string.tgv_vivo);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_vivo_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_meizu:
                namme = getResources().getString(R.string.tgv_meizu);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_meizu_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_sanxing:
                namme = getResources().getString(R.string.tgv_sanxing);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_sanxing_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_nubiya:
                namme = getResources().getString(R.string.tgv_nubiya);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_nubiya_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
            case R.id.lv_other:
                namme = getResources().getString(R.string.tgv_huawei);
                tgv_xiaomi_se = getResources().getString(R.string.tgv_huawei_se);
                intent = new Intent(SettingListActivity.this,SettingListOrderActivity.class);
                intent.putExtra("name_pone",namme+"");
                intent.putExtra("name_pones",tgv_xiaomi_se+"");
                startActivity(intent);
                break;
        }
    }
}
