/*
 * Shows a static reward-rules screen: it injects the layout's views, calls BaseActivity's
 * setLeftBlack and sets the centre title 奖励规则.
 */
package com.eltara.activity;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.eltara.R;

public class HoistreDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalihosiet);
		ViewUtils.inject(this);
		initTitle();
	}

	private void initTitle() {
		setLeftBlack();
		setCenterTitle("奖励规则");
	}


}
