/*
 * Screen that shows the stored ADAS settings as toggles and radio groups and writes every user
 * change back to storage and to the algorithm. onCreate sizes the window and binds views and
 * listeners once. onStart then loads the setting object if it is not yet loaded and checks the
 * matching controls. Each listener edits a field of the shared setting object and immediately
 * calls saveAndSetting, so storage and the algorithm follow the controls.
 */
package org.renvanix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.norvatra.AdasSetting;
import com.norvatra.util.AdasAlgorithmUtil;
import com.eltara.R;

/*
* 设置Adas参数界面
* */
public class AdasSettingActivity extends BaseActivity {
    private View btnBack;
    private ToggleButton btnSwitchDeviate;
    private ToggleButton btnSwitchCollision;
    private ToggleButton btnCarRun;
    private RadioGroup rgWarningSpeed;
    private RadioGroup rgSensitivity;
    private RadioButton rbSensitivityLight;
    private RadioButton rbSensitivityCenter;
    private RadioButton rbSensitivityLow;
    private RadioButton rbWarningSpeed01;
    private RadioButton rbWarningSpeed02;
    private RadioButton rbWarningSpeed03;
    private RadioButton rbWarningSpeed04;

    /**
     * Loaded lazily in initData and kept across onStart calls, so returning to the screen reuses
     * this in-memory copy instead of rereading storage.
     */
    private AdasSetting setting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the window to match the parent in both width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_adas_setting);
        initView();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, re-syncing the controls with setting; listeners
        // read setting, which is assigned here before any control is checked.
        initData();
    }
    private void initView() {
        btnBack = (View) findViewById(R.id.btnBack);
        btnSwitchDeviate =(ToggleButton)findViewById(R.id.btnSwitchDeviate);
        btnSwitchCollision = (ToggleButton)findViewById(R.id.btnSwitchCollision);
        btnCarRun = (ToggleButton)findViewById(R.id.btnCarRun);
        rgWarningSpeed = (RadioGroup)findViewById(R.id.rgWarningSpeed);
        rbWarningSpeed01 = (RadioButton)findViewById(R.id.rbWarningSpeed01);
        rbWarningSpeed02 = (RadioButton)findViewById(R.id.rbWarningSpeed02);
        rbWarningSpeed03 = (RadioButton)findViewById(R.id.rbWarningSpeed03);
        rbWarningSpeed04 = (RadioButton)findViewById(R.id.rbWarningSpeed04);
        rgSensitivity = (RadioGroup)findViewById(R.id.rgSensitivity);
        rbSensitivityLight = (RadioButton)findViewById(R.id.rbSensitivityLight);
        rbSensitivityCenter = (RadioButton)findViewById(R.id.rbSensitivityCenter);
        rbSensitivityLow = (RadioButton)findViewById(R.id.rbSensitivityLow);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgSensitivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three buttons to sensitivity 1, 2 and 3; an id outside these leaves the
                // value unchanged but still saves.
                switch (checkedId){
                    case R.id.rbSensitivityLight:
                        setting.sensitivity = 1;
                        break;
                    case R.id.rbSensitivityCenter:
                        setting.sensitivity = 2;
                        break;
                    case R.id.rbSensitivityLow:
                        setting.sensitivity = 3;
                        break;
                }
                // Also reached when initData checks a different radio button, so loading the
                // screen can save and push the setting again.
                saveAndSetting();
            }
        });

        rgWarningSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fixed table from button to speed: 01 gives 30, 02 gives 40, 03 gives 50, 04
                // gives 60; initData applies the same table in reverse.
                switch (checkedId){
                    case R.id.rbWarningSpeed01:
                        setting.warningSpeed = 30;
                        break;
                    case R.id.rbWarningSpeed02:
                        setting.warningSpeed = 40;
                        break;
                    case R.id.rbWarningSpeed03:
                        setting.warningSpeed = 50;
                        break;
                    case R.id.rbWarningSpeed04:
                        setting.warningSpeed = 60;
                        break;
                }
                saveAndSetting();
            }
        });

        btnSwitchCollision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked maps to 1 and unchecked to 2, not 0; initData treats only 1 as on, so
                // any other stored value shows as off.
                if(btnSwitchCollision.isChecked()){
                    setting.collisionWarningSwitch = 1;
                }else{
                    setting.collisionWarningSwitch = 2;
                }
                saveAndSetting();
            }
        });

        btnSwitchDeviate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1 on, 2 off encoding as the collision switch.
                if(btnSwitchDeviate.isChecked()){
                    setting.deviateWarningSwitch = 1;
                }else{
                    setting.deviateWarningSwitch = 2;
                }
                saveAndSetting();
            }
        });

        btnCarRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 1 on, 2 off encoding as the other two switches.
                if(btnCarRun.isChecked()){
                    setting.carRunWarningSwitch = 1;
                }else{
                    setting.carRunWarningSwitch = 2;
                }
                saveAndSetting();
            }
        });
    }

    private void initData(){
        if(setting==null){
            setting = AdasSetingUtil.getAdasSetting(getApplicationContext(),false);
        }
        // A switch shows checked only when its stored value is 1; the defaults from AdasSetingUtil
        // are 1, so a first launch shows all three on.
        btnSwitchCollision.setChecked(setting.collisionWarningSwitch==1);
        btnSwitchDeviate.setChecked(setting.deviateWarningSwitch==1);
        btnCarRun.setChecked(setting.carRunWarningSwitch==1);
        // Values outside 1 to 3 check no sensitivity button here, leaving the group's current
        // selection.
        if(setting.sensitivity==1){
            rbSensitivityLight.setChecked(true);
        }else if(setting.sensitivity==2){
            rbSensitivityCenter.setChecked(true);
        }else if(setting.sensitivity==3){
            rbSensitivityLow.setChecked(true);
        }

        // Speeds other than 30, 40, 50 and 60 check no speed button here.
        if(setting.warningSpeed==30){
            rbWarningSpeed01.setChecked(true);
        }else if(setting.warningSpeed==40){
            rbWarningSpeed02.setChecked(true);
        }else if(setting.warningSpeed==50){
            rbWarningSpeed03.setChecked(true);
        }else if(setting.warningSpeed==60){
            rbWarningSpeed04.setChecked(true);
        }
    }

    /**
     * 保存设置，并将设置更新到算法
     */
    private void saveAndSetting(){
        // Storage is written before the algorithm is updated, and both receive the same object
        // instance.
        AdasSetingUtil.saveAdasSetting(getApplicationContext(),setting);
        AdasAlgorithmUtil.getInstance().setAdasSettingInfo(this,setting);
    }
}
