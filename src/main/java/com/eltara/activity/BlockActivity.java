/*
 * Redeems a points exchange card in two round trips. Confirming the card number and password
 * starts GetIntegralCardInfoThread. A successful info response opens BlockDialog showing the
 * card's seqno and createtime. Choosing convert in that dialog starts ExchangeIntegralCardThread
 * with the saved seqno and password. Both threads report to one handler. The seqno, password and
 * dialog fields carry state from the first response to the dialog's button listener.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.BlockDialog;
import com.eltara.thread.ExchangeIntegralCardThread;
import com.eltara.thread.GetIntegralCardInfoThread;
import com.eltara.utils.NetWorkUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import org.json.JSONObject;

public class BlockActivity extends BaseActivity implements View.OnClickListener{

    private EditText block_card,block_password;
    private LinearLayout back_lin;
    private TextView title_text;
    private TextView block_affirm;
    private Dialog dialog;
    /**
     * Filled from the info response in Json. seqno is needed later by the exchange request, after
     * the dialog is confirmed.
     */
    private String seqno;
    private String createtime;
    private String card;
    /**
     * Saved on each confirm click, so the exchange request uses the password typed for the card
     * that was looked up.
     */
    private String password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_block);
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
        title_text = (TextView)findViewById(R.id.title_text);
        back_lin = (LinearLayout)findViewById(R.id.back_lin);
        block_card = (EditText)findViewById(R.id.et_sort_num);
        block_password = (EditText)findViewById(R.id.et_password);
        block_affirm = (TextView)findViewById(R.id.btn_affirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_lin:
                this.finish();
                break;
            case R.id.btn_affirm:
                card = block_card.getText().toString();
                password = block_password.getText().toString();
                // Card number is checked before password, so only one missing-field toast is shown
                // per click.
                if (TextUtils.isEmpty(card)){
                    Common.toast(this,"请输入积分兑换卡卡号");
                }else {
                    if (TextUtils.isEmpty(password)){
                        Common.toast(this,"请输入积分兑换卡密码");
                    }else {
                        // The lookup starts only when a network is reported; otherwise the click
                        // has no visible effect.
                        if (NetWorkUtils.isNetworkConnected(this)) {
                            Thread thread = new GetIntegralCardInfoThread(handler,card,password);
                            Common.showLoadding(BlockActivity.this, thread);
                            thread.start();
                        }
                    }
                }
                break;
        }
    }
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both the info result and the exchange result go through Json. A response whose
                // resultCode is not the info-success code is shown as a toast of its
                // resultMessage.
                case 10097:
                    Json(msg);
                    break;
                case 10098:
                    Json(msg);
                    break;
                // These branches expect msg.obj to carry printable text rather than a JSONObject.
                case 10099:
                    Common.dismissLoadding();
                    Common.toast(BlockActivity.this,msg.obj.toString());
                    break;
                case 10100:
                    Common.dismissLoadding();
                    Common.toast(BlockActivity.this,msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 解析json数据
     * @param msg
     */
    private void Json(Message msg) {
        Common.dismissLoadding();
        // The cast assumes the thread put a JSONObject in msg.obj; a different type would throw
        // ClassCastException here.
        JSONObject json = (JSONObject) msg.obj;
        seqno = Common.getJsonValue(json, "seqno");
        createtime = Common.getJsonValue(json, "createtime");
        String message = Common.getJsonValue(json, "resultMessage");
        String code =  Common.getJsonValue(json, "resultCode");
        // Only this exact resultCode opens the confirmation dialog. Any other code, including a
        // missing one, falls through to a toast of resultMessage.
        if ("getIntegralCardInfo_000".equals(code)){
            dialog = new BlockDialog(BlockActivity.this, R.style.MyDialog,seqno, createtime,code,versionListener);
            dialog.show();
        }else {
            Common.toast(BlockActivity.this,message);
        }
    }

    /**
     * Shared with BlockDialog. It closes the dialog on either button, and only the convert button
     * starts the exchange.
     */
    BlockDialog.DialogListener versionListener = new BlockDialog.DialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.block_cancel:
                    dialog.dismiss();
                    break;
                case R.id.block_convert:
                    dialog.dismiss();
                    if (NetWorkUtils.isNetworkConnected(BlockActivity.this))
                    {
                        // Uses seqno from the last info response and password from the last
                        // confirm click, both stored in fields.
                        Thread thread = new ExchangeIntegralCardThread(handler, seqno, password);
                        Common.showLoadding(BlockActivity.this, thread);
                        thread.start();
                    }
                    break;
            }

        }
    };
}
