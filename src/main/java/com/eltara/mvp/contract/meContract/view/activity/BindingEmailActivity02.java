/*
 * Asks for the email address to bind. IsEmailExistThread checks the typed address, and its replies
 * reach emaiMessageDispose through EmaiHandler. A 10023 reply chains straight into
 * SendNewEmailThread for the same address. A 10015 reply opens BindingEmailActivity03 with the
 * address in the "emial" extra and finishes this screen. The loading indicator shown on the button
 * tap stays up across that chain, and only 10015, 10016 or 10024 dismiss it.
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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.IsEmailExistThread;
import com.eltara.thread.SendNewEmailThread;

import java.lang.ref.WeakReference;

public class BindingEmailActivity02 extends BaseActivity {
    /**
     * Built on the main thread during construction, so the replies from worker threads are handled
     * on the UI thread.
     */
    private EmaiHandler handler = new EmaiHandler(this);
    private Button next_btn;
    private LinearLayout back_lin;
    private EditText email;
    private TextView title_text;

    private void emaiMessageDispose(Message msg) {
        switch (msg.what) {
            case 10015:
                CommonUtil.dismissLoadding();
                Intent intent = new Intent(BindingEmailActivity02.this, BindingEmailActivity03.class);
                // The key is spelled "emial", and BindingEmailActivity03 reads the same spelling.
                // The address is read from the field when the reply arrives, not when the check
                // started.
                intent.putExtra("emial", email.getText().toString());
                startActivity(intent);
                finish();
                break;
            case 10023:
                // No new loading indicator is shown here, because the one from the existence check
                // is still up. The address is read from the field again at this moment.
                Thread thread1 = new SendNewEmailThread(handler, email.getText().toString());
                thread1.start();
                break;
            case 10024:
            case 10016:
                // Dismissal happens only in this branch and in 10015, so any other code leaves the
                // indicator showing.
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingEmailActivity02.this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email01);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        next_btn = (Button) findViewById(R.id.next_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        email = (EditText) findViewById(R.id.email);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定邮箱");
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.next_btn:
                    // The check starts only when Common.isEmpty rejects the text and a network is
                    // present. Otherwise the tap only shows a toast.
                    if (!Common.isEmpty(email.getText().toString())) {
                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity02.this)) {
                            Thread thread = new IsEmailExistThread(handler, email.getText().toString());
                            CommonUtil.showLoadding(BindingEmailActivity02.this, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(BindingEmailActivity02.this, "未检测到可用网络");
                        }
                    } else {
                        CommonUtil.toast(BindingEmailActivity02.this, "请先输入邮箱");
                    }
                    break;
            }
        }
    };

    /**
     * Weak reference, so a pending reply cannot keep a finished activity alive. Replies that
     * arrive after it is collected are ignored.
     */
    private static class EmaiHandler extends Handler {
        WeakReference<BindingEmailActivity02> bindingEmailActivity02WeakReference;

        public EmaiHandler(BindingEmailActivity02 bindingEmailActivity02) {
            bindingEmailActivity02WeakReference = new WeakReference<BindingEmailActivity02>(bindingEmailActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingEmailActivity02 bindingEmailActivity02 = bindingEmailActivity02WeakReference.get();
            if (bindingEmailActivity02 != null) {
                bindingEmailActivity02.emaiMessageDispose(msg);
            }
        }
    }
}
