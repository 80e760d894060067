/*
 * Collects a real-name verification form (name, ID number, bank card number, bank and, when the
 * bank needs one, a branch) and submits it on an AutonymThread. The thread's reply comes back
 * through ApproveHandler to approveMessageDispose on the UI thread. The bank and branch are chosen
 * in BankListActivity and SmallBankListActivity, which are started for results with request codes
 * 22 and 23 and read back in onActivityResult. The branch depends on the bank, so choosing a bank
 * clears any branch, and the branch picker will not open until a bank is set. A success reply
 * offers a dialog whose buttons either launch another app by package name (or its download page)
 * or open the transfer record screen.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.SmallBankEntity;
import com.eltara.mvp.contract.meContract.model.BankEntity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.ManagerActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.AutonymThread;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：实名认证
 */

public class ApproveActivity extends BaseActivity {
    private EditText realname, card_no, bank_card_no;
    private LinearLayout back_lin, picture;
    private TextView title_text, submit, agreement, bank_name,small_bank_name;
    private ImageView consent;
    private RelativeLayout bank_card_rel, small_bank_card_rel;
    /**
     * Bank picked in BankListActivity; it is null until a pick, and both submit and the branch
     * picker refuse to go on while it is null.
     */
    private BankEntity entity = null;
    /**
     * Branch picked for the current entity; it is null when none was picked or the bank changed,
     * and then an empty string is submitted as its name.
     */
    private SmallBankEntity smallBankEntity = null;
    private ApproveHandler handler = new ApproveHandler(this);
    private MyDialog dialog;
    /**
     * Action string of the starting intent, forwarded unchanged as the last argument of
     * AutonymThread.
     */
    private String params;

