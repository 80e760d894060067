/*
 * Shows the app's current version and routes taps to three actions: open the about-us screen, open
 * the privacy agreement in a web view, or close the screen. The xUtils @ViewInject fields are
 * filled by x.view().inject, which has to run after setContentView and before the listeners are
 * attached, or those fields would still be null.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GsJianjieActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.gsjianjie)
    private Button gsjianjie;
    @ViewInject(R.id.yinsi_xiey)
    private TextView yinsi_xiey;
    /**
     * The field name differs from the layout id it binds; the click switch matches on
     * R.id.back_image.
     */
    @ViewInject(R.id.back_image)
    private ImageView back_color;
    @ViewInject(R.id.banbenhao)
    private TextView banbenhao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_jianjie);
        x.view().inject(this);
        gsjianjie.setOnClickListener(this);
        yinsi_xiey.setOnClickListener(this);
        back_color.setOnClickListener(this);
        // The version string comes from Common.getCurrentVersion and is placed after a fixed
        // label.
        banbenhao.setText("版本号："+ Common.getCurrentVersion(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gsjianjie:
                Intent intent=new Intent(this, AboutUsActivity.class);
                this.startActivity(intent);
                break;
            case R.id.back_image:
                finish();

                break;
            case R.id.yinsi_xiey:
                // The title and URL are passed as key/value pairs, with the URL taken from
                // Common.userYsUrl.
                IntentToActivity.skipActivity(this, MHDWebViewActivity.class,
                        new Object[][]{{"title", "隐私协议"}, {"url",Common.userYsUrl}});
                break;
        }
    }



}
