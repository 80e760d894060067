/*
 * Lets the user submit a problem description for one drive-safety order. onCreate reads the order
 * details from Intent extras, and initview shows them and wires the back and submit buttons.
 * Submit runs runMessage, which needs a network connection and a non-empty trimmed description. It
 * then disables the button and starts EmCarSafeThread with the handler, the order number and the
 * text. SafeHandler forwards replies to carSafeMessageDispose: 10003 opens a success dialog whose
 * OK button closes the screen, and 10004 shows msg.obj as a toast and closes.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.MyOneDialog;
import com.eltara.thread.EmCarSafeThread;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @功能描述 汽车安全下单
 */


public class EmCarSafetyActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 返回上一页面
     */
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;

    /**
     * 套餐名称
     */
    @ViewInject(R.id.tv_order_name)
    private TextView tv_order_name;

    /**
     * 订单号
     */
    @ViewInject(R.id.tv_dingdan_hao)
    private TextView tv_dingdan_hao;
    /**
     * 摩达积分可取
     */
    @ViewInject(R.id.tv_moda_jifen)
    private TextView tv_moda_jifen;

    /**
     * 订单时间
     */
    @ViewInject(R.id.tv_time_order)
    private TextView tv_time_order;

    /**
     * 支付价格
     */
    @ViewInject(R.id.tv_pay_order)
    private TextView tv_pay_order;

    /**
     * 头部文字
     */
    @ViewInject(R.id.title_text)
    private TextView title_text;

    /**
     * 问题描述的内容
     */
    @ViewInject(R.id.commit_message)
    private EditText commit_message;

    /**
     * 提交进行
     */
    @ViewInject(R.id.commit_dingdan)
    private Button commit_dingdan;


    /**
     * Order number from the "order" extra; it is the only order field sent along with the
     * description.
     */
    private String order;

    /**
     * Shown with a points suffix appended, e.g. "20" becomes "20么哒积分！".
     */
    private String allowance;

    private String hardwaretype;

    private String totalfee;

    private String createtime;
    /**
     * Trimmed description, refreshed on every submit attempt before the emptiness check.
     */
    private String trimmesage;


    /**
     * Kept in a field so the dialog's own OK listener can dismiss it.
     */
    private Dialog mLogNo;


    /**
     * Handed to EmCarSafeThread, which replies through it with 10003 or 10004.
     */
    private SafeHandler handler = new SafeHandler(this);

    /**
     * Holds the activity only weakly, so a reply that arrives after the activity is collected is
     * dropped instead of touching its views.
     */
    private static class SafeHandler extends Handler {
        WeakReference<EmCarSafetyActivity> emCarSafetyActivityWeakReference;

        public SafeHandler(EmCarSafetyActivity emCarSafetyActivity) {
            emCarSafetyActivityWeakReference = new WeakReference<EmCarSafetyActivity>(emCarSafetyActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EmCarSafetyActivity emCarSafetyActivity=emCarSafetyActivityWeakReference.get();
            if (emCarSafetyActivity!=null){
                emCarSafetyActivity.carSafeMessageDispose(msg);
            }
        }
    }

    /**
     * 10003 means the submission succeeded; 10004 carries text to show before closing.
     */
    private void carSafeMessageDispose(Message msg) {
        switch (msg.what) {
            case 10003:
                // mLogNo is assigned before the dialog is shown, so it is already set when the OK
                // click runs.
                mLogNo = new MyOneDialog(this, R.style.MyDialog, "提交成功", "售后专员可能与您电话沟通，请保持手机畅通", "确定", new MyOneDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_button_ok:
                                mLogNo.dismiss();
                                finish();
                                break;
                        }
                    }
                });
                // A touch outside dismisses only the dialog and leaves the activity open; only the
                // OK button also calls finish.
                mLogNo.setCanceledOnTouchOutside(true);
                mLogNo.show();

                break;
            case 10004:
                // The text shown comes from msg.obj.toString(), and the screen closes right after
                // the toast.
                CommonUtil.toast(EmCarSafetyActivity.this, msg.obj.toString());
                finish();
                break;
        }
    }


    private MyDialog dialog;

    /**
     * /加载页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_car_safety);
        x.view().inject(this);
        // getStringExtra gives null for a missing key; the fields built by string concatenation in
        // initview would then show the word null.
        hardwaretype = getIntent().getStringExtra("hardwaretype");
        order = getIntent().getStringExtra("order");
        allowance = getIntent().getStringExtra("allowance");
        createtime = getIntent().getStringExtra("createtime");
        totalfee = getIntent().getStringExtra("totalfee");
        initview();

    }

    private void initview() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        commit_dingdan.setOnClickListener(this);
        title_text.setText("行车安全订单");
        tv_order_name.setText(hardwaretype);
        tv_dingdan_hao.setText(order);
        tv_moda_jifen.setText(allowance + "么哒积分！");
        tv_time_order.setText(createtime);
        tv_pay_order.setText("¥" + totalfee);
        // Caps the description at 500 characters; LengthFilter cuts typed or pasted input at that
        // length.
        commit_message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});


    }

    /**
     * Runs for touches no view consumes, so a tap on empty space hides the soft keyboard on
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both the focused view and its window token are checked, because
            // hideSoftInputFromWindow needs a token.
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin://上一个页面
                finish();
                break;
            case R.id.commit_dingdan://提交

                runMessage();
                break;
        }

    }

    private void runMessage() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Trimming means a description made only of spaces counts as empty and is refused.
            trimmesage = commit_message.getText().toString().trim();
            if (TextUtils.isEmpty(trimmesage)) {
                CommonUtil.toast(this, "问题描述不能为空");

            } else {
                // Sends the order number and the trimmed text. The button stays disabled while
                // the request is running.
                commit_dingdan.setEnabled(false);
                // The thread starts at once; its result comes back only through the handler
                // messages handled in carSafeMessageDispose.
                Thread getCmyZFBInfoThread = new EmCarSafeThread(handler, order, trimmesage);
                getCmyZFBInfoThread.start();
            }
        } else {
            CommonUtil.toast(this, "未检测到可用网络");

        }
    }

    /**
     * 点击事件的监听
     */
    MyDialog.LeaveMyDialogListener versionListeners = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    break;
            }

        }
    };
}
