/*
 * Shows a static rewards-rule page: it sets the layout, injects any annotated views, calls
 * setLeftBlack and sets the centre title to 奖励规则.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.x;

public class HoistreDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalihosiet);
		x.view().inject(this);
		initTitle();

	}

	private void initTitle() {
		setLeftBlack();
		setCenterTitle("奖励规则");
	}
}
