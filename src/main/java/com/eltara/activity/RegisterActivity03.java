/*
 * Final step of registration: the user sets a password for the checked number from the "mobile"
 * extra, and confirm sends number, password and repeat through RegisterThread. A 10049 reply
 * toasts success, starts a LoginThread on the same handler and calls ManagerActivity's exit. The
 * later 10001 login reply is parsed into Common.token and Common.user. The number and password are
 * then saved to the "eltara" preferences with auto-login on, and MainActivity opens. 10002 and
 * 10050 show msg.obj as a toast.
 */
package com.eltara.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;
import com.eltara.mvp.base.BaseActivity;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;
import com.eltara.thread.LoginThread;
import com.eltara.thread.RegisterThread;
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

public class RegisterActivity03 extends BaseActivity {
    private TextView title_text;
    private LinearLayout back_lin;
    private String mobile;
    private EditText password, re_new_pwd;
    private Button make_sure_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register03);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        password = (EditText) findViewById(R.id.password);
        re_new_pwd = (EditText) findViewById(R.id.re_new_pwd);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("注册");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        mobile = getIntent().getStringExtra("mobile");
    }


    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    if (NetWorkUtils.isNetworkConnected(RegisterActivity03.this)) {
                        // Both password fields go to RegisterThread as typed, along with the
                        // handler that receives its reply.
                        Thread thread = new RegisterThread(handler,
                                mobile,
                                password.getText().toString(),
                                re_new_pwd.getText().toString());
                        CommonUtil.showLoadding(RegisterActivity03.this, thread);
                        thread.start();
                    } else {
                        CommonUtil.toast(RegisterActivity03.this, "未检测到可用网络");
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
                case 10001:
                    CommonUtil.dismissLoadding();
                    // LoginThread now posts the whole answer (a JSONObject) where it once posted the user.
                    try {
                        // msg.obj is cast to JSONObject, so whatever posts 10001 must send one.
                        // The "data" field is read as a string and parsed again to reach token and
                        // user.
                        JSONObject data = new JSONObject(Common.getJsonValue((JSONObject) msg.obj, "data"));
                        Common.token = Common.getJsonValue(data, "token");
                        // Gson maps the "user" JSON text onto UserInfoEntity.
                        Common.user = new Gson().fromJson(Common.getJsonValue(data, "user"), UserInfoEntity.class);
                    } catch (JSONException e) {
                        // A parse failure is only printed: token and user stay as they were, and
                        // the steps below still run.
                        e.printStackTrace();
                    }
                    // commit writes synchronously, so the values are stored before MainActivity
                    // starts.
                    SharedPreferences shared = getSharedPreferences("eltara", MODE_PRIVATE);
                    SharedPreferences.Editor edi = shared.edit();
                    edi.putString("userName", mobile);
                    edi.putString("password", password.getText().toString());
                    edi.putBoolean("isAutoLogin", true);
                    edi.commit();
                    Intent intent = new Intent(RegisterActivity03.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 10049:
                    // The loading dialog stays up here; it is dismissed when the login reply
                    // arrives as 10001 or 10002.
                    CommonUtil.toast(RegisterActivity03.this, "注册成功");
                    // Reuses this handler, so the login result comes back to the 10001 and 10002
                    // cases of this same switch.
                    Thread thread = new LoginThread(handler, mobile, password.getText().toString(), "", "");
                    thread.start();
                    // Called after the login thread has started, so that thread already holds the
                    // handler it reports to.
                    ManagerActivity.getInstence().exit();
                    break;
                case 10002:
                // Shared failure path for both the register reply and the login reply.
                case 10050:
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(RegisterActivity03.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard on a touch down when a focused view with a window token exists.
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
