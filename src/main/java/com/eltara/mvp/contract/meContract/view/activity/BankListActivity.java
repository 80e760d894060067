/*
 * Lets the user pick a bank and returns it to the caller. On start GetYbBankListThread loads the
 * full list, and the search button runs GetYbBankListByNameThread. Both report through BankHandler
 * to bankListMessageDispose, which swaps in a new adapter. Tapping a row returns the BankEntity
 * under "bank" with result code 22, while leaving returns code 22 with no extras, which
 * ApproveActivity treats as no choice.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.meContract.model.BankEntity;
import com.eltara.mvp.muhedakit.adapter.BankListAdpter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.GetYbBankListByNameThread;
import com.eltara.thread.GetYbBankListThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：选择银行activity
 */

public class BankListActivity extends BaseActivity {
    /**
     * Always the list behind the current adapter, so a tapped position indexes the row that was
     * shown.
     */
    private List<BankEntity> bankList = new ArrayList<>();
    private BankListAdpter adapter;
    private BankHandler handler = new BankHandler(this);
    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.store_name)
    private EditText store_name;
    private ImageView select;

    /**
     * 10113 and 10115 replace the list with msg.obj and build a fresh adapter, and 10114 and 10116
     * show msg.obj as a toast. Every case first closes the loading indicator.
     */
    private void bankListMessageDispose(Message msg) {
        switch (msg.what) {
            case 10113:
                CommonUtil.dismissLoadding();
                bankList = (List<BankEntity>) msg.obj;
                adapter = new BankListAdpter(this, bankList);
                listview.setAdapter(adapter);
                break;
            case 10114:
            case 10116:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10115:
                CommonUtil.dismissLoadding();
                // clear empties the previous list object before the field is pointed at the new
                // one.
                bankList.clear();
                bankList = (List<BankEntity>) msg.obj;
                adapter = new BankListAdpter(this, bankList);
                listview.setAdapter(adapter);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banklist);
        // Injection fills listview and store_name, so it must follow setContentView and come
        // before initView, which uses listview.
        x.view().inject(this);
        initView();
        initData();
    }

    private void initView() {
        setLeftBlack();
        setCenterTitle("选择银行");
        select = (ImageView) findViewById(R.id.select);
        select.setOnClickListener(onclick);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // Both the code and the whole entity are returned, and ApproveActivity reads only
                // "bank".
                mIntent.putExtra("bankcode", bankList.get(position).getBankCode());
                mIntent.putExtra("bank", bankList.get(position));
                setResult(22, mIntent);
                finish();
            }
        });
    }

    private void initData() {
        // Without a network nothing is loaded and the list stays empty.
        if (NetWorkUtils.isNetworkConnected(BankListActivity.this)) {
            Thread thread = new GetYbBankListThread(handler);
            CommonUtil.showLoadding(this, thread);
            thread.start();
        }else{
            CommonUtil.toast(BankListActivity.this, "未检测到可用网络");
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select:
                    if (NetWorkUtils.isNetworkConnected(BankListActivity.this)) {
                        // Searches with the text in store_name as typed, an empty string included.
                        Thread thread = new GetYbBankListByNameThread(handler, store_name.getText()
                                .toString());
                        CommonUtil.showLoadding(BankListActivity.this, thread);
                        thread.start();
                    }else{
                        CommonUtil.toast(BankListActivity.this, "未检测到可用网络");
                    }
                    break;
                case R.id.back_lin:
                    // An intent without "bank" tells the caller that nothing was chosen.
                    Intent mIntent = new Intent();
                    setResult(22, mIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets an empty result with code 22 and finishes here, without going through super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(22, mIntent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity only weakly, so a list reply that arrives after the activity is gone is
     * dropped.
     */
    private static class BankHandler extends Handler {
        WeakReference<BankListActivity> bankListActivityWeakReference;

        public BankHandler(BankListActivity bankListActivity) {
            this.bankListActivityWeakReference=new WeakReference<>(bankListActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BankListActivity bankListActivity=bankListActivityWeakReference.get();
            if(bankListActivity!=null){
                bankListActivity.bankListMessageDispose(msg);
            }
        }
    }
}
