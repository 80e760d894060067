/*
 * Lets the user pick one of two sex options, each a row whose image switches between the yixuan
 * and weixuan drawables. The starting marker comes from the "sex" intent extra. Tapping a row
 * updates the markers, records the choice in isNan and submits it at once through
 * UpdateUserInfoThread with uuid and sex "0" or "1". The result returns through UpdateSexHandler
 * to updateSexMessageDispose. On success that method writes the code read from isNan into
 * Common.user and closes the screen.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.UpdateUserInfoThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateSexActivity extends BaseActivity{
    private LinearLayout back_lin;
    private TextView title_text;
    private RelativeLayout nan_rel;
    private ImageView nan_img;
    private RelativeLayout nv_rel;
    private ImageView nv_img;
    /**
     * The selected option: true maps to code "0" and false to "1". It is read when the request is
     * built and again when the reply arrives, so the saved code matches what was sent. It starts
     * as true whatever the intent extra says.
     */
    boolean isNan = true;
    private UpdateSexHandler handler = new UpdateSexHandler(this);
    private View.OnClickListener onclick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.nan_rel:
                    // The markers are swapped before submitting, so the new choice shows even if
                    // the request fails; nothing here puts them back on failure.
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
    private void updateSexMessageDispose(Message msg) {
        switch (msg.what){
            case 10051:
                // true stores "0" and false stores "1", the same mapping submitData uses.
                if(isNan){
                    Common.user.setSex("0");
                }else{
                    Common.user.setSex("1");
                }
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                finish();
                break;
            case 10052:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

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
        // This local String hides the boolean field and only sets the starting markers: "0" marks
        // the first row, "1" the second, "2" clears both, and any other value leaves the layout's
        // own images.
        String isNan = getIntent().getStringExtra("sex");
        if(isNan.equals("0")){
            nan_img.setBackgroundResource(R.mipmap.yixuan);
            nv_img.setBackgroundResource(R.mipmap.weixuan);
        }else if(isNan.equals("1")){
            nan_img.setBackgroundResource(R.mipmap.weixuan);
            nv_img.setBackgroundResource(R.mipmap.yixuan);
        }else if(isNan.equals("2")){
            nv_img.setBackgroundResource(R.mipmap.weixuan);
            nan_img.setBackgroundResource(R.mipmap.weixuan);
        }
    }
    /**
     * Called from both row clicks; with no network it shows a toast and sends nothing, while the
     * markers stay changed.
     */
    public void submitData(){
        if(NetWorkUtils.isNetworkConnected(this)){
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid",Common.user.getUuid()));
            if(isNan){
                params.add(new BasicNameValuePair("sex", "0"));
            }else{
                params.add(new BasicNameValuePair("sex", "1"));
            }
            Thread thread = new UpdateUserInfoThread(handler,params);
            CommonUtil.showLoadding(this, thread);
            thread.start();
        }else{
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }
    /**
     * Holds the activity weakly, so a pending reply does not keep a closed screen alive; if the
     * activity is gone, the message is ignored.
     */
    private static class UpdateSexHandler extends Handler{
        WeakReference<UpdateSexActivity> updateSexActivityWeakReference;

        public UpdateSexHandler(UpdateSexActivity updateSexActivity) {
            updateSexActivityWeakReference = new WeakReference<>(updateSexActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateSexActivity updateSexActivity = updateSexActivityWeakReference.get();
            if(updateSexActivity != null){
                updateSexActivity.updateSexMessageDispose(msg);
            }
        }
    }
}
