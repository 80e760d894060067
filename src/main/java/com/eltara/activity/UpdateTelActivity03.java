/*
 * Collects the new phone number. The next button sends the text of tel to IsMobileExistThread. On
 * 10039 the handler opens UpdateTelActivity04 with the number as the "mobile" extra, and on 10040
 * it shows msg.obj. Common.showLoadding is called before the thread starts, and both branches
 * dismiss it.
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
import com.eltara.thread.IsMobileExistThread;
import com.eltara.utils.NetWorkUtils;

public class UpdateTelActivity03 extends BaseActivity {
    private TextView title_text;
    private Button next_btn;
    private LinearLayout back_lin;
    private EditText tel;
    /**
     * The handler is created with the activity on the main thread, so the thread's reply can touch
     * views.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10039:
                    Common.dismissLoadding();
                    Intent intent = new Intent(UpdateTelActivity03.this, UpdateTelActivity04.class);
                    // The number is read from tel again when the reply arrives, so an edit made
                    // while waiting is what gets passed on.
                    intent.putExtra("mobile",tel.getText().toString());
                    startActivity(intent);
                    break;
                case 10040:
                    Common.dismissLoadding();
                    Common.toast(UpdateTelActivity03.this, msg.obj.toString());
                    break;
            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel02);
        initView();
    }
    private void initView() {
        title_text = (TextView)findViewById(R.id.title_text);
        next_btn = (Button)findViewById(R.id.next_btn);
        back_lin = (LinearLayout)findViewById(R.id.back_lin);
        tel = (EditText)findViewById(R.id.tel);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }
    /**
     * Field initialisation runs before onCreate, so this listener is set when initView attaches
     * it.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.next_btn:
                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity03.this)) {
                        // There is no local format check: the raw text goes to the thread, and a
                        // missing network only shows a toast.
                        Thread t = new IsMobileExistThread(handler, tel.getText().toString());
                        Common.showLoadding(UpdateTelActivity03.this, t);
                        t.start();
                    } else {
                        Common.toast(UpdateTelActivity03.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };
}
