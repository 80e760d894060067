/*
 * Shows the app version from Common.getCurrentVersion and routes taps: gsjianjie opens
 * AboutUsActivity, yinsi_xiey opens StatementActivity, and back_image finishes the activity.
 */
package com.eltara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;

/**
 * 描述：公司简介和版本号
 */

public class GsJianjieActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These fields are filled by ViewUtils.inject in onCreate and are null before that call.
	 */
	@ViewInject(R.id.back_image)
	private ImageView back_color;
	@ViewInject(R.id.gsjianjie)
	private Button gsjianjie;
	@ViewInject(R.id.yinsi_xiey)
	private TextView yinsi_xiey;
	@ViewInject(R.id.banbenhao)
	private TextView banbenhao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gs_jianjie);
		// Must follow setContentView, because injection looks the ids up in the inflated layout.
		// It must also precede the setOnClickListener calls that use the fields.
		ViewUtils.inject(this);
		gsjianjie.setOnClickListener(this);
		yinsi_xiey.setOnClickListener(this);
		back_color.setOnClickListener(this);
		banbenhao.setText("版本号："+Common.getCurrentVersion(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.gsjianjie:
				Intent intentjianjie = new Intent(this, AboutUsActivity.class);
				startActivity(intentjianjie);
				break;
            case R.id.back_image:
                finish();
				break;
			case R.id.yinsi_xiey:
				Intent intent =new Intent(this,StatementActivity.class);
				startActivity(intent);
				break;
		}
	}
}
