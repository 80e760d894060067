/*
 * Lets the user change the password. A click on the confirm button checks that the new password
 * differs from the old one and that the network is up, then starts UpdatePwdThread with the three
 * field values. The thread is handed the handler. Message 10055 clears Common.user and opens
 * LoginActivity, and message 10056 shows the text carried in msg.obj. Common.showLoadding is
 * called before the thread starts, and each handler branch calls Common.dismissLoadding.
 */
package com.eltara.activity;

import android.app.Activity;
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
import com.eltara.thread.UpdatePwdThread;
import com.eltara.utils.NetWorkUtils;

public class UpdatePwdActivity extends Activity {

    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private EditText old_pwd,new_pwd,re_new_pwd;
    /**
     * The handler is created as the activity is constructed, on the main thread, so its messages
     * may touch views even when they are sent from the worker thread it is handed to.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10055:
                    // password changed: clear the session and log in again
                    Common.dismissLoadding();
                    Common.toast(UpdatePwdActivity.this,"修改密码成功，请重新登录");
                    Common.user = null;
                    Intent intent = new Intent(UpdatePwdActivity.this, LoginActivity.class);
                    // LoginActivity is started with the "welcome" action, and this activity itself
                    // is not finished here.
                    intent.setAction("welcome");
                    startActivity(intent);
                    break;
                case 10056:
                    Common.dismissLoadding();
                    // The toast text is whatever the sending thread put in msg.obj.
                    Common.toast(UpdatePwdActivity.this, msg.obj.toString());
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        old_pwd = (EditText) findViewById(R.id.old_pwd);
        new_pwd = (EditText) findViewById(R.id.new_pwd);
        re_new_pwd = (EditText) findViewById(R.id.re_new_pwd);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("修改密码");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }

    /**
     * This listener is initialised as a field before onCreate runs, so it is already set when
     * initView attaches it to the two views.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    // This is an exact string comparison of the old and new fields only, so two
                    // empty fields count as equal and stop here with a toast. The repeated new
                    // password is left to UpdatePwdThread.
                    if(old_pwd.getText().toString().equals(new_pwd.getText().toString())){
                        Common.toast(UpdatePwdActivity.this, "新密码不能和旧密码一致");
                    }else {
                        if (NetWorkUtils.isNetworkConnected(UpdatePwdActivity.this)) {
                            Thread t = new UpdatePwdThread(handler, old_pwd.getText().toString(), new_pwd.getText().toString(),re_new_pwd.getText().toString());
                            Common.showLoadding(UpdatePwdActivity.this, t);
                            t.start();
                        } else {
                            Common.toast(UpdatePwdActivity.this, "未检测到可用网络");
                        }
                    }
                    break;
            }
        }
    };
}
