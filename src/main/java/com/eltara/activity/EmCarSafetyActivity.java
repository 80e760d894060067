/*
 * Shows a read-only summary of one driving-safety order and lets the user send a text message
 * about it. onCreate copies the Intent extras into fields, and initview binds those fields to the
 * views and wires the buttons. The submit button calls runMessage, which checks for a network and
 * a non-blank message before starting EmCarSafeThread with this activity's handler. The thread's
 * reply comes back through handler: what 10003 opens a one-button dialog whose OK closes the
 * screen, and 10004 shows msg.obj as a toast and closes at once.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.dialog.MyOneDialog;
import com.eltara.thread.EmCarSafeThread;
import com.eltara.utils.NetWorkUtils;
import com.ta.utdid2.android.utils.StringUtils;

public class EmCarSafetyActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.title_text)       private TextView title_text;
    @ViewInject(R.id.back_lin)         private LinearLayout back_lin;
    @ViewInject(R.id.tv_order_name)         private TextView tv_order_name;
    @ViewInject(R.id.tv_dingdan_hao)         private TextView tv_dingdan_hao;
    @ViewInject(R.id.tv_moda_jifen)         private TextView tv_moda_jifen;
    @ViewInject(R.id.tv_time_order) private TextView tv_time_order;
    @ViewInject(R.id.tv_pay_order)  private TextView tv_pay_order;
    @ViewInject(R.id.commit_message)  private EditText commit_message;
    @ViewInject(R.id.commit_dingdan) private Button commit_dingdan;
    private MyDialog dialog;
    private String hardwaretype;
    private String order;
    private String allowance;
    private String createtime;
    private  String totalfee;
    private String trimmesage;
    private Dialog mLogNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_em_car_safety);
        // ViewUtils.inject has to run after setContentView, because the @ViewInject fields are
        // looked up in that layout and stay null until then.
        ViewUtils.inject(this);
        // getStringExtra returns null for any extra the launching Intent did not set, and initview
        // passes these values to the views unchecked.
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
        tv_moda_jifen.setText(allowance+"么哒积分！");
        tv_time_order.setText(createtime);
        tv_pay_order.setText("¥"+totalfee);
        // The length filter stops the message at 500 characters. Calling setFilters replaces any
        // filters declared for this EditText in the layout.
        commit_message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An Activity only gets touches that no view consumed, so this hides the keyboard when the
        // user taps an empty area. HIDE_NOT_ALWAYS leaves it open if it was shown explicitly. The
        // null checks cover the case where no view has focus.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_lin:
                finish();
                break;
            case R.id.commit_dingdan:
                // 行车安全提交反馈
                runMessage();
                break;
        }
    }

    private void runMessage() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Trimming makes a message of only whitespace count as empty, so it is rejected by the
            // check below.
            trimmesage = commit_message.getText().toString().trim();
            if (StringUtils.isEmpty(trimmesage)) {
                Common.toast(EmCarSafetyActivity.this, "问题描述不能为空");
            } else {
                // The button is disabled before the thread starts, so only one request is sent. The
                // order number and message are fixed when the thread is created.
                commit_dingdan.setEnabled(false);
                Thread getCmyZFBInfoThread = new EmCarSafeThread(handler, order, trimmesage);
                getCmyZFBInfoThread.start();
            }
        } else {
            Common.toast(EmCarSafetyActivity.this,"未检测到可用网络");
        }
    }
    /**
     * The Handler is created with the activity on the main thread, so handleMessage runs on the UI
     * thread and can safely build dialogs and close the activity when the worker thread replies.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10003:
//                    提交成功
                    mLogNo = new MyOneDialog(EmCarSafetyActivity.this, R.style.MyDialog, "提交成功",
                            "售后专员可能与您电话沟通，请保持手机畅通",
                            "确定",new MyOneDialog.LeaveMyDialogListener() {

                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.dialog_button_ok:
                                    mLogNo.dismiss();
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Tapping outside only dismisses the dialog. The activity finishes only
                    // through the OK button.
                    mLogNo.setCanceledOnTouchOutside(true);
                    mLogNo.show();
                    break;
                case 10004://提交失败
                    // msg.obj must be non-null here, because toString() on null throws.
                    Common.toast(EmCarSafetyActivity.this, msg.obj.toString());
                    finish();
                    break;

            }
        }
    };
    MyDialog.LeaveMyDialogListener versionListeners = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
