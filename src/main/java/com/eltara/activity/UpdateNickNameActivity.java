/*
 * Edits the logged-in user's nickname. The field is pre-filled from Common.user, and "完成" posts
 * the uuid and new nickname through UpdateUserInfoThread. The reply arrives on the handler: code
 * 10051 stores the name in the cached user and closes; 10052 only shows the message. Common.user
 * must be non-null when the screen opens, because the pre-fill and the request both read it.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.UpdateUserInfoThread;
import com.eltara.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改昵称
 */
public class UpdateNickNameActivity extends BaseActivity {

    private TextView title_text;
    private LinearLayout back_lin;
    private TextView right_text;
    private EditText nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        initView();
    }

    /**
     * Binds the views, pre-fills the current nickname and routes the back and "完成" clicks to one
     * listener.
     */
    private void initView() {

        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        right_text = (TextView) findViewById(R.id.right_text);
        nickname = (EditText) findViewById(R.id.nickname);
        nickname.setText(Common.user.getNickName());

        title_text.setText("昵称");
        back_lin.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("完成");

        back_lin.setOnClickListener(onclick);
        right_text.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.right_text:
                    if (NetWorkUtils.isNetworkConnected(UpdateNickNameActivity.this)) {
                        // The field text is sent as typed, including an empty string, and no local
                        // check is made.
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
                        params.add(new BasicNameValuePair("nickName", nickname.getText().toString()));
                        Thread thread = new UpdateUserInfoThread(handler, params);
                        Common.showLoadding(UpdateNickNameActivity.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdateNickNameActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success: the cached user is updated from the field's text at reply time. The
                // server message is shown, and the screen closes.
                case 10051:
                    Common.user.setNickName(nickname.getText().toString());
                    Common.dismissLoadding();
                    Common.toast(UpdateNickNameActivity.this, msg.obj.toString());
                    finish();
                    break;
                // Failure keeps the screen open so that the user can edit and retry; msg.obj
                // carries the message shown.
                case 10052:
                    Common.dismissLoadding();
                    Common.toast(UpdateNickNameActivity.this, msg.obj.toString());
                    break;
            }
        }
    };
}
