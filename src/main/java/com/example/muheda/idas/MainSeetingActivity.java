/*
 * Shows the driving-assist settings screen and hands the edited settings back to the screen that
 * opened it. onCreate sets the window flags, then calls init, which reads a SeetingDto from the
 * launching intent's "seeting" extra. It then calls initView, which wires the toggles and radio
 * groups to write into that object and checks the controls that match its current values. The back
 * icon and the system back key both end in onBackPressed, which returns the object under the same
 * key with result code 200. init must run before initView because initView reads seetingDto at
 * once.
 */
package com.example.muheda.idas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.example.muheda.idas.model.SeetingDto;

/**
 * 设置页面
 */
public class MainSeetingActivity extends Activity {

    /**
     * Single state shared across the screen: set by init, changed by the toggle and radio
     * listeners, and put into the result intent by onBackPressed.
     */
    private SeetingDto seetingDto;

    //返回按钮
    private ImageView btnBack;

    //偏离车道开关
    private ToggleButton btnSwitchDeviate;
    //碰撞开关
    private ToggleButton btnSwitchCollision;
    //行人奔跑开关
    private ToggleButton btnPersonRun;

    //报警车速设置按钮组
    private RadioGroup rgWarningSpeed;
    /**
     * Kept so initView can check the button that matches the stored speed; the group listener
     * tells the buttons apart by id instead.
     */
    private RadioButton rbWarningSpeed01;
    private RadioButton rbWarningSpeed02;
    private RadioButton rbWarningSpeed03;
    private RadioButton rbWarningSpeed04;

    //灵敏度设置按钮组
    private RadioGroup rgSensitivity;
    private RadioButton rbSensitivityLight;
    private RadioButton rbSensitivityCenter;
    private RadioButton rbSensitivityLow;

    //工作模式设置按钮组
    private RadioGroup rgRunMode;
    private RadioButton rbLoad;
    private RadioButton rbHouse;


