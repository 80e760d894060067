/*
 * Changes the account password. make_sure_btn checks the three fields in a fixed order. If they
 * pass and a network is present, it starts UpdatePwdThread with the old password and both copies
 * of the new one. The result reaches UpdatePwdMessageDispose on the main thread through
 * UpdatePwdHandler. On success the shared Common.user is cleared and LoginActivity is opened with
 * action "welcome", so the user must sign in again. On failure the text carried by the message is
 * shown and the form stays open.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.thread.UpdatePwdThread;

import java.lang.ref.WeakReference;

public class UpdatePwdActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private EditText old_pwd;
    private EditText new_pwd;
    private EditText re_new_pwd;
    /**
     * Created with the activity on the main thread, so results posted by the worker thread are
     * handled there.
     */
    private UpdatePwdHandler handler = new UpdatePwdHandler(this);
    private View.OnClickListener onclick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    String oldPwd = old_pwd.getText().toString().trim();
                    String newPwd = new_pwd.getText().toString().trim();
                    String newPwdRe = re_new_pwd.getText().toString().trim();
                    // The checks run in this order and stop at the first failure, each with its
                    // own toast: old empty, new empty, repeat empty, repeat differs, new equals
                    // old. Example: old "a1", new "b2", repeat "b3" stops at the mismatch check,
                    // so the equality-with-old check is never reached.
                    if(TextUtils.isEmpty(oldPwd)){
                        ShowToast.shortTime("请输入旧密码");
                        break;
                    }else if(TextUtils.isEmpty(newPwd)){
                        ShowToast.shortTime("请输入新密码");
                        break;
                    }else if(TextUtils.isEmpty(newPwdRe)){
                        ShowToast.shortTime("请再次输入新密码");
                        break;
                    }else if(!newPwd.equals(newPwdRe)){
                        ShowToast.shortTime("输入两次密码不一致");
                        break;
                    }else if(newPwd.equals(oldPwd)){
                        CommonUtil.toast(UpdatePwdActivity.this, "新密码不能和旧密码一致");
                        break;
                    }
                    // Only input that passed every check reaches this step; with no connection a
                    // toast is shown and no thread is created.
                    if(NetWorkUtils.isNetworkConnected(UpdatePwdActivity.this)){
                        Thread thread = new UpdatePwdThread(handler,oldPwd,newPwd,newPwdRe);
                        CommonUtil.showLoadding(UpdatePwdActivity.this, thread);
                        thread.start();
                    }else{
                        CommonUtil.toast(UpdatePwdActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };
    private void UpdatePwdMessageDispose(Message msg) {
        switch (msg.what){
            case 10055:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, "修改密码成功，请重新登录");
                // Clearing the shared user before opening login means any screen reading
                // Common.user afterwards sees no logged-in user; finish() then removes this
                // screen.
                Common.user = null;
                Intent intent = new Intent(this,LoginActivity.class);
                intent.setAction("welcome");
                startActivity(intent);
                finish();
                break;
            // On failure the dialog closes and the text from msg.obj is shown; the fields keep
            // their contents for another try.
            case 10056:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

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
     * Holds the activity weakly, so a late result neither keeps it alive nor reaches it after it
     * has been collected.
     */
    private static class UpdatePwdHandler extends Handler{
        WeakReference<UpdatePwdActivity> updatePwdActivityWeakReference;

        public UpdatePwdHandler(UpdatePwdActivity updatePwdActivity) {
            updatePwdActivityWeakReference = new WeakReference<>(updatePwdActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdatePwdActivity updatePwdActivity = updatePwdActivityWeakReference.get();
            if(updatePwdActivity != null){
                updatePwdActivity.UpdatePwdMessageDispose(msg);
            }
        }
    }
}
