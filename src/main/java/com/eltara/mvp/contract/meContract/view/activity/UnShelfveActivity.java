/*
 * Shows a product-detail screen (title "商品详情") with the activity_unshelve layout and the base
 * class's back control; tapping tv_un_shelve opens Main_Activity without finishing this screen.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity;

public class UnShelfveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unshelve);
        setCenterTitle("商品详情");
        setLeftBlack();
        findViewById(R.id.tv_un_shelve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnShelfveActivity.this, Main_Activity.class);
                startActivity(intent);
            }
        });
    }
}
