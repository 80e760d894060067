package com.eltara.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类：页面自己画标题栏，所以不要系统的 ActionBar。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
