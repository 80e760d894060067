package com.eltara.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;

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

    /**
     * 显示标题栏左侧返回（布局里的 back_lin），点击关闭页面。
     */
    protected void setLeftBlack() {
        View back = findViewById(R.id.back_lin);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 标题栏中间的标题（布局里的 title_text）。
     */
    protected void setCenterTitle(String title) {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 发短信前的人机校验：校验通过后把校验串交给 success，由页面作为 imgCode 发给短信接口。
     * 本版本没有接入图形/行为验证服务，校验串为空串，由服务端决定是否放行。
     */
    protected void getData(IIdentifyListener listener) {
        if (listener != null) {
            listener.success("");
        }
    }

    /** 人机校验的结果回调。 */
    public interface IIdentifyListener {
        void success(String message);

        void faild(String message);
    }
}
