/*
 * Shows a media menu with a dark title bar, using the server address and recorder value passed in
 * the launching intent. Each of the three rows opens FileManagerActivity with both values and an
 * "orger" of "1", "2" or "3", which is the only difference between them. The return row closes the
 * screen.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MedialibraryActivity extends BaseActivity implements View.OnClickListener {
    private String ServerIp = null;
    /**
     * Always true, so the server address is logged on every launch.
     */
    private boolean DEBUG = true;
    private String TAG = "MedialibraryActivity";
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.title_text)
    private TextView title_text;

    @ViewInject(R.id.my_meidas)
    private RelativeLayout my_meidas;
    private String drive_recorder;

    @ViewInject(R.id.my_phone)
    private RelativeLayout my_phone;
    @ViewInject(R.id.mt_download)
    private RelativeLayout mt_download;
    @ViewInject(R.id.back_color)
    private RelativeLayout back_color;
    @ViewInject(R.id.jiluyis_return)
    private LinearLayout jiluyis_return;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medialibrasyactivity);
        x.view().inject(this);
        // Either extra is null if the caller did not set it, and it is passed on to
        // FileManagerActivity unchanged.
        ServerIp = getIntent().getStringExtra("ServerIp");
        drive_recorder= getIntent().getStringExtra("drive_recorder");
        if (DEBUG) {
            if (TextUtils.isEmpty(ServerIp)) {
                Log.v(TAG, "the ServerIp is null");
            } else {
                Log.v(TAG, "the ServerIp is >>> " + ServerIp);
            }
        }
        inintData();
    }
    private void inintData() {
        setCenterTitle("媒体库");
        setLeftBlack();
        // Turns the title bar black with a white back icon and title text.
        back_color.setBackgroundColor(getResources().getColor(R.color.black));
        back_image.setBackground(getResources().getDrawable(R.mipmap.back_white));
        title_text.setTextColor(getResources().getColor(R.color.white));
        my_meidas.setOnClickListener(this);
        my_phone .setOnClickListener(this);
        mt_download .setOnClickListener(this);
        jiluyis_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.my_meidas:
                // Declared once for the whole switch, since all cases share one scope, and
                // assigned in each case.
                Intent i;
                i = new Intent(MedialibraryActivity.this, FileManagerActivity.class);
                Bundle bMeidams = new Bundle();
                bMeidams.putString("ServerIp", ServerIp);
               i.putExtra("drive_recorder",drive_recorder);
                bMeidams.putString("orger", "1");
                // putExtras merges the bundle into the intent's extras, so ServerIp and orger
                // arrive beside drive_recorder, even though that one was set directly.
                i.putExtras(bMeidams);
                startActivity(i);
                break;
            case R.id.my_phone:
                i = new Intent(MedialibraryActivity.this, FileManagerActivity.class);
                Bundle bphone = new Bundle();
                bphone.putString("ServerIp", ServerIp);
                bphone.putString("orger", "2");
                i.putExtra("drive_recorder",drive_recorder);
                i.putExtras(bphone);
                startActivity(i);
               break;
            case R.id.mt_download:
                i = new Intent(MedialibraryActivity.this, FileManagerActivity.class);
                Bundle btpaigd = new Bundle();
                btpaigd.putString("ServerIp", ServerIp);
                i.putExtra("drive_recorder",drive_recorder);
                btpaigd.putString("orger", "3");
                i.putExtras(btpaigd);
                startActivity(i);
                break;
            case R.id.jiluyis_return:
                finish();
                break;
        }
    }
}
