/*
 * Shows one rules or help screen chosen by the integer type extra, which counts as 1 when absent,
 * setting the title and filling a single image view. Types 1 and 2 load an image with Glide from
 * Common.url followed by the url extra. Types 3 to 6 use a bundled image. Any other type leaves
 * the title and image unset.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.common.Common;

public class HealthyLife_Role extends BaseActivity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.acitivity_healthy_role);
    	LinearLayout back = (LinearLayout) findViewById(R.id.back_lin);
    	back.setVisibility(View.VISIBLE);
    	back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();		
			}
		});
    	TextView title = (TextView) findViewById(R.id.title_text);
    	ImageView healthy_role_line_back=(ImageView) findViewById(R.id.healthy_role_line_back);
    	int type=getIntent().getIntExtra("type", 1);
    	//type: 1:活动规则  2:健步要领       3:计步问题  4:健步活动规则 5:骑行活动规则 6:奖励规则
    	if (type==1) {
    		title.setText("活动规则");
    		String url_img=Common.url+getIntent().getStringExtra("url");
    		Glide.with(this).load(url_img.toString())
			.into(healthy_role_line_back);
		}
		else if (type==2) {
			title.setText("健步要领");
			String url_img=Common.url+getIntent().getStringExtra("url");
			Glide.with(this).load(url_img.toString())
							.into(healthy_role_line_back);
		}
		else if(type==3){
		   title.setText("计步问题");
		   // Bundled images are set as the view's background, while the Glide path sets the image
		   // itself.
		   healthy_role_line_back.setBackgroundResource(R.mipmap.healthy_wenhao);
		}
		else if(type==4){
			  title.setText("健步活动规则");
			  healthy_role_line_back.setBackgroundResource(R.mipmap.rule_run);
		}
		else if(type==5){
			title.setText("骑行活动规则");
			healthy_role_line_back.setBackgroundResource(R.mipmap.rule_bike);
		}
		else if(type==6){
			title.setText("奖励规则");
			healthy_role_line_back.setBackgroundResource(R.mipmap.rule_award);
		}
	}

}
