package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 实名认证页“服务协议”链接打开的协议页。
 */
public class ServeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_text_page);
        setCenterTitle(getString(R.string.serve_title));
        setLeftBlack();
        ((TextView) findViewById(R.id.page_content)).setText(R.string.serve_content);
    }
}
