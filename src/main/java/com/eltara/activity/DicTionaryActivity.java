/*
 * Collects a cancellation reason for the order whose id arrives in the "orderId" extra, and
 * submits it on a worker thread. Tapping the confirm button checks the network and validates the
 * text before starting DicTionaryThread with this activity's handler. The thread's reply comes
 * back as message 10083; its JSON decides whether the screen closes or shows the server's message.
 * A touch that reaches the activity itself hides the soft keyboard.
 */
package com.eltara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.thread.DicTionaryThread;
import com.eltara.utils.NetWorkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单取消记录
 *
 */
public class DicTionaryActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_dictionary_messga)
    private EditText et_dictionary_messga;// 内容
    @ViewInject(R.id.bt_commit_arry)
    private Button bt_commit_arry;// 确定
    /**
     * Holds the "orderId" extra and is passed as the third argument to DicTionaryThread.
     */
    String userType;
    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's looper and handleMessage can update the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultCode;
            switch (msg.what) {
                // Only message 10083 is handled; every other message goes straight to
                // super.handleMessage.
                case 10083:// 订单取消
                    try {
                        // A "200" code closes the screen. Any other code shows the server message.
                        // A malformed reply is logged, a failure message shown, and the screen
                        // stays open.
                        resultCode = Common.getJsonValue(new JSONObject(
                                msg.obj.toString()), "code");
                        String resultMessage = Common.getJsonValue(
                                new JSONObject(msg.obj.toString()), "message");
                        if ("200".equals(resultCode)) {
                            finish();
                        } else {
                            Common.toast(DicTionaryActivity.this, resultMessage);
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Common.toast(DicTionaryActivity.this, "提交失败，请稍后重试");
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_tionary);
        // Reading the extra does not depend on the views, so it can come before injection, but
        // inint must come after it because it uses bt_commit_arry.
        userType = getIntent().getStringExtra("orderId");
        ViewUtils.inject(this);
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
        // Without a connection, a toast is shown and nothing is submitted.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            Common.toast(this, "未检测到可用网络");
            return;
        } else {
            String et_dictionary_messgas = et_dictionary_messga.getText()
                    .toString().trim();
            // The text is trimmed first, so input of only spaces, such as "   ", becomes "" and
            // triggers the prompt for a reason.
            if (et_dictionary_messgas.equals("")) {
                Common.toast(this, "请输入具体取消原因");
            } else if (et_dictionary_messgas.length() >= 500) {
                Common.toast(this, "您输入的信息过长");
            } else {
                // Each tap that passes validation starts a new thread, which posts its result to
                // handler.
                Thread thread = new DicTionaryThread(handler,
                        et_dictionary_messgas, userType);
                thread.start();
            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Only ACTION_DOWN hides the keyboard, and the activity receives only touches that no
        // child view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        // The event is still passed on to the default handling after the keyboard is hidden.
        return super.onTouchEvent(event);
    }

    // 订单取消

    public void onClick(View view) {

        // Only the confirm button triggers a submission; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.bt_commit_arry:
                getApproveMode();
                break;

            default:
                break;
        }

    }
}
