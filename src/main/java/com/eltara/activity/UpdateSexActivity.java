/*
 * Lets the user pick a sex for the profile. initView marks the current choice from the "sex"
 * intent extra. Tapping either row marks it at once, stores the choice in isNan and calls
 * submitData, which sends the uuid and the sex code to UpdateUserInfoThread. The handler writes
 * the same code into Common.user only when message 10051 arrives, then closes the screen. Message
 * 10052 just shows the returned text.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.UpdateUserInfoThread;
import com.eltara.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateSexActivity extends BaseActivity {

    private TextView title_text;
    private LinearLayout back_lin;
    /**
     * true selects male and false selects female. The boolean is mapped to the codes "0" and "1"
     * both in submitData and in the handler, which reads it when the reply arrives.
     */
    boolean isNan = true;
    private ImageView nan_img, nv_img;
    private RelativeLayout nan_rel, nv_rel;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10051:
                    // "0" is male, "1" is female
                    if (isNan) {
                        Common.user.setSex("0");
                    } else {
                        Common.user.setSex("1");
                    }
                    Common.dismissLoadding();
                    Common.toast(UpdateSexActivity.this, msg.obj.toString());
                    // The screen closes only on success, so after 10052 the user stays here and
                    // can tap again.
                    finish();
                    break;
                case 10052:
                    Common.dismissLoadding();
                    Common.toast(UpdateSexActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        nan_rel = (RelativeLayout) findViewById(R.id.nan_rel);
        nan_img = (ImageView) findViewById(R.id.nan_img);
        nv_rel = (RelativeLayout) findViewById(R.id.nv_rel);
        nv_img = (ImageView) findViewById(R.id.nv_img);
        title_text.setText("性别");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(onclick);
        nan_rel.setOnClickListener(onclick);
        nv_rel.setOnClickListener(onclick);
        // This local string shadows the boolean field and holds the raw code from the starting
        // intent.
        String isNan = getIntent().getStringExtra("sex");
        if (isNan.equals("0")) {
            nan_img.setBackgroundResource(R.mipmap.yixuan);
            nv_img.setBackgroundResource(R.mipmap.weixuan);
        } else if (isNan.equals("1")) {
            nan_img.setBackgroundResource(R.mipmap.weixuan);
            nv_img.setBackgroundResource(R.mipmap.yixuan);
        } else if (isNan.equals("2")) {
            nv_img.setBackgroundResource(R.mipmap.weixuan);
            nan_img.setBackgroundResource(R.mipmap.weixuan);
        }

    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.nan_rel:
                    // The images change before the request is sent, so the new mark shows while
                    // the reply is pending.
                    nan_img.setBackgroundResource(R.mipmap.yixuan);
                    nv_img.setBackgroundResource(R.mipmap.weixuan);
                    isNan = true;
                    submitData();
                    break;
                case R.id.nv_rel:
                    isNan = false;
                    nan_img.setBackgroundResource(R.mipmap.weixuan);
                    nv_img.setBackgroundResource(R.mipmap.yixuan);
                    submitData();
                    break;
            }
        }
    };


    /**
     * This runs on each row tap, even when the tapped row is already selected. With no network,
     * only a toast is shown and nothing is sent.
     */
    public void submitData() {
        if (NetWorkUtils.isNetworkConnected(UpdateSexActivity.this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            if (isNan) {
                params.add(new BasicNameValuePair("sex", "0"));
            } else {
                params.add(new BasicNameValuePair("sex", "1"));
            }
            // The thread gets the handler so its reply lands in handleMessage, and
            // Common.showLoadding receives the thread before it starts.
            Thread t = new UpdateUserInfoThread(handler, params);
            Common.showLoadding(UpdateSexActivity.this, t);
            t.start();
        } else {
            Common.toast(UpdateSexActivity.this, "未检测到可用网络");
        }
    }
}
