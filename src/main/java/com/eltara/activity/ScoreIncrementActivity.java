/*
 * Lets the user enter an amount and submit it for the account named in the "scoreUserName" extra.
 * A ScoreExportThread runs the request and reports to handler, which toasts the returned message
 * on one code, or confirms, sets a result and finishes on the other. The back area closes the
 * screen.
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
import com.eltara.thread.ScoreExportThread;
import com.eltara.utils.NetWorkUtils;

/*
*积分增值
*/

public class ScoreIncrementActivity extends Activity {

    private Button make_sure_out;
    private LinearLayout back_lin;
    private TextView title_text;
    private TextView nick_name;
    private TextView account_name;
    private TextView score_count;
    private EditText out_number;
    private EditText vercode;
    private Button vercode_btn;
    private String scoreUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_increment);

        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_out = (Button) findViewById(R.id.make_sure_out);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        nick_name = (TextView) findViewById(R.id.nick_name);
        account_name = (TextView) findViewById(R.id.account_name);
        score_count = (TextView) findViewById(R.id.score_count);
        out_number = (EditText) findViewById(R.id.out_number);
        vercode = (EditText) findViewById(R.id.vercode);
        vercode_btn = (Button) findViewById(R.id.vercode_btn);
        out_number = (EditText) findViewById(R.id.out_number);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("积分增值");
        back_lin.setOnClickListener(onclick);
        make_sure_out.setOnClickListener(onclick);
        // Read once here, so each submit uses the account name from the launching intent.
        scoreUserName = getIntent().getStringExtra("scoreUserName");

        vercode_btn.setOnClickListener(onclick);
    }


    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;

                // The amount is sent as the raw text of out_number, so an empty field goes out as
                // an empty string.
                case R.id.make_sure_out:
                    if (NetWorkUtils.isNetworkConnected(ScoreIncrementActivity.this)) {
                        Thread thread = null;
                        thread = new ScoreExportThread(handler, scoreUserName, out_number
                                .getText().toString());
                        // The loading dialog gets the thread; both handler branches dismiss it
                        // when the reply arrives.
                        Common.showLoadding(ScoreIncrementActivity.this, thread);
                        thread.start();
                    } else {
                        Common.toast(ScoreIncrementActivity.this, "未检测到可用网络");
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
                // 10062 toasts the text in msg.obj and keeps the screen open so the user can
                // retry.
                case 10062:
                    Common.dismissLoadding();
                    Common.toast(ScoreIncrementActivity.this, msg.obj.toString());
                    break;
                case 10061:
                    Common.dismissLoadding();
                    Common.toast(ScoreIncrementActivity.this, "积分导出成功");
                    Intent mIntent = new Intent();
                    // The caller receives result code 0 with an empty intent in onActivityResult
                    // once the export succeeds.
                    setResult(0, mIntent);
                    finish();
                    break;
            }
        }
    };
}
