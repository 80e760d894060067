/*
 * Shows the user's linked accounts, which arrive in the "bank" intent extra. The user can look up
 * another account by phone number, add it, or delete an entry that is not their own, and tapping a
 * row returns that account to the caller as the "bank_result" extra. Each network action runs on a
 * worker thread that is given the shared AccountHandler. Replies come back as Messages whose what
 * code picks a branch in accountMessageDispose, which updates the views and sometimes starts the
 * next thread. Add sends the uuid stored by a lookup reply, and delete reads the row position that
 * reff stored before its confirm dialog opened.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.Account;
import com.eltara.mvp.muhedakit.adapter.AccountAdapter;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.AccountThread;
import com.eltara.thread.AddThread;
import com.eltara.thread.FindThread;
import com.eltara.thread.QueryThread;
import com.eltara.thread.UnwrapThread;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AccountActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Reused holder for a row's right_lin view while edit mode is toggled; it carries no state
     * between toggles.
     */
    LinearLayout right_lin = null;
    @ViewInject(R.id.account_edit)
    private EditText account_edit;
    @ViewInject(R.id.image_account)
    private ImageView image_account;
    @ViewInject(R.id.account_add)
    private TextView account_add;
    @ViewInject(R.id.account_listview)
    private ListView listview;
    @ViewInject(R.id.linear)
    private LinearLayout linear;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.right_text)
    private TextView right_text;
    private List<Account> list;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.account_linear)
    private LinearLayout account_linear;
    /**
     * 0 is normal mode and 1 is edit mode, where non-self rows show their right_lin controls; a
     * successful list reload sets it back to 0.
     */
    private int click = 0;
    private ImageView tx;
    @ViewInject(R.id.user_name)
    private TextView user_name;
    @ViewInject(R.id.account_mobile)
    private TextView account_mobile;
    /**
     * Set only by the 10085 reply, so it is null until a lookup succeeds, and AddThread receives
     * whatever value it holds.
     */
    private String uuid;
    private String mobile;
    private String scoreUuid;
    private MyDialog dialog;
    /**
     * Row index stored by reff and read by the delete confirm listener; it is not the position
     * parameter of onItemClick.
     */
    private int position;
    /**
     * Created at field initialisation so it already exists when initView hands it to the threads
     * and the adapter.
     */
    private AccountHandler handler = new AccountHandler(this);
    /**
     * Delete confirmation: OK dismisses the dialog and, only when the network is connected, reads
     * the scoreUuid of the row saved by reff and starts QueryThread behind the loading indicator;
     * with no network nothing else happens. Cancel only dismisses.
     */
    MyDialog.LeaveMyDialogListener versionListener =  new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    if (NetWorkUtils.isNetworkConnected(AccountActivity.this)) {
                        scoreUuid = list.get(position).getScoreUuid();
                        QueryThread thread = new QueryThread(handler, scoreUuid);
                        CommonUtil.showLoadding(AccountActivity.this, thread);
                        thread.start();
                    }
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must run after setContentView because the ViewInject fields are found in the inflated
        // layout; initView uses them immediately.
        x.view().inject(this);
        initView();

    }

    private void initView() {
        image_account.setOnClickListener(this);
        tx = (ImageView) findViewById(R.id.tx);
        account_add.setOnClickListener(this);
        right_text.setText("编辑");
        list = (ArrayList<Account>) getIntent().getSerializableExtra("bank");
        // Exactly three accounts hide the add area; any other count shows it, for example two
        // accounts leave it visible.
        if (list.size() == 3) {
            linear.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.VISIBLE);
        }
        // An empty list leaves the ListView without an adapter until a successful reload reply
        // sets one.
        if (list.size() != 0) {
            listview.setAdapter(new AccountAdapter(AccountActivity.this, list, handler));
        }
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        title_text.setText("点通宝账户");
        right_text.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        // A fresh load starts at once, so the list from the extra is shown only until a successful
        // reply replaces it.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread accountThread = new AccountThread(handler);
            CommonUtil.showLoadding(this, accountThread);
            accountThread.start();
        }
    }

    /**
     * Starts a deletion by storing the phone text and row index, then opening the confirm dialog
     * whose buttons are handled by versionListener.
     */
    public void reff(String opht, int po) {
        mobile = opht;
        position = po;
        dialog = new MyDialog(this, R.style.MyDialog, "提示",
                "确定要删除此账户吗？",
                "确定", "取消", versionListener);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_account:
                // Lookup by the typed phone number; empty input shows a toast and returns without
                // starting a thread.
                String code = account_edit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    CommonUtil.toast(this, "请输入点通宝手机号");
                    return;
                }
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread findThread = new FindThread(handler, code);
                    CommonUtil.showLoadding(this, findThread);
                    findThread.start();
                }
                break;
            case R.id.account_add:

                // Sends the uuid stored by the last lookup reply, so add is meant to follow a
                // lookup.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread addThread = new AddThread(handler, uuid);
                    CommonUtil.showLoadding(this, addThread);
                    addThread.start();
                }
                break;
            case R.id.back_lin:
                finish();
                break;
            case R.id.right_text:
                // The same button toggles between entering edit mode (label "取消") and leaving it
                // (label "编辑").
                if (click == 0) {
                    click = 1;
                    right_text.setText("取消");
                    for (int i = 0; i < list.size(); i++) {
                        // Only accounts whose getIs_self is "0" get controls, so the user's own
                        // entry can never show them.
                        if ("0".equals(list.get(i).getIs_self())) {
                            // getChildAt counts laid-out rows, so list item i is child
                            // i - getFirstVisiblePosition(), and rows off screen have no child.
                            View row = listview.getChildAt(i - listview.getFirstVisiblePosition());
                            if (row != null) {
                                right_lin = (LinearLayout) row.findViewById(R.id.right_lin);
                                right_lin.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    click = 0;
                    right_text.setText("编辑");
                    for (int i = 0; i < list.size(); i++) {
                        if ("0".equals(list.get(i).getIs_self())) {
                            View row = listview.getChildAt(i - listview.getFirstVisiblePosition());
                            if (row != null) {
                                right_lin = (LinearLayout) row.findViewById(R.id.right_lin);
                                // INVISIBLE rather than GONE keeps each row's layout unchanged
                                // when edit mode ends.
                                right_lin.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the tapped index and hands that Account back through setResult before closing.
        Account bank1 = list.get(position);
        Intent intent = new Intent();
        intent.putExtra("bank_result", bank1);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 非内部类 handler 防止内存泄漏
     */
    private static class AccountHandler extends Handler {
        WeakReference<AccountActivity> accountActivityWeakReference;

        public AccountHandler(AccountActivity accountActivity) {
            accountActivityWeakReference = new WeakReference<>(accountActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccountActivity accountActivity = accountActivityWeakReference.get();
            if (accountActivity != null) {
                accountActivity.accountMessageDispose(msg);
            }

        }
    }

    /**
     * Dispatches on msg.what and ignores unknown codes; msg.obj is read as a string except in
     * 10085, where it is cast to Account.
     */
    private void accountMessageDispose(Message msg) {
        switch (msg.what) {
            case 10073:
                CommonUtil.dismissLoadding();
                String respone10073 = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respone10073);
                    String success = Common.getJsonValue(json, "success");
                    if ("true".equals(success)) {
                        // The list is rebuilt only when success is "true"; on any other value the
                        // old list and adapter stay.
                        list = new ArrayList<>();
                        JSONObject jsob = new JSONObject(json.getJSONObject("data").toString());
                        Common.getJsonValue(jsob, "totalScore");
                        JSONArray jsar = new JSONArray(jsob.getJSONArray("pointList").toString());
                        for (int i = 0; i < jsar.length(); i++) {
                            Account account = Account.loadFromServerData(jsar.getJSONObject(i));
                            list.add(account);
                        }
                        // A new adapter replaces the old rows, so click and the button label are
                        // reset to keep the edit toggle in step with them.
                        listview.setAdapter(new AccountAdapter(AccountActivity.this, list, handler));
                        right_text.setText("编辑");
                        click = 0;
                        if (list.size() == 3) {
                            linear.setVisibility(View.GONE);
                        } else {
                            linear.setVisibility(View.VISIBLE);
                        }
                        // Hides the lookup result panel that 10085 had shown.
                        account_linear.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10086:
                CommonUtil.dismissLoadding();
                String responsee10086 = msg.obj.toString();
                CommonUtil.toast(this, responsee10086);
                break;
            case 10087:
                String respnse10087 = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respnse10087);
                    String message = Common.getJsonValue(json, "success");
                    // On success the loading indicator is left up and UnwrapThread starts with the
                    // scoreUuid saved by the confirm listener; on failure the indicator is
                    // dismissed and the server's message is shown.
                    if ("true".equals(message)) {
                        if (NetWorkUtils.isNetworkConnected(this)) {
                            UnwrapThread unwrapThread = new UnwrapThread(handler, scoreUuid);
                            unwrapThread.start();
                        }
                    } else {
                        CommonUtil.dismissLoadding();
                        JSONObject json1 = new JSONObject(respnse10087);
                        CommonUtil.toast(this, Common.getJsonValue(json1, "message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10088:
                CommonUtil.dismissLoadding();
                try {
                    JSONObject json2 = new JSONObject(msg.obj.toString());
                    CommonUtil.toast(this, Common.getJsonValue(json2, "message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10085:
                try {
                    // The broad catch also covers a failed cast of msg.obj to Account.
                    CommonUtil.dismissLoadding();
                    account_linear.setVisibility(View.VISIBLE);
                    Account account = (Account) msg.obj;
                    user_name.setText(account.getName());
                    // Stored so a later tap on the add button sends this account's uuid.
                    uuid = account.getUuid();
                    account_mobile.setText(account.getAccount());
                    // The avatar is loaded only when a picture URL is present; otherwise tx keeps
                    // its current image.
                    if (!Common.isEmpty(account.getPic_url())) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(account.getPic_url(), tx, CommonUtil.options, new AnimateFirstDisplayListener(tx, null));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10091:
                String response10091 = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(response10091);
                    String success = Common.getJsonValue(json, "success");
                    // After an add succeeds, AccountThread is started again without a new loading
                    // dialog, and its reply refreshes the list.
                    if ("true".equals(success)) {
                        CommonUtil.toast(this, "添加成功");
                        if (NetWorkUtils.isNetworkConnected(this)) {
                            AccountThread accountThread = new AccountThread(handler);
                            accountThread.start();
                        }
                    } else {
                        CommonUtil.dismissLoadding();
                        JSONObject json5 = new JSONObject(response10091);
                        CommonUtil.toast(this, Common.getJsonValue(json5, "message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 10092:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, "");
                break;
            case 10090:
                try {
                    JSONObject json7 = new JSONObject(msg.obj.toString());
                    CommonUtil.toast(this, Common.getJsonValue(json7, "message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10089:
                // After a deletion the list is reloaded the same way as after an add, so counts
                // and the add area stay current.
                CommonUtil.toast(this, "删除成功");
                if (NetWorkUtils.isNetworkConnected(this)) {
                    AccountThread accountThread = new AccountThread(handler);
                    accountThread.start();
                }
                break;
        }
    }

}