    /**
     * requestWindowFeature must come before setContentView or Android throws, so both window
     * changes happen first; the layout must be inflated before initView can look up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏展示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_seeting);
        init();
        initView();

    }

    public void initView() {
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the icon returns the edited settings exactly as
                // the system back key does.
                onBackPressed();
            }
        });

        btnSwitchDeviate = (ToggleButton) findViewById(R.id.btnSwitchDeviate);
        btnSwitchDeviate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a click listener rather than a checked-change listener, so the setChecked
                // calls at the end of initView do not write to the DTO; only a user tap does.
                if (btnSwitchDeviate.isChecked()) {
                    seetingDto.setLaneLine(true);
                } else {
                    seetingDto.setLaneLine(false);
                }
            }
        });

        btnSwitchCollision = (ToggleButton) findViewById(R.id.btnSwitchCollision);
        btnSwitchCollision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnSwitchCollision.isChecked()) {
                    seetingDto.setCar(true);
                } else {
                    seetingDto.setCar(false);
                }
            }
        });

        btnPersonRun = (ToggleButton) findViewById(R.id.btnPersonRun);
        btnPersonRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnPersonRun.isChecked()) {
                    seetingDto.setPerson(true);
                } else {
                    seetingDto.setPerson(false);
                }
            }
        });

        rgWarningSpeed = (RadioGroup) this.findViewById(R.id.rgWarningSpeed);
        rgWarningSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a speed: 01→25, 02→40, 03→50, 04→60. Any other id,
                // such as -1 when the group is cleared, leaves the stored speed unchanged.
                if (checkedId == R.id.rbWarningSpeed01) {
                    seetingDto.setWarnSpeed(25);
                } else if (checkedId == R.id.rbWarningSpeed02) {
                    seetingDto.setWarnSpeed(40);
                } else if (checkedId == R.id.rbWarningSpeed03) {
                    seetingDto.setWarnSpeed(50);
                } else if (checkedId == R.id.rbWarningSpeed04) {
                    seetingDto.setWarnSpeed(60);
                }
            }
        });


        rgSensitivity = (RadioGroup) this.findViewById(R.id.rgSensitivity);
        rgSensitivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Light→5, Center→3, Low→1; so picking Center stores 3, and reopening the screen
                // with 3 checks Center again.
                if (checkedId == R.id.rbSensitivityLight) {
                    seetingDto.setWarnSencitivity(5);
                } else if (checkedId == R.id.rbSensitivityCenter) {
                    seetingDto.setWarnSencitivity(3);
                } else if (checkedId == R.id.rbSensitivityLow) {
                    seetingDto.setWarnSencitivity(1);
                }
            }
        });

        rgRunMode = (RadioGroup) this.findViewById(R.id.rgRunMode);
        rgRunMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbLoad stores run mode 1 and rbHouse stores 0; the reverse mapping near the end
                // of initView must stay in step with this one.
                if (checkedId == R.id.rbLoad) {
                    seetingDto.setRunMode(1);
                } else if (checkedId == R.id.rbHouse) {
                    seetingDto.setRunMode(0);
                }
            }
        });

        //根据本地自定义类中的值判断按钮的选取状态
        if (seetingDto.isLaneLine()) {
            btnSwitchDeviate.setChecked(true);
        } else {
            btnSwitchDeviate.setChecked(false);
        }

        if (seetingDto.isCar()) {
            btnSwitchCollision.setChecked(true);
        } else {
            btnSwitchCollision.setChecked(false);
        }

        if (seetingDto.isPerson()) {
            btnPersonRun.setChecked(true);
        } else {
            btnPersonRun.setChecked(false);
        }

        rbWarningSpeed01 = (RadioButton) this.findViewById(R.id.rbWarningSpeed01);
        rbWarningSpeed02 = (RadioButton) this.findViewById(R.id.rbWarningSpeed02);
        rbWarningSpeed03 = (RadioButton) this.findViewById(R.id.rbWarningSpeed03);
        rbWarningSpeed04 = (RadioButton) this.findViewById(R.id.rbWarningSpeed04);
        // A stored speed other than 25, 40, 50 or 60 leaves every button in the group unchecked.
        // The DTO keeps that value until the user picks a button.
        if (seetingDto.getWarnSpeed() == 25) {
            rbWarningSpeed01.setChecked(true);
        } else if (seetingDto.getWarnSpeed() == 40) {
            rbWarningSpeed02.setChecked(true);
        } else if (seetingDto.getWarnSpeed() == 50) {
            rbWarningSpeed03.setChecked(true);
        } else if (seetingDto.getWarnSpeed() == 60) {
            rbWarningSpeed04.setChecked(true);
        }

        rbSensitivityLight = (RadioButton) this.findViewById(R.id.rbSensitivityLight);
        rbSensitivityCenter = (RadioButton) this.findViewById(R.id.rbSensitivityCenter);
        rbSensitivityLow = (RadioButton) this.findViewById(R.id.rbSensitivityLow);
        if (seetingDto.getWarnSencitivity() == 5) {
            rbSensitivityLight.setChecked(true);
        } else if (seetingDto.getWarnSencitivity() == 3) {
            rbSensitivityCenter.setChecked(true);
        } else if (seetingDto.getWarnSencitivity() == 1) {
            rbSensitivityLow.setChecked(true);
        }

        rbLoad = (RadioButton) this.findViewById(R.id.rbLoad);
        rbHouse = (RadioButton) this.findViewById(R.id.rbHouse);
        // Any run mode other than 1 or 0 leaves both buttons unchecked.
        if (seetingDto.getRunMode() == 1) {
            rbLoad.setChecked(true);
        } else if (seetingDto.getRunMode() == 0) {
            rbHouse.setChecked(true);
        }
    }

    public void init() {
        // The caller must put a Serializable SeetingDto under the key "seeting". Without it
        // seetingDto stays null, and the first read in initView throws.
        seetingDto = (SeetingDto) getIntent().getSerializableExtra("seeting");
    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        mIntent.putExtra("seeting", seetingDto);
        // Result code 200 together with the "seeting" extra is what the caller's onActivityResult
        // has to match on to read the edited settings back.
        setResult(200, mIntent);
        finish();
    }
}
