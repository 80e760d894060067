/*
 * Second step of the phone-number change: the user types a new number, a worker thread asks
 * whether it can be used, and the reply comes back through the handler. On the accepting code the
 * number is passed to UpdateTelActivity04 as the mobile extra. On the rejecting code the text
 * carried in the reply is shown as a toast.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.IsMobileExistThread;

import java.lang.ref.WeakReference;

public class UpdateTelActivity03 extends BaseActivity {
    private TextView title_text;
    private Button next_btn;
    private LinearLayout back_lin;
    private EditText tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel02);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        next_btn = (Button) findViewById(R.id.next_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel = (EditText) findViewById(R.id.tel);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");

        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    UpdateTelActivity03.this.finish();
                    break;
                case R.id.next_btn:

                    if(NetWorkUtils.isNetworkConnected(UpdateTelActivity03.this)){
                        // The number is passed exactly as typed. No format, length or emptiness
                        // check is made here.
                        Thread isMobileExistThread = new IsMobileExistThread(handler,
                                tel.getText().toString());
                        CommonUtil.showLoadding(UpdateTelActivity03.this,isMobileExistThread);
                        isMobileExistThread.start();
                    }else{
                        CommonUtil.toast(UpdateTelActivity03.this,"未检测到可用网络");
                    }

                    break;
            }
        }
    };

    /**
     * Static, holding the activity only weakly, so a reply that arrives after the activity has
     * been collected is ignored and does not keep it alive.
     */
    private static class UpdateTelHandelr extends Handler{
        WeakReference<UpdateTelActivity03> updateTelActivity03WeakReference;
        public UpdateTelHandelr(UpdateTelActivity03 updateTelActivity03){
            updateTelActivity03WeakReference = new WeakReference<UpdateTelActivity03>(updateTelActivity03);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity03 updateTelActivity03 = updateTelActivity03WeakReference.get();
            if (updateTelActivity03!=null){
                updateTelActivity03.updateTelMessageDispose(msg);
            }
        }
    }
    /**
     * Set up while the activity is built on the main thread, so replies posted from the worker
     * thread are handled on the UI thread.
     */
    private UpdateTelHandelr handler = new UpdateTelHandelr(this);

    private void updateTelMessageDispose(Message msg){
        switch (msg.what){
            // 新手机号可用
            case 10039:
                CommonUtil.dismissLoadding();
                Intent intent = new Intent(UpdateTelActivity03.this,UpdateTelActivity04.class);
                // The number is read from the field again when the reply arrives. It is not kept
                // from the click, so the forwarded value is whatever the field holds at that
                // moment.
                intent.putExtra("mobile",tel.getText().toString());
                startActivity(intent);
                break;
            // 新手机号不可用
            case 10040:
                CommonUtil.dismissLoadding();
                // The rejecting reply must carry a non-null msg.obj, or toString throws.
                CommonUtil.toast(UpdateTelActivity03.this,msg.obj.toString());
                break;
        }
    }

}
