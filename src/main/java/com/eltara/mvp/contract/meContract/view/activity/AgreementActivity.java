package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 协议页：extra scores 为 "0" 时是注册协议，"1" 时是充值协议；extra title 给出标题（没有时用注册协议的名字）。
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        String title = getIntent().getStringExtra("title");
        setCenterTitle(TextUtils.isEmpty(title) ? getString(R.string.agreement_register_title) : title);
        setLeftBlack();
        TextView content = (TextView) findViewById(R.id.agreement_content);
        content.setText("1".equals(getIntent().getStringExtra("scores"))
                ? R.string.agreement_recharge : R.string.agreement_register);
    }
}
