/*
 * First step of registration: the user types a phone number, toggles agreement to the terms and
 * taps next. If the terms are accepted and a network is reachable, an IsMobileExistThread runs in
 * the background behind a loading dialog. The thread reports back through the handler on the main
 * thread. A 10039 message dismisses the dialog and opens RegisterActivity02 with the typed number
 * as the "mobile" extra, while 10040 shows the message object as a toast. A touch that reaches the
 * activity hides the soft keyboard.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.view.activity.AgreementActivity;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.IsMobileExistThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

public class RegisterActivity01 extends BaseActivity {
    private TextView title_text, agreement;
    private LinearLayout back_lin, xianshi, picture;
    private Button next_btn;
    private EditText tel;
    private ImageView consent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register01);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        next_btn = (Button) findViewById(R.id.next_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        xianshi = (LinearLayout) findViewById(R.id.xianshi);
        xianshi.setVisibility(View.VISIBLE);
        picture = (LinearLayout) findViewById(R.id.picture);
        agreement = (TextView) findViewById(R.id.agreement);
        consent = (ImageView) findViewById(R.id.consent);
        tel = (EditText) findViewById(R.id.tel);
        title_text.setText("注册");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
        agreement.setOnClickListener(onclick);
        // All four clickable views share one listener, which dispatches on the view id.
        picture.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        // Agreement state kept inside the listener: 0 means accepted, and it starts there, so next
        // works without touching the box; 1 means declined. Each tap on picture flips it and swaps
        // the consent image, e.g. 0 becomes 1 and shows weixuan.
        private int code = 0;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.picture:
                    if (code == 0) {
                        code = 1;
                        consent.setBackground(getResources().getDrawable(R.drawable.weixuan));
                    } else {
                        code = 0;
                        consent.setBackground(getResources().getDrawable(R.drawable.yixuan));
                    }
                    break;
                case R.id.agreement:
                    startActivity(new Intent(RegisterActivity01.this, AgreementActivity.class));
                    break;
                case R.id.next_btn:
                    // Only proceeds while the toggle is 0; otherwise a toast asks the user to
                    // agree first.
                    if (code == 0) {
                        Log.i("数据20", tel.getText().toString());
                        if (NetWorkUtils.isNetworkConnected(RegisterActivity01.this)) {
                            // The number is passed as typed, together with the handler the thread
                            // posts its result to.
                            Thread thread = new IsMobileExistThread(handler,
                                    tel.getText().toString());
                            // The dialog is shown before the thread starts, so it is already up
                            // when any reply arrives to dismiss it.
                            CommonUtil.showLoadding(RegisterActivity01.this, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(RegisterActivity01.this, "未检测到可用网络");
                        }
                    } else {
                        CommonUtil.toast(RegisterActivity01.this, "请先同意《示例科技协议》");
                    }
                    break;
                case R.id.back_lin:
                    finish();
                    break;
            }
        }
    };

    /**
     * Created on the UI thread, so this handler uses the main looper and worker results can safely
     * touch views here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10039:
                    CommonUtil.dismissLoadding();
                    Intent intent = new Intent(RegisterActivity01.this, RegisterActivity02.class);
                    // The number is read from the field again at reply time, so an edit made while
                    // the check ran is what gets passed on.
                    intent.putExtra("mobile", tel.getText().toString());
                    startActivity(intent);
                    break;
                case 10040:
                    CommonUtil.dismissLoadding();
                    // msg.obj must be non-null for this case, since its text becomes the error
                    // toast.
                    CommonUtil.toast(RegisterActivity01.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only on ACTION_DOWN and only when a focused view with a window
        // token exists; the event is still passed to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
