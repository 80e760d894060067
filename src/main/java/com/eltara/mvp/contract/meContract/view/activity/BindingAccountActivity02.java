/*
 * Second step of account binding. It shows the holder name and ID-card number passed in by step
 * one. On confirmation it asks the server to send a binding SMS code for the logged-in user. The
 * request runs on a SendSmsCodeForBindThread, whose reply returns through the weakly held handler.
 * Code 10007 opens step three with the account name, and code 10008 shows the server's message.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.SendSmsCodeForBindThread;

import java.lang.ref.WeakReference;

public class BindingAccountActivity02 extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private Button next_btn;

    private String scoreTrueName;
    private String idCard;
    private String scoreUserName;

    private TextView name;
    private TextView id_card;
    /**
     * Built during field initialisation on the main thread, so replies from the worker thread are
     * handled on the UI thread.
     */
    private BindHandler handler=new BindHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account02);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        next_btn = (Button) findViewById(R.id.next_btn);
        back_lin = (LinearLayout)findViewById(R.id.back_lin);
        name = (TextView)findViewById(R.id.name);
        id_card = (TextView)findViewById(R.id.id_card);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定账户");
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
        // All three extras are set by the success branch of step one. scoreUserName is only kept
        // here to pass on to step three.
        scoreTrueName = getIntent().getStringExtra("scoreTrueName");
        idCard = getIntent().getStringExtra("idCard");
        scoreUserName = getIntent().getStringExtra("scoreUserName");
        name.setText(scoreTrueName);
        id_card.setText(idCard);
    }
    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                // The SMS request carries only the user id, not the account name or a phone
                // number.
                case R.id.next_btn:
                    if (NetWorkUtils.isNetworkConnected(BindingAccountActivity02.this)) {    //当前网络已链接
                        Thread tr = new SendSmsCodeForBindThread(handler, Common.user.getId());
                        CommonUtil.showLoadding(BindingAccountActivity02.this,tr);
                        tr.start();
                    } else {
                        CommonUtil.toast(BindingAccountActivity02.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    private void bindMessageDispose(Message msg) {
        switch (msg.what) {
            // Success: step three starts its 60-second resend countdown as soon as it is created,
            // so this screen starts none.
            case 10007:
                CommonUtil.dismissLoadding();
                Intent intent = new Intent(BindingAccountActivity02.this, BindingAccountActivity03.class);
                intent.putExtra("scoreUserName", scoreUserName);
                // Forwarded unchanged from this activity's own intent.
                intent.putExtra("mobile", getIntent().getSerializableExtra("mobile"));
                startActivity(intent);
                break;
            // Failure: the message text in msg.obj is shown, and the user stays on this screen to
            // retry.
            case 10008:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingAccountActivity02.this,msg.obj.toString());
                break;
            default:
                break;
        }
    }
    /**
     * Holds the activity weakly, so replies that arrive after the activity is collected are
     * ignored.
     */
    private static class BindHandler  extends Handler {

        WeakReference<BindingAccountActivity02> bindingAccountActivity02WeakReference;
        public BindHandler(BindingAccountActivity02 bindingAccountActivity02) {
            bindingAccountActivity02WeakReference=new WeakReference<BindingAccountActivity02>(bindingAccountActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingAccountActivity02 bindingAccountActivity02 = bindingAccountActivity02WeakReference.get();
            if (null!=bindingAccountActivity02){
                bindingAccountActivity02.bindMessageDispose(msg);
            }
        }
    }
}
