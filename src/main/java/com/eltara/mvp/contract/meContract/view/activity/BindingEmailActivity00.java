/*
 * Starts unbinding the user's email. It shows the current address and, on confirmation, asks the
 * server on a SendOldEmailThread to send a code to it. The reply comes back through a weakly held
 * handler. On success it opens BindingEmailActivity01 and closes this screen; on failure it shows
 * the server's message.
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
import com.eltara.thread.SendOldEmailThread;

import java.lang.ref.WeakReference;

public class BindingEmailActivity00 extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private TextView email;
    private EmailHandler handler = new EmailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email00);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);

        email = (TextView) findViewById(R.id.email);
        // Read from the static Common.user, which must be set before this screen opens.
        email.setText(Common.user.getEmail());

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("解除绑定");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    if (NetWorkUtils.isNetworkConnected(BindingEmailActivity00.this)) {    //当前网络已链接
                        // This request is keyed by the user's uuid, while the account-binding
                        // steps use the user id.
                        Thread tr = new SendOldEmailThread(handler, Common.user.getUuid());
                        CommonUtil.showLoadding(BindingEmailActivity00.this, tr);
                        tr.start();
                    } else {
                        // Without a network no thread or loading dialog is started.
                        CommonUtil.toast(BindingEmailActivity00.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    private void emailMessageDispose(Message msg) {
        switch (msg.what) {
            // Success: the toast confirms the mail, then this screen finishes, so pressing back on
            // the next step does not return here.
            case 10019:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingEmailActivity00.this,"验证码已发送到您的邮箱");
                Intent intent = new Intent(BindingEmailActivity00.this, BindingEmailActivity01.class);
                startActivity(intent);
                finish();
                break;
            // Failure: the text in msg.obj is shown and the user can tap again.
            case 10020:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingEmailActivity00.this, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Static and holding the activity weakly, so a late reply neither keeps the activity alive nor
     * reaches it after collection.
     */
    private static class EmailHandler extends Handler {

        WeakReference<BindingEmailActivity00> bindingEmailActivity00WeakReference;
        public EmailHandler(BindingEmailActivity00 bindingEmailActivity00) {
            bindingEmailActivity00WeakReference=new WeakReference<BindingEmailActivity00>(bindingEmailActivity00);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingEmailActivity00 bindingEmailActivity00 = bindingEmailActivity00WeakReference.get();
            if (null!=bindingEmailActivity00){
                bindingEmailActivity00.emailMessageDispose(msg);
            }
        }
    }
}
