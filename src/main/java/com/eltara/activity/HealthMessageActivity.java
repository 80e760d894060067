/*
 * Lists four rule rows and opens HealthyLife_Role for a tapped row, telling it which page to show
 * through an int "type" extra.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;

public class HealthMessageActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.rl_award_rule)
	private RelativeLayout awardRule;
	@ViewInject(R.id.rl_bike_rule)
	private RelativeLayout bikeRule;
	@ViewInject(R.id.rl_run_rule)
	private RelativeLayout runRule;
	@ViewInject(R.id.jibuqikaiqi)
	private RelativeLayout jibuqikaiqi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_message);
		ViewUtils.inject(this);
		// Runs after ViewUtils.inject, since it sets listeners on the injected fields.
		inint();
	}

	private void inint() {
		setCenterTitle("功能详解");
		setLeftBlack();
		jibuqikaiqi.setOnClickListener(this);
		awardRule.setOnClickListener(this);
		runRule.setOnClickListener(this);
		bikeRule.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Type values are 3 for jibuqikaiqi, 4 for running, 5 for cycling and 6 for the points
			// rules; HealthyLife_Role must read the same numbers.
			case R.id.rl_run_rule://跑步奖励规则
				startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type",4));
				break;
			case R.id.rl_bike_rule://骑行奖励规则
				startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type",5));
				break;
			case R.id.rl_award_rule://积分规则
				startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type",6));
				break;
			case R.id.jibuqikaiqi:
				startActivity(new Intent(this, HealthyLife_Role.class).putExtra("type",3));
				break;
			// Any other id is ignored.
			default:


		}
	}
}
