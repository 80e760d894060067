/*
 * Simple 卡券 screen with a back button and a confirm button: back closes it and confirm opens
 * CardVouchListActivity, and one shared click listener routes both by view id.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 类描述：卡券
 */
public class CardVoucherActivity extends BaseActivity {
    private LinearLayout back_lin;
    private Button make_sure;
    private TextView title_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_exchange);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        make_sure = (Button) findViewById(R.id.make_sure);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("卡券");
        // Both buttons share one listener, which tells them apart by view id.
        back_lin.setOnClickListener(onclick);
        make_sure.setOnClickListener(onclick);
    }

    /**
     * Field initializers run before onCreate, so onclick already exists when initView attaches it.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure:
                    startActivity(new Intent(CardVoucherActivity.this, CardVouchListActivity.class));
                    break;
            }
        }
    };


}
