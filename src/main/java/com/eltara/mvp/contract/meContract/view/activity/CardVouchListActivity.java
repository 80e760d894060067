package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

/**
 * 卡券兑换确认后打开的卡券列表页：本版本没有卡券列表接口，只显示空列表提示。
 */
public class CardVouchListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_text_page);
        setCenterTitle(getString(R.string.card_vouch_title));
        setLeftBlack();
        ((TextView) findViewById(R.id.page_content)).setText(R.string.card_vouch_empty);
    }
}
