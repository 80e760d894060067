/*
 * Opens the traffic-violation lookup screen ("违章查询"): it sets the layout, then adds the back
 * button and the title.
 */
package com.eltara.activity;

import android.os.Bundle;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

public class WeiZhang_SelectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_zhang__select);
        tilele();
    }

    private void tilele() {
        setLeftBlack();
        setCenterTitle("违章查询");
    }
}
