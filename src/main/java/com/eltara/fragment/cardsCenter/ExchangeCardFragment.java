/*
 * Lets the user redeem a points exchange card in two network steps. A tap on the confirm button
 * checks that both card number and password are filled in, then runs GetIntegralCardInfoThread
 * with them behind a loading indicator, and the reply arrives in handler. When the JSON reply's
 * resultCode is getIntegralCardInfo_000, a BlockDialog shows the returned seqno and createtime.
 * Choosing convert there runs ExchangeIntegralCardThread with that seqno and the password read at
 * the earlier tap. seqno, createtime, passwordStr and dialog are fields shared across these steps,
 * so the exchange can only start after an info reply has filled them.
 */
package com.eltara.fragment.cardsCenter;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.BlockDialog;
import com.eltara.thread.ExchangeIntegralCardThread;
import com.eltara.thread.GetIntegralCardInfoThread;
import com.eltara.utils.NetWorkUtils;

import org.json.JSONObject;

public class ExchangeCardFragment extends Fragment implements View.OnClickListener{
    private EditText score,passwoard;
    private TextView okBtn;
    /**
     * Read again from the inputs on every confirm tap; passwordStr is later reused by the exchange
     * request.
     */
    private String cardNumStr,passwordStr;

    /**
     * Filled from the last JSON reply handled by Json; seqno is what the exchange request sends.
     */
    private String seqno,createtime;

    public static ExchangeCardFragment newInstance() {
        ExchangeCardFragment fragment = new ExchangeCardFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_card, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        score = (EditText) view.findViewById(R.id.et_sort_num);
        passwoard = (EditText) view.findViewById(R.id.et_password);
        okBtn = (TextView) view.findViewById(R.id.btn_affirm);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Runs on every resume; the values read here are replaced on each confirm tap, so the listener
     * is what this really sets up.
     */
    private void initData() {
        cardNumStr = score.getText().toString();
        passwordStr = passwoard.getText().toString();
        //监听
        okBtn.setOnClickListener(this);
    }

    //校验后请求数据
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_affirm://点击确定
                cardNumStr = score.getText().toString();
                passwordStr = passwoard.getText().toString();
                //1.验证
                if (TextUtils.isEmpty(cardNumStr)) {//卡号为空
                    Common.toast(getActivity(), "请输入积分兑换卡卡号");
                    return;
                }
                if (TextUtils.isEmpty(passwordStr)) {//卡密码为空
                    Common.toast(getActivity(), "请输入积分兑换卡密码");
                    return;
                }
                //2,请求数据
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    Thread thread = new GetIntegralCardInfoThread(handler, cardNumStr, passwordStr);
                    Common.showLoadding(getActivity(), thread);
                    thread.start();
                }
                break;

        }
    }
    /**
     * Built on the looper of the thread that created the fragment, so replies posted by the worker
     * threads run where views can be touched. Codes 10097 and 10098 carry a JSONObject, while for
     * 10099 and 10100 the payload's text is shown as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10097:
                    Json(msg);
                    break;
                case 10098:
                    Json(msg);
                    break;
                case 10099:
                    Common.dismissLoadding();
                    Common.toast(getActivity(), msg.obj.toString());
                    break;
                case 10100:
                    Common.dismissLoadding();
                    Common.toast(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };
    //请求成功
    private void Json(Message msg) {
        // Both JSON message codes end here and are parsed the same way; only resultCode
        // getIntegralCardInfo_000 opens the dialog, and any other code just shows resultMessage as
        // a toast.
        Common.dismissLoadding();
        JSONObject json = (JSONObject) msg.obj;
        seqno = Common.getJsonValue(json, "seqno");
        createtime = Common.getJsonValue(json, "createtime");
        String message = Common.getJsonValue(json, "resultMessage");
        String code = Common.getJsonValue(json, "resultCode");
        if ("getIntegralCardInfo_000".equals(code)) {
            dialog = new BlockDialog(getActivity(), R.style.MyDialog, seqno, createtime, code, versionListener);
            dialog.show();
        } else {
            Common.toast(getActivity(), message);
        }
    }
    private Dialog dialog;
    /**
     * Handles the two BlockDialog buttons; dialog is assigned in Json before show is called, so it
     * is set whenever a button is clicked.
     */
    BlockDialog.DialogListener versionListener = new BlockDialog.DialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.block_cancel://取消
                    dialog.dismiss();
                    break;
                case R.id.block_convert://确定兑换
                    dialog.dismiss();
                    // The exchange reuses seqno from the info reply and the password from the tap
                    // that requested it.
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        Thread thread = new ExchangeIntegralCardThread(handler, seqno, passwordStr);
                        Common.showLoadding(getActivity(), thread);
                        thread.start();
                    }
                    break;
            }
        }
    };
}
