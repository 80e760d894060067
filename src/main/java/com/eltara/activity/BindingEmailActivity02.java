/*
 * A two-step email flow: the user enters an address, this screen checks it through a background
 * thread, and on success it opens BindingEmailActivity03 with that address. The click listener and
 * the handler work together. Clicks start IsEmailExistThread with the shared handler and show a
 * loading dialog. The handler then runs the result codes on the main thread, where it can touch
 * views. The loading dialog stays up across chained codes until a success, failure or error code
 * dismisses it.
 */
package com.eltara.activity;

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
import com.eltara.common.Common;
import com.eltara.thread.IsEmailExistThread;
import com.eltara.thread.SendNewEmailThread;
import com.eltara.utils.NetWorkUtils;

public class BindingEmailActivity02 extends BaseActivity {

    private Button next_btn;
    private LinearLayout back_lin;
    private EditText email;
    private TextView title_text;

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

        // The layout's title is overwritten here, so the same layout can serve more than one
        // screen in the flow.
        title_text.setText("解除绑定");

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
                    // The address is checked for emptiness first, then network availability; only
                    // when both pass is a request started, otherwise a toast explains which check
                    // failed.
                    if (!Common.isEmpty(email.getText().toString())) {

                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity02.this)) {
                            // The thread receives the handler so it can report back by message. It
                            // is passed to showLoadding before start(), so the dialog is tied to
                            // the running thread from the beginning.
                            Thread emailThread = new IsEmailExistThread(handler, email.getText().toString());
                            Common.showLoadding(BindingEmailActivity02.this, emailThread);
                            emailThread.start();
                        } else {
                            Common.toast(BindingEmailActivity02.this, "未检测到可用网络");
                        }

                    } else {
                        Common.toast(BindingEmailActivity02.this, "请先输入邮箱");
                    }
                    break;

            }
        }
    };

    /**
     * 定义处理对象
     */
    private Handler handler = new Handler() {

        // Runs on the thread that created the handler, which is the UI thread here, so the email
        // field and activity methods can be used directly.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 10015://验证码发送成功 跳转界面
                    Common.dismissLoadding();
                    //跳转
                    Intent intent = new Intent(BindingEmailActivity02.this, BindingEmailActivity03.class);

                    // The extra key "emial" must match exactly the key BindingEmailActivity03
                    // reads with getStringExtra, or the next screen receives null.
                    intent.putExtra("emial", email.getText().toString());
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // pressing back on the next screen skips it.
                    finish();


                    break;
                case 10016:
                    Common.dismissLoadding();
                    Common.toast(BindingEmailActivity02.this, msg.obj.toString());
                    break;
                // The loading dialog is not dismissed here. It keeps covering the screen while
                // SendNewEmailThread runs, and stays until a later 10015, 10016 or 10024 message
                // closes it.
                case 10023:
                    Thread thread = new SendNewEmailThread(handler, email.getText().toString());
                    thread.start();
                    break;
                case 10024:
                    Common.dismissLoadding();
                    Common.toast(BindingEmailActivity02.this, msg.obj.toString());
                    break;
            }
        }
    };

}
