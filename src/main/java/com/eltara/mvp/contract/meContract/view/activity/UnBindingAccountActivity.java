/*
 * Shows a bound account name and lets the user remove the binding. initView reads "scoreUserName"
 * and "bindingScoreUserId" from the launching intent. The confirm button starts
 * UnBindingScoreUserThread with that id while a loading dialog shows. Messages go through the
 * weakly held UnBindAccountHandler to unBindingAccountMessageDispose. Code 10013 toasts, opens
 * BindingAccountActivity01 and finishes, while 10014 toasts the text in msg.obj and keeps this
 * screen open.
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

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.UnBindingScoreUserThread;

import java.lang.ref.WeakReference;

public class UnBindingAccountActivity extends BaseActivity {

    private TextView title_text, account;
    private LinearLayout back_lin;
    private Button make_sure_btn;
    private String name;
    private String bindingScoreUserId;
    /**
     * Created during construction on the main thread, so its messages are handled there; it holds
     * the activity only weakly.
     */
    private UnBindAccountHandler handler = new UnBindAccountHandler(this);

    //消息处理事件
    private void unBindingAccountMessageDispose(Message msg) {
        switch (msg.what) {
            case 10013:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, "解除成功");
                // BindingAccountActivity01 is started before finish, so it is the screen shown
                // once this one closes.
                Intent intent = new Intent(this, BindingAccountActivity01.class);
                startActivity(intent);
                finish();
                break;
            case 10014:
                CommonUtil.dismissLoadding();
                // toString is called on msg.obj directly, so this code requires a non-null obj.
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbinding_account);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        account = (TextView) findViewById(R.id.account);
        title_text.setText("绑定账户");
        name = getIntent().getStringExtra("scoreUserName");
        // If this extra is missing, the id stays null and is passed to the thread as null.
        bindingScoreUserId = getIntent().getStringExtra("bindingScoreUserId");
        account.setText(name);
        back_lin.setVisibility(View.VISIBLE);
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
                    // Without a network no thread runs; only a toast is shown and the screen stays
                    // as it is.
                    if (NetWorkUtils.isNetworkConnected(UnBindingAccountActivity.this)) {
                        UnBindingScoreUserThread thread = new UnBindingScoreUserThread(handler, bindingScoreUserId);
                        // The dialog is tied to the thread before it starts, and both result codes
                        // dismiss it.
                        CommonUtil.showLoadding(UnBindingAccountActivity.this, thread);
                        thread.start();
                    } else {
                        CommonUtil.toast(UnBindingAccountActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    /**
     * A static nested class with a weak reference, so a pending message does not keep a finished
     * activity alive.
     */
    private static class UnBindAccountHandler extends Handler {
        WeakReference<UnBindingAccountActivity> unBindingAccountActivityWeakReference;

        public UnBindAccountHandler(UnBindingAccountActivity unBindingAccountActivity) {
            unBindingAccountActivityWeakReference = new WeakReference<>(unBindingAccountActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UnBindingAccountActivity unBindingAccountActivity = unBindingAccountActivityWeakReference.get();
            // Messages arriving after the activity has been collected are dropped without effect.
            if (unBindingAccountActivity != null) {
                unBindingAccountActivity.unBindingAccountMessageDispose(msg);
            }
        }
    }
}
