/*
 * Shows a rules or help screen whose title and image are chosen by the int extra "type"; the back
 * bar closes the screen.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 本类：健康生活 详情布局
 */

public class HealthyLife_Role extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_healthy_role);
		LinearLayout back=(LinearLayout) findViewById(R.id.back_lin);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HealthyLife_Role.this.finish();
			}
		});
		TextView title=(TextView) findViewById(R.id.title_text);
		ImageView healthy_role_line_back=(ImageView) findViewById(R.id.healthy_role_line_back);

		// A missing "type" counts as 1. Types 1 and 2 load an image through Glide from Common.url
		// plus the "url" extra, and types 3 to 6 set a bundled mipmap as the view's background.
		// Any other value leaves both the title and the image unset.
		int type=getIntent().getIntExtra("type", 1);
		if(type==1){
			title.setText("活动规则");
			String url_img = Common.url + getIntent().getStringExtra("url");
			// Glide sets the image content of the view, whereas types 3 to 6 set its background
			// resource instead.
			Glide.with(this).load(url_img.toString()).into(healthy_role_line_back);		
		}else if(type==2){
			title.setText("健步要领");
			String url_img = Common.url + getIntent().getStringExtra("url");
			Glide.with(this).load(url_img.toString()).into(healthy_role_line_back);
		}else if(type==3){
			title.setText("计步问题");
			healthy_role_line_back.setBackgroundResource(R.mipmap.healthy_wenhao);
		}else if(type==4){
			title.setText("健步活动规则");
			healthy_role_line_back.setBackgroundResource(R.mipmap.rule_run);
		}else if(type==5){
			title.setText("骑行活动规则");
			healthy_role_line_back.setBackgroundResource(R.mipmap.rule_bike);
		}else if(type==6){
			title.setText("奖励规则");
			healthy_role_line_back.setBackgroundResource(R.mipmap.rule_award);
		}
	}
	
  
}
