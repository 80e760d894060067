/*
 * Redeems a points exchange card in two round trips. The confirm tap checks that the card number
 * and password are filled in and runs GetIntegralCardInfoThread. Replies 10097 and 10098 both go
 * to Json through BlockHandler. On result code getIntegralCardInfo_000, Json keeps seqno and
 * createtime and opens a BlockDialog. The dialog's convert button runs ExchangeIntegralCardThread
 * with that seqno and the stored password. Replies 10099 and 10100 show the attached message as a
 * toast.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.BlockDialog;
import com.eltara.thread.ExchangeIntegralCardThread;
import com.eltara.thread.GetIntegralCardInfoThread;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/*
 卡券界面
* */
public class BlockActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout back_lin;
    private TextView title_text, block_affirm;
    private EditText block_card, block_password;
    /**
     * card and password keep the values read at the confirm tap. seqno and createtime are
     * overwritten by every reply Json parses.
     */
    private String card, password,seqno,createtime;
    private BlockHandler handler = new BlockHandler(this);
    /**
     * Set only when Json opens a BlockDialog. versionListener dismisses it, and it can fire only
     * while that dialog is showing.
     */
    private Dialog dialog;

    /*
    * 卡券处理
    * */
    private void blockMessageDispose(Message msg) {
        switch (msg.what) {
            // Both codes share one path, so Json's resultCode check, not msg.what, decides between
            // opening the dialog and showing a toast.
            case 10097:
                Json(msg);
                break;
            case 10098:
                Json(msg);
                break;
            case 10099:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10100:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        initView();
        onclicks();
        title_text.setText("卡券");
    }

    private void onclicks() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        block_affirm.setOnClickListener(this);
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        block_card = (EditText) findViewById(R.id.et_sort_num);
        block_password = (EditText) findViewById(R.id.et_password);
        block_affirm = (TextView) findViewById(R.id.btn_affirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.btn_affirm:
                card = block_card.getText().toString();
                password = block_password.getText().toString();
                // TextUtils.isEmpty treats an empty field as missing. Each failed check toasts and
                // returns before any thread starts.
                if (TextUtils.isEmpty(card)) {
                    CommonUtil.toast(this, "请输入积分兑换卡卡号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    CommonUtil.toast(this, "请输入积分兑换卡密码");
                    return;
                }
                // When offline, the tap does nothing: no thread starts and no toast is shown.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread thread = new GetIntegralCardInfoThread(handler, card, password);
                    CommonUtil.showLoadding(this, thread);
                    thread.start();
                }
                break;
        }
    }

    BlockDialog.DialogListener versionListener = new BlockDialog.DialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.block_convert:
                    // The dialog is dismissed before the network check, so it closes even when
                    // offline.
                    dialog.dismiss();
                    if (NetWorkUtils.isNetworkConnected(BlockActivity.this)) {
                        // Uses the password captured at the confirm tap, not the field's current
                        // text, along with the seqno from the card lookup.
                        Thread thread = new ExchangeIntegralCardThread(handler, seqno, password);
                        CommonUtil.showLoadding(BlockActivity.this, thread);
                        thread.start();
                    }
                    break;
                case R.id.block_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /*
    * 弹框处理
    * */
    private void Json(Message msg) {
        CommonUtil.dismissLoadding();
        // msg.obj must be a JSONObject for 10097 and 10098. The loading indicator is dismissed
        // first, so it closes whichever branch follows.
        JSONObject json = (JSONObject) msg.obj;
        seqno = Common.getJsonValue(json, "seqno");
        createtime = Common.getJsonValue(json, "createtime");
        String message = Common.getJsonValue(json, "resultMessage");
        String code = Common.getJsonValue(json, "resultCode");
        // Only this exact result code opens the dialog. Any other code shows resultMessage as a
        // toast instead.
        if ("getIntegralCardInfo_000".equals(code)) {
            dialog = new BlockDialog(this, R.style.MyDialog, seqno, createtime, code, versionListener);
            dialog.show();
        } else {
            CommonUtil.toast(this, message);
        }
    }

    /**
     * Holds the activity weakly, so pending card replies are dropped once the activity is
     * collected instead of keeping it alive.
     */
    private static class BlockHandler extends Handler {
        WeakReference<BlockActivity> blockActivityWeakReference;

        public BlockHandler(BlockActivity blockActivity) {
            blockActivityWeakReference = new WeakReference<BlockActivity>(blockActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BlockActivity blockActivity = blockActivityWeakReference.get();
            if (blockActivity != null) {
                blockActivity.blockMessageDispose(msg);
            }
        }
    }
}
