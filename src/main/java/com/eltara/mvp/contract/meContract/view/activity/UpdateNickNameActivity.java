/*
 * Lets the user edit their nickname. The field is prefilled from the shared Common.user, and
 * tapping the "完成" text sends uuid and nickName on a background UpdateUserInfoThread. The result
 * comes back as a Message through NikeHandler to nikeNameMessageDispose. That method closes the
 * loading dialog and shows the message text; on success it also copies the new name into
 * Common.user and closes the screen. initView has to run after setContentView because it looks
 * views up in that layout.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ShowToast;
import com.eltara.thread.UpdateUserInfoThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateNickNameActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private TextView right_text;
    private EditText nickname;
    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there; the worker thread posts its results to it.
     */
    private NikeHandler handler = new NikeHandler(this);
    private View.OnClickListener onclick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.right_text:
                    // Trimmed before the empty check, so a name made only of spaces counts as
                    // empty and is never sent.
                    String neckName = nickname.getText().toString().trim();
                    if(TextUtils.isEmpty(neckName)){
                        ShowToast.shortTime("请先输入昵称");
                        break;
                    }
                    if(NetWorkUtils.isNetworkConnected(UpdateNickNameActivity.this)){
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("uuid",Common.user.getUuid()));
                        params.add(new BasicNameValuePair("nickName",neckName));
                        Thread thread = new UpdateUserInfoThread(handler,params);
                        // The thread is handed to the loading dialog before it starts; both result
                        // codes below dismiss that dialog.
                        CommonUtil.showLoadding(UpdateNickNameActivity.this, thread);
                        thread.start();
                    }else{
                        CommonUtil.toast(UpdateNickNameActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };
    private void nikeNameMessageDispose(Message msg) {
        switch (msg.what){
            // On 10051 the shared user object takes the field's current text, so other screens
            // reading Common.user see the new name without a reload; the screen then closes.
            case 10051:
                Common.user.setNickName(nickname.getText().toString());
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                finish();
                break;
            // On 10052 the screen stays open so the user can try again; toString is called on
            // msg.obj, so the sender must fill it in.
            case 10052:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        initView();
    }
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
    /**
     * Static and holding the activity weakly, so a queued result does not keep a closed activity
     * reachable; if the activity is already collected, the message is dropped.
     */
    private static class NikeHandler extends Handler{
        WeakReference<UpdateNickNameActivity> updateNickNameActivityWeakReference;

        public NikeHandler(UpdateNickNameActivity updateNickNameActivity) {
            updateNickNameActivityWeakReference = new WeakReference<>(updateNickNameActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateNickNameActivity updateNickNameActivity = updateNickNameActivityWeakReference.get();
            if(updateNickNameActivity != null){
                updateNickNameActivity.nikeNameMessageDispose(msg);
            }
        }
    }
}
