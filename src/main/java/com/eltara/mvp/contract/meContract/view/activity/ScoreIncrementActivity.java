/*
 * Lets the user move a typed amount of score for the account named by the scoreUserName extra. The
 * confirm button checks the network, then runs ScoreExportThread in the background while the
 * loading dialog is shown. The thread replies through a static Handler that holds the activity
 * only weakly and forwards each message to scoreIncrementMessgeDispose. That method closes the
 * loading dialog, then either finishes with a result or shows the text carried by the message.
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
import com.eltara.thread.ScoreExportThread;

import java.lang.ref.WeakReference;

/**
 * 积分增值
 */

public class ScoreIncrementActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_out;
    private TextView nick_name;
    private TextView account_name;
    private TextView score_count;
    private EditText out_number;
    private EditText vercode;
    private Button vercode_btn;
    private String scoreUserName;
    /**
     * 控件响应
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_out:
                    if (NetWorkUtils.isNetworkConnected(ScoreIncrementActivity.this)) {
                        // The amount is taken as raw text at click time; no parsing or range check
                        // happens here.
                        Thread thread = new ScoreExportThread(handler, scoreUserName,out_number.getText().toString());
                        CommonUtil.showLoadding(ScoreIncrementActivity.this, thread);
                        thread.start();
                    } else {
                        CommonUtil.toast(ScoreIncrementActivity.this, "未检测到可用网络");

                    }
                    break;
            }
        }
    };
    /**
     * 处理数据
     *
     * @param msg
     */
    private void scoreIncrementMessgeDispose(Message msg) {
        // Only 10061 and 10062 are handled, and any other code is ignored. Both paths close the
        // loading dialog first.
        switch (msg.what) {
            case 10061:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(ScoreIncrementActivity.this, "积分导出成功");
                Intent mIntent = new Intent();
                // Returns result code 0 with an empty intent to the caller before finishing.
                setResult(0, mIntent);
                finish();
                break;
            case 10062:
                CommonUtil.dismissLoadding();
                // Expects msg.obj to be non-null, since toString() is called on it.
                CommonUtil.toast(ScoreIncrementActivity.this, msg.obj.toString());
                break;
        }

    }

    /**
     * Being static and holding only a weak reference, the handler does not keep a finished
     * activity alive. Messages that arrive after the activity has been collected are dropped.
     */
    private static class ScoreIncrementHandler extends Handler {
        WeakReference<ScoreIncrementActivity> scoreIncrementActivityWeakReference;

        public ScoreIncrementHandler(ScoreIncrementActivity scoreIncrementActivity) {
            scoreIncrementActivityWeakReference = new WeakReference<ScoreIncrementActivity>(scoreIncrementActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScoreIncrementActivity scoreIncrementActivity = scoreIncrementActivityWeakReference.get();
            if (scoreIncrementActivity != null) {
                scoreIncrementActivity.scoreIncrementMessgeDispose(msg);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * delivers the worker thread's messages on the main looper.
     */
    private ScoreIncrementHandler handler = new ScoreIncrementHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_increment);
        initView();
    }
    /**
     * 界面初始化
     */
    private void initView(){
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_out = (Button)findViewById(R.id.make_sure_out);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        nick_name = (TextView)findViewById(R.id.nick_name);
        account_name = (TextView)findViewById(R.id.account_name);
        score_count = (TextView)findViewById(R.id.score_count);
        out_number = (EditText)findViewById(R.id.out_number);
        vercode = (EditText)findViewById(R.id.vercode);
        vercode_btn = (Button)findViewById(R.id.vercode_btn);
        out_number = (EditText)findViewById(R.id.out_number);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("积分增值");
        back_lin.setOnClickListener(onclick);
        make_sure_out.setOnClickListener(onclick);
        // May be null when the extra is missing. It is read here, before any click can start the
        // thread.
        scoreUserName = getIntent().getStringExtra("scoreUserName");
        vercode_btn.setOnClickListener(onclick);
    }
}
