/*
 * Collects the account name to bind and asks the server for that account's holder details on a
 * background thread. On success it opens step two with the returned name and ID-card values. The
 * click listener starts GetSUserInfoByUserNThread with the handler. The thread's reply comes back
 * as a Message, and its what code picks the branch in bindingAccountMessageDispose. Results are
 * handled on the main thread through a handler that holds the activity only weakly.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.GetSUserInfoByUserNThread;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BindingAccountActivity01 extends BaseActivity {

    /**
     * Built during field initialisation on the main thread, so the worker thread's result is
     * delivered to the UI thread through it.
     */
    private BindHandler handler = new BindHandler(this);
    @ViewInject(R.id.account)
    private EditText account;
    @ViewInject(R.id.make_sure_btn)
    private Button make_sure_btn;
    /**
     * Starts empty and is overwritten on each confirm tap. The result handler reads it later,
     * after the user may have edited the field.
     */
    private String lookedUpAccount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account01);
        // Fills the @ViewInject fields from the layout. It must come after setContentView, and
        // before initView, which would otherwise call setOnClickListener on a null button.
        x.view().inject(this);
        initView();
        setLeftBlack();
        setCenterTitle("绑定账户");
    }

    private void initView() {
        make_sure_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.make_sure_btn:
                    // Without a network no thread is started and no loading dialog is shown, only
                    // a toast.
                    if (NetWorkUtils.isNetworkConnected(BindingAccountActivity01.this)) {    //当前网络已链接
                        lookedUpAccount = account.getText().toString();
                        // The lookup is keyed by both the logged-in user's id from Common.user and
                        // the typed account name.
                        Thread tr = new GetSUserInfoByUserNThread(handler, Common.user.getId(), lookedUpAccount);
                        CommonUtil.showLoadding(BindingAccountActivity01.this, tr);
                        tr.start();
                    } else {
                        CommonUtil.toast(BindingAccountActivity01.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    private void bindingAccountMessageDispose(Message msg) {
        switch (msg.what) {
            // Success: msg.obj holds JSON text whose fields feed step two.
            case 10011:
                CommonUtil.dismissLoadding();
                String scoreTrueName = "";
                String idCard = "";
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    scoreTrueName = Common.getJsonValue(json, "scoreTrueName");
                    idCard = Common.getJsonValue(json, "idCard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(BindingAccountActivity01.this, BindingAccountActivity02.class);
                intent.putExtra("scoreTrueName", scoreTrueName);
                // The account captured at click time is sent, so step two gets the name that was
                // looked up.
                intent.putExtra("scoreUserName", lookedUpAccount);
                intent.putExtra("idCard", idCard);
                startActivity(intent);
                break;
            // Failure: the text in msg.obj is shown as is, and the user stays here to retry.
            case 10012:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(BindingAccountActivity01.this, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Static and holding the activity through a weak reference, so a queued reply does not keep a
     * closed activity in memory. A reply that arrives after the activity is collected is dropped.
     */
    private static class BindHandler extends Handler {

        WeakReference<BindingAccountActivity01> bindingAccountActivity01WeakReference;

        public BindHandler(BindingAccountActivity01 bindingAccountActivity01) {
            bindingAccountActivity01WeakReference = new WeakReference<BindingAccountActivity01>(bindingAccountActivity01);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingAccountActivity01 bindingAccountActivity01 = bindingAccountActivity01WeakReference.get();
            if (null != bindingAccountActivity01) {
                bindingAccountActivity01.bindingAccountMessageDispose(msg);
            }
        }
    }
}
