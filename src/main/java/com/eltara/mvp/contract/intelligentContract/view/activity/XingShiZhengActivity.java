package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 上传行驶证页“查看示例”打开的行驶证拍摄示例。
 */
public class XingShiZhengActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_text_page);
        setCenterTitle(getString(R.string.xingshizheng_title));
        setLeftBlack();
        findViewById(R.id.page_image).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.page_content)).setText(R.string.xingshizheng_content);
    }
}
