/*
 * Collects a free-text explanation and submits it in the background. Clicking the commit button
 * checks the network and the input, then starts DicTionaryThread with the text and the "orderId"
 * intent extra. The thread's reply comes back as a Message to ExplainHandler on the main thread.
 * The handler forwards it to explainMessageDispose only while the activity is still reachable.
 * Touching outside the field hides the soft keyboard.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.DicTionaryThread;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DicTionaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the "orderId" intent extra in onCreate and passed unchanged to DicTionaryThread; it
     * is null if the extra is absent.
     */
    String userType;
    @ViewInject(R.id.bt_commit_arry)
    private Button bt_commit_arry;
    @ViewInject(R.id.et_dictionary_messga)
    private EditText et_dictionary_messga;
    /**
     * Created while the activity is constructed, so it binds to the main thread's looper and its
     * messages run on the UI thread.
     */
    private ExplainHandler handler = new ExplainHandler(this);

    /**
     * Handles results posted by DicTionaryThread; only what 10083 is acted on and other codes are
     * ignored. On "200" the screen finishes; any other code shows the server's message. A parse
     * failure prints the stack trace, shows a failure message and leaves the screen open.
     */
    private void explainMessageDispose(Message msg) {
        switch (msg.what) {
            case 10083:
                try {
                    // The message object is parsed as JSON twice, once per key; if either parse
                    // throws, the catch below runs and the screen stays open.
                    String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "code");
                    String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "message");
                    if ("200".equals(resultCode)) {
                        finish();
                    } else {
                        CommonUtil.toast(this, resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtil.toast(this, "提交失败，请稍后重试");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_tionary);
        userType = getIntent().getStringExtra("orderId");
        // Injection must follow setContentView so the annotated views can be found, and must come
        // before inint, which dereferences bt_commit_arry.
        x.view().inject(this);
        inint();
        tilte();
    }

    private void inint() {
        bt_commit_arry.setOnClickListener(this);
    }

    private void tilte() {
        setLeftBlack();
        setCenterTitle("说明");

    }

    private void getApproveMode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            String et_dictionary_messgas = et_dictionary_messga.getText().toString().trim();
            // Checks run in order: network, then empty, then length. The text is trimmed first, so
            // input made only of spaces counts as empty.
            if (et_dictionary_messgas.equals("")) {
                CommonUtil.toast(this, "请输入具体取消原因");
            } else {
                // The limit is exclusive: 499 characters are sent, 500 are rejected.
                if (et_dictionary_messgas.length() >= 500) {
                    CommonUtil.toast(this, "您输入的信息过长");
                } else {
                    // A new thread is started on each valid tap, so repeated taps before a reply
                    // start more submissions.
                    Thread thread = new DicTionaryThread(handler, et_dictionary_messgas,userType);
                    thread.start();
                }
            }
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    //输入框以外的地方，收起键盘
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only ACTION_DOWN hides the keyboard, and the event is still passed to the superclass so
        // normal handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit_arry:
                getApproveMode();
                break;
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep a finished activity in memory;
     * if the activity has been collected, the message is dropped.
     */
    private static class ExplainHandler extends Handler {
        WeakReference<DicTionaryActivity> dicTionaryActivityWeakReference;

        public ExplainHandler(DicTionaryActivity dicTionaryActivity) {
            dicTionaryActivityWeakReference = new WeakReference<>(dicTionaryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DicTionaryActivity dicTionaryActivity = dicTionaryActivityWeakReference.get();
            if (dicTionaryActivity != null) {
                dicTionaryActivity.explainMessageDispose(msg);
            }
        }
    }
}
