/*
 * Redeems a points card in two steps. On confirm, the entered card number and password are sent to
 * GetIntegralCardInfoThread. If the reply's resultCode is "getIntegralCardInfo_000", a BlockDialog
 * shows the returned seqno and createtime, and choosing convert starts ExchangeIntegralCardThread
 * with that seqno and the same password. Both threads report to the same handler, which hides the
 * loading indicator and either parses a JSON reply or shows a text message. seqno and passwordStr
 * are the state carried from the first step to the second.
 */
package com.eltara.mvp.contract.homepageContract.view.fragment;

import android.annotation.SuppressLint;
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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.BlockDialog;
import com.eltara.thread.ExchangeIntegralCardThread;
import com.eltara.thread.GetIntegralCardInfoThread;

import org.json.JSONObject;

public class ExchangeCardFragment extends Fragment implements View.OnClickListener {

    private EditText score, passwoard;
    private TextView okBtn;
    /**
     * Read from the inputs on resume and on every confirm click; passwordStr is sent again in the
     * exchange step.
     */
    private String cardNumStr, passwordStr;
    private Dialog dialog;
    /**
     * Taken from the latest JSON reply; seqno identifies the card for the exchange request.
     */
    private String seqno, createtime;

    public static ExchangeCardFragment newInstance() {
        ExchangeCardFragment fragment = new ExchangeCardFragment();
        return fragment;
    }

    /**
     * 消息处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // 10097 and 10098 carry JSON replies and go through Json; 10099 and 10100 carry a message
        // object shown as a toast. Each path hides the loading indicator.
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
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(getActivity(), msg.obj.toString());
                    break;
                case 10100:
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Only the query-success code opens the confirmation dialog; any other resultCode just shows
     * resultMessage as a toast.
     */
    private void Json(Message msg) {
        CommonUtil.dismissLoadding();
        JSONObject jsonobject = (JSONObject) msg.obj;
        // Overwritten by every JSON reply, so the dialog and the exchange use values from the most
        // recent one.
        seqno = Common.getJsonValue(jsonobject, "seqno");
        createtime = Common.getJsonValue(jsonobject, "createtime");
        String message = Common.getJsonValue(jsonobject, "resultMessage");
        String code = Common.getJsonValue(jsonobject, "resultCode");
        if ("getIntegralCardInfo_000".equals(code)) { //查询成功 弹出兑换确认对话框
            dialog = new BlockDialog(getActivity(),
                    R.style.MyDialog, seqno, createtime, code, versionListener);
            dialog.show();
        } else {
            CommonUtil.toast(getActivity(), message);
        }
    }

    /**
     * 确定和取消按钮监听
     */
    BlockDialog.DialogListener versionListener = new BlockDialog.DialogListener() {
        @Override
        public void onClick(View v) {
            // Cancel only closes the dialog. Convert closes it and starts the exchange, but only
            // when a network is connected; otherwise nothing happens and no message is shown.
            switch (v.getId()) {
                case R.id.block_cancel:
                    dialog.dismiss();
                    break;
                case R.id.block_convert:
                    dialog.dismiss();
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        // Uses the seqno from the last query and the password read at the last
                        // confirm click.
                        Thread thread = new ExchangeIntegralCardThread(handler, seqno, passwordStr);
                        CommonUtil.showLoadding(getActivity(), thread);
                        thread.start();
                    }
                    break;

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //初始化布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_card, container, false);
        initView(view);
        return view;
    }

    //初始化视图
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
     * Runs on every resume; re-attaching the same listener is harmless, and onClick reads the
     * inputs again anyway.
     */
    private void initData() {
        cardNumStr = score.getText().toString();
        passwordStr = passwoard.getText().toString();
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_affirm:
                // 读取用户当前输入的卡号和密码
                cardNumStr = score.getText().toString();
                passwordStr = passwoard.getText().toString();
                // The card number is checked first, so at most one missing-field message appears
                // per click.
                if (TextUtils.isEmpty(cardNumStr)) {
                    CommonUtil.toast(getActivity(), "请输入积分兑换卡卡号");
                } else if (TextUtils.isEmpty(passwordStr)) {
                    CommonUtil.toast(getActivity(), "请输入积分兑换卡密码");
                } else {
                    // With no network, no query starts and no message is shown.
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        Thread thread = new GetIntegralCardInfoThread(handler, cardNumStr, passwordStr);
                        CommonUtil.showLoadding(getActivity(), thread);
                        thread.start();
                    }
                }
                break;
        }
    }
}