    /**
     * Handles the two submit replies: 10093 carries a JSON body, and 10094 carries a plain message
     * or the code "900". Both first close the loading indicator that was shown when the thread
     * started.
     */
    private void approveMessageDispose(Message msg) {
        switch (msg.what) {
            case 10093:
                CommonUtil.dismissLoadding();
                JSONObject json = null;
                try {
                    // msg.obj is turned into text and parsed; a body that is not valid JSON lands
                    // in the catch, which shows a generic retry toast instead.
                    json = new JSONObject(msg.obj.toString());
                    String resultCode = Common.getJsonValue(json, "resultCode");
                    String resultMessage = Common.getJsonValue(json, "resultMessage");
                    // Only resultCode "200" opens the dialog, while the server's resultMessage is
                    // toasted below for every parsed reply, success or not.
                    if ("200".equals(resultCode)) {
                        // The dialog is kept in a field because versionListener dismisses it when
                        // either button is pressed.
                        dialog = new MyDialog(this, R.style.MyDialog, "提示", "积分已转移到您的点通宝账号，是否去查看？", "去查看", "取消", versionListener);
                        dialog.show();
                    }
                    CommonUtil.toast(this, resultMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtil.toast(this, "请求失败，请稍后重试");
                }
                break;
            case 10094:
                CommonUtil.dismissLoadding();
                // "900" is treated as an expired session and sends the user to LoginActivity; any
                // other text is shown as it is.
                if ("900".equals(msg.obj.toString())) {
                    CommonUtil.toast(this,"长时间无操作，请重新登录");
                    Intent it = new Intent(this, LoginActivity.class);
                    startActivity(it);
                } else {
                    CommonUtil.toast(this, msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        params = getIntent().getAction();
        String userType = getIntent().getStringExtra("userType");
        String name = getIntent().getStringExtra("name");
        String certNum = getIntent().getStringExtra("certNum");
        // init must run before listener and the setText calls below, since both use the views it
        // looks up.
        init();
        listener();
        realname.setText(name);
        card_no.setText(certNum);
        // For userType "3" the name and ID number from the intent are shown but locked against
        // editing.
        if("3".equals(userType)){
            realname.setEnabled(false);
            card_no.setEnabled(false);
        }
    }

    private void listener() {
        back_lin.setOnClickListener(onclick);
        submit.setOnClickListener(onclick);
        agreement.setOnClickListener(onclick);
        picture.setOnClickListener(onclick);
        bank_card_rel.setOnClickListener(onclick);
        small_bank_card_rel.setOnClickListener(onclick);
    }

    private void init() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("实名认证");
        realname = (EditText) findViewById(R.id.realname);
        card_no = (EditText) findViewById(R.id.card_no);
        submit = (TextView) findViewById(R.id.submit);
        picture = (LinearLayout) findViewById(R.id.picture);
        agreement = (TextView) findViewById(R.id.agreement);
        consent = (ImageView) findViewById(R.id.consent);
        bank_card_no = (EditText) findViewById(R.id.bank_card_no);
        bank_card_rel = (RelativeLayout) findViewById(R.id.bank_card_rel);
        bank_name = (TextView) findViewById(R.id.bank_name);
        small_bank_card_rel = (RelativeLayout) findViewById(R.id.small_bank_card_rel);
        small_bank_name = (TextView) findViewById(R.id.small_bank_name);
    }

    /**
     * One listener serves every view registered in listener() and dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        // Consent state kept across clicks: it starts at 0, which lets submit go ahead, and at 1
        // submit asks the user to accept the service agreement instead.
        private int code = 0;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.picture:
                    // Each tap flips code and swaps the consent image to match.
                    if (code == 0) {
                        code = 1;
                        consent.setBackground(getResources().getDrawable(R.mipmap.weixuanzhongren));
                    } else {
                        code = 0;
                        consent.setBackground(getResources().getDrawable(R.mipmap.xuanzhongren));
                    }
                    break;
                case R.id.agreement:
                    startActivity(new Intent(ApproveActivity.this, ServeActivity.class));
                    break;
                case R.id.submit:
                    // Checks run in order and stop at the first failure: name, ID number, card
                    // number, bank, then consent. A request is sent only when all of them pass and
                    // the device reports a network.
                    String name = realname.getText().toString();
                    String card = card_no.getText().toString();
                    if(TextUtils.isEmpty(name)){
                        CommonUtil.toast(ApproveActivity.this,"请先填写真实姓名");
                        break;
                    }
                    if(TextUtils.isEmpty(card)){
                        CommonUtil.toast(ApproveActivity.this,"请先填写证件号码");
                        break;
                    }
                    if(TextUtils.isEmpty(bank_card_no.getText().toString())){
                        CommonUtil.toast(ApproveActivity.this,"请先填写证件号码");
                        break;
                    }
                    if(entity==null){
                        CommonUtil.toast(ApproveActivity.this,"请先选择银行");
                        break;
                    }
                    if (code == 0) {
                        if (NetWorkUtils.isNetworkConnected(ApproveActivity.this)) {
                            // The branch is optional here, so an empty name is sent without one;
                            // the bank is sent as its code, not its name.
                            Thread thread = new AutonymThread(handler, name, card, bank_card_no.getText().toString(), entity.getBankCode(),smallBankEntity==null?"":smallBankEntity.getBankName(),params);
                            // The loading indicator is shown before the thread starts, so the
                            // reply's dismissLoadding call comes after it.
                            CommonUtil.showLoadding(ApproveActivity.this, thread);
                            thread.start();
                        }
                    } else {
                        CommonUtil.toast(ApproveActivity.this,"请先同意《点通宝服务协议》");
                    }
                    break;
                case R.id.bank_card_rel:
                    Intent it = new Intent(ApproveActivity.this, BankListActivity.class);
                    // Request code 22 is matched in onActivityResult, where BankListActivity's
                    // choice is read from the extra "bank".
                    startActivityForResult(it, 22);
                    break;
                case R.id.small_bank_card_rel:
                    if(entity==null){
                        CommonUtil.toast(ApproveActivity.this,"请先选择银行");
                        break;
                    }
                    Intent smallIt = new Intent(ApproveActivity.this, SmallBankListActivity.class);
                    // The chosen bank's code travels as the intent action, so the branch list
                    // opened is for that bank.
                    smallIt.setAction(entity.getBankCode());
                    startActivityForResult(smallIt, 23);
                    break;
            }
        }

    };

    /**
     * 跳转到包名的应用，未安装时打开下载页
     */
    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves packageinfo null.
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            // When the app is not installed, the download page under Common.scoreUrl is opened in
            // whatever app handles the URL.
            Uri uri = Uri.parse(Common.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Only the first launcher activity found is used; if the package has none, the method does
        // nothing.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // OK dismisses the dialog, then launches the package by name or opens its
                    // download page.
                    doStartApplicationWithPackageName("com.dianTongBao.score");
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    // Cancel opens the transfer record screen, then calls ManagerActivity's exit.
                    Intent intent = new Intent(ApproveActivity.this,ScoreTransferRecordActivity.class);
                    startActivity(intent);
                    ManagerActivity.getInstence().exit();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes read the same "bank" extra and resultCode is not checked. A result
        // without that extra, such as the empty intent BankListActivity returns on back, leaves
        // the current choice untouched.
        if (data != null && data.getSerializableExtra("bank") != null) {
            switch (requestCode) {
                case 22:
                    entity = (BankEntity) data.getSerializableExtra("bank");
                    bank_name.setText(entity.getBankName());
                    // A branch picked for the previous bank does not belong to this one.
                    smallBankEntity = null;
                    small_bank_name.setText("");
                    // subNeed "0" hides the branch row; any other value, null included, shows it.
                    if("0".equals(entity.getSubNeed())){
                        small_bank_card_rel.setVisibility(View.GONE);
                    }else{
                        small_bank_card_rel.setVisibility(View.VISIBLE);
                    }
                    break;
                case 23:
                    // The branch picker returns a SmallBankEntity under the same extra name.
                    smallBankEntity = (SmallBankEntity) data.getSerializableExtra("bank");
                    small_bank_name.setText(smallBankEntity.getBankName());
                    break;
            }
        }
    }

    /**
     * Holds the activity only weakly, so a reply still queued after the activity is gone does not
     * keep it in memory, and such a reply is dropped.
     */
    private static class ApproveHandler extends Handler {
        WeakReference<ApproveActivity> approveActivityWeakReference;

        public ApproveHandler(ApproveActivity approveActivity) {
            this.approveActivityWeakReference =new WeakReference<>(approveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ApproveActivity approveActivity=approveActivityWeakReference.get();
            if(approveActivity!=null){
                approveActivity.approveMessageDispose(msg);
            }
        }
    }
}
