/*
 * Menu page titled 功能详解 in which each row opens another screen. Four rows open HealthyLife_Role
 * with an int "type" extra: 3 for the pedometer row, 4 for running rules, 5 for bike rules and 6
 * for award rules. The whitelist row opens SettingListActivity. inint sets the title and back
 * control through BaseActivity helpers and registers this activity as the click listener for all
 * five rows.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.view.activity.SettingListActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @功能描述 功能详解--具体的说明
 */


public class HealthMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 计步器开启
     */
    @ViewInject(R.id.jibuqikaiqi)
    private RelativeLayout jibuqikaiqi;

    /**
     * 奖励规则
     */
    @ViewInject(R.id.rl_award_rule)
    private RelativeLayout awardRule;

    /**
     * 跑步的健康规则
     */
    @ViewInject(R.id.rl_run_rule)
    private RelativeLayout runRule;

    /**
     * 摩拜的健康规则
     */
    @ViewInject(R.id.rl_bike_rule)
    private RelativeLayout bikeRule;

    /**
     * Whitelist settings row; the only row that does not open HealthyLife_Role.
     */
    @ViewInject(R.id.setting_baimingd)
    private RelativeLayout setting_baimingd;

    /**
     * /加载页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_message);
        // Injection must run before inint, which uses the injected rows.
        x.view().inject(this);
        inint();
    }

    private void inint() {

        setCenterTitle("功能详解");
        setLeftBlack();
        jibuqikaiqi.setOnClickListener(this);
        awardRule.setOnClickListener(this);
        runRule.setOnClickListener(this);
        bikeRule.setOnClickListener(this);
        setting_baimingd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the whitelist case uses this variable; the other cases build their Intent inline.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_run_rule://跑步规则
                // The rule rows differ only in the type extra: 4 here, 5 for bike, 6 for award and
                // 3 for the pedometer.
                startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type", 4));
                break;
            case R.id.rl_bike_rule:
                startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type", 5));
                break;
            case R.id.rl_award_rule://奖励规则
                startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type", 6));
                break;

            case R.id.jibuqikaiqi://计步器开启
                startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type", 3));
                break;
            case R.id.setting_baimingd://白名单设置
                intent = new Intent(this, SettingListActivity.class);
                startActivity(intent);
                break;

        }
    }
}
